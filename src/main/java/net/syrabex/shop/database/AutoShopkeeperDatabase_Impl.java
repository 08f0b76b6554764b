/*
 * Sets up the Room storage for a single table, AutoShopkeeperData, at schema version 13.
 * RoomDatabase asks createOpenHelper for a SupportSQLiteOpenHelper, and the helper's callback, a
 * RoomOpenHelper, calls the delegate below to create, drop, validate and open the database. The
 * opened database and the registered callbacks live in the inherited mDatabase and mCallbacks
 * fields. The invalidation tracker and clearAllTables act on that same table, and
 * autoShopkeeperDao hands out one lazily built DAO per database instance.
 */
package net.syrabex.shop.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public class AutoShopkeeperDatabase_Impl extends AutoShopkeeperDatabase {
  /**
   * Volatile so that the unlocked null check in autoShopkeeperDao never sees a half-built DAO
   * published by another thread.
   */
  private volatile AutoShopkeeperDao _autoShopkeeperDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 13 is the schema version. The first hash passed after the delegate must equal the value
    // that createAllTables writes into room_master_table, so any schema change needs the version,
    // both copies of that hash and validateMigration updated together.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(13) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The columns must match the map in validateMigration one for one. ID, Company_ID,
        // Latitude, Longitude, OpCareStds and SeverityLevel are NOT NULL; every other column
        // accepts null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AutoShopkeeperData` (`ID` TEXT NOT NULL, `Company_ID` INTEGER NOT NULL, `EnteredBy` TEXT, `Latitude` REAL NOT NULL, `Longitude` REAL NOT NULL, `Vehicle_ID` TEXT, `HourReading` TEXT, `MileageReading` TEXT, `UserDate` TEXT, `VehicleStatus` TEXT, `VehicleName` TEXT, `Notes` TEXT, `OpCareStds` INTEGER NOT NULL, `FuelAmount` TEXT, `SeverityLevel` INTEGER NOT NULL, `Signature` TEXT, `images` TEXT, PRIMARY KEY(`ID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 combined with INSERT OR REPLACE keeps room_master_table at a single row,
        // which is overwritten on each create.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"4ce66624aba75a3aa7de941160f70da3\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the entity table is dropped; room_master_table is left for createAllTables to
        // overwrite.
        _db.execSQL("DROP TABLE IF EXISTS `AutoShopkeeperData`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered, so the loop is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the tracker initialised before user callbacks run, so those
        // callbacks see a fully opened database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The last Column argument is the primary-key position: 1 for ID, and 0 for every column
        // outside the key. The map is sized for the 17 columns.
        final HashMap<String, TableInfo.Column> _columnsAutoShopkeeperData = new HashMap<String, TableInfo.Column>(17);
        _columnsAutoShopkeeperData.put("ID", new TableInfo.Column("ID", "TEXT", true, 1));
        _columnsAutoShopkeeperData.put("Company_ID", new TableInfo.Column("Company_ID", "INTEGER", true, 0));
        _columnsAutoShopkeeperData.put("EnteredBy", new TableInfo.Column("EnteredBy", "TEXT", false, 0));
        _columnsAutoShopkeeperData.put("Latitude", new TableInfo.Column("Latitude", "REAL", true, 0));
        _columnsAutoShopkeeperData.put("Longitude", new TableInfo.Column("Longitude", "REAL", true, 0));
        _columnsAutoShopkeeperData.put("Vehicle_ID", new TableInfo.Column("Vehicle_ID", "TEXT", false, 0));
        _columnsAutoShopkeeperData.put("HourReading", new TableInfo.Column("HourReading", "TEXT", false, 0));
        _columnsAutoShopkeeperData.put("MileageReading", new TableInfo.Column("MileageReading", "TEXT", false, 0));
        _columnsAutoShopkeeperData.put("UserDate", new TableInfo.Column("UserDate", "TEXT", false, 0));
        _columnsAutoShopkeeperData.put("VehicleStatus", new TableInfo.Column("VehicleStatus", "TEXT", false, 0));
        _columnsAutoShopkeeperData.put("VehicleName", new TableInfo.Column("VehicleName", "TEXT", false, 0));
        _columnsAutoShopkeeperData.put("Notes", new TableInfo.Column("Notes", "TEXT", false, 0));
        _columnsAutoShopkeeperData.put("OpCareStds", new TableInfo.Column("OpCareStds", "INTEGER", true, 0));
        _columnsAutoShopkeeperData.put("FuelAmount", new TableInfo.Column("FuelAmount", "TEXT", false, 0));
        _columnsAutoShopkeeperData.put("SeverityLevel", new TableInfo.Column("SeverityLevel", "INTEGER", true, 0));
        _columnsAutoShopkeeperData.put("Signature", new TableInfo.Column("Signature", "TEXT", false, 0));
        _columnsAutoShopkeeperData.put("images", new TableInfo.Column("images", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAutoShopkeeperData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAutoShopkeeperData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAutoShopkeeperData = new TableInfo("AutoShopkeeperData", _columnsAutoShopkeeperData, _foreignKeysAutoShopkeeperData, _indicesAutoShopkeeperData);
        // Reads the table's real layout from the database. Any difference in columns, foreign keys
        // or indices fails the equals check and throws with both layouts printed.
        final TableInfo _existingAutoShopkeeperData = TableInfo.read(_db, "AutoShopkeeperData");
        if (! _infoAutoShopkeeperData.equals(_existingAutoShopkeeperData)) {
          throw new IllegalStateException("Migration didn't properly handle AutoShopkeeperData(net.syrabex.shop.models.AutoShopkeeperData).\n"
                  + " Expected:\n" + _infoAutoShopkeeperData + "\n"
                  + " Found:\n" + _existingAutoShopkeeperData);
        }
      }
    }, "4ce66624aba75a3aa7de941160f70da3", "9a651121a3a634228aebb04f4df9bb1b");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only this table is watched, so observers are told about changes to AutoShopkeeperData alone.
    return new InvalidationTracker(this, "AutoShopkeeperData");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the delete and VACUUM below can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The DELETE runs inside a transaction. endTransaction sits in finally so that the
      // transaction is closed even when the DELETE throws.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `AutoShopkeeperData`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full WAL checkpoint runs before VACUUM so that deleted pages can be reclaimed. VACUUM
      // cannot run inside a transaction, so it is skipped while an outer transaction is still
      // open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public AutoShopkeeperDao autoShopkeeperDao() {
    // Double-checked locking: the fast path returns without a lock, and the re-check inside
    // synchronized makes sure that racing threads create only one AutoShopkeeperDao_Impl.
    if (_autoShopkeeperDao != null) {
      return _autoShopkeeperDao;
    } else {
      synchronized(this) {
        if(_autoShopkeeperDao == null) {
          _autoShopkeeperDao = new AutoShopkeeperDao_Impl(this);
        }
        return _autoShopkeeperDao;
      }
    }
  }
}
