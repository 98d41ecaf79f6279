/*
 * Shows the events in the widget picker's RecyclerView: each item shows a row's title, its
 * category and target date, the day label, the day count and the unit. A tap is reported to the
 * listener passed in, as the row's event id. ListAdapter computes updates with DIFF_CALLBACK,
 * which treats rows with the same id as the same item and redraws them only when any field
 * differs. The adapter hands the listener to every view holder, and each holder sets its click
 * handler again on every bind.
 */
package com.bravotra.countdowndays.ui.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bravotra.countdowndays.R;

public final class EventWidgetEventAdapter

        extends ListAdapter<EventWidgetEventRow, EventWidgetEventAdapter.EventWidgetEventViewHolder> {

    private static final DiffUtil.ItemCallback<EventWidgetEventRow> DIFF_CALLBACK =

            new DiffUtil.ItemCallback<EventWidgetEventRow>() {

                @Override

                public boolean areItemsTheSame(

                        @NonNull EventWidgetEventRow oldItem,

                        @NonNull EventWidgetEventRow newItem

                ) {

                    // Identity is the event id alone, so a changed event updates in place instead
                    // of being removed and inserted again.
                    return oldItem.getId().equals(newItem.getId());

                }

                @Override

                public boolean areContentsTheSame(

                        @NonNull EventWidgetEventRow oldItem,

                        @NonNull EventWidgetEventRow newItem

                ) {

                    // This relies on EventWidgetEventRow.equals, which compares all fields, so a
                    // changed day count or title triggers a rebind.
                    return oldItem.equals(newItem);

                }

            };

    private final OnWidgetEventClickListener clickListener;

    public EventWidgetEventAdapter(OnWidgetEventClickListener clickListener) {

        super(DIFF_CALLBACK);

        this.clickListener = clickListener;

    }

    @NonNull

    @Override

    public EventWidgetEventViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches item views itself; passing the
        // parent still applies the item layout's layout params.
        View view = LayoutInflater.from(parent.getContext())

                .inflate(R.layout.item_widget_event_option, parent, false);

        return new EventWidgetEventViewHolder(view, clickListener);

    }

    @Override

    public void onBindViewHolder(@NonNull EventWidgetEventViewHolder holder, int position) {

        holder.bind(getItem(position));

    }

    static final class EventWidgetEventViewHolder extends RecyclerView.ViewHolder {

        private final TextView title;

        private final TextView meta;

        private final TextView dayLabel;

        private final TextView days;

        private final TextView unit;

        private final OnWidgetEventClickListener clickListener;

        EventWidgetEventViewHolder(View itemView, OnWidgetEventClickListener clickListener) {

            super(itemView);

            title = itemView.findViewById(R.id.text_widget_event_title);

            meta = itemView.findViewById(R.id.text_widget_event_meta);

            dayLabel = itemView.findViewById(R.id.text_widget_event_day_label);

            days = itemView.findViewById(R.id.text_widget_event_days);

            unit = itemView.findViewById(R.id.text_widget_event_unit);

            this.clickListener = clickListener;

        }

        void bind(EventWidgetEventRow row) {

            title.setText(row.getTitle());

            meta.setText(row.getMetaText());

            dayLabel.setText(row.getDayLabel());

            days.setText(String.valueOf(row.getDays()));

            // Pinned rows get a larger count, 40sp against 34sp, as the row reports.
            days.setTextSize(row.getDayTextSizeSp());

            unit.setText(row.getUnit());

            // The handler is replaced on every bind so a recycled view reports the row it
            // currently shows, not one it showed earlier.
            itemView.setOnClickListener(view -> clickListener.onWidgetEventClicked(row.getId()));

        }

    }

    /**
     * The configure activity supplies this listener as a reference to its configureWidgetForEvent
     * method.
     */
    public interface OnWidgetEventClickListener {

        void onWidgetEventClicked(String eventId);

    }

}
