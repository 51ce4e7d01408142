/*
 * Implements a set of script array operations and binary or unary operators as one Builtin, with
 * the opcode fixed at construction choosing the branch that call runs. Each branch first asserts
 * its argument count and types, then works directly on the ArrayValue's elements list. Some
 * branches change the passed array in place and return it, a removed element or a new length,
 * while others build and return a new ArrayValue. Callback branches call the FunctionValue's
 * callable with the same Context2, passing the element, its index as a NumberValue and the array,
 * and skip slots for which hasElement is false. Comparison and conversion rules are delegated to
 * TagManagerUtils.
 */
package app.script;

import android.text.TextUtils;

import app.dispatch2.SortComparator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import runtime.Context2;
import util.Assert;

/**
 * Built-in array and comparison operations, selected by opcode.
 */
public final class ArrayBuiltin extends Builtin {
    /**
     * Shared instance for opcode 0, the property-presence test.
     */
    public static final ArrayBuiltin HAS_PROPERTY = new ArrayBuiltin(0);
    /**
     * Selects the branch in call. Opcodes 0 to 28 each have a case, and any other value falls to
     * the default branch, a loose-inequality test.
     */
    public final int opcode;

    /**
     * The opcode is stored as given, with no range check. An unknown value is not rejected here
     * and later behaves as the default branch.
     */
    public ArrayBuiltin(int opcode) {
        this.opcode = opcode;
    }

    @Override // app.script.Builtin
    public final Value call(Context2 ctx, Value... args) {
        Value objectValue;
        // The comparison branches differ in argument order. Opcodes 21, 23 and 24 pass args[1]
        // first, while 25 passes args[0] first, so keep that order when editing them.
        switch (this.opcode) {
            case 0:
                // Takes the object or array in args[0] and the key in args[1]. Neither may be a
                // completion value.
                Assert.check(args.length == 2);
                Value value = args[0];
                Value value2 = args[1];
                Assert.check(!TagManagerUtils.isCompletion(value));
                Assert.check(!TagManagerUtils.isCompletion(value2));
                // The key is turned to its string form once, and every later test compares against
                // that string.
                String jsString3 = TagManagerUtils.toJsString(value2);
                if (value instanceof ArrayValue) {
                    // An array always reports "length" as present.
                    if ("length".equals(jsString3)) {
                        BooleanValue.TYPE.getClass();
                        return new BooleanValue(Boolean.TRUE);
                    }
                    double number = TagManagerUtils.toNumber(value2);
                    // Only an integral number can name an index. The cast to int is then checked
                    // against the key's own text.
                    if (number == Math.floor(number)) {
                        int i6 = (int) number;
                        // The string test rejects keys whose text differs from the canonical
                        // integer form. For example, "01" can never equal any Integer.toString
                        // result, so it is not treated as index 1. An index at or past the element
                        // count is not present either.
                        if (jsString3.equals(Integer.toString(i6)) && i6 >= 0 && i6 < ((ArrayValue) value).elements.size()) {
                            BooleanValue.TYPE.getClass();
                            return new BooleanValue(Boolean.TRUE);
                        }
                    }
                } else if (value instanceof StringValue) {
                    // Strings follow the same "length" and index rules as arrays, but use the
                    // character count as the bound.
                    if ("length".equals(jsString3)) {
                        BooleanValue.TYPE.getClass();
                        return new BooleanValue(Boolean.TRUE);
                    }
                    double number2 = TagManagerUtils.toNumber(value2);
                    if (number2 == Math.floor(number2)) {
                        int i7 = (int) number2;
                        if (jsString3.equals(Integer.toString(i7)) && i7 >= 0 && i7 < ((StringValue) value).value.length()) {
                            BooleanValue.TYPE.getClass();
                            return new BooleanValue(Boolean.TRUE);
                        }
                    }
                    // A string never consults a property map, so any other key gives false here.
                    // An array that fails the index test instead falls through to the property
                    // lookup below.
                    BooleanValue.TYPE.getClass();
                    return new BooleanValue(Boolean.FALSE);
                }
                BooleanValue.TYPE.getClass();
                // A value whose property map is null has no properties, so the result is false
                // rather than an exception.
                HashMap<String, Value> hashMap = value.properties;
                return new BooleanValue(Boolean.valueOf(hashMap != null && hashMap.containsKey(jsString3)));
            case 1:
                // Builds a new array, leaving args[0] and any other arrays passed unchanged.
                Assert.check(args.length > 0);
                Assert.check(args[0] instanceof ArrayValue);
                ArrayValue arrayValue2 = (ArrayValue) args[0];
                ArrayList arrayList = new ArrayList();
                Iterator<Value> it = arrayValue2.elements.iterator();
                while (it.hasNext()) {
                    arrayList.add(it.next());
                }
                // Each further argument that is an array is flattened one level into the result,
                // and any other value is appended as it is. For example, [1] with [2,3] and 4
                // gives [1,2,3,4].
                for (int i8 = 1; i8 < args.length; i8++) {
                    Value value3 = args[i8];
                    if (value3 instanceof ArrayValue) {
                        Iterator<Value> it2 = ((ArrayValue) value3).elements.iterator();
                        while (it2.hasNext()) {
                            arrayList.add(it2.next());
                        }
                    } else {
                        arrayList.add(value3);
                    }
                }
                return new ArrayValue(arrayList);
            case 2:
                Assert.check(args.length == 2);
                Assert.check(args[0] instanceof ArrayValue);
                Assert.check(args[1] instanceof FunctionValue);
                ArrayValue arrayValue3 = (ArrayValue) args[0];
                FunctionValue functionValue = (FunctionValue) args[1];
                ArrayList<Value> arrayList2 = arrayValue3.elements;
                // The length is captured before the loop, so elements the callback appends are
                // never visited. The second bound stops the loop early if the callback shrinks the
                // list.
                int size = arrayList2.size();
                // Starts true, so an empty array, or one with only holes, yields true.
                boolean z2 = true;
                // The loop ends at the first falsy callback result, and later elements are not
                // visited.
                for (int i5 = 0; z2 && i5 < size && i5 < arrayList2.size(); i5++) {
                    if (arrayValue3.hasElement(i5)) {
                        Callable2 callable2 = functionValue.callable;
                        Value value4 = arrayList2.get(i5);
                        NumberValue.TYPE.getClass();
                        z2 = TagManagerUtils.isTruthy(callable2.call(ctx, value4, new NumberValue(Double.valueOf(i5)), arrayValue3));
                    }
                }
                BooleanValue.TYPE.getClass();
                return new BooleanValue(Boolean.valueOf(z2));
            case 3:
                Assert.check(args.length == 2);
                Assert.check(args[0] instanceof ArrayValue);
                Assert.check(args[1] instanceof FunctionValue);
                ArrayValue arrayValue4 = (ArrayValue) args[0];
                FunctionValue functionValue2 = (FunctionValue) args[1];
                ArrayList<Value> arrayList3 = arrayValue4.elements;
                // Same snapshot-and-shrink bounds as the all-match branch. Only elements whose
                // callback result is truthy go into the new array.
                int size2 = arrayList3.size();
                ArrayList arrayList4 = new ArrayList();
                for (int i9 = 0; i9 < size2 && i9 < arrayList3.size(); i9++) {
                    if (arrayValue4.hasElement(i9)) {
                        Callable2 callable3 = functionValue2.callable;
                        Value value5 = arrayList3.get(i9);
                        NumberValue.TYPE.getClass();
                        if (TagManagerUtils.isTruthy(callable3.call(ctx, value5, new NumberValue(Double.valueOf(i9)), arrayValue4))) {
                            // The element is read again after the callback runs, so a value the
                            // callback replaced in that slot is the one kept. If the slot no
                            // longer exists, the value passed to the predicate is kept.
                            arrayList4.add(i9 < arrayList3.size() ? arrayList3.get(i9) : value5);
                        }
                    }
                }
                return new ArrayValue(arrayList4);
            case 4:
                Assert.check(args.length == 2);
                Assert.check(args[0] instanceof ArrayValue);
                Assert.check(args[1] instanceof FunctionValue);
                ArrayValue arrayValue5 = (ArrayValue) args[0];
                FunctionValue functionValue3 = (FunctionValue) args[1];
                ArrayList<Value> arrayList5 = arrayValue5.elements;
                int size3 = arrayList5.size();
                // Visits each present element once, bounded by the starting length. The callback's
                // results are ignored and the branch always returns undefined.
                for (int i10 = 0; i10 < size3 && i10 < arrayList5.size(); i10++) {
                    if (arrayValue5.hasElement(i10)) {
                        Callable2 callable4 = functionValue3.callable;
                        Value value6 = arrayList5.get(i10);
                        NumberValue.TYPE.getClass();
                        callable4.call(ctx, value6, new NumberValue(Double.valueOf(i10)), arrayValue5);
                    }
                }
                return Constants.UNDEFINED;
            case 5:
                int length = args.length;
                // Takes the array, an optional search value (undefined if absent) and an optional
                // start index.
                Assert.check(length > 0 && length <= 3);
                Assert.check(args[0] instanceof ArrayValue);
                ArrayValue arrayValue6 = (ArrayValue) args[0];
                Value value7 = length >= 2 ? args[1] : Constants.UNDEFINED;
                Value value8 = length >= 3 ? args[2] : Constants.UNDEFINED;
                ArrayList<Value> arrayList6 = arrayValue6.elements;
                int size4 = arrayList6.size();
                int fromIndex = 0;
                if (value8 != Constants.UNDEFINED) {
                    // A negative start counts back from the end and is clamped at zero. For
                    // example, with size 5, -2 gives 3 and -9 gives 0. A start at or past the size
                    // leaves the loop empty, so the result is -1.
                    fromIndex = (int) TagManagerUtils.toInteger(value8);
                    if (fromIndex < 0) {
                        fromIndex = Math.max(size4 - Math.abs(fromIndex), 0);
                    }
                }
                int foundIndex = -1;
                for (int i2 = fromIndex; i2 < size4; i2++) {
                    // Holes are skipped, and matching uses strict equality. The first match found
                    // gives the index.
                    if (arrayValue6.hasElement(i2) && TagManagerUtils.strictEquals(value7, arrayList6.get(i2))) {
                        foundIndex = i2;
                        break;
                    }
                }
                NumberValue.TYPE.getClass();
                // Returns -1 as a number when nothing matches.
                return new NumberValue(Double.valueOf(foundIndex));
            case 6:
                int length2 = args.length;
                Assert.check(length2 == 1 || length2 == 2);
                Assert.check(args[0] instanceof ArrayValue);
                ArrayList<Value> arrayList7 = ((ArrayValue) args[0]).elements;
                Value value9 = length2 >= 2 ? args[1] : Constants.UNDEFINED;
                String jsString2;
                // An explicitly passed separator is converted to a string. A missing or undefined
                // separator defaults to ",".
                if (value9 != Constants.UNDEFINED) {
                    jsString2 = TagManagerUtils.toJsString(value9);
                } else {
                    jsString2 = ",";
                }
                ArrayList arrayList8 = new ArrayList();
                Iterator<Value> it3 = arrayList7.iterator();
                while (it3.hasNext()) {
                    Value next = it3.next();
                    // Null and undefined elements become empty strings, so [1, null, 2] joins to
                    // "1,,2".
                    if (next != Constants.NULL && next != Constants.UNDEFINED) {
                        arrayList8.add(TagManagerUtils.toJsString(next));
                    } else {
                        arrayList8.add("");
                    }
                }
                StringValue.TYPE.getClass();
                return new StringValue(TextUtils.join(jsString2, arrayList8));
            case 7:
                int length3 = args.length;
                Assert.check(length3 > 0 && length3 <= 3);
                Assert.check(args[0] instanceof ArrayValue);
                ArrayValue arrayValue7 = (ArrayValue) args[0];
                Value searchValue;
                // With only the array passed, the search value is undefined.
                if (length3 < 2) {
                    searchValue = Constants.UNDEFINED;
                } else {
                    searchValue = args[1];
                }
                ArrayList<Value> arrayList9 = arrayValue7.elements;
                // By default the backward search starts at the last index.
                int size5 = arrayList9.size() - 1;
                if (length3 == 3) {
                    int integer2 = (int) TagManagerUtils.toInteger(args[2]);
                    // A negative third argument counts back from the length, so with size 5, -2
                    // gives 3. A positive one is capped at the last index, so 9 gives 4.
                    if (integer2 < 0) {
                        size5 = arrayList9.size() - Math.abs(integer2);
                    } else {
                        size5 = Math.min(integer2, size5);
                    }
                }
                int lastIndex = -1;
                // If the start is negative, which happens for an empty array or a large negative
                // offset, the loop never runs and -1 is returned. Otherwise it walks down to index
                // 0, skipping holes.
                for (; size5 >= 0; size5--) {
                    if (arrayValue7.hasElement(size5) && TagManagerUtils.strictEquals(searchValue, arrayList9.get(size5))) {
                        lastIndex = size5;
                        break;
                    }
                }
                NumberValue.TYPE.getClass();
                return new NumberValue(Double.valueOf(lastIndex));
            case 8:
                Assert.check(args.length == 2);
                Assert.check(args[0] instanceof ArrayValue);
                Assert.check(args[1] instanceof FunctionValue);
                ArrayValue arrayValue8 = (ArrayValue) args[0];
                FunctionValue functionValue4 = (FunctionValue) args[1];
                ArrayList<Value> arrayList10 = arrayValue8.elements;
                // The result gets one entry per visited index. This keeps positions aligned with
                // the source, unless the callback shrinks the array and cuts the loop short.
                int size6 = arrayList10.size();
                ArrayList arrayList11 = new ArrayList();
                for (int i11 = 0; i11 < size6 && i11 < arrayList10.size(); i11++) {
                    if (arrayValue8.hasElement(i11)) {
                        Callable2 callable5 = functionValue4.callable;
                        Value value10 = arrayList10.get(i11);
                        NumberValue.TYPE.getClass();
                        objectValue = callable5.call(ctx, value10, new NumberValue(Double.valueOf(i11)), arrayValue8);
                        // A completion value returned by the callback is rejected, not stored.
                        Assert.checkState(!TagManagerUtils.isCompletion(objectValue));
                    } else {
                        // A hole in the source becomes a Java null at the same position in the
                        // result, with no callback call for that index.
                        objectValue = null;
                    }
                    arrayList11.add(objectValue);
                }
                return new ArrayValue(arrayList11);
            case 9:
                Assert.check(args.length == 1);
                Assert.check(args[0] instanceof ArrayValue);
                ArrayList<Value> arrayList12 = ((ArrayValue) args[0]).elements;
                // Removes and returns the last element, changing the array in place. An empty
                // array returns undefined.
                if (!arrayList12.isEmpty()) {
                    return arrayList12.remove(arrayList12.size() - 1);
                }
                return Constants.UNDEFINED;
            case 10:
                Assert.check(args.length > 0);
                Assert.check(args[0] instanceof ArrayValue);
                ArrayValue arrayValue9 = (ArrayValue) args[0];
                // New values are written starting at the old length. The running size7 becomes the
                // returned new length.
                int size7 = arrayValue9.elements.size();
                // Grows the list once, up front, for all the values to be added.
                arrayValue9.ensureCapacity((args.length + size7) - 1);
                for (int i12 = 1; i12 < args.length; i12++) {
                    Value value11 = args[i12];
                    ArrayList<Value> arrayList13 = arrayValue9.elements;
                    if (size7 < 0) {
                        throw new IndexOutOfBoundsException();
                    }
                    // List set only replaces a slot that already exists, so the slot is ensured
                    // before each write.
                    if (size7 >= arrayList13.size()) {
                        arrayValue9.ensureCapacity(size7 + 1);
                    }
                    arrayList13.set(size7, value11);
                    size7++;
                }
                NumberValue.TYPE.getClass();
                // Returns the length after the writes. For example, adding two values to a
                // 3-element array returns 5.
                return new NumberValue(Double.valueOf(size7));
            case 11:
                int length4 = args.length;
                // Takes the array, the reducer and an optional initial accumulator. The reducer is
                // called with the accumulator, the element, its index and the array.
                Assert.check(length4 == 2 || length4 == 3);
                Assert.check(args[0] instanceof ArrayValue);
                Assert.check(args[1] instanceof FunctionValue);
                ArrayValue arrayValue10 = (ArrayValue) args[0];
                FunctionValue functionValue5 = (FunctionValue) args[1];
                ArrayList<Value> arrayList14 = arrayValue10.elements;
                int size8 = arrayList14.size();
                int startIndex;
                if (length4 != 3) {
                    // Without an initial value, an empty array is a state error.
                    Assert.checkState(size8 > 0);
                    objectValue = arrayValue10.getElement(0);
                    // Without an initial value, the first present element is the seed
                    int first = 0;
                    // Skips leading holes to find the seed. For example, in [hole, 4, 6] the seed
                    // is 4 at index 1, and reducing starts at index 2.
                    while (first < size8 && !arrayValue10.hasElement(first)) {
                        first++;
                    }
                    if (first < size8) {
                        objectValue = arrayValue10.getElement(first);
                    }
                    // An array made only of holes has no seed and fails this check.
                    Assert.checkState(first < size8);
                    startIndex = first + 1;
                } else {
                    objectValue = args[2];
                    // With an initial value, every present element from index 0 is passed to the
                    // reducer.
                    startIndex = 0;
                }
                for (int i5 = startIndex; i5 < size8 && i5 < arrayList14.size(); i5++) {
                    if (arrayValue10.hasElement(i5)) {
                        Callable2 callable6 = functionValue5.callable;
                        Value value12 = arrayList14.get(i5);
                        NumberValue.TYPE.getClass();
                        objectValue = callable6.call(ctx, objectValue, value12, new NumberValue(Double.valueOf(i5)), arrayValue10);
                    }
                }
                // The accumulator after the last call is returned. If no call happened, this is
                // the seed or the initial value.
                return objectValue;
            case 12:
                int length5 = args.length;
                Assert.check(length5 == 2 || length5 == 3);
                Assert.check(args[0] instanceof ArrayValue);
                Assert.check(args[1] instanceof FunctionValue);
                ArrayValue arrayValue11 = (ArrayValue) args[0];
                FunctionValue functionValue6 = (FunctionValue) args[1];
                ArrayList<Value> arrayList15 = arrayValue11.elements;
                int size9 = arrayList15.size();
                // Mirrors the forward reduce but walks from the end toward index 0.
                int i14 = size9 - 1;
                if (length5 != 3) {
                    Assert.checkState(size9 > 0);
                    objectValue = arrayValue11.getElement(i14);
                    // Without an initial value, the last present element is the seed
                    int last = i14;
                    // Skips trailing holes to find the seed. For example, in [1, 2, hole] the seed
                    // is 2 at index 1, and the loop then visits only index 0.
                    while (last >= 0 && !arrayValue11.hasElement(last)) {
                        last--;
                    }
                    if (last >= 0) {
                        objectValue = arrayValue11.getElement(last);
                    }
                    Assert.checkState(last >= 0);
                    // The walk starts one below the seed, so the seed is never passed to the
                    // reducer as an element.
                    i14 = last - 1;
                } else {
                    objectValue = args[2];
                }
                // With an initial value, the walk starts at the last index.
                for (int i3 = i14; i3 >= 0; i3--) {
                    if (arrayValue11.hasElement(i3)) {
                        Callable2 callable7 = functionValue6.callable;
                        Value value13 = arrayList15.get(i3);
                        NumberValue.TYPE.getClass();
                        objectValue = callable7.call(ctx, objectValue, value13, new NumberValue(Double.valueOf(i3)), arrayValue11);
                    }
                }
                return objectValue;
            case 13:
                Assert.check(args.length == 1);
                Assert.check(args[0] instanceof ArrayValue);
                // Reverses the same list in place and returns the array that was passed, not a
                // copy.
                Collections.reverse(((ArrayValue) args[0]).elements);
                return args[0];
            case 14:
                Assert.check(args.length == 1);
                Assert.check(args[0] instanceof ArrayValue);
                ArrayList<Value> arrayList16 = ((ArrayValue) args[0]).elements;
                // Removes and returns the first element, moving the rest down one place. An empty
                // array returns undefined.
                if (!arrayList16.isEmpty()) {
                    return arrayList16.remove(0);
                }
                return Constants.UNDEFINED;
            case 15:
                int length6 = args.length;
                Assert.check(length6 == 2 || length6 == 3);
                Assert.check(args[0] instanceof ArrayValue);
                ArrayValue arrayValue12 = (ArrayValue) args[0];
                // The start of the copied range is normalized. A negative value counts from the
                // end and is clamped to 0, and a positive one is capped at the size.
                int integer3 = (int) TagManagerUtils.toInteger(args[1]);
                int i4;
                if (integer3 < 0) {
                    i4 = Math.max(arrayValue12.elements.size() + integer3, 0);
                } else {
                    i4 = Math.min(integer3, arrayValue12.elements.size());
                }
                ArrayList<Value> arrayList17 = arrayValue12.elements;
                int size10 = arrayList17.size();
                // The end defaults to the size and is normalized the same way.
                if (length6 == 3) {
                    int integer4 = (int) TagManagerUtils.toInteger(args[2]);
                    if (integer4 < 0) {
                        size10 = Math.max(arrayList17.size() + integer4, 0);
                    } else {
                        size10 = Math.min(integer4, arrayList17.size());
                    }
                }
                // If the end falls before the start, the range is empty and no exception occurs.
                // For example, with size 5 and arguments -3, 1, the start is 2 and the end becomes
                // 2.
                int max = Math.max(i4, size10);
                ArrayValue.TYPE.getClass();
                // subList is a view of the source, so it is copied into a new list. Later changes
                // to the source then do not show in the result.
                return new ArrayValue(new ArrayList(arrayList17.subList(i4, max)));
            case 16:
                Assert.check(args.length == 2);
                Assert.check(args[0] instanceof ArrayValue);
                Assert.check(args[1] instanceof FunctionValue);
                ArrayValue arrayValue13 = (ArrayValue) args[0];
                FunctionValue functionValue7 = (FunctionValue) args[1];
                ArrayList<Value> arrayList18 = arrayValue13.elements;
                int size11 = arrayList18.size();
                // Starts false, so an empty array yields false. The loop stops at the first truthy
                // callback result.
                boolean z5 = false;
                for (int i17 = 0; !z5 && i17 < size11 && i17 < arrayList18.size(); i17++) {
                    if (arrayValue13.hasElement(i17)) {
                        Callable2 callable8 = functionValue7.callable;
                        Value value14 = arrayList18.get(i17);
                        NumberValue.TYPE.getClass();
                        z5 = TagManagerUtils.isTruthy(callable8.call(ctx, value14, new NumberValue(Double.valueOf(i17)), arrayValue13));
                    }
                }
                BooleanValue.TYPE.getClass();
                return new BooleanValue(Boolean.valueOf(z5));
            case 17:
                int length7 = args.length;
                Assert.check(length7 == 1 || length7 == 2);
                Assert.check(args[0] instanceof ArrayValue);
                ArrayValue arrayValue14 = (ArrayValue) args[0];
                FunctionValue comparator;
                // When a second argument is passed, it must be a function and is used as the
                // comparator.
                if (length7 == 2) {
                    Assert.check(args[1] instanceof FunctionValue);
                    comparator = (FunctionValue) args[1];
                } else {
                    FunctionValue.TYPE.getClass();
                    // Without a comparator, a DefaultComparator wrapped in a FunctionValue
                    // provides the ordering.
                    DefaultComparator defaultComparator = new DefaultComparator(0);
                    comparator = new FunctionValue(defaultComparator);
                }
                // SortComparator adapts the script function, with the current context, to a Java
                // Comparator. The list is sorted in place, and Collections.sort keeps equal
                // elements in their original order.
                Collections.sort(arrayValue14.elements, new SortComparator(comparator, ctx));
                return args[0];
            case 18:
                // A delete count is required, so at least three arguments must be passed. Every
                // argument after the count is inserted.
                Assert.check(args.length >= 3);
                Assert.check(args[0] instanceof ArrayValue);
                ArrayValue arrayValue15 = (ArrayValue) args[0];
                int integer5 = (int) TagManagerUtils.toInteger(args[1]);
                int spliceStart;
                if (integer5 < 0) {
                    // The start is normalized as in the copy-range branch. A negative value counts
                    // from the end and is clamped to 0, and a positive one is capped at the size.
                    spliceStart = Math.max(arrayValue15.elements.size() + integer5, 0);
                } else {
                    spliceStart = Math.min(integer5, arrayValue15.elements.size());
                }
                // A negative delete count is treated as 0.
                int max2 = Math.max((int) TagManagerUtils.toInteger(args[2]), 0);
                ArrayList<Value> arrayList19 = arrayValue15.elements;
                // The delete count is capped by the elements left after the start. For example,
                // with size 5, start -2 and count 10, the start is 3 and the range end is 5.
                int min = Math.min(max2, arrayList19.size() - spliceStart) + spliceStart;
                // The removed elements are copied before the view is cleared. Copying afterward
                // would capture an empty list.
                ArrayList arrayList20 = new ArrayList(arrayList19.subList(spliceStart, min));
                arrayList19.subList(spliceStart, min).clear();
                ArrayList arrayList21 = new ArrayList();
                for (int i18 = 3; i18 < args.length; i18++) {
                    arrayList21.add(args[i18]);
                }
                // The new values go in at the start index, in argument order. The new array
                // holding the removed elements is returned.
                arrayList19.addAll(spliceStart, arrayList21);
                return new ArrayValue(arrayList20);
            case 19:
                Assert.check(args.length > 0);
                Assert.check(args[0] instanceof ArrayValue);
                ArrayValue arrayValue16 = (ArrayValue) args[0];
                ArrayList arrayList22 = new ArrayList();
                for (int i19 = 1; i19 < args.length; i19++) {
                    arrayList22.add(args[i19]);
                }
                // Inserts all extra arguments at the front in one step, so their order is kept.
                // Adding x and y to [1] gives [x, y, 1].
                arrayValue16.elements.addAll(0, arrayList22);
                NumberValue.TYPE.getClass();
                // Returns the new length as a number.
                return new NumberValue(Double.valueOf(arrayValue16.elements.size()));
            case 20:
                Assert.check(args.length == 2);
                BooleanValue.TYPE.getClass();
                // Loose equality of the two arguments.
                return new BooleanValue(Boolean.valueOf(TagManagerUtils.looseEquals(args[0], args[1])));
            case 21:
                Assert.check(args.length == 2);
                BooleanValue.TYPE.getClass();
                // True when args[0] is greater than args[1], computed as args[1] less than
                // args[0].
                return new BooleanValue(Boolean.valueOf(TagManagerUtils.lessThan(args[1], args[0])));
            case 22:
                Assert.check(args.length == 2);
                Value value15 = args[0];
                Value other15 = args[1];
                // Objects, arrays and functions are compared by their string form
                if (value15 instanceof ObjectValue || value15 instanceof ArrayValue || value15 instanceof FunctionValue) {
                    StringValue.TYPE.getClass();
                    value15 = new StringValue(TagManagerUtils.toJsString(value15));
                }
                if (other15 instanceof ObjectValue || other15 instanceof ArrayValue || other15 instanceof FunctionValue) {
                    StringValue.TYPE.getClass();
                    other15 = new StringValue(TagManagerUtils.toJsString(other15));
                }
                // The result is true only when both values are strings, or both convert to numbers
                // that are not NaN, and the first is not less than the second. Any other pairing,
                // such as a value that converts to NaN, gives false instead of the negated
                // less-than.
                boolean greaterOrEqual = (value15 instanceof StringValue && other15 instanceof StringValue)
                        || (!Double.isNaN(TagManagerUtils.toNumber(value15)) && !Double.isNaN(TagManagerUtils.toNumber(other15)))
                        ? !TagManagerUtils.lessThan(value15, other15) : false;
                BooleanValue.TYPE.getClass();
                return new BooleanValue(Boolean.valueOf(greaterOrEqual));
            case 23:
                Assert.check(args.length == 2);
                BooleanValue.TYPE.getClass();
                // Strict equality of the two arguments.
                return new BooleanValue(Boolean.valueOf(TagManagerUtils.strictEquals(args[1], args[0])));
            case 24:
                Assert.check(args.length == 2);
                BooleanValue.TYPE.getClass();
                // The negation of strict equality.
                return new BooleanValue(Boolean.valueOf(!TagManagerUtils.strictEquals(args[1], args[0])));
            case 25:
                Assert.check(args.length == 2);
                BooleanValue.TYPE.getClass();
                // True when args[0] is less than args[1].
                return new BooleanValue(Boolean.valueOf(TagManagerUtils.lessThan(args[0], args[1])));
            case 26:
                Assert.check(args.length == 2);
                Value value16 = args[0];
                Value other16 = args[1];
                // Objects, arrays and functions are compared by their string form
                if (value16 instanceof ObjectValue || value16 instanceof ArrayValue || value16 instanceof FunctionValue) {
                    StringValue.TYPE.getClass();
                    value16 = new StringValue(TagManagerUtils.toJsString(value16));
                }
                if (other16 instanceof ObjectValue || other16 instanceof ArrayValue || other16 instanceof FunctionValue) {
                    StringValue.TYPE.getClass();
                    other16 = new StringValue(TagManagerUtils.toJsString(other16));
                }
                // The mirror of the greater-or-equal branch. It is true only for comparable pairs
                // where the second is not less than the first, and false whenever a NaN conversion
                // is involved.
                boolean lessOrEqual = (value16 instanceof StringValue && other16 instanceof StringValue)
                        || (!Double.isNaN(TagManagerUtils.toNumber(value16)) && !Double.isNaN(TagManagerUtils.toNumber(other16)))
                        ? !TagManagerUtils.lessThan(other16, value16) : false;
                BooleanValue.TYPE.getClass();
                return new BooleanValue(Boolean.valueOf(lessOrEqual));
            case 27:
                Assert.check(args.length == 1);
                NumberValue.TYPE.getClass();
                // Numeric negation of the argument after it is converted to a number.
                return new NumberValue(Double.valueOf(-TagManagerUtils.toNumber(args[0])));
            case 28:
                Assert.check(args.length == 1);
                BooleanValue.TYPE.getClass();
                // Logical negation of the argument's truthiness.
                return new BooleanValue(Boolean.valueOf(!TagManagerUtils.isTruthy(args[0])));
            default:
                Assert.check(args.length == 2);
                BooleanValue.TYPE.getClass();
                // Every opcode without its own case lands here and returns the negation of loose
                // equality.
                return new BooleanValue(Boolean.valueOf(!TagManagerUtils.looseEquals(args[1], args[0])));
        }
    }
}
