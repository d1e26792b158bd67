package com.android.launcher3;

import android.text.TextUtils;

import com.sytenia.note.launcher.R;

import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;

/**
 * Lets the user choose which apps' notifications set badge counts; the choice is stored as one
 * string separated by semicolons.
 */
public class NotificationApps extends AbstractListActivity {
    /**
     * Sets the content view.
     */
    @Override
    protected final void initLayout() {
        setContentView(R.layout.list_content_simple);
    }

    /**
     * Loads the selected items of the list.
     * 
     * @return the selected items of the list
     */
    @Override
    protected final Set loadSelection() {
        Set<String> ret = new TreeSet<String>();
        // An empty preference splits to a single empty string, so the set then holds "" rather
        // than being empty.
        String[] items = Prefs.getNotificationApps().split(";");
        for(String item : items) {
            ret.add(item);
        }
        return ret;
    }

    /**
     * Saves the selection. The first parameter is the list of the currently
     * selected items.
     * 
     * @param selectedItems the list with the currently selected items
     * @param correspondingItems the list with the associated values of the
     *            currently selected items
     */
    @Override
    protected final void saveSelection(Set selectedItems, ArrayList correspondingItems) {
        // create semicolon separated string (all checked apps)
        String apps = "";
        // A separator is put only between items, so nothing precedes the first, e.g. {a, b} gives
        // "a;b".
        for(String s : (Set<String>)selectedItems) {
            if(!TextUtils.isEmpty(apps)) {
                apps += ";";
            }
            apps += s;
        }
        // write pref
        Prefs.setNotificationApps(apps);
        // Flags the change so code reading AppConfig knows to reload the list.
        AppConfig.getInstance().notificationAppsDirty = true;
    }
}
