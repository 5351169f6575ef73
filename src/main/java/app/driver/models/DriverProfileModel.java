/*
 * Holds another driver's profile as set from server data. Each field is read back through one
 * getter, several of them under different names. Counters and rating start at 0 and texts start
 * null until set.
 */
package app.driver.models;

/**
 * The public profile of a driver, as shown to others: name, vehicle, counters and rating. fuel is
 * -1 when the vehicle has no fuel value.
 */
public class DriverProfileModel {

    private String firstName;
    private String lastName;
    private String profileImage;
    private int capacity;
    private String capacityUnit;
    /**
     * A numeric fuel code, read through getFuelType.
     */
    private int fuel;
    /**
     * getVehicleBrand returns this vehicleName, and getVehicleModel returns vehicleCategoryName.
     */
    private String vehicleName;
    private String vehicleCategoryName;
    /**
     * Load counters: getCancelledLoads returns cancelCount and getDeliveredLoads returns
     * successLoads.
     */
    private int cancelCount;
    private int successLoads;
    /**
     * Bid counters: getAllBids returns bitCount and getCancelledBids returns cancelBitCount.
     */
    private int bitCount;
    private int cancelBitCount;
    /**
     * Read through getRating, 0.0 until setRank runs.
     */
    private double rank;
    /**
     * Display texts returned as sent: getStatus returns statusPersian, getJoinDate returns
     * signupDatePersian and getAbout returns aboutMe.
     */
    private String statusPersian;
    private String signupDatePersian;
    private String aboutMe;

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public int getCapacity() {
        return capacity;
    }

    public void setCapacityUnit(String capacityUnit) {
        this.capacityUnit = capacityUnit;
    }

    public String getCapacityUnit() {
        return capacityUnit;
    }

    public void setFuel(int fuel) {
        this.fuel = fuel;
    }

    public int getFuelType() {
        return fuel;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public String getVehicleBrand() {
        return vehicleName;
    }

    public void setVehicleCategoryName(String vehicleCategoryName) {
        this.vehicleCategoryName = vehicleCategoryName;
    }

    public String getVehicleModel() {
        return vehicleCategoryName;
    }

    public void setCancelCount(int cancelCount) {
        this.cancelCount = cancelCount;
    }

    public int getCancelledLoads() {
        return cancelCount;
    }

    public void setSuccessLoads(int successLoads) {
        this.successLoads = successLoads;
    }

    public int getDeliveredLoads() {
        return successLoads;
    }

    public void setBitCount(int bitCount) {
        this.bitCount = bitCount;
    }

    public int getAllBids() {
        return bitCount;
    }

    public void setCancelBitCount(int cancelBitCount) {
        this.cancelBitCount = cancelBitCount;
    }

    public int getCancelledBids() {
        return cancelBitCount;
    }

    public void setRank(double rank) {
        this.rank = rank;
    }

    public double getRating() {
        return rank;
    }

    public void setStatusPersian(String statusPersian) {
        this.statusPersian = statusPersian;
    }

    public String getStatus() {
        return statusPersian;
    }

    public void setSignupDatePersian(String signupDatePersian) {
        this.signupDatePersian = signupDatePersian;
    }

    public String getJoinDate() {
        return signupDatePersian;
    }

    public void setAboutMe(String aboutMe) {
        this.aboutMe = aboutMe;
    }

    public String getAbout() {
        return aboutMe;
    }
}
