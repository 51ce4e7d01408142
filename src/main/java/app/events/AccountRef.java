/*
 * Immutable pairing of an account id with its name, fixed at construction.
 */
package app.events;

public final class AccountRef {
  public final String accountName;
  public final Long accountId;

  public AccountRef(Long accountId, String accountName) {
    this.accountId = accountId;
    this.accountName = accountName;
  }
}
