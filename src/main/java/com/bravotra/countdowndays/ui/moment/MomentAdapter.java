/*
 * Renders a mixed list of moment entries and feed ad slots, using each item's type as the view
 * type so each kind gets its own layout and holder. ListAdapter diffs every submitted list by
 * stable id and then by full equality, so only changed rows rebind. onBindViewHolder picks the
 * work by holder class: moment holders copy three text fields, and ad holders hand the ad to
 * FeedAdViewBinder, skipping a repeat bind of the same ad instance while its container still has
 * child views.
 */
package com.bravotra.countdowndays.ui.moment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bravotra.countdowndays.R;
import com.bravotra.countdowndays.sdk.csj.FeedAdViewBinder;

public final class MomentAdapter extends ListAdapter<MomentListItem, RecyclerView.ViewHolder> {
    private static final DiffUtil.ItemCallback<MomentListItem> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<MomentListItem>() {
                @Override
                public boolean areItemsTheSame(MomentListItem oldItem, MomentListItem newItem) {
                    // Rows count as the same item when their stable ids match, so an entry that
                    // stays in the list is updated in place rather than removed and re-added.
                    return oldItem.getStableId().equals(newItem.getStableId());
                }

                @Override
                public boolean areContentsTheSame(MomentListItem oldItem, MomentListItem newItem) {
                    // Content is compared with MomentListItem.equals; a false result makes the row
                    // rebind.
                    return oldItem.equals(newItem);
                }
            };

    public MomentAdapter() {
        super(DIFF_CALLBACK);
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type value goes straight through as the view type that onCreateViewHolder
        // receives.
        return getItem(position).getType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // View type 1 is a feed ad slot
        if (viewType == MomentListItem.TYPE_FEED_AD) {
            View view = inflater.inflate(R.layout.item_moment_feed_ad, parent, false);
            return new FeedAdViewHolder(view);
        }

        // Every view type other than TYPE_FEED_AD falls through to the moment layout.
        View view = inflater.inflate(R.layout.item_moment, parent, false);
        return new MomentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MomentListItem item = getItem(position);
        // The holder class always matches the item kind because both came from the same view type
        // in onCreateViewHolder.
        if (holder instanceof MomentViewHolder) {
            ((MomentViewHolder) holder).bind(item.getRow());
            return;
        }
        if (holder instanceof FeedAdViewHolder) {
            ((FeedAdViewHolder) holder).bind(item.getFeedAd());
        }
    }

    static final class FeedAdViewHolder extends RecyclerView.ViewHolder {
        private final FrameLayout container;
        /**
         * The ad last handed to FeedAdViewBinder, kept to skip rebinding the same ad.
         */
        private TTFeedAd boundAd;

        FeedAdViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.moment_feed_ad_container);
        }

        void bind(@Nullable TTFeedAd ad) {
            // Clearing on a null ad keeps a recycled holder from still showing the ad it held
            // before.
            if (ad == null) {
                container.removeAllViews();
                boundAd = null;
                return;
            }
            // This is an identity check: the same instance is skipped only if the container still
            // has views, so an emptied container gets rebound.
            if (ad == boundAd && container.getChildCount() > 0) {
                return;
            }

            boundAd = ad;
            FeedAdViewBinder.bind(container, ad);
        }
    }

    static final class MomentViewHolder extends RecyclerView.ViewHolder {
        private final TextView mood;
        private final TextView date;
        private final TextView content;

        MomentViewHolder(@NonNull View itemView) {
            super(itemView);
            mood = itemView.findViewById(R.id.text_moment_mood);
            date = itemView.findViewById(R.id.text_moment_date);
            content = itemView.findViewById(R.id.text_moment_content);
        }

        void bind(MomentRow row) {
            mood.setText(row.getMoodKey());
            date.setText(row.getDate());
            content.setText(row.getContent());
        }
    }
}
