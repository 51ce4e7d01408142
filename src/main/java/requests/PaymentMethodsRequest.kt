package requests

/**
 * Asks for the user's saved payment methods again; posted when a change to them is confirmed, and
 * kept by the screen so that the answer can be matched to it.
 */
class PaymentMethodsRequest
