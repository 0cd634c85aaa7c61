/*
 * Implements BinaryDao on Room. The constructor prepares an insert adapter and a reusable DELETE
 * statement tied to one database. insert and clear run inside transactions, and getById runs a
 * pooled query that maps each cursor row to a BinaryEntity. Each method asserts it is not inside a
 * suspending transaction before touching the database.
 */
package com.garratro.billet.commonlib.dd.data.binary;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BinaryDaoImpl implements BinaryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BinaryEntity> __insertionAdapterOfBinaryEntity;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public BinaryDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // This adapter is reused by every insert call and binds each entity into the same INSERT OR
    // REPLACE statement.
    this.__insertionAdapterOfBinaryEntity = new EntityInsertionAdapter<BinaryEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `TableBinaryEntity` (`id`,`bytes`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final androidx.sqlite.db.SupportSQLiteStatement statement, @NonNull final BinaryEntity entity) {
        // Positions match the column list in createQuery: 1 is the id and 2 is the bytes blob.
        statement.bindLong(1, entity.getBinaryId());
        statement.bindBlob(2, entity.getData());
      }
    };
    // This statement is shared so that repeated clear calls reuse one compiled statement.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        final String _query = "DELETE FROM TableBinaryEntity";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, because id and bytes map straight to SQLite integer and blob.
    return Collections.emptyList();
  }

  @Override
  public void insert(final List<BinaryEntity> entity) {
    __db.assertNotSuspendingTransaction();
    // The whole list is written in one transaction, so if the insert throws partway,
    // setTransactionSuccessful is skipped and none of the rows are kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBinaryEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<BinaryEntity> getById(final long id) {
    final String _sql = "SELECT * FROM TableBinaryEntity WHERE id = ?";
    // The query object comes from Room's pool, sized for one argument, and must be released, which
    // the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, and the lookup throws if a column is absent.
      final int _cursorIndexOfItemId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBytes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bytes");
      // The list is presized to the row count, so an unknown id yields an empty list, not null.
      final List<BinaryEntity> _result = new ArrayList<BinaryEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BinaryEntity _item;
        final long _tmpItemId;
        _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
        final byte[] _tmpBytes;
        _tmpBytes = _cursor.getBlob(_cursorIndexOfBytes);
        _item = new BinaryEntity(_tmpItemId,_tmpBytes);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The acquired statement must go back through release, which the outer finally does even when
    // the delete fails.
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClear.release(_stmt);
    }
  }
}
