/*
 * Base for request objects, carrying two comma-separated lists of field names that
 * RequestParameterValidateUtil.validateFiled reads. A non-blank accurateParameters makes all of
 * its fields required; otherwise at least one likeParameters field must be filled. It also carries
 * a long request time, which defaults to 0.
 */
package cn.obdarix.common.rest.utils.commontype;

public abstract class AbstractRequestParameter {

    private String likeParameters;//模糊参数

    private String accurateParameters;//必填参数

    private long requestTime;//请求时间

    public String getLikeParameters() {
        return likeParameters;
    }

    public void setLikeParameters(String likeParameters) {
        this.likeParameters = likeParameters;
    }

    public String getAccurateParameters() {
        return accurateParameters;
    }

    public void setAccurateParameters(String accurateParameters) {
        this.accurateParameters = accurateParameters;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }
}
