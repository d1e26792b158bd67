package com.android.settings;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Shows the settings in one pane: a header's fragment starts in getFragmentClass(), which accepts
 * the fragments named after it.
 */
public abstract class BaseSettingsActivity extends PreferenceActivity {

    public abstract Class<?> getFragmentClass();

    @Override
    public boolean onIsMultiPane() {
        return false;
    }

    /**
     * Single pane: a header's fragment opens in an activity of its own.
     */
    @Override
    public void onHeaderClick(Header header, int position) {
        startWithFragment(header.fragment, header.fragmentArguments, null, 0, header.titleRes, 0);
    }

    @Override
    public Intent onBuildStartFragmentIntent(String fragmentName, Bundle args, int titleRes, int shortTitleRes) {
        Intent intent = super.onBuildStartFragmentIntent(fragmentName, args, titleRes, shortTitleRes);
        intent.setClass(this, getFragmentClass());
        return intent;
    }

    @Override
    protected boolean isValidFragment(String fragmentName) {
        return fragmentName.startsWith(getFragmentClass().getName());
    }
}
