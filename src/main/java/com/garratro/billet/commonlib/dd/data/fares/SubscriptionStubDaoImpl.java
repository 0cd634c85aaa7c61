/*
 * Implements SubscriptionStubDao against a RoomDatabase, binding SQL over the eighteen columns of
 * TableSubscriptionStubEntity. The constructor prepares two reusable helpers: an insertion adapter
 * that writes with INSERT OR REPLACE, and a shared DELETE statement for clear(). Writes run in a
 * transaction. Reads acquire a pooled RoomSQLiteQuery, walk a cursor and rebuild each row as a
 * SubscriptionStubEntity. The column order in the insert, in both read loops and in the
 * constructor call must all agree, so adding a column means changing each of them.
 */
package com.garratro.billet.commonlib.dd.data.fares;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SubscriptionStubDaoImpl implements SubscriptionStubDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SubscriptionStubEntity> __insertionAdapterOfSubscriptionStubEntity;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * Every call goes through this database, and both helpers are bound to it here, taking their SQL
   * from createQuery.
   */
  public SubscriptionStubDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubscriptionStubEntity = new EntityInsertionAdapter<SubscriptionStubEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // This column order fixes the placeholder numbers that bind uses: id is ?1 and
        // priceCurrency is ?18. OR REPLACE matches the REPLACE conflict strategy declared on the
        // interface.
        return "INSERT OR REPLACE INTO `TableSubscriptionStubEntity` (`id`,`ticketId`,`fareId`,`tagId`,`name`,`tagName`,`tagType`,`startDate`,`startDateLong`,`expiryDate`,`expiryDateLong`,`createdDate`,`percentDisplay`,`percentValue`,`fareUnits`,`units`,`priceCents`,`priceCurrency`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SubscriptionStubEntity entity) {
        // Runs once per entity. Primitive getters (the ids, both *Long dates, the unit counts and
        // priceCents) are bound directly. Every reference-typed value is null-tested and bound as
        // SQL NULL when absent, so it is never handed to bindString as null.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getTicketId());
        statement.bindLong(3, entity.getFareId());
        statement.bindLong(4, entity.getTagId());
        // Example: an entity whose name is null leaves column 5 NULL, and the read loops later
        // turn it back into null through their isNull check.
        if (entity.getName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getName());
        }
        if (entity.getTagName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getTagName());
        }
        if (entity.getTagType() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getTagType());
        }
        if (entity.getStartDate() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getStartDate());
        }
        // startDateLong and expiryDateLong are written as numbers alongside the text startDate and
        // expiryDate columns, so every insert stores both.
        statement.bindLong(9, entity.getStartDateLong());
        if (entity.getExpiryDate() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getExpiryDate());
        }
        statement.bindLong(11, entity.getExpiryDateLong());
        if (entity.getCreatedDate() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getCreatedDate());
        }
        if (entity.getPercentDisplay() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getPercentDisplay());
        }
        // percentValue is a nullable Integer, and it is unboxed into bindLong only after the null
        // test. Without that test, unboxing a null would throw NullPointerException.
        if (entity.getPercentValue() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getPercentValue());
        }
        // fareUnits, units and priceCents are primitives and are always bound, so zero is stored
        // as 0 and never as NULL.
        statement.bindLong(15, entity.getFareUnits());
        statement.bindLong(16, entity.getUnits());
        statement.bindLong(17, entity.getPriceCents());
        if (entity.getPriceCurrency() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getPriceCurrency());
        }
      }
    };
    // One compiled DELETE is kept and handed out through acquire/release, so repeated clear()
    // calls reuse it instead of preparing new SQL.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM TableSubscriptionStubEntity";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<SubscriptionStubEntity> items) {
    // Room throws IllegalStateException here if a suspending transaction is open on this thread,
    // because blocking DAO calls must not run inside one.
    __db.assertNotSuspendingTransaction();
    // The whole list is written in one transaction. If any row throws, setTransactionSuccessful is
    // skipped and endTransaction rolls every row back, so a batch lands entirely or not at all.
    __db.beginTransaction();
    try {
      // The adapter acquires its INSERT statement and binds and executes it for each item in turn.
      __insertionAdapterOfSubscriptionStubEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SubscriptionStubEntity> getById(final long id) {
    final String _sql = "SELECT * FROM TableSubscriptionStubEntity WHERE id = ?";
    // Takes a pooled query sized for one bound argument. It must be released in the finally block
    // so it returns to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Index 1 is the single ? in _sql.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied, and null means there is no cancellation signal. The
    // cursor is closed in the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if the result lacks a column, so a schema mismatch fails at once
      // rather than yielding wrong values.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTicketId = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketId");
      final int _cursorIndexOfFareId = CursorUtil.getColumnIndexOrThrow(_cursor, "fareId");
      final int _cursorIndexOfTagId = CursorUtil.getColumnIndexOrThrow(_cursor, "tagId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTagName = CursorUtil.getColumnIndexOrThrow(_cursor, "tagName");
      final int _cursorIndexOfTagType = CursorUtil.getColumnIndexOrThrow(_cursor, "tagType");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfStartDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "startDateLong");
      final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryDate");
      final int _cursorIndexOfExpiryDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryDateLong");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfPercentDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "percentDisplay");
      final int _cursorIndexOfPercentValue = CursorUtil.getColumnIndexOrThrow(_cursor, "percentValue");
      final int _cursorIndexOfFareUnits = CursorUtil.getColumnIndexOrThrow(_cursor, "fareUnits");
      final int _cursorIndexOfUnits = CursorUtil.getColumnIndexOrThrow(_cursor, "units");
      final int _cursorIndexOfPriceCents = CursorUtil.getColumnIndexOrThrow(_cursor, "priceCents");
      final int _cursorIndexOfPriceCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "priceCurrency");
      // The list is presized to the row count. When no row matches the id, the loop never runs and
      // an empty list is returned, not null.
      final List<SubscriptionStubEntity> _result = new ArrayList<SubscriptionStubEntity>(_cursor.getCount());
      // Each moveToNext step builds one entity. Since the query has no ORDER BY, rows come in
      // whatever order SQLite returns them.
      while (_cursor.moveToNext()) {
        final SubscriptionStubEntity _item;
        // Primitive columns are read without a null check, straight into the long and int
        // constructor arguments.
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpTicketId;
        _tmpTicketId = _cursor.getLong(_cursorIndexOfTicketId);
        final long _tmpFareId;
        _tmpFareId = _cursor.getLong(_cursorIndexOfFareId);
        final long _tmpTagId;
        _tmpTagId = _cursor.getLong(_cursorIndexOfTagId);
        // Each nullable text column is tested with isNull first, so SQL NULL maps to a Java null.
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpTagName;
        if (_cursor.isNull(_cursorIndexOfTagName)) {
          _tmpTagName = null;
        } else {
          _tmpTagName = _cursor.getString(_cursorIndexOfTagName);
        }
        final String _tmpTagType;
        if (_cursor.isNull(_cursorIndexOfTagType)) {
          _tmpTagType = null;
        } else {
          _tmpTagType = _cursor.getString(_cursorIndexOfTagType);
        }
        final String _tmpStartDate;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmpStartDate = null;
        } else {
          _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        }
        final long _tmpStartDateLong;
        _tmpStartDateLong = _cursor.getLong(_cursorIndexOfStartDateLong);
        final String _tmpExpiryDate;
        if (_cursor.isNull(_cursorIndexOfExpiryDate)) {
          _tmpExpiryDate = null;
        } else {
          _tmpExpiryDate = _cursor.getString(_cursorIndexOfExpiryDate);
        }
        final long _tmpExpiryDateLong;
        _tmpExpiryDateLong = _cursor.getLong(_cursorIndexOfExpiryDateLong);
        final String _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        final String _tmpPercentDisplay;
        if (_cursor.isNull(_cursorIndexOfPercentDisplay)) {
          _tmpPercentDisplay = null;
        } else {
          _tmpPercentDisplay = _cursor.getString(_cursorIndexOfPercentDisplay);
        }
        // Among the numeric columns, only percentValue keeps NULL distinct from 0. It reads into a
        // boxed Integer only when the column is not NULL.
        final Integer _tmpPercentValue;
        if (_cursor.isNull(_cursorIndexOfPercentValue)) {
          _tmpPercentValue = null;
        } else {
          _tmpPercentValue = _cursor.getInt(_cursorIndexOfPercentValue);
        }
        final int _tmpFareUnits;
        _tmpFareUnits = _cursor.getInt(_cursorIndexOfFareUnits);
        final int _tmpUnits;
        _tmpUnits = _cursor.getInt(_cursorIndexOfUnits);
        final long _tmpPriceCents;
        _tmpPriceCents = _cursor.getLong(_cursorIndexOfPriceCents);
        final String _tmpPriceCurrency;
        if (_cursor.isNull(_cursorIndexOfPriceCurrency)) {
          _tmpPriceCurrency = null;
        } else {
          _tmpPriceCurrency = _cursor.getString(_cursorIndexOfPriceCurrency);
        }
        // The arguments follow the entity constructor's order, which matches the insert column
        // order: 18 values from id to priceCurrency.
        _item = new SubscriptionStubEntity(_tmpId,_tmpTicketId,_tmpFareId,_tmpTagId,_tmpName,_tmpTagName,_tmpTagType,_tmpStartDate,_tmpStartDateLong,_tmpExpiryDate,_tmpExpiryDateLong,_tmpCreatedDate,_tmpPercentDisplay,_tmpPercentValue,_tmpFareUnits,_tmpUnits,_tmpPriceCents,_tmpPriceCurrency);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if a read throws, so neither the cursor nor the pooled query is left open.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in the outer finally.
    // It therefore goes back for reuse even when the delete or the commit throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    try {
      __db.beginTransaction();
      try {
        // Deletes every row; the row count that executeUpdateDelete returns is discarded.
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
  public List<SubscriptionStubEntity> getAll() {
    final String _sql = "SELECT * FROM TableSubscriptionStubEntity";
    // The SQL has no placeholders, so the pooled query is acquired with zero arguments and nothing
    // is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is handled as in getById: columns are read by name, each row is rebuilt, and the
    // cursor and query are closed and released in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTicketId = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketId");
      final int _cursorIndexOfFareId = CursorUtil.getColumnIndexOrThrow(_cursor, "fareId");
      final int _cursorIndexOfTagId = CursorUtil.getColumnIndexOrThrow(_cursor, "tagId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTagName = CursorUtil.getColumnIndexOrThrow(_cursor, "tagName");
      final int _cursorIndexOfTagType = CursorUtil.getColumnIndexOrThrow(_cursor, "tagType");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfStartDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "startDateLong");
      final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryDate");
      final int _cursorIndexOfExpiryDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryDateLong");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfPercentDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "percentDisplay");
      final int _cursorIndexOfPercentValue = CursorUtil.getColumnIndexOrThrow(_cursor, "percentValue");
      final int _cursorIndexOfFareUnits = CursorUtil.getColumnIndexOrThrow(_cursor, "fareUnits");
      final int _cursorIndexOfUnits = CursorUtil.getColumnIndexOrThrow(_cursor, "units");
      final int _cursorIndexOfPriceCents = CursorUtil.getColumnIndexOrThrow(_cursor, "priceCents");
      final int _cursorIndexOfPriceCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "priceCurrency");
      // An empty table gives an empty list.
      final List<SubscriptionStubEntity> _result = new ArrayList<SubscriptionStubEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SubscriptionStubEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpTicketId;
        _tmpTicketId = _cursor.getLong(_cursorIndexOfTicketId);
        final long _tmpFareId;
        _tmpFareId = _cursor.getLong(_cursorIndexOfFareId);
        final long _tmpTagId;
        _tmpTagId = _cursor.getLong(_cursorIndexOfTagId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpTagName;
        if (_cursor.isNull(_cursorIndexOfTagName)) {
          _tmpTagName = null;
        } else {
          _tmpTagName = _cursor.getString(_cursorIndexOfTagName);
        }
        final String _tmpTagType;
        if (_cursor.isNull(_cursorIndexOfTagType)) {
          _tmpTagType = null;
        } else {
          _tmpTagType = _cursor.getString(_cursorIndexOfTagType);
        }
        final String _tmpStartDate;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmpStartDate = null;
        } else {
          _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        }
        final long _tmpStartDateLong;
        _tmpStartDateLong = _cursor.getLong(_cursorIndexOfStartDateLong);
        final String _tmpExpiryDate;
        if (_cursor.isNull(_cursorIndexOfExpiryDate)) {
          _tmpExpiryDate = null;
        } else {
          _tmpExpiryDate = _cursor.getString(_cursorIndexOfExpiryDate);
        }
        final long _tmpExpiryDateLong;
        _tmpExpiryDateLong = _cursor.getLong(_cursorIndexOfExpiryDateLong);
        final String _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        final String _tmpPercentDisplay;
        if (_cursor.isNull(_cursorIndexOfPercentDisplay)) {
          _tmpPercentDisplay = null;
        } else {
          _tmpPercentDisplay = _cursor.getString(_cursorIndexOfPercentDisplay);
        }
        final Integer _tmpPercentValue;
        if (_cursor.isNull(_cursorIndexOfPercentValue)) {
          _tmpPercentValue = null;
        } else {
          _tmpPercentValue = _cursor.getInt(_cursorIndexOfPercentValue);
        }
        final int _tmpFareUnits;
        _tmpFareUnits = _cursor.getInt(_cursorIndexOfFareUnits);
        final int _tmpUnits;
        _tmpUnits = _cursor.getInt(_cursorIndexOfUnits);
        final long _tmpPriceCents;
        _tmpPriceCents = _cursor.getLong(_cursorIndexOfPriceCents);
        final String _tmpPriceCurrency;
        if (_cursor.isNull(_cursorIndexOfPriceCurrency)) {
          _tmpPriceCurrency = null;
        } else {
          _tmpPriceCurrency = _cursor.getString(_cursorIndexOfPriceCurrency);
        }
        // This must stay in step with getById's construction: a column change has to be mirrored
        // in both loops and in bind.
        _item = new SubscriptionStubEntity(_tmpId,_tmpTicketId,_tmpFareId,_tmpTagId,_tmpName,_tmpTagName,_tmpTagType,_tmpStartDate,_tmpStartDateLong,_tmpExpiryDate,_tmpExpiryDateLong,_tmpCreatedDate,_tmpPercentDisplay,_tmpPercentValue,_tmpFareUnits,_tmpUnits,_tmpPriceCents,_tmpPriceCurrency);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The entity's columns are all strings and numbers, so this DAO needs no Room type converters.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
