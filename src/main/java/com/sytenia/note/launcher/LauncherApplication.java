package com.sytenia.note.launcher;

import android.app.Application;

import com.android.launcher3.AppConfig;
import com.android.launcher3.AppManager;
import com.android.launcher3.LauncherInit;
import com.android.launcher3.preferences.AppFlags;
import com.android.launcher3.preferences.PreferenceStore;

/**
 * Creates and joins the shared parts when the process starts.
 */
public class LauncherApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        LauncherInit.init();
        AppConfig.getInstance().manager = new AppManager(this);
        AppFlags.getInstance().prefStore = new PreferenceStore(this);
    }
}
