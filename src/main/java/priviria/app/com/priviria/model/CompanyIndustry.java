/*
 * Holds one industry record whose fields are bound to JSON keys by Gson annotations. Each field
 * has a getter, a setter and a with-method that sets the value and returns the same object for
 * chaining, e.g. new CompanyIndustry().withIdIndustrie("3").withIndustrie("Retail").
 */
package priviria.app.com.priviria.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CompanyIndustry {

    @SerializedName("id_industrie")
    @Expose
    private String idIndustrie;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("industrie")
    @Expose
    private String industrie;
    @SerializedName("trash")
    @Expose
    private String trash;

    /**
     * @return The idIndustrie
     */
    public String getIdIndustrie() {
        return idIndustrie;
    }

    /**
     * @param idIndustrie The id_industrie
     */
    public void setIdIndustrie(String idIndustrie) {
        this.idIndustrie = idIndustrie;
    }

    /**
     * Changes this instance rather than copying it, so any other reference to the object sees the
     * new id.
     */
    public CompanyIndustry withIdIndustrie(String idIndustrie) {
        this.idIndustrie = idIndustrie;
        return this;
    }

    /**
     * @return The date
     */
    public String getDate() {
        return date;
    }

    /**
     * @param date The date
     */
    public void setDate(String date) {
        this.date = date;
    }

    public CompanyIndustry withDate(String date) {
        this.date = date;
        return this;
    }

    /**
     * @return The industrie
     */
    public String getIndustrie() {
        return industrie;
    }

    /**
     * @param industrie The industrie
     */
    public void setIndustrie(String industrie) {
        this.industrie = industrie;
    }

    public CompanyIndustry withIndustrie(String industrie) {
        this.industrie = industrie;
        return this;
    }

    /**
     * @return The trash
     */
    public String getTrash() {
        return trash;
    }

    /**
     * @param trash The trash
     */
    public void setTrash(String trash) {
        this.trash = trash;
    }

    public CompanyIndustry withTrash(String trash) {
        this.trash = trash;
        return this;
    }

}
