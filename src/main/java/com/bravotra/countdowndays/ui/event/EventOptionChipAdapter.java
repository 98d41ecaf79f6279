/*
 * Shows a list of option chips in a RecyclerView and reports each tap back as the chip's value.
 * The adapter keeps no selection state of its own. A new selection appears only when a new chip
 * list is submitted, and DiffUtil then compares that list against the old one.
 */
package com.bravotra.countdowndays.ui.event;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bravotra.countdowndays.R;

public final class EventOptionChipAdapter extends ListAdapter<EventOptionChip, EventOptionChipAdapter.OptionViewHolder> {
    private static final DiffUtil.ItemCallback<EventOptionChip> DIFF_CALLBACK = new DiffUtil.ItemCallback<EventOptionChip>() {
        @Override
        public boolean areItemsTheSame(@NonNull EventOptionChip oldItem, @NonNull EventOptionChip newItem) {
            // Chips are matched by value, so a chip whose selection changes counts as the same
            // item with changed contents and is rebound in place.
            return oldItem.getValue().equals(newItem.getValue());
        }

        @Override
        public boolean areContentsTheSame(@NonNull EventOptionChip oldItem, @NonNull EventOptionChip newItem) {
            return oldItem.equals(newItem);
        }
    };

    private final OnOptionClickListener clickListener;

    public EventOptionChipAdapter(OnOptionClickListener clickListener) {
        super(DIFF_CALLBACK);
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public OptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_event_option_chip, parent, false);
        return new OptionViewHolder(view, clickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull OptionViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    public interface OnOptionClickListener {
        void onOptionClicked(String value);
    }

    static final class OptionViewHolder extends RecyclerView.ViewHolder {
        private final TextView chip;
        private final OnOptionClickListener clickListener;

        OptionViewHolder(@NonNull View itemView, OnOptionClickListener clickListener) {
            super(itemView);
            chip = itemView.findViewById(R.id.text_option_chip);
            this.clickListener = clickListener;
        }

        void bind(EventOptionChip option) {
            chip.setText(option.getLabel());
            // The selected view state lets state-list colors or drawables show which option is
            // chosen.
            chip.setSelected(option.isSelected());
            // The listener is set on each bind so that a recycled holder reports the value of the
            // chip it now shows, not an earlier one.
            itemView.setOnClickListener(view -> clickListener.onOptionClicked(option.getValue()));
        }
    }
}
