/*
 * Room type converters that turn ArrayList values into JSON text and back, creating a new Gson on
 * each call. One pair handles lists of TableRow and the other lists of String.
 */
package net.syrabex.shop.models;

import android.arch.persistence.room.TypeConverter;
import android.widget.TableRow;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

// Type converters to let Room reference complex data types.
public class Converters {
    @TypeConverter
    public static ArrayList<TableRow> fromString(String value) {
        // The anonymous TypeToken subclass keeps the full generic list type, so Gson knows which
        // element type to build.
        Type listType = new TypeToken<ArrayList<TableRow>>() {
        }.getType();
        return new Gson().fromJson(value, listType);
    }

    @TypeConverter
    public static String fromArrayList(ArrayList<TableRow> list) {
        return new Gson().toJson(list);
    }

    @TypeConverter
    public static ArrayList<String> imagesFromDB(String value) {
        Type listType = new TypeToken<ArrayList<String>>() {
        }.getType();
        // Gson returns null for null input, and toJson of a null list gives the text null.
        return new Gson().fromJson(value, listType);
    }

    @TypeConverter
    public static String fromImageList(ArrayList<String> list) {
        return new Gson().toJson(list);
    }
}
