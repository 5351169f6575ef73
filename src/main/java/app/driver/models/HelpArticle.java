/*
 * Holds a notification's id, title, text and link, each set from outside and read back unchanged.
 */
package app.driver.models;

/**
 * A server notification for the driver: a title, its text and an optional link. It is shown as a
 * system notification or as a reminder.
 */
public class HelpArticle {

    private String id;
    private String title;
    private String content;
    private String link;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * getMessage and getBody both return content, so either can be used and the two never differ.
     */
    public String getMessage() {
        return content;
    }

    public String getBody() {
        return content;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /**
     * Returns link, which is null when none was set.
     */
    public String getUrl() {
        return link;
    }
}
