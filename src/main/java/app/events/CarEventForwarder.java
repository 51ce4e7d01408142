/*
 * Forwards each ProfileDraft posted on the EventBus to TollApi.getTolls as a "CAR" query, enqueued
 * asynchronously with a ResponseCallback3 built from 7, itself and the draft.
 */
package app.events;

import api.TollApi;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class CarEventForwarder {
  public final TollApi api;
  public final EventBus eventBus;

  public CarEventForwarder(TollApi api, EventBus eventBus) {
    this.api = api;
    this.eventBus = eventBus;
    // Registering in the constructor makes the instance receive posts as soon as it exists.
    eventBus.register(this);
  }

  @Subscribe
  public void onEvent(ProfileDraft output) {
    this.api.getTolls(output.plate, output.model, output.color, "CAR", output.year).enqueue(new ResponseCallback3(7, this, output));
  }
}
