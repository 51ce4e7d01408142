/*
 * Wraps two actions of an article activity as no-argument functions. Kind 0 goes back, and any
 * other kind opens the current article's post link through the shared link opener.
 */
package app.magazine;

import android.net.Uri;

import br.com.dormerix.zonaazul.activity.magazine.MagazineArticleActivity;
import br.com.dormerix.zonaazul.model.MagazineArticle;
import br.com.dormerix.zonaazul.model.MagazinePost;

import links.LinkOpener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import magazine.MagazineLiveViewModel;

public final class MagazineArticleActions implements Function0 {
    public final int kind;
    public final MagazineArticleActivity activity;

    public MagazineArticleActions(MagazineArticleActivity magazineArticleActivity, int i) {
        this.kind = i;
        this.activity = magazineArticleActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        MagazineArticleActivity magazineArticleActivity = this.activity;
        switch (i) {
            case 0: {
                int stable = MagazineArticleActivity.$stable;
                magazineArticleActivity.onBackPressed();
                return Unit.INSTANCE;
            }
            default: {
                int stable = MagazineArticleActivity.$stable;
                // Reads the view model's current state. Until it holds an article, nothing opens
                // and the function returns null instead of Unit.
                MagazineArticle article = (MagazineArticle) magazineArticleActivity.getViewModel().state.getValue();
                if (article != null) {
                    MagazinePost post = article.getPost();
                    String link = post != null ? post.getLink() : null;
                    // A missing post or a post without a link also ends in null. Only a link that
                    // is actually opened returns Unit.
                    if (link != null) {
                        LinkOpener.getInstance().open(magazineArticleActivity, Uri.parse(link));
                        return Unit.INSTANCE;
                    }
                    return null;
                }
                return null;
            }
        }
    }
}
