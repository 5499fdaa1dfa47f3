/*
 * Stores and reads the user record through the user table of a RoomDatabase. The constructor
 * builds one insertion adapter and one shared DELETE statement. The adapter's bind flattens a
 * UserDTO into 27 columns, turning lists into text through Converters. insertUser and deleteUser
 * wrap these in lazy Completables that run in a transaction when subscribed. getUser and
 * getUserAsync rebuild a UserDTO from the first row with the same column-by-column mapping.
 * getUser reads once on the caller's thread; getUserAsync reads again on every change to the user
 * table. The remaining getters select one column or a subset and map only those.
 */
package com.garrilin.streannott.storage.user.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garrilin.streannott.cableoperator.model.CableOperatorUserDTOInfo;
import com.garrilin.streannott.model.user.AccountProfile;
import com.garrilin.streannott.model.user.UserDTO;
import com.garrilin.streannott.model.user.UserSegmentParams;
import com.garrilin.streannott.storage.Converters;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Keeps the signed-in user in the user table, read as a single row. Lists and nested objects
 * are stored as JSON text through Converters.
 */
public final class UserDao_Impl implements UserDao {
  /**
   * Database shared by the adapter, the delete statement and every query; each transaction begins
   * and ends on it.
   */
  private final RoomDatabase __db;

  /**
   * Writes one UserDTO per insert with INSERT OR REPLACE. Inserting a user whose key already
   * exists replaces the whole stored row, including columns whose new value is null.
   */
  private final EntityInsertionAdapter<UserDTO> __insertionAdapterOfUserDTO;

  /**
   * Compiled "DELETE FROM user" reused across calls; deleteUser takes it with acquire and hands it
   * back with release on each run.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteUser;

  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Built once per DAO; Room reuses the adapter's compiled statement for later inserts.
    this.__insertionAdapterOfUserDTO = new EntityInsertionAdapter<UserDTO>(__db) {
      @Override
      public String createQuery() {
        // The 27 column names fix placeholder positions 1 to 27. bind below has to write each
        // field to the matching position, so adding, removing or reordering a column means
        // changing both, plus the two read mappings.
        return "INSERT OR REPLACE INTO `user` (`id`,`username`,`firstname`,`lastname`,`emails`,`phone`,`address`,`city`,`state`,`zip`,`country`,`gender`,`dateOfBirth`,`ageRange`,`sports`,`image`,`userType`,`balanceInsideGame`,`paypalEmail`,`blockedForInsideChat`,`allowNotifications`,`accountProfiles`,`cableOperatorInfos`,`couponCodeStatus`,`tempData`,`hasAccessToolboxPlan`,`newUser`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserDTO value) {
        // Nullable text fields all follow the same pattern: null becomes SQL NULL, otherwise the
        // string is bound as it is.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUsername());
        }
        if (value.getFirstname() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFirstname());
        }
        if (value.getLastname() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLastname());
        }
        // The emails list is turned into a single string by Converters before binding. If that
        // conversion yields null, the column is stored as NULL.
        final String _tmp = Converters.fromStringList(value.getEmails());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        if (value.getPhone() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPhone());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAddress());
        }
        if (value.getCity() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCity());
        }
        if (value.getState() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getState());
        }
        // zip is a nullable Integer. null is stored as NULL; a value is unboxed and widened to
        // long, so zip 90210 is bound as 90210L.
        if (value.getZip() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getZip());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCountry());
        }
        // gender also keeps NULL apart from 0. This matters because getUserGenderAsLetter turns 0
        // into "M" and NULL into null.
        if (value.getGender() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getGender());
        }
        // dateOfBirth is a primitive long, so it is always bound; a user with no birth date set is
        // stored with the field's value, never NULL.
        stmt.bindLong(13, value.getDateOfBirth());
        if (value.getAgeRange() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAgeRange());
        }
        final String _tmp_1 = Converters.fromStringList(value.getSports());
        if (_tmp_1 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_1);
        }
        if (value.getImage() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getImage());
        }
        if (value.getUserType() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getUserType());
        }
        // balanceInsideGame is a primitive double bound as REAL, always present.
        stmt.bindDouble(18, value.getBalanceInsideGame());
        if (value.getPaypalEmail() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getPaypalEmail());
        }
        // Booleans are stored as integers, 1 for true and 0 for false. The readers treat any
        // nonzero value as true.
        final int _tmp_2 = value.getBlockedForInsideChat() ? 1 : 0;
        stmt.bindLong(20, _tmp_2);
        final int _tmp_3 = value.getAllowNotifications() ? 1 : 0;
        stmt.bindLong(21, _tmp_3);
        // The account profile and cable operator lists each go through their own Converters
        // method. A null result from either is stored as NULL.
        final String _tmp_4 = Converters.fromAccountProfileList(value.getAccountProfiles());
        if (_tmp_4 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_4);
        }
        final String _tmp_5 = Converters.fromCableOperatorUserDTOInfoList(value.getCableOperatorInfos());
        if (_tmp_5 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_5);
        }
        // couponCodeStatus is a primitive int and is bound on every insert.
        stmt.bindLong(24, value.getCouponCodeStatus());
        if (value.getTempData() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getTempData());
        }
        final int _tmp_6 = value.isHasAccessToolboxPlan() ? 1 : 0;
        stmt.bindLong(26, _tmp_6);
        final int _tmp_7 = value.isNewUser() ? 1 : 0;
        stmt.bindLong(27, _tmp_7);
      }
    };
    this.__preparedStmtOfDeleteUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user";
        return _query;
      }
    };
  }

  @Override
  public Completable insertUser(final UserDTO user) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Nothing is written until the Completable is subscribed. If insert throws,
        // setTransactionSuccessful is skipped, endTransaction rolls back, and the error reaches
        // the subscriber.
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserDTO.insert(user);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteUser() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The statement is acquired before the transaction and released in finally after
        // endTransaction, so it is handed back on success and on failure. An empty table deletes
        // zero rows and completes normally.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUser.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteUser.release(_stmt);
        }
      }
    });
  }

  /**
   * Blocking read of the whole user on the caller's thread; returns null when the table has no
   * row.
   */
  @Override
  public UserDTO getUser() {
    final String _sql = "SELECT * FROM user LIMIT 1";
    // No bind arguments; the pooled query is released in finally once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room throws here if this thread is inside a suspending transaction, before the blocking
    // query starts.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All 27 indexes are looked up by name before any row is read. A missing column throws
      // IllegalArgumentException, and finally still closes the cursor and releases the statement.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfFirstname = CursorUtil.getColumnIndexOrThrow(_cursor, "firstname");
      final int _cursorIndexOfLastname = CursorUtil.getColumnIndexOrThrow(_cursor, "lastname");
      final int _cursorIndexOfEmails = CursorUtil.getColumnIndexOrThrow(_cursor, "emails");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfBirth");
      final int _cursorIndexOfAgeRange = CursorUtil.getColumnIndexOrThrow(_cursor, "ageRange");
      final int _cursorIndexOfSports = CursorUtil.getColumnIndexOrThrow(_cursor, "sports");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "userType");
      final int _cursorIndexOfBalanceInsideGame = CursorUtil.getColumnIndexOrThrow(_cursor, "balanceInsideGame");
      final int _cursorIndexOfPaypalEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "paypalEmail");
      final int _cursorIndexOfBlockedForInsideChat = CursorUtil.getColumnIndexOrThrow(_cursor, "blockedForInsideChat");
      final int _cursorIndexOfAllowNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "allowNotifications");
      final int _cursorIndexOfAccountProfiles = CursorUtil.getColumnIndexOrThrow(_cursor, "accountProfiles");
      final int _cursorIndexOfCableOperatorInfos = CursorUtil.getColumnIndexOrThrow(_cursor, "cableOperatorInfos");
      final int _cursorIndexOfCouponCodeStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "couponCodeStatus");
      final int _cursorIndexOfTempData = CursorUtil.getColumnIndexOrThrow(_cursor, "tempData");
      final int _cursorIndexOfHasAccessToolboxPlan = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAccessToolboxPlan");
      final int _cursorIndexOfNewUser = CursorUtil.getColumnIndexOrThrow(_cursor, "newUser");
      final UserDTO _result;
      // Only the first row is read. With LIMIT 1 and no ORDER BY, a table holding rows for more
      // than one id gives no fixed choice of row.
      if(_cursor.moveToFirst()) {
        _result = new UserDTO();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        _result.setUsername(_tmpUsername);
        final String _tmpFirstname;
        _tmpFirstname = _cursor.getString(_cursorIndexOfFirstname);
        _result.setFirstname(_tmpFirstname);
        final String _tmpLastname;
        _tmpLastname = _cursor.getString(_cursorIndexOfLastname);
        _result.setLastname(_tmpLastname);
        final List<String> _tmpEmails;
        final String _tmp;
        // A NULL emails column is passed on to Converters.toStringList as null; what comes back
        // for null is decided there.
        _tmp = _cursor.getString(_cursorIndexOfEmails);
        _tmpEmails = Converters.toStringList(_tmp);
        _result.setEmails(_tmpEmails);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        _result.setPhone(_tmpPhone);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _result.setAddress(_tmpAddress);
        final String _tmpCity;
        _tmpCity = _cursor.getString(_cursorIndexOfCity);
        _result.setCity(_tmpCity);
        final String _tmpState;
        _tmpState = _cursor.getString(_cursorIndexOfState);
        _result.setState(_tmpState);
        final Integer _tmpZip;
        // The isNull check keeps a NULL zip as null; getInt on its own would turn it into 0.
        if (_cursor.isNull(_cursorIndexOfZip)) {
          _tmpZip = null;
        } else {
          _tmpZip = _cursor.getInt(_cursorIndexOfZip);
        }
        _result.setZip(_tmpZip);
        final String _tmpCountry;
        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        _result.setCountry(_tmpCountry);
        final Integer _tmpGender;
        // Same null check for gender, so a stored NULL is not read back as gender 0.
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmpGender = null;
        } else {
          _tmpGender = _cursor.getInt(_cursorIndexOfGender);
        }
        _result.setGender(_tmpGender);
        final long _tmpDateOfBirth;
        // getLong gives 0 for a NULL dateOfBirth, so this field is never null after reading.
        _tmpDateOfBirth = _cursor.getLong(_cursorIndexOfDateOfBirth);
        _result.setDateOfBirth(_tmpDateOfBirth);
        final String _tmpAgeRange;
        _tmpAgeRange = _cursor.getString(_cursorIndexOfAgeRange);
        _result.setAgeRange(_tmpAgeRange);
        final List<String> _tmpSports;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfSports);
        _tmpSports = Converters.toStringList(_tmp_1);
        _result.setSports(_tmpSports);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        _result.setImage(_tmpImage);
        final String _tmpUserType;
        _tmpUserType = _cursor.getString(_cursorIndexOfUserType);
        _result.setUserType(_tmpUserType);
        final double _tmpBalanceInsideGame;
        _tmpBalanceInsideGame = _cursor.getDouble(_cursorIndexOfBalanceInsideGame);
        _result.setBalanceInsideGame(_tmpBalanceInsideGame);
        final String _tmpPaypalEmail;
        _tmpPaypalEmail = _cursor.getString(_cursorIndexOfPaypalEmail);
        _result.setPaypalEmail(_tmpPaypalEmail);
        final boolean _tmpBlockedForInsideChat;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfBlockedForInsideChat);
        // Any nonzero stored value reads as true: 1 and 2 both give true, and 0 gives false.
        _tmpBlockedForInsideChat = _tmp_2 != 0;
        _result.setBlockedForInsideChat(_tmpBlockedForInsideChat);
        final boolean _tmpAllowNotifications;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfAllowNotifications);
        _tmpAllowNotifications = _tmp_3 != 0;
        _result.setAllowNotifications(_tmpAllowNotifications);
        final List<AccountProfile> _tmpAccountProfiles;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfAccountProfiles);
        // Account profiles come back through Converters.toAccountProfileList, the counterpart of
        // the conversion used in bind.
        _tmpAccountProfiles = Converters.toAccountProfileList(_tmp_4);
        _result.setAccountProfiles(_tmpAccountProfiles);
        final List<CableOperatorUserDTOInfo> _tmpCableOperatorInfos;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfCableOperatorInfos);
        _tmpCableOperatorInfos = Converters.toCableOperatorUserDTOInfoList(_tmp_5);
        _result.setCableOperatorInfos(_tmpCableOperatorInfos);
        final int _tmpCouponCodeStatus;
        // getInt reads a NULL couponCodeStatus as 0.
        _tmpCouponCodeStatus = _cursor.getInt(_cursorIndexOfCouponCodeStatus);
        _result.setCouponCodeStatus(_tmpCouponCodeStatus);
        final String _tmpTempData;
        _tmpTempData = _cursor.getString(_cursorIndexOfTempData);
        _result.setTempData(_tmpTempData);
        final boolean _tmpHasAccessToolboxPlan;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfHasAccessToolboxPlan);
        _tmpHasAccessToolboxPlan = _tmp_6 != 0;
        _result.setHasAccessToolboxPlan(_tmpHasAccessToolboxPlan);
        final boolean _tmpNewUser;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfNewUser);
        _tmpNewUser = _tmp_7 != 0;
        _result.setNewUser(_tmpNewUser);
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
   * Unlike getUser, this does not block: each subscriber gets the user now and again after each
   * change.
   */
  @Override
  public Flowable<UserDTO> getUserAsync() {
    // Re-run on every change of the user table; an empty table emits nothing for that run.
    final String _sql = "SELECT * FROM user LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createFlowable runs the callable on subscription and again each time Room invalidates the
    // user table; false means each run is a plain read outside a transaction. The mapping below
    // repeats getUser and has to be kept in step with it and with bind.
    return RxRoom.createFlowable(__db, false, new String[]{"user"}, new Callable<UserDTO>() {
      @Override
      public UserDTO call() throws Exception {
        // Neither the statement release nor the suspending-transaction check is done per run,
        // because the same statement is reused for every re-query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfFirstname = CursorUtil.getColumnIndexOrThrow(_cursor, "firstname");
          final int _cursorIndexOfLastname = CursorUtil.getColumnIndexOrThrow(_cursor, "lastname");
          final int _cursorIndexOfEmails = CursorUtil.getColumnIndexOrThrow(_cursor, "emails");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfBirth");
          final int _cursorIndexOfAgeRange = CursorUtil.getColumnIndexOrThrow(_cursor, "ageRange");
          final int _cursorIndexOfSports = CursorUtil.getColumnIndexOrThrow(_cursor, "sports");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "userType");
          final int _cursorIndexOfBalanceInsideGame = CursorUtil.getColumnIndexOrThrow(_cursor, "balanceInsideGame");
          final int _cursorIndexOfPaypalEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "paypalEmail");
          final int _cursorIndexOfBlockedForInsideChat = CursorUtil.getColumnIndexOrThrow(_cursor, "blockedForInsideChat");
          final int _cursorIndexOfAllowNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "allowNotifications");
          final int _cursorIndexOfAccountProfiles = CursorUtil.getColumnIndexOrThrow(_cursor, "accountProfiles");
          final int _cursorIndexOfCableOperatorInfos = CursorUtil.getColumnIndexOrThrow(_cursor, "cableOperatorInfos");
          final int _cursorIndexOfCouponCodeStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "couponCodeStatus");
          final int _cursorIndexOfTempData = CursorUtil.getColumnIndexOrThrow(_cursor, "tempData");
          final int _cursorIndexOfHasAccessToolboxPlan = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAccessToolboxPlan");
          final int _cursorIndexOfNewUser = CursorUtil.getColumnIndexOrThrow(_cursor, "newUser");
          final UserDTO _result;
          if(_cursor.moveToFirst()) {
            _result = new UserDTO();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpUsername;
            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            _result.setUsername(_tmpUsername);
            final String _tmpFirstname;
            _tmpFirstname = _cursor.getString(_cursorIndexOfFirstname);
            _result.setFirstname(_tmpFirstname);
            final String _tmpLastname;
            _tmpLastname = _cursor.getString(_cursorIndexOfLastname);
            _result.setLastname(_tmpLastname);
            final List<String> _tmpEmails;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfEmails);
            _tmpEmails = Converters.toStringList(_tmp);
            _result.setEmails(_tmpEmails);
            final String _tmpPhone;
            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            _result.setPhone(_tmpPhone);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            _result.setAddress(_tmpAddress);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            _result.setCity(_tmpCity);
            final String _tmpState;
            _tmpState = _cursor.getString(_cursorIndexOfState);
            _result.setState(_tmpState);
            final Integer _tmpZip;
            if (_cursor.isNull(_cursorIndexOfZip)) {
              _tmpZip = null;
            } else {
              _tmpZip = _cursor.getInt(_cursorIndexOfZip);
            }
            _result.setZip(_tmpZip);
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            _result.setCountry(_tmpCountry);
            final Integer _tmpGender;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmpGender = null;
            } else {
              _tmpGender = _cursor.getInt(_cursorIndexOfGender);
            }
            _result.setGender(_tmpGender);
            final long _tmpDateOfBirth;
            _tmpDateOfBirth = _cursor.getLong(_cursorIndexOfDateOfBirth);
            _result.setDateOfBirth(_tmpDateOfBirth);
            final String _tmpAgeRange;
            _tmpAgeRange = _cursor.getString(_cursorIndexOfAgeRange);
            _result.setAgeRange(_tmpAgeRange);
            final List<String> _tmpSports;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfSports);
            _tmpSports = Converters.toStringList(_tmp_1);
            _result.setSports(_tmpSports);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            _result.setImage(_tmpImage);
            final String _tmpUserType;
            _tmpUserType = _cursor.getString(_cursorIndexOfUserType);
            _result.setUserType(_tmpUserType);
            final double _tmpBalanceInsideGame;
            _tmpBalanceInsideGame = _cursor.getDouble(_cursorIndexOfBalanceInsideGame);
            _result.setBalanceInsideGame(_tmpBalanceInsideGame);
            final String _tmpPaypalEmail;
            _tmpPaypalEmail = _cursor.getString(_cursorIndexOfPaypalEmail);
            _result.setPaypalEmail(_tmpPaypalEmail);
            final boolean _tmpBlockedForInsideChat;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfBlockedForInsideChat);
            _tmpBlockedForInsideChat = _tmp_2 != 0;
            _result.setBlockedForInsideChat(_tmpBlockedForInsideChat);
            final boolean _tmpAllowNotifications;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfAllowNotifications);
            _tmpAllowNotifications = _tmp_3 != 0;
            _result.setAllowNotifications(_tmpAllowNotifications);
            final List<AccountProfile> _tmpAccountProfiles;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfAccountProfiles);
            _tmpAccountProfiles = Converters.toAccountProfileList(_tmp_4);
            _result.setAccountProfiles(_tmpAccountProfiles);
            final List<CableOperatorUserDTOInfo> _tmpCableOperatorInfos;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfCableOperatorInfos);
            _tmpCableOperatorInfos = Converters.toCableOperatorUserDTOInfoList(_tmp_5);
            _result.setCableOperatorInfos(_tmpCableOperatorInfos);
            final int _tmpCouponCodeStatus;
            _tmpCouponCodeStatus = _cursor.getInt(_cursorIndexOfCouponCodeStatus);
            _result.setCouponCodeStatus(_tmpCouponCodeStatus);
            final String _tmpTempData;
            _tmpTempData = _cursor.getString(_cursorIndexOfTempData);
            _result.setTempData(_tmpTempData);
            final boolean _tmpHasAccessToolboxPlan;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfHasAccessToolboxPlan);
            _tmpHasAccessToolboxPlan = _tmp_6 != 0;
            _result.setHasAccessToolboxPlan(_tmpHasAccessToolboxPlan);
            final boolean _tmpNewUser;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfNewUser);
            _tmpNewUser = _tmp_7 != 0;
            _result.setNewUser(_tmpNewUser);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the shared query once the callable is garbage collected, after the Flowable is no
      // longer held.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public String getUserId() {
    // Returns null both when the table is empty and when the stored id is NULL.
    final String _sql = "SELECT id FROM user LIMIT 1";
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

  @Override
  public long getUserBirthDate() {
    // No stored user reads as 0.
    final String _sql = "SELECT dateOfBirth FROM user LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        // getLong also turns a stored NULL into 0, so an empty table and a NULL birth date both
        // read as 0.
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getUserGenderAsLetter() {
    // The letter is worked out in SQL, so column 0 is read as text and the gender integer is never
    // loaded into Java.
    final String _sql = "SELECT CASE gender WHEN 0 THEN 'M' WHEN 1 THEN 'F' END FROM user LIMIT 1";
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
   * Light read of seven fields without building a full UserDTO.
   */
  @Override
  public UserSegmentParams getUserSegmentParams() {
    final String _sql = "SELECT firstname, lastname, username, city, phone, emails, gender FROM user LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The SELECT lists the fields in a different order from the setters below. Because indexes
      // are found by name, that order does not affect the mapping.
      final int _cursorIndexOfFirstname = CursorUtil.getColumnIndexOrThrow(_cursor, "firstname");
      final int _cursorIndexOfLastname = CursorUtil.getColumnIndexOrThrow(_cursor, "lastname");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfEmails = CursorUtil.getColumnIndexOrThrow(_cursor, "emails");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final UserSegmentParams _result;
      if(_cursor.moveToFirst()) {
        _result = new UserSegmentParams();
        final String _tmpFirstname;
        _tmpFirstname = _cursor.getString(_cursorIndexOfFirstname);
        _result.setFirstname(_tmpFirstname);
        final String _tmpLastname;
        _tmpLastname = _cursor.getString(_cursorIndexOfLastname);
        _result.setLastname(_tmpLastname);
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        _result.setUsername(_tmpUsername);
        final String _tmpCity;
        _tmpCity = _cursor.getString(_cursorIndexOfCity);
        _result.setCity(_tmpCity);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        _result.setPhone(_tmpPhone);
        final List<String> _tmpEmails;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfEmails);
        // emails is rebuilt from text the same way as in getUser.
        _tmpEmails = Converters.toStringList(_tmp);
        _result.setEmails(_tmpEmails);
        final Integer _tmpGender;
        // A NULL gender stays null instead of becoming 0.
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmpGender = null;
        } else {
          _tmpGender = _cursor.getInt(_cursorIndexOfGender);
        }
        _result.setGender(_tmpGender);
      } else {
        // No row means the method returns null, not an empty UserSegmentParams.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
