/*
 * Turns login, logout and password-reset events into AuthApi calls, the request handlers answered
 * by an OrderFlow callback tagged 25 to 28 that gets this handler and the event. Only the
 * two-argument constructor sets the fields and registers on the bus; the no-argument one leaves
 * api and eventBus null until assigned from outside, and registers nothing.
 */
package app.events;

import api.AuthApi;
import app.ui2.OrderFlow;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class ParkingApiHandler {

  public AuthApi api;
  public EventBus eventBus;

  public ParkingApiHandler() {
  }

  /** Built this way, the handler registers itself on the bus once both fields are set. */
  public ParkingApiHandler(final AuthApi api, final EventBus eventBus) {
    this.api = api;
    this.eventBus = eventBus;
    eventBus.register(this);
  }

  @Subscribe
  public void onEvent(final LoginRequest event) {
    // Eight login fields go to AuthApi.login in this order; OrderFlow is passed as a raw Callback,
    // so its response type is not checked at compile time.
    api.login(event.provider, event.token, event.email, event.document, event.password, event.refreshToken, event.phoneNumber, event.otp)
        .enqueue((retrofit2.Callback) new OrderFlow(26, this, false, event));
  }

  @Subscribe
  public void onEvent(final LogoutRequest event) {
    // The TickEvent is posted at once, without waiting for the logout call to finish or succeed.
    api.logout().enqueue(new LogoutCallback());
    eventBus.post(new TickEvent(event, 6));
  }

  @Subscribe
  public void onEvent(final PasswordResetCheckHolder event) {
    api.resendPasswordReset(event.first, event.second).enqueue((retrofit2.Callback) new OrderFlow(27, this, false, event));
  }

  @Subscribe
  public void onEvent(final PasswordResetSendHolder event) {
    api.sendPasswordReset(event.first, event.second).enqueue((retrofit2.Callback) new OrderFlow(28, this, false, event));
  }

  @Subscribe
  public void onEvent(final PublicParkingLoginCallback event) {
    api.getPublicParkingLogin(event.value).enqueue((retrofit2.Callback) new OrderFlow(25, this, false, event));
  }

  @Subscribe
  public void onEvent(EmptyEventMarker2 monthlyMigrationScreens) {
    throw null;
  }

  @Subscribe
  public void onEvent(EmptyEventMarker emptyEventMarker) {
    throw null;
  }

  @Subscribe
  public void onEvent(EmptyEventMarker3 previewLambdas2) {
    throw null;
  }

  @Subscribe
  public void onEvent(EmptyStateMarker emptyStateMarker) {
    throw null;
  }

  @Subscribe
  public void onEvent(EmptyEventMarker4 fuelingScreens) {
    throw null;
  }
}
