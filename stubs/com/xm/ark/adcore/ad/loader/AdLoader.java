/* Stand-in for the ad SDK's ad loader base (ad service, not rebuilt). */
package com.xm.ark.adcore.ad.loader;

public class AdLoader {
}
