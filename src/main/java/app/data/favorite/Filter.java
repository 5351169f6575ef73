/*
 * Models one saved search filter row of tb_filter: ids and display names for the source and
 * destination province and city, the vehicle, the vehicle type and the load status, plus a
 * saveFilter flag and the rowId key. fromCursor builds it from a query row, and toContentValues
 * turns it back into values keyed by the short column names such as sProvinceId and dCityName.
 * Unlike the favorite models, the key travels both ways, so a Filter read from the table carries
 * the rowId that updateFilter needs. toString both logs and returns the field list.
 */
package app.data.favorite;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

public class Filter {

    /**
     * Defaults to 0 on a new Filter, and toContentValues sends it as the primary key. A later
     * insert with a key already present is rejected, and insertFilter logs the failure.
     */
    private int rowId;
    /**
     * Stored in an INTEGER column. DriverDbHelper.setSaveFilter writes it as Integer.parseInt of
     * its text argument.
     */
    private int saveFilter;
    /**
     * Each id field pairs with a name field below. The column names shorten source to s and
     * destination to d; for example, sourceCityId is stored in sCityId.
     */
    private String sourceProvinceId;
    private String sourceCityId;
    private String destinationProvinceId;
    private String destinationCityId;
    private String vehicleId;
    private String vehicleTypeId;
    /**
     * Held as text like every other id; only rowId and saveFilter are ints.
     */
    private String loadStatus;
    private String sourceProvinceName;
    private String sourceCityName;
    private String destinationProvinceName;
    private String destinationCityName;
    private String vehicleName;
    private String vehicleTypeName;
    private String loadStatusName;

    /**
     * Reads the current row by column name, so the cursor must carry all sixteen filterColumns. A
     * missing column gives index -1 and the read fails; NULL text columns become null fields.
     */
    public static Filter fromCursor(Cursor cursor) {
        Filter object = new Filter();

        object.setRowId(cursor.getInt(cursor.getColumnIndex("rowId")));
        object.setSaveFilter(cursor.getInt(cursor.getColumnIndex("saveFilter")));
        object.setSourceProvinceId(cursor.getString(cursor.getColumnIndex("sProvinceId")));
        object.setSourceCityId(cursor.getString(cursor.getColumnIndex("sCityId")));
        object.setDestinationProvinceId(cursor.getString(cursor.getColumnIndex("dProvinceId")));
        object.setDestinationCityId(cursor.getString(cursor.getColumnIndex("dCityId")));
        object.setVehicleId(cursor.getString(cursor.getColumnIndex("vehicleId")));
        object.setVehicleTypeId(cursor.getString(cursor.getColumnIndex("vehicleTypeId")));
        object.setLoadStatus(cursor.getString(cursor.getColumnIndex("loadStatus")));
        object.setSourceProvinceName(cursor.getString(cursor.getColumnIndex("sProvinceName")));
        object.setSourceCityName(cursor.getString(cursor.getColumnIndex("sCityName")));
        object.setDestinationProvinceName(cursor.getString(cursor.getColumnIndex("dProvinceName")));
        object.setDestinationCityName(cursor.getString(cursor.getColumnIndex("dCityName")));
        object.setVehicleName(cursor.getString(cursor.getColumnIndex("vehicleName")));
        object.setVehicleTypeName(cursor.getString(cursor.getColumnIndex("vehicleTypeName")));
        object.setLoadStatusName(cursor.getString(cursor.getColumnIndex("loadStatusName")));

        return object;
    }

    /**
     * Puts every field including rowId. insertFilter therefore stores the object's own key, and
     * updateFilter with these values rewrites rowId to the number the object holds.
     */
    public ContentValues toContentValues() {

        ContentValues itemContentValues = new ContentValues();
        itemContentValues.put("rowId", rowId);
        itemContentValues.put("saveFilter", saveFilter);
        itemContentValues.put("sProvinceId", sourceProvinceId);
        itemContentValues.put("sCityId", sourceCityId);
        itemContentValues.put("dProvinceId", destinationProvinceId);
        itemContentValues.put("dCityId", destinationCityId);
        itemContentValues.put("vehicleId", vehicleId);
        itemContentValues.put("vehicleTypeId", vehicleTypeId);
        itemContentValues.put("loadStatus", loadStatus);
        itemContentValues.put("sProvinceName", sourceProvinceName);
        itemContentValues.put("sCityName", sourceCityName);
        itemContentValues.put("dProvinceName", destinationProvinceName);
        itemContentValues.put("dCityName", destinationCityName);
        itemContentValues.put("vehicleName", vehicleName);
        itemContentValues.put("vehicleTypeName", vehicleTypeName);
        itemContentValues.put("loadStatusName", loadStatusName);

        return itemContentValues;
    }

    // get and set values

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public void setLoadStatus(String loadStatus) {
        this.loadStatus = loadStatus;
    }

    public String getLoadStatus() {
        return loadStatus;
    }

    public void setSaveFilter(int saveFilter) {
        this.saveFilter = saveFilter;
    }

    public void setLoadStatusName(String loadStatusName) {
        this.loadStatusName = loadStatusName;
    }

    public String getLoadStatusName() {
        return loadStatusName;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    /**
     * Pass this to DriverDbHelper.updateFilter to change the stored row. For a Filter not read
     * from the table it is 0 unless setRowId was called.
     */
    public int getRowId() {
        return rowId;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    /**
     * Returns the int as stored, so callers compare it with 1 or 0 rather than with the text form
     * setSaveFilter in the helper accepts.
     */
    public int getSaveFilter() {
        return saveFilter;
    }

    public void setVehicleTypeId(String vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleTypeName(String vehicleTypeName) {
        this.vehicleTypeName = vehicleTypeName;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public void setDestinationCityId(String destinationCityId) {
        this.destinationCityId = destinationCityId;
    }

    public String getVehicleTypeId() {
        return vehicleTypeId;
    }

    public void setDestinationCityName(String destinationCityName) {
        this.destinationCityName = destinationCityName;
    }

    public String getVehicleTypeName() {
        return vehicleTypeName;
    }

    public void setDestinationProvinceId(String destinationProvinceId) {
        this.destinationProvinceId = destinationProvinceId;
    }

    public String getDestinationCityId() {
        return destinationCityId;
    }

    public void setDestinationProvinceName(String destinationProvinceName) {
        this.destinationProvinceName = destinationProvinceName;
    }

    public String getDestinationCityName() {
        return destinationCityName;
    }

    public void setSourceCityId(String sourceCityId) {
        this.sourceCityId = sourceCityId;
    }

    public String getDestinationProvinceId() {
        return destinationProvinceId;
    }

    public void setSourceCityName(String sourceCityName) {
        this.sourceCityName = sourceCityName;
    }

    public String getDestinationProvinceName() {
        return destinationProvinceName;
    }

    public void setSourceProvinceId(String sourceProvinceId) {
        this.sourceProvinceId = sourceProvinceId;
    }

    public String getSourceCityId() {
        return sourceCityId;
    }

    public void setSourceProvinceName(String sourceProvinceName) {
        this.sourceProvinceName = sourceProvinceName;
    }

    public String getSourceCityName() {
        return sourceCityName;
    }

    public String getSourceProvinceId() {
        return sourceProvinceId;
    }

    public String getSourceProvinceName() {
        return sourceProvinceName;
    }

    /**
     * Besides returning the values, each call writes an info log line. When insertFilter fails and
     * builds its message from this, the values are logged twice.
     */
    @Override
    public String toString() {
        Log.i("DriverDbHelper", rowId + ", " + saveFilter + ", " + sourceProvinceId + ", "
                + sourceCityId + ", " + destinationProvinceId + ", " + destinationCityId + ", "
                + vehicleId + ", " + vehicleTypeId + ", " + loadStatus + sourceProvinceName + ", "
                + sourceCityName + ", " + destinationProvinceName + ", " + destinationCityName +
                ", " + vehicleName + ", " + vehicleTypeName + ", " + loadStatusName);

        // Follows the field declaration order: rowId, saveFilter, the four place ids, the vehicle
        // ids, loadStatus, then the names, joined by ", ". A null field appears as "null", for
        // example "0, 1, 10, null, ...".
        return rowId + ", " + saveFilter + ", " + sourceProvinceId + ", "
                + sourceCityId + ", " + destinationProvinceId + ", " + destinationCityId + ", "
                + vehicleId + ", " + vehicleTypeId + ", " + loadStatus + ", " + sourceProvinceName + ", "
                + sourceCityName + ", " + destinationProvinceName + ", " + destinationCityName +
                ", " + vehicleName + ", " + vehicleTypeName + ", " + loadStatusName;
    }
}
