/*
 * Tests rules that read state stored through SharedPreferencesHelper and the databases. These
 * cover whether the create-account setting is offered, storing a user, normalising the server base
 * URL and splitting a date range into days. The reseller test stores a full and a basic reseller
 * with the same id. It then switches the stored username and the basic reseller's registration
 * flags between calls to ResellerProvider.addCreateAccountSetting.
 */
package com.garrilin.streannott.rules;

import com.garrilin.streannott.HostedTest;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.model.reseller.BasicResellerDTO;
import com.garrilin.streannott.model.reseller.ResellerDTO;
import com.garrilin.streannott.model.user.UserDTO;
import com.garrilin.streannott.storage.app.AppDatabaseProvider;
import com.garrilin.streannott.storage.app.ResellerProvider;
import com.garrilin.streannott.storage.user.UserDatabaseProvider;
import com.garrilin.streannott.util.DateTimeParser;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Rules under the settings and account jobs: reseller options, stored data, server URL, dates. */
public class ResellerRulesTest extends HostedTest {

    @Test
    public void createAccountRowOnlyForGuestsAndAutoUserUnlessRegistrationIsClosed() {
        // Getting the application first ensures the app and its storage exist before
        // SharedPreferencesHelper is used.
        RuntimeEnvironment.getApplication();
        ResellerDTO full = new ResellerDTO();
        full.setId("r");
        full.setAutoSignIn(true);
        full.setAutoSignInUsername("auto@streannott.test");
        SharedPreferencesHelper.setFullReseller(full);
        BasicResellerDTO basic = new BasicResellerDTO();
        basic.setId("r");
        SharedPreferencesHelper.putResellerBasic(basic);

        SharedPreferencesHelper.putUsername("someone@streannott.test");
        // A username other than the reseller's auto-sign-in one is not offered the row, while the
        // auto user is.
        assertFalse(ResellerProvider.addCreateAccountSetting());
        SharedPreferencesHelper.putUsername("auto@streannott.test");
        assertTrue(ResellerProvider.addCreateAccountSetting());
        // Read back from the database: both registration restrictions on and no social logins.
        basic.setRestrictUserRegistrationFromApp(true);
        basic.setRestrictUserRegistrationFromAppNew(true);
        basic.setShowSocialLogins(false);
        // The basic reseller is stored again after the flag changes, so the stored copy carries
        // them.
        SharedPreferencesHelper.putResellerBasic(basic);
        assertFalse(ResellerProvider.addCreateAccountSetting());
    }

    @Test
    public void userIsStoredAndReadBack() {
        RuntimeEnvironment.getApplication();
        UserDTO user = new UserDTO();
        user.setId("u-1");
        user.setFirstname("Stored");
        // blockingAwait waits for the insert to finish, so the read below sees the row.
        UserDatabaseProvider.provideUserDataSource().insertUser(user).blockingAwait();
        assertEquals("Stored", UserDatabaseProvider.provideUserDataSource().getUser().getFirstname());
        // After the insert, the stored user's id is also expected in preferences.
        assertEquals("u-1", SharedPreferencesHelper.getUserId());
    }

    @Test
    public void serverBaseUrlAlwaysEndsInASlash() {
        AppController.setServerBaseUrl("http://example.test/api");
        // A missing trailing slash is added and one already present is kept, so "web/" does not
        // become "web//".
        assertEquals("http://example.test/api/", AppController.getServerBaseUrl());
        AppController.setServerBaseUrl("http://example.test/web/");
        assertEquals("http://example.test/web/", AppController.getServerBaseUrl());
    }

    @Test
    public void dayIntervalIncludesBothEndsFromMidnight() {
        Calendar start = Calendar.getInstance();
        // In leap year 2024, 28 Feb 15:30 to 1 Mar 09:00 covers 28 Feb, 29 Feb and 1 Mar, hence
        // three dates.
        start.set(2024, Calendar.FEBRUARY, 28, 15, 30);
        Calendar end = Calendar.getInstance();
        end.set(2024, Calendar.MARCH, 1, 9, 0);

        List<Date> days = DateTimeParser.getDatesInInterval(start.getTime(), end.getTime());
        assertEquals(3, days.size());
        assertEquals("2024-02-29", DateTimeParser.parseStartTimeyyyyMMdd(days.get(1).getTime()));
        // The first date starts at midnight, not 15:30. It falls on the start's day, while the
        // second date does not.
        assertEquals("00:00", DateTimeParser.parseStartTimeHHmm(days.get(0).getTime()));
        assertTrue(DateTimeParser.isSameDay(start.getTimeInMillis(), days.get(0).getTime()));
        assertFalse(DateTimeParser.isSameDay(start.getTimeInMillis(), days.get(1).getTime()));
    }
}
