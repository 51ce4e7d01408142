/*
 * Holds the single-element set of stream types, just InputStream, which Registry adds to the
 * binary types.
 */
package app.content;

import collections.SetFactoriesKt;

import java.io.InputStream;
import java.util.Set;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public abstract class StreamTypeSet {
    public static final Set streamTypes = SetFactoriesKt.setOf(new KClass[]{Reflection.a(InputStream.class)});
}
