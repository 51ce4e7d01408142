/*
 * Declares two shared keys, named "call-context" and "client-config", as a BankDropdown and an
 * AttributeKey.
 */
package session;

import attributes.AttributeKey;

import coroutines.BankDropdown;

public abstract class ContextKeys {
   public static final BankDropdown callContextKey = new BankDropdown("call-context");
   public static final AttributeKey clientConfigKey = new AttributeKey("client-config");
}
