/*
 * Holds private key bytes for a scheme parameter set, passing true to KeyMaterial and storing
 * ByteArrays.copy of the input.
 */
package app.scheme;

import params.KeyMaterial;

import util.ByteArrays;

public final class PrivateKeyMaterial extends KeyMaterial {
    public final byte[] keyBytes;

    public PrivateKeyMaterial(SchemeParameterSet schemeParameterSet, byte[] bArr) {
        super(schemeParameterSet, true);
        this.keyBytes = ByteArrays.copy(bArr);
    }
}
