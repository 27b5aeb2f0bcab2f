/*
 * Checks Base64Util against the JDK: encoding must equal java.util.Base64 applied to the text's
 * UTF-8 bytes, decoding must restore the text, and null or blank input must come back unchanged.
 */
package cn.obdarix.common.rest.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.jupiter.api.Test;

class Base64UtilTest {

    @Test
    void encodesUtf8BytesAndDecodesBack() throws Exception {
        // Mixes multi-byte characters with ASCII, so encoding with any charset other than UTF-8
        // would give a different result.
        String text = "不动产登记 abc";
        String encoded = Base64Util.encode(text);
        assertEquals(Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8)), encoded);
        assertEquals(text, Base64Util.decode(encoded));
    }

    @Test
    void blankInputIsReturnedAsGiven() throws Exception {
        assertNull(Base64Util.encode(null));
        assertEquals(" ", Base64Util.encode(" "));
        assertNull(Base64Util.decode(null));
        assertEquals(" ", Base64Util.decode(" "));
    }
}
