/*
 * Holds a vehicle image's id and stored name; getImageName returns the value given to setImage, or
 * null before it.
 */
package app.driver.models;

/**
 * A photo of the driver's vehicle or documents, stored under its name on the server.
 */
public class VehicleImage {

    private String id;
    private String image;

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImageName() {
        return image;
    }
}
