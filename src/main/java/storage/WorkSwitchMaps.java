/*
 * Builds lookup tables that turn the ordinal of each WorkState, BackoffPolicy, NetworkType and
 * QuotaPolicy constant into a small case number starting at 1, so switches over these enums can
 * branch on a plain int. Each array is sized by values().length, and any slot not assigned stays
 * 0. Every assignment sits in its own try block, so one missing constant only leaves its slot at 0
 * while the rest are still filled in.
 */
package storage;

import work.BackoffPolicy;
import work.NetworkType;
import work.QuotaPolicy;
import work.WorkState;

public abstract /* synthetic */ class WorkSwitchMaps {
    public static final int[] $SwitchMap$work$WorkState;
    public static final int[] $SwitchMap$work$BackoffPolicy;
    public static final int[] $SwitchMap$work$NetworkType;
    public static final int[] $SwitchMap$work$QuotaPolicy;

    static {
        // Whatever ordinal ENQUEUED has, that slot holds 1; RUNNING's holds 2, and so on up to 6
        // for CANCELLED.
        int[] states = new int[WorkState.values().length];
        // A NoSuchFieldError means the loaded WorkState has no ENQUEUED constant; the slot stays 0
        // and the next entries are still filled.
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
        // Same scheme for BackoffPolicy: EXPONENTIAL maps to 1, LINEAR to 2, and any other
        // constant to 0.
        int[] backoffPolicies = new int[BackoffPolicy.values().length];
        try {
            backoffPolicies[BackoffPolicy.EXPONENTIAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            backoffPolicies[BackoffPolicy.LINEAR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$work$BackoffPolicy = backoffPolicies;
        int[] networkTypes = new int[NetworkType.values().length];
        try {
            networkTypes[NetworkType.NOT_REQUIRED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            networkTypes[NetworkType.CONNECTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            networkTypes[NetworkType.UNMETERED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            networkTypes[NetworkType.NOT_ROAMING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            networkTypes[NetworkType.METERED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$work$NetworkType = networkTypes;
        // QuotaPolicy follows the same rule, with two mapped constants.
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
