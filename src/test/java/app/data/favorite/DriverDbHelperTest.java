/*
 * Robolectric tests of DriverDbHelper's local tables, built on the test application context. They
 * cover the cached driver row and its token, the load announcement filter, favourite sources and
 * destinations, and the vehicle row. Each test inserts through the helper, then reads back with a
 * null selection to get every row. It then checks that an update by row id, or a delete by key,
 * changes what the next query returns.
 */
package app.data.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DriverDbHelperTest {

    /**
     * A new helper per test instance; the first test asserts that no driver rows exist before it
     * inserts.
     */
    private final DriverDbHelper db = new DriverDbHelper(RuntimeEnvironment.getApplication());

    @Test
    public void driverCachedAtLoginIsFoundWithItsToken() {
        assertTrue(db.queryDrivers(null, null).isEmpty());
        // buildDriverList turns the server id, mobile and token into entries and every one is
        // inserted, yet exactly one driver row must result.
        for (CachedEntry entry : db.buildDriverList("42", "09120000000", "tok-1", null)) {
            db.insertDriver(entry);
        }
        assertEquals(1, db.queryDrivers(null, null).size());
        assertEquals("tok-1", db.queryDriverToken(null, null));
        assertEquals("42", db.queryDriverServerUserId(null, null));
        assertEquals("09120000000", db.queryDriverMobile(null, null));

        db.deleteAllDrivers();
        // After deleteAllDrivers the token query gives an empty string, not null, when no driver
        // row exists.
        assertEquals("", db.queryDriverToken(null, null));
    }

    @Test
    public void announcementFilterIsStoredAndUpdated() {
        RequestFilter filter = new RequestFilter();
        filter.setAnnouncement(1);
        filter.setReceiveAll(1);
        filter.setMyVehicle(0);
        filter.setAroundHere(0);
        filter.setMySource(0);
        filter.setMyDestination(0);
        // Distance is stored as text, so a value in non-Latin digits must come back character for
        // character.
        filter.setDistance("۱۰");
        db.insertLoadAnnouncement(filter);

        RequestFilter stored = db.queryLoadAnnouncements(null, null).get(0);
        assertEquals(1, stored.getAnnouncement());
        assertEquals(1, stored.getReceiveAll());
        assertEquals("۱۰", stored.getDistance());

        // The keys are column names; only the columns put here change, and the other filter fields
        // keep their stored values.
        ContentValues cv = new ContentValues();
        cv.put("aroundHere", 1);
        cv.put("distance", "50");
        // The row id comes from the stored object, so the update targets the row just inserted.
        db.updateLoadAnnouncement(stored.getRowId(), cv);
        stored = db.queryLoadAnnouncements(null, null).get(0);
        assertEquals(1, stored.getAroundHere());
        assertEquals("50", stored.getDistance());
    }

    @Test
    public void favouritePlacesAreAddedListedAndDeleted() {
        FavoriteSource source = new FavoriteSource();
        source.setType("city");
        source.setSourceProvinceId("1");
        source.setSourceProvinceName("تهران");
        source.setSourceCityId("11");
        source.setSourceCityName("ری");
        db.insertFavoriteSource(source);
        FavoriteDestination destination = new FavoriteDestination();
        destination.setType("province");
        destination.setDestinationProvinceId("2");
        destination.setDestinationProvinceName("فارس");
        destination.setDestinationCityId("0");
        db.insertFavoriteDestination(destination);

        List<FavoriteSource> sources = db.queryFavoriteSources(null, null);
        assertEquals(1, sources.size());
        assertEquals("ری", sources.get(0).getSourceCityName());
        List<FavoriteDestination> destinations =
                db.queryFavoriteDestinations("destinationPId =?", new String[]{"2"});
        assertEquals("فارس", destinations.get(0).getDestinationProvinceName());

        // Deletes are keyed by province and city id, matching the inserted pairs "1"/"11" and
        // "2"/"0".
        db.deleteFavoriteSource("1", "11");
        db.deleteFavoriteDestination("2", "0");
        assertTrue(db.queryFavoriteSources(null, null).isEmpty());
        assertTrue(db.queryFavoriteDestinations(null, null).isEmpty());
    }

    @Test
    public void vehicleRowIsStoredAndUpdated() {
        VehicleRecord vehicle = new VehicleRecord();
        vehicle.setVehicle("کامیون");
        vehicle.setVehicleId("3");
        vehicle.setVehicleType("یخچالی");
        vehicle.setVehicleTypeId("7");
        db.insertVehicle(vehicle);

        VehicleRecord stored = db.queryVehicles(null, null).get(0);
        assertEquals("3", stored.getVehicleId());
        ContentValues cv = new ContentValues();
        cv.put("vehicleTypeId", "8");
        // Updating vehicleTypeId from "7" to "8" must show in the next query of the same row.
        db.updateVehicle(stored.getRowId(), cv);
        assertEquals("8", db.queryVehicles(null, null).get(0).getVehicleTypeId());
    }
}
