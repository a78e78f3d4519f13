/*
 * Wraps the list found under the JSON key resume_data, one Resume per entry.
 */
package priviria.app.com.priviria.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ResumeData {

    /**
     * Starts empty, so the getter returns an empty list rather than null until a setter stores
     * another list, which is kept by reference.
     */
    @SerializedName("resume_data")
    @Expose
    private List<Resume> resumeData = new ArrayList<Resume>();

    /**
     * @return The resumeData
     */
    public List<Resume> getResumeData() {
        return resumeData;
    }

    /**
     * @param resumeData The resume_data
     */
    public void setResumeData(List<Resume> resumeData) {
        this.resumeData = resumeData;
    }

    public ResumeData withResumeData(List<Resume> resumeData) {
        this.resumeData = resumeData;
        return this;
    }

}
