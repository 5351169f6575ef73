/*
 * Holds the contact fields of one member, set one by one and read back unchanged.
 */
package app.driver.models;

/**
 * A member's private contact details. memberType 1 is a company and 2 a freight company; both add
 * a name, an address and a phone to the mobile number. CallActionRunnable reads them.
 */
public class MemberDetail {

    private String mobile;
    /**
     * Starts at 0 when never set, which matches neither of the two types named above.
     */
    private int memberType;
    private String name;
    private String address;
    private String tell;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * tell is kept apart from mobile, so a member can carry both numbers at once.
     */
    public void setTell(String tell) {
        this.tell = tell;
    }

    public String getMobile() {
        return mobile;
    }

    public int getMemberType() {
        return memberType;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getTell() {
        return tell;
    }
}
