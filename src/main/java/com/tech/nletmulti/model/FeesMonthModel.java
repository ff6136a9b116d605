/*
 * Reply of getFeesMonthList: the student's due fee as a string, plus fee_month_list, where each
 * month is an id and a name.
 */
package com.tech.nletmulti.model;

import java.util.ArrayList;

public class FeesMonthModel extends BaseModel {
    private String student_due_fee;
    private ArrayList<GetMonthList> fee_month_list;

    public String getStudent_due_fee() {
        return student_due_fee;
    }

    public ArrayList<GetMonthList> getFee_month_list() {
        return fee_month_list;
    }

    public static class GetMonthList {
        private String id;
        private String name;

        public String getId() { return id; }
        public String getName() { return name; }
    }
}
