/*
 * Plain holder for one career-level record with id, date, label and trash values, all kept as
 * strings and set or read only through its getters and setters.
 */
package priviria.app.com.priviria.model;

public class CareerLevel {

    /**
     * No conversion happens here: the id and date stay as raw strings and are null until set.
     */
    private String id_careerlevel;
    private String date;
    private String careerlevel;
    private String trash;

    public String getId_careerlevel() {
        return id_careerlevel;
    }

    public void setId_careerlevel(String id_careerlevel) {
        this.id_careerlevel = id_careerlevel;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCareerlevel() {
        return careerlevel;
    }

    public void setCareerlevel(String careerlevel) {
        this.careerlevel = careerlevel;
    }

    public String getTrash() {
        return trash;
    }

    public void setTrash(String trash) {
        this.trash = trash;
    }
}
