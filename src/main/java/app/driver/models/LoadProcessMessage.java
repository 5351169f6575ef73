/*
 * Holds a message text and a colour name, set from outside and read back unchanged.
 */
package app.driver.models;

/**
 * A status message shown on a load, with the name of its colour ("red" or "green").
 */
public class LoadProcessMessage {

    private String message;
    private String color;

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns message.
     */
    public String getText() {
        return message;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getColor() {
        return color;
    }
}
