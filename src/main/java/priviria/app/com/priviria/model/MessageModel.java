/*
 * Holds one conversation summary: a company name, a picture reference, a count and a nested
 * Messages object with one message's fields. The fields other than count and expend only have
 * getters, so they are filled by reflection-based parsing rather than by callers. The expend flag
 * is local view state that the caller toggles.
 */
package priviria.app.com.priviria.model;

public class MessageModel {

    private String compnayname;
    private String pic;
    private Messages messages;
    /**
     * Kept as a String, so any numeric use must parse it and handle a missing or non-numeric
     * value.
     */
    private String count;
    /**
     * Marked transient, so Java serialization, and Gson by default, skip it. It starts false on
     * every new instance, including parsed ones.
     */
    private transient boolean expend;

    public String getCompnayname() {
        return compnayname;
    }

    public String getPic() {
        return pic;
    }

    public Messages getMessages() {
        return messages;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public boolean getExpend() {
        return expend;
    }

    public void setExpend(boolean expend) {
        this.expend = expend;
    }

    /**
     * Static nested class, so a parser can build it without an outer MessageModel. All of its
     * fields are read-only Strings.
     */
    public static class Messages {

        private String id_message;
        private String sender_id;
        private String receiver_id;
        private String subject;
        private String message;
        private String date;
        private String alert;

        public String getId_message() {
            return id_message;
        }

        public String getSender_id() {
            return sender_id;
        }

        public String getReceiver_id() {
            return receiver_id;
        }

        public String getSubject() {
            return subject;
        }

        public String getMessage() {
            return message;
        }

        public String getDate() {
            return date;
        }

        public String getAlert() {
            return alert;
        }
    }
}
