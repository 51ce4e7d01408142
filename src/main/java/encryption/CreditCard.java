package encryption;

import android.util.Base64;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.RSAPublicKeySpec;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import crypto.EncryptionException;

/**
 * Card data for Adyen client-side encryption. {@link #encrypt} turns the fields into the
 * gateway's encrypted token, so the raw card data never leaves the device in clear.
 *
 * The token format is the Adyen CSE one: "adyenan0_1_1$" + Base64(RSA(aesKey)) + "$" +
 * Base64(nonce + AES-CCM(json)), where json holds the fields below and the public key is given as
 * "exponentHex|modulusHex".
 */
public final class CreditCard {
    private static final String PREFIX = "adyenan";
    private static final String VERSION = "0_1_1";
    private static final String SEPARATOR = "$";

    public String number;
    public String cardHolderName;
    public String cvc;
    public String expiryMonth;
    public String expiryYear;
    public Date generationTime;

    /** The fields as the JSON object the gateway decrypts; null fields are left out. */
    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            if (generationTime != null) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                json.put("generationtime", format.format(generationTime));
            }
            json.put("number", number);
            json.put("holderName", cardHolderName);
            json.put("cvc", cvc);
            json.put("expiryMonth", expiryMonth);
            json.put("expiryYear", expiryYear);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }

    /** Encrypts the card with the gateway public key ("exponentHex|modulusHex"). */
    public String encrypt(String publicKey) throws EncryptionException {
        try {
            String[] keyParts = publicKey.split("\\|");
            RSAPublicKeySpec keySpec = new RSAPublicKeySpec(new BigInteger(keyParts[1].toLowerCase(Locale.US), 16),
                    new BigInteger(keyParts[0].toLowerCase(Locale.US), 16));
            PublicKey rsaKey = KeyFactory.getInstance("RSA").generatePublic(keySpec);
            Cipher rsaCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsaCipher.init(Cipher.ENCRYPT_MODE, rsaKey);

            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
            keyGenerator.init(256);
            SecretKey aesKey = keyGenerator.generateKey();
            byte[] nonce = new byte[12];
            new SecureRandom().nextBytes(nonce);

            Cipher aesCipher = Cipher.getInstance("AES/CCM/NoPadding", new BouncyCastleProvider());
            aesCipher.init(Cipher.ENCRYPT_MODE, aesKey, new IvParameterSpec(nonce));
            byte[] cipherText = aesCipher.doFinal(toString().getBytes(StandardCharsets.UTF_8));

            byte[] payload = new byte[nonce.length + cipherText.length];
            System.arraycopy(nonce, 0, payload, 0, nonce.length);
            System.arraycopy(cipherText, 0, payload, nonce.length, cipherText.length);

            byte[] encryptedKey = rsaCipher.doFinal(aesKey.getEncoded());
            return PREFIX + VERSION + SEPARATOR + Base64.encodeToString(encryptedKey, Base64.NO_WRAP)
                    + SEPARATOR + Base64.encodeToString(payload, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new EncryptionException("Card encryption failed", e);
        }
    }
}
