package callbacks

/** Implemented by common.SwitchingCallback; no code in the app calls through this type. */
interface BalanceComponents
