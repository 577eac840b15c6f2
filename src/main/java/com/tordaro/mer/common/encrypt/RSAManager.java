/*
 * Encrypts bytes with an RSA public key read from the PEM file in assets and returns the
 * ciphertext as single-line Base64. encrypt calls publicKey on every use, so the asset is re-read
 * and re-parsed each time. Any read, parse or cipher error propagates to the caller as Exception.
 */
package com.tordaro.mer.common.encrypt;

import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 用应用自带的 RSA 公钥（assets/rsa_public_key.pem）加密认证信息，结果为 Base64
 */
public class RSAManager {
    public static final String KEY_ASSET = "rsa_public_key.pem";
    private final Context context;

    public RSAManager(Context context) {
        this.context = context;
    }

    /** RSA/ECB/PKCS1Padding 加密 */
    public String encrypt(byte[] data) throws Exception {
        // With PKCS1 padding one call can take at most the key size in bytes minus 11, for example
        // 117 bytes for a 1024-bit key; longer input makes doFinal throw.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey());
        return Base64.encodeToString(cipher.doFinal(data), Base64.NO_WRAP);
    }

    private PublicKey publicKey() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = context.getAssets().open(KEY_ASSET)) {
            byte[] buf = new byte[1024];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        // Strips the BEGIN/END marker lines and all whitespace, leaving the bare Base64 body that
        // X509EncodedKeySpec decodes as a SubjectPublicKeyInfo structure.
        String pem = out.toString("UTF-8").replaceAll("-----[A-Z ]+-----|\\s", "");
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(pem, Base64.DEFAULT)));
    }
}
