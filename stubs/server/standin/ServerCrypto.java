// Stand-in backend's side of the app's login crypto: RSA private key (the app ships the public one), AES reply, MD5 codes.
package standin;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** The app's scheme: auth = Base64(RSA/PKCS1(a=..&b=..&c=..)) with src/main/assets/rsa_public_key.pem; login reply = Base64(AES/ECB(User JSON, c)). */
public final class ServerCrypto {
    /** PKCS#8, pair of src/main/assets/rsa_public_key.pem */
    private static final String PRIVATE_KEY = "MIIEvQIBADANBgkqhkiG9w0BAQEFAASCBKcwggSjAgEAAoIBAQDEAyIpH46kgC46/F5ywJMFtESrpZTtC3teIbjSly8mP61wjbZ9uBl9Igt45Cay4dJ/y+M92nurS9FGa78XYDoIdTsn/BfabJOj02A1sjcuvDuYnz7clLbiIwvp7JbrHUbrBcJ1aSuBi2Me2v0HXNm4vWXlvHGNNzqae+MDUFC7quWsWmuJ562fceTK2k1MEvF1+32vS3rFcEp1CoYQeTc+1pYT3+DI0/k9JDabu7tIbTtl6F+ZvWCxRC/eobc5KMo9AoYlYxBULDZW6HddrwEODJE3HOEwUaI58OF5ypSDCGNSBl5I12TDq4Kpc1tfuF9MRhACcC3TQDhSIoigFz79AgMBAAECggEAFZIjtQNaSwupKsghq766H09UnFArWL/h+ny7Dn/hSjQJRgDuc5zqPy1bNlljUd3MsNAzCJhN8k60b+vFGpE2Kb6e/To+tMSspcOKC7a6YGwKIfRqclNyYeYJ9lsZS7QL3Srj2NBzX30Dsj5WyLPk6PH88ACiPXB1xFD8bV2uGMzXL21ZP7uxtoi2FeisZiw3OjK9Z0Zxy99s4uD6TIxV9i4ri8yMBbX9LqbP3JD+V0Yo/KCePYgbV9ljE9sn/z6AVzjpHeaHyCyYmnHvFVfBk6H3TDmDEUeiKvI4vrYHsjVCev+jRC5yKWrYxl8BscHaVTsbf81G0Y45LxadGSG90QKBgQDwQOETYilx0Ogan1N5ys3OA2n9uyxJBiABA8NbjnH4SWOoVO1X2+/Jhk9FvWH84WC7rNALefIbrg/KtwNAnYdNIKLLmiiawjzq51idh3iyPiEq1JQTSeUVNBSJm0OXUwhque05FrZLqvdNP2JzLQbXjaFRLcjZvLtdpBdkkHAxzQKBgQDQ2/K2vPL0aLbULyxouSTuHn2Hufx1s07yVd8maEWTOUaIsTdiUvdW/lQBFdWrZzMbv+N9aJvhDQLLEgwhfnsABJeWBqqbzw/OqPKJDH+ybKfhuUzZ+dCj5Y4fc7r3UoU/rEOfpI7j4Fif0jLouJjpQX1dP7J/DUwvwnOYtRDR8QKBgEWXFVrO+SA9ma10bvJ9OuWseXwERkyUmJqSo3iWpw56+4Hbr6/eRfOCkt2pgIOGKMXTxaM9XFKGNY7LOgbyWimOBXmiGpbRImIMRs/CWMSQWH0WfBmmMtPUdQpyzb48T9jSKBN8L6t1RxK6BGNGLJAtNwfTkjT3hPIXwKrhZ44VAoGAVLhjg+yxQKMZRoi8It63ND/5+4xd9ACADZz3n8S8NDQPgHMiXCf7XLZdrPMGcTizapYz2TMNyARXFbiEYzHDAwbZ1mlt2zXq25F8kEsZoW6hytY3blP/Zfw/4lI3jQtUMbfW1nMR4y2lxW6mZ/A5VqTSDXlBFnh2ZwkhitgnsoECgYEArpYwF7z9tDrTMIWaYjWUtMvT0lcCUcNuUWB1olBAvHP7SAUkqt8tV/kNsb+GJ4vr9tEQgijt6zmMhvHxxJpvz4SANPhXsaFFTAWir6CQ5RDczN1PsbfJLfN6xQTx2VskokxyNog36s9+S9DnYf5xkuqemxdgXYH72iaax1OOxc8=";

    /** Decrypts the app's RSA-encrypted auth string */
    public static String rsaDecrypt(String base64) throws Exception {
        PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    /** Encrypts the login reply with the client's 16-character key */
    public static String aesEncrypt(String plain, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }

    /** The app's encoding of passwords and codes: lower-case hex MD5 */
    public static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b & 0xff));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String randomDigits(int n) {
        SecureRandom random = new SecureRandom();
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < n; i++) s.append(random.nextInt(10));
        return s.toString();
    }

    private ServerCrypto() {
    }
}
