package com.sytenia.note.launcher;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import static org.robolectric.Shadows.shadowOf;

/**
 * Installs apps in Robolectric's package manager, as a device has them.
 */
final class Apps {

    static ShadowPackageManager pm() {
        return shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    }

    /** Installs package with one activity, "package.Main", labelled label, answering action. */
    static ComponentName install(String packageName, String label, String action, String category) {
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        ActivityInfo info = pm().addActivityIfNotPresent(component);
        info.nonLocalizedLabel = label;
        info.applicationInfo.nonLocalizedLabel = label;
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(category);
        pm().addIntentFilterForActivity(component, filter);
        return component;
    }

    /** Installs a launchable app. */
    static ComponentName install(String packageName, String label) {
        return install(packageName, label, Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
    }

    static int position(ListView list, String label) {
        for (int i = 0; i < list.getCount(); i++) {
            if (label.equals(list.getItemAtPosition(i).toString())) {
                return i;
            }
        }
        throw new AssertionError(label);
    }
}
