/*
 * Holds one wallet transaction row filled through setters, plus flipState, which changes as the
 * row's card turns. Several getters read fields under other names, and toString joins the shown
 * texts for searching.
 */
package app.driver.models;

/**
 * One row of the wallet's transaction list. status is 0 pending, 1 done, 2 failed; inOrOutReal
 * is the shown deposit or withdrawal label. flipState records which side of the row's card is
 * showing: 0 the front, 1 the back.
 */
public class Transaction {

    private String id;
    private boolean incoming;
    private String amount;
    private String balance;
    private String insertedOn;
    private String description;
    private int status;
    private String statusPersian;
    private String inOrOutReal;
    private String orderId;
    private String transactionId;
    /**
     * flipState starts at 0, the front side, because int fields default to zero.
     */
    private int flipState;

    public void setId(String id) {
        this.id = id;
    }

    public void setIncoming(boolean incoming) {
        this.incoming = incoming;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getBalance() {
        return balance;
    }

    public void setInsertedOn(String insertedOn) {
        this.insertedOn = insertedOn;
    }

    /**
     * getDate returns the insertedOn string as stored, with no parsing or formatting.
     */
    public String getDate() {
        return insertedOn;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatusPersian(String statusPersian) {
        this.statusPersian = statusPersian;
    }

    public String getStatusText() {
        return statusPersian;
    }

    public void setInOrOutReal(String inOrOutReal) {
        this.inOrOutReal = inOrOutReal;
    }

    /**
     * getTransactionType returns the inOrOutReal label, not the incoming flag, which can only be
     * set here.
     */
    public String getTransactionType() {
        return inOrOutReal;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * getOrder returns the orderId string; getTransactionId returns the separate transactionId.
     */
    public String getOrder() {
        return orderId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setFlipState(int flipState) {
        this.flipState = flipState;
    }

    public int getFlipState() {
        return flipState;
    }

    /**
     * The texts the row shows, so that the list's search matches any of them.
     */
    @Override
    public String toString() {
        // Fields are joined with single spaces in a fixed order, and a null field becomes the text
        // null; for example amount 500 with every other field null yields null null 500 null null
        // null null null.
        return statusPersian + " " + inOrOutReal + " " + amount + " " + insertedOn + " " + balance + " "
                + description + " " + transactionId + " " + orderId;
    }
}
