/*
 * Renders one list or row entry from a single captured string. It forwards that string, together
 * with the scope, composer and changed flags that Compose passes in, to one of many composable
 * helpers across the app's screens. The kind fixed at construction picks the helper. invoke()
 * switches on it at every call and returns whatever the helper returns, unchanged. Kinds 0 to 28
 * name their helpers explicitly, and every other kind falls to
 * CheckPriceActivityKt.renderDescriptionItem. Instances hold no mutable state, so one instance may
 * be invoked any number of times.
 */
package app.fuel.ui;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import app.account.view.AccountUserViewKt;
import app.insurer.assistance.AssistanceContent;
import booking.ui.MVPBookingDashboardKt;
import app.booking.calendar.BookingCardAvailabilityKt;
import app.checkprice.CheckPriceActivityKt;
import app.ui.screens.HiredAssistanceScreenKt;
import app.insurer.ui.ComposableSection;
import app.insurer.ui.QuoteResultDetailUi;
import app.magazine.MagazineArticleActivityKt;
import app.magazine.MagazineSearchResultActivityKt;
import parking.monthly.ui.CancellationScreens;
import app.insurer.views.DialogComponents;
import app.insurer.views.InsurerQuoteHybridViews;
import app.insurer.views.InsurerQuoteProcessingKt;
import app.ui2.ElectricRechargingPointsDetailScreen;

import kotlin.jvm.functions.Function3;

/**
 * Shared item-content lambda: renders a single text item, picking the composable by {@code kind}.
 */
public final class LazyItemRenderer implements Function3 {
    /**
     * Selects the target helper. Kinds 0 to 28 are matched one by one, and any other value,
     * including negatives, reaches the default branch.
     */
    public final int kind;
    /**
     * The only data handed to the helper besides the Compose arguments. It is passed as is, with
     * no null or empty check here.
     */
    public final String text;

    /**
     * The string comes first and the kind second, the reverse of the field order.
     */
    public LazyItemRenderer(String str, int i) {
        this.kind = i;
        this.text = str;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scopeObj, Object composerObj, Object changedObj) {
        // Every branch casts the first argument to a scope type and unboxes the third to int. A
        // null or non-Integer third argument throws before any helper runs, and a scope of the
        // wrong type fails the cast.
        switch (this.kind) {
            case 0: {
                LazyItemScope scope = (LazyItemScope) scopeObj;
                Composer composer = (Composer) composerObj;
                int changed = (Integer) changedObj;
                // Kind 0 is the only case that calls into FuelingUiKt, the same class whose
                // code-input composable InputFieldsRecomposeBlock replays for its kind 0.
                return FuelingUiKt.receiptLineItem(this.text, scope, composer, changed);
            }
            case 1: {
                LazyItemScope scope = (LazyItemScope) scopeObj;
                Composer composer = (Composer) composerObj;
                int changed = (Integer) changedObj;
                // Kind 1 is the single account-screen entry.
                return AccountUserViewKt.registerTermsText(this.text, scope, composer, changed);
            }
            case 2: {
                LazyItemScope scope = (LazyItemScope) scopeObj;
                Composer composer = (Composer) composerObj;
                int changed = (Integer) changedObj;
                // Kind 2 calls ComposableSection.sectionItem, a separate class from
                // QuoteResultDetailUi, which starts at kind 3.
                return ComposableSection.sectionItem(this.text, scope, composer, changed);
            }
            case 3: {
                LazyItemScope scope = (LazyItemScope) scopeObj;
                Composer composer = (Composer) composerObj;
                int changed = (Integer) changedObj;
                // Kinds 3 through 8 all forward to QuoteResultDetailUi, each to a different
                // helper, so a new style for that screen needs a new case number rather than a new
                // class.
                return QuoteResultDetailUi.infoItem(this.text, scope, composer, changed);
            }
            case 4: {
                LazyItemScope scope = (LazyItemScope) scopeObj;
                Composer composer = (Composer) composerObj;
                int changed = (Integer) changedObj;
                return QuoteResultDetailUi.titleItem(this.text, scope, composer, changed);
            }
            case 5: {
                LazyItemScope scope = (LazyItemScope) scopeObj;
                Composer composer = (Composer) composerObj;
                int changed = (Integer) changedObj;
                return QuoteResultDetailUi.subtitleItem(this.text, scope, composer, changed);
            }
            case 6: {
                LazyItemScope scope = (LazyItemScope) scopeObj;
                Composer composer = (Composer) composerObj;
                int changed = (Integer) changedObj;
                return QuoteResultDetailUi.highlightedText(this.text, scope, composer, changed);
            }
            case 7: {
                LazyItemScope scope = (LazyItemScope) scopeObj;
                Composer composer = (Composer) composerObj;
                int changed = (Integer) changedObj;
                return QuoteResultDetailUi.tagLabel(this.text, scope, composer, changed);
            }
            case 8: {
                LazyItemScope scope = (LazyItemScope) scopeObj;
                Composer composer = (Composer) composerObj;
                int changed = (Integer) changedObj;
                return QuoteResultDetailUi.tagChip(this.text, scope, composer, changed);
            }
            case 9: {
                LazyItemScope scope = (LazyItemScope) scopeObj;
                Composer composer = (Composer) composerObj;
                int changed = (Integer) changedObj;
                // Kinds 9 and 10 go to AssistanceContent. Kind 11 goes to HiredAssistanceScreenKt,
                // whose helper has the same sectionTitleItem name as the one kind 13 reaches in
                // InsurerQuoteProcessingKt.
                return AssistanceContent.titleItem(this.text, scope, composer, changed);
            }
            case 10: {
                LazyItemScope scope = (LazyItemScope) scopeObj;
                Composer composer = (Composer) composerObj;
                int changed = (Integer) changedObj;
                return AssistanceContent.descriptionItem(this.text, scope, composer, changed);
            }
            case 11: {
                LazyItemScope scope = (LazyItemScope) scopeObj;
                Composer composer = (Composer) composerObj;
                int changed = (Integer) changedObj;
                return HiredAssistanceScreenKt.sectionTitleItem(this.text, scope, composer, changed);
            }
            case 12: {
                LazyItemScope scope = (LazyItemScope) scopeObj;
                Composer composer = (Composer) composerObj;
                int changed = (Integer) changedObj;
                // Several classes here expose a titleItem, so the kind number, not the helper
                // name, identifies which one is drawn.
                return InsurerQuoteHybridViews.titleItem(this.text, scope, composer, changed);
            }
            case 13: {
                LazyItemScope scope = (LazyItemScope) scopeObj;
                Composer composer = (Composer) composerObj;
                int changed = (Integer) changedObj;
                return InsurerQuoteProcessingKt.sectionTitleItem(this.text, scope, composer, changed);
            }
            case 14: {
                LazyItemScope scope = (LazyItemScope) scopeObj;
                Composer composer = (Composer) composerObj;
                int changed = (Integer) changedObj;
                // Kind 14 is the only case that calls DialogComponents. As in every branch, the
                // helper's return value becomes the result of invoke rather than a fixed Unit.
                return DialogComponents.bodyItem(this.text, scope, composer, changed);
            }
            case 15: {
                LazyItemScope scope = (LazyItemScope) scopeObj;
                Composer composer = (Composer) composerObj;
                int changed = (Integer) changedObj;
                // Kinds 15 to 17 cover the three ElectricRechargingPointsDetailScreen helpers:
                // title, hours and footer.
                return ElectricRechargingPointsDetailScreen.titleItem(this.text, scope, composer, changed);
            }
            case 16: {
                LazyItemScope scope = (LazyItemScope) scopeObj;
                Composer composer = (Composer) composerObj;
                int changed = (Integer) changedObj;
                return ElectricRechargingPointsDetailScreen.hoursItem(this.text, scope, composer, changed);
            }
            case 17: {
                LazyItemScope scope = (LazyItemScope) scopeObj;
                Composer composer = (Composer) composerObj;
                int changed = (Integer) changedObj;
                return ElectricRechargingPointsDetailScreen.footerItem(this.text, scope, composer, changed);
            }
            case 18: {
                LazyItemScope scope = (LazyItemScope) scopeObj;
                Composer composer = (Composer) composerObj;
                int changed = (Integer) changedObj;
                // Kind 18 is the only booking dashboard entry. Kind 24 reaches a different booking
                // class.
                return MVPBookingDashboardKt.TitleItem(this.text, scope, composer, changed);
            }
            case 19: {
                LazyItemScope scope = (LazyItemScope) scopeObj;
                Composer composer = (Composer) composerObj;
                int changed = (Integer) changedObj;
                // Kinds 19 to 22 map to the four MagazineArticleActivityKt helpers in the order
                // label, headline, body text, author line. Kind 23 moves to the magazine search
                // result class.
                return MagazineArticleActivityKt.renderLabel(this.text, scope, composer, changed);
            }
            case 20: {
                LazyItemScope scope = (LazyItemScope) scopeObj;
                Composer composer = (Composer) composerObj;
                int changed = (Integer) changedObj;
                return MagazineArticleActivityKt.renderHeadline(this.text, scope, composer, changed);
            }
            case 21: {
                LazyItemScope scope = (LazyItemScope) scopeObj;
                Composer composer = (Composer) composerObj;
                int changed = (Integer) changedObj;
                return MagazineArticleActivityKt.renderBodyText(this.text, scope, composer, changed);
            }
            case 22: {
                LazyItemScope scope = (LazyItemScope) scopeObj;
                Composer composer = (Composer) composerObj;
                int changed = (Integer) changedObj;
                return MagazineArticleActivityKt.renderAuthorLine(this.text, scope, composer, changed);
            }
            case 23: {
                LazyItemScope scope = (LazyItemScope) scopeObj;
                Composer composer = (Composer) composerObj;
                int changed = (Integer) changedObj;
                return MagazineSearchResultActivityKt.searchHeaderItem(this.text, scope, composer, changed);
            }
            case 24: {
                // Kind 24 is the only case whose first argument is cast to RowScope instead of
                // LazyItemScope. It must be used as row content, and any scope that is not a
                // RowScope fails the cast.
                RowScope rowScope = (RowScope) scopeObj;
                Composer composer = (Composer) composerObj;
                int changed = (Integer) changedObj;
                return BookingCardAvailabilityKt.availabilityRow(this.text, rowScope, composer, changed);
            }
            case 25: {
                LazyItemScope scope = (LazyItemScope) scopeObj;
                Composer composer = (Composer) composerObj;
                int changed = (Integer) changedObj;
                // Kinds 25 and 26 give the primary and secondary text lines from
                // CancellationScreens.
                return CancellationScreens.itemPrimaryText(this.text, scope, composer, changed);
            }
            case 26: {
                LazyItemScope scope = (LazyItemScope) scopeObj;
                Composer composer = (Composer) composerObj;
                int changed = (Integer) changedObj;
                return CancellationScreens.itemSecondaryText(this.text, scope, composer, changed);
            }
            case 27: {
                LazyItemScope scope = (LazyItemScope) scopeObj;
                Composer composer = (Composer) composerObj;
                int changed = (Integer) changedObj;
                // Kinds 27 and 28 and the default all target CheckPriceActivityKt.
                return CheckPriceActivityKt.renderTitleItem(this.text, scope, composer, changed);
            }
            case 28: {
                LazyItemScope scope = (LazyItemScope) scopeObj;
                Composer composer = (Composer) composerObj;
                int changed = (Integer) changedObj;
                return CheckPriceActivityKt.renderSubtitleItem(this.text, scope, composer, changed);
            }
            // Reached by kind 29 and by every value outside 0 to 28, so an unexpected kind renders
            // as a check-price description instead of throwing.
            default: {
                LazyItemScope scope = (LazyItemScope) scopeObj;
                Composer composer = (Composer) composerObj;
                int changed = (Integer) changedObj;
                return CheckPriceActivityKt.renderDescriptionItem(this.text, scope, composer, changed);
            }
        }
    }
}
