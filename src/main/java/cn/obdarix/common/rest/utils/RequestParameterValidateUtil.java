/*
 * Checks request objects by reading their fields through reflection, with the field names given as
 * a comma-separated list. validateFiled picks a mode from AbstractRequestParameter. When
 * accurateParameters is non-blank, every listed field must be non-blank. Otherwise at least one
 * likeParameters field must be non-blank, and the fields named zl and bdcqzh get extra value
 * checks. validateJsonFields does a similar check on a JSONObject but returns a message instead of
 * throwing.
 */
package cn.obdarix.common.rest.utils;

import cn.obdarix.common.rest.utils.commontype.AbstractRequestParameter;
import cn.obdarix.common.rest.utils.exception.OpenApiParamException;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;

import java.lang.reflect.Field;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RequestParameterValidateUtil {
    private RequestParameterValidateUtil() {}

    private static final Logger logger = LoggerFactory.getLogger(RequestParameterValidateUtil.class);
    /**
     * @Title: validateFiledIsNull
     * @Description: 精确查询，必填(多个或单个)
     * @param: params 逗号分隔
     * @return: void
     */
    public static <T> void validateFiledIsNull(T param, String params) throws OpenApiParamException {
        if (param == null || StringUtils.isBlank(params)) {
            throw new OpenApiParamException("查询请求请求参数不能为空");
        }
        // split merges adjacent commas and does not trim, so "a,,b" gives [a, b], while " b" never
        // matches a field named b.
        String[] validateFiledArr = StringUtils.split(params, ",");
        // getDeclaredFields sees only fields declared on the runtime class, not inherited ones
        // such as those in AbstractRequestParameter.
        Field[] fieldList = param.getClass().getDeclaredFields();

        for (int i = 0; i < validateFiledArr.length; i++) {
            String nullFieldName = getNullField(param, validateFiledArr[i], fieldList);
            if (StringUtils.isNotBlank(nullFieldName)) {
                // The first blank field stops the loop, so only that one name is reported.
                throw new OpenApiParamException("查询请求参数" + nullFieldName + "不能为空");
            }
        }

    }

    /**
     * @Title: validateFiledAllNull
     * @Description: 模糊查询，参数不能全部为空
     * @param: params 逗号分隔 规则 1、"坐落"不能全部为数字。2、如果是"不动产权证号"，则全部为数字时长度不能少于5
     * @return: void
     */
    public static <T> void validateFiledAllNull(T param, String params) throws OpenApiParamException {
        if (param == null || StringUtils.isBlank(params)) {
            throw new OpenApiParamException("查询请求参数不能为空");
        }

        String[] validateFiledArr = StringUtils.split(params, ",");
        Field[] fieldList = param.getClass().getDeclaredFields();
        List<String> nullList = Lists.newArrayList();

        for (int i = 0; i < validateFiledArr.length; i++) {
            String paramName = validateFiledArr[i];
            String notNullFieldName = getNotNullField(param, paramName, fieldList);
            if (StringUtils.isBlank(notNullFieldName)) {
                nullList.add(notNullFieldName);
            }
        }

        // Throws only when every listed name came back blank. With "a,b", a="" and b missing, the
        // size is 2 of 2 and it throws; if b="x", the size is 1 and it passes.
        if (CollectionUtils.size(nullList) == validateFiledArr.length) {
            throw new OpenApiParamException("查询请求参数不能全部为空");
        }
    }

    /**
     * @throws OpenApiParamException
     * @Title: validateFiled
     * @Description: 字段验证（用于精确、模糊查询）
     * @param: param
     * @return: void
     */
    public static void validateFiled(AbstractRequestParameter param) throws OpenApiParamException {

        // A null param fails with NullPointerException here. If both lists are blank,
        // validateFiledAllNull rejects the blank list.
        if (StringUtils.isNotBlank(param.getAccurateParameters())) {
            validateFiledIsNull(param, param.getAccurateParameters());
        } else {
            validateFiledAllNull(param, param.getLikeParameters());
        }

    }

    /**
     * @Title: getNullField
     * @Description: 获取空值的字段
     * @param: object
     * @param: fieldName
     * @param: filedList
     * @return: String 字段为空时返回字段名，否则返回null
     */
    private static String getNullField(Object object, String fieldName, Field[] filedList) {
        for (Field field : filedList) {
            // This lets private fields be read; otherwise get would throw IllegalAccessException.
            field.setAccessible(true);
            try {
                if (StringUtils.equals(field.getName(), fieldName)) {
                    // Non-string values are checked through their String.valueOf text, so an
                    // Integer 0 gives "0" and counts as present.
                    if (field.get(object) == null || StringUtils.isBlank(String.valueOf(field.get(object)))) {
                        return fieldName;
                    }
                    return null;
                }
            } catch (IllegalAccessException e) {
                logger.error("{}_{}", e.getMessage(), e.toString(), e);
            }
        }
        // A name matching no declared field returns null, so an unknown name passes the required
        // check.
        return null;
    }

    /**
     * @Title: getNotNullField
     * @Description: 获取非空值的字段
     * @param: object
     * @param: fieldName
     * @param: filedList
     * @return: String 字段非空时返回字段名，否则返回空串
     */
    private static String getNotNullField(Object object, String fieldName, Field[] filedList) throws OpenApiParamException{
        for (Field field : filedList) {
            field.setAccessible(true);
            try {
                if (StringUtils.equals(field.getName(), fieldName)) {
                    if (field.get(object) != null) {
                        String value = String.valueOf(field.get(object));
                        if (StringUtils.isBlank(value)) {
                            return "";
                        } else {
                            // isNumeric is false for "" and true for "123", so a zl value made
                            // only of digits is rejected even though it is non-blank.
                            if (StringUtils.equals("zl", field.getName())) {
                                if (StringUtils.isNumeric(value)) {
                                    throw new OpenApiParamException("模糊查询参数坐落不能全部为数字");
                                }
                            }

                            if (StringUtils.equals("bdcqzh", field.getName())) {
                                if (StringUtils.isNumeric(value)) {
                                    value = StringUtils.trim(value);
                                    // For example, "1234" has length 4 and throws, while "12345"
                                    // passes.
                                    if (StringUtils.length(value) < 5) {
                                        throw new OpenApiParamException("模糊查询参数不动产权证号如果全部为数字，不能少于四位");
                                    }
                                }

                            }
                            return fieldName;
                        }

                    } else {
                        return "";
                    }
                }
            } catch (IllegalAccessException e) {
                logger.error("{}_{}", e.getMessage(),e.toString(),e);
                // Unlike getNullField, a reflection failure here aborts validation with a checked
                // exception.
                throw new OpenApiParamException("系统内部异常！");
            }
        }
        // An unknown name counts as empty in validateFiledAllNull.
        return "";
    }

    public static String validateJsonFields(JSONObject param, String[] validateFiledArr) {
        if (param == null) {
            // Problems are reported as return values: this message for a null object, "" for an
            // empty name array, and otherwise the first failing name.
            return "待验证参数不能为空";
        }
        if (ArrayUtils.isEmpty(validateFiledArr)) {
            return "";
        }
        for (String field : validateFiledArr) {
            // A missing key, a null value or a value that prints as blank fails; the first failing
            // field name is returned, and "" means all present.
            if (!param.containsKey(field) || StringUtils.isBlank(param.getString(field))) {
                return field;
            }
        }
        return "";
    }
}
