/*
 * Shows the class time table as plain rows, one per period, through the request-then-getRows flow
 * of CommonListActivity.
 */
package com.tech.nletmulti.activity;

import com.tech.nletmulti.model.TimeTableModel;
import com.tech.nletmulti.util.CommonAsyncTask;

import java.util.List;
import java.util.stream.Collectors;

public class ClassTimeTableActivity extends CommonListActivity {

    @Override
    protected String getScreenTitle() {
        return "Time Table";
    }

    @Override
    protected void request(CommonAsyncTask task) {
        // The child id is read from prefs, which the base onCreate creates before it calls
        // request.
        task.getTimeTable(prefs.getChildId(), "timeTable");
    }

    @Override
    protected List<String> getRows(Object model) {
        TimeTableModel timeTable = (TimeTableModel) model;
        // Null data returns null, so the base class switches to its "No record found" text.
        if (timeTable.getData() == null) return null;
        // A period becomes its day on the first line and its time plus subject on the second.
        return timeTable.getData().stream()
                .map(period -> period.getDay() + "\n" + period.getTime() + "  " + period.getSubject())
                .collect(Collectors.toList());
    }
}
