/*
 * Builds four int tables, one per work enum, that turn a constant's ordinal into a case number
 * starting at 1. Each table is sized to its enum's values() count and is filled once in the static
 * initializer. The case numbers follow the order written here, not the enum's own ordinal order.
 */
package app.dispatch3;

import work.BackoffMode;
import work.NetworkRequirement;
import work.QuotaPolicy;
import work.WorkState;

// Ordinal lookup tables used by switches over the work enums.
public abstract class WorkEnumMaps {
    /**
     * Indexed by WorkState ordinal, ENQUEUED through CANCELLED give 1 to 6. Any ordinal not named
     * below stays 0, which no case number uses.
     */
    public static final int[] $SwitchMap$work$WorkState;
    public static final int[] $SwitchMap$work$BackoffMode;
    public static final int[] $SwitchMap$work$NetworkRequirement;
    public static final int[] $SwitchMap$work$QuotaPolicy;

    static {
        int[] states = new int[WorkState.values().length];
        // Each store sits in its own try. If a constant is missing from the enum at run time
        // (NoSuchFieldError), only that entry is skipped and its slot stays 0, while the rest of
        // the table is still filled.
        try {
            states[WorkState.ENQUEUED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            states[WorkState.RUNNING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            states[WorkState.SUCCEEDED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            states[WorkState.FAILED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            states[WorkState.BLOCKED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            states[WorkState.CANCELLED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$work$WorkState = states;
        int[] backoffModes = new int[BackoffMode.values().length];
        try {
            backoffModes[BackoffMode.EXPONENTIAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            backoffModes[BackoffMode.LINEAR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$work$BackoffMode = backoffModes;
        int[] networkRequirements = new int[NetworkRequirement.values().length];
        try {
            networkRequirements[NetworkRequirement.NOT_REQUIRED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            networkRequirements[NetworkRequirement.CONNECTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            networkRequirements[NetworkRequirement.UNMETERED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            networkRequirements[NetworkRequirement.NOT_ROAMING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            networkRequirements[NetworkRequirement.METERED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$work$NetworkRequirement = networkRequirements;
        int[] quotaPolicies = new int[QuotaPolicy.values().length];
        try {
            quotaPolicies[QuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            quotaPolicies[QuotaPolicy.DROP_WORK_REQUEST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$work$QuotaPolicy = quotaPolicies;
    }
}
