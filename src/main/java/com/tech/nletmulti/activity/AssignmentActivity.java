/*
 * Shows a child's assignments as plain rows. CommonListActivity runs the single request and passes
 * the reply to getRows, then shows the returned strings or its no-data text.
 */
package com.tech.nletmulti.activity;

import com.tech.nletmulti.model.StudyMaterialModel;
import com.tech.nletmulti.util.CommonAsyncTask;

import java.util.List;
import java.util.stream.Collectors;

public class AssignmentActivity extends CommonListActivity {

    @Override
    protected String getScreenTitle() {
        return "Assignment";
    }

    @Override
    protected void request(CommonAsyncTask task) {
        // The child id comes from the preferences that login filled; the "assignment" tag only
        // labels the call for getResponse.
        task.getAssignmentDetail(prefs.getChildId(), "assignment");
    }

    @Override
    protected List<String> getRows(Object model) {
        StudyMaterialModel assignments = (StudyMaterialModel) model;
        // Returning null for missing data makes the base class show "No record found" instead of
        // an empty list.
        if (assignments.getData() == null) return null;
        // Each assignment becomes one row, for example "Maths: Fractions\nSubmit by " followed by
        // the submit date.
        return assignments.getData().stream()
                .map(assignment -> assignment.getSubject() + ": " + assignment.getTitle() + "\nSubmit by " + assignment.getSubmit_date())
                .collect(Collectors.toList());
    }
}
