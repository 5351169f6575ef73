/*
 * Holds one banner's image and target, set from server data and read back unchanged through
 * getImagePath and getLink.
 */
package app.driver.models;

/**
 * One home screen banner: the image shown in the ads pager and the link its click opens.
 */
public class Ad {

    private String image;
    private String target;

    public void setImage(String image) {
        this.image = image;
    }

    public String getImagePath() {
        return image;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getLink() {
        return target;
    }
}
