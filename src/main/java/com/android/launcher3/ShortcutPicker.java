package com.android.launcher3;

import android.app.LauncherActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

/**
 * Answers ACTION_PICK_ACTIVITY: lists the activities that handle the EXTRA_INTENT it is given,
 * titled by EXTRA_TITLE, and returns an intent for the one picked.
 */
public class ShortcutPicker extends LauncherActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a title extra the activity's own title is kept.
        CharSequence title = getIntent().getCharSequenceExtra(Intent.EXTRA_TITLE);
        if (title != null) {
            setTitle(title);
        }
    }

    @Override
    protected Intent getTargetIntent() {
        Intent target = getIntent().getParcelableExtra(Intent.EXTRA_INTENT);
        // Falls back to an empty intent so the list query never gets null.
        return target != null ? target : new Intent();
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // intentForPosition gives the picked activity's intent, built from the target intent.
        setResult(RESULT_OK, intentForPosition(position));
        finish();
    }
}
