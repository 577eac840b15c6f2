/*
 * Makes random 16-character keys and decrypts Base64 AES text with such a key. generateNonce and
 * randomKey return the same kind of value as generateKey, each from a fresh draw.
 */
package crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 登录加密：客户端生成 16 位随机密钥放入认证串，服务端用它把登录结果 AES 加密（Base64）后返回
 */
public final class CryptoUtils {
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** 16 位随机密钥 */
    public static String generateKey() {
        StringBuilder key = new StringBuilder(16);
        // Each character is one of the 62 letters and digits, so the key is 16 ASCII bytes, which
        // is an AES-128 key.
        for (int i = 0; i < 16; i++) key.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        return key.toString();
    }

    public static String generateNonce() {
        return generateKey();
    }

    public static String randomKey() {
        return generateKey();
    }

    /** AES/ECB/PKCS5Padding 解密 Base64 密文；失败时返回 null */
    public static String decrypt(String data, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The key is used as its UTF-8 bytes. Lengths other than 16, 24 or 32 bytes fail here
            // and yield null.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] plain = cipher.doFinal(Base64.decode(data, Base64.NO_WRAP));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private CryptoUtils() {
    }
}
