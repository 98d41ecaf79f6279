/*
 * Supplies starter lists of categories, events and moments, built fresh on each call so callers
 * may change them. Events refer to category ids and one moment refers to an event id, so these ids
 * must stay in step.
 */
package com.bravotra.countdowndays.domain;

import java.util.ArrayList;
import java.util.List;

public final class LoveDaysSeedData {
    private LoveDaysSeedData() {
    }

    public static List<Category> defaultCategories() {
        List<Category> categories = new ArrayList<>();
        // Ids work, life and love get lavender, mint and rose backgrounds by default, and study
        // falls back to peach. The love category's built-in type differs from its id.
        categories.add(new Category("study", "学习", "📚", "study", 0));
        categories.add(new Category("work", "工作", "💼", "work", 1));
        categories.add(new Category("life", "生活", "🌿", "life", 2));
        categories.add(new Category("love", "纪念日", "💕", "anniversary", 3));
        return categories;
    }

    public static List<CountdownEvent> defaultEvents() {
        List<CountdownEvent> events = new ArrayList<>();
        events.add(new CountdownEvent("event-new-year", "新年还有", "2027-01-01", "life", true, "yearly", "yearly"));
        events.add(new CountdownEvent("event-together", "在一起", "2023-06-10", "love", false, "none", "monthly"));
        events.add(new CountdownEvent("event-exam", "期末考试", "2026-07-15", "study", false, "none", "daily"));
        events.add(new CountdownEvent("event-project", "项目交付", "2026-06-20", "work", false, "none", "none"));
        return events;
    }

    public static List<Moment> defaultMoments() {
        List<Moment> moments = new ArrayList<>();
        // A null event id leaves a moment unlinked.
        moments.add(new Moment("moment-sunset", "event-together", "2026-06-10", "今天是我们在一起 1097 天，一起去看了日落", "💕"));
        moments.add(new Moment("moment-note", null, "2026-06-08", "收到了 TA 写的小纸条，贴在冰箱上了", "📝"));
        moments.add(new Moment("moment-cooking", null, "2026-06-05", "第一次一起做饭，虽然有点糊但很开心", "🍳"));
        return moments;
    }
}
