/*
 * Adapts XMSS private parameters to java.security.PrivateKey with a PKCS#8 external form. Because
 * attributes, oid and params are all transient, Java serialization carries just the encoded key:
 * writeObject appends getEncoded and readObject reparses it, restoring each field in turn.
 * Equality and hashing compare the digest OID and the parameter bytes.
 */
package app.keys;

import factory.PrivateKeyFactory;
import factory.PrivateKeyInfoBuilder;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.PrivateKey;
import java.util.Arrays;

import util.ByteArrays;

import app.bridge.XmssPrivateParams;

import asn1.AlgorithmIdentifier;
import asn1.ObjectIdentifier;

import keyparams.XmssKeyParser;

import pkcs.PrivateKeyInfo;

public final class XmssPrivateKey implements PrivateKey {
    public transient AlgorithmIdentifier attributes;
    public transient ObjectIdentifier oid;
    public transient XmssPrivateParams params;

    private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        objectInputStream.defaultReadObject();
        // The cast to byte[] relies on writeObject having written the PKCS#8 bytes right after the
        // default fields.
        PrivateKeyInfo privateKeyInfo = PrivateKeyInfo.parse((byte[]) objectInputStream.readObject());
        this.attributes = privateKeyInfo.attributes;
        this.oid = XmssKeyParser.parse(privateKeyInfo.algorithm.parameters).digest.algorithm;
        // Throws ClassCastException if the parsed key is not XMSS private parameters.
        this.params = (XmssPrivateParams) PrivateKeyFactory.createKey(privateKeyInfo);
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
        if (obj instanceof XmssPrivateKey) {
            XmssPrivateKey xmssPrivateKey = (XmssPrivateKey) obj;
            // Parameter bytes are compared by content, so two separate instances holding equal key
            // material are equal.
            return this.oid.sameAs(xmssPrivateKey.oid) && Arrays.equals(this.params.toBytes(), xmssPrivateKey.params.toBytes());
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
            return PrivateKeyInfoBuilder.build(this.params, this.attributes).getEncoded();
        } catch (IOException unused) {
            return null;
        }
    }

    @Override
    public final String getFormat() {
        return "PKCS#8";
    }

    @Override
    public final int hashCode() {
        // E.g. an OID hash of 10 and a parameter hash of 3 give 10 + 111 = 121; int overflow
        // simply wraps.
        return ByteArrays.hash(this.oid.contents) + (ByteArrays.hash(this.params.toBytes()) * 37);
    }
}
