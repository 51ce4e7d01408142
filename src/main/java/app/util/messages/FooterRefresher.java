package app.util.messages;

/**
 * Kept on an ItemSheet whose footer follows the list (addFooter with filter): refresh() draws the
 * footer rows again, once when the footer is added and again after each removal, so the footer
 * shows the sheet's current state.
 */
public final class FooterRefresher {
    public final ItemSheet sheet;

    public FooterRefresher(ItemSheet sheet) {
        this.sheet = sheet;
    }

    public void refresh() {
        if (sheet.adapter == null) {
            return;
        }
        int footers = sheet.adapter.footerItems.size();
        if (footers > 0) {
            sheet.adapter.notifyItemRangeChanged(sheet.adapter.getItemCount() - footers, footers);
        }
    }
}
