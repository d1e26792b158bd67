/*
 * Passes each spinner selection to ItemGesturesActivity.onActionSelected, together with the
 * spinner and the position. The spinner tells which gesture changed. Clearing the selection does
 * nothing.
 */
package com.android.launcher3;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

/**
 * Hands a spinner's selection to ItemGesturesActivity, which tells the gestures apart by spinner.
 */
class TapActionListener implements AdapterView.OnItemSelectedListener {
    private final ItemGesturesActivity activity;

    TapActionListener(ItemGesturesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The cast holds only while this listener is attached to a Spinner.
        ItemGesturesActivity.onActionSelected(activity, (Spinner) parent, position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
