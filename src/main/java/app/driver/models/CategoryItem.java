/*
 * Holds a plain id and name pair, each set and read back unchanged. Both stay null until their
 * setters run.
 */
package app.driver.models;

/**
 * An id and a display name picked from a searchable list, such as a vehicle sub-type or a city.
 */
public class CategoryItem {

    private String id;
    private String name;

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
}
