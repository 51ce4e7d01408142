/*
 * Serialization error for a field the decoder does not recognize, built either from a field index
 * or from a ready message.
 */
package app.serialization;

import bookingcommon.AnalyticsBundles;

public class UnknownFieldException extends SerializationException {

    public UnknownFieldException(int index) {
        // AnalyticsBundles.concat combines the index with the fixed prefix to form the message.
        super(AnalyticsBundles.concat(index, "An unknown field for index "));
    }

    public UnknownFieldException(String message) {
        super(message);
    }
}
