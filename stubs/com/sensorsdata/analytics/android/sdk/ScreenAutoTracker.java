/* Stand-in for SensorsData's analytics SDK (not served): a page that names its screen for tracking. */
package com.sensorsdata.analytics.android.sdk;

/**
 * Only getScreenUrl is declared here, while the SDK's interface also declares getTrackProperties.
 */
public interface ScreenAutoTracker {
    String getScreenUrl();
}
