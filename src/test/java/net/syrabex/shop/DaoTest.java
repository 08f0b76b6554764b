/*
 * Runs Room DAO inserts, an update and a read on one background thread. The test thread then
 * checks that both rows came back, that the edited row kept its two image paths in order along
 * with the new notes and latitude, and that the row without images reads back null.
 */
package net.syrabex.shop;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

import net.syrabex.shop.database.AutoShopkeeperDao;
import net.syrabex.shop.models.AutoShopkeeperData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class DaoTest {

    @Test
    public void insertUpdateAndReadKeepTheImageList() throws Exception {
        AutoShopkeeperDao dao = AutoShopkeeper.getInstance().getAutoShopkeeperDatabase().autoShopkeeperDao();
        AutoShopkeeperData first = new AutoShopkeeperData();
        first.setID("1");
        first.setImages(new ArrayList<>(Arrays.asList("/pictures/a.jpg", "/pictures/b.jpg")));
        AutoShopkeeperData second = new AutoShopkeeperData();
        second.setID("2");

        // The work goes through an executor because Room rejects queries on the main thread; get
        // waits for the work and rethrows any failure.
        List<AutoShopkeeperData> rows = Executors.newSingleThreadExecutor().submit(() -> {
            dao.insertAutoShopkeeperData(first);
            dao.insertAutoShopkeeperData(second);
            first.setNotes("Brakes");
            first.setLatitude(45.5f);
            dao.updateAutoShopkeeperData(first);
            return dao.getAllAutoShopkeeperData();
        }).get();

        assertEquals(2, rows.size());
        // The test does not rely on the query's row order: it picks the row with ID 1 by its ID.
        AutoShopkeeperData read = rows.get(0).getID().equals("1") ? rows.get(0) : rows.get(1);
        assertEquals(Arrays.asList("/pictures/a.jpg", "/pictures/b.jpg"), read.getImages());
        assertEquals("Brakes", read.getNotes());
        assertEquals(45.5f, read.getLatitude(), 0f);
        assertNull((rows.get(0) == read ? rows.get(1) : rows.get(0)).getImages());
    }
}
