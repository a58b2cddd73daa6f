/*
 * Encrypts and decrypts text with AES in CBC mode with PKCS5 padding, building the key and IV from
 * fixed UTF-8 strings inside each method, so both methods must keep identical values for decrypt
 * to read what encrypt wrote. Ciphertext travels as Base64 with no line breaks.
 */
package app.util;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    /**
     * Throws on bad Base64, bad padding or a key mismatch, so callers must catch.
     */
    public static String decrypt(String strToDecrypt) throws Exception {
        SecretKeySpec secretKey = new SecretKeySpec("PLACEHOLDER_KEY!".getBytes("UTF-8"), "AES"); // 密钥，与加密时一致
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec("abzdfxercmriowps".getBytes("UTF-8"))); // 初始化向量，与加密时一致
        byte[] encryptedBytes = Base64.decode(strToDecrypt, Base64.NO_WRAP);
        byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
        return new String(decryptedBytes, Charset.forName("UTF-8"));
    }

    /**
     * Unlike decrypt, any failure is printed and null is returned, so callers must check for null.
     */
    public static String encrypt(String strToEncrypt) {
        try {
            String secretKey = "PLACEHOLDER_KEY!"; // 密钥
            SecretKeySpec key = new SecretKeySpec(secretKey.getBytes("UTF-8"), "AES");
            // 获取Cipher实例
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // 初始化向量
            IvParameterSpec iv = new IvParameterSpec("abzdfxercmriowps".getBytes("UTF-8"));
            // 初始化Cipher对象为加密模式
            cipher.init(Cipher.ENCRYPT_MODE, key, iv);

            byte[] encryptedData = cipher.doFinal(strToEncrypt.getBytes("UTF-8"));
            return Base64.encodeToString(encryptedData, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
