/*
 * Packs a branch index, an int of flags and five objects into a Kotlin Function2 that, given a
 * Composer and an Integer, forwards them to one of seven helpers chosen by the index. Six branches
 * pass the flags and the unboxed Integer through unchanged; the default branch instead passes
 * updateChangedFlags of the flags with the lowest bit set and never reads the Integer.
 */
package androidx.compose.animation.core;

import androidx.compose.material3.ListItemKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import io.intercom.android.sdk.helpcenter.search.ArticleSearchState;
import io.intercom.android.sdk.helpcenter.search.IntercomArticleSearchActivity;
import io.intercom.android.sdk.models.Avatar;
import io.intercom.android.sdk.post.PostActivityV2Kt;
import io.intercom.android.sdk.survey.ui.models.Answer;
import io.intercom.android.sdk.survey.ui.questiontype.files.FileActionSheetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.booking.calendar.BookingCardAvailabilityKt;

/**
 * Restart lambda for five-argument composables; {@code a} selects the target function.
 */
public final class o_2 implements Function2 {
    /**
     * Branch selector; any value other than 0 to 5 reaches the BookingHeaderDate branch.
     */
    public final int a;
    public final int b;
    /**
     * Fields c through g hold the five stored arguments; their types are checked only by the casts
     * in invoke, so a wrong pairing fails on call, not on construction.
     */
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;

    /**
     * Fixes the index at 2 and stores third in d, first in e and second in f, so that case 2's
     * reordering undoes it: n receives lambda, first, second, third, fourth exactly as passed
     * here.
     */
    public o_2(ComposableLambdaImpl lambda, Object first, Object second, Object third, Object fourth, int flags) {
        this.a = 2;
        this.c = lambda;
        this.e = first;
        this.f = second;
        this.d = third;
        this.g = fourth;
        this.b = flags;
    }

    /**
     * Stores the five arguments in c to g in the order given, with index choosing the branch.
     */
    public o_2(Object first, Object second, Object third, Object fourth, Object fifth, int flags, int index) {
        this.a = index;
        this.c = first;
        this.d = second;
        this.e = third;
        this.f = fourth;
        this.g = fifth;
        this.b = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Object first = this.c;
        Object second = this.d;
        Object third = this.e;
        Object fourth = this.f;
        Object fifth = this.g;
        int flags = this.b;
        switch (this.a) {
            case 0:
                // The third and fourth stored arguments go to TransitionKt.b uncast, so objects of
                // any type reach it for those parameters.
                return TransitionKt.b((Transition) first, (Transition.TransitionAnimationState) second, third, fourth, (FiniteAnimationSpec) fifth, flags, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                return ListItemKt.b((Function2) first, (Function2) second, (Function2) third, (Function2) fourth, (Function2) fifth, flags, (Composer) composer, ((Integer) changed).intValue());
            case 2:
                // Passes e, f, d, g in that order, which recovers the order of the arguments given
                // to the index-fixing constructor.
                return ComposableLambdaImpl.n((ComposableLambdaImpl) first, third, fourth, second, fifth, flags, (Composer) composer, ((Integer) changed).intValue());
            case 3:
                return IntercomArticleSearchActivity.o((IntercomArticleSearchActivity) first, (ArticleSearchState) second, (Function0) third, (Function1) fourth, (Function1) fifth, flags, (Composer) composer, ((Integer) changed).intValue());
            case 4:
                return PostActivityV2Kt.b((Modifier) first, (Avatar) second, (String) third, (String) fourth, (Function0) fifth, flags, (Composer) composer, ((Integer) changed).intValue());
            case 5:
                return FileActionSheetKt.d((Answer.MediaAnswer.MediaItem) first, (Function0) second, (Function0) third, (Function0) fourth, (Function0) fifth, flags, (Composer) composer, ((Integer) changed).intValue());
            default:
                // flags | 1 sets the lowest bit before updateChangedFlags, so stored flags 0 go in
                // as 1; the changed argument is not read.
                BookingCardAvailabilityKt.BookingHeaderDate((Modifier) first, (String) second, (String) third, (String) fourth, (String) fifth, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
        }
    }
}
