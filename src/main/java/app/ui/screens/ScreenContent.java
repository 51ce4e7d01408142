/*
 * Renders one of three pieces of screen content from five captured slots whose real types depend
 * on mode. Mode 0 draws a vehicle pager entry in a LazyItemScope, mode 1 a form field dialog in an
 * AnimatedVisibilityScope, and every other mode the tag release content in a ColumnScope. Only the
 * cast in invoke fixes each slot's type, so the constructor and the branch for a mode must agree
 * slot by slot.
 */
package app.ui.screens;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import br.com.dormerix.zonaazul.activity.tag.TagReleaseActivity;
import br.com.dormerix.zonaazul.model.TagOrder;
import br.com.dormerix.zonaazul.model.form.FormField;

import app.insurance.form.InsurerDashboardState2;
import app.insurer.views.DialogComponents;
import app.ui.form.BaseFormField;
import app.ui.form.FormValues;

import java.util.List;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ScreenContent implements Function3 {
    // Selects which content this instance renders; the fields are typed per mode.
    public final int mode;
    /**
     * Holds a PaddingValues only in mode 2. In mode 0 it carries the dashboard state, and in mode
     * 1 the form field.
     */
    public final Object paddingValues;
    /**
     * Holds a MutableState in modes 0 and 1 and the activity in mode 2.
     */
    public final Object activity;
    public final Object order;
    /**
     * Holds a Function1 in mode 0, a Function2 in mode 1 and a SheetState in mode 2.
     */
    public final Object sheetState;
    public final Object items;

    /**
     * The typed constructor always builds mode 2, so its arguments land in the slots their names
     * suggest.
     */
    public ScreenContent(PaddingValues paddingValues, TagReleaseActivity activity, TagOrder order, SheetState sheetState, List items) {
        this.mode = 2;
        this.paddingValues = paddingValues;
        this.activity = activity;
        this.order = order;
        this.sheetState = sheetState;
        this.items = items;
    }

    /**
     * For mode 0 pass a List, an InsurerDashboardState2, a MutableState and two Function1; for
     * mode 1 a BaseFormField, a FormField, a MutableState, a FormValues and a Function2.
     */
    public ScreenContent(Object items, Object paddingValues, MutableState activity, Object order, Function sheetState, int mode) {
        // A mode other than 0 or 1 reaches the default branch, which casts the slots as the
        // tag-release types and so throws ClassCastException unless they happen to match.
        this.mode = mode;
        this.items = items;
        this.paddingValues = paddingValues;
        this.activity = activity;
        this.order = order;
        this.sheetState = sheetState;
    }

    @Override
    public final Object invoke(Object scopeObject, Object composerObject, Object changedObject) {
        switch (this.mode) {
            case 0:
                // Each cast here must match what the constructor stored for mode 0, and the scope
                // argument has to be a LazyItemScope.
                return InsurerDashboardUI.vehiclePagerItem((List) this.items, (InsurerDashboardState2) this.paddingValues, (MutableState) this.activity, (Function1) this.order, (Function1) this.sheetState, (LazyItemScope) scopeObject, (Composer) composerObject, (Integer) changedObject);
            case 1:
                return DialogComponents.formFieldDialog((BaseFormField) this.items, (FormField) this.paddingValues, (MutableState) this.activity, (FormValues) this.order, (Function2) this.sheetState, (AnimatedVisibilityScope) scopeObject, (Composer) composerObject, (Integer) changedObject);
            default:
                // The tag release branch receives the items last among the captured values, though
                // the constructor stores them first.
                return TagReleaseActivity.tagReleaseContent((PaddingValues) this.paddingValues, (TagReleaseActivity) this.activity, (TagOrder) this.order, (SheetState) this.sheetState, (List) this.items, (ColumnScope) scopeObject, (Composer) composerObject, (Integer) changedObject);
        }
    }
}
