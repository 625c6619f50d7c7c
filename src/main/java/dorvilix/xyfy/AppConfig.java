/*
 * Holds one compile-time boolean constant, DEBUG, which is set to false.
 */
package dorvilix.xyfy;

public final class AppConfig {

	public static final boolean DEBUG = false;
}
