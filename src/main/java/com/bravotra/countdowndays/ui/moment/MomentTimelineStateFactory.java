/*
 * Maps each repository moment to a row, in the order listMoments returns them, and pairs the rows
 * with a fixed title and subtitle. It reads the repository again on each call.
 */
package com.bravotra.countdowndays.ui.moment;

import com.bravotra.countdowndays.domain.LoveDaysRepository;
import com.bravotra.countdowndays.domain.Moment;

import java.util.ArrayList;
import java.util.List;

public final class MomentTimelineStateFactory {

    private MomentTimelineStateFactory() {}

    public static MomentTimelineState create(LoveDaysRepository repository) {
        List<MomentRow> rows = new ArrayList<>();
        for (Moment moment : repository.listMoments()) {
            rows.add(new MomentRow(moment.getDate(), moment.getContent(), moment.getMoodKey()));
        }
        return new MomentTimelineState("点滴", "记录日常 · 留存回忆", rows);
    }
}
