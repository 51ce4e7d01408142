/*
 * Emits short, fixed runs of Compose PathBuilder commands for icon outlines, so one call replaces
 * a sequence of moves, straight edges and closes. The methods come in three shapes. Those
 * returning a PathBuilder create a new one and open it with moveTo. The void ones append to a
 * builder the caller passes in. Those returning a List of PathNode append final commands and hand
 * back that builder's nodes. A path can therefore be begun by a factory, passed through appending
 * helpers and finished by a node-returning one; the builder argument is the only state involved,
 * since the class holds no fields.
 */
package app.icon.paths;

import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.vector.PathNode;

import java.util.List;

/**
 * Static helpers that chain frequently used {@link PathBuilder} commands.
 */
public abstract class PathShapesOne {
    /**
     * Absolute and relative steps mix here: horizontalLineTo keeps the current y, and the vertical
     * step is measured from there, so (2, 3, 10, 5) traces (2,3) to (10,3) to (10,8); moveTo on an
     * existing builder adds a subpath rather than discarding earlier commands.
     */
    public static void pathMoveHLineVLineRel(PathBuilder pathBuilder, float startX, float startY, float x, float dy) {
        pathBuilder.moveTo(startX, startY);
        pathBuilder.horizontalLineTo(x);
        pathBuilder.verticalLineToRelative(dy);
    }

    /**
     * Finishes the current subpath with a vertical edge and a close back to its start before
     * opening the next one; swapping close and moveTo would leave the old subpath open and close
     * the new, empty one instead.
     */
    public static void pathVLineCloseMoveHLine(PathBuilder pathBuilder, float y, float startX, float startY, float x) {
        pathBuilder.verticalLineTo(y);
        pathBuilder.close();
        pathBuilder.moveTo(startX, startY);
        pathBuilder.horizontalLineTo(x);
    }

    public static void pathMoveHLineRelVLineRel(PathBuilder pathBuilder, float startX, float startY, float dx, float dy) {
        pathBuilder.moveTo(startX, startY);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineToRelative(dy);
    }

    public static void pathVLineCloseMoveHLineRel(PathBuilder pathBuilder, float y, float startX, float startY, float dx) {
        pathBuilder.verticalLineTo(y);
        pathBuilder.close();
        pathBuilder.moveTo(startX, startY);
        pathBuilder.horizontalLineToRelative(dx);
    }

    /**
     * Each factory builds a new PathBuilder per call, so the caller owns it, and opening with
     * moveTo gives every later relative command a defined origin.
     */
    public static PathBuilder pathMoveVLineRel(float startX, float startY, float dy) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(startX, startY);
        pathBuilder.verticalLineToRelative(dy);
        return pathBuilder;
    }

    public static PathBuilder pathMoveLine(float startX, float startY, float x, float y) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(startX, startY);
        pathBuilder.lineTo(x, y);
        return pathBuilder;
    }

    /**
     * With (1, 1, 5, 9, -4) the points are (1,1), (5,1), (5,9) and (1,9); only the last step is
     * relative, and the path stays open on its left side.
     */
    public static PathBuilder pathMoveHLineVLineHLineRel(float startX, float startY, float x, float y, float dx) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(startX, startY);
        pathBuilder.horizontalLineTo(x);
        pathBuilder.verticalLineTo(y);
        pathBuilder.horizontalLineToRelative(dx);
        return pathBuilder;
    }

    /**
     * Returns the builder's node list rather than the builder, so no further command can be
     * chained from the result; a caller wanting to continue must keep its own reference to
     * pathBuilder.
     */
    public static List<PathNode> pathHLineRelClose(PathBuilder pathBuilder, float dx) {
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static List<PathNode> pathHLineRelVLineClose(PathBuilder pathBuilder, float dx, float y) {
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineTo(y);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * close joins back to the start of the current subpath, so after a fresh moveTo(0,0) the
     * arguments (4, 0, 2, 3) give the triangle (0,0), (4,0), (2,3).
     */
    public static List<PathNode> pathLineLineClose(PathBuilder pathBuilder, float x1, float y1, float x2, float y2) {
        pathBuilder.lineTo(x1, y1);
        pathBuilder.lineTo(x2, y2);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static void pathHLineVLineRelHLineRel(PathBuilder pathBuilder, float x, float dy, float dx) {
        pathBuilder.horizontalLineTo(x);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineToRelative(dx);
    }

    public static void pathLineVLineRelHLineRel(PathBuilder pathBuilder, float x, float y, float dy, float dx) {
        pathBuilder.lineTo(x, y);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineToRelative(dx);
    }

    public static PathBuilder pathMoveHLine(float startX, float startY, float x) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(startX, startY);
        pathBuilder.horizontalLineTo(x);
        return pathBuilder;
    }

    public static PathBuilder pathMoveLineRel(float startX, float startY, float dx, float dy) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(startX, startY);
        pathBuilder.lineToRelative(dx, dy);
        return pathBuilder;
    }

    /**
     * Draws three sides of a box and leaves it open: (0, 0, 4, 2, -4) yields (0,0), (4,0), (4,2),
     * (0,2).
     */
    public static PathBuilder pathMoveHLineRelVLineRelHLineRel(float startX, float startY, float dx1, float dy, float dx2) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(startX, startY);
        pathBuilder.horizontalLineToRelative(dx1);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineToRelative(dx2);
        return pathBuilder;
    }

    public static List<PathNode> pathHLineClose(PathBuilder pathBuilder, float x) {
        pathBuilder.horizontalLineTo(x);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static List<PathNode> pathHLineVLineClose(PathBuilder pathBuilder, float x, float y) {
        pathBuilder.horizontalLineTo(x);
        pathBuilder.verticalLineTo(y);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static List<PathNode> pathLineRelLineClose(PathBuilder pathBuilder, float dx, float dy, float x, float y) {
        pathBuilder.lineToRelative(dx, dy);
        pathBuilder.lineTo(x, y);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static void pathVLineRelHLineRelVLineClose(PathBuilder pathBuilder, float dy, float dx, float y) {
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineTo(y);
        pathBuilder.close();
    }

    /**
     * Four relative edges end where they began when dx2 = -dx1 and dy2 = -dy1; (5, 3, -5, -3)
     * outlines a 5-by-3 rectangle yet adds no close command.
     */
    public static void pathHLineRelVLineRelHLineRelVLineRel(PathBuilder pathBuilder, float dx1, float dy1, float dx2, float dy2) {
        pathBuilder.horizontalLineToRelative(dx1);
        pathBuilder.verticalLineToRelative(dy1);
        pathBuilder.horizontalLineToRelative(dx2);
        pathBuilder.verticalLineToRelative(dy2);
    }

    /**
     * close must precede moveTo to end the previous subpath, and the absolute moveTo then fixes
     * the new origin regardless of where close left the current point.
     */
    public static void pathCloseMoveLine(PathBuilder pathBuilder, float startX, float startY, float x, float y) {
        pathBuilder.close();
        pathBuilder.moveTo(startX, startY);
        pathBuilder.lineTo(x, y);
    }

    public static void pathLineHLineRelVLineRelClose(PathBuilder pathBuilder, float x, float y, float dx, float dy) {
        pathBuilder.lineTo(x, y);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.close();
    }

    /**
     * From (0, 0, 6, -2, 3) the path goes to (6,0) and then diagonally to (4,3).
     */
    public static PathBuilder pathMoveHLineLineRel(float startX, float startY, float x, float dx, float dy) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(startX, startY);
        pathBuilder.horizontalLineTo(x);
        pathBuilder.lineToRelative(dx, dy);
        return pathBuilder;
    }

    public static List<PathNode> pathHLineRelVLineRelClose(PathBuilder pathBuilder, float dx, float dy) {
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static void pathVLineHLineVLineClose(PathBuilder pathBuilder, float y1, float x, float y2) {
        pathBuilder.verticalLineTo(y1);
        pathBuilder.horizontalLineTo(x);
        pathBuilder.verticalLineTo(y2);
        pathBuilder.close();
    }

    public static void pathCloseMoveHLineRelVLine(PathBuilder pathBuilder, float startX, float startY, float dx, float y) {
        pathBuilder.close();
        pathBuilder.moveTo(startX, startY);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineTo(y);
    }

    public static void pathHLineCloseMove(PathBuilder pathBuilder, float x, float startX, float startY) {
        pathBuilder.horizontalLineTo(x);
        pathBuilder.close();
        pathBuilder.moveTo(startX, startY);
    }

    /**
     * Alternates relative verticals with absolute horizontals: from (0,0), the arguments (2, 5, 3,
     * 1) visit (0,2), (5,2), (5,5), (1,5).
     */
    public static void pathVLineRelHLineVLineRelHLine(PathBuilder pathBuilder, float dy1, float x1, float dy2, float x2) {
        pathBuilder.verticalLineToRelative(dy1);
        pathBuilder.horizontalLineTo(x1);
        pathBuilder.verticalLineToRelative(dy2);
        pathBuilder.horizontalLineTo(x2);
    }

    public static void pathVLineRelHLineRelVLineHLineRel(PathBuilder pathBuilder, float dy, float dx1, float y, float dx2) {
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineToRelative(dx1);
        pathBuilder.verticalLineTo(y);
        pathBuilder.horizontalLineToRelative(dx2);
    }

    /**
     * Same close-then-restart order as pathCloseMoveLine, but the first new edge is measured from
     * (startX, startY).
     */
    public static void pathCloseMoveLineRel(PathBuilder pathBuilder, float startX, float startY, float dx, float dy) {
        pathBuilder.close();
        pathBuilder.moveTo(startX, startY);
        pathBuilder.lineToRelative(dx, dy);
    }
}
