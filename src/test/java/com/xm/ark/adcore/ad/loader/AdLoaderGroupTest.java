/*
 * Tests how finished ad loaders are reported and passed on. BiddingHelper tells bidding-mode
 * loaders whether they won or lost. EcpmThresholdLoader, under the strategy held in
 * EcpmStrategyConfig's static fields, keeps loaders whose ecpm does not clear a threshold out of
 * its dispatched list and its finished slot. That strategy state is static and shared by every
 * test, so each test sets only what it needs and the @After method puts it back.
 */
package com.xm.ark.adcore.ad.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.xm.ark.adcore.ad.source.AdSource;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderGroupTest {

    /**
     * Stub loader that only records which loader it was told it lost to or won over. Its third
     * constructor argument is "p" plus the ecpm, for example "p10.5", so each stub gets its own
     * value.
     */
    static class Loader extends AdLoader {
        AdLoader lostTo, wonOver;

        Loader(double ecpm, boolean bidding) {
            super(new AdSource("CSJ"), "scene", "p" + ecpm);
            this.ecpm = ecpm;
            this.biddingMode = bidding;
        }

        @Override public void biddingECPMLoss(AdLoader winner) { lostTo = winner; }

        @Override public void biddingECPMWin(AdLoader loser) { wonOver = loser; }
    }

    @After
    public void resetStrategy() {
        // Without this reset, a FLOOR or PREVIOUS_ECPM strategy or a threshold set by one test
        // would still be in force in the next one.
        EcpmStrategyConfig.strategy = EcpmStrategyConfig.DEFAULT;
        EcpmStrategyConfig.floorEcpm = EcpmStrategyConfig.previousEcpm = null;
    }

    @Test
    public void biddingLoserAndWinnerAreToldOnlyInBiddingMode() {
        Loader win = new Loader(20, true), lose = new Loader(10, true), plain = new Loader(5, false);
        BiddingHelper.reportBiddingLoss(lose, win);
        // plain is not in bidding mode, so this call leaves its lostTo null, while lose, in
        // bidding mode, records win.
        BiddingHelper.reportBiddingLoss(plain, win);
        BiddingHelper.reportBiddingWin(win, lose, null);
        assertSame(win, lose.lostTo);
        assertNull(plain.lostTo);
        assertSame(lose, win.wonOver);
        // With a third loader passed, the winner's last recorded loser is that third loader, here
        // plain, even though plain is not bidding.
        BiddingHelper.reportBiddingWin(win, lose, plain);
        assertSame(plain, win.wonOver);
    }

    @Test
    public void floorStrategyWithholdsLoadersAtOrUnderTheFloor() {
        EcpmStrategyConfig.strategy = EcpmStrategyConfig.FLOOR;
        EcpmStrategyConfig.floorEcpm = 10.0;
        EcpmThresholdLoader group = new EcpmThresholdLoader(new AdLoaderGroupBuilder("pos"));
        Loader atFloor = new Loader(10, false), above = new Loader(10.5, false), bidUnder = new Loader(3, true);
        // With the floor at 10, a loader at exactly 10 does not clear it, and a bidding loader at
        // 3 is far under it, so after both results nothing has finished yet.
        group.handleLoadResult(atFloor);
        group.handleLoadResult(bidUnder);
        assertNull(group.finishedLoader);
        group.handleLoadResult(above);
        group.dispatchSceneLoad("pos", bidUnder);
        // atFloor is kept in the loaded list but never dispatched, and the under-floor bidding
        // loader appears in neither list, even after dispatchSceneLoad is called with it.
        assertEquals(Arrays.asList(atFloor, above), group.loadedLoaders);
        assertEquals(Arrays.asList(above), group.dispatchedLoaders);
        assertSame(above, group.finishedLoader);
    }

    @Test
    public void previousEcpmStrategyWithholdsOnlyLoadersBelowIt() {
        EcpmStrategyConfig.strategy = EcpmStrategyConfig.PREVIOUS_ECPM;
        EcpmThresholdLoader group = new EcpmThresholdLoader(new AdLoaderGroupBuilder("pos"));
        Loader low = new Loader(1, false), under = new Loader(14.9, false), equal = new Loader(15, false);
        // previousEcpm is still null here, so the loader at 1 is dispatched with nothing to
        // compare against.
        group.handleLoadResult(low);
        EcpmStrategyConfig.previousEcpm = 15.0;
        group.handleLoadResult(under);
        // Against a previous ecpm of 15.0, the loader at 14.9 is withheld, but the one at exactly
        // 15 passes, so equal counts as clearing this threshold.
        group.handleLoadResult(equal);
        assertEquals(Arrays.asList(low, equal), group.dispatchedLoaders);
        assertSame(equal, group.finishedLoader);
    }
}
