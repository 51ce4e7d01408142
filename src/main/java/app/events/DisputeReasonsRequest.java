/*
 * Request whose value ApiEventHandler passes to getDisputeReasons, with callback code 23.
 */
package app.events;

public final class DisputeReasonsRequest {
  public final String value;

  public DisputeReasonsRequest(String value) {
    this.value = value;
  }
}
