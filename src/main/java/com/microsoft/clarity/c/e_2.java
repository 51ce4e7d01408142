package com.microsoft.clarity.c;

import text.SpacerHelper;

/**
 * Exception whose message names an unsupported session local storage version number.
 */
public final class e_2 extends Exception {
    public e_2(int version) {
        super(SpacerHelper.buildMessage(version, "Unsupported session local storage version '", "'."));
    }
}
