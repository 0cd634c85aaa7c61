/*
 * Room database behind AppDatabase: it hands out one lazily built DAO per DAO type, defines and
 * checks a seven-table schema, and can empty every table in one call. Room calls createOpenHelper,
 * whose RoomOpenHelper delegate creates the tables on a fresh file, drops them on a destructive
 * migration, and compares the live schema against the expected columns when the file is opened.
 * onOpen stores the connection and starts the invalidation tracker, which watches the same seven
 * table names. Each DAO is built with this instance, and one lock on this instance guards the
 * creation of all of them.
 */
package com.garratro.billet.commonlib.dd.data.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.garratro.billet.commonlib.dd.data.binary.BinaryDao;
import com.garratro.billet.commonlib.dd.data.binary.BinaryDaoImpl;
import com.garratro.billet.commonlib.dd.data.fares.SubscriptionStubDao;
import com.garratro.billet.commonlib.dd.data.fares.SubscriptionStubDaoImpl;
import com.garratro.billet.commonlib.dd.data.news.NewsItemDao;
import com.garratro.billet.commonlib.dd.data.news.NewsItemDaoImpl;
import com.garratro.billet.commonlib.dd.data.news.ReadNewsIdDao;
import com.garratro.billet.commonlib.dd.data.news.ReadNewsIdDaoImpl;
import com.garratro.billet.commonlib.dd.data.routes.StopAttributeDao;
import com.garratro.billet.commonlib.dd.data.routes.StopAttributeDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each of the seven DAO fields below starts null and is set at most once, by its own getter.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Set by getConfigDao; volatile so the unlocked null check in the getter sees a fully
   * constructed instance or null, never a partly built one.
   */
  private volatile CountryAndCityDao countryAndCityDao;

  /**
   * Set by getAccountDao under the same double-checked scheme.
   */
  private volatile ClassProfilePriceDao classProfilePriceDao;

  /**
   * Set by getBinaryDao under the same double-checked scheme.
   */
  private volatile BinaryDao binaryDao;

  /**
   * Set by getFareDao under the same double-checked scheme.
   */
  private volatile SubscriptionStubDao fareDao;

  /**
   * Set by getRouteDao under the same double-checked scheme.
   */
  private volatile StopAttributeDao routeDao;

  /**
   * Set by getNewsSourceDao under the same double-checked scheme.
   */
  private volatile ReadNewsIdDao readNewsDao;

  /**
   * Set by getNewsDao under the same double-checked scheme.
   */
  private volatile NewsItemDao newsItemDao;

  /**
   * Double-checked lazy creation: the fast path reads the volatile field without locking, and only
   * the first callers take the lock.
   */
  @Override
  public BinaryDao getBinaryDao() {
    if (binaryDao != null) {
      return binaryDao;
    } else {
      // All seven getters lock on this same instance, so creating one DAO briefly blocks the first
      // call to any other getter.
      synchronized(this) {
        // Checked again inside the lock because another thread may have built the DAO while this
        // one waited, and a second instance would replace the first.
        if(binaryDao == null) {
          binaryDao = new BinaryDaoImpl(this);
        }
        return binaryDao;
      }
    }
  }

  /**
   * Returns the ClassProfilePriceDao, using the same lazy pattern as getBinaryDao.
   */
  @Override
  public ClassProfilePriceDao getAccountDao() {
    if (classProfilePriceDao != null) {
      return classProfilePriceDao;
    } else {
      synchronized(this) {
        if(classProfilePriceDao == null) {
          classProfilePriceDao = new ClassProfilePriceDaoImpl(this);
        }
        return classProfilePriceDao;
      }
    }
  }

  /**
   * Returns the CountryAndCityDao, using the same lazy pattern as getBinaryDao.
   */
  @Override
  public CountryAndCityDao getConfigDao() {
    if (countryAndCityDao != null) {
      return countryAndCityDao;
    } else {
      synchronized(this) {
        if(countryAndCityDao == null) {
          countryAndCityDao = new CountryAndCityDaoImpl(this);
        }
        return countryAndCityDao;
      }
    }
  }

  /**
   * Returns the NewsItemDao, using the same lazy pattern as getBinaryDao.
   */
  @Override
  public NewsItemDao getNewsDao() {
    if (newsItemDao != null) {
      return newsItemDao;
    } else {
      synchronized(this) {
        if(newsItemDao == null) {
          newsItemDao = new NewsItemDaoImpl(this);
        }
        return newsItemDao;
      }
    }
  }

  /**
   * Returns the ReadNewsIdDao, using the same lazy pattern as getBinaryDao.
   */
  @Override
  public ReadNewsIdDao getNewsSourceDao() {
    if (readNewsDao != null) {
      return readNewsDao;
    } else {
      synchronized(this) {
        if(readNewsDao == null) {
          readNewsDao = new ReadNewsIdDaoImpl(this);
        }
        return readNewsDao;
      }
    }
  }

  /**
   * Returns the StopAttributeDao, using the same lazy pattern as getBinaryDao.
   */
  @Override
  public StopAttributeDao getRouteDao() {
    if (routeDao != null) {
      return routeDao;
    } else {
      synchronized(this) {
        if(routeDao == null) {
          routeDao = new StopAttributeDaoImpl(this);
        }
        return routeDao;
      }
    }
  }

  /**
   * Returns the SubscriptionStubDao, using the same lazy pattern as getBinaryDao.
   */
  @Override
  public SubscriptionStubDao getFareDao() {
    if (fareDao != null) {
      return fareDao;
    } else {
      synchronized(this) {
        if(fareDao == null) {
          fareDao = new SubscriptionStubDaoImpl(this);
        }
        return fareDao;
      }
    }
  }

  /**
   * Deletes every row from all seven tables but keeps the tables themselves, then checkpoints and
   * compacts the file; a table added to the schema must also be added here.
   */
  @Override
  public void clearAllTables() {
    // Blocks this write-heavy wipe from running on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes run in one transaction, so if any DELETE throws, the transaction is rolled
      // back and no table is left half cleared.
      super.beginTransaction();
      // No table declares a foreign key, so the order of these deletes has no effect on the
      // outcome.
      _db.execSQL("DELETE FROM `CountryAndCityEntity`");
      _db.execSQL("DELETE FROM `ClassProfilePriceEntity`");
      _db.execSQL("DELETE FROM `TableBinaryEntity`");
      _db.execSQL("DELETE FROM `TableSubscriptionStubEntity`");
      _db.execSQL("DELETE FROM `StopAttributes`");
      _db.execSQL("DELETE FROM `ReadNewsId`");
      _db.execSQL("DELETE FROM `NewsItems`");
      // Reached only if every DELETE succeeded; without this call endTransaction would roll all of
      // them back.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction even on failure, and the checkpoint and VACUUM below also run on that
      // path.
      super.endTransaction();
      // Checkpoint the WAL and reclaim space once the tables are empty.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction; if the caller already had an outer transaction
      // open, endTransaction above only closed the inner level, so compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Registers the seven table names whose changes notify observers; the names must match the
   * CREATE TABLE statements exactly.
   */
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CountryAndCityEntity", "ClassProfilePriceEntity", "TableBinaryEntity", "TableSubscriptionStubEntity", "StopAttributes", "ReadNewsId", "NewsItems");
  }

  /**
   * Builds the SQLite open helper whose callback creates, migrates, opens and validates this
   * schema.
   */
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Schema version 9: RoomOpenHelper compares it with the version stored in the file and runs
    // the configured migrations, or the destructive path through dropAllTables and
    // createAllTables, when they differ.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(9) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // IF NOT EXISTS lets this run on a file that already has some tables; passwordPolicyJson
        // is the only nullable column here.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CountryAndCityEntity` (`id` INTEGER NOT NULL, `nameShort` TEXT NOT NULL, `isoCountryCode` TEXT NOT NULL, `isCity` INTEGER NOT NULL, `nameLocalized` TEXT NOT NULL, `params` TEXT NOT NULL, `passwordPolicyJson` TEXT, PRIMARY KEY(`id`))");
        // Prices are held as whole cents in an INTEGER column, with the currency kept separately
        // as text.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ClassProfilePriceEntity` (`id` INTEGER NOT NULL, `workOrderId` INTEGER NOT NULL, `classId` INTEGER NOT NULL, `profileId` INTEGER NOT NULL, `priceCents` INTEGER NOT NULL, `currency` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // One BLOB per integer id, stored whole in a single row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TableBinaryEntity` (`id` INTEGER NOT NULL, `bytes` BLOB NOT NULL, PRIMARY KEY(`id`))");
        // Dates appear twice: as nullable text and as NOT NULL integers such as startDateLong, so
        // rows can be sorted and filtered numerically without parsing text.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TableSubscriptionStubEntity` (`id` INTEGER NOT NULL, `ticketId` INTEGER NOT NULL, `fareId` INTEGER NOT NULL, `tagId` INTEGER NOT NULL, `name` TEXT, `tagName` TEXT, `tagType` TEXT, `startDate` TEXT, `startDateLong` INTEGER NOT NULL, `expiryDate` TEXT, `expiryDateLong` INTEGER NOT NULL, `createdDate` TEXT, `percentDisplay` TEXT, `percentValue` INTEGER, `fareUnits` INTEGER NOT NULL, `units` INTEGER NOT NULL, `priceCents` INTEGER NOT NULL, `priceCurrency` TEXT, PRIMARY KEY(`id`))");
        // Keyed by stopId alone, so each stop has at most one row holding all three flags.
        db.execSQL("CREATE TABLE IF NOT EXISTS `StopAttributes` (`stopId` INTEGER NOT NULL, `isRecent` INTEGER NOT NULL, `isSaved` INTEGER NOT NULL, `isTrip` INTEGER NOT NULL, PRIMARY KEY(`stopId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ReadNewsId` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `NewsItems` (`id` INTEGER NOT NULL, `titleMap` TEXT NOT NULL, `descriptionMap` TEXT NOT NULL, `publishDate` INTEGER NOT NULL, `startDate` INTEGER NOT NULL, `endDate` INTEGER NOT NULL, `createdDate` INTEGER NOT NULL, `important` INTEGER NOT NULL, `status` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Room's bookkeeping table; its single row records which schema produced the file.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Fixed id 42 with INSERT OR REPLACE keeps exactly one row; this hash must equal the first
        // hash passed at the end of the delegate, or opening the file fails.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8dbf438a06c03d0ee72fed38086cc113')");
      }

      // Called on the destructive migration path; IF EXISTS lets it succeed even when some tables
      // were never created.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `CountryAndCityEntity`");
        db.execSQL("DROP TABLE IF EXISTS `ClassProfilePriceEntity`");
        db.execSQL("DROP TABLE IF EXISTS `TableBinaryEntity`");
        db.execSQL("DROP TABLE IF EXISTS `TableSubscriptionStubEntity`");
        db.execSQL("DROP TABLE IF EXISTS `StopAttributes`");
        db.execSQL("DROP TABLE IF EXISTS `ReadNewsId`");
        db.execSQL("DROP TABLE IF EXISTS `NewsItems`");
        // Callbacks hear about the destructive migration only after all tables are gone; a null
        // list simply means none were registered.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs after the tables have been created on a new file, passing the connection to each
      // registered callback in order.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Runs on every open, after any creation or migration has finished.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The connection is stored before the tracker starts and before callbacks run, because
        // both rely on the database being set.
        AppDatabase_Impl.this.mDatabase = db;
        // Sets up change tracking on this connection for the tables registered in
        // createInvalidationTracker.
        AppDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // No work is needed before migrations run.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes Room's FTS content-sync triggers after migrations; this schema declares no FTS
        // tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Builds the expected shape of each table, reads the real one with TableInfo.read, and stops
      // at the first table that differs; RoomOpenHelper rejects the open when the result is
      // invalid.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Column arguments are name, declared type, NOT NULL flag, primary-key position (1 for the
        // key, 0 otherwise), and default value.
        final HashMap<String, TableInfo.Column> _columnsCountryAndCityEntity = new HashMap<String, TableInfo.Column>(7);
        _columnsCountryAndCityEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountryAndCityEntity.put("nameShort", new TableInfo.Column("nameShort", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountryAndCityEntity.put("isoCountryCode", new TableInfo.Column("isoCountryCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountryAndCityEntity.put("isCity", new TableInfo.Column("isCity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountryAndCityEntity.put("nameLocalized", new TableInfo.Column("nameLocalized", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountryAndCityEntity.put("params", new TableInfo.Column("params", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The false flag matches the nullable passwordPolicyJson column in createAllTables; the
        // two must agree or validation fails.
        _columnsCountryAndCityEntity.put("passwordPolicyJson", new TableInfo.Column("passwordPolicyJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets state that no foreign keys or indices exist; adding one in SQL without adding
        // it here makes validation fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCountryAndCityEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCountryAndCityEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCountryAndCityEntity = new TableInfo("CountryAndCityEntity", _columnsCountryAndCityEntity, _foreignKeysCountryAndCityEntity, _indicesCountryAndCityEntity);
        final TableInfo _existingCountryAndCityEntity = TableInfo.read(db, "CountryAndCityEntity");
        // TableInfo equality compares columns, foreign keys and indices, so a single changed type
        // or nullability is enough to fail.
        if (!_infoCountryAndCityEntity.equals(_existingCountryAndCityEntity)) {
          // The message names the table and its entity class, then prints the expected and found
          // layouts for comparison.
          return new RoomOpenHelper.ValidationResult(false, "CountryAndCityEntity(com.garratro.billet.commonlib.dd.data.db.entity.CountryAndCityEntity).\n"
                  + " Expected:\n" + _infoCountryAndCityEntity + "\n"
                  + " Found:\n" + _existingCountryAndCityEntity);
        }
        // Six columns, all NOT NULL, with id as the key.
        final HashMap<String, TableInfo.Column> _columnsClassProfilePriceEntity = new HashMap<String, TableInfo.Column>(6);
        _columnsClassProfilePriceEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassProfilePriceEntity.put("workOrderId", new TableInfo.Column("workOrderId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassProfilePriceEntity.put("classId", new TableInfo.Column("classId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassProfilePriceEntity.put("profileId", new TableInfo.Column("profileId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassProfilePriceEntity.put("priceCents", new TableInfo.Column("priceCents", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassProfilePriceEntity.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClassProfilePriceEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClassProfilePriceEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoClassProfilePriceEntity = new TableInfo("ClassProfilePriceEntity", _columnsClassProfilePriceEntity, _foreignKeysClassProfilePriceEntity, _indicesClassProfilePriceEntity);
        final TableInfo _existingClassProfilePriceEntity = TableInfo.read(db, "ClassProfilePriceEntity");
        if (!_infoClassProfilePriceEntity.equals(_existingClassProfilePriceEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ClassProfilePriceEntity(com.garratro.billet.commonlib.dd.data.db.entity.ClassProfilePriceEntity).\n"
                  + " Expected:\n" + _infoClassProfilePriceEntity + "\n"
                  + " Found:\n" + _existingClassProfilePriceEntity);
        }
        // Both columns are NOT NULL, so every row must carry a byte array.
        final HashMap<String, TableInfo.Column> _columnsTableBinaryEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsTableBinaryEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableBinaryEntity.put("bytes", new TableInfo.Column("bytes", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableBinaryEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableBinaryEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableBinaryEntity = new TableInfo("TableBinaryEntity", _columnsTableBinaryEntity, _foreignKeysTableBinaryEntity, _indicesTableBinaryEntity);
        final TableInfo _existingTableBinaryEntity = TableInfo.read(db, "TableBinaryEntity");
        if (!_infoTableBinaryEntity.equals(_existingTableBinaryEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "TableBinaryEntity(com.garratro.billet.commonlib.dd.data.binary.BinaryEntity).\n"
                  + " Expected:\n" + _infoTableBinaryEntity + "\n"
                  + " Found:\n" + _existingTableBinaryEntity);
        }
        // Eighteen columns; the nine nullable ones here must match the columns without NOT NULL in
        // createAllTables.
        final HashMap<String, TableInfo.Column> _columnsTableSubscriptionStubEntity = new HashMap<String, TableInfo.Column>(18);
        _columnsTableSubscriptionStubEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableSubscriptionStubEntity.put("ticketId", new TableInfo.Column("ticketId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableSubscriptionStubEntity.put("fareId", new TableInfo.Column("fareId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableSubscriptionStubEntity.put("tagId", new TableInfo.Column("tagId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableSubscriptionStubEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableSubscriptionStubEntity.put("tagName", new TableInfo.Column("tagName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableSubscriptionStubEntity.put("tagType", new TableInfo.Column("tagType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableSubscriptionStubEntity.put("startDate", new TableInfo.Column("startDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableSubscriptionStubEntity.put("startDateLong", new TableInfo.Column("startDateLong", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableSubscriptionStubEntity.put("expiryDate", new TableInfo.Column("expiryDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableSubscriptionStubEntity.put("expiryDateLong", new TableInfo.Column("expiryDateLong", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableSubscriptionStubEntity.put("createdDate", new TableInfo.Column("createdDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableSubscriptionStubEntity.put("percentDisplay", new TableInfo.Column("percentDisplay", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // percentValue is the only nullable INTEGER column in this table.
        _columnsTableSubscriptionStubEntity.put("percentValue", new TableInfo.Column("percentValue", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableSubscriptionStubEntity.put("fareUnits", new TableInfo.Column("fareUnits", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableSubscriptionStubEntity.put("units", new TableInfo.Column("units", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableSubscriptionStubEntity.put("priceCents", new TableInfo.Column("priceCents", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableSubscriptionStubEntity.put("priceCurrency", new TableInfo.Column("priceCurrency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableSubscriptionStubEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableSubscriptionStubEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableSubscriptionStubEntity = new TableInfo("TableSubscriptionStubEntity", _columnsTableSubscriptionStubEntity, _foreignKeysTableSubscriptionStubEntity, _indicesTableSubscriptionStubEntity);
        final TableInfo _existingTableSubscriptionStubEntity = TableInfo.read(db, "TableSubscriptionStubEntity");
        if (!_infoTableSubscriptionStubEntity.equals(_existingTableSubscriptionStubEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "TableSubscriptionStubEntity(com.garratro.billet.commonlib.dd.data.fares.SubscriptionStubEntity).\n"
                  + " Expected:\n" + _infoTableSubscriptionStubEntity + "\n"
                  + " Found:\n" + _existingTableSubscriptionStubEntity);
        }
        // The primary key is stopId, not id, matching the CREATE TABLE statement.
        final HashMap<String, TableInfo.Column> _columnsStopAttributes = new HashMap<String, TableInfo.Column>(4);
        _columnsStopAttributes.put("stopId", new TableInfo.Column("stopId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStopAttributes.put("isRecent", new TableInfo.Column("isRecent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStopAttributes.put("isSaved", new TableInfo.Column("isSaved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStopAttributes.put("isTrip", new TableInfo.Column("isTrip", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStopAttributes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStopAttributes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStopAttributes = new TableInfo("StopAttributes", _columnsStopAttributes, _foreignKeysStopAttributes, _indicesStopAttributes);
        final TableInfo _existingStopAttributes = TableInfo.read(db, "StopAttributes");
        if (!_infoStopAttributes.equals(_existingStopAttributes)) {
          return new RoomOpenHelper.ValidationResult(false, "StopAttributes(com.garratro.billet.commonlib.dd.data.routes.StopAttributesEntity).\n"
                  + " Expected:\n" + _infoStopAttributes + "\n"
                  + " Found:\n" + _existingStopAttributes);
        }
        // A single key column, so a row exists only to record an id.
        final HashMap<String, TableInfo.Column> _columnsReadNewsId = new HashMap<String, TableInfo.Column>(1);
        _columnsReadNewsId.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReadNewsId = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReadNewsId = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReadNewsId = new TableInfo("ReadNewsId", _columnsReadNewsId, _foreignKeysReadNewsId, _indicesReadNewsId);
        final TableInfo _existingReadNewsId = TableInfo.read(db, "ReadNewsId");
        if (!_infoReadNewsId.equals(_existingReadNewsId)) {
          return new RoomOpenHelper.ValidationResult(false, "ReadNewsId(com.garratro.billet.commonlib.dd.data.news.EntityReadNewsId).\n"
                  + " Expected:\n" + _infoReadNewsId + "\n"
                  + " Found:\n" + _existingReadNewsId);
        }
        // All nine columns are NOT NULL; the date fields are stored as integers.
        final HashMap<String, TableInfo.Column> _columnsNewsItems = new HashMap<String, TableInfo.Column>(9);
        _columnsNewsItems.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsItems.put("titleMap", new TableInfo.Column("titleMap", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsItems.put("descriptionMap", new TableInfo.Column("descriptionMap", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsItems.put("publishDate", new TableInfo.Column("publishDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsItems.put("startDate", new TableInfo.Column("startDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsItems.put("endDate", new TableInfo.Column("endDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsItems.put("createdDate", new TableInfo.Column("createdDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsItems.put("important", new TableInfo.Column("important", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsItems.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewsItems = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewsItems = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewsItems = new TableInfo("NewsItems", _columnsNewsItems, _foreignKeysNewsItems, _indicesNewsItems);
        final TableInfo _existingNewsItems = TableInfo.read(db, "NewsItems");
        if (!_infoNewsItems.equals(_existingNewsItems)) {
          return new RoomOpenHelper.ValidationResult(false, "NewsItems(com.garratro.billet.commonlib.dd.data.news.EntityNewsItem).\n"
                  + " Expected:\n" + _infoNewsItems + "\n"
                  + " Found:\n" + _existingNewsItems);
        }
        // Reached only when all seven tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8dbf438a06c03d0ee72fed38086cc113", "4db8efff56318d932cd568ce4ecd013a");
    // The RoomOpenHelper becomes the SQLite callback, so create, upgrade and open events are
    // routed into the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The helper comes from the factory in the configuration, so the SQLite implementation is
    // chosen by whoever built the configuration.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * No automatic migrations are defined, so any version change must be covered by migrations
   * supplied through the configuration or by the destructive path.
   */
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No AutoMigrationSpec classes are required, matching the empty migration list above.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  /**
   * Maps each DAO interface to the type converters its implementation declares it needs, so Room
   * can check they were supplied.
   */
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CountryAndCityDao.class, CountryAndCityDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ClassProfilePriceDao.class, ClassProfilePriceDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BinaryDao.class, BinaryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SubscriptionStubDao.class, SubscriptionStubDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(StopAttributeDao.class, StopAttributeDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ReadNewsIdDao.class, ReadNewsIdDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(NewsItemDao.class, NewsItemDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
