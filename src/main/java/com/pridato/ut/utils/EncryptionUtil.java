/*
 * Encrypts request data and decrypts server replies with one embedded RSA public key. Both public
 * methods parse the key, derive its modulus length in bytes, and pass the data to doFinalInBlocks
 * in chunks that each fit one RSA operation. Encryption uses modulus minus 11 bytes of plaintext
 * per chunk, and decryption uses full modulus-length blocks. Failures are printed and returned as
 * an empty string instead of being thrown.
 */
package com.pridato.ut.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 登录等接口的加密：RSA（PKCS#1 v1.5 填充）与服务器交换数据。
 * <p>
 * encryptData：UTF-8 明文按 (密钥字节数 - 11) 分段，每段用公钥加密，密文拼接后 Base64（不换行）。
 * cPubDecrypt：Base64 解码后按密钥字节数分段，每段用公钥解密（服务器用私钥加密），拼接为 UTF-8 明文。
 */
public class EncryptionUtil {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * 公钥（X.509 SubjectPublicKeyInfo，Base64），2048 位
     */
    private static final String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAjjV2KNpuYhVS0U6v5mhToMlO3x/uCfyNWEodRtpwRJGzRePwTYLgT68BbueTC600ZGG68oWOqYwoWpAWxPC8GVMzDqYlu4l0Iz5GdqsUDKku2VuHemvwPyOs0yYj2WRaIYr6UMlORtMQeroz1kZnORwKMtfoYX3N9qVjf9miDbklDA5p0RtLt3w6v2fguzrjaQRcRVdVPYHWGd+LE4LcODplyNi3L6jX+3PYVDYCggSEH7ABIKRj5thN37EKb4Y8nsHpMgft/AmRktKbPANnSFIa0YFQ8mWzNwpAR/B79C2rlK6iVvkh9pGWddhyYDa4+v+/aJEL53/NN5+6nVGCOwIDAQAB";

    /**
     * Decodes the Base64 constant and builds the key from its X.509 encoding; this runs on every
     * encrypt and decrypt call.
     */
    private static RSAPublicKey getPublicKey() throws GeneralSecurityException {
        byte[] keyBytes = Base64.decode(PUBLIC_KEY, Base64.DEFAULT);
        return (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
    }

    private static byte[] doFinalInBlocks(Cipher cipher, byte[] input, int blockSize) throws GeneralSecurityException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Each doFinal finishes one independent RSA operation and resets the cipher, so the slices
        // are processed in order and their outputs simply concatenated.
        for (int offset = 0; offset < input.length; offset += blockSize) {
            int length = Math.min(blockSize, input.length - offset);
            byte[] block = cipher.doFinal(input, offset, length);
            out.write(block, 0, block.length);
        }
        return out.toByteArray();
    }

    /**
     * 公钥分段加密
     *
     * @param data 明文（接口参数的 JSON 串）
     * @return Base64 密文，加密失败时为 ""
     */
    public static String encryptData(String data) {
        try {
            RSAPublicKey key = getPublicKey();
            // Rounds the modulus bit length up to whole bytes: 2048 bits gives (2048 + 7) / 8 =
            // 256.
            int keySize = (key.getModulus().bitLength() + 7) / 8;
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // PKCS#1 v1.5 padding costs 11 bytes per block, so a 256-byte key takes 245 plaintext
            // bytes per chunk; 500 bytes split as 245, 245, 10 and give 768 bytes of ciphertext.
            byte[] encrypted = doFinalInBlocks(cipher, data.getBytes(UTF_8), keySize - 11);
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 公钥分段解密服务器用私钥加密的数据
     *
     * @param data Base64 密文
     * @return 明文，解密失败时为 ""
     */
    public static String cPubDecrypt(String data) {
        try {
            RSAPublicKey key = getPublicKey();
            int keySize = (key.getModulus().bitLength() + 7) / 8;
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key);
            // Malformed Base64 makes decode throw IllegalArgumentException, which is why the catch
            // below also takes that type.
            byte[] decrypted = doFinalInBlocks(cipher, Base64.decode(data, Base64.DEFAULT), keySize);
            return new String(decrypted, UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            e.printStackTrace();
            return "";
        }
    }
}
