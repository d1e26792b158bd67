package com.android.launcher3;

import android.app.Activity;
import android.os.Bundle;

/**
 * A home activity, disabled in the manifest, that is enabled only while the home intent is started
 * so that the system asks for a new default home app. It finishes at once.
 */
public class HomeReset extends Activity {
    public static final String CLASS_NAME = HomeReset.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishes without showing anything; its only job is to be a home candidate while enabled.
        finish();
    }
}
