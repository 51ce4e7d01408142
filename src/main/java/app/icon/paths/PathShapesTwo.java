/*
 * Provides a third set of fixed Compose PathBuilder command runs for icon outlines. It keeps the
 * same split into factories that create a builder and open it with moveTo, void helpers that
 * append to a caller's builder, and helpers that append, close and return that builder's PathNode
 * list. Some pairs issue identical commands and differ only in the return, such as
 * pathLineRelPairClose and pathLineRelPairCloseNodes. The same shape can thus close a subpath
 * mid-path or end the path and yield its nodes. The only state touched is the builder passed in or
 * created.
 */
package app.icon.paths;

import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.vector.PathNode;

import java.util.List;

/**
 * Static helpers that chain frequently used {@link PathBuilder} commands.
 */
public abstract class PathShapesTwo {
    /**
     * From a subpath started at (0,0), the arguments (4, 3, 10, 10) add (4,0) and (4,3), close
     * back to (0,0), then begin again at (10,10).
     */
    public static void pathHLineRelVLineRelCloseMove(PathBuilder pathBuilder, float dx, float dy, float startX, float startY) {
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.close();
        pathBuilder.moveTo(startX, startY);
    }

    public static void pathLineRelCloseMove(PathBuilder pathBuilder, float dx, float dy, float startX, float startY) {
        pathBuilder.lineToRelative(dx, dy);
        pathBuilder.close();
        pathBuilder.moveTo(startX, startY);
    }

    /**
     * Two relative edges plus close make a triangle with the current point when it is the subpath
     * start: from (0,0), (4, 0, -2, 3) gives (4,0) and (2,3).
     */
    public static void pathLineRelPairClose(PathBuilder pathBuilder, float dx1, float dy1, float dx2, float dy2) {
        pathBuilder.lineToRelative(dx1, dy1);
        pathBuilder.lineToRelative(dx2, dy2);
        pathBuilder.close();
    }

    /**
     * verticalLineTo keeps the x reached by lineTo, so (5, 1, 6, -5) visits (5,1), (5,6) and (0,6)
     * wherever the path stood before.
     */
    public static void pathLineVLineHLineRel(PathBuilder pathBuilder, float x, float y1, float y2, float dx) {
        pathBuilder.lineTo(x, y1);
        pathBuilder.verticalLineTo(y2);
        pathBuilder.horizontalLineToRelative(dx);
    }

    public static PathBuilder pathMoveVLineRelHLineRel(float startX, float startY, float dy, float dx) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(startX, startY);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineToRelative(dx);
        return pathBuilder;
    }

    /**
     * Only the first edge is absolute: (0, 0, 8, 3, -8) gives (8,0), (8,3), (0,3), leaving the
     * left side open.
     */
    public static PathBuilder pathMoveHLineVLineRelHLineRel(float startX, float startY, float x, float dy, float dx) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(startX, startY);
        pathBuilder.horizontalLineTo(x);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineToRelative(dx);
        return pathBuilder;
    }

    /**
     * The returned list is not a builder, so nothing can be chained from it; further commands need
     * the caller's own pathBuilder reference.
     */
    public static List<PathNode> pathVLineRelClose(PathBuilder pathBuilder, float dy) {
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static List<PathNode> pathLineRelClose(PathBuilder pathBuilder, float dx, float dy) {
        pathBuilder.lineToRelative(dx, dy);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static List<PathNode> pathLineRelVLineClose(PathBuilder pathBuilder, float dx, float dy, float y) {
        pathBuilder.lineToRelative(dx, dy);
        pathBuilder.verticalLineTo(y);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * The diagonal lineTo sets y, horizontalLineTo keeps it, and dy is measured from there: (2, 1,
     * 6, 4) visits (2,1), (6,1), (6,5) before closing.
     */
    public static List<PathNode> pathLineHLineVLineRelClose(PathBuilder pathBuilder, float x1, float y, float x2, float dy) {
        pathBuilder.lineTo(x1, y);
        pathBuilder.horizontalLineTo(x2);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static void pathVLineRelCloseMove(PathBuilder pathBuilder, float dy, float startX, float startY) {
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.close();
        pathBuilder.moveTo(startX, startY);
    }

    public static void pathLineHLineVLineRel(PathBuilder pathBuilder, float x1, float y, float x2, float dy) {
        pathBuilder.lineTo(x1, y);
        pathBuilder.horizontalLineTo(x2);
        pathBuilder.verticalLineToRelative(dy);
    }

    public static List<PathNode> pathVLineClose(PathBuilder pathBuilder, float y) {
        pathBuilder.verticalLineTo(y);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * dy1 and dy2 both stack on the current y: from (0,0), the arguments (3, 2, 4) reach (3,2),
     * then (3,6).
     */
    public static List<PathNode> pathLineRelVLineRelClose(PathBuilder pathBuilder, float dx, float dy1, float dy2) {
        pathBuilder.lineToRelative(dx, dy1);
        pathBuilder.verticalLineToRelative(dy2);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static List<PathNode> pathLineRelPairCloseNodes(PathBuilder pathBuilder, float dx1, float dy1, float dx2, float dy2) {
        pathBuilder.lineToRelative(dx1, dy1);
        pathBuilder.lineToRelative(dx2, dy2);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * From (0,0), the arguments (3, 5, -3) visit (0,3), (5,3), (5,0) and close to the start; being
     * void, it returns no nodes.
     */
    public static void pathVLineRelHLineRelVLineRelClose(PathBuilder pathBuilder, float dy1, float dx, float dy2) {
        pathBuilder.verticalLineToRelative(dy1);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineToRelative(dy2);
        pathBuilder.close();
    }

    public static void pathLineRelVLineRelHLineRel(PathBuilder pathBuilder, float dx1, float dy1, float dy2, float dx2) {
        pathBuilder.lineToRelative(dx1, dy1);
        pathBuilder.verticalLineToRelative(dy2);
        pathBuilder.horizontalLineToRelative(dx2);
    }

    public static void pathLineRelVLineHLineRel(PathBuilder pathBuilder, float dx1, float dy, float y, float dx2) {
        pathBuilder.lineToRelative(dx1, dy);
        pathBuilder.verticalLineTo(y);
        pathBuilder.horizontalLineToRelative(dx2);
    }

    public static void pathLineHLineVLine(PathBuilder pathBuilder, float x1, float y1, float x2, float y2) {
        pathBuilder.lineTo(x1, y1);
        pathBuilder.horizontalLineTo(x2);
        pathBuilder.verticalLineTo(y2);
    }

    public static void pathHLineVLineRelHLineRelVLineRel(PathBuilder pathBuilder, float x, float dy1, float dx, float dy2) {
        pathBuilder.horizontalLineTo(x);
        pathBuilder.verticalLineToRelative(dy1);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineToRelative(dy2);
    }

    public static void pathVLineHLineRelVLineRelHLineRel(PathBuilder pathBuilder, float y, float dx1, float dy, float dx2) {
        pathBuilder.verticalLineTo(y);
        pathBuilder.horizontalLineToRelative(dx1);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineToRelative(dx2);
    }

    /**
     * Parameters follow command order, so y2 comes before x2 because the vertical edge is drawn
     * first: (1, 1, 4, 6) visits (1,1), (1,4), (6,4).
     */
    public static void pathLineVLineHLine(PathBuilder pathBuilder, float x1, float y1, float y2, float x2) {
        pathBuilder.lineTo(x1, y1);
        pathBuilder.verticalLineTo(y2);
        pathBuilder.horizontalLineTo(x2);
    }

    public static List<PathNode> pathVLineRelLineRelClose(PathBuilder pathBuilder, float dy1, float dx, float dy2) {
        pathBuilder.verticalLineToRelative(dy1);
        pathBuilder.lineToRelative(dx, dy2);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * The second edge is relative to the absolute point reached by the first: (2, 2, 3, 0) ends at
     * (5,2) before closing.
     */
    public static List<PathNode> pathLineLineRelClose(PathBuilder pathBuilder, float x, float y, float dx, float dy) {
        pathBuilder.lineTo(x, y);
        pathBuilder.lineToRelative(dx, dy);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static void pathCloseMoveHLineRelVLineRel(PathBuilder pathBuilder, float startX, float startY, float dx, float dy) {
        pathBuilder.close();
        pathBuilder.moveTo(startX, startY);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineToRelative(dy);
    }

    public static List<PathNode> pathLineHLineRelVLineRelClose(PathBuilder pathBuilder, float x, float y, float dx, float dy) {
        pathBuilder.lineTo(x, y);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static void pathLineLineClose(PathBuilder pathBuilder, float x1, float y1, float x2, float y2) {
        pathBuilder.lineTo(x1, y1);
        pathBuilder.lineTo(x2, y2);
        pathBuilder.close();
    }

    /**
     * From a subpath started at (0,0), the arguments (3, 5, -3, 0) visit (0,3), (5,3), (5,0) and
     * (0,0), so close adds no visible edge; any other x leaves close a final segment to draw.
     */
    public static List<PathNode> pathVLineRelHLineRelVLineRelHLineClose(PathBuilder pathBuilder, float dy1, float dx, float dy2, float x) {
        pathBuilder.verticalLineToRelative(dy1);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineToRelative(dy2);
        pathBuilder.horizontalLineTo(x);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static void pathVLineRelHLineRelVLineRelHLineRel(PathBuilder pathBuilder, float dy1, float dx1, float dy2, float dx2) {
        pathBuilder.verticalLineToRelative(dy1);
        pathBuilder.horizontalLineToRelative(dx1);
        pathBuilder.verticalLineToRelative(dy2);
        pathBuilder.horizontalLineToRelative(dx2);
    }

    /**
     * The diagonal ends at an absolute (x, y) and the next two edges offset from it: (1, 1, 3, 2)
     * reaches (1,1), (4,1), (4,3), and the subpath stays open.
     */
    public static void pathLineHLineRelVLineRel(PathBuilder pathBuilder, float x, float y, float dx, float dy) {
        pathBuilder.lineTo(x, y);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineToRelative(dy);
    }
}
