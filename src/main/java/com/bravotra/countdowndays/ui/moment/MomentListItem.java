/*
 * Wraps one list entry, either a content row or a feed ad, for the moments adapter. The two
 * factory methods set type together with the matching field, and the other field stays null.
 * Stable ids and equality follow the type, so an ad item matches only the same ad object, while a
 * content item matches any row with equal values.
 */
package com.bravotra.countdowndays.ui.moment;

import com.bytedance.sdk.openadsdk.TTFeedAd;

import java.util.Objects;

public final class MomentListItem {
    public static final int TYPE_CONTENT = 0;
    public static final int TYPE_FEED_AD = 1;
    private static final String FEED_AD_STABLE_ID = "moment_feed_ad";

    private final int type;
    private final @androidx.annotation.Nullable MomentRow row;
    private final @androidx.annotation.Nullable TTFeedAd feedAd;

    private MomentListItem(int type, @androidx.annotation.Nullable MomentRow row, @androidx.annotation.Nullable TTFeedAd feedAd) {
        this.type = type;
        this.row = row;
        this.feedAd = feedAd;
    }

    public static MomentListItem content(MomentRow row) {
        return new MomentListItem(TYPE_CONTENT, row, null);
    }

    public static MomentListItem feedAd(TTFeedAd feedAd) {
        return new MomentListItem(TYPE_FEED_AD, null, feedAd);
    }

    public int getType() {
        return type;
    }

    public @androidx.annotation.Nullable MomentRow getRow() {
        return row;
    }

    public @androidx.annotation.Nullable TTFeedAd getFeedAd() {
        return feedAd;
    }

    /**
     * Every ad item shares one fixed id. A content id joins date, content and mood with "|", so a
     * row "d", "hi", "love" gives "d|hi|love", and two moments with equal values get the same id.
     */
    public String getStableId() {
        if (type == TYPE_FEED_AD) {
            return FEED_AD_STABLE_ID;
        }
        MomentRow r = row;
        return r.getDate() + "|" + r.getContent() + "|" + r.getMoodKey();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MomentListItem)) {
            return false;
        }
        MomentListItem that = (MomentListItem) other;
        if (type != that.type) {
            return false;
        }
        // Ad items are compared by object identity, so a newly loaded ad never equals the previous
        // one.
        if (type == TYPE_FEED_AD) {
            return feedAd == that.feedAd;
        }
        return Objects.equals(row, that.row);
    }

    @Override
    public int hashCode() {
        // The hash mixes the type with the same field that equals compares, so equal items hash
        // alike.
        if (type == TYPE_FEED_AD) {
            return Objects.hash(type, feedAd);
        }
        return Objects.hash(type, row);
    }
}
