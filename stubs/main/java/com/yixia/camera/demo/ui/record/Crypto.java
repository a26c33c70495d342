// Stand-in for the camera SDK's hash helper (com.yixia.camera.demo.ui.record.Crypto), written from its callers.
package com.yixia.camera.demo.ui.record;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Crypto {

    private static final String TAG = Crypto.class.getSimpleName();

    /**
     * 字符串 UTF-8 字节的 MD5，32 位小写十六进制；null 为 null
     */
    public static String md5(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                builder.append(String.format("%02x", b));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
