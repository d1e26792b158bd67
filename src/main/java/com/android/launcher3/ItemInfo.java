package com.android.launcher3;

/**
 * A home-screen item: its id and title.
 */
public class ItemInfo {
    /**
     * Stays 0 until assigned.
     */
    public long id;
    public CharSequence title;
}
