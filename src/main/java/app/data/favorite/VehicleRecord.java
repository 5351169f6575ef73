/*
 * Maps one row of a vehicle table to a plain object and back. fromCursor reads five columns by
 * name into the fields, and toValues puts the same five names into ContentValues. All fields
 * except rowId are Strings, including the two id columns, so ids pass through as text.
 */
package app.data.favorite;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

public class VehicleRecord {

    private int rowId ;
    private String vehicle;
    private String vehicleId;
    private String vehicleType;
    private String vehicleTypeId;

    /**
     * The cursor must be positioned on a row that contains every column named here. A missing
     * column gives index -1, and getInt or getString then throws.
     */
    public static VehicleRecord fromCursor(Cursor cursor){

        VehicleRecord vehicleRecord = new VehicleRecord();

        vehicleRecord.setRowId(cursor.getInt(cursor.getColumnIndex("rowId")));
        vehicleRecord.setVehicle(cursor.getString(cursor.getColumnIndex("vehicle")));
        vehicleRecord.setVehicleId(cursor.getString(cursor.getColumnIndex("vehicleId")));
        vehicleRecord.setVehicleType(cursor.getString(cursor.getColumnIndex("vehicleType")));
        vehicleRecord.setVehicleTypeId(cursor.getString(cursor.getColumnIndex("vehicleTypeId")));

        return vehicleRecord;
    }

    /**
     * rowId is always included, so an insert writes whatever id this object holds, which is 0 if
     * it was never set.
     */
    public ContentValues toValues() {

        ContentValues values = new ContentValues();

        values.put("rowId",rowId);
        values.put("vehicle",vehicle);
        values.put("vehicleId",vehicleId);
        values.put("vehicleType",vehicleType);
        values.put("vehicleTypeId",vehicleTypeId);

        return values;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }

    public String getVehicle() {
        return vehicle;
    }

    public int getRowId() {
        return rowId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getVehicleTypeId() {
        return vehicleTypeId;
    }

    public void setVehicleTypeId(String vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }

    @Override
    public String toString() {

        // Writes the returned text to the log under the tag DriverDbHelper as a side effect of
        // every toString call.
        Log.i("DriverDbHelper",rowId + "\n" +
                vehicle + "\n" +
                vehicleId + "\n" +
                vehicleType + "\n" +
                vehicleTypeId);

        return rowId + "\n" +
                vehicle + "\n" +
                vehicleId + "\n" +
                vehicleType + "\n" +
                vehicleTypeId;
    }
}
