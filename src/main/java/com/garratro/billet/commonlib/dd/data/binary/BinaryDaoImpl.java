package com.garratro.billet.commonlib.dd.data.binary;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.C0_2;
import androidx.room.G0_2;
import androidx.room.N0_2;
import androidx.room.w_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements BinaryDao against TableBinaryEntity, whose columns are id and bytes.
 */
public final class BinaryDaoImpl implements BinaryDao {
  private final C0_2 __db;

  private final w_2<BinaryEntity> __insertionAdapterOfBinaryEntity;

  private final N0_2 __preparedStmtOfClear;

  public BinaryDaoImpl(@NonNull final C0_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfBinaryEntity = new w_2<BinaryEntity>(__db) {
      @Override
      @NonNull
      protected String e() {
        // Inserting id 5 twice leaves one row holding the later bytes.
        return "INSERT OR REPLACE INTO `TableBinaryEntity` (`id`,`bytes`) VALUES (?,?)";
      }

      @Override
      protected void i(@NonNull final P0.i_2 statement, @NonNull final BinaryEntity entity) {
        // Placeholders are 1-based: id binds to 1 and bytes to 2, matching the column list.
        statement.w3(1, entity.getItemId());
        statement.F3(2, entity.getBytes());
      }
    };
    this.__preparedStmtOfClear = new N0_2(__db) {
      @Override
      @NonNull
      public String e() {
        final String _query = "DELETE FROM TableBinaryEntity";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final List<BinaryEntity> entity) {
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfBinaryEntity.j(entity);
      __db.Q();
    } finally {
      // Runs whether or not the insert throws.
      __db.k();
    }
  }

  @Override
  public List<BinaryEntity> getById(final long id) {
    final String _sql = "SELECT * FROM TableBinaryEntity WHERE id = ?";
    final G0_2 _statement = G0_2.h(_sql, 1);
    int _argIndex = 1;
    _statement.w3(_argIndex, id);
    __db.d();
    final Cursor _cursor = androidx.room.util.b_2.f(__db, _statement, false, null);
    try {
      // Columns are found by name, so their order in the table does not matter.
      final int _cursorIndexOfItemId = androidx.room.util.a_2.e(_cursor, "id");
      final int _cursorIndexOfBytes = androidx.room.util.a_2.e(_cursor, "bytes");
      // Sized to the row count; an unmatched id gives an empty list, never null.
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
      // Runs even if reading a row throws.
      _cursor.close();
      _statement.c();
    }
  }

  @Override
  public void clear() {
    __db.d();
    final P0.i_2 _stmt = __preparedStmtOfClear.b();
    try {
      __db.e();
      try {
        _stmt.y0();
        __db.Q();
      } finally {
        __db.k();
      }
    } finally {
      // Runs after the inner finally, even when the delete throws.
      __preparedStmtOfClear.h(_stmt);
    }
  }
}
