package com.imusic.ringshow.accessibilitysuper.ui;

/** What a caller hands to the accessibility guide it shows. */
public interface GuideCallback {
}
