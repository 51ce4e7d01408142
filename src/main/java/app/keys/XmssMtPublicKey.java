/*
 * Wraps XMSSMT public parameters as a java.security.PublicKey encoded as X.509
 * SubjectPublicKeyInfo. Both fields are transient: serialization writes the getEncoded bytes after
 * the default fields, and deserialization parses them back through the public key factory, then
 * derives the OID from the parameters' digest. Equality and hashing use the OID and the parameter
 * bytes together.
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

import app.bridge.XmssMtPublicParams;

import asn1.ObjectIdentifier;

public final class XmssMtPublicKey implements PublicKey {
    public transient ObjectIdentifier oid;
    public transient XmssMtPublicParams params;

    private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        objectInputStream.defaultReadObject();
        // The cast expects the encoding to decode to XMSSMT public parameters; any other key type
        // fails here with ClassCastException.
        XmssMtPublicParams xmssMtPublicParams = (XmssMtPublicParams) PublicKeyFactory.createKey(SubjectPublicKeyInfo.parse((byte[]) objectInputStream.readObject()));
        this.params = xmssMtPublicParams;
        this.oid = PublicKeyOidExtractor.extract(xmssMtPublicParams.digest);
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
        if (obj instanceof XmssMtPublicKey) {
            XmssMtPublicKey xmssMtPublicKey = (XmssMtPublicKey) obj;
            return this.oid.sameAs(xmssMtPublicKey.oid) && Arrays.equals(this.params.toBytes(), xmssMtPublicKey.params.toBytes());
        }
        return false;
    }

    @Override
    public final String getAlgorithm() {
        return "XMSSMT";
    }

    @Override
    public final byte[] getEncoded() {
        try {
            return PublicKeyInfoBuilder.build(this.params).getEncoded();
        } catch (IOException unused) {
            // An IOException while encoding is swallowed, so callers, writeObject included, may
            // receive null.
            return null;
        }
    }

    @Override
    public final String getFormat() {
        return "X.509";
    }

    @Override
    public final int hashCode() {
        // Uses only the values equals compares, so equal keys always produce equal hashes.
        return ByteArrays.hash(this.oid.contents) + (ByteArrays.hash(this.params.toBytes()) * 37);
    }
}
