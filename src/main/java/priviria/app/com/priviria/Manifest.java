/*
 * Exposes the app's C2D_MESSAGE permission name as one string constant that code can reference.
 */
package priviria.app.com.priviria;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="priviria.app.com.priviria.permission.C2D_MESSAGE";
  }
}
