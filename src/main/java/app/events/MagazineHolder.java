package app.events;

/**
 * Article search request posted by the magazine screens; ReportEventHandler sends it to
 * MagazineApi.searchArticles and ResponseCallback4 kind 11 answers with a MagazineEvent or a
 * MagazineSearchFailure carrying this request, which the screen compares with the one it kept.
 */
public final class MagazineHolder {
    public final String tag;
    public final String category;
    public final String query;
    public final int page;

    public MagazineHolder(String tag, String category, String query, int page) {
        this.tag = tag;
        this.category = category;
        this.query = query;
        this.page = page;
    }
}
