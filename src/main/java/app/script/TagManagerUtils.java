/*
 * Static helpers behind a small script runtime: they give script Value objects JavaScript-like
 * conversion, truthiness, arithmetic and comparison, parse JSON definitions into functions,
 * statements, macros and rules, and evaluate statements against a Context2. Parsing flows from
 * parseFunctionDefinition into parseStatement, which builds VehicleComponents trees with literals
 * wrapped by wrapValue; evaluateAll then runs them in order through evaluateValue and
 * evaluateFunctionCall, stopping at the first completion signal. wrapValue, toSerializable,
 * bundleToMap and toBundle move data between Values, Bundles and plain Java collections. The rest
 * covers index checks with formatted messages, tag-gated logging and crash reports, hex coding,
 * locale tags and hashing. Shared state is static: the logger used by logVerbose and
 * logErrorDetailed, a cached service-enabled flag and a lazily built executor.
 */
package app.script;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.io.Serializable;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ap.BaseEvent;
import concurrent.PriorityThreadFactory;
import crash.CrashReporter;
import di.UriParser;
import ih.ContextExecutor;
import ih.LogSink;
import layout.SpacerHelper;
import nj.DefaultLogSink;
import app.analytics2.DialogFactory;
import nj.LayoutConfig;
import bookingcommon.AnalyticsBundles;
import t0.ValueHolder;
import tw.StringBuilderUtils;
import loading.Context2;
import wh.Assert;

/**
 * Every member shown is static, so callers use the class directly rather than through instances.
 */
public abstract class TagManagerUtils {
    /**
     * Sink that logVerbose and logErrorDetailed write to on every call, and whose level decides
     * their Log fallback; volatile so a sink swapped in on one thread is seen by others. The
     * static block installs the first one.
     */
    public static volatile LogSink logger;
    public static final LayoutConfig defaultBuffer;
    public static final DialogFactory defaultHolder;
    /**
     * Built lazily by getExecutor; volatile so the double-checked locking there hands other
     * threads a fully built executor.
     */
    public static volatile ContextExecutor executor;
    public static Boolean receiverEnabled;
    /**
     * Cached answer of isAnalyticsServiceEnabled; null means the lookup has not run yet. Nothing
     * here clears it, so later changes to the component's state are not seen.
     */
    public static Boolean serviceEnabled;

    /**
     * Addition as numbers only: both sides go through toNumber, so no string concatenation
     * happens. A NaN on either side gives NaN, opposite infinities give NaN, a single infinity
     * wins, otherwise the plain sum. Example: true and "2" give 1.0 + 2.0 = 3.0.
     */
    public static double addValues(Value value, Value value2) {
        Assert.check(value != null);
        Assert.check(value2 != null);
        double d = TagManagerUtils.toNumber(value);
        double d2 = TagManagerUtils.toNumber(value2);
        if (!Double.isNaN(d) && !Double.isNaN(d2)) {
            if (d == Double.POSITIVE_INFINITY && d2 == Double.NEGATIVE_INFINITY) return Double.NaN;
            if (d == Double.NEGATIVE_INFINITY && d2 == Double.POSITIVE_INFINITY) {
                return Double.NaN;
            }
            // Two infinities of the same sign fall through to d + d2, which stays that infinity.
            if (Double.isInfinite(d) && !Double.isInfinite(d2)) return d;
            if (!Double.isInfinite(d) && Double.isInfinite(d2)) return d2;
            return d + d2;
        }
        return Double.NaN;
    }

    /**
     * Builds the message for a position that already failed a check against size n2, so a
     * non-negative n is taken to be above the size. A negative size is a caller error and throws
     * IllegalArgumentException instead of producing text.
     */
    public static String positionErrorMessage(int n, int n2, String string2) {
        if (n < 0) {
            return TagManagerUtils.formatMessage("%s (%s) must not be negative", string2, n);
        }
        if (n2 < 0) {
            throw new IllegalArgumentException(AnalyticsBundles.withPrefix(n2, "negative size: "));
        }
        return TagManagerUtils.formatMessage("%s (%s) must not be greater than size (%s)", string2, n, n2);
    }

    /**
     * Element-index check that passes for 0 <= n < n2. For (3, 3) the message reads "index (3)
     * must be less than size (3)"; for (-1, 3) it reads "index (-1) must not be negative". The
     * size is only tested for negativity once the index has failed.
     */
    public static void checkIndex(int n, int n2) {
        if (n >= 0 && n < n2) {
            return;
        }
        String string2;
        if (n >= 0) {
            if (n2 < 0) {
                throw new IllegalArgumentException(AnalyticsBundles.withPrefix(n2, "negative size: "));
            }
            string2 = TagManagerUtils.formatMessage("%s (%s) must be less than size (%s)", "index", n, n2);
        } else {
            string2 = TagManagerUtils.formatMessage("%s (%s) must not be negative", "index", n);
        }
        throw new IndexOutOfBoundsException(string2);
    }

    /**
     * Position check that also allows n == n2, the slot just after the last element, so (3, 3)
     * passes here while checkIndex(3, 3) throws.
     */
    public static void checkIndexInRange(int n, int n2) {
        if (n >= 0 && n <= n2) {
            return;
        }
        throw new IndexOutOfBoundsException(TagManagerUtils.positionErrorMessage(n, n2, "index"));
    }

    /**
     * Checks a half-open range from start n to end n2 within size n3. The message names the first
     * bad part: a start outside 0..n3, then an end outside 0..n3, else an end below the start,
     * e.g. (2, 1, 5) gives "end index (1) must not be less than start index (2)".
     */
    public static void checkRangeIndices(int n, int n2, int n3) {
        if (n >= 0 && n2 >= n && n2 <= n3) {
            return;
        }
        throw new IndexOutOfBoundsException(n >= 0 && n <= n3 ? (n2 >= 0 && n2 <= n3 ? TagManagerUtils.formatMessage("end index (%s) must not be less than start index (%s)", n2, n) : TagManagerUtils.positionErrorMessage(n2, n3, "end index")) : TagManagerUtils.positionErrorMessage(n, n3, "start index"));
    }

    // Substitutes each "%s" in order; arguments left over are appended in brackets.
    public static String formatMessage(String string2, Object ... arrobject) {
        // Each argument in the passed array is replaced by its string form before formatting, so
        // an array handed in directly is changed. A toString that throws is caught and logged as a
        // warning, and the argument becomes "<ClassName@hexhash threw ExceptionClass>", so one
        // faulty argument does not stop the message.
        for (int i = 0; i < arrobject.length; ++i) {
            Object object = arrobject[i];
            String string3;
            if (object == null) {
                string3 = "null";
            } else {
                try {
                    string3 = object.toString();
                }
                catch (Exception exception) {
                    String string4 = SpacerHelper.join(object.getClass().getName(), "@", Integer.toHexString(System.identityHashCode(object)));
                    Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(string4), exception);
                    string3 = StringBuilderUtils.concat5("<", string4, " threw ", exception.getClass().getName(), ">");
                }
            }
            arrobject[i] = string3;
        }
        // Presized for the template plus about 16 characters per argument; the builder grows past
        // that when needed.
        StringBuilder stringBuilder = new StringBuilder(string2.length() + arrobject.length * 16);
        int n = 0;
        int n2 = 0;
        // Placeholders are consumed left to right until arguments or placeholders run out, then
        // the rest of the template is copied as is, e.g. "%s (%s)" with only "a" gives "a (%s)".
        while (n < arrobject.length) {
            int n3 = string2.indexOf("%s", n2);
            if (n3 == -1) {
                break;
            }
            stringBuilder.append(string2, n2, n3);
            stringBuilder.append(arrobject[n]);
            n2 = n3 + 2;
            ++n;
        }
        stringBuilder.append(string2, n2, string2.length());
        // Arguments left without a placeholder are listed in brackets, e.g. template "x" with 1
        // and 2 gives "x [1, 2]".
        if (n < arrobject.length) {
            stringBuilder.append(" [");
            stringBuilder.append(arrobject[n]);
            n2 = n + 1;
            while (n2 < arrobject.length) {
                stringBuilder.append(", ");
                stringBuilder.append(arrobject[n2]);
                ++n2;
            }
            stringBuilder.append(']');
        }
        return stringBuilder.toString();
    }

    /**
     * Asks the PackageManager whether this package declares the named service component and has it
     * enabled. A NameNotFoundException means it is not declared and counts as false. The check and
     * the write to serviceEnabled are not synchronized.
     */
    public static boolean isAnalyticsServiceEnabled(Context context2) {
        Assert.notNull(context2);
        Boolean cached = serviceEnabled;
        if (cached != null) {
            return cached;
        }
        boolean bl = false;
        try {
            ServiceInfo serviceInfo = context2.getPackageManager().getServiceInfo(new ComponentName(context2, "com.google.android.gms.analytics.AnalyticsService"), 0);
            if (serviceInfo != null && serviceInfo.enabled) {
                bl = true;
            }
        }
        catch (PackageManager.NameNotFoundException nameNotFoundException) {}
        // Stored even when false, so an undeclared component is not looked up again.
        serviceEnabled = bl;
        return bl;
    }

    /**
     * The receiver named by string2 in the caller's package counts only when declared and enabled;
     * when bl is true it must also be exported. An undeclared receiver gives false. Unlike the
     * service check, nothing is cached.
     */
    public static boolean isReceiverEnabled(Context context2, String string2, boolean bl) {
        try {
            ActivityInfo receiverInfo = context2.getPackageManager().getReceiverInfo(new ComponentName(context2, string2), 0);
            if (receiverInfo != null && receiverInfo.enabled) {
                return !bl || receiverInfo.exported;
            }
        }
        catch (PackageManager.NameNotFoundException nameNotFoundException) {}
        return false;
    }

    /**
     * JavaScript-style truthiness: undefined, null, false, both zeros, NaN and the empty string
     * are false; other numbers and strings, and arrays, objects and functions, are true.
     * Statements and Constants other than UNDEFINED and NULL are rejected by isInvalidType and
     * throw.
     */
    public static boolean isTruthy(Value value) {
        Assert.check(value != null);
        if (value == Constants.UNDEFINED || value == Constants.NULL) {
            return false;
        }
        if (value instanceof BooleanValue) {
            return ((BooleanValue)value).value;
        }
        if (value instanceof NumberValue) {
            Double d = ((NumberValue)value).value;
            // The comparisons unbox the Double; in Java 0.0 == -0.0 is true, so the first test
            // already covers both zeros.
            if (d == 0.0 || d == -0.0 || Double.isNaN(d)) {
                return false;
            }
        } else if (value instanceof StringValue) {
            if (((StringValue)value).value.isEmpty()) {
                return false;
            }
        } else if (TagManagerUtils.isInvalidType(value)) {
            throw new IllegalArgumentException(TagManagerUtils.messageWithValue("Illegal type given to isTruthy: ", value));
        }
        return true;
    }

    /**
     * Abstract equality in the manner of JavaScript ==. Same types compare directly; mixed types
     * are converted one step and compared again recursively. Example: "1" against true: the
     * Boolean side becomes 1, then the String side becomes 1, and 1 against 1 gives true.
     */
    public static boolean looseEquals(Value value, Value value2) {
        Assert.check(value != null);
        Assert.check(value2 != null);
        if (TagManagerUtils.isInvalidType(value)) {
            throw new IllegalArgumentException(TagManagerUtils.messageWithValue("Illegal type given to abstractEqualityCompare: ", value));
        }
        if (TagManagerUtils.isInvalidType(value2)) {
            throw new IllegalArgumentException(TagManagerUtils.messageWithValue("Illegal type given to abstractEqualityCompare: ", value2));
        }
        // typeName folds arrays, functions and any other non-primitive into "Object", so the
        // same-type branch compares those only by reference.
        String string = TagManagerUtils.typeName(value);
        String string2 = TagManagerUtils.typeName(value2);
        if (string.equals(string2)) {
            switch (string) {
                case "Number": {
                    double d = ((NumberValue)value).value;
                    double d2 = ((NumberValue)value2).value;
                    // NaN is unequal to everything, itself included.
                    if (Double.isNaN(d)) return false;
                    if (Double.isNaN(d2)) {
                        return false;
                    }
                    if (d != d2) return false;
                    return true;
                }
                case "String": {
                    return ((StringValue)value).value.equals(((StringValue)value2).value);
                }
                case "Boolean": {
                    return ((BooleanValue)value).value.equals(((BooleanValue)value2).value);
                }
                case "Null": 
                case "Undefined": {
                    return true;
                }
                case "Object": {
                    if (value != value2) return false;
                    return true;
                }
            }
            return false;
        }
        // null and undefined equal each other; against any other type they end up false, even
        // after a Boolean is turned into a number below.
        if ((value == Constants.UNDEFINED || value == Constants.NULL) && (value2 == Constants.UNDEFINED || value2 == Constants.NULL)) {
            return true;
        }
        if (string.equals("Number") && string2.equals("String")) {
            return TagManagerUtils.looseEquals(value, new NumberValue(TagManagerUtils.toNumber(value2)));
        }
        if (string.equals("String") && string2.equals("Number")) {
            return TagManagerUtils.looseEquals(new NumberValue(TagManagerUtils.toNumber(value)), value2);
        }
        // Booleans become 1 or 0 before any other conversion, so false against "0" becomes 0
        // against "0", then 0 against 0, which is true.
        if (string.equals("Boolean")) {
            return TagManagerUtils.looseEquals(new NumberValue(TagManagerUtils.toNumber(value)), value2);
        }
        if (string2.equals("Boolean")) {
            return TagManagerUtils.looseEquals(value, new NumberValue(TagManagerUtils.toNumber(value2)));
        }
        // Only a string or number against an object converts the object, through toJsString, e.g.
        // "1,2" against the array [1, 2] is true. Every other mix, such as null against an object,
        // is false.
        if (!(string.equals("String") || string.equals("Number")) || !string2.equals("Object")) {
            if (string.equals("Object") && (string2.equals("String") || string2.equals("Number"))) {
                return TagManagerUtils.looseEquals(new StringValue(TagManagerUtils.toJsString(value)), value2);
            }
            return false;
        }
        return TagManagerUtils.looseEquals(value, new StringValue(TagManagerUtils.toJsString(value2)));
    }

    /**
     * Abstract relational comparison for <. Objects, arrays and functions become strings first;
     * two strings compare with String.compareTo, which orders by UTF-16 code units, so "B" < "a"
     * and "10" < "9" are both true. Every other pair is compared as numbers.
     */
    public static boolean lessThan(Value value, Value value2) {
        Assert.check(value != null);
        Assert.check(value2 != null);
        if (TagManagerUtils.isInvalidType(value)) {
            throw new IllegalArgumentException(TagManagerUtils.messageWithValue("Illegal type given to abstractRelationalCompare: ", value));
        }
        if (TagManagerUtils.isInvalidType(value2)) {
            throw new IllegalArgumentException(TagManagerUtils.messageWithValue("Illegal type given to abstractRelationalCompare: ", value2));
        }
        if (value instanceof ObjectValue || value instanceof ArrayValue || value instanceof FunctionValue) {
            value = new StringValue(TagManagerUtils.toJsString(value));
        }
        if (value2 instanceof ObjectValue || value2 instanceof ArrayValue || value2 instanceof FunctionValue) {
            value2 = new StringValue(TagManagerUtils.toJsString(value2));
        }
        if (value instanceof StringValue && value2 instanceof StringValue) {
            if (((StringValue)value).value.compareTo(((StringValue)value2).value) >= 0) return false;
            return true;
        }
        double d2 = TagManagerUtils.toNumber(value);
        double d = TagManagerUtils.toNumber(value2);
        // A NaN operand makes the answer false in both directions, so a false lessThan(a, b) does
        // not mean b <= a.
        if (Double.isNaN(d2)) return false;
        if (Double.isNaN(d)) return false;
        // Double.compare places -0.0 below 0.0, so every pair of zeros is settled here as false
        // before it runs.
        if (d2 == 0.0 && d == 0.0) return false;
        if (d2 == -0.0 && d == 0.0) return false;
        if (d2 == -0.0 && d == -0.0) return false;
        if (d2 == 0.0 && d == -0.0) {
            return false;
        }
        // The infinity cases are decided directly; only finite, non-NaN pairs reach
        // Double.compare.
        if (d2 == Double.POSITIVE_INFINITY) {
            return false;
        }
        if (d == Double.POSITIVE_INFINITY) {
            return true;
        }
        if (d == Double.NEGATIVE_INFINITY) {
            return false;
        }
        if (d2 == Double.NEGATIVE_INFINITY) {
            return true;
        }
        return Double.compare(d2, d) < 0;
    }

    /**
     * Joins prefix, value.toString() and a period; value must be non-null.
     */
    public static String messageWithValue(String string2, Value value) {
        return SpacerHelper.join(string2, value.toString(), ".");
    }

    /**
     * JavaScript-style ToInteger: NaN becomes 0, zeros and infinities pass through, and other
     * values truncate toward zero, e.g. -2.7 becomes -2.0 and 2.7 becomes 2.0.
     */
    public static double toInteger(Value value) {
        double d = TagManagerUtils.toNumber(value);
        if (Double.isNaN(d)) {
            return 0.0;
        }
        if (d != 0.0 && d != -0.0 && !Double.isInfinite(d)) {
            double signum = Math.signum(d);
            d = Math.floor(Math.abs(d)) * signum;
        }
        return d;
    }

    /**
     * JavaScript-style ToNumber: undefined gives NaN, null and the empty string give 0, booleans
     * give 1 or 0. Non-empty strings go through Double.parseDouble, so Java's number syntax
     * decides, and text it rejects gives NaN. Arrays with more than one element, objects and
     * functions fall through to NaN; invalid types throw.
     */
    public static double toNumber(Value value) {
        Assert.check(value != null);
        if (value == Constants.UNDEFINED) {
            return Double.NaN;
        }
        if (value == Constants.NULL) {
            return 0.0;
        }
        if (value instanceof BooleanValue) {
            if (((BooleanValue)value).value) {
                return 1.0;
            }
            return 0.0;
        }
        if (value instanceof NumberValue) {
            return ((NumberValue)value).value;
        }
        if (value instanceof ArrayValue) {
            ArrayValue arrayValue = (ArrayValue)value;
            if (arrayValue.items.isEmpty()) {
                return 0.0;
            }
            // The single element is converted through its string form, so ["7"] gives 7 and the
            // nested [[5]] becomes "5" and then 5.
            if (arrayValue.items.size() == 1) {
                return TagManagerUtils.toNumber(new StringValue(TagManagerUtils.toJsString(arrayValue.get(0))));
            }
        } else if (value instanceof StringValue) {
            String string = ((StringValue)value).value;
            if (string.isEmpty()) {
                return 0.0;
            }
            try {
                return Double.parseDouble(string);
            }
            catch (NumberFormatException numberFormatException) {
                return Double.NaN;
            }
        }
        if (TagManagerUtils.isInvalidType(value)) {
            throw new IllegalArgumentException(TagManagerUtils.messageWithValue("Illegal type given to numberEquivalent: ", value));
        }
        return Double.NaN;
    }

    /**
     * Primitive here means boolean, number, string, null or undefined; evaluateValue uses this to
     * pass literals through unchanged.
     */
    public static boolean isPrimitive(Value value) {
        return value instanceof BooleanValue || value instanceof NumberValue || value instanceof StringValue || value == Constants.NULL || value == Constants.UNDEFINED;
    }

    // String conversion following JavaScript's rules, including number formatting.
    public static String toJsString(Value value) {
        Assert.check(value != null);
        if (value == Constants.UNDEFINED) {
            return "undefined";
        }
        if (value == Constants.NULL) {
            return "null";
        }
        if (value instanceof BooleanValue) {
            if (true == ((BooleanValue)value).value) return "true";
            return "false";
        }
        if (value instanceof NumberValue) {
            // Double.toString switches to E notation for magnitudes from 1e7 up or below 1e-3;
            // those forms are rewritten below toward JavaScript's output, which keeps plain digits
            // from 1e-6 up to below 1e21.
            String string = Double.toString(((NumberValue)value).value.doubleValue());
            int n2 = string.indexOf("E");
            if (n2 > 0) {
                int n3 = Integer.parseInt(string.substring(n2 + 1, string.length()));
                // Exponents above -7 expand to "0." plus zeros and the digits, e.g. 1.5E-4 gives
                // digits "15", three zeros, and "0.00015". Exponents of -7 or less keep exponent
                // form with a lowercase e.
                if (n3 < 0) {
                    if (n3 <= -7) return string.replace("E", "e");
                    String digits = string.substring(0, n2).replace(".", "").replace("-", "");
                    StringBuilder stringBuilder = new StringBuilder(string.startsWith("-") ? "-0." : "0.");
                    while (++n3 < 0) {
                        stringBuilder.append("0");
                    }
                    stringBuilder.append(digits);
                    return stringBuilder.toString();
                }
                // Exponents of 21 or more keep exponent form with "e+". Below that the point
                // moves: shift is exponent + 1 minus the digit count, sign excluded. Example
                // 1.23456789E7: digits "123456789", shift 7 + 1 - 9 = -1, so the point goes before
                // the last digit, "12345678.9"; 1.5E7: digits "15", shift 6, six zeros follow,
                // "15000000".
                if (n3 >= 21) return string.replace("E", "e+");
                String digits = string.substring(0, n2).replace(".", "");
                int n = digits.length() - (digits.startsWith("-") ? 1 : 0);
                StringBuilder stringBuilder = new StringBuilder();
                int shift = n3 + 1 - n;
                if (shift < 0) {
                    // digits.length() includes a leading minus, so the split still lands correctly
                    // for negatives, e.g. -1.23456789E7 gives "-12345678.9".
                    int split = digits.length() + shift;
                    stringBuilder.append(digits.substring(0, split));
                    stringBuilder.append(".");
                    stringBuilder.append(digits.substring(split, digits.length()));
                } else {
                    stringBuilder.append(digits);
                    for (; shift > 0; shift--) {
                        stringBuilder.append("0");
                    }
                }
                return stringBuilder.toString();
            }
            // Whole numbers drop Double.toString's ".0", e.g. 3.0 gives "3", and negative zero
            // prints as "0" as in JavaScript.
            if (string.endsWith(".0")) {
                string = string.substring(0, string.length() - 2);
                if (string.equals("-0")) {
                    return "0";
                }
            }
            return string;
        }
        if (value instanceof StringValue) {
            return ((StringValue)value).value;
        }
        // Arrays join their element strings with commas, null and undefined elements counting as
        // empty text, e.g. [1, null, "a"] gives "1,,a"; nested arrays recurse.
        if (value instanceof ArrayValue) {
            ArrayList arrayList = new ArrayList();
            Iterator iterator = ((ArrayValue)value).items.iterator();
            while (iterator.hasNext()) {
                Value element = (Value)iterator.next();
                if (element != Constants.NULL && element != Constants.UNDEFINED) {
                    arrayList.add(TagManagerUtils.toJsString(element));
                    continue;
                }
                arrayList.add("");
            }
            return TextUtils.join(",", arrayList);
        }
        if (value instanceof ObjectValue) {
            return "[object Object]";
        }
        // A function value prints its BookingListItems name; other function kinds and remaining
        // types throw, with the more specific message for types isInvalidType rejects.
        if (value instanceof FunctionValue && ((FunctionValue)value).function instanceof BookingListItems) {
            return ((BookingListItems)((FunctionValue)value).function).name;
        }
        String message = TagManagerUtils.isInvalidType(value) ? TagManagerUtils.messageWithValue("Illegal type given to stringEquivalent: ", value) : "Unknown type in stringEquivalent.";
        throw new IllegalArgumentException(message);
    }

    /**
     * Type tag used by the equality checks. NULL and UNDEFINED are matched by identity, so they
     * must be the shared Constants instances, and anything that is not a primitive is tagged
     * "Object".
     */
    public static String typeName(Value value) {
        if (value == Constants.UNDEFINED) {
            return "Undefined";
        }
        if (value == Constants.NULL) {
            return "Null";
        }
        if (value instanceof BooleanValue) {
            return "Boolean";
        }
        if (value instanceof NumberValue) {
            return "Number";
        }
        if (!(value instanceof StringValue)) return "Object";
        return "String";
    }

    /**
     * Values that must not appear as operands: statements, and any Constants other than UNDEFINED
     * and NULL, which include those carrying isReturn.
     */
    public static boolean isInvalidType(Value object) {
        if (object instanceof VehicleComponents) {
            return true;
        }
        if (!(object instanceof Constants)) return false;
        if (object == Constants.UNDEFINED) return false;
        if (object == Constants.NULL) return false;
        return true;
    }

    /**
     * Completion signals that stop evaluateAll early: BREAK, CONTINUE, or a Constants whose
     * isReturn is set.
     */
    public static boolean isCompletion(Value value) {
        if (value == Constants.BREAK) return true;
        if (value == Constants.CONTINUE) return true;
        if (!(value instanceof Constants)) return false;
        if (!((Constants)value).isReturn) return false;
        return true;
    }

    /**
     * Resolves the statement's name in context2 and invokes the bound function with the
     * statement's argument list as it stands; the arguments are not evaluated here, so nested
     * statements reach the function unevaluated. An unbound name and a non-function binding both
     * throw UnsupportedOperationException, with different messages.
     */
    public static Value evaluateFunctionCall(Context2 context2, VehicleComponents statement) {
        String name = statement.name;
        ArrayList args = statement.args;
        Value value = context2.get(name);
        if (value == null) {
            throw new UnsupportedOperationException(StringBuilderUtils.concat3("Function '", name, "' is not supported"));
        }
        if (!(value instanceof FunctionValue)) {
            throw new UnsupportedOperationException(StringBuilderUtils.concat3("Function '", name, "' is not a function"));
        }
        return ((FunctionValue)value).function.invoke(context2, (Value[])args.toArray(new Value[args.size()]));
    }

    /**
     * Runs statements in list order and returns the first completion signal, skipping the rest;
     * with none, or an empty list, the result is UNDEFINED. Each element is asserted to be a
     * VehicleComponents.
     */
    public static Constants evaluateAll(Context2 context2, ArrayList arrayList) {
        Iterator iterator = arrayList.iterator();
        while (iterator.hasNext()) {
            Value value = (Value)iterator.next();
            Assert.check(value instanceof VehicleComponents);
            Value result = TagManagerUtils.evaluateValue(context2, value);
            if (!TagManagerUtils.isCompletion(result)) continue;
            return (Constants)result;
        }
        return Constants.UNDEFINED;
    }

    /**
     * Literals (primitives, functions, arrays and objects) come back unchanged; a statement is
     * executed once through evaluateFunctionCall. The checks after that reject a function that
     * returned Java null or another unevaluated statement, so callers get a concrete value.
     */
    public static Value evaluateValue(Context2 context2, Value value) {
        Assert.notNull(value);
        if (!TagManagerUtils.isPrimitive(value) && !(value instanceof FunctionValue) && !(value instanceof ArrayValue) && !(value instanceof ObjectValue)) {
            if (!(value instanceof VehicleComponents)) {
                throw new UnsupportedOperationException("Attempting to evaluate unknown type");
            }
            value = TagManagerUtils.evaluateFunctionCall(context2, (VehicleComponents)value);
        }
        if (value == null) {
            throw new IllegalArgumentException("AbstractType evaluated to Java null");
        }
        if (value instanceof VehicleComponents) {
            throw new IllegalArgumentException("AbstractType evaluated to illegal type Statement.");
        }
        return value;
    }

    /**
     * Copies a list, turning Bundle elements into HashMaps through bundleToMap and nested lists
     * into new ArrayLists; other elements stay the same objects. Together with bundleToMap this
     * converts nesting of any depth.
     */
    public static ArrayList convertBundleList(List list) {
        ArrayList arrayList = new ArrayList();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Object object = iterator.next();
            if (object instanceof Bundle) {
                arrayList.add(TagManagerUtils.bundleToMap((Bundle)object));
                continue;
            }
            if (object instanceof List) {
                arrayList.add(TagManagerUtils.convertBundleList((List)object));
                continue;
            }
            arrayList.add(object);
        }
        return arrayList;
    }

    /**
     * Turns a plain Java value into a script Value. Numeric boxes widen to double, e.g. Integer 5
     * becomes 5.0, while Byte and Character become strings, so Byte 7 becomes "7". Lists, Maps and
     * Bundles convert recursively into arrays and objects, Map keys being asserted to be Strings.
     * null gives NULL, an existing Value comes back as is, and any other type throws.
     */
    public static Value wrapValue(Object object) {
        if (object == null) {
            return Constants.NULL;
        }
        if (object instanceof Value) {
            return (Value)object;
        }
        if (object instanceof Boolean) {
            return new BooleanValue((Boolean)object);
        }
        if (object instanceof Short) {
            return new NumberValue(((Short)object).doubleValue());
        }
        if (object instanceof Integer) {
            return new NumberValue(((Integer)object).doubleValue());
        }
        if (object instanceof Long) {
            return new NumberValue(((Long)object).doubleValue());
        }
        if (object instanceof Float) {
            return new NumberValue(((Float)object).doubleValue());
        }
        if (object instanceof Double) {
            return new NumberValue((Double)object);
        }
        if (object instanceof Byte) {
            return new StringValue(object.toString());
        }
        if (object instanceof Character) {
            return new StringValue(object.toString());
        }
        if (object instanceof String) {
            return new StringValue((String)object);
        }
        if (object instanceof List) {
            ArrayList arrayList = new ArrayList();
            for (Object item : (List)object) {
                arrayList.add(TagManagerUtils.wrapValue(item));
            }
            return new ArrayValue(arrayList);
        }
        if (object instanceof Map) {
            HashMap hashMap = new HashMap();
            for (Map.Entry entry : (Set<Map.Entry>)((Map)object).entrySet()) {
                Assert.check(entry.getKey() instanceof String);
                hashMap.put((String)entry.getKey(), TagManagerUtils.wrapValue(entry.getValue()));
            }
            return new ObjectValue(hashMap);
        }
        if (!(object instanceof Bundle)) {
            Class type = object.getClass();
            throw new UnsupportedOperationException("Type not supported: ".concat(String.valueOf(type)));
        }
        HashMap hashMap = new HashMap();
        BaseBundle bundle = (Bundle)object;
        for (String key : bundle.keySet()) {
            hashMap.put(key, TagManagerUtils.wrapValue(bundle.get(key)));
        }
        return new ObjectValue(hashMap);
    }

    /**
     * Reads campaign parameters from a raw query string; prepending "?" lets URI parse the text as
     * a query alone. Null or empty input gives null, and text URI rejects gives null after
     * item.logError reports the syntax error.
     */
    public static ParcelFloatWriter parseCampaignParams(CancellationReasonItem item, String query) {
        if (TextUtils.isEmpty(query)) {
            return null;
        }
        new HashMap();
        Map map;
        try {
            map = UriParser.parse(new URI("?" + query));
        }
        catch (URISyntaxException uRISyntaxException) {
            item.logError(uRISyntaxException, "No valid campaign data found");
            return null;
        }
        ParcelFloatWriter parcelFloatWriter = new ParcelFloatWriter();
        parcelFloatWriter.utmContent = (String)map.get("utm_content");
        parcelFloatWriter.utmMedium = (String)map.get("utm_medium");
        parcelFloatWriter.utmCampaign = (String)map.get("utm_campaign");
        parcelFloatWriter.utmSource = (String)map.get("utm_source");
        parcelFloatWriter.utmTerm = (String)map.get("utm_term");
        parcelFloatWriter.utmId = (String)map.get("utm_id");
        parcelFloatWriter.anid = (String)map.get("anid");
        parcelFloatWriter.gclid = (String)map.get("gclid");
        parcelFloatWriter.dclid = (String)map.get("dclid");
        parcelFloatWriter.aclid = (String)map.get("aclid");
        return parcelFloatWriter;
    }

    /**
     * Each JSON object becomes a ScaffoldContentLambda: every key maps to its value decoded by
     * parseValue and turned into a rule with toRule, except "push_after_evaluate", which is held
     * apart and passed second, null when absent. The macros list only passes through to resolve
     * "macro" references.
     */
    public static ArrayList parseMacroRules(JSONArray jSONArray, ArrayList arrayList) throws JSONException, BookingCheckoutFlow {
        ArrayList arrayList2 = new ArrayList();
        for (int i = 0; i < jSONArray.length(); ++i) {
            JSONObject jSONObject = jSONArray.getJSONObject(i);
            HashMap hashMap = new HashMap();
            Iterator<String> iterator = jSONObject.keys();
            RuleValue pushAfterEvaluate = null;
            while (iterator.hasNext()) {
                String string2 = iterator.next();
                RuleValue ruleValue = TagManagerUtils.parseValue(arrayList, jSONObject.get(string2)).toRule();
                if ("push_after_evaluate".equals(string2)) {
                    pushAfterEvaluate = ruleValue;
                    continue;
                }
                hashMap.put(string2, ruleValue);
            }
            arrayList2.add(new ScaffoldContentLambda(hashMap, pushAfterEvaluate));
        }
        return arrayList2;
    }

    /**
     * Decodes one encoded value. Scalars map to holder types: String to 1, Integer to 6, Boolean
     * to 8; any other scalar, such as a double, an object or JSON null, is logged and rejected.
     * Arrays are tagged by element 0: "list" to 2, "map" to 3, "macro" to 4, "template" to 7, the
     * remaining elements decoded recursively; an unknown tag is rejected the same way.
     */
    public static ValueHolder parseValue(ArrayList macros, Object object2) throws JSONException, BookingCheckoutFlow {
        if (object2 instanceof JSONArray) {
            int n;
            JSONArray jSONArray = (JSONArray)object2;
            String type = jSONArray.getString(0);
            // "escape" decodes element 1 and appends the following integers to that holder's
            // value; the cast needs that value to be an ArrayList, or a ClassCastException
            // follows.
            if (type.equals("escape")) {
                ValueHolder valueHolder = TagManagerUtils.parseValue(macros, jSONArray.get(1));
                n = 2;
                while (n < jSONArray.length()) {
                    int n2 = jSONArray.getInt(n);
                    ((ArrayList)valueHolder.value).add(Integer.valueOf(n2));
                    ++n;
                }
                return valueHolder;
            }
            if (type.equals("list")) {
                ArrayList items = new ArrayList();
                n = 1;
                while (n < jSONArray.length()) {
                    items.add(TagManagerUtils.parseValue(macros, jSONArray.get(n)).toRule());
                    ++n;
                }
                return new ValueHolder(2, items);
            }
            if (type.equals("map")) {
                HashMap hashMap = new HashMap();
                n = 1;
                // Elements after the tag are read as key/value pairs, e.g. ["map", "k", "v"] gives
                // one entry; an odd count makes the final get(n + 1) read past the end and throw
                // JSONException.
                while (n < jSONArray.length()) {
                    hashMap.put(TagManagerUtils.parseValue(macros, jSONArray.get(n)).toRule(), TagManagerUtils.parseValue(macros, jSONArray.get(n + 1)).toRule());
                    n += 2;
                }
                return new ValueHolder(3, hashMap);
            }
            if (type.equals("macro")) {
                // Element 1 is an index into macros; an index past the list's end throws
                // IndexOutOfBoundsException.
                return new ValueHolder(4, macros.get(jSONArray.getInt(1)));
            }
            if (!type.equals("template")) {
                String message = "Invalid value type: ".concat(String.valueOf(object2));
                TagManagerUtils.logError(message);
                throw new BookingCheckoutFlow(message);
            }
            ArrayList parts = new ArrayList();
            n = 1;
            while (n < jSONArray.length()) {
                parts.add(TagManagerUtils.parseValue(macros, jSONArray.get(n)).toRule());
                ++n;
            }
            return new ValueHolder(7, parts);
        }
        if (object2 instanceof Boolean) {
            return new ValueHolder(8, object2);
        }
        if (object2 instanceof Integer) {
            return new ValueHolder(6, object2);
        }
        if (!(object2 instanceof String)) {
            String message = "Invalid value type: ".concat(String.valueOf(object2));
            TagManagerUtils.logError(message);
            throw new BookingCheckoutFlow(message);
        }
        return new ValueHolder(1, object2);
    }

    /**
     * Converts a script value back to plain Java. A number less than 1e-5 above a whole number
     * becomes an int, e.g. 3.0 gives 3 and 2.000001 gives 2; others become their Double string,
     * e.g. 2.5 gives "2.5". NULL gives null, and since null also marks failure, a list or object
     * holding NULL, UNDEFINED or an unsupported element makes the whole conversion return null
     * after logging.
     */
    public static Serializable toSerializable(Value value) {
        if (value == null) return null;
        if (value == Constants.NULL) {
            return null;
        }
        if (value instanceof BooleanValue) return ((BooleanValue)value).value;
        if (value instanceof NumberValue) {
            Double d = ((NumberValue)value).value;
            double d2 = d;
            if (!Double.isInfinite(d2) && d2 - Math.floor(d2) < 1.0E-5) return (int)d2;
            return d.toString();
        }
        if (value instanceof StringValue) {
            return ((StringValue)value).value;
        }
        if (value instanceof ArrayValue) {
            ArrayList items = ((ArrayValue)value).items;
            ArrayList arrayList = new ArrayList();
            int n = items.size();
            for (int n2 = 0; n2 < n; ++n2) {
                Value element = (Value)items.get(n2);
                Serializable serializable = TagManagerUtils.toSerializable(element);
                if (serializable == null) {
                    TagManagerUtils.logError(String.format("Failure to convert a list element to object: %s (%s)", element, element.getClass().getCanonicalName()));
                    return null;
                }
                arrayList.add(serializable);
            }
            return arrayList;
        }
        if (!(value instanceof ObjectValue)) {
            TagManagerUtils.logError("Converting to Object from unknown abstract type: ".concat(String.valueOf(value.getClass())));
            return null;
        }
        HashMap hashMap = new HashMap();
        for (Map.Entry entry : (Set<Map.Entry>)((ObjectValue)value).map.entrySet()) {
            Serializable serializable = TagManagerUtils.toSerializable((Value)entry.getValue());
            if (serializable == null) {
                TagManagerUtils.logError(String.format("Failure to convert a map's value to object: %s (%s)", entry.getValue(), ((Value)entry.getValue()).getClass().getCanonicalName()));
                return null;
            }
            hashMap.put((String)entry.getKey(), serializable);
        }
        return hashMap;
    }

    /**
     * Deletes object entries whose value is UNDEFINED, at the top level only; non-objects are
     * ignored. Keys are gathered first and removed afterwards, since removing from a HashMap while
     * iterating its entry set throws ConcurrentModificationException.
     */
    public static void removeUndefinedEntries(Value value) {
        if (!(value instanceof ObjectValue)) return;
        HashSet hashSet = new HashSet();
        HashMap map = ((ObjectValue)value).map;
        for (Map.Entry entry : (Set<Map.Entry>)map.entrySet()) {
            if (entry.getValue() != Constants.UNDEFINED) continue;
            hashSet.add((String)entry.getKey());
        }
        for (String key : (HashSet<String>)hashSet) {
            map.remove(key);
        }
    }

    /**
     * Strict equality like JavaScript ===: values with different type tags are unequal with no
     * conversion, so 1 and "1" differ. Same-typed numbers, strings and booleans compare by value,
     * NaN unequal to itself; null and undefined each equal their own kind; values tagged "Object"
     * leave the switch and compare by identity.
     */
    public static boolean strictEquals(Value value, Value value2) {
        Assert.check(value != null);
        Assert.check(value2 != null);
        if (TagManagerUtils.isInvalidType(value)) {
            throw new IllegalArgumentException(TagManagerUtils.messageWithValue("Illegal type given to strictEqualityCompare: ", value));
        }
        if (TagManagerUtils.isInvalidType(value2)) {
            throw new IllegalArgumentException(TagManagerUtils.messageWithValue("Illegal type given to strictEqualityCompare: ", value2));
        }
        String string2 = TagManagerUtils.typeName(value);
        if (!string2.equals(TagManagerUtils.typeName(value2))) {
            return false;
        }
        switch (string2) {
            default: {
                break;
            }
            case "Number": {
                double d = ((NumberValue)value).value;
                double d2 = ((NumberValue)value2).value;
                if (Double.isNaN(d)) return false;
                if (Double.isNaN(d2)) {
                    return false;
                }
                if (d != d2) return false;
                return true;
            }
            case "String": {
                return ((StringValue)value).value.equals(((StringValue)value2).value);
            }
            case "Boolean": {
                return ((BooleanValue)value).value.equals(((BooleanValue)value2).value);
            }
            case "Undefined": 
            case "Null": {
                return true;
            }
        }
        if (value != value2) return false;
        return true;
    }

    /**
     * Sends the message to CancellationReasonItem.event when one is set, otherwise to Log.v when
     * the logger's level is 0 or below, and in both cases to logger.verbose.
     */
    public static void logVerbose(String string2) {
        BaseEvent event = CancellationReasonItem.event;
        if (event != null) {
            event.logVerbose(string2);
        } else if (logger.getLevel() <= 0) {
            Log.v((String)CancellationConfirmAction.instance.getTag(), string2);
        }
        logger.verbose(string2);
    }

    /**
     * Written only when Log.isLoggable allows the fixed tag at level 2, which is Log.VERBOSE,
     * matching the Log.v call.
     */
    public static void logDebug(String string2) {
        if (!TagManagerUtils.isLoggable(2)) return;
        Log.v("GoogleTagManager", string2);
    }

    /**
     * Levels 4, 5 and 6 used by this and the next methods are Log.INFO, Log.WARN and Log.ERROR;
     * each writes only when the tag is loggable at that level.
     */
    public static void logInfo(String string2) {
        if (!TagManagerUtils.isLoggable(4)) return;
        Log.i("GoogleTagManager", string2);
    }

    public static void logWarning(String string2) {
        if (!TagManagerUtils.isLoggable(5)) return;
        Log.w("GoogleTagManager", string2);
    }

    public static void logWarningWithException(String string2, Exception exception) {
        if (!TagManagerUtils.isLoggable(5)) return;
        Log.w("GoogleTagManager", string2, exception);
    }

    public static void logError(String string2) {
        if (!TagManagerUtils.isLoggable(6)) return;
        Log.e("GoogleTagManager", string2);
    }

    /**
     * Forwards to the event with the detail first and the message second; without an event, and
     * when the logger's level is 3 or below, writes "message:detail", or the message alone when
     * detail is null, to Log.e. logger.error gets only the message, on every call.
     */
    public static void logErrorDetailed(String string2, String string3) {
        BaseEvent event = CancellationReasonItem.event;
        if (event != null) {
            event.logError(string3, string2);
        } else if (logger.getLevel() <= 3) {
            String message = string3 != null ? SpacerHelper.join(string2, ":", string3) : string2;
            Log.e((String)CancellationConfirmAction.instance.getTag(), message);
        }
        logger.error(string2);
    }

    public static void logErrorWithThrowable(String string2, Throwable throwable) {
        if (!TagManagerUtils.isLoggable(6)) return;
        Log.e("GoogleTagManager", string2, throwable);
    }

    /**
     * Logs the text as a warning, then reports a new RuntimeException carrying it, so the crash
     * report gets a stack trace taken at this point.
     */
    public static void reportWarningCrash(Context context2, String string2) {
        TagManagerUtils.logWarning(string2);
        CrashReporter.report(context2, new RuntimeException(string2));
        TagManagerUtils.logDebug("Failed to report crash");
    }

    /**
     * Same steps as reportWarningCrash, but the text is logged at error level.
     */
    public static void reportCrash(Context context2, String string2) {
        TagManagerUtils.logError(string2);
        CrashReporter.report(context2, new RuntimeException(string2));
        TagManagerUtils.logDebug("Failed to report crash");
    }

    /**
     * Passes the caller's throwable on unchanged, so the report keeps its own stack trace instead
     * of one made here.
     */
    public static void reportException(String string2, Throwable throwable, Context context2) {
        TagManagerUtils.logErrorWithThrowable(string2, throwable);
        CrashReporter.report(context2, throwable);
        TagManagerUtils.logDebug("Failed to report crash");
    }

    /**
     * Log.isLoggable for the fixed tag; true when the tag's configured level is at or below n.
     */
    public static final boolean isLoggable(int n) {
        if (!Log.isLoggable("GoogleTagManager", n)) return false;
        return true;
    }

    /**
     * Each entry is an array whose first word names a list and whose remaining ints are indices:
     * "if" and "unless" index into arrayList2, "add" and "block" into arrayList. Entries with the
     * same word append, e.g. ["if", 0] then ["if", 2] put two items in the if list. An unknown
     * word is logged and thrown. The lists go to ParkingPlansUpdateScope in if, unless, add, block
     * order.
     */
    public static ParkingPlansUpdateScope parseRuleSet(JSONArray jSONArray, ArrayList arrayList, ArrayList arrayList2) throws JSONException, BookingCheckoutFlow {
        ArrayList arrayList3 = new ArrayList();
        ArrayList arrayList4 = new ArrayList();
        ArrayList arrayList5 = new ArrayList();
        ArrayList arrayList6 = new ArrayList();
        for (int i = 0; i < jSONArray.length(); ++i) {
            int n;
            JSONArray jSONArray2 = jSONArray.getJSONArray(i);
            if (jSONArray2.getString(0).equals("if")) {
                n = 1;
                while (n < jSONArray2.length()) {
                    arrayList3.add((ScaffoldContentLambda)arrayList2.get(jSONArray2.getInt(n)));
                    ++n;
                }
                continue;
            }
            if (jSONArray2.getString(0).equals("unless")) {
                n = 1;
                while (n < jSONArray2.length()) {
                    arrayList4.add((ScaffoldContentLambda)arrayList2.get(jSONArray2.getInt(n)));
                    ++n;
                }
                continue;
            }
            if (jSONArray2.getString(0).equals("add")) {
                n = 1;
                while (n < jSONArray2.length()) {
                    arrayList5.add((ScaffoldContentLambda)arrayList.get(jSONArray2.getInt(n)));
                    ++n;
                }
                continue;
            }
            if (jSONArray2.getString(0).equals("block")) {
                n = 1;
                while (n < jSONArray2.length()) {
                    arrayList6.add((ScaffoldContentLambda)arrayList.get(jSONArray2.getInt(n)));
                    ++n;
                }
                continue;
            }
            String message = "Unknown Rule property: ".concat(String.valueOf(jSONArray2.getString(0)));
            TagManagerUtils.logError(message);
            throw new BookingCheckoutFlow(message);
        }
        return new ParkingPlansUpdateScope(arrayList3, arrayList4, arrayList5, arrayList6);
    }

    /**
     * Accepts two layouts. An object needs "name", "params" and "instructions". An array holds the
     * name at 1, a parameter array at 2 whose element 0 is skipped and whose other elements are
     * asserted to be strings, and instructions from 3 on; e.g. ["_", "f", ["_", "a", "b"], ["s"]]
     * gives name f, parameters a and b, one statement. Empty instruction arrays are dropped before
     * parseStatement.
     */
    public static BookingListItems parseFunctionDefinition(Object object) throws JSONException {
        String name;
        JSONArray params;
        JSONArray instructions;
        if (object instanceof JSONObject) {
            JSONObject jSONObject = (JSONObject)object;
            name = jSONObject.getString("name");
            params = jSONObject.getJSONArray("params");
            instructions = jSONObject.getJSONArray("instructions");
        } else {
            if (!(object instanceof JSONArray)) throw new IllegalArgumentException("invalid JSON in runtime section");
            JSONArray jSONArray = (JSONArray)object;
            Assert.check(jSONArray.length() >= 3);
            name = jSONArray.getString(1);
            JSONArray paramArray = jSONArray.getJSONArray(2);
            params = new JSONArray();
            for (int i = 1; i < paramArray.length(); ++i) {
                Assert.check(paramArray.get(i) instanceof String);
                params.put(paramArray.get(i));
            }
            instructions = new JSONArray();
            for (int i = 3; i < jSONArray.length(); ++i) {
                instructions.put(jSONArray.get(i));
            }
        }
        ArrayList paramNames = new ArrayList();
        for (int n = 0; n < params.length(); ++n) {
            paramNames.add(params.getString(n));
        }
        ArrayList statements = new ArrayList();
        for (int n2 = 0; n2 < instructions.length(); ++n2) {
            JSONArray statement = instructions.getJSONArray(n2);
            if (statement.length() != 0) {
                statements.add(TagManagerUtils.parseStatement(statement));
            }
        }
        return new BookingListItems(name, paramNames, statements);
    }

    /**
     * Element 0 is the statement name; later elements become arguments. Non-empty nested arrays
     * become nested statements, empty ones are dropped, JSON null becomes NULL, and other values
     * go through wrapValue. Example: ["add", 1, ["get", "x"]] gives "add" with 1.0 and a nested
     * "get" holding "x". A JSONObject argument is neither a Map nor a Bundle, so wrapValue throws
     * for it.
     */
    public static VehicleComponents parseStatement(JSONArray jSONArray) throws JSONException {
        Assert.check(jSONArray.length() > 0);
        String string2 = jSONArray.getString(0);
        ArrayList arrayList = new ArrayList();
        for (int n = 1; n < jSONArray.length(); ++n) {
            Object item = jSONArray.get(n);
            if (item instanceof JSONArray) {
                JSONArray nested = (JSONArray)item;
                if (nested.length() != 0) {
                    arrayList.add(TagManagerUtils.parseStatement(nested));
                }
            } else if (item == JSONObject.NULL) {
                arrayList.add(Constants.NULL);
            } else {
                arrayList.add(TagManagerUtils.wrapValue(item));
            }
        }
        return new VehicleComponents(string2, arrayList);
    }

    /**
     * Copies a Bundle into a HashMap with the same keys, turning nested Bundles into maps and
     * Lists through convertBundleList; other values, arrays included, are stored as the same
     * objects.
     */
    public static HashMap bundleToMap(Bundle bundle) {
        HashMap hashMap = new HashMap();
        Iterator iterator = bundle.keySet().iterator();
        while (iterator.hasNext()) {
            String key = (String)iterator.next();
            Object object2 = bundle.get(key);
            if (object2 instanceof Bundle) {
                hashMap.put(key, TagManagerUtils.bundleToMap((Bundle)object2));
                continue;
            }
            if (object2 instanceof List) {
                hashMap.put(key, TagManagerUtils.convertBundleList((List)object2));
                continue;
            }
            hashMap.put(key, object2);
        }
        return hashMap;
    }

    /**
     * Puts the pair only when the value is non-null and the key is new, so the first value put for
     * a key wins.
     */
    public static void putIfAbsentNonNull(HashMap map, String key, String value) {
        if (value != null && !map.containsKey(key)) {
            map.put(key, value);
        }
    }

    /**
     * Turns a map of script values into a Bundle: strings, booleans and numbers become matching
     * entries, numbers always as doubles, and object values become nested Bundles. Any other
     * value, null and arrays included, throws with the key in the message. A null map gives null;
     * keys are cast to String.
     */
    public static Bundle toBundle(Map map) {
        if (map == null) {
            return null;
        }
        Bundle bundle = new Bundle(map.size());
        for (Map.Entry entry : (Set<Map.Entry>)map.entrySet()) {
            if (entry.getValue() instanceof StringValue) {
                bundle.putString((String)entry.getKey(), ((StringValue)entry.getValue()).value);
                continue;
            }
            if (entry.getValue() instanceof BooleanValue) {
                bundle.putBoolean((String)entry.getKey(), ((BooleanValue)entry.getValue()).value);
                continue;
            }
            if (entry.getValue() instanceof NumberValue) {
                bundle.putDouble((String)entry.getKey(), ((NumberValue)entry.getValue()).value);
                continue;
            }
            if (!(entry.getValue() instanceof ObjectValue)) throw new IllegalArgumentException(String.format("Invalid param type for key '%s'. Only boolean, double and string types and maps of thereof are supported.", entry.getKey()));
            bundle.putBundle((String)entry.getKey(), TagManagerUtils.toBundle(((ObjectValue)entry.getValue()).map));
        }
        return bundle;
    }

    /**
     * Decodes hex two characters per byte, high digit first, in either case, e.g. "1f" or "1F"
     * give 31 and "FF" gives -1 as a signed byte. Odd length or a non-hex character throws
     * IllegalArgumentException; empty text gives an empty array.
     */
    public static byte[] hexToBytes(String string2) {
        int n = string2.length();
        if (n % 2 != 0) throw new IllegalArgumentException("purported base16 string has odd number of characters");
        byte[] bytes = new byte[n / 2];
        for (int n2 = 0; n2 < n; n2 += 2) {
            int n3 = Character.digit(string2.charAt(n2), 16);
            int n4 = Character.digit(string2.charAt(n2 + 1), 16);
            if (n3 == -1 || n4 == -1) throw new IllegalArgumentException("purported base16 string has illegal char");
            bytes[n2 / 2] = (byte)((n3 << 4) + n4);
        }
        return bytes;
    }

    /**
     * Each byte becomes two uppercase hex digits. A byte whose high four bits are zero gets a
     * leading "0" because Integer.toHexString drops it, e.g. 10 gives "0A"; masking with 255 maps
     * negative bytes to 0 to 255, so -1 gives "FF". Locale.ENGLISH keeps the case change
     * independent of the device locale.
     */
    public static String bytesToHex(byte[] arrby) {
        StringBuilder stringBuilder = new StringBuilder();
        int n = arrby.length;
        int n2 = 0;
        while (n2 < n) {
            byte by = arrby[n2];
            if ((by & 240) == 0) {
                stringBuilder.append("0");
            }
            stringBuilder.append(Integer.toHexString(by & 255));
            ++n2;
        }
        return stringBuilder.toString().toUpperCase(Locale.ENGLISH);
    }

    static {
        // Runs once when the class loads, so logger is set before logVerbose or logErrorDetailed
        // can run; the Boolean caches and executor start as null.
        logger = new DefaultLogSink(11);
        defaultBuffer = new LayoutConfig(11, (byte)0);
        defaultHolder = new DialogFactory(11);
    }

    /**
     * Builds a lowercase tag such as "en-us" from language "en" and country "US", or just "en"
     * when no country is set; a null locale or one without a language gives null. Lowercasing
     * follows the given locale's own rules.
     */
    public static String localeToLanguageTag(Locale locale) {
        if (locale != null) {
            String language = locale.getLanguage();
            if (!TextUtils.isEmpty(language)) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(language.toLowerCase(locale));
                if (!TextUtils.isEmpty(locale.getCountry())) {
                    stringBuilder.append("-");
                    stringBuilder.append(locale.getCountry().toLowerCase(locale));
                }
                return stringBuilder.toString();
            }
        }
        return null;
    }

    // Murmur3-style mixing of a hash code.
    public static int scrambleHash(int n) {
        // Multiplies, rotates left by 15 bits and multiplies again; overflow wraps as Java int
        // arithmetic does, so any int input is accepted.
        return 461845907 * Integer.rotateLeft(n * -862048943, 15);
    }

    /**
     * Creates the shared executor on first use with double-checked locking: the volatile field is
     * read without the lock, and the lock is taken only while it is still null, so at most one
     * instance is built. The first caller's Context is the one kept; later callers' contexts are
     * ignored. The executor gets a new LinkedBlockingQueue and a PriorityThreadFactory.
     */
    public static ExecutorService getExecutor(Context context2) {
        if (executor == null) {
            synchronized (TagManagerUtils.class) {
                if (executor == null) {
                    TimeUnit unit = TimeUnit.MILLISECONDS;
                    LinkedBlockingQueue<Runnable> linkedBlockingQueue = new LinkedBlockingQueue<Runnable>();
                    PriorityThreadFactory priorityThreadFactory = new PriorityThreadFactory(4);
                    executor = new ContextExecutor(context2, linkedBlockingQueue, priorityThreadFactory);
                }
            }
        }
        return executor;
    }

}
