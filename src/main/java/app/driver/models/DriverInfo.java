/*
 * Holds the driver's account as filled from the server, one setter per field. Screens read it back
 * through getters whose names often differ from the field they return. The fields fall into
 * groups: account state such as signup, balances and statuses; personal details and address;
 * document images; and the vehicle with its plate parts. Each status comes as an int code and a
 * display text that are set separately, and nothing here keeps the two in step. Every primitive
 * field starts at 0 or false, and every String and the Integer month start null, until set.
 */
package app.driver.models;

/**
 * The logged-in driver's own account: personal details, address, balances, statuses and the
 * registered vehicle with its plate.
 */
public class DriverInfo {

    /**
     * Read through isRegistered.
     */
    private boolean signupFormCompleted;
    /**
     * A long value read through getCountDownTarget; this class does no arithmetic on it.
     */
    private long freeUntil;
    private String profileImage;
    /**
     * Read through getPoints, while accountBalance keeps its own getter name.
     */
    private int pointBalance;
    private int accountBalance;
    /**
     * Read through getPendingCount.
     */
    private int newMessages;
    /**
     * The numeric code, read through getDriverStatusCode. getDriverStatus returns the separate
     * statusPersian text instead.
     */
    private int status;
    private String statusPersian;
    /**
     * Same split as the driver status: getVehicleStatusCode returns this code and getVehicleStatus
     * returns vehicleStatusPersian.
     */
    private int vehicleStatus;
    private String vehicleStatusPersian;
    /**
     * Read through getSecondPhone.
     */
    private String secondMobile;
    private String mobile;
    /**
     * Read through getRating; rankCount is stored beside it.
     */
    private double rank;
    private int rankCount;
    private String firstName;
    private String lastName;
    private String fatherName;
    private String nationalCode;
    /**
     * Each place has an id and a name. getProvinceId and getCityId return the ids, getProvince and
     * getCity return the names, and getAddress returns addressDetail.
     */
    private String provinceId;
    private String provinceName;
    private String cityId;
    private String cityName;
    private String addressDetail;
    /**
     * The birth date is kept as three separate ints and read back one by one. Nothing here checks
     * that they form a valid date, and each is 0 when its setter never ran.
     */
    private int birthYear;
    private int birthMonth;
    private int birthDay;
    private String gender;
    private String username;
    private String email;
    private String aboutMe;
    /**
     * getCertificateImage returns licenceImage; nationalCardImage is read through a getter of its
     * own name.
     */
    private String licenceImage;
    private String nationalCardImage;
    /**
     * Getter pairing for the two request flags: isLocationRequired returns this field, and
     * isInstantRequestOn returns fastRequestCapable.
     */
    private boolean instantRequestNotif;
    /**
     * getVehicleTypeId returns this vehicleId, not vehicleCategoryId.
     */
    private String vehicleId;
    private String vehicleName;
    private boolean fastRequestCapable;
    /**
     * getVehicleCategory returns this id, and getVehicleTypeName returns the name in
     * vehicleCategoryName.
     */
    private String vehicleCategoryId;
    private String vehicleCategoryName;
    private String brand;
    /**
     * The capacity number and its unit are stored apart, so showing a capacity needs both getters.
     */
    private int capacity;
    private String capacityUnit;
    /**
     * A numeric fuel code, read through getFuelType.
     */
    private int fuel;
    /**
     * The three parts of the insurance expiry date differ in type. Year and day are Strings read
     * through getBimehYear and getBimehDay, while the month is an Integer.
     */
    private String insuranceExpireYear;
    /**
     * Boxed so that it can be null. setInsuranceExpireMonth takes an int, so once it is set it
     * cannot go back to null.
     */
    private Integer insuranceExpireMonth;
    private String insuranceExpireDay;
    /**
     * Read through getYearOfConstruction.
     */
    private int buildYear;
    /**
     * Read through getVehicleKind.
     */
    private String plateType;
    /**
     * Both motor plate parts are Strings, unlike the int plate parts below, so any leading zeros
     * in the sent text are kept.
     */
    private String motorPlateThreeDigit;
    private String motorPlateFiveDigit;
    /**
     * getLocationId returns plateLocationId, getNumberPlate returns the String plateAlphabetId,
     * and getTwoDigitPlate and getThreeDigitPlate return the two int parts.
     */
    private int plateLocationId;
    private String plateAlphabetId;
    private int plateTwoDigit;
    private int plateThreeDigit;

    public void setSignupFormCompleted(boolean signupFormCompleted) {
        this.signupFormCompleted = signupFormCompleted;
    }

    public boolean isRegistered() {
        return signupFormCompleted;
    }

    public void setFreeUntil(long freeUntil) {
        this.freeUntil = freeUntil;
    }

    public long getCountDownTarget() {
        return freeUntil;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public String getProfilePhoto() {
        return profileImage;
    }

    public void setPointBalance(int pointBalance) {
        this.pointBalance = pointBalance;
    }

    public int getPoints() {
        return pointBalance;
    }

    public void setAccountBalance(int accountBalance) {
        this.accountBalance = accountBalance;
    }

    public int getAccountBalance() {
        return accountBalance;
    }

    public void setNewMessages(int newMessages) {
        this.newMessages = newMessages;
    }

    public int getPendingCount() {
        return newMessages;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDriverStatusCode() {
        return status;
    }

    public void setStatusPersian(String statusPersian) {
        this.statusPersian = statusPersian;
    }

    public String getDriverStatus() {
        return statusPersian;
    }

    public void setVehicleStatus(int vehicleStatus) {
        this.vehicleStatus = vehicleStatus;
    }

    public int getVehicleStatusCode() {
        return vehicleStatus;
    }

    public void setVehicleStatusPersian(String vehicleStatusPersian) {
        this.vehicleStatusPersian = vehicleStatusPersian;
    }

    public String getVehicleStatus() {
        return vehicleStatusPersian;
    }

    public void setSecondMobile(String secondMobile) {
        this.secondMobile = secondMobile;
    }

    public String getSecondPhone() {
        return secondMobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setRank(double rank) {
        this.rank = rank;
    }

    public double getRating() {
        return rank;
    }

    public void setRankCount(int rankCount) {
        this.rankCount = rankCount;
    }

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

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public String getFatherName() {
        return fatherName;
    }

    public void setNationalCode(String nationalCode) {
        this.nationalCode = nationalCode;
    }

    public String getNationalCode() {
        return nationalCode;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getProvince() {
        return provinceName;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCity() {
        return cityName;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getAddress() {
        return addressDetail;
    }

    public void setBirthYear(int birthYear) {
        this.birthYear = birthYear;
    }

    public int getBirthYear() {
        return birthYear;
    }

    public void setBirthMonth(int birthMonth) {
        this.birthMonth = birthMonth;
    }

    public int getBirthMonth() {
        return birthMonth;
    }

    public void setBirthDay(int birthDay) {
        this.birthDay = birthDay;
    }

    public int getBirthDay() {
        return birthDay;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getGender() {
        return gender;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public void setAboutMe(String aboutMe) {
        this.aboutMe = aboutMe;
    }

    public String getAboutMe() {
        return aboutMe;
    }

    public void setLicenceImage(String licenceImage) {
        this.licenceImage = licenceImage;
    }

    public String getCertificateImage() {
        return licenceImage;
    }

    public void setNationalCardImage(String nationalCardImage) {
        this.nationalCardImage = nationalCardImage;
    }

    public String getNationalCardImage() {
        return nationalCardImage;
    }

    public void setInstantRequestNotif(boolean instantRequestNotif) {
        this.instantRequestNotif = instantRequestNotif;
    }

    /**
     * The home screen shows the instant-requests row for a vehicle that can take fast requests.
     */
    public boolean isInstantRequestOn() {
        return fastRequestCapable;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getVehicleTypeId() {
        return vehicleId;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public void setFastRequestCapable(boolean fastRequestCapable) {
        this.fastRequestCapable = fastRequestCapable;
    }

    /**
     * The driver asked for instant requests; the box is checked only with the location as well.
     */
    public boolean isLocationRequired() {
        return instantRequestNotif;
    }

    public void setVehicleCategoryId(String vehicleCategoryId) {
        this.vehicleCategoryId = vehicleCategoryId;
    }

    public String getVehicleCategory() {
        return vehicleCategoryId;
    }

    public void setVehicleCategoryName(String vehicleCategoryName) {
        this.vehicleCategoryName = vehicleCategoryName;
    }

    public String getVehicleTypeName() {
        return vehicleCategoryName;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getBrand() {
        return brand;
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

    public void setInsuranceExpireYear(String insuranceExpireYear) {
        this.insuranceExpireYear = insuranceExpireYear;
    }

    public String getBimehYear() {
        return insuranceExpireYear;
    }

    /**
     * Autoboxes into the Integer field, so after this call getBimehMonth no longer returns null.
     */
    public void setInsuranceExpireMonth(int insuranceExpireMonth) {
        this.insuranceExpireMonth = insuranceExpireMonth;
    }

    /**
     * null when the server sent no insurance expiry date.
     */
    public Integer getBimehMonth() {
        return insuranceExpireMonth;
    }

    public void setInsuranceExpireDay(String insuranceExpireDay) {
        this.insuranceExpireDay = insuranceExpireDay;
    }

    public String getBimehDay() {
        return insuranceExpireDay;
    }

    public void setBuildYear(int buildYear) {
        this.buildYear = buildYear;
    }

    public int getYearOfConstruction() {
        return buildYear;
    }

    public void setPlateType(String plateType) {
        this.plateType = plateType;
    }

    public String getVehicleKind() {
        return plateType;
    }

    public void setMotorPlateThreeDigit(String motorPlateThreeDigit) {
        this.motorPlateThreeDigit = motorPlateThreeDigit;
    }

    public String getThreeDigitMotorPlate() {
        return motorPlateThreeDigit;
    }

    public void setMotorPlateFiveDigit(String motorPlateFiveDigit) {
        this.motorPlateFiveDigit = motorPlateFiveDigit;
    }

    public String getFiveDigitMotorPlate() {
        return motorPlateFiveDigit;
    }

    public void setPlateLocationId(int plateLocationId) {
        this.plateLocationId = plateLocationId;
    }

    public int getLocationId() {
        return plateLocationId;
    }

    public void setPlateAlphabetId(String plateAlphabetId) {
        this.plateAlphabetId = plateAlphabetId;
    }

    public String getNumberPlate() {
        return plateAlphabetId;
    }

    public void setPlateTwoDigit(int plateTwoDigit) {
        this.plateTwoDigit = plateTwoDigit;
    }

    public int getTwoDigitPlate() {
        return plateTwoDigit;
    }

    public void setPlateThreeDigit(int plateThreeDigit) {
        this.plateThreeDigit = plateThreeDigit;
    }

    public int getThreeDigitPlate() {
        return plateThreeDigit;
    }
}
