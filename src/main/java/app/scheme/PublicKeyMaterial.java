/*
 * Public counterpart of PrivateKeyMaterial: same byte storage through ByteArrays.copy, but passes
 * false to KeyMaterial.
 */
package app.scheme;

import params.KeyMaterial;

import util.ByteArrays;

public final class PublicKeyMaterial extends KeyMaterial {
    public final byte[] keyBytes;

    public PublicKeyMaterial(SchemeParameterSet schemeParameterSet, byte[] bArr) {
        super(schemeParameterSet, false);
        this.keyBytes = ByteArrays.copy(bArr);
    }
}
