/*
 * Job alert record filled from JSON keys matching the field names. recurrence is the only value
 * that can be changed in place after parsing; the rest are read-only.
 */
package priviria.app.com.priviria.model;

public class Alerts {

    private String alert_id;
    private String title;
    private String recurrence;
    private String next_date;
    private String date;

    public String getAlert_id() {
        return alert_id;
    }

    public String getTitle() {
        return title;
    }

    public String getRecurrence() {
        return recurrence;
    }

    public void setRecurrence(String recurrence) {
        this.recurrence = recurrence;
    }

    public String getNext_date() {
        return next_date;
    }

    public String getDate() {
        return date;
    }
}
