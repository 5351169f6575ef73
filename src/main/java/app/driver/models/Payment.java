/*
 * Carries one withdrawal record as received, with a setter and a getter for each field and no
 * logic. Amount and insertedOn stay text, so any arithmetic or date handling on them is left to
 * the caller.
 */
package app.driver.models;

/**
 * One withdrawal from the driver's wallet. status is the numeric state and statusPersian its
 * label; track is the bank's tracking code.
 */
public class Payment {

    /**
     * Stays 0 when setStatus is never called, so a caller cannot tell an unset status from a real
     * 0.
     */
    private int status;
    private String statusPersian;
    private String amount;
    private String insertedOn;
    private String typePersian;
    private String detail;
    private String track;

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatusPersian(String statusPersian) {
        this.statusPersian = statusPersian;
    }

    public String getStatusPersian() {
        return statusPersian;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    public void setInsertedOn(String insertedOn) {
        this.insertedOn = insertedOn;
    }

    public String getInsertedOn() {
        return insertedOn;
    }

    public void setTypePersian(String typePersian) {
        this.typePersian = typePersian;
    }

    public String getTypePersian() {
        return typePersian;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getDetail() {
        return detail;
    }

    public void setTrack(String track) {
        this.track = track;
    }

    public String getTrack() {
        return track;
    }
}
