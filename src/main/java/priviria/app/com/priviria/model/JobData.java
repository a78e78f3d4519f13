/*
 * Wraps the one JobDetail found under the JSON key job_data; despite their JobData names, its
 * accessors read or replace that JobDetail, which stays null until set.
 */
package priviria.app.com.priviria.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JobData {

    @SerializedName("job_data")
    @Expose
    private JobDetail jobDetail;

    public JobDetail getJobData() {
        return jobDetail;
    }

    public void setJobData(JobDetail jobDetail) {
        this.jobDetail = jobDetail;
    }

    public JobData withJobData(JobDetail jobDetail) {
        this.jobDetail = jobDetail;
        return this;
    }

}
