/*
 * Room access to AutoShopkeeperData records: read all rows, insert one and get its row id back, or
 * update one matched by its key.
 */
package net.syrabex.shop.database;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import java.util.List;

import net.syrabex.shop.models.AutoShopkeeperData;

@Dao
public interface AutoShopkeeperDao {

    @Query("SELECT * from AutoShopkeeperData")
    List<AutoShopkeeperData> getAllAutoShopkeeperData();

    @Insert
    long insertAutoShopkeeperData(AutoShopkeeperData autoShopkeeperData);

    /**
     * An entity that matches no row leaves the table unchanged and raises no error.
     */
    @Update
    void updateAutoShopkeeperData(AutoShopkeeperData autoShopkeeperData);
}
