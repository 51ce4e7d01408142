/*
 * Stores every argument of a custom navigation host call so Compose can run it again when the
 * group restarts. On invoke it ignores the int it is given. It sets bit 0 of the stored changed
 * mask, runs the mask through updateChangedFlags, and calls the host with the same modifier,
 * controller, destinations, start index, route and padding, then returns Unit.
 */
package app.account.view;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import androidx.navigation.NavHostController;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Recompose callback: re-invokes CustomNavHost with the captured arguments.
public final class NavHostLambda implements Function2 {
    public final Modifier modifier;
    public final NavHostController navController;
    public final List destinations;
    /**
     * Passed through unchanged; this class does not check it against the size of destinations.
     */
    public final int startIndex;
    public final String route;
    public final PaddingValues contentPadding;
    public final int changedBits;
    public final int extraFlags;

    public NavHostLambda(Modifier modifier, NavHostController navController, List destinations, int startIndex, String route, PaddingValues contentPadding, int changedBits, int extraFlags) {
        this.modifier = modifier;
        this.navController = navController;
        this.destinations = destinations;
        this.startIndex = startIndex;
        this.route = route;
        this.contentPadding = contentPadding;
        this.changedBits = changedBits;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Integer) second).intValue();
        // Example: a stored mask of 0 is replayed as 1.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        AccountUserViewKt.CustomNavHost(modifier, navController, destinations, startIndex, route, contentPadding, composer, updateChangedFlags, extraFlags);
        return Unit.INSTANCE;
    }
}
