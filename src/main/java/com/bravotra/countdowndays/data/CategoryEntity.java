/*
 * Room row type for the categories table, with a field for each Category property and two
 * converters that copy them across one by one.
 */
package com.bravotra.countdowndays.data;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.bravotra.countdowndays.domain.Category;

/**
 * One row per category. A blank builtInType marks a custom category, the only kind that can be
 * deleted.
 */
@Entity(tableName = "categories")
public class CategoryEntity {

    /**
     * The initializer keeps the primary key non-null on a freshly constructed row before
     * fromDomain or Room fills it.
     */
    @NonNull
    @PrimaryKey
    public String id = "";

    public String name;

    public String iconKey;

    public String builtInType;

    /**
     * Category listings sort by this value first and use insertion order for ties.
     */
    public int sortOrder;

    public String backgroundType;

    public String backgroundValue;

    public static CategoryEntity fromDomain(Category category) {
        CategoryEntity entity = new CategoryEntity();
        entity.id = category.getId();
        entity.name = category.getName();
        entity.iconKey = category.getIconKey();
        entity.builtInType = category.getBuiltInType();
        entity.sortOrder = category.getSortOrder();
        entity.backgroundType = category.getBackgroundType();
        entity.backgroundValue = category.getBackgroundValue();
        return entity;
    }

    /**
     * Fields go in the order the Category constructor takes them; a new column has to be added to
     * both converters and to that call.
     */
    public Category toDomain() {
        return new Category(id, name, iconKey, builtInType, sortOrder, backgroundType, backgroundValue);
    }
}
