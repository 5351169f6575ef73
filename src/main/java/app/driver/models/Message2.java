/*
 * Holds one inbox message as the server describes it. Setters fill the fields, and the getters the
 * list screen reads expose them under display names. The five button labels and links sit in
 * separate numbered fields, not a list, so button n shows actionN as its label and opens urlN;
 * only the shared number ties a label to its link. Whether a message is highlighted is worked out
 * from the seen flag on each read, not stored.
 */
package app.driver.models;

/**
 * A message in the driver's inbox, with up to five link buttons. A message the driver has not
 * seen yet is shown highlighted.
 */
public class Message2 {

    private String id;
    private String content;
    private String datePersian;
    private String datePersianRelative;
    /**
     * Defaults to false, so a message built without a setSeen call counts as unseen and stays
     * highlighted.
     */
    private boolean seen;
    /**
     * Any button field may be null, and its getter then returns null, so the caller decides
     * whether button n is shown. A label and its link are set separately, so one can be present
     * without the other.
     */
    private String action1;
    private String url1;
    private String action2;
    private String url2;
    private String action3;
    private String url3;
    private String action4;
    private String url4;
    private String action5;
    private String url5;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setDatePersian(String datePersian) {
        this.datePersian = datePersian;
    }

    /**
     * Returns datePersian exactly as received, with no formatting; the relative wording comes from
     * a separate field through getRelativeTime.
     */
    public String getDate() {
        return datePersian;
    }

    public void setDatePersianRelative(String datePersianRelative) {
        this.datePersianRelative = datePersianRelative;
    }

    public String getRelativeTime() {
        return datePersianRelative;
    }

    public void setSeen(boolean seen) {
        this.seen = seen;
    }

    /**
     * For example, setSeen(true) makes this false, while setSeen(false) or no call at all makes it
     * true.
     */
    public boolean isHighlighted() {
        return !seen;
    }

    public void setAction1(String action1) {
        this.action1 = action1;
    }

    public String getButton1Text() {
        return action1;
    }

    public void setUrl1(String url1) {
        this.url1 = url1;
    }

    public String getButton1Link() {
        return url1;
    }

    public void setAction2(String action2) {
        this.action2 = action2;
    }

    public String getButton2Text() {
        return action2;
    }

    public void setUrl2(String url2) {
        this.url2 = url2;
    }

    public String getButton2Link() {
        return url2;
    }

    public void setAction3(String action3) {
        this.action3 = action3;
    }

    public String getButton3Text() {
        return action3;
    }

    public void setUrl3(String url3) {
        this.url3 = url3;
    }

    public String getButton3Link() {
        return url3;
    }

    public void setAction4(String action4) {
        this.action4 = action4;
    }

    public String getButton4Text() {
        return action4;
    }

    public void setUrl4(String url4) {
        this.url4 = url4;
    }

    public String getButton4Link() {
        return url4;
    }

    public void setAction5(String action5) {
        this.action5 = action5;
    }

    public String getButton5Text() {
        return action5;
    }

    public void setUrl5(String url5) {
        this.url5 = url5;
    }

    public String getButton5Link() {
        return url5;
    }
}
