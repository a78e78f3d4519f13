/*
 * Plain holder for one degree record: id, date, degree name, verified flag, who added it and a
 * trash value, each a string read and written only through its getters and setters.
 */
package priviria.app.com.priviria.model;

public class Degree {

    private String id_degree;
    private String date;
    private String degree;
    /**
     * verified and trash are strings, not booleans, so callers compare text; an unset field stays
     * null.
     */
    private String verified;
    private String added_by;
    private String trash;

    public String getId_degree() {
        return id_degree;
    }

    public void setId_degree(String id_degree) {
        this.id_degree = id_degree;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public String getVerified() {
        return verified;
    }

    public void setVerified(String verified) {
        this.verified = verified;
    }

    public String getAdded_by() {
        return added_by;
    }

    public void setAdded_by(String added_by) {
        this.added_by = added_by;
    }

    public String getTrash() {
        return trash;
    }

    public void setTrash(String trash) {
        this.trash = trash;
    }
}
