package appserver;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.Key;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

/**
 * The server's half of the login encryption: the private RSA key (PKCS8, base64, in
 * login_private_key.txt). Like the app's EncryptionUtil: RSA/ECB/PKCS1Padding, the UTF-8 text
 * in blocks of (key bytes - 11), the cipher blocks joined and base64-encoded without line breaks.
 */
public final class Crypto {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    private final PrivateKey key;
    private final int keyBytes;

    public Crypto(Path keyFile) throws Exception {
        String b64 = new String(Files.readAllBytes(keyFile), StandardCharsets.US_ASCII).replaceAll("\\s", "");
        key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(b64)));
        keyBytes = (((java.security.interfaces.RSAPrivateKey) key).getModulus().bitLength() + 7) / 8;
    }

    /** Decrypts what the app's encryptData made with the public key; null if it can't. */
    public String decrypt(String base64) {
        try {
            byte[] in = Base64.getMimeDecoder().decode(base64.trim());
            return new String(blocks(Cipher.DECRYPT_MODE, key, in, keyBytes), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** Encrypts with the private key, for the app's cPubDecrypt. */
    public String encrypt(String text) {
        try {
            byte[] out = blocks(Cipher.ENCRYPT_MODE, key, text.getBytes(StandardCharsets.UTF_8), keyBytes - 11);
            return Base64.getEncoder().encodeToString(out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] blocks(int mode, Key key, byte[] in, int size) throws Exception {
        Cipher c = Cipher.getInstance(TRANSFORMATION);
        c.init(mode, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int off = 0; off < in.length; off += size) {
            out.write(c.doFinal(in, off, Math.min(size, in.length - off)));
        }
        return out.toByteArray();
    }
}
