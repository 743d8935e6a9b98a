package ui.compose.screens;

import lg.g_2;

import og.a_2;

/**
 * Progress of a screen's data: still loading, loaded, or failed.
 */
public enum LoadState {
    Loading,
    Loaded,
    Error;

    private static final a_2 entries = g_2.p(values());

    public static a_2 getEntries() {
        return entries;
    }
}
