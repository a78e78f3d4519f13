/*
 * Holds one job listing bound to JSON by Gson annotations, with every value, including ids, rating
 * and the featured flag, kept as a string. Most fields have a getter, a setter and a with-method
 * that sets the value and returns the same object for chaining. featured, avg_rating and job_role
 * have only a getter and a setter, and the accessors for featured and avg_rating are named
 * getFeature/setFeature and getReating/setReating.
 */
package priviria.app.com.priviria.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Job {

    @SerializedName("id_jobs")
    @Expose
    private String idJobs;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("job_title")
    @Expose
    private String jobTitle;
    @SerializedName("user_id")
    @Expose
    private String userId;
    /**
     * company_name and name are separate JSON keys held in separate fields, companyName and
     * comName; reading one says nothing about the other.
     */
    @SerializedName("company_name")
    @Expose
    private String companyName;
    @SerializedName("name")
    @Expose
    private String comName;
    @SerializedName("logo")
    @Expose
    private String logo;
    /**
     * jobrole here and job_role further down are two distinct JSON keys stored in two fields, so a
     * response may fill either, both or neither.
     */
    @SerializedName("jobrole")
    @Expose
    private String jobrole;
    @SerializedName("location")
    @Expose
    private String location;

    /**
     * Held as raw text, so reading it as a flag is left to callers, and a missing key leaves it
     * null.
     */
    @SerializedName("featured")
    @Expose
    private String featured;

    /**
     * Kept as text, so callers that need a number must parse it; an absent key leaves it null.
     */
    @SerializedName("avg_rating")
    @Expose
    private String avg_rating;



    @SerializedName("job_role")
    @Expose
    private String job_role;

    /**
     * @return The idJobs
     */
    public String getIdJobs() {
        return idJobs;
    }

    /**
     * @param idJobs The id_jobs
     */
    public void setIdJobs(String idJobs) {
        this.idJobs = idJobs;
    }

    /**
     * Sets the field on this instance and returns it, so a chain such as
     * withIdJobs("12").withJobTitle("Clerk") builds one object without a constructor.
     */
    public Job withIdJobs(String idJobs) {
        this.idJobs = idJobs;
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

    public Job withDate(String date) {
        this.date = date;
        return this;
    }

    /**
     * @return The jobTitle
     */
    public String getJobTitle() {
        return jobTitle;
    }

    /**
     * @param jobTitle The job_title
     */
    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public Job withJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
        return this;
    }

    /**
     * @return The userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     * @param userId The user_id
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Job withUserId(String userId) {
        this.userId = userId;
        return this;
    }

    /**
     * @return The companyName
     */
    public String getCompanyName() {
        return companyName;
    }

    /**
     * @param companyName The company_name
     */
    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public Job withCompanyName(String companyName) {
        this.companyName = companyName;
        return this;
    }

    /**
     * @return The comName
     */
    public String getComName() {
        return comName;
    }

    /**
     * @param comName The name
     */
    public void setComName(String comName) {
        this.comName = comName;
    }

    public Job withComName(String comName) {
        this.comName = comName;
        return this;
    }

    /**
     * @return The logo
     */
    public String getLogo() {
        return logo;
    }

    /**
     * @param logo The logo
     */
    public void setLogo(String logo) {
        this.logo = logo;
    }

    public Job withLogo(String logo) {
        this.logo = logo;
        return this;
    }

    /**
     * @return The jobrole
     */
    public String getJobrole() {
        return jobrole;
    }

    /**
     * @param jobrole The jobrole
     */
    public void setJobrole(String jobrole) {
        this.jobrole = jobrole;
    }

    public Job withJobrole(String jobrole) {
        this.jobrole = jobrole;
        return this;
    }

    /**
     * @return The location
     */
    public String getLocation() {
        return location;
    }

    /**
     * @param location The location
     */
    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * @return The featured
     */
    public String getFeature() {
        return featured;
    }

    /**
     * @param featured The featured
     */
    public void setFeature(String featured) {
        this.featured = featured;
    }

    /**
     * @return The avg_rating
     */
    public String getReating() {
        return avg_rating;
    }

    /**
     * @param avg_rating The avg_rating
     */
    public void setReating(String avg_rating) {
        this.avg_rating = avg_rating;
    }

    /**
     * The only chaining method for location, placed after the rating accessors; like the others,
     * it changes this object.
     */
    public Job withLocation(String location) {
        this.location = location;
        return this;
    }

    /**
     * Reads the value of the job_role key, not jobrole.
     */
    public String getJob_role() {
        return job_role;
    }

    public void setJob_role(String job_role) {
        this.job_role = job_role;
    }

}
