/* Stand-in for the ad SDK's global ad config bean (ad service, not rebuilt). */
package com.xm.ark.adcore.ad.loader.config;

public class GlobalConfigBean {
}
