package app.driver.models;

/**
 * The public profile of a member (a load owner): name, counters and rating. contactType and
 * phoneNumber are how the member is reached: type 0 is dialled, types 1 and 2 are shown.
 */
public class MemberProfileModel {

    private String firstName;
    private String lastName;
    private String profileImage;
    private int cancelNoPrice;
    private int cancelWithPrices;
    private int cancelWithCandidate;
    private int cancelWithCandidateExpired;
    private int cancelWithSelectedDriver;
    private int successLoads;
    private int allLoadRequests;
    private double rank;
    private String statusPersian;
    private String signupDatePersian;
    private String aboutMe;
    private int contactType;
    private String phoneNumber;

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

    public void setCancelNoPrice(int cancelNoPrice) {
        this.cancelNoPrice = cancelNoPrice;
    }

    public void setCancelWithPrices(int cancelWithPrices) {
        this.cancelWithPrices = cancelWithPrices;
    }

    public void setCancelWithCandidate(int cancelWithCandidate) {
        this.cancelWithCandidate = cancelWithCandidate;
    }

    public void setCancelWithCandidateExpired(int cancelWithCandidateExpired) {
        this.cancelWithCandidateExpired = cancelWithCandidateExpired;
    }

    public void setCancelWithSelectedDriver(int cancelWithSelectedDriver) {
        this.cancelWithSelectedDriver = cancelWithSelectedDriver;
    }

    public void setSuccessLoads(int successLoads) {
        this.successLoads = successLoads;
    }

    public int getSuccessLoads() {
        return successLoads;
    }

    public void setAllLoadRequests(int allLoadRequests) {
        this.allLoadRequests = allLoadRequests;
    }

    public int getTotalLoads() {
        return allLoadRequests;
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

    public void setContactType(int contactType) {
        this.contactType = contactType;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public int getContactType() {
        return contactType;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
