/*
 * Keeps the driver's local SQLite data in seven tables: the driver record, favorite sources,
 * favorite destinations, load-announcement settings, vehicles, locations and search filters. It
 * offers query, insert, update and delete methods over the driver, favorite, announcement, vehicle
 * and filter tables. Each query runs over a fixed column array and turns every row into a model
 * object through that model's fromCursor. Each insert takes its row from the model's
 * toContentValues or toValues. Each of these methods closes the database before returning, so no
 * connection is held between calls. Opening a file of an older schema version runs onUpgrade,
 * which drops every table and rebuilds them empty through onCreate.
 */
package app.data.favorite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Callers need only a Context. SQLiteOpenHelper creates the file on the first getReadableDatabase
 * or getWritableDatabase call, and runs onCreate when the file is new.
 */
public class DriverDbHelper extends SQLiteOpenHelper {

    /***** table name constants *****/

    private static final String TABLE_DRIVER = "tb_driver";
    private static final String TABLE_SOURCE = "tb_favorite_source";
    private static final String TABLE_DESTINATION = "tb_favorite_destination";
    private static final String TABLE_LOAD_ANNOUNCEMENT = "tb_load_announcement";
    private static final String TABLE_VEHICLE = "tb_vehicle";
    private static final String TABLE_LOCATION = "tb_location";
    private static final String TABLE_FILTER = "tb_filter";

    /***** column titles *****/


    private static final String [] driverColumns = {"userId", "serverUserId", "mobile", "email", "token"};

    /**
     * Each column array lists the names its model's fromCursor reads and onCreate creates. If a
     * name is dropped here, getColumnIndex returns -1 in fromCursor and the read fails. If a name
     * is not in the table, the query itself throws.
     */
    private static final String [] sourceColumns = {"id", "type", "sourcePId", "sourcePName",
            "sourceCId", "sourceCName"};

    private static final String [] destinationColumns = {"id", "type", "destinationPId", "destinationPName",
    "destinationCId", "destinationCName"};

    private static final String [] loadAnnouncementColumns = {"rowId", "announcement", "receiveAll",
    "myVehicle", "aroundHere", "mySource", "myDestination", "distance"};

    private static final String [] vehicleColumns = {"rowId", "vehicle", "vehicleId", "vehicleType",
    "vehicleTypeId"};

    private static final String [] locationColumns = {"rowId", "latitude", "longitude"};

    /**
     * Holds all sixteen filter columns, rowId and saveFilter included. Filter.fromCursor looks
     * each one up by name, so their order here does not affect reading.
     */
    private static final String [] filterColumns = {"rowId", "saveFilter", "sProvinceId", "sCityId",
    "dProvinceId", "dCityId", "vehicleId", "vehicleTypeId", "loadStatus", "sProvinceName",
    "sCityName", "dProvinceName", "dCityName", "vehicleName", "vehicleTypeName", "loadStatusName"};


    /**********************************************************************************************/


    public DriverDbHelper(Context context) {
        // Version 12 decides when onUpgrade runs. A schema change in onCreate only reaches
        // existing installs if this number is raised, and raising it wipes their stored rows.
        super(context , "db_driver", null, 12);
    }


    /**
     * Returns a list that always holds exactly one CachedEntry carrying the four given values.
     * Nothing is read or written here; storing the entry takes a separate insertDriver call.
     */
    public List<CachedEntry> buildDriverList(String serverUserId, String mobile, String token, String email) {
        CachedEntry driver;

        List<CachedEntry> driverList = new ArrayList<>();
        driver = new CachedEntry();
        driver.setServerUserId(serverUserId);
        driver.setMobile(mobile);
        driver.setToken(token);
        driver.setEmail(email);
        driverList.add(driver);

        return driverList;
    }

    /**
     * selections is the WHERE clause, and its ? placeholders are filled in order from
     * selectionArgs. Passing null for both returns every driver row. An empty table gives an empty
     * list, not null.
     */
    public List<CachedEntry> queryDrivers (String selections, String[] selectionArgs) {

        // pass selection(s) as 'where' clause of SQL Query with its args !!

        SQLiteDatabase db = getReadableDatabase();
        List<CachedEntry> result = new ArrayList<>();
        Cursor cursor = db.query(TABLE_DRIVER, driverColumns, selections, selectionArgs, null, null, null);

        // moveToFirst is false on an empty result, which skips the do-while entirely; without this
        // guard the loop would read from a cursor that is not on any row.
        if (cursor.moveToFirst()) {
            do {
                result.add(CachedEntry.fromCursor(cursor));
            } while (cursor.moveToNext());
        }
        // The cursor is closed before the database it reads from.
        cursor.close();

        // The isOpen check guards the close. Every query and write method ends this way, and the
        // next call reopens the database through the helper.
        if (db.isOpen())
            db.close();

        return result;
    }

    /**
     * Stores the "save filter" flag ("1" or "0") on the kept filter row.
     */
    public void setSaveFilter(String saveFilter) {
        ContentValues cv = new ContentValues();
        // Integer.parseInt throws NumberFormatException for null or non-numeric text, before the
        // database is opened; "1" is stored as the integer 1.
        cv.put("saveFilter", Integer.parseInt(saveFilter));
        SQLiteDatabase db = getWritableDatabase();
        // A null where clause updates every row of tb_filter, so all filter rows get the same
        // flag. On an empty table nothing is inserted and 0 is logged.
        int updatedRows = db.update(TABLE_FILTER, cv, null, null);
        Log.i("DriverDbHelper", updatedRows + " rows updated .");

        if (db.isOpen())
            db.close();
    }

    public void updateFilter(int rowId, ContentValues cv) {
        SQLiteDatabase db = getWritableDatabase();
        // The int rowId is concatenated into the clause, so rowId 5 gives "rowId=5". Only that row
        // changes; an absent id updates nothing and inserts nothing.
        int updatedRows = db.update(TABLE_FILTER, cv, ("rowId=" + rowId), null);
        Log.i("DriverDbHelper", updatedRows + " rows updated .");

        if (db.isOpen())
            db.close();
    }

    public void insertDriver(CachedEntry entry) {

        SQLiteDatabase db = getWritableDatabase();
        // insert returns -1 instead of throwing when the row cannot be written. The entry's
        // toString is built only on that branch, since the conditional evaluates one side.
        long rowId = db.insert(TABLE_DRIVER, null, entry.toContentValues());
        Log.i("DriverDbHelper", (rowId == -1) ? "data insertion failed . (item : "
                + entry.toString() + ")" : "data inserted with id : " + rowId);

        if (db.isOpen())
            db.close();
    }

    public void insertFavoriteDestination(FavoriteDestination item) {

        SQLiteDatabase db = getWritableDatabase();
        // FavoriteDestination.toContentValues leaves out id, so SQLite assigns the next
        // autoincrement value. No unique constraint exists, so the same province and city pair can
        // be stored more than once.
        long rowId = db.insert(TABLE_DESTINATION, null, item.toContentValues());
        Log.i("DriverDbHelper", (rowId == -1) ? "data insertion failed . (item : "
                + item.toString() + ")" : "data inserted with id : " + rowId);

        if (db.isOpen())
            db.close();
    }

    public void insertFavoriteSource(FavoriteSource item) {

        SQLiteDatabase db = getWritableDatabase();
        // On failure the log shows FavoriteSource.toString, which is only the source city id.
        long rowId = db.insert(TABLE_SOURCE, null, item.toContentValues());
        Log.i("DriverDbHelper", (rowId == -1) ? "data insertion failed . (item : "
                + item.toString() + ")" : "data inserted with id : " + rowId);

        if (db.isOpen())
            db.close();
    }

    public void insertFilter(Filter item) {

        SQLiteDatabase db = getWritableDatabase();
        // Filter.toContentValues includes rowId, so the row is stored under the object's own key
        // rather than a generated one. If that key is already in the table, the primary key
        // rejects the insert and insert returns -1.
        long rowId = db.insert(TABLE_FILTER, null, item.toContentValues());
        Log.i("DriverDbHelper", (rowId == -1) ? "data insertion failed . (item : "
                + item.toString() + ")" : "data inserted with id : " + rowId);

        if (db.isOpen())
            db.close();
    }

    /**
     * Adds one row to tb_load_announcement. updateLoadAnnouncement and queryLoadAnnouncements
     * later reach it by its rowId.
     */
    public void insertLoadAnnouncement(RequestFilter item) {

        SQLiteDatabase db = getWritableDatabase();
        long rowId = db.insert(TABLE_LOAD_ANNOUNCEMENT, null, item.toValues());
        Log.i("DriverDbHelper", (rowId == -1) ? "announce data insertion failed . (item : "
                + item.toString() + ")" : "announce data inserted with id : " + rowId);

        if (db.isOpen())
            db.close();
    }

    public void insertVehicle(VehicleRecord item) {

        SQLiteDatabase db = getWritableDatabase();
        long rowId = db.insert(TABLE_VEHICLE, null, item.toValues());
        Log.i("DriverDbHelper", (rowId == -1) ? "data insertion failed . (item : "
                + item.toString() + ")" : "data inserted with id : " + rowId);

        if (db.isOpen())
            db.close();
    }

    /**
     * Removes favorite destinations by their province and city ids rather than by row id.
     */
    public void deleteFavoriteDestination(String pId, String cId) {

        SQLiteDatabase db = getWritableDatabase();
        // Both ids are bound through ? placeholders and compared against the TEXT columns. Every
        // row matching the pair is removed, duplicates included; a pair with no match deletes
        // nothing.
        String where = "destinationPId =? AND destinationCId =? ";
        String [] args = {pId, cId};
        int rowsDeleted = db.delete(TABLE_DESTINATION, where, args);
        Log.i("DriverDbHelper", rowsDeleted + " rows deleted .");

        if (db.isOpen())
            db.close();
    }

    /**
     * Follows the same pattern as queryDrivers over destinationColumns. Each row becomes a
     * FavoriteDestination with its id filled in.
     */
    public List<FavoriteDestination> queryFavoriteDestinations (String selections,
                                                                  String[] selectionArgs) {

        // pass selection(s) as 'where' clause of SQL Query with its args !!

        SQLiteDatabase db = getReadableDatabase();
        List<FavoriteDestination> result = new ArrayList<>();
        Cursor cursor = db.query(TABLE_DESTINATION, destinationColumns, selections,
                selectionArgs, null, null, null);

        if (cursor.moveToFirst()) {
            do {
                result.add(FavoriteDestination.fromCursor(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();

        Log.i("source_tb", result.toString());
        if (db.isOpen())
            db.close();

        Log.i("dbHelper", String.valueOf(cursor.getCount()));
        return result;
    }

    public void updateLoadAnnouncement(int rowId, ContentValues cv) {
        SQLiteDatabase db = getWritableDatabase();
        // rowId 3 gives the clause "rowId=3". cv may hold any subset of the announcement columns;
        // the columns it leaves out keep their stored values.
        int updatedRows = db.update(TABLE_LOAD_ANNOUNCEMENT, cv, ("rowId=" + rowId), null);
        Log.i("DriverDbHelper", updatedRows + " rows updated .");

        if (db.isOpen())
            db.close();
    }

    public void deleteFavoriteSource(String pId, String cId) {

        SQLiteDatabase db = getWritableDatabase();
        // The pair is bound the same way as in deleteFavoriteDestination: every matching source
        // row goes, and none goes if the pair is absent.
        String where = "sourcePId =? AND sourceCId =? ";
        String [] args = {pId, cId};
        int rowsDeleted = db.delete(TABLE_SOURCE, where, args);
        Log.i("DriverDbHelper", rowsDeleted + " rows deleted .");

        if (db.isOpen())
            db.close();
    }

    public List<FavoriteSource> queryFavoriteSources (String selections,
                                                             String[] selectionArgs) {

        // pass selection(s) as 'where' clause of SQL Query with its args !!

        SQLiteDatabase db = getReadableDatabase();
        List<FavoriteSource> result = new ArrayList<>();
        Cursor cursor = db.query(TABLE_SOURCE, sourceColumns, selections,
                selectionArgs, null, null, null);

        if (cursor.moveToFirst()) {
            do {
                result.add(FavoriteSource.fromCursor(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();

        // The list prints each element through FavoriteSource.toString; for example, two rows with
        // city ids 12 and 34 log "[12, 34]".
        Log.i("source_tb", result.toString());
        if (db.isOpen())
            db.close();

        Log.i("dbHelper", String.valueOf(cursor.getCount()));
        return result;
    }

    /**
     * This overload is keyed by row id; the String overload below changes every vehicle row
     * instead.
     */
    public void updateVehicle(int rowId, ContentValues cv) {
        SQLiteDatabase db = getWritableDatabase();
        int updatedRows = db.update(TABLE_VEHICLE, cv, ("rowId=" + rowId), null);
        Log.i("DriverDbHelper", updatedRows + " rows updated .");

        if (db.isOpen())
            db.close();
    }

    /**
     * Writes only the vehicle id and name into the kept vehicle row; its type columns stay.
     */
    public void updateVehicle(String vehicleId, String vehicle) {
        ContentValues cv = new ContentValues();
        cv.put("vehicleId", vehicleId);
        cv.put("vehicle", vehicle);
        SQLiteDatabase db = getWritableDatabase();
        // A null where clause touches every row of tb_vehicle. On an empty table nothing is
        // created and 0 is logged.
        int updatedRows = db.update(TABLE_VEHICLE, cv, null, null);
        Log.i("DriverDbHelper", updatedRows + " rows updated .");

        if (db.isOpen())
            db.close();
    }

    /**
     * Returns each filter row as a Filter with rowId and saveFilter filled in, so a caller can
     * hand getRowId back to updateFilter.
     */
    public List<Filter> queryFilters (String selections, String[] selectionArgs) {

        // pass selection(s) as 'where' clause of SQL Query with its args !!

        SQLiteDatabase db = getReadableDatabase();
        List<Filter> result = new ArrayList<>();
        Cursor cursor = db.query(TABLE_FILTER, filterColumns, selections, selectionArgs, null, null, null);

        if (cursor.moveToFirst()) {
            do {
                result.add(Filter.fromCursor(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        if (db.isOpen())
            db.close();

        return result;
    }

    /**
     * Each row becomes a RequestFilter built by RequestFilter.fromCursor from the eight
     * announcement columns.
     */
    public List<RequestFilter> queryLoadAnnouncements (String selections, String[] selectionArgs) {

        // pass selection(s) as 'where' clause of SQL Query with its args !!

        SQLiteDatabase db = getReadableDatabase();
        List<RequestFilter> result = new ArrayList<>();
        Cursor cursor = db.query(TABLE_LOAD_ANNOUNCEMENT, loadAnnouncementColumns, selections,
                selectionArgs, null, null, null);

        if (cursor.moveToFirst()) {
            do {
                result.add(RequestFilter.fromCursor(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();

        if (db.isOpen())
            db.close();

        return result;
    }


    /**
     * Reads only the mobile column from the first matching row. With no match the result stays "",
     * and a row whose mobile is NULL yields null.
     */
    public String queryDriverMobile (String selections, String[] selectionArgs) {

        // pass selection(s) as 'where' clause of SQL Query with its args !!

        SQLiteDatabase db = getReadableDatabase();
        String result = "";
        Cursor cursor = db.query(TABLE_DRIVER, new String []{"mobile"}, selections, selectionArgs, null, null, null);

        // The projection has a single column, so getColumnIndex finds index 0. When several rows
        // match, only the first is used.
        if (cursor.moveToFirst())
            result = cursor.getString(cursor.getColumnIndex("mobile"));

        cursor.close();

        if (db.isOpen())
            db.close();

        return result;
    }

    /**
     * Uses the same first-row rule as queryDriverMobile, applied to serverUserId.
     */
    public String queryDriverServerUserId (String selections, String[] selectionArgs) {

        // pass selection(s) as 'where' clause of SQL Query with its args !!

        SQLiteDatabase db = getReadableDatabase();
        String result = "";
        Cursor cursor = db.query(TABLE_DRIVER, new String []{"serverUserId"}, selections, selectionArgs, null, null, null);

        if (cursor.moveToFirst())
            result = cursor.getString(cursor.getColumnIndex("serverUserId"));

        cursor.close();

        if (db.isOpen())
            db.close();

        return result;
    }

    /**
     * The driver's access level is the server user id; a load whose driver it is belongs to him.
     */
    public String getUserAccessLevel(String selections, String[] selectionArgs) {
        // Returns exactly what queryDriverServerUserId returns for the same selection, including
        // "" when no driver row matches.
        return queryDriverServerUserId(selections, selectionArgs);
    }

    /**
     * Returns the token of the first matching driver row, or "" when none match.
     */
    public String queryDriverToken (String selections, String[] selectionArgs) {

        // pass selection(s) as 'where' clause of SQL Query with its args !!

        SQLiteDatabase db = getReadableDatabase();
        String result = "";
        Cursor cursor = db.query(TABLE_DRIVER, new String []{"token"}, selections, selectionArgs, null, null, null);

        if (cursor.moveToFirst())
            result = cursor.getString(cursor.getColumnIndex("token"));

        cursor.close();

        if (db.isOpen())
            db.close();

        return result;
    }

    /**
     * Each vehicle row becomes a VehicleRecord built from the five vehicleColumns.
     */
    public List<VehicleRecord> queryVehicles (String selections, String[] selectionArgs) {

        // pass selection(s) as 'where' clause of SQL Query with its args !!

        SQLiteDatabase db = getReadableDatabase();
        List<VehicleRecord> result = new ArrayList<>();
        Cursor cursor = db.query(TABLE_VEHICLE, vehicleColumns, selections, selectionArgs, null, null, null);

        if (cursor.moveToFirst()) {
            do {
                result.add(VehicleRecord.fromCursor(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();

        if (db.isOpen())
            db.close();

        return result;
    }

    public void deleteAllDrivers() {

        SQLiteDatabase db = getWritableDatabase();
        // A null where clause removes every driver row. SQLite keeps the AUTOINCREMENT counter, so
        // new userIds continue past the deleted ones instead of restarting.
        int rowsDeleted = db.delete(TABLE_DRIVER, null, null);
        Log.i("DriverDbHelper", rowsDeleted + " rows deleted .");

        if (db.isOpen())
            db.close();
    }

    /**
     * Runs when the database file is first created, and again from onUpgrade after the drops. IF
     * NOT EXISTS stops a run against existing tables from failing.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLite accepts the single-quoted names as identifiers in CREATE TABLE. Each table's
        // AUTOINCREMENT key means ids handed out by insert are not reused after deletes.
        String query = "CREATE TABLE IF NOT EXISTS '" + TABLE_DRIVER + "' ( " +
                "'userId' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "'serverUserId' TEXT, " +
                "'mobile' TEXT, " +
                "'email' TEXT, " +
                "'token' TEXT )";

        db.execSQL(query);
        Log.i("DriverDbHelper", "table_driver created");

        query = "CREATE TABLE IF NOT EXISTS '" + TABLE_SOURCE + "' ( " +
                "'id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "'type' TEXT, " +
                "'sourcePId' TEXT, " +
                "'sourcePName' TEXT, " +
                "'sourceCId' TEXT, " +
                "'sourceCName' TEXT )";

        db.execSQL(query);
        Log.i("DriverDbHelper", "table_source created");

        query = "CREATE TABLE IF NOT EXISTS '" + TABLE_DESTINATION + "' ( " +
                "'id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "'type' TEXT, " +
                "'destinationPId' TEXT, " +
                "'destinationPName' TEXT, " +
                "'destinationCId' TEXT, " +
                "'destinationCName' TEXT )";

        db.execSQL(query);
        Log.i("DriverDbHelper", "table_destination created");

        // All eight announcement columns are INTEGER, so each value is stored with integer
        // affinity.
        query = "CREATE TABLE IF NOT EXISTS '" + TABLE_LOAD_ANNOUNCEMENT + "' ( " +
                "'rowId' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "'announcement' INTEGER, " +
                "'receiveAll' INTEGER, " +
                "'myVehicle' INTEGER, " +
                "'aroundHere' INTEGER, " +
                "'mySource' INTEGER, " +
                "'myDestination' INTEGER, " +
                "'distance' INTEGER )";

        db.execSQL(query);
        Log.i("DriverDbHelper", "table_load_announcement created");

        query = "CREATE TABLE IF NOT EXISTS '" + TABLE_VEHICLE + "' ( " +
                "'rowId' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "'vehicle' TEXT, " +
                "'vehicleId' TEXT, " +
                "'vehicleType' TEXT, " +
                "'vehicleTypeId' TEXT )";

        db.execSQL(query);
        Log.i("DriverDbHelper", "table_vehicle created");

        // DOUBLE maps to SQLite's REAL affinity for the latitude and longitude columns.
        query = "CREATE TABLE IF NOT EXISTS '" + TABLE_LOCATION + "' ( " +
                "'rowId' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "'latitude' DOUBLE, " +
                "'longitude' DOUBLE )";

        db.execSQL(query);
        Log.i("DriverDbHelper", "table_location created");

        // These names must match filterColumns and the keys in Filter's fromCursor and
        // toContentValues; besides rowId, saveFilter is the only INTEGER column.
        query = "CREATE TABLE IF NOT EXISTS '" + TABLE_FILTER + "' ( " +
                "'rowId' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "'saveFilter' INTEGER, " +
                "'sProvinceId' TEXT, " +
                "'sCityId' TEXT, " +
                "'dProvinceId' TEXT, " +
                "'dCityId' TEXT, " +
                "'vehicleId' TEXT, " +
                "'vehicleTypeId' TEXT, " +
                "'loadStatus' TEXT, " +
                "'sProvinceName' TEXT, " +
                "'sCityName' TEXT, " +
                "'dProvinceName' TEXT, " +
                "'dCityName' TEXT, " +
                "'vehicleName' TEXT, " +
                "'vehicleTypeName' TEXT, " +
                "'loadStatusName' TEXT )";



        db.execSQL(query);
        Log.i("DriverDbHelper", "table_filter created");
    }

    /**
     * Ignores oldVersion and newVersion, so any upgrade drops all seven tables and recreates them
     * empty. For example, an install at version 11 opened with 12 runs every DROP below and then
     * onCreate.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String query;
        query = "DROP TABLE IF EXISTS " + TABLE_DRIVER;
        db.execSQL(query);
        Log.i("DriverDbHelper", "table_driver dropped");

        query = "DROP TABLE IF EXISTS " + TABLE_SOURCE;
        db.execSQL(query);
        Log.i("DriverDbHelper", "table_source dropped");

        query = "DROP TABLE IF EXISTS " + TABLE_DESTINATION;
        db.execSQL(query);
        Log.i("DriverDbHelper", "table_destination dropped");

        query = "DROP TABLE IF EXISTS " + TABLE_LOAD_ANNOUNCEMENT;
        db.execSQL(query);
        Log.i("DriverDbHelper", "table_load_announcement dropped");

        query = "DROP TABLE IF EXISTS " + TABLE_VEHICLE;
        db.execSQL(query);
        Log.i("DriverDbHelper", "table_vehicle dropped");

        query = "DROP TABLE IF EXISTS " + TABLE_LOCATION;
        db.execSQL(query);
        Log.i("DriverDbHelper", "table_location dropped");

        query = "DROP TABLE IF EXISTS " + TABLE_FILTER;
        db.execSQL(query);
        Log.i("DriverDbHelper", "table_filter dropped");


        // Recreation must follow every drop. Calling onCreate first would find the old tables and,
        // because of IF NOT EXISTS, leave the old schema in place.
        onCreate(db);
    }


}
