/*
 * Lists every launcher activity, sorted by label, as a single-choice list built with
 * AbstractListActivity's static helpers. The row whose flattened component equals the caller's
 * EXTRA_COMPONENT starts checked. A tap returns RESULT_OK with the caller's extras copied back,
 * plus the app's label, component and launch intent, and then finishes.
 */
package com.android.launcher3;

import android.app.ListActivity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * The app picker: lists the launchable apps by label, the one given under EXTRA_COMPONENT checked.
 * A pick returns the keys it was given with the app's label, its "package/class" and its launch
 * intent.
 */
public class SelectAppActivity extends ListActivity {
    /**
     * In the same order as the adapter's rows, so the clicked position indexes it.
     */
    private List<ResolveInfo> apps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apps = AbstractListActivity.loadApps(getPackageManager());
        setListAdapter(new ArrayAdapter<CharSequence>(this, android.R.layout.simple_list_item_single_choice,
                AbstractListActivity.labelsOf(apps, getPackageManager())));
        ListView list = getListView();
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Null when the caller passes no component; equals(null) is false, so no row is checked.
        String current = getIntent().getStringExtra(IntentExtras.EXTRA_COMPONENT);
        for (int i = 0; i < apps.size(); i++) {
            if (AbstractListActivity.componentOf(apps.get(i)).equals(current)) {
                list.setItemChecked(i, true);
            }
        }
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        ResolveInfo info = apps.get(position);
        ComponentName component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setComponent(component);
        // Copies every incoming extra, so any key extras the caller sent come back unchanged; the
        // three putExtra calls below then overwrite the value extras.
        Intent result = new Intent().putExtras(getIntent());
        result.putExtra(IntentExtras.EXTRA_NAME, info.loadLabel(getPackageManager()).toString());
        result.putExtra(IntentExtras.EXTRA_COMPONENT, component.flattenToString());
        // toUri(0) turns the launch intent into a string that Intent.parseUri can turn back into
        // an intent.
        result.putExtra(IntentExtras.EXTRA_INTENT, launch.toUri(0));
        setResult(RESULT_OK, result);
        finish();
    }
}
