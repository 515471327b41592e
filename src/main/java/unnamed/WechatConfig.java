/*
 * An immutable pair of strings, fixed at construction and returned as given, with no check for
 * null or empty values.
 */
package unnamed;

/** The WeChat app id and secret that share and sign-in use. */
public class WechatConfig {
    private final String wechatAppId;
    private final String wechatAppSecret;

    public WechatConfig(String wechatAppId, String wechatAppSecret) {
        this.wechatAppId = wechatAppId;
        this.wechatAppSecret = wechatAppSecret;
    }

    public String getWechatAppId() {
        return wechatAppId;
    }

    public String getWechatAppSecret() {
        return wechatAppSecret;
    }
}
