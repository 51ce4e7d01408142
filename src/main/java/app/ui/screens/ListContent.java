/*
 * Holds everything the insurer dashboard's lazy column needs and forwards it, together with the
 * Composer and the change flags, to dashboardLazyColumn when invoked. There is no mode: every
 * invoke makes the same single call with the same captured values. Two MutableState objects travel
 * with it, so state changes made inside the column are visible to whoever built this instance.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.Density;

import app.insurance.form.InsurerDashboardState2;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListContent implements Function2 {
    public final List items;
    public final InsurerDashboardState2 filters;
    public final MutableState selectedState;
    public final Function1 onFirstChange;
    public final Function1 onSecondChange;
    public final Function1 onThirdChange;
    public final Density density;
    public final Function1 onFourthChange;
    public final Function1 onFifthChange;
    public final MutableState expandedState;

    /**
     * The constructor takes its arguments in a different order from the fields and the forwarded
     * call. The states, density, filters and items come first here, but items lead in the call, so
     * editing either list means checking the other.
     */
    public ListContent(MutableState selectedState, MutableState expandedState, Density density, InsurerDashboardState2 filters, List items, Function1 onFirstChange, Function1 onSecondChange, Function1 onThirdChange, Function1 onFourthChange, Function1 onFifthChange) {
        this.items = items;
        this.filters = filters;
        this.selectedState = selectedState;
        this.onFirstChange = onFirstChange;
        this.onSecondChange = onSecondChange;
        this.onThirdChange = onThirdChange;
        this.density = density;
        this.onFourthChange = onFourthChange;
        this.onFifthChange = onFifthChange;
        this.expandedState = expandedState;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        // Unboxing assumes the flags argument is always a non-null Integer.
        int changed = (Integer) changedObject;
        // The order is items, filters, selectedState, the first three callbacks, density, the last
        // two callbacks, and then expandedState, followed by the composer and the flags.
        return InsurerDashboardUI.dashboardLazyColumn(this.items, this.filters, this.selectedState, this.onFirstChange, this.onSecondChange, this.onThirdChange, this.density, this.onFourthChange, this.onFifthChange, this.expandedState, composer, changed);
    }
}
