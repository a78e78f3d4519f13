/*
 * Holds a job count taken from "no_of_job". It stays a string, so callers must parse it before
 * doing arithmetic.
 */
package priviria.app.com.priviria.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocationResponse {

    @SerializedName("no_of_job")
    @Expose
    private String noOfJob;

    public String getNoOfJob() {
        return noOfJob;
    }
}
