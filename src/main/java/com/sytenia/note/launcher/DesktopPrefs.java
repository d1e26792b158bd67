/*
 * Declares a PreferenceStore subclass that adds no behaviour of its own; its constructor only
 * passes the context to the parent.
 */
package com.sytenia.note.launcher;

import android.content.Context;

import com.android.launcher3.preferences.PreferenceStore;

public final class DesktopPrefs extends PreferenceStore {

    public DesktopPrefs(Context context) {
        super(context);
    }
}
