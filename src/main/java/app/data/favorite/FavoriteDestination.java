/*
 * Holds one favorite destination (a type plus province and city ids and names) and maps it to and
 * from a tb_favorite_destination row. fromCursor reads a query row, and toContentValues builds the
 * values DriverDbHelper inserts.
 */
package app.data.favorite;

import android.content.ContentValues;
import android.database.Cursor;

public class FavoriteDestination {

    /**
     * Mirrors the table's autoincrement key. Only fromCursor sets it, and toContentValues never
     * writes it back.
     */
    private int id;
    private String type;
    private String destinationProvinceId;
    private String destinationCityId;
    private String destinationProvinceName;
    private String destinationCityName;

    /**
     * Reads the row the cursor is on without moving it. The cursor must contain all six columns,
     * as destinationColumns provides, or getColumnIndex returns -1 and the read fails; NULL text
     * comes back as null.
     */
    public static FavoriteDestination fromCursor(Cursor cursor) {
        FavoriteDestination object = new FavoriteDestination();

        object.setId(cursor.getInt(cursor.getColumnIndex("id")));
        object.setType(cursor.getString(cursor.getColumnIndex("type")));
        object.setDestinationProvinceId(cursor.getString(cursor.getColumnIndex("destinationPId")));
        object.setDestinationProvinceName(cursor.getString(cursor.getColumnIndex("destinationPName")));
        object.setDestinationCityId(cursor.getString(cursor.getColumnIndex("destinationCId")));
        object.setDestinationCityName(cursor.getString(cursor.getColumnIndex("destinationCName")));

        return object;
    }

    /**
     * id is left out, so every insert gets a fresh key, and a null field is stored as NULL.
     */
    public ContentValues toContentValues() {

        ContentValues itemContentValues = new ContentValues();
        itemContentValues.put("type", type);
        itemContentValues.put("destinationPId", destinationProvinceId);
        itemContentValues.put("destinationPName", destinationProvinceName);
        itemContentValues.put("destinationCId", destinationCityId);
        itemContentValues.put("destinationCName", destinationCityName);

        return itemContentValues;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setDestinationCityId(String destinationCityId) {
        this.destinationCityId = destinationCityId;
    }

    public String getDestinationCityId() {
        return destinationCityId;
    }

    public void setDestinationCityName(String destinationCityName) {
        this.destinationCityName = destinationCityName;
    }

    public String getDestinationCityName() {
        return destinationCityName;
    }

    public void setDestinationProvinceId(String destinationProvinceId) {
        this.destinationProvinceId = destinationProvinceId;
    }

    public String getDestinationProvinceId() {
        return destinationProvinceId;
    }

    public void setDestinationProvinceName(String destinationProvinceName) {
        this.destinationProvinceName = destinationProvinceName;
    }

    public String getDestinationProvinceName() {
        return destinationProvinceName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
