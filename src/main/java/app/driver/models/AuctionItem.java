/*
 * Holds one bid as plain fields filled through setters from server data. Screens read the fields
 * back through getters whose names often differ from the field they return, so each such pairing
 * is noted below.
 */
package app.driver.models;

/**
 * One bid of a driver on a load, as listed under the load's detail screen.
 */
public class AuctionItem {

    private String id;
    private String loadId;
    /**
     * A whole-number amount, read back through getSuggestedPrice.
     */
    private long price;
    private String bestPrice;
    private String driverId;
    private String driverFirstName;
    private String driverLastName;
    private String driverProfileImage;
    private double driverRank;
    private String vehicleId;
    private String vehicleName;
    private String vehicleCategoryId;
    private String vehicleCategoryName;
    private String insertedOn;
    private String editedOn;
    private String insertedOnRelative;
    private String editedOnRelative;
    private String moreDetail;
    private boolean tariffAccepted;
    private boolean onReturn;
    private boolean requestBarname;
    private boolean requestInsurance;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /**
     * The server sends the bid's id once; the item id is the same value.
     */
    public void setItemId(String itemId) {
        // Writes the same field as setId, so whichever of the two runs last decides what getId
        // returns.
        this.id = itemId;
    }

    public void setLoadId(String loadId) {
        this.loadId = loadId;
    }

    public String getLoadId() {
        return loadId;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public long getSuggestedPrice() {
        return price;
    }

    public void setBestPrice(String bestPrice) {
        this.bestPrice = bestPrice;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getDriverId() {
        return driverId;
    }

    /**
     * Returns the same driverId field as getDriverId, so the two getters never differ.
     */
    public String getDriverServerUserId() {
        return driverId;
    }

    public void setDriverFirstName(String driverFirstName) {
        this.driverFirstName = driverFirstName;
    }

    public String getDriverFirstName() {
        return driverFirstName;
    }

    public void setDriverLastName(String driverLastName) {
        this.driverLastName = driverLastName;
    }

    public String getDriverLastName() {
        return driverLastName;
    }

    public void setDriverProfileImage(String driverProfileImage) {
        this.driverProfileImage = driverProfileImage;
    }

    /**
     * Returns driverProfileImage.
     */
    public String getDriverImage() {
        return driverProfileImage;
    }

    public void setDriverRank(double driverRank) {
        this.driverRank = driverRank;
    }

    /**
     * Returns driverRank; it is 0.0 until setDriverRank runs.
     */
    public double getDriverRating() {
        return driverRank;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    /**
     * The vehicle the bid is offered with, compared against the vehicle the load asks for.
     */
    public String getOwnerId() {
        return vehicleId;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    /**
     * Returns vehicleName.
     */
    public String getVehicleBrand() {
        return vehicleName;
    }

    public void setVehicleCategoryId(String vehicleCategoryId) {
        this.vehicleCategoryId = vehicleCategoryId;
    }

    public void setVehicleCategoryName(String vehicleCategoryName) {
        this.vehicleCategoryName = vehicleCategoryName;
    }

    /**
     * Returns vehicleCategoryName, the category name, not vehicleCategoryId.
     */
    public String getVehicleModel() {
        return vehicleCategoryName;
    }

    public void setInsertedOn(String insertedOn) {
        this.insertedOn = insertedOn;
    }

    public void setEditedOn(String editedOn) {
        this.editedOn = editedOn;
    }

    public void setInsertedOnRelative(String insertedOnRelative) {
        this.insertedOnRelative = insertedOnRelative;
    }

    public void setEditedOnRelative(String editedOnRelative) {
        this.editedOnRelative = editedOnRelative;
    }

    public void setMoreDetail(String moreDetail) {
        this.moreDetail = moreDetail;
    }

    /**
     * Returns moreDetail, null until setMoreDetail runs.
     */
    public String getDescription() {
        return moreDetail;
    }

    public void setTariffAccepted(boolean tariffAccepted) {
        this.tariffAccepted = tariffAccepted;
    }

    /**
     * Returns tariffAccepted. Like every boolean here, it is false until its setter runs.
     */
    public boolean isOfferVisible() {
        return tariffAccepted;
    }

    public void setOnReturn(boolean onReturn) {
        this.onReturn = onReturn;
    }

    /**
     * Returns onReturn.
     */
    public boolean isReturnVisible() {
        return onReturn;
    }

    public void setRequestBarname(boolean requestBarname) {
        this.requestBarname = requestBarname;
    }

    /**
     * Returns requestBarname.
     */
    public boolean isBarNameVisible() {
        return requestBarname;
    }

    public void setRequestInsurance(boolean requestInsurance) {
        this.requestInsurance = requestInsurance;
    }
}
