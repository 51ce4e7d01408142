/*
 * Callback contract that receives arbitrary events and per-frame timestamps.
 */
package app.threading;

public interface FrameListener {

    void onEvent(Object event);

    void onFrame(long timestamp);
}
