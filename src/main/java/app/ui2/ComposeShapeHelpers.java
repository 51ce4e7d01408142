/*
 * Collects stateless static helpers for Compose screens of three kinds: PathBuilder fragments that
 * append line commands for vector shapes, Modifier builders for rounded backgrounds, borders and
 * clipping, and composable readers that fetch theme colors or strings inside a replace group. Path
 * starters return a fresh builder after a moveTo, and the append helpers continue whatever path
 * they receive, so the order of calls fixes the shape. Composable helpers must run during
 * composition with the Composer and changed flags passed down from the caller.
 */
package app.ui2;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.BorderKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.foundation.layout.WindowInsets_androidKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.DpKt;
import androidx.compose.ui.unit.IntSize;

import app.theme.AppTheme;

import java.util.List;

public abstract class ComposeShapeHelpers {

    /**
     * Appends absolute horizontal and vertical lines, a relative horizontal step of dx, a vertical
     * line to y2, then closes to the subpath start; from (0,0) with 4, 2, 3, 0 the pen visits
     * (4,0), (4,2), (7,2), (7,0).
     */
    public static void appendClosedPathLeft(PathBuilder builder, float x1, float y1, float dx, float y2) {
        builder.horizontalLineTo(x1);
        builder.verticalLineTo(y1);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineTo(y2);
        builder.close();
    }

    /**
     * Like appendClosedPathLeft but the path stays open, and the last step is relative, so dy is
     * added to y1.
     */
    public static void appendOpenPathRight(PathBuilder builder, float x1, float y1, float x2, float dy) {
        builder.horizontalLineTo(x1);
        builder.verticalLineTo(y1);
        builder.horizontalLineTo(x2);
        builder.verticalLineToRelative(dy);
    }

    /**
     * The names do not match the roles: x2 is the absolute y of the vertical line and y2 the
     * absolute x of the horizontal one.
     */
    public static void appendRelativeTriangle(PathBuilder builder, float dx1, float dy1, float x2, float y2) {
        builder.lineToRelative(dx1, dy1);
        builder.verticalLineTo(x2);
        builder.horizontalLineTo(y2);
        builder.close();
    }

    public static void appendVerticalStepPath(PathBuilder builder, float y1, float dx, float y2, float x2) {
        builder.verticalLineTo(y1);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineTo(y2);
        builder.horizontalLineTo(x2);
    }

    /**
     * Returns (canvasWidth - canvasHeight) * touchX + touchY; with 100, 40, 0.5, 10 that is 60 *
     * 0.5 + 10 = 40. When touchY equals canvasHeight, this interpolates from canvasHeight to
     * canvasWidth by the fraction touchX.
     */
    public static float scaleOffset(float canvasWidth, float canvasHeight, float touchX, float touchY) {
        return (canvasWidth - canvasHeight) * touchX + touchY;
    }

    /**
     * Emits a Spacer of value dp height and, separately, returns padding converted to Dp, which
     * Java sees as a plain float.
     */
    public static float spacerDp(float value, Modifier.Companion companion, Composer composer, int changed, float padding) {
        SpacerKt.Spacer(ComposeValueBridgeKt.heightDp(companion, DpKt.getDp(value)), composer, changed);
        return DpKt.getDp(padding);
    }

    /**
     * Each composable call gets its own Composer and changed pair: the first reads the
     * navigation-bar insets, the second turns them into padding values, whose bottom value is
     * returned.
     */
    public static float navigationBarBottomPadding(WindowInsets.Companion insets, Composer composer, int changed, Composer composer2, int changed2) {
        return ComposeValueBridgeKt.bottomPaddingDp(WindowInsetsKt.asPaddingValues(WindowInsets_androidKt.getNavigationBars(insets, composer, changed), composer2, changed2));
    }

    /**
     * startReplaceGroup and endReplaceGroup must stay paired around the theme read; the color
     * comes back as the long bits of a Compose Color.
     */
    public static long getPrimaryColor(Composer composer, int changed, AppTheme appColors, Composer p1, int p2) {
        composer.startReplaceGroup(changed);
        long colorScheme = ComposeValueBridgeKt.primaryColorBits(appColors.getColors(p1, p2));
        composer.endReplaceGroup();
        return colorScheme;
    }

    /**
     * Starts from the empty Modifier.Companion, whereas roundedBackgroundModifier appends to an
     * existing chain.
     */
    public static Modifier roundedBackground(float cornerRadiusDp, Modifier.Companion companion, long backgroundColor) {
        return ComposeValueBridgeKt.backgroundColorBits(companion, backgroundColor, ComposeValueBridgeKt.roundedCornerShapeDp(DpKt.getDp(cornerRadiusDp)));
    }

    /**
     * The first argument, width, is the corner radius in dp; borderWidth is the stroke width.
     */
    public static Modifier roundedBorder(float width, Modifier modifier, float borderWidth, long borderColor) {
        return ComposeValueBridgeKt.borderColorBits(modifier, borderWidth, borderColor, ComposeValueBridgeKt.roundedCornerShapeDp(DpKt.getDp(width)));
    }

    public static Modifier roundedBackgroundModifier(float cornerRadiusDp, Modifier modifier, long backgroundColor) {
        return ComposeValueBridgeKt.backgroundColorBits(modifier, backgroundColor, ComposeValueBridgeKt.roundedCornerShapeDp(DpKt.getDp(cornerRadiusDp)));
    }

    public static Modifier clipRounded(Modifier modifier, float cornerRadiusDp) {
        return ClipKt.clip(modifier, ComposeValueBridgeKt.roundedCornerShapeDp(DpKt.getDp(cornerRadiusDp)));
    }

    public static PathBuilder newHorizontalStartPath(float x1, float y1, float x2, float y2, float dx) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(x1, y1);
        pathBuilder.lineTo(x2, y2);
        pathBuilder.horizontalLineToRelative(dx);
        return pathBuilder;
    }

    /**
     * getClass() throws NullPointerException for a null object; otherwise a new ClassCastException
     * with no message is returned, not thrown, for the caller to throw.
     */
    public static ClassCastException newClassCastException(Object object) {
        object.getClass();
        return new ClassCastException();
    }

    /**
     * Returns the builder's whole content, not just the slice; builder "ab", source "hello", 1 and
     * 3 give "abel". Indices outside 0..length, or a start after the end, throw
     * StringIndexOutOfBoundsException.
     */
    public static String appendSubstring(int startIndex, int endIndex, String source, StringBuilder builder) {
        builder.append(source.substring(startIndex, endIndex));
        return builder.toString();
    }

    public static String stringResourceAt(Composer composer, int changed, int resId, Composer p1, int p2) {
        composer.startReplaceGroup(changed);
        String str = StringResources_androidKt.stringResource(resId, p1, p2);
        composer.endReplaceGroup();
        return str;
    }

    /**
     * The returned list holds every command recorded in the builder so far, not only the ones
     * appended here.
     */
    public static List closedPathNodes(PathBuilder builder, float x, float dy, float dx, float y) {
        builder.horizontalLineTo(x);
        builder.verticalLineToRelative(dy);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineTo(y);
        builder.close();
        return builder.getNodes();
    }

    /**
     * Only closes a replace group, so the caller must already have opened one with
     * startReplaceGroup.
     */
    public static void spacerAndEndGroup(float value, Modifier.Companion modifier, Composer composer, int changed) {
        SpacerKt.Spacer(ComposeValueBridgeKt.heightDp(modifier, DpKt.getDp(value)), composer, changed);
        composer.endReplaceGroup();
    }

    public static void appendVerticalRelativePath(PathBuilder pb, float dy, float x1, float y2) {
        pb.verticalLineToRelative(dy);
        pb.horizontalLineTo(x1);
        pb.verticalLineTo(y2);
    }

    public static void appendZigzagPath(PathBuilder pb, float x1, float dy, float x2, float dy2) {
        pb.horizontalLineTo(x1);
        pb.verticalLineToRelative(dy);
        pb.horizontalLineTo(x2);
        pb.verticalLineToRelative(dy2);
    }

    /**
     * Writing the size into the state makes composables that read it recompose.
     */
    public static void storeIntSize(IntSize size, MutableState state) {
        state.setValue(size);
    }

    /**
     * Reports whether Compose tracing is active once the Spacer has been emitted.
     */
    public static boolean spacerTraceActive(float value, Modifier.Companion modifier, Composer composer, int changed) {
        SpacerKt.Spacer(ComposeValueBridgeKt.heightDp(modifier, DpKt.getDp(value)), composer, changed);
        return ComposerKt.isTraceInProgress();
    }

    public static long getSecondaryColor(Composer composer, int changed, AppTheme appColors, Composer p1, int p2) {
        composer.startReplaceGroup(changed);
        long colorScheme = ComposeValueBridgeKt.secondaryColorBits(appColors.getColors(p1, p2));
        composer.endReplaceGroup();
        return colorScheme;
    }

    public static PathBuilder newRelativeStartPath(float x1, float y1, float dx, float dy, float x2) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(x1, y1);
        pathBuilder.lineToRelative(dx, dy);
        pathBuilder.horizontalLineTo(x2);
        return pathBuilder;
    }

    public static void appendVerticalMixPath(PathBuilder pb, float dy, float x1, float dy2) {
        pb.verticalLineToRelative(dy);
        pb.horizontalLineTo(x1);
        pb.verticalLineToRelative(dy2);
    }

    public static void appendHorizontalMixPath(PathBuilder pb, float dx, float y1, float x2, float dy) {
        pb.horizontalLineToRelative(dx);
        pb.verticalLineTo(y1);
        pb.horizontalLineTo(x2);
        pb.verticalLineToRelative(dy);
    }

    public static long getTertiaryColor(Composer composer, int changed, AppTheme appColors, Composer p1, int p2) {
        composer.startReplaceGroup(changed);
        long colorScheme = ComposeValueBridgeKt.tertiaryColorBits(appColors.getColors(p1, p2));
        composer.endReplaceGroup();
        return colorScheme;
    }

    /**
     * moveTo takes y1 as the x coordinate and x1 as y; dy is an absolute y target and dx a
     * relative vertical offset.
     */
    public static PathBuilder newVerticalStartPath(float y1, float x1, float dy, float x2, float dx) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(y1, x1);
        pathBuilder.verticalLineTo(dy);
        pathBuilder.horizontalLineTo(x2);
        pathBuilder.verticalLineToRelative(dx);
        return pathBuilder;
    }

    public static void appendHorizontalRelativeMix(PathBuilder pb, float dx, float y1, float dx2, float dy2) {
        pb.horizontalLineToRelative(dx);
        pb.verticalLineTo(y1);
        pb.horizontalLineToRelative(dx2);
        pb.verticalLineToRelative(dy2);
    }

    /**
     * dx is used as an absolute y, x2 as a relative horizontal step and dy as an absolute y.
     */
    public static PathBuilder newHorizontalRelativePath(float x1, float y1, float dx, float x2, float dy) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(x1, y1);
        pathBuilder.verticalLineTo(dx);
        pathBuilder.horizontalLineToRelative(x2);
        pathBuilder.verticalLineTo(dy);
        return pathBuilder;
    }
}
