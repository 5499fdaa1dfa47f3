/*
 * Writes an ApplicationLayoutDTO into the twenty columns of the applicationLayout table and reads
 * the first row back into a new DTO. Strings bind as text or NULL, the content list goes through
 * Converters as one text column, and each flag is stored as 1 or 0. The insert and the delete run
 * only when their Completable is subscribed, each in its own transaction on the shared
 * RoomDatabase, while getApplicationLayout queries at once on the calling thread. The insert's
 * column list and the bind positions must stay in step; the reader finds columns by name.
 */
package com.garrilin.streannott.storage.app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garrilin.streannott.model.content.AppLayout;
import com.garrilin.streannott.model.reseller.ApplicationLayoutDTO;
import com.garrilin.streannott.storage.Converters;

import io.reactivex.Completable;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Keeps the application layout in the applicationLayout table, read as a single row.
 */
public final class ApplicationLayoutDao_Impl implements ApplicationLayoutDao {
  private final RoomDatabase __db;

  /**
   * Holds the twenty-column insert; each bind index in bind() points at the column in the same
   * place of that list.
   */
  private final EntityInsertionAdapter<ApplicationLayoutDTO> __insertionAdapterOfApplicationLayoutDTO;

  /**
   * Reusable DELETE that empties the table; acquired and released around each run.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteApplicationLayout;

  /**
   * Builds the insert and delete statements once per DAO; nothing touches the database until a
   * method runs.
   */
  public ApplicationLayoutDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfApplicationLayoutDTO = new EntityInsertionAdapter<ApplicationLayoutDTO>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE overwrites a row whose key clashes, so saving a layout with an
        // existing key replaces it instead of failing.
        return "INSERT OR REPLACE INTO `applicationLayout` (`id`,`type`,`hasFeaturedContent`,`allowLandscapePhones`,`allowLandscapeTablets`,`content`,`showSubscribedContentOnTop`,`showSubscribedContentOnBottom`,`showTitles`,`showWatermark`,`showVodTab`,`showNewsTab`,`showShowsTab`,`showYoutubeTab`,`showYoutubeNewsTab`,`mainBackgroundColor`,`titleColor`,`titleBackgroundColor`,`featuredContentColor`,`showInfoForLikesAndActiveUsers`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ApplicationLayoutDTO value) {
        // Positions 1 and 2 are the id and type strings; a null value binds SQL NULL.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        // Booleans are stored as integers: true binds 1, false binds 0. Example: a layout with
        // hasFeaturedContent true binds 1 at position 3.
        final int _tmp = value.isHasFeaturedContent() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        // The landscape getters are tested with Boolean.TRUE.equals, so a null value is stored as
        // 0 and reads back as false, the same as an explicit false.
        final int _tmp_1 = Boolean.TRUE.equals(value.getAllowLandscapePhones()) ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        final int _tmp_2 = Boolean.TRUE.equals(value.getAllowLandscapeTablets()) ? 1 : 0;
        stmt.bindLong(5, _tmp_2);
        // The content list becomes one text value through Converters; a null result binds NULL at
        // position 6.
        final String _tmp_3 = Converters.fromAppLayoutList(value.getContent());
        if (_tmp_3 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_3);
        }
        // Positions 7 to 15 are plain flags, each written as 1 or 0 in the same order as the
        // column list.
        final int _tmp_4 = value.isShowSubscribedContentOnTop() ? 1 : 0;
        stmt.bindLong(7, _tmp_4);
        final int _tmp_5 = value.isShowSubscribedContentOnBottom() ? 1 : 0;
        stmt.bindLong(8, _tmp_5);
        final int _tmp_6 = value.isShowTitles() ? 1 : 0;
        stmt.bindLong(9, _tmp_6);
        final int _tmp_7 = value.isShowWatermark() ? 1 : 0;
        stmt.bindLong(10, _tmp_7);
        final int _tmp_8 = value.isShowVodTab() ? 1 : 0;
        stmt.bindLong(11, _tmp_8);
        final int _tmp_9 = value.isShowNewsTab() ? 1 : 0;
        stmt.bindLong(12, _tmp_9);
        final int _tmp_10 = value.isShowShowsTab() ? 1 : 0;
        stmt.bindLong(13, _tmp_10);
        final int _tmp_11 = value.isShowYoutubeTab() ? 1 : 0;
        stmt.bindLong(14, _tmp_11);
        final int _tmp_12 = value.isShowYoutubeNewsTab() ? 1 : 0;
        stmt.bindLong(15, _tmp_12);
        // Positions 16 to 19 are colour strings, bound as text or NULL.
        if (value.getMainBackgroundColor() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getMainBackgroundColor());
        }
        if (value.getTitleColor() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getTitleColor());
        }
        if (value.getTitleBackgroundColor() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTitleBackgroundColor());
        }
        if (value.getFeaturedContentColor() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getFeaturedContentColor());
        }
        // The last flag takes position 20, matching the final column and the twentieth
        // placeholder.
        final int _tmp_13 = value.isShowInfoForLikesAndActiveUsers() ? 1 : 0;
        stmt.bindLong(20, _tmp_13);
      }
    };
    this.__preparedStmtOfDeleteApplicationLayout = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM applicationLayout";
        return _query;
      }
    };
  }

  @Override
  public Completable insertApplicationLayout(final ApplicationLayoutDTO applicationLayout) {
    // Deferred until subscription; each subscription inserts again.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The insert runs in a transaction; if it throws, success is never marked and
        // endTransaction rolls it back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfApplicationLayoutDTO.insert(applicationLayout);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteApplicationLayout() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The shared statement is returned in finally so it can be reused even when the delete
        // throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteApplicationLayout.acquire();
        __db.beginTransaction();
        try {
          // Removes every row, so a following getApplicationLayout returns null until a new layout
          // is inserted.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteApplicationLayout.release(_stmt);
        }
      }
    });
  }

  @Override
  public ApplicationLayoutDTO getApplicationLayout() {
    // LIMIT 1 with no ORDER BY: if the table holds several rows, which one comes back is up to
    // SQLite.
    final String _sql = "SELECT * FROM applicationLayout LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room's guard against running this blocking query inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by name, so the column order of SELECT * does not matter, but a
      // missing column throws here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfHasFeaturedContent = CursorUtil.getColumnIndexOrThrow(_cursor, "hasFeaturedContent");
      final int _cursorIndexOfAllowLandscapePhones = CursorUtil.getColumnIndexOrThrow(_cursor, "allowLandscapePhones");
      final int _cursorIndexOfAllowLandscapeTablets = CursorUtil.getColumnIndexOrThrow(_cursor, "allowLandscapeTablets");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfShowSubscribedContentOnTop = CursorUtil.getColumnIndexOrThrow(_cursor, "showSubscribedContentOnTop");
      final int _cursorIndexOfShowSubscribedContentOnBottom = CursorUtil.getColumnIndexOrThrow(_cursor, "showSubscribedContentOnBottom");
      final int _cursorIndexOfShowTitles = CursorUtil.getColumnIndexOrThrow(_cursor, "showTitles");
      final int _cursorIndexOfShowWatermark = CursorUtil.getColumnIndexOrThrow(_cursor, "showWatermark");
      final int _cursorIndexOfShowVodTab = CursorUtil.getColumnIndexOrThrow(_cursor, "showVodTab");
      final int _cursorIndexOfShowNewsTab = CursorUtil.getColumnIndexOrThrow(_cursor, "showNewsTab");
      final int _cursorIndexOfShowShowsTab = CursorUtil.getColumnIndexOrThrow(_cursor, "showShowsTab");
      final int _cursorIndexOfShowYoutubeTab = CursorUtil.getColumnIndexOrThrow(_cursor, "showYoutubeTab");
      final int _cursorIndexOfShowYoutubeNewsTab = CursorUtil.getColumnIndexOrThrow(_cursor, "showYoutubeNewsTab");
      final int _cursorIndexOfMainBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "mainBackgroundColor");
      final int _cursorIndexOfTitleColor = CursorUtil.getColumnIndexOrThrow(_cursor, "titleColor");
      final int _cursorIndexOfTitleBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "titleBackgroundColor");
      final int _cursorIndexOfFeaturedContentColor = CursorUtil.getColumnIndexOrThrow(_cursor, "featuredContentColor");
      final int _cursorIndexOfShowInfoForLikesAndActiveUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "showInfoForLikesAndActiveUsers");
      final ApplicationLayoutDTO _result;
      // An empty table skips the mapping and returns null, so callers must handle a missing
      // layout.
      if(_cursor.moveToFirst()) {
        _result = new ApplicationLayoutDTO();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _result.setType(_tmpType);
        final boolean _tmpHasFeaturedContent;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasFeaturedContent);
        // Any nonzero stored value reads as true, not only 1. Example: a stored 1 gives true, a
        // stored 0 gives false.
        _tmpHasFeaturedContent = _tmp != 0;
        _result.setHasFeaturedContent(_tmpHasFeaturedContent);
        final boolean _tmpAllowLandscapePhones;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAllowLandscapePhones);
        // A null written for this field was stored as 0, so it comes back false rather than null.
        _tmpAllowLandscapePhones = _tmp_1 != 0;
        _result.setAllowLandscapePhones(_tmpAllowLandscapePhones);
        final boolean _tmpAllowLandscapeTablets;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfAllowLandscapeTablets);
        _tmpAllowLandscapeTablets = _tmp_2 != 0;
        _result.setAllowLandscapeTablets(_tmpAllowLandscapeTablets);
        final List<AppLayout> _tmpContent;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfContent);
        // The content column is turned back into a list by Converters; what a NULL column yields
        // depends on that converter.
        _tmpContent = Converters.toAppLayoutList(_tmp_3);
        _result.setContent(_tmpContent);
        final boolean _tmpShowSubscribedContentOnTop;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfShowSubscribedContentOnTop);
        // Each remaining flag uses the same rule: nonzero is true.
        _tmpShowSubscribedContentOnTop = _tmp_4 != 0;
        _result.setShowSubscribedContentOnTop(_tmpShowSubscribedContentOnTop);
        final boolean _tmpShowSubscribedContentOnBottom;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfShowSubscribedContentOnBottom);
        _tmpShowSubscribedContentOnBottom = _tmp_5 != 0;
        _result.setShowSubscribedContentOnBottom(_tmpShowSubscribedContentOnBottom);
        final boolean _tmpShowTitles;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfShowTitles);
        _tmpShowTitles = _tmp_6 != 0;
        _result.setShowTitles(_tmpShowTitles);
        final boolean _tmpShowWatermark;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfShowWatermark);
        _tmpShowWatermark = _tmp_7 != 0;
        _result.setShowWatermark(_tmpShowWatermark);
        final boolean _tmpShowVodTab;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfShowVodTab);
        _tmpShowVodTab = _tmp_8 != 0;
        _result.setShowVodTab(_tmpShowVodTab);
        final boolean _tmpShowNewsTab;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfShowNewsTab);
        _tmpShowNewsTab = _tmp_9 != 0;
        _result.setShowNewsTab(_tmpShowNewsTab);
        final boolean _tmpShowShowsTab;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfShowShowsTab);
        _tmpShowShowsTab = _tmp_10 != 0;
        _result.setShowShowsTab(_tmpShowShowsTab);
        final boolean _tmpShowYoutubeTab;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfShowYoutubeTab);
        _tmpShowYoutubeTab = _tmp_11 != 0;
        _result.setShowYoutubeTab(_tmpShowYoutubeTab);
        final boolean _tmpShowYoutubeNewsTab;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfShowYoutubeNewsTab);
        _tmpShowYoutubeNewsTab = _tmp_12 != 0;
        _result.setShowYoutubeNewsTab(_tmpShowYoutubeNewsTab);
        final String _tmpMainBackgroundColor;
        // Colour strings are copied as stored, with no check of their format.
        _tmpMainBackgroundColor = _cursor.getString(_cursorIndexOfMainBackgroundColor);
        _result.setMainBackgroundColor(_tmpMainBackgroundColor);
        final String _tmpTitleColor;
        _tmpTitleColor = _cursor.getString(_cursorIndexOfTitleColor);
        _result.setTitleColor(_tmpTitleColor);
        final String _tmpTitleBackgroundColor;
        _tmpTitleBackgroundColor = _cursor.getString(_cursorIndexOfTitleBackgroundColor);
        _result.setTitleBackgroundColor(_tmpTitleBackgroundColor);
        final String _tmpFeaturedContentColor;
        _tmpFeaturedContentColor = _cursor.getString(_cursorIndexOfFeaturedContentColor);
        _result.setFeaturedContentColor(_tmpFeaturedContentColor);
        final boolean _tmpShowInfoForLikesAndActiveUsers;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfShowInfoForLikesAndActiveUsers);
        _tmpShowInfoForLikesAndActiveUsers = _tmp_13 != 0;
        _result.setShowInfoForLikesAndActiveUsers(_tmpShowInfoForLikesAndActiveUsers);
      } else {
        _result = null;
      }
      // The finally block closes the cursor and releases the statement before the result reaches
      // the caller.
      return _result;
    } finally {
      _cursor.close();
      // Gives the query back to Room's pool; a new one is acquired on every call.
      _statement.release();
    }
  }
}
