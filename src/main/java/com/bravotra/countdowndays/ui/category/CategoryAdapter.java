/*
 * Shows category rows as grid cells and reports taps by category id. DiffUtil matches rows by id
 * and rebinds when CategoryRow.equals differs. Each bind sets a gradient background chosen by
 * variant, an optional image background clipped to rounded corners, and the icon, name and count
 * texts. The corner radius is a static value computed from display density whenever a view holder
 * is created, and it is read later when outlines are drawn.
 */
package com.bravotra.countdowndays.ui.category;

import android.graphics.Outline;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bravotra.countdowndays.R;

/**
 * 分类列表适配器，规则说明：列表项绑定统一的分类内模型，点击事件向页面抛出当前分类 ID。
 */
public final class CategoryAdapter extends ListAdapter<CategoryRow, CategoryAdapter.CategoryViewHolder> {

    /**
     * Corner radius in pixels, 18 dp times density, e.g. 18 × 2.75 = 49.5. It is static, so every
     * holder of every adapter shares the last computed value.
     */
    private static float radius;
    /**
     * Both callbacks receive the id of the row that was bound at tap time.
     */
    public interface OnCategoryClickListener {
        void onCategoryClicked(String categoryId);

        void onCategoryEditClicked(String categoryId);
    }

    private static final DiffUtil.ItemCallback<CategoryRow> DIFF_CALLBACK = new DiffUtil.ItemCallback<CategoryRow>() {
        @Override
        public boolean areItemsTheSame(@NonNull CategoryRow oldItem, @NonNull CategoryRow newItem) {
            // Rows count as the same item by id, so an edited category is treated as a change
            // rather than as a removal plus an insertion.
            return oldItem.getId().equals(newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(@NonNull CategoryRow oldItem, @NonNull CategoryRow newItem) {
            return oldItem.equals(newItem);
        }
    };

    private final OnCategoryClickListener clickListener;

    public CategoryAdapter(OnCategoryClickListener clickListener) {
        super(DIFF_CALLBACK);
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_category_grid, parent, false);
        radius = 18 * parent.getContext().getResources().getDisplayMetrics().density;
        return new CategoryViewHolder(view, clickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    static final class CategoryViewHolder extends RecyclerView.ViewHolder {
        private final TextView icon;
        private final TextView name;
        private final TextView count;
        private final ImageView backgroundImage;
        private final ImageButton editButton;
        private final OnCategoryClickListener clickListener;

        CategoryViewHolder(@NonNull View itemView, OnCategoryClickListener clickListener) {
            super(itemView);
            icon = itemView.findViewById(R.id.text_category_icon);
            name = itemView.findViewById(R.id.text_category_name);
            count = itemView.findViewById(R.id.text_category_count);
            backgroundImage = itemView.findViewById(R.id.image_category_background);
            editButton = itemView.findViewById(R.id.button_category_edit);
            this.clickListener = clickListener;
        }

        void bind(@NonNull CategoryRow row) {
            // The gradient is set on every bind, even under an image, so a recycled cell never
            // keeps an earlier row's background.
            itemView.setBackgroundResource(backgroundRes(row.getBackgroundVariant()));
            if (row.hasImageBackground()) {
                backgroundImage.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        // The outline reads radius when it is computed, so the image corners
                        // follow the current value of the static field.
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                    }
                });
                backgroundImage.setClipToOutline(true);
                backgroundImage.setVisibility(View.VISIBLE);
                // The background value is parsed as a URI string for the image.
                backgroundImage.setImageURI(Uri.parse(row.getBackgroundValue()));
            } else {
                // Clearing the drawable stops a recycled holder from showing a previous row's
                // image.
                backgroundImage.setVisibility(View.GONE);
                backgroundImage.setImageDrawable(null);
            }
            icon.setText(row.getIconKey());
            name.setText(row.getName());
            count.setText(row.getCountText());
            // The listeners are set again on each bind, so the captured row, and therefore the
            // reported id, belongs to the current position.
            itemView.setOnClickListener(view -> clickListener.onCategoryClicked(row.getId()));
            editButton.setOnClickListener(view -> clickListener.onCategoryEditClicked(row.getId()));
        }

        /**
         * Maps variants 1 to 5 to lavender, mint, rose, honey and sky. Any other value, including
         * 0 or a negative, gives peach.
         */
        private int backgroundRes(int variant) {
            if (variant == 1) {
                return R.drawable.bg_category_gradient_lavender;
            }
            if (variant == 2) {
                return R.drawable.bg_category_gradient_mint;
            }
            if (variant == 3) {
                return R.drawable.bg_category_gradient_rose;
            }
            if (variant == 4) {
                return R.drawable.bg_category_gradient_honey;
            }
            if (variant == 5) {
                return R.drawable.bg_category_gradient_sky;
            }
            return R.drawable.bg_category_gradient_peach;
        }
    }
}
