package app.events

/**
 * Request to tokenize an encrypted card, posted by InsurerQuoteCreditCardActivity;
 * TextRequestEventHandler sends [card] as a plain-text body to CardTokenizerApi.tokenizeCard and
 * ApiCallback2 kind 27 answers with a CardTokenizedEvent or an CardTokenizeFailure carrying this request.
 */
class CardFlow(@JvmField val card: String)
