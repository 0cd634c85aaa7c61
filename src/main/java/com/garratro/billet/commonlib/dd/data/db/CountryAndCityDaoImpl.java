/*
 * Implements CountryAndCityDao on a RoomDatabase, storing each place as one row whose isCity flag
 * separates the two kinds. The constructor prepares an INSERT OR REPLACE adapter and a shared
 * DELETE once, and insert and clear run them inside transactions. The five readers follow one
 * pattern: acquire a pooled query, bind arguments in placeholder order, open a cursor, resolve
 * column positions by name, rebuild one entity per row, and close everything in a finally. The
 * jsonConverter field links writes and reads by turning the params map into a string on insert and
 * back into a map on every read.
 */
package com.garratro.billet.commonlib.dd.data.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import app.db.entity.CountryAndCityEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class CountryAndCityDaoImpl implements CountryAndCityDao {
  private final RoomDatabase db;

  /**
   * Created once in the constructor and reused by every insert call.
   */
  private final EntityInsertionAdapter<CountryAndCityEntity> insertionAdapter;

  /**
   * One converter instance is shared by the insert binding and all five readers. Whatever toJson
   * writes must be something fromJson can turn back into a non-null map, or every read that
   * reaches that row throws.
   */
  private final StringMapConverter jsonConverter = new StringMapConverter();

  private final SharedSQLiteStatement deleteStatement;

  public CountryAndCityDaoImpl(@NonNull final RoomDatabase db) {
    this.db = db;
    this.insertionAdapter = new EntityInsertionAdapter<CountryAndCityEntity>(db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Unlike the price table, id is bound as given with no nullif, so an id of 0 is stored as
        // 0. OR REPLACE overwrites a row that collides on a unique key.
        return "INSERT OR REPLACE INTO `CountryAndCityEntity` (`id`,`nameShort`,`isoCountryCode`,`isCity`,`nameLocalized`,`params`,`passwordPolicyJson`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CountryAndCityEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getNameShort());
        statement.bindString(3, entity.getIsoCountryCode());
        final int _tmp;
        // SQLite has no boolean type, so isCity is stored as 1 for true and 0 for false, the same
        // encoding the queries compare against.
        _tmp = entity.isCity() ? 1 : 0;
        statement.bindLong(4, _tmp);
        statement.bindString(5, entity.getNameLocalized());
        final String _tmp_1;
        // params goes in as JSON text, and when the converter returns null the column is written
        // as SQL NULL instead of a string.
        _tmp_1 = jsonConverter.toJson(entity.getParams());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        // passwordPolicyJson is optional and is stored as NULL when absent.
        if (entity.getPasswordPolicyJson() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getPasswordPolicyJson());
        }
      }
    };
    // Shared DELETE with no WHERE clause, used by clear to empty the whole table.
    this.deleteStatement = new SharedSQLiteStatement(db) {
      @Override
      @NonNull
      protected String createQuery() {
        final String _query = "DELETE FROM CountryAndCityEntity";
        return _query;
      }
    };
  }

  /**
   * Reports no converters to be supplied from outside, because the one this class uses is created
   * in its own field.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final List<CountryAndCityEntity> countryAndCityEntities) {
    db.assertNotSuspendingTransaction();
    // setTransactionSuccessful is reached only when the insert returns normally. endTransaction in the finally runs
    // whether or not the write threw.
    db.beginTransaction();
    try {
      insertionAdapter.insert(countryAndCityEntities);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<CountryAndCityEntity> findCitiesByIsoCode(final String isoCode) {
    // isCity is fixed to 1 in the SQL, so only the ISO code is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM CountryAndCityEntity WHERE isCity = 1 AND isoCountryCode = ?", 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, isoCode);
    db.assertNotSuspendingTransaction();
    // false returns the cursor as is rather than a copy, and null gives no cancellation signal.
    final Cursor _cursor = androidx.room.util.DBUtil.query(db, _statement, false, null);
    try {
      // Positions are resolved once by name so the loop can read by index, and a column missing
      // from the result throws here.
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNameShort = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "nameShort");
      final int _cursorIndexOfIsoCountryCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isoCountryCode");
      final int _cursorIndexOfCity = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isCity");
      final int _cursorIndexOfNameLocalized = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "nameLocalized");
      final int _cursorIndexOfParams = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "params");
      final int _cursorIndexOfPasswordPolicyJson = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "passwordPolicyJson");
      // Capacity comes from the row count, so no match gives an empty list, never null.
      final List<CountryAndCityEntity> _result = new ArrayList<CountryAndCityEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CountryAndCityEntity _item;
        final long id;
        id = _cursor.getLong(_cursorIndexOfId);
        final String nameShort;
        nameShort = _cursor.getString(_cursorIndexOfNameShort);
        final String isoCountryCode;
        isoCountryCode = _cursor.getString(_cursorIndexOfIsoCountryCode);
        final boolean isCity;
        final int _tmp;
        // Any nonzero stored value reads as true, so 1 and 2 both become true and only 0 becomes
        // false.
        _tmp = _cursor.getInt(_cursorIndexOfCity);
        isCity = _tmp != 0;
        final String nameLocalized;
        nameLocalized = _cursor.getString(_cursorIndexOfNameLocalized);
        final Map<String, String> params;
        final String _tmp_1;
        // A NULL params column is passed on to fromJson as null rather than being read as a
        // string.
        if (_cursor.isNull(_cursorIndexOfParams)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfParams);
        }
        final Map<String, String> _tmp_2;
        _tmp_2 = jsonConverter.fromJson(_tmp_1);
        // A null map from the converter aborts the whole read with IllegalStateException and no
        // partial list is returned. The finally still closes the cursor and releases the query.
        if (_tmp_2 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Map<java.lang.String, java.lang.String>', but it was NULL.");
        } else {
          params = _tmp_2;
        }
        final String passwordPolicyJson;
        // Kept as Java null when the column is NULL, mirroring how insert writes a missing policy.
        if (_cursor.isNull(_cursorIndexOfPasswordPolicyJson)) {
          passwordPolicyJson = null;
        } else {
          passwordPolicyJson = _cursor.getString(_cursorIndexOfPasswordPolicyJson);
        }
        _item = new CountryAndCityEntity(id,nameShort,isoCountryCode,isCity,nameLocalized,params,passwordPolicyJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor first, then returns the query to the pool; both run on return and on any
      // exception thrown in the loop.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CountryAndCityEntity> findByIsoCodeAndCity(final String isoCode, final boolean isCity) {
    // Two placeholders, isCity first and then the ISO code, and the binding below follows that
    // order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM CountryAndCityEntity WHERE isCity = ? AND isoCountryCode = ?", 2);
    int _argIndex = 1;
    final int _tmp;
    // The flag is bound as 1 or 0; for example, false binds 0 and selects rows stored with isCity
    // 0.
    _tmp = isCity ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _statement.bindString(_argIndex, isoCode);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNameShort = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "nameShort");
      final int _cursorIndexOfIsoCountryCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isoCountryCode");
      final int _cursorIndexOfCity = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isCity");
      final int _cursorIndexOfNameLocalized = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "nameLocalized");
      final int _cursorIndexOfParams = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "params");
      final int _cursorIndexOfPasswordPolicyJson = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "passwordPolicyJson");
      final List<CountryAndCityEntity> _result = new ArrayList<CountryAndCityEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CountryAndCityEntity _item;
        final long id;
        id = _cursor.getLong(_cursorIndexOfId);
        final String nameShort;
        nameShort = _cursor.getString(_cursorIndexOfNameShort);
        final String isoCountryCode;
        isoCountryCode = _cursor.getString(_cursorIndexOfIsoCountryCode);
        final boolean isCity_1;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCity);
        // Read back from the row, separately from the isCity argument; because the filter matches
        // exactly, both hold the same value.
        isCity_1 = _tmp_1 != 0;
        final String nameLocalized;
        nameLocalized = _cursor.getString(_cursorIndexOfNameLocalized);
        final Map<String, String> params;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfParams)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfParams);
        }
        final Map<String, String> _tmp_3;
        _tmp_3 = jsonConverter.fromJson(_tmp_2);
        // A null map from the converter throws and ends the query, as in the other readers.
        if (_tmp_3 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Map<java.lang.String, java.lang.String>', but it was NULL.");
        } else {
          params = _tmp_3;
        }
        final String passwordPolicyJson;
        if (_cursor.isNull(_cursorIndexOfPasswordPolicyJson)) {
          passwordPolicyJson = null;
        } else {
          passwordPolicyJson = _cursor.getString(_cursorIndexOfPasswordPolicyJson);
        }
        _item = new CountryAndCityEntity(id,nameShort,isoCountryCode,isCity_1,nameLocalized,params,passwordPolicyJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void clear() {
    db.assertNotSuspendingTransaction();
    // Acquiring the statement before the transaction and releasing it in the outer finally hands
    // it back even if beginTransaction or the delete throws.
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    try {
      // The delete commits only if execute returns normally; otherwise endTransaction rolls it
      // back and the rows stay.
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

  @Override
  public List<CountryAndCityEntity> findCountries() {
    // Takes no arguments, because the filter isCity = 0 is written into the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM CountryAndCityEntity WHERE isCity = 0", 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNameShort = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "nameShort");
      final int _cursorIndexOfIsoCountryCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isoCountryCode");
      final int _cursorIndexOfCity = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isCity");
      final int _cursorIndexOfNameLocalized = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "nameLocalized");
      final int _cursorIndexOfParams = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "params");
      final int _cursorIndexOfPasswordPolicyJson = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "passwordPolicyJson");
      final List<CountryAndCityEntity> _result = new ArrayList<CountryAndCityEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CountryAndCityEntity _item;
        final long id;
        id = _cursor.getLong(_cursorIndexOfId);
        final String nameShort;
        nameShort = _cursor.getString(_cursorIndexOfNameShort);
        final String isoCountryCode;
        isoCountryCode = _cursor.getString(_cursorIndexOfIsoCountryCode);
        final boolean isCity;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCity);
        isCity = _tmp != 0;
        final String nameLocalized;
        nameLocalized = _cursor.getString(_cursorIndexOfNameLocalized);
        final Map<String, String> params;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfParams)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfParams);
        }
        final Map<String, String> _tmp_2;
        _tmp_2 = jsonConverter.fromJson(_tmp_1);
        if (_tmp_2 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Map<java.lang.String, java.lang.String>', but it was NULL.");
        } else {
          params = _tmp_2;
        }
        final String passwordPolicyJson;
        if (_cursor.isNull(_cursorIndexOfPasswordPolicyJson)) {
          passwordPolicyJson = null;
        } else {
          passwordPolicyJson = _cursor.getString(_cursorIndexOfPasswordPolicyJson);
        }
        _item = new CountryAndCityEntity(id,nameShort,isoCountryCode,isCity,nameLocalized,params,passwordPolicyJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CountryAndCityEntity> findByNameAndCity(final String name, final boolean isCity) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM CountryAndCityEntity WHERE isCity = ? AND nameShort = ?", 2);
    int _argIndex = 1;
    final int _tmp;
    _tmp = isCity ? 1 : 0;
    // The flag is bound as 1 or 0 ahead of the name, matching the placeholder order.
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _statement.bindString(_argIndex, name);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNameShort = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "nameShort");
      final int _cursorIndexOfIsoCountryCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isoCountryCode");
      final int _cursorIndexOfCity = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isCity");
      final int _cursorIndexOfNameLocalized = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "nameLocalized");
      final int _cursorIndexOfParams = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "params");
      final int _cursorIndexOfPasswordPolicyJson = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "passwordPolicyJson");
      final List<CountryAndCityEntity> _result = new ArrayList<CountryAndCityEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CountryAndCityEntity _item;
        final long id;
        id = _cursor.getLong(_cursorIndexOfId);
        final String nameShort;
        nameShort = _cursor.getString(_cursorIndexOfNameShort);
        final String isoCountryCode;
        isoCountryCode = _cursor.getString(_cursorIndexOfIsoCountryCode);
        final boolean isCity_1;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCity);
        isCity_1 = _tmp_1 != 0;
        final String nameLocalized;
        nameLocalized = _cursor.getString(_cursorIndexOfNameLocalized);
        final Map<String, String> params;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfParams)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfParams);
        }
        final Map<String, String> _tmp_3;
        _tmp_3 = jsonConverter.fromJson(_tmp_2);
        if (_tmp_3 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Map<java.lang.String, java.lang.String>', but it was NULL.");
        } else {
          params = _tmp_3;
        }
        final String passwordPolicyJson;
        if (_cursor.isNull(_cursorIndexOfPasswordPolicyJson)) {
          passwordPolicyJson = null;
        } else {
          passwordPolicyJson = _cursor.getString(_cursorIndexOfPasswordPolicyJson);
        }
        _item = new CountryAndCityEntity(id,nameShort,isoCountryCode,isCity_1,nameLocalized,params,passwordPolicyJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CountryAndCityEntity[] getAll() {
    // Unfiltered read of every row, returned as an array instead of a list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM CountryAndCityEntity", 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNameShort = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "nameShort");
      final int _cursorIndexOfIsoCountryCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isoCountryCode");
      final int _cursorIndexOfCity = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isCity");
      final int _cursorIndexOfNameLocalized = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "nameLocalized");
      final int _cursorIndexOfParams = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "params");
      final int _cursorIndexOfPasswordPolicyJson = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "passwordPolicyJson");
      // The array length comes from getCount and _index fills it from 0 in cursor order, so three
      // rows fill slots 0, 1 and 2. An empty table gives a zero-length array.
      final CountryAndCityEntity[] _result = new CountryAndCityEntity[_cursor.getCount()];
      int _index = 0;
      while (_cursor.moveToNext()) {
        final CountryAndCityEntity _item;
        final long id;
        id = _cursor.getLong(_cursorIndexOfId);
        final String nameShort;
        nameShort = _cursor.getString(_cursorIndexOfNameShort);
        final String isoCountryCode;
        isoCountryCode = _cursor.getString(_cursorIndexOfIsoCountryCode);
        final boolean isCity;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCity);
        isCity = _tmp != 0;
        final String nameLocalized;
        nameLocalized = _cursor.getString(_cursorIndexOfNameLocalized);
        final Map<String, String> params;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfParams)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfParams);
        }
        final Map<String, String> _tmp_2;
        _tmp_2 = jsonConverter.fromJson(_tmp_1);
        if (_tmp_2 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Map<java.lang.String, java.lang.String>', but it was NULL.");
        } else {
          params = _tmp_2;
        }
        final String passwordPolicyJson;
        if (_cursor.isNull(_cursorIndexOfPasswordPolicyJson)) {
          passwordPolicyJson = null;
        } else {
          passwordPolicyJson = _cursor.getString(_cursorIndexOfPasswordPolicyJson);
        }
        _item = new CountryAndCityEntity(id,nameShort,isoCountryCode,isCity,nameLocalized,params,passwordPolicyJson);
        _result[_index] = _item;
        _index = _index + 1;
      }
      return _result;
    } finally {
      // The same cleanup as the list readers, run even if a row fails to convert.
      _cursor.close();
      _statement.release();
    }
  }
}
