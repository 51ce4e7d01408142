/*
 * Holds the arguments of one composable-style call in a single Function2 object and repeats that
 * call whenever it is invoked with a Composer and an Integer. The kind value, fixed at
 * construction, picks one of twenty-nine numbered branches or a default branch. Each branch casts
 * the three stored objects to the types it expects and calls one function with them and the
 * Composer. The targets mix the app's booking, insurer and account screens with Intercom SDK
 * conversation, help-center, survey and ticket components. The constructors differ only in the
 * order of their parameters, so callers must pair each kind with the constructor that fills the
 * slots that kind reads.
 */
package app.ui.screens;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.text.font.FontWeight;

import br.com.dormerix.zonaazul.model.BusinessCard;
import br.com.dormerix.zonaazul.model.InsuranceChatButton;
import br.com.dormerix.zonaazul.model.Insurer;
import br.com.dormerix.zonaazul.model.InsurerDashboardHiredAssistance;
import br.com.dormerix.zonaazul.model.TrustedDeviceSheet;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.booking.BookingFare;
import br.com.dormerix.zonaazul.model.form.InsuranceQuote;

import io.intercom.android.sdk.blocks.lib.models.Block;
import io.intercom.android.sdk.helpcenter.search.ArticleSearchResultRow;
import io.intercom.android.sdk.identity.AppConfig;
import io.intercom.android.sdk.m5.components.ConversationEndedCardKt;
import io.intercom.android.sdk.m5.components.HomeCardScaffoldKt;
import io.intercom.android.sdk.m5.components.TicketHeaderKt;
import io.intercom.android.sdk.m5.components.avatar.AvatarIconKt;
import io.intercom.android.sdk.m5.components.avatar.AvatarWrapper;
import io.intercom.android.sdk.m5.conversation.states.ComposerState;
import io.intercom.android.sdk.m5.conversation.states.ConversationUiState;
import io.intercom.android.sdk.m5.conversation.states.ExpandedTeamPresenceState;
import io.intercom.android.sdk.m5.conversation.ui.ConversationErrorScreenKt;
import io.intercom.android.sdk.m5.conversation.ui.components.InlineSourcesSheetContentKt;
import io.intercom.android.sdk.m5.conversation.ui.components.TeammateSheetContentKt;
import io.intercom.android.sdk.m5.conversation.ui.components.row.EventRowKt;
import io.intercom.android.sdk.m5.conversation.ui.components.row.FinStreamingRowKt;
import io.intercom.android.sdk.m5.helpcenter.HelpCenterViewModel;
import io.intercom.android.sdk.m5.helpcenter.states.CollectionDetailsRow;
import io.intercom.android.sdk.m5.helpcenter.states.CollectionRowData;
import io.intercom.android.sdk.m5.helpcenter.ui.HelpCenterScreenKt;
import io.intercom.android.sdk.m5.helpcenter.ui.components.ArticleResultRowComponentKt;
import io.intercom.android.sdk.m5.helpcenter.ui.components.ArticleRowComponentKt;
import io.intercom.android.sdk.m5.helpcenter.ui.components.CollectionRowComponentKt;
import io.intercom.android.sdk.m5.home.states.HomeUiState;
import io.intercom.android.sdk.m5.home.ui.header.HomeHeaderKt;
import io.intercom.android.sdk.m5.notification.ChatFullNotificationKt;
import io.intercom.android.sdk.models.Conversation;
import io.intercom.android.sdk.models.FileType;
import io.intercom.android.sdk.models.StreamingPart;
import io.intercom.android.sdk.survey.TopBarState;
import io.intercom.android.sdk.survey.block.CodeBlockKt;
import io.intercom.android.sdk.survey.ui.components.SurveyTopBarComponentKt;
import io.intercom.android.sdk.tickets.FIleAttachmentListKt;
import io.intercom.android.sdk.tickets.list.data.TicketsScreenUiState;
import io.intercom.android.sdk.tickets.list.ui.TicketsScreenKt;
import io.intercom.android.sdk.ui.component.IntercomCardKt;
import io.intercom.android.sdk.ui.component.IntercomCardStyle;
import io.intercom.android.sdk.ui.preview.data.IntercomPreviewFile;
import io.intercom.android.sdk.ui.preview.ui.PreviewUriKt;

import app.insurer.views.InsurerQuotationResultKt;
import app.insurer.views.InsurerQuoteCheckoutKt;
import app.ui.state.ValtaNexContentKt;
import app.ui2.ElectricRechargingPointsDetailScreen;
import app.ui2.ValetRequestComposables;
import app.ui2.ValidateAccountEmailKt;
import app.booking.calendar.BookingUiKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Arguments are held as Object and cast back inside invoke. If a stored value does not match its
 * kind, the error appears only as a ClassCastException when invoke runs, not when the object is
 * built.
 */
public final class ScreenLambda2 implements Function2 {
    /**
     * Chooses the branch in invoke. The values 0 through 28 each have their own target, and any
     * other value goes to the default branch.
     */
    public final int kind;
    /**
     * These are the change bits for the wrapped call. Branches that call app screens set the
     * lowest bit and pass the result through updateChangedFlags. The SDK branches forward the
     * value unchanged.
     */
    public final int changed;
    public final int changedDefault;
    /**
     * Typed Object rather than Modifier because some kinds store something else here. Kind 1 reads
     * a Vehicle, kind 2 a Function2, kind 12 a HelpCenterViewModel and kind 21 a tickets content
     * state from this slot.
     */
    public final Object modifier;
    /**
     * The first and second slots hold the remaining two arguments, and their position in the
     * target call depends on the kind. Kinds 2 and 3 pass second before first.
     */
    public final Object first;
    public final Object second;

    /**
     * Takes the two int flags before kind and requires an actual Modifier. It therefore suits only
     * the kinds that read a real Modifier from the modifier slot.
     */
    public ScreenLambda2(int changed, int changedDefault, int kind, Modifier modifier, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.modifier = modifier;
        this.changed = changed;
        this.changedDefault = changedDefault;
    }

    /**
     * Fills the same slots as the first constructor, but the values come first and the ints last.
     * Any Object is accepted in the modifier slot, which the kinds that store a non-Modifier there
     * need.
     */
    public ScreenLambda2(Object modifier, Object first, Object second, int changed, int changedDefault, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.first = first;
        this.second = second;
        this.changed = changed;
        this.changedDefault = changedDefault;
    }

    /**
     * The second parameter goes into second and the third into first, the reverse of the
     * constructor above. When the second argument's static type is Function0, Java overload
     * resolution picks this constructor over the all-Object one, so that callback lands in second
     * rather than first.
     */
    public ScreenLambda2(Object modifier, Function0 second, Object first, int changed, int changedDefault, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.second = second;
        this.first = first;
        this.changed = changed;
        this.changedDefault = changedDefault;
    }

    /**
     * Fixes kind at 18, the branch that reads first as a Block and second as a Function1. This
     * pairing cannot be mismatched by the caller.
     */
    public ScreenLambda2(Block block, Modifier modifier, Function1 onButtonClick, int changed, int changedDefault) {
        this.kind = 18;
        this.first = block;
        this.modifier = modifier;
        this.second = onButtonClick;
        this.changed = changed;
        this.changedDefault = changedDefault;
    }

    /**
     * All fields are final and only read here. The same instance can therefore be invoked again
     * with a new Composer and repeat the identical call with the same stored arguments.
     */
    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        int kind = this.kind;
        switch (kind) {
            // Reached by any kind outside 0 to 28, such as 29 or -1. Here first must be a
            // BookingFare and second a Function0.
            default: {
                Modifier modifier = (Modifier)this.modifier;
                BookingFare bookingFare = (BookingFare)this.first;
                Function0 function0 = (Function0)this.second;
                Composer composer = (Composer)composerObject;
                ((Integer)flagsObject).intValue();
                // Sets the lowest bit of changed before calling updateChangedFlags, and forwards
                // changedDefault as is. The same steps appear in kinds 0, 1, 2 and 24 through 28,
                // and each of those returns Unit.
                BookingUiKt.BookingCardFooterPriceNew(modifier, bookingFare, function0, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changedDefault);
                return Unit.INSTANCE;
            }
            case 28: {
                Modifier modifier = (Modifier)this.modifier;
                TrustedDeviceSheet trustedDeviceSheet = (TrustedDeviceSheet)this.first;
                Function0 function0 = (Function0)this.second;
                Composer composer = (Composer)composerObject;
                ((Integer)flagsObject).intValue();
                ValidateAccountEmailKt.ValidateAccountEmail(modifier, trustedDeviceSheet, function0, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changedDefault);
                return Unit.INSTANCE;
            }
            case 27: {
                Modifier modifier = (Modifier)this.modifier;
                // The MutableState object itself is stored and passed, not a copy of its value.
                // Every replay therefore hands over the same state holder.
                MutableState mutableState = (MutableState)this.first;
                Function0 function0 = (Function0)this.second;
                Composer composer = (Composer)composerObject;
                ((Integer)flagsObject).intValue();
                ValetRequestComposables.EstaparPayValetRequestVehicle(modifier, mutableState, function0, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changedDefault);
                return Unit.INSTANCE;
            }
            case 26: {
                Modifier modifier = (Modifier)this.modifier;
                BusinessCard businessCard = (BusinessCard)this.first;
                Function0 function0 = (Function0)this.second;
                Composer composer = (Composer)composerObject;
                ((Integer)flagsObject).intValue();
                ElectricRechargingPointsDetailScreen.ElectricRechargingPointsDetail(modifier, businessCard, function0, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changedDefault);
                return Unit.INSTANCE;
            }
            case 25: {
                Modifier modifier = (Modifier)this.modifier;
                InsuranceQuote insuranceQuote = (InsuranceQuote)this.first;
                Function0 function0 = (Function0)this.second;
                Composer composer = (Composer)composerObject;
                ((Integer)flagsObject).intValue();
                InsurerQuoteCheckoutKt.QuoteCheckoutCard(modifier, insuranceQuote, function0, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changedDefault);
                return Unit.INSTANCE;
            }
            case 24: {
                Modifier modifier = (Modifier)this.modifier;
                InsuranceChatButton insuranceChatButton = (InsuranceChatButton)this.first;
                Function0 function0 = (Function0)this.second;
                Composer composer = (Composer)composerObject;
                ((Integer)flagsObject).intValue();
                InsurerQuotationResultKt.LiveChatView(modifier, insuranceChatButton, function0, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changedDefault);
                return Unit.INSTANCE;
            }
            // From kind 23 down to kind 3, each branch returns whatever the SDK function returns
            // instead of Unit. Each passes changed, changedDefault, the Composer and the raw flags
            // integer as the last four arguments, without touching the flag bits.
            case 23: {
                Modifier modifier = (Modifier)this.modifier;
                ContentScale contentScale = (ContentScale)this.first;
                IntercomPreviewFile intercomPreviewFile = (IntercomPreviewFile)this.second;
                Composer composer = (Composer)composerObject;
                int flags = (Integer)flagsObject;
                return PreviewUriKt.h(modifier, contentScale, intercomPreviewFile, this.changed, this.changedDefault, composer, flags);
            }
            case 22: {
                Modifier modifier = (Modifier)this.modifier;
                // first is a card style and second a Function3. A value stored in the wrong slot
                // fails the cast here.
                IntercomCardStyle.Style style = (IntercomCardStyle.Style)this.first;
                Function3 function3 = (Function3)this.second;
                Composer composer = (Composer)composerObject;
                int flags = (Integer)flagsObject;
                return IntercomCardKt.b(modifier, style, function3, this.changed, this.changedDefault, composer, flags);
            }
            case 21: {
                // Here the modifier slot carries the tickets content state, and no Modifier
                // reaches the call. Such instances must come from a constructor that accepts
                // Object in that slot.
                TicketsScreenUiState.Content content = (TicketsScreenUiState.Content)this.modifier;
                PaddingValues paddingValues = (PaddingValues)this.first;
                Function1 function1 = (Function1)this.second;
                Composer composer = (Composer)composerObject;
                int flags = (Integer)flagsObject;
                return TicketsScreenKt.a(content, paddingValues, function1, this.changed, this.changedDefault, composer, flags);
            }
            case 20: {
                Modifier modifier = (Modifier)this.modifier;
                String text = (String)this.first;
                FileType fileType = (FileType)this.second;
                Composer composer = (Composer)composerObject;
                int flags = (Integer)flagsObject;
                return FIleAttachmentListKt.d(modifier, text, fileType, this.changed, this.changedDefault, composer, flags);
            }
            case 19: {
                // The Modifier comes last in this call, after the state and callback. Kinds 7, 8,
                // 11, 13, 15, 17 and 18 also place it after the other two values.
                TopBarState topBarState = (TopBarState)this.first;
                Function0 function0 = (Function0)this.second;
                Modifier modifier = (Modifier)this.modifier;
                Composer composer = (Composer)composerObject;
                int flags = (Integer)flagsObject;
                return SurveyTopBarComponentKt.g(topBarState, function0, modifier, this.changed, this.changedDefault, composer, flags);
            }
            case 18: {
                // Instances built by the Block constructor land here, with the Block in first and
                // the click handler in second.
                Block block = (Block)this.first;
                Modifier modifier = (Modifier)this.modifier;
                Function1 function1 = (Function1)this.second;
                Composer composer = (Composer)composerObject;
                int flags = (Integer)flagsObject;
                return CodeBlockKt.c(block, modifier, function1, this.changed, this.changedDefault, composer, flags);
            }
            case 17: {
                Conversation conversation = (Conversation)this.first;
                AppConfig appConfig = (AppConfig)this.second;
                Modifier modifier = (Modifier)this.modifier;
                Composer composer = (Composer)composerObject;
                int flags = (Integer)flagsObject;
                return ChatFullNotificationKt.f(conversation, appConfig, modifier, this.changed, this.changedDefault, composer, flags);
            }
            case 16: {
                Modifier modifier = (Modifier)this.modifier;
                HomeUiState.Error.ErrorHeader errorHeader = (HomeUiState.Error.ErrorHeader)this.first;
                Function0 function0 = (Function0)this.second;
                Composer composer = (Composer)composerObject;
                int flags = (Integer)flagsObject;
                return HomeHeaderKt.c(modifier, errorHeader, function0, this.changed, this.changedDefault, composer, flags);
            }
            case 15: {
                CollectionRowData collectionRowData = (CollectionRowData)this.first;
                Function1 function1 = (Function1)this.second;
                Modifier modifier = (Modifier)this.modifier;
                Composer composer = (Composer)composerObject;
                int flags = (Integer)flagsObject;
                return CollectionRowComponentKt.c(collectionRowData, function1, modifier, this.changed, this.changedDefault, composer, flags);
            }
            case 14: {
                Modifier modifier = (Modifier)this.modifier;
                CollectionDetailsRow.ArticleRow articleRow = (CollectionDetailsRow.ArticleRow)this.first;
                Function1 function1 = (Function1)this.second;
                Composer composer = (Composer)composerObject;
                int flags = (Integer)flagsObject;
                return ArticleRowComponentKt.d(modifier, articleRow, function1, this.changed, this.changedDefault, composer, flags);
            }
            case 13: {
                ArticleSearchResultRow.ArticleResultRow articleResultRow = (ArticleSearchResultRow.ArticleResultRow)this.first;
                Function1 function1 = (Function1)this.second;
                Modifier modifier = (Modifier)this.modifier;
                Composer composer = (Composer)composerObject;
                int flags = (Integer)flagsObject;
                return ArticleResultRowComponentKt.b(articleResultRow, function1, modifier, this.changed, this.changedDefault, composer, flags);
            }
            case 12: {
                // No Modifier is passed here. The modifier slot holds the view model, and first
                // must be a List.
                HelpCenterViewModel helpCenterViewModel = (HelpCenterViewModel)this.modifier;
                List list = (List)this.first;
                Function0 function0 = (Function0)this.second;
                Composer composer = (Composer)composerObject;
                int flags = (Integer)flagsObject;
                return HelpCenterScreenKt.a(helpCenterViewModel, list, function0, this.changed, this.changedDefault, composer, flags);
            }
            case 11: {
                List list = (List)this.first;
                StreamingPart streamingPart = (StreamingPart)this.second;
                Modifier modifier = (Modifier)this.modifier;
                Composer composer = (Composer)composerObject;
                int flags = (Integer)flagsObject;
                return FinStreamingRowKt.d(list, streamingPart, modifier, this.changed, this.changedDefault, composer, flags);
            }
            case 10: {
                Modifier modifier = (Modifier)this.modifier;
                List list = (List)this.first;
                AvatarWrapper avatarWrapper = (AvatarWrapper)this.second;
                Composer composer = (Composer)composerObject;
                int flags = (Integer)flagsObject;
                return EventRowKt.a(modifier, list, avatarWrapper, this.changed, this.changedDefault, composer, flags);
            }
            case 9: {
                Modifier modifier = (Modifier)this.modifier;
                String text = (String)this.first;
                ExpandedTeamPresenceState expandedTeamPresenceState = (ExpandedTeamPresenceState)this.second;
                Composer composer = (Composer)composerObject;
                int flags = (Integer)flagsObject;
                return TeammateSheetContentKt.b(modifier, text, expandedTeamPresenceState, this.changed, this.changedDefault, composer, flags);
            }
            case 8: {
                // Both slots are cast to a raw List, so element types are not checked at this
                // point. Kind 8 reads two lists, and kinds 10, 11 and 12 read one list each from
                // first.
                List list = (List)this.first;
                List otherList = (List)this.second;
                Modifier modifier = (Modifier)this.modifier;
                Composer composer = (Composer)composerObject;
                int flags = (Integer)flagsObject;
                return InlineSourcesSheetContentKt.b(list, otherList, modifier, this.changed, this.changedDefault, composer, flags);
            }
            case 7: {
                ConversationUiState.Error error = (ConversationUiState.Error)this.first;
                Function0 function0 = (Function0)this.second;
                Modifier modifier = (Modifier)this.modifier;
                Composer composer = (Composer)composerObject;
                int flags = (Integer)flagsObject;
                return ConversationErrorScreenKt.b(error, function0, modifier, this.changed, this.changedDefault, composer, flags);
            }
            case 6: {
                Modifier modifier = (Modifier)this.modifier;
                // first is an AvatarWrapper and second a Shape, and the Modifier goes first in
                // this call.
                AvatarWrapper avatarWrapper = (AvatarWrapper)this.first;
                Shape shape = (Shape)this.second;
                Composer composer = (Composer)composerObject;
                int flags = (Integer)flagsObject;
                return AvatarIconKt.m(modifier, avatarWrapper, shape, this.changed, this.changedDefault, composer, flags);
            }
            case 5: {
                Modifier modifier = (Modifier)this.modifier;
                String text = (String)this.first;
                FontWeight fontWeight = (FontWeight)this.second;
                Composer composer = (Composer)composerObject;
                int flags = (Integer)flagsObject;
                return TicketHeaderKt.d(modifier, text, fontWeight, this.changed, this.changedDefault, composer, flags);
            }
            case 4: {
                Modifier modifier = (Modifier)this.modifier;
                String text = (String)this.first;
                Function2 function2 = (Function2)this.second;
                Composer composer = (Composer)composerObject;
                int flags = (Integer)flagsObject;
                return HomeCardScaffoldKt.a(modifier, text, function2, this.changed, this.changedDefault, composer, flags);
            }
            case 3: {
                Modifier modifier = (Modifier)this.modifier;
                ComposerState.ConversationEnded conversationEnded = (ComposerState.ConversationEnded)this.first;
                Function0 function0 = (Function0)this.second;
                Composer composer = (Composer)composerObject;
                int flags = (Integer)flagsObject;
                // The call order differs from the slot order: second is passed before first.
                // Swapping the constructor arguments would therefore break the casts above rather
                // than just reorder the call.
                return ConversationEndedCardKt.c(modifier, function0, conversationEnded, this.changed, this.changedDefault, composer, flags);
            }
            case 2: {
                // The modifier slot holds a Function2 here, and the two Function0 values are
                // passed as second then first.
                Function2 function2 = (Function2)this.modifier;
                Function0 function0 = (Function0)this.second;
                Function0 otherFunction0 = (Function0)this.first;
                Composer composer = (Composer)composerObject;
                ((Integer)flagsObject).intValue();
                ValtaNexContentKt.ValtaNexScreen(function2, function0, otherFunction0, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changedDefault);
                return Unit.INSTANCE;
            }
            case 1: {
                // The modifier slot holds the Vehicle, and no Modifier is passed. second is a
                // Function2.
                Vehicle vehicle = (Vehicle)this.modifier;
                Insurer insurer = (Insurer)this.first;
                Function2 function2 = (Function2)this.second;
                Composer composer = (Composer)composerObject;
                ((Integer)flagsObject).intValue();
                InsurerSavedUiKt.InsurerSavedView(vehicle, insurer, function2, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changedDefault);
                return Unit.INSTANCE;
            }
            // The kind 0 label is empty, so control leaves the switch and runs the code after it
            // instead of the default branch.
            case 0: 
        }
        // Only kind 0 reaches this point, because every other branch returns inside the switch.
        // first must be a hired-assistance item and second a Function0.
        Modifier modifier = (Modifier)this.modifier;
        InsurerDashboardHiredAssistance insurerDashboardHiredAssistance = (InsurerDashboardHiredAssistance)this.first;
        Function0 function0 = (Function0)this.second;
        Composer composer = (Composer)composerObject;
        ((Integer)flagsObject).intValue();
        InsurerDashboardUI.InsurerHiredAssistanceItem(modifier, insurerDashboardHiredAssistance, function0, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changedDefault);
        return Unit.INSTANCE;
    }
}
