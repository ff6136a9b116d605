/*
 * Reply of getExamScheduleList. data.examSchedule lists the exams, each with a name and start and
 * end dates as strings.
 */
package com.tech.nletmulti.model;

import java.util.ArrayList;

public class ExamModel extends BaseModel {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private ArrayList<ExamSchedule> examSchedule;

        public ArrayList<ExamSchedule> getExamSchedule() {
            return examSchedule;
        }

        /**
         * Each entry becomes one ExamScheduleAdapter row: the name, then "start_date to end_date".
         */
        public static class ExamSchedule {
            private String name;
            private String start_date;
            private String end_date;

            public String getName() { return name; }
            public String getStart_date() { return start_date; }
            public String getEnd_date() { return end_date; }
        }
    }
}
