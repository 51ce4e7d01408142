/*
 * ApiEventHandler sends value to validateTag, with callback code 13.
 */
package app.events;

public final class TagValidationRequest {
  public final String value;

  public TagValidationRequest(String value) {
    this.value = value;
  }
}
