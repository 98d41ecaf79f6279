/*
 * Turns timeline rows into adapter items, with an optional single feed ad. The ad needs at least
 * MIN_ROWS_FOR_FEED_AD rows and goes at FEED_AD_INSERT_INDEX.
 */
package com.bravotra.countdowndays.ui.moment;

import com.bytedance.sdk.openadsdk.TTFeedAd;

import java.util.ArrayList;
import java.util.List;

public final class MomentListItems {
    public static final int FEED_AD_INSERT_INDEX = 1;
    public static final int MIN_ROWS_FOR_FEED_AD = 2;

    private MomentListItems() {}

    public static List<MomentListItem> fromRows(List<MomentRow> rows) {
        List<MomentListItem> items = new ArrayList<>();
        for (MomentRow row : rows) {
            items.add(MomentListItem.content(row));
        }
        return items;
    }

    public static List<MomentListItem> withFeedAd(List<MomentRow> rows, TTFeedAd feedAd) {
        List<MomentListItem> items = fromRows(rows);
        // With 1 row or a null ad, the result is the plain content list.
        if (feedAd == null || rows.size() < MIN_ROWS_FOR_FEED_AD) {
            return items;
        }
        // With 3 rows this gives [row0, ad, row1, row2]; Math.min keeps the index within the list
        // if the constants change.
        int insertAt = Math.min(FEED_AD_INSERT_INDEX, items.size());
        items.add(insertAt, MomentListItem.feedAd(feedAd));
        return items;
    }
}
