/*
 * Shared feed callback that ignores the feed it receives and returns Unit, for places that need a
 * Function1 but no action.
 */
package app.magazine;

import br.com.dormerix.zonaazul.model.MagazineFeed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NoOpFeedCallback implements Function1 {
    public static final NoOpFeedCallback INSTANCE = new NoOpFeedCallback();

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        MagazineFeed magazineFeed = (MagazineFeed) obj;
        return Unit.INSTANCE;
    }
}
