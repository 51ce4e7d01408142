/*
 * Packages a deferred composable call as a two-argument Kotlin function. Construction fixes three
 * captured objects, a stored integer mask and a selector, and invoke() later supplies the Composer
 * and an integer. The selector picks one of twenty-four branches. Each branch casts the untyped
 * fields c, d and e back to the types its target takes and forwards them with the stored mask. The
 * constructor used and the selector therefore have to agree, or the casts in invoke() throw
 * ClassCastException. Branches also differ in how they treat the incoming integer: some forward
 * it, some only check it and derive a mask from the stored one.
 */
package androidx.compose.foundation;

import android.view.View;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider;
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.material.AlertDialogKt;
import androidx.compose.material.BackdropScaffoldKt;
import androidx.compose.material.BackdropValue;
import androidx.compose.material3.ExposedDropdownMenu_androidKt;
import androidx.compose.material3.SegmentedButtonKt;
import androidx.compose.material3.TimePickerDialogKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.retain.RetainedValuesStoreRegistry;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Density;
import androidx.lifecycle.LifecycleOwner;

import booking.ui.MVPBookingDashboardKt;

import br.com.dormerix.zonaazul.activity.tag.TagDisputeWithUploadActivity;
import br.com.dormerix.zonaazul.model.MagazineCategory;
import br.com.dormerix.zonaazul.model.MagazineFeed;

import app.booking.calendar.BookingCardAvailabilityKt;

import app.help.HelpCenterComposables;

import io.intercom.android.sdk.helpcenter.search.ArticleSearchState;
import io.intercom.android.sdk.helpcenter.search.HelpCenterSearchTopBarKt;
import io.intercom.android.sdk.helpcenter.search.IntercomArticleSearchScreenKt;
import io.intercom.android.sdk.m5.components.FooterNoticeKt;
import io.intercom.android.sdk.survey.ui.models.Answer;
import io.intercom.android.sdk.survey.ui.questiontype.numericscale.EmojiQuestionKt;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function5;

import app.magazine.MagazineHomeKt;
import app.magazine.MagazineSearchResultActivityKt;

import navigation.NavArgs;

import parking.OwnersProviderKt;

import app.restart.LifecycleEffects;
import app.restart.LifecycleOwnerHolder;
import app.restart.LifecycleOwnerWrapper;

public final class t_2 implements Function2 {
    // Selects which composable call invoke() makes.
    public final int a;
    /**
     * c, d and e change type from branch to branch. For example, branch 0 reads c as a Modifier,
     * and branch 11 reads c as a List and d as a String.
     */
    public final Object c;
    public final Object d;
    public final Object e;
    /**
     * Every target receives this value. Branches 11, 12 and 17 to 20 first rewrite it through
     * updateChangedFlags, while branches 21, 22 and the default pass it as is.
     */
    public final int b;

    /**
     * Maps the arguments positionally to c, d and e. This suits branches that read the fields in
     * that order, such as branch 0 (Modifier, String, Function1) or branch 4 (ColumnScope and two
     * Function2).
     */
    public t_2(Object first, Object second, Object third, int changed, int classId) {
        this.a = classId;
        this.c = first;
        this.d = second;
        this.e = third;
        this.b = changed;
    }

    // The flag only selects this argument order.
    public t_2(Object first, Object third, Object second, int changed, int classId, boolean marker) {
        // The second argument is stored in e and the third in d, so callers pass the value meant
        // for e before the one meant for d.
        this.a = classId;
        this.c = first;
        this.e = third;
        this.d = second;
        this.b = changed;
    }

    /**
     * Puts the String in d and the List in c. This matches branches 11 and 15, which read d as a
     * String, c as a List, and e as a Function3 or a Function0 respectively.
     */
    public t_2(String text, List list, Function function, int changed, int classId) {
        this.a = classId;
        this.d = text;
        this.c = list;
        this.e = function;
        this.b = changed;
    }

    /**
     * Fixes the selector at 17. That branch reads d as a String, e as a Function1 and c as a List,
     * the same places this constructor fills.
     */
    public t_2(String text, Function1 onAction, List list, int changed) {
        this.a = 17;
        this.d = text;
        this.e = onAction;
        this.c = list;
        this.b = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Every branch casts composerArg to Composer and changedArg to Integer. A non-Integer
        // throws ClassCastException, and a null one throws NullPointerException at intValue() or
        // getClass().
        switch (this.a) {
            case 0:
                Modifier modifier = (Modifier) this.c;
                String str = (String) this.d;
                Function1 function1 = (Function1) this.e;
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return CanvasKt.a(modifier, str, function1, this.b, composer, intValue);
            // Branch 1 takes the session from c, the data provider from d and a Function0 from e.
            // The stored mask and the live integer follow as the last two arguments.
            case 1:
                TextContextMenuSession textContextMenuSession = (TextContextMenuSession) this.c;
                TextContextMenuDataProvider textContextMenuDataProvider = (TextContextMenuDataProvider) this.d;
                Function0 function0 = (Function0) this.e;
                Composer composer2 = (Composer) composerArg;
                int intValue2 = ((Integer) changedArg).intValue();
                return DefaultTextContextMenuDropdownProvider_androidKt.d(textContextMenuSession, textContextMenuDataProvider, function0, this.b, composer2, intValue2);
            // Branch 2 expects the composition local in c and a five-argument function in d, so it
            // can only pair with a constructor that keeps that order.
            case 2:
                ProvidableCompositionLocal providableCompositionLocal = (ProvidableCompositionLocal) this.c;
                Function5 function5 = (Function5) this.d;
                Function2 function2 = (Function2) this.e;
                Composer composer3 = (Composer) composerArg;
                int intValue3 = ((Integer) changedArg).intValue();
                return BasicTextContextMenuProviderKt.f(providableCompositionLocal, function5, function2, this.b, composer3, intValue3);
            // Branch 3 passes an offset provider, an alignment and a content function. The integer
            // handling is the same as in branch 0.
            case 3:
                OffsetProvider offsetProvider = (OffsetProvider) this.c;
                Alignment alignment = (Alignment) this.d;
                Function2 function22 = (Function2) this.e;
                Composer composer4 = (Composer) composerArg;
                int intValue4 = ((Integer) changedArg).intValue();
                return AndroidSelectionHandles_androidKt.c(offsetProvider, alignment, function22, this.b, composer4, intValue4);
            // Branches 4 and 5 both read two Function2 values from d and e. They differ only in
            // the first argument, a ColumnScope or a BackdropValue.
            case 4:
                ColumnScope columnScope = (ColumnScope) this.c;
                Function2 function23 = (Function2) this.d;
                Function2 function24 = (Function2) this.e;
                Composer composer5 = (Composer) composerArg;
                int intValue5 = ((Integer) changedArg).intValue();
                return AlertDialogKt.e(columnScope, function23, function24, this.b, composer5, intValue5);
            case 5:
                BackdropValue backdropValue = (BackdropValue) this.c;
                Function2 function25 = (Function2) this.d;
                Function2 function26 = (Function2) this.e;
                Composer composer6 = (Composer) composerArg;
                int intValue6 = ((Integer) changedArg).intValue();
                return BackdropScaffoldKt.a(backdropValue, function25, function26, this.b, composer6, intValue6);
            // Branch 6 takes an Android View from c and a Density from d, then a Function0 from e.
            case 6:
                View view = (View) this.c;
                Density density = (Density) this.d;
                Function0 function02 = (Function0) this.e;
                Composer composer7 = (Composer) composerArg;
                int intValue7 = ((Integer) changedArg).intValue();
                return ExposedDropdownMenu_androidKt.a(view, density, function02, this.b, composer7, intValue7);
            // Branch 7 reads two Function2 values before a PaddingValues in e. Branch 8 instead
            // expects a Function3 in e.
            case 7:
                Function2 function212 = (Function2) this.c;
                Function2 function27 = (Function2) this.d;
                PaddingValues paddingValues = (PaddingValues) this.e;
                Composer composer8 = (Composer) composerArg;
                int intValue8 = ((Integer) changedArg).intValue();
                return SegmentedButtonKt.i(function212, function27, paddingValues, this.b, composer8, intValue8);
            case 8:
                Function2 function28 = (Function2) this.c;
                Function2 function29 = (Function2) this.d;
                Function3 function3 = (Function3) this.e;
                Composer composer9 = (Composer) composerArg;
                int intValue9 = ((Integer) changedArg).intValue();
                return TimePickerDialogKt.c(function28, function29, function3, this.b, composer9, intValue9);
            case 9:
                // Only c is cast here. d and e go through as raw Objects, so this line puts no
                // type requirement on them.
                ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) this.c;
                Composer composer10 = (Composer) composerArg;
                int intValue10 = ((Integer) changedArg).intValue();
                return ComposableLambdaImpl.l(composableLambdaImpl, this.d, this.e, this.b, composer10, intValue10);
            case 10:
                // d again passes uncast, while e must be a Function2. The registry is passed as
                // the first argument.
                RetainedValuesStoreRegistry retainedValuesStoreRegistry = (RetainedValuesStoreRegistry) this.c;
                Function2 function210 = (Function2) this.e;
                Composer composer11 = (Composer) composerArg;
                int intValue11 = ((Integer) changedArg).intValue();
                return RetainedValuesStoreRegistry.b(retainedValuesStoreRegistry, this.d, function210, this.b, composer11, intValue11);
            case 11:
                // d is read before c because the target takes the String first and the List
                // second.
                String str2 = (String) this.d;
                List list = (List) this.c;
                Function3 function32 = (Function3) this.e;
                Composer composer12 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Sets the lowest bit before normalising through updateChangedFlags. For example,
                // a stored 6 becomes 7, and a stored 7 stays 7. The target gets this single mask
                // instead of the stored and live pair.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.b | 1);
                HelpCenterComposables.SearchHelpCategories(str2, list, function32, composer12, updateChangedFlags);
                return Unit.INSTANCE;
            case 12:
                NavArgs navArgs = (NavArgs) this.c;
                SaveableStateHolder saveableStateHolder = (SaveableStateHolder) this.d;
                Function2 function211 = (Function2) this.e;
                Composer composer13 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Same derivation as branch 11, and the live integer is again discarded. The state
                // holder and the content function come from d and e.
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.b | 1);
                OwnersProviderKt.LocalOwnersProvider(navArgs, saveableStateHolder, function211, composer13, updateChangedFlags2);
                return Unit.INSTANCE;
            case 13:
                // The order is c, e, d: the Function1 in e goes before the one in d. Swapping
                // those two constructor arguments therefore swaps the two callbacks.
                Function0 function03 = (Function0) this.c;
                Function1 function12 = (Function1) this.e;
                Function1 function13 = (Function1) this.d;
                Composer composer14 = (Composer) composerArg;
                int intValue12 = ((Integer) changedArg).intValue();
                return HelpCenterSearchTopBarKt.a(function03, function12, function13, this.b, composer14, intValue12);
            case 14:
                // Branch 14 expects a search-state object in c, then a Function0 in d and a
                // Function1 in e.
                ArticleSearchState articleSearchState = (ArticleSearchState) this.c;
                Function0 function04 = (Function0) this.d;
                Function1 function14 = (Function1) this.e;
                Composer composer15 = (Composer) composerArg;
                int intValue13 = ((Integer) changedArg).intValue();
                return IntercomArticleSearchScreenKt.a(articleSearchState, function04, function14, this.b, composer15, intValue13);
            // Branch 15 has the same String-in-d, List-in-c layout as branch 11, but it forwards
            // the live integer rather than rebuilding the mask.
            case 15:
                String str3 = (String) this.d;
                List list2 = (List) this.c;
                Function0 function05 = (Function0) this.e;
                Composer composer16 = (Composer) composerArg;
                int intValue14 = ((Integer) changedArg).intValue();
                return FooterNoticeKt.a(str3, list2, function05, this.b, composer16, intValue14);
            // Branch 16 takes a List from c, an Answer from d and a Function1 from e, in that
            // order.
            case 16:
                List list3 = (List) this.c;
                Answer answer = (Answer) this.d;
                Function1 function15 = (Function1) this.e;
                Composer composer17 = (Composer) composerArg;
                int intValue15 = ((Integer) changedArg).intValue();
                return EmojiQuestionKt.a(list3, answer, function15, this.b, composer17, intValue15);
            case 17:
                // The order d, e, c matches the fixed-selector constructor, which stores the
                // String, the Function1 and the List in those fields.
                String str4 = (String) this.d;
                Function1 function16 = (Function1) this.e;
                List list4 = (List) this.c;
                Composer composer18 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.b | 1);
                MVPBookingDashboardKt.ListBooking(str4, function16, list4, composer18, updateChangedFlags3);
                return Unit.INSTANCE;
            case 18:
                // The category is taken from e and the String from d. The constructor must
                // therefore put the category third and the String second.
                Modifier modifier2 = (Modifier) this.c;
                MagazineCategory magazineCategory = (MagazineCategory) this.e;
                String str5 = (String) this.d;
                Composer composer19 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.b | 1);
                MagazineHomeKt.CategoryChip(modifier2, magazineCategory, str5, composer19, updateChangedFlags4);
                return Unit.INSTANCE;
            case 19:
                // Branches 19 and 20 both start with a Modifier from c. They then take a feed and
                // a Function1, or two Strings, from d and e.
                Modifier modifier3 = (Modifier) this.c;
                MagazineFeed magazineFeed = (MagazineFeed) this.d;
                Function1 function17 = (Function1) this.e;
                Composer composer20 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.b | 1);
                MagazineSearchResultActivityKt.MagazineSearchResultItem(modifier3, magazineFeed, function17, composer20, updateChangedFlags5);
                return Unit.INSTANCE;
            case 20:
                Modifier modifier4 = (Modifier) this.c;
                String str6 = (String) this.d;
                String str7 = (String) this.e;
                Composer composer21 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.b | 1);
                BookingCardAvailabilityKt.DateChip(modifier4, str6, str7, composer21, updateChangedFlags6);
                return Unit.INSTANCE;
            case 21:
                LifecycleOwner lifecycleOwner = (LifecycleOwner) this.c;
                LifecycleOwnerWrapper lifecycleOwnerWrapper = (LifecycleOwnerWrapper) this.d;
                Function1 function18 = (Function1) this.e;
                Composer composer22 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                return LifecycleEffects.lifecycleWrapperEffect(lifecycleOwner, lifecycleOwnerWrapper, function18, composer22, this.b);
            case 22:
                // Same shape as branch 21, except that d must hold a LifecycleOwnerHolder and the
                // holder variant of the effect is called.
                LifecycleOwner lifecycleOwner2 = (LifecycleOwner) this.c;
                LifecycleOwnerHolder lifecycleOwnerHolder = (LifecycleOwnerHolder) this.d;
                Function1 function19 = (Function1) this.e;
                Composer composer23 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                return LifecycleEffects.lifecycleHolderEffect(lifecycleOwner2, lifecycleOwnerHolder, function19, composer23, this.b);
            default:
                // Every selector outside 0 to 22, including negatives, lands here. c must then be
                // the activity instance, and d and e two Function0 callbacks passed in that order.
                TagDisputeWithUploadActivity tagDisputeWithUploadActivity = (TagDisputeWithUploadActivity) this.c;
                Function0 function06 = (Function0) this.d;
                Function0 function07 = (Function0) this.e;
                Composer composer24 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                return TagDisputeWithUploadActivity.disputeScreenContent(tagDisputeWithUploadActivity, function06, function07, this.b, composer24);
        }
    }
}
