/*
 * Holds one contact's id, name, phone, photo and one selection flag, all set from outside and read
 * back unchanged.
 */
package app.driver.models;

/**
 * A phone contact in the recommend list. The check box state is one flag, read and written both
 * as checked and as selected.
 */
public class ContactItem {

    private String id;
    private String name;
    private String phone;
    private String photo;
    private boolean selected;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /**
     * Returns photo.
     */
    public String getImageUrl() {
        return photo;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Writes selected, so setChecked(true) also makes isSelected() true. Both pairs must keep
     * sharing this one field, or the two views of the flag drift apart.
     */
    public void setChecked(boolean checked) {
        this.selected = checked;
    }

    public boolean isChecked() {
        return selected;
    }
}
