/*
 * Plain holder for a province's id and name: each setter stores its argument and the matching
 * getter returns that same field unchanged.
 */
package app.driver.models;

/**
 * A province with its id, as listed in the province pickers.
 */
public class Province {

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
