/*
 * Lists online class sessions as plain rows, one per class, through CommonListActivity's
 * request-then-getRows flow.
 */
package com.tech.nletmulti.activity;

import com.tech.nletmulti.model.OnlineClassTimeTableModel;
import com.tech.nletmulti.util.CommonAsyncTask;

import java.util.List;
import java.util.stream.Collectors;

public class OnlineClassTimeTableActivity extends CommonListActivity {

    @Override
    protected String getScreenTitle() {
        return "Online Class Time Table";
    }

    @Override
    protected void request(CommonAsyncTask task) {
        // The call made is getExamTimeTable with the child id, and its reply is read as an
        // OnlineClassTimeTableModel in getRows.
        task.getExamTimeTable(prefs.getChildId(), "onlineClassTimeTable");
    }

    @Override
    protected List<String> getRows(Object model) {
        OnlineClassTimeTableModel timeTable = (OnlineClassTimeTableModel) model;
        if (timeTable.getData() == null) return null;
        return timeTable.getData().stream()
                .map(onlineClass -> onlineClass.getSubject() + "\n" + onlineClass.getDate() + "  " + onlineClass.getTime())
                .collect(Collectors.toList());
    }
}
