/*
 * Keeps the union of the stream and binary type sets as allowedTypes, plus an initially empty,
 * untyped list of entries.
 */
package app.content;

import collections.ListUtils;
import collections.SetOperationsKt;

import java.util.ArrayList;
import java.util.Set;

public final class Registry {
    public final Set allowedTypes = ListUtils.toSet(SetOperationsKt.plus(StreamTypeSet.streamTypes, (Iterable) BinaryTypeSet.binaryTypes));
    public final ArrayList entries = new ArrayList();
}
