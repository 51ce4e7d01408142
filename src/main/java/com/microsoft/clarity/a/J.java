/*
 * Holds a shared inclusive integer range from -670500 to -670000.
 */
package com.microsoft.clarity.a;

import kotlin.ranges.IntRange;

public abstract class J {
    public static final IntRange a = new IntRange(-670500, -670000);
}
