/*
 * Encrypts text with a fixed embedded RSA public key and returns Base64 ciphertext; ToEncry
 * rebuilds the key and the cipher on every call.
 */
package com.sydavio.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 公钥加密，服务器用私钥解密
 */
public class RSAUtilss {
    /** The server's public key, X.509 in Base64. */
    private static final String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAytf/TCqs18AdWF9mgNCgIkr4pPrnumNIbjIUB5GWMMSyi5cM0+PyoaHrw0vnUp6TrZGnab7Z3C6QVlLNQJcGxcIwGHzJKLBYVC1g6/qzlsFR5Uzz8JFOX78+dVVM+F6c5ljYc+u1Op4181u3zuzeNcZ8SeRS5ZBRk/o8KW0kz7bBxmnlxFW3nQr5ef/xCls2/wYRba0shF14W/3j4NSdQC3YrxHHHun3RSuBR9C7s9iR5amUeyaMSvpMBND7P3jamQVvJ8MHhSNtQ0zB7G2qhgViyk4oVbEXiPrx+wfHVZ0Zo/aKxydvXbnxA98Nk1YLG066Iq1aDem0HY5BCAN/ZwIDAQAB";

    /**
     * Encrypts text in blocks of keyBits / 8 - 11 bytes (PKCS#1 padding) and returns the joined
     * blocks in Base64, or null when encryption fails.
     */
    public static String ToEncry(String text, int keyBits) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.NO_WRAP)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // Blocks are counted in UTF-8 bytes, not characters, so one multibyte character may be
            // split across two blocks.
            byte[] data = text.getBytes("UTF-8");
            // keyBits must match the embedded key's size. Example: 2048 gives 256 - 11 = 245 bytes
            // per block, so a 500-byte text is sent as blocks of 245, 245 and 10 bytes.
            int block = keyBits / 8 - 11;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int i = 0; i < data.length; i += block) {
                // Each block needs its own doFinal, because PKCS#1 RSA accepts at most one block's
                // worth of bytes per call; every output is one key length long and they are joined
                // with no separator.
                out.write(cipher.doFinal(data, i, Math.min(block, data.length - i)));
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure gives null, so callers must check for null before using the result.
            return null;
        }
    }
}
