/*
 * Declares the Room database for the app's settings, reseller, layout, color, text, download and
 * device tables, and hands out one shared instance of it. Callers go through getInstance, which
 * builds the database once from the file app.db with the migration chain below. They then ask the
 * returned instance for one of the DAO accessors. Every caller gets the same object for the life
 * of the process, so all DAOs work against one underlying database.
 */
package com.garrilin.streannott.storage.app;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;

import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.storage.app.dao.AppSettingsDao;
import com.garrilin.streannott.storage.app.dao.ApplicationLayoutDao;
import com.garrilin.streannott.storage.app.dao.BasicResellerDao;
import com.garrilin.streannott.storage.app.dao.DetailColorsDao;
import com.garrilin.streannott.storage.app.dao.DownloadDao;
import com.garrilin.streannott.storage.app.dao.FullResellerDao;
import com.garrilin.streannott.storage.app.dao.InsideGameConfigDao;
import com.garrilin.streannott.storage.app.dao.InsideGameTextDao;
import com.garrilin.streannott.storage.app.dao.InsideQaColorsDao;
import com.garrilin.streannott.storage.app.dao.InsideQaTextDao;
import com.garrilin.streannott.storage.app.dao.MicrosoftDynamicsDao;
import com.garrilin.streannott.storage.app.dao.PlayerSettingsDao;
import com.garrilin.streannott.storage.app.dao.RegisterColorsDao;
import com.garrilin.streannott.storage.app.dao.SettopboxDevicesDao;

public abstract class AppDatabase extends RoomDatabase {

    /**
     * Ordered chain of single-step upgrades from version 1 to 46, which Room follows one step at a
     * time from the version on disk. For example, a device at version 44 runs 44→45 and then
     * 45→46. A missing link breaks the path, and with the destructive fallback set below, the
     * tables would then be recreated empty instead of upgraded.
     */
    public static final Migration[] ALL_MIGRATIONS = new Migration[]{
        AppDbMigrations.MIGRATION_1_2,
        AppDbMigrations.MIGRATION_2_3,
        AppDbMigrations.MIGRATION_3_4,
        AppDbMigrations.MIGRATION_4_5,
        AppDbMigrations.MIGRATION_5_6,
        AppDbMigrations.MIGRATION_6_7,
        AppDbMigrations.MIGRATION_7_8,
        AppDbMigrations.MIGRATION_8_9,
        AppDbMigrations.MIGRATION_9_10,
        AppDbMigrations.MIGRATION_10_11,
        AppDbMigrations.MIGRATION_11_12,
        AppDbMigrations.MIGRATION_12_13,
        AppDbMigrations.MIGRATION_13_14,
        AppDbMigrations.MIGRATION_14_15,
        AppDbMigrations.MIGRATION_15_16,
        AppDbMigrations.MIGRATION_16_17,
        AppDbMigrations.MIGRATION_17_18,
        AppDbMigrations.MIGRATION_18_19,
        AppDbMigrations.MIGRATION_19_20,
        AppDbMigrations.MIGRATION_20_21,
        AppDbMigrations.MIGRATION_21_22,
        AppDbMigrations.MIGRATION_22_23,
        AppDbMigrations.MIGRATION_23_24,
        AppDbMigrations.MIGRATION_24_25,
        AppDbMigrations.MIGRATION_25_26,
        AppDbMigrations.MIGRATION_26_27,
        AppDbMigrations.MIGRATION_27_28,
        AppDbMigrations.MIGRATION_28_29,
        AppDbMigrations.MIGRATION_29_30,
        AppDbMigrations.MIGRATION_30_31,
        AppDbMigrations.MIGRATION_31_32,
        AppDbMigrations.MIGRATION_32_33,
        AppDbMigrations.MIGRATION_33_34,
        AppDbMigrations.MIGRATION_34_35,
        AppDbMigrations.MIGRATION_35_36,
        AppDbMigrations.MIGRATION_36_37,
        AppDbMigrations.MIGRATION_37_38,
        AppDbMigrations.MIGRATION_38_39,
        AppDbMigrations.MIGRATION_39_40,
        AppDbMigrations.MIGRATION_40_41,
        AppDbMigrations.MIGRATION_41_42,
        AppDbMigrations.MIGRATION_42_43,
        AppDbMigrations.MIGRATION_43_44,
        AppDbMigrations.MIGRATION_44_45,
        AppDbMigrations.MIGRATION_45_46
    };

    /**
     * Convenience overload that uses the application object as the context, so code that holds no
     * Context can call it.
     */
    public static AppDatabase getInstance() {
        return getInstance(AppController.getInstance());
    }
    /**
     * Double-checked locking: the outer check keeps later calls lock-free, and the second check
     * inside the lock stops two threads that both saw null from building two databases. Only the
     * first call's context is used; contexts passed on later calls are ignored.
     */
    public static AppDatabase getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                if (INSTANCE == null) {
                    // Upgrades use ALL_MIGRATIONS where a path exists. When none exists, or the
                    // stored version is higher than this code's, Room drops and recreates the
                    // tables and the stored data is lost. Main-thread queries are allowed, so a
                    // DAO call can block the thread that makes it, including the UI thread.
                    INSTANCE = Room.databaseBuilder(context, AppDatabase.class, "app.db")
                            .addMigrations(ALL_MIGRATIONS)
                            .fallbackToDestructiveMigration()
                            .fallbackToDestructiveMigrationOnDowngrade()
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Volatile so that a thread reading it outside the lock sees either null or a fully built
     * database, which the double-checked locking above depends on.
     */
    private static volatile AppDatabase INSTANCE;

    public abstract BasicResellerDao basicResellerDao();
    public abstract FullResellerDao fullResellerDao();
    public abstract AppSettingsDao appSettingsDao();
    public abstract PlayerSettingsDao playerSettingsDao();
    public abstract ApplicationLayoutDao applicationLayoutDao();
    public abstract SettopboxDevicesDao settopboxDevicesDao();
    public abstract DownloadDao downloadDao();
    public abstract DetailColorsDao detailColorsDao();
    public abstract RegisterColorsDao registerColorsDao();
    public abstract InsideQaColorsDao insideQaColorsDao();
    public abstract InsideQaTextDao insideQaTextDao();
    public abstract MicrosoftDynamicsDao microsoftDynamicsDao();
    public abstract InsideGameConfigDao insideGameConfigDao();
    public abstract InsideGameTextDao insideGameTextDao();
}
