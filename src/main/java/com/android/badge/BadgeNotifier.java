package com.android.badge;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the latest badge count of each component, for the launcher's icons to read.
 */
public final class BadgeNotifier {
    private static final BadgeNotifier instance = new BadgeNotifier();
    private final Map<String, Integer> counts = new HashMap<String, Integer>();

    public static BadgeNotifier getInstance() {
        return instance;
    }

    /**
     * Replaces the component's previous count, so the latest call wins. Synchronized with
     * getCount, so readers on other threads see whole updates.
     */
    public synchronized void setCount(int source, String component, int count) {
        counts.put(component, count);
    }

    /**
     * A component never set reads as 0.
     */
    public synchronized int getCount(String component) {
        Integer count = counts.get(component);
        return count == null ? 0 : count;
    }
}
