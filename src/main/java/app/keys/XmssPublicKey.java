/*
 * Adapts XMSS public parameters to java.security.PublicKey in X.509 form. All fields are
 * transient, so serialization round-trips through the encoded bytes: writeObject appends
 * getEncoded, and readObject parses them with the public key factory and recomputes the OID from
 * the digest. Unlike the other key classes here, equality and hashing use the parameters'
 * getEncoded, which can throw IOException.
 */
package app.keys;

import factory.PublicKeyInfoBuilder;
import factory.PublicKeyOidExtractor;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.PublicKey;
import java.util.Arrays;

import x509.SubjectPublicKeyInfo;

import util.ByteArrays;

import keyutil.PublicKeyFactory;

import app.bridge.XmssPublicParams;

import asn1.ObjectIdentifier;

public final class XmssPublicKey implements PublicKey {
    public transient ObjectIdentifier oid;
    public transient XmssPublicParams params;

    private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        objectInputStream.defaultReadObject();
        XmssPublicParams xmssPublicParams = (XmssPublicParams) PublicKeyFactory.createKey(SubjectPublicKeyInfo.parse((byte[]) objectInputStream.readObject()));
        this.params = xmssPublicParams;
        this.oid = PublicKeyOidExtractor.extract(xmssPublicParams.digest);
    }

    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        objectOutputStream.defaultWriteObject();
        objectOutputStream.writeObject(getEncoded());
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof XmssPublicKey) {
            XmssPublicKey xmssPublicKey = (XmssPublicKey) obj;
            try {
                // If either side fails to encode, the two keys are reported unequal.
                return this.oid.sameAs(xmssPublicKey.oid) && Arrays.equals(this.params.getEncoded(), xmssPublicKey.params.getEncoded());
            } catch (IOException unused) {
                return false;
            }
        }
        return false;
    }

    @Override
    public final String getAlgorithm() {
        return "XMSS";
    }

    @Override
    public final byte[] getEncoded() {
        try {
            return PublicKeyInfoBuilder.build(this.params).getEncoded();
        } catch (IOException unused) {
            // Null is returned on an encoding failure, and writeObject would then write that null
            // as the key bytes.
            return null;
        }
    }

    @Override
    public final String getFormat() {
        return "X.509";
    }

    @Override
    public final int hashCode() {
        try {
            return ByteArrays.hash(this.oid.contents) + (ByteArrays.hash(this.params.getEncoded()) * 37);
        } catch (IOException unused) {
            // Falls back to the OID hash alone when the parameters cannot be encoded; otherwise
            // the result is oid + 37 * params.
            return ByteArrays.hash(this.oid.contents);
        }
    }
}
