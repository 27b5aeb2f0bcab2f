/*
 * Holds no members; the private constructor blocks instantiation.
 */
package cn.obdarix.common.rest.utils;

public class DataUtils {

    private DataUtils() {}
}
