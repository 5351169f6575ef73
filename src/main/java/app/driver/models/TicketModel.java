/*
 * Holds one support ticket's fields, filled through setters; getCreatedAt, getStatusCode and
 * getStatus read fields stored under other names, and the relative date can only be written.
 */
package app.driver.models;

/**
 * A support ticket of the driver. status is the numeric state and statusPersian its label; voice
 * is the name of an attached recording, or null.
 */
public class TicketModel {

    private String id;
    private String title;
    private String category;
    private String content;
    private String datePersian;
    private String datePersianRelative;
    private int status;
    private String statusPersian;
    /**
     * voice stays null until setVoice is called, so null means no recording is attached.
     */
    private String voice;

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

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategory() {
        return category;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setDatePersian(String datePersian) {
        this.datePersian = datePersian;
    }

    /**
     * getCreatedAt returns the absolute datePersian string, not the relative one.
     */
    public String getCreatedAt() {
        return datePersian;
    }

    public void setDatePersianRelative(String datePersianRelative) {
        this.datePersianRelative = datePersianRelative;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * getStatusCode returns the numeric status, which is 0 until setStatus is called.
     */
    public int getStatusCode() {
        return status;
    }

    public void setStatusPersian(String statusPersian) {
        this.statusPersian = statusPersian;
    }

    /**
     * getStatus returns the text label, not the number, so code that compares states should call
     * getStatusCode instead.
     */
    public String getStatus() {
        return statusPersian;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public String getVoice() {
        return voice;
    }
}
