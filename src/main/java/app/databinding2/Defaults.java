/*
 * Holds the constant INITIAL_INDEX, which the static initializer sets to 0.
 */
package app.databinding2;

import java.util.Random;

public abstract class Defaults {

    public static final int INITIAL_INDEX;

    static {
        INITIAL_INDEX = 0;
        new Random();
    }
}
