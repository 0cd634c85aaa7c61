/*
 * Room-backed implementation of StopAttributeDao over the StopAttributes table, with columns
 * stopId, isRecent, isSaved and isTrip. Each read builds a RoomSQLiteQuery, runs it through
 * DBUtil.query and maps each cursor row to a StopAttributesEntity by column index. The cursor is
 * closed and the query released in a finally block. The two writes, insert and clear, run inside a
 * transaction using statement objects created once in the constructor. Every query and write
 * method first asserts it is not running on the main thread.
 */
package com.garratro.billet.commonlib.dd.data.routes;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StopAttributeDaoImpl implements StopAttributeDao {

    private final RoomDatabase __db;

    // Compiles its INSERT OR REPLACE statement once and reuses it, binding four values per entity
    // for each element of a batch.
    private final EntityInsertionAdapter<StopAttributesEntity> __insertionAdapterOfStopAttributesEntity;

    // Shared DELETE statement; clear() must pair each acquire with a release so the compiled
    // statement can be reused.
    private final SharedSQLiteStatement __preparedStmtOfClear;

    public StopAttributeDaoImpl(@NonNull final RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfStopAttributesEntity = new EntityInsertionAdapter<StopAttributesEntity>(database) {
            @Override
            @NonNull
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `StopAttributes` (`stopId`,`isRecent`,`isSaved`,`isTrip`) VALUES (?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final StopAttributesEntity entity) {
                // Bind positions 1 to 4 must follow the column order in createQuery; reordering
                // one side without the other writes flags into the wrong columns.
                statement.bindLong(1, entity.getStopId());
                statement.bindLong(2, entity.isRecent());
                statement.bindLong(3, entity.isSaved());
                statement.bindLong(4, entity.isTrip());
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM StopAttributes";
                return _query;
            }
        };
    }

    // No type converters are needed because every column is read and written as a plain integer.
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.<Class<?>>emptyList();
    }

    @Override
    public void insert(final List<StopAttributesEntity> models) {
        // Rejects calls made on the main thread before any database work starts.
        __db.assertNotMainThread();
        // The whole list is written in one transaction; if any row throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back every row of the
        // batch.
        __db.beginTransaction();
        try {
            __insertionAdapterOfStopAttributesEntity.insert(models);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<StopAttributesEntity> findByStopId(final long stopId) {
        final String _sql = "SELECT * FROM StopAttributes WHERE stopId = ?";
        // Takes a pooled query with one argument slot; the release in the finally block returns it
        // to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, stopId);
        __db.assertNotMainThread();
        // false asks for the cursor as returned, without copying it into memory, and null means
        // the query cannot be cancelled.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Throws if a column is absent, so a schema change fails loudly instead of reading the
            // wrong field.
            final int _cursorIndexOfStopId = CursorUtil.getColumnIndexOrThrow(_cursor, "stopId");
            final int _cursorIndexOfIsRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "isRecent");
            final int _cursorIndexOfIsSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "isSaved");
            final int _cursorIndexOfIsTrip = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrip");
            // Sized from the row count; when no row matches, an empty list is returned rather than
            // null.
            final List<StopAttributesEntity> _result = new ArrayList<StopAttributesEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final StopAttributesEntity _item;
                final long _tmpStopId;
                _tmpStopId = _cursor.getLong(_cursorIndexOfStopId);
                final int _tmpRecentFlag;
                _tmpRecentFlag = _cursor.getInt(_cursorIndexOfIsRecent);
                final int _tmpSavedFlag;
                _tmpSavedFlag = _cursor.getInt(_cursorIndexOfIsSaved);
                final int _tmpTripFlag;
                _tmpTripFlag = _cursor.getInt(_cursorIndexOfIsTrip);
                _item = new StopAttributesEntity(_tmpStopId,_tmpRecentFlag,_tmpSavedFlag,_tmpTripFlag);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<StopAttributesEntity> findByStopIds(final List<Long> stopIds) {
        // Builds the IN clause with one placeholder per id; for ids [5, 9, 12] the SQL ends in
        // "stopId in (?,?,?)", the argument count is 3, and the ids bind to indexes 1, 2 and 3.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM StopAttributes WHERE stopId in (");
        final int _inputSize = stopIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Each Long is unboxed here, so a null element in stopIds throws NullPointerException
        // before the query runs.
        for (long _item : stopIds) {
            _statement.bindLong(_argIndex, _item);
            _argIndex++;
        }
        __db.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfStopId = CursorUtil.getColumnIndexOrThrow(_cursor, "stopId");
            final int _cursorIndexOfIsRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "isRecent");
            final int _cursorIndexOfIsSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "isSaved");
            final int _cursorIndexOfIsTrip = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrip");
            // Rows come back in whatever order the database returns them, not in the order of
            // stopIds, and ids with no row are simply absent.
            final List<StopAttributesEntity> _result = new ArrayList<StopAttributesEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final StopAttributesEntity _item_1;
                final long _tmpStopId;
                _tmpStopId = _cursor.getLong(_cursorIndexOfStopId);
                final int _tmpRecentFlag;
                _tmpRecentFlag = _cursor.getInt(_cursorIndexOfIsRecent);
                final int _tmpSavedFlag;
                _tmpSavedFlag = _cursor.getInt(_cursorIndexOfIsSaved);
                final int _tmpTripFlag;
                _tmpTripFlag = _cursor.getInt(_cursorIndexOfIsTrip);
                _item_1 = new StopAttributesEntity(_tmpStopId,_tmpRecentFlag,_tmpSavedFlag,_tmpTripFlag);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void clear() {
        __db.assertNotMainThread();
        // The statement is acquired before the transaction opens and released in the outer
        // finally, so it goes back to the pool even if the delete or commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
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

    @Override
    public StopAttributesEntity[] getAll() {
        final String _sql = "SELECT * FROM StopAttributes";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfStopId = CursorUtil.getColumnIndexOrThrow(_cursor, "stopId");
            final int _cursorIndexOfIsRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "isRecent");
            final int _cursorIndexOfIsSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "isSaved");
            final int _cursorIndexOfIsTrip = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrip");
            // The array is sized from getCount and filled by a running index, so each iterated row
            // lands in the next slot and no slot is left null.
            final StopAttributesEntity[] _result = new StopAttributesEntity[_cursor.getCount()];
            int _index = 0;
            while (_cursor.moveToNext()) {
                final StopAttributesEntity _item;
                final long _tmpStopId;
                _tmpStopId = _cursor.getLong(_cursorIndexOfStopId);
                final int _tmpRecentFlag;
                _tmpRecentFlag = _cursor.getInt(_cursorIndexOfIsRecent);
                final int _tmpSavedFlag;
                _tmpSavedFlag = _cursor.getInt(_cursorIndexOfIsSaved);
                final int _tmpTripFlag;
                _tmpTripFlag = _cursor.getInt(_cursorIndexOfIsTrip);
                _item = new StopAttributesEntity(_tmpStopId,_tmpRecentFlag,_tmpSavedFlag,_tmpTripFlag);
                _result[_index] = _item;
                _index ++;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
