/*
 * Lists the child's homework as plain rows, one per entry, through CommonListActivity's
 * request-then-getRows flow.
 */
package com.tech.nletmulti.activity;

import com.tech.nletmulti.model.StudentHomeworkModel;
import com.tech.nletmulti.util.CommonAsyncTask;

import java.util.List;
import java.util.stream.Collectors;

public class StudentHomeworkActivity extends CommonListActivity {

    @Override
    protected String getScreenTitle() {
        return "Homework";
    }

    @Override
    protected void request(CommonAsyncTask task) {
        task.getStudentHomework(prefs.getChildId(), "homework");
    }

    @Override
    protected List<String> getRows(Object model) {
        StudentHomeworkModel.Data data = ((StudentHomeworkModel) model).getData();
        // The list sits one level down inside data, so a null at either level gives null and the
        // base class shows "No record found".
        if (data == null || data.getHomeworklist() == null) return null;
        // Each row has the subject and date in brackets on the first line and the description
        // below.
        return data.getHomeworklist().stream()
                .map(homework -> homework.getSubject() + " (" + homework.getDate() + ")\n" + homework.getDescription())
                .collect(Collectors.toList());
    }
}
