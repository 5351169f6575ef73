/*
 * Holds one vehicle type's id, name, three image names and the sign-up flag, filled through
 * setters; only id, name, image and the flag can be read back.
 */
package app.driver.models;

/**
 * A vehicle type offered by the server. forSignUp marks the types a driver may register with.
 */
public class VehicleType {

    private String id;
    private String name;
    private String image;
    private String whiteImage;
    private String bigWhiteImage;
    /**
     * forSignUp defaults to false, so a type counts as unavailable for sign-up until
     * setForSignUp(true) is called.
     */
    private boolean forSignUp;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }

    public void setWhiteImage(String whiteImage) {
        this.whiteImage = whiteImage;
    }

    public void setBigWhiteImage(String bigWhiteImage) {
        this.bigWhiteImage = bigWhiteImage;
    }

    public void setForSignUp(boolean forSignUp) {
        this.forSignUp = forSignUp;
    }

    public boolean isForSignUp() {
        return forSignUp;
    }
}
