/*
 * Stores the reseller configuration as rows of the basicReseller table and reads it back, either
 * as a whole object or one column at a time. Writing goes through an insertion adapter that binds
 * 75 properties of BasicResellerDTO, in column order, into one INSERT OR REPLACE statement;
 * reading maps the same columns back by name. Lists, languages and nested objects pass through
 * Converters as strings, and booleans are stored as 0 or 1. Insert and delete are deferred
 * Completables that each run in their own transaction. The Flowable re-queries whenever the table
 * changes, and the blocking getters read only the first row, falling back to null, false or 0 when
 * the table is empty.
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

import com.garrilin.streannott.model.reseller.BasicResellerDTO;
import com.garrilin.streannott.storage.Converters;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.concurrent.Callable;

/**
 * Every method works through the one RoomDatabase given to the constructor, and the insert and
 * delete statements are built once per instance and then reused. Any column added to or removed
 * from basicReseller must be changed in four places: the INSERT column list, bind(), and both
 * row-mapping blocks (the Flowable callable and getBasicReseller). Otherwise a bind index will
 * point at the wrong column, or getColumnIndexOrThrow will throw at read time.
 */
public final class BasicResellerDao_Impl implements BasicResellerDao {
  /**
   * This database runs every query, opens every transaction and receives invalidation events.
   * Those events drive the Flowable in getBasicResellerAsync whenever insertBasicReseller or
   * deleteBasicReseller changes basicReseller.
   */
  private final RoomDatabase __db;

  /**
   * Holds the compiled INSERT OR REPLACE statement. insertBasicReseller calls insert() on it,
   * which binds the given DTO through bind() below and executes the statement inside the caller's
   * transaction.
   */
  private final EntityInsertionAdapter<BasicResellerDTO> __insertionAdapterOfBasicResellerDTO;

  /**
   * A reusable DELETE statement shared between calls. Each use must acquire it and later release
   * it, as deleteBasicReseller does, so the same compiled statement can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBasicReseller;

  /**
   * Only builds the two statement holders and runs no SQL. Each createQuery supplies the text that
   * the library compiles when the statement is first acquired, so a bad column name shows up on
   * the first insert or delete, not here.
   */
  public BasicResellerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter couples the SQL text with the bind logic. Placeholder N in createQuery
    // is filled by the bind call with index N, so the two lists must stay in step.
    this.__insertionAdapterOfBasicResellerDTO = new EntityInsertionAdapter<BasicResellerDTO>(__db) {
      @Override
      public String createQuery() {
        // Under OR REPLACE, an insert that breaks a uniqueness or primary-key constraint removes
        // the conflicting row and writes this one instead of throwing. Repeated inserts of a row
        // with the same key therefore overwrite it. The order of the column list fixes the
        // placeholder numbers: id is 1, currency is 2, and so on up to
        // askStillWatchingAfterEpisodes at 75.
        return "INSERT OR REPLACE INTO `basicReseller` (`id`,`currency`,`logo`,`splashScreenImage`,`splashScreenPortraitImage`,`ottAppUrl`,`ottAppVersion`,`ottAppPackage`,`ottAppName`,`ottAppMD5Hash`,`defaultLanguage`,`freePackagesPlans`,`additionalLanguages`,`youtubePlaylistId`,`webURL`,`restrictUserRegistrationFromApp`,`restrictUserRegistrationFromAppSTB`,`autoSignIn`,`autoSignInUsername`,`autoSignInPassword`,`allowInfinityLoop`,`playStoreLink`,`appStoreLink`,`showBannerAds`,`skipLogin`,`continueWatching`,`stripePublicKey`,`playerLoadingImage`,`useSplashScreenVideo`,`showShopButtonInVods`,`sendMail`,`splashScreenVideo`,`splashScreenPortraitVideo`,`linkLineupWithAppLayout`,`hostName`,`startWithContentFromContinueWatching`,`contentForFloatingPlayer`,`showInsideAdsInFullScreen`,`hasLeftNavigationDrawer`,`backgroundImage`,`showSocialLogins`,`redirectToProfileScreenAfterLogin`,`hasAccountProfiles`,`preRollVideo`,`disableGeoLocation`,`description_url`,`selfieAdsMessageInfos`,`appButtonsColor`,`appButtonsTextColor`,`blockScreenRecording`,`country`,`enablePaypalOption`,`sports`,`subscribersButtonColor`,`restrictUserRegistrationFromAppNew`,`privacyURL`,`termsOfUseURL`,`hasLoginIntro`,`loginIntroDetails`,`bannerUnitId`,`interstitalUnitId`,`bannerUnitId300x250`,`brightcovePlayerPolicyKey`,`descriptionOnTheSide`,`showPlansScreenAfterRegister`,`imageCompressParameters`,`showRedeemCodeButtonAndroid`,`enableMicrosoftDynamics`,`hasAdvertisement`,`screenType`,`sendConfirmMail`,`epgType`,`askStillWatching`,`askStillWatchingAfterMinutes`,`askStillWatchingAfterEpisodes`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills all 75 placeholders from one DTO. Reference-typed properties bind NULL when absent.
      // Primitive booleans and ints are always bound, booleans as 1 for true and 0 for false.
      // Converters turn structured values into strings, and a null from a converter is stored as
      // NULL.
      @Override
      public void bind(SupportSQLiteStatement stmt, BasicResellerDTO value) {
        // String columns follow one pattern: a null property binds SQL NULL and anything else
        // binds its text. An empty string is stored as given, so it stays distinct from NULL when
        // read back.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getCurrency() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCurrency());
        }
        if (value.getLogo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLogo());
        }
        if (value.getSplashScreenImage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSplashScreenImage());
        }
        if (value.getSplashScreenPortraitImage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSplashScreenPortraitImage());
        }
        if (value.getOttAppUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOttAppUrl());
        }
        if (value.getOttAppVersion() == null) {
          stmt.bindNull(7);
        } else {
          // ottAppVersion is a boxed number checked for null before it is unboxed, and it is
          // written as a REAL through bindDouble. On the read side, an isNull test maps NULL back
          // to null instead of a number.
          stmt.bindDouble(7, value.getOttAppVersion());
        }
        if (value.getOttAppPackage() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getOttAppPackage());
        }
        if (value.getOttAppName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOttAppName());
        }
        if (value.getOttAppMD5Hash() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getOttAppMD5Hash());
        }
        // The default language object is stored as the string produced by Converters.fromLanguage.
        // Converters.toLanguage must accept whatever this produces, because the read paths feed
        // the stored text straight into it.
        final String _tmp = Converters.fromLanguage(value.getDefaultLanguage());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
        // Keeps freePackagesPlans in three states. A null Boolean binds NULL, true binds 1 and
        // false binds 0. For example, Boolean.FALSE becomes the integer 0 and later reads back as
        // false, not as null.
        final Integer _tmp_1 = value.getFreePackagesPlans() == null ? null : (value.getFreePackagesPlans() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_1);
        }
        // Flattens the additional-language list into one text column through
        // Converters.fromLanguageList. The matching toLanguageList call rebuilds it on read.
        final String _tmp_2 = Converters.fromLanguageList(value.getAdditionalLanguages());
        if (_tmp_2 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_2);
        }
        if (value.getYoutubePlaylistId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getYoutubePlaylistId());
        }
        if (value.getWebURL() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getWebURL());
        }
        // This getter is used directly as a condition, so this flag always binds 0 or 1 and never
        // NULL. Reading it back as getInt != 0 gives the same boolean.
        final int _tmp_3 = value.isRestrictUserRegistrationFromApp() ? 1 : 0;
        stmt.bindLong(16, _tmp_3);
        final int _tmp_4 = value.isRestrictUserRegistrationFromAppSTB() ? 1 : 0;
        stmt.bindLong(17, _tmp_4);
        final int _tmp_5 = value.isAutoSignIn() ? 1 : 0;
        stmt.bindLong(18, _tmp_5);
        if (value.getAutoSignInUsername() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getAutoSignInUsername());
        }
        if (value.getAutoSignInPassword() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getAutoSignInPassword());
        }
        // allowInfinityLoop is nullable, so it uses the same three-state 1/0/NULL mapping as
        // freePackagesPlans, and the readers check isNull before calling getInt.
        final Integer _tmp_6 = value.getAllowInfinityLoop() == null ? null : (value.getAllowInfinityLoop() ? 1 : 0);
        if (_tmp_6 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, _tmp_6);
        }
        if (value.getPlayStoreLink() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getPlayStoreLink());
        }
        if (value.getAppStoreLink() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getAppStoreLink());
        }
        // showBannerAds, skipLogin and continueWatching are plain flags bound as 0 or 1. The
        // blocking showBannerAds() reader later treats any non-zero value as true.
        final int _tmp_7 = value.isShowBannerAds() ? 1 : 0;
        stmt.bindLong(24, _tmp_7);
        final int _tmp_8 = value.isSkipLogin() ? 1 : 0;
        stmt.bindLong(25, _tmp_8);
        final int _tmp_9 = value.isContinueWatching() ? 1 : 0;
        stmt.bindLong(26, _tmp_9);
        if (value.getStripePublicKey() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getStripePublicKey());
        }
        if (value.getPlayerLoadingImage() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getPlayerLoadingImage());
        }
        // useSplashScreenVideo, showShopButtonInVods and sendMail come from primitive getters and
        // are always bound. sendMail is the column that sendEmailAfterRegister() reads back.
        final int _tmp_10 = value.isUseSplashScreenVideo() ? 1 : 0;
        stmt.bindLong(29, _tmp_10);
        final int _tmp_11 = value.isShowShopButtonInVods() ? 1 : 0;
        stmt.bindLong(30, _tmp_11);
        final int _tmp_12 = value.isSendMail() ? 1 : 0;
        stmt.bindLong(31, _tmp_12);
        if (value.getSplashScreenVideo() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getSplashScreenVideo());
        }
        if (value.getSplashScreenPortraitVideo() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getSplashScreenPortraitVideo());
        }
        final int _tmp_13 = value.isLinkLineupWithAppLayout() ? 1 : 0;
        stmt.bindLong(34, _tmp_13);
        // hostName is a list stored as one string through Converters.fromStringList. sports, at
        // index 53, goes through the same converter, so both columns share one text format.
        final String _tmp_14 = Converters.fromStringList(value.getHostName());
        if (_tmp_14 == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, _tmp_14);
        }
        final int _tmp_15 = value.isStartWithContentFromContinueWatching() ? 1 : 0;
        stmt.bindLong(36, _tmp_15);
        // The floating-player content object is serialized by Converters.fromFeaturedContent. A
        // null return is stored as NULL, and on read it becomes whatever toFeaturedContent returns
        // for null text.
        final String _tmp_16 = Converters.fromFeaturedContent(value.getContentForFloatingPlayer());
        if (_tmp_16 == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, _tmp_16);
        }
        // showInsideAdsInFullScreen and hasLeftNavigationDrawer, just below, are both nullable
        // Booleans and keep NULL separate from false in the table.
        final Integer _tmp_17 = value.getShowInsideAdsInFullScreen() == null ? null : (value.getShowInsideAdsInFullScreen() ? 1 : 0);
        if (_tmp_17 == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindLong(38, _tmp_17);
        }
        final Integer _tmp_18 = value.getHasLeftNavigationDrawer() == null ? null : (value.getHasLeftNavigationDrawer() ? 1 : 0);
        if (_tmp_18 == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindLong(39, _tmp_18);
        }
        if (value.getBackgroundImage() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getBackgroundImage());
        }
        final int _tmp_19 = value.getShowSocialLogins() ? 1 : 0;
        stmt.bindLong(41, _tmp_19);
        final int _tmp_20 = value.isRedirectToProfileScreenAfterLogin() ? 1 : 0;
        stmt.bindLong(42, _tmp_20);
        final int _tmp_21 = value.isHasAccountProfiles() ? 1 : 0;
        stmt.bindLong(43, _tmp_21);
        // preRollVideo is plain nullable text. Index 44 must stay directly after
        // hasAccountProfiles at 43 to match the column list.
        if (value.getPreRollVideo() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getPreRollVideo());
        }
        // disableGeoLocation is always written as 0 or 1. isGeoLocationDisabled() therefore sees
        // false both for a stored 0 and for an empty table.
        final int _tmp_22 = value.isDisableGeoLocation() ? 1 : 0;
        stmt.bindLong(45, _tmp_22);
        if (value.getDescription_url() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.getDescription_url());
        }
        // The selfie-ads message list is serialized through
        // Converters.fromSelfieAdsMessageInfosList into column 47. Its reader is
        // toSelfieAdsMessageInfosList.
        final String _tmp_23 = Converters.fromSelfieAdsMessageInfosList(value.getSelfieAdsMessageInfos());
        if (_tmp_23 == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, _tmp_23);
        }
        if (value.getAppButtonsColor() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.getAppButtonsColor());
        }
        if (value.getAppButtonsTextColor() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.getAppButtonsTextColor());
        }
        final int _tmp_24 = value.isBlockScreenRecording() ? 1 : 0;
        stmt.bindLong(50, _tmp_24);
        if (value.getCountry() == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, value.getCountry());
        }
        final int _tmp_25 = value.isEnablePaypalOption() ? 1 : 0;
        stmt.bindLong(52, _tmp_25);
        // sports uses the same list-to-string converter as hostName, so any change to the
        // fromStringList format affects both columns.
        final String _tmp_26 = Converters.fromStringList(value.getSports());
        if (_tmp_26 == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindString(53, _tmp_26);
        }
        if (value.getSubscribersButtonColor() == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, value.getSubscribersButtonColor());
        }
        final int _tmp_27 = value.isRestrictUserRegistrationFromAppNew() ? 1 : 0;
        stmt.bindLong(55, _tmp_27);
        if (value.getPrivacyURL() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, value.getPrivacyURL());
        }
        if (value.getTermsOfUseURL() == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, value.getTermsOfUseURL());
        }
        final int _tmp_28 = value.isHasLoginIntro() ? 1 : 0;
        stmt.bindLong(58, _tmp_28);
        // loginIntroDetails is stored with Converters.fromPlansIntroDetailsDTO and read back with
        // toPlansIntroDetailsDTO. The converter pair, not the column name, sets the format.
        final String _tmp_29 = Converters.fromPlansIntroDetailsDTO(value.getLoginIntroDetails());
        if (_tmp_29 == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindString(59, _tmp_29);
        }
        if (value.getBannerUnitId() == null) {
          stmt.bindNull(60);
        } else {
          stmt.bindString(60, value.getBannerUnitId());
        }
        if (value.getInterstitalUnitId() == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindString(61, value.getInterstitalUnitId());
        }
        if (value.getBannerUnitId300x250() == null) {
          stmt.bindNull(62);
        } else {
          stmt.bindString(62, value.getBannerUnitId300x250());
        }
        if (value.getBrightcovePlayerPolicyKey() == null) {
          stmt.bindNull(63);
        } else {
          stmt.bindString(63, value.getBrightcovePlayerPolicyKey());
        }
        final int _tmp_30 = value.isDescriptionOnTheSide() ? 1 : 0;
        stmt.bindLong(64, _tmp_30);
        final int _tmp_31 = value.isShowPlansScreenAfterRegister() ? 1 : 0;
        stmt.bindLong(65, _tmp_31);
        // imageCompressParameters is nullable text at index 66, which getImgCompressParams() later
        // returns unchanged.
        if (value.getImageCompressParameters() == null) {
          stmt.bindNull(66);
        } else {
          stmt.bindString(66, value.getImageCompressParameters());
        }
        final int _tmp_32 = value.isShowRedeemCodeButtonAndroid() ? 1 : 0;
        stmt.bindLong(67, _tmp_32);
        final int _tmp_33 = value.isEnableMicrosoftDynamics() ? 1 : 0;
        stmt.bindLong(68, _tmp_33);
        final int _tmp_34 = value.isHasAdvertisement() ? 1 : 0;
        stmt.bindLong(69, _tmp_34);
        // screenType, at index 70, is the column that getRegisterScreenType() reads. epgType, at
        // 72, backs getEpgType().
        if (value.getScreenType() == null) {
          stmt.bindNull(70);
        } else {
          stmt.bindString(70, value.getScreenType());
        }
        final int _tmp_35 = value.isSendConfirmMail() ? 1 : 0;
        stmt.bindLong(71, _tmp_35);
        if (value.getEpgType() == null) {
          stmt.bindNull(72);
        } else {
          stmt.bindString(72, value.getEpgType());
        }
        final int _tmp_36 = value.isAskStillWatching() ? 1 : 0;
        stmt.bindLong(73, _tmp_36);
        // The two counters are primitive ints widened to long by bindLong and read back with
        // getInt. A value written here round-trips unchanged, for example 90 minutes stays 90.
        stmt.bindLong(74, value.getAskStillWatchingAfterMinutes());
        stmt.bindLong(75, value.getAskStillWatchingAfterEpisodes());
      }
    };
    // The DELETE has no WHERE clause, so every row of basicReseller is removed, not only the one
    // row the readers look at.
    this.__preparedStmtOfDeleteBasicReseller = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM basicReseller";
        return _query;
      }
    };
  }

  /**
   * Returns a cold Completable, so nothing is written until it is subscribed. Each subscription
   * runs the insert again in its own transaction, and failures reach the subscriber's onError.
   */
  @Override
  public Completable insertBasicReseller(final BasicResellerDTO basicResellerDTO) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The transaction makes the single insert atomic. It also makes Room notify table
        // observers, such as the Flowable, only after the change is committed.
        __db.beginTransaction();
        try {
          // If the adapter throws while binding or executing, setTransactionSuccessful is skipped.
          // endTransaction in finally then rolls the insert back, and the exception propagates out
          // of the Completable.
          __insertionAdapterOfBasicResellerDTO.insert(basicResellerDTO);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Like the insert, this is a deferred Completable. The table is emptied only when it is
   * subscribed, and it is emptied again on each new subscription.
   */
  @Override
  public Completable deleteBasicReseller() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The statement is acquired before the transaction starts, so the finally block can return
        // it whether the delete succeeds or throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBasicReseller.acquire();
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows removed, but that count is discarded.
          // An empty table completes normally.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          // endTransaction commits or rolls back first. Only then is the statement released for
          // reuse, so a later caller cannot take it while this one is still using it.
          __db.endTransaction();
          __preparedStmtOfDeleteBasicReseller.release(_stmt);
        }
      }
    });
  }

  /**
   * Emits the first row as a DTO and then re-emits after each committed change to basicReseller.
   * Because the callable runs through RxJava's Maybe.fromCallable inside RxRoom, a null result is
   * treated as empty. An empty table or a delete then produces no emission, not a null item.
   */
  @Override
  public Flowable<BasicResellerDTO> getBasicResellerAsync() {
    // LIMIT 1 without ORDER BY gives whichever row SQLite returns first if the table holds
    // several. The readers assume a single configuration row.
    final String _sql = "SELECT * FROM basicReseller LIMIT 1";
    // The query object is acquired once here and reused by every re-run of the callable. That is
    // why it is released in finalize and not after each query, unlike the blocking methods.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false argument means the query does not run inside a transaction. The string array names
    // the tables whose changes trigger a re-query, so only writes to basicReseller wake this
    // stream.
    return RxRoom.createFlowable(__db, false, new String[]{"basicReseller"}, new Callable<BasicResellerDTO>() {
      @Override
      public BasicResellerDTO call() throws Exception {
        // The false flag asks DBUtil not to copy the cursor into memory first, and null means
        // there is no cancellation signal. The callable reads the live cursor directly.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name instead of assumed position, so SELECT * keeps working
          // if the physical column order differs. A missing column throws here before any field is
          // set.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          final int _cursorIndexOfSplashScreenImage = CursorUtil.getColumnIndexOrThrow(_cursor, "splashScreenImage");
          final int _cursorIndexOfSplashScreenPortraitImage = CursorUtil.getColumnIndexOrThrow(_cursor, "splashScreenPortraitImage");
          final int _cursorIndexOfOttAppUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ottAppUrl");
          final int _cursorIndexOfOttAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ottAppVersion");
          final int _cursorIndexOfOttAppPackage = CursorUtil.getColumnIndexOrThrow(_cursor, "ottAppPackage");
          final int _cursorIndexOfOttAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "ottAppName");
          final int _cursorIndexOfOttAppMD5Hash = CursorUtil.getColumnIndexOrThrow(_cursor, "ottAppMD5Hash");
          final int _cursorIndexOfDefaultLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultLanguage");
          final int _cursorIndexOfFreePackagesPlans = CursorUtil.getColumnIndexOrThrow(_cursor, "freePackagesPlans");
          final int _cursorIndexOfAdditionalLanguages = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalLanguages");
          final int _cursorIndexOfYoutubePlaylistId = CursorUtil.getColumnIndexOrThrow(_cursor, "youtubePlaylistId");
          final int _cursorIndexOfWebURL = CursorUtil.getColumnIndexOrThrow(_cursor, "webURL");
          final int _cursorIndexOfRestrictUserRegistrationFromApp = CursorUtil.getColumnIndexOrThrow(_cursor, "restrictUserRegistrationFromApp");
          final int _cursorIndexOfRestrictUserRegistrationFromAppSTB = CursorUtil.getColumnIndexOrThrow(_cursor, "restrictUserRegistrationFromAppSTB");
          final int _cursorIndexOfAutoSignIn = CursorUtil.getColumnIndexOrThrow(_cursor, "autoSignIn");
          final int _cursorIndexOfAutoSignInUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "autoSignInUsername");
          final int _cursorIndexOfAutoSignInPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "autoSignInPassword");
          final int _cursorIndexOfAllowInfinityLoop = CursorUtil.getColumnIndexOrThrow(_cursor, "allowInfinityLoop");
          final int _cursorIndexOfPlayStoreLink = CursorUtil.getColumnIndexOrThrow(_cursor, "playStoreLink");
          final int _cursorIndexOfAppStoreLink = CursorUtil.getColumnIndexOrThrow(_cursor, "appStoreLink");
          final int _cursorIndexOfShowBannerAds = CursorUtil.getColumnIndexOrThrow(_cursor, "showBannerAds");
          final int _cursorIndexOfSkipLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "skipLogin");
          final int _cursorIndexOfContinueWatching = CursorUtil.getColumnIndexOrThrow(_cursor, "continueWatching");
          final int _cursorIndexOfStripePublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "stripePublicKey");
          final int _cursorIndexOfPlayerLoadingImage = CursorUtil.getColumnIndexOrThrow(_cursor, "playerLoadingImage");
          final int _cursorIndexOfUseSplashScreenVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "useSplashScreenVideo");
          final int _cursorIndexOfShowShopButtonInVods = CursorUtil.getColumnIndexOrThrow(_cursor, "showShopButtonInVods");
          final int _cursorIndexOfSendMail = CursorUtil.getColumnIndexOrThrow(_cursor, "sendMail");
          final int _cursorIndexOfSplashScreenVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "splashScreenVideo");
          final int _cursorIndexOfSplashScreenPortraitVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "splashScreenPortraitVideo");
          final int _cursorIndexOfLinkLineupWithAppLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "linkLineupWithAppLayout");
          final int _cursorIndexOfHostName = CursorUtil.getColumnIndexOrThrow(_cursor, "hostName");
          final int _cursorIndexOfStartWithContentFromContinueWatching = CursorUtil.getColumnIndexOrThrow(_cursor, "startWithContentFromContinueWatching");
          final int _cursorIndexOfContentForFloatingPlayer = CursorUtil.getColumnIndexOrThrow(_cursor, "contentForFloatingPlayer");
          final int _cursorIndexOfShowInsideAdsInFullScreen = CursorUtil.getColumnIndexOrThrow(_cursor, "showInsideAdsInFullScreen");
          final int _cursorIndexOfHasLeftNavigationDrawer = CursorUtil.getColumnIndexOrThrow(_cursor, "hasLeftNavigationDrawer");
          final int _cursorIndexOfBackgroundImage = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundImage");
          final int _cursorIndexOfShowSocialLogins = CursorUtil.getColumnIndexOrThrow(_cursor, "showSocialLogins");
          final int _cursorIndexOfRedirectToProfileScreenAfterLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "redirectToProfileScreenAfterLogin");
          final int _cursorIndexOfHasAccountProfiles = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAccountProfiles");
          final int _cursorIndexOfPreRollVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "preRollVideo");
          final int _cursorIndexOfDisableGeoLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "disableGeoLocation");
          final int _cursorIndexOfDescriptionUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "description_url");
          final int _cursorIndexOfSelfieAdsMessageInfos = CursorUtil.getColumnIndexOrThrow(_cursor, "selfieAdsMessageInfos");
          final int _cursorIndexOfAppButtonsColor = CursorUtil.getColumnIndexOrThrow(_cursor, "appButtonsColor");
          final int _cursorIndexOfAppButtonsTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "appButtonsTextColor");
          final int _cursorIndexOfBlockScreenRecording = CursorUtil.getColumnIndexOrThrow(_cursor, "blockScreenRecording");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfEnablePaypalOption = CursorUtil.getColumnIndexOrThrow(_cursor, "enablePaypalOption");
          final int _cursorIndexOfSports = CursorUtil.getColumnIndexOrThrow(_cursor, "sports");
          final int _cursorIndexOfSubscribersButtonColor = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribersButtonColor");
          final int _cursorIndexOfRestrictUserRegistrationFromAppNew = CursorUtil.getColumnIndexOrThrow(_cursor, "restrictUserRegistrationFromAppNew");
          final int _cursorIndexOfPrivacyURL = CursorUtil.getColumnIndexOrThrow(_cursor, "privacyURL");
          final int _cursorIndexOfTermsOfUseURL = CursorUtil.getColumnIndexOrThrow(_cursor, "termsOfUseURL");
          final int _cursorIndexOfHasLoginIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "hasLoginIntro");
          final int _cursorIndexOfLoginIntroDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "loginIntroDetails");
          final int _cursorIndexOfBannerUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerUnitId");
          final int _cursorIndexOfInterstitalUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "interstitalUnitId");
          final int _cursorIndexOfBannerUnitId300x250 = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerUnitId300x250");
          final int _cursorIndexOfBrightcovePlayerPolicyKey = CursorUtil.getColumnIndexOrThrow(_cursor, "brightcovePlayerPolicyKey");
          final int _cursorIndexOfDescriptionOnTheSide = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionOnTheSide");
          final int _cursorIndexOfShowPlansScreenAfterRegister = CursorUtil.getColumnIndexOrThrow(_cursor, "showPlansScreenAfterRegister");
          final int _cursorIndexOfImageCompressParameters = CursorUtil.getColumnIndexOrThrow(_cursor, "imageCompressParameters");
          final int _cursorIndexOfShowRedeemCodeButtonAndroid = CursorUtil.getColumnIndexOrThrow(_cursor, "showRedeemCodeButtonAndroid");
          final int _cursorIndexOfEnableMicrosoftDynamics = CursorUtil.getColumnIndexOrThrow(_cursor, "enableMicrosoftDynamics");
          final int _cursorIndexOfHasAdvertisement = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAdvertisement");
          final int _cursorIndexOfScreenType = CursorUtil.getColumnIndexOrThrow(_cursor, "screenType");
          final int _cursorIndexOfSendConfirmMail = CursorUtil.getColumnIndexOrThrow(_cursor, "sendConfirmMail");
          final int _cursorIndexOfEpgType = CursorUtil.getColumnIndexOrThrow(_cursor, "epgType");
          final int _cursorIndexOfAskStillWatching = CursorUtil.getColumnIndexOrThrow(_cursor, "askStillWatching");
          final int _cursorIndexOfAskStillWatchingAfterMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "askStillWatchingAfterMinutes");
          final int _cursorIndexOfAskStillWatchingAfterEpisodes = CursorUtil.getColumnIndexOrThrow(_cursor, "askStillWatchingAfterEpisodes");
          final BasicResellerDTO _result;
          // moveToFirst is false only when the query returned no rows. In that case no DTO is
          // built and the callable yields null.
          if(_cursor.moveToFirst()) {
            _result = new BasicResellerDTO();
            _result.setId(_cursor.getString(_cursorIndexOfId));
            _result.setCurrency(_cursor.getString(_cursorIndexOfCurrency));
            _result.setLogo(_cursor.getString(_cursorIndexOfLogo));
            _result.setSplashScreenImage(_cursor.getString(_cursorIndexOfSplashScreenImage));
            _result.setSplashScreenPortraitImage(_cursor.getString(_cursorIndexOfSplashScreenPortraitImage));
            _result.setOttAppUrl(_cursor.getString(_cursorIndexOfOttAppUrl));
            // The isNull check keeps a missing version as null. Without it the column would be
            // read through getDouble and turned into a number.
            if (_cursor.isNull(_cursorIndexOfOttAppVersion)) {
              _result.setOttAppVersion(null);
            } else {
              _result.setOttAppVersion(_cursor.getDouble(_cursorIndexOfOttAppVersion));
            }
            _result.setOttAppPackage(_cursor.getString(_cursorIndexOfOttAppPackage));
            _result.setOttAppName(_cursor.getString(_cursorIndexOfOttAppName));
            _result.setOttAppMD5Hash(_cursor.getString(_cursorIndexOfOttAppMD5Hash));
            // The language text is passed to Converters.toLanguage as is, including null for a
            // NULL column. How null maps is up to the converter.
            _result.setDefaultLanguage(Converters.toLanguage(_cursor.getString(_cursorIndexOfDefaultLanguage)));
            final Boolean _tmpFreePackagesPlans;
            final Integer _tmp;
            // Reverses the three-state boolean mapping. NULL becomes null, 0 becomes false, and
            // any other integer becomes true, so a stored 2 would also read as true.
            if (_cursor.isNull(_cursorIndexOfFreePackagesPlans)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfFreePackagesPlans);
            }
            _tmpFreePackagesPlans = _tmp == null ? null : _tmp != 0;
            _result.setFreePackagesPlans(_tmpFreePackagesPlans);
            _result.setAdditionalLanguages(Converters.toLanguageList(_cursor.getString(_cursorIndexOfAdditionalLanguages)));
            _result.setYoutubePlaylistId(_cursor.getString(_cursorIndexOfYoutubePlaylistId));
            _result.setWebURL(_cursor.getString(_cursorIndexOfWebURL));
            final boolean _tmpRestrictUserRegistrationFromApp;
            final int _tmp_1;
            // Primitive flags have no isNull branch. A NULL here goes through getInt, which for
            // SQLite cursors gives 0, so it reads as false.
            _tmp_1 = _cursor.getInt(_cursorIndexOfRestrictUserRegistrationFromApp);
            _tmpRestrictUserRegistrationFromApp = _tmp_1 != 0;
            _result.setRestrictUserRegistrationFromApp(_tmpRestrictUserRegistrationFromApp);
            final boolean _tmpRestrictUserRegistrationFromAppSTB;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfRestrictUserRegistrationFromAppSTB);
            _tmpRestrictUserRegistrationFromAppSTB = _tmp_2 != 0;
            _result.setRestrictUserRegistrationFromAppSTB(_tmpRestrictUserRegistrationFromAppSTB);
            final boolean _tmpAutoSignIn;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfAutoSignIn);
            _tmpAutoSignIn = _tmp_3 != 0;
            _result.setAutoSignIn(_tmpAutoSignIn);
            _result.setAutoSignInUsername(_cursor.getString(_cursorIndexOfAutoSignInUsername));
            _result.setAutoSignInPassword(_cursor.getString(_cursorIndexOfAutoSignInPassword));
            final Boolean _tmpAllowInfinityLoop;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfAllowInfinityLoop)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfAllowInfinityLoop);
            }
            _tmpAllowInfinityLoop = _tmp_4 == null ? null : _tmp_4 != 0;
            _result.setAllowInfinityLoop(_tmpAllowInfinityLoop);
            _result.setPlayStoreLink(_cursor.getString(_cursorIndexOfPlayStoreLink));
            _result.setAppStoreLink(_cursor.getString(_cursorIndexOfAppStoreLink));
            final boolean _tmpShowBannerAds;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfShowBannerAds);
            _tmpShowBannerAds = _tmp_5 != 0;
            _result.setShowBannerAds(_tmpShowBannerAds);
            final boolean _tmpSkipLogin;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfSkipLogin);
            _tmpSkipLogin = _tmp_6 != 0;
            _result.setSkipLogin(_tmpSkipLogin);
            final boolean _tmpContinueWatching;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfContinueWatching);
            _tmpContinueWatching = _tmp_7 != 0;
            _result.setContinueWatching(_tmpContinueWatching);
            _result.setStripePublicKey(_cursor.getString(_cursorIndexOfStripePublicKey));
            _result.setPlayerLoadingImage(_cursor.getString(_cursorIndexOfPlayerLoadingImage));
            final boolean _tmpUseSplashScreenVideo;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfUseSplashScreenVideo);
            _tmpUseSplashScreenVideo = _tmp_8 != 0;
            _result.setUseSplashScreenVideo(_tmpUseSplashScreenVideo);
            final boolean _tmpShowShopButtonInVods;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfShowShopButtonInVods);
            _tmpShowShopButtonInVods = _tmp_9 != 0;
            _result.setShowShopButtonInVods(_tmpShowShopButtonInVods);
            final boolean _tmpSendMail;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfSendMail);
            _tmpSendMail = _tmp_10 != 0;
            _result.setSendMail(_tmpSendMail);
            _result.setSplashScreenVideo(_cursor.getString(_cursorIndexOfSplashScreenVideo));
            _result.setSplashScreenPortraitVideo(_cursor.getString(_cursorIndexOfSplashScreenPortraitVideo));
            final boolean _tmpLinkLineupWithAppLayout;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfLinkLineupWithAppLayout);
            _tmpLinkLineupWithAppLayout = _tmp_11 != 0;
            _result.setLinkLineupWithAppLayout(_tmpLinkLineupWithAppLayout);
            // hostName and, further down, sports are rebuilt from text by Converters.toStringList,
            // the inverse of the fromStringList call used when binding.
            _result.setHostName(Converters.toStringList(_cursor.getString(_cursorIndexOfHostName)));
            final boolean _tmpStartWithContentFromContinueWatching;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfStartWithContentFromContinueWatching);
            _tmpStartWithContentFromContinueWatching = _tmp_12 != 0;
            _result.setStartWithContentFromContinueWatching(_tmpStartWithContentFromContinueWatching);
            // The floating-player content is rebuilt from its stored text by
            // Converters.toFeaturedContent before it is set on the DTO.
            _result.setContentForFloatingPlayer(Converters.toFeaturedContent(_cursor.getString(_cursorIndexOfContentForFloatingPlayer)));
            final Boolean _tmpShowInsideAdsInFullScreen;
            final Integer _tmp_13;
            if (_cursor.isNull(_cursorIndexOfShowInsideAdsInFullScreen)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(_cursorIndexOfShowInsideAdsInFullScreen);
            }
            _tmpShowInsideAdsInFullScreen = _tmp_13 == null ? null : _tmp_13 != 0;
            _result.setShowInsideAdsInFullScreen(_tmpShowInsideAdsInFullScreen);
            final Boolean _tmpHasLeftNavigationDrawer;
            final Integer _tmp_14;
            if (_cursor.isNull(_cursorIndexOfHasLeftNavigationDrawer)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getInt(_cursorIndexOfHasLeftNavigationDrawer);
            }
            _tmpHasLeftNavigationDrawer = _tmp_14 == null ? null : _tmp_14 != 0;
            _result.setHasLeftNavigationDrawer(_tmpHasLeftNavigationDrawer);
            _result.setBackgroundImage(_cursor.getString(_cursorIndexOfBackgroundImage));
            final boolean _tmpShowSocialLogins;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfShowSocialLogins);
            _tmpShowSocialLogins = _tmp_15 != 0;
            _result.setShowSocialLogins(_tmpShowSocialLogins);
            final boolean _tmpRedirectToProfileScreenAfterLogin;
            final int _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfRedirectToProfileScreenAfterLogin);
            _tmpRedirectToProfileScreenAfterLogin = _tmp_16 != 0;
            _result.setRedirectToProfileScreenAfterLogin(_tmpRedirectToProfileScreenAfterLogin);
            final boolean _tmpHasAccountProfiles;
            final int _tmp_17;
            _tmp_17 = _cursor.getInt(_cursorIndexOfHasAccountProfiles);
            _tmpHasAccountProfiles = _tmp_17 != 0;
            _result.setHasAccountProfiles(_tmpHasAccountProfiles);
            _result.setPreRollVideo(_cursor.getString(_cursorIndexOfPreRollVideo));
            final boolean _tmpDisableGeoLocation;
            final int _tmp_18;
            _tmp_18 = _cursor.getInt(_cursorIndexOfDisableGeoLocation);
            _tmpDisableGeoLocation = _tmp_18 != 0;
            _result.setDisableGeoLocation(_tmpDisableGeoLocation);
            _result.setDescription_url(_cursor.getString(_cursorIndexOfDescriptionUrl));
            // The selfie-ads list is restored from column 47's text. Any text that
            // toSelfieAdsMessageInfosList cannot parse fails here, inside the callable, and the
            // Flowable then reports an error.
            _result.setSelfieAdsMessageInfos(Converters.toSelfieAdsMessageInfosList(_cursor.getString(_cursorIndexOfSelfieAdsMessageInfos)));
            _result.setAppButtonsColor(_cursor.getString(_cursorIndexOfAppButtonsColor));
            _result.setAppButtonsTextColor(_cursor.getString(_cursorIndexOfAppButtonsTextColor));
            final boolean _tmpBlockScreenRecording;
            final int _tmp_19;
            _tmp_19 = _cursor.getInt(_cursorIndexOfBlockScreenRecording);
            _tmpBlockScreenRecording = _tmp_19 != 0;
            _result.setBlockScreenRecording(_tmpBlockScreenRecording);
            _result.setCountry(_cursor.getString(_cursorIndexOfCountry));
            final boolean _tmpEnablePaypalOption;
            final int _tmp_20;
            _tmp_20 = _cursor.getInt(_cursorIndexOfEnablePaypalOption);
            _tmpEnablePaypalOption = _tmp_20 != 0;
            _result.setEnablePaypalOption(_tmpEnablePaypalOption);
            _result.setSports(Converters.toStringList(_cursor.getString(_cursorIndexOfSports)));
            _result.setSubscribersButtonColor(_cursor.getString(_cursorIndexOfSubscribersButtonColor));
            final boolean _tmpRestrictUserRegistrationFromAppNew;
            final int _tmp_21;
            _tmp_21 = _cursor.getInt(_cursorIndexOfRestrictUserRegistrationFromAppNew);
            _tmpRestrictUserRegistrationFromAppNew = _tmp_21 != 0;
            _result.setRestrictUserRegistrationFromAppNew(_tmpRestrictUserRegistrationFromAppNew);
            _result.setPrivacyURL(_cursor.getString(_cursorIndexOfPrivacyURL));
            _result.setTermsOfUseURL(_cursor.getString(_cursorIndexOfTermsOfUseURL));
            final boolean _tmpHasLoginIntro;
            final int _tmp_22;
            _tmp_22 = _cursor.getInt(_cursorIndexOfHasLoginIntro);
            _tmpHasLoginIntro = _tmp_22 != 0;
            _result.setHasLoginIntro(_tmpHasLoginIntro);
            // loginIntroDetails is rebuilt through toPlansIntroDetailsDTO, paired with the
            // fromPlansIntroDetailsDTO call in bind().
            _result.setLoginIntroDetails(Converters.toPlansIntroDetailsDTO(_cursor.getString(_cursorIndexOfLoginIntroDetails)));
            _result.setBannerUnitId(_cursor.getString(_cursorIndexOfBannerUnitId));
            _result.setInterstitalUnitId(_cursor.getString(_cursorIndexOfInterstitalUnitId));
            _result.setBannerUnitId300x250(_cursor.getString(_cursorIndexOfBannerUnitId300x250));
            _result.setBrightcovePlayerPolicyKey(_cursor.getString(_cursorIndexOfBrightcovePlayerPolicyKey));
            final boolean _tmpDescriptionOnTheSide;
            final int _tmp_23;
            _tmp_23 = _cursor.getInt(_cursorIndexOfDescriptionOnTheSide);
            _tmpDescriptionOnTheSide = _tmp_23 != 0;
            _result.setDescriptionOnTheSide(_tmpDescriptionOnTheSide);
            final boolean _tmpShowPlansScreenAfterRegister;
            final int _tmp_24;
            _tmp_24 = _cursor.getInt(_cursorIndexOfShowPlansScreenAfterRegister);
            _tmpShowPlansScreenAfterRegister = _tmp_24 != 0;
            _result.setShowPlansScreenAfterRegister(_tmpShowPlansScreenAfterRegister);
            _result.setImageCompressParameters(_cursor.getString(_cursorIndexOfImageCompressParameters));
            final boolean _tmpShowRedeemCodeButtonAndroid;
            final int _tmp_25;
            _tmp_25 = _cursor.getInt(_cursorIndexOfShowRedeemCodeButtonAndroid);
            _tmpShowRedeemCodeButtonAndroid = _tmp_25 != 0;
            _result.setShowRedeemCodeButtonAndroid(_tmpShowRedeemCodeButtonAndroid);
            final boolean _tmpEnableMicrosoftDynamics;
            final int _tmp_26;
            _tmp_26 = _cursor.getInt(_cursorIndexOfEnableMicrosoftDynamics);
            _tmpEnableMicrosoftDynamics = _tmp_26 != 0;
            _result.setEnableMicrosoftDynamics(_tmpEnableMicrosoftDynamics);
            final boolean _tmpHasAdvertisement;
            final int _tmp_27;
            _tmp_27 = _cursor.getInt(_cursorIndexOfHasAdvertisement);
            _tmpHasAdvertisement = _tmp_27 != 0;
            _result.setHasAdvertisement(_tmpHasAdvertisement);
            _result.setScreenType(_cursor.getString(_cursorIndexOfScreenType));
            final boolean _tmpSendConfirmMail;
            final int _tmp_28;
            _tmp_28 = _cursor.getInt(_cursorIndexOfSendConfirmMail);
            _tmpSendConfirmMail = _tmp_28 != 0;
            _result.setSendConfirmMail(_tmpSendConfirmMail);
            _result.setEpgType(_cursor.getString(_cursorIndexOfEpgType));
            final boolean _tmpAskStillWatching;
            final int _tmp_29;
            _tmp_29 = _cursor.getInt(_cursorIndexOfAskStillWatching);
            _tmpAskStillWatching = _tmp_29 != 0;
            _result.setAskStillWatching(_tmpAskStillWatching);
            final int _tmpAskStillWatchingAfterMinutes;
            // The two askStillWatching counters are read as plain ints with no null handling, so a
            // NULL column would read as 0.
            _tmpAskStillWatchingAfterMinutes = _cursor.getInt(_cursorIndexOfAskStillWatchingAfterMinutes);
            _result.setAskStillWatchingAfterMinutes(_tmpAskStillWatchingAfterMinutes);
            final int _tmpAskStillWatchingAfterEpisodes;
            _tmpAskStillWatchingAfterEpisodes = _cursor.getInt(_cursorIndexOfAskStillWatchingAfterEpisodes);
            _result.setAskStillWatchingAfterEpisodes(_tmpAskStillWatchingAfterEpisodes);
          } else {
            // Returning null is how the callable signals "no row". The stream wrapper then emits
            // nothing for this round.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed even if a converter throws midway. The shared query object stays
          // open for the next re-run.
          _cursor.close();
        }
      }

      // Releases the reusable query only when the callable object is garbage-collected, because
      // each table change reuses the same statement until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * A blocking version of the Flowable's mapping that returns the first row or null. The column
   * handling must stay identical to the callable above, since both build the same DTO from the
   * same columns.
   */
  @Override
  public BasicResellerDTO getBasicReseller() {
    // Each call acquires its own query object and releases it in finally, so nothing is held
    // between calls.
    final String _sql = "SELECT * FROM basicReseller LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // A Room check that throws if this blocking read is made while a suspending transaction is
    // active on the calling context. Room's query path also rejects main-thread calls unless the
    // database was built to allow them.
    __db.assertNotSuspendingTransaction();
    // Runs the SELECT immediately on the calling thread, without copying the cursor and without a
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The same name-based lookup as in the Flowable. A schema that lacks any of these 75 column
      // names throws IllegalArgumentException here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
      final int _cursorIndexOfSplashScreenImage = CursorUtil.getColumnIndexOrThrow(_cursor, "splashScreenImage");
      final int _cursorIndexOfSplashScreenPortraitImage = CursorUtil.getColumnIndexOrThrow(_cursor, "splashScreenPortraitImage");
      final int _cursorIndexOfOttAppUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ottAppUrl");
      final int _cursorIndexOfOttAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ottAppVersion");
      final int _cursorIndexOfOttAppPackage = CursorUtil.getColumnIndexOrThrow(_cursor, "ottAppPackage");
      final int _cursorIndexOfOttAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "ottAppName");
      final int _cursorIndexOfOttAppMD5Hash = CursorUtil.getColumnIndexOrThrow(_cursor, "ottAppMD5Hash");
      final int _cursorIndexOfDefaultLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultLanguage");
      final int _cursorIndexOfFreePackagesPlans = CursorUtil.getColumnIndexOrThrow(_cursor, "freePackagesPlans");
      final int _cursorIndexOfAdditionalLanguages = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalLanguages");
      final int _cursorIndexOfYoutubePlaylistId = CursorUtil.getColumnIndexOrThrow(_cursor, "youtubePlaylistId");
      final int _cursorIndexOfWebURL = CursorUtil.getColumnIndexOrThrow(_cursor, "webURL");
      final int _cursorIndexOfRestrictUserRegistrationFromApp = CursorUtil.getColumnIndexOrThrow(_cursor, "restrictUserRegistrationFromApp");
      final int _cursorIndexOfRestrictUserRegistrationFromAppSTB = CursorUtil.getColumnIndexOrThrow(_cursor, "restrictUserRegistrationFromAppSTB");
      final int _cursorIndexOfAutoSignIn = CursorUtil.getColumnIndexOrThrow(_cursor, "autoSignIn");
      final int _cursorIndexOfAutoSignInUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "autoSignInUsername");
      final int _cursorIndexOfAutoSignInPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "autoSignInPassword");
      final int _cursorIndexOfAllowInfinityLoop = CursorUtil.getColumnIndexOrThrow(_cursor, "allowInfinityLoop");
      final int _cursorIndexOfPlayStoreLink = CursorUtil.getColumnIndexOrThrow(_cursor, "playStoreLink");
      final int _cursorIndexOfAppStoreLink = CursorUtil.getColumnIndexOrThrow(_cursor, "appStoreLink");
      final int _cursorIndexOfShowBannerAds = CursorUtil.getColumnIndexOrThrow(_cursor, "showBannerAds");
      final int _cursorIndexOfSkipLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "skipLogin");
      final int _cursorIndexOfContinueWatching = CursorUtil.getColumnIndexOrThrow(_cursor, "continueWatching");
      final int _cursorIndexOfStripePublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "stripePublicKey");
      final int _cursorIndexOfPlayerLoadingImage = CursorUtil.getColumnIndexOrThrow(_cursor, "playerLoadingImage");
      final int _cursorIndexOfUseSplashScreenVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "useSplashScreenVideo");
      final int _cursorIndexOfShowShopButtonInVods = CursorUtil.getColumnIndexOrThrow(_cursor, "showShopButtonInVods");
      final int _cursorIndexOfSendMail = CursorUtil.getColumnIndexOrThrow(_cursor, "sendMail");
      final int _cursorIndexOfSplashScreenVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "splashScreenVideo");
      final int _cursorIndexOfSplashScreenPortraitVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "splashScreenPortraitVideo");
      final int _cursorIndexOfLinkLineupWithAppLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "linkLineupWithAppLayout");
      final int _cursorIndexOfHostName = CursorUtil.getColumnIndexOrThrow(_cursor, "hostName");
      final int _cursorIndexOfStartWithContentFromContinueWatching = CursorUtil.getColumnIndexOrThrow(_cursor, "startWithContentFromContinueWatching");
      final int _cursorIndexOfContentForFloatingPlayer = CursorUtil.getColumnIndexOrThrow(_cursor, "contentForFloatingPlayer");
      final int _cursorIndexOfShowInsideAdsInFullScreen = CursorUtil.getColumnIndexOrThrow(_cursor, "showInsideAdsInFullScreen");
      final int _cursorIndexOfHasLeftNavigationDrawer = CursorUtil.getColumnIndexOrThrow(_cursor, "hasLeftNavigationDrawer");
      final int _cursorIndexOfBackgroundImage = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundImage");
      final int _cursorIndexOfShowSocialLogins = CursorUtil.getColumnIndexOrThrow(_cursor, "showSocialLogins");
      final int _cursorIndexOfRedirectToProfileScreenAfterLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "redirectToProfileScreenAfterLogin");
      final int _cursorIndexOfHasAccountProfiles = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAccountProfiles");
      final int _cursorIndexOfPreRollVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "preRollVideo");
      final int _cursorIndexOfDisableGeoLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "disableGeoLocation");
      final int _cursorIndexOfDescriptionUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "description_url");
      final int _cursorIndexOfSelfieAdsMessageInfos = CursorUtil.getColumnIndexOrThrow(_cursor, "selfieAdsMessageInfos");
      final int _cursorIndexOfAppButtonsColor = CursorUtil.getColumnIndexOrThrow(_cursor, "appButtonsColor");
      final int _cursorIndexOfAppButtonsTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "appButtonsTextColor");
      final int _cursorIndexOfBlockScreenRecording = CursorUtil.getColumnIndexOrThrow(_cursor, "blockScreenRecording");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfEnablePaypalOption = CursorUtil.getColumnIndexOrThrow(_cursor, "enablePaypalOption");
      final int _cursorIndexOfSports = CursorUtil.getColumnIndexOrThrow(_cursor, "sports");
      final int _cursorIndexOfSubscribersButtonColor = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribersButtonColor");
      final int _cursorIndexOfRestrictUserRegistrationFromAppNew = CursorUtil.getColumnIndexOrThrow(_cursor, "restrictUserRegistrationFromAppNew");
      final int _cursorIndexOfPrivacyURL = CursorUtil.getColumnIndexOrThrow(_cursor, "privacyURL");
      final int _cursorIndexOfTermsOfUseURL = CursorUtil.getColumnIndexOrThrow(_cursor, "termsOfUseURL");
      final int _cursorIndexOfHasLoginIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "hasLoginIntro");
      final int _cursorIndexOfLoginIntroDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "loginIntroDetails");
      final int _cursorIndexOfBannerUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerUnitId");
      final int _cursorIndexOfInterstitalUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "interstitalUnitId");
      final int _cursorIndexOfBannerUnitId300x250 = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerUnitId300x250");
      final int _cursorIndexOfBrightcovePlayerPolicyKey = CursorUtil.getColumnIndexOrThrow(_cursor, "brightcovePlayerPolicyKey");
      final int _cursorIndexOfDescriptionOnTheSide = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionOnTheSide");
      final int _cursorIndexOfShowPlansScreenAfterRegister = CursorUtil.getColumnIndexOrThrow(_cursor, "showPlansScreenAfterRegister");
      final int _cursorIndexOfImageCompressParameters = CursorUtil.getColumnIndexOrThrow(_cursor, "imageCompressParameters");
      final int _cursorIndexOfShowRedeemCodeButtonAndroid = CursorUtil.getColumnIndexOrThrow(_cursor, "showRedeemCodeButtonAndroid");
      final int _cursorIndexOfEnableMicrosoftDynamics = CursorUtil.getColumnIndexOrThrow(_cursor, "enableMicrosoftDynamics");
      final int _cursorIndexOfHasAdvertisement = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAdvertisement");
      final int _cursorIndexOfScreenType = CursorUtil.getColumnIndexOrThrow(_cursor, "screenType");
      final int _cursorIndexOfSendConfirmMail = CursorUtil.getColumnIndexOrThrow(_cursor, "sendConfirmMail");
      final int _cursorIndexOfEpgType = CursorUtil.getColumnIndexOrThrow(_cursor, "epgType");
      final int _cursorIndexOfAskStillWatching = CursorUtil.getColumnIndexOrThrow(_cursor, "askStillWatching");
      final int _cursorIndexOfAskStillWatchingAfterMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "askStillWatchingAfterMinutes");
      final int _cursorIndexOfAskStillWatchingAfterEpisodes = CursorUtil.getColumnIndexOrThrow(_cursor, "askStillWatchingAfterEpisodes");
      final BasicResellerDTO _result;
      // An empty table skips all setters and returns null. Callers of getBasicReseller must handle
      // that case.
      if(_cursor.moveToFirst()) {
        _result = new BasicResellerDTO();
        // getString returns null for NULL columns, so nullable text properties round-trip with no
        // extra checks, unlike the numeric and boolean columns below.
        _result.setId(_cursor.getString(_cursorIndexOfId));
        _result.setCurrency(_cursor.getString(_cursorIndexOfCurrency));
        _result.setLogo(_cursor.getString(_cursorIndexOfLogo));
        _result.setSplashScreenImage(_cursor.getString(_cursorIndexOfSplashScreenImage));
        _result.setSplashScreenPortraitImage(_cursor.getString(_cursorIndexOfSplashScreenPortraitImage));
        _result.setOttAppUrl(_cursor.getString(_cursorIndexOfOttAppUrl));
        // As in the async mapping, the REAL version column is checked for NULL so that a missing
        // version stays null.
        if (_cursor.isNull(_cursorIndexOfOttAppVersion)) {
          _result.setOttAppVersion(null);
        } else {
          _result.setOttAppVersion(_cursor.getDouble(_cursorIndexOfOttAppVersion));
        }
        _result.setOttAppPackage(_cursor.getString(_cursorIndexOfOttAppPackage));
        _result.setOttAppName(_cursor.getString(_cursorIndexOfOttAppName));
        _result.setOttAppMD5Hash(_cursor.getString(_cursorIndexOfOttAppMD5Hash));
        _result.setDefaultLanguage(Converters.toLanguage(_cursor.getString(_cursorIndexOfDefaultLanguage)));
        final Boolean _tmpFreePackagesPlans;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfFreePackagesPlans)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfFreePackagesPlans);
        }
        // A worked case: a stored 1 becomes Boolean.TRUE, a stored 0 becomes Boolean.FALSE, and
        // NULL stays null. This matches what bind() writes for freePackagesPlans.
        _tmpFreePackagesPlans = _tmp == null ? null : _tmp != 0;
        _result.setFreePackagesPlans(_tmpFreePackagesPlans);
        _result.setAdditionalLanguages(Converters.toLanguageList(_cursor.getString(_cursorIndexOfAdditionalLanguages)));
        _result.setYoutubePlaylistId(_cursor.getString(_cursorIndexOfYoutubePlaylistId));
        _result.setWebURL(_cursor.getString(_cursorIndexOfWebURL));
        final boolean _tmpRestrictUserRegistrationFromApp;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfRestrictUserRegistrationFromApp);
        // Any non-zero stored value counts as true here. Only 0, or a NULL read as 0, yields
        // false.
        _tmpRestrictUserRegistrationFromApp = _tmp_1 != 0;
        _result.setRestrictUserRegistrationFromApp(_tmpRestrictUserRegistrationFromApp);
        final boolean _tmpRestrictUserRegistrationFromAppSTB;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfRestrictUserRegistrationFromAppSTB);
        _tmpRestrictUserRegistrationFromAppSTB = _tmp_2 != 0;
        _result.setRestrictUserRegistrationFromAppSTB(_tmpRestrictUserRegistrationFromAppSTB);
        final boolean _tmpAutoSignIn;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfAutoSignIn);
        _tmpAutoSignIn = _tmp_3 != 0;
        _result.setAutoSignIn(_tmpAutoSignIn);
        _result.setAutoSignInUsername(_cursor.getString(_cursorIndexOfAutoSignInUsername));
        _result.setAutoSignInPassword(_cursor.getString(_cursorIndexOfAutoSignInPassword));
        final Boolean _tmpAllowInfinityLoop;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfAllowInfinityLoop)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfAllowInfinityLoop);
        }
        _tmpAllowInfinityLoop = _tmp_4 == null ? null : _tmp_4 != 0;
        _result.setAllowInfinityLoop(_tmpAllowInfinityLoop);
        _result.setPlayStoreLink(_cursor.getString(_cursorIndexOfPlayStoreLink));
        _result.setAppStoreLink(_cursor.getString(_cursorIndexOfAppStoreLink));
        final boolean _tmpShowBannerAds;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfShowBannerAds);
        _tmpShowBannerAds = _tmp_5 != 0;
        _result.setShowBannerAds(_tmpShowBannerAds);
        final boolean _tmpSkipLogin;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfSkipLogin);
        _tmpSkipLogin = _tmp_6 != 0;
        _result.setSkipLogin(_tmpSkipLogin);
        final boolean _tmpContinueWatching;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfContinueWatching);
        _tmpContinueWatching = _tmp_7 != 0;
        _result.setContinueWatching(_tmpContinueWatching);
        _result.setStripePublicKey(_cursor.getString(_cursorIndexOfStripePublicKey));
        _result.setPlayerLoadingImage(_cursor.getString(_cursorIndexOfPlayerLoadingImage));
        final boolean _tmpUseSplashScreenVideo;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfUseSplashScreenVideo);
        _tmpUseSplashScreenVideo = _tmp_8 != 0;
        _result.setUseSplashScreenVideo(_tmpUseSplashScreenVideo);
        final boolean _tmpShowShopButtonInVods;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfShowShopButtonInVods);
        _tmpShowShopButtonInVods = _tmp_9 != 0;
        _result.setShowShopButtonInVods(_tmpShowShopButtonInVods);
        final boolean _tmpSendMail;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfSendMail);
        _tmpSendMail = _tmp_10 != 0;
        _result.setSendMail(_tmpSendMail);
        _result.setSplashScreenVideo(_cursor.getString(_cursorIndexOfSplashScreenVideo));
        _result.setSplashScreenPortraitVideo(_cursor.getString(_cursorIndexOfSplashScreenPortraitVideo));
        final boolean _tmpLinkLineupWithAppLayout;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfLinkLineupWithAppLayout);
        _tmpLinkLineupWithAppLayout = _tmp_11 != 0;
        _result.setLinkLineupWithAppLayout(_tmpLinkLineupWithAppLayout);
        _result.setHostName(Converters.toStringList(_cursor.getString(_cursorIndexOfHostName)));
        final boolean _tmpStartWithContentFromContinueWatching;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfStartWithContentFromContinueWatching);
        _tmpStartWithContentFromContinueWatching = _tmp_12 != 0;
        _result.setStartWithContentFromContinueWatching(_tmpStartWithContentFromContinueWatching);
        _result.setContentForFloatingPlayer(Converters.toFeaturedContent(_cursor.getString(_cursorIndexOfContentForFloatingPlayer)));
        final Boolean _tmpShowInsideAdsInFullScreen;
        final Integer _tmp_13;
        if (_cursor.isNull(_cursorIndexOfShowInsideAdsInFullScreen)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getInt(_cursorIndexOfShowInsideAdsInFullScreen);
        }
        _tmpShowInsideAdsInFullScreen = _tmp_13 == null ? null : _tmp_13 != 0;
        _result.setShowInsideAdsInFullScreen(_tmpShowInsideAdsInFullScreen);
        final Boolean _tmpHasLeftNavigationDrawer;
        final Integer _tmp_14;
        if (_cursor.isNull(_cursorIndexOfHasLeftNavigationDrawer)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getInt(_cursorIndexOfHasLeftNavigationDrawer);
        }
        _tmpHasLeftNavigationDrawer = _tmp_14 == null ? null : _tmp_14 != 0;
        _result.setHasLeftNavigationDrawer(_tmpHasLeftNavigationDrawer);
        _result.setBackgroundImage(_cursor.getString(_cursorIndexOfBackgroundImage));
        final boolean _tmpShowSocialLogins;
        final int _tmp_15;
        _tmp_15 = _cursor.getInt(_cursorIndexOfShowSocialLogins);
        _tmpShowSocialLogins = _tmp_15 != 0;
        _result.setShowSocialLogins(_tmpShowSocialLogins);
        final boolean _tmpRedirectToProfileScreenAfterLogin;
        final int _tmp_16;
        _tmp_16 = _cursor.getInt(_cursorIndexOfRedirectToProfileScreenAfterLogin);
        _tmpRedirectToProfileScreenAfterLogin = _tmp_16 != 0;
        _result.setRedirectToProfileScreenAfterLogin(_tmpRedirectToProfileScreenAfterLogin);
        final boolean _tmpHasAccountProfiles;
        final int _tmp_17;
        _tmp_17 = _cursor.getInt(_cursorIndexOfHasAccountProfiles);
        _tmpHasAccountProfiles = _tmp_17 != 0;
        _result.setHasAccountProfiles(_tmpHasAccountProfiles);
        _result.setPreRollVideo(_cursor.getString(_cursorIndexOfPreRollVideo));
        final boolean _tmpDisableGeoLocation;
        final int _tmp_18;
        _tmp_18 = _cursor.getInt(_cursorIndexOfDisableGeoLocation);
        _tmpDisableGeoLocation = _tmp_18 != 0;
        _result.setDisableGeoLocation(_tmpDisableGeoLocation);
        _result.setDescription_url(_cursor.getString(_cursorIndexOfDescriptionUrl));
        _result.setSelfieAdsMessageInfos(Converters.toSelfieAdsMessageInfosList(_cursor.getString(_cursorIndexOfSelfieAdsMessageInfos)));
        _result.setAppButtonsColor(_cursor.getString(_cursorIndexOfAppButtonsColor));
        _result.setAppButtonsTextColor(_cursor.getString(_cursorIndexOfAppButtonsTextColor));
        final boolean _tmpBlockScreenRecording;
        final int _tmp_19;
        _tmp_19 = _cursor.getInt(_cursorIndexOfBlockScreenRecording);
        _tmpBlockScreenRecording = _tmp_19 != 0;
        _result.setBlockScreenRecording(_tmpBlockScreenRecording);
        _result.setCountry(_cursor.getString(_cursorIndexOfCountry));
        final boolean _tmpEnablePaypalOption;
        final int _tmp_20;
        _tmp_20 = _cursor.getInt(_cursorIndexOfEnablePaypalOption);
        _tmpEnablePaypalOption = _tmp_20 != 0;
        _result.setEnablePaypalOption(_tmpEnablePaypalOption);
        // sports is rebuilt by the same toStringList converter as hostName.
        _result.setSports(Converters.toStringList(_cursor.getString(_cursorIndexOfSports)));
        _result.setSubscribersButtonColor(_cursor.getString(_cursorIndexOfSubscribersButtonColor));
        final boolean _tmpRestrictUserRegistrationFromAppNew;
        final int _tmp_21;
        _tmp_21 = _cursor.getInt(_cursorIndexOfRestrictUserRegistrationFromAppNew);
        _tmpRestrictUserRegistrationFromAppNew = _tmp_21 != 0;
        _result.setRestrictUserRegistrationFromAppNew(_tmpRestrictUserRegistrationFromAppNew);
        _result.setPrivacyURL(_cursor.getString(_cursorIndexOfPrivacyURL));
        _result.setTermsOfUseURL(_cursor.getString(_cursorIndexOfTermsOfUseURL));
        final boolean _tmpHasLoginIntro;
        final int _tmp_22;
        _tmp_22 = _cursor.getInt(_cursorIndexOfHasLoginIntro);
        _tmpHasLoginIntro = _tmp_22 != 0;
        _result.setHasLoginIntro(_tmpHasLoginIntro);
        _result.setLoginIntroDetails(Converters.toPlansIntroDetailsDTO(_cursor.getString(_cursorIndexOfLoginIntroDetails)));
        _result.setBannerUnitId(_cursor.getString(_cursorIndexOfBannerUnitId));
        _result.setInterstitalUnitId(_cursor.getString(_cursorIndexOfInterstitalUnitId));
        _result.setBannerUnitId300x250(_cursor.getString(_cursorIndexOfBannerUnitId300x250));
        _result.setBrightcovePlayerPolicyKey(_cursor.getString(_cursorIndexOfBrightcovePlayerPolicyKey));
        final boolean _tmpDescriptionOnTheSide;
        final int _tmp_23;
        _tmp_23 = _cursor.getInt(_cursorIndexOfDescriptionOnTheSide);
        _tmpDescriptionOnTheSide = _tmp_23 != 0;
        _result.setDescriptionOnTheSide(_tmpDescriptionOnTheSide);
        final boolean _tmpShowPlansScreenAfterRegister;
        final int _tmp_24;
        _tmp_24 = _cursor.getInt(_cursorIndexOfShowPlansScreenAfterRegister);
        _tmpShowPlansScreenAfterRegister = _tmp_24 != 0;
        _result.setShowPlansScreenAfterRegister(_tmpShowPlansScreenAfterRegister);
        _result.setImageCompressParameters(_cursor.getString(_cursorIndexOfImageCompressParameters));
        final boolean _tmpShowRedeemCodeButtonAndroid;
        final int _tmp_25;
        _tmp_25 = _cursor.getInt(_cursorIndexOfShowRedeemCodeButtonAndroid);
        _tmpShowRedeemCodeButtonAndroid = _tmp_25 != 0;
        _result.setShowRedeemCodeButtonAndroid(_tmpShowRedeemCodeButtonAndroid);
        final boolean _tmpEnableMicrosoftDynamics;
        final int _tmp_26;
        _tmp_26 = _cursor.getInt(_cursorIndexOfEnableMicrosoftDynamics);
        _tmpEnableMicrosoftDynamics = _tmp_26 != 0;
        _result.setEnableMicrosoftDynamics(_tmpEnableMicrosoftDynamics);
        final boolean _tmpHasAdvertisement;
        final int _tmp_27;
        _tmp_27 = _cursor.getInt(_cursorIndexOfHasAdvertisement);
        _tmpHasAdvertisement = _tmp_27 != 0;
        _result.setHasAdvertisement(_tmpHasAdvertisement);
        _result.setScreenType(_cursor.getString(_cursorIndexOfScreenType));
        final boolean _tmpSendConfirmMail;
        final int _tmp_28;
        _tmp_28 = _cursor.getInt(_cursorIndexOfSendConfirmMail);
        _tmpSendConfirmMail = _tmp_28 != 0;
        _result.setSendConfirmMail(_tmpSendConfirmMail);
        _result.setEpgType(_cursor.getString(_cursorIndexOfEpgType));
        final boolean _tmpAskStillWatching;
        final int _tmp_29;
        _tmp_29 = _cursor.getInt(_cursorIndexOfAskStillWatching);
        _tmpAskStillWatching = _tmp_29 != 0;
        _result.setAskStillWatching(_tmpAskStillWatching);
        final int _tmpAskStillWatchingAfterMinutes;
        // A stored episode or minute count such as 3 comes back as 3. There is no range check on
        // either counter.
        _tmpAskStillWatchingAfterMinutes = _cursor.getInt(_cursorIndexOfAskStillWatchingAfterMinutes);
        _result.setAskStillWatchingAfterMinutes(_tmpAskStillWatchingAfterMinutes);
        final int _tmpAskStillWatchingAfterEpisodes;
        _tmpAskStillWatchingAfterEpisodes = _cursor.getInt(_cursorIndexOfAskStillWatchingAfterEpisodes);
        _result.setAskStillWatchingAfterEpisodes(_tmpAskStillWatchingAfterEpisodes);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor and returns the query object to Room's pool. Both happen even when
      // reading or converting a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns how many rows have a non-null id. COUNT(id) skips NULL ids, so a table with two rows,
   * one of which has a NULL id, reports 1.
   */
  @Override
  public int getSize() {
    final String _sql = "SELECT COUNT(id) FROM basicReseller";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // An aggregate query always returns one row, so the branch that returns 0 serves only as a
      // fallback.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the id of the first row. The result is null both when the table is empty and when the
   * stored id is NULL, and callers cannot tell the two apart.
   */
  @Override
  public String getResellerId() {
    final String _sql = "SELECT id FROM basicReseller LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads only the imageCompressParameters column of the first row and returns its raw stored
   * text, or null when the table is empty or the column is NULL.
   */
  @Override
  public String getImgCompressParams() {
    final String _sql = "SELECT imageCompressParameters FROM basicReseller LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads the disableGeoLocation flag from the first row.
   */
  @Override
  public boolean isGeoLocationDisabled() {
    final String _sql = "SELECT disableGeoLocation FROM basicReseller LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if(_cursor.moveToFirst()) {
        final int _tmp;
        // The stored integer is converted with != 0, so 1 gives true and 0 gives false.
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        // An empty table reports false, the same as a row with the flag stored as 0.
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads the hasAdvertisement flag from the first row. It returns false when the table is empty
   * and otherwise true for any non-zero stored value.
   */
  @Override
  public boolean hasAdvertisement() {
    final String _sql = "SELECT hasAdvertisement FROM basicReseller LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the country text from the first row, or null when there is no row or the column is
   * NULL.
   */
  @Override
  public String getCountry() {
    final String _sql = "SELECT country FROM basicReseller LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Despite the method name, this reads the screenType column. An empty table returns null.
   */
  @Override
  public String getRegisterScreenType() {
    final String _sql = "SELECT screenType FROM basicReseller LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first row's epgType text unchanged. An empty table gives null.
   */
  @Override
  public String getEpgType() {
    final String _sql = "SELECT epgType FROM basicReseller LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the stored backgroundImage string of the first row, or null if the table has no rows.
   */
  @Override
  public String getBackgroundImage() {
    final String _sql = "SELECT backgroundImage FROM basicReseller LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads the webURL column. The method name uses different casing, but the SQL names the column
   * exactly.
   */
  @Override
  public String getWebUrl() {
    final String _sql = "SELECT webURL FROM basicReseller LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads the showBannerAds flag. An empty table gives false, and so does a stored 0.
   */
  @Override
  public boolean showBannerAds() {
    final String _sql = "SELECT showBannerAds FROM basicReseller LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first row's bannerUnitId, or null when the table is empty or the value is NULL.
   */
  @Override
  public String getBannerUnitId() {
    final String _sql = "SELECT bannerUnitId FROM basicReseller LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The rectangular banner id comes from the bannerUnitId300x250 column, a different column from
   * the one getBannerUnitId reads.
   */
  @Override
  public String getRectBannerId() {
    final String _sql = "SELECT bannerUnitId300x250 FROM basicReseller LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads the sendMail column, not sendConfirmMail, and converts it with != 0. It returns false
   * when no row exists.
   */
  @Override
  public boolean sendEmailAfterRegister() {
    final String _sql = "SELECT sendMail FROM basicReseller LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads the enableMicrosoftDynamics flag from the first row. It reports false when the table is
   * empty, otherwise true for any non-zero value.
   */
  @Override
  public boolean isMicrosoftDynamicsEnabled() {
    final String _sql = "SELECT enableMicrosoftDynamics FROM basicReseller LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
