/*
 * Behaves exactly as TapActionListener and adds no code of its own.
 */
package com.android.launcher3;

final class SwipeUpActionListener extends TapActionListener {

    SwipeUpActionListener(ItemGesturesActivity activity) {
        super(activity);
    }
}
