/*
 * Immutable pair of an optional category id and its display name, set once in the constructor and
 * only read back through the two getters.
 */
package com.bravotra.countdowndays.ui.home;

import androidx.annotation.Nullable;

/**
 * 首页分类筛选中的一项；id 为 null 表示“全部”。
 */
public final class HomeCategoryOption {
    @Nullable
    private final String id;
    private final String name;

    public HomeCategoryOption(@Nullable String id, String name) {
        this.id = id;
        this.name = name;
    }

    @Nullable
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
