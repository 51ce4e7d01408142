/*
 * Appends further fixed sequences of Compose PathBuilder commands for icon outlines, including the
 * one smooth-curve helper among these sets. As elsewhere, methods returning a PathBuilder create
 * one and open it with moveTo, void methods append to a builder the caller supplies, and the
 * method returning a List of PathNode closes the subpath and hands back that builder's nodes.
 * Relative commands resolve against the point the previous call left behind, so the order in which
 * helpers run on one builder decides where each shape lands.
 */
package app.icon.paths;

import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.vector.PathNode;

import java.util.List;

/**
 * Static helpers that chain frequently used {@link PathBuilder} commands.
 */
public abstract class PathShapesThree {
    /**
     * Being void and taking a builder, this opens a further subpath inside an existing path
     * instead of starting a new one: (1, 1, 7, 4) adds (1,1), (7,1), (7,4).
     */
    public static void pathMoveHLineVLine(PathBuilder pathBuilder, float startX, float startY, float x, float y) {
        pathBuilder.moveTo(startX, startY);
        pathBuilder.horizontalLineTo(x);
        pathBuilder.verticalLineTo(y);
    }

    /**
     * close must come first so the previous subpath is finished before moveTo starts the next; the
     * new subpath then runs across to x and on by dy.
     */
    public static void pathCloseMoveHLineVLineRel(PathBuilder pathBuilder, float startX, float startY, float x, float dy) {
        pathBuilder.close();
        pathBuilder.moveTo(startX, startY);
        pathBuilder.horizontalLineTo(x);
        pathBuilder.verticalLineToRelative(dy);
    }

    public static void pathHLineRelVLineCloseMove(PathBuilder pathBuilder, float dx, float y, float startX, float startY) {
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineTo(y);
        pathBuilder.close();
        pathBuilder.moveTo(startX, startY);
    }

    /**
     * From a current point of (0,0), the arguments (6, 2, -6, 0) visit (6,0), (6,2), (0,2) and
     * (0,0), and close seals the rectangle.
     */
    public static void pathHLineVLineRelHLineRelVLineClose(PathBuilder pathBuilder, float x, float dy, float dx, float y) {
        pathBuilder.horizontalLineTo(x);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineTo(y);
        pathBuilder.close();
    }

    public static PathBuilder pathMove(float startX, float startY) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(startX, startY);
        return pathBuilder;
    }

    public static PathBuilder pathMoveHLineRelVLineRel(float startX, float startY, float dx, float dy) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(startX, startY);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineToRelative(dy);
        return pathBuilder;
    }

    /**
     * The only factory here that closes before returning, so the builder already holds a finished
     * subpath; commands appended later start from (startX, startY), where close leaves the current
     * point.
     */
    public static PathBuilder pathMoveHLineRelVLineRelHLineRelClose(float startX, float startY, float dx1, float dy, float dx2) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(startX, startY);
        pathBuilder.horizontalLineToRelative(dx1);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineToRelative(dx2);
        pathBuilder.close();
        return pathBuilder;
    }

    /**
     * reflectiveCurveToRelative adds a smooth cubic whose first control point mirrors the previous
     * cubic's second control point about the current point, or is the current point when the
     * previous command is not a cubic; dx1, dy1 is the second control point and dx2, dy2 the end
     * point, both relative to the current point.
     */
    public static List<PathNode> pathReflectiveCurveRelClose(PathBuilder pathBuilder, float dx1, float dy1, float dx2, float dy2) {
        pathBuilder.reflectiveCurveToRelative(dx1, dy1, dx2, dy2);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static void pathLineRelVLineClose(PathBuilder pathBuilder, float dx, float dy, float y) {
        pathBuilder.lineToRelative(dx, dy);
        pathBuilder.verticalLineTo(y);
        pathBuilder.close();
    }

    public static void pathHLineRelLineHLineRelClose(PathBuilder pathBuilder, float dx1, float x, float y, float dx2) {
        pathBuilder.horizontalLineToRelative(dx1);
        pathBuilder.lineTo(x, y);
        pathBuilder.horizontalLineToRelative(dx2);
        pathBuilder.close();
    }

    /**
     * From (0, 0, 3, 2, 4) the edges reach (3,0) and then (5,4); each offset is taken from the
     * previous end point.
     */
    public static PathBuilder pathMoveHLineRelLineRel(float startX, float startY, float dx1, float dx2, float dy) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(startX, startY);
        pathBuilder.horizontalLineToRelative(dx1);
        pathBuilder.lineToRelative(dx2, dy);
        return pathBuilder;
    }

    public static void pathVLineHLineRelVLine(PathBuilder pathBuilder, float y1, float dx, float y2) {
        pathBuilder.verticalLineTo(y1);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineTo(y2);
    }

    public static void pathMoveVLineRelHLine(PathBuilder pathBuilder, float startX, float startY, float dy, float x) {
        pathBuilder.moveTo(startX, startY);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineTo(x);
    }

    /**
     * Closes and then reopens at (startX, startY), leaving an open subpath with only a start point
     * for the next helper to draw from.
     */
    public static void pathHLineVLineCloseMove(PathBuilder pathBuilder, float x, float y, float startX, float startY) {
        pathBuilder.horizontalLineTo(x);
        pathBuilder.verticalLineTo(y);
        pathBuilder.close();
        pathBuilder.moveTo(startX, startY);
    }

    public static void pathMoveVLineRelHLineRel(PathBuilder pathBuilder, float startX, float startY, float dy, float dx) {
        pathBuilder.moveTo(startX, startY);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineToRelative(dx);
    }

    public static void pathVLineHLineCloseMove(PathBuilder pathBuilder, float y, float x, float startX, float startY) {
        pathBuilder.verticalLineTo(y);
        pathBuilder.horizontalLineTo(x);
        pathBuilder.close();
        pathBuilder.moveTo(startX, startY);
    }

    public static void pathVLineHLineVLineRelHLineRel(PathBuilder pathBuilder, float y, float x, float dy, float dx) {
        pathBuilder.verticalLineTo(y);
        pathBuilder.horizontalLineTo(x);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineToRelative(dx);
    }

    public static void pathVLineRelHLineRelVLineHLine(PathBuilder pathBuilder, float dy, float dx, float y, float x) {
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineTo(y);
        pathBuilder.horizontalLineTo(x);
    }

    public static void pathHLineRelVLineRelLine(PathBuilder pathBuilder, float dx, float dy, float x, float y) {
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.lineTo(x, y);
    }

    /**
     * The vertical step is relative but the move after close is absolute, so dy affects only the
     * closed subpath and not where the next one begins.
     */
    public static void pathVLineRelCloseMoveHLineRel(PathBuilder pathBuilder, float dy, float startX, float startY, float dx) {
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.close();
        pathBuilder.moveTo(startX, startY);
        pathBuilder.horizontalLineToRelative(dx);
    }

    /**
     * From (0,0), the arguments (3, 5, 5, -3) visit (0,3), (5,5) and (5,2), and close draws the
     * edge back to the subpath start.
     */
    public static void pathVLineRelLineVLineRelClose(PathBuilder pathBuilder, float dy1, float x, float y, float dy2) {
        pathBuilder.verticalLineToRelative(dy1);
        pathBuilder.lineTo(x, y);
        pathBuilder.verticalLineToRelative(dy2);
        pathBuilder.close();
    }

    public static PathBuilder pathMoveLineVLineRel(float startX, float startY, float x, float y, float dy) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(startX, startY);
        pathBuilder.lineTo(x, y);
        pathBuilder.verticalLineToRelative(dy);
        return pathBuilder;
    }

    /**
     * Both relative commands start from the latest end point: (2, 4, 1) from (0,0) reaches (0,2),
     * then (4,3).
     */
    public static void pathVLineRelLineRelClose(PathBuilder pathBuilder, float dy1, float dx, float dy2) {
        pathBuilder.verticalLineToRelative(dy1);
        pathBuilder.lineToRelative(dx, dy2);
        pathBuilder.close();
    }

    public static void pathVLineRelHLineRelLine(PathBuilder pathBuilder, float dy, float dx, float x, float y) {
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.lineTo(x, y);
    }

    public static void pathHLineRelLineRelClose(PathBuilder pathBuilder, float dx1, float dx2, float dy) {
        pathBuilder.horizontalLineToRelative(dx1);
        pathBuilder.lineToRelative(dx2, dy);
        pathBuilder.close();
    }

    public static void pathCloseMoveVLineRelHLineRel(PathBuilder pathBuilder, float startX, float startY, float dy, float dx) {
        pathBuilder.close();
        pathBuilder.moveTo(startX, startY);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineToRelative(dx);
    }

    /**
     * y1 belongs to the vertical edge and y2 to the diagonal, which ends at (x, y2), not at x on
     * the current y.
     */
    public static void pathVLineLineClose(PathBuilder pathBuilder, float y1, float x, float y2) {
        pathBuilder.verticalLineTo(y1);
        pathBuilder.lineTo(x, y2);
        pathBuilder.close();
    }

    public static void pathLineCloseMove(PathBuilder pathBuilder, float x, float y, float startX, float startY) {
        pathBuilder.lineTo(x, y);
        pathBuilder.close();
        pathBuilder.moveTo(startX, startY);
    }

    public static void pathLineVLineRelClose(PathBuilder pathBuilder, float x, float y, float dy) {
        pathBuilder.lineTo(x, y);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.close();
    }

    /**
     * Same commands as pathHLineRelLineHLineRelClose without the close, so the subpath stays open
     * for further edges.
     */
    public static void pathHLineRelLineHLineRel(PathBuilder pathBuilder, float dx1, float x, float y, float dx2) {
        pathBuilder.horizontalLineToRelative(dx1);
        pathBuilder.lineTo(x, y);
        pathBuilder.horizontalLineToRelative(dx2);
    }
}
