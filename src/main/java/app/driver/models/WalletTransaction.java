/*
 * Holds one transaction row filled through setters; its readers are isPositive, getPoint, getDate,
 * getBalance and getReason, which return fields stored under other names, while the remaining
 * fields can only be written.
 */
package app.driver.models;

/**
 * One row of a transaction history as shown in the points list: the amount, the balance after it,
 * the date, the reason and whether it was earned (incoming) or spent.
 */
public class WalletTransaction {

    private String id;
    private int status;
    private String statusPersian;
    private boolean incoming;
    private String inOrOutReal;
    private String amount;
    private String insertedOn;
    private String balance;
    private String description;
    private String orderId;
    private String transactionId;

    public void setId(String id) {
        this.id = id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusPersian(String statusPersian) {
        this.statusPersian = statusPersian;
    }

    public void setIncoming(boolean incoming) {
        this.incoming = incoming;
    }

    /**
     * isPositive returns the incoming flag, so it is false until setIncoming(true) is called.
     */
    public boolean isPositive() {
        return incoming;
    }

    public void setInOrOutReal(String inOrOutReal) {
        this.inOrOutReal = inOrOutReal;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * getPoint returns the amount string as stored, without parsing it as a number.
     */
    public String getPoint() {
        return amount;
    }

    public void setInsertedOn(String insertedOn) {
        this.insertedOn = insertedOn;
    }

    public String getDate() {
        return insertedOn;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    /**
     * getBalance returns the balance string given to setBalance, the balance after this
     * transaction.
     */
    public String getBalance() {
        return balance;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * getReason returns the description text given to setDescription.
     */
    public String getReason() {
        return description;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
