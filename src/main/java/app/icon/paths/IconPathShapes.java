/*
 * Builds Compose vector path data out of straight-line segments. The new... methods create a
 * PathBuilder, move the pen to a start point and draw one to three segments, then return the
 * builder still open. The other methods append segments to a builder they are given. Absolute
 * calls (lineTo, horizontalLineTo, verticalLineTo) set coordinates, while each ...Relative call
 * offsets from wherever the previous call left the pen, so the order in which callers chain these
 * helpers decides the shape. Methods ending in close() draw back to the subpath start; those
 * returning List<PathNode> hand back the builder's accumulated nodes, and the rest return nothing
 * so more segments or subpaths can follow.
 */
package app.icon.paths;

import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.vector.PathNode;

import java.util.List;

/**
 * Static helpers for Compose ImageVector icon paths.
 */
public abstract class IconPathShapes {
    /**
     * Starts a path at (moveX, moveY), then draws vertically to the absolute y = verticalEnd at
     * the same x, then offsets by (lineDx, lineDy) from there. For example, arguments (2, 3, 10,
     * 4, -1) visit (2,3), then (2,10), then (6,9).
     */
    public static PathBuilder newVerticalStartPath(
            float moveX,
            float moveY,
            float verticalEnd,
            float lineDx,
            float lineDy) {
        PathBuilder path = new PathBuilder();
        path.moveTo(moveX, moveY);
        path.verticalLineTo(verticalEnd);
        path.lineToRelative(lineDx, lineDy);
        return path;
    }

    /**
     * Moves to the start, draws to the absolute point (lineX, lineY), then runs horizontally to x
     * = horizontalEnd while keeping y = lineY. The returned builder has no close, so callers can
     * keep appending.
     */
    public static PathBuilder newLinePathEndingHorizontal(
            float moveX,
            float moveY,
            float lineX,
            float lineY,
            float horizontalEnd) {
        PathBuilder path = new PathBuilder();
        path.moveTo(moveX, moveY);
        path.lineTo(lineX, lineY);
        path.horizontalLineTo(horizontalEnd);
        return path;
    }

    /**
     * Draws two relative legs and then one absolute leg. From (1,1) with horizontalRel 4,
     * verticalRel 2 and horizontalEnd 0, the pen goes to (5,1), then (5,3), then (0,3).
     */
    public static PathBuilder newHorizontalStepsPath(
            float moveX,
            float moveY,
            float horizontalRel,
            float verticalRel,
            float horizontalEnd) {
        PathBuilder path = new PathBuilder();
        path.moveTo(moveX, moveY);
        path.horizontalLineToRelative(horizontalRel);
        path.verticalLineToRelative(verticalRel);
        path.horizontalLineTo(horizontalEnd);
        return path;
    }

    /**
     * verticalRel is added to moveY, so the second point is (moveX, moveY + verticalRel) before
     * the absolute line to (lineX, lineY).
     */
    public static PathBuilder newVerticalLinePath(
            float moveX,
            float moveY,
            float verticalRel,
            float lineX,
            float lineY) {
        PathBuilder path = new PathBuilder();
        path.moveTo(moveX, moveY);
        path.verticalLineToRelative(verticalRel);
        path.lineTo(lineX, lineY);
        return path;
    }

    /**
     * Appends to whatever pen position the builder already holds. close() then draws back to the
     * start of the current subpath, and the returned list holds every command added to the builder
     * so far, not only the ones added here.
     */
    public static List<PathNode> buildLineHorizontalClosed(
            PathBuilder path,
            float lineX,
            float lineY,
            float horizontalEnd) {
        path.lineTo(lineX, lineY);
        path.horizontalLineTo(horizontalEnd);
        path.close();
        return path.getNodes();
    }

    /**
     * verticalEnd is applied with verticalLineToRelative, so it is an offset from lineY. With
     * lineY 5 and verticalEnd 3, the pen ends at y = 8.
     */
    public static List<PathNode> buildLineVerticalClosed(
            PathBuilder path,
            float lineX,
            float lineY,
            float verticalEnd) {
        path.lineTo(lineX, lineY);
        path.verticalLineToRelative(verticalEnd);
        path.close();
        return path.getNodes();
    }

    /**
     * Adds a single straight edge and then closes. With a subpath start of (0,0), a pen at (4,0)
     * and arguments (2,3), the result is a triangle.
     */
    public static List<PathNode> buildLineClosed(
            PathBuilder path,
            float lineX,
            float lineY) {
        path.lineTo(lineX, lineY);
        path.close();
        return path.getNodes();
    }

    /**
     * Both coordinates are absolute: the pen keeps its x while reaching verticalEnd, then keeps
     * that y while reaching horizontalEnd.
     */
    public static List<PathNode> buildVerticalHorizontalClosed(
            PathBuilder path,
            float verticalEnd,
            float horizontalEnd) {
        path.verticalLineTo(verticalEnd);
        path.horizontalLineTo(horizontalEnd);
        path.close();
        return path.getNodes();
    }

    /**
     * The first two legs are offsets from the current pen; the last leg goes to the absolute y =
     * verticalEnd at the shifted x.
     */
    public static List<PathNode> buildVerticalStepsClosed(
            PathBuilder path,
            float verticalRel,
            float horizontalRel,
            float verticalEnd) {
        path.verticalLineToRelative(verticalRel);
        path.horizontalLineToRelative(horizontalRel);
        path.verticalLineTo(verticalEnd);
        path.close();
        return path.getNodes();
    }

    /**
     * Draws the same legs as the returning build methods but returns nothing. The closed subpath
     * stays in the builder for the caller to extend, for example with a fresh moveTo.
     */
    public static void addHorizontalStairsClosed(
            PathBuilder path,
            float horizontalRel,
            float verticalRel,
            float finalHorizontalRel) {
        path.horizontalLineToRelative(horizontalRel);
        path.verticalLineToRelative(verticalRel);
        path.horizontalLineToRelative(finalHorizontalRel);
        path.close();
    }

    /**
     * All three legs are relative, so the shape keeps its size and form wherever the pen starts.
     */
    public static List<PathNode> buildRelVerticalStepsClosed(
            PathBuilder path,
            float firstVerticalRel,
            float horizontalRel,
            float secondVerticalRel) {
        path.verticalLineToRelative(firstVerticalRel);
        path.horizontalLineToRelative(horizontalRel);
        path.verticalLineToRelative(secondVerticalRel);
        path.close();
        return path.getNodes();
    }

    /**
     * verticalRel is passed to the absolute verticalLineTo, so it acts as a y coordinate, not an
     * offset; only horizontalRel is relative.
     */
    public static List<PathNode> buildVerticalHorizontalRelClosed(
            PathBuilder path,
            float verticalRel,
            float horizontalRel) {
        path.verticalLineTo(verticalRel);
        path.horizontalLineToRelative(horizontalRel);
        path.close();
        return path.getNodes();
    }

    public static void addHorizontalVerticalLineClosed(
            PathBuilder path,
            float horizontalRel,
            float verticalRel,
            float lineX,
            float lineY) {
        path.horizontalLineToRelative(horizontalRel);
        path.verticalLineToRelative(verticalRel);
        path.lineTo(lineX, lineY);
        path.close();
    }

    public static List<PathNode> buildRelVerticalLineClosed(
            PathBuilder path,
            float verticalRel,
            float lineX,
            float lineY) {
        path.verticalLineToRelative(verticalRel);
        path.lineTo(lineX, lineY);
        path.close();
        return path.getNodes();
    }

    /**
     * Mixes relative and absolute legs. With the pen at (1,1) and arguments (3, 2, 8, 0), the pen
     * goes to (4,1), (4,3), (8,3) and (8,0), then closes back to the subpath start.
     */
    public static List<PathNode> buildStaircaseClosed(
            PathBuilder path,
            float firstHorizontalRel,
            float verticalRel,
            float horizontalEnd,
            float verticalEnd) {
        path.horizontalLineToRelative(firstHorizontalRel);
        path.verticalLineToRelative(verticalRel);
        path.horizontalLineTo(horizontalEnd);
        path.verticalLineTo(verticalEnd);
        path.close();
        return path.getNodes();
    }

    /**
     * Differs from buildStaircaseClosed only in its third leg: finalHorizontalRel is an offset
     * added to the x reached after the first leg, not an absolute x.
     */
    public static List<PathNode> buildStairsClosed(
            PathBuilder path,
            float firstHorizontalRel,
            float verticalRel,
            float finalHorizontalRel,
            float verticalEnd) {
        path.horizontalLineToRelative(firstHorizontalRel);
        path.verticalLineToRelative(verticalRel);
        path.horizontalLineToRelative(finalHorizontalRel);
        path.verticalLineTo(verticalEnd);
        path.close();
        return path.getNodes();
    }

    public static List<PathNode> buildLineHorizontalVerticalClosed(
            PathBuilder path,
            float firstLineX,
            float firstLineY,
            float horizontalEnd,
            float verticalEnd) {
        path.lineTo(firstLineX, firstLineY);
        path.horizontalLineTo(horizontalEnd);
        path.verticalLineTo(verticalEnd);
        path.close();
        return path.getNodes();
    }

    /**
     * tipX and tipY are offsets from the current pen, while rightX and rightY are absolute, so
     * only the tip vertex moves when the pen moves.
     */
    public static void addTriangleClosed(PathBuilder path, float tipX, float tipY, float rightX, float rightY) {
        path.lineToRelative(tipX, tipY);
        path.lineTo(rightX, rightY);
        path.close();
    }

    /**
     * Works the other way round from addTriangleClosed: the first vertex is absolute and the
     * second is an offset from it. It returns nothing, so callers read nodes from the builder.
     */
    public static void buildDiagonalClosed(PathBuilder path, float targetX, float targetY, float relX, float relY) {
        path.lineTo(targetX, targetY);
        path.lineToRelative(relX, relY);
        path.close();
    }

    public static void addHorizontalLineClosed(PathBuilder path, float horizontalRel, float lineX, float lineY) {
        path.horizontalLineToRelative(horizontalRel);
        path.lineTo(lineX, lineY);
        path.close();
    }

    /**
     * Leaves the path open. verticalEnd is an offset from the y reached by the diagonal, not an
     * absolute y.
     */
    public static void addDiagonalHorizontalStep(
            PathBuilder path,
            float diagonalRelX,
            float diagonalRelY,
            float horizontalEnd,
            float verticalEnd) {
        path.lineToRelative(diagonalRelX, diagonalRelY);
        path.horizontalLineTo(horizontalEnd);
        path.verticalLineToRelative(verticalEnd);
    }

    public static void addDiagonalVerticalStep(
            PathBuilder path,
            float diagonalRelX,
            float diagonalRelY,
            float verticalEnd,
            float horizontalEnd) {
        path.lineToRelative(diagonalRelX, diagonalRelY);
        path.verticalLineToRelative(verticalEnd);
        path.horizontalLineTo(horizontalEnd);
    }

    /**
     * lineRelY is measured from lineY, so the final point is (lineX, lineY + lineRelY).
     */
    public static void addVerticalLinePair(
            PathBuilder path,
            float verticalEnd,
            float lineX,
            float lineY,
            float lineRelY) {
        path.verticalLineToRelative(verticalEnd);
        path.lineTo(lineX, lineY);
        path.verticalLineToRelative(lineRelY);
    }

    public static void addVerticalHorizontalClosed(
            PathBuilder path,
            float verticalRel,
            float horizontalEnd,
            float verticalEnd) {
        path.verticalLineToRelative(verticalRel);
        path.horizontalLineTo(horizontalEnd);
        path.verticalLineTo(verticalEnd);
        path.close();
    }

    /**
     * The order matters: close() ends the current subpath before moveTo starts the next one. The
     * new subpath's first leg then runs verticalRel from (moveX, moveY).
     */
    public static void closeAndMoveVertical(
            PathBuilder path,
            float moveX,
            float moveY,
            float verticalRel) {
        path.close();
        path.moveTo(moveX, moveY);
        path.verticalLineToRelative(verticalRel);
    }

    /**
     * Every leg is relative, so the same arguments draw the same step shape from any pen position.
     * Nothing is closed.
     */
    public static void addStepLine(
            PathBuilder path,
            float verticalRel,
            float horizontalRel,
            float lineRelX,
            float lineRelY) {
        path.verticalLineToRelative(verticalRel);
        path.horizontalLineToRelative(horizontalRel);
        path.lineToRelative(lineRelX, lineRelY);
    }

    /**
     * Draws the same segments as buildStaircaseClosed but returns nothing, so the caller fetches
     * the nodes after any further additions.
     */
    public static void addHorizontalVerticalStairsClosed(
            PathBuilder path,
            float firstHorizontalRel,
            float verticalRel,
            float secondHorizontalEnd,
            float verticalEnd) {
        path.horizontalLineToRelative(firstHorizontalRel);
        path.verticalLineToRelative(verticalRel);
        path.horizontalLineTo(secondHorizontalEnd);
        path.verticalLineTo(verticalEnd);
        path.close();
    }

    /**
     * firstVerticalEnd and secondVerticalEnd are absolute y values, while both horizontal legs are
     * offsets.
     */
    public static void addVerticalHorizontalStepsEnd(
            PathBuilder path,
            float firstVerticalEnd,
            float horizontalRel,
            float secondVerticalEnd,
            float finalHorizontalRel) {
        path.verticalLineTo(firstVerticalEnd);
        path.horizontalLineToRelative(horizontalRel);
        path.verticalLineTo(secondVerticalEnd);
        path.horizontalLineToRelative(finalHorizontalRel);
    }

    /**
     * Draws the same four legs as addHorizontalVerticalStairsClosed but without the close, so the
     * subpath stays open for more segments.
     */
    public static void addHorizontalVerticalSteps(
            PathBuilder path,
            float firstHorizontalRel,
            float verticalRel,
            float horizontalEnd,
            float verticalEnd) {
        path.horizontalLineToRelative(firstHorizontalRel);
        path.verticalLineToRelative(verticalRel);
        path.horizontalLineTo(horizontalEnd);
        path.verticalLineTo(verticalEnd);
    }

    /**
     * Starts with a relative vertical leg, then reaches the absolute firstHorizontalEnd,
     * verticalEnd and finalHorizontalEnd in turn. The path is left open.
     */
    public static void addStaircaseLeft(
            PathBuilder path,
            float verticalRel,
            float firstHorizontalEnd,
            float verticalEnd,
            float finalHorizontalEnd) {
        path.verticalLineToRelative(verticalRel);
        path.horizontalLineTo(firstHorizontalEnd);
        path.verticalLineTo(verticalEnd);
        path.horizontalLineTo(finalHorizontalEnd);
    }
}
