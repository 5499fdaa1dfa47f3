/*
 * Provides one process-wide Room database for user data and its DAOs. getInstance builds it lazily
 * from the application context obtained through AppController, registering the listed migrations
 * with a destructive fallback, and hands back the same instance on later calls. Room supplies the
 * implementations of the abstract DAO getters.
 */
package com.garrilin.streannott.storage.user;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;

import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.storage.user.dao.DeviceDao;
import com.garrilin.streannott.storage.user.dao.SelfieAdsShareDao;
import com.garrilin.streannott.storage.user.dao.TokenDao;
import com.garrilin.streannott.storage.user.dao.UserDao;
import com.garrilin.streannott.storage.user.dao.UserOptionsDao;
import com.garrilin.streannott.storage.user.dao.UserServicesDao;

public abstract class UserDatabase extends RoomDatabase {

    /**
     * Volatile so a thread reading INSTANCE outside the lock sees a fully built database once
     * another thread has assigned it.
     */
    private static volatile UserDatabase INSTANCE;

    public abstract UserDao userDao();

    public abstract TokenDao tokenDao();

    public abstract DeviceDao deviceDao();

    public abstract UserServicesDao userServicesDao();

    public abstract UserOptionsDao userOptionsDao();

    public abstract SelfieAdsShareDao selfieAdsShareDao();

    /**
     * Twenty migration steps handed to the builder together; Room chains them to move an older
     * database file up to the current schema version.
     */
    public final static Migration[] ALL_MIGRATIONS = new Migration[]{
            UserDbMigrations.MIGRATION_1_2,
            UserDbMigrations.MIGRATION_2_3,
            UserDbMigrations.MIGRATION_3_4,
            UserDbMigrations.MIGRATION_4_5,
            UserDbMigrations.MIGRATION_5_6,
            UserDbMigrations.MIGRATION_6_7,
            UserDbMigrations.MIGRATION_7_8,
            UserDbMigrations.MIGRATION_8_9,
            UserDbMigrations.MIGRATION_9_10,
            UserDbMigrations.MIGRATION_10_11,
            UserDbMigrations.MIGRATION_11_12,
            UserDbMigrations.MIGRATION_12_13,
            UserDbMigrations.MIGRATION_13_14,
            UserDbMigrations.MIGRATION_14_15,
            UserDbMigrations.MIGRATION_15_16,
            UserDbMigrations.MIGRATION_16_17,
            UserDbMigrations.MIGRATION_17_18,
            UserDbMigrations.MIGRATION_18_19,
            UserDbMigrations.MIGRATION_19_20,
            UserDbMigrations.MIGRATION_20_21
    };

    public static UserDatabase getInstance(){

        // The unsynchronized first check keeps the usual path free of locking; the null check
        // inside the lock stops two threads that both passed it from building two databases.
        if (INSTANCE == null || !INSTANCE.isOpen()) {
            synchronized (UserDatabase.class) {
                if (INSTANCE == null) {
                    // Opens or creates user.db; with fallbackToDestructiveMigration, an upgrade
                    // for which no migration path exists drops and recreates the tables instead of
                    // failing, and allowMainThreadQueries stops Room from rejecting queries made
                    // on the main thread.
                    INSTANCE = Room.databaseBuilder(AppController.getInstance().getApplicationContext(),
                            UserDatabase.class, "user.db")
                            .addMigrations(ALL_MIGRATIONS)
                            .fallbackToDestructiveMigration()
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return INSTANCE;
    }

}
