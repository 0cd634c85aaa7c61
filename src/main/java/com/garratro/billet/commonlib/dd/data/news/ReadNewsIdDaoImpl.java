/*
 * Implements ReadNewsIdDao for a table with a single id column. Insert binds each entity's
 * getReadNewsId into an INSERT OR REPLACE inside one transaction. Both reads map the id column
 * back into new ReadNewsIdEntity objects. Each read closes its cursor and releases its pooled
 * query in finally, even when a row fails. Every method asserts that no suspending transaction is
 * active before touching the database.
 */
package com.garratro.billet.commonlib.dd.data.news;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ReadNewsIdDaoImpl implements ReadNewsIdDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ReadNewsIdEntity> __insertionAdapterOfReadNewsIdEntity;

  public ReadNewsIdDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The single placeholder takes the read id at index 1; re-inserting an id already present
    // replaces the row rather than failing.
    this.__insertionAdapterOfReadNewsIdEntity = new EntityInsertionAdapter<ReadNewsIdEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `ReadNewsId` (`id`) VALUES (?)";
      }

      @Override
      protected void bind(@NonNull final androidx.sqlite.db.SupportSQLiteStatement statement, @NonNull final ReadNewsIdEntity entity) {
        statement.bindLong(1, entity.getReadNewsId());
      }
    };
  }

  @Override
  public void insert(final List<ReadNewsIdEntity> entity) {
    __db.assertNotSuspendingTransaction();
    // All ids in the list are written in one transaction, so an exception partway leaves none of
    // them stored.
    __db.beginTransaction();
    try {
      __insertionAdapterOfReadNewsIdEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ReadNewsIdEntity> findById(final long readId) {
    final String _sql = "SELECT * FROM ReadNewsId WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, readId);
    __db.assertNotSuspendingTransaction();
    // Runs the pooled one-argument query without copying the cursor and without a cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<ReadNewsIdEntity> _result = new ArrayList<ReadNewsIdEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ReadNewsIdEntity _item;
        final long _tmpReadNewsId;
        _tmpReadNewsId = _cursor.getLong(_cursorIndexOfId);
        _item = new ReadNewsIdEntity(_tmpReadNewsId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ReadNewsIdEntity[] getAll() {
    final String _sql = "SELECT * FROM ReadNewsId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // The array length equals the row count. For example, two stored ids give length 2, filled
      // at indexes 0 and 1.
      final ReadNewsIdEntity[] _result = new ReadNewsIdEntity[(_cursor.getCount())];
      int _index = 0;
      while (_cursor.moveToNext()) {
        final ReadNewsIdEntity _item;
        final long _tmpReadNewsId;
        _tmpReadNewsId = _cursor.getLong(_cursorIndexOfId);
        _item = new ReadNewsIdEntity(_tmpReadNewsId);
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list because this DAO maps only a plain long column and uses no type
    // converter.
    return Collections.emptyList();
  }
}
