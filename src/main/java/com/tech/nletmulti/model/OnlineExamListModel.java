/*
 * Reply of getOnlineExamList: one entry per exam with id, exam, date and duration. Duration stays
 * a string as sent, so any countdown must parse it.
 */
package com.tech.nletmulti.model;

import java.util.ArrayList;

public class OnlineExamListModel extends BaseModel {
    private ArrayList<Data> data;

    public ArrayList<Data> getData() {
        return data;
    }

    public static class Data {
        private String id;
        private String exam;
        private String date;
        private String duration;

        public String getId() { return id; }
        public String getExam() { return exam; }
        public String getDate() { return date; }
        public String getDuration() { return duration; }
    }
}
