/*
 * Encrypts a string with a symmetric block cipher and returns the result as one line of Base64
 * text. The key, IV, transformation and algorithm name all come from StringDecoder, and encrypt is
 * the short form that supplies the stored key and IV with UTF-8.
 */
package com.test.rommatch.util;

import android.text.TextUtils;
import android.util.Base64;

import com.xmiles.step_xmiles.StringDecoder;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipherUtil {
    private static String aesKey = StringDecoder.decode("");
    private static String aesIv = StringDecoder.decode("");

    /**
     * Null or empty input returns an empty string without touching the cipher, so callers never
     * see an exception for that case.
     */
    public static String encrypt(String content) throws Exception {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        return encryptAes(content, StandardCharsets.UTF_8.name(), aesKey,
                aesIv);
    }

    //对字符进行加密
    public static String encryptAes(String data, String charset, String aesKey,
                                    String aesIv) throws Exception {
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));

        // Key and IV bytes use the platform default charset, not the charset argument; their
        // lengths must suit the algorithm, or init throws.
        byte[] byteIv = aesIv.getBytes();

        byte[] raw = aesKey.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, StringDecoder.decode(""));
        IvParameterSpec iv = new IvParameterSpec(byteIv);


        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
        byte[] encrypted = cipher.doFinal(data.getBytes(charset));
        // NO_WRAP keeps the Base64 output on a single line, with no embedded line breaks.
        byte[] bytes = Base64.encode(encrypted, Base64.NO_WRAP);

        return new String(bytes, charset).trim();
    }
}
