/*
 * Captures a g0_2 value, an IntercomRootActivityArgs, a ComponentActivity and an f0_2 value, so
 * the root nav host lambda can be passed as a one-argument function over d0_2.
 */
package io.intercom.android.sdk.m5.navigation;

import androidx.activity.ComponentActivity;

import g7.d0_2;
import g7.g0_2;

import kotlin.jvm.functions.Function1;

import zu.f0_2;

public final class IntercomRootNavHostLambda implements Function1 {
    public final ComponentActivity activity;
    public final IntercomRootActivityArgs args;
    public final f0_2 scope;
    public final g0_2 navController;

    public IntercomRootNavHostLambda(g0_2 formController, IntercomRootActivityArgs intercomRootActivityArgs, ComponentActivity componentActivity, f0_2 coroutineScope) {
        this.navController = formController;
        this.activity = componentActivity;
        this.scope = coroutineScope;
        this.args = intercomRootActivityArgs;
    }

    @Override
    public final Object invoke(Object obj) {
        IntercomRootActivityArgs intercomRootActivityArgs = this.args;
        // The arguments are reordered here: the constructor takes the args second, but the target
        // gets them fourth, after the activity and the f0_2 value, with the d0_2 argument last.
        return IntercomRootNavHostKt$IntercomRootNavHost$2.IntercomRootNavHost$lambda$3(this.navController, this.activity, this.scope, intercomRootActivityArgs, (d0_2) obj);
    }
}
