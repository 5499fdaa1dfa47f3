package com.garrilin.streannott.storage.app;

import android.database.Cursor;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Holds no state of its own. Every member is static, and each migration field is built once when
 * the class loads, so the same objects serve every time the database is opened.
 */
public class AppDbMigrations {

    /**
     * Adds profile and download settings to the reseller tables. SQLite accepts ADD COLUMN with
     * NOT NULL only when a non-null default is given, so the flag columns carry DEFAULT 0. After
     * this step, every existing row reads 0 for those flags and NULL for
     * offlineContentExpirationDays.
     */
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // This step and every step before MIGRATION_13_14 runs its ALTERs without checking
            // first. SQLite rejects ADD COLUMN for a name the table already has, so these steps
            // rely on the version-1 tables not having these columns.
            database.execSQL("ALTER TABLE fullReseller ADD COLUMN hasAccountProfiles INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE basicReseller ADD COLUMN hasAccountProfiles INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE fullReseller ADD COLUMN hasDownloadOption INTEGER NOT NULL DEFAULT 0");
            // offlineContentExpirationDays is declared TEXT and nullable, so readers get a string
            // or NULL rather than a number. Only fullReseller gets it here.
            database.execSQL("ALTER TABLE fullReseller ADD COLUMN offlineContentExpirationDays TEXT");
        }
    };


    /**
     * Adds the same login redirect flag to both reseller tables. Existing rows read 0 in both,
     * because SQLite fills the default into rows that are already present.
     */
    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE fullReseller ADD COLUMN redirectToProfileScreenAfterLogin INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE basicReseller ADD COLUMN redirectToProfileScreenAfterLogin INTEGER NOT NULL DEFAULT 0");
        }
    };

    /**
     * Creates downloadinfo and gives both reseller tables a nullable preRollVideo column. Because
     * of IF NOT EXISTS, the CREATE does nothing when a table of that name is already present, and
     * that table keeps whatever columns it had.
     */
    public static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // updateTime is NOT NULL with no default. This is accepted because the new table
            // starts with no rows, and every later insert has to supply a value for it.
            database.execSQL("CREATE TABLE IF NOT EXISTS downloadinfo (" +
                    "`id` TEXT NOT NULL," +
                    "`downloadIds` TEXT, " +
                    "`updateTime` INTEGER  NOT NULL, " +
                    "PRIMARY KEY(`id`))");
            database.execSQL("ALTER TABLE fullReseller ADD COLUMN preRollVideo TEXT");
            database.execSQL("ALTER TABLE basicReseller ADD COLUMN preRollVideo TEXT");
        }
    };

    /**
     * Adds disableGeoLocation to both reseller tables, so existing rows read 0 in each.
     */
    public static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE fullReseller ADD COLUMN disableGeoLocation INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE basicReseller ADD COLUMN disableGeoLocation INTEGER NOT NULL DEFAULT 0");
        }
    };

    /**
     * description_url is the only snake_case column these steps add. The rebuild copies in
     * MIGRATION_31_32 and MIGRATION_39_40 name it with exactly this spelling, so a rename here
     * would have to be matched there too.
     */
    public static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE fullReseller ADD COLUMN description_url TEXT");
            database.execSQL("ALTER TABLE basicReseller ADD COLUMN description_url TEXT");
        }
    };

    /**
     * Adds a nullable TEXT column to both tables, so existing rows read NULL until new data is
     * written.
     */
    public static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE fullReseller ADD COLUMN selfieAdsMessageInfos TEXT");
            database.execSQL("ALTER TABLE basicReseller ADD COLUMN selfieAdsMessageInfos TEXT");
        }
    };

    /**
     * Adds two colour columns to each reseller table, four ALTERs in all. They are nullable, so
     * rows created before this version have no colours stored.
     */
    public static final Migration MIGRATION_7_8 = new Migration(7, 8) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE fullReseller ADD COLUMN appButtonsColor TEXT");
            database.execSQL("ALTER TABLE fullReseller ADD COLUMN appButtonsTextColor TEXT");
            database.execSQL("ALTER TABLE basicReseller ADD COLUMN appButtonsColor TEXT");
            database.execSQL("ALTER TABLE basicReseller ADD COLUMN appButtonsTextColor TEXT");
        }
    };

    /**
     * The flag defaults to 0 on existing rows of both tables.
     */
    public static final Migration MIGRATION_8_9 = new Migration(8, 9) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE fullReseller ADD COLUMN blockScreenRecording INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE basicReseller ADD COLUMN blockScreenRecording INTEGER NOT NULL DEFAULT 0");
        }
    };

    /**
     * Only fullReseller gains bannerScrollTimeBetweenItems. Existing rows read 0 because of the
     * NOT NULL DEFAULT 0 clause.
     */
    public static final Migration MIGRATION_9_10 = new Migration(9, 10) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE fullReseller ADD COLUMN bannerScrollTimeBetweenItems INTEGER NOT NULL DEFAULT 0");
        }
    };

    /**
     * Adds three alarm clock columns to fullReseller only. The two TEXT columns start as NULL and
     * alarmClockActive starts as 0 on every existing row.
     */
    public static final Migration MIGRATION_10_11 = new Migration(10, 11) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE fullReseller ADD COLUMN alarmClockBackgroundText TEXT");
            database.execSQL("ALTER TABLE fullReseller ADD COLUMN alarmClockBackgroundColor TEXT");
            database.execSQL("ALTER TABLE fullReseller ADD COLUMN alarmClockActive INTEGER NOT NULL DEFAULT 0");
        }
    };

    /**
     * Adds purchaseTypeAndroid to fullReseller only, as nullable TEXT.
     */
    public static final Migration MIGRATION_11_12 = new Migration(11, 12) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE fullReseller ADD COLUMN purchaseTypeAndroid TEXT");
        }
    };

    /**
     * Adds country to basicReseller only. MIGRATION_39_40 later carries it into the rebuilt table.
     */
    public static final Migration MIGRATION_12_13 = new Migration(12, 13) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE basicReseller ADD COLUMN country TEXT");
        }
    };

    /**
     * This is the first step that guards each ADD COLUMN with checkIfFieldExists. A column already
     * present is left untouched, and only the missing ones are added. For example, if fullReseller
     * already has showLikeButton but not showDislikeButton, only the second ALTER runs.
     */
    public static final Migration MIGRATION_13_14 = new Migration(13, 14) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            if (!checkIfFieldExists(database, "fullReseller", "showLikeButton")) {
                database.execSQL("ALTER TABLE fullReseller ADD COLUMN showLikeButton INTEGER NOT NULL DEFAULT 0");
            }

            if (!checkIfFieldExists(database, "fullReseller", "showDislikeButton")) {
                database.execSQL("ALTER TABLE fullReseller ADD COLUMN showDislikeButton INTEGER NOT NULL DEFAULT 0");
            }
        }
    };

    /**
     * Each table is checked on its own. If basicReseller already has enablePaypalOption but
     * fullReseller does not, only fullReseller is altered.
     */
    public static final Migration MIGRATION_14_15 = new Migration(14, 15) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            if (!checkIfFieldExists(database, "fullReseller", "enablePaypalOption")) {
                database.execSQL("ALTER TABLE fullReseller ADD COLUMN enablePaypalOption INTEGER NOT NULL DEFAULT 0");
            }
            if (!checkIfFieldExists(database, "basicReseller", "enablePaypalOption")) {
                database.execSQL("ALTER TABLE basicReseller ADD COLUMN enablePaypalOption INTEGER NOT NULL DEFAULT 0");
            }

        }
    };

    /**
     * Adds a nullable sports column to basicReseller when it is absent.
     */
    public static final Migration MIGRATION_15_16 = new Migration(15, 16) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            if (!checkIfFieldExists(database, "basicReseller", "sports")) {
                database.execSQL("ALTER TABLE basicReseller ADD COLUMN sports TEXT");
            }

        }
    };

    /**
     * This step adds its columns without checking first, like the steps before MIGRATION_13_14.
     * Both tables get a nullable subscribersButtonColor.
     */
    public static final Migration MIGRATION_16_17 = new Migration(16, 17) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE fullReseller ADD COLUMN subscribersButtonColor TEXT");
            database.execSQL("ALTER TABLE basicReseller ADD COLUMN subscribersButtonColor TEXT");
        }
    };


    /**
     * Adds up to three basicReseller columns, each checked separately. The flag defaults to 0, and
     * the two URL columns start as NULL.
     */
    public static final Migration MIGRATION_17_18 = new Migration(17, 18) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            if (!checkIfFieldExists(database, "basicReseller", "restrictUserRegistrationFromAppNew")) {
                database.execSQL("ALTER TABLE basicReseller ADD COLUMN restrictUserRegistrationFromAppNew INTEGER NOT NULL DEFAULT 0");
            }

            if (!checkIfFieldExists(database, "basicReseller", "privacyURL")) {
                database.execSQL("ALTER TABLE basicReseller ADD COLUMN privacyURL TEXT");
            }

            if (!checkIfFieldExists(database, "basicReseller", "termsOfUseURL")) {
                database.execSQL("ALTER TABLE basicReseller ADD COLUMN termsOfUseURL TEXT");
            }
        }
    };

    /**
     * Unlike the steps around it, this one alters the appSetting table and adds a nullable url
     * column when it is missing.
     */
    public static final Migration MIGRATION_18_19 = new Migration(18, 19) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            if (!checkIfFieldExists(database, "appSetting", "url")) {
                database.execSQL("ALTER TABLE appSetting ADD COLUMN url TEXT");
            }

        }
    };

    /**
     * Adds supportEmail to fullReseller when it is absent, as nullable TEXT.
     */
    public static final Migration MIGRATION_19_20 = new Migration(19, 20) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            if (!checkIfFieldExists(database, "fullReseller", "supportEmail")) {
                database.execSQL("ALTER TABLE fullReseller ADD COLUMN supportEmail TEXT");
            }

        }
    };

    /**
     * Adds the login intro flag, which defaults to 0, and its nullable details column to
     * basicReseller. The two checks are independent, so a table holding one of them gains only the
     * other.
     */
    public static final Migration MIGRATION_20_21 = new Migration(20, 21) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            if (!checkIfFieldExists(database, "basicReseller", "hasLoginIntro")) {
                database.execSQL("ALTER TABLE basicReseller ADD COLUMN hasLoginIntro INTEGER NOT NULL DEFAULT 0");
            }

            if (!checkIfFieldExists(database, "basicReseller", "loginIntroDetails")) {
                database.execSQL("ALTER TABLE basicReseller ADD COLUMN loginIntroDetails TEXT");
            }
        }
    };

    /**
     * Adds two ad unit id columns to fullReseller. basicReseller gains columns of the same names
     * in MIGRATION_24_25, and both rebuild steps copy them under these exact spellings.
     */
    public static final Migration MIGRATION_21_22 = new Migration(21, 22) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            if (!checkIfFieldExists(database, "fullReseller", "bannerUnitId")) {
                database.execSQL("ALTER TABLE fullReseller ADD COLUMN bannerUnitId TEXT");
            }

            if (!checkIfFieldExists(database, "fullReseller", "interstitalUnitId")) {
                database.execSQL("ALTER TABLE fullReseller ADD COLUMN interstitalUnitId TEXT");
            }
        }
    };

    /**
     * Adds a nullable brightcovePlayerPolicyKey column to basicReseller when it is missing.
     */
    public static final Migration MIGRATION_22_23 = new Migration(22, 23) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            if (!checkIfFieldExists(database, "basicReseller", "brightcovePlayerPolicyKey")) {
                database.execSQL("ALTER TABLE basicReseller ADD COLUMN brightcovePlayerPolicyKey TEXT");
            }
        }
    };

    /**
     * Adds a third ad unit column to fullReseller only. basicReseller gets the matching column in
     * the next step.
     */
    public static final Migration MIGRATION_23_24 = new Migration(23, 24) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            if (!checkIfFieldExists(database, "fullReseller", "bannerUnitId300x250")) {
                database.execSQL("ALTER TABLE fullReseller ADD COLUMN bannerUnitId300x250 TEXT");
            }
        }
    };

    /**
     * Brings basicReseller up to the three ad unit columns that fullReseller gained in
     * MIGRATION_21_22 and MIGRATION_23_24, using the same names. Each column is checked on its
     * own.
     */
    public static final Migration MIGRATION_24_25 = new Migration(24, 25) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            if (!checkIfFieldExists(database, "basicReseller", "bannerUnitId")) {
                database.execSQL("ALTER TABLE basicReseller ADD COLUMN bannerUnitId TEXT");
            }

            if (!checkIfFieldExists(database, "basicReseller", "interstitalUnitId")) {
                database.execSQL("ALTER TABLE basicReseller ADD COLUMN interstitalUnitId TEXT");
            }

            if (!checkIfFieldExists(database, "basicReseller", "bannerUnitId300x250")) {
                database.execSQL("ALTER TABLE basicReseller ADD COLUMN bannerUnitId300x250 TEXT");
            }
        }
    };


    /**
     * Adds enableVoucherCodeANDROID to fullReseller, defaulting to 0 on existing rows.
     */
    public static final Migration MIGRATION_25_26 = new Migration(25, 26) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            if (!checkIfFieldExists(database, "fullReseller", "enableVoucherCodeANDROID")) {
                database.execSQL("ALTER TABLE fullReseller ADD COLUMN enableVoucherCodeANDROID INTEGER NOT NULL DEFAULT 0");
            }
        }
    };


    /**
     * Adds showPlansScreenAfterRegister to both reseller tables, each guarded separately and each
     * defaulting to 0.
     */
    public static final Migration MIGRATION_26_27 = new Migration(26, 27) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

            if (!checkIfFieldExists(database, "basicReseller", "showPlansScreenAfterRegister")) {
                database.execSQL("ALTER TABLE basicReseller ADD COLUMN showPlansScreenAfterRegister INTEGER NOT NULL DEFAULT 0");
            }
            if (!checkIfFieldExists(database, "fullReseller", "showPlansScreenAfterRegister")) {
                database.execSQL("ALTER TABLE fullReseller ADD COLUMN showPlansScreenAfterRegister INTEGER NOT NULL DEFAULT 0");
            }
        }
    };

    /**
     * Adds a nullable playerLoadingImage column to basicReseller when it is absent.
     */
    public static final Migration MIGRATION_27_28 = new Migration(27, 28) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            if (!checkIfFieldExists(database, "basicReseller", "playerLoadingImage")) {
                database.execSQL("ALTER TABLE basicReseller ADD COLUMN playerLoadingImage TEXT");
            }
        }
    };

    /**
     * Adds a nullable imageCompressParameters column to basicReseller when it is absent.
     */
    public static final Migration MIGRATION_28_29 = new Migration(28, 29) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            if (!checkIfFieldExists(database, "basicReseller", "imageCompressParameters")) {
                database.execSQL("ALTER TABLE basicReseller ADD COLUMN imageCompressParameters TEXT");
            }
        }
    };

    /**
     * Adds descriptionOnTheSide to both tables with DEFAULT 0. The later rebuilds redeclare it as
     * NOT NULL without a default, and the values stored here are copied across.
     */
    public static final Migration MIGRATION_29_30 = new Migration(29, 30) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

            if (!checkIfFieldExists(database, "basicReseller", "descriptionOnTheSide")) {
                database.execSQL("ALTER TABLE basicReseller ADD COLUMN descriptionOnTheSide INTEGER NOT NULL DEFAULT 0");
            }
            if (!checkIfFieldExists(database, "fullReseller", "descriptionOnTheSide")) {
                database.execSQL("ALTER TABLE fullReseller ADD COLUMN descriptionOnTheSide INTEGER NOT NULL DEFAULT 0");
            }
        }
    };

    /**
     * Creates DetailColors, which stores each colour as a pair of nullable columns: a hex TEXT and
     * a val INTEGER, keyed by a TEXT id. No rows are inserted, so the table starts empty. IF NOT
     * EXISTS leaves an existing table of this name as it is.
     */
    public static final Migration MIGRATION_30_31 = new Migration(30, 31) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS DetailColors (" +
                    "`id` TEXT NOT NULL, " +
                    "`backColorhex` TEXT, " +
                    "`backColorval` INTEGER, " +
                    "`descriptionColorhex` TEXT, " +
                    "`descriptionColorval` INTEGER, " +
                    "`metadataColorhex` TEXT, " +
                    "`metadataColorval` INTEGER, " +
                    "`titleColorhex` TEXT, " +
                    "`titleColorval` INTEGER, " +
                    "`activeIconColorhex` TEXT, " +
                    "`activeIconColorval` INTEGER," +
                    "`inactiveIconColorhex` TEXT, " +
                    "`inactiveIconColorval` INTEGER, " +
                    "`expandIconColorhex` TEXT, " +
                    "`expandIconColorval` INTEGER, " +
                    "`backgroundColorhex` TEXT, " +
                    "`backgroundColorval` INTEGER, " +
                    "`lockColorhex` TEXT, " +
                    "`lockColorval` INTEGER, " +
                    "PRIMARY KEY(`id`))");
        }
    };

    /**
     * Rebuilds fullReseller with the usual SQLite sequence for redefining a table. It creates
     * fullReseller_new with the target columns, copies the rows across, drops the old table, then
     * renames the new one. Only the columns named in the copy survive, and any other column of the
     * old table is discarded along with its data.
     */
    static final Migration MIGRATION_31_32 = new Migration(31, 32) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Some NOT NULL columns here, such as redirectToProfileScreenAfterLogin and
            // descriptionOnTheSide, carry no DEFAULT even though the earlier ADD COLUMN steps gave
            // them DEFAULT 0. Copied rows keep their values, but any new row has to supply these
            // columns explicitly.
            database.execSQL("CREATE TABLE IF NOT EXISTS `fullReseller_new` (" +
                    "`id` TEXT NOT NULL, " +
                    "`epgSQLiteDatabaseVersion` INTEGER NOT NULL, " +
                    "`epgSQLiteDatabaseURL` TEXT, " +
                    "`googleCloudProjectId` TEXT, " +
                    "`logo` TEXT, `currency` TEXT, " +
                    "`categories` TEXT, " +
                    "`helps` TEXT, " +
                    "`infos` TEXT, " +
                    "`languages` TEXT, " +
                    "`defaultLanguage` TEXT, " +
                    "`featuredContents` TEXT, " +
                    "`splashScreenImage` TEXT, " +
                    "`splashScreenPortraitImage` TEXT," +
                    " `ottAppUrl` TEXT, " +
                    "`ottAppVersion` REAL, " +
                    "`ottAppPackage` TEXT, " +
                    "`ottAppName` TEXT, " +
                    "`banners` TEXT, " +
                    "`youtubePlaylistId` TEXT, " +
                    "`webURL` TEXT, " +
                    "`insideAdsPlayerIntervalInMinutes` INTEGER NOT NULL, " +
                    "`youtubeVideos` TEXT, " +
                    "`restrictUserRegistrationFromApp` INTEGER NOT NULL, " +
                    "`restrictUserRegistrationFromAppSTB` INTEGER NOT NULL, " +
                    "`autoSignIn` INTEGER NOT NULL, " +
                    "`autoSignInUsername` TEXT, " +
                    "`autoSignInPassword` TEXT, " +
                    "`allowInfinityLoop` INTEGER NOT NULL, " +
                    "`playStoreLink` TEXT, " +
                    "`appStoreLink` TEXT, " +
                    "`hideSearchBar` INTEGER NOT NULL, " +
                    "`showRightMenuIcon` INTEGER NOT NULL, " +
                    "`youtubeCategoryView` TEXT, " +
                    "`appLayoutCategoryType` TEXT, " +
                    "`showBannerAds` INTEGER NOT NULL, " +
                    "`bannerAdUnitId` TEXT, " +
                    "`admobAppID` TEXT, " +
                    "`showVodTitle` INTEGER NOT NULL, " +
                    "`stripePublicKey` TEXT, " +
                    "`continueWatching` INTEGER NOT NULL, " +
                    "`useSplashScreenVideo` INTEGER NOT NULL, " +
                    "`showShopButtonInVods` INTEGER NOT NULL, " +
                    "`showMessageForVaucher` INTEGER NOT NULL, " +
                    "`splashScreenVideo` TEXT, " +
                    "`splashScreenPortraitVideo` TEXT, " +
                    "`privacyURL` TEXT, " +
                    "`termsOfUseURL` TEXT, " +
                    "`cookiesUrl` TEXT, " +
                    "`removalPolicyUrl` TEXT, " +
                    "`shareMessage` TEXT, " +
                    "`shareMessageInsideGame` TEXT, " +
                    "`showFloatingOnStart` INTEGER NOT NULL, " +
                    "`enableFeaturedContentScroll` INTEGER NOT NULL, " +
                    "`showSelfieAdsIcon` INTEGER NOT NULL, " +
                    "`linkLineupWithAppLayout` INTEGER NOT NULL, " +
                    "`showInsideChat` INTEGER NOT NULL, " +
                    "`hostName` TEXT, " +
                    "`startWithContentFromContinueWatching` INTEGER NOT NULL, " +
                    "`topRightMenuIconColor` TEXT, " +
                    "`floatingPlayerPosition` TEXT, " +
                    "`floatingPlayerSize` INTEGER NOT NULL, " +
                    "`hasLeftNavigationDrawer` INTEGER NOT NULL, " +
                    "`merchantId` TEXT, " +
                    "`epgActiveFontColor` TEXT, " +
                    "`epgInactiveFontColor` TEXT, " +
                    "`hasAccountProfiles` INTEGER NOT NULL DEFAULT 0, " +
                    "`hasDownloadOption` INTEGER NOT NULL DEFAULT 0, " +
                    "`offlineContentExpirationDays` TEXT, " +
                    "`redirectToProfileScreenAfterLogin` INTEGER NOT NULL, " +
                    "`preRollVideo` TEXT, `description_url` TEXT, " +
                    "`selfieAdsMessageInfos` TEXT, " +
                    "`appButtonsColor` TEXT, " +
                    "`appButtonsTextColor` TEXT, " +
                    "`blockScreenRecording` INTEGER NOT NULL DEFAULT 0, " +
                    "`disableGeoLocation` INTEGER NOT NULL DEFAULT 0, " +
                    "`bannerScrollTimeBetweenItems` INTEGER NOT NULL DEFAULT 0, " +
                    "`alarmClockBackgroundText` TEXT, " +
                    "`alarmClockBackgroundColor` TEXT, " +
                    "`alarmClockActive` INTEGER NOT NULL DEFAULT 0, " +
                    "`purchaseTypeAndroid` TEXT, " +
                    "`descriptionOnTheSide` INTEGER NOT NULL, " +
                    "`showDislikeButton` INTEGER NOT NULL DEFAULT 0, " +
                    "`showLikeButton` INTEGER NOT NULL DEFAULT 0, " +
                    "`enableVoucherCodeANDROID` INTEGER NOT NULL DEFAULT 0, " +
                    "`subscribersButtonColor` TEXT, " +
                    "`enablePaypalOption` INTEGER NOT NULL DEFAULT 0, " +
                    "`supportEmail` TEXT, " +
                    "`bannerUnitId` TEXT, " +
                    "`interstitalUnitId` TEXT, " +
                    "`bannerUnitId300x250` TEXT, " +
                    "`showPlansScreenAfterRegister` INTEGER NOT NULL DEFAULT 0, " +
                    "PRIMARY KEY(`id`))");
            // Both column lists are written out, so values are matched by name rather than by
            // position, and the new table's column order may differ from the old one's. Every
            // source column named in the SELECT must exist in fullReseller at version 31.
            // Otherwise the statement throws and the upgrade does not finish.
            database.execSQL("INSERT INTO `fullReseller_new` (`id`, `epgSQLiteDatabaseVersion`, `epgSQLiteDatabaseURL`, `googleCloudProjectId`, `logo`, `currency`, `categories`, `helps`, `infos`, `languages`, `defaultLanguage`, `featuredContents`, `splashScreenImage`, `splashScreenPortraitImage`, `ottAppUrl`, `ottAppVersion`, `ottAppPackage`, `ottAppName`, `banners`, `youtubePlaylistId`, `webURL`, `insideAdsPlayerIntervalInMinutes`, `youtubeVideos`, `restrictUserRegistrationFromApp`, `restrictUserRegistrationFromAppSTB`, `autoSignIn`, `autoSignInUsername`, `autoSignInPassword`, `allowInfinityLoop`, `playStoreLink`, `appStoreLink`, `hideSearchBar`, `showRightMenuIcon`, `youtubeCategoryView`, `appLayoutCategoryType`, `showBannerAds`, `bannerAdUnitId`, `admobAppID`, `showVodTitle`, `stripePublicKey`, `continueWatching`, `useSplashScreenVideo`, `showShopButtonInVods`, `showMessageForVaucher`, `splashScreenVideo`, `splashScreenPortraitVideo`, `privacyURL`, `termsOfUseURL`, `cookiesUrl`, `removalPolicyUrl`, `shareMessage`, `shareMessageInsideGame`, `showFloatingOnStart`, `enableFeaturedContentScroll`, `showSelfieAdsIcon`, `linkLineupWithAppLayout`, `showInsideChat`, `hostName`, `startWithContentFromContinueWatching`, `topRightMenuIconColor`, `floatingPlayerPosition`, `floatingPlayerSize`, `hasLeftNavigationDrawer`, `merchantId`, `epgActiveFontColor`, `epgInactiveFontColor`, `hasAccountProfiles`, `hasDownloadOption`, `offlineContentExpirationDays`, `redirectToProfileScreenAfterLogin`, `preRollVideo`, `description_url`, `selfieAdsMessageInfos`, `appButtonsColor`, `appButtonsTextColor`, `blockScreenRecording`, `disableGeoLocation`, `bannerScrollTimeBetweenItems`, `alarmClockBackgroundText`, `alarmClockBackgroundColor`, `alarmClockActive`, `purchaseTypeAndroid`, `descriptionOnTheSide`, `showDislikeButton`, `showLikeButton`, `enableVoucherCodeANDROID`, `subscribersButtonColor`, `enablePaypalOption`, `supportEmail`, `bannerUnitId`, `interstitalUnitId`, `bannerUnitId300x250`, `showPlansScreenAfterRegister`) SELECT `id`, `epgSQLiteDatabaseVersion`, `epgSQLiteDatabaseURL`, `googleCloudProjectId`, `logo`, `currency`, `categories`, `helps`, `infos`, `languages`, `defaultLanguage`, `featuredContents`, `splashScreenImage`, `splashScreenPortraitImage`, `ottAppUrl`, `ottAppVersion`, `ottAppPackage`, `ottAppName`, `banners`, `youtubePlaylistId`, `webURL`, `insideAdsPlayerIntervalInMinutes`, `youtubeVideos`, `restrictUserRegistrationFromApp`, `restrictUserRegistrationFromAppSTB`, `autoSignIn`, `autoSignInUsername`, `autoSignInPassword`, `allowInfinityLoop`, `playStoreLink`, `appStoreLink`, `hideSearchBar`, `showRightMenuIcon`, `youtubeCategoryView`, `appLayoutCategoryType`, `showBannerAds`, `bannerAdUnitId`, `admobAppID`, `showVodTitle`, `stripePublicKey`, `continueWatching`, `useSplashScreenVideo`, `showShopButtonInVods`, `showMessageForVaucher`, `splashScreenVideo`, `splashScreenPortraitVideo`, `privacyURL`, `termsOfUseURL`, `cookiesUrl`, `removalPolicyUrl`, `shareMessage`, `shareMessageInsideGame`, `showFloatingOnStart`, `enableFeaturedContentScroll`, `showSelfieAdsIcon`, `linkLineupWithAppLayout`, `showInsideChat`, `hostName`, `startWithContentFromContinueWatching`, `topRightMenuIconColor`, `floatingPlayerPosition`, `floatingPlayerSize`, `hasLeftNavigationDrawer`, `merchantId`, `epgActiveFontColor`, `epgInactiveFontColor`, `hasAccountProfiles`, `hasDownloadOption`, `offlineContentExpirationDays`, `redirectToProfileScreenAfterLogin`, `preRollVideo`, `description_url`, `selfieAdsMessageInfos`, `appButtonsColor`, `appButtonsTextColor`, `blockScreenRecording`, `disableGeoLocation`, `bannerScrollTimeBetweenItems`, `alarmClockBackgroundText`, `alarmClockBackgroundColor`, `alarmClockActive`, `purchaseTypeAndroid`, `descriptionOnTheSide`, `showDislikeButton`, `showLikeButton`, `enableVoucherCodeANDROID`, `subscribersButtonColor`, `enablePaypalOption`, `supportEmail`, `bannerUnitId`, `interstitalUnitId`, `bannerUnitId300x250`, `showPlansScreenAfterRegister` FROM fullReseller");
            // The drop comes only after the copy, when every row is already in fullReseller_new.
            // Swapping these two statements would lose the data.
            database.execSQL("DROP TABLE `fullReseller`");
            // The rename restores the table name that the following steps use. MIGRATION_32_33,
            // for example, alters fullReseller by that name right after this.
            database.execSQL("ALTER TABLE `fullReseller_new` RENAME TO `fullReseller`");
        }
    };

    /**
     * Adds showRedeemCodeButtonAndroid to both reseller tables, each defaulting to 0. fullReseller
     * gets it after its rebuild, so the column appears at the end of the new table.
     */
    public static final Migration MIGRATION_32_33 = new Migration(32, 33) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

            if (!checkIfFieldExists(database, "basicReseller", "showRedeemCodeButtonAndroid")) {
                database.execSQL("ALTER TABLE basicReseller ADD COLUMN showRedeemCodeButtonAndroid INTEGER NOT NULL DEFAULT 0");
            }

            if (!checkIfFieldExists(database, "fullReseller", "showRedeemCodeButtonAndroid")) {
                database.execSQL("ALTER TABLE fullReseller ADD COLUMN showRedeemCodeButtonAndroid INTEGER NOT NULL DEFAULT 0");
            }
        }
    };


    /**
     * Adds hasAdvertisement to basicReseller with DEFAULT 0. MIGRATION_39_40 later redeclares it
     * as NOT NULL without a default and copies the stored values.
     */
    public static final Migration MIGRATION_33_34 = new Migration(33, 34) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            if (!checkIfFieldExists(database, "basicReseller", "hasAdvertisement")) {
                database.execSQL("ALTER TABLE basicReseller ADD COLUMN hasAdvertisement INTEGER NOT NULL DEFAULT 0");
            }
        }
    };


    /**
     * Adds the private messages flag to fullReseller only, defaulting to 0.
     */
    public static final Migration MIGRATION_34_35 = new Migration(34, 35) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

            if (!checkIfFieldExists(database, "fullReseller", "showInsideChatPrivateMessages")) {
                database.execSQL("ALTER TABLE fullReseller ADD COLUMN showInsideChatPrivateMessages INTEGER NOT NULL DEFAULT 0");
            }
        }
    };

    /**
     * Adds two basicReseller columns, each checked separately, and then creates the RegisterColors
     * table. screenType starts as NULL and sendConfirmMail starts as 0 on existing rows.
     */
    public static final Migration MIGRATION_35_36 = new Migration(35, 36) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            if (!checkIfFieldExists(database, "basicReseller", "screenType")) {
                database.execSQL("ALTER TABLE basicReseller ADD COLUMN screenType TEXT");
            }

            if (!checkIfFieldExists(database, "basicReseller", "sendConfirmMail")) {
                database.execSQL("ALTER TABLE basicReseller ADD COLUMN sendConfirmMail INTEGER NOT NULL DEFAULT 0");
            }

            // RegisterColors follows the same hex TEXT and val INTEGER pairing as DetailColors,
            // keyed by a TEXT id. It is created with no rows.
            database.execSQL("CREATE TABLE IF NOT EXISTS `RegisterColors` (" +
                    "`id` TEXT NOT NULL, " +
                    "`backgroundColorhex` TEXT, " +
                    "`backgroundColorval` INTEGER, " +
                    "`fieldColorhex` TEXT, " +
                    "`fieldColorval` INTEGER, " +
                    "`textFieldColorhex` TEXT, " +
                    "`textFieldColorval` INTEGER, " +
                    "`checkboxColorhex` TEXT, " +
                    "`checkboxColorval` INTEGER, " +
                    "`popupTextColorhex` TEXT, " +
                    "`popupTextColorval` INTEGER, " +
                    "`popupBackgroundColorhex` TEXT, " +
                    "`popupBackgroundColorval` INTEGER, " +
                    "`textColorhex` TEXT, " +
                    "`textColorval` INTEGER, " +
                    "PRIMARY KEY(`id`))");
        }
    };

    /**
     * Adds a nullable epgType column to basicReseller. It is the last column that MIGRATION_39_40
     * copies into the rebuilt table.
     */
    public static final Migration MIGRATION_36_37 = new Migration(36, 37) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            if (!checkIfFieldExists(database, "basicReseller", "epgType")) {
                database.execSQL("ALTER TABLE basicReseller ADD COLUMN epgType TEXT");
            }
        }
    };

    /**
     * Creates two empty tables, inside_qa_ui and inside_qa_text, and both CREATEs are skipped if
     * the table already exists. MIGRATION_38_39 alters inside_qa_text, so this step must run
     * first.
     */
    public static final Migration MIGRATION_37_38 = new Migration(37, 38) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // showInPlayer is the only NOT NULL column besides id, and it defaults to 0. The
            // colour columns follow the nullable hex and val pairing used by the other colour
            // tables.
            database.execSQL("CREATE TABLE IF NOT EXISTS `inside_qa_ui` (" +
                    "`id` TEXT NOT NULL, " +
                    "`backgroundColorhex` TEXT, " +
                    "`backgroundColorval` INTEGER, " +
                    "`upDownArrowColorhex` TEXT, " +
                    "`upDownArrowColorval` INTEGER, " +
                    "`mainTitleColorhex` TEXT, " +
                    "`mainTitleColorval` INTEGER, " +
                    "`textDescriptionColorhex` TEXT, " +
                    "`textDescriptionColorval` INTEGER, " +
                    "`btnTextColorhex` TEXT, " +
                    "`btnTextColorval` INTEGER, " +
                    "`btnColorhex` TEXT, " +
                    "`btnColorval` INTEGER, " +
                    " `iconColorval` INTEGER, " +
                    "`iconColorhex` TEXT, " +
                    " `showInPlayer` INTEGER NOT NULL DEFAULT 0, " +
                    "PRIMARY KEY(`id`))");

            // The TEXT primary key allows one row per id. Each row carries its own languageCode
            // alongside name and description.
            database.execSQL("CREATE TABLE IF NOT EXISTS `inside_qa_text` (" +
                    "`id` TEXT NOT NULL, " +
                    "`name` TEXT, " +
                    "`description` TEXT, " +
                    "`languageCode` TEXT, " +
                    "PRIMARY KEY(`id`))");

        }
    };

    /**
     * Adds a nullable successConfirmationDescription column to inside_qa_text when it is missing.
     */
    public static final Migration MIGRATION_38_39 = new Migration(38, 39) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            if (!checkIfFieldExists(database, "inside_qa_text", "successConfirmationDescription")) {
                database.execSQL("ALTER TABLE inside_qa_text ADD COLUMN successConfirmationDescription TEXT");
            }
        }
    };

    /**
     * Rebuilds basicReseller in the same way MIGRATION_31_32 rebuilt fullReseller: create, copy,
     * drop, rename. Columns not listed in the new definition are discarded along with their data.
     */
    public static final Migration MIGRATION_39_40 = new Migration(39, 40) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // A few INTEGER columns here, such as freePackagesPlans, allowInfinityLoop,
            // showInsideAdsInFullScreen and hasLeftNavigationDrawer, allow NULL, while most flags
            // are NOT NULL. New rows must supply every NOT NULL column that has no default, for
            // example showRedeemCodeButtonAndroid and hasAdvertisement.
            database.execSQL("CREATE TABLE basicReseller_new (" +
                    "  id TEXT NOT NULL," +
                    "  currency TEXT," +
                    "  logo TEXT," +
                    "  splashScreenImage TEXT," +
                    "  splashScreenPortraitImage TEXT," +
                    "  ottAppUrl TEXT," +
                    "  ottAppVersion REAL," +
                    "  ottAppPackage TEXT," +
                    "  ottAppName TEXT," +
                    "  ottAppMD5Hash TEXT," +
                    "  defaultLanguage TEXT," +
                    "  freePackagesPlans INTEGER," +
                    "  additionalLanguages TEXT," +
                    "  youtubePlaylistId TEXT," +
                    "  webURL TEXT," +
                    "  restrictUserRegistrationFromApp INTEGER NOT NULL," +
                    "  restrictUserRegistrationFromAppSTB INTEGER NOT NULL," +
                    "  autoSignIn INTEGER NOT NULL," +
                    "  autoSignInUsername TEXT," +
                    "  autoSignInPassword TEXT," +
                    "  allowInfinityLoop INTEGER," +
                    "  playStoreLink TEXT," +
                    "  appStoreLink TEXT," +
                    "  showBannerAds INTEGER NOT NULL," +
                    "  skipLogin INTEGER NOT NULL," +
                    "  continueWatching INTEGER NOT NULL," +
                    "  stripePublicKey TEXT," +
                    "  playerLoadingImage TEXT," +
                    "  useSplashScreenVideo INTEGER NOT NULL," +
                    "  showShopButtonInVods INTEGER NOT NULL," +
                    "  sendMail INTEGER NOT NULL," +
                    "  splashScreenVideo TEXT," +
                    "  splashScreenPortraitVideo TEXT," +
                    "  linkLineupWithAppLayout INTEGER NOT NULL," +
                    "  hostName TEXT," +
                    "  startWithContentFromContinueWatching INTEGER NOT NULL," +
                    "  contentForFloatingPlayer TEXT," +
                    "  showInsideAdsInFullScreen INTEGER," +
                    "  hasLeftNavigationDrawer INTEGER," +
                    "  backgroundImage TEXT," +
                    "  showSocialLogins INTEGER NOT NULL," +
                    "  redirectToProfileScreenAfterLogin INTEGER NOT NULL," +
                    "  hasAccountProfiles INTEGER NOT NULL DEFAULT 0," +
                    "  preRollVideo TEXT," +
                    "  disableGeoLocation INTEGER NOT NULL DEFAULT 0," +
                    "  description_url TEXT," +
                    "  selfieAdsMessageInfos TEXT," +
                    "  appButtonsColor TEXT," +
                    "  appButtonsTextColor TEXT," +
                    "  blockScreenRecording INTEGER NOT NULL DEFAULT 0," +
                    "  country TEXT," +
                    "  enablePaypalOption INTEGER NOT NULL DEFAULT 0," +
                    "  sports TEXT," +
                    "  subscribersButtonColor TEXT," +
                    "  restrictUserRegistrationFromAppNew INTEGER NOT NULL DEFAULT 0," +
                    "  privacyURL TEXT," +
                    "  termsOfUseURL TEXT," +
                    "  hasLoginIntro INTEGER NOT NULL DEFAULT 0," +
                    "  loginIntroDetails TEXT," +
                    "  bannerUnitId TEXT," +
                    "  interstitalUnitId TEXT," +
                    "  bannerUnitId300x250 TEXT," +
                    "  brightcovePlayerPolicyKey TEXT," +
                    "  descriptionOnTheSide INTEGER NOT NULL," +
                    "  showPlansScreenAfterRegister INTEGER NOT NULL DEFAULT 0," +
                    "  imageCompressParameters TEXT," +
                    "  showRedeemCodeButtonAndroid INTEGER NOT NULL," +
                    "  hasAdvertisement INTEGER NOT NULL," +
                    "  screenType TEXT," +
                    "  sendConfirmMail INTEGER NOT NULL," +
                    "  epgType TEXT," +
                    "  PRIMARY KEY(id))");

            // The INSERT names no target columns, so values go in by position. The SELECT list
            // must keep the order and count of the columns declared in basicReseller_new, or
            // values land in the wrong column or the statement fails. Every name it selects must
            // also exist in basicReseller at version 39.
            database.execSQL("INSERT INTO basicReseller_new " +
                    "SELECT id, currency, logo, splashScreenImage, splashScreenPortraitImage, ottAppUrl, ottAppVersion, ottAppPackage, ottAppName, ottAppMD5Hash, defaultLanguage, freePackagesPlans, additionalLanguages, youtubePlaylistId, webURL, restrictUserRegistrationFromApp, restrictUserRegistrationFromAppSTB, autoSignIn, autoSignInUsername, autoSignInPassword, allowInfinityLoop, playStoreLink, appStoreLink, showBannerAds, skipLogin, continueWatching, stripePublicKey, playerLoadingImage, useSplashScreenVideo, showShopButtonInVods, sendMail, splashScreenVideo, splashScreenPortraitVideo, linkLineupWithAppLayout, hostName, startWithContentFromContinueWatching, contentForFloatingPlayer, showInsideAdsInFullScreen, hasLeftNavigationDrawer, backgroundImage, showSocialLogins, redirectToProfileScreenAfterLogin, hasAccountProfiles, preRollVideo, disableGeoLocation, description_url, selfieAdsMessageInfos, appButtonsColor, appButtonsTextColor, blockScreenRecording, country, enablePaypalOption, sports, subscribersButtonColor, restrictUserRegistrationFromAppNew, privacyURL, termsOfUseURL, hasLoginIntro, loginIntroDetails, bannerUnitId, interstitalUnitId, bannerUnitId300x250, brightcovePlayerPolicyKey, descriptionOnTheSide, showPlansScreenAfterRegister, imageCompressParameters, showRedeemCodeButtonAndroid, hasAdvertisement, screenType, sendConfirmMail, epgType\n" +
                    "FROM basicReseller");

            // The drop runs only after the rows have been copied into basicReseller_new, so no
            // data is lost between the two tables.
            database.execSQL("DROP TABLE `basicReseller`");

            // The rename gives the table back the name that later steps alter, starting with
            // MIGRATION_40_41.
            database.execSQL("ALTER TABLE `basicReseller_new` RENAME TO `basicReseller`");
        }
    };

    /**
     * Adds the three still-watching columns to basicReseller after its rebuild, so they sit after
     * epgType. Each defaults to 0, which means existing rows have the prompt flag off and both
     * thresholds at zero.
     */
    public static final Migration MIGRATION_40_41 = new Migration(40, 41) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            if (!checkIfFieldExists(database, "basicReseller", "askStillWatching")) {
                database.execSQL("ALTER TABLE basicReseller ADD COLUMN askStillWatching INTEGER NOT NULL DEFAULT 0");
            }
            if (!checkIfFieldExists(database, "basicReseller", "askStillWatchingAfterMinutes")) {
                database.execSQL("ALTER TABLE basicReseller ADD COLUMN askStillWatchingAfterMinutes INTEGER NOT NULL DEFAULT 0");
            }
            if (!checkIfFieldExists(database, "basicReseller", "askStillWatchingAfterEpisodes")) {
                database.execSQL("ALTER TABLE basicReseller ADD COLUMN askStillWatchingAfterEpisodes INTEGER NOT NULL DEFAULT 0");
            }
        }
    };

    /**
     * Creates microsoftDynamicsDetails with a TEXT id as its primary key. Every other column is
     * nullable TEXT, and the table starts empty.
     */
    public static final Migration MIGRATION_41_42 = new Migration(41, 42) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS microsoftDynamicsDetails (id TEXT NOT NULL, appId TEXT, publicUrl TEXT, orgId TEXT, token TEXT, PRIMARY KEY(id))");
        }
    };

    /**
     * Adds enableMicrosoftDynamics to basicReseller, defaulting to 0 on existing rows.
     */
    public static final Migration MIGRATION_42_43 = new Migration(42, 43) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            if (!checkIfFieldExists(database, "basicReseller", "enableMicrosoftDynamics")) {
                database.execSQL("ALTER TABLE basicReseller ADD COLUMN enableMicrosoftDynamics INTEGER NOT NULL DEFAULT 0");
            }
        }
    };

    /**
     * Creates insideGameConfig. hasInApp is NOT NULL with no default, which is accepted because
     * the table starts empty, and every later insert must set it. The colour columns use the
     * nullable hex and val pairing.
     */
    public static final Migration MIGRATION_43_44 = new Migration(43, 44) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS insideGameConfig (id TEXT NOT NULL," +
                    "logo TEXT, " +
                    "backgroundImage TEXT," +
                    "hasInApp INTEGER NOT NULL," +
                    "backgroundColorhex TEXT," +
                    "backgroundColorval INTEGER, " +
                    "subviewsBackgroundColorhex TEXT," +
                    "subviewsBackgroundColorval INTEGER, " +
                    "PRIMARY KEY(id))");
        }
    };

    /**
     * Creates insideGameTexts, holding one greeting and one idleStatus text per id. Both are
     * nullable, and the table starts empty.
     */
    public static final Migration MIGRATION_44_45 = new Migration(44, 45) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS insideGameTexts (id TEXT NOT NULL, " +
                    "greeting TEXT, idleStatus TEXT, " +
                    "PRIMARY KEY(id))");
        }
    };


    /**
     * Adds the greeting and idle text colours to insideGameConfig as hex TEXT and val INTEGER
     * pairs, each guarded separately. The ALTER order only decides where each new column is placed
     * in the table.
     */
    public static final Migration MIGRATION_45_46 = new Migration(45, 46) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            if (!checkIfFieldExists(database, "insideGameConfig", "greetingTextColorhex")) {
                database.execSQL("ALTER TABLE insideGameConfig ADD COLUMN greetingTextColorhex TEXT");
            }

            if (!checkIfFieldExists(database, "insideGameConfig", "greetingTextColorval")) {
                database.execSQL("ALTER TABLE insideGameConfig ADD COLUMN greetingTextColorval INTEGER");
            }

            if (!checkIfFieldExists(database, "insideGameConfig", "idleTextColorval")) {
                database.execSQL("ALTER TABLE insideGameConfig ADD COLUMN idleTextColorval INTEGER");
            }

            if (!checkIfFieldExists(database, "insideGameConfig", "idleTextColorhex")) {
                database.execSQL("ALTER TABLE insideGameConfig ADD COLUMN idleTextColorhex TEXT");
            }
        }
    };



    public static boolean checkIfFieldExists(SupportSQLiteDatabase database, String tableName, String fieldTName) {
        Cursor cursor = database.query("PRAGMA table_info(" + tableName + ")", null); // returns all field information from the table
        // The finally block closes the cursor on every path, including when getString or equals
        // throws part way through the scan.
        try {
        String nextColumnName;
        boolean columnExists = false;
        // Moves to the first row, which is the table's first column. The do-while then reads that
        // row before it first advances.
        cursor.moveToFirst();

        do {
            // column 1 of table_info holds the column name
            nextColumnName = cursor.getString(1);

            // The loop does not stop at a match and scans every row. A later row that does not
            // match cannot clear the flag, so the result is the same as stopping early.
            if (nextColumnName.equals(fieldTName)) {
                columnExists = true;
            }

        } while (cursor.moveToNext());

        // The return is computed inside the try, and the cursor is still closed afterwards by the
        // finally block before the caller receives the value.
        return columnExists;
        } finally {
            // Closing releases the cursor opened by database.query. Each call to this method opens
            // exactly one cursor and closes it here.
            cursor.close();
        }
    }
}
