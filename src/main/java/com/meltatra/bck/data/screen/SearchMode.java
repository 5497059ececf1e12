/*
 * Two search modes, with a list of entries built once from values() when the class initialises.
 */
package com.meltatra.bck.data.screen;

import unnamed.ArrayEntryList;
import unnamed.EntryList;

public enum SearchMode {
    POST,
    USER;

    /**
     * Holds POST then USER, in declaration order, fixed once the class has loaded.
     */
    private static final EntryList entries;

    static {
        SearchMode[] values = values();
        entries = new ArrayEntryList(values);
    }

    public static EntryList getEntries() {
        return entries;
    }
}
