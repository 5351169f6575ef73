/*
 * Maps one row of a request-filter table to a plain object and back, through column names used
 * both when reading a Cursor and when building ContentValues. fromCursor fills every field through
 * the setters, and toValues writes the same eight columns, so a record read and written back keeps
 * the same column set. Seven fields are int flags or ids, and distance is kept as a String.
 */
package app.data.favorite;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

public class RequestFilter {

    private int rowId;
    private int announcement;
    private int receiveAll;
    private int myVehicle;
    private int aroundHere;
    private int mySource;
    private int myDestination;
    /**
     * Stored as text, so the value comes back from the cursor exactly as written, with no number
     * parsing at either end.
     */
    private String distance;


    /**
     * The cursor must already be on a row. If a column is missing, getColumnIndex returns -1 and
     * the get call throws, so the query has to select all eight names used here.
     */
    public static RequestFilter fromCursor(Cursor cursor){
        RequestFilter requestFilter = new RequestFilter();
        requestFilter.setRowId(cursor.getInt(cursor.getColumnIndex("rowId")));
        requestFilter.setAnnouncement(cursor.getInt(cursor.getColumnIndex("announcement")));
        requestFilter.setReceiveAll(cursor.getInt(cursor.getColumnIndex("receiveAll")));
        requestFilter.setMyVehicle(cursor.getInt(cursor.getColumnIndex("myVehicle")));
        requestFilter.setAroundHere(cursor.getInt(cursor.getColumnIndex("aroundHere")));
        requestFilter.setMySource(cursor.getInt(cursor.getColumnIndex("mySource")));
        requestFilter.setMyDestination(cursor.getInt(cursor.getColumnIndex("myDestination")));
        requestFilter.setDistance(cursor.getString(cursor.getColumnIndex("distance")));
        return requestFilter;
    }


    /**
     * Includes rowId. An insert with these values therefore writes the id explicitly instead of
     * letting the table assign one. A field that was never set goes in as 0, or as null for
     * distance.
     */
    public ContentValues toValues() {

        ContentValues values = new ContentValues();
        values.put("rowId",rowId);
        values.put("announcement",announcement);
        values.put("receiveAll",receiveAll);
        values.put("myVehicle",myVehicle);
        values.put("aroundHere",aroundHere);
        values.put("mySource",mySource);
        values.put("myDestination",myDestination);
        values.put("distance", distance);
        return values;
    }

    public void setAnnouncement(int announcement) {
        this.announcement = announcement;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDistance() {
        return distance;
    }

    public void setAroundHere(int aroundHere) {
        this.aroundHere = aroundHere;
    }

    public int getAnnouncement() {
        return announcement;
    }

    public void setMyDestination(int myDestination) {
        this.myDestination = myDestination;
    }

    public int getAroundHere() {
        return aroundHere;
    }

    public void setMySource(int mySource) {
        this.mySource = mySource;
    }

    public int getMyDestination() {
        return myDestination;
    }

    public void setMyVehicle(int myVehicle) {
        this.myVehicle = myVehicle;
    }

    public int getMySource() {
        return mySource;
    }

    public void setReceiveAll(int receiveAll) {
        this.receiveAll = receiveAll;
    }

    public int getMyVehicle() {
        return myVehicle;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public int getReceiveAll() {
        return receiveAll;
    }

    public int getRowId() {
        return rowId;
    }

    @Override
    public String toString() {
        // Logs the same newline-separated text under the tag DriverDbHelper before returning it.
        // Any string conversion of this object, including string concatenation, therefore also
        // writes a log line.
        Log.i("DriverDbHelper",rowId + "\n" +
                announcement + "\n" +
                receiveAll + "\n" +
                myVehicle + "\n" +
                aroundHere + "\n" +
                mySource + "\n" +
                myDestination + "\n" +
                distance);

        return rowId + "\n" +
                announcement + "\n" +
                receiveAll + "\n" +
                myVehicle + "\n" +
                aroundHere + "\n" +
                mySource + "\n" +
                myDestination + "\n" +
                distance;
    }
}
