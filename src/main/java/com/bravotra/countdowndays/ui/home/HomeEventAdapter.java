/*
 * Renders the home list, which mixes countdown event rows with feed ad slots, in a RecyclerView.
 * Each HomeListItem reports its own view type and stable id. DiffUtil uses the stable id for item
 * identity and full equality for contents, and getItemViewType picks the layout. onBindViewHolder
 * hands each item to its holder's bind. Event rows report taps by event id, and ad slots pass
 * their ad to FeedAdViewBinder to be drawn into a container.
 */
package com.bravotra.countdowndays.ui.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bravotra.countdowndays.R;
import com.bravotra.countdowndays.sdk.csj.FeedAdViewBinder;

public final class HomeEventAdapter extends ListAdapter<HomeListItem, RecyclerView.ViewHolder> {
    private static final DiffUtil.ItemCallback<HomeListItem> DIFF_CALLBACK = new DiffUtil.ItemCallback<HomeListItem>() {
        @Override
        public boolean areItemsTheSame(@NonNull HomeListItem oldItem, @NonNull HomeListItem newItem) {
            return oldItem.getStableId().equals(newItem.getStableId());
        }

        @Override
        public boolean areContentsTheSame(@NonNull HomeListItem oldItem, @NonNull HomeListItem newItem) {
            return oldItem.equals(newItem);
        }
    };

    private final OnHomeEventClickListener clickListener;

    public HomeEventAdapter(OnHomeEventClickListener clickListener) {
        super(DIFF_CALLBACK);
        this.clickListener = clickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than the feed ad type falls through to the event row layout in
        // onCreateViewHolder.
        return getItem(position).getType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // View type 1 is a feed ad slot
        if (viewType == HomeListItem.TYPE_FEED_AD) {
            View view = inflater.inflate(R.layout.item_home_feed_ad, parent, false);
            return new FeedAdViewHolder(view);
        }
        View view = inflater.inflate(R.layout.item_home_event, parent, false);
        return new HomeEventViewHolder(view, clickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HomeListItem item = getItem(position);
        // Dispatch goes by holder class rather than item type, so each holder reads only the field
        // that matches its layout.
        if (holder instanceof HomeEventViewHolder) {
            ((HomeEventViewHolder) holder).bind(item.getRow());
        } else if (holder instanceof FeedAdViewHolder) {
            ((FeedAdViewHolder) holder).bind(item.getFeedAd());
        }
    }

    static final class HomeEventViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final TextView meta;
        private final TextView dayLabel;
        private final TextView days;
        private final TextView unit;
        private final OnHomeEventClickListener clickListener;

        HomeEventViewHolder(@NonNull View itemView, OnHomeEventClickListener clickListener) {
            super(itemView);
            title = itemView.findViewById(R.id.text_home_event_title);
            meta = itemView.findViewById(R.id.text_home_event_meta);
            dayLabel = itemView.findViewById(R.id.text_home_event_day_label);
            days = itemView.findViewById(R.id.text_home_event_days);
            unit = itemView.findViewById(R.id.text_home_event_unit);
            this.clickListener = clickListener;
        }

        void bind(HomeEventRow row) {
            title.setText(row.getTitle());
            meta.setText(row.getMetaText());
            dayLabel.setText(row.getDayLabel());
            // The count is turned into a String because TextView.setText(int) would treat an int
            // as a string resource id.
            days.setText(String.valueOf(row.getDays()));
            // setTextSize with a single float uses sp units, and pinned rows get the larger size
            // from HomeEventRow.
            days.setTextSize(row.getDayTextSizeSp());
            unit.setText(row.getUnit());
            itemView.setOnClickListener(view -> clickListener.onHomeEventClicked(row.getId()));
        }
    }

    static final class FeedAdViewHolder extends RecyclerView.ViewHolder {
        private final FrameLayout container;
        /**
         * The ad last drawn into container, used to skip redrawing the same ad when DiffUtil
         * rebinds this position.
         */
        private TTFeedAd boundAd;

        FeedAdViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.home_feed_ad_container);
        }

        void bind(TTFeedAd ad) {
            if (ad == null) {
                // A null ad empties the slot and forgets the previous ad, so a later bind with any
                // ad draws it fresh.
                container.removeAllViews();
                boundAd = null;
                return;
            }
            // The redraw is skipped only when the same ad object is bound and the container still
            // holds its views; if those views were removed, the ad is drawn again.
            if (ad == boundAd && container.getChildCount() > 0) {
                return;
            }
            boundAd = ad;
            FeedAdViewBinder.bind(container, ad);
        }
    }

    public interface OnHomeEventClickListener {
        void onHomeEventClicked(String eventId);
    }
}
