/*
 * Reply of getStudentTimetable: a flat list of day, subject and time strings, with no grouping by
 * day.
 */
package com.tech.nletmulti.model;

import java.util.ArrayList;

public class TimeTableModel extends BaseModel {
    private ArrayList<Data> data;

    public ArrayList<Data> getData() {
        return data;
    }

    public static class Data {
        private String day;
        private String subject;
        private String time;

        public String getDay() { return day; }
        public String getSubject() { return subject; }
        public String getTime() { return time; }
    }
}
