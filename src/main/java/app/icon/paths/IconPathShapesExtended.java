/*
 * Adds more straight-line helpers and one curve helper for a Compose PathBuilder, in the same
 * pattern as IconPathShapes. The new... methods create a builder and move to a start point, the
 * add... methods append segments and return nothing, and the build... methods finish with close()
 * and return the builder's node list. Several add... methods also close and then call moveTo, so
 * one call can end a subpath and begin the next, and the caller continues from that new start.
 * Many parameters named ...End go to relative commands and act as offsets, so each call's effect
 * depends on where the previous call left the pen.
 */
package app.icon.paths;

import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.vector.PathNode;

import java.util.List;

public abstract class IconPathShapesExtended {
    /**
     * Returns a builder that already holds a vertical leg to the absolute y = verticalEnd. An
     * add... or build... call can then continue from (moveX, verticalEnd).
     */
    public static PathBuilder newVerticalStartPath(float moveX, float moveY, float verticalEnd) {
        PathBuilder path = new PathBuilder();
        path.moveTo(moveX, moveY);
        path.verticalLineTo(verticalEnd);
        return path;
    }

    /**
     * horizontalRel offsets moveX, while verticalEnd is absolute. Arguments (2, 2, 5, 9) reach
     * (7,2), then (7,9).
     */
    public static PathBuilder newHorizontalVerticalPath(float moveX, float moveY, float horizontalRel, float verticalEnd) {
        PathBuilder path = new PathBuilder();
        path.moveTo(moveX, moveY);
        path.horizontalLineToRelative(horizontalRel);
        path.verticalLineTo(verticalEnd);
        return path;
    }

    public static PathBuilder newDiagonalHorizontalPath(float moveX, float moveY, float lineRelX, float lineRelY, float horizontalRel) {
        PathBuilder path = new PathBuilder();
        path.moveTo(moveX, moveY);
        path.lineToRelative(lineRelX, lineRelY);
        path.horizontalLineToRelative(horizontalRel);
        return path;
    }

    /**
     * Draws the same legs as IconPathShapes.addVerticalHorizontalClosed but returns the builder's
     * node list.
     */
    public static List<PathNode> buildVerticalHorizontalClosed(PathBuilder path, float verticalRel, float horizontalEnd, float verticalEnd) {
        path.verticalLineToRelative(verticalRel);
        path.horizontalLineTo(horizontalEnd);
        path.verticalLineTo(verticalEnd);
        path.close();
        return path.getNodes();
    }

    /**
     * Unlike IconPathShapes.buildLineVerticalClosed, verticalEnd here is absolute. With lineY 5
     * and verticalEnd 3, the pen ends at y = 3.
     */
    public static List<PathNode> buildLineVerticalClosed(PathBuilder path, float lineX, float lineY, float verticalEnd) {
        path.lineTo(lineX, lineY);
        path.verticalLineTo(verticalEnd);
        path.close();
        return path.getNodes();
    }

    /**
     * Uses only offsets and does not close, so it extends whatever subpath the builder has open.
     */
    public static void addVerticalHorizontalSteps(PathBuilder path, float verticalRel, float horizontalRel, float finalVerticalRel) {
        path.verticalLineToRelative(verticalRel);
        path.horizontalLineToRelative(horizontalRel);
        path.verticalLineToRelative(finalVerticalRel);
    }

    public static void addHorizontalDiagonalVertical(PathBuilder path, float horizontalRel, float lineRelX, float lineRelY, float verticalEnd) {
        path.horizontalLineToRelative(horizontalRel);
        path.lineToRelative(lineRelX, lineRelY);
        path.verticalLineTo(verticalEnd);
    }

    /**
     * Draws three relative legs. The final point is the starting pen plus (horizontalRel +
     * lineRelX + finalHorizontalRel, lineRelY).
     */
    public static void addHorizontalDiagonalStep(PathBuilder path, float horizontalRel, float lineRelX, float lineRelY, float finalHorizontalRel) {
        path.horizontalLineToRelative(horizontalRel);
        path.lineToRelative(lineRelX, lineRelY);
        path.horizontalLineToRelative(finalHorizontalRel);
    }

    /**
     * Builds, closes and returns the nodes in one call. The builder is never handed back, so no
     * further commands can be added to it.
     */
    public static List<PathNode> buildHorizontalStepsClosed(
            float moveX,
            float moveY,
            float firstHorizontalRel,
            float verticalRel,
            float finalHorizontalRel) {
        PathBuilder path = new PathBuilder();
        path.moveTo(moveX, moveY);
        path.horizontalLineToRelative(firstHorizontalRel);
        path.verticalLineToRelative(verticalRel);
        path.horizontalLineToRelative(finalHorizontalRel);
        path.close();
        return path.getNodes();
    }

    public static List<PathNode> buildHorizontalStairsClosed(PathBuilder path, float firstHorizontalRel, float verticalRel, float finalHorizontalRel) {
        path.horizontalLineToRelative(firstHorizontalRel);
        path.verticalLineToRelative(verticalRel);
        path.horizontalLineToRelative(finalHorizontalRel);
        path.close();
        return path.getNodes();
    }

    /**
     * reflectiveCurveTo adds an absolute smooth cubic curve: arcDx and arcDy serve as the second
     * control point, and endX and endY as the end point. The first control point is the reflection
     * of the previous curve's second control point, or the current pen when the previous command
     * was not a curve.
     */
    public static List<PathNode> buildReflectiveCurveClosed(PathBuilder path, float arcDx, float arcDy, float endX, float endY) {
        path.reflectiveCurveTo(arcDx, arcDy, endX, endY);
        path.close();
        return path.getNodes();
    }

    /**
     * horizontalEnd and verticalEnd are offsets; only (lineX, lineY) is absolute before the close.
     */
    public static List<PathNode> buildHorizontalVerticalLineClosed(
            PathBuilder path,
            float horizontalEnd,
            float verticalEnd,
            float lineX,
            float lineY) {
        path.horizontalLineToRelative(horizontalEnd);
        path.verticalLineToRelative(verticalEnd);
        path.lineTo(lineX, lineY);
        path.close();
        return path.getNodes();
    }

    public static void addHorizontalVerticalSteps(PathBuilder path, float horizontalEnd, float verticalEnd, float nextHorizontalEnd) {
        path.horizontalLineToRelative(horizontalEnd);
        path.verticalLineToRelative(verticalEnd);
        path.horizontalLineToRelative(nextHorizontalEnd);
    }

    /**
     * lineX and lineY go to lineToRelative, so they are offsets from the end of the first vertical
     * leg.
     */
    public static void addVerticalDiagonalSteps(PathBuilder path, float verticalEnd, float lineX, float lineY, float nextVerticalEnd) {
        path.verticalLineToRelative(verticalEnd);
        path.lineToRelative(lineX, lineY);
        path.verticalLineToRelative(nextVerticalEnd);
    }

    /**
     * All three legs are absolute, so the result does not depend on the starting pen beyond its
     * first x and y.
     */
    public static void addHorizontalVerticalClosed(PathBuilder path, float horizontalEnd, float verticalEnd, float nextHorizontalEnd) {
        path.horizontalLineTo(horizontalEnd);
        path.verticalLineTo(verticalEnd);
        path.horizontalLineTo(nextHorizontalEnd);
        path.close();
    }

    /**
     * Starts a new subpath on an existing builder without closing the previous one. The horizontal
     * leg is measured from moveX.
     */
    public static void addMoveHorizontalVertical(PathBuilder path, float moveX, float moveY, float horizontalEnd, float verticalEnd) {
        path.moveTo(moveX, moveY);
        path.horizontalLineToRelative(horizontalEnd);
        path.verticalLineTo(verticalEnd);
    }

    public static PathBuilder newMoveHorizontalLinePath(float moveX, float moveY, float horizontalEnd, float lineX, float lineY) {
        PathBuilder path = new PathBuilder();
        path.moveTo(moveX, moveY);
        path.horizontalLineToRelative(horizontalEnd);
        path.lineTo(lineX, lineY);
        return path;
    }

    /**
     * verticalEnd is an offset from lineY, while horizontalEnd is an absolute x.
     */
    public static void addLineVerticalHorizontal(PathBuilder path, float lineX, float lineY, float verticalEnd, float horizontalEnd) {
        path.lineTo(lineX, lineY);
        path.verticalLineToRelative(verticalEnd);
        path.horizontalLineTo(horizontalEnd);
    }

    /**
     * horizontalEnd is an offset from lineX, while verticalEnd is an absolute y.
     */
    public static void addLineHorizontalVertical(PathBuilder path, float lineX, float lineY, float horizontalEnd, float verticalEnd) {
        path.lineTo(lineX, lineY);
        path.horizontalLineToRelative(horizontalEnd);
        path.verticalLineTo(verticalEnd);
    }

    public static void addMoveVerticalHorizontal(PathBuilder path, float moveX, float moveY, float verticalEnd, float horizontalEnd) {
        path.moveTo(moveX, moveY);
        path.verticalLineTo(verticalEnd);
        path.horizontalLineToRelative(horizontalEnd);
    }

    public static void addLineVerticalHorizontalClosed(PathBuilder path, float lineX, float lineY, float verticalEnd, float horizontalEnd) {
        path.lineTo(lineX, lineY);
        path.verticalLineToRelative(verticalEnd);
        path.horizontalLineToRelative(horizontalEnd);
        path.close();
    }

    /**
     * Closes the subpath and then moves, so the pen ends at (moveX, moveY) with no segment drawn
     * from it yet. The next call continues from that point.
     */
    public static void addVerticalClosedMove(PathBuilder path, float verticalEnd, float horizontalEnd, float moveX, float moveY) {
        path.verticalLineToRelative(verticalEnd);
        path.horizontalLineToRelative(horizontalEnd);
        path.close();
        path.moveTo(moveX, moveY);
    }

    public static void addVerticalClosedMoveHorizontal(PathBuilder path, float verticalRel, float horizontalEnd, float moveX, float moveY) {
        path.verticalLineToRelative(verticalRel);
        path.horizontalLineTo(horizontalEnd);
        path.close();
        path.moveTo(moveX, moveY);
    }

    /**
     * After closing the previous subpath, leaves an open vertical leg of length nextVerticalEnd
     * starting at (moveX, moveY).
     */
    public static void addVerticalClosedMoveVertical(PathBuilder path, float verticalEnd, float moveX, float moveY, float nextVerticalEnd) {
        path.verticalLineToRelative(verticalEnd);
        path.close();
        path.moveTo(moveX, moveY);
        path.verticalLineToRelative(nextVerticalEnd);
    }

    public static void addHorizontalClosedMoveHorizontal(PathBuilder path, float horizontalEnd, float moveX, float moveY, float nextHorizontalEnd) {
        path.horizontalLineToRelative(horizontalEnd);
        path.close();
        path.moveTo(moveX, moveY);
        path.horizontalLineToRelative(nextHorizontalEnd);
    }

    /**
     * From (1,1) with arguments (4, 6, 0), the pen goes down to (1,5), across to (6,5), then to
     * (6,0).
     */
    public static PathBuilder newVerticalHorizontalPath(float moveX, float moveY, float verticalEnd, float horizontalEnd, float nextVerticalEnd) {
        PathBuilder path = new PathBuilder();
        path.moveTo(moveX, moveY);
        path.verticalLineToRelative(verticalEnd);
        path.horizontalLineTo(horizontalEnd);
        path.verticalLineTo(nextVerticalEnd);
        return path;
    }

    public static PathBuilder newDiagonalVerticalPath(float moveX, float moveY, float lineX, float lineY, float verticalEnd) {
        PathBuilder path = new PathBuilder();
        path.moveTo(moveX, moveY);
        path.lineToRelative(lineX, lineY);
        path.verticalLineToRelative(verticalEnd);
        return path;
    }

    /**
     * The first vertical leg and the last horizontal leg are absolute; the middle two legs are
     * offsets.
     */
    public static void addVerticalHorizontalStairs(PathBuilder path, float verticalEnd, float horizontalEnd, float nextVerticalEnd, float finalHorizontalEnd) {
        path.verticalLineTo(verticalEnd);
        path.horizontalLineToRelative(horizontalEnd);
        path.verticalLineToRelative(nextVerticalEnd);
        path.horizontalLineTo(finalHorizontalEnd);
    }

    /**
     * Uses the opposite mix to addVerticalHorizontalStairs: the first and last legs are offsets,
     * and the middle two are absolute.
     */
    public static void addVerticalHorizontalStepsEnd(PathBuilder path, float verticalEnd, float horizontalEnd, float nextVerticalEnd, float finalHorizontalEnd) {
        path.verticalLineToRelative(verticalEnd);
        path.horizontalLineTo(horizontalEnd);
        path.verticalLineTo(nextVerticalEnd);
        path.horizontalLineToRelative(finalHorizontalEnd);
    }

    /**
     * Begins a new subpath with two absolute legs, ending at (horizontalEnd, verticalEnd).
     */
    public static void addMoveVerticalHorizontalEnd(PathBuilder path, float moveX, float moveY, float verticalEnd, float horizontalEnd) {
        path.moveTo(moveX, moveY);
        path.verticalLineTo(verticalEnd);
        path.horizontalLineTo(horizontalEnd);
    }
}
