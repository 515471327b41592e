/* Stand-in for the ad SDK's ad listener type (ad service, not rebuilt). */
package com.xm.ark.adcore.core;

public interface IAdListener {
}
