/*
 * Room database with the AutoShopkeeperData table as its only entity. Converters lets the entity's
 * image list be stored as text, and autoShopkeeperDao is the one way to reach the table.
 */
package net.syrabex.shop.database;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.TypeConverters;

import net.syrabex.shop.models.AutoShopkeeperData;
import net.syrabex.shop.models.Converters;

/**
 * Raise version whenever the entity's columns change, because Room checks it against the schema
 * already on the device.
 */
@Database(entities = AutoShopkeeperData.class, version = 13)
@TypeConverters(Converters.class)
public abstract class AutoShopkeeperDatabase extends RoomDatabase{

    public abstract AutoShopkeeperDao autoShopkeeperDao();
}
