/* Stand-in for the ad SDK's eCPM strategy setting (served by the ad backend, not here): the strategy and its floor and previous eCPM. */
package com.xm.ark.adcore.ad.loader;

public final class EcpmStrategyConfig {

    static final int DEFAULT = 0, FLOOR = 1, EXTENDED = 2, PREVIOUS_ECPM = 3;

    static int strategy = DEFAULT;
    static Double floorEcpm;
    static Double previousEcpm;

    private EcpmStrategyConfig() {
    }

    public static boolean isDefaultStrategy() {
        return strategy == DEFAULT;
    }

    public static boolean isFloorStrategy() {
        return strategy == FLOOR;
    }

    public static boolean isExtendedStrategy() {
        return strategy == EXTENDED;
    }

    public static boolean isPreviousEcpmStrategy() {
        return strategy == PREVIOUS_ECPM;
    }

    public static Double getFloorEcpm() {
        return floorEcpm;
    }

    public static Double getPreviousEcpm() {
        return previousEcpm;
    }
}
