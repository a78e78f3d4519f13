/*
 * Holds one job role bound to JSON by Gson annotations: id, role name, the id of the functional
 * area it belongs to, date and trash, all as strings. Each field has a getter, a setter and a
 * with-method that sets it and returns this object for chaining, and toString prints every field.
 */
package priviria.app.com.priviria.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JobRole {

    /**
     * Kept as the raw JSON string, so ids such as "7" and "07" compare as different values.
     */
    @SerializedName("id_job_role")
    @Expose
    private String idJobRole;
    @SerializedName("job_role")
    @Expose
    private String jobRole;
    /**
     * Stores the functional area's id as a string only; no lookup or check that it exists happens
     * here.
     */
    @SerializedName("functional_area_id")
    @Expose
    private String functionalAreaId;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("trash")
    @Expose
    private String trash;

    /**
     * @return The idJobRole
     */
    public String getIdJobRole() {
        return idJobRole;
    }

    /**
     * @param idJobRole The id_job_role
     */
    public void setIdJobRole(String idJobRole) {
        this.idJobRole = idJobRole;
    }

    /**
     * Changes this instance and returns it, so withIdJobRole("7").withJobRole("Tester") fills one
     * object in a single chain.
     */
    public JobRole withIdJobRole(String idJobRole) {
        this.idJobRole = idJobRole;
        return this;
    }

    /**
     * @return The jobRole
     */
    public String getJobRole() {
        return jobRole;
    }

    /**
     * @param jobRole The job_role
     */
    public void setJobRole(String jobRole) {
        this.jobRole = jobRole;
    }

    public JobRole withJobRole(String jobRole) {
        this.jobRole = jobRole;
        return this;
    }

    /**
     * @return The functionalAreaId
     */
    public String getFunctionalAreaId() {
        return functionalAreaId;
    }

    /**
     * @param functionalAreaId The functional_area_id
     */
    public void setFunctionalAreaId(String functionalAreaId) {
        this.functionalAreaId = functionalAreaId;
    }

    public JobRole withFunctionalAreaId(String functionalAreaId) {
        this.functionalAreaId = functionalAreaId;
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

    public JobRole withDate(String date) {
        this.date = date;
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

    public JobRole withTrash(String trash) {
        this.trash = trash;
        return this;
    }

    /**
     * Prints all five fields in order, each quoted, and an unset field shows as 'null', e.g.
     * JobRole{idJobRole='7', jobRole='Tester', functionalAreaId='null', date='null',
     * trash='null'}.
     */
    @Override
    public String toString() {
        return "JobRole{" +
                "idJobRole='" + idJobRole + '\'' +
                ", jobRole='" + jobRole + '\'' +
                ", functionalAreaId='" + functionalAreaId + '\'' +
                ", date='" + date + '\'' +
                ", trash='" + trash + '\'' +
                '}';
    }
}
