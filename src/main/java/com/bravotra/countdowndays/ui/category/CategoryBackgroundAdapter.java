/*
 * Shows the category background choices as selectable cards and hands the tapped option to the
 * listener. DiffUtil matches options by id and rebinds a card only when one of its fields differs,
 * so moving the selection redraws just the cards whose selected flag changed. Each bind sets the
 * card's background drawable and selection marks. It then either hides all image parts for a
 * gradient option, or shows the upload placeholder and, when a preview URI exists, the image
 * inside its rounded card.
 */
package com.bravotra.countdowndays.ui.category;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bravotra.countdowndays.R;

/**
 * 分类背景选项适配器，规则说明：展示纯渐变和图片上传两类卡片。
 */
public final class CategoryBackgroundAdapter
        extends ListAdapter<CategoryBackgroundOption, CategoryBackgroundAdapter.BackgroundViewHolder> {

    private static final DiffUtil.ItemCallback<CategoryBackgroundOption> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<CategoryBackgroundOption>() {
                @Override
                public boolean areItemsTheSame(
                        @NonNull CategoryBackgroundOption oldItem, @NonNull CategoryBackgroundOption newItem) {
                    // Ids are stable across calls of createOptions (drawable:<key> or image), so
                    // each position keeps its identity when the selection moves.
                    return oldItem.getId().equals(newItem.getId());
                }

                @Override
                public boolean areContentsTheSame(
                        @NonNull CategoryBackgroundOption oldItem, @NonNull CategoryBackgroundOption newItem) {
                    return oldItem.equals(newItem);
                }
            };

    /**
     * Receives the whole option, so the caller can read its type and value.
     */
    public interface OnBackgroundClickListener {
        void onBackgroundClicked(@NonNull CategoryBackgroundOption option);
    }

    private final OnBackgroundClickListener clickListener;

    public CategoryBackgroundAdapter(@NonNull OnBackgroundClickListener clickListener) {
        super(DIFF_CALLBACK);
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public BackgroundViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_category_background_option, parent, false);
        return new BackgroundViewHolder(view, clickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull BackgroundViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    static final class BackgroundViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imagePreview;
        private final CardView imageRadiusCard;
        private final View uploadPlaceholder;
        private final TextView uploadIcon;
        private final TextView actionText;
        /**
         * The border and the check mark always show together, both driven by isSelected.
         */
        private final View selectedBorder;
        private final TextView selectedCheck;
        private final OnBackgroundClickListener clickListener;

        BackgroundViewHolder(@NonNull View itemView, @NonNull OnBackgroundClickListener clickListener) {
            super(itemView);
            imagePreview = itemView.findViewById(R.id.image_background_preview);
            imageRadiusCard = itemView.findViewById(R.id.image_radius_card);
            uploadPlaceholder = itemView.findViewById(R.id.background_upload_placeholder);
            uploadIcon = itemView.findViewById(R.id.text_background_upload_icon);
            actionText = itemView.findViewById(R.id.text_background_action);
            selectedBorder = itemView.findViewById(R.id.view_background_selected_border);
            selectedCheck = itemView.findViewById(R.id.text_background_selected_check);
            this.clickListener = clickListener;
        }

        void bind(@NonNull CategoryBackgroundOption option) {
            // Gradient options supply their gradient drawable, and the image option supplies its
            // upload-card drawable.
            itemView.setBackgroundResource(option.getBackgroundRes());
            // The click captures the option bound now, not the one present when the holder was
            // created.
            itemView.setOnClickListener(view -> clickListener.onBackgroundClicked(option));
            selectedBorder.setVisibility(option.isSelected() ? View.VISIBLE : View.GONE);
            selectedCheck.setVisibility(option.isSelected() ? View.VISIBLE : View.GONE);

            // Gradient cards show only their background drawable, so the image preview, its card
            // and the upload placeholder are hidden.
            if (!option.isImageOption()) {
                imagePreview.setImageDrawable(null);
                imagePreview.setVisibility(View.GONE);
                imageRadiusCard.setVisibility(View.GONE);
                uploadPlaceholder.setVisibility(View.GONE);
                return;
            }

            // Only the image option sets the action text, which reads as upload or replace
            // depending on whether an image exists.
            actionText.setText(option.getActionTextRes());
            uploadPlaceholder.setVisibility(View.VISIBLE);
            // With a preview, the upload icon is hidden behind the image. Without one, the preview
            // and its card are cleared so a recycled card shows no stale picture.
            uploadIcon.setVisibility(option.hasImagePreview() ? View.GONE : View.VISIBLE);
            if (option.hasImagePreview()) {
                bindImagePreview(option);
            } else {
                imagePreview.setImageDrawable(null);
                imagePreview.setVisibility(View.GONE);
                imageRadiusCard.setVisibility(View.GONE);
            }
        }

        /**
         * If parsing or loading the URI throws a RuntimeException, the card falls back to the
         * no-preview state and shows the upload icon again instead of failing the bind.
         */
        private void bindImagePreview(@NonNull CategoryBackgroundOption option) {
            try {
                imagePreview.setImageURI(Uri.parse(option.getImagePreviewUri()));
                imagePreview.setVisibility(View.VISIBLE);
                imageRadiusCard.setVisibility(View.VISIBLE);
            } catch (RuntimeException exception) {
                imagePreview.setImageDrawable(null);
                imagePreview.setVisibility(View.GONE);
                imageRadiusCard.setVisibility(View.GONE);
                uploadIcon.setVisibility(View.VISIBLE);
            }
        }
    }
}
