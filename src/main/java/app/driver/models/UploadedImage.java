/*
 * Links an uploaded image's stored name to its load id; setImage stores the name that getName
 * returns.
 */
package app.driver.models;

/**
 * An image uploaded with a load. The image is stored under its name on the server.
 */
public class UploadedImage {

    private String id;
    private String image;
    private String loadId;

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return image;
    }

    public void setLoadId(String loadId) {
        this.loadId = loadId;
    }

    /**
     * getLoadId returns the id given to setLoadId, or null before that call.
     */
    public String getLoadId() {
        return loadId;
    }
}
