/*
 * Stand-in for the MIDP runtime's Android host activity (outside code that can't be had).
 */
package org.meteoroid.core;

import android.app.Activity;

public class MeteoroidActivity extends Activity {
}
