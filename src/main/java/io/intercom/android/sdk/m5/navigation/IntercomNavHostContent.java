/*
 * Exposes a two-argument function that takes a Composer and an Integer. It forwards both, together
 * with a captured Intent, ComponentActivity and int, to either the root nav host content lambda or
 * the ghost activity host content lambda.
 */
package io.intercom.android.sdk.m5.navigation;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class IntercomNavHostContent implements Function2 {
    // Chooses which host content lambda this instance runs.
    public final int selector;
    public final ComponentActivity activity;
    public final Intent intent;
    public final int changedFlags;

    /**
     * The third parameter is stored as changedFlags and the fourth as the selector. Swapping them
     * changes which content runs, with no error.
     */
    public IntercomNavHostContent(Intent intent, ComponentActivity componentActivity, int i, int i2) {
        this.selector = i2;
        this.intent = intent;
        this.activity = componentActivity;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.selector;
        Composer composer = (Composer) obj;
        // A null second argument fails here with NullPointerException during unboxing.
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                return IntercomRootNavHostKt.IntercomRootNavHostContent$lambda$1(this.intent, this.activity, this.changedFlags, composer, intValue);
            default:
                return IntercomRootNavHostKt.IntercomGhostActivityHostContent$lambda$5(this.intent, this.activity, this.changedFlags, composer, intValue);
        }
    }
}
