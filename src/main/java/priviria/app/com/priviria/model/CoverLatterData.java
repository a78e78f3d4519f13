/*
 * Wraps the list found under the JSON key cover_letter_data, one CoverLatter per entry.
 */
package priviria.app.com.priviria.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CoverLatterData {

    /**
     * Starts empty, so the getter gives an empty list rather than null until a setter stores
     * another list, which is kept by reference, not copied.
     */
    @SerializedName("cover_letter_data")
    @Expose
    private List<CoverLatter> coverLetterData = new ArrayList<CoverLatter>();

    /**
     * @return The coverLetterData
     */
    public List<CoverLatter> getCoverLetterData() {
        return coverLetterData;
    }

    /**
     * @param coverLetterData The cover_letter_data
     */
    public void setCoverLetterData(List<CoverLatter> coverLetterData) {
        this.coverLetterData = coverLetterData;
    }

    public CoverLatterData withCoverLetterData(List<CoverLatter> coverLetterData) {
        this.coverLetterData = coverLetterData;
        return this;
    }

}
