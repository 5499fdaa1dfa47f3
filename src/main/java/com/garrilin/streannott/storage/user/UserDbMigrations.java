/*
 * Declares twenty Migration constants, one per consecutive version pair, all running the same Step
 * body. Room chains the steps from the file's version up to 21. For example, a file at version 5
 * runs sixteen steps, 5 to 6 through 20 to 21, each repeating the same table and column checks.
 */
package com.garrilin.streannott.storage.user;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.garrilin.streannott.storage.app.AppDbMigrations;

/**
 * Room migration steps for user.db, each moving the schema up by one version, from 1 to 21. The
 * layouts of the older versions are not kept in this tree, so every step brings the file to the
 * current schema: it creates the tables that are missing and adds the columns that are missing.
 * Running a step twice changes nothing. After the last step Room compares the file with the
 * schema of UserDatabase_Impl.
 */
public class UserDbMigrations {

    /**
     * The tables of the current schema, exactly as UserDatabase_Impl creates them.
     */
    private static final String[] TABLES = new String[]{
            "CREATE TABLE IF NOT EXISTS `user` (`id` TEXT NOT NULL, `username` TEXT, `firstname` TEXT, `lastname` TEXT, `emails` TEXT, `phone` TEXT, `address` TEXT, `city` TEXT, `state` TEXT, `zip` INTEGER, `country` TEXT, `gender` INTEGER, `dateOfBirth` INTEGER NOT NULL, `ageRange` TEXT, `sports` TEXT, `image` TEXT, `userType` TEXT, `balanceInsideGame` REAL NOT NULL, `paypalEmail` TEXT, `blockedForInsideChat` INTEGER NOT NULL, `allowNotifications` INTEGER NOT NULL, `accountProfiles` TEXT, `cableOperatorInfos` TEXT, `couponCodeStatus` INTEGER NOT NULL, `tempData` TEXT, `hasAccessToolboxPlan` INTEGER NOT NULL, `newUser` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `token` (`id` INTEGER NOT NULL, `accessToken` TEXT, `refreshToken` TEXT, `expires_in` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `device` (`id` TEXT NOT NULL, `macAddress` TEXT, `kind` TEXT, `model` TEXT, `osVersion` TEXT, `signature` TEXT, `microsoftContactId` TEXT, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `userServices` (`id` INTEGER NOT NULL, `services` TEXT, `options` TEXT, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `userOptions` (`id` INTEGER NOT NULL, `downloadOfflineOption` INTEGER NOT NULL, `insideGameOption` INTEGER NOT NULL, `insideCastOption` INTEGER NOT NULL, `selfieAdsOption` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `selfieAdsShare` (`id` TEXT NOT NULL, `selfieAdId` TEXT, `status` TEXT, PRIMARY KEY(`id`))"
    };

    /**
     * Table, column and definition of every column that is not a primary key. SQLite adds a NOT
     * NULL column only with a non-null default, so those carry DEFAULT 0.
     */
    private static final String[][] COLUMNS = new String[][]{
            {"user", "username", "TEXT"},
            {"user", "firstname", "TEXT"},
            {"user", "lastname", "TEXT"},
            {"user", "emails", "TEXT"},
            {"user", "phone", "TEXT"},
            {"user", "address", "TEXT"},
            {"user", "city", "TEXT"},
            {"user", "state", "TEXT"},
            {"user", "zip", "INTEGER"},
            {"user", "country", "TEXT"},
            {"user", "gender", "INTEGER"},
            {"user", "dateOfBirth", "INTEGER NOT NULL DEFAULT 0"},
            {"user", "ageRange", "TEXT"},
            {"user", "sports", "TEXT"},
            {"user", "image", "TEXT"},
            {"user", "userType", "TEXT"},
            {"user", "balanceInsideGame", "REAL NOT NULL DEFAULT 0"},
            {"user", "paypalEmail", "TEXT"},
            {"user", "blockedForInsideChat", "INTEGER NOT NULL DEFAULT 0"},
            {"user", "allowNotifications", "INTEGER NOT NULL DEFAULT 0"},
            {"user", "accountProfiles", "TEXT"},
            {"user", "cableOperatorInfos", "TEXT"},
            {"user", "couponCodeStatus", "INTEGER NOT NULL DEFAULT 0"},
            {"user", "tempData", "TEXT"},
            {"user", "hasAccessToolboxPlan", "INTEGER NOT NULL DEFAULT 0"},
            {"user", "newUser", "INTEGER NOT NULL DEFAULT 0"},
            {"token", "accessToken", "TEXT"},
            {"token", "refreshToken", "TEXT"},
            {"token", "expires_in", "INTEGER NOT NULL DEFAULT 0"},
            {"device", "macAddress", "TEXT"},
            {"device", "kind", "TEXT"},
            {"device", "model", "TEXT"},
            {"device", "osVersion", "TEXT"},
            {"device", "signature", "TEXT"},
            {"device", "microsoftContactId", "TEXT"},
            {"userServices", "services", "TEXT"},
            {"userServices", "options", "TEXT"},
            {"userOptions", "downloadOfflineOption", "INTEGER NOT NULL DEFAULT 0"},
            {"userOptions", "insideGameOption", "INTEGER NOT NULL DEFAULT 0"},
            {"userOptions", "insideCastOption", "INTEGER NOT NULL DEFAULT 0"},
            {"userOptions", "selfieAdsOption", "INTEGER NOT NULL DEFAULT 0"},
            {"selfieAdsShare", "selfieAdId", "TEXT"},
            {"selfieAdsShare", "status", "TEXT"}
    };

    /**
     * Room picks a step by its start and end versions, so each constant covers exactly one
     * upgrade. A path from an older version to 21 exists only when every step in between is passed
     * to the database builder.
     */
    public static final Migration MIGRATION_1_2 = new Step(1, 2);
    public static final Migration MIGRATION_2_3 = new Step(2, 3);
    public static final Migration MIGRATION_3_4 = new Step(3, 4);
    public static final Migration MIGRATION_4_5 = new Step(4, 5);
    public static final Migration MIGRATION_5_6 = new Step(5, 6);
    public static final Migration MIGRATION_6_7 = new Step(6, 7);
    public static final Migration MIGRATION_7_8 = new Step(7, 8);
    public static final Migration MIGRATION_8_9 = new Step(8, 9);
    public static final Migration MIGRATION_9_10 = new Step(9, 10);
    public static final Migration MIGRATION_10_11 = new Step(10, 11);
    public static final Migration MIGRATION_11_12 = new Step(11, 12);
    public static final Migration MIGRATION_12_13 = new Step(12, 13);
    public static final Migration MIGRATION_13_14 = new Step(13, 14);
    public static final Migration MIGRATION_14_15 = new Step(14, 15);
    public static final Migration MIGRATION_15_16 = new Step(15, 16);
    public static final Migration MIGRATION_16_17 = new Step(16, 17);
    public static final Migration MIGRATION_17_18 = new Step(17, 18);
    public static final Migration MIGRATION_18_19 = new Step(18, 19);
    public static final Migration MIGRATION_19_20 = new Step(19, 20);
    /**
     * The last step ends at 21, the version given to RoomOpenHelper.Delegate in UserDatabase_Impl.
     * A step ending past 21 would also need that version raised.
     */
    public static final Migration MIGRATION_20_21 = new Step(20, 21);

    /**
     * One class serves all twenty steps. The two versions only tell Room which upgrade a step
     * covers, and migrate never reads them.
     */
    private static class Step extends Migration {

        Step(int startVersion, int endVersion) {
            super(startVersion, endVersion);
        }

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            for (String table : TABLES) {
                // CREATE TABLE IF NOT EXISTS leaves an existing table untouched, rows included,
                // whatever columns it has.
                database.execSQL(table);
            }
            // Rows are taken in array order, table by table. Each row gives the table name, the
            // column name and the definition appended after it.
            for (String[] column : COLUMNS) {
                // A column is added only when the check reports it absent. For example, a user
                // table without newUser runs ALTER TABLE `user` ADD COLUMN `newUser` INTEGER NOT
                // NULL DEFAULT 0, and every existing row gets 0.
                if (!AppDbMigrations.checkIfFieldExists(database, column[0], column[1])) {
                    // A column that already exists with a different type or NOT NULL flag is not
                    // altered, and the schema check after the last step then reports that table as
                    // a mismatch.
                    database.execSQL("ALTER TABLE `" + column[0] + "` ADD COLUMN `" + column[1] + "` " + column[2]);
                }
            }
        }
    }
}
