/*
 * Reply of getExamTimeTable: a list of entries, each a subject with its date and time as strings.
 */
package com.tech.nletmulti.model;

import java.util.ArrayList;

public class OnlineClassTimeTableModel extends BaseModel {
    private ArrayList<Data> data;

    public ArrayList<Data> getData() {
        return data;
    }

    public static class Data {
        private String subject;
        private String date;
        private String time;

        public String getSubject() { return subject; }
        public String getDate() { return date; }
        public String getTime() { return time; }
    }
}
