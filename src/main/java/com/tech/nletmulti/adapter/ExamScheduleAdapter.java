/*
 * Maps each exam schedule to a two-line row, the name and then "start_date to end_date", and
 * passes the rows to CommonRowAdapter with a null handler.
 */
package com.tech.nletmulti.adapter;

import android.content.Context;

import com.tech.nletmulti.model.ExamModel;

import java.util.ArrayList;
import java.util.stream.Collectors;

public class ExamScheduleAdapter extends CommonRowAdapter {

    public ExamScheduleAdapter(Context mContext, ArrayList<ExamModel.Data.ExamSchedule> examList) {
        super(examList.stream()
                .map(exam -> exam.getName() + "\n" + exam.getStart_date() + " to " + exam.getEnd_date())
                .collect(Collectors.toList()), null);
    }
}
