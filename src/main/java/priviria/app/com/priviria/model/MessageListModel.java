/*
 * Plain holder for one entry in a message list: the date, message text, user type and the sender,
 * receiver and message ids, all kept as Strings exactly as the caller sets them.
 */
package priviria.app.com.priviria.model;

public class MessageListModel {

    private String date;
    private String sender_id;
    private String message_id;
    private String receiver_id;
    private String message;
    /**
     * Stored unparsed and unchecked, so the caller's spelling and case are what later reads
     * return.
     */
    private String user_type;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setSender_id(String sender_id) {
        this.sender_id = sender_id;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public void setReceiver_id(String receiver_id) {
        this.receiver_id = receiver_id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }
}
