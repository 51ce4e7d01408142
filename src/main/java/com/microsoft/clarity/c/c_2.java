package com.microsoft.clarity.c;

import text.SpacerHelper;

/**
 * Exception whose message reports that the given retrial limit was exceeded.
 */
public final class c_2 extends Exception {
    public c_2(int limit) {
        super(SpacerHelper.buildMessage(limit, "The retrial limit of ", " has been exceeded!"));
    }
}
