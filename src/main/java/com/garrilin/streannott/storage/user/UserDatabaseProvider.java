/*
 * Builds each user data source by fetching one DAO from UserDatabase.getInstance() and wrapping it
 * in the matching Local class, so callers depend only on the data source interfaces. The class
 * holds no fields, and every call repeats the lookup and the construction.
 */
package com.garrilin.streannott.storage.user;

import com.garrilin.streannott.storage.user.dataSource.DeviceDataSource;
import com.garrilin.streannott.storage.user.dataSource.SelfieAdsShareDataSource;
import com.garrilin.streannott.storage.user.dataSource.TokenDataSource;
import com.garrilin.streannott.storage.user.dataSource.UserDataSource;
import com.garrilin.streannott.storage.user.dataSource.UserOptionsDataSource;
import com.garrilin.streannott.storage.user.dataSource.UserServicesDataSource;
import com.garrilin.streannott.storage.user.localDataSource.LocalDeviceDataSource;
import com.garrilin.streannott.storage.user.localDataSource.LocalSelfieAdsShareDataSource;
import com.garrilin.streannott.storage.user.localDataSource.LocalTokenDataSource;
import com.garrilin.streannott.storage.user.localDataSource.LocalUserDataSource;
import com.garrilin.streannott.storage.user.localDataSource.LocalUserOptionsDataSource;
import com.garrilin.streannott.storage.user.localDataSource.LocalUserServicesDataSource;

/**
 * Static factory for the user data sources, all backed by the single UserDatabase instance. A new
 * wrapper is built on every call; wrappers share the database and its DAOs.
 */
public class UserDatabaseProvider {

    /**
     * UserDatabase_Impl caches each DAO in a field after first use. Two UserDataSource objects
     * returned here from the same database instance therefore wrap the very same UserDao, even
     * though the wrappers themselves are distinct objects.
     */
    public static UserDataSource provideUserDataSource() {
        return new LocalUserDataSource(UserDatabase.getInstance().userDao());
    }

    public static TokenDataSource provideTokenDataSource() {
        return new LocalTokenDataSource(UserDatabase.getInstance().tokenDao());
    }

    public static UserOptionsDataSource provideUserOptionsDataSource() {
        return new LocalUserOptionsDataSource(UserDatabase.getInstance().userOptionsDao());
    }

    public static UserServicesDataSource provideUserServicesDataSource() {
        return new LocalUserServicesDataSource(UserDatabase.getInstance().userServicesDao());
    }

    /**
     * Returns the wrapper over DeviceDao, whose getDevice reads a single row and yields null when
     * the device table is empty.
     */
    public static DeviceDataSource provideDeviceDataSource() {
        return new LocalDeviceDataSource(UserDatabase.getInstance().deviceDao());
    }

    public static SelfieAdsShareDataSource provideSelfieAdsShareDataSource() {
        return new LocalSelfieAdsShareDataSource(UserDatabase.getInstance().selfieAdsShareDao());
    }
}
