/*
 * Holds a user parsed by Gson from JSON keys userid, name, user_type and message, all exposed as
 * read-only Strings.
 */
package priviria.app.com.priviria.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class User {

    @SerializedName("userid")
    @Expose
    private String userid;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("user_type")
    @Expose
    private String userType;
    /**
     * Shares the JSON object with the user fields, so one parsed reply can carry both the user and
     * a text.
     */
    @SerializedName("message")
    @Expose
    private String message;

    public String getUserid() {
        return userid;
    }

    public String getName() {
        return name;
    }

    public String getUserType() {
        return userType;
    }

    public String getMessage() {
        return message;
    }
}
