/*
 * Tracks which moment ids are selected in an insertion-ordered set, flipping membership on each
 * toggle. selectedIds returns a new list in selection order, so callers can hold it without seeing
 * later toggles.
 */
package com.bravotra.countdowndays.ui.moment;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class MomentEditSelectionState {
    private final Set<String> selectedIds = new LinkedHashSet<>();

    public void toggle(String momentId) {
        // Null or blank ids are ignored, so a whitespace-only id can never become selected.
        if (momentId == null || momentId.trim().isEmpty()) {
            return;
        }

        // Toggling the same id twice leaves it unselected, for example "a" then "a" gives an empty
        // set.
        if (selectedIds.contains(momentId)) {
            selectedIds.remove(momentId);
        } else {
            selectedIds.add(momentId);
        }
    }

    public boolean isSelected(String momentId) {
        return selectedIds.contains(momentId);
    }

    public int selectedCount() {
        return selectedIds.size();
    }

    public boolean isDeleteEnabled() {
        return !selectedIds.isEmpty();
    }

    public List<String> selectedIds() {
        return new ArrayList<>(selectedIds);
    }

    public void clear() {
        selectedIds.clear();
    }
}
