/*
 * Static helpers with no shared state. They combine hash steps, build strings, write Compose
 * updater and inspector values, bind resource text and images onto views, and rewrite article
 * embed HTML. View helpers resolve resources through one view and apply the result to another.
 */
package app.util;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.animation.core.Transition;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.graphics.drawscope.DrawContext;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.InspectorInfo;
import androidx.compose.ui.platform.ValueElementSequence;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.dormerix.zonaazul.view.FormMaskedInputView;

import androidx.appcompat.content.res.AppCompatResources;
import bindings.TextBindings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.functions.Function2;

public abstract class UiUtils {
    /**
     * Joins prefix and suffix and writes the result to the debug log under tag; nothing is
     * returned or kept.
     */
    public static void joinAndSet(String prefix, String suffix, String tag) {
        Log.d(tag, new StringBuilder(prefix).append(suffix).toString());
    }

    /**
     * The caller must already have started a node on composer, since this ends it after running
     * content. The result only reports whether a composition trace is in progress.
     */
    public static boolean invokeNodeContent(Composer composer, int changed, Function2 content) {
        content.invoke(composer, changed);
        composer.endNode();
        return ComposerKt.isTraceInProgress();
    }

    /**
     * One step of a running hash: the value's hash is added to the accumulated hash and the sum is
     * multiplied, with int overflow wrapping silently.
     */
    public static int combineDpHash(float value, int hash, int multiplier) {
        // Dp hashes as its float value.
        return (Float.hashCode(value) + hash) * multiplier;
    }

    /**
     * Long.hashCode XORs the high and low 32 bits, so 1L << 32 hashes to 1.
     */
    public static int combineLongHash(int hash, int multiplier, long value) {
        return (Long.hashCode(value) + hash) * multiplier;
    }

    /**
     * Example: value 2, scale 3, offset 1, factor 0.5 gives (6 + 1) * 0.5 = 3.5.
     */
    public static float scaleAndOffset(float value, float scale, float offset, float factor) {
        return (value * scale + offset) * factor;
    }

    /**
     * Float.hashCode uses floatToIntBits, so 0.0f and -0.0f hash differently while all NaNs hash
     * alike.
     */
    public static int combineFloatHash(float value, int hash, int multiplier) {
        return (Float.hashCode(value) + hash) * multiplier;
    }

    /**
     * Example: value 7, hash 3, multiplier 31 gives (7 + 3) * 31 = 310.
     */
    public static int combineIntHash(int value, int hash, int multiplier) {
        return (Integer.hashCode(value) + hash) * multiplier;
    }

    public static int sumInts(int first, int second, int third, int fourth) {
        return first + second + third + fourth;
    }

    public static int combineColorHash(int hash, int multiplier, long color) {
        // Color hashes as its packed ULong value.
        return (Long.hashCode(color) + hash) * multiplier;
    }

    /**
     * The list's hash depends on its elements and their order; a null list throws
     * NullPointerException.
     */
    public static int combineListHash(int hash, int multiplier, List list) {
        return (list.hashCode() + hash) * multiplier;
    }

    /**
     * Boolean.hashCode is 1231 for true and 1237 for false, so true with hash 0 and multiplier 31
     * gives 38161.
     */
    public static int combineBoolHash(int hash, int multiplier, boolean value) {
        return (Boolean.hashCode(value) + hash) * multiplier;
    }

    /**
     * Each call appends one placeable, so call order sets list order; the returned sum does not
     * depend on the measurement.
     */
    public static int measureAndCollect(Measurable measurable, long constraints, ArrayList placeables, int first, int second) {
        placeables.add(ComposeInterop.measure(measurable, constraints));
        return first + second;
    }

    /**
     * The value is stored boxed as a Dp under name. The returned sequence comes from info, not
     * from properties.
     */
    public static ValueElementSequence addDpProperty(float value, ValueElementSequence properties, String name, InspectorInfo info) {
        properties.set(name, ComposeInterop.boxDp(value));
        return info.getProperties();
    }

    public static ValueElementSequence addBoolProperty(boolean value, ValueElementSequence properties, String name, InspectorInfo info) {
        properties.set(name, value);
        return info.getProperties();
    }

    /**
     * The replace group is opened and closed at once, so it stays empty; the transition's current
     * state is returned regardless of key.
     */
    public static Object getTransitionState(Composer composer, int key, Transition transition) {
        composer.startReplaceGroup(key);
        composer.endReplaceGroup();
        return transition.getCurrentState();
    }

    /**
     * The given builder is changed, and the whole contents come back: builder "a", text "b", value
     * 3 gives "ab3".
     */
    public static String appendStringAndInt(int value, String text, StringBuilder builder) {
        builder.append(text);
        builder.append(value);
        return builder.toString();
    }

    public static String prefixUri(Uri uri, String prefix) {
        return new StringBuilder(prefix).append(uri).toString();
    }

    /**
     * The float goes through String.valueOf, so 1.5f with 'x' yields "1.5x".
     */
    public static String appendFloatChar(StringBuilder builder, float value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendLongChar(StringBuilder builder, long value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Returns the builder rather than a string so more can be appended; 5 with "w=" and ";" holds
     * "w=5;".
     */
    public static StringBuilder newBuilderWith(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    /**
     * The composite key hash is written first; the modifier setter is returned for the caller to
     * apply.
     */
    public static Function2 initUpdater(ComposeUiNode.Companion companion, Composer composer, Integer keyHash, Composer reconcileComposer) {
        ComposeInterop.updaterSet(composer, keyHash, companion.getSetCompositeKeyHash());
        // the deactivated-node assertion reconciled on reconcileComposer is not in the Compose UI on the classpath
        return companion.getSetModifier();
    }

    public static void appendDpString(float value, String suffix, StringBuilder builder) {
        builder.append(ComposeInterop.dpToString(value));
        builder.append(suffix);
    }

    /**
     * If both keys are equal, the second value replaces the first.
     */
    public static void putTwoInts(int firstValue, HashMap map, String firstKey, int secondValue, String secondKey) {
        map.put(firstKey, firstValue);
        map.put(secondKey, secondValue);
    }

    public static void appendColorString(long color, String suffix, StringBuilder builder) {
        builder.append(ComposeInterop.colorToString(color));
        builder.append(suffix);
    }

    /**
     * The drawable is resolved with source's context and set on target; both may be the same view.
     */
    public static void setImageFromResource(ImageView source, int resId, ImageView target) {
        Drawable drawable = AppCompatResources.getDrawable(source.getContext(), resId);
        ImageViewBindingAdapter.setImageDrawable(target, drawable);
    }

    /**
     * The drawable from source's context is passed with url to TextBindings.loadImage for target.
     */
    public static void setTaggedImage(ImageView source, int resId, ImageView target, String url) {
        Drawable drawable = AppCompatResources.getDrawable(source.getContext(), resId);
        TextBindings.loadImage(target, url, drawable);
    }

    public static void setTextFromResource(TextView source, int resId, TextView target) {
        TextViewBindingAdapter.setText(target, source.getResources().getString(resId));
    }

    /**
     * The single-argument Html.fromHtml parses the resource string, turning its tags into spans.
     */
    public static void setHtmlText(TextView source, int resId, TextView target) {
        CharSequence text = Html.fromHtml(source.getResources().getString(resId));
        TextViewBindingAdapter.setText(target, text);
    }

    /**
     * restore() pops a canvas save, so an earlier save must be balanced before the size is reset.
     */
    public static void restoreAndResize(DrawContext context, long size) {
        context.getCanvas().restore();
        ComposeInterop.setDrawSize(context, size);
    }

    /**
     * The policy is written through composer and the locals through localsComposer, each with its
     * own setter.
     */
    public static void setMeasureAndLocals(ComposeUiNode.Companion companion, Composer composer, MeasurePolicy policy, Composer localsComposer, CompositionLocalMap locals) {
        ComposeInterop.updaterSet(composer, policy, companion.getSetMeasurePolicy());
        ComposeInterop.updaterSet(localsComposer, locals, companion.getSetResolvedCompositionLocals());
    }

    public static void setHintFromRes(FormMaskedInputView view, int resId) {
        String hint = view.getResources().getString(resId);
        view.setHintText(hint);
    }

    /**
     * The body to show for an article's embed block: the source of its first iframe, put in an
     * "iframe-container" frame so the page styles of the article web view size it; content
     * without an iframe source is returned as it is.
     */
    public static String extractEmbedUrl(String content) {
        // Matches the first iframe tag whose src follows whitespace, in single or double quotes,
        // in any letter case. In <IFRAME width="1" src='v/x'>, group 1 is v/x.
        java.util.regex.Matcher matcher = java.util.regex.Pattern
                .compile("<iframe[^>]*\\ssrc=[\"']([^\"']+)[\"']", java.util.regex.Pattern.CASE_INSENSITIVE)
                .matcher(content);
        // Content with no match, empty content included, is returned unchanged; null content
        // throws NullPointerException.
        if (!matcher.find()) {
            return content;
        }
        // Only the first iframe's source is kept and all other content is dropped. The captured
        // URL contains no quotes, so it cannot end the src attribute early.
        return "<div class=\"iframe-container\"><iframe class=\"rounded-video\" src=\"" + matcher.group(1)
                + "\" frameborder=\"0\" allow=\"autoplay; encrypted-media; picture-in-picture\" allowfullscreen></iframe></div>";
    }
}
