/*
 * Converts one locally stored driver row between its SQLite forms. fromCursor builds an entry from
 * a query result, and toContentValues gives the values for an insert or update. The setters fill
 * the fields in between.
 */
package app.data.favorite;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * One row of tb_driver: the logged-in driver kept on the device, with the token the socket
 * connection sends.
 */
public class CachedEntry {

    /**
     * The row key, filled only by fromCursor. With no setter, an entry built in code keeps 0.
     */
    private int userId;
    private String serverUserId;
    private String mobile;
    private String email;
    private String token;

    /**
     * Reads the current row only and does not move the cursor. All five driver columns must be in
     * the projection, or the read throws.
     */
    public static CachedEntry fromCursor(Cursor cursor) {
        CachedEntry object = new CachedEntry();

        // Assigned to the field directly because userId has no setter.
        object.userId = cursor.getInt(cursor.getColumnIndex("userId"));
        object.setServerUserId(cursor.getString(cursor.getColumnIndex("serverUserId")));
        object.setMobile(cursor.getString(cursor.getColumnIndex("mobile")));
        object.setEmail(cursor.getString(cursor.getColumnIndex("email")));
        object.setToken(cursor.getString(cursor.getColumnIndex("token")));

        return object;
    }

    /**
     * userId is left out, so AUTOINCREMENT assigns it on insert. Null fields become NULL.
     */
    public ContentValues toContentValues() {

        // Each key must match the column name that fromCursor reads, or the value is lost on a
        // round trip through the table.
        ContentValues itemContentValues = new ContentValues();
        itemContentValues.put("serverUserId", serverUserId);
        itemContentValues.put("mobile", mobile);
        itemContentValues.put("email", email);
        itemContentValues.put("token", token);

        return itemContentValues;
    }

    public void setServerUserId(String serverUserId) {
        this.serverUserId = serverUserId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Leaves the token out, so logged rows do not show it.
     */
    @Override
    public String toString() {
        // Null fields print as "null". For example, userId 3, serverUserId "42" and no mobile or
        // email give "3\n42\nnull\nnull".
        return userId + "\n" + serverUserId + "\n" + mobile + "\n" + email;
    }
}
