/*
 * One class with two content bodies that share seven generic slots. Kind 0 renders an activity's
 * help-center screen from its search, selection and expansion states plus list and focus handles.
 * Kind 1 renders a cancellation screen's content. The constructor that runs sets kind, and invoke
 * casts each slot back to the type that constructor stored, so a slot means different things per
 * kind.
 */
package app.help;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusManager;

import br.com.dormerix.zonaazul.activity.help.HelpCenterActivity;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import parking.monthly.ui.CancellationScreens;

public final class HelpCenterContentLambda implements Function2 {
    // 0: help center content of the activity; 1: screen content with modifier and items
    public final int kind;
    /**
     * These slots are typed Object because their contents depend on kind. For kind 0, target is
     * the activity, title, items and onSelect are MutableState values, query is a LazyListState
     * and onAction a FocusManager. For kind 1 they hold a Modifier, a String, a List, a Function1,
     * a String and a Function0.
     */
    public final Object target;
    public final String label;
    public final Object title;
    public final Object items;
    public final Object onSelect;
    public final Object query;
    public final Object onAction;

    /**
     * Builds the kind 1 form, storing type in label and selectedSubCategoryId in query.
     */
    public HelpCenterContentLambda(Modifier target, String type, String title, List items, Function1 onSelect, String selectedSubCategoryId, Function0 onAction) {
        this.kind = 1;
        this.target = target;
        this.label = type;
        this.title = title;
        this.items = items;
        this.onSelect = onSelect;
        this.query = selectedSubCategoryId;
        this.onAction = onAction;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                // These casts must match the kind 0 constructor's slot assignments, or this line
                // throws ClassCastException when invoked.
                return HelpCenterActivity.helpCenterContent((HelpCenterActivity) this.target, (MutableState) this.title, (MutableState) this.items, (MutableState) this.onSelect, (LazyListState) this.query, this.label, (FocusManager) this.onAction, (Composer) p1, (Integer) p2);
            default:
                Composer composer = (Composer) p1;
                // Unboxing a null p2 here would throw NullPointerException.
                int intValue = (Integer) p2;
                return CancellationScreens.screenContent((Modifier) this.target, this.label, (String) this.title, (List) this.items, (Function1) this.onSelect, (String) this.query, (Function0) this.onAction, composer, intValue);
        }
    }

    /**
     * Builds the kind 0 form. The parameter order differs from the slot order: listState lands in
     * query, typeUser in label and focusManager in onAction.
     */
    public HelpCenterContentLambda(HelpCenterActivity activity, MutableState searchText, MutableState subCategorySelected, MutableState expandedArticleId, LazyListState listState, String typeUser, FocusManager focusManager) {
        this.kind = 0;
        this.target = activity;
        this.title = searchText;
        this.items = subCategorySelected;
        this.onSelect = expandedArticleId;
        this.query = listState;
        this.label = typeUser;
        this.onAction = focusManager;
    }
}
