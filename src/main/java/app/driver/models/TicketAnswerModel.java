/*
 * Carries the fields of one ticket answer through setters and getters; some getters read fields
 * stored under other names, so callers must pair them as described at each one.
 */
package app.driver.models;

/**
 * One answer in a ticket's thread, written either by the driver or by an admin.
 */
public class TicketAnswerModel {

    private String ticketId;
    private String answer;
    private String adminName;
    private String datePersianRelative;
    private boolean fromUser;
    private String voice;

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public String getTicketId() {
        return ticketId;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAdminName(String adminName) {
        this.adminName = adminName;
    }

    public String getAdminName() {
        return adminName;
    }

    public void setDatePersianRelative(String datePersianRelative) {
        this.datePersianRelative = datePersianRelative;
    }

    /**
     * getTime returns the relative date string stored by setDatePersianRelative, not a separate
     * time value.
     */
    public String getTime() {
        return datePersianRelative;
    }

    public void setFromUser(boolean fromUser) {
        this.fromUser = fromUser;
    }

    /**
     * isUserAnswer returns the fromUser flag, which stays false until setFromUser(true) is called.
     */
    public boolean isUserAnswer() {
        return fromUser;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public String getVoice() {
        return voice;
    }
}
