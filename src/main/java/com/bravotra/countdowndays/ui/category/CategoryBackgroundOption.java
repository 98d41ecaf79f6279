/*
 * Builds the fixed list of background choices for a category and marks which one is currently
 * selected. createOptions normalises the stored type and value, then emits six gradient options in
 * a fixed order followed by one image option. Each option is marked selected or not by comparing
 * it against the normalised pair. Instances are immutable, and equals and hashCode cover every
 * field, so list diffing notices changes of selection or image.
 */
package com.bravotra.countdowndays.ui.category;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravotra.countdowndays.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 分类背景选项，规则说明：用 drawable:<key> 表达内置渐变，用 image 表达上传背景。
 */
public final class CategoryBackgroundOption {

    /**
     * Id of the single image option; isImageOption tests against it.
     */
    private static final String ID_IMAGE = "image";

    private final String id;
    private final String backgroundType;
    private final String backgroundValue;
    private final int backgroundRes;
    private final String imagePreviewUri;
    private final int actionTextRes;
    private final boolean selected;

    private CategoryBackgroundOption(
            @NonNull String id,
            @Nullable String backgroundType,
            @Nullable String backgroundValue,
            int backgroundRes,
            @Nullable String imagePreviewUri,
            int actionTextRes,
            boolean selected
    ) {
        this.id = id;
        this.backgroundType = backgroundType;
        this.backgroundValue = backgroundValue;
        this.backgroundRes = backgroundRes;
        this.imagePreviewUri = imagePreviewUri;
        this.actionTextRes = actionTextRes;
        this.selected = selected;
    }

    @NonNull
    public static List<CategoryBackgroundOption> createOptions(
            @Nullable String selectedBackgroundType,
            @Nullable String selectedBackgroundValue,
            @Nullable String customImageValue
    ) {
        // A null or blank type becomes drawable. A null value becomes empty, otherwise it is
        // trimmed. So createOptions(null, null, null) selects the peach card and leaves the image
        // option empty, with the upload text.
        String selectedType = selectedBackgroundType == null || selectedBackgroundType.trim().isEmpty()
                ? "drawable"
                : selectedBackgroundType;
        String selectedValue = selectedBackgroundValue == null ? "" : selectedBackgroundValue.trim();
        // The peach default is skipped for the image type, so an image selection with an empty
        // value leaves every option unselected.
        if (selectedValue.isEmpty() && !"image".equals(selectedType)) {
            selectedValue = "peach";
        }
        String imageValue = customImageValue == null ? "" : customImageValue.trim();
        // With no custom image, an image selection's own value becomes the preview: ("image",
        // "a.jpg", null) gives an image option showing a.jpg, selected, with the replace text.
        // With ("image", "a.jpg", "b.jpg") the option shows b.jpg and is not selected, and no
        // gradient is selected either.
        if (imageValue.isEmpty()
                && "image".equals(selectedType)
                && !selectedValue.isEmpty()) {
            imageValue = selectedValue;
        }

        // The order is fixed: peach, lavender, mint, rose, honey and sky, with the image option
        // last.
        List<CategoryBackgroundOption> options = new ArrayList<>();
        options.add(drawableOption("peach", R.drawable.bg_category_gradient_peach, selectedType, selectedValue));
        options.add(drawableOption("lavender", R.drawable.bg_category_gradient_lavender, selectedType, selectedValue));
        options.add(drawableOption("mint", R.drawable.bg_category_gradient_mint, selectedType, selectedValue));
        options.add(drawableOption("rose", R.drawable.bg_category_gradient_rose, selectedType, selectedValue));
        options.add(drawableOption("honey", R.drawable.bg_category_gradient_honey, selectedType, selectedValue));
        options.add(drawableOption("sky", R.drawable.bg_category_gradient_sky, selectedType, selectedValue));
        options.add(imageOption(selectedType, selectedValue, imageValue));
        return options;
    }

    @NonNull
    private static CategoryBackgroundOption drawableOption(
            @NonNull String key,
            int drawableRes,
            @NonNull String selectedType,
            @NonNull String selectedValue
    ) {
        // A gradient is selected only when the type equals drawable exactly and its key matches
        // the value; any other type selects no gradient.
        boolean selected = "drawable".equals(selectedType)
                && key.equals(selectedValue);
        // Gradient options use the id drawable:<key>, an empty preview URI and an action text of
        // 0; the adapter's gradient branch returns before reading the action text.
        return new CategoryBackgroundOption(
                "drawable:" + key,
                "drawable",
                key,
                drawableRes,
                "",
                0,
                selected
        );
    }

    @NonNull
    private static CategoryBackgroundOption imageOption(
            @NonNull String selectedType,
            @NonNull String selectedValue,
            @NonNull String imageValue
    ) {
        // An image counts as present only if it is non-blank. Selection also needs the image type
        // and an exact match with the selected value.
        boolean hasImage = !imageValue.trim().isEmpty();
        boolean selected = hasImage
                && "image".equals(selectedType)
                && imageValue.equals(selectedValue);
        return new CategoryBackgroundOption(
                ID_IMAGE,
                "image",
                imageValue,
                R.drawable.bg_category_background_upload_option,
                imageValue,
                hasImage ? R.string.category_edit_replace_image : R.string.category_edit_upload_image,
                selected
        );
    }

    @NonNull
    public String getId() {
        return id;
    }

    @Nullable
    public String getBackgroundType() {
        return backgroundType;
    }

    @Nullable
    public String getBackgroundValue() {
        return backgroundValue;
    }

    public int getBackgroundRes() {
        return backgroundRes;
    }

    @Nullable
    public String getImagePreviewUri() {
        return imagePreviewUri;
    }

    public int getActionTextRes() {
        return actionTextRes;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * The image option is identified by its id, not by backgroundType.
     */
    public boolean isImageOption() {
        return ID_IMAGE.equals(id);
    }

    /**
     * Short-circuits for gradient options. For the image option the preview URI is never null,
     * because createOptions passes a non-null trimmed string.
     */
    public boolean hasImagePreview() {
        return isImageOption() && !imagePreviewUri.trim().isEmpty();
    }

    @Override
    public boolean equals(@Nullable Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof CategoryBackgroundOption)) {
            return false;
        }
        CategoryBackgroundOption that = (CategoryBackgroundOption) object;
        // Compares all seven fields, matching hashCode; the adapter's areContentsTheSame relies on
        // this.
        return backgroundRes == that.backgroundRes
                && actionTextRes == that.actionTextRes
                && selected == that.selected
                && Objects.equals(id, that.id)
                && Objects.equals(backgroundType, that.backgroundType)
                && Objects.equals(backgroundValue, that.backgroundValue)
                && Objects.equals(imagePreviewUri, that.imagePreviewUri);
    }

    @Override
    public int hashCode() {
        return Objects.hash(
                id,
                backgroundType,
                backgroundValue,
                backgroundRes,
                imagePreviewUri,
                actionTextRes,
                selected
        );
    }
}
