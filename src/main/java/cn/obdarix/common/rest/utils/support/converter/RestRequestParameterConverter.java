/*
 * Declares no members, so it has only the implicit public no-argument constructor.
 */
package cn.obdarix.common.rest.utils.support.converter;

public class RestRequestParameterConverter {
}
