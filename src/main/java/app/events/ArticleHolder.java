package app.events;

/**
 * Request for one magazine article by its slug, posted by MagazineArticleActivity;
 * ReportEventHandler sends it to MagazineApi.getArticle and ResponseCallback4 kind 10 answers with
 * the article or an ArticleFailure carrying this request.
 */
public final class ArticleHolder {
    public final String id;

    public ArticleHolder(String id) {
        this.id = id;
    }
}
