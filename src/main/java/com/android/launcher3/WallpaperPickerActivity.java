package com.android.launcher3;

import android.app.Activity;

/**
 * The wallpaper picker; only its class name is read here.
 */
public class WallpaperPickerActivity extends Activity {
}
