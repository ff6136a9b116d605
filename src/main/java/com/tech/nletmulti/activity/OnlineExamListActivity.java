/*
 * Lists the student's online exams, and a tap on a row opens that exam's questions. getRows keeps
 * the exam list so that onRowClick can map a tapped position back to its exam.
 */
package com.tech.nletmulti.activity;

import android.content.Intent;

import com.tech.nletmulti.model.OnlineExamListModel;
import com.tech.nletmulti.util.CommonAsyncTask;

import java.util.List;
import java.util.stream.Collectors;

public class OnlineExamListActivity extends CommonListActivity {
    /**
     * Kept from the last reply; the rows are built in this order, so row position i is exam i.
     */
    private List<OnlineExamListModel.Data> examList;

    @Override
    protected String getScreenTitle() {
        return "Online Exam";
    }

    @Override
    protected void request(CommonAsyncTask task) {
        task.getOnlineExamList(prefs.getStudentSessionId(), "onlineExamList");
    }

    @Override
    protected List<String> getRows(Object model) {
        // The list is stored before the null check, so onRowClick uses the same list that produced
        // the rows.
        examList = ((OnlineExamListModel) model).getData();
        if (examList == null) return null;
        return examList.stream()
                .map(exam -> exam.getExam() + "\n" + exam.getDate() + "  " + exam.getDuration())
                .collect(Collectors.toList());
    }

    /**
     * The exam id and name go to OnlineExamQuestionActivity, which loads the questions and uses
     * the name as its title.
     */
    @Override
    protected void onRowClick(int position) {
        startActivity(new Intent(this, OnlineExamQuestionActivity.class)
                .putExtra("examId", examList.get(position).getId())
                .putExtra("title", examList.get(position).getExam()));
    }
}
