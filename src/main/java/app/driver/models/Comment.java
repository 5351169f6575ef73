/*
 * Holds a rating comment's id, text and selection flag, each set from outside.
 */
package app.driver.models;

/**
 * A ready-made rating comment the driver can pick. checked follows the comment's selection in the
 * rating list.
 */
public class Comment {

    private String id;
    private String comment;
    /**
     * Starts false, so a new comment begins unselected.
     */
    private boolean checked;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getComment() {
        return comment;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
