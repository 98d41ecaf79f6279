/*
 * Holds one immutable snapshot of the category form and its rules, without Android views. The
 * constructor normalises its input: null strings become empty, and a blank background type or
 * value falls back to the drawable "peach". validate checks the name and then the icon, and
 * returns the first failing error code or the empty ERROR_NONE. toCategory turns the snapshot into
 * the Category to store.
 */
package com.bravotra.countdowndays.ui.category;

import com.bravotra.countdowndays.domain.Category;

/**
 * 分类编辑页表单状态。
 *
 * 该对象只表达用户当前输入和校验规则，不直接依赖 Android View。
 */
public final class CategoryEditFormState {
    /**
     * Applies to the trimmed name, so 8 letters with spaces around them still pass.
     */
    public static final int MAX_NAME_LENGTH = 8;
    /**
     * An empty code means no error; callers compare against this constant.
     */
    public static final String ERROR_NONE = "";
    public static final String ERROR_NAME_REQUIRED = "name_required";
    public static final String ERROR_NAME_TOO_LONG = "name_too_long";
    public static final String ERROR_ICON_REQUIRED = "icon_required";

    private final String id;
    private final String name;
    private final String iconKey;
    private final String builtInType;
    private final int sortOrder;
    private final String backgroundType;
    private final String backgroundValue;

    public CategoryEditFormState(
            String id,
            String name,
            String iconKey,
            String builtInType,
            int sortOrder,
            String backgroundType,
            String backgroundValue
    ) {
        this.id = id == null ? "" : id;
        this.name = name == null ? "" : name;
        this.iconKey = iconKey == null ? "" : iconKey;
        this.builtInType = builtInType == null ? "" : builtInType;
        this.sortOrder = sortOrder;
        // Blank background fields are replaced by defaults, so every form state, and every
        // category built from it, carries a background.
        this.backgroundType = backgroundType == null || backgroundType.trim().isEmpty()
                ? "drawable"
                : backgroundType;
        this.backgroundValue = backgroundValue == null || backgroundValue.trim().isEmpty()
                ? "peach"
                : backgroundValue;
    }

    /**
     * The empty id and built-in type make canDelete false for a new category.
     */
    public static CategoryEditFormState createDefault(int sortOrder) {
        return new CategoryEditFormState("", "", "", "", sortOrder, "drawable", "peach");
    }

    public static CategoryEditFormState fromCategory(Category category) {
        return new CategoryEditFormState(
                category.getId(),
                category.getName(),
                category.getIconKey(),
                category.getBuiltInType(),
                category.getSortOrder(),
                category.getBackgroundType(),
                category.getBackgroundValue());
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIconKey() {
        return iconKey;
    }

    public String getBuiltInType() {
        return builtInType;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public String getBackgroundType() {
        return backgroundType;
    }

    public String getBackgroundValue() {
        return backgroundValue;
    }

    /**
     * Deletable only when saved (non-blank id) and not built in (blank built-in type). A new form
     * with id "" returns false.
     */
    public boolean canDelete() {
        return !id.trim().isEmpty() && builtInType.trim().isEmpty();
    }

    public boolean isValid() {
        return ERROR_NONE.equals(validate());
    }

    /**
     * Checks stop at the first failure. A blank name with no icon reports ERROR_NAME_REQUIRED, and
     * a 9-character name after trimming reports ERROR_NAME_TOO_LONG before the icon is checked.
     */
    public String validate() {
        String trimmedName = name.trim();
        if (trimmedName.isEmpty()) {
            return ERROR_NAME_REQUIRED;
        }
        if (trimmedName.length() > MAX_NAME_LENGTH) {
            return ERROR_NAME_TOO_LONG;
        }
        if (iconKey.trim().isEmpty()) {
            return ERROR_ICON_REQUIRED;
        }
        return ERROR_NONE;
    }

    /**
     * Only the name is trimmed here; the other fields pass through as the constructor normalised
     * them.
     */
    public Category toCategory() {
        return new Category(id, name.trim(), iconKey, builtInType, sortOrder, backgroundType, backgroundValue);
    }
}
