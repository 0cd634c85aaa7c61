/*
 * Implements NewsItemDao on a RoomDatabase. Writes go through an insert-or-replace adapter and a
 * shared DELETE statement, each inside a transaction. Reads run a pooled query, turn each cursor
 * row into a NewsItemEntity, and close the cursor and release the query in finally. The title and
 * description maps pass through one StringMapConverter held by the instance: toJson on write and
 * fromJson on read. A null map on read raises IllegalStateException. Every method first asserts
 * that no suspending transaction is active, so these blocking calls must not run inside one.
 */
package com.garratro.billet.commonlib.dd.data.news;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.garratro.billet.commonlib.dd.data.db.StringMapConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Room DAO for the NewsItems table. Title and description maps are stored as JSON text through
 * StringMapConverter.
 */
public final class NewsItemDaoImpl implements NewsItemDao {
  /**
   * The database that every statement, transaction and query in this class runs against.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insert call.
   */
  private final EntityInsertionAdapter<NewsItemEntity> __insertionAdapterOfNewsItemEntity;

  /**
   * One converter shared by the insert adapter and both read methods, so JSON written and JSON
   * read use the same rules.
   */
  private final StringMapConverter __stringMapConverter = new StringMapConverter();

  /**
   * Compiled once and reused; each clear call must pair acquire with release so the statement can
   * be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public NewsItemDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The nine columns in the SQL must line up with bind indexes 1 to 9 below; reordering one side
    // without the other stores values in the wrong columns.
    this.__insertionAdapterOfNewsItemEntity = new EntityInsertionAdapter<NewsItemEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `NewsItems` (`id`,`titleMap`,`descriptionMap`,`publishDate`,`startDate`,`endDate`,`createdDate`,`important`,`status`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final androidx.sqlite.db.SupportSQLiteStatement statement,
          @NonNull final NewsItemEntity entity) {
        statement.bindLong(1, entity.getNewsId());
        // A null JSON string is stored as SQL NULL. When read back, that NULL is passed to
        // fromJson as null.
        final String _tmp = __stringMapConverter.toJson(entity.getTitleMap());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        final String _tmp_1 = __stringMapConverter.toJson(entity.getDescriptionMap());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_1);
        }
        // Dates are stored as the raw long values from the entity, with no conversion.
        statement.bindLong(4, entity.getPublishDate());
        statement.bindLong(5, entity.getStartDate());
        statement.bindLong(6, entity.getEndDate());
        statement.bindLong(7, entity.getCreatedDate());
        // important and status are bound as longs here but read back with getInt.
        statement.bindLong(8, entity.getImportant());
        statement.bindLong(9, entity.getStatus());
      }
    };
    // Holds the table-wide DELETE so clear does not rebuild the SQL on every call.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM NewsItems";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<NewsItemEntity> entity) {
    __db.assertNotSuspendingTransaction();
    // The whole list is written in one transaction. endTransaction in finally commits only if
    // setTransactionSuccessful was reached, so an exception midway leaves none of the list's rows
    // written.
    __db.beginTransaction();
    try {
      __insertionAdapterOfNewsItemEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<NewsItemEntity> findById(final long itemId) {
    final String _sql = "SELECT * FROM NewsItems WHERE id = ?";
    // Takes a pooled query with one argument slot. The release in finally returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, itemId);
    __db.assertNotSuspendingTransaction();
    // The false argument asks for no copy of the cursor, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws if the table lacks a column, so a schema without all nine
      // names fails before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitleMap = CursorUtil.getColumnIndexOrThrow(_cursor, "titleMap");
      final int _cursorIndexOfDescriptionMap = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionMap");
      final int _cursorIndexOfPublishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publishDate");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfImportant = CursorUtil.getColumnIndexOrThrow(_cursor, "important");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // Pre-sized to the row count. For a missing id the count is 0 and an empty list is returned.
      final List<NewsItemEntity> _result = new ArrayList<NewsItemEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NewsItemEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final Map<String, String> _tmpTitleMap;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfTitleMap)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfTitleMap);
        }
        // Whether a NULL titleMap column gets past the check below depends on what fromJson
        // returns for null input.
        _tmpTitleMap = __stringMapConverter.fromJson(_tmp);
        if (_tmpTitleMap == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Map<java.lang.String, java.lang.String>', but it was NULL.");
        }
        final Map<String, String> _tmpDescriptionMap;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDescriptionMap)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDescriptionMap);
        }
        _tmpDescriptionMap = __stringMapConverter.fromJson(_tmp_1);
        if (_tmpDescriptionMap == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Map<java.lang.String, java.lang.String>', but it was NULL.");
        }
        final long _tmpPublishDate;
        _tmpPublishDate = _cursor.getLong(_cursorIndexOfPublishDate);
        final long _tmpStartDate;
        _tmpStartDate = _cursor.getLong(_cursorIndexOfStartDate);
        final long _tmpEndDate;
        _tmpEndDate = _cursor.getLong(_cursorIndexOfEndDate);
        final long _tmpCreatedDate;
        _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
        final int _tmpImportant;
        _tmpImportant = _cursor.getInt(_cursorIndexOfImportant);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        // Arguments follow the entity constructor order: id, the two maps, four dates, important,
        // status.
        _item = new NewsItemEntity(_tmpId,_tmpTitleMap,_tmpDescriptionMap,_tmpPublishDate,_tmpStartDate,_tmpEndDate,_tmpCreatedDate,_tmpImportant,_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when a row throws, so neither the cursor nor the pooled query leaks.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the outer finally, after
    // the transaction has ended.
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    try {
      __db.beginTransaction();
      try {
        // The deleted-row count returned here is discarded.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public NewsItemEntity[] getAll() {
    final String _sql = "SELECT * FROM NewsItems";
    // This query has no arguments, so zero slots are requested.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitleMap = CursorUtil.getColumnIndexOrThrow(_cursor, "titleMap");
      final int _cursorIndexOfDescriptionMap = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionMap");
      final int _cursorIndexOfPublishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publishDate");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfImportant = CursorUtil.getColumnIndexOrThrow(_cursor, "important");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // Sized from getCount, and moveToNext visits exactly that many rows. With 3 rows, for
      // example, the array has length 3 and _index fills slots 0, 1 and 2.
      final NewsItemEntity[] _result = new NewsItemEntity[(_cursor.getCount())];
      int _index = 0;
      while (_cursor.moveToNext()) {
        final NewsItemEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final Map<String, String> _tmpTitleMap;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfTitleMap)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfTitleMap);
        }
        _tmpTitleMap = __stringMapConverter.fromJson(_tmp);
        if (_tmpTitleMap == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Map<java.lang.String, java.lang.String>', but it was NULL.");
        }
        final Map<String, String> _tmpDescriptionMap;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDescriptionMap)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDescriptionMap);
        }
        _tmpDescriptionMap = __stringMapConverter.fromJson(_tmp_1);
        if (_tmpDescriptionMap == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Map<java.lang.String, java.lang.String>', but it was NULL.");
        }
        final long _tmpPublishDate;
        _tmpPublishDate = _cursor.getLong(_cursorIndexOfPublishDate);
        final long _tmpStartDate;
        _tmpStartDate = _cursor.getLong(_cursorIndexOfStartDate);
        final long _tmpEndDate;
        _tmpEndDate = _cursor.getLong(_cursorIndexOfEndDate);
        final long _tmpCreatedDate;
        _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
        final int _tmpImportant;
        _tmpImportant = _cursor.getInt(_cursorIndexOfImportant);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item = new NewsItemEntity(_tmpId,_tmpTitleMap,_tmpDescriptionMap,_tmpPublishDate,_tmpStartDate,_tmpEndDate,_tmpCreatedDate,_tmpImportant,_tmpStatus);
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because this DAO creates its own StringMapConverter instead of asking
   * for one.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
