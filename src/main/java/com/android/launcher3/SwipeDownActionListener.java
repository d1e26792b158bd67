/*
 * Behaves exactly as TapActionListener and adds no code of its own.
 */
package com.android.launcher3;

final class SwipeDownActionListener extends TapActionListener {

    SwipeDownActionListener(ItemGesturesActivity activity) {
        super(activity);
    }
}
