/*
 * Reads and writes ClassProfilePriceEntity rows through the RoomDatabase passed to the
 * constructor. The constructor builds two reusable pieces once: an insertion adapter that maps
 * each entity's six getters onto an INSERT OR REPLACE, and a shared DELETE that empties the table.
 * insert and clear run their writes inside a transaction on that database. findByClassAndProfile
 * runs a pooled query and copies each cursor row into a new entity. Every method first asserts
 * that it is not being called inside a suspending transaction.
 */
package com.garratro.billet.commonlib.dd.data.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import app.db.entity.ClassProfilePriceEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ClassProfilePriceDaoImpl implements ClassProfilePriceDao {
  private final RoomDatabase db;

  /**
   * Built once in the constructor and reused by every insert call, which binds each entity of the
   * list in turn.
   */
  private final EntityInsertionAdapter<ClassProfilePriceEntity> insertionAdapter;

  private final SharedSQLiteStatement deleteStatement;

  public ClassProfilePriceDaoImpl(@NonNull final RoomDatabase db) {
    this.db = db;
    this.insertionAdapter = new EntityInsertionAdapter<ClassProfilePriceEntity>(db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif turns an id of 0 into NULL, so id 0 is stored as NULL and id 7 is stored as 7. OR
        // REPLACE makes a row that collides on a unique key overwrite the old row instead of
        // failing.
        return "INSERT OR REPLACE INTO `ClassProfilePriceEntity` (`id`,`workOrderId`,`classId`,`profileId`,`priceCents`,`currency`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ClassProfilePriceEntity entity) {
        // Positions are 1-based and follow the column list in createQuery: id, workOrderId,
        // classId, profileId, priceCents, currency. Reordering either side would shift values into
        // the wrong columns.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getWorkOrderId());
        statement.bindLong(3, entity.getClassId());
        statement.bindLong(4, entity.getProfileId());
        statement.bindLong(5, entity.getPriceCents());
        statement.bindString(6, entity.getCurrency());
      }
    };
    // Shared DELETE with no WHERE clause, reused by clear to remove every row.
    this.deleteStatement = new SharedSQLiteStatement(db) {
      @Override
      @NonNull
      protected String createQuery() {
        final String _query = "DELETE FROM ClassProfilePriceEntity";
        return _query;
      }
    };
  }

  /**
   * No type converters are needed because every column binds directly as a long or a string.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final List<ClassProfilePriceEntity> entities) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    // setTransactionSuccessful sits after the write inside try, so it is skipped when the insert throws.
    // endTransaction in the finally runs on both paths.
    try {
      insertionAdapter.insert(entities);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<ClassProfilePriceEntity> findByClassAndProfile(final String coachClassId,
      final String profileId) {
    // Takes a pooled query object sized for two arguments, which must be released in the finally
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ClassProfilePriceEntity WHERE classId = ? AND profileId = ?", 2);
    int _argIndex = 1;
    // coachClassId fills the classId placeholder and profileId fills the second one, in the order
    // of the WHERE clause.
    _statement.bindString(_argIndex, coachClassId);
    _argIndex = 2;
    _statement.bindString(_argIndex, profileId);
    db.assertNotSuspendingTransaction();
    // false asks for the cursor as returned rather than a copy, and null passes no cancellation
    // signal.
    final Cursor _cursor = androidx.room.util.DBUtil.query(db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop, and a missing column throws
      // here instead of reading the wrong field.
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWorkOrderId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "workOrderId");
      final int _cursorIndexOfClassId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "classId");
      final int _cursorIndexOfProfileId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
      final int _cursorIndexOfPriceCents = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "priceCents");
      final int _cursorIndexOfCurrency = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      // Sized from the row count, so no match returns an empty list, never null.
      final List<ClassProfilePriceEntity> _result = new ArrayList<ClassProfilePriceEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ClassProfilePriceEntity _item;
        final long id;
        id = _cursor.getLong(_cursorIndexOfId);
        final long workOrderId;
        workOrderId = _cursor.getLong(_cursorIndexOfWorkOrderId);
        final long classId;
        classId = _cursor.getLong(_cursorIndexOfClassId);
        final long profileId_1;
        profileId_1 = _cursor.getLong(_cursorIndexOfProfileId);
        final long priceCents;
        priceCents = _cursor.getLong(_cursorIndexOfPriceCents);
        final String currency;
        currency = _cursor.getString(_cursorIndexOfCurrency);
        _item = new ClassProfilePriceEntity(id,workOrderId,classId,profileId_1,priceCents,currency);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on return and on exception, closing the cursor before handing the query back to the
      // pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void clear() {
    db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the outer finally, so it is
    // handed back even if beginTransaction or the delete throws.
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    try {
      db.beginTransaction();
      try {
        _stmt.execute();
        db.setTransactionSuccessful();
      } finally {
        db.endTransaction();
      }
    } finally {
      deleteStatement.release(_stmt);
    }
  }
}
