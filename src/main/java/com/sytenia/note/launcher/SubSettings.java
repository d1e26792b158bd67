/*
 * A settings activity whose nested PreferenceFragment screens each inflate one XML resource and
 * then call back into the activity's setup methods. Those methods delegate to a
 * PreferenceController and a NotificationHelper, both created in onCreate. Each screen refreshes
 * its summaries on resume and, while resumed, routes shared-preference changes through
 * prefChanged. Options reserved for pro builds are disabled with an available-for-pro summary
 * whenever AppConfig reports a free build.
 */
package com.sytenia.note.launcher;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;

import com.android.unread.NotificationHelper;
import com.android.launcher3.AppConfig;
import com.android.launcher3.HideAppsActivity;
import com.android.launcher3.LauncherInit;
import com.android.launcher3.NotificationApps;
import com.android.launcher3.NotificationService;
import com.android.launcher3.Utilities;
import com.android.launcher3.preferences.PreferenceController;
import com.android.launcher3.preferences.PreferenceStore;
import com.android.settings.BaseSettingsActivity;
import com.android.settings.MaterialListPreference;
import com.android.settings.MaterialSwitchPreference;

public class SubSettings extends BaseSettingsActivity {

    /**
     * These three fields are null until onCreate builds them, so every setup method below, all of
     * which the fragments call, depends on onCreate having run first.
     */
    protected PreferenceStore launcherPrefs;
    PreferenceController prefHelper;
    NotificationHelper unreadHelper;

    @Override
    public final Class<?> getFragmentClass() {
        return SubSettings.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LauncherInit.init();

        // The helpers are built before super.onCreate so they are already set when the base
        // activity's creation runs, which is when fragments restored from savedInstanceState are
        // recreated.
        launcherPrefs = new PreferenceStore(this);
        prefHelper = new PreferenceController(this, launcherPrefs);
        unreadHelper = new NotificationHelper(this);

        super.onCreate(savedInstanceState);
        Utilities.setStatusBarColor(this, getResources().getColor(R.color.theme_accent));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is forwarded to the controller whatever its requestCode, with no
        // filtering here and no call to super.
        prefHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only requestCode and grantResults reach the helper; the permission names are not passed
        // on.
        unreadHelper.onPermissionResult(requestCode, grantResults);
    }

    /**
     * This method and setupScrollSpeed look up the default-launcher entry by a literal key instead
     * of a string resource, so that literal must match the key in the XML.
     */
    final void setupDefaultLauncher(PreferenceManager pm) {
        prefHelper.bindHomeReset(pm.findPreference("set_default_launcher"));
    }

    /**
     * Called from GeneralSettings on every resume, so both summaries are recomputed whenever that
     * screen comes back to the front.
     */
    final void setupScrollSpeed(PreferenceManager pm) {
        prefHelper.updateListSummary(pm.findPreference(getString(R.string.pref_scroll_speed_key)));
        prefHelper.updateDefaultLauncherSummary(pm.findPreference("set_default_launcher"));
    }

    final void setupDesktopScrollEffect(PreferenceManager pm) {
        prefHelper.trimListEntries(pm.findPreference(getString(R.string.pref_desktop_scroll_effect_key)),2);
        // Free builds disable the widgets-overlapping option on the desktop screen; pro builds
        // leave it as inflated.
        if (!AppConfig.getInstance().isPro)
            disableForFreeVersion(pm, R.string.pref_widgets_overlapping_key);
    }

    final void setupDesktopPadding(PreferenceManager pm) {
        prefHelper.updateListSummary(pm.findPreference(getString(R.string.pref_desktop_width_padding_key)));
        prefHelper.updateListSummary(pm.findPreference(getString(R.string.pref_desktop_height_padding_key)));
    }

    final void setupHideApps(PreferenceManager pm) {
        // The lookup is null-checked because findPreference returns null when the key is not on
        // the inflated screen.
        Preference myPref = pm.findPreference(getString(R.string.pref_hide_apps_key));
        if (myPref != null) {
            myPref.setIntent(new Intent(this, HideAppsActivity.class));
        }
    }

    final void setupDrawerPrefs(PreferenceManager pm) {
        Preference myPref = pm.findPreference(getString(R.string.pref_drawer_portrait_grid_columns_key));
        if (myPref != null) {
            // These summaries show the column counts read from launcherPrefs, not the preference's
            // own stored text. prefChanged repeats the same update when either key changes.
            myPref.setSummary(String.valueOf(launcherPrefs.getPortraitColumns()));
        }

        myPref = pm.findPreference(getString(R.string.pref_drawer_landscape_grid_columns_key));
        if (myPref != null) {
            myPref.setSummary(String.valueOf(launcherPrefs.getLandscapeColumns()));
        }

        prefHelper.updateListSummary(pm.findPreference(getString(R.string.pref_drawer_width_padding_key)));
        prefHelper.updateListSummary(pm.findPreference(getString(R.string.pref_drawer_height_padding_key)));
    }

    final void setupDockPadding(PreferenceManager pm) {
        prefHelper.updateListSummary(pm.findPreference(getString(R.string.pref_dock_width_padding_key)));
        prefHelper.updateListSummary(pm.findPreference(getString(R.string.pref_dock_height_padding_key)));
    }

    final void setupFolderPreviewBackground(PreferenceManager pm) {
        // Runs once at creation; the matching summary refresh happens in setupFolderPreviewStyle
        // on each resume.
        prefHelper.bindChangeListener(pm, R.string.pref_folder_preview_background_key);
    }

    final void setupFolderPreviewStyle(PreferenceManager pm) {
        prefHelper.updateListSummary(pm.findPreference(getString(R.string.pref_folder_preview_style_key)));
        prefHelper.updateListSummary(pm.findPreference(getString(R.string.pref_folder_preview_background_key)));
    }

    final void setupIconPack(PreferenceManager pm) {
        // The summary of the chosen pack is refreshed separately, by setupIconPackSelection on
        // each resume.
        prefHelper.bindDialogPreference(pm.findPreference(getString(R.string.pref_icon_pack_key)));
        prefHelper.bindIconPackStore(pm.findPreference(getString(R.string.pref_more_icon_pack_key)));
    }

    final void setupIconPackSelection(PreferenceManager pm) {
        prefHelper.updateSummary(pm.findPreference(getString(R.string.pref_icon_pack_key)));
    }

    final void setupBehavior(PreferenceManager pm) {
        // The three basic gestures are always reset. The six below are reset only in pro builds
        // and disabled otherwise, and setupBehaviorSummaries follows the same split.
        prefHelper.resetListEntries(pm, R.string.pref_home_button_action_key);
        prefHelper.resetListEntries(pm, R.string.pref_swipe_up_key);
        prefHelper.resetListEntries(pm, R.string.pref_swipe_down_key);
        prefHelper.bindGoogleSettings(pm.findPreference("confirm_google_settings"));

        if (AppConfig.getInstance().isPro) {
            prefHelper.resetListEntries(pm, R.string.pref_longpress_menu_button_action_key);
            prefHelper.resetListEntries(pm, R.string.pref_pinch_in_key);
            prefHelper.resetListEntries(pm, R.string.pref_pinch_out_key);
            prefHelper.resetListEntries(pm, R.string.pref_double_tap_key);
            prefHelper.resetListEntries(pm, R.string.pref_swipe_up_two_fingers_key);
            prefHelper.resetListEntries(pm, R.string.pref_swipe_down_two_fingers_key);
        } else {
            disableForFreeVersion(pm, R.string.pref_longpress_menu_button_action_key);
            disableForFreeVersion(pm, R.string.pref_pinch_in_key);
            disableForFreeVersion(pm, R.string.pref_pinch_out_key);
            disableForFreeVersion(pm, R.string.pref_double_tap_key);
            disableForFreeVersion(pm, R.string.pref_swipe_up_two_fingers_key);
            disableForFreeVersion(pm, R.string.pref_swipe_down_two_fingers_key);
        }
    }

    final void setupBehaviorSummaries(PreferenceManager pm) {
        // Each call passes the action's current value from launcherPrefs, plus two literal keys
        // naming the stored app name and shortcut name for that gesture.
        prefHelper.updateActionSummary(pm, R.string.pref_home_button_action_key, launcherPrefs.getHomeButtonAction(),
                "home_button_action_app_name", "home_button_action_shortcut_name");
        prefHelper.updateActionSummary(pm, R.string.pref_swipe_up_key, launcherPrefs.getSwipeUpAction(),
                "swipe_up_app_name", "swipe_up_shortcut_name");
        prefHelper.updateActionSummary(pm, R.string.pref_swipe_down_key, launcherPrefs.getSwipeDownAction(),
                "swipe_down_app_name", "swipe_down_shortcut_name");

        // Free builds skip these updates, so the available-for-pro summary set by
        // disableForFreeVersion stays in place.
        if (AppConfig.getInstance().isPro) {
            prefHelper.updateActionSummary(pm, R.string.pref_longpress_menu_button_action_key, launcherPrefs.getLongPressMenuAction(),
                    "long_press_menu_action_app_name", "long_press_menu_action_shortcut_name");
            prefHelper.updateActionSummary(pm, R.string.pref_pinch_in_key, launcherPrefs.getPinchInAction(),
                    "pinch_in_app_name", "pinch_in_shortcut_name");
            prefHelper.updateActionSummary(pm, R.string.pref_pinch_out_key, launcherPrefs.getPinchOutAction(),
                    "pinch_out_app_name", "pinch_out_shortcut_name");
            prefHelper.updateActionSummary(pm, R.string.pref_double_tap_key, launcherPrefs.getDoubleTapAction(),
                    "double_tap_app_name", "double_tap_shortcut_name");
            prefHelper.updateActionSummary(pm, R.string.pref_swipe_up_two_fingers_key, launcherPrefs.getTwoFingersSwipeUpAction(),
                    "two_fingers_swipe_up_app_name", "two_fingers_swipe_up_shortcut_name");
            prefHelper.updateActionSummary(pm, R.string.pref_swipe_down_two_fingers_key, launcherPrefs.getTwoFingersSwipeDownAction(),
                    "two_fingers_swipe_down_app_name", "two_fingers_swipe_down_shortcut_name");
        }
    }

    /**
     * Shows the available-for-pro summary and disables the entry. A key missing from the current
     * screen is ignored, so several screens can call this for keys they may not contain.
     */
    private void disableForFreeVersion(PreferenceManager pm, int prefKeyResId) {
        Preference p = pm.findPreference(getString(prefKeyResId));
        if (p != null) {
            p.setSummary(R.string.available_for_pro);
            p.setEnabled(false);
        }
    }

    final void setupUnreadCounts(PreferenceManager pm) {
        // In free builds only the enable switch is disabled, and the app selectors and access
        // links below are left unbound.
        if (!AppConfig.getInstance().isPro) {
            disableForFreeVersion(pm, R.string.pref_enable_unread_counts_key);
        } else {

            // Each selector is bound together with the app that unreadHelper.appResolver reports
            // for that channel.
            prefHelper.bindSelectApp(pm, getString(R.string.pref_phone_app_key), unreadHelper.appResolver.getPhoneApp());
            prefHelper.bindSelectApp(pm, getString(R.string.pref_sms_app_key), unreadHelper.appResolver.getSmsApp());
            prefHelper.bindSelectApp(pm, getString(R.string.pref_gmail_app_key), unreadHelper.appResolver.getGmailApp());

            // The access entry opens system settings through NotificationAccessClickListener,
            // while the apps entry opens NotificationApps through its intent.
            Preference myPref = pm.findPreference(getString(R.string.pref_notification_access));
            if (myPref != null)
                myPref.setOnPreferenceClickListener(new NotificationAccessClickListener(this));

            myPref = pm.findPreference(getString(R.string.pref_notification_apps));
            if (myPref != null) {
                myPref.setIntent(new Intent(this, NotificationApps.class));
            }
        }
    }

    final void setupNotificationAccessChecked(PreferenceManager pm) {
        if (AppConfig.getInstance().isPro) {
            // The cast assumes the XML declares this key as a MaterialSwitchPreference. The switch
            // is checked only on API 18 or later and while NotificationService reports running;
            // the && keeps isRunning from being called on older versions. It is rechecked on each
            // resume, so returning from system settings updates it.
            Preference myPref = pm.findPreference(getString(R.string.pref_notification_access));
            if (myPref != null)
                ((MaterialSwitchPreference) myPref).setChecked(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && NotificationService.isRunning());
        }
    }

    final void setupBackup(PreferenceManager pm) {
        prefHelper.bindBackupSettings(pm);
        prefHelper.bindRestoreSettings(pm);
        prefHelper.bindResetSettings(pm);
        prefHelper.bindBackupShortcuts(pm);
        prefHelper.bindRestoreShortcuts(pm);
    }

    final void setupAbout(PreferenceManager pm) {
        // The about entry's title is replaced with the pro_name string.
        prefHelper.updateTitle(pm.findPreference(getString(R.string.pref_about_key)), getString(R.string.pro_name));
        prefHelper.bindRateApp(pm.findPreference(getString(R.string.pref_rate_app_key)));
        prefHelper.bindShareApp(pm.findPreference(getString(R.string.pref_share_app_key)));
    }

    /**
     * Called from FragmentBase.onSharedPreferenceChanged with the changed preference and its key.
     * A null pref does nothing, and key must be non-null because equals is called on it. Example:
     * changing the portrait column count refreshes the list summary if the entry is a list type,
     * sets needsRefresh, then sets the summary to launcherPrefs.getPortraitColumns().
     */
    void prefChanged(Preference pref, String key) {

        if (pref != null) {

            if (pref instanceof ListPreference || pref instanceof MaterialListPreference) {
                prefHelper.updateListSummary(pref);
            }

            // Any change on a shown screen marks AppConfig as needing a refresh, whatever the key.
            AppConfig.getInstance().needsRefresh = true;

            // At most one branch runs. A key that matches none of them gets only the list summary
            // and the refresh flag set above.
            if (key.equals(getString(R.string.pref_drawer_portrait_grid_columns_key))) {
                pref.setSummary(String.valueOf(launcherPrefs.getPortraitColumns()));
            } else if (key.equals(getString(R.string.pref_drawer_landscape_grid_columns_key))) {
                pref.setSummary(String.valueOf(launcherPrefs.getLandscapeColumns()));
            } else if (key.equals(getString(R.string.pref_missed_call_key))) {
                unreadHelper.bindMissedCall(pref);
            } else if (key.equals(getString(R.string.pref_unread_sms_key))) {
                unreadHelper.bindUnreadSms(pref);
            } else if (key.equals(getString(R.string.pref_unread_gmail_key))) {
                unreadHelper.bindUnreadGmail(pref);
            }
        }
    }

    /**
     * Base for every screen below. It resolves the host SubSettings, refreshes on resume, and
     * passes shared-preference changes to settings.prefChanged while resumed.
     */
    public static class FragmentBase extends PreferenceFragment
            implements SharedPreferences.OnSharedPreferenceChangeListener {

        protected SubSettings settings;
        protected PreferenceManager preferenceManager;

        public FragmentBase() {
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            preferenceManager = getPreferenceManager();

            final Activity activity = getActivity();
            // Only a SubSettings host is accepted; with any other activity, the activity is
            // finished.
            if (activity instanceof SubSettings) {
                settings = (SubSettings) activity;
            }
            if (settings == null) {
                getActivity().finish();
            }
        }

        protected final void applyCategoryLayoutIfNeeded() {
            // The custom category layout is applied only below Lollipop; newer versions keep the
            // platform layout.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                applyCategoryLayout(getPreferenceScreen());
            }
        }

        /**
         * Recurses only into PreferenceScreen children. A category gets the layout, but its own
         * children are not visited. Example: a root screen holding category A and screen B
         * restyles A and B's categories, but a screen nested inside A keeps its categories
         * unchanged.
         */
        private void applyCategoryLayout(Preference preference) {
            if (preference instanceof PreferenceScreen) {
                PreferenceScreen preferenceScreen = (PreferenceScreen) preference;
                int preferenceCount = preferenceScreen.getPreferenceCount();

                for (int i = 0; i < preferenceCount; i++) {
                    applyCategoryLayout(preferenceScreen.getPreference(i));
                }
            } else if (preference instanceof PreferenceCategory) {
                PreferenceCategory preferenceCategory = (PreferenceCategory) preference;
                preferenceCategory.setLayoutResource(R.layout.preference_category);
            }
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
            // findPreference searches only this fragment's screen, so changes to keys shown on
            // other screens are ignored here.
            Preference pref = findPreference(key);
            if (pref != null) {
                settings.prefChanged(pref, pref.getKey());
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            // The refresh runs before the listener is registered, so values changed while paused
            // show up through the refresh rather than through change callbacks.
            refreshPreferences();
            getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onPause() {
            super.onPause();
            // Pairs with the registration in onResume, so no callbacks reach settings while this
            // screen is not in front.
            getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        }

        /**
         * Override if it is required to refresh the preferences onResume.
         */
        protected void refreshPreferences() {
        }
    }

    public static class GeneralSettings extends FragmentBase {

        public GeneralSettings() {
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // Preferences must be inflated before the setup call, which looks them up by key, and
            // before applyCategoryLayoutIfNeeded, which walks the inflated screen. Every screen
            // below keeps this order.
            addPreferencesFromResource(R.xml.general_settings);

            settings.setupDefaultLauncher(preferenceManager);

            applyCategoryLayoutIfNeeded();
        }

        @Override
        protected final void refreshPreferences() {
            // Runs on every resume through FragmentBase.onResume.
            settings.setupScrollSpeed(preferenceManager);
        }
    }

    public static class DesktopSettings extends FragmentBase {

        public DesktopSettings() {
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            addPreferencesFromResource(R.xml.desktop_settings);

            // Scroll-effect entries are trimmed once at creation, while the padding summaries are
            // refreshed on each resume.
            settings.setupDesktopScrollEffect(preferenceManager);

            applyCategoryLayoutIfNeeded();
        }

        @Override
        protected final void refreshPreferences() {
            settings.setupDesktopPadding(preferenceManager);
        }
    }

    public static class DrawerSettings extends FragmentBase {

        public DrawerSettings() {
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            addPreferencesFromResource(R.xml.drawer_settings);

            // The hide-apps intent is attached once; column counts and padding summaries are
            // refreshed on each resume.
            settings.setupHideApps(preferenceManager);

            applyCategoryLayoutIfNeeded();
        }

        @Override
        protected final void refreshPreferences() {
            settings.setupDrawerPrefs(preferenceManager);
        }
    }

    public static class DockSettings extends FragmentBase {

        public DockSettings() {
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // The dock screen has no creation-time setup; only its padding summaries refresh on
            // resume.
            addPreferencesFromResource(R.xml.dock_settings);

            applyCategoryLayoutIfNeeded();
        }

        @Override
        protected final void refreshPreferences() {
            settings.setupDockPadding(preferenceManager);
        }
    }

    public static class FolderSettings extends FragmentBase {

        public FolderSettings() {
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            addPreferencesFromResource(R.xml.folder_settings);

            // Binds the background change listener once; both folder summaries refresh on each
            // resume.
            settings.setupFolderPreviewBackground(preferenceManager);

            applyCategoryLayoutIfNeeded();
        }

        @Override
        protected final void refreshPreferences() {
            settings.setupFolderPreviewStyle(preferenceManager);
        }
    }

    public static class ThemeSettings extends FragmentBase {

        public ThemeSettings() {
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            addPreferencesFromResource(R.xml.theme_settings);

            // Binds the pack picker and store entry once; the selected pack's summary refreshes on
            // each resume.
            settings.setupIconPack(preferenceManager);

            applyCategoryLayoutIfNeeded();
        }

        @Override
        protected final void refreshPreferences() {
            settings.setupIconPackSelection(preferenceManager);
        }
    }

    /**
     * Only inflates its XML and keeps the empty refreshPreferences; changes still reach
     * prefChanged through the base listener.
     */
    public static class AppearanceSettings extends FragmentBase {

        public AppearanceSettings() {
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            addPreferencesFromResource(R.xml.appearance_settings);

            applyCategoryLayoutIfNeeded();
        }
    }

    public static class BehaviorSettings extends FragmentBase {

        public BehaviorSettings() {
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            addPreferencesFromResource(R.xml.behavior_settings);

            // Gesture lists are reset or disabled once; their summaries are rebuilt from
            // launcherPrefs on each resume.
            settings.setupBehavior(preferenceManager);

            applyCategoryLayoutIfNeeded();
        }

        @Override
        protected final void refreshPreferences() {
            settings.setupBehaviorSummaries(preferenceManager);
        }
    }

    public static class UnreadCountsSettings extends FragmentBase {

        public UnreadCountsSettings() {
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            addPreferencesFromResource(R.xml.unread_counts_settings);

            // Selectors and links are bound once; the notification-access switch is rechecked on
            // each resume.
            settings.setupUnreadCounts(preferenceManager);

            applyCategoryLayoutIfNeeded();
        }

        @Override
        protected final void refreshPreferences() {
            settings.setupNotificationAccessChecked(preferenceManager);
        }
    }

    /**
     * Has no resume refresh; all five bindings are made once at creation.
     */
    public static class BackupSettings extends FragmentBase {

        public BackupSettings() {
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            addPreferencesFromResource(R.xml.backup_settings);

            settings.setupBackup(preferenceManager);

            applyCategoryLayoutIfNeeded();
        }
    }

    /**
     * Has no resume refresh; the title and the rate and share entries are set once at creation.
     */
    public static class AboutSettings extends FragmentBase {

        public AboutSettings() {
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            addPreferencesFromResource(R.xml.about_settings);

            settings.setupAbout(preferenceManager);

            applyCategoryLayoutIfNeeded();
        }
    }
}
