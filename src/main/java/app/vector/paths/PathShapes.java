/*
 * Static helpers that emit fixed sequences of Compose PathBuilder commands. new... methods create
 * a builder, moveTo a start point and return it open for more commands. add... methods append
 * commands to a caller's builder. buildClosed... methods finish with close and return the
 * builder's full node list. Each helper mixes absolute commands, which set a coordinate, with
 * Relative ones, which offset from the current point, in its own fixed order. Which argument is
 * absolute therefore depends on the method, not on its parameter name.
 */
package app.vector.paths;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;

public abstract class PathShapes {

    /**
     * All four are absolute: from (0,0) with 10,5,2,8 the pen visits (10,0), (10,5), (2,5), (2,8).
     */
    public static void addAbsoluteStepPath(PathBuilder builder, float x1, float x2, float y1, float x3) {
        builder.horizontalLineTo(x1);
        builder.verticalLineTo(x2);
        builder.horizontalLineTo(y1);
        builder.verticalLineTo(x3);
    }

    /**
     * Only the third is absolute: from (1,1) with 3,4,0,2 it visits (4,1), (4,5), (0,5), (0,7).
     */
    public static void addRelativeStepPath(PathBuilder builder, float x1, float x2, float x3, float x4) {
        builder.horizontalLineToRelative(x1);
        builder.verticalLineToRelative(x2);
        builder.horizontalLineTo(x3);
        builder.verticalLineToRelative(x4);
    }

    /**
     * Closing first makes the moveTo start a separate subpath at (moveX, moveY).
     */
    public static void addClosedMovePath(PathBuilder builder, float moveX, float moveY, float k, float m) {
        builder.close();
        builder.moveTo(moveX, moveY);
        builder.verticalLineToRelative(k);
        builder.horizontalLineTo(m);
    }

    public static void addRelativeVerticalStepPath(PathBuilder builder, float y1, float x1, float y2, float x2) {
        builder.verticalLineToRelative(y1);
        builder.horizontalLineTo(x1);
        builder.verticalLineToRelative(y2);
        builder.horizontalLineToRelative(x2);
    }

    /**
     * Opens and at once ends a replace group keyed by group, then returns the Color's packed long
     * value.
     */
    public static long unboxColorInGroup(Composer c, int group, Color color) {
        c.startReplaceGroup(group);
        c.endReplaceGroup();
        return color.unbox_impl();
    }

    /**
     * The builder is returned unclosed for further commands.
     */
    public static PathBuilder newHorizontalVerticalPath(float moveX, float moveY, float x, float y) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(moveX, moveY);
        builder.horizontalLineTo(x);
        builder.verticalLineTo(y);
        return builder;
    }

    public static PathBuilder newLinePath(float moveX, float moveY, float x, float toX, float toY) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(moveX, moveY);
        builder.horizontalLineTo(x);
        builder.lineTo(toX, toY);
        return builder;
    }

    /**
     * Appends the number then the string and returns the whole buffer, earlier contents included;
     * an empty builder with 1.5f and "dp" yields "1.5dp".
     */
    public static String appendFloatAndString(float number, String prefix, StringBuilder builder) {
        builder.append(number);
        builder.append(prefix);
        return builder.toString();
    }

    /**
     * From (0,0) with 4,3,1: (4,0), (4,3), (1,3), then close back to (0,0).
     */
    public static List buildClosedRelativePathNodes(float moveX, float moveY, float x, float y, float fill) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(moveX, moveY);
        builder.horizontalLineToRelative(x);
        builder.verticalLineToRelative(y);
        builder.horizontalLineTo(fill);
        builder.close();
        return builder.getNodes();
    }

    /**
     * The returned nodes include every command already in the builder, not just these.
     */
    public static List buildClosedPathNodesA(PathBuilder builder, float v, float h) {
        builder.verticalLineToRelative(v);
        builder.horizontalLineTo(h);
        builder.close();
        return builder.getNodes();
    }

    /**
     * The lineToRelative offsets are applied as x=dy, y=rx, in that order.
     */
    public static List buildClosedPathNodesB(PathBuilder builder, float dx, float dy, float rx) {
        builder.horizontalLineToRelative(dx);
        builder.lineToRelative(dy, rx);
        builder.close();
        return builder.getNodes();
    }

    /**
     * The last segment goes to the absolute point (dx, y) before closing.
     */
    public static List buildClosedPathNodesC(PathBuilder builder, float vy, float hdx, float dx, float y) {
        builder.verticalLineToRelative(vy);
        builder.horizontalLineToRelative(hdx);
        builder.lineTo(dx, y);
        builder.close();
        return builder.getNodes();
    }

    /**
     * Closes without returning nodes; the caller reads them from the builder later.
     */
    public static void addClosedLineStep(PathBuilder builder, float dx, float dy, float x) {
        builder.lineToRelative(dx, dy);
        builder.horizontalLineToRelative(x);
        builder.close();
    }

    /**
     * Leaves the subpath open.
     */
    public static void addVerticalLineStep(PathBuilder builder, float dx, float y, float dy2, float z) {
        builder.horizontalLineToRelative(dx);
        builder.verticalLineTo(y);
        builder.lineToRelative(dy2, z);
    }

    public static PathBuilder newHorizontalStepPath(float moveX, float moveY, float h, float v, float h2) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(moveX, moveY);
        builder.horizontalLineToRelative(h);
        builder.verticalLineTo(v);
        builder.horizontalLineTo(h2);
        return builder;
    }

    /**
     * With h2=-h and v2=-v the offsets return to the start, forming a rectangle: 5,3,-5,-3 from
     * (0,0) gives (5,0), (5,3), (0,3), (0,0).
     */
    public static List buildClosedRectPathNodes(PathBuilder builder, float h, float v, float h2, float v2) {
        builder.horizontalLineToRelative(h);
        builder.verticalLineToRelative(v);
        builder.horizontalLineToRelative(h2);
        builder.verticalLineToRelative(v2);
        builder.close();
        return builder.getNodes();
    }

    public static void addClosedVerticalLine(PathBuilder builder, float vy, float x, float y) {
        builder.verticalLineToRelative(vy);
        builder.lineTo(x, y);
        builder.close();
    }

    /**
     * Same commands as buildClosedRectPathNodes but returns nothing.
     */
    public static void addClosedRectPath(PathBuilder builder, float h, float v, float h2, float v2) {
        builder.horizontalLineToRelative(h);
        builder.verticalLineToRelative(v);
        builder.horizontalLineToRelative(h2);
        builder.verticalLineToRelative(v2);
        builder.close();
    }

    /**
     * Vertical-first counterpart of addClosedRectPath.
     */
    public static void addClosedZigzagPath(PathBuilder builder, float vy, float hx, float vy2, float hx2) {
        builder.verticalLineToRelative(vy);
        builder.horizontalLineToRelative(hx);
        builder.verticalLineToRelative(vy2);
        builder.horizontalLineToRelative(hx2);
        builder.close();
    }

    /**
     * Horizontals are relative, verticals absolute.
     */
    public static void addMixedStepPath(PathBuilder builder, float h, float v, float h2, float v2) {
        builder.horizontalLineToRelative(h);
        builder.verticalLineTo(v);
        builder.horizontalLineToRelative(h2);
        builder.verticalLineTo(v2);
    }

    public static PathBuilder newVerticalStepPath(float moveX, float moveY, float v1, float h, float v2) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(moveX, moveY);
        builder.verticalLineToRelative(v1);
        builder.horizontalLineToRelative(h);
        builder.verticalLineToRelative(v2);
        return builder;
    }

    public static void addClosedHorizontalStep(PathBuilder builder, float h, float v, float h2) {
        builder.horizontalLineToRelative(h);
        builder.verticalLineToRelative(v);
        builder.horizontalLineTo(h2);
        builder.close();
    }

    /**
     * First two absolute, last two relative.
     */
    public static void addMixedStepPathB(PathBuilder builder, float h, float v, float h2, float v2) {
        builder.horizontalLineTo(h);
        builder.verticalLineTo(v);
        builder.horizontalLineToRelative(h2);
        builder.verticalLineToRelative(v2);
    }

    public static PathBuilder newVerticalHorizontalPath(float moveX, float moveY, float v1, float h, float v2) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(moveX, moveY);
        builder.verticalLineTo(v1);
        builder.horizontalLineToRelative(h);
        builder.verticalLineToRelative(v2);
        return builder;
    }

    public static void addHorizontalVerticalStep(PathBuilder builder, float h, float v, float h2) {
        builder.horizontalLineToRelative(h);
        builder.verticalLineTo(v);
        builder.horizontalLineToRelative(h2);
    }

    /**
     * Absolute and relative alternate, starting absolute.
     */
    public static void addAlternatingStepPath(PathBuilder builder, float h, float v, float h2, float v2) {
        builder.horizontalLineTo(h);
        builder.verticalLineToRelative(v);
        builder.horizontalLineToRelative(h2);
        builder.verticalLineTo(v2);
    }

    /**
     * The vertical ends at absolute y=v, then a line runs to absolute (lx, ly).
     */
    public static PathBuilder newVerticalLinePath(float moveX, float moveY, float v, float lx, float ly) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(moveX, moveY);
        builder.verticalLineTo(v);
        builder.lineTo(lx, ly);
        return builder;
    }

    public static void addRelativeStepTriple(PathBuilder builder, float h, float v, float h2) {
        builder.horizontalLineToRelative(h);
        builder.verticalLineToRelative(v);
        builder.horizontalLineTo(h2);
    }

    /**
     * Only the final vertical is absolute.
     */
    public static void addRelativeStepQuad(PathBuilder builder, float h, float v, float h2, float v2) {
        builder.horizontalLineToRelative(h);
        builder.verticalLineToRelative(v);
        builder.horizontalLineToRelative(h2);
        builder.verticalLineTo(v2);
    }

    /**
     * The horizontal ends at absolute x=h, closes that subpath, then a new subpath runs from
     * (moveX, moveY) to absolute y=v.
     */
    public static void addClosedStepMove(PathBuilder builder, float h, float moveX, float moveY, float v) {
        builder.horizontalLineTo(h);
        builder.close();
        builder.moveTo(moveX, moveY);
        builder.verticalLineTo(v);
    }
}
