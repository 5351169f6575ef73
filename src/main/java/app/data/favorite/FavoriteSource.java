/*
 * Holds one favorite source (a type plus province and city ids and names) and maps it to and from
 * a tb_favorite_source row. fromCursor feeds DriverDbHelper's queries, and toContentValues feeds
 * its inserts.
 */
package app.data.favorite;

import android.content.ContentValues;
import android.database.Cursor;

public class FavoriteSource {

    /**
     * Filled from the table's autoincrement key by fromCursor only; it is never sent back on
     * insert.
     */
    private int id;
    private String type;
    private String sourceProvinceId;
    private String sourceCityId;
    private String sourceProvinceName;
    private String sourceCityName;

    /**
     * Reads the cursor's current row without moving it. All six names in sourceColumns must be
     * present, or getColumnIndex returns -1 and the read fails.
     */
    public static FavoriteSource fromCursor(Cursor cursor) {
        FavoriteSource object = new FavoriteSource();

        object.setId(cursor.getInt(cursor.getColumnIndex("id")));
        object.setType(cursor.getString(cursor.getColumnIndex("type")));
        object.setSourceProvinceId(cursor.getString(cursor.getColumnIndex("sourcePId")));
        object.setSourceProvinceName(cursor.getString(cursor.getColumnIndex("sourcePName")));
        object.setSourceCityId(cursor.getString(cursor.getColumnIndex("sourceCId")));
        object.setSourceCityName(cursor.getString(cursor.getColumnIndex("sourceCName")));

        return object;
    }

    /**
     * Leaving out id lets each insert take the next autoincrement key, so storing the same source
     * twice creates two rows.
     */
    public ContentValues toContentValues() {

        ContentValues itemContentValues = new ContentValues();
        itemContentValues.put("type", type);
        itemContentValues.put("sourcePId", sourceProvinceId);
        itemContentValues.put("sourcePName", sourceProvinceName);
        itemContentValues.put("sourceCId", sourceCityId);
        itemContentValues.put("sourceCName", sourceCityName);

        return itemContentValues;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSourceCityId(String sourceCityId) {
        this.sourceCityId = sourceCityId;
    }

    public String getSourceCityId() {
        return sourceCityId;
    }

    public void setSourceCityName(String sourceCityName) {
        this.sourceCityName = sourceCityName;
    }

    public String getSourceCityName() {
        return sourceCityName;
    }

    public void setSourceProvinceId(String sourceProvinceId) {
        this.sourceProvinceId = sourceProvinceId;
    }

    public String getSourceProvinceId() {
        return sourceProvinceId;
    }

    public void setSourceProvinceName(String sourceProvinceName) {
        this.sourceProvinceName = sourceProvinceName;
    }

    public String getSourceProvinceName() {
        return sourceProvinceName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /**
     * Returns only the city id, so a logged list of sources shows city ids such as "[12, 34]". A
     * source without a city id prints as "null" inside that list.
     */
    @Override
    public String toString() {
        return sourceCityId;
    }
}
