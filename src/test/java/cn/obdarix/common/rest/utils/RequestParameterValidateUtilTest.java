/*
 * Tests RequestParameterValidateUtil on a sample request type and on JSON objects. The accurate
 * and like helpers build a QueryRequest whose single list, accurate or like, names all three
 * fields. Each test then states one rule: accurate needs every listed field non-blank, while like
 * needs at least one filled field and applies content rules to zl and bdcqzh. Null objects, a
 * request with neither list set, and the JSON key check are tested separately.
 */
package cn.obdarix.common.rest.utils;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.obdarix.common.rest.utils.commontype.AbstractRequestParameter;
import cn.obdarix.common.rest.utils.exception.OpenApiParamException;

import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.Test;

class RequestParameterValidateUtilTest {

    /** Stands for a caller's own request type. */
    static class QueryRequest extends AbstractRequestParameter {
        private String zl;
        private String bdcqzh;
        private String qlr;

        QueryRequest(String zl, String bdcqzh, String qlr) {
            this.zl = zl;
            this.bdcqzh = bdcqzh;
            this.qlr = qlr;
        }
    }

    private static QueryRequest accurate(String zl, String bdcqzh, String qlr) {
        QueryRequest request = new QueryRequest(zl, bdcqzh, qlr);
        request.setAccurateParameters("zl,bdcqzh,qlr");
        return request;
    }

    private static QueryRequest like(String zl, String bdcqzh, String qlr) {
        QueryRequest request = new QueryRequest(zl, bdcqzh, qlr);
        request.setLikeParameters("zl,bdcqzh,qlr");
        return request;
    }

    @Test
    void accurateParametersMustAllBeFilled() {
        OpenApiParamException e = assertThrows(OpenApiParamException.class,
                () -> RequestParameterValidateUtil.validateFiled(accurate("北京路1号", " ", null)));
        assertTrue(e.getMessage().contains("bdcqzh"), e.getMessage());
        assertDoesNotThrow(() -> RequestParameterValidateUtil.validateFiled(accurate("北京路1号", "A123", "张三")));
    }

    @Test
    void likeParametersNeedOneFilledAndFollowZlAndBdcqzhRules() {
        // All three values are null, empty or blank, so no field satisfies the like rule.
        assertThrows(OpenApiParamException.class, () -> RequestParameterValidateUtil.validateFiled(like(null, "", " ")));
        // A single filled field, qlr, is enough for the like rule to pass.
        assertDoesNotThrow(() -> RequestParameterValidateUtil.validateFiled(like(null, null, "张三")));
        // A zl of "123" fails even though it is filled, so zl has a content rule beyond being
        // non-blank.
        assertThrows(OpenApiParamException.class, () -> RequestParameterValidateUtil.validateFiled(like("123", null, null)));
        // Going from "1234" to "12345" turns a failure into a pass, so the bdcqzh rule depends on
        // length and accepts five characters.
        assertThrows(OpenApiParamException.class, () -> RequestParameterValidateUtil.validateFiled(like(null, "1234", null)));
        assertDoesNotThrow(() -> RequestParameterValidateUtil.validateFiled(like(null, "12345", null)));
    }

    @Test
    void nullObjectOrBlankListFails() {
        assertThrows(OpenApiParamException.class, () -> RequestParameterValidateUtil.validateFiledIsNull(null, "zl"));
        assertThrows(OpenApiParamException.class, () -> RequestParameterValidateUtil.validateFiledAllNull(null, "zl"));
        // The fields are filled but neither list is set, and validateFiled still throws.
        assertThrows(OpenApiParamException.class,
                () -> RequestParameterValidateUtil.validateFiled(new QueryRequest("北京路1号", null, null)));
    }

    @Test
    void validateJsonFieldsReturnsFirstMissingOrBlankKey() {
        // bdcqzh is a JSON null and qlr is a single space; both count as missing for the checks
        // below.
        JSONObject json = JSONObject.parseObject("{\"zl\":\"北京路1号\",\"qlr\":\" \",\"bdcqzh\":null}");
        // Keys are checked in array order, and the first one that is missing or blank is returned.
        assertEquals("bdcqzh", RequestParameterValidateUtil.validateJsonFields(json, new String[] {"zl", "bdcqzh"}));
        assertEquals("qlr", RequestParameterValidateUtil.validateJsonFields(json, new String[] {"zl", "qlr"}));
        // An empty string means every listed key was present and non-blank.
        assertEquals("", RequestParameterValidateUtil.validateJsonFields(json, new String[] {"zl"}));
        // A null JSON object gives this fixed message in place of a key name, returned rather than
        // thrown.
        assertEquals("待验证参数不能为空", RequestParameterValidateUtil.validateJsonFields(null, new String[] {"zl"}));
    }
}
