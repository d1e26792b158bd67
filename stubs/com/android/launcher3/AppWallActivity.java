// Stand-in for the ad network's offer wall, an ad service that is not rebuilt here: an empty
// screen that shows no offers and grants nothing.
package com.android.launcher3;

import android.app.Activity;

public class AppWallActivity extends Activity {
}
