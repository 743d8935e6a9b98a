/*
 * The three loading phases, with getEntries returning them as a cached list in declaration order.
 */
package ui.compose.screens;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;


public enum LoadState {
    Loading,
    Loaded,
    Error;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
