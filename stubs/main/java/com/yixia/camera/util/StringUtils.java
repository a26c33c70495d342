// Stand-in for the camera SDK's string helpers (com.yixia.camera.util.StringUtils), written from its callers.
package com.yixia.camera.util;

public class StringUtils {

    private static final String TAG = StringUtils.class.getSimpleName();

    /** null 或长度为 0 */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }
}
