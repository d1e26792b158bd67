package com.sytenia.note.launcher;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.launcher3.AppConfig;
import com.android.launcher3.FolderInfo;
import com.android.launcher3.ItemGesturesActivity;
import com.android.launcher3.ItemInfo;
import com.android.launcher3.SelectAppActivity;
import com.android.launcher3.ShortcutPicker;
import com.android.launcher3.preferences.AppFlags;
import com.android.launcher3.preferences.GesturePrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * ItemGesturesActivity, started as the launcher starts it: AppConfig.editItem set, then the
 * activity; its pickers run as activities.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemGesturesTest {
    private GesturePrefs prefs;

    @Before
    public void setUp() {
        Screens.resetFlags();
        prefs = new GesturePrefs(RuntimeEnvironment.getApplication());
    }

    private static ItemGesturesActivity edit(ItemInfo item) {
        item.id = 7;
        item.title = "Mail";
        AppConfig.getInstance().editItem = item;
        return Robolectric.buildActivity(ItemGesturesActivity.class).setup().get();
    }

    private static void select(Activity activity, int spinnerId, int position) {
        ((Spinner) activity.findViewById(spinnerId)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view instanceof Spinner) {
            return ((Spinner) view).getSelectedItem().toString();
        }
        return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : null;
    }

    /** Runs the picker the gesture screen started and hands its pick back, row 0. */
    private static ShadowActivity.IntentForResult runPicker(ItemGesturesActivity screen, Class<? extends Activity> type) {
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(type.getName(), request.intent.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(type, request.intent).setup().get();
        ListView list = picker.findViewById(android.R.id.list);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        shadowOf(screen).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return request;
    }

    @Test
    public void showsTheTitleAndStoredActionsWithFolderWording() {
        prefs.putString("swipe_down_7", "APP_DRAWER");
        ItemGesturesActivity screen = edit(new ItemInfo());
        assertEquals("Mail", shown(screen, R.id.title));
        assertEquals("Open", shown(screen, R.id.tap_action));
        assertEquals("None", shown(screen, R.id.swipe_up_action));
        assertEquals("App drawer", shown(screen, R.id.swipe_down_action));
        assertNull(shadowOf(screen).getNextStartedActivityForResult());

        ItemGesturesActivity folder = edit(new FolderInfo());
        assertEquals("Open this folder", shown(folder, R.id.tap_action));
    }

    @Test
    public void picksAnAppAndAShortcutAndOkWritesThem() {
        Apps.install("com.example.mail", "Mail");
        Apps.install("com.example.dialer", "Direct dial", Intent.ACTION_CREATE_SHORTCUT, Intent.CATEGORY_DEFAULT);
        ItemGesturesActivity screen = edit(new ItemInfo());

        select(screen, R.id.swipe_up_action, 4);
        runPicker(screen, SelectAppActivity.class);
        assertEquals("Mail", shown(screen, R.id.swipe_up_action_detail));

        select(screen, R.id.tap_action, 5);
        assertEquals(4, runPicker(screen, ShortcutPicker.class).requestCode);
        ShadowActivity.IntentForResult create = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(5, create.requestCode);
        Intent call = new Intent("android.intent.action.CALL_PRIVILEGED", Uri.parse("tel:123"));
        shadowOf(screen).receiveResult(create.intent, Activity.RESULT_OK, new Intent()
                .putExtra(Intent.EXTRA_SHORTCUT_INTENT, call).putExtra(Intent.EXTRA_SHORTCUT_NAME, "Call Ann"));
        assertEquals("Call Ann", shown(screen, R.id.tap_action_detail));

        screen.findViewById(R.id.ok).performClick();
        assertEquals("LAUNCH_SHORTCUT", prefs.getTapAction(7));
        assertEquals("Call Ann", prefs.getString("tap_shortcut_name_7", null));
        assertTrue(prefs.getString("tap_shortcut_intent_7", "").contains("action=android.intent.action.CALL;"));
        assertEquals("LAUNCH_APP", prefs.getSwipeUpAction(7));
        assertEquals("Mail", prefs.getString("swipe_up_app_7", null));
        assertEquals("com.example.mail/com.example.mail.Main", prefs.getString("swipe_up_component_7", null));
        assertEquals("NONE", prefs.getSwipeDownAction(7));
        assertNull(AppConfig.getInstance().editItem);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void cancelWritesNothingAndNoItemClosesAtOnceAfterRecordingAPendingReset() {
        ItemGesturesActivity screen = edit(new ItemInfo());
        select(screen, R.id.swipe_down_action, 2);
        screen.findViewById(R.id.cancel).performClick();
        assertNull(prefs.getString("swipe_down_7", null));
        assertNull(AppConfig.getInstance().editItem);
        assertTrue(screen.isFinishing());

        AppFlags.getInstance().resetPending = true;
        assertTrue(Robolectric.buildActivity(ItemGesturesActivity.class).create().get().isFinishing());
        assertTrue(AppFlags.getInstance().gestureResetDone);
    }
}
