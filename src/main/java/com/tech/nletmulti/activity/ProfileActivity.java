/*
 * Shows the child's profile as eight fixed label and value rows through CommonListActivity's
 * request-then-getRows flow.
 */
package com.tech.nletmulti.activity;

import com.tech.nletmulti.model.UserDataDashboardModel;
import com.tech.nletmulti.util.CommonAsyncTask;

import java.util.Arrays;
import java.util.List;

public class ProfileActivity extends CommonListActivity {

    @Override
    protected String getScreenTitle() {
        return "Profile";
    }

    @Override
    protected void request(CommonAsyncTask task) {
        task.getUserDetail(prefs.getChildId(), "profile");
    }

    @Override
    protected List<String> getRows(Object model) {
        UserDataDashboardModel.Data data = ((UserDataDashboardModel) model).getData();
        // The student object is nested inside data, so both levels must be present; otherwise null
        // triggers the no-data text.
        if (data == null || data.getStudent() == null) return null;
        UserDataDashboardModel.Data.Student student = data.getStudent();
        // The rows come in this fixed order. The phone shown is the father's phone, and the name
        // row joins first and last name with a space.
        return Arrays.asList("Name: " + student.getFirstname() + " " + student.getLastname(),
                "Class: " + student.getClass_name(),
                "Section: " + student.getSection(),
                "Roll No: " + student.getRoll_no(),
                "Date of Birth: " + student.getDob(),
                "Father's Name: " + student.getFather_name(),
                "Phone: " + student.getFather_phone(),
                "Email: " + student.getEmail());
    }
}
