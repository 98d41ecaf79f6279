/*
 * Builds the adapter list from event rows, optionally with one feed ad at a fixed slot, and maps
 * row indexes to adapter positions for that layout. The fragment uses these when it submits a list
 * and when it scrolls to an event.
 */
package com.bravotra.countdowndays.ui.home;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.TTFeedAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Pure helpers for mixing feed ads into the Home list.
 */
public final class HomeListItems {
    /**
     * The ad goes after the first row; since two rows are required, the Math.min below always
     * yields this index.
     */
    public static final int FEED_AD_INSERT_INDEX = 1;
    public static final int MIN_ROWS_FOR_FEED_AD = 2;

    private HomeListItems() {
    }

    public static List<HomeListItem> fromRows(List<HomeEventRow> rows) {
        List<HomeListItem> items = new ArrayList<>();
        for (HomeEventRow row : rows) {
            items.add(HomeListItem.event(row));
        }
        return items;
    }

    public static List<HomeListItem> withFeedAd(
            List<HomeEventRow> rows,
            @Nullable TTFeedAd ad) {
        List<HomeListItem> items = fromRows(rows);
        // A null ad or fewer than two rows gives the plain list; for example, rows A, B, C become
        // A, ad, B, C.
        if (ad == null || rows.size() < MIN_ROWS_FOR_FEED_AD) {
            return items;
        }
        int insertAt = Math.min(FEED_AD_INSERT_INDEX, items.size());
        items.add(insertAt, HomeListItem.feedAd(ad));
        return items;
    }

    public static boolean containsFeedAd(List<HomeListItem> items) {
        for (HomeListItem item : items) {
            if (item.getType() == HomeListItem.TYPE_FEED_AD) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps event row index to adapter position when a feed ad may be present.
     */
    public static int toAdapterPosition(int rowIndex, boolean hasFeedAd) {
        // Rows before the slot keep their index and later rows shift by one: row 0 stays 0, row 2
        // becomes 3.
        return hasFeedAd && rowIndex >= FEED_AD_INSERT_INDEX ? rowIndex + 1 : rowIndex;
    }
}
