package com.sytenia.note.launcher;

import android.app.AlertDialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.android.launcher3.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Theme screen, opened as a tap in Settings opens it: the icon pack dialog, with packs
 * installed in Robolectric's package manager.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeTest {

    @Before
    public void setUp() {
        Screens.resetFlags();
        Apps.install("com.pack.lp", "Lp Pack", "com.fede.launcher.THEME_ICONPACK", Intent.CATEGORY_DEFAULT);
        Apps.install("com.pack.adw", "Adw Pack", "org.adw.launcher.THEMES", Intent.CATEGORY_DEFAULT);
        Apps.install("com.pack.go", "Go Pack", "com.gau.go.launcherex.theme", Intent.CATEGORY_DEFAULT);
        Apps.install("com.pack.go", "Go Pack", "org.adw.launcher.THEMES", Intent.CATEGORY_DEFAULT);
        Apps.install("com.pack.apex", "Apex Pack", "com.anddoes.launcher.THEME", Intent.CATEGORY_DEFAULT);
    }

    private static String[] labels(ListAdapter adapter) {
        String[] labels = new String[adapter.getCount()];
        for (int i = 0; i < labels.length; i++) {
            TextView row = (TextView) adapter.getView(i, null, null);
            assertNotNull(row.getCompoundDrawables()[0]);
            labels[i] = row.getText().toString();
        }
        return labels;
    }

    private static AlertDialog openDialog(SubSettings screen) {
        Screens.click(screen, R.string.pref_icon_pack_key);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void iconPackDialogListsSystemThenEachPackOnceInThemeOrder() {
        AlertDialog dialog = openDialog(Screens.open("ThemeSettings"));
        assertEquals(Arrays.asList("System", "Apex Pack", "Go Pack", "Adw Pack", "Lp Pack"),
                Arrays.asList(labels(dialog.getListView().getAdapter())));
    }

    @Test
    public void choosingAPackStoresItAndClearsTheIconCacheOnlyWhenThePackageChanges() {
        SubSettings screen = Screens.open("ThemeSettings");
        assertEquals("System", Screens.pref(screen, R.string.pref_icon_pack_key).getSummary());
        AppConfig.getInstance().getIconCache().put("icon", "cached");
        shadowOf(openDialog(screen)).clickOnItem(2);
        assertTrue(AppConfig.getInstance().getIconCache().isEmpty());
        assertTrue(AppConfig.getInstance().iconPackChanged);
        assertEquals("Go Pack", Screens.pref(screen, R.string.pref_icon_pack_key).getSummary());
        android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(screen);
        assertEquals("com.pack.go", prefs.getString("iconpack_pkg", null));
        assertEquals("go_theme", prefs.getString("iconpack_type", null));

        SubSettings again = Screens.open("ThemeSettings");
        assertEquals("Go Pack", Screens.pref(again, R.string.pref_icon_pack_key).getSummary());
        AppConfig.getInstance().getIconCache().put("icon", "cached");
        shadowOf(openDialog(again)).clickOnItem(2);
        assertEquals(1, AppConfig.getInstance().getIconCache().size());
    }

    @Test
    public void moreIconPacksSearchesTheStore() {
        Intent search = Screens.click(Screens.open("ThemeSettings"), R.string.pref_more_icon_pack_key);
        assertEquals(Intent.ACTION_VIEW, search.getAction());
        assertEquals("http://play.google.com/store/search?c=apps&q=icon pack", search.getDataString());
    }
}
