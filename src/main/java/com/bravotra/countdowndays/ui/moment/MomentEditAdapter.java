/*
 * Shows moment rows with a checkbox and reports taps through Callback instead of changing
 * selection itself. Each holder keeps the row it last bound. A tap on the row or on its checkbox
 * sends that row's id to the callback. The checked state shown always comes from the bound row's
 * selected flag. Diffing matches rows by id and compares full rows, so a selection flip rebinds
 * just that one row.
 */
package com.bravotra.countdowndays.ui.moment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bravotra.countdowndays.R;

import java.util.Objects;

public final class MomentEditAdapter extends ListAdapter<MomentEditRow, MomentEditAdapter.ViewHolder> {
    private static final DiffUtil.ItemCallback<MomentEditRow> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<MomentEditRow>() {
                @Override
                public boolean areItemsTheSame(@NonNull MomentEditRow oldItem, @NonNull MomentEditRow newItem) {
                    // Objects.equals keeps two null ids from throwing and treats them as the same
                    // row.
                    return Objects.equals(oldItem.getId(), newItem.getId());
                }

                @Override
                public boolean areContentsTheSame(@NonNull MomentEditRow oldItem, @NonNull MomentEditRow newItem) {
                    // Equality includes the selected flag, so flipping it counts as a content
                    // change and triggers bind.
                    return oldItem.equals(newItem);
                }
            };

    private final Callback callback;

    public MomentEditAdapter(Callback callback) {
        super(DIFF_CALLBACK);
        this.callback = callback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_moment_edit, parent, false);
        return new ViewHolder(view, callback);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    public interface Callback {
        void onMomentSelectionToggled(String momentId);
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {
        private final CheckBox selected;
        private final TextView mood;
        private final TextView date;
        private final TextView content;
        private final Callback callback;
        private MomentEditRow row;

        ViewHolder(@NonNull View itemView, Callback callback) {
            super(itemView);
            this.callback = callback;
            selected = itemView.findViewById(R.id.check_moment_selected);
            mood = itemView.findViewById(R.id.text_moment_edit_mood);
            date = itemView.findViewById(R.id.text_moment_edit_date);
            content = itemView.findViewById(R.id.text_moment_edit_content);

            // The whole row and the checkbox both toggle. A checkbox click also flips its own
            // checked state, and the next bind resets it from the row.
            itemView.setOnClickListener(view -> toggleSelection());
            selected.setOnClickListener(view -> toggleSelection());
        }

        void bind(MomentEditRow row) {
            this.row = row;
            selected.setChecked(row.isSelected());
            mood.setText(row.getMoodKey());
            date.setText(row.getDate());
            content.setText(row.getContent());
        }

        private void toggleSelection() {
            // A holder that was never bound has no row, so early taps are ignored.
            if (row == null) {
                return;
            }
            callback.onMomentSelectionToggled(row.getId());
        }
    }
}
