package br.com.dormerix.zonaazul.utils;

import java.util.Locale;

/**
 * Keys of a payment method's per-processor wallet fingerprint map
 * (PaymentMethod.getWalletFingerprintData).
 */
public final class FingerprintUtils {
    private FingerprintUtils() {}

    /**
     * The map key for a processor name: the name trimmed and lower-cased, as Google Pay gateway
     * ids are written. Null for a missing or blank name, so no fingerprint is looked up.
     */
    public static String getProcessorKey(String processorName) {
        if (processorName == null) return null;
        String key = processorName.trim();
        return key.isEmpty() ? null : key.toLowerCase(Locale.ROOT);
    }
}
