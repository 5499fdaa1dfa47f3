/*
 * RoomOpenHelper drives this class through the delegate built in createOpenHelper. A new file gets
 * createAllTables and then onCreate; an older file runs its migrations between onPreMigrate and
 * onPostMigrate and is then checked by onValidateSchema; and every open ends in onOpen, which
 * stores the connection and starts invalidation tracking. Table names appear in four places: the
 * CREATE statements, the expected TableInfo maps, the tracker list and the DELETE statements in
 * clearAllTables, and all four must change together. Each DAO accessor creates its DAO once under
 * a lock on this object and returns the cached instance afterwards.
 */
package com.garrilin.streannott.storage.user;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.garrilin.streannott.storage.user.dao.DeviceDao;
import com.garrilin.streannott.storage.user.dao.DeviceDao_Impl;
import com.garrilin.streannott.storage.user.dao.SelfieAdsShareDao;
import com.garrilin.streannott.storage.user.dao.SelfieAdsShareDao_Impl;
import com.garrilin.streannott.storage.user.dao.TokenDao;
import com.garrilin.streannott.storage.user.dao.TokenDao_Impl;
import com.garrilin.streannott.storage.user.dao.UserDao;
import com.garrilin.streannott.storage.user.dao.UserDao_Impl;
import com.garrilin.streannott.storage.user.dao.UserOptionsDao;
import com.garrilin.streannott.storage.user.dao.UserOptionsDao_Impl;
import com.garrilin.streannott.storage.user.dao.UserServicesDao;
import com.garrilin.streannott.storage.user.dao.UserServicesDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Database implementation for user.db: builds the schema, checks an existing file against it on
 * open, clears all tables on request, and hands out one lazily created DAO per DAO type.
 */
public final class UserDatabase_Impl extends UserDatabase {
    /**
     * Each DAO field stays null until its accessor first runs. volatile lets the unlocked
     * fast-path read in the accessor see an instance fully built by another thread.
     */
    private volatile UserDao _userDao;
    private volatile TokenDao _tokenDao;
    private volatile DeviceDao _deviceDao;
    private volatile UserServicesDao _userServicesDao;
    private volatile UserOptionsDao _userOptionsDao;
    private volatile SelfieAdsShareDao _selfieAdsShareDao;

    /**
     * Builds the platform open helper through the factory in the configuration, under the
     * configured file name. Its callback is a RoomOpenHelper holding this delegate and the
     * expected identity hash, and opening the file later is what triggers the create, migrate and
     * validate callbacks.
     */
    @Override // androidx.room.RoomDatabase
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 21. The identity hash below is written into room_master_table by
        // createAllTables and checked on every later open.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(21) {
            // Runs only when the file has no schema yet; IF NOT EXISTS keeps a repeat run from
            // failing on tables that are already there.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Each column's type and NOT NULL flag here must match its entry in
                // onValidateSchema, which checks migrated files against the same table. For
                // example, declaring newUser without NOT NULL while its TableInfo says notNull
                // true makes every migrated file fail to open.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` TEXT NOT NULL, `username` TEXT, `firstname` TEXT, `lastname` TEXT, `emails` TEXT, `phone` TEXT, `address` TEXT, `city` TEXT, `state` TEXT, `zip` INTEGER, `country` TEXT, `gender` INTEGER, `dateOfBirth` INTEGER NOT NULL, `ageRange` TEXT, `sports` TEXT, `image` TEXT, `userType` TEXT, `balanceInsideGame` REAL NOT NULL, `paypalEmail` TEXT, `blockedForInsideChat` INTEGER NOT NULL, `allowNotifications` INTEGER NOT NULL, `accountProfiles` TEXT, `cableOperatorInfos` TEXT, `couponCodeStatus` INTEGER NOT NULL, `tempData` TEXT, `hasAccessToolboxPlan` INTEGER NOT NULL, `newUser` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `token` (`id` INTEGER NOT NULL, `accessToken` TEXT, `refreshToken` TEXT, `expires_in` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `device` (`id` TEXT NOT NULL, `macAddress` TEXT, `kind` TEXT, `model` TEXT, `osVersion` TEXT, `signature` TEXT, `microsoftContactId` TEXT, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `userServices` (`id` INTEGER NOT NULL, `services` TEXT, `options` TEXT, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `userOptions` (`id` INTEGER NOT NULL, `downloadOfflineOption` INTEGER NOT NULL, `insideGameOption` INTEGER NOT NULL, `insideCastOption` INTEGER NOT NULL, `selfieAdsOption` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `selfieAdsShare` (`id` TEXT NOT NULL, `selfieAdId` TEXT, `status` TEXT, PRIMARY KEY(`id`))");
                // room_master_table holds the identity hash. INSERT OR REPLACE on a fixed id keeps
                // it to a single row, which is overwritten rather than duplicated if this runs
                // again.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd0519c3a1c467566cc3cf971b2cb9484')");
            }

            // Room calls this when it discards old data instead of migrating. It drops the six
            // data tables but leaves room_master_table, whose row createAllTables overwrites
            // afterwards, and then notifies each registered callback.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `user`");
                _db.execSQL("DROP TABLE IF EXISTS `token`");
                _db.execSQL("DROP TABLE IF EXISTS `device`");
                _db.execSQL("DROP TABLE IF EXISTS `userServices`");
                _db.execSQL("DROP TABLE IF EXISTS `userOptions`");
                _db.execSQL("DROP TABLE IF EXISTS `selfieAdsShare`");
                // mCallbacks is null when no callback was registered. Otherwise the size is read
                // once and the list is walked by index in registration order.
                if (UserDatabase_Impl.this.mCallbacks != null) {
                    int size = UserDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) UserDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(_db);
                    }
                }
            }

            // Runs once for a freshly created file, after createAllTables, and only forwards the
            // event to registered callbacks.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase _db) {
                if (UserDatabase_Impl.this.mCallbacks != null) {
                    int size = UserDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) UserDatabase_Impl.this.mCallbacks.get(i)).onCreate(_db);
                    }
                }
            }

            // mDatabase must be set before internalInitInvalidationTracker, which installs change
            // tracking on this connection. Callbacks run last so they receive a fully wired
            // database.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase _db) {
                UserDatabase_Impl.this.mDatabase = _db;
                UserDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (UserDatabase_Impl.this.mCallbacks != null) {
                    int size = UserDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) UserDatabase_Impl.this.mCallbacks.get(i)).onOpen(_db);
                    }
                }
            }

            // Before any migration, removes the triggers Room uses to keep FTS tables in sync. No
            // table created in this schema is an FTS table, and the shadow-table map in
            // createInvalidationTracker is empty.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Compares the file with the expected schema table by table, in the order user, token,
            // device, userServices, userOptions, selfieAdsShare, and returns at the first
            // mismatch, so only that table is reported. Room then refuses to open the file with an
            // IllegalStateException carrying the message.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The map size 27 equals the column count. In each Column the boolean is the NOT
                // NULL flag, and the next number is the position in the primary key: 1 for id and
                // 0 for every other column.
                HashMap<String, TableInfo.Column> _columnsUser = new HashMap<>(27);
                _columnsUser.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsUser.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, 1));
                _columnsUser.put("firstname", new TableInfo.Column("firstname", "TEXT", false, 0, null, 1));
                _columnsUser.put("lastname", new TableInfo.Column("lastname", "TEXT", false, 0, null, 1));
                _columnsUser.put("emails", new TableInfo.Column("emails", "TEXT", false, 0, null, 1));
                _columnsUser.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, 1));
                _columnsUser.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
                _columnsUser.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, 1));
                _columnsUser.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, 1));
                // zip and gender are INTEGER but nullable, so their notNull argument is false,
                // unlike dateOfBirth and the other NOT NULL columns.
                _columnsUser.put("zip", new TableInfo.Column("zip", "INTEGER", false, 0, null, 1));
                _columnsUser.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
                _columnsUser.put("gender", new TableInfo.Column("gender", "INTEGER", false, 0, null, 1));
                // dateOfBirth is NOT NULL in the file, so a migration that adds it must supply a
                // non-null default, as UserDbMigrations does with DEFAULT 0.
                _columnsUser.put("dateOfBirth", new TableInfo.Column("dateOfBirth", "INTEGER", true, 0, null, 1));
                _columnsUser.put("ageRange", new TableInfo.Column("ageRange", "TEXT", false, 0, null, 1));
                _columnsUser.put("sports", new TableInfo.Column("sports", "TEXT", false, 0, null, 1));
                _columnsUser.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
                _columnsUser.put("userType", new TableInfo.Column("userType", "TEXT", false, 0, null, 1));
                _columnsUser.put("balanceInsideGame", new TableInfo.Column("balanceInsideGame", "REAL", true, 0, null, 1));
                _columnsUser.put("paypalEmail", new TableInfo.Column("paypalEmail", "TEXT", false, 0, null, 1));
                _columnsUser.put("blockedForInsideChat", new TableInfo.Column("blockedForInsideChat", "INTEGER", true, 0, null, 1));
                _columnsUser.put("allowNotifications", new TableInfo.Column("allowNotifications", "INTEGER", true, 0, null, 1));
                _columnsUser.put("accountProfiles", new TableInfo.Column("accountProfiles", "TEXT", false, 0, null, 1));
                _columnsUser.put("cableOperatorInfos", new TableInfo.Column("cableOperatorInfos", "TEXT", false, 0, null, 1));
                _columnsUser.put("couponCodeStatus", new TableInfo.Column("couponCodeStatus", "INTEGER", true, 0, null, 1));
                _columnsUser.put("tempData", new TableInfo.Column("tempData", "TEXT", false, 0, null, 1));
                _columnsUser.put("hasAccessToolboxPlan", new TableInfo.Column("hasAccessToolboxPlan", "INTEGER", true, 0, null, 1));
                _columnsUser.put("newUser", new TableInfo.Column("newUser", "INTEGER", true, 0, null, 1));
                // No foreign keys or indices are expected, so both sets are empty and an existing
                // user table is expected to declare none.
                HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesUser = new HashSet<>(0);
                TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
                // TableInfo.read reads the live table's columns, foreign keys and indices. A table
                // that does not exist reads back with no columns and so never equals the expected
                // info.
                TableInfo _existingUser = TableInfo.read(_db, "user");
                if (!_infoUser.equals(_existingUser)) {
                    // The message names the table, then the entity class in parentheses, then the
                    // expected and the found layout; this is what a developer sees when opening
                    // fails.
                    return new RoomOpenHelper.ValidationResult(false, "user(com.garrilin.streannott.model.user.UserDTO).\n Expected:\n" + _infoUser + "\n Found:\n" + _existingUser);
                }
                // The token table has four columns with an INTEGER id as primary key; the tables
                // after it are checked the same way.
                HashMap<String, TableInfo.Column> _columnsToken = new HashMap<>(4);
                _columnsToken.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsToken.put("accessToken", new TableInfo.Column("accessToken", "TEXT", false, 0, null, 1));
                _columnsToken.put("refreshToken", new TableInfo.Column("refreshToken", "TEXT", false, 0, null, 1));
                _columnsToken.put("expires_in", new TableInfo.Column("expires_in", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysToken = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesToken = new HashSet<>(0);
                TableInfo _infoToken = new TableInfo("token", _columnsToken, _foreignKeysToken, _indicesToken);
                TableInfo _existingToken = TableInfo.read(_db, "token");
                if (!_infoToken.equals(_existingToken)) {
                    return new RoomOpenHelper.ValidationResult(false, "token(com.garrilin.streannott.model.login.Token).\n Expected:\n" + _infoToken + "\n Found:\n" + _existingToken);
                }
                HashMap<String, TableInfo.Column> _columnsDevice = new HashMap<>(7);
                _columnsDevice.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsDevice.put("macAddress", new TableInfo.Column("macAddress", "TEXT", false, 0, null, 1));
                _columnsDevice.put("kind", new TableInfo.Column("kind", "TEXT", false, 0, null, 1));
                _columnsDevice.put("model", new TableInfo.Column("model", "TEXT", false, 0, null, 1));
                _columnsDevice.put("osVersion", new TableInfo.Column("osVersion", "TEXT", false, 0, null, 1));
                _columnsDevice.put("signature", new TableInfo.Column("signature", "TEXT", false, 0, null, 1));
                _columnsDevice.put("microsoftContactId", new TableInfo.Column("microsoftContactId", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysDevice = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesDevice = new HashSet<>(0);
                TableInfo _infoDevice = new TableInfo("device", _columnsDevice, _foreignKeysDevice, _indicesDevice);
                TableInfo _existingDevice = TableInfo.read(_db, "device");
                if (!_infoDevice.equals(_existingDevice)) {
                    return new RoomOpenHelper.ValidationResult(false, "device(com.garrilin.streannott.model.user.Device).\n Expected:\n" + _infoDevice + "\n Found:\n" + _existingDevice);
                }
                HashMap<String, TableInfo.Column> _columnsUserServices = new HashMap<>(3);
                _columnsUserServices.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsUserServices.put("services", new TableInfo.Column("services", "TEXT", false, 0, null, 1));
                _columnsUserServices.put("options", new TableInfo.Column("options", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysUserServices = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesUserServices = new HashSet<>(0);
                TableInfo _infoUserServices = new TableInfo("userServices", _columnsUserServices, _foreignKeysUserServices, _indicesUserServices);
                TableInfo _existingUserServices = TableInfo.read(_db, "userServices");
                if (!_infoUserServices.equals(_existingUserServices)) {
                    return new RoomOpenHelper.ValidationResult(false, "userServices(com.garrilin.streannott.model.user.UserServicesDTO).\n Expected:\n" + _infoUserServices + "\n Found:\n" + _existingUserServices);
                }
                // Every option column of userOptions is NOT NULL, so notNull is true for all five
                // columns of this table.
                HashMap<String, TableInfo.Column> _columnsUserOptions = new HashMap<>(5);
                _columnsUserOptions.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsUserOptions.put("downloadOfflineOption", new TableInfo.Column("downloadOfflineOption", "INTEGER", true, 0, null, 1));
                _columnsUserOptions.put("insideGameOption", new TableInfo.Column("insideGameOption", "INTEGER", true, 0, null, 1));
                _columnsUserOptions.put("insideCastOption", new TableInfo.Column("insideCastOption", "INTEGER", true, 0, null, 1));
                _columnsUserOptions.put("selfieAdsOption", new TableInfo.Column("selfieAdsOption", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysUserOptions = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesUserOptions = new HashSet<>(0);
                TableInfo _infoUserOptions = new TableInfo("userOptions", _columnsUserOptions, _foreignKeysUserOptions, _indicesUserOptions);
                TableInfo _existingUserOptions = TableInfo.read(_db, "userOptions");
                if (!_infoUserOptions.equals(_existingUserOptions)) {
                    return new RoomOpenHelper.ValidationResult(false, "userOptions(com.garrilin.streannott.model.user.UserOptions).\n Expected:\n" + _infoUserOptions + "\n Found:\n" + _existingUserOptions);
                }
                HashMap<String, TableInfo.Column> _columnsSelfieAdsShare = new HashMap<>(3);
                _columnsSelfieAdsShare.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsSelfieAdsShare.put("selfieAdId", new TableInfo.Column("selfieAdId", "TEXT", false, 0, null, 1));
                _columnsSelfieAdsShare.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysSelfieAdsShare = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesSelfieAdsShare = new HashSet<>(0);
                TableInfo _infoSelfieAdsShare = new TableInfo("selfieAdsShare", _columnsSelfieAdsShare, _foreignKeysSelfieAdsShare, _indicesSelfieAdsShare);
                TableInfo _existingSelfieAdsShare = TableInfo.read(_db, "selfieAdsShare");
                if (!_infoSelfieAdsShare.equals(_existingSelfieAdsShare)) {
                    return new RoomOpenHelper.ValidationResult(false, "selfieAdsShare(com.garrilin.streannott.model.post.SelfieAdsShare).\n Expected:\n" + _infoSelfieAdsShare + "\n Found:\n" + _existingSelfieAdsShare);
                }
                // Reached only when all six tables match; a null message is enough for a valid
                // result.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            // Empty, because this schema defines no FTS triggers that would need rebuilding after
            // a migration.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }
        }, "d0519c3a1c467566cc3cf971b2cb9484")).build());
    }

    /**
     * Lists the six tables whose writes notify Room observers, for example a reactive query on
     * device re-running after deleteDevice commits; a table left out here would never notify. The
     * empty maps mean there are no FTS shadow tables and no views.
     */
    @Override // androidx.room.RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "user", "token", "device", "userServices", "userOptions", "selfieAdsShare");
    }

    /**
     * Empties all six tables but keeps their schema and room_master_table, so the identity check
     * still passes on the next open.
     */
    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Throws when called on the main thread unless the database was built to allow main-thread
        // queries, because the deletes and VACUUM below block.
        super.assertNotMainThread();
        // Getting the writable database opens the file first if needed, which can run creation or
        // migration before any row is deleted.
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All six deletes share one transaction. If any fails, setTransactionSuccessful is
            // skipped and endTransaction rolls every delete back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `user`");
            _db.execSQL("DELETE FROM `token`");
            _db.execSQL("DELETE FROM `device`");
            _db.execSQL("DELETE FROM `userServices`");
            _db.execSQL("DELETE FROM `userOptions`");
            _db.execSQL("DELETE FROM `selfieAdsShare`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The finally block runs even after a failed delete. The checkpoint moves
            // write-ahead-log pages into the main file, and its cursor is closed at once because
            // only the side effect is wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM rebuilds the file to release the freed pages but cannot run inside a
            // transaction, so it is skipped when the caller still holds an outer one.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Double-checked locking: the first null test avoids the lock once the DAO exists. The second
     * test, under the lock, stops two threads that both saw null from building two DAOs, so each
     * database instance has one UserDao_Impl. All six accessors lock on this same object.
     */
    @Override // com.garrilin.streannott.storage.user.UserDatabase
    public UserDao userDao() {
        UserDao userDao;
        if (this._userDao != null) {
            return this._userDao;
        }
        synchronized (this) {
            if (this._userDao == null) {
                this._userDao = new UserDao_Impl(this);
            }
            userDao = this._userDao;
        }
        return userDao;
    }

    /**
     * Same pattern as userDao; the TokenDao_Impl is built against this database on the first call.
     */
    @Override // com.garrilin.streannott.storage.user.UserDatabase
    public TokenDao tokenDao() {
        TokenDao tokenDao;
        if (this._tokenDao != null) {
            return this._tokenDao;
        }
        synchronized (this) {
            if (this._tokenDao == null) {
                this._tokenDao = new TokenDao_Impl(this);
            }
            tokenDao = this._tokenDao;
        }
        return tokenDao;
    }

    /**
     * Same pattern; DeviceDao_Impl creates its insertion adapter and shared delete statement in
     * its constructor, which therefore runs once per database instance.
     */
    @Override // com.garrilin.streannott.storage.user.UserDatabase
    public DeviceDao deviceDao() {
        DeviceDao deviceDao;
        if (this._deviceDao != null) {
            return this._deviceDao;
        }
        synchronized (this) {
            if (this._deviceDao == null) {
                this._deviceDao = new DeviceDao_Impl(this);
            }
            deviceDao = this._deviceDao;
        }
        return deviceDao;
    }

    /**
     * Same lazily created, cached pattern, here for UserServicesDao.
     */
    @Override // com.garrilin.streannott.storage.user.UserDatabase
    public UserServicesDao userServicesDao() {
        UserServicesDao userServicesDao;
        if (this._userServicesDao != null) {
            return this._userServicesDao;
        }
        synchronized (this) {
            if (this._userServicesDao == null) {
                this._userServicesDao = new UserServicesDao_Impl(this);
            }
            userServicesDao = this._userServicesDao;
        }
        return userServicesDao;
    }

    @Override // com.garrilin.streannott.storage.user.UserDatabase
    public UserOptionsDao userOptionsDao() {
        UserOptionsDao userOptionsDao;
        if (this._userOptionsDao != null) {
            return this._userOptionsDao;
        }
        synchronized (this) {
            if (this._userOptionsDao == null) {
                this._userOptionsDao = new UserOptionsDao_Impl(this);
            }
            userOptionsDao = this._userOptionsDao;
        }
        return userOptionsDao;
    }

    /**
     * Same pattern for SelfieAdsShareDao. Because every accessor locks on this, the first creation
     * of any DAO waits for any other DAO being created at the same moment.
     */
    @Override // com.garrilin.streannott.storage.user.UserDatabase
    public SelfieAdsShareDao selfieAdsShareDao() {
        SelfieAdsShareDao selfieAdsShareDao;
        if (this._selfieAdsShareDao != null) {
            return this._selfieAdsShareDao;
        }
        synchronized (this) {
            if (this._selfieAdsShareDao == null) {
                this._selfieAdsShareDao = new SelfieAdsShareDao_Impl(this);
            }
            selfieAdsShareDao = this._selfieAdsShareDao;
        }
        return selfieAdsShareDao;
    }
}
