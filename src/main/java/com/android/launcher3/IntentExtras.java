package com.android.launcher3;

/**
 * The extras of the app picker. ItemGesturesActivity names the same six extras APP_*, COMPONENT_*
 * and INTENT_*, so one picker serves both callers.
 */
public final class IntentExtras {
    public static final String EXTRA_NAME_KEY = "com.android.launcher3.extra.NAME_KEY";
    public static final String EXTRA_NAME = "com.android.launcher3.extra.NAME";
    public static final String EXTRA_COMPONENT_KEY = "com.android.launcher3.extra.COMPONENT_KEY";
    public static final String EXTRA_COMPONENT = "com.android.launcher3.extra.COMPONENT";
    public static final String EXTRA_INTENT_KEY = "com.android.launcher3.extra.INTENT_KEY";
    public static final String EXTRA_INTENT = "com.android.launcher3.extra.INTENT";

    /**
     * Aliases, not new keys: each pair is the same string, so an extra put under one name is read
     * under the other.
     */
    public static final String APP_KEY = EXTRA_NAME_KEY;
    public static final String APP_VALUE = EXTRA_NAME;
    public static final String COMPONENT_KEY = EXTRA_COMPONENT_KEY;
    public static final String COMPONENT_VALUE = EXTRA_COMPONENT;
    public static final String INTENT_KEY = EXTRA_INTENT_KEY;
    public static final String INTENT_VALUE = EXTRA_INTENT;
}
