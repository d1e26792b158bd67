/*
 * Lets the user choose what a tap, a swipe up and a swipe down do for the item held in
 * AppConfig.editItem. onCreate loads each gesture's action, plus its app and shortcut details,
 * from GesturePrefs under keys built from a prefix and item.id, then fills three spinners with the
 * same action labels. onActionSelected takes each spinner selection, stores the action and, after
 * the first callback, opens an app picker (pickApp) or a shortcut picker (pickShortcut).
 * onActivityResult routes each picker result into the matching gesture's fields by key prefix and
 * calls refreshDetails to redraw the detail lines. Nothing is written to prefs until OK is
 * pressed; OK and Cancel both clear editItem and finish.
 */
package com.android.launcher3;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.launcher3.preferences.AppFlags;
import com.android.launcher3.preferences.GesturePrefs;
import com.sytenia.note.launcher.R;

public class ItemGesturesActivity extends Activity implements View.OnClickListener {
    /**
     * Set only when the app picker returns a result for swipe down; onClick writes the swipe-down
     * app fields only while this is true, so loaded app details are not rewritten unless an app
     * was picked again.
     */
    private boolean swipeDownAppPicked;
    private String swipeDownShortcutName;
    private String swipeDownShortcutIntent;
    private String swipeUpShortcutName;
    private String swipeUpShortcutIntent;
    private String tapShortcutName;
    private String tapShortcutIntent;
    /**
     * Per-gesture app details (intent string, component, display name) start as the saved prefs
     * and are replaced by app picker results; the app name is what the detail line shows.
     */
    String swipeDownIntent;
    String swipeDownComponent;
    String swipeDownApp;
    String swipeUpIntent;
    String swipeUpComponent;
    String swipeUpApp;
    private boolean swipeUpAppPicked;
    String tapIntent;
    String tapComponent;
    String tapApp;
    private boolean tapAppPicked;
    /**
     * Spinner positions index this array; the chosen value, not the label, becomes the stored
     * action.
     */
    CharSequence[] actionValues;
    private GesturePrefs prefs;
    private CharSequence[] actionLabels;
    ItemInfo item;
    private Button okButton;
    private Button cancelButton;
    private TextView titleView;
    private TextView tapDetailView;
    private TextView swipeUpDetailView;
    private TextView swipeDownDetailView;
    /**
     * Name-pref key of the gesture whose shortcut picker is open; onActivityResult reads its
     * prefix to decide which gesture receives the shortcut.
     */
    private String pendingKey = "";
    /**
     * Each flag is cleared by the first selection callback of its spinner, whatever position it
     * reports.
     */
    boolean tapSkipInitialSelect = true;
    boolean swipeUpSkipInitialSelect = true;
    boolean swipeDownSkipInitialSelect = true;
    Spinner tapSpinner;
    Spinner swipeUpSpinner;
    Spinner swipeDownSpinner;
    String tapAction;
    String swipeUpAction;
    String swipeDownAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LauncherInit.init();
        // A pending reset is marked done and its pending flag cleared as soon as this screen
        // opens.
        if (AppFlags.getInstance().resetPending) {
            AppFlags.getInstance().gestureResetDone = true;
            AppFlags.getInstance().resetPending = false;
        }
        // Without an item to edit the activity closes before any layout is inflated.
        if (AppConfig.getInstance().editItem == null) {
            finish();
            return;
        }
        item = AppConfig.getInstance().editItem;
        setContentView(R.layout.item_gestures);
        okButton = findViewById(R.id.ok);
        okButton.setOnClickListener(this);
        cancelButton = findViewById(R.id.cancel);
        cancelButton.setOnClickListener(this);
        titleView = findViewById(R.id.title);
        titleView.setText(item.title == null ? "" : item.title);
        tapDetailView = findViewById(R.id.tap_action_detail);
        swipeUpDetailView = findViewById(R.id.swipe_up_action_detail);
        swipeDownDetailView = findViewById(R.id.swipe_down_action_detail);
        actionLabels = Utilities.getActionLabels(this, true);
        actionValues = Utilities.getActionValues(true);
        // Only the label at index 1 changes for folders; its value in actionValues stays the same,
        // so the stored action is unaffected.
        if (AppConfig.getInstance().editItem instanceof FolderInfo) {
            actionLabels[1] = getString(R.string.open_this_folder);
        }
        tapSpinner = findViewById(R.id.tap_action);
        swipeUpSpinner = findViewById(R.id.swipe_up_action);
        swipeDownSpinner = findViewById(R.id.swipe_down_action);
        prefs = new GesturePrefs(this);
        // Keys join a prefix and the item id, so for item id 7 the tap app name is read from
        // "tap_app_7"; missing keys give null.
        tapAction = prefs.getTapAction(item.id);
        tapApp = prefs.getString("tap_app_" + item.id, null);
        tapIntent = prefs.getString("tap_intent_" + item.id, null);
        tapComponent = prefs.getString("tap_component_" + item.id, null);
        tapShortcutName = prefs.getString("tap_shortcut_name_" + item.id, null);
        tapShortcutIntent = prefs.getString("tap_shortcut_intent_" + item.id, null);
        swipeUpAction = prefs.getSwipeUpAction(item.id);
        swipeUpApp = prefs.getString("swipe_up_app_" + item.id, null);
        swipeUpIntent = prefs.getString("swipe_up_intent_" + item.id, null);
        swipeUpComponent = prefs.getString("swipe_up_component_" + item.id, null);
        swipeUpShortcutName = prefs.getString("swipe_up_shortcut_name_" + item.id, null);
        swipeUpShortcutIntent = prefs.getString("swipe_up_shortcut_intent_" + item.id, null);
        swipeDownAction = prefs.getSwipeDownAction(item.id);
        swipeDownApp = prefs.getString("swipe_down_app_" + item.id, null);
        swipeDownIntent = prefs.getString("swipe_down_intent_" + item.id, null);
        swipeDownComponent = prefs.getString("swipe_down_component_" + item.id, null);
        swipeDownShortcutName = prefs.getString("swipe_down_shortcut_name_" + item.id, null);
        swipeDownShortcutIntent = prefs.getString("swipe_down_shortcut_intent_" + item.id, null);
        // Each spinner gets its own copy of the label array, so a change to one adapter's items
        // does not reach the others.
        ArrayAdapter tapAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, actionLabels.clone());
        tapSpinner.setAdapter(tapAdapter);
        tapSpinner.setSelection(findActionIndex(tapAction));
        tapSpinner.setOnItemSelectedListener(new TapActionListener(this));
        ArrayAdapter swipeUpAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, actionLabels.clone());
        swipeUpSpinner.setAdapter(swipeUpAdapter);
        swipeUpSpinner.setSelection(findActionIndex(swipeUpAction));
        swipeUpSpinner.setOnItemSelectedListener(new SwipeUpActionListener(this));
        ArrayAdapter swipeDownAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, actionLabels.clone());
        swipeDownSpinner.setAdapter(swipeDownAdapter);
        swipeDownSpinner.setSelection(findActionIndex(swipeDownAction));
        swipeDownSpinner.setOnItemSelectedListener(new SwipeDownActionListener(this));
        // Detail lines reflect the loaded values before any selection callback runs.
        refreshDetails();
    }

    /**
     * Linear search over actionValues; an action not found in the array selects position 0. For
     * example, if the action equals actionValues[2], the spinner opens on position 2.
     */
    private int findActionIndex(String action) {
        for (int i = 0; i < actionValues.length; ++i) {
            if (action.equals(actionValues[i])) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void onClick(View v) {
        // Cancel writes nothing and falls through to the shared close path below.
        if (v.equals(cancelButton)) {
            // cancel: close without saving
        } else if (v.equals(okButton)) {
            // Each gesture's action is always saved. App fields are saved only for LAUNCH_APP with
            // an app picked in this session; shortcut fields are saved whenever LAUNCH_SHORTCUT is
            // chosen, which writes back the loaded values if no new shortcut was picked. Details
            // of unselected actions stay in prefs unchanged.
            prefs.putString("tap_" + item.id, tapAction);
            if ("LAUNCH_APP".equals(tapAction) && tapAppPicked) {
                prefs.putString("tap_component_" + item.id, tapComponent);
                prefs.putString("tap_app_" + item.id, tapApp);
                prefs.putString("tap_intent_" + item.id, tapIntent);
            } else if ("LAUNCH_SHORTCUT".equals(tapAction)) {
                prefs.putString("tap_shortcut_name_" + item.id, tapShortcutName);
                prefs.putString("tap_shortcut_intent_" + item.id, tapShortcutIntent);
            }
            prefs.putString("swipe_up_" + item.id, swipeUpAction);
            if ("LAUNCH_APP".equals(swipeUpAction) && swipeUpAppPicked) {
                prefs.putString("swipe_up_component_" + item.id, swipeUpComponent);
                prefs.putString("swipe_up_app_" + item.id, swipeUpApp);
                prefs.putString("swipe_up_intent_" + item.id, swipeUpIntent);
            } else if ("LAUNCH_SHORTCUT".equals(swipeUpAction)) {
                prefs.putString("swipe_up_shortcut_name_" + item.id, swipeUpShortcutName);
                prefs.putString("swipe_up_shortcut_intent_" + item.id, swipeUpShortcutIntent);
            }
            prefs.putString("swipe_down_" + item.id, swipeDownAction);
            if ("LAUNCH_APP".equals(swipeDownAction) && swipeDownAppPicked) {
                prefs.putString("swipe_down_component_" + item.id, swipeDownComponent);
                prefs.putString("swipe_down_app_" + item.id, swipeDownApp);
                prefs.putString("swipe_down_intent_" + item.id, swipeDownIntent);
            } else if ("LAUNCH_SHORTCUT".equals(swipeDownAction)) {
                prefs.putString("swipe_down_shortcut_name_" + item.id, swipeDownShortcutName);
                prefs.putString("swipe_down_shortcut_intent_" + item.id, swipeDownShortcutIntent);
            }
        } else {
            // Clicks from any other view neither save nor close.
            return;
        }
        // Both OK and Cancel end the edit by clearing editItem before closing.
        AppConfig.getInstance().editItem = null;
        finish();
    }

    // Handles a spinner selection; the first call per spinner comes from the
    // initial setSelection and does not open a picker.
    static void onActionSelected(ItemGesturesActivity activity, Spinner spinner, int position) {
        // Spinners are told apart by identity; position maps to an action through actionValues, so
        // labels and values must stay aligned by index.
        if (spinner == activity.tapSpinner) {
            activity.tapAction = activity.actionValues[position].toString();
            if (!activity.tapSkipInitialSelect) {
                if ("LAUNCH_APP".equals(activity.tapAction)) {
                    activity.pickApp("tap_app_" + activity.item.id, activity.tapApp, "tap_intent_" + activity.item.id,
                            activity.tapIntent, "tap_component_" + activity.item.id, activity.tapComponent);
                } else if ("LAUNCH_SHORTCUT".equals(activity.tapAction)) {
                    // Only the name key is passed; onActivityResult uses its prefix to store both
                    // the name and the intent for this gesture.
                    String nameKey = "tap_shortcut_name_" + activity.item.id;
                    activity.pickShortcut(nameKey);
                }
            }
            // Cleared after the picker check, so only the first callback skips the picker and
            // every later selection of an app or shortcut action opens one.
            activity.tapSkipInitialSelect = false;
        } else if (spinner == activity.swipeUpSpinner) {
            activity.swipeUpAction = activity.actionValues[position].toString();
            if (!activity.swipeUpSkipInitialSelect) {
                if ("LAUNCH_APP".equals(activity.swipeUpAction)) {
                    activity.pickApp("swipe_up_app_" + activity.item.id, activity.swipeUpApp,
                            "swipe_up_intent_" + activity.item.id, activity.swipeUpIntent,
                            "swipe_up_component_" + activity.item.id, activity.swipeUpComponent);
                } else if ("LAUNCH_SHORTCUT".equals(activity.swipeUpAction)) {
                    String nameKey = "swipe_up_shortcut_name_" + activity.item.id;
                    activity.pickShortcut(nameKey);
                }
            }
            activity.swipeUpSkipInitialSelect = false;
        } else if (spinner == activity.swipeDownSpinner) {
            activity.swipeDownAction = activity.actionValues[position].toString();
            if (!activity.swipeDownSkipInitialSelect) {
                if ("LAUNCH_APP".equals(activity.swipeDownAction)) {
                    activity.pickApp("swipe_down_app_" + activity.item.id, activity.swipeDownApp,
                            "swipe_down_intent_" + activity.item.id, activity.swipeDownIntent,
                            "swipe_down_component_" + activity.item.id, activity.swipeDownComponent);
                } else if ("LAUNCH_SHORTCUT".equals(activity.swipeDownAction)) {
                    String nameKey = "swipe_down_shortcut_name_" + activity.item.id;
                    activity.pickShortcut(nameKey);
                }
            }
            activity.swipeDownSkipInitialSelect = false;
        }
        // Runs after every selection, so switching to an action without details hides that
        // gesture's detail line at once.
        activity.refreshDetails();
    }

    final void pickShortcut(String key) {
        // The shortcut result arrives with no gesture key of its own, so the gesture is remembered
        // here for onActivityResult.
        pendingKey = key;
        // ShortcutPicker is started explicitly with a CREATE_SHORTCUT intent as EXTRA_INTENT; its
        // result, under code 4, is an intent that onActivityResult launches again under code 5.
        Intent intent = new Intent(Intent.ACTION_PICK_ACTIVITY);
        intent.setClassName(this, ShortcutPicker.class.getName());
        Intent shortcutIntent = new Intent(Intent.ACTION_CREATE_SHORTCUT);
        intent.putExtra(Intent.EXTRA_INTENT, shortcutIntent);
        intent.putExtra(Intent.EXTRA_TITLE, this.getText(R.string.title_select_shortcut));
        startActivityForResult(intent, 4);
    }

    final void refreshDetails() {
        // The detail line shows only when the chosen action has a non-empty app or shortcut name;
        // otherwise it goes INVISIBLE, keeping its space, rather than GONE.
        if ("LAUNCH_APP".equals(tapAction) && !TextUtils.isEmpty(tapApp)) {
            tapDetailView.setText(tapApp);
            tapDetailView.setVisibility(View.VISIBLE);
        } else if ("LAUNCH_SHORTCUT".equals(tapAction) && !TextUtils.isEmpty(tapShortcutName)) {
            tapDetailView.setText(tapShortcutName);
            tapDetailView.setVisibility(View.VISIBLE);
        } else {
            tapDetailView.setVisibility(View.INVISIBLE);
        }
        if ("LAUNCH_APP".equals(swipeUpAction) && !TextUtils.isEmpty(swipeUpApp)) {
            swipeUpDetailView.setText(swipeUpApp);
            swipeUpDetailView.setVisibility(View.VISIBLE);
        } else if ("LAUNCH_SHORTCUT".equals(swipeUpAction) && !TextUtils.isEmpty(swipeUpShortcutName)) {
            swipeUpDetailView.setText(swipeUpShortcutName);
            swipeUpDetailView.setVisibility(View.VISIBLE);
        } else {
            swipeUpDetailView.setVisibility(View.INVISIBLE);
        }
        if ("LAUNCH_APP".equals(swipeDownAction) && !TextUtils.isEmpty(swipeDownApp)) {
            swipeDownDetailView.setText(swipeDownApp);
            swipeDownDetailView.setVisibility(View.VISIBLE);
        } else if ("LAUNCH_SHORTCUT".equals(swipeDownAction) && !TextUtils.isEmpty(swipeDownShortcutName)) {
            swipeDownDetailView.setText(swipeDownShortcutName);
            swipeDownDetailView.setVisibility(View.VISIBLE);
        } else {
            swipeDownDetailView.setVisibility(View.INVISIBLE);
        }
    }

    final void pickApp(String prefKey, String appValue, String intentPrefKey, String intentPrefValue, String componentKey, String componentValue) {
        // All three pref keys and current values go to SelectAppActivity; its result under code 1
        // is expected to carry APP_KEY back, and the prefix of that key picks the gesture.
        Intent intent = new Intent(this, SelectAppActivity.class);
        intent.putExtra(IntentExtras.APP_KEY, prefKey);
        intent.putExtra(IntentExtras.APP_VALUE, appValue);
        intent.putExtra(IntentExtras.COMPONENT_KEY, componentKey);
        intent.putExtra(IntentExtras.COMPONENT_VALUE, componentValue);
        intent.putExtra(IntentExtras.INTENT_KEY, intentPrefKey);
        intent.putExtra(IntentExtras.INTENT_VALUE, intentPrefValue);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; a cancelled picker leaves all fields unchanged.
        if (resultCode == RESULT_OK) {
            // App picker result. Any key without the tap or swipe-up prefix, for example
            // "swipe_down_app_7", falls into the swipe-down branch; an empty or null key leaves
            // all fields unchanged.
            if (requestCode == 1) {
                // An exception while reading the extras is caught, and the result then leaves the
                // fields as they were.
                try {
                    String key = data.getStringExtra(IntentExtras.APP_KEY);
                    String appValue = data.getStringExtra(IntentExtras.APP_VALUE);
                    String intentValue = data.getStringExtra(IntentExtras.INTENT_VALUE);
                    String component = data.getStringExtra(IntentExtras.COMPONENT_VALUE);
                    if (!TextUtils.isEmpty(key)) {
                        if (key.startsWith("tap_app_")) {
                            tapAppPicked = true;
                            tapComponent = component;
                            tapApp = appValue;
                            tapIntent = intentValue;
                        } else if (key.startsWith("swipe_up_app_")) {
                            swipeUpAppPicked = true;
                            swipeUpComponent = component;
                            swipeUpApp = appValue;
                            swipeUpIntent = intentValue;
                        } else {
                            swipeDownAppPicked = true;
                            swipeDownComponent = component;
                            swipeDownApp = appValue;
                            swipeDownIntent = intentValue;
                        }
                        refreshDetails();
                    }
                }
                catch (Exception exception) {
                }
            } else if (requestCode == 4) {
                try {
                    // The intent returned by the shortcut picker is launched, and its reply comes
                    // back under code 5. Each path here returns, so super.onActivityResult is not
                    // called for code 4.
                    startActivityForResult(data, 5);
                    return;
                }
                catch (ActivityNotFoundException e) {
                    Toast.makeText(this, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
                    return;
                }
                catch (SecurityException e) {
                    Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else if (requestCode == 6 || requestCode == 5) {
                // Codes 5 and 6 read the same extras; if either the intent or the name is missing,
                // no field changes but the details are still refreshed.
                Intent shortcutIntent = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
                String shortcutName = data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
                if (shortcutIntent != null && shortcutName != null) {
                    // A privileged call action is stored as plain ACTION_CALL, and the intent is
                    // kept as a URI string made by toUri(0).
                    if ("android.intent.action.CALL_PRIVILEGED".equals(shortcutIntent.getAction())) {
                        shortcutIntent.setAction(Intent.ACTION_CALL);
                    }
                    // Any pendingKey without the tap or swipe-up prefix, including the initial
                    // empty string, lands on swipe down.
                    if (pendingKey.startsWith("tap_shortcut_name_")) {
                        tapShortcutName = shortcutName;
                        tapShortcutIntent = shortcutIntent.toUri(0);
                    } else if (pendingKey.startsWith("swipe_up_shortcut_name_")) {
                        swipeUpShortcutName = shortcutName;
                        swipeUpShortcutIntent = shortcutIntent.toUri(0);
                    } else {
                        swipeDownShortcutName = shortcutName;
                        swipeDownShortcutIntent = shortcutIntent.toUri(0);
                    }
                }
                refreshDetails();
            }
        }
        // Reached for a result that is not RESULT_OK and for codes 1, 5 and 6.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
