/*
 * Holds one location name, read by Gson from the "location" key.
 */
package priviria.app.com.priviria.model;

public class Location {

    private String location;

    public String getLocation() {
        return location;
    }
}
