/*
 * Packs one composable call into a two-argument Kotlin function so that it can be run again with a
 * new Composer. kind picks one of thirty targets, primary and secondary hold the call's two object
 * arguments, and flags and defaults hold its int masks. Most kinds rebuild the changed mask from
 * flags, call a screen of this app or of the Intercom SDK, and return Unit. The rest pass flags,
 * defaults and the second invoke argument straight to the target and return its result. All fields
 * are final and set only in the constructors, so each instance always makes the same call.
 */
package app.fuel.ui;

import android.net.Uri;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.pager.PagerLazyLayoutItemProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.dashboard.compose.DashboardStackLargeKt;
import app.flows.CheckoutState;
import app.help.HelpCenterComposables;
import account.AccountViewModel;
import app.account.view.AccountUserViewKt;
import app.insurer.assistance.AssistanceContent;
import app.insurer.ui.InsurerVehicleModelDetailKt;
import app.insurer.ui.QuoteResultDetailUi;
import app.insurer.views.InsurerQuoteProcessingKt;
import app.insurer.views.InsurerQuotationResultKt;
import app.insurer.views.QuotationResultErrorScreens;
import app.ui.screens.HiredAssistanceScreenKt;
import app.ui.screens.InsuranceUi;
import app.ui.screens.InsurerSavedUiKt;
import app.vehicle.selection.VehicleBottomSheetViewKt;

import br.com.dormerix.zonaazul.model.Dashboard;
import br.com.dormerix.zonaazul.model.Insurer;
import br.com.dormerix.zonaazul.model.InsurerCategory;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.VehicleModelVersion;
import br.com.dormerix.zonaazul.model.form.DetailSection;
import br.com.dormerix.zonaazul.model.form.InsuranceQuote;
import br.com.dormerix.zonaazul.model.form.InsurerDetailSection;
import br.com.dormerix.zonaazul.model.insurance.assistance.Assistance;
import br.com.dormerix.zonaazul.model.insurance.assistance.HiredAssistanceCategory;

import io.intercom.android.sdk.blocks.lib.models.BlockAttachment;
import io.intercom.android.sdk.m5.components.TicketHeaderKt;
import io.intercom.android.sdk.m5.components.TicketStatusHeaderArgs;
import io.intercom.android.sdk.m5.conversation.states.ExpandedTeamPresenceState;
import io.intercom.android.sdk.m5.conversation.ui.components.row.AskedAboutRowKt;
import io.intercom.android.sdk.m5.conversation.ui.components.row.ExpandedTeamPresenceLayoutKt;
import io.intercom.android.sdk.m5.helpcenter.states.CollectionDetailsUiState;
import io.intercom.android.sdk.m5.helpcenter.ui.components.CollectionSummaryComponentKt;
import io.intercom.android.sdk.m5.home.states.HomeUiState;
import io.intercom.android.sdk.m5.home.ui.header.HomeHeaderKt;
import io.intercom.android.sdk.m5.notification.InAppNotificationCardKt;
import io.intercom.android.sdk.models.Conversation;
import io.intercom.android.sdk.models.EmptyState;
import io.intercom.android.sdk.models.Part;
import io.intercom.android.sdk.survey.SurveyState;
import io.intercom.android.sdk.survey.block.AttachmentBlockKt;
import io.intercom.android.sdk.survey.ui.components.ErrorComponentKt;
import io.intercom.android.sdk.survey.ui.components.LoadingComponentKt;
import io.intercom.android.sdk.tickets.TicketTimelineCardKt;
import io.intercom.android.sdk.tickets.TicketTimelineCardState;
import io.intercom.android.sdk.tickets.list.ui.TicketsEmptyScreenKt;
import io.intercom.android.sdk.ui.preview.ui.PreviewBottomBarKt;
import io.intercom.android.sdk.ui.preview.ui.PreviewUriKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SwitchComposeLambda implements Function2 {
    /**
     * No range check: 0 to 28 select their own branch, and every other value, negatives included,
     * goes to QuoteSectionItem.
     */
    public final int kind;
    /**
     * Cast to the type the chosen kind expects only when invoke runs, so a mismatched pairing
     * fails with ClassCastException at that point, not at construction.
     */
    public final Object primary;
    public final Object secondary;
    /**
     * For kinds that return Unit this is the changed mask of the original call; the forwarding
     * kinds pass it unchanged, and kinds 1 and 25 place it second in the target call rather than
     * after both objects.
     */
    public final int flags;
    /**
     * Bitmask of arguments that took their defaults; every branch passes it on as given.
     */
    public final int defaults;

    /**
     * All three constructors fill the same five fields and differ only in parameter order and, for
     * the third, in the Modifier type of its first parameter.
     */
    public SwitchComposeLambda(Object primary, int flags, Object secondary, int defaults, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.flags = flags;
        this.secondary = secondary;
        this.defaults = defaults;
    }

    /**
     * Because the first two parameters are both Object, a call shaped (Object, Object, int, int,
     * int) resolves here, while (Object, int, Object, int, int) resolves to the constructor above.
     */
    public SwitchComposeLambda(Object primary, Object secondary, int flags, int defaults, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.flags = flags;
        this.defaults = defaults;
    }

    /**
     * A Modifier passed first makes this constructor the most specific match, and it is stored in
     * secondary, not primary; kinds 12, 14, 15, 18, 20, 26 and 28 read secondary as the Modifier
     * and pass it first to their target.
     */
    public SwitchComposeLambda(Modifier modifier, Object primary, int flags, int defaults, int kind) {
        this.kind = kind;
        this.secondary = modifier;
        this.primary = primary;
        this.flags = flags;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                CheckoutState checkoutState = (CheckoutState) this.primary;
                // ORing 1 sets bit 0 of the changed mask (flags 6 becomes 7) before
                // updateChangedFlags adjusts it; in Compose's mask layout that bit asks for the
                // body to run rather than be skipped. Each branch that returns Unit repeats this
                // step.
                FuelingUiKt.FuelingSessionScreen(checkoutState, (Modifier) this.secondary, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.defaults);
                return Unit.INSTANCE;
            case 1:
                // Passes flags and defaults unchanged, with flags between the two object
                // arguments, and returns the target's result rather than Unit.
                return PagerLazyLayoutItemProvider.b((PagerLazyLayoutItemProvider) this.primary, this.flags, this.secondary, this.defaults, (Composer) composer, ((Integer) changed).intValue());
            case 2:
                // From here through kind 13, primary and secondary reach the target in that order,
                // except in kind 12.
                HelpCenterComposables.HelpCenterGeneralList((List) this.primary, (Function3) this.secondary, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.defaults);
                return Unit.INSTANCE;
            case 3:
                // A null primary passes the String cast; any other non-String value throws.
                HelpCenterComposables.RoundedHeaderList((String) this.primary, (Function2) this.secondary, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.defaults);
                return Unit.INSTANCE;
            case 4:
                AccountUserViewKt.FormPasswordUser((AccountViewModel) this.primary, (PaddingValues) this.secondary, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.defaults);
                return Unit.INSTANCE;
            case 5:
                DashboardStackLargeKt.StackLargeHorizontalPager((Dashboard) this.primary, (Function1) this.secondary, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.defaults);
                return Unit.INSTANCE;
            case 6:
                QuoteResultDetailUi.QuoteDetailFooter((DetailSection) this.primary, (Function2) this.secondary, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.defaults);
                return Unit.INSTANCE;
            case 7:
                QuoteResultDetailUi.QuoteFooterItem((InsurerDetailSection) this.primary, (Function2) this.secondary, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.defaults);
                return Unit.INSTANCE;
            case 8:
                InsurerVehicleModelDetailKt.ItemVehicleModelDetail((VehicleModelVersion) this.primary, (Function1) this.secondary, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.defaults);
                return Unit.INSTANCE;
            case 9:
                AssistanceContent.AssistanceScreen((Assistance) this.primary, (Function0) this.secondary, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.defaults);
                return Unit.INSTANCE;
            case 10:
                VehicleBottomSheetViewKt.BottomSheetCancelTag((Vehicle) this.primary, (Function0) this.secondary, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.defaults);
                return Unit.INSTANCE;
            case 11:
                HiredAssistanceScreenKt.CategoryCard((HiredAssistanceCategory) this.primary, (Function1) this.secondary, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.defaults);
                return Unit.INSTANCE;
            case 12:
                // Here the Modifier from secondary comes before primary in the call, the reverse
                // of the neighbouring branches.
                InsuranceUi.InsuranceItem((Modifier) this.secondary, (Insurer) this.primary, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.defaults);
                return Unit.INSTANCE;
            case 13:
                InsurerSavedUiKt.InsurerCardInfo((InsurerCategory) this.primary, (Function2) this.secondary, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.defaults);
                return Unit.INSTANCE;
            case 14:
                // Kinds 14 to 26 share one pattern: raw flags and defaults, then the Composer,
                // then the unboxed invoke argument, with the target's result returned as is. A
                // null second argument throws NullPointerException at intValue.
                return TicketHeaderKt.a((Modifier) this.secondary, (TicketStatusHeaderArgs) this.primary, this.flags, this.defaults, (Composer) composer, ((Integer) changed).intValue());
            case 15:
                return AskedAboutRowKt.a((Modifier) this.secondary, (Part) this.primary, this.flags, this.defaults, (Composer) composer, ((Integer) changed).intValue());
            case 16:
                return ExpandedTeamPresenceLayoutKt.a((ExpandedTeamPresenceState) this.primary, (Modifier) this.secondary, this.flags, this.defaults, (Composer) composer, ((Integer) changed).intValue());
            case 17:
                return CollectionSummaryComponentKt.b((CollectionDetailsUiState.Content) this.primary, (Modifier) this.secondary, this.flags, this.defaults, (Composer) composer, ((Integer) changed).intValue());
            case 18:
                return HomeHeaderKt.d((Modifier) this.secondary, (HomeUiState.Content.ContentHeader) this.primary, this.flags, this.defaults, (Composer) composer, ((Integer) changed).intValue());
            case 19:
                return InAppNotificationCardKt.a((Conversation) this.primary, (Modifier) this.secondary, this.flags, this.defaults, (Composer) composer, ((Integer) changed).intValue());
            case 20:
                return AttachmentBlockKt.c((Modifier) this.secondary, (BlockAttachment) this.primary, this.flags, this.defaults, (Composer) composer, ((Integer) changed).intValue());
            case 21:
                return ErrorComponentKt.a((SurveyState.Error) this.primary, (Modifier) this.secondary, this.flags, this.defaults, (Composer) composer, ((Integer) changed).intValue());
            case 22:
                return LoadingComponentKt.a((SurveyState.Loading) this.primary, (Modifier) this.secondary, this.flags, this.defaults, (Composer) composer, ((Integer) changed).intValue());
            case 23:
                return TicketTimelineCardKt.a((TicketTimelineCardState) this.primary, (Modifier) this.secondary, this.flags, this.defaults, (Composer) composer, ((Integer) changed).intValue());
            case 24:
                return TicketsEmptyScreenKt.b((EmptyState) this.primary, (Modifier) this.secondary, this.flags, this.defaults, (Composer) composer, ((Integer) changed).intValue());
            case 25:
                // flags sits between the list and the callback here, not after both object
                // arguments as in the neighbouring cases.
                return PreviewBottomBarKt.c((List) this.primary, this.flags, (Function1) this.secondary, this.defaults, (Composer) composer, ((Integer) changed).intValue());
            case 26:
                return PreviewUriKt.a((Modifier) this.secondary, (Uri) this.primary, this.flags, this.defaults, (Composer) composer, ((Integer) changed).intValue());
            case 27:
                // For this kind both object slots must hold zero-argument callbacks.
                QuotationResultErrorScreens.QuotationResultError((Function0) this.primary, (Function0) this.secondary, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.defaults);
                return Unit.INSTANCE;
            case 28:
                InsurerQuotationResultKt.QuoteResultCard((Modifier) this.secondary, (InsuranceQuote) this.primary, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.defaults);
                return Unit.INSTANCE;
            // Handles kind 29 and every value not listed, so an unexpected kind still calls
            // QuoteSectionItem and may then fail on its casts.
            default:
                InsurerQuoteProcessingKt.QuoteSectionItem((InsurerDetailSection) this.primary, (Function1) this.secondary, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }
}
