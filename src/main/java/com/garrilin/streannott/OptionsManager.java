package com.garrilin.streannott;

import com.garrilin.streannott.model.reseller.BasicResellerDTO;
import com.garrilin.streannott.model.reseller.ResellerDTO;
import com.garrilin.streannott.storage.app.AppDatabaseProvider;
import com.garrilin.streannott.util.SharedPreferencesHelper;

/**
 * Features the reseller switches on or off.
 */
public class OptionsManager {

    /**
     * Whether users choose an account profile after signing in (the full reseller decides when it
     * is stored, else the basic one).
     */
    public static boolean supportsAccountProfiles() {
        ResellerDTO fullReseller = SharedPreferencesHelper.getFullReseller();
        if (fullReseller != null) {
            return fullReseller.isHasAccountProfiles();
        }
        BasicResellerDTO basicReseller = AppDatabaseProvider.provideBasicResellerDataSource().getBasicReseller();
        return basicReseller != null && basicReseller.isHasAccountProfiles();
    }
}
