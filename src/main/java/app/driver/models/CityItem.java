/*
 * Holds a city's id, name and check state, each read back exactly as set.
 */
package app.driver.models;

/**
 * A city row of the city pickers. checked holds the row's check box state.
 */
public class CityItem {

    private String id;
    private String name;
    /**
     * Starts false, so a new item shows unchecked until setChecked(true) runs.
     */
    private boolean checked;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }
}
