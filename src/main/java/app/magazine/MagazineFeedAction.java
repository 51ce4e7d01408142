/*
 * Binds one feed item to a one-argument callback, so that a handler taking no arguments can still
 * report which feed was chosen.
 */
package app.magazine;

import br.com.dormerix.zonaazul.model.MagazineFeed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MagazineFeedAction implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final MagazineFeed feed;

    public MagazineFeedAction(Function1 function1, MagazineFeed magazineFeed, int i) {
        this.kind = i;
        this.callback = function1;
        this.feed = magazineFeed;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        Function1 function1 = this.callback;
        MagazineFeed magazineFeed = this.feed;
        // Both branches pass the same feed to the same callback, so every kind behaves the same. A
        // null callback throws only when the function is invoked.
        switch (i) {
            case 0:
                function1.invoke(magazineFeed);
                return Unit.INSTANCE;
            default:
                function1.invoke(magazineFeed);
                return Unit.INSTANCE;
        }
    }
}
