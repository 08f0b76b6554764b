/*
 * Application class that builds one Room database when the process starts and keeps itself in a
 * static field, so activities reach that database through getInstance; it also turns on Stetho.
 */
package net.syrabex.shop;

import android.arch.persistence.room.Room;
import android.support.multidex.MultiDexApplication;

import com.facebook.stetho.Stetho;

import net.syrabex.shop.database.AutoShopkeeperDatabase;

public class AutoShopkeeper extends MultiDexApplication {

    private AutoShopkeeperDatabase db;
    private static AutoShopkeeper instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line runs.
        instance = this;
        // When the schema version changes and no migration is given, Room drops and recreates the
        // tables, so stored rows are lost.
        db = Room.databaseBuilder(getApplicationContext(), AutoShopkeeperDatabase.class, "AutoShopkeeperDatabase")
                .fallbackToDestructiveMigration()
                .build();
        Stetho.initializeWithDefaults(this);
    }

    public static AutoShopkeeper getInstance() {
        return instance;
    }

    public AutoShopkeeperDatabase getAutoShopkeeperDatabase() {
        return db;
    }
}
