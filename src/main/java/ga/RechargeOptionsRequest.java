package ga;

/**
 * Asks for the amounts a toll tag can be recharged with (the tag API's recharge options). It
 * carries nothing: the reply events hold it so that a screen can tell its own reply by identity.
 */
public final class RechargeOptionsRequest {
}
