/*
 * Holds one resume entry parsed by Gson, each field bound to its JSON key through SerializedName.
 * All values stay read-only Strings, including the id and the publish flag.
 */
package priviria.app.com.priviria.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Resume {

    /**
     * Expose only matters when the Gson instance is built to exclude fields without it. Otherwise
     * every field maps by its SerializedName anyway.
     */
    @SerializedName("id_resume")
    @Expose
    private String idResume;
    @SerializedName("resume_title")
    @Expose
    private String resumeTitle;
    @SerializedName("resume_file")
    @Expose
    private String resumeFile;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("publish")
    @Expose
    private String publish;

    public String getIdResume() {
        return idResume;
    }

    public String getResumeTitle() {
        return resumeTitle;
    }

    public String getResumeFile() {
        return resumeFile;
    }

    public String getDate() {
        return date;
    }

    public String getPublish() {
        return publish;
    }
}
