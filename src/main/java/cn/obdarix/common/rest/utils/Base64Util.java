/*
 * Converts strings to and from Base64 text, always through UTF-8 bytes. A blank input, whether
 * null, empty or whitespace-only, is returned unchanged by both directions. For example, "ab"
 * encodes to "YWI=" and decoding "YWI=" gives back "ab".
 */
package cn.obdarix.common.rest.utils;

import java.io.UnsupportedEncodingException;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang3.StringUtils;

public class Base64Util {

    private Base64Util() {}

    /**
     * 编码为base64
     *
     * @param str
     * @return
     */
    public static String encode(String str) {
        if (StringUtils.isBlank(str)) {
            return str;
        }

        // Encoded output has no line breaks; an input that yields no bytes encodes to "".
        return Base64.encodeBase64String(parseStringToByteArray(str));
    }

    /**
     * 字符串转byte 数组
     *
     * @param str
     * @return
     */
    private static byte[] parseStringToByteArray(String str) {
        try {
            return str.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only when the charset lookup fails, so the caller then encodes an empty array.
        return new byte[0];
    }

    /**
     * base64解码
     *
     * @param encodeStr
     * @return
     * @throws UnsupportedEncodingException
     */
    public static String decode(String encodeStr) throws UnsupportedEncodingException {
        if (StringUtils.isBlank(encodeStr)) {
            return encodeStr;
        }
        byte[] decodeArr = Base64.decodeBase64(encodeStr);
        // The decoded bytes are read as UTF-8, matching the charset that encode writes.
        return new String(decodeArr, "UTF-8");
    }
}
