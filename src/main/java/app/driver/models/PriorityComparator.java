/*
 * Holds every field of a load and exposes them to screens, mostly through plain setters and
 * getters. Many getters read the same field under different names. Setter pairs such as
 * setSourceProvince and setSourceProvinceName write one field, so the last call wins and every
 * getter for it sees the result. Some values are worked out on each read rather than stored: the
 * source and destination summaries, the insurance flag parsed from text, the negated cancel flag,
 * and JSON arrays rebuilt from stored text. The static comparator orders loads by the priority
 * field alone.
 */
package app.driver.models;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.Serializable;
import java.util.Comparator;

/**
 * The load model: one cargo request with its owner, route, goods, prices, driver and status. It is
 * Serializable because it travels as the "load_model" extra, so the destination arrays are kept as
 * JSON text. Screens read several fields under more than one name.
 */
public class PriorityComparator implements Serializable {

    /**
     * Orders loads by priority, the highest first.
     */
    public static Comparator<PriorityComparator> comparator = new Comparator<PriorityComparator>() {
        // The comparator is static, so it belongs to the class and is not written when a load is
        // serialized. It reads priority directly, which no getter exposes.
        @Override
        public int compare(PriorityComparator first, PriorityComparator second) {
            // The arguments are swapped to sort in descending order. For example, priorities 5 and
            // 2 give Integer.compare(2, 5) = -1, so the load with 5 comes first. Integer.compare
            // avoids the overflow that subtracting two ints could cause. Equal priorities give 0,
            // so a stable sort such as Collections.sort keeps their earlier order.
            return Integer.compare(second.priority, first.priority);
        }
    };

    /**
     * getId and getLoadId both return this value.
     */
    private String id;
    private String ownerId;
    private String ownerName;
    private int ownerMemberType;
    private String ownerProfileImage;
    /**
     * Holds the status as text, with statusPersian as its label. getStatus and getState return the
     * first; getStatusTitle and getAuctionStatus return the second.
     */
    private String status;
    private String statusPersian;
    private String createDate;
    private String createdDatePersian;
    private String requestedDatePersian;
    private String requestedDateRelativePersian;
    private String vehicleId;
    private String vehicleName;
    /**
     * Read only through isPriceFixed, and false unless setAnyType(true) is called.
     */
    private boolean anyType;
    private String vehicleTypeId;
    private String vehicleTypeName;
    private String sourceDetail;
    /**
     * Coordinates default to 0.0 when unset, and getLatitude and getLongitude return that like any
     * real value.
     */
    private double sourceLat;
    private double sourceLng;
    private String sourceProvinceId;
    private String sourceProvinceName;
    private String sourceCityId;
    private String sourceCityName;
    private String destinationDetail;
    private double destinationLat;
    private double destinationLng;
    private String destinationProvinceId;
    private String destinationProvinceName;
    private String destinationCityId;
    private String destinationCityName;
    private String loadingDescription;
    private String evacuationFrom;
    private String evacuationUntil;
    private String evacuationDescription;
    /**
     * Null unless setOfficialDocs is called. getFreightAgent and getDetail both return this same
     * object, so check it for null before reading the company inside it.
     */
    private OfficialDocs officialDocs;
    private String loadTypeId;
    private String loadTypeName;
    private String packaging;
    /**
     * Sizes, weight, value and counts are kept as the text received; nothing here parses them, so
     * a caller must parse them before comparing or adding.
     */
    private String packageCount;
    private String length;
    private String width;
    private String height;
    private String description;
    private String weight;
    private String weightUnit;
    private String value;
    private String bitCount;
    private String bitLowestPrice;
    /**
     * Read through both isBarnameRequested and isRequestBarname, and false by default.
     */
    private boolean requestBarname;
    private String estimateKm;
    private String estimateTime;
    private int wonPriceAmount;
    private String agreedPrice;
    private String barname;
    private String barnameLegal;
    private String insurance;
    /**
     * A long, unlike the int payment amounts and the text agreedPrice; getSuggestedPrice and
     * getTariffPrice both return it.
     */
    private long suggestedPrice;
    private String suggestedPriceTitle;
    private String suggestedPriceDescription;
    private String requestType;
    private int requestModel;
    private String customIdp;
    /**
     * Read through both isTwoWay and isReturnTrip.
     */
    private boolean twoWay;
    private boolean paymentInDestination;
    /**
     * The driver, initial and full payment stages each hold a status flag, an amount and a
     * percent, stored independently with no check that the amount matches the percent.
     */
    private boolean driverPaymentStatus;
    private int driverPaymentAmount;
    private int driverPaymentPercent;
    private boolean initialPaymentStatus;
    private int initialPaymentAmount;
    private int initialPaymentPercent;
    private boolean fullPaymentStatus;
    private int fullPaymentAmount;
    private int fullPaymentPercent;
    private boolean cancelRequested;
    /**
     * Defaults to 0 when setExpiresAt is never called. As an epoch time that lies far in the past,
     * so a countdown against the current time would already be over.
     */
    private long expiresAt;
    private String driverId;
    private String driverFirstName;
    private String driverLastName;
    private String driverProfileImage;
    private String selectedTime;
    private String deadlineToConfirm;
    private double driverRate;
    private String receiverName;
    private String receiverPhone;
    private String canceledReason;
    /**
     * Only the static comparator reads this, so sorting is the only way it affects callers.
     */
    private int priority;
    /**
     * Both destination lists are held as JSON text and rebuilt on every read through toJsonArray.
     */
    private String moreDestinations;
    private String allDestinations;
    private String bidId;
    private boolean driverVerified;
    private boolean customerVerified;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getLoadId() {
        return id;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    /**
     * The vehicle the load asks for, compared against the driver's vehicle and each bid's vehicle.
     */
    public String getOwnerId() {
        return vehicleId;
    }

    public String getMemberId() {
        return ownerId;
    }

    /**
     * Returns ownerId, the same value as getMemberId.
     */
    public String getToken() {
        return ownerId;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerMemberType(int ownerMemberType) {
        this.ownerMemberType = ownerMemberType;
    }

    /**
     * Returns 0 until setOwnerMemberType is called.
     */
    public int getOwnerType() {
        return ownerMemberType;
    }

    public void setOwnerProfileImage(String ownerProfileImage) {
        this.ownerProfileImage = ownerProfileImage;
    }

    public String getOwnerProfileImage() {
        return ownerProfileImage;
    }

    public String getOwnerImage() {
        return ownerProfileImage;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public String getState() {
        return status;
    }

    public void setStatusPersian(String statusPersian) {
        this.statusPersian = statusPersian;
    }

    public String getStatusTitle() {
        return statusPersian;
    }

    public String getAuctionStatus() {
        return statusPersian;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCreatedDatePersian(String createdDatePersian) {
        this.createdDatePersian = createdDatePersian;
    }

    /**
     * getCreatedDate and getRequestDate both return the Persian creation date; the plain
     * createDate set beside it is not returned by any getter.
     */
    public String getCreatedDate() {
        return createdDatePersian;
    }

    public String getRequestDate() {
        return createdDatePersian;
    }

    public void setRequestedDatePersian(String requestedDatePersian) {
        this.requestedDatePersian = requestedDatePersian;
    }

    /**
     * The date the owner wants the load picked up.
     */
    public String getLoadingDate() {
        return requestedDatePersian;
    }

    public void setRequestedDateRelativePersian(String requestedDateRelativePersian) {
        this.requestedDateRelativePersian = requestedDateRelativePersian;
    }

    /**
     * Returns the relative wording of the requested date, the companion of getLoadingDate.
     */
    public String getLoadingTime() {
        return requestedDateRelativePersian;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    /**
     * getRequestedVehicle, getVehicleType, getVehicleRequested and getVehicleModel all return
     * vehicleName, not vehicleTypeName.
     */
    public String getRequestedVehicle() {
        return vehicleName;
    }

    public String getVehicleType() {
        return vehicleName;
    }

    public String getVehicleRequested() {
        return vehicleName;
    }

    public String getVehicleModel() {
        return vehicleName;
    }

    public void setAnyType(boolean anyType) {
        this.anyType = anyType;
    }

    /**
     * True when the owner takes any vehicle type, so a bid's vehicle is not checked against the requested one.
     */
    public boolean isPriceFixed() {
        return anyType;
    }

    public void setVehicleTypeId(String vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }

    public String getVehicleTypeId() {
        return vehicleTypeId;
    }

    public void setVehicleTypeName(String vehicleTypeName) {
        this.vehicleTypeName = vehicleTypeName;
    }

    public String getVehicleTypeName() {
        return vehicleTypeName;
    }

    /**
     * getRequestedVehicleOption, getVehicleOption, getVehicleRequestedType and getVehicleDetail
     * all return vehicleTypeName.
     */
    public String getRequestedVehicleOption() {
        return vehicleTypeName;
    }

    public String getVehicleOption() {
        return vehicleTypeName;
    }

    public String getVehicleRequestedType() {
        return vehicleTypeName;
    }

    public String getVehicleDetail() {
        return vehicleTypeName;
    }

    public void setSourceDetail(String sourceDetail) {
        this.sourceDetail = sourceDetail;
    }

    public String getSourceDetail() {
        return sourceDetail;
    }

    public String getSourceAddress() {
        return sourceDetail;
    }

    public void setSourceLat(double sourceLat) {
        this.sourceLat = sourceLat;
    }

    public double getSourceLatitude() {
        return sourceLat;
    }

    public double getLatitude() {
        return sourceLat;
    }

    public void setSourceLng(double sourceLng) {
        this.sourceLng = sourceLng;
    }

    public double getSourceLongitude() {
        return sourceLng;
    }

    public double getLongitude() {
        return sourceLng;
    }

    public void setSourceProvinceId(String sourceProvinceId) {
        this.sourceProvinceId = sourceProvinceId;
    }

    public String getSourceProvinceId() {
        return sourceProvinceId;
    }

    public void setSourceProvinceName(String sourceProvinceName) {
        this.sourceProvinceName = sourceProvinceName;
    }

    /**
     * Writes the same field as setSourceProvinceName, so whichever of the two runs last decides
     * the value.
     */
    public void setSourceProvince(String sourceProvinceName) {
        this.sourceProvinceName = sourceProvinceName;
    }

    public String getSourceProvinceName() {
        return sourceProvinceName;
    }

    public String getSourceProvince() {
        return sourceProvinceName;
    }

    public void setSourceCityId(String sourceCityId) {
        this.sourceCityId = sourceCityId;
    }

    public String getSourceCityId() {
        return sourceCityId;
    }

    public void setSourceCityName(String sourceCityName) {
        this.sourceCityName = sourceCityName;
    }

    /**
     * Writes the same field as setSourceCityName; the last call wins.
     */
    public void setSourceCity(String sourceCityName) {
        this.sourceCityName = sourceCityName;
    }

    public String getSourceCityName() {
        return sourceCityName;
    }

    public String getSourceCity() {
        return sourceCityName;
    }

    /**
     * "city ، province" of the source, as one line.
     */
    public String getSourceSummary() {
        // Uses plain string concatenation, so an unset city or province appears as the text null;
        // for example, city X with no province gives "X ، null".
        return sourceCityName + " ، " + sourceProvinceName;
    }

    public void setDestinationDetail(String destinationDetail) {
        this.destinationDetail = destinationDetail;
    }

    public String getDestinationDetail() {
        return destinationDetail;
    }

    public String getDestinationAddress() {
        return destinationDetail;
    }

    public void setDestinationLat(double destinationLat) {
        this.destinationLat = destinationLat;
    }

    public double getDestinationLatitude() {
        return destinationLat;
    }

    public void setDestinationLng(double destinationLng) {
        this.destinationLng = destinationLng;
    }

    public double getDestinationLongitude() {
        return destinationLng;
    }

    public void setDestinationProvinceId(String destinationProvinceId) {
        this.destinationProvinceId = destinationProvinceId;
    }

    public String getDestinationProvinceId() {
        return destinationProvinceId;
    }

    public void setDestinationProvinceName(String destinationProvinceName) {
        this.destinationProvinceName = destinationProvinceName;
    }

    public void setDestinationProvince(String destinationProvinceName) {
        this.destinationProvinceName = destinationProvinceName;
    }

    public String getDestinationProvinceName() {
        return destinationProvinceName;
    }

    public String getDestinationProvince() {
        return destinationProvinceName;
    }

    public void setDestinationCityId(String destinationCityId) {
        this.destinationCityId = destinationCityId;
    }

    public String getDestinationCityId() {
        return destinationCityId;
    }

    public void setDestinationCityName(String destinationCityName) {
        this.destinationCityName = destinationCityName;
    }

    public void setDestinationCity(String destinationCityName) {
        this.destinationCityName = destinationCityName;
    }

    public String getDestinationCityName() {
        return destinationCityName;
    }

    public String getDestinationCity() {
        return destinationCityName;
    }

    /**
     * Builds the destination line the same way as getSourceSummary, with the same handling of
     * null.
     */
    public String getDestinationSummary() {
        return destinationCityName + " ، " + destinationProvinceName;
    }

    public void setLoadingDescription(String loadingDescription) {
        this.loadingDescription = loadingDescription;
    }

    public String getLoadingDescription() {
        return loadingDescription;
    }

    public void setEvacuationFrom(String evacuationFrom) {
        this.evacuationFrom = evacuationFrom;
    }

    /**
     * getEvacuationStart and getEvacuationEnd return the unloading window bounds as the raw text
     * received.
     */
    public String getEvacuationStart() {
        return evacuationFrom;
    }

    public void setEvacuationUntil(String evacuationUntil) {
        this.evacuationUntil = evacuationUntil;
    }

    public String getEvacuationEnd() {
        return evacuationUntil;
    }

    public void setEvacuationDescription(String evacuationDescription) {
        this.evacuationDescription = evacuationDescription;
    }

    public String getEvacuationDescription() {
        return evacuationDescription;
    }

    public void setOfficialDocs(OfficialDocs officialDocs) {
        this.officialDocs = officialDocs;
    }

    /**
     * Returns the whole OfficialDocs, not the company inside it; call getCompany on the result to
     * get the company.
     */
    public OfficialDocs getFreightAgent() {
        return officialDocs;
    }

    public OfficialDocs getDetail() {
        return officialDocs;
    }

    public void setLoadTypeId(String loadTypeId) {
        this.loadTypeId = loadTypeId;
    }

    public void setLoadTypeName(String loadTypeName) {
        this.loadTypeName = loadTypeName;
    }

    public String getLoadTypeName() {
        return loadTypeName;
    }

    public String getLoadType() {
        return loadTypeName;
    }

    public void setPackaging(String packaging) {
        this.packaging = packaging;
    }

    public String getPackagingType() {
        return packaging;
    }

    public void setPackageCount(String packageCount) {
        this.packageCount = packageCount;
    }

    public String getPackagingCount() {
        return packageCount;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getLength() {
        return length;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getWidth() {
        return width;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getHeight() {
        return height;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the goods description; loadingDescription and evacuationDescription are separate
     * fields.
     */
    public String getLoadDescription() {
        return description;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeightUnit(String weightUnit) {
        this.weightUnit = weightUnit;
    }

    public String getWeightUnit() {
        return weightUnit;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLoadValue() {
        return value;
    }

    public void setBitCount(String bitCount) {
        this.bitCount = bitCount;
    }

    /**
     * Writes bitCount, just as setBitCount does, and getParticipantsCount reads it back.
     */
    public void setDriverCount(String bitCount) {
        this.bitCount = bitCount;
    }

    /**
     * Returns the count as text, or null when neither setter was called.
     */
    public String getParticipantsCount() {
        return bitCount;
    }

    public void setBitLowestPrice(String bitLowestPrice) {
        this.bitLowestPrice = bitLowestPrice;
    }

    /**
     * Returns the lowest bid as text, or null when no lowest price was set.
     */
    public String getBestPrice() {
        return bitLowestPrice;
    }

    public void setRequestBarname(boolean requestBarname) {
        this.requestBarname = requestBarname;
    }

    public boolean isBarnameRequested() {
        return requestBarname;
    }

    public boolean isRequestBarname() {
        return requestBarname;
    }

    public void setEstimateKm(String estimateKm) {
        this.estimateKm = estimateKm;
    }

    public String getEstimatedDistance() {
        return estimateKm;
    }

    public void setEstimateTime(String estimateTime) {
        this.estimateTime = estimateTime;
    }

    public String getEstimatedDuration() {
        return estimateTime;
    }

    public void setWonPriceAmount(int wonPriceAmount) {
        this.wonPriceAmount = wonPriceAmount;
    }

    public void setAgreedPrice(String agreedPrice) {
        this.agreedPrice = agreedPrice;
    }

    /**
     * Writes the same field as setAgreedPrice, so the last writer wins; getFinalPrice and getPrice
     * both read it.
     */
    public void setPrice(String agreedPrice) {
        this.agreedPrice = agreedPrice;
    }

    public String getFinalPrice() {
        return agreedPrice;
    }

    public String getPrice() {
        return agreedPrice;
    }

    public void setBarname(String barname) {
        this.barname = barname;
    }

    public void setBarnameLegal(String barnameLegal) {
        this.barnameLegal = barnameLegal;
    }

    public void setInsurance(String insurance) {
        this.insurance = insurance;
    }

    /**
     * The server sends the insurance request as text; "true" means it was requested.
     */
    public boolean isInsuranceRequested() {
        // Boolean.parseBoolean ignores case and gives false for null or any other text, so "TRUE"
        // counts as requested, while "1", "yes" or an unset field do not.
        return Boolean.parseBoolean(insurance);
    }

    public void setSuggestedPrice(long suggestedPrice) {
        this.suggestedPrice = suggestedPrice;
    }

    public long getSuggestedPrice() {
        return suggestedPrice;
    }

    public long getTariffPrice() {
        return suggestedPrice;
    }

    public void setSuggestedPriceTitle(String suggestedPriceTitle) {
        this.suggestedPriceTitle = suggestedPriceTitle;
    }

    public String getTariffText() {
        return suggestedPriceTitle;
    }

    public void setSuggestedPriceDescription(String suggestedPriceDescription) {
        this.suggestedPriceDescription = suggestedPriceDescription;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setRequestModel(int requestModel) {
        this.requestModel = requestModel;
    }

    /**
     * 0 when the driver names the price, 1 when the tariff applies.
     */
    public int getPriceMode() {
        return requestModel;
    }

    /**
     * Returns the same value as getPriceMode.
     */
    public int getPriceType() {
        return requestModel;
    }

    public void setCustomIdp(String customIdp) {
        this.customIdp = customIdp;
    }

    public String getCustomId() {
        return customIdp;
    }

    public void setTwoWay(boolean twoWay) {
        this.twoWay = twoWay;
    }

    public boolean isTwoWay() {
        return twoWay;
    }

    /**
     * Returns the same flag as isTwoWay.
     */
    public boolean isReturnTrip() {
        return twoWay;
    }

    public void setPaymentInDestination(boolean paymentInDestination) {
        this.paymentInDestination = paymentInDestination;
    }

    public boolean isPaymentInDestination() {
        return paymentInDestination;
    }

    public void setDriverPaymentStatus(boolean driverPaymentStatus) {
        this.driverPaymentStatus = driverPaymentStatus;
    }

    public void setDriverPaymentAmount(int driverPaymentAmount) {
        this.driverPaymentAmount = driverPaymentAmount;
    }

    public void setDriverPaymentPercent(int driverPaymentPercent) {
        this.driverPaymentPercent = driverPaymentPercent;
    }

    public void setInitialPaymentStatus(boolean initialPaymentStatus) {
        this.initialPaymentStatus = initialPaymentStatus;
    }

    public void setInitialPaymentAmount(int initialPaymentAmount) {
        this.initialPaymentAmount = initialPaymentAmount;
    }

    public void setInitialPaymentPercent(int initialPaymentPercent) {
        this.initialPaymentPercent = initialPaymentPercent;
    }

    public void setFullPaymentStatus(boolean fullPaymentStatus) {
        this.fullPaymentStatus = fullPaymentStatus;
    }

    public void setFullPaymentAmount(int fullPaymentAmount) {
        this.fullPaymentAmount = fullPaymentAmount;
    }

    public void setFullPaymentPercent(int fullPaymentPercent) {
        this.fullPaymentPercent = fullPaymentPercent;
    }

    public void setCancelRequested(boolean cancelRequested) {
        this.cancelRequested = cancelRequested;
    }

    /**
     * False while the owner's request to cancel waits for the driver's answer.
     */
    public boolean isAgreed() {
        // A fresh load has cancelRequested false, so this returns true until
        // setCancelRequested(true) is called.
        return !cancelRequested;
    }

    public void setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
    }

    /**
     * End of the bidding or confirmation countdown, in epoch milliseconds.
     */
    public long getCountDownFinishTime() {
        return expiresAt;
    }

    /**
     * getDeadline and getDeadlineMillis return the same expiresAt as getCountDownFinishTime.
     */
    public long getDeadline() {
        return expiresAt;
    }

    public long getDeadlineMillis() {
        return expiresAt;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    /**
     * The candidate or selected driver; the load is the user's own when this is the user's id.
     */
    public String getDriverId() {
        return driverId;
    }

    /**
     * getUserId and getAccessLevel both return driverId unchanged.
     */
    public String getUserId() {
        return driverId;
    }

    public String getAccessLevel() {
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

    public String getDriverProfileImage() {
        return driverProfileImage;
    }

    /**
     * Returns the same image as getDriverProfileImage.
     */
    public String getDriverImage() {
        return driverProfileImage;
    }

    public void setSelectedTime(String selectedTime) {
        this.selectedTime = selectedTime;
    }

    public void setDeadlineToConfirm(String deadlineToConfirm) {
        this.deadlineToConfirm = deadlineToConfirm;
    }

    public void setDriverRate(double driverRate) {
        this.driverRate = driverRate;
    }

    /**
     * The driver's rating of the owner, 0 while the driver has not rated.
     */
    public double getRating() {
        return driverRate;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public void setCanceledReason(String canceledReason) {
        this.canceledReason = canceledReason;
    }

    public String getCancelReason() {
        return canceledReason;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setMoreDestinations(JSONArray moreDestinations) {
        // Stores only the array's JSON text, so later edits to the passed array are not reflected.
        // Passing null throws NullPointerException, so a load with no extra destinations should
        // skip this call and leave the field null.
        this.moreDestinations = moreDestinations.toString();
    }

    /**
     * The extra destinations after the main one, or null when the load has none.
     */
    public JSONArray getMoreDestinations() {
        // Parses the stored text anew on every call, so each call returns a separate array, and
        // changes made to it are not stored back.
        return toJsonArray(moreDestinations);
    }

    /**
     * The main destination followed by the extra ones.
     */
    public void setAllDestinations(JSONArray allDestinations) {
        // The same null rule as setMoreDestinations applies: the argument must not be null.
        this.allDestinations = allDestinations.toString();
    }

    /**
     * getDestinations, getDestinationList and getDestinationItems all parse allDestinations.
     */
    public JSONArray getDestinations() {
        return toJsonArray(allDestinations);
    }

    public JSONArray getDestinationList() {
        return toJsonArray(allDestinations);
    }

    public JSONArray getDestinationItems() {
        return toJsonArray(allDestinations);
    }

    /**
     * Parses allDestinations rather than moreDestinations, so the result starts with the main
     * destination.
     */
    public JSONArray getMoreDestinationCities() {
        return toJsonArray(allDestinations);
    }

    /**
     * Shared parser for both destination fields. Null text gives null rather than an empty array,
     * so callers must check for null to tell no list from an empty one. An empty array, stored as
     * "[]", comes back as an empty array.
     */
    private static JSONArray toJsonArray(String json) {
        if (json == null) {
            return null;
        }
        // JSONException is caught and rethrown as IllegalStateException, so callers of the getters
        // never handle a JSONException.
        try {
            return new JSONArray(json);
        } catch (JSONException e) {
            // the text was written by JSONArray.toString, so it always parses
            throw new IllegalStateException(e);
        }
    }

    public String getBidId() {
        return bidId;
    }

    public boolean isDriverVerified() {
        return driverVerified;
    }

    public boolean isCustomerVerified() {
        return customerVerified;
    }
}
