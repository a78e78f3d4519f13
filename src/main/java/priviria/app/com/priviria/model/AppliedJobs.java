/*
 * Row data for applied or saved jobs, parsed by Gson from the jobs array. Every value stays a
 * string, including the rating and the featured flag. No equals is defined, so list lookups match
 * by instance, which ApplyedJobActivity relies on when it finds a row again.
 */
package priviria.app.com.priviria.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppliedJobs {

    @SerializedName("id_jobs")
    @Expose
    private String idJobs;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("job_title")
    @Expose
    private String jobTitle;
    @SerializedName("job_role")
    @Expose
    private String jobRole;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("avg_rating")
    @Expose
    private String avg_rating;
    @SerializedName("featured")
    @Expose
    private String featured;
    @SerializedName("logo")
    @Expose
    private String logo;

    public String getIdJobs() {
        return idJobs;
    }

    public String getDate() {
        return date;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public String getJobRole() {
        return jobRole;
    }

    public String getName() {
        return name;
    }

    public String getLocation() {
        return location;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Returns avg_rating as the raw string, so any numeric use must parse it.
     */
    public String getReating() {
        return avg_rating;
    }

    public String getFeature() {
        return featured;
    }

    public String getLogo() {
        return logo;
    }
}
