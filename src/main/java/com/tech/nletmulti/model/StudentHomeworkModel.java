/*
 * Reply of getStudentHomework: data.homeworklist holds one Homework per task, each a subject,
 * description and date as strings.
 */
package com.tech.nletmulti.model;

import java.util.ArrayList;

public class StudentHomeworkModel extends BaseModel {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private ArrayList<Homework> homeworklist;

        public ArrayList<Homework> getHomeworklist() {
            return homeworklist;
        }

        /**
         * Gson leaves any field missing from the reply null, so text shown from here may be null.
         */
        public static class Homework {
            private String subject;
            private String description;
            private String date;

            public String getSubject() { return subject; }
            public String getDescription() { return description; }
            public String getDate() { return date; }
        }
    }
}
