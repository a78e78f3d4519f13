/*
 * Holds one cover letter bound to JSON by Gson annotations: id, owning user, text, type, date and
 * title, all as strings. Every field has a getter and a setter. Every field except the title also
 * has a with-method that sets the value and returns the same object for chaining.
 */
package priviria.app.com.priviria.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CoverLatter {

    @SerializedName("id_cover_letter")
    @Expose
    private String idCoverLetter;
    @SerializedName("user_id")
    @Expose
    private String userId;
    /**
     * The text is stored as received, with no trimming or length limit.
     */
    @SerializedName("cover_letter_text")
    @Expose
    private String coverLetterText;
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * The date is kept as the raw JSON string, and no parsing or format check happens here.
     */
    @SerializedName("date")
    @Expose
    private String date;
    /**
     * The only field whose Java name keeps the JSON key's underscores; its accessors are
     * getCover_letter_title and setCover_letter_title, with no chaining variant.
     */
    @SerializedName("cover_letter_title")
    @Expose
    private String cover_letter_title;

    public String getIdCoverLetter() {
        return idCoverLetter;
    }

    public void setIdCoverLetter(String idCoverLetter) {
        this.idCoverLetter = idCoverLetter;
    }

    /**
     * Changes this instance in place and returns it, so a chain such as
     * withIdCoverLetter("5").withType("t") fills one object.
     */
    public CoverLatter withIdCoverLetter(String idCoverLetter) {
        this.idCoverLetter = idCoverLetter;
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

    public CoverLatter withUserId(String userId) {
        this.userId = userId;
        return this;
    }

    /**
     * @return The coverLetterText
     */
    public String getCoverLetterText() {
        return coverLetterText;
    }

    /**
     * @param coverLetterText The cover_letter_text
     */
    public void setCoverLetterText(String coverLetterText) {
        this.coverLetterText = coverLetterText;
    }

    public CoverLatter withCoverLetterText(String coverLetterText) {
        this.coverLetterText = coverLetterText;
        return this;
    }

    /**
     * @return The type
     */
    public String getType() {
        return type;
    }

    /**
     * @param type The type
     */
    public void setType(String type) {
        this.type = type;
    }

    public CoverLatter withType(String type) {
        this.type = type;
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


    public String getCover_letter_title() {
        return cover_letter_title;
    }

    public void setCover_letter_title(String cover_letter_title) {
        this.cover_letter_title = cover_letter_title;
    }

    public CoverLatter withDate(String date) {
        this.date = date;
        return this;
    }

}
