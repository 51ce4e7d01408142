/*
 * Holds the state of one player: a default Config, a player reference, a flag, a list, and three
 * mutable state flows, each also exposed as a read-only view. The state flow starts at INITIAL,
 * and the two unsigned counters start at 0.
 */
package com.tordelia.welverio.core.compose.runtime;

import com.welverio.dlplayer.Config;
import com.welverio.dlplayer.WelveRioPlayer;
import com.welverio.dlplayer.Welverio_playerKt;

import flow.FlowUtils;
import flow.MutableStateFlow;
import flow.ReadOnlyStateFlow;

import java.util.ArrayList;

import kotlin.UInt;

public final class a_2 {
    public Config b;
    public WelveRioPlayer a;
    /**
     * Holds the playback state, starting at INITIAL, and is exposed read-only through d.
     */
    public final MutableStateFlow c;
    public final ReadOnlyStateFlow d;
    /**
     * f and h hold unsigned values starting at 0, exposed read-only through g and i.
     */
    public final MutableStateFlow f;
    public final ReadOnlyStateFlow g;
    public final MutableStateFlow h;
    public final ReadOnlyStateFlow i;
    public boolean e;
    public final ArrayList j;

    public a_2() {
        this.b = Welverio_playerKt.createDefaultConfig();
        this.c = FlowUtils.asMutableStateFlow(b_2.INITIAL);
        this.d = new ReadOnlyStateFlow(this.c);
        this.f = FlowUtils.asMutableStateFlow(new UInt(0));
        this.g = new ReadOnlyStateFlow(this.f);
        this.h = FlowUtils.asMutableStateFlow(new UInt(0));
        this.i = new ReadOnlyStateFlow(this.h);
        new ArrayList();
        this.j = new ArrayList();
    }
}
