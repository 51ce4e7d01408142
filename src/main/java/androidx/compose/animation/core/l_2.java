/*
 * Packs a branch index, an int of flags and two objects into a Kotlin Function2 that, when called
 * with a Composer and an Integer, forwards them to one of 29 composable helpers from Compose,
 * other libraries and the app. The index is fixed at construction, and invoke casts the two stored
 * objects to whatever types the chosen helper expects. Most branches pass the stored flags and the
 * incoming Integer as separate arguments; the rest drop the Integer and either pass the flags raw
 * or fold them through RecomposeScopeImplKt.updateChangedFlags.
 */
package androidx.compose.animation.core;

import android.content.Context;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuScope;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactoryKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalContext;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaNImpl;
import androidx.compose.runtime.retain.LocalRetainedValuesStoreKt;
import androidx.compose.runtime.retain.RetainedValuesStore;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.ui.Modifier;

import br.com.dormerix.zonaazul.activity.TagDisputeSuccessActivity;
import br.com.dormerix.zonaazul.activity.tag.TagDisputeWithUploadActivity;
import br.com.dormerix.zonaazul.model.Dashboard;
import br.com.dormerix.zonaazul.model.MagazineLink;
import br.com.dormerix.zonaazul.model.TrustedDeviceSheet;

import parking.OwnersProviderKt;
import parking.VisibleItemsPopulator;

import io.intercom.android.sdk.identity.AppConfig;
import io.intercom.android.sdk.m5.ConfigurableIntercomThemeKt;
import io.intercom.android.sdk.m5.components.FooterNoticeKt;
import io.intercom.android.sdk.m5.home.data.HomeCards;
import io.intercom.android.sdk.m5.home.ui.components.NewConversationCardKt;
import io.intercom.android.sdk.m5.home.ui.components.SpacesCardKt;
import io.intercom.android.sdk.m5.home.ui.components.TicketLinksCardKt;
import io.intercom.android.sdk.m5.notification.ChatFullNotificationKt;
import io.intercom.android.sdk.models.Conversation;
import io.intercom.android.sdk.models.OpenMessengerResponse;
import io.intercom.android.sdk.post.PostActivityV2Kt;
import io.intercom.android.sdk.survey.ui.questiontype.files.FileUploadProgressComponentKt;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.ui2.DeviceValidationComponents;

import app.magazine.MagazineArticleActivityKt;
import app.magazine.MagazineHomeKt;

import parking.monthly.ui.MonthlyParkingScreens;

import app.ui3.DashboardComposeKt;

import app.activity.action.DisputeUploadState;

import app.ui.form.BaseFormField;
import app.ui.form.FormKt;
import app.ui.form.FormValues;

/**
 * Restart lambda for two-argument composables; {@code a} selects the target function.
 */
public final class l_2 implements Function2 {
    /**
     * Branch selector set once by the constructor; any value outside 0 to 27, negative ones
     * included, falls through to the FormSingleField branch.
     */
    public final int a;
    /**
     * Stored flags, passed either as the helper's own int argument or, in the updateChangedFlags
     * branches, as the only int the helper receives.
     */
    public final int b;
    /**
     * First stored argument, with its required type set by the branch; a mismatch is not caught at
     * construction and throws ClassCastException only when invoke reaches that cast, while null
     * passes every cast.
     */
    public final Object c;
    /**
     * Second stored argument, cast per branch like c; case 3 passes it after the flags, case 7
     * passes it uncast, and case 8 casts it to ComposableLambdaNImpl and passes it after the
     * flags.
     */
    public final Object d;

    /**
     * The two constructors differ only in where flags sits in the parameter list; both fill the
     * same four fields, so either yields an identical instance for the same values.
     */
    public l_2(Object first, int flags, Object second, int index) {
        this.a = index;
        this.c = first;
        this.b = flags;
        this.d = second;
    }

    public l_2(Object first, Object second, int flags, int index) {
        this.a = index;
        this.c = first;
        this.d = second;
        this.b = flags;
    }

    /**
     * Casts composer to Composer in every branch and, in most, unboxes changed as an Integer, so a
     * non-Integer throws ClassCastException and null throws NullPointerException; returns the
     * helper's result, or Unit.INSTANCE where the branch calls the helper as a statement.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        Object first = this.c;
        int flags = this.b;
        Object second = this.d;
        switch (this.a) {
            // Branches 0 to 9 and 12 to 19 pass the stored arguments and flags in the helper's own
            // parameter order, then the Composer and the unboxed changed value unaltered.
            case 0:
                return Transition.a((Transition) first, second, flags, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                return CanvasKt.c((Modifier) first, (Function1) second, flags, (Composer) composer, ((Integer) changed).intValue());
            case 2:
                return ContextMenuScope.b((ContextMenuScope) first, (ContextMenuColors) second, flags, (Composer) composer, ((Integer) changed).intValue());
            case 3:
                // Unlike its neighbours, this helper takes flags before the second stored
                // argument, so the argument order here is not interchangeable with case 7.
                return LazyLayoutItemContentFactoryKt.b((LazyLayoutItemProvider) first, flags, second, (Composer) composer, ((Integer) changed).intValue());
            case 4:
                return CompositionLocalKt.a((ProvidedValue) first, (Function2) second, flags, (Composer) composer, ((Integer) changed).intValue());
            case 5:
                return CompositionLocalKt.c((ProvidedValue[]) first, (Function2) second, flags, (Composer) composer, ((Integer) changed).intValue());
            case 6:
                return CompositionLocalKt.b((CompositionLocalContext) first, (Function2) second, flags, (Composer) composer, ((Integer) changed).intValue());
            case 7:
                return ComposableLambdaImpl.o((ComposableLambdaImpl) first, second, flags, (Composer) composer, ((Integer) changed).intValue());
            case 8:
                // The first stored argument must be an Object array here, and the lambda object
                // travels as the second stored argument.
                return ComposableLambdaNImpl.a((Object[]) first, flags, (ComposableLambdaNImpl) second, (Composer) composer, ((Integer) changed).intValue());
            case 9:
                return LocalRetainedValuesStoreKt.a((RetainedValuesStore) first, (Function2) second, flags, (Composer) composer, ((Integer) changed).intValue());
            case 10:
                // Ignores changed: flags | 1 sets the lowest bit before updateChangedFlags, so
                // stored flags 6 go in as 7 and stored flags 7 stay 7.
                VisibleItemsPopulator.PopulateVisibleList((List) first, (Collection) second, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 11:
                SaveableStateHolder saveableStateHolder = (SaveableStateHolder) first;
                Function2 function2 = (Function2) second;
                // Passes the stored flags exactly as kept, with no updateChangedFlags step, and
                // never reads changed.
                return OwnersProviderKt.invokeOwnersProvider(saveableStateHolder, function2, (Composer) composer, flags);
            case 12:
                return ConfigurableIntercomThemeKt.a((AppConfig) first, (Function2) second, flags, (Composer) composer, ((Integer) changed).intValue());
            case 13:
                return FooterNoticeKt.b((String) first, (List) second, flags, (Composer) composer, ((Integer) changed).intValue());
            case 14:
                return NewConversationCardKt.b((OpenMessengerResponse.NewConversationData.HomeCard) first, (Function0) second, flags, (Composer) composer, ((Integer) changed).intValue());
            case 15:
                return SpacesCardKt.a((HomeCards.HomeSpacesData) first, (Function1) second, flags, (Composer) composer, ((Integer) changed).intValue());
            case 16:
                return TicketLinksCardKt.a((HomeCards.HomeTicketLinksData) first, (Function1) second, flags, (Composer) composer, ((Integer) changed).intValue());
            case 17:
                return ChatFullNotificationKt.e((Conversation) first, (Context) second, flags, (Composer) composer, ((Integer) changed).intValue());
            case 18:
                return PostActivityV2Kt.a((Modifier) first, (Function3) second, flags, (Composer) composer, ((Integer) changed).intValue());
            case 19:
                return FileUploadProgressComponentKt.b((String) first, (Function0) second, flags, (Composer) composer, ((Integer) changed).intValue());
            case 20:
                // Cases 20 to 24 and the default repeat the case 10 pattern: changed is dropped
                // and only the adjusted flags reach the helper.
                DeviceValidationComponents.ValidateDeviceType((TrustedDeviceSheet) first, (Function1) second, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 21:
                MagazineArticleActivityKt.MagazineArticleRelated((Modifier) first, (MagazineLink) second, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 22:
                MagazineHomeKt.TimeChip((Modifier) first, (Long) second, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 23:
                MonthlyParkingScreens.RestrictedAccessScreen((String) first, (String) second, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 24:
                DashboardComposeKt.FeatureCountdownTimer((Dashboard) first, (Function1) second, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 25:
                // Cases 25 to 27 hand an Activity instance and one value to a static helper on
                // that Activity class, with raw flags and no changed argument.
                return TagDisputeSuccessActivity.invokeTagDisputeSuccess((TagDisputeSuccessActivity) first, (Modifier) second, flags, (Composer) composer);
            case 26:
                return TagDisputeSuccessActivity.invokeCloseButton((TagDisputeSuccessActivity) first, (Function0) second, flags, (Composer) composer);
            case 27:
                return TagDisputeWithUploadActivity.invokeDisputeUploadContent((TagDisputeWithUploadActivity) first, (DisputeUploadState) second, flags, (Composer) composer);
            default:
                // Every unmatched index lands here, so a stored pair of other non-null types fails
                // the FormValues or BaseFormField cast with ClassCastException.
                FormKt.FormSingleField((FormValues) first, (BaseFormField) second, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
        }
    }
}
