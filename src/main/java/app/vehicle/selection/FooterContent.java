/*
 * Packs three untyped captured values and a float into one three-argument item lambda for lazy
 * lists and grids. The kind decides which content function runs and how first, second and third
 * are cast. The same field can therefore hold a Function1, an InsuranceQuote or a List depending
 * on kind, and a wrong pairing shows up only at invoke as a ClassCastException.
 */
package app.vehicle.selection;

import app.state.TagCheckoutViewModel;
import app.magazine.MagazineHomeKt;
import app.tag.ui.ItemSections;
import app.insurer.views.InsurerQuoteHybridViews;
import vehicle.form.VehicleFormViewModel;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import br.com.dormerix.zonaazul.model.form.InsuranceQuote;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class FooterContent implements Function3 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final float spacing;
    public final int kind;

    public FooterContent(float spacing, Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.spacing = spacing;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Builds kind 2 for a grid item. The list goes into second and the callback into first, which
     * are the slots kind 2 reads them from.
     */
    public FooterContent(List second, Function1 first, String third, float spacing) {
        this.kind = 2;
        this.second = second;
        this.first = first;
        this.third = third;
        this.spacing = spacing;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                // The third argument is cast to int, which unboxes an Integer and throws on any
                // other type.
                return VehicleViewKt.insuranceItem(this.spacing, (Function1) this.first, (VehicleFormViewModel) this.second, (State) this.third, (LazyItemScope) obj, (Composer) obj2, (int) obj3);
            case 1:
                return InsurerQuoteHybridViews.insurerCard(this.spacing, (InsuranceQuote) this.first, (Modifier) this.second, (Function0) this.third, (LazyItemScope) obj, (Composer) obj2, (int) obj3);
            case 2:
                // Only this kind expects a LazyGridItemScope; the other kinds expect a
                // LazyItemScope.
                return MagazineHomeKt.renderCategoryTagsItem((List) this.second, (Function1) this.first, (String) this.third, this.spacing, (LazyGridItemScope) obj, (Composer) obj2, (int) obj3);
            default:
                return ItemSections.formRegisterDddItem(this.spacing, (List) this.first, (TagCheckoutViewModel) this.second, (State) this.third, (LazyItemScope) obj, (Composer) obj2, (int) obj3);
        }
    }
}
