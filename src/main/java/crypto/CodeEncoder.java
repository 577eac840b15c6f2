/*
 * One-way MD5 digest of a string's UTF-8 bytes, returned as 32 lowercase hex characters.
 */
package crypto;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 密码、短信验证码、支付密码发送前的编码：MD5 小写十六进制（单向，服务端按同样方式比对）
 */
public final class CodeEncoder {

    public static String encode(String text) {
        try {
            // String.valueOf turns a null argument into the text "null", which is then hashed.
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(32);
            // Masking with 0xff makes negative bytes print as two hex digits, e.g. -1 as ff.
            for (byte b : digest) hex.append(String.format("%02x", b & 0xff));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected in practice.
            throw new IllegalStateException(e);
        }
    }

    private CodeEncoder() {
    }
}
