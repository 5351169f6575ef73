/*
 * Holds one wallet id string, written through its only setter.
 */
package app.driver.models;

/**
 * The id of the wallet that a transaction list belongs to.
 */
public class TransactionRef {

    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
