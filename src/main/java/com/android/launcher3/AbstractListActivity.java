/*
 * Builds a multiple-choice list of every launcher activity, sorted by label. It checks the rows
 * whose flattened component name is in the set loadSelection() returns. On each pause it collects
 * the checked rows' component names and labels and passes them to saveSelection(). apps and labels
 * are both filled in onCreate and read by index in onPause, so row i, apps.get(i) and
 * labels.get(i) refer to the same app. The static helpers are shared with SelectAppActivity.
 */
package com.android.launcher3;

import android.app.ListActivity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Lists the launchable apps with check boxes; the apps whose "package/class" is in loadSelection()
 * start checked, and the checked ones are handed to saveSelection() when the screen is left.
 */
public abstract class AbstractListActivity extends ListActivity {
    /**
     * Kept in the adapter's row order, so a list position indexes straight into it.
     */
    private List<ResolveInfo> apps;
    private ArrayList<CharSequence> labels;

    protected abstract void initLayout();

    protected abstract Set loadSelection();

    /**
     * correspondingItems holds the checked apps' labels in list order, while selectedItems is a
     * TreeSet ordered by component string, so the two need not line up item for item.
     */
    protected abstract void saveSelection(Set selectedItems, ArrayList correspondingItems);

    /**
     * The launchable apps, sorted by label.
     */
    static List<ResolveInfo> loadApps(PackageManager pm) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> apps = pm.queryIntentActivities(intent, 0);
        Collections.sort(apps, new ResolveInfo.DisplayNameComparator(pm));
        return apps;
    }

    static String componentOf(ResolveInfo info) {
        // Example: package com.example.app with activity com.example.app.Main gives
        // "com.example.app/com.example.app.Main", the form the selection sets store.
        return new ComponentName(info.activityInfo.packageName, info.activityInfo.name).flattenToString();
    }

    static ArrayList<CharSequence> labelsOf(List<ResolveInfo> apps, PackageManager pm) {
        ArrayList<CharSequence> labels = new ArrayList<CharSequence>();
        for (ResolveInfo info : apps) {
            labels.add(info.loadLabel(pm));
        }
        return labels;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the adapter is set so that the subclass's content view is in place when
        // getListView is called.
        initLayout();
        apps = loadApps(getPackageManager());
        labels = labelsOf(apps, getPackageManager());
        setListAdapter(new ArrayAdapter<CharSequence>(this, android.R.layout.simple_list_item_multiple_choice, labels));
        ListView list = getListView();
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // The set is only asked contains(), so an app whose component is absent from it starts
        // unchecked.
        Set selection = loadSelection();
        for (int i = 0; i < apps.size(); i++) {
            list.setItemChecked(i, selection.contains(componentOf(apps.get(i))));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A TreeSet keeps the component names sorted and holds each one once.
        Set<String> selected = new TreeSet<String>();
        ArrayList<CharSequence> selectedLabels = new ArrayList<CharSequence>();
        ListView list = getListView();
        for (int i = 0; i < apps.size(); i++) {
            if (list.isItemChecked(i)) {
                selected.add(componentOf(apps.get(i)));
                selectedLabels.add(labels.get(i));
            }
        }
        // Called on every pause, not only when the screen closes, so the current choice is written
        // each time the activity leaves the foreground.
        saveSelection(selected, selectedLabels);
    }
}
