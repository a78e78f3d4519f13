/*
 * Holds one job title, read by Gson from the "job_title" key.
 */
package priviria.app.com.priviria.model;

public class JobTitle {

    private String job_title;

    public String getJob_title() {
        return job_title;
    }
}
