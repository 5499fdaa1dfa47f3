/*
 * Backs the app's local SQLite store through Room. It builds the open helper that creates, drops
 * and checks fourteen entity tables plus room_master_table, sets up an invalidation tracker over
 * the same fourteen tables, empties them on request, and hands out one lazily built DAO per DAO
 * type. RoomOpenHelper drives the schema path: createAllTables runs on a new file,
 * onValidateSchema compares the on-disk layout with the expected one after a migration, and onOpen
 * stores the database handle and starts change tracking before user callbacks run. The table list
 * is repeated in five places that must stay in step: create, drop, validate, track and clear.
 */
package com.garrilin.streannott.storage.app;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.garrilin.streannott.storage.app.dao.AppSettingsDao;
import com.garrilin.streannott.storage.app.dao.AppSettingsDao_Impl;
import com.garrilin.streannott.storage.app.dao.ApplicationLayoutDao;
import com.garrilin.streannott.storage.app.dao.ApplicationLayoutDao_Impl;
import com.garrilin.streannott.storage.app.dao.BasicResellerDao;
import com.garrilin.streannott.storage.app.dao.BasicResellerDao_Impl;
import com.garrilin.streannott.storage.app.dao.DetailColorsDao;
import com.garrilin.streannott.storage.app.dao.DetailColorsDao_Impl;
import com.garrilin.streannott.storage.app.dao.DownloadDao;
import com.garrilin.streannott.storage.app.dao.DownloadDao_Impl;
import com.garrilin.streannott.storage.app.dao.FullResellerDao;
import com.garrilin.streannott.storage.app.dao.FullResellerDao_Impl;
import com.garrilin.streannott.storage.app.dao.InsideGameConfigDao;
import com.garrilin.streannott.storage.app.dao.InsideGameConfigDao_Impl;
import com.garrilin.streannott.storage.app.dao.InsideGameTextDao;
import com.garrilin.streannott.storage.app.dao.InsideGameTextDao_Impl;
import com.garrilin.streannott.storage.app.dao.InsideQaColorsDao;
import com.garrilin.streannott.storage.app.dao.InsideQaColorsDao_Impl;
import com.garrilin.streannott.storage.app.dao.InsideQaTextDao;
import com.garrilin.streannott.storage.app.dao.InsideQaTextDao_Impl;
import com.garrilin.streannott.storage.app.dao.MicrosoftDynamicsDao;
import com.garrilin.streannott.storage.app.dao.MicrosoftDynamicsDao_Impl;
import com.garrilin.streannott.storage.app.dao.PlayerSettingsDao;
import com.garrilin.streannott.storage.app.dao.PlayerSettingsDao_Impl;
import com.garrilin.streannott.storage.app.dao.RegisterColorsDao;
import com.garrilin.streannott.storage.app.dao.RegisterColorsDao_Impl;
import com.garrilin.streannott.storage.app.dao.SettopboxDevicesDao;
import com.garrilin.streannott.storage.app.dao.SettopboxDevicesDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete AppDatabase. It fills in the abstract DAO getters and the RoomDatabase hooks that Room
 * calls while the database is being built. Each DAO implementation is constructed with this
 * instance as its database argument. A DAO is created only when its getter is first called, not at
 * construction.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Each of the fourteen fields below caches one DAO. A field stays null until its getter first
     * runs and is written only inside synchronized(this). Volatile lets the unlocked fast-path
     * read in a getter see a fully built instance published by another thread. This one is filled
     * by appSettingsDao().
     */
    private volatile AppSettingsDao _appSettingsDao;
    /**
     * Filled the first time applicationLayoutDao() runs; later calls read it without taking the
     * lock.
     */
    private volatile ApplicationLayoutDao _applicationLayoutDao;
    /**
     * Filled once by basicResellerDao(); null until then.
     */
    private volatile BasicResellerDao _basicResellerDao;
    /**
     * Filled once by detailColorsDao(); read without locking on every later call.
     */
    private volatile DetailColorsDao _detailColorsDao;
    /**
     * Filled once by downloadDao(); null until that getter first runs.
     */
    private volatile DownloadDao _downloadDao;
    /**
     * Filled once by fullResellerDao(); the same instance is returned from then on.
     */
    private volatile FullResellerDao _fullResellerDao;
    /**
     * Filled once by insideGameConfigDao(); null until then.
     */
    private volatile InsideGameConfigDao _insideGameConfigDao;
    /**
     * Filled once by insideGameTextDao(); read without locking on later calls.
     */
    private volatile InsideGameTextDao _insideGameTextDao;
    /**
     * Filled once by insideQaColorsDao(); null until that getter first runs.
     */
    private volatile InsideQaColorsDao _insideQaColorsDao;
    /**
     * Filled once by insideQaTextDao(); the same instance is returned from then on.
     */
    private volatile InsideQaTextDao _insideQaTextDao;
    /**
     * Filled once by microsoftDynamicsDao(); null until then.
     */
    private volatile MicrosoftDynamicsDao _microsoftDynamicsDao;
    /**
     * Filled once by playerSettingsDao(); read without locking on later calls.
     */
    private volatile PlayerSettingsDao _playerSettingsDao;
    /**
     * Filled once by registerColorsDao(); null until that getter first runs.
     */
    private volatile RegisterColorsDao _registerColorsDao;
    /**
     * Filled once by settopboxDevicesDao(); the same instance is returned from then on.
     */
    private volatile SettopboxDevicesDao _settopboxDevicesDao;

    /**
     * Builds the SupportSQLiteOpenHelper with the factory held in the configuration. It names the
     * file from configuration.name and installs a RoomOpenHelper as the callback, so create,
     * upgrade, downgrade and open events on the file all pass through the anonymous delegate
     * below. With a null name, the support library opens an in-memory database instead of a file.
     */
    @Override // androidx.room.RoomDatabase
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate is built with schema version 46. The two strings passed after it are the
        // identity string that createAllTables writes into room_master_table and a second string
        // the helper also accepts. An existing file whose stored identity matches neither string
        // is refused when opened as this schema, instead of being read with the wrong layout.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(46) {
            // Runs on a brand-new file. It issues one CREATE TABLE IF NOT EXISTS per entity table,
            // then creates the bookkeeping table and its identity row. IF NOT EXISTS makes a
            // repeated run harmless. It also means an existing table with a different layout is
            // left untouched, and only onValidateSchema would catch it.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase _db) {
                // 75 columns keyed by a TEXT id. Some INTEGER columns, such as freePackagesPlans
                // and allowInfinityLoop, are nullable, while others are NOT NULL. Every column
                // declared with DEFAULT 0 here must carry the same "0" default in its
                // onValidateSchema entry, or the two descriptions disagree and validation fails.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `basicReseller` (`id` TEXT NOT NULL, `currency` TEXT, `logo` TEXT, `splashScreenImage` TEXT, `splashScreenPortraitImage` TEXT, `ottAppUrl` TEXT, `ottAppVersion` REAL, `ottAppPackage` TEXT, `ottAppName` TEXT, `ottAppMD5Hash` TEXT, `defaultLanguage` TEXT, `freePackagesPlans` INTEGER, `additionalLanguages` TEXT, `youtubePlaylistId` TEXT, `webURL` TEXT, `restrictUserRegistrationFromApp` INTEGER NOT NULL, `restrictUserRegistrationFromAppSTB` INTEGER NOT NULL, `autoSignIn` INTEGER NOT NULL, `autoSignInUsername` TEXT, `autoSignInPassword` TEXT, `allowInfinityLoop` INTEGER, `playStoreLink` TEXT, `appStoreLink` TEXT, `showBannerAds` INTEGER NOT NULL, `skipLogin` INTEGER NOT NULL, `continueWatching` INTEGER NOT NULL, `stripePublicKey` TEXT, `playerLoadingImage` TEXT, `useSplashScreenVideo` INTEGER NOT NULL, `showShopButtonInVods` INTEGER NOT NULL, `sendMail` INTEGER NOT NULL, `splashScreenVideo` TEXT, `splashScreenPortraitVideo` TEXT, `linkLineupWithAppLayout` INTEGER NOT NULL, `hostName` TEXT, `startWithContentFromContinueWatching` INTEGER NOT NULL, `contentForFloatingPlayer` TEXT, `showInsideAdsInFullScreen` INTEGER, `hasLeftNavigationDrawer` INTEGER, `backgroundImage` TEXT, `showSocialLogins` INTEGER NOT NULL, `redirectToProfileScreenAfterLogin` INTEGER NOT NULL, `hasAccountProfiles` INTEGER NOT NULL DEFAULT 0, `preRollVideo` TEXT, `disableGeoLocation` INTEGER NOT NULL DEFAULT 0, `description_url` TEXT, `selfieAdsMessageInfos` TEXT, `appButtonsColor` TEXT, `appButtonsTextColor` TEXT, `blockScreenRecording` INTEGER NOT NULL DEFAULT 0, `country` TEXT, `enablePaypalOption` INTEGER NOT NULL DEFAULT 0, `sports` TEXT, `subscribersButtonColor` TEXT, `restrictUserRegistrationFromAppNew` INTEGER NOT NULL DEFAULT 0, `privacyURL` TEXT, `termsOfUseURL` TEXT, `hasLoginIntro` INTEGER NOT NULL DEFAULT 0, `loginIntroDetails` TEXT, `bannerUnitId` TEXT, `interstitalUnitId` TEXT, `bannerUnitId300x250` TEXT, `brightcovePlayerPolicyKey` TEXT, `descriptionOnTheSide` INTEGER NOT NULL, `showPlansScreenAfterRegister` INTEGER NOT NULL DEFAULT 0, `imageCompressParameters` TEXT, `showRedeemCodeButtonAndroid` INTEGER NOT NULL, `enableMicrosoftDynamics` INTEGER NOT NULL DEFAULT 0, `hasAdvertisement` INTEGER NOT NULL, `screenType` TEXT, `sendConfirmMail` INTEGER NOT NULL, `epgType` TEXT, `askStillWatching` INTEGER NOT NULL DEFAULT 0, `askStillWatchingAfterMinutes` INTEGER NOT NULL DEFAULT 0, `askStillWatchingAfterEpisodes` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
                // Two columns: a required TEXT primary key and an optional name.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `settopbox_devices` (`id` TEXT NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
                // updateTime is INTEGER NOT NULL with no default, so every inserted row must
                // supply it. downloadIds is plain TEXT and may be NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `downloadinfo` (`id` TEXT NOT NULL, `downloadIds` TEXT, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // 95 columns, the widest table. allowInfinityLoop and hasLeftNavigationDrawer are
                // NOT NULL here but nullable in basicReseller, so a column with the same name is
                // not defined the same way in both tables. epgSQLiteDatabaseVersion,
                // insideAdsPlayerIntervalInMinutes and floatingPlayerSize are required integers
                // with no default.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `fullReseller` (`id` TEXT NOT NULL, `epgSQLiteDatabaseVersion` INTEGER NOT NULL, `epgSQLiteDatabaseURL` TEXT, `googleCloudProjectId` TEXT, `logo` TEXT, `currency` TEXT, `categories` TEXT, `helps` TEXT, `infos` TEXT, `languages` TEXT, `defaultLanguage` TEXT, `featuredContents` TEXT, `splashScreenImage` TEXT, `splashScreenPortraitImage` TEXT, `ottAppUrl` TEXT, `ottAppVersion` REAL, `ottAppPackage` TEXT, `ottAppName` TEXT, `banners` TEXT, `youtubePlaylistId` TEXT, `webURL` TEXT, `insideAdsPlayerIntervalInMinutes` INTEGER NOT NULL, `youtubeVideos` TEXT, `restrictUserRegistrationFromApp` INTEGER NOT NULL, `restrictUserRegistrationFromAppSTB` INTEGER NOT NULL, `autoSignIn` INTEGER NOT NULL, `autoSignInUsername` TEXT, `autoSignInPassword` TEXT, `allowInfinityLoop` INTEGER NOT NULL, `playStoreLink` TEXT, `appStoreLink` TEXT, `hideSearchBar` INTEGER NOT NULL, `showRightMenuIcon` INTEGER NOT NULL, `youtubeCategoryView` TEXT, `appLayoutCategoryType` TEXT, `showBannerAds` INTEGER NOT NULL, `bannerAdUnitId` TEXT, `admobAppID` TEXT, `showVodTitle` INTEGER NOT NULL, `stripePublicKey` TEXT, `continueWatching` INTEGER NOT NULL, `useSplashScreenVideo` INTEGER NOT NULL, `showShopButtonInVods` INTEGER NOT NULL, `showMessageForVaucher` INTEGER NOT NULL, `splashScreenVideo` TEXT, `splashScreenPortraitVideo` TEXT, `privacyURL` TEXT, `termsOfUseURL` TEXT, `cookiesUrl` TEXT, `removalPolicyUrl` TEXT, `shareMessage` TEXT, `shareMessageInsideGame` TEXT, `showFloatingOnStart` INTEGER NOT NULL, `enableFeaturedContentScroll` INTEGER NOT NULL, `showSelfieAdsIcon` INTEGER NOT NULL, `linkLineupWithAppLayout` INTEGER NOT NULL, `showInsideChat` INTEGER NOT NULL, `hostName` TEXT, `startWithContentFromContinueWatching` INTEGER NOT NULL, `topRightMenuIconColor` TEXT, `floatingPlayerPosition` TEXT, `floatingPlayerSize` INTEGER NOT NULL, `hasLeftNavigationDrawer` INTEGER NOT NULL, `merchantId` TEXT, `epgActiveFontColor` TEXT, `epgInactiveFontColor` TEXT, `hasAccountProfiles` INTEGER NOT NULL DEFAULT 0, `hasDownloadOption` INTEGER NOT NULL DEFAULT 0, `offlineContentExpirationDays` TEXT, `redirectToProfileScreenAfterLogin` INTEGER NOT NULL, `preRollVideo` TEXT, `description_url` TEXT, `selfieAdsMessageInfos` TEXT, `appButtonsColor` TEXT, `appButtonsTextColor` TEXT, `blockScreenRecording` INTEGER NOT NULL DEFAULT 0, `disableGeoLocation` INTEGER NOT NULL DEFAULT 0, `bannerScrollTimeBetweenItems` INTEGER NOT NULL DEFAULT 0, `alarmClockBackgroundText` TEXT, `alarmClockBackgroundColor` TEXT, `alarmClockActive` INTEGER NOT NULL DEFAULT 0, `purchaseTypeAndroid` TEXT, `descriptionOnTheSide` INTEGER NOT NULL, `showDislikeButton` INTEGER NOT NULL DEFAULT 0, `showLikeButton` INTEGER NOT NULL DEFAULT 0, `enableVoucherCodeANDROID` INTEGER NOT NULL DEFAULT 0, `showRedeemCodeButtonAndroid` INTEGER NOT NULL, `subscribersButtonColor` TEXT, `enablePaypalOption` INTEGER NOT NULL DEFAULT 0, `supportEmail` TEXT, `bannerUnitId` TEXT, `interstitalUnitId` TEXT, `bannerUnitId300x250` TEXT, `showPlansScreenAfterRegister` INTEGER NOT NULL DEFAULT 0, `showInsideChatPrivateMessages` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
                // 20 columns. Every has, allow and show flag is INTEGER NOT NULL with no default.
                // type, content and the color columns are nullable TEXT.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `applicationLayout` (`id` TEXT NOT NULL, `type` TEXT, `hasFeaturedContent` INTEGER NOT NULL, `allowLandscapePhones` INTEGER NOT NULL, `allowLandscapeTablets` INTEGER NOT NULL, `content` TEXT, `showSubscribedContentOnTop` INTEGER NOT NULL, `showSubscribedContentOnBottom` INTEGER NOT NULL, `showTitles` INTEGER NOT NULL, `showWatermark` INTEGER NOT NULL, `showVodTab` INTEGER NOT NULL, `showNewsTab` INTEGER NOT NULL, `showShowsTab` INTEGER NOT NULL, `showYoutubeTab` INTEGER NOT NULL, `showYoutubeNewsTab` INTEGER NOT NULL, `mainBackgroundColor` TEXT, `titleColor` TEXT, `titleBackgroundColor` TEXT, `featuredContentColor` TEXT, `showInfoForLikesAndActiveUsers` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // parentSettingId is a plain TEXT column with no FOREIGN KEY clause, so SQLite
                // does not check that it names an existing appSetting row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `appSetting` (`id` TEXT NOT NULL, `image` TEXT, `tag` TEXT, `parentSettingId` TEXT, `selectedImagePath` TEXT, `appSettingInfos` TEXT, `url` TEXT, PRIMARY KEY(`id`))");
                // Four columns; only id is required.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `fullPlayerSetting` (`id` TEXT NOT NULL, `image` TEXT, `alternateImage` TEXT, `tag` TEXT, PRIMARY KEY(`id`))");
                // Nine colors. Each is stored as a TEXT column ending in hex plus an INTEGER
                // column ending in val. None of them is NOT NULL, so a row may hold only its id.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DetailColors` (`id` TEXT NOT NULL, `backColorhex` TEXT, `backColorval` INTEGER, `descriptionColorhex` TEXT, `descriptionColorval` INTEGER, `metadataColorhex` TEXT, `metadataColorval` INTEGER, `titleColorhex` TEXT, `titleColorval` INTEGER, `activeIconColorhex` TEXT, `activeIconColorval` INTEGER, `inactiveIconColorhex` TEXT, `inactiveIconColorval` INTEGER, `expandIconColorhex` TEXT, `expandIconColorval` INTEGER, `backgroundColorhex` TEXT, `backgroundColorval` INTEGER, `lockColorhex` TEXT, `lockColorval` INTEGER, PRIMARY KEY(`id`))");
                // Seven colors in the same hex/val pairs, all nullable, giving 15 columns with the
                // key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `RegisterColors` (`id` TEXT NOT NULL, `backgroundColorhex` TEXT, `backgroundColorval` INTEGER, `fieldColorhex` TEXT, `fieldColorval` INTEGER, `textFieldColorhex` TEXT, `textFieldColorval` INTEGER, `checkboxColorhex` TEXT, `checkboxColorval` INTEGER, `popupTextColorhex` TEXT, `popupTextColorval` INTEGER, `popupBackgroundColorhex` TEXT, `popupBackgroundColorval` INTEGER, `textColorhex` TEXT, `textColorval` INTEGER, PRIMARY KEY(`id`))");
                // showInPlayer is the only required column besides id and has DEFAULT 0. The other
                // fourteen columns form seven nullable hex/val color pairs.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `inside_qa_ui` (`id` TEXT NOT NULL, `showInPlayer` INTEGER NOT NULL DEFAULT 0, `iconColorhex` TEXT, `iconColorval` INTEGER, `backgroundColorhex` TEXT, `backgroundColorval` INTEGER, `upDownArrowColorhex` TEXT, `upDownArrowColorval` INTEGER, `mainTitleColorhex` TEXT, `mainTitleColorval` INTEGER, `textDescriptionColorhex` TEXT, `textDescriptionColorval` INTEGER, `btnColorhex` TEXT, `btnColorval` INTEGER, `btnTextColorhex` TEXT, `btnTextColorval` INTEGER, PRIMARY KEY(`id`))");
                // id alone is the primary key and languageCode is an ordinary column, so there is
                // one row per id whatever its language.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `inside_qa_text` (`id` TEXT NOT NULL, `name` TEXT, `description` TEXT, `successConfirmationDescription` TEXT, `languageCode` TEXT, PRIMARY KEY(`id`))");
                // Five TEXT columns with only id required and no default values.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `MicrosoftDynamicsDetails` (`id` TEXT NOT NULL, `appId` TEXT, `publicUrl` TEXT, `orgId` TEXT, `token` TEXT, PRIMARY KEY(`id`))");
                // hasInApp is a required integer with no default. The remaining eight columns are
                // four nullable hex/val color pairs.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `InsideGameConfig` (`id` TEXT NOT NULL, `logo` TEXT, `backgroundImage` TEXT, `hasInApp` INTEGER NOT NULL, `backgroundColorhex` TEXT, `backgroundColorval` INTEGER, `subviewsBackgroundColorhex` TEXT, `subviewsBackgroundColorval` INTEGER, `greetingTextColorhex` TEXT, `greetingTextColorval` INTEGER, `idleTextColorhex` TEXT, `idleTextColorval` INTEGER, PRIMARY KEY(`id`))");
                // Three TEXT columns; only id is required.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `insideGameTexts` (`id` TEXT NOT NULL, `greeting` TEXT, `idleStatus` TEXT, PRIMARY KEY(`id`))");
                // Bookkeeping table that RoomOpenHelper reads on later opens to check that the
                // file was built for this schema. Its id is the INTEGER PRIMARY KEY, so using one
                // fixed id keeps it to a single row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE overwrites the row with the same fixed id instead of adding a
                // second one, so repeated creation still leaves exactly one identity row. The
                // string must equal the first identity string passed to RoomOpenHelper.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '02ad76f4b4bda01db8877bf3eb2789d5')");
            }

            // Used when Room falls back to a destructive migration. It drops the fourteen entity
            // tables, keeps room_master_table, then notifies each registered callback. IF EXISTS
            // stops a drop from failing on a table that was never created. The helper then
            // rebuilds the schema through createAllTables.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // No table declares foreign keys (every expected foreign-key set in
                // onValidateSchema is empty), so the drop order does not change the result.
                _db.execSQL("DROP TABLE IF EXISTS `basicReseller`");
                _db.execSQL("DROP TABLE IF EXISTS `settopbox_devices`");
                _db.execSQL("DROP TABLE IF EXISTS `downloadinfo`");
                _db.execSQL("DROP TABLE IF EXISTS `fullReseller`");
                _db.execSQL("DROP TABLE IF EXISTS `applicationLayout`");
                _db.execSQL("DROP TABLE IF EXISTS `appSetting`");
                _db.execSQL("DROP TABLE IF EXISTS `fullPlayerSetting`");
                _db.execSQL("DROP TABLE IF EXISTS `DetailColors`");
                _db.execSQL("DROP TABLE IF EXISTS `RegisterColors`");
                _db.execSQL("DROP TABLE IF EXISTS `inside_qa_ui`");
                _db.execSQL("DROP TABLE IF EXISTS `inside_qa_text`");
                _db.execSQL("DROP TABLE IF EXISTS `MicrosoftDynamicsDetails`");
                _db.execSQL("DROP TABLE IF EXISTS `InsideGameConfig`");
                _db.execSQL("DROP TABLE IF EXISTS `insideGameTexts`");
                // mCallbacks is inherited from RoomDatabase and is null when no callback was added
                // to the builder, hence the guard before iterating.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    // The size is read once and the list is walked by index. Callbacks run in list
                    // order, and each sees the tables already gone.
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(_db);
                    }
                }
            }

            // Runs after createAllTables on a new file. It only forwards the event, so a callback
            // that seeds data finds the freshly created, empty tables.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase _db) {
                // Without registered callbacks there is nothing more to do on creation.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(i)).onCreate(_db);
                    }
                }
            }

            // Called on each open, after any create or upgrade handling. The order of its steps
            // matters.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase _db) {
                // Publishes the open handle to RoomDatabase first, because the tracker setup and
                // the callbacks below may reach the database through RoomDatabase.
                AppDatabase_Impl.this.mDatabase = _db;
                // Prepares the InvalidationTracker on this connection before user callbacks run,
                // so tracking is already in place when they start.
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                // Callbacks are told of the open last, once the handle and tracker are ready.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(i)).onOpen(_db);
                    }
                }
            }

            // Runs before migrations. It removes Room's FTS content-sync triggers so migration
            // steps can change tables without them firing. No FTS tables are declared here (the
            // shadow-table map below is empty), so it finds nothing unless such triggers exist in
            // the file.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // This is the only pre-migration step. onPostMigrate is empty, so nothing is
                // recreated afterwards.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Checks the file one table at a time, in the same order as createAllTables, and
            // returns at the first mismatch. A report therefore names only one table even when
            // several differ. Each block builds an expected TableInfo from columns, foreign keys
            // and indices and compares it with TableInfo.read on the live file. RoomOpenHelper
            // turns a false result into an exception carrying the message.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Capacity 75 equals the number of puts below. The map is keyed by column name, so
                // putting the same name twice would replace the earlier entry instead of adding a
                // column.
                HashMap<String, TableInfo.Column> _columnsBasicReseller = new HashMap<>(75);
                // Column arguments, in order: name, SQL type affinity, not-null flag, 1-based
                // position in the primary key (0 when outside it), default-value SQL text or null,
                // and the marker for a column described from the entity. id is the only key
                // column, at position 1.
                _columnsBasicReseller.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsBasicReseller.put("currency", new TableInfo.Column("currency", "TEXT", false, 0, null, 1));
                _columnsBasicReseller.put("logo", new TableInfo.Column("logo", "TEXT", false, 0, null, 1));
                _columnsBasicReseller.put("splashScreenImage", new TableInfo.Column("splashScreenImage", "TEXT", false, 0, null, 1));
                _columnsBasicReseller.put("splashScreenPortraitImage", new TableInfo.Column("splashScreenPortraitImage", "TEXT", false, 0, null, 1));
                _columnsBasicReseller.put("ottAppUrl", new TableInfo.Column("ottAppUrl", "TEXT", false, 0, null, 1));
                // REAL must match the REAL in the CREATE statement; changing the type on only one
                // side fails validation.
                _columnsBasicReseller.put("ottAppVersion", new TableInfo.Column("ottAppVersion", "REAL", false, 0, null, 1));
                _columnsBasicReseller.put("ottAppPackage", new TableInfo.Column("ottAppPackage", "TEXT", false, 0, null, 1));
                _columnsBasicReseller.put("ottAppName", new TableInfo.Column("ottAppName", "TEXT", false, 0, null, 1));
                _columnsBasicReseller.put("ottAppMD5Hash", new TableInfo.Column("ottAppMD5Hash", "TEXT", false, 0, null, 1));
                _columnsBasicReseller.put("defaultLanguage", new TableInfo.Column("defaultLanguage", "TEXT", false, 0, null, 1));
                // false marks a nullable column, matching freePackagesPlans without NOT NULL in
                // the CREATE statement.
                _columnsBasicReseller.put("freePackagesPlans", new TableInfo.Column("freePackagesPlans", "INTEGER", false, 0, null, 1));
                _columnsBasicReseller.put("additionalLanguages", new TableInfo.Column("additionalLanguages", "TEXT", false, 0, null, 1));
                _columnsBasicReseller.put("youtubePlaylistId", new TableInfo.Column("youtubePlaylistId", "TEXT", false, 0, null, 1));
                _columnsBasicReseller.put("webURL", new TableInfo.Column("webURL", "TEXT", false, 0, null, 1));
                // true here pairs with INTEGER NOT NULL in the CREATE statement. If the on-disk
                // column were nullable, read would report false and the table would mismatch.
                _columnsBasicReseller.put("restrictUserRegistrationFromApp", new TableInfo.Column("restrictUserRegistrationFromApp", "INTEGER", true, 0, null, 1));
                _columnsBasicReseller.put("restrictUserRegistrationFromAppSTB", new TableInfo.Column("restrictUserRegistrationFromAppSTB", "INTEGER", true, 0, null, 1));
                _columnsBasicReseller.put("autoSignIn", new TableInfo.Column("autoSignIn", "INTEGER", true, 0, null, 1));
                _columnsBasicReseller.put("autoSignInUsername", new TableInfo.Column("autoSignInUsername", "TEXT", false, 0, null, 1));
                _columnsBasicReseller.put("autoSignInPassword", new TableInfo.Column("autoSignInPassword", "TEXT", false, 0, null, 1));
                // Nullable in this table, unlike the allowInfinityLoop entry of fullReseller,
                // which is marked true.
                _columnsBasicReseller.put("allowInfinityLoop", new TableInfo.Column("allowInfinityLoop", "INTEGER", false, 0, null, 1));
                _columnsBasicReseller.put("playStoreLink", new TableInfo.Column("playStoreLink", "TEXT", false, 0, null, 1));
                _columnsBasicReseller.put("appStoreLink", new TableInfo.Column("appStoreLink", "TEXT", false, 0, null, 1));
                _columnsBasicReseller.put("showBannerAds", new TableInfo.Column("showBannerAds", "INTEGER", true, 0, null, 1));
                _columnsBasicReseller.put("skipLogin", new TableInfo.Column("skipLogin", "INTEGER", true, 0, null, 1));
                _columnsBasicReseller.put("continueWatching", new TableInfo.Column("continueWatching", "INTEGER", true, 0, null, 1));
                _columnsBasicReseller.put("stripePublicKey", new TableInfo.Column("stripePublicKey", "TEXT", false, 0, null, 1));
                _columnsBasicReseller.put("playerLoadingImage", new TableInfo.Column("playerLoadingImage", "TEXT", false, 0, null, 1));
                _columnsBasicReseller.put("useSplashScreenVideo", new TableInfo.Column("useSplashScreenVideo", "INTEGER", true, 0, null, 1));
                _columnsBasicReseller.put("showShopButtonInVods", new TableInfo.Column("showShopButtonInVods", "INTEGER", true, 0, null, 1));
                _columnsBasicReseller.put("sendMail", new TableInfo.Column("sendMail", "INTEGER", true, 0, null, 1));
                _columnsBasicReseller.put("splashScreenVideo", new TableInfo.Column("splashScreenVideo", "TEXT", false, 0, null, 1));
                _columnsBasicReseller.put("splashScreenPortraitVideo", new TableInfo.Column("splashScreenPortraitVideo", "TEXT", false, 0, null, 1));
                _columnsBasicReseller.put("linkLineupWithAppLayout", new TableInfo.Column("linkLineupWithAppLayout", "INTEGER", true, 0, null, 1));
                _columnsBasicReseller.put("hostName", new TableInfo.Column("hostName", "TEXT", false, 0, null, 1));
                _columnsBasicReseller.put("startWithContentFromContinueWatching", new TableInfo.Column("startWithContentFromContinueWatching", "INTEGER", true, 0, null, 1));
                _columnsBasicReseller.put("contentForFloatingPlayer", new TableInfo.Column("contentForFloatingPlayer", "TEXT", false, 0, null, 1));
                _columnsBasicReseller.put("showInsideAdsInFullScreen", new TableInfo.Column("showInsideAdsInFullScreen", "INTEGER", false, 0, null, 1));
                _columnsBasicReseller.put("hasLeftNavigationDrawer", new TableInfo.Column("hasLeftNavigationDrawer", "INTEGER", false, 0, null, 1));
                _columnsBasicReseller.put("backgroundImage", new TableInfo.Column("backgroundImage", "TEXT", false, 0, null, 1));
                _columnsBasicReseller.put("showSocialLogins", new TableInfo.Column("showSocialLogins", "INTEGER", true, 0, null, 1));
                _columnsBasicReseller.put("redirectToProfileScreenAfterLogin", new TableInfo.Column("redirectToProfileScreenAfterLogin", "INTEGER", true, 0, null, 1));
                // The default "0" mirrors DEFAULT 0 in createAllTables. For example, if the
                // on-disk column had no default, read would report null for it, equals would fail,
                // and the message would name basicReseller.
                _columnsBasicReseller.put("hasAccountProfiles", new TableInfo.Column("hasAccountProfiles", "INTEGER", true, 0, "0", 1));
                _columnsBasicReseller.put("preRollVideo", new TableInfo.Column("preRollVideo", "TEXT", false, 0, null, 1));
                _columnsBasicReseller.put("disableGeoLocation", new TableInfo.Column("disableGeoLocation", "INTEGER", true, 0, "0", 1));
                _columnsBasicReseller.put("description_url", new TableInfo.Column("description_url", "TEXT", false, 0, null, 1));
                _columnsBasicReseller.put("selfieAdsMessageInfos", new TableInfo.Column("selfieAdsMessageInfos", "TEXT", false, 0, null, 1));
                _columnsBasicReseller.put("appButtonsColor", new TableInfo.Column("appButtonsColor", "TEXT", false, 0, null, 1));
                _columnsBasicReseller.put("appButtonsTextColor", new TableInfo.Column("appButtonsTextColor", "TEXT", false, 0, null, 1));
                _columnsBasicReseller.put("blockScreenRecording", new TableInfo.Column("blockScreenRecording", "INTEGER", true, 0, "0", 1));
                _columnsBasicReseller.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
                _columnsBasicReseller.put("enablePaypalOption", new TableInfo.Column("enablePaypalOption", "INTEGER", true, 0, "0", 1));
                _columnsBasicReseller.put("sports", new TableInfo.Column("sports", "TEXT", false, 0, null, 1));
                _columnsBasicReseller.put("subscribersButtonColor", new TableInfo.Column("subscribersButtonColor", "TEXT", false, 0, null, 1));
                _columnsBasicReseller.put("restrictUserRegistrationFromAppNew", new TableInfo.Column("restrictUserRegistrationFromAppNew", "INTEGER", true, 0, "0", 1));
                _columnsBasicReseller.put("privacyURL", new TableInfo.Column("privacyURL", "TEXT", false, 0, null, 1));
                _columnsBasicReseller.put("termsOfUseURL", new TableInfo.Column("termsOfUseURL", "TEXT", false, 0, null, 1));
                _columnsBasicReseller.put("hasLoginIntro", new TableInfo.Column("hasLoginIntro", "INTEGER", true, 0, "0", 1));
                _columnsBasicReseller.put("loginIntroDetails", new TableInfo.Column("loginIntroDetails", "TEXT", false, 0, null, 1));
                _columnsBasicReseller.put("bannerUnitId", new TableInfo.Column("bannerUnitId", "TEXT", false, 0, null, 1));
                _columnsBasicReseller.put("interstitalUnitId", new TableInfo.Column("interstitalUnitId", "TEXT", false, 0, null, 1));
                _columnsBasicReseller.put("bannerUnitId300x250", new TableInfo.Column("bannerUnitId300x250", "TEXT", false, 0, null, 1));
                _columnsBasicReseller.put("brightcovePlayerPolicyKey", new TableInfo.Column("brightcovePlayerPolicyKey", "TEXT", false, 0, null, 1));
                // NOT NULL with no default, unlike its neighbour showPlansScreenAfterRegister, so
                // every insert must supply a value for it.
                _columnsBasicReseller.put("descriptionOnTheSide", new TableInfo.Column("descriptionOnTheSide", "INTEGER", true, 0, null, 1));
                _columnsBasicReseller.put("showPlansScreenAfterRegister", new TableInfo.Column("showPlansScreenAfterRegister", "INTEGER", true, 0, "0", 1));
                _columnsBasicReseller.put("imageCompressParameters", new TableInfo.Column("imageCompressParameters", "TEXT", false, 0, null, 1));
                _columnsBasicReseller.put("showRedeemCodeButtonAndroid", new TableInfo.Column("showRedeemCodeButtonAndroid", "INTEGER", true, 0, null, 1));
                _columnsBasicReseller.put("enableMicrosoftDynamics", new TableInfo.Column("enableMicrosoftDynamics", "INTEGER", true, 0, "0", 1));
                _columnsBasicReseller.put("hasAdvertisement", new TableInfo.Column("hasAdvertisement", "INTEGER", true, 0, null, 1));
                _columnsBasicReseller.put("screenType", new TableInfo.Column("screenType", "TEXT", false, 0, null, 1));
                _columnsBasicReseller.put("sendConfirmMail", new TableInfo.Column("sendConfirmMail", "INTEGER", true, 0, null, 1));
                _columnsBasicReseller.put("epgType", new TableInfo.Column("epgType", "TEXT", false, 0, null, 1));
                _columnsBasicReseller.put("askStillWatching", new TableInfo.Column("askStillWatching", "INTEGER", true, 0, "0", 1));
                _columnsBasicReseller.put("askStillWatchingAfterMinutes", new TableInfo.Column("askStillWatchingAfterMinutes", "INTEGER", true, 0, "0", 1));
                _columnsBasicReseller.put("askStillWatchingAfterEpisodes", new TableInfo.Column("askStillWatchingAfterEpisodes", "INTEGER", true, 0, "0", 1));
                // No foreign keys or indices are expected for this table; one found on disk counts
                // as a difference.
                HashSet<TableInfo.ForeignKey> _foreignKeysBasicReseller = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesBasicReseller = new HashSet<>(0);
                // The name passed here must match the CREATE TABLE name exactly, or the comparison
                // is made against the wrong description.
                TableInfo _infoBasicReseller = new TableInfo("basicReseller", _columnsBasicReseller, _foreignKeysBasicReseller, _indicesBasicReseller);
                // Reads the live columns, keys and indices of basicReseller from the open file. A
                // missing table yields an empty description that cannot equal the expected one.
                TableInfo _existingBasicReseller = TableInfo.read(_db, "basicReseller");
                // A single differing attribute of any column (type, nullability, key position or
                // expected default) makes equals false.
                if (!_infoBasicReseller.equals(_existingBasicReseller)) {
                    // The message names the table and its entity class, then prints both
                    // descriptions. For example, a file lacking askStillWatchingAfterEpisodes
                    // shows 75 expected columns against 74 found.
                    return new RoomOpenHelper.ValidationResult(false, "basicReseller(com.garrilin.streannott.model.reseller.BasicResellerDTO).\n Expected:\n" + _infoBasicReseller + "\n Found:\n" + _existingBasicReseller);
                }
                // Two entries, again sized to the number of puts.
                HashMap<String, TableInfo.Column> _columnsSettopboxDevices = new HashMap<>(2);
                _columnsSettopboxDevices.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsSettopboxDevices.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysSettopboxDevices = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesSettopboxDevices = new HashSet<>(0);
                TableInfo _infoSettopboxDevices = new TableInfo("settopbox_devices", _columnsSettopboxDevices, _foreignKeysSettopboxDevices, _indicesSettopboxDevices);
                TableInfo _existingSettopboxDevices = TableInfo.read(_db, "settopbox_devices");
                // Reached only if basicReseller matched, since any earlier mismatch has already
                // returned.
                if (!_infoSettopboxDevices.equals(_existingSettopboxDevices)) {
                    return new RoomOpenHelper.ValidationResult(false, "settopbox_devices(com.garrilin.streannott.model.SettopboxDevicesDTO).\n Expected:\n" + _infoSettopboxDevices + "\n Found:\n" + _existingSettopboxDevices);
                }
                // updateTime is the one required non-key column, matching its NOT NULL in the
                // CREATE statement.
                HashMap<String, TableInfo.Column> _columnsDownloadinfo = new HashMap<>(3);
                _columnsDownloadinfo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsDownloadinfo.put("downloadIds", new TableInfo.Column("downloadIds", "TEXT", false, 0, null, 1));
                _columnsDownloadinfo.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysDownloadinfo = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesDownloadinfo = new HashSet<>(0);
                TableInfo _infoDownloadinfo = new TableInfo("downloadinfo", _columnsDownloadinfo, _foreignKeysDownloadinfo, _indicesDownloadinfo);
                TableInfo _existingDownloadinfo = TableInfo.read(_db, "downloadinfo");
                if (!_infoDownloadinfo.equals(_existingDownloadinfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "downloadinfo(com.garrilin.streannott.model.vod.DownloadInfo).\n Expected:\n" + _infoDownloadinfo + "\n Found:\n" + _existingDownloadinfo);
                }
                // 95 entries. This list and the fullReseller CREATE statement must be edited
                // together, column by column, including the "0" defaults.
                HashMap<String, TableInfo.Column> _columnsFullReseller = new HashMap<>(95);
                _columnsFullReseller.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                // Required integer without a default, as in the CREATE statement.
                _columnsFullReseller.put("epgSQLiteDatabaseVersion", new TableInfo.Column("epgSQLiteDatabaseVersion", "INTEGER", true, 0, null, 1));
                _columnsFullReseller.put("epgSQLiteDatabaseURL", new TableInfo.Column("epgSQLiteDatabaseURL", "TEXT", false, 0, null, 1));
                _columnsFullReseller.put("googleCloudProjectId", new TableInfo.Column("googleCloudProjectId", "TEXT", false, 0, null, 1));
                _columnsFullReseller.put("logo", new TableInfo.Column("logo", "TEXT", false, 0, null, 1));
                _columnsFullReseller.put("currency", new TableInfo.Column("currency", "TEXT", false, 0, null, 1));
                _columnsFullReseller.put("categories", new TableInfo.Column("categories", "TEXT", false, 0, null, 1));
                _columnsFullReseller.put("helps", new TableInfo.Column("helps", "TEXT", false, 0, null, 1));
                _columnsFullReseller.put("infos", new TableInfo.Column("infos", "TEXT", false, 0, null, 1));
                _columnsFullReseller.put("languages", new TableInfo.Column("languages", "TEXT", false, 0, null, 1));
                _columnsFullReseller.put("defaultLanguage", new TableInfo.Column("defaultLanguage", "TEXT", false, 0, null, 1));
                _columnsFullReseller.put("featuredContents", new TableInfo.Column("featuredContents", "TEXT", false, 0, null, 1));
                _columnsFullReseller.put("splashScreenImage", new TableInfo.Column("splashScreenImage", "TEXT", false, 0, null, 1));
                _columnsFullReseller.put("splashScreenPortraitImage", new TableInfo.Column("splashScreenPortraitImage", "TEXT", false, 0, null, 1));
                _columnsFullReseller.put("ottAppUrl", new TableInfo.Column("ottAppUrl", "TEXT", false, 0, null, 1));
                _columnsFullReseller.put("ottAppVersion", new TableInfo.Column("ottAppVersion", "REAL", false, 0, null, 1));
                _columnsFullReseller.put("ottAppPackage", new TableInfo.Column("ottAppPackage", "TEXT", false, 0, null, 1));
                _columnsFullReseller.put("ottAppName", new TableInfo.Column("ottAppName", "TEXT", false, 0, null, 1));
                _columnsFullReseller.put("banners", new TableInfo.Column("banners", "TEXT", false, 0, null, 1));
                _columnsFullReseller.put("youtubePlaylistId", new TableInfo.Column("youtubePlaylistId", "TEXT", false, 0, null, 1));
                _columnsFullReseller.put("webURL", new TableInfo.Column("webURL", "TEXT", false, 0, null, 1));
                _columnsFullReseller.put("insideAdsPlayerIntervalInMinutes", new TableInfo.Column("insideAdsPlayerIntervalInMinutes", "INTEGER", true, 0, null, 1));
                _columnsFullReseller.put("youtubeVideos", new TableInfo.Column("youtubeVideos", "TEXT", false, 0, null, 1));
                _columnsFullReseller.put("restrictUserRegistrationFromApp", new TableInfo.Column("restrictUserRegistrationFromApp", "INTEGER", true, 0, null, 1));
                _columnsFullReseller.put("restrictUserRegistrationFromAppSTB", new TableInfo.Column("restrictUserRegistrationFromAppSTB", "INTEGER", true, 0, null, 1));
                _columnsFullReseller.put("autoSignIn", new TableInfo.Column("autoSignIn", "INTEGER", true, 0, null, 1));
                _columnsFullReseller.put("autoSignInUsername", new TableInfo.Column("autoSignInUsername", "TEXT", false, 0, null, 1));
                _columnsFullReseller.put("autoSignInPassword", new TableInfo.Column("autoSignInPassword", "TEXT", false, 0, null, 1));
                // Marked true here even though the same-named column in basicReseller is nullable;
                // each table is checked against its own statement.
                _columnsFullReseller.put("allowInfinityLoop", new TableInfo.Column("allowInfinityLoop", "INTEGER", true, 0, null, 1));
                _columnsFullReseller.put("playStoreLink", new TableInfo.Column("playStoreLink", "TEXT", false, 0, null, 1));
                _columnsFullReseller.put("appStoreLink", new TableInfo.Column("appStoreLink", "TEXT", false, 0, null, 1));
                _columnsFullReseller.put("hideSearchBar", new TableInfo.Column("hideSearchBar", "INTEGER", true, 0, null, 1));
                _columnsFullReseller.put("showRightMenuIcon", new TableInfo.Column("showRightMenuIcon", "INTEGER", true, 0, null, 1));
                _columnsFullReseller.put("youtubeCategoryView", new TableInfo.Column("youtubeCategoryView", "TEXT", false, 0, null, 1));
                _columnsFullReseller.put("appLayoutCategoryType", new TableInfo.Column("appLayoutCategoryType", "TEXT", false, 0, null, 1));
                _columnsFullReseller.put("showBannerAds", new TableInfo.Column("showBannerAds", "INTEGER", true, 0, null, 1));
                _columnsFullReseller.put("bannerAdUnitId", new TableInfo.Column("bannerAdUnitId", "TEXT", false, 0, null, 1));
                _columnsFullReseller.put("admobAppID", new TableInfo.Column("admobAppID", "TEXT", false, 0, null, 1));
                _columnsFullReseller.put("showVodTitle", new TableInfo.Column("showVodTitle", "INTEGER", true, 0, null, 1));
                _columnsFullReseller.put("stripePublicKey", new TableInfo.Column("stripePublicKey", "TEXT", false, 0, null, 1));
                _columnsFullReseller.put("continueWatching", new TableInfo.Column("continueWatching", "INTEGER", true, 0, null, 1));
                _columnsFullReseller.put("useSplashScreenVideo", new TableInfo.Column("useSplashScreenVideo", "INTEGER", true, 0, null, 1));
                _columnsFullReseller.put("showShopButtonInVods", new TableInfo.Column("showShopButtonInVods", "INTEGER", true, 0, null, 1));
                _columnsFullReseller.put("showMessageForVaucher", new TableInfo.Column("showMessageForVaucher", "INTEGER", true, 0, null, 1));
                _columnsFullReseller.put("splashScreenVideo", new TableInfo.Column("splashScreenVideo", "TEXT", false, 0, null, 1));
                _columnsFullReseller.put("splashScreenPortraitVideo", new TableInfo.Column("splashScreenPortraitVideo", "TEXT", false, 0, null, 1));
                _columnsFullReseller.put("privacyURL", new TableInfo.Column("privacyURL", "TEXT", false, 0, null, 1));
                _columnsFullReseller.put("termsOfUseURL", new TableInfo.Column("termsOfUseURL", "TEXT", false, 0, null, 1));
                _columnsFullReseller.put("cookiesUrl", new TableInfo.Column("cookiesUrl", "TEXT", false, 0, null, 1));
                _columnsFullReseller.put("removalPolicyUrl", new TableInfo.Column("removalPolicyUrl", "TEXT", false, 0, null, 1));
                _columnsFullReseller.put("shareMessage", new TableInfo.Column("shareMessage", "TEXT", false, 0, null, 1));
                _columnsFullReseller.put("shareMessageInsideGame", new TableInfo.Column("shareMessageInsideGame", "TEXT", false, 0, null, 1));
                _columnsFullReseller.put("showFloatingOnStart", new TableInfo.Column("showFloatingOnStart", "INTEGER", true, 0, null, 1));
                _columnsFullReseller.put("enableFeaturedContentScroll", new TableInfo.Column("enableFeaturedContentScroll", "INTEGER", true, 0, null, 1));
                _columnsFullReseller.put("showSelfieAdsIcon", new TableInfo.Column("showSelfieAdsIcon", "INTEGER", true, 0, null, 1));
                _columnsFullReseller.put("linkLineupWithAppLayout", new TableInfo.Column("linkLineupWithAppLayout", "INTEGER", true, 0, null, 1));
                _columnsFullReseller.put("showInsideChat", new TableInfo.Column("showInsideChat", "INTEGER", true, 0, null, 1));
                _columnsFullReseller.put("hostName", new TableInfo.Column("hostName", "TEXT", false, 0, null, 1));
                _columnsFullReseller.put("startWithContentFromContinueWatching", new TableInfo.Column("startWithContentFromContinueWatching", "INTEGER", true, 0, null, 1));
                _columnsFullReseller.put("topRightMenuIconColor", new TableInfo.Column("topRightMenuIconColor", "TEXT", false, 0, null, 1));
                _columnsFullReseller.put("floatingPlayerPosition", new TableInfo.Column("floatingPlayerPosition", "TEXT", false, 0, null, 1));
                _columnsFullReseller.put("floatingPlayerSize", new TableInfo.Column("floatingPlayerSize", "INTEGER", true, 0, null, 1));
                _columnsFullReseller.put("hasLeftNavigationDrawer", new TableInfo.Column("hasLeftNavigationDrawer", "INTEGER", true, 0, null, 1));
                _columnsFullReseller.put("merchantId", new TableInfo.Column("merchantId", "TEXT", false, 0, null, 1));
                _columnsFullReseller.put("epgActiveFontColor", new TableInfo.Column("epgActiveFontColor", "TEXT", false, 0, null, 1));
                _columnsFullReseller.put("epgInactiveFontColor", new TableInfo.Column("epgInactiveFontColor", "TEXT", false, 0, null, 1));
                // First of the "0" defaults in this table; each must match a DEFAULT 0 in the
                // CREATE statement.
                _columnsFullReseller.put("hasAccountProfiles", new TableInfo.Column("hasAccountProfiles", "INTEGER", true, 0, "0", 1));
                _columnsFullReseller.put("hasDownloadOption", new TableInfo.Column("hasDownloadOption", "INTEGER", true, 0, "0", 1));
                _columnsFullReseller.put("offlineContentExpirationDays", new TableInfo.Column("offlineContentExpirationDays", "TEXT", false, 0, null, 1));
                _columnsFullReseller.put("redirectToProfileScreenAfterLogin", new TableInfo.Column("redirectToProfileScreenAfterLogin", "INTEGER", true, 0, null, 1));
                _columnsFullReseller.put("preRollVideo", new TableInfo.Column("preRollVideo", "TEXT", false, 0, null, 1));
                _columnsFullReseller.put("description_url", new TableInfo.Column("description_url", "TEXT", false, 0, null, 1));
                _columnsFullReseller.put("selfieAdsMessageInfos", new TableInfo.Column("selfieAdsMessageInfos", "TEXT", false, 0, null, 1));
                _columnsFullReseller.put("appButtonsColor", new TableInfo.Column("appButtonsColor", "TEXT", false, 0, null, 1));
                _columnsFullReseller.put("appButtonsTextColor", new TableInfo.Column("appButtonsTextColor", "TEXT", false, 0, null, 1));
                _columnsFullReseller.put("blockScreenRecording", new TableInfo.Column("blockScreenRecording", "INTEGER", true, 0, "0", 1));
                _columnsFullReseller.put("disableGeoLocation", new TableInfo.Column("disableGeoLocation", "INTEGER", true, 0, "0", 1));
                _columnsFullReseller.put("bannerScrollTimeBetweenItems", new TableInfo.Column("bannerScrollTimeBetweenItems", "INTEGER", true, 0, "0", 1));
                _columnsFullReseller.put("alarmClockBackgroundText", new TableInfo.Column("alarmClockBackgroundText", "TEXT", false, 0, null, 1));
                _columnsFullReseller.put("alarmClockBackgroundColor", new TableInfo.Column("alarmClockBackgroundColor", "TEXT", false, 0, null, 1));
                _columnsFullReseller.put("alarmClockActive", new TableInfo.Column("alarmClockActive", "INTEGER", true, 0, "0", 1));
                _columnsFullReseller.put("purchaseTypeAndroid", new TableInfo.Column("purchaseTypeAndroid", "TEXT", false, 0, null, 1));
                _columnsFullReseller.put("descriptionOnTheSide", new TableInfo.Column("descriptionOnTheSide", "INTEGER", true, 0, null, 1));
                _columnsFullReseller.put("showDislikeButton", new TableInfo.Column("showDislikeButton", "INTEGER", true, 0, "0", 1));
                _columnsFullReseller.put("showLikeButton", new TableInfo.Column("showLikeButton", "INTEGER", true, 0, "0", 1));
                _columnsFullReseller.put("enableVoucherCodeANDROID", new TableInfo.Column("enableVoucherCodeANDROID", "INTEGER", true, 0, "0", 1));
                _columnsFullReseller.put("showRedeemCodeButtonAndroid", new TableInfo.Column("showRedeemCodeButtonAndroid", "INTEGER", true, 0, null, 1));
                _columnsFullReseller.put("subscribersButtonColor", new TableInfo.Column("subscribersButtonColor", "TEXT", false, 0, null, 1));
                _columnsFullReseller.put("enablePaypalOption", new TableInfo.Column("enablePaypalOption", "INTEGER", true, 0, "0", 1));
                _columnsFullReseller.put("supportEmail", new TableInfo.Column("supportEmail", "TEXT", false, 0, null, 1));
                _columnsFullReseller.put("bannerUnitId", new TableInfo.Column("bannerUnitId", "TEXT", false, 0, null, 1));
                _columnsFullReseller.put("interstitalUnitId", new TableInfo.Column("interstitalUnitId", "TEXT", false, 0, null, 1));
                _columnsFullReseller.put("bannerUnitId300x250", new TableInfo.Column("bannerUnitId300x250", "TEXT", false, 0, null, 1));
                _columnsFullReseller.put("showPlansScreenAfterRegister", new TableInfo.Column("showPlansScreenAfterRegister", "INTEGER", true, 0, "0", 1));
                _columnsFullReseller.put("showInsideChatPrivateMessages", new TableInfo.Column("showInsideChatPrivateMessages", "INTEGER", true, 0, "0", 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysFullReseller = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesFullReseller = new HashSet<>(0);
                TableInfo _infoFullReseller = new TableInfo("fullReseller", _columnsFullReseller, _foreignKeysFullReseller, _indicesFullReseller);
                TableInfo _existingFullReseller = TableInfo.read(_db, "fullReseller");
                if (!_infoFullReseller.equals(_existingFullReseller)) {
                    return new RoomOpenHelper.ValidationResult(false, "fullReseller(com.garrilin.streannott.model.reseller.ResellerDTO).\n Expected:\n" + _infoFullReseller + "\n Found:\n" + _existingFullReseller);
                }
                // Twenty entries; every flag is not-null with no default, and colors and content
                // are nullable.
                HashMap<String, TableInfo.Column> _columnsApplicationLayout = new HashMap<>(20);
                _columnsApplicationLayout.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsApplicationLayout.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                _columnsApplicationLayout.put("hasFeaturedContent", new TableInfo.Column("hasFeaturedContent", "INTEGER", true, 0, null, 1));
                _columnsApplicationLayout.put("allowLandscapePhones", new TableInfo.Column("allowLandscapePhones", "INTEGER", true, 0, null, 1));
                _columnsApplicationLayout.put("allowLandscapeTablets", new TableInfo.Column("allowLandscapeTablets", "INTEGER", true, 0, null, 1));
                _columnsApplicationLayout.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
                _columnsApplicationLayout.put("showSubscribedContentOnTop", new TableInfo.Column("showSubscribedContentOnTop", "INTEGER", true, 0, null, 1));
                _columnsApplicationLayout.put("showSubscribedContentOnBottom", new TableInfo.Column("showSubscribedContentOnBottom", "INTEGER", true, 0, null, 1));
                _columnsApplicationLayout.put("showTitles", new TableInfo.Column("showTitles", "INTEGER", true, 0, null, 1));
                _columnsApplicationLayout.put("showWatermark", new TableInfo.Column("showWatermark", "INTEGER", true, 0, null, 1));
                _columnsApplicationLayout.put("showVodTab", new TableInfo.Column("showVodTab", "INTEGER", true, 0, null, 1));
                _columnsApplicationLayout.put("showNewsTab", new TableInfo.Column("showNewsTab", "INTEGER", true, 0, null, 1));
                _columnsApplicationLayout.put("showShowsTab", new TableInfo.Column("showShowsTab", "INTEGER", true, 0, null, 1));
                _columnsApplicationLayout.put("showYoutubeTab", new TableInfo.Column("showYoutubeTab", "INTEGER", true, 0, null, 1));
                _columnsApplicationLayout.put("showYoutubeNewsTab", new TableInfo.Column("showYoutubeNewsTab", "INTEGER", true, 0, null, 1));
                _columnsApplicationLayout.put("mainBackgroundColor", new TableInfo.Column("mainBackgroundColor", "TEXT", false, 0, null, 1));
                _columnsApplicationLayout.put("titleColor", new TableInfo.Column("titleColor", "TEXT", false, 0, null, 1));
                _columnsApplicationLayout.put("titleBackgroundColor", new TableInfo.Column("titleBackgroundColor", "TEXT", false, 0, null, 1));
                _columnsApplicationLayout.put("featuredContentColor", new TableInfo.Column("featuredContentColor", "TEXT", false, 0, null, 1));
                _columnsApplicationLayout.put("showInfoForLikesAndActiveUsers", new TableInfo.Column("showInfoForLikesAndActiveUsers", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysApplicationLayout = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesApplicationLayout = new HashSet<>(0);
                TableInfo _infoApplicationLayout = new TableInfo("applicationLayout", _columnsApplicationLayout, _foreignKeysApplicationLayout, _indicesApplicationLayout);
                TableInfo _existingApplicationLayout = TableInfo.read(_db, "applicationLayout");
                if (!_infoApplicationLayout.equals(_existingApplicationLayout)) {
                    return new RoomOpenHelper.ValidationResult(false, "applicationLayout(com.garrilin.streannott.model.reseller.ApplicationLayoutDTO).\n Expected:\n" + _infoApplicationLayout + "\n Found:\n" + _existingApplicationLayout);
                }
                // Seven nullable TEXT columns besides the key. parentSettingId is not declared as
                // a foreign key, so the foreign-key set stays empty.
                HashMap<String, TableInfo.Column> _columnsAppSetting = new HashMap<>(7);
                _columnsAppSetting.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsAppSetting.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
                _columnsAppSetting.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, 1));
                _columnsAppSetting.put("parentSettingId", new TableInfo.Column("parentSettingId", "TEXT", false, 0, null, 1));
                _columnsAppSetting.put("selectedImagePath", new TableInfo.Column("selectedImagePath", "TEXT", false, 0, null, 1));
                _columnsAppSetting.put("appSettingInfos", new TableInfo.Column("appSettingInfos", "TEXT", false, 0, null, 1));
                _columnsAppSetting.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysAppSetting = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesAppSetting = new HashSet<>(0);
                TableInfo _infoAppSetting = new TableInfo("appSetting", _columnsAppSetting, _foreignKeysAppSetting, _indicesAppSetting);
                TableInfo _existingAppSetting = TableInfo.read(_db, "appSetting");
                if (!_infoAppSetting.equals(_existingAppSetting)) {
                    return new RoomOpenHelper.ValidationResult(false, "appSetting(com.garrilin.streannott.model.reseller.AppSetting).\n Expected:\n" + _infoAppSetting + "\n Found:\n" + _existingAppSetting);
                }
                // Four entries; only id is required.
                HashMap<String, TableInfo.Column> _columnsFullPlayerSetting = new HashMap<>(4);
                _columnsFullPlayerSetting.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsFullPlayerSetting.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
                _columnsFullPlayerSetting.put("alternateImage", new TableInfo.Column("alternateImage", "TEXT", false, 0, null, 1));
                _columnsFullPlayerSetting.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysFullPlayerSetting = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesFullPlayerSetting = new HashSet<>(0);
                TableInfo _infoFullPlayerSetting = new TableInfo("fullPlayerSetting", _columnsFullPlayerSetting, _foreignKeysFullPlayerSetting, _indicesFullPlayerSetting);
                TableInfo _existingFullPlayerSetting = TableInfo.read(_db, "fullPlayerSetting");
                if (!_infoFullPlayerSetting.equals(_existingFullPlayerSetting)) {
                    return new RoomOpenHelper.ValidationResult(false, "fullPlayerSetting(com.garrilin.streannott.model.reseller.PlayerSetting).\n Expected:\n" + _infoFullPlayerSetting + "\n Found:\n" + _existingFullPlayerSetting);
                }
                // Both members of each color pair are marked nullable, so a color may be missing
                // entirely without breaking validation.
                HashMap<String, TableInfo.Column> _columnsDetailColors = new HashMap<>(19);
                _columnsDetailColors.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsDetailColors.put("backColorhex", new TableInfo.Column("backColorhex", "TEXT", false, 0, null, 1));
                _columnsDetailColors.put("backColorval", new TableInfo.Column("backColorval", "INTEGER", false, 0, null, 1));
                _columnsDetailColors.put("descriptionColorhex", new TableInfo.Column("descriptionColorhex", "TEXT", false, 0, null, 1));
                _columnsDetailColors.put("descriptionColorval", new TableInfo.Column("descriptionColorval", "INTEGER", false, 0, null, 1));
                _columnsDetailColors.put("metadataColorhex", new TableInfo.Column("metadataColorhex", "TEXT", false, 0, null, 1));
                _columnsDetailColors.put("metadataColorval", new TableInfo.Column("metadataColorval", "INTEGER", false, 0, null, 1));
                _columnsDetailColors.put("titleColorhex", new TableInfo.Column("titleColorhex", "TEXT", false, 0, null, 1));
                _columnsDetailColors.put("titleColorval", new TableInfo.Column("titleColorval", "INTEGER", false, 0, null, 1));
                _columnsDetailColors.put("activeIconColorhex", new TableInfo.Column("activeIconColorhex", "TEXT", false, 0, null, 1));
                _columnsDetailColors.put("activeIconColorval", new TableInfo.Column("activeIconColorval", "INTEGER", false, 0, null, 1));
                _columnsDetailColors.put("inactiveIconColorhex", new TableInfo.Column("inactiveIconColorhex", "TEXT", false, 0, null, 1));
                _columnsDetailColors.put("inactiveIconColorval", new TableInfo.Column("inactiveIconColorval", "INTEGER", false, 0, null, 1));
                _columnsDetailColors.put("expandIconColorhex", new TableInfo.Column("expandIconColorhex", "TEXT", false, 0, null, 1));
                _columnsDetailColors.put("expandIconColorval", new TableInfo.Column("expandIconColorval", "INTEGER", false, 0, null, 1));
                _columnsDetailColors.put("backgroundColorhex", new TableInfo.Column("backgroundColorhex", "TEXT", false, 0, null, 1));
                _columnsDetailColors.put("backgroundColorval", new TableInfo.Column("backgroundColorval", "INTEGER", false, 0, null, 1));
                _columnsDetailColors.put("lockColorhex", new TableInfo.Column("lockColorhex", "TEXT", false, 0, null, 1));
                _columnsDetailColors.put("lockColorval", new TableInfo.Column("lockColorval", "INTEGER", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysDetailColors = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesDetailColors = new HashSet<>(0);
                TableInfo _infoDetailColors = new TableInfo("DetailColors", _columnsDetailColors, _foreignKeysDetailColors, _indicesDetailColors);
                TableInfo _existingDetailColors = TableInfo.read(_db, "DetailColors");
                if (!_infoDetailColors.equals(_existingDetailColors)) {
                    return new RoomOpenHelper.ValidationResult(false, "DetailColors(com.garrilin.streannott.model.reseller.DetailColors).\n Expected:\n" + _infoDetailColors + "\n Found:\n" + _existingDetailColors);
                }
                // Fifteen entries: the key plus seven nullable hex/val pairs.
                HashMap<String, TableInfo.Column> _columnsRegisterColors = new HashMap<>(15);
                _columnsRegisterColors.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsRegisterColors.put("backgroundColorhex", new TableInfo.Column("backgroundColorhex", "TEXT", false, 0, null, 1));
                _columnsRegisterColors.put("backgroundColorval", new TableInfo.Column("backgroundColorval", "INTEGER", false, 0, null, 1));
                _columnsRegisterColors.put("fieldColorhex", new TableInfo.Column("fieldColorhex", "TEXT", false, 0, null, 1));
                _columnsRegisterColors.put("fieldColorval", new TableInfo.Column("fieldColorval", "INTEGER", false, 0, null, 1));
                _columnsRegisterColors.put("textFieldColorhex", new TableInfo.Column("textFieldColorhex", "TEXT", false, 0, null, 1));
                _columnsRegisterColors.put("textFieldColorval", new TableInfo.Column("textFieldColorval", "INTEGER", false, 0, null, 1));
                _columnsRegisterColors.put("checkboxColorhex", new TableInfo.Column("checkboxColorhex", "TEXT", false, 0, null, 1));
                _columnsRegisterColors.put("checkboxColorval", new TableInfo.Column("checkboxColorval", "INTEGER", false, 0, null, 1));
                _columnsRegisterColors.put("popupTextColorhex", new TableInfo.Column("popupTextColorhex", "TEXT", false, 0, null, 1));
                _columnsRegisterColors.put("popupTextColorval", new TableInfo.Column("popupTextColorval", "INTEGER", false, 0, null, 1));
                _columnsRegisterColors.put("popupBackgroundColorhex", new TableInfo.Column("popupBackgroundColorhex", "TEXT", false, 0, null, 1));
                _columnsRegisterColors.put("popupBackgroundColorval", new TableInfo.Column("popupBackgroundColorval", "INTEGER", false, 0, null, 1));
                _columnsRegisterColors.put("textColorhex", new TableInfo.Column("textColorhex", "TEXT", false, 0, null, 1));
                _columnsRegisterColors.put("textColorval", new TableInfo.Column("textColorval", "INTEGER", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysRegisterColors = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesRegisterColors = new HashSet<>(0);
                TableInfo _infoRegisterColors = new TableInfo("RegisterColors", _columnsRegisterColors, _foreignKeysRegisterColors, _indicesRegisterColors);
                TableInfo _existingRegisterColors = TableInfo.read(_db, "RegisterColors");
                if (!_infoRegisterColors.equals(_existingRegisterColors)) {
                    return new RoomOpenHelper.ValidationResult(false, "RegisterColors(com.garrilin.streannott.model.reseller.RegisterColors).\n Expected:\n" + _infoRegisterColors + "\n Found:\n" + _existingRegisterColors);
                }
                // Sixteen entries; only id and showInPlayer are required.
                HashMap<String, TableInfo.Column> _columnsInsideQaUi = new HashMap<>(16);
                _columnsInsideQaUi.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                // The default "0" must match DEFAULT 0 on showInPlayer in the CREATE statement.
                _columnsInsideQaUi.put("showInPlayer", new TableInfo.Column("showInPlayer", "INTEGER", true, 0, "0", 1));
                _columnsInsideQaUi.put("iconColorhex", new TableInfo.Column("iconColorhex", "TEXT", false, 0, null, 1));
                _columnsInsideQaUi.put("iconColorval", new TableInfo.Column("iconColorval", "INTEGER", false, 0, null, 1));
                _columnsInsideQaUi.put("backgroundColorhex", new TableInfo.Column("backgroundColorhex", "TEXT", false, 0, null, 1));
                _columnsInsideQaUi.put("backgroundColorval", new TableInfo.Column("backgroundColorval", "INTEGER", false, 0, null, 1));
                _columnsInsideQaUi.put("upDownArrowColorhex", new TableInfo.Column("upDownArrowColorhex", "TEXT", false, 0, null, 1));
                _columnsInsideQaUi.put("upDownArrowColorval", new TableInfo.Column("upDownArrowColorval", "INTEGER", false, 0, null, 1));
                _columnsInsideQaUi.put("mainTitleColorhex", new TableInfo.Column("mainTitleColorhex", "TEXT", false, 0, null, 1));
                _columnsInsideQaUi.put("mainTitleColorval", new TableInfo.Column("mainTitleColorval", "INTEGER", false, 0, null, 1));
                _columnsInsideQaUi.put("textDescriptionColorhex", new TableInfo.Column("textDescriptionColorhex", "TEXT", false, 0, null, 1));
                _columnsInsideQaUi.put("textDescriptionColorval", new TableInfo.Column("textDescriptionColorval", "INTEGER", false, 0, null, 1));
                _columnsInsideQaUi.put("btnColorhex", new TableInfo.Column("btnColorhex", "TEXT", false, 0, null, 1));
                _columnsInsideQaUi.put("btnColorval", new TableInfo.Column("btnColorval", "INTEGER", false, 0, null, 1));
                _columnsInsideQaUi.put("btnTextColorhex", new TableInfo.Column("btnTextColorhex", "TEXT", false, 0, null, 1));
                _columnsInsideQaUi.put("btnTextColorval", new TableInfo.Column("btnTextColorval", "INTEGER", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysInsideQaUi = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesInsideQaUi = new HashSet<>(0);
                TableInfo _infoInsideQaUi = new TableInfo("inside_qa_ui", _columnsInsideQaUi, _foreignKeysInsideQaUi, _indicesInsideQaUi);
                TableInfo _existingInsideQaUi = TableInfo.read(_db, "inside_qa_ui");
                if (!_infoInsideQaUi.equals(_existingInsideQaUi)) {
                    return new RoomOpenHelper.ValidationResult(false, "inside_qa_ui(com.garrilin.streannott.insideqa.model.InsideQaUi).\n Expected:\n" + _infoInsideQaUi + "\n Found:\n" + _existingInsideQaUi);
                }
                // Five entries; languageCode is ordinary, not part of the key.
                HashMap<String, TableInfo.Column> _columnsInsideQaText = new HashMap<>(5);
                _columnsInsideQaText.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsInsideQaText.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsInsideQaText.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                _columnsInsideQaText.put("successConfirmationDescription", new TableInfo.Column("successConfirmationDescription", "TEXT", false, 0, null, 1));
                _columnsInsideQaText.put("languageCode", new TableInfo.Column("languageCode", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysInsideQaText = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesInsideQaText = new HashSet<>(0);
                TableInfo _infoInsideQaText = new TableInfo("inside_qa_text", _columnsInsideQaText, _foreignKeysInsideQaText, _indicesInsideQaText);
                TableInfo _existingInsideQaText = TableInfo.read(_db, "inside_qa_text");
                if (!_infoInsideQaText.equals(_existingInsideQaText)) {
                    return new RoomOpenHelper.ValidationResult(false, "inside_qa_text(com.garrilin.streannott.insideqa.model.InsideQaText).\n Expected:\n" + _infoInsideQaText + "\n Found:\n" + _existingInsideQaText);
                }
                // Five TEXT entries with only id required.
                HashMap<String, TableInfo.Column> _columnsMicrosoftDynamicsDetails = new HashMap<>(5);
                _columnsMicrosoftDynamicsDetails.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsMicrosoftDynamicsDetails.put("appId", new TableInfo.Column("appId", "TEXT", false, 0, null, 1));
                _columnsMicrosoftDynamicsDetails.put("publicUrl", new TableInfo.Column("publicUrl", "TEXT", false, 0, null, 1));
                _columnsMicrosoftDynamicsDetails.put("orgId", new TableInfo.Column("orgId", "TEXT", false, 0, null, 1));
                _columnsMicrosoftDynamicsDetails.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysMicrosoftDynamicsDetails = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesMicrosoftDynamicsDetails = new HashSet<>(0);
                TableInfo _infoMicrosoftDynamicsDetails = new TableInfo("MicrosoftDynamicsDetails", _columnsMicrosoftDynamicsDetails, _foreignKeysMicrosoftDynamicsDetails, _indicesMicrosoftDynamicsDetails);
                TableInfo _existingMicrosoftDynamicsDetails = TableInfo.read(_db, "MicrosoftDynamicsDetails");
                if (!_infoMicrosoftDynamicsDetails.equals(_existingMicrosoftDynamicsDetails)) {
                    return new RoomOpenHelper.ValidationResult(false, "MicrosoftDynamicsDetails(com.garrilin.streannott.cloudmessaging.microsoftdynamicsnotif.model.MicrosoftDynamicsDetails).\n Expected:\n" + _infoMicrosoftDynamicsDetails + "\n Found:\n" + _existingMicrosoftDynamicsDetails);
                }
                // Twelve entries; hasInApp is the only required column besides id.
                HashMap<String, TableInfo.Column> _columnsInsideGameConfig = new HashMap<>(12);
                _columnsInsideGameConfig.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsInsideGameConfig.put("logo", new TableInfo.Column("logo", "TEXT", false, 0, null, 1));
                _columnsInsideGameConfig.put("backgroundImage", new TableInfo.Column("backgroundImage", "TEXT", false, 0, null, 1));
                // Not-null with no default, matching INTEGER NOT NULL in the CREATE statement.
                _columnsInsideGameConfig.put("hasInApp", new TableInfo.Column("hasInApp", "INTEGER", true, 0, null, 1));
                _columnsInsideGameConfig.put("backgroundColorhex", new TableInfo.Column("backgroundColorhex", "TEXT", false, 0, null, 1));
                _columnsInsideGameConfig.put("backgroundColorval", new TableInfo.Column("backgroundColorval", "INTEGER", false, 0, null, 1));
                _columnsInsideGameConfig.put("subviewsBackgroundColorhex", new TableInfo.Column("subviewsBackgroundColorhex", "TEXT", false, 0, null, 1));
                _columnsInsideGameConfig.put("subviewsBackgroundColorval", new TableInfo.Column("subviewsBackgroundColorval", "INTEGER", false, 0, null, 1));
                _columnsInsideGameConfig.put("greetingTextColorhex", new TableInfo.Column("greetingTextColorhex", "TEXT", false, 0, null, 1));
                _columnsInsideGameConfig.put("greetingTextColorval", new TableInfo.Column("greetingTextColorval", "INTEGER", false, 0, null, 1));
                _columnsInsideGameConfig.put("idleTextColorhex", new TableInfo.Column("idleTextColorhex", "TEXT", false, 0, null, 1));
                _columnsInsideGameConfig.put("idleTextColorval", new TableInfo.Column("idleTextColorval", "INTEGER", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysInsideGameConfig = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesInsideGameConfig = new HashSet<>(0);
                TableInfo _infoInsideGameConfig = new TableInfo("InsideGameConfig", _columnsInsideGameConfig, _foreignKeysInsideGameConfig, _indicesInsideGameConfig);
                TableInfo _existingInsideGameConfig = TableInfo.read(_db, "InsideGameConfig");
                if (!_infoInsideGameConfig.equals(_existingInsideGameConfig)) {
                    return new RoomOpenHelper.ValidationResult(false, "InsideGameConfig(com.garrilin.streannott.inside_game.model.InsideGameConfig).\n Expected:\n" + _infoInsideGameConfig + "\n Found:\n" + _existingInsideGameConfig);
                }
                // Three TEXT entries; only id is required.
                HashMap<String, TableInfo.Column> _columnsInsideGameText = new HashMap<>(3);
                _columnsInsideGameText.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsInsideGameText.put("greeting", new TableInfo.Column("greeting", "TEXT", false, 0, null, 1));
                _columnsInsideGameText.put("idleStatus", new TableInfo.Column("idleStatus", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysInsideGameText = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesInsideGameText = new HashSet<>(0);
                // The table string is insideGameTexts, plural as in the CREATE statement, even
                // though the variable names use the singular.
                TableInfo _infoInsideGameText = new TableInfo("insideGameTexts", _columnsInsideGameText, _foreignKeysInsideGameText, _indicesInsideGameText);
                TableInfo _existingInsideGameText = TableInfo.read(_db, "insideGameTexts");
                if (!_infoInsideGameText.equals(_existingInsideGameText)) {
                    return new RoomOpenHelper.ValidationResult(false, "insideGameTexts(com.garrilin.streannott.inside_game.model.InsideGameText).\n Expected:\n" + _infoInsideGameText + "\n Found:\n" + _existingInsideGameText);
                }
                // Reached only when all fourteen comparisons matched. The null message is never
                // read on success.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            // Nothing to restore after migrations, since no FTS triggers are defined here for
            // onPreMigrate to have removed.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }
        }, "02ad76f4b4bda01db8877bf3eb2789d5", "2269551a53ca88135fd38a6a9ca8ede3")).build());
    }

    /**
     * Builds the tracker that reports which of the fourteen tables changed to observers registered
     * with it. An observer asking for a table name missing from this list is rejected by the
     * tracker.
     */
    @Override // androidx.room.RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        // Empty because no FTS table needs to be mapped to a content table.
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        // Empty because no database views are declared in this schema.
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // The same fourteen names, in the same order, as createAllTables. Adding a table to the
        // schema without listing it here would leave its changes unreported.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "basicReseller", "settopbox_devices", "downloadinfo", "fullReseller", "applicationLayout", "appSetting", "fullPlayerSetting", "DetailColors", "RegisterColors", "inside_qa_ui", "inside_qa_text", "MicrosoftDynamicsDetails", "InsideGameConfig", "insideGameTexts");
    }

    /**
     * Deletes every row from the fourteen entity tables in one transaction, keeping their
     * definitions and room_master_table, then checkpoints and compacts the file.
     */
    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Throws when called on the main thread unless main-thread queries were allowed, because
        // emptying fourteen tables and vacuuming is blocking disk work.
        super.assertNotMainThread();
        // Getting the writable database may open the file here, running create or migration
        // handling before the deletes.
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // One transaction makes the fourteen deletes succeed together. If any DELETE throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back those already run.
            super.beginTransaction();
            // No foreign keys join these tables, so the deletion order does not affect the
            // outcome.
            _db.execSQL("DELETE FROM `basicReseller`");
            _db.execSQL("DELETE FROM `settopbox_devices`");
            _db.execSQL("DELETE FROM `downloadinfo`");
            _db.execSQL("DELETE FROM `fullReseller`");
            _db.execSQL("DELETE FROM `applicationLayout`");
            _db.execSQL("DELETE FROM `appSetting`");
            _db.execSQL("DELETE FROM `fullPlayerSetting`");
            _db.execSQL("DELETE FROM `DetailColors`");
            _db.execSQL("DELETE FROM `RegisterColors`");
            _db.execSQL("DELETE FROM `inside_qa_ui`");
            _db.execSQL("DELETE FROM `inside_qa_text`");
            _db.execSQL("DELETE FROM `MicrosoftDynamicsDetails`");
            _db.execSQL("DELETE FROM `InsideGameConfig`");
            _db.execSQL("DELETE FROM `insideGameTexts`");
            // Marks the work for commit; reached only after all fourteen statements succeeded.
            super.setTransactionSuccessful();
        } finally {
            // Commits or rolls back, and also runs when a DELETE failed. The transaction is
            // therefore always closed before the cleanup below, and any exception still propagates
            // afterwards.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when the caller already had
            // an outer one open. In that case endTransaction above closed only the inner level,
            // and the file is not compacted.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Lazily builds one BasicResellerDao_Impl bound to this database and returns that same
     * instance on every later call, using double-checked locking on the volatile field.
     */
    @Override // com.garrilin.streannott.storage.app.AppDatabase
    public BasicResellerDao basicResellerDao() {
        // Local holder so the value returned is the one read while holding the lock.
        BasicResellerDao basicResellerDao;
        // Unlocked fast path: after the first call the field is non-null and no lock is taken.
        if (this._basicResellerDao != null) {
            return this._basicResellerDao;
        }
        // Locks on this database object, the monitor that every DAO getter here shares. First
        // calls to different getters from different threads therefore wait on each other briefly.
        synchronized (this) {
            // Second check: a thread that waited on the lock finds the instance another thread
            // just built and does not create a duplicate.
            if (this._basicResellerDao == null) {
                this._basicResellerDao = new BasicResellerDao_Impl(this);
            }
            // Read under the lock, so the constructed object is visible to this thread even if
            // another thread created it.
            basicResellerDao = this._basicResellerDao;
        }
        return basicResellerDao;
    }

    /**
     * Same double-checked pattern, caching one FullResellerDao_Impl for the life of this database
     * object.
     */
    @Override // com.garrilin.streannott.storage.app.AppDatabase
    public FullResellerDao fullResellerDao() {
        FullResellerDao fullResellerDao;
        if (this._fullResellerDao != null) {
            return this._fullResellerDao;
        }
        synchronized (this) {
            if (this._fullResellerDao == null) {
                this._fullResellerDao = new FullResellerDao_Impl(this);
            }
            fullResellerDao = this._fullResellerDao;
        }
        return fullResellerDao;
    }

    /**
     * Returns the single AppSettingsDao_Impl, creating it under the shared lock only on the first
     * call.
     */
    @Override // com.garrilin.streannott.storage.app.AppDatabase
    public AppSettingsDao appSettingsDao() {
        AppSettingsDao appSettingsDao;
        if (this._appSettingsDao != null) {
            return this._appSettingsDao;
        }
        synchronized (this) {
            if (this._appSettingsDao == null) {
                this._appSettingsDao = new AppSettingsDao_Impl(this);
            }
            appSettingsDao = this._appSettingsDao;
        }
        return appSettingsDao;
    }

    /**
     * Returns the single PlayerSettingsDao_Impl. Concurrent first callers build it at most once,
     * because the field is checked again inside synchronized(this).
     */
    @Override // com.garrilin.streannott.storage.app.AppDatabase
    public PlayerSettingsDao playerSettingsDao() {
        PlayerSettingsDao playerSettingsDao;
        if (this._playerSettingsDao != null) {
            return this._playerSettingsDao;
        }
        synchronized (this) {
            if (this._playerSettingsDao == null) {
                this._playerSettingsDao = new PlayerSettingsDao_Impl(this);
            }
            playerSettingsDao = this._playerSettingsDao;
        }
        return playerSettingsDao;
    }

    /**
     * Returns the cached ApplicationLayoutDao_Impl, building it on first use with this database as
     * its constructor argument.
     */
    @Override // com.garrilin.streannott.storage.app.AppDatabase
    public ApplicationLayoutDao applicationLayoutDao() {
        ApplicationLayoutDao applicationLayoutDao;
        if (this._applicationLayoutDao != null) {
            return this._applicationLayoutDao;
        }
        synchronized (this) {
            if (this._applicationLayoutDao == null) {
                this._applicationLayoutDao = new ApplicationLayoutDao_Impl(this);
            }
            applicationLayoutDao = this._applicationLayoutDao;
        }
        return applicationLayoutDao;
    }

    /**
     * Returns the single SettopboxDevicesDao_Impl. After the first call the volatile read alone
     * returns it, without locking.
     */
    @Override // com.garrilin.streannott.storage.app.AppDatabase
    public SettopboxDevicesDao settopboxDevicesDao() {
        SettopboxDevicesDao settopboxDevicesDao;
        if (this._settopboxDevicesDao != null) {
            return this._settopboxDevicesDao;
        }
        synchronized (this) {
            if (this._settopboxDevicesDao == null) {
                this._settopboxDevicesDao = new SettopboxDevicesDao_Impl(this);
            }
            settopboxDevicesDao = this._settopboxDevicesDao;
        }
        return settopboxDevicesDao;
    }

    /**
     * Returns the cached DownloadDao_Impl. It is created lazily under the shared lock, so merely
     * opening the database does not construct it.
     */
    @Override // com.garrilin.streannott.storage.app.AppDatabase
    public DownloadDao downloadDao() {
        DownloadDao downloadDao;
        if (this._downloadDao != null) {
            return this._downloadDao;
        }
        synchronized (this) {
            if (this._downloadDao == null) {
                this._downloadDao = new DownloadDao_Impl(this);
            }
            downloadDao = this._downloadDao;
        }
        return downloadDao;
    }

    /**
     * Returns the single DetailColorsDao_Impl, created once under the shared lock.
     */
    @Override // com.garrilin.streannott.storage.app.AppDatabase
    public DetailColorsDao detailColorsDao() {
        DetailColorsDao detailColorsDao;
        if (this._detailColorsDao != null) {
            return this._detailColorsDao;
        }
        synchronized (this) {
            if (this._detailColorsDao == null) {
                this._detailColorsDao = new DetailColorsDao_Impl(this);
            }
            detailColorsDao = this._detailColorsDao;
        }
        return detailColorsDao;
    }

    /**
     * Returns the cached RegisterColorsDao_Impl. The second null check inside the lock keeps a
     * concurrent first call from building a duplicate.
     */
    @Override // com.garrilin.streannott.storage.app.AppDatabase
    public RegisterColorsDao registerColorsDao() {
        RegisterColorsDao registerColorsDao;
        if (this._registerColorsDao != null) {
            return this._registerColorsDao;
        }
        synchronized (this) {
            if (this._registerColorsDao == null) {
                this._registerColorsDao = new RegisterColorsDao_Impl(this);
            }
            registerColorsDao = this._registerColorsDao;
        }
        return registerColorsDao;
    }

    /**
     * Returns the single InsideQaColorsDao_Impl, built on first use and then read through the
     * volatile fast path.
     */
    @Override // com.garrilin.streannott.storage.app.AppDatabase
    public InsideQaColorsDao insideQaColorsDao() {
        InsideQaColorsDao insideQaColorsDao;
        if (this._insideQaColorsDao != null) {
            return this._insideQaColorsDao;
        }
        synchronized (this) {
            if (this._insideQaColorsDao == null) {
                this._insideQaColorsDao = new InsideQaColorsDao_Impl(this);
            }
            insideQaColorsDao = this._insideQaColorsDao;
        }
        return insideQaColorsDao;
    }

    /**
     * Returns the cached InsideQaTextDao_Impl, created once with this database as its constructor
     * argument.
     */
    @Override // com.garrilin.streannott.storage.app.AppDatabase
    public InsideQaTextDao insideQaTextDao() {
        InsideQaTextDao insideQaTextDao;
        if (this._insideQaTextDao != null) {
            return this._insideQaTextDao;
        }
        synchronized (this) {
            if (this._insideQaTextDao == null) {
                this._insideQaTextDao = new InsideQaTextDao_Impl(this);
            }
            insideQaTextDao = this._insideQaTextDao;
        }
        return insideQaTextDao;
    }

    /**
     * Returns the single MicrosoftDynamicsDao_Impl, built lazily under the shared lock like the
     * other DAOs here.
     */
    @Override // com.garrilin.streannott.storage.app.AppDatabase
    public MicrosoftDynamicsDao microsoftDynamicsDao() {
        MicrosoftDynamicsDao microsoftDynamicsDao;
        if (this._microsoftDynamicsDao != null) {
            return this._microsoftDynamicsDao;
        }
        synchronized (this) {
            if (this._microsoftDynamicsDao == null) {
                this._microsoftDynamicsDao = new MicrosoftDynamicsDao_Impl(this);
            }
            microsoftDynamicsDao = this._microsoftDynamicsDao;
        }
        return microsoftDynamicsDao;
    }

    /**
     * Returns the cached InsideGameConfigDao_Impl. Later calls skip the lock because the field is
     * already non-null.
     */
    @Override // com.garrilin.streannott.storage.app.AppDatabase
    public InsideGameConfigDao insideGameConfigDao() {
        InsideGameConfigDao insideGameConfigDao;
        if (this._insideGameConfigDao != null) {
            return this._insideGameConfigDao;
        }
        synchronized (this) {
            if (this._insideGameConfigDao == null) {
                this._insideGameConfigDao = new InsideGameConfigDao_Impl(this);
            }
            insideGameConfigDao = this._insideGameConfigDao;
        }
        return insideGameConfigDao;
    }

    /**
     * Returns the single InsideGameTextDao_Impl. The instance is built at most once, under the
     * same monitor as every other DAO getter here.
     */
    @Override // com.garrilin.streannott.storage.app.AppDatabase
    public InsideGameTextDao insideGameTextDao() {
        InsideGameTextDao insideGameTextDao;
        if (this._insideGameTextDao != null) {
            return this._insideGameTextDao;
        }
        synchronized (this) {
            if (this._insideGameTextDao == null) {
                this._insideGameTextDao = new InsideGameTextDao_Impl(this);
            }
            insideGameTextDao = this._insideGameTextDao;
        }
        return insideGameTextDao;
    }
}
