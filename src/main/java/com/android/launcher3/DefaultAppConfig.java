package com.android.launcher3;

/**
 * The defaults LauncherConfig hands to AppConfig; this part reads none of them.
 */
public class DefaultAppConfig {
}
