package com.microsoft.clarity.a;

import kotlin.math.MathKt;

/**
 * Defines two long constants: a is 1000 and b is 45000.
 */
public abstract class L {
    public static final long a = MathKt.roundToLong(1000.0f);
    public static final long b = a * 45;
}
