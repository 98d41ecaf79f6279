/*
 * Wraps one entry of the home list, either an event row or a feed ad, and gives the adapter its
 * type, stable id and equality. The private constructor and the two factories set exactly one of
 * row or feedAd according to type.
 */
package com.bravotra.countdowndays.ui.home;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.TTFeedAd;

import java.util.Objects;

/**
 * Adapter item for Home: either a local event row or a CSJ feed ad.
 */
public final class HomeListItem {
    public static final int TYPE_EVENT = 0;
    public static final int TYPE_FEED_AD = 1;
    /**
     * Every ad item shares this id; withFeedAd adds at most one ad per list.
     */
    private static final String FEED_AD_STABLE_ID = "home_feed_ad";

    private final int type;
    @Nullable
    private final HomeEventRow row;
    @Nullable
    private final TTFeedAd feedAd;

    private HomeListItem(
            int type,
            @Nullable HomeEventRow row,
            @Nullable TTFeedAd feedAd) {
        this.type = type;
        this.row = row;
        this.feedAd = feedAd;
    }

    public static HomeListItem event(HomeEventRow row) {
        return new HomeListItem(TYPE_EVENT, row, null);
    }

    public static HomeListItem feedAd(TTFeedAd feedAd) {
        return new HomeListItem(TYPE_FEED_AD, null, feedAd);
    }

    public int getType() {
        return type;
    }

    @Nullable
    public HomeEventRow getRow() {
        return row;
    }

    @Nullable
    public TTFeedAd getFeedAd() {
        return feedAd;
    }

    /**
     * Dereferences row for event items, so event() must be given a non-null row.
     */
    public String getStableId() {
        if (type == TYPE_FEED_AD) {
            return FEED_AD_STABLE_ID;
        }
        return row.getId();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HomeListItem)) {
            return false;
        }
        HomeListItem that = (HomeListItem) other;
        if (type != that.type) {
            return false;
        }
        // Ads compare by identity, so a newly loaded ad object is a different item even with the
        // same content; rows use their own equals.
        if (type == TYPE_FEED_AD) {
            return feedAd == that.feedAd;
        }
        return Objects.equals(row, that.row);
    }

    @Override
    public int hashCode() {
        // Matches equals: the same ad object always gives the same hash.
        if (type == TYPE_FEED_AD) {
            return Objects.hash(type, feedAd);
        }
        return Objects.hash(type, row);
    }
}
