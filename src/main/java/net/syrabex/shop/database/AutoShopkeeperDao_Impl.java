/*
 * Implements AutoShopkeeperDao on a RoomDatabase, with SQL written out for the seventeen
 * AutoShopkeeperData columns. Insert and update each bind an entity into a prepared statement
 * through an adapter and run it inside a transaction. The query walks a cursor and copies each row
 * into a new entity. Nullable string columns are written and read as SQL NULL when null, numeric
 * columns are always bound as values, and the image list passes through Converters in both
 * directions. The column order in each SQL string must match bind indexes 1 to 17 exactly.
 */
package net.syrabex.shop.database;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import net.syrabex.shop.models.AutoShopkeeperData;
import net.syrabex.shop.models.Converters;

public class AutoShopkeeperDao_Impl implements AutoShopkeeperDao {
  /**
   * Shared by all three methods for transactions and queries.
   */
  private final RoomDatabase __db;

  /**
   * Holds a reusable INSERT statement; bind fills it for each entity.
   */
  private final EntityInsertionAdapter __insertionAdapterOfAutoShopkeeperData;

  /**
   * Holds the UPDATE statement; handle binds an entity and executes it.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfAutoShopkeeperData;

  public AutoShopkeeperDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAutoShopkeeperData = new EntityInsertionAdapter<AutoShopkeeperData>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint violation aborts the statement and surfaces as an exception,
        // so insertAutoShopkeeperData rolls back instead of replacing an existing row.
        return "INSERT OR ABORT INTO `AutoShopkeeperData`(`ID`,`Company_ID`,`EnteredBy`,`Latitude`,`Longitude`,`Vehicle_ID`,`HourReading`,`MileageReading`,`UserDate`,`VehicleStatus`,`VehicleName`,`Notes`,`OpCareStds`,`FuelAmount`,`SeverityLevel`,`Signature`,`images`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AutoShopkeeperData value) {
        // Statement indexes start at 1 and follow the column list above: ID is 1, images is 17. A
        // null string goes through bindNull, because bindString does not accept null.
        if (value.getID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getID());
        }
        // Company_ID, OpCareStds and SeverityLevel are bound without a null check, so every row
        // gets a number in these columns.
        stmt.bindLong(2, value.getCompany_ID());
        if (value.getEnteredBy() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEnteredBy());
        }
        // Latitude and longitude are bound as doubles, but getAllAutoShopkeeperData reads them
        // back with getFloat, so only float precision survives a round trip.
        stmt.bindDouble(4, value.getLatitude());
        stmt.bindDouble(5, value.getLongitude());
        if (value.getVehicle_ID() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getVehicle_ID());
        }
        if (value.getHourReading() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getHourReading());
        }
        if (value.getMileageReading() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMileageReading());
        }
        if (value.getUserDate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUserDate());
        }
        if (value.getVehicleStatus() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getVehicleStatus());
        }
        if (value.getVehicleName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getVehicleName());
        }
        if (value.getNotes() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getNotes());
        }
        stmt.bindLong(13, value.getOpCareStds());
        if (value.getFuelAmount() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getFuelAmount());
        }
        stmt.bindLong(15, value.getSeverityLevel());
        if (value.getSignature() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getSignature());
        }
        // Converters flattens the image list to a single string, and a null result is stored as
        // NULL.
        final String _tmp;
        _tmp = Converters.fromImageList(value.getImages());
        if (_tmp == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp);
        }
      }
    };
    this.__updateAdapterOfAutoShopkeeperData = new EntityDeletionOrUpdateAdapter<AutoShopkeeperData>(__db) {
      @Override
      public String createQuery() {
        // Parameters 1 to 17 set every column, ID included, and parameter 18 selects the row by
        // ID. Both come from the same getter, so ID never changes through this path.
        return "UPDATE OR ABORT `AutoShopkeeperData` SET `ID` = ?,`Company_ID` = ?,`EnteredBy` = ?,`Latitude` = ?,`Longitude` = ?,`Vehicle_ID` = ?,`HourReading` = ?,`MileageReading` = ?,`UserDate` = ?,`VehicleStatus` = ?,`VehicleName` = ?,`Notes` = ?,`OpCareStds` = ?,`FuelAmount` = ?,`SeverityLevel` = ?,`Signature` = ?,`images` = ? WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AutoShopkeeperData value) {
        if (value.getID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getID());
        }
        stmt.bindLong(2, value.getCompany_ID());
        if (value.getEnteredBy() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEnteredBy());
        }
        stmt.bindDouble(4, value.getLatitude());
        stmt.bindDouble(5, value.getLongitude());
        if (value.getVehicle_ID() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getVehicle_ID());
        }
        if (value.getHourReading() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getHourReading());
        }
        if (value.getMileageReading() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMileageReading());
        }
        if (value.getUserDate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUserDate());
        }
        if (value.getVehicleStatus() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getVehicleStatus());
        }
        if (value.getVehicleName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getVehicleName());
        }
        if (value.getNotes() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getNotes());
        }
        stmt.bindLong(13, value.getOpCareStds());
        if (value.getFuelAmount() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getFuelAmount());
        }
        stmt.bindLong(15, value.getSeverityLevel());
        if (value.getSignature() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getSignature());
        }
        final String _tmp;
        _tmp = Converters.fromImageList(value.getImages());
        if (_tmp == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp);
        }
        // Binds the WHERE `ID` = ? value. A null ID binds NULL, and comparing with NULL matches no
        // row in SQL, so nothing is updated.
        if (value.getID() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getID());
        }
      }
    };
  }

  @Override
  public long insertAutoShopkeeperData(AutoShopkeeperData autoShopkeeperData) {
    // If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction rolls
    // the work back.
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the new row, not the string ID field.
      long _result = __insertionAdapterOfAutoShopkeeperData.insertAndReturnId(autoShopkeeperData);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAutoShopkeeperData(AutoShopkeeperData autoShopkeeperData) {
    __db.beginTransaction();
    try {
      // handle runs the UPDATE; the count of changed rows is not passed back to the caller.
      __updateAdapterOfAutoShopkeeperData.handle(autoShopkeeperData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Loads every row with no filter or ordering, so the list order is whatever SQLite returns.
   */
  @Override
  public List<AutoShopkeeperData> getAllAutoShopkeeperData() {
    final String _sql = "SELECT * from AutoShopkeeperData";
    // Takes a pooled query with zero bind arguments; the finally block releases it so it goes back
    // to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before the loop. A missing column throws
      // IllegalArgumentException here, before any row is read.
      final int _cursorIndexOfID = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfCompanyID = _cursor.getColumnIndexOrThrow("Company_ID");
      final int _cursorIndexOfEnteredBy = _cursor.getColumnIndexOrThrow("EnteredBy");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("Latitude");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("Longitude");
      final int _cursorIndexOfVehicleID = _cursor.getColumnIndexOrThrow("Vehicle_ID");
      final int _cursorIndexOfHourReading = _cursor.getColumnIndexOrThrow("HourReading");
      final int _cursorIndexOfMileageReading = _cursor.getColumnIndexOrThrow("MileageReading");
      final int _cursorIndexOfUserDate = _cursor.getColumnIndexOrThrow("UserDate");
      final int _cursorIndexOfVehicleStatus = _cursor.getColumnIndexOrThrow("VehicleStatus");
      final int _cursorIndexOfVehicleName = _cursor.getColumnIndexOrThrow("VehicleName");
      final int _cursorIndexOfNotes = _cursor.getColumnIndexOrThrow("Notes");
      final int _cursorIndexOfOpCareStds = _cursor.getColumnIndexOrThrow("OpCareStds");
      final int _cursorIndexOfFuelAmount = _cursor.getColumnIndexOrThrow("FuelAmount");
      final int _cursorIndexOfSeverityLevel = _cursor.getColumnIndexOrThrow("SeverityLevel");
      final int _cursorIndexOfSignature = _cursor.getColumnIndexOrThrow("Signature");
      final int _cursorIndexOfImages = _cursor.getColumnIndexOrThrow("images");
      // Sized to the row count; an empty table gives an empty list, never null.
      final List<AutoShopkeeperData> _result = new ArrayList<AutoShopkeeperData>(_cursor.getCount());
      // Each row becomes a new entity, filled through its setters in column order.
      while(_cursor.moveToNext()) {
        final AutoShopkeeperData _item;
        _item = new AutoShopkeeperData();
        final String _tmpID;
        // String columns check isNull first, so SQL NULL becomes a Java null.
        if (_cursor.isNull(_cursorIndexOfID)) {
          _tmpID = null;
        } else {
          _tmpID = _cursor.getString(_cursorIndexOfID);
        }
        _item.setID(_tmpID);
        final int _tmpCompany_ID;
        // Integer columns are read without a null check.
        _tmpCompany_ID = _cursor.getInt(_cursorIndexOfCompanyID);
        _item.setCompany_ID(_tmpCompany_ID);
        final String _tmpEnteredBy;
        if (_cursor.isNull(_cursorIndexOfEnteredBy)) {
          _tmpEnteredBy = null;
        } else {
          _tmpEnteredBy = _cursor.getString(_cursorIndexOfEnteredBy);
        }
        _item.setEnteredBy(_tmpEnteredBy);
        final float _tmpLatitude;
        _tmpLatitude = _cursor.getFloat(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final float _tmpLongitude;
        _tmpLongitude = _cursor.getFloat(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        final String _tmpVehicle_ID;
        if (_cursor.isNull(_cursorIndexOfVehicleID)) {
          _tmpVehicle_ID = null;
        } else {
          _tmpVehicle_ID = _cursor.getString(_cursorIndexOfVehicleID);
        }
        _item.setVehicle_ID(_tmpVehicle_ID);
        final String _tmpHourReading;
        if (_cursor.isNull(_cursorIndexOfHourReading)) {
          _tmpHourReading = null;
        } else {
          _tmpHourReading = _cursor.getString(_cursorIndexOfHourReading);
        }
        _item.setHourReading(_tmpHourReading);
        final String _tmpMileageReading;
        if (_cursor.isNull(_cursorIndexOfMileageReading)) {
          _tmpMileageReading = null;
        } else {
          _tmpMileageReading = _cursor.getString(_cursorIndexOfMileageReading);
        }
        _item.setMileageReading(_tmpMileageReading);
        final String _tmpUserDate;
        if (_cursor.isNull(_cursorIndexOfUserDate)) {
          _tmpUserDate = null;
        } else {
          _tmpUserDate = _cursor.getString(_cursorIndexOfUserDate);
        }
        _item.setUserDate(_tmpUserDate);
        final String _tmpVehicleStatus;
        if (_cursor.isNull(_cursorIndexOfVehicleStatus)) {
          _tmpVehicleStatus = null;
        } else {
          _tmpVehicleStatus = _cursor.getString(_cursorIndexOfVehicleStatus);
        }
        _item.setVehicleStatus(_tmpVehicleStatus);
        final String _tmpVehicleName;
        if (_cursor.isNull(_cursorIndexOfVehicleName)) {
          _tmpVehicleName = null;
        } else {
          _tmpVehicleName = _cursor.getString(_cursorIndexOfVehicleName);
        }
        _item.setVehicleName(_tmpVehicleName);
        final String _tmpNotes;
        if (_cursor.isNull(_cursorIndexOfNotes)) {
          _tmpNotes = null;
        } else {
          _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        }
        _item.setNotes(_tmpNotes);
        final int _tmpOpCareStds;
        _tmpOpCareStds = _cursor.getInt(_cursorIndexOfOpCareStds);
        _item.setOpCareStds(_tmpOpCareStds);
        final String _tmpFuelAmount;
        if (_cursor.isNull(_cursorIndexOfFuelAmount)) {
          _tmpFuelAmount = null;
        } else {
          _tmpFuelAmount = _cursor.getString(_cursorIndexOfFuelAmount);
        }
        _item.setFuelAmount(_tmpFuelAmount);
        final int _tmpSeverityLevel;
        _tmpSeverityLevel = _cursor.getInt(_cursorIndexOfSeverityLevel);
        _item.setSeverityLevel(_tmpSeverityLevel);
        final String _tmpSignature;
        if (_cursor.isNull(_cursorIndexOfSignature)) {
          _tmpSignature = null;
        } else {
          _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
        }
        _item.setSignature(_tmpSignature);
        // Unlike the other string columns, images has no isNull check; whatever getString returns
        // goes straight to Converters.imagesFromDB.
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfImages);
        _item.setImages(Converters.imagesFromDB(_tmp));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even when a lookup or conversion throws.
      _cursor.close();
      _statement.release();
    }
  }
}
