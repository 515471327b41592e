/* Stand-in for the ad SDK's ad request parameters (ad service, not rebuilt). */
package com.xm.ark.adcore.core;

public class AdWorkerParams {
}
