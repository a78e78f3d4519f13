/*
 * Holds the id and name of a functional area, filled by Gson from JSON keys matching the field
 * names.
 */
package priviria.app.com.priviria.model;

public class FunctionalArea {

    private String id_functional_area;
    private String functional_area;

    public String getId_functional_area() {
        return id_functional_area;
    }

    public String getFunctional_area() {
        return functional_area;
    }
}
