/*
 * Activity that takes all its behaviour from MeteoroidActivity unchanged.
 */
package dorvilix.xyfy;

import org.meteoroid.core.MeteoroidActivity;

public class AppActivity extends MeteoroidActivity {

}
