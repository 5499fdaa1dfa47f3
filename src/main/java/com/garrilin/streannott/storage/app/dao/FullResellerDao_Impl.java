/*
 * Stores and reads back one ResellerDTO as a wide row of the fullReseller table on a RoomDatabase.
 * Writing binds each property to its positional slot in an INSERT OR REPLACE: booleans go in as 1
 * or 0, the nullable Double goes in as REAL or NULL, and the list and language properties are
 * flattened to text by Converters. Reading reverses that mapping column by column, either once on
 * the caller's thread or again after every table change through an RxJava Flowable. The insert and
 * the clear are deferred into Completables, each runs inside its own transaction, and the readers
 * return null when the table holds no row.
 */
package com.garrilin.streannott.storage.app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garrilin.streannott.model.content.Category;
import com.garrilin.streannott.model.reseller.DataInfo;
import com.garrilin.streannott.model.reseller.FeaturedContentDTO;
import com.garrilin.streannott.model.reseller.HelpDTO;
import com.garrilin.streannott.model.reseller.LanguageDTO;
import com.garrilin.streannott.model.reseller.ResellerDTO;
import com.garrilin.streannott.model.reseller.SelfieAdMessageInfo;
import com.garrilin.streannott.model.reseller.YoutubeVideos;
import com.garrilin.streannott.storage.Converters;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Keeps the full reseller record in the fullReseller table. Every reader uses LIMIT 1 and treats
 * the table as holding a single row; delete clears all rows.
 */
public final class FullResellerDao_Impl implements FullResellerDao {
  /**
   * The database every statement and query here runs against. Its transaction calls make each
   * write commit or roll back as a unit, and its invalidation tracking lets getFullResellerAsync
   * notice that the fullReseller table changed after a commit.
   */
  private final RoomDatabase __db;

  /**
   * Pairs the INSERT OR REPLACE text with the bind step below. Each insert call compiles or reuses
   * the statement, runs bind for one ResellerDTO, executes it and returns the statement for reuse,
   * so the adapter keeps no per-object state between calls.
   */
  private final EntityInsertionAdapter<ResellerDTO> __insertionAdapterOfResellerDTO;

  /**
   * Cached DELETE for deleteFullReseller. A SharedSQLiteStatement hands out its single compiled
   * statement when it is free and builds a fresh one when another caller still holds it, so
   * overlapping delete subscriptions each get a usable statement, provided every acquire is
   * matched by a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteFullReseller;

  /**
   * Builds the insertion adapter and the delete statement once per instance and stores the
   * database reference they share. No SQL runs and nothing is compiled here; createQuery is only
   * asked for its text when a statement is first acquired.
   */
  public FullResellerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfResellerDTO = new EntityInsertionAdapter<ResellerDTO>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the meaning of every bind index below: position n in this list
        // receives the value bound at index n, from 1 for id to 95 for
        // showInsideChatPrivateMessages. Adding or reordering a column here means shifting every
        // later index in bind and keeping the placeholder count equal to the column count, or
        // values land in the wrong columns or SQLite rejects the statement.
        return "INSERT OR REPLACE INTO `fullReseller` (`id`,`epgSQLiteDatabaseVersion`,`epgSQLiteDatabaseURL`,`googleCloudProjectId`,`logo`,`currency`,`categories`,`helps`,`infos`,`languages`,`defaultLanguage`,`featuredContents`,`splashScreenImage`,`splashScreenPortraitImage`,`ottAppUrl`,`ottAppVersion`,`ottAppPackage`,`ottAppName`,`banners`,`youtubePlaylistId`,`webURL`,`insideAdsPlayerIntervalInMinutes`,`youtubeVideos`,`restrictUserRegistrationFromApp`,`restrictUserRegistrationFromAppSTB`,`autoSignIn`,`autoSignInUsername`,`autoSignInPassword`,`allowInfinityLoop`,`playStoreLink`,`appStoreLink`,`hideSearchBar`,`showRightMenuIcon`,`youtubeCategoryView`,`appLayoutCategoryType`,`showBannerAds`,`bannerAdUnitId`,`admobAppID`,`showVodTitle`,`stripePublicKey`,`continueWatching`,`useSplashScreenVideo`,`showShopButtonInVods`,`showMessageForVaucher`,`splashScreenVideo`,`splashScreenPortraitVideo`,`privacyURL`,`termsOfUseURL`,`cookiesUrl`,`removalPolicyUrl`,`shareMessage`,`shareMessageInsideGame`,`showFloatingOnStart`,`enableFeaturedContentScroll`,`showSelfieAdsIcon`,`linkLineupWithAppLayout`,`showInsideChat`,`hostName`,`startWithContentFromContinueWatching`,`topRightMenuIconColor`,`floatingPlayerPosition`,`floatingPlayerSize`,`hasLeftNavigationDrawer`,`merchantId`,`epgActiveFontColor`,`epgInactiveFontColor`,`hasAccountProfiles`,`hasDownloadOption`,`offlineContentExpirationDays`,`redirectToProfileScreenAfterLogin`,`preRollVideo`,`description_url`,`selfieAdsMessageInfos`,`appButtonsColor`,`appButtonsTextColor`,`blockScreenRecording`,`disableGeoLocation`,`bannerScrollTimeBetweenItems`,`alarmClockBackgroundText`,`alarmClockBackgroundColor`,`alarmClockActive`,`purchaseTypeAndroid`,`descriptionOnTheSide`,`showDislikeButton`,`showLikeButton`,`enableVoucherCodeANDROID`,`showRedeemCodeButtonAndroid`,`subscribersButtonColor`,`enablePaypalOption`,`supportEmail`,`bannerUnitId`,`interstitalUnitId`,`bannerUnitId300x250`,`showPlansScreenAfterRegister`,`showInsideChatPrivateMessages`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies one ResellerDTO into the compiled statement slot by slot. Reference-typed
      // properties pass through a null check because bindString takes a real string and bindDouble
      // a primitive, so a missing value is sent through bindNull instead. Primitive int and
      // boolean properties are bound directly and can never produce NULL in the row. The
      // structured properties are first turned into text by Converters, and that text goes through
      // the same null check.
      @Override
      public void bind(SupportSQLiteStatement stmt, ResellerDTO value) {
        // Slot 1 is the id. A null id is sent as NULL; whether SQLite then accepts the row is
        // decided by the table definition, not by this code.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // epgSQLiteDatabaseVersion is an int widened to long for bindLong and narrowed back with
        // getInt when read. Example: version 7 is bound as 7L and read back as 7; because the
        // value written here starts as an int, the narrowing loses no digits.
        stmt.bindLong(2, value.getEpgSQLiteDatabaseVersion());
        if (value.getEpgSQLiteDatabaseURL() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEpgSQLiteDatabaseURL());
        }
        // Slots 4 to 6 (googleCloudProjectId, logo, currency) are plain strings, each stored
        // exactly as the getter returns it, or as NULL when the getter returns null.
        if (value.getGoogleCloudProjectId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGoogleCloudProjectId());
        }
        if (value.getLogo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLogo());
        }
        if (value.getCurrency() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCurrency());
        }
        // Slot 7 holds the categories list flattened to one text value by
        // Converters.fromCategoryList, and the readers decode it with toCategoryList. The stored
        // text is whatever that converter writes, so changing its format changes how existing rows
        // decode. The same write-then-decode pairing holds for every structured column in this
        // table: helps, infos, languages, defaultLanguage, featuredContents, banners,
        // youtubeVideos, hostName and selfieAdsMessageInfos.
        final String _tmp = Converters.fromCategoryList(value.getCategories());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        // Slot 8 takes helps as text from fromHelpDTOList; a null result from the converter,
        // whatever its cause, is stored as NULL.
        final String _tmp_1 = Converters.fromHelpDTOList(value.getHelps());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        // Slot 9 takes infos converted by fromDataInfoList; the readers decode it with
        // toDataInfoList, so the two methods must agree on the text form.
        final String _tmp_2 = Converters.fromDataInfoList(value.getInfos());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        // Slot 10 stores the whole languages list, while slot 11 stores defaultLanguage on its
        // own, so the default is kept as a separate value even if it also appears in the list; the
        // two are never cross-checked here.
        final String _tmp_3 = Converters.fromLanguageList(value.getLanguages());
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_3);
        }
        // defaultLanguage is a single LanguageDTO, so it goes through fromLanguage rather than a
        // list converter, with the same null-to-NULL rule for its result.
        final String _tmp_4 = Converters.fromLanguage(value.getDefaultLanguage());
        if (_tmp_4 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_4);
        }
        // Slot 12 holds featuredContents as text, read back by toFeaturedContentDTOList.
        final String _tmp_5 = Converters.fromFeaturedContentDTOList(value.getFeaturedContents());
        if (_tmp_5 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_5);
        }
        // Slots 13 to 15 hold the two splash images and ottAppUrl as plain strings, each copied
        // unchanged or stored as NULL.
        if (value.getSplashScreenImage() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSplashScreenImage());
        }
        if (value.getSplashScreenPortraitImage() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getSplashScreenPortraitImage());
        }
        if (value.getOttAppUrl() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getOttAppUrl());
        }
        // ottAppVersion is a boxed Double, so it is the one numeric slot that may hold NULL: a
        // null getter leaves slot 16 empty and any other value is bound as REAL. Example: 3.2 is
        // stored as 3.2 and null as NULL; the readers check isNull before getDouble to keep that
        // distinction.
        if (value.getOttAppVersion() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.getOttAppVersion());
        }
        // Slots 17 and 18 are the package and name strings that follow the version; like the other
        // strings they get no default, so an unset value stays NULL.
        if (value.getOttAppPackage() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getOttAppPackage());
        }
        if (value.getOttAppName() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getOttAppName());
        }
        // Slot 19 holds banners, a plain string list flattened by fromStringList; hostName at slot
        // 58 uses the same converter, as does downloadIds in DownloadDao_Impl, so a format change
        // there affects all three columns.
        final String _tmp_6 = Converters.fromStringList(value.getBanners());
        if (_tmp_6 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_6);
        }
        // Slots 20 and 21 (youtubePlaylistId and webURL) are strings copied as they are.
        if (value.getYoutubePlaylistId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getYoutubePlaylistId());
        }
        if (value.getWebURL() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getWebURL());
        }
        // insideAdsPlayerIntervalInMinutes comes from an int getter with no null branch, so slot
        // 22 always receives a number, 0 included; the readers restore it with getInt.
        stmt.bindLong(22, value.getInsideAdsPlayerIntervalInMinutes());
        // Slot 23 stores youtubeVideos as text from fromYoutubeVideosList, and the readers rebuild
        // it with toYoutubeVideosList.
        final String _tmp_7 = Converters.fromYoutubeVideosList(value.getYoutubeVideos());
        if (_tmp_7 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_7);
        }
        // SQLite has no boolean type, so every flag from here on is stored as 1 for true and 0 for
        // false, and the readers turn any non-zero integer back into true. Example:
        // restrictUserRegistrationFromApp set to true is bound as 1 at slot 24, and
        // restrictUserRegistrationFromAppSTB at slot 25 is bound independently of it. A primitive
        // flag can never produce NULL.
        final int _tmp_8 = value.isRestrictUserRegistrationFromApp() ? 1 : 0;
        stmt.bindLong(24, _tmp_8);
        final int _tmp_9 = value.isRestrictUserRegistrationFromAppSTB() ? 1 : 0;
        stmt.bindLong(25, _tmp_9);
        final int _tmp_10 = value.isAutoSignIn() ? 1 : 0;
        stmt.bindLong(26, _tmp_10);
        // The auto sign-in username and password at slots 27 and 28 are bound exactly as the
        // getters return them, with null becoming NULL like every other string.
        if (value.getAutoSignInUsername() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getAutoSignInUsername());
        }
        if (value.getAutoSignInPassword() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getAutoSignInPassword());
        }
        // allowInfinityLoop at slot 29 is a flag placed between strings; the slot number, not the
        // value's type, decides which column it fills.
        final int _tmp_11 = value.isAllowInfinityLoop() ? 1 : 0;
        stmt.bindLong(29, _tmp_11);
        // Slots 30 and 31 hold the two store links as plain text; no format check is made.
        if (value.getPlayStoreLink() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getPlayStoreLink());
        }
        if (value.getAppStoreLink() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getAppStoreLink());
        }
        // This flag is read through getHideSearchBar rather than an is-prefixed getter, but it is
        // stored the same way as the other booleans, as 1 or 0 in slot 32.
        final int _tmp_12 = value.getHideSearchBar() ? 1 : 0;
        stmt.bindLong(32, _tmp_12);
        final int _tmp_13 = value.isShowRightMenuIcon() ? 1 : 0;
        stmt.bindLong(33, _tmp_13);
        // Slots 34 and 35 hold youtubeCategoryView and appLayoutCategoryType as free text; this
        // class does not restrict them to any set of values.
        if (value.getYoutubeCategoryView() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getYoutubeCategoryView());
        }
        if (value.getAppLayoutCategoryType() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getAppLayoutCategoryType());
        }
        // showBannerAds at slot 36 is followed by its unit id and app id strings at 37 and 38;
        // each is stored independently, so a false flag does not clear the strings.
        final int _tmp_14 = value.isShowBannerAds() ? 1 : 0;
        stmt.bindLong(36, _tmp_14);
        if (value.getBannerAdUnitId() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getBannerAdUnitId());
        }
        if (value.getAdmobAppID() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getAdmobAppID());
        }
        final int _tmp_15 = value.isShowVodTitle() ? 1 : 0;
        stmt.bindLong(39, _tmp_15);
        // stripePublicKey at slot 40 is stored as given, like every other string here.
        if (value.getStripePublicKey() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getStripePublicKey());
        }
        // Slots 41 to 44 are four consecutive flags; because all are integers of the same kind,
        // swapping two bind calls would not fail but would silently store each value in the
        // other's column.
        final int _tmp_16 = value.isContinueWatching() ? 1 : 0;
        stmt.bindLong(41, _tmp_16);
        final int _tmp_17 = value.isUseSplashScreenVideo() ? 1 : 0;
        stmt.bindLong(42, _tmp_17);
        final int _tmp_18 = value.isShowShopButtonInVods() ? 1 : 0;
        stmt.bindLong(43, _tmp_18);
        final int _tmp_19 = value.isShowMessageForVaucher() ? 1 : 0;
        stmt.bindLong(44, _tmp_19);
        // Slots 45 to 52 are plain strings (splash videos, policy links, share texts), each with
        // the same null-to-NULL branch.
        if (value.getSplashScreenVideo() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getSplashScreenVideo());
        }
        if (value.getSplashScreenPortraitVideo() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.getSplashScreenPortraitVideo());
        }
        if (value.getPrivacyURL() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getPrivacyURL());
        }
        if (value.getTermsOfUseURL() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.getTermsOfUseURL());
        }
        if (value.getCookiesUrl() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.getCookiesUrl());
        }
        if (value.getRemovalPolicyUrl() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.getRemovalPolicyUrl());
        }
        if (value.getShareMessage() == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, value.getShareMessage());
        }
        if (value.getShareMessageInsideGame() == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, value.getShareMessageInsideGame());
        }
        // Slots 53 to 57 are five consecutive flags bound in column order; swapping two of these
        // lines would silently swap their stored values, because every slot has the same type.
        final int _tmp_20 = value.isShowFloatingOnStart() ? 1 : 0;
        stmt.bindLong(53, _tmp_20);
        final int _tmp_21 = value.isEnableFeaturedContentScroll() ? 1 : 0;
        stmt.bindLong(54, _tmp_21);
        final int _tmp_22 = value.isShowSelfieAdsIcon() ? 1 : 0;
        stmt.bindLong(55, _tmp_22);
        final int _tmp_23 = value.isLinkLineupWithAppLayout() ? 1 : 0;
        stmt.bindLong(56, _tmp_23);
        final int _tmp_24 = value.isShowInsideChat() ? 1 : 0;
        stmt.bindLong(57, _tmp_24);
        // hostName is a string list, flattened by fromStringList into slot 58 and read back by
        // toStringList.
        final String _tmp_25 = Converters.fromStringList(value.getHostName());
        if (_tmp_25 == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindString(58, _tmp_25);
        }
        // startWithContentFromContinueWatching at slot 59 is stored as 1 or 0 like the other
        // flags.
        final int _tmp_26 = value.isStartWithContentFromContinueWatching() ? 1 : 0;
        stmt.bindLong(59, _tmp_26);
        // Slots 60 and 61 are strings; the colour text at 60 is stored unparsed, and no colour
        // format is checked here.
        if (value.getTopRightMenuIconColor() == null) {
          stmt.bindNull(60);
        } else {
          stmt.bindString(60, value.getTopRightMenuIconColor());
        }
        if (value.getFloatingPlayerPosition() == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindString(61, value.getFloatingPlayerPosition());
        }
        // floatingPlayerSize is an int bound directly at slot 62, while its neighbour
        // floatingPlayerPosition at 61 is text.
        stmt.bindLong(62, value.getFloatingPlayerSize());
        final int _tmp_27 = value.isHasLeftNavigationDrawer() ? 1 : 0;
        stmt.bindLong(63, _tmp_27);
        // merchantId at slot 64 and the two EPG font colours at 65 and 66 are stored as plain
        // strings.
        if (value.getMerchantId() == null) {
          stmt.bindNull(64);
        } else {
          stmt.bindString(64, value.getMerchantId());
        }
        if (value.getEpgActiveFontColor() == null) {
          stmt.bindNull(65);
        } else {
          stmt.bindString(65, value.getEpgActiveFontColor());
        }
        if (value.getEpgInactiveFontColor() == null) {
          stmt.bindNull(66);
        } else {
          stmt.bindString(66, value.getEpgInactiveFontColor());
        }
        // hasAccountProfiles and hasDownloadOption fill slots 67 and 68 as 1 or 0.
        final int _tmp_28 = value.isHasAccountProfiles() ? 1 : 0;
        stmt.bindLong(67, _tmp_28);
        final int _tmp_29 = value.isHasDownloadOption() ? 1 : 0;
        stmt.bindLong(68, _tmp_29);
        // offlineContentExpirationDays is kept as text in slot 69, not as a number; this class
        // does no parsing of it.
        if (value.getOfflineContentExpirationDays() == null) {
          stmt.bindNull(69);
        } else {
          stmt.bindString(69, value.getOfflineContentExpirationDays());
        }
        final int _tmp_30 = value.isRedirectToProfileScreenAfterLogin() ? 1 : 0;
        stmt.bindLong(70, _tmp_30);
        // Slots 71 and 72 hold preRollVideo and description_url as plain strings; the column name
        // description_url keeps its underscore, and the readers look it up by that exact name.
        if (value.getPreRollVideo() == null) {
          stmt.bindNull(71);
        } else {
          stmt.bindString(71, value.getPreRollVideo());
        }
        if (value.getDescription_url() == null) {
          stmt.bindNull(72);
        } else {
          stmt.bindString(72, value.getDescription_url());
        }
        // selfieAdsMessageInfos uses its own converter pair, fromSelfieAdsMessageInfosList here
        // and toSelfieAdsMessageInfosList when slot 73 is read.
        final String _tmp_31 = Converters.fromSelfieAdsMessageInfosList(value.getSelfieAdsMessageInfos());
        if (_tmp_31 == null) {
          stmt.bindNull(73);
        } else {
          stmt.bindString(73, _tmp_31);
        }
        // The two app button colours at slots 74 and 75 are stored as unparsed strings.
        if (value.getAppButtonsColor() == null) {
          stmt.bindNull(74);
        } else {
          stmt.bindString(74, value.getAppButtonsColor());
        }
        if (value.getAppButtonsTextColor() == null) {
          stmt.bindNull(75);
        } else {
          stmt.bindString(75, value.getAppButtonsTextColor());
        }
        // blockScreenRecording and disableGeoLocation fill slots 76 and 77; this class only stores
        // these flags and does nothing else with them.
        final int _tmp_32 = value.isBlockScreenRecording() ? 1 : 0;
        stmt.bindLong(76, _tmp_32);
        final int _tmp_33 = value.isDisableGeoLocation() ? 1 : 0;
        stmt.bindLong(77, _tmp_33);
        // bannerScrollTimeBetweenItems is an int bound at slot 78; this code states no unit for it
        // and stores only the number.
        stmt.bindLong(78, value.getBannerScrollTimeBetweenItems());
        // Slots 79 to 81 hold the alarm clock text, colour and active flag; the flag is stored as
        // 1 or 0 whether or not the two strings are set.
        if (value.getAlarmClockBackgroundText() == null) {
          stmt.bindNull(79);
        } else {
          stmt.bindString(79, value.getAlarmClockBackgroundText());
        }
        if (value.getAlarmClockBackgroundColor() == null) {
          stmt.bindNull(80);
        } else {
          stmt.bindString(80, value.getAlarmClockBackgroundColor());
        }
        final int _tmp_34 = value.isAlarmClockActive() ? 1 : 0;
        stmt.bindLong(81, _tmp_34);
        // purchaseTypeAndroid at slot 82 is free text, stored without being checked against any
        // set of values.
        if (value.getPurchaseTypeAndroid() == null) {
          stmt.bindNull(82);
        } else {
          stmt.bindString(82, value.getPurchaseTypeAndroid());
        }
        // Slots 83 to 87 are five consecutive flags bound in column order, each as 1 or 0.
        final int _tmp_35 = value.isDescriptionOnTheSide() ? 1 : 0;
        stmt.bindLong(83, _tmp_35);
        final int _tmp_36 = value.isShowDislikeButton() ? 1 : 0;
        stmt.bindLong(84, _tmp_36);
        final int _tmp_37 = value.isShowLikeButton() ? 1 : 0;
        stmt.bindLong(85, _tmp_37);
        final int _tmp_38 = value.isEnableVoucherCodeANDROID() ? 1 : 0;
        stmt.bindLong(86, _tmp_38);
        final int _tmp_39 = value.isShowRedeemCodeButtonAndroid() ? 1 : 0;
        stmt.bindLong(87, _tmp_39);
        if (value.getSubscribersButtonColor() == null) {
          stmt.bindNull(88);
        } else {
          stmt.bindString(88, value.getSubscribersButtonColor());
        }
        // enablePaypalOption at slot 89 sits between two strings; index order, not type, decides
        // where each value goes.
        final int _tmp_40 = value.isEnablePaypalOption() ? 1 : 0;
        stmt.bindLong(89, _tmp_40);
        // Slots 90 to 93 are the support email and three ad unit strings, each NULL when unset.
        if (value.getSupportEmail() == null) {
          stmt.bindNull(90);
        } else {
          stmt.bindString(90, value.getSupportEmail());
        }
        if (value.getBannerUnitId() == null) {
          stmt.bindNull(91);
        } else {
          stmt.bindString(91, value.getBannerUnitId());
        }
        if (value.getInterstitalUnitId() == null) {
          stmt.bindNull(92);
        } else {
          stmt.bindString(92, value.getInterstitalUnitId());
        }
        if (value.getBannerUnitId300x250() == null) {
          stmt.bindNull(93);
        } else {
          stmt.bindString(93, value.getBannerUnitId300x250());
        }
        // The last two flags fill slots 94 and 95, matching the end of the column list; a column
        // appended to that list would need its own bind at index 96.
        final int _tmp_41 = value.isShowPlansScreenAfterRegister() ? 1 : 0;
        stmt.bindLong(94, _tmp_41);
        final int _tmp_42 = value.isShowInsideChatPrivateMessages() ? 1 : 0;
        stmt.bindLong(95, _tmp_42);
      }
    };
    // The delete text is fixed and has no placeholders, so the SharedSQLiteStatement can cache the
    // compiled statement and execute it without binding anything.
    this.__preparedStmtOfDeleteFullReseller = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM fullReseller";
        return _query;
      }
    };
  }

  /**
   * Nothing is written when this is called; the returned Completable runs the callable on each
   * subscription, on the subscriber's scheduler, and completes when the row is written or signals
   * the database exception. Subscribing twice runs the insert twice, and a caller that never
   * subscribes stores nothing.
   */
  @Override
  public Completable insertFullReseller(final ResellerDTO resellerDTO) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Room checks for table changes when the outermost transaction ends, so the Flowable from
        // getFullResellerAsync re-queries after this write commits rather than part way through
        // it.
        __db.beginTransaction();
        try {
          __insertionAdapterOfResellerDTO.insert(resellerDTO);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          // endTransaction commits only if setTransactionSuccessful ran; when insert throws, the
          // finally block still ends the transaction and the change is rolled back before the
          // exception reaches the subscriber.
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Deferred like the insert: the rows stay until a subscriber triggers this callable, and each
   * subscription clears the table again.
   */
  @Override
  public Completable deleteFullReseller() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The shared statement is acquired before the transaction opens and held until the finally
        // block, so one subscription owns it for the whole delete.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFullReseller.acquire();
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of removed rows, which is ignored here, so
          // clearing an already empty table still completes normally.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          // Releasing after endTransaction returns the statement to the shared slot even when the
          // delete failed; without it, later deletes would each compile a fresh statement.
          __preparedStmtOfDeleteFullReseller.release(_stmt);
        }
      }
    });
  }

  /**
   * Returns a one-time snapshot of the stored reseller, read on the calling thread. The query runs
   * immediately and blocks until every column is mapped into a new ResellerDTO, and later changes
   * to the table are not reflected in the returned object. It returns null when the table has no
   * row, so callers must check before using the result.
   */
  @Override
  public ResellerDTO getFullReseller() {
    final String _sql = "SELECT * FROM fullReseller LIMIT 1";
    // acquire takes a pooled query object sized for zero arguments; it must be released after the
    // cursor closes, which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws if a suspending coroutine transaction is active, so this blocking read is not run
    // inside one.
    __db.assertNotSuspendingTransaction();
    // Opens the cursor with no cancellation signal, so the read cannot be cancelled once started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column index is looked up by name once, before the row is read.
      // getColumnIndexOrThrow throws IllegalArgumentException when a name is missing, so a table
      // lacking any of these 95 columns fails here instead of returning a partly filled object.
      // Looking up by name also keeps the mapping correct regardless of the column order SELECT *
      // returns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEpgSQLiteDatabaseVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "epgSQLiteDatabaseVersion");
      final int _cursorIndexOfEpgSQLiteDatabaseURL = CursorUtil.getColumnIndexOrThrow(_cursor, "epgSQLiteDatabaseURL");
      final int _cursorIndexOfGoogleCloudProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "googleCloudProjectId");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
      final int _cursorIndexOfHelps = CursorUtil.getColumnIndexOrThrow(_cursor, "helps");
      final int _cursorIndexOfInfos = CursorUtil.getColumnIndexOrThrow(_cursor, "infos");
      final int _cursorIndexOfLanguages = CursorUtil.getColumnIndexOrThrow(_cursor, "languages");
      final int _cursorIndexOfDefaultLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultLanguage");
      final int _cursorIndexOfFeaturedContents = CursorUtil.getColumnIndexOrThrow(_cursor, "featuredContents");
      final int _cursorIndexOfSplashScreenImage = CursorUtil.getColumnIndexOrThrow(_cursor, "splashScreenImage");
      final int _cursorIndexOfSplashScreenPortraitImage = CursorUtil.getColumnIndexOrThrow(_cursor, "splashScreenPortraitImage");
      final int _cursorIndexOfOttAppUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ottAppUrl");
      final int _cursorIndexOfOttAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ottAppVersion");
      final int _cursorIndexOfOttAppPackage = CursorUtil.getColumnIndexOrThrow(_cursor, "ottAppPackage");
      final int _cursorIndexOfOttAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "ottAppName");
      final int _cursorIndexOfBanners = CursorUtil.getColumnIndexOrThrow(_cursor, "banners");
      final int _cursorIndexOfYoutubePlaylistId = CursorUtil.getColumnIndexOrThrow(_cursor, "youtubePlaylistId");
      final int _cursorIndexOfWebURL = CursorUtil.getColumnIndexOrThrow(_cursor, "webURL");
      final int _cursorIndexOfInsideAdsPlayerIntervalInMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "insideAdsPlayerIntervalInMinutes");
      final int _cursorIndexOfYoutubeVideos = CursorUtil.getColumnIndexOrThrow(_cursor, "youtubeVideos");
      final int _cursorIndexOfRestrictUserRegistrationFromApp = CursorUtil.getColumnIndexOrThrow(_cursor, "restrictUserRegistrationFromApp");
      final int _cursorIndexOfRestrictUserRegistrationFromAppSTB = CursorUtil.getColumnIndexOrThrow(_cursor, "restrictUserRegistrationFromAppSTB");
      final int _cursorIndexOfAutoSignIn = CursorUtil.getColumnIndexOrThrow(_cursor, "autoSignIn");
      final int _cursorIndexOfAutoSignInUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "autoSignInUsername");
      final int _cursorIndexOfAutoSignInPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "autoSignInPassword");
      final int _cursorIndexOfAllowInfinityLoop = CursorUtil.getColumnIndexOrThrow(_cursor, "allowInfinityLoop");
      final int _cursorIndexOfPlayStoreLink = CursorUtil.getColumnIndexOrThrow(_cursor, "playStoreLink");
      final int _cursorIndexOfAppStoreLink = CursorUtil.getColumnIndexOrThrow(_cursor, "appStoreLink");
      final int _cursorIndexOfHideSearchBar = CursorUtil.getColumnIndexOrThrow(_cursor, "hideSearchBar");
      final int _cursorIndexOfShowRightMenuIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "showRightMenuIcon");
      final int _cursorIndexOfYoutubeCategoryView = CursorUtil.getColumnIndexOrThrow(_cursor, "youtubeCategoryView");
      final int _cursorIndexOfAppLayoutCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "appLayoutCategoryType");
      final int _cursorIndexOfShowBannerAds = CursorUtil.getColumnIndexOrThrow(_cursor, "showBannerAds");
      final int _cursorIndexOfBannerAdUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerAdUnitId");
      final int _cursorIndexOfAdmobAppID = CursorUtil.getColumnIndexOrThrow(_cursor, "admobAppID");
      final int _cursorIndexOfShowVodTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "showVodTitle");
      final int _cursorIndexOfStripePublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "stripePublicKey");
      final int _cursorIndexOfContinueWatching = CursorUtil.getColumnIndexOrThrow(_cursor, "continueWatching");
      final int _cursorIndexOfUseSplashScreenVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "useSplashScreenVideo");
      final int _cursorIndexOfShowShopButtonInVods = CursorUtil.getColumnIndexOrThrow(_cursor, "showShopButtonInVods");
      final int _cursorIndexOfShowMessageForVaucher = CursorUtil.getColumnIndexOrThrow(_cursor, "showMessageForVaucher");
      final int _cursorIndexOfSplashScreenVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "splashScreenVideo");
      final int _cursorIndexOfSplashScreenPortraitVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "splashScreenPortraitVideo");
      final int _cursorIndexOfPrivacyURL = CursorUtil.getColumnIndexOrThrow(_cursor, "privacyURL");
      final int _cursorIndexOfTermsOfUseURL = CursorUtil.getColumnIndexOrThrow(_cursor, "termsOfUseURL");
      final int _cursorIndexOfCookiesUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cookiesUrl");
      final int _cursorIndexOfRemovalPolicyUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "removalPolicyUrl");
      final int _cursorIndexOfShareMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "shareMessage");
      final int _cursorIndexOfShareMessageInsideGame = CursorUtil.getColumnIndexOrThrow(_cursor, "shareMessageInsideGame");
      final int _cursorIndexOfShowFloatingOnStart = CursorUtil.getColumnIndexOrThrow(_cursor, "showFloatingOnStart");
      final int _cursorIndexOfEnableFeaturedContentScroll = CursorUtil.getColumnIndexOrThrow(_cursor, "enableFeaturedContentScroll");
      final int _cursorIndexOfShowSelfieAdsIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "showSelfieAdsIcon");
      final int _cursorIndexOfLinkLineupWithAppLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "linkLineupWithAppLayout");
      final int _cursorIndexOfShowInsideChat = CursorUtil.getColumnIndexOrThrow(_cursor, "showInsideChat");
      final int _cursorIndexOfHostName = CursorUtil.getColumnIndexOrThrow(_cursor, "hostName");
      final int _cursorIndexOfStartWithContentFromContinueWatching = CursorUtil.getColumnIndexOrThrow(_cursor, "startWithContentFromContinueWatching");
      final int _cursorIndexOfTopRightMenuIconColor = CursorUtil.getColumnIndexOrThrow(_cursor, "topRightMenuIconColor");
      final int _cursorIndexOfFloatingPlayerPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "floatingPlayerPosition");
      final int _cursorIndexOfFloatingPlayerSize = CursorUtil.getColumnIndexOrThrow(_cursor, "floatingPlayerSize");
      final int _cursorIndexOfHasLeftNavigationDrawer = CursorUtil.getColumnIndexOrThrow(_cursor, "hasLeftNavigationDrawer");
      final int _cursorIndexOfMerchantId = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantId");
      final int _cursorIndexOfEpgActiveFontColor = CursorUtil.getColumnIndexOrThrow(_cursor, "epgActiveFontColor");
      final int _cursorIndexOfEpgInactiveFontColor = CursorUtil.getColumnIndexOrThrow(_cursor, "epgInactiveFontColor");
      final int _cursorIndexOfHasAccountProfiles = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAccountProfiles");
      final int _cursorIndexOfHasDownloadOption = CursorUtil.getColumnIndexOrThrow(_cursor, "hasDownloadOption");
      final int _cursorIndexOfOfflineContentExpirationDays = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineContentExpirationDays");
      final int _cursorIndexOfRedirectToProfileScreenAfterLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "redirectToProfileScreenAfterLogin");
      final int _cursorIndexOfPreRollVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "preRollVideo");
      // The variable is camel-cased but the lookup uses the exact column name description_url,
      // which is what has to match the table.
      final int _cursorIndexOfDescriptionUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "description_url");
      final int _cursorIndexOfSelfieAdsMessageInfos = CursorUtil.getColumnIndexOrThrow(_cursor, "selfieAdsMessageInfos");
      final int _cursorIndexOfAppButtonsColor = CursorUtil.getColumnIndexOrThrow(_cursor, "appButtonsColor");
      final int _cursorIndexOfAppButtonsTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "appButtonsTextColor");
      final int _cursorIndexOfBlockScreenRecording = CursorUtil.getColumnIndexOrThrow(_cursor, "blockScreenRecording");
      final int _cursorIndexOfDisableGeoLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "disableGeoLocation");
      final int _cursorIndexOfBannerScrollTimeBetweenItems = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerScrollTimeBetweenItems");
      final int _cursorIndexOfAlarmClockBackgroundText = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmClockBackgroundText");
      final int _cursorIndexOfAlarmClockBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmClockBackgroundColor");
      final int _cursorIndexOfAlarmClockActive = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmClockActive");
      final int _cursorIndexOfPurchaseTypeAndroid = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseTypeAndroid");
      final int _cursorIndexOfDescriptionOnTheSide = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionOnTheSide");
      final int _cursorIndexOfShowDislikeButton = CursorUtil.getColumnIndexOrThrow(_cursor, "showDislikeButton");
      final int _cursorIndexOfShowLikeButton = CursorUtil.getColumnIndexOrThrow(_cursor, "showLikeButton");
      final int _cursorIndexOfEnableVoucherCodeANDROID = CursorUtil.getColumnIndexOrThrow(_cursor, "enableVoucherCodeANDROID");
      final int _cursorIndexOfShowRedeemCodeButtonAndroid = CursorUtil.getColumnIndexOrThrow(_cursor, "showRedeemCodeButtonAndroid");
      final int _cursorIndexOfSubscribersButtonColor = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribersButtonColor");
      final int _cursorIndexOfEnablePaypalOption = CursorUtil.getColumnIndexOrThrow(_cursor, "enablePaypalOption");
      final int _cursorIndexOfSupportEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "supportEmail");
      final int _cursorIndexOfBannerUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerUnitId");
      final int _cursorIndexOfInterstitalUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "interstitalUnitId");
      final int _cursorIndexOfBannerUnitId300x250 = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerUnitId300x250");
      final int _cursorIndexOfShowPlansScreenAfterRegister = CursorUtil.getColumnIndexOrThrow(_cursor, "showPlansScreenAfterRegister");
      final int _cursorIndexOfShowInsideChatPrivateMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "showInsideChatPrivateMessages");
      // Declared final and assigned in exactly one branch below, so the result is either fully
      // populated from the first row or null.
      final ResellerDTO _result;
      // moveToFirst is false on an empty cursor, which is the only way this method returns null;
      // with LIMIT 1 at most one row is ever visited.
      if(_cursor.moveToFirst()) {
        _result = new ResellerDTO();
        final String _tmpId;
        // id is read as text; a NULL id comes back as null from getString.
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpEpgSQLiteDatabaseVersion;
        // getInt returns 0 for a NULL cell, so a missing version reads as 0 rather than failing.
        _tmpEpgSQLiteDatabaseVersion = _cursor.getInt(_cursorIndexOfEpgSQLiteDatabaseVersion);
        _result.setEpgSQLiteDatabaseVersion(_tmpEpgSQLiteDatabaseVersion);
        final String _tmpEpgSQLiteDatabaseURL;
        // Strings are copied straight from getString, which returns null for a NULL cell, so an
        // unset URL comes back as null rather than an empty string.
        _tmpEpgSQLiteDatabaseURL = _cursor.getString(_cursorIndexOfEpgSQLiteDatabaseURL);
        _result.setEpgSQLiteDatabaseURL(_tmpEpgSQLiteDatabaseURL);
        final String _tmpGoogleCloudProjectId;
        _tmpGoogleCloudProjectId = _cursor.getString(_cursorIndexOfGoogleCloudProjectId);
        _result.setGoogleCloudProjectId(_tmpGoogleCloudProjectId);
        final String _tmpLogo;
        _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
        _result.setLogo(_tmpLogo);
        final String _tmpCurrency;
        _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
        _result.setCurrency(_tmpCurrency);
        final List<Category> _tmpCategories;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCategories);
        // Structured columns are read as text first and then decoded by the Converters method that
        // mirrors the one used in bind; how a NULL cell or malformed text is handled is up to that
        // converter.
        _tmpCategories = Converters.toCategoryList(_tmp);
        _result.setCategories(_tmpCategories);
        final List<HelpDTO> _tmpHelps;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfHelps);
        _tmpHelps = Converters.toHelpDTOList(_tmp_1);
        _result.setHelps(_tmpHelps);
        final List<DataInfo> _tmpInfos;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfInfos);
        _tmpInfos = Converters.toDataInfoList(_tmp_2);
        _result.setInfos(_tmpInfos);
        final List<LanguageDTO> _tmpLanguages;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfLanguages);
        _tmpLanguages = Converters.toLanguageList(_tmp_3);
        _result.setLanguages(_tmpLanguages);
        final LanguageDTO _tmpDefaultLanguage;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfDefaultLanguage);
        // toLanguage rebuilds the single default language from its own column, independently of
        // the languages list read just above.
        _tmpDefaultLanguage = Converters.toLanguage(_tmp_4);
        _result.setDefaultLanguage(_tmpDefaultLanguage);
        final List<FeaturedContentDTO> _tmpFeaturedContents;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfFeaturedContents);
        _tmpFeaturedContents = Converters.toFeaturedContentDTOList(_tmp_5);
        _result.setFeaturedContents(_tmpFeaturedContents);
        final String _tmpSplashScreenImage;
        _tmpSplashScreenImage = _cursor.getString(_cursorIndexOfSplashScreenImage);
        _result.setSplashScreenImage(_tmpSplashScreenImage);
        final String _tmpSplashScreenPortraitImage;
        _tmpSplashScreenPortraitImage = _cursor.getString(_cursorIndexOfSplashScreenPortraitImage);
        _result.setSplashScreenPortraitImage(_tmpSplashScreenPortraitImage);
        final String _tmpOttAppUrl;
        _tmpOttAppUrl = _cursor.getString(_cursorIndexOfOttAppUrl);
        _result.setOttAppUrl(_tmpOttAppUrl);
        final Double _tmpOttAppVersion;
        // isNull is checked first because getDouble gives 0.0 for NULL, and without the check a
        // never-set version would look like version 0.0. Example: NULL gives null, while a stored
        // 4.1 gives 4.1.
        if (_cursor.isNull(_cursorIndexOfOttAppVersion)) {
          _tmpOttAppVersion = null;
        } else {
          _tmpOttAppVersion = _cursor.getDouble(_cursorIndexOfOttAppVersion);
        }
        _result.setOttAppVersion(_tmpOttAppVersion);
        final String _tmpOttAppPackage;
        _tmpOttAppPackage = _cursor.getString(_cursorIndexOfOttAppPackage);
        _result.setOttAppPackage(_tmpOttAppPackage);
        final String _tmpOttAppName;
        _tmpOttAppName = _cursor.getString(_cursorIndexOfOttAppName);
        _result.setOttAppName(_tmpOttAppName);
        final List<String> _tmpBanners;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfBanners);
        // banners is decoded by toStringList, the same decoder used for hostName further down.
        _tmpBanners = Converters.toStringList(_tmp_6);
        _result.setBanners(_tmpBanners);
        final String _tmpYoutubePlaylistId;
        _tmpYoutubePlaylistId = _cursor.getString(_cursorIndexOfYoutubePlaylistId);
        _result.setYoutubePlaylistId(_tmpYoutubePlaylistId);
        final String _tmpWebURL;
        _tmpWebURL = _cursor.getString(_cursorIndexOfWebURL);
        _result.setWebURL(_tmpWebURL);
        final int _tmpInsideAdsPlayerIntervalInMinutes;
        // Read as int to match the int setter; a NULL cell gives 0.
        _tmpInsideAdsPlayerIntervalInMinutes = _cursor.getInt(_cursorIndexOfInsideAdsPlayerIntervalInMinutes);
        _result.setInsideAdsPlayerIntervalInMinutes(_tmpInsideAdsPlayerIntervalInMinutes);
        final List<YoutubeVideos> _tmpYoutubeVideos;
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfYoutubeVideos);
        // youtubeVideos is decoded by toYoutubeVideosList from the text written by
        // fromYoutubeVideosList.
        _tmpYoutubeVideos = Converters.toYoutubeVideosList(_tmp_7);
        _result.setYoutubeVideos(_tmpYoutubeVideos);
        final boolean _tmpRestrictUserRegistrationFromApp;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfRestrictUserRegistrationFromApp);
        // Any non-zero value reads as true, not only 1. Example: 1 gives true, 0 gives false, and
        // a stray 2 would also give true.
        _tmpRestrictUserRegistrationFromApp = _tmp_8 != 0;
        _result.setRestrictUserRegistrationFromApp(_tmpRestrictUserRegistrationFromApp);
        final boolean _tmpRestrictUserRegistrationFromAppSTB;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfRestrictUserRegistrationFromAppSTB);
        _tmpRestrictUserRegistrationFromAppSTB = _tmp_9 != 0;
        _result.setRestrictUserRegistrationFromAppSTB(_tmpRestrictUserRegistrationFromAppSTB);
        final boolean _tmpAutoSignIn;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfAutoSignIn);
        _tmpAutoSignIn = _tmp_10 != 0;
        _result.setAutoSignIn(_tmpAutoSignIn);
        final String _tmpAutoSignInUsername;
        _tmpAutoSignInUsername = _cursor.getString(_cursorIndexOfAutoSignInUsername);
        _result.setAutoSignInUsername(_tmpAutoSignInUsername);
        final String _tmpAutoSignInPassword;
        // The password column comes back exactly as stored; this class applies no transformation
        // to it.
        _tmpAutoSignInPassword = _cursor.getString(_cursorIndexOfAutoSignInPassword);
        _result.setAutoSignInPassword(_tmpAutoSignInPassword);
        final boolean _tmpAllowInfinityLoop;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfAllowInfinityLoop);
        _tmpAllowInfinityLoop = _tmp_11 != 0;
        _result.setAllowInfinityLoop(_tmpAllowInfinityLoop);
        final String _tmpPlayStoreLink;
        _tmpPlayStoreLink = _cursor.getString(_cursorIndexOfPlayStoreLink);
        _result.setPlayStoreLink(_tmpPlayStoreLink);
        final String _tmpAppStoreLink;
        _tmpAppStoreLink = _cursor.getString(_cursorIndexOfAppStoreLink);
        _result.setAppStoreLink(_tmpAppStoreLink);
        final boolean _tmpHideSearchBar;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfHideSearchBar);
        // hideSearchBar is restored through setHideSearchBar with the same non-zero test as the
        // is-prefixed flags.
        _tmpHideSearchBar = _tmp_12 != 0;
        _result.setHideSearchBar(_tmpHideSearchBar);
        final boolean _tmpShowRightMenuIcon;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfShowRightMenuIcon);
        _tmpShowRightMenuIcon = _tmp_13 != 0;
        _result.setShowRightMenuIcon(_tmpShowRightMenuIcon);
        final String _tmpYoutubeCategoryView;
        _tmpYoutubeCategoryView = _cursor.getString(_cursorIndexOfYoutubeCategoryView);
        _result.setYoutubeCategoryView(_tmpYoutubeCategoryView);
        final String _tmpAppLayoutCategoryType;
        // Free-text layout values come back exactly as stored; no value is mapped to a default
        // here.
        _tmpAppLayoutCategoryType = _cursor.getString(_cursorIndexOfAppLayoutCategoryType);
        _result.setAppLayoutCategoryType(_tmpAppLayoutCategoryType);
        final boolean _tmpShowBannerAds;
        final int _tmp_14;
        _tmp_14 = _cursor.getInt(_cursorIndexOfShowBannerAds);
        _tmpShowBannerAds = _tmp_14 != 0;
        _result.setShowBannerAds(_tmpShowBannerAds);
        final String _tmpBannerAdUnitId;
        _tmpBannerAdUnitId = _cursor.getString(_cursorIndexOfBannerAdUnitId);
        _result.setBannerAdUnitId(_tmpBannerAdUnitId);
        final String _tmpAdmobAppID;
        _tmpAdmobAppID = _cursor.getString(_cursorIndexOfAdmobAppID);
        _result.setAdmobAppID(_tmpAdmobAppID);
        final boolean _tmpShowVodTitle;
        final int _tmp_15;
        _tmp_15 = _cursor.getInt(_cursorIndexOfShowVodTitle);
        _tmpShowVodTitle = _tmp_15 != 0;
        _result.setShowVodTitle(_tmpShowVodTitle);
        final String _tmpStripePublicKey;
        _tmpStripePublicKey = _cursor.getString(_cursorIndexOfStripePublicKey);
        _result.setStripePublicKey(_tmpStripePublicKey);
        final boolean _tmpContinueWatching;
        final int _tmp_16;
        _tmp_16 = _cursor.getInt(_cursorIndexOfContinueWatching);
        // Like every flag, continueWatching reads false when the cell holds 0 or NULL, since
        // getInt gives 0 for NULL.
        _tmpContinueWatching = _tmp_16 != 0;
        _result.setContinueWatching(_tmpContinueWatching);
        final boolean _tmpUseSplashScreenVideo;
        final int _tmp_17;
        _tmp_17 = _cursor.getInt(_cursorIndexOfUseSplashScreenVideo);
        _tmpUseSplashScreenVideo = _tmp_17 != 0;
        _result.setUseSplashScreenVideo(_tmpUseSplashScreenVideo);
        final boolean _tmpShowShopButtonInVods;
        final int _tmp_18;
        _tmp_18 = _cursor.getInt(_cursorIndexOfShowShopButtonInVods);
        _tmpShowShopButtonInVods = _tmp_18 != 0;
        _result.setShowShopButtonInVods(_tmpShowShopButtonInVods);
        final boolean _tmpShowMessageForVaucher;
        final int _tmp_19;
        _tmp_19 = _cursor.getInt(_cursorIndexOfShowMessageForVaucher);
        _tmpShowMessageForVaucher = _tmp_19 != 0;
        _result.setShowMessageForVaucher(_tmpShowMessageForVaucher);
        final String _tmpSplashScreenVideo;
        _tmpSplashScreenVideo = _cursor.getString(_cursorIndexOfSplashScreenVideo);
        _result.setSplashScreenVideo(_tmpSplashScreenVideo);
        final String _tmpSplashScreenPortraitVideo;
        _tmpSplashScreenPortraitVideo = _cursor.getString(_cursorIndexOfSplashScreenPortraitVideo);
        _result.setSplashScreenPortraitVideo(_tmpSplashScreenPortraitVideo);
        // The link and text columns from privacyURL to shareMessageInsideGame are copied as raw
        // strings; nothing here checks their format.
        final String _tmpPrivacyURL;
        _tmpPrivacyURL = _cursor.getString(_cursorIndexOfPrivacyURL);
        _result.setPrivacyURL(_tmpPrivacyURL);
        final String _tmpTermsOfUseURL;
        _tmpTermsOfUseURL = _cursor.getString(_cursorIndexOfTermsOfUseURL);
        _result.setTermsOfUseURL(_tmpTermsOfUseURL);
        final String _tmpCookiesUrl;
        _tmpCookiesUrl = _cursor.getString(_cursorIndexOfCookiesUrl);
        _result.setCookiesUrl(_tmpCookiesUrl);
        final String _tmpRemovalPolicyUrl;
        _tmpRemovalPolicyUrl = _cursor.getString(_cursorIndexOfRemovalPolicyUrl);
        _result.setRemovalPolicyUrl(_tmpRemovalPolicyUrl);
        final String _tmpShareMessage;
        _tmpShareMessage = _cursor.getString(_cursorIndexOfShareMessage);
        _result.setShareMessage(_tmpShareMessage);
        final String _tmpShareMessageInsideGame;
        _tmpShareMessageInsideGame = _cursor.getString(_cursorIndexOfShareMessageInsideGame);
        _result.setShareMessageInsideGame(_tmpShareMessageInsideGame);
        final boolean _tmpShowFloatingOnStart;
        final int _tmp_20;
        _tmp_20 = _cursor.getInt(_cursorIndexOfShowFloatingOnStart);
        _tmpShowFloatingOnStart = _tmp_20 != 0;
        _result.setShowFloatingOnStart(_tmpShowFloatingOnStart);
        final boolean _tmpEnableFeaturedContentScroll;
        final int _tmp_21;
        _tmp_21 = _cursor.getInt(_cursorIndexOfEnableFeaturedContentScroll);
        _tmpEnableFeaturedContentScroll = _tmp_21 != 0;
        _result.setEnableFeaturedContentScroll(_tmpEnableFeaturedContentScroll);
        final boolean _tmpShowSelfieAdsIcon;
        final int _tmp_22;
        _tmp_22 = _cursor.getInt(_cursorIndexOfShowSelfieAdsIcon);
        _tmpShowSelfieAdsIcon = _tmp_22 != 0;
        _result.setShowSelfieAdsIcon(_tmpShowSelfieAdsIcon);
        final boolean _tmpLinkLineupWithAppLayout;
        final int _tmp_23;
        _tmp_23 = _cursor.getInt(_cursorIndexOfLinkLineupWithAppLayout);
        _tmpLinkLineupWithAppLayout = _tmp_23 != 0;
        _result.setLinkLineupWithAppLayout(_tmpLinkLineupWithAppLayout);
        final boolean _tmpShowInsideChat;
        final int _tmp_24;
        _tmp_24 = _cursor.getInt(_cursorIndexOfShowInsideChat);
        _tmpShowInsideChat = _tmp_24 != 0;
        _result.setShowInsideChat(_tmpShowInsideChat);
        final List<String> _tmpHostName;
        final String _tmp_25;
        _tmp_25 = _cursor.getString(_cursorIndexOfHostName);
        // hostName comes back as a List from toStringList, mirroring fromStringList in bind.
        _tmpHostName = Converters.toStringList(_tmp_25);
        _result.setHostName(_tmpHostName);
        final boolean _tmpStartWithContentFromContinueWatching;
        final int _tmp_26;
        _tmp_26 = _cursor.getInt(_cursorIndexOfStartWithContentFromContinueWatching);
        _tmpStartWithContentFromContinueWatching = _tmp_26 != 0;
        _result.setStartWithContentFromContinueWatching(_tmpStartWithContentFromContinueWatching);
        final String _tmpTopRightMenuIconColor;
        _tmpTopRightMenuIconColor = _cursor.getString(_cursorIndexOfTopRightMenuIconColor);
        _result.setTopRightMenuIconColor(_tmpTopRightMenuIconColor);
        final String _tmpFloatingPlayerPosition;
        _tmpFloatingPlayerPosition = _cursor.getString(_cursorIndexOfFloatingPlayerPosition);
        _result.setFloatingPlayerPosition(_tmpFloatingPlayerPosition);
        final int _tmpFloatingPlayerSize;
        // floatingPlayerSize is read with getInt, so NULL becomes 0.
        _tmpFloatingPlayerSize = _cursor.getInt(_cursorIndexOfFloatingPlayerSize);
        _result.setFloatingPlayerSize(_tmpFloatingPlayerSize);
        final boolean _tmpHasLeftNavigationDrawer;
        final int _tmp_27;
        _tmp_27 = _cursor.getInt(_cursorIndexOfHasLeftNavigationDrawer);
        _tmpHasLeftNavigationDrawer = _tmp_27 != 0;
        _result.setHasLeftNavigationDrawer(_tmpHasLeftNavigationDrawer);
        final String _tmpMerchantId;
        // merchantId and the EPG colours return as the stored strings, null when never set.
        _tmpMerchantId = _cursor.getString(_cursorIndexOfMerchantId);
        _result.setMerchantId(_tmpMerchantId);
        final String _tmpEpgActiveFontColor;
        _tmpEpgActiveFontColor = _cursor.getString(_cursorIndexOfEpgActiveFontColor);
        _result.setEpgActiveFontColor(_tmpEpgActiveFontColor);
        final String _tmpEpgInactiveFontColor;
        _tmpEpgInactiveFontColor = _cursor.getString(_cursorIndexOfEpgInactiveFontColor);
        _result.setEpgInactiveFontColor(_tmpEpgInactiveFontColor);
        final boolean _tmpHasAccountProfiles;
        final int _tmp_28;
        _tmp_28 = _cursor.getInt(_cursorIndexOfHasAccountProfiles);
        _tmpHasAccountProfiles = _tmp_28 != 0;
        _result.setHasAccountProfiles(_tmpHasAccountProfiles);
        final boolean _tmpHasDownloadOption;
        final int _tmp_29;
        _tmp_29 = _cursor.getInt(_cursorIndexOfHasDownloadOption);
        _tmpHasDownloadOption = _tmp_29 != 0;
        _result.setHasDownloadOption(_tmpHasDownloadOption);
        final String _tmpOfflineContentExpirationDays;
        // Read back as text, the same as it was bound, so callers receive the string unparsed.
        _tmpOfflineContentExpirationDays = _cursor.getString(_cursorIndexOfOfflineContentExpirationDays);
        _result.setOfflineContentExpirationDays(_tmpOfflineContentExpirationDays);
        final boolean _tmpRedirectToProfileScreenAfterLogin;
        final int _tmp_30;
        _tmp_30 = _cursor.getInt(_cursorIndexOfRedirectToProfileScreenAfterLogin);
        _tmpRedirectToProfileScreenAfterLogin = _tmp_30 != 0;
        _result.setRedirectToProfileScreenAfterLogin(_tmpRedirectToProfileScreenAfterLogin);
        final String _tmpPreRollVideo;
        _tmpPreRollVideo = _cursor.getString(_cursorIndexOfPreRollVideo);
        _result.setPreRollVideo(_tmpPreRollVideo);
        final String _tmpDescription_url;
        // description_url is read through the index found under that exact name and passed to
        // setDescription_url.
        _tmpDescription_url = _cursor.getString(_cursorIndexOfDescriptionUrl);
        _result.setDescription_url(_tmpDescription_url);
        final List<SelfieAdMessageInfo> _tmpSelfieAdsMessageInfos;
        final String _tmp_31;
        _tmp_31 = _cursor.getString(_cursorIndexOfSelfieAdsMessageInfos);
        // Decoded with toSelfieAdsMessageInfosList, the inverse of the converter bound at slot 73.
        _tmpSelfieAdsMessageInfos = Converters.toSelfieAdsMessageInfosList(_tmp_31);
        _result.setSelfieAdsMessageInfos(_tmpSelfieAdsMessageInfos);
        final String _tmpAppButtonsColor;
        _tmpAppButtonsColor = _cursor.getString(_cursorIndexOfAppButtonsColor);
        _result.setAppButtonsColor(_tmpAppButtonsColor);
        final String _tmpAppButtonsTextColor;
        _tmpAppButtonsTextColor = _cursor.getString(_cursorIndexOfAppButtonsTextColor);
        _result.setAppButtonsTextColor(_tmpAppButtonsTextColor);
        final boolean _tmpBlockScreenRecording;
        final int _tmp_32;
        _tmp_32 = _cursor.getInt(_cursorIndexOfBlockScreenRecording);
        _tmpBlockScreenRecording = _tmp_32 != 0;
        _result.setBlockScreenRecording(_tmpBlockScreenRecording);
        final boolean _tmpDisableGeoLocation;
        final int _tmp_33;
        _tmp_33 = _cursor.getInt(_cursorIndexOfDisableGeoLocation);
        _tmpDisableGeoLocation = _tmp_33 != 0;
        _result.setDisableGeoLocation(_tmpDisableGeoLocation);
        final int _tmpBannerScrollTimeBetweenItems;
        // An int column read with getInt; NULL gives 0, which callers receive as an ordinary
        // value.
        _tmpBannerScrollTimeBetweenItems = _cursor.getInt(_cursorIndexOfBannerScrollTimeBetweenItems);
        _result.setBannerScrollTimeBetweenItems(_tmpBannerScrollTimeBetweenItems);
        final String _tmpAlarmClockBackgroundText;
        _tmpAlarmClockBackgroundText = _cursor.getString(_cursorIndexOfAlarmClockBackgroundText);
        _result.setAlarmClockBackgroundText(_tmpAlarmClockBackgroundText);
        final String _tmpAlarmClockBackgroundColor;
        _tmpAlarmClockBackgroundColor = _cursor.getString(_cursorIndexOfAlarmClockBackgroundColor);
        _result.setAlarmClockBackgroundColor(_tmpAlarmClockBackgroundColor);
        final boolean _tmpAlarmClockActive;
        final int _tmp_34;
        _tmp_34 = _cursor.getInt(_cursorIndexOfAlarmClockActive);
        // alarmClockActive is decoded on its own, so it can be true while the alarm text or colour
        // is null.
        _tmpAlarmClockActive = _tmp_34 != 0;
        _result.setAlarmClockActive(_tmpAlarmClockActive);
        final String _tmpPurchaseTypeAndroid;
        // purchaseTypeAndroid comes back as free text; no check against known values is made here.
        _tmpPurchaseTypeAndroid = _cursor.getString(_cursorIndexOfPurchaseTypeAndroid);
        _result.setPurchaseTypeAndroid(_tmpPurchaseTypeAndroid);
        final boolean _tmpDescriptionOnTheSide;
        final int _tmp_35;
        _tmp_35 = _cursor.getInt(_cursorIndexOfDescriptionOnTheSide);
        _tmpDescriptionOnTheSide = _tmp_35 != 0;
        _result.setDescriptionOnTheSide(_tmpDescriptionOnTheSide);
        final boolean _tmpShowDislikeButton;
        final int _tmp_36;
        _tmp_36 = _cursor.getInt(_cursorIndexOfShowDislikeButton);
        _tmpShowDislikeButton = _tmp_36 != 0;
        _result.setShowDislikeButton(_tmpShowDislikeButton);
        final boolean _tmpShowLikeButton;
        final int _tmp_37;
        _tmp_37 = _cursor.getInt(_cursorIndexOfShowLikeButton);
        _tmpShowLikeButton = _tmp_37 != 0;
        _result.setShowLikeButton(_tmpShowLikeButton);
        final boolean _tmpEnableVoucherCodeANDROID;
        final int _tmp_38;
        _tmp_38 = _cursor.getInt(_cursorIndexOfEnableVoucherCodeANDROID);
        _tmpEnableVoucherCodeANDROID = _tmp_38 != 0;
        _result.setEnableVoucherCodeANDROID(_tmpEnableVoucherCodeANDROID);
        final boolean _tmpShowRedeemCodeButtonAndroid;
        final int _tmp_39;
        _tmp_39 = _cursor.getInt(_cursorIndexOfShowRedeemCodeButtonAndroid);
        _tmpShowRedeemCodeButtonAndroid = _tmp_39 != 0;
        _result.setShowRedeemCodeButtonAndroid(_tmpShowRedeemCodeButtonAndroid);
        final String _tmpSubscribersButtonColor;
        _tmpSubscribersButtonColor = _cursor.getString(_cursorIndexOfSubscribersButtonColor);
        _result.setSubscribersButtonColor(_tmpSubscribersButtonColor);
        final boolean _tmpEnablePaypalOption;
        final int _tmp_40;
        _tmp_40 = _cursor.getInt(_cursorIndexOfEnablePaypalOption);
        _tmpEnablePaypalOption = _tmp_40 != 0;
        _result.setEnablePaypalOption(_tmpEnablePaypalOption);
        final String _tmpSupportEmail;
        _tmpSupportEmail = _cursor.getString(_cursorIndexOfSupportEmail);
        _result.setSupportEmail(_tmpSupportEmail);
        final String _tmpBannerUnitId;
        // The ad unit strings are read independently of showBannerAds, so a row can carry unit ids
        // while the banner flag is false.
        _tmpBannerUnitId = _cursor.getString(_cursorIndexOfBannerUnitId);
        _result.setBannerUnitId(_tmpBannerUnitId);
        final String _tmpInterstitalUnitId;
        _tmpInterstitalUnitId = _cursor.getString(_cursorIndexOfInterstitalUnitId);
        _result.setInterstitalUnitId(_tmpInterstitalUnitId);
        final String _tmpBannerUnitId300x250;
        _tmpBannerUnitId300x250 = _cursor.getString(_cursorIndexOfBannerUnitId300x250);
        _result.setBannerUnitId300x250(_tmpBannerUnitId300x250);
        final boolean _tmpShowPlansScreenAfterRegister;
        final int _tmp_41;
        _tmp_41 = _cursor.getInt(_cursorIndexOfShowPlansScreenAfterRegister);
        _tmpShowPlansScreenAfterRegister = _tmp_41 != 0;
        _result.setShowPlansScreenAfterRegister(_tmpShowPlansScreenAfterRegister);
        final boolean _tmpShowInsideChatPrivateMessages;
        final int _tmp_42;
        _tmp_42 = _cursor.getInt(_cursorIndexOfShowInsideChatPrivateMessages);
        _tmpShowInsideChatPrivateMessages = _tmp_42 != 0;
        // The last setter fills showInsideChatPrivateMessages, matching the last of the 95 column
        // indices looked up above.
        _result.setShowInsideChatPrivateMessages(_tmpShowInsideChatPrivateMessages);
      } else {
        // No row: the caller gets null, not an empty ResellerDTO.
        _result = null;
      }
      return _result;
    } finally {
      // Both the cursor and the pooled query are released here, on success and on any exception
      // thrown while mapping.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a stream of full reseller snapshots. RxRoom observes the fullReseller table through
   * the database's invalidation tracker and re-runs the callable after each committed change, such
   * as those from insertFullReseller or deleteFullReseller, emitting a freshly built ResellerDTO
   * each time. Work starts on subscription and stops on cancellation, and the query runs on the
   * database's query executor rather than on the subscriber's thread.
   */
  @Override
  public Flowable<ResellerDTO> getFullResellerAsync() {
    // Re-run on every change of fullReseller; an empty table emits nothing for that run.
    final String _sql = "SELECT * FROM fullReseller LIMIT 1";
    // The query object is acquired once here, outside the callable, because every re-run of the
    // stream reuses the same statement; it is released in finalize rather than after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false marks the query as needing no transaction; the table array names what invalidation
    // watches, so a query that also read another table would need that table listed here as well.
    return RxRoom.createFlowable(__db, false, new String[]{"fullReseller"}, new Callable<ResellerDTO>() {
      @Override
      public ResellerDTO call() throws Exception {
        // Runs again after each table change; the cursor is opened fresh on every run from the
        // same statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are resolved again on every run by the same names as in
          // getFullReseller, and a missing column throws here, which ends the stream with an
          // error.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEpgSQLiteDatabaseVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "epgSQLiteDatabaseVersion");
          final int _cursorIndexOfEpgSQLiteDatabaseURL = CursorUtil.getColumnIndexOrThrow(_cursor, "epgSQLiteDatabaseURL");
          final int _cursorIndexOfGoogleCloudProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "googleCloudProjectId");
          final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
          final int _cursorIndexOfHelps = CursorUtil.getColumnIndexOrThrow(_cursor, "helps");
          final int _cursorIndexOfInfos = CursorUtil.getColumnIndexOrThrow(_cursor, "infos");
          final int _cursorIndexOfLanguages = CursorUtil.getColumnIndexOrThrow(_cursor, "languages");
          final int _cursorIndexOfDefaultLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultLanguage");
          final int _cursorIndexOfFeaturedContents = CursorUtil.getColumnIndexOrThrow(_cursor, "featuredContents");
          final int _cursorIndexOfSplashScreenImage = CursorUtil.getColumnIndexOrThrow(_cursor, "splashScreenImage");
          final int _cursorIndexOfSplashScreenPortraitImage = CursorUtil.getColumnIndexOrThrow(_cursor, "splashScreenPortraitImage");
          final int _cursorIndexOfOttAppUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ottAppUrl");
          final int _cursorIndexOfOttAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ottAppVersion");
          final int _cursorIndexOfOttAppPackage = CursorUtil.getColumnIndexOrThrow(_cursor, "ottAppPackage");
          final int _cursorIndexOfOttAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "ottAppName");
          final int _cursorIndexOfBanners = CursorUtil.getColumnIndexOrThrow(_cursor, "banners");
          final int _cursorIndexOfYoutubePlaylistId = CursorUtil.getColumnIndexOrThrow(_cursor, "youtubePlaylistId");
          final int _cursorIndexOfWebURL = CursorUtil.getColumnIndexOrThrow(_cursor, "webURL");
          final int _cursorIndexOfInsideAdsPlayerIntervalInMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "insideAdsPlayerIntervalInMinutes");
          final int _cursorIndexOfYoutubeVideos = CursorUtil.getColumnIndexOrThrow(_cursor, "youtubeVideos");
          final int _cursorIndexOfRestrictUserRegistrationFromApp = CursorUtil.getColumnIndexOrThrow(_cursor, "restrictUserRegistrationFromApp");
          final int _cursorIndexOfRestrictUserRegistrationFromAppSTB = CursorUtil.getColumnIndexOrThrow(_cursor, "restrictUserRegistrationFromAppSTB");
          final int _cursorIndexOfAutoSignIn = CursorUtil.getColumnIndexOrThrow(_cursor, "autoSignIn");
          final int _cursorIndexOfAutoSignInUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "autoSignInUsername");
          final int _cursorIndexOfAutoSignInPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "autoSignInPassword");
          final int _cursorIndexOfAllowInfinityLoop = CursorUtil.getColumnIndexOrThrow(_cursor, "allowInfinityLoop");
          final int _cursorIndexOfPlayStoreLink = CursorUtil.getColumnIndexOrThrow(_cursor, "playStoreLink");
          final int _cursorIndexOfAppStoreLink = CursorUtil.getColumnIndexOrThrow(_cursor, "appStoreLink");
          final int _cursorIndexOfHideSearchBar = CursorUtil.getColumnIndexOrThrow(_cursor, "hideSearchBar");
          final int _cursorIndexOfShowRightMenuIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "showRightMenuIcon");
          final int _cursorIndexOfYoutubeCategoryView = CursorUtil.getColumnIndexOrThrow(_cursor, "youtubeCategoryView");
          final int _cursorIndexOfAppLayoutCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "appLayoutCategoryType");
          final int _cursorIndexOfShowBannerAds = CursorUtil.getColumnIndexOrThrow(_cursor, "showBannerAds");
          final int _cursorIndexOfBannerAdUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerAdUnitId");
          final int _cursorIndexOfAdmobAppID = CursorUtil.getColumnIndexOrThrow(_cursor, "admobAppID");
          final int _cursorIndexOfShowVodTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "showVodTitle");
          final int _cursorIndexOfStripePublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "stripePublicKey");
          final int _cursorIndexOfContinueWatching = CursorUtil.getColumnIndexOrThrow(_cursor, "continueWatching");
          final int _cursorIndexOfUseSplashScreenVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "useSplashScreenVideo");
          final int _cursorIndexOfShowShopButtonInVods = CursorUtil.getColumnIndexOrThrow(_cursor, "showShopButtonInVods");
          final int _cursorIndexOfShowMessageForVaucher = CursorUtil.getColumnIndexOrThrow(_cursor, "showMessageForVaucher");
          final int _cursorIndexOfSplashScreenVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "splashScreenVideo");
          final int _cursorIndexOfSplashScreenPortraitVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "splashScreenPortraitVideo");
          final int _cursorIndexOfPrivacyURL = CursorUtil.getColumnIndexOrThrow(_cursor, "privacyURL");
          final int _cursorIndexOfTermsOfUseURL = CursorUtil.getColumnIndexOrThrow(_cursor, "termsOfUseURL");
          final int _cursorIndexOfCookiesUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cookiesUrl");
          final int _cursorIndexOfRemovalPolicyUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "removalPolicyUrl");
          final int _cursorIndexOfShareMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "shareMessage");
          final int _cursorIndexOfShareMessageInsideGame = CursorUtil.getColumnIndexOrThrow(_cursor, "shareMessageInsideGame");
          final int _cursorIndexOfShowFloatingOnStart = CursorUtil.getColumnIndexOrThrow(_cursor, "showFloatingOnStart");
          final int _cursorIndexOfEnableFeaturedContentScroll = CursorUtil.getColumnIndexOrThrow(_cursor, "enableFeaturedContentScroll");
          final int _cursorIndexOfShowSelfieAdsIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "showSelfieAdsIcon");
          final int _cursorIndexOfLinkLineupWithAppLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "linkLineupWithAppLayout");
          final int _cursorIndexOfShowInsideChat = CursorUtil.getColumnIndexOrThrow(_cursor, "showInsideChat");
          final int _cursorIndexOfHostName = CursorUtil.getColumnIndexOrThrow(_cursor, "hostName");
          final int _cursorIndexOfStartWithContentFromContinueWatching = CursorUtil.getColumnIndexOrThrow(_cursor, "startWithContentFromContinueWatching");
          final int _cursorIndexOfTopRightMenuIconColor = CursorUtil.getColumnIndexOrThrow(_cursor, "topRightMenuIconColor");
          final int _cursorIndexOfFloatingPlayerPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "floatingPlayerPosition");
          final int _cursorIndexOfFloatingPlayerSize = CursorUtil.getColumnIndexOrThrow(_cursor, "floatingPlayerSize");
          final int _cursorIndexOfHasLeftNavigationDrawer = CursorUtil.getColumnIndexOrThrow(_cursor, "hasLeftNavigationDrawer");
          final int _cursorIndexOfMerchantId = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantId");
          final int _cursorIndexOfEpgActiveFontColor = CursorUtil.getColumnIndexOrThrow(_cursor, "epgActiveFontColor");
          final int _cursorIndexOfEpgInactiveFontColor = CursorUtil.getColumnIndexOrThrow(_cursor, "epgInactiveFontColor");
          final int _cursorIndexOfHasAccountProfiles = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAccountProfiles");
          final int _cursorIndexOfHasDownloadOption = CursorUtil.getColumnIndexOrThrow(_cursor, "hasDownloadOption");
          final int _cursorIndexOfOfflineContentExpirationDays = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineContentExpirationDays");
          final int _cursorIndexOfRedirectToProfileScreenAfterLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "redirectToProfileScreenAfterLogin");
          final int _cursorIndexOfPreRollVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "preRollVideo");
          final int _cursorIndexOfDescriptionUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "description_url");
          final int _cursorIndexOfSelfieAdsMessageInfos = CursorUtil.getColumnIndexOrThrow(_cursor, "selfieAdsMessageInfos");
          final int _cursorIndexOfAppButtonsColor = CursorUtil.getColumnIndexOrThrow(_cursor, "appButtonsColor");
          final int _cursorIndexOfAppButtonsTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "appButtonsTextColor");
          final int _cursorIndexOfBlockScreenRecording = CursorUtil.getColumnIndexOrThrow(_cursor, "blockScreenRecording");
          final int _cursorIndexOfDisableGeoLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "disableGeoLocation");
          final int _cursorIndexOfBannerScrollTimeBetweenItems = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerScrollTimeBetweenItems");
          final int _cursorIndexOfAlarmClockBackgroundText = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmClockBackgroundText");
          final int _cursorIndexOfAlarmClockBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmClockBackgroundColor");
          final int _cursorIndexOfAlarmClockActive = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmClockActive");
          final int _cursorIndexOfPurchaseTypeAndroid = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseTypeAndroid");
          final int _cursorIndexOfDescriptionOnTheSide = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionOnTheSide");
          final int _cursorIndexOfShowDislikeButton = CursorUtil.getColumnIndexOrThrow(_cursor, "showDislikeButton");
          final int _cursorIndexOfShowLikeButton = CursorUtil.getColumnIndexOrThrow(_cursor, "showLikeButton");
          final int _cursorIndexOfEnableVoucherCodeANDROID = CursorUtil.getColumnIndexOrThrow(_cursor, "enableVoucherCodeANDROID");
          final int _cursorIndexOfShowRedeemCodeButtonAndroid = CursorUtil.getColumnIndexOrThrow(_cursor, "showRedeemCodeButtonAndroid");
          final int _cursorIndexOfSubscribersButtonColor = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribersButtonColor");
          final int _cursorIndexOfEnablePaypalOption = CursorUtil.getColumnIndexOrThrow(_cursor, "enablePaypalOption");
          final int _cursorIndexOfSupportEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "supportEmail");
          final int _cursorIndexOfBannerUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerUnitId");
          final int _cursorIndexOfInterstitalUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "interstitalUnitId");
          final int _cursorIndexOfBannerUnitId300x250 = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerUnitId300x250");
          final int _cursorIndexOfShowPlansScreenAfterRegister = CursorUtil.getColumnIndexOrThrow(_cursor, "showPlansScreenAfterRegister");
          final int _cursorIndexOfShowInsideChatPrivateMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "showInsideChatPrivateMessages");
          // From here the mapping matches getFullReseller step for step; a change to one reader
          // has to be made in the other as well, or the two paths return different objects for the
          // same row.
          final ResellerDTO _result;
          if(_cursor.moveToFirst()) {
            _result = new ResellerDTO();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _result.setId(_tmpId);
            final int _tmpEpgSQLiteDatabaseVersion;
            _tmpEpgSQLiteDatabaseVersion = _cursor.getInt(_cursorIndexOfEpgSQLiteDatabaseVersion);
            _result.setEpgSQLiteDatabaseVersion(_tmpEpgSQLiteDatabaseVersion);
            final String _tmpEpgSQLiteDatabaseURL;
            _tmpEpgSQLiteDatabaseURL = _cursor.getString(_cursorIndexOfEpgSQLiteDatabaseURL);
            _result.setEpgSQLiteDatabaseURL(_tmpEpgSQLiteDatabaseURL);
            final String _tmpGoogleCloudProjectId;
            _tmpGoogleCloudProjectId = _cursor.getString(_cursorIndexOfGoogleCloudProjectId);
            _result.setGoogleCloudProjectId(_tmpGoogleCloudProjectId);
            final String _tmpLogo;
            _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            _result.setLogo(_tmpLogo);
            final String _tmpCurrency;
            _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            _result.setCurrency(_tmpCurrency);
            final List<Category> _tmpCategories;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCategories);
            // Decoding runs again on each emission, and an exception from a converter ends the
            // stream with an error.
            _tmpCategories = Converters.toCategoryList(_tmp);
            _result.setCategories(_tmpCategories);
            final List<HelpDTO> _tmpHelps;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfHelps);
            _tmpHelps = Converters.toHelpDTOList(_tmp_1);
            _result.setHelps(_tmpHelps);
            final List<DataInfo> _tmpInfos;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfInfos);
            _tmpInfos = Converters.toDataInfoList(_tmp_2);
            _result.setInfos(_tmpInfos);
            final List<LanguageDTO> _tmpLanguages;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfLanguages);
            _tmpLanguages = Converters.toLanguageList(_tmp_3);
            _result.setLanguages(_tmpLanguages);
            final LanguageDTO _tmpDefaultLanguage;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfDefaultLanguage);
            _tmpDefaultLanguage = Converters.toLanguage(_tmp_4);
            _result.setDefaultLanguage(_tmpDefaultLanguage);
            final List<FeaturedContentDTO> _tmpFeaturedContents;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfFeaturedContents);
            _tmpFeaturedContents = Converters.toFeaturedContentDTOList(_tmp_5);
            _result.setFeaturedContents(_tmpFeaturedContents);
            final String _tmpSplashScreenImage;
            _tmpSplashScreenImage = _cursor.getString(_cursorIndexOfSplashScreenImage);
            _result.setSplashScreenImage(_tmpSplashScreenImage);
            final String _tmpSplashScreenPortraitImage;
            _tmpSplashScreenPortraitImage = _cursor.getString(_cursorIndexOfSplashScreenPortraitImage);
            _result.setSplashScreenPortraitImage(_tmpSplashScreenPortraitImage);
            final String _tmpOttAppUrl;
            _tmpOttAppUrl = _cursor.getString(_cursorIndexOfOttAppUrl);
            _result.setOttAppUrl(_tmpOttAppUrl);
            final Double _tmpOttAppVersion;
            // The same isNull guard as in the synchronous reader keeps a NULL ottAppVersion as
            // null in each emitted object.
            if (_cursor.isNull(_cursorIndexOfOttAppVersion)) {
              _tmpOttAppVersion = null;
            } else {
              _tmpOttAppVersion = _cursor.getDouble(_cursorIndexOfOttAppVersion);
            }
            _result.setOttAppVersion(_tmpOttAppVersion);
            final String _tmpOttAppPackage;
            _tmpOttAppPackage = _cursor.getString(_cursorIndexOfOttAppPackage);
            _result.setOttAppPackage(_tmpOttAppPackage);
            final String _tmpOttAppName;
            _tmpOttAppName = _cursor.getString(_cursorIndexOfOttAppName);
            _result.setOttAppName(_tmpOttAppName);
            final List<String> _tmpBanners;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfBanners);
            _tmpBanners = Converters.toStringList(_tmp_6);
            _result.setBanners(_tmpBanners);
            final String _tmpYoutubePlaylistId;
            _tmpYoutubePlaylistId = _cursor.getString(_cursorIndexOfYoutubePlaylistId);
            _result.setYoutubePlaylistId(_tmpYoutubePlaylistId);
            final String _tmpWebURL;
            _tmpWebURL = _cursor.getString(_cursorIndexOfWebURL);
            _result.setWebURL(_tmpWebURL);
            final int _tmpInsideAdsPlayerIntervalInMinutes;
            _tmpInsideAdsPlayerIntervalInMinutes = _cursor.getInt(_cursorIndexOfInsideAdsPlayerIntervalInMinutes);
            _result.setInsideAdsPlayerIntervalInMinutes(_tmpInsideAdsPlayerIntervalInMinutes);
            final List<YoutubeVideos> _tmpYoutubeVideos;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfYoutubeVideos);
            _tmpYoutubeVideos = Converters.toYoutubeVideosList(_tmp_7);
            _result.setYoutubeVideos(_tmpYoutubeVideos);
            final boolean _tmpRestrictUserRegistrationFromApp;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfRestrictUserRegistrationFromApp);
            _tmpRestrictUserRegistrationFromApp = _tmp_8 != 0;
            _result.setRestrictUserRegistrationFromApp(_tmpRestrictUserRegistrationFromApp);
            final boolean _tmpRestrictUserRegistrationFromAppSTB;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfRestrictUserRegistrationFromAppSTB);
            _tmpRestrictUserRegistrationFromAppSTB = _tmp_9 != 0;
            _result.setRestrictUserRegistrationFromAppSTB(_tmpRestrictUserRegistrationFromAppSTB);
            final boolean _tmpAutoSignIn;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfAutoSignIn);
            _tmpAutoSignIn = _tmp_10 != 0;
            _result.setAutoSignIn(_tmpAutoSignIn);
            final String _tmpAutoSignInUsername;
            _tmpAutoSignInUsername = _cursor.getString(_cursorIndexOfAutoSignInUsername);
            _result.setAutoSignInUsername(_tmpAutoSignInUsername);
            final String _tmpAutoSignInPassword;
            _tmpAutoSignInPassword = _cursor.getString(_cursorIndexOfAutoSignInPassword);
            _result.setAutoSignInPassword(_tmpAutoSignInPassword);
            final boolean _tmpAllowInfinityLoop;
            final int _tmp_11;
            // Flags use the same non-zero test, so an emitted object and a getFullReseller result
            // agree on every boolean for the same row.
            _tmp_11 = _cursor.getInt(_cursorIndexOfAllowInfinityLoop);
            _tmpAllowInfinityLoop = _tmp_11 != 0;
            _result.setAllowInfinityLoop(_tmpAllowInfinityLoop);
            final String _tmpPlayStoreLink;
            _tmpPlayStoreLink = _cursor.getString(_cursorIndexOfPlayStoreLink);
            _result.setPlayStoreLink(_tmpPlayStoreLink);
            final String _tmpAppStoreLink;
            _tmpAppStoreLink = _cursor.getString(_cursorIndexOfAppStoreLink);
            _result.setAppStoreLink(_tmpAppStoreLink);
            final boolean _tmpHideSearchBar;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfHideSearchBar);
            _tmpHideSearchBar = _tmp_12 != 0;
            _result.setHideSearchBar(_tmpHideSearchBar);
            final boolean _tmpShowRightMenuIcon;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfShowRightMenuIcon);
            _tmpShowRightMenuIcon = _tmp_13 != 0;
            _result.setShowRightMenuIcon(_tmpShowRightMenuIcon);
            final String _tmpYoutubeCategoryView;
            _tmpYoutubeCategoryView = _cursor.getString(_cursorIndexOfYoutubeCategoryView);
            _result.setYoutubeCategoryView(_tmpYoutubeCategoryView);
            final String _tmpAppLayoutCategoryType;
            _tmpAppLayoutCategoryType = _cursor.getString(_cursorIndexOfAppLayoutCategoryType);
            _result.setAppLayoutCategoryType(_tmpAppLayoutCategoryType);
            final boolean _tmpShowBannerAds;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfShowBannerAds);
            _tmpShowBannerAds = _tmp_14 != 0;
            _result.setShowBannerAds(_tmpShowBannerAds);
            final String _tmpBannerAdUnitId;
            _tmpBannerAdUnitId = _cursor.getString(_cursorIndexOfBannerAdUnitId);
            _result.setBannerAdUnitId(_tmpBannerAdUnitId);
            final String _tmpAdmobAppID;
            _tmpAdmobAppID = _cursor.getString(_cursorIndexOfAdmobAppID);
            _result.setAdmobAppID(_tmpAdmobAppID);
            final boolean _tmpShowVodTitle;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfShowVodTitle);
            _tmpShowVodTitle = _tmp_15 != 0;
            _result.setShowVodTitle(_tmpShowVodTitle);
            final String _tmpStripePublicKey;
            _tmpStripePublicKey = _cursor.getString(_cursorIndexOfStripePublicKey);
            _result.setStripePublicKey(_tmpStripePublicKey);
            final boolean _tmpContinueWatching;
            final int _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfContinueWatching);
            _tmpContinueWatching = _tmp_16 != 0;
            _result.setContinueWatching(_tmpContinueWatching);
            final boolean _tmpUseSplashScreenVideo;
            final int _tmp_17;
            _tmp_17 = _cursor.getInt(_cursorIndexOfUseSplashScreenVideo);
            _tmpUseSplashScreenVideo = _tmp_17 != 0;
            _result.setUseSplashScreenVideo(_tmpUseSplashScreenVideo);
            final boolean _tmpShowShopButtonInVods;
            final int _tmp_18;
            _tmp_18 = _cursor.getInt(_cursorIndexOfShowShopButtonInVods);
            _tmpShowShopButtonInVods = _tmp_18 != 0;
            _result.setShowShopButtonInVods(_tmpShowShopButtonInVods);
            final boolean _tmpShowMessageForVaucher;
            final int _tmp_19;
            _tmp_19 = _cursor.getInt(_cursorIndexOfShowMessageForVaucher);
            _tmpShowMessageForVaucher = _tmp_19 != 0;
            _result.setShowMessageForVaucher(_tmpShowMessageForVaucher);
            final String _tmpSplashScreenVideo;
            _tmpSplashScreenVideo = _cursor.getString(_cursorIndexOfSplashScreenVideo);
            _result.setSplashScreenVideo(_tmpSplashScreenVideo);
            final String _tmpSplashScreenPortraitVideo;
            _tmpSplashScreenPortraitVideo = _cursor.getString(_cursorIndexOfSplashScreenPortraitVideo);
            _result.setSplashScreenPortraitVideo(_tmpSplashScreenPortraitVideo);
            final String _tmpPrivacyURL;
            _tmpPrivacyURL = _cursor.getString(_cursorIndexOfPrivacyURL);
            _result.setPrivacyURL(_tmpPrivacyURL);
            final String _tmpTermsOfUseURL;
            _tmpTermsOfUseURL = _cursor.getString(_cursorIndexOfTermsOfUseURL);
            _result.setTermsOfUseURL(_tmpTermsOfUseURL);
            final String _tmpCookiesUrl;
            _tmpCookiesUrl = _cursor.getString(_cursorIndexOfCookiesUrl);
            _result.setCookiesUrl(_tmpCookiesUrl);
            final String _tmpRemovalPolicyUrl;
            _tmpRemovalPolicyUrl = _cursor.getString(_cursorIndexOfRemovalPolicyUrl);
            _result.setRemovalPolicyUrl(_tmpRemovalPolicyUrl);
            final String _tmpShareMessage;
            _tmpShareMessage = _cursor.getString(_cursorIndexOfShareMessage);
            _result.setShareMessage(_tmpShareMessage);
            final String _tmpShareMessageInsideGame;
            _tmpShareMessageInsideGame = _cursor.getString(_cursorIndexOfShareMessageInsideGame);
            _result.setShareMessageInsideGame(_tmpShareMessageInsideGame);
            final boolean _tmpShowFloatingOnStart;
            final int _tmp_20;
            _tmp_20 = _cursor.getInt(_cursorIndexOfShowFloatingOnStart);
            _tmpShowFloatingOnStart = _tmp_20 != 0;
            _result.setShowFloatingOnStart(_tmpShowFloatingOnStart);
            final boolean _tmpEnableFeaturedContentScroll;
            final int _tmp_21;
            _tmp_21 = _cursor.getInt(_cursorIndexOfEnableFeaturedContentScroll);
            _tmpEnableFeaturedContentScroll = _tmp_21 != 0;
            _result.setEnableFeaturedContentScroll(_tmpEnableFeaturedContentScroll);
            final boolean _tmpShowSelfieAdsIcon;
            final int _tmp_22;
            _tmp_22 = _cursor.getInt(_cursorIndexOfShowSelfieAdsIcon);
            _tmpShowSelfieAdsIcon = _tmp_22 != 0;
            _result.setShowSelfieAdsIcon(_tmpShowSelfieAdsIcon);
            final boolean _tmpLinkLineupWithAppLayout;
            final int _tmp_23;
            _tmp_23 = _cursor.getInt(_cursorIndexOfLinkLineupWithAppLayout);
            _tmpLinkLineupWithAppLayout = _tmp_23 != 0;
            _result.setLinkLineupWithAppLayout(_tmpLinkLineupWithAppLayout);
            final boolean _tmpShowInsideChat;
            final int _tmp_24;
            _tmp_24 = _cursor.getInt(_cursorIndexOfShowInsideChat);
            _tmpShowInsideChat = _tmp_24 != 0;
            _result.setShowInsideChat(_tmpShowInsideChat);
            final List<String> _tmpHostName;
            final String _tmp_25;
            _tmp_25 = _cursor.getString(_cursorIndexOfHostName);
            // hostName is decoded with toStringList on each run, the same as in getFullReseller.
            _tmpHostName = Converters.toStringList(_tmp_25);
            _result.setHostName(_tmpHostName);
            final boolean _tmpStartWithContentFromContinueWatching;
            final int _tmp_26;
            _tmp_26 = _cursor.getInt(_cursorIndexOfStartWithContentFromContinueWatching);
            _tmpStartWithContentFromContinueWatching = _tmp_26 != 0;
            _result.setStartWithContentFromContinueWatching(_tmpStartWithContentFromContinueWatching);
            final String _tmpTopRightMenuIconColor;
            _tmpTopRightMenuIconColor = _cursor.getString(_cursorIndexOfTopRightMenuIconColor);
            _result.setTopRightMenuIconColor(_tmpTopRightMenuIconColor);
            final String _tmpFloatingPlayerPosition;
            _tmpFloatingPlayerPosition = _cursor.getString(_cursorIndexOfFloatingPlayerPosition);
            _result.setFloatingPlayerPosition(_tmpFloatingPlayerPosition);
            final int _tmpFloatingPlayerSize;
            _tmpFloatingPlayerSize = _cursor.getInt(_cursorIndexOfFloatingPlayerSize);
            _result.setFloatingPlayerSize(_tmpFloatingPlayerSize);
            final boolean _tmpHasLeftNavigationDrawer;
            final int _tmp_27;
            _tmp_27 = _cursor.getInt(_cursorIndexOfHasLeftNavigationDrawer);
            _tmpHasLeftNavigationDrawer = _tmp_27 != 0;
            _result.setHasLeftNavigationDrawer(_tmpHasLeftNavigationDrawer);
            final String _tmpMerchantId;
            _tmpMerchantId = _cursor.getString(_cursorIndexOfMerchantId);
            _result.setMerchantId(_tmpMerchantId);
            final String _tmpEpgActiveFontColor;
            _tmpEpgActiveFontColor = _cursor.getString(_cursorIndexOfEpgActiveFontColor);
            _result.setEpgActiveFontColor(_tmpEpgActiveFontColor);
            final String _tmpEpgInactiveFontColor;
            _tmpEpgInactiveFontColor = _cursor.getString(_cursorIndexOfEpgInactiveFontColor);
            _result.setEpgInactiveFontColor(_tmpEpgInactiveFontColor);
            final boolean _tmpHasAccountProfiles;
            final int _tmp_28;
            _tmp_28 = _cursor.getInt(_cursorIndexOfHasAccountProfiles);
            _tmpHasAccountProfiles = _tmp_28 != 0;
            _result.setHasAccountProfiles(_tmpHasAccountProfiles);
            final boolean _tmpHasDownloadOption;
            final int _tmp_29;
            _tmp_29 = _cursor.getInt(_cursorIndexOfHasDownloadOption);
            _tmpHasDownloadOption = _tmp_29 != 0;
            _result.setHasDownloadOption(_tmpHasDownloadOption);
            final String _tmpOfflineContentExpirationDays;
            _tmpOfflineContentExpirationDays = _cursor.getString(_cursorIndexOfOfflineContentExpirationDays);
            // offlineContentExpirationDays stays a string in every emitted object.
            _result.setOfflineContentExpirationDays(_tmpOfflineContentExpirationDays);
            final boolean _tmpRedirectToProfileScreenAfterLogin;
            final int _tmp_30;
            _tmp_30 = _cursor.getInt(_cursorIndexOfRedirectToProfileScreenAfterLogin);
            _tmpRedirectToProfileScreenAfterLogin = _tmp_30 != 0;
            _result.setRedirectToProfileScreenAfterLogin(_tmpRedirectToProfileScreenAfterLogin);
            final String _tmpPreRollVideo;
            _tmpPreRollVideo = _cursor.getString(_cursorIndexOfPreRollVideo);
            _result.setPreRollVideo(_tmpPreRollVideo);
            final String _tmpDescription_url;
            _tmpDescription_url = _cursor.getString(_cursorIndexOfDescriptionUrl);
            _result.setDescription_url(_tmpDescription_url);
            final List<SelfieAdMessageInfo> _tmpSelfieAdsMessageInfos;
            final String _tmp_31;
            _tmp_31 = _cursor.getString(_cursorIndexOfSelfieAdsMessageInfos);
            // selfieAdsMessageInfos is decoded again for each emission with
            // toSelfieAdsMessageInfosList.
            _tmpSelfieAdsMessageInfos = Converters.toSelfieAdsMessageInfosList(_tmp_31);
            _result.setSelfieAdsMessageInfos(_tmpSelfieAdsMessageInfos);
            final String _tmpAppButtonsColor;
            _tmpAppButtonsColor = _cursor.getString(_cursorIndexOfAppButtonsColor);
            _result.setAppButtonsColor(_tmpAppButtonsColor);
            final String _tmpAppButtonsTextColor;
            _tmpAppButtonsTextColor = _cursor.getString(_cursorIndexOfAppButtonsTextColor);
            _result.setAppButtonsTextColor(_tmpAppButtonsTextColor);
            final boolean _tmpBlockScreenRecording;
            final int _tmp_32;
            _tmp_32 = _cursor.getInt(_cursorIndexOfBlockScreenRecording);
            _tmpBlockScreenRecording = _tmp_32 != 0;
            _result.setBlockScreenRecording(_tmpBlockScreenRecording);
            final boolean _tmpDisableGeoLocation;
            final int _tmp_33;
            _tmp_33 = _cursor.getInt(_cursorIndexOfDisableGeoLocation);
            _tmpDisableGeoLocation = _tmp_33 != 0;
            _result.setDisableGeoLocation(_tmpDisableGeoLocation);
            final int _tmpBannerScrollTimeBetweenItems;
            _tmpBannerScrollTimeBetweenItems = _cursor.getInt(_cursorIndexOfBannerScrollTimeBetweenItems);
            _result.setBannerScrollTimeBetweenItems(_tmpBannerScrollTimeBetweenItems);
            final String _tmpAlarmClockBackgroundText;
            _tmpAlarmClockBackgroundText = _cursor.getString(_cursorIndexOfAlarmClockBackgroundText);
            _result.setAlarmClockBackgroundText(_tmpAlarmClockBackgroundText);
            final String _tmpAlarmClockBackgroundColor;
            _tmpAlarmClockBackgroundColor = _cursor.getString(_cursorIndexOfAlarmClockBackgroundColor);
            _result.setAlarmClockBackgroundColor(_tmpAlarmClockBackgroundColor);
            final boolean _tmpAlarmClockActive;
            final int _tmp_34;
            _tmp_34 = _cursor.getInt(_cursorIndexOfAlarmClockActive);
            _tmpAlarmClockActive = _tmp_34 != 0;
            _result.setAlarmClockActive(_tmpAlarmClockActive);
            final String _tmpPurchaseTypeAndroid;
            _tmpPurchaseTypeAndroid = _cursor.getString(_cursorIndexOfPurchaseTypeAndroid);
            _result.setPurchaseTypeAndroid(_tmpPurchaseTypeAndroid);
            final boolean _tmpDescriptionOnTheSide;
            final int _tmp_35;
            _tmp_35 = _cursor.getInt(_cursorIndexOfDescriptionOnTheSide);
            _tmpDescriptionOnTheSide = _tmp_35 != 0;
            _result.setDescriptionOnTheSide(_tmpDescriptionOnTheSide);
            final boolean _tmpShowDislikeButton;
            final int _tmp_36;
            _tmp_36 = _cursor.getInt(_cursorIndexOfShowDislikeButton);
            _tmpShowDislikeButton = _tmp_36 != 0;
            _result.setShowDislikeButton(_tmpShowDislikeButton);
            final boolean _tmpShowLikeButton;
            final int _tmp_37;
            _tmp_37 = _cursor.getInt(_cursorIndexOfShowLikeButton);
            _tmpShowLikeButton = _tmp_37 != 0;
            _result.setShowLikeButton(_tmpShowLikeButton);
            final boolean _tmpEnableVoucherCodeANDROID;
            final int _tmp_38;
            _tmp_38 = _cursor.getInt(_cursorIndexOfEnableVoucherCodeANDROID);
            _tmpEnableVoucherCodeANDROID = _tmp_38 != 0;
            _result.setEnableVoucherCodeANDROID(_tmpEnableVoucherCodeANDROID);
            final boolean _tmpShowRedeemCodeButtonAndroid;
            final int _tmp_39;
            _tmp_39 = _cursor.getInt(_cursorIndexOfShowRedeemCodeButtonAndroid);
            _tmpShowRedeemCodeButtonAndroid = _tmp_39 != 0;
            _result.setShowRedeemCodeButtonAndroid(_tmpShowRedeemCodeButtonAndroid);
            final String _tmpSubscribersButtonColor;
            _tmpSubscribersButtonColor = _cursor.getString(_cursorIndexOfSubscribersButtonColor);
            _result.setSubscribersButtonColor(_tmpSubscribersButtonColor);
            final boolean _tmpEnablePaypalOption;
            final int _tmp_40;
            _tmp_40 = _cursor.getInt(_cursorIndexOfEnablePaypalOption);
            _tmpEnablePaypalOption = _tmp_40 != 0;
            _result.setEnablePaypalOption(_tmpEnablePaypalOption);
            final String _tmpSupportEmail;
            _tmpSupportEmail = _cursor.getString(_cursorIndexOfSupportEmail);
            _result.setSupportEmail(_tmpSupportEmail);
            final String _tmpBannerUnitId;
            _tmpBannerUnitId = _cursor.getString(_cursorIndexOfBannerUnitId);
            _result.setBannerUnitId(_tmpBannerUnitId);
            final String _tmpInterstitalUnitId;
            _tmpInterstitalUnitId = _cursor.getString(_cursorIndexOfInterstitalUnitId);
            _result.setInterstitalUnitId(_tmpInterstitalUnitId);
            final String _tmpBannerUnitId300x250;
            _tmpBannerUnitId300x250 = _cursor.getString(_cursorIndexOfBannerUnitId300x250);
            _result.setBannerUnitId300x250(_tmpBannerUnitId300x250);
            final boolean _tmpShowPlansScreenAfterRegister;
            final int _tmp_41;
            _tmp_41 = _cursor.getInt(_cursorIndexOfShowPlansScreenAfterRegister);
            _tmpShowPlansScreenAfterRegister = _tmp_41 != 0;
            _result.setShowPlansScreenAfterRegister(_tmpShowPlansScreenAfterRegister);
            final boolean _tmpShowInsideChatPrivateMessages;
            final int _tmp_42;
            _tmp_42 = _cursor.getInt(_cursorIndexOfShowInsideChatPrivateMessages);
            _tmpShowInsideChatPrivateMessages = _tmp_42 != 0;
            // Last column of the row, the same as in the synchronous reader.
            _result.setShowInsideChatPrivateMessages(_tmpShowInsideChatPrivateMessages);
          } else {
            // This null is never passed to subscribers as a value, since RxJava streams cannot
            // carry null.
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the statement stays acquired so the next
          // change can re-run it.
          _cursor.close();
        }
      }

      // finalize releases the pooled query when the callable is garbage collected, which happens
      // once nothing refers to the Flowable any more; until then the statement stays out of the
      // pool.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reads only the id column of the stored row instead of building the whole ResellerDTO. It gives
   * null both when the table is empty and when the stored id is NULL, and callers cannot tell
   * those two cases apart.
   */
  @Override
  public String getResellerId() {
    final String _sql = "SELECT id FROM fullReseller LIMIT 1";
    // No arguments, so the pooled query is acquired with a count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        // Index 0 is used directly because the SELECT returns exactly one column, id, so no name
        // lookup is needed.
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool, in the same order as
      // in the other readers.
      _cursor.close();
      _statement.release();
    }
  }
}
