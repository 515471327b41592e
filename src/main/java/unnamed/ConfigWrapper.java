/*
 * Holds a global config bean given at construction and returns that same reference.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

public class ConfigWrapper {

    private final GlobalConfigBean config;

    public ConfigWrapper(GlobalConfigBean config) {
        this.config = config;
    }

    public GlobalConfigBean getConfig() {
        return config;
    }
}
