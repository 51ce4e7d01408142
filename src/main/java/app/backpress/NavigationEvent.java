package app.backpress;

/** Event holds the information about the current back gesture. */
public final class NavigationEvent {

  /** X value of the touch point of the back event. */
  public final float touchX;

  /** Y value of the touch point of the back event. */
  public final float touchY;

  /** How far along the back gesture is. */
  public final float progress;

  /** Indicates which edge the swipe starts from. */
  public final int swipeEdge;

  /** Frame time of the event in milliseconds. */
  public final long frameTimeMillis;

  /**
   * Argument order differs from field order: progress comes first, then the touch point, edge and
   * frame time.
   */
  public NavigationEvent(float progress, float touchX, float touchY, int swipeEdge, long frameTimeMillis) {
    this.swipeEdge = swipeEdge;
    this.progress = progress;
    this.touchX = touchX;
    this.touchY = touchY;
    this.frameTimeMillis = frameTimeMillis;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    NavigationEvent that = (NavigationEvent) o;

    // Every field takes part in equality, the same five that are mixed into hashCode.
    if (touchX != that.touchX) return false;
    if (touchY != that.touchY) return false;
    if (progress != that.progress) return false;
    if (swipeEdge != that.swipeEdge) return false;
    return frameTimeMillis == that.frameTimeMillis;
  }

  @Override
  public final int hashCode() {
    // Standard multiply-by-31 combination over all five fields, in the same order that equals
    // checks them.
    int result = Float.hashCode(touchX);
    result = 31 * result + Float.hashCode(touchY);
    result = 31 * result + Float.hashCode(progress);
    result = 31 * result + swipeEdge;
    result = 31 * result + Long.hashCode(frameTimeMillis);
    return result;
  }

  @Override
  public final String toString() {
    // Example output: NavigationEvent(touchX=1.0, touchY=2.0, progress=0.5, swipeEdge=0,
    // frameTimeMillis=10).
    return "NavigationEvent" +
        "(touchX=" +
        touchX +
        ", " +
        "touchY=" +
        touchY +
        ", " +
        "progress=" +
        progress +
        ", " +
        "swipeEdge=" +
        swipeEdge +
        ", " +
        "frameTimeMillis=" +
        frameTimeMillis +
        ')';
  }
}
