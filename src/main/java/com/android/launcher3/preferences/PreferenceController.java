/*
 * Drives the launcher's settings screen. It holds the activity and PreferenceStore, attaches this
 * package's click listeners to preferences through its bind methods, and reacts when a button or
 * gesture action list changes. Choosing LAUNCH_APP starts the app editor with request code 1,
 * LAUNCH_SHORTCUT starts the shortcut picker with code 2, and value 99 for the folder background
 * starts an image chooser with code 5. The hosting activity must forward its results to
 * onActivityResult, which writes the picked values into the store. The shortcut flow depends on
 * keys that pickShortcut saves before the picker starts.
 */
package com.android.launcher3.preferences;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Process;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.Toast;

import com.android.launcher3.AppConfig;
import com.android.launcher3.IntentExtras;
import com.android.launcher3.ShortcutPicker;
import com.android.launcher3.Utilities;
import com.android.settings.MaterialListPreference;
import com.sytenia.note.launcher.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class PreferenceController implements Preference.OnPreferenceChangeListener {
	public Activity activity;
	public PreferenceStore prefStore;
	/**
	 * Holds whichever preference was passed to bindDialogPreference most recently.
	 */
	Preference lastPreference;
	PackageManager packageManager;
	/**
	 * While true, onPreferenceChange accepts every change without starting a picker or rejecting
	 * unknown keys.
	 */
	boolean changeDisabled = false;
	/**
	 * A Handler made with the no-argument constructor is bound to the Looper of the thread that
	 * builds the controller.
	 */
	final Handler handler = new Handler();
	LayoutInflater inflater;
	/**
	 * Store keys for the name and intent of the next shortcut result (codes 3 or 4). pickShortcut
	 * sets them, and onActivityResult reads them.
	 */
	private String pendingNameKey;
	private String pendingIntentKey;
	/**
	 * Created on the first showProgress call and reused after that.
	 */
	private ProgressDialog progressDialog = null;

	public PreferenceController(Activity activity, PreferenceStore prefStore) {
		this.activity = activity;
		this.prefStore = prefStore;
		this.packageManager = this.activity.getPackageManager();
		this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		// Example: a change of the pref_swipe_up_key list to LAUNCH_APP calls pickApp with the
		// swipe_up_app_name, swipe_up_app_component and swipe_up_app_intent keys. The value is
		// accepted at once, and the picked app is stored later from the request-code-1 result.
		if (!changeDisabled) {
			String key = preference.getKey();
			if (key.equals(activity.getString(R.string.pref_folder_preview_background_key))) {
				// The list value must be numeric, or parseInt throws NumberFormatException.
				int value = Integer.parseInt(String.valueOf(newValue));
				// 99 selects a custom image from the gallery
				if (99 == value) {
					Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
					pickIntent.setType("image/*");
					Intent chooserIntent = Intent.createChooser(pickIntent, activity.getString(R.string.select_icon));
					// Only 99 opens the chooser. Any other numeric value is simply accepted and
					// stored by the preference.
					activity.startActivityForResult(chooserIntent, 5);
				}
			} else if (key.equals(activity.getString(R.string.pref_home_button_action_key))) {
				if ("LAUNCH_APP".equals(String.valueOf(newValue))) {
		    		pickApp("home_button_action_app_name", "home_button_action_app_component", "home_button_action_app_intent");
		    	} else if ("LAUNCH_SHORTCUT".equals(String.valueOf(newValue))) {
		    		pickShortcut("home_button_action_shortcut_name", "home_button_action_shortcut_intent");
		    	}
			} else if (key.equals(activity.getString(R.string.pref_menu_button_action_key))) {
				if ("LAUNCH_APP".equals(String.valueOf(newValue))) {
		    		pickApp("menu_button_action_app_name", "menu_button_action_app_component", "menu_button_action_app_intent");
		    	} else if ("LAUNCH_SHORTCUT".equals(String.valueOf(newValue))) {
		    		pickShortcut("menu_button_action_shortcut_name", "menu_button_action_shortcut_intent");
		    	}
			} else if (key.equals(activity.getString(R.string.pref_longpress_menu_button_action_key))) {
				if ("LAUNCH_APP".equals(String.valueOf(newValue))) {
		    		pickApp("long_press_menu_action_app_name", "long_press_menu_action_app_component", "long_press_menu_action_app_intent");
		    	} else if ("LAUNCH_SHORTCUT".equals(String.valueOf(newValue))) {
		    		pickShortcut("long_press_menu_action_shortcut_name", "long_press_menu_action_shortcut_intent");
		    	}
			} else if (key.equals(activity.getString(R.string.pref_pinch_in_key))) {
				if ("LAUNCH_APP".equals(String.valueOf(newValue))) {
		    		pickApp("pinch_in_app_name", "pinch_in_app_component", "pinch_in_app_intent");
		    	} else if ("LAUNCH_SHORTCUT".equals(String.valueOf(newValue))) {
		    		pickShortcut("pinch_in_shortcut_name", "pinch_in_shortcut_intent");
		    	}
			} else if (key.equals(activity.getString(R.string.pref_pinch_out_key))) {
				if ("LAUNCH_APP".equals(String.valueOf(newValue))) {
		    		pickApp("pinch_out_app_name", "pinch_out_app_component", "pinch_out_app_intent");
		    	} else if ("LAUNCH_SHORTCUT".equals(String.valueOf(newValue))) {
		    		pickShortcut("pinch_out_shortcut_name", "pinch_out_shortcut_intent");
		    	}
			} else if (key.equals(activity.getString(R.string.pref_swipe_up_key))) {
				if ("LAUNCH_APP".equals(String.valueOf(newValue))) {
		    		pickApp("swipe_up_app_name", "swipe_up_app_component", "swipe_up_app_intent");
		    	} else if ("LAUNCH_SHORTCUT".equals(String.valueOf(newValue))) {
		    		pickShortcut("swipe_up_shortcut_name", "swipe_up_shortcut_intent");
		    	}
			} else if (key.equals(activity.getString(R.string.pref_swipe_down_key))) {
				if ("LAUNCH_APP".equals(String.valueOf(newValue))) {
		    		pickApp("swipe_down_app_name", "swipe_down_app_component", "swipe_down_app_intent");
		    	} else if ("LAUNCH_SHORTCUT".equals(String.valueOf(newValue))) {
		    		pickShortcut("swipe_down_shortcut_name", "swipe_down_shortcut_intent");
		    	}
			} else if (key.equals(activity.getString(R.string.pref_swipe_up_two_fingers_key))) {
				if ("LAUNCH_APP".equals(String.valueOf(newValue))) {
		    		pickApp("two_fingers_swipe_up_app_name", "two_fingers_swipe_up_app_component", "two_fingers_swipe_up_app_intent");
		    	} else if ("LAUNCH_SHORTCUT".equals(String.valueOf(newValue))) {
		    		pickShortcut("two_fingers_swipe_up_shortcut_name", "two_fingers_swipe_up_shortcut_intent");
		    	}
			} else if (key.equals(activity.getString(R.string.pref_swipe_down_two_fingers_key))) {
				if ("LAUNCH_APP".equals(String.valueOf(newValue))) {
		    		pickApp("two_fingers_swipe_down_app_name", "two_fingers_swipe_down_app_component", "two_fingers_swipe_down_app_intent");
		    	} else if ("LAUNCH_SHORTCUT".equals(String.valueOf(newValue))) {
		    		pickShortcut("two_fingers_swipe_down_shortcut_name", "two_fingers_swipe_down_shortcut_intent");
		    	}
			} else if (key.equals(activity.getString(R.string.pref_double_tap_key))) {
				if ("LAUNCH_APP".equals(String.valueOf(newValue))) {
		    		pickApp("double_tap_app_name", "double_tap_app_component", "double_tap_app_intent");
		    	} else if ("LAUNCH_SHORTCUT".equals(String.valueOf(newValue))) {
		    		pickShortcut("double_tap_shortcut_name", "double_tap_shortcut_intent");
		    	}
			} else {
				// Only keys not listed here are rejected, and the preference then keeps its old
				// value.
				return false;
			}
		}
		return true;
	}
	public final void onActivityResult(int requestCode, int resultCode,
	    	Intent data) {
    	// Cancelled or failed results are ignored for every request code.
    	if (resultCode == Activity.RESULT_OK) {
    		if (requestCode == 1) {
    			try {
    				// The editor returns the store keys along with the values, so request 1 needs
    				// no pending state here. A pair with an empty key is skipped, and any
    				// exception is swallowed.
    				String appNameKey = data.getStringExtra(IntentExtras.EXTRA_NAME_KEY);
    				String appName = data.getStringExtra(IntentExtras.EXTRA_NAME);
    				if (!TextUtils.isEmpty(appNameKey)) {
    					prefStore.putString(appNameKey, appName);
    				}
    				String appComponentKey = data.getStringExtra(IntentExtras.EXTRA_COMPONENT_KEY);
    				String appComponentName = data.getStringExtra(IntentExtras.EXTRA_COMPONENT);
    				if (!TextUtils.isEmpty(appComponentKey)) {
    					prefStore.putString(appComponentKey, appComponentName);
    				}
    				String appIntentKey = data.getStringExtra(IntentExtras.EXTRA_INTENT_KEY);
    				String appIntent = data.getStringExtra(IntentExtras.EXTRA_INTENT);
    				if (!TextUtils.isEmpty(appIntentKey)) {
    					prefStore.putString(appIntentKey, appIntent);
    				}
    			} catch (Exception e) {
    				
    			}
			} else if (requestCode == 5) {
				// Request 5 is the gallery image for the folder background.
				Uri uri = data.getData();
				if (uri != null) {
					Bitmap b = Utilities.decodeImage(activity, uri);
					if (b != null) {
						BufferedOutputStream out = null;
						try {
							// The image always goes to images/folder_background.png in the app's
							// private files dir, replacing any earlier one.
							File dir = new File(activity.getFilesDir(), "images");
							if (!dir.exists()) {
								dir.mkdirs();
							}
							File imgFile = new File(dir, "folder_background.png");
							out = new BufferedOutputStream(new FileOutputStream(imgFile));
							// The flag is set only after the image is written. A failure before that
							// point leaves the old background marked unchanged and shows an error.
							if (!b.compress(Bitmap.CompressFormat.PNG, 100, out)) {
								throw new IOException();
							}
							out.flush();
							// Mark the folder background as changed.
							AppConfig.getInstance().folderBackgroundChanged = true;
						} catch (Exception e) {
							Toast.makeText(activity, R.string.unknow_error_msg, Toast.LENGTH_SHORT).show();
						} finally {
							try {
								out.close();
							} catch (Exception e) {
							}
						}
						// The bitmap is recycled after the write attempt, whether it succeeded or
						// failed.
						b.recycle();
					}
				}
    		} else if (requestCode == 2) {
				// Request 2 returns the shortcut-creation intent the user picked. It is started
				// again with code 3 so that app can return its shortcut.
				activity.startActivityForResult(data, 3);
    		} else if (requestCode == 4 
    				|| requestCode == 3) {
    			// Codes 3 and 4 both carry a finished shortcut, as a name plus a launch intent.
    			// Nothing is saved unless both are present.
    			Intent intent = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
    			String name = data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
    			
    			if (intent != null && name != null) {
    				// A CALL_PRIVILEGED action is rewritten to ACTION_CALL before the intent is
    				// stored.
    				if ("android.intent.action.CALL_PRIVILEGED".equals(intent.getAction())) {
    					intent.setAction(Intent.ACTION_CALL);
    				}

	    			// The keys come from the last pickShortcut call. The intent is kept as a URI
	    			// string from toUri(0) so it can be parsed back later.
	    			prefStore.putString(pendingNameKey, name);
	    			prefStore.putString(pendingIntentKey, intent.toUri(0));
    			}
    		}
    	}
    }
	/**
	 * Pro builds and non-Material lists are left as they are. Otherwise a longer list is cut down to
	 * its first maxItems entries and values.
	 */
	public static void trimListEntries(Preference preference, int maxItems) {
		if (AppConfig.getInstance().isPro || !(preference instanceof MaterialListPreference)) { return; }
		MaterialListPreference listPreference = (MaterialListPreference) preference;
		CharSequence[] entries = listPreference.getEntries();
		CharSequence[] entryValues = listPreference.getEntryValues();
		// Only the first maxItems options are kept.
		if (entries.length > maxItems && entryValues.length > maxItems) {
			// Example: with 5 entries, 5 values and maxItems 3, only entries and values 0 to 2
			// remain. If either array has 3 or fewer items, nothing changes.
			CharSequence[] newEntries = new CharSequence[maxItems];
			for (int i = 0; i < maxItems; i++) {
				newEntries[i] = entries[i];
			}
			listPreference.setEntries(newEntries);
			CharSequence[] newEntryValues = new CharSequence[maxItems];
			for (int i = 0; i < maxItems; i++) {
				newEntryValues[i] = entryValues[i];
			}
			listPreference.setEntryValues(newEntryValues);
		}
	}
	/**
	 * A null preference is ignored. Otherwise a click opens the icon-pack dialog through
	 * ShowDialogListener.
	 */
	public final void bindDialogPreference(Preference dialogPref) {
		if (dialogPref != null) {
            lastPreference = dialogPref;
			dialogPref.setOnPreferenceClickListener(new ShowDialogListener(this));
		}
	}
	public final void bindIconPackStore(Preference dialogPref) {
		if (dialogPref != null) {
			dialogPref.setOnPreferenceClickListener(new IconPackStoreListener(this));
		}
	}
	/**
	 * The summary text comes entirely from PreferenceStore.getSummaryText.
	 */
	public final void updateSummary(Preference dialogPref) {
		if (dialogPref != null) {
			dialogPref.setSummary(prefStore.getSummaryText());
		}
	}
	public final void bindHomeReset(Preference dialogPref) {
		if (dialogPref != null) {
			dialogPref.setOnPreferenceClickListener(new HomeResetListener(this));
		}
	}
	/**
	 * Shows the label of the current default home app, or the not_set text when Utilities returns
	 * null.
	 */
	public final void updateDefaultLauncherSummary(Preference dialogPref) {
		if (dialogPref != null) {
			String name = Utilities.getDefaultHomeLabel(activity);
			if (name != null) {
				dialogPref.setSummary(name);
			} else {
				dialogPref.setSummary(activity.getString(R.string.not_set));
			}
		}
	}
	public final void bindGoogleSettings(Preference dialogPref) {
		if (dialogPref != null) {
			dialogPref.setOnPreferenceClickListener(new GoogleSettingsListener(this));
		}
	}
	public final void bindRateApp(Preference dialogPref) {
		if (dialogPref != null) {
			dialogPref.setOnPreferenceClickListener(new RateAppListener(this));
		}
	}
	public final void bindShareApp(Preference dialogPref) {
		if (dialogPref != null) {
			dialogPref.setOnPreferenceClickListener(new ShareAppListener(this));
		}
	}
	/**
	 * A null preference is ignored.
	 */
	public final void updateTitle(Preference preference, String proName) {
		if (preference != null) {
			// The title shows the Pro name only in pro builds. The version always comes from
			// this app's own package, and it reads "null" when the lookup fails.
			String title = !AppConfig.getInstance().isPro ? activity.getString(R.string.application_name) : proName;
			preference.setTitle(title + " " + getPackageVersion(activity, activity.getPackageName
					()));
		}
	}
	/**
	 * type is the action list's current value. For LAUNCH_APP or LAUNCH_SHORTCUT the summary is
	 * the stored name, which is null if none was saved. Any other value shows the list's selected
	 * entry.
	 */
	public final void updateActionSummary(PreferenceManager pman, int keyId, String type, String appNameKey, String shortcutNameKey) {
		// Show action by name.
		Preference pref = pman.findPreference(activity.getString(keyId));
		if (pref != null) {
			if ("LAUNCH_APP".equals(type)) {
				pref.setSummary(prefStore.getString(appNameKey, null));
			} else if ("LAUNCH_SHORTCUT".equals(type)) {
				pref.setSummary(prefStore.getString(shortcutNameKey, null));
			} else {
				updateListSummary(pref);
			}
		}
	}
	/**
	 * Gives an eight-digit year, month and day in the default time zone followed by .bak, and
	 * BackupShortcutsListener uses it to pre-fill the name field.
	 */
	String getDefaultBackupName() {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		return format.format(new Date()) + ".bak";
	}
	void requestStoragePermission() {
		if (activity.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
			// The answer arrives through the activity with request code 100, which
			// onActivityResult does not handle.
			ActivityCompat.requestPermissions(activity,
					new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
					100);
		}
	}
	public final void bindBackupSettings(PreferenceManager pman) {
		// Bind listener
		Preference backupPref = pman.findPreference(activity.getString(R.string.pref_backup_settings_key));
		if (backupPref != null) {
			backupPref.setOnPreferenceClickListener(new BackupSettingsListener(this));
		}
	}
	public final void bindRestoreSettings(PreferenceManager pman) {
		// Bind listener
		Preference backupPref = pman.findPreference(activity.getString(R.string.pref_restore_settings_key));
		if (backupPref != null) {
			backupPref.setOnPreferenceClickListener(new RestoreSettingsListener(this));
		}
	}
	public final void bindResetSettings(PreferenceManager pman) {
		// Bind listener
		Preference backupPref = pman.findPreference(activity.getString(R.string.pref_reset_settings_key));
		if (backupPref != null) {
			backupPref.setOnPreferenceClickListener(new ResetClickListener(this));
		}
	}
	public final void bindBackupShortcuts(PreferenceManager pman) {
		// Bind listener
		Preference backupPref = pman.findPreference(activity.getString(R.string.pref_backup_shortcuts_key));
		if (backupPref != null) {
			backupPref.setOnPreferenceClickListener(new BackupShortcutsListener(this));
		}
	}
	public final void bindRestoreShortcuts(PreferenceManager pman) {
		// Bind listener
		Preference backupPref = pman.findPreference(activity.getString(R.string.pref_restore_shortcuts_key));
		if (backupPref != null) {
			backupPref.setOnPreferenceClickListener(new RestoreShortcutsListener(this));
		}
	}
	public final void resetListEntries(PreferenceManager pman, int prefKey) {
		// Fill list entries and values, then listen for changes
		MaterialListPreference listPreference = (MaterialListPreference) pman.findPreference(activity.getString(prefKey));
		if (listPreference != null) {
			listPreference.setEntries(Utilities.getActionLabels(activity, false));
			listPreference.setEntryValues(Utilities.getActionValues(false));
		}
		bindChangeListener(pman, prefKey);
	}
	public final void bindSelectApp(PreferenceManager pman, String componentKey, String defaultComponent) {
		// Bind app picker
		Preference pref = pman.findPreference(componentKey);
		if (pref != null) {
			pref.setOnPreferenceClickListener(new SelectAppListener(this, componentKey, defaultComponent));
		}
	}
	// Private Method
	private void pickApp(String appNameKey, String appComponentKey, String appIntentKey) {
		// Start app picker activity.
		String appNameValue = prefStore.getString(appNameKey, null);
		String appComponentValue = prefStore.getString(appComponentKey, null);
		String appIntentValue = prefStore.getString(appIntentKey, null);
		launchActionEditor(appNameKey, appNameValue, appComponentKey, appComponentValue, appIntentKey, appIntentValue);
	}
	/**
	 * The target activity class comes from AppConfig. Name and intent extras are added only when
	 * their keys are non-empty, so a call with null keys, as from SelectAppListener, sends just
	 * the component pair.
	 */
	public final void launchActionEditor(String appNameKey, String appNameValue, String appComponentKey, String appComponentValue, String appIntentKey, String appIntentValue) {
		Intent intent = new Intent(activity, AppConfig.getInstance().selectAppActivity);
		if (!TextUtils.isEmpty(appNameKey)) {
			intent.putExtra(IntentExtras.EXTRA_NAME_KEY, appNameKey);
			intent.putExtra(IntentExtras.EXTRA_NAME, appNameValue);
		}
		intent.putExtra(IntentExtras.EXTRA_COMPONENT_KEY, appComponentKey);
		intent.putExtra(IntentExtras.EXTRA_COMPONENT, appComponentValue);
		if (!TextUtils.isEmpty(appIntentKey)) {
			intent.putExtra(IntentExtras.EXTRA_INTENT_KEY, appIntentKey);
			intent.putExtra(IntentExtras.EXTRA_INTENT, appIntentValue);
		}
		activity.startActivityForResult(intent, 1);
	}
	private void pickShortcut(String shortcutNameKey, String shortcutIntentKey) {
		// The keys are saved before launching because the shortcut result carries only the name
		// and intent, not where to store them.
		pendingNameKey = shortcutNameKey;
    	pendingIntentKey = shortcutIntentKey;
    	
    	Intent intent = new Intent(Intent.ACTION_PICK_ACTIVITY);
        intent.setClassName(activity, ShortcutPicker.class.getName());
        
    	Intent shortcutIntent = new Intent(Intent.ACTION_CREATE_SHORTCUT);
        // The picker is given an ACTION_CREATE_SHORTCUT intent to choose among. The chosen intent
        // comes back as request 2.
        intent.putExtra(Intent.EXTRA_INTENT, shortcutIntent);
        intent.putExtra(Intent.EXTRA_TITLE, activity.getText(R.string.title_select_shortcut));
        activity.startActivityForResult(intent, 2);
	}
	public final void bindChangeListener(PreferenceManager pman, int prefKey) {
		// Bind listener
		Preference pref = pman.findPreference(activity.getString(prefKey));
		if (pref != null) {
			pref.setOnPreferenceChangeListener(this);
		}
	}
	/**
	 * Returns the versionName for packageName, or null if the lookup throws.
	 */
	private static String getPackageVersion(Context context, String packageName) {
		PackageManager manager = context.getPackageManager();
		String packageVersion = null;
		try {
			PackageInfo packageInfo = manager.getPackageInfo(packageName, 0);
			packageVersion = packageInfo.versionName;
		} catch (Exception e) {

		}
		return packageVersion;
	}
	/**
	 * A failed launch shows a plain Error toast instead of throwing.
	 */
	void startActivitySafely(Intent intent) {
		try {
			activity.startActivity(intent);
		} catch (Exception e) {
			Toast.makeText(activity, "Error", Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Any preference that is not one of the two list types is left unchanged.
	 */
	public static void updateListSummary(Preference preference) {
		if (preference instanceof ListPreference) {
	    	((ListPreference)preference).setSummary(((ListPreference)preference).getEntry());
	    } else if (preference instanceof MaterialListPreference) {
	    	((MaterialListPreference)preference).setSummary(((MaterialListPreference)preference).getEntry());
	    }
	}
	/**
	 * The spinner cannot be cancelled by the user, so hideProgress must be called to remove it.
	 */
	public final void showProgress() {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(activity);

			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

			progressDialog.setTitle(R.string.running);
			progressDialog.setMessage(activity.getString(R.string.running));
			progressDialog.setIndeterminate(true);

			progressDialog.setCancelable(false);
		}

		progressDialog.show();
	}
	/**
	 * showProgress must have run first, since progressDialog is null until then.
	 */
	public final void hideProgress() {
		progressDialog.dismiss();
	}
}
