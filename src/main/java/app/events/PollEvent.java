package app.events;

import base.BaseEvent;

/**
 * Event carrying only its sender and the type the caller passes.
 */
public final class PollEvent extends BaseEvent {
  public PollEvent(Object obj, int type) {
    super(obj, type);
  }

  /** The reply to [request] alone; 6 is the "request only" mask the other events pass. */
  public PollEvent(Object request) {
    super(request, 6);
  }
}
