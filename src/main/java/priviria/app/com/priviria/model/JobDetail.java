/*
 * Declares no fields or methods, so an instance carries no data.
 */
package priviria.app.com.priviria.model;

public class JobDetail {
}
