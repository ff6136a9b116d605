/*
 * Reply of getExamQuestion: one ExamData per question, with its id, its text, up to five option
 * strings opt_a to opt_e, and min_marks.
 */
package com.tech.nletmulti.model;

import java.util.ArrayList;

public class OnlineExamQuestionModel extends BaseModel {
    private ArrayList<ExamData> data;

    public ArrayList<ExamData> getData() {
        return data;
    }

    public static class ExamData {
        private String id;
        private String question;
        private String opt_a;
        private String opt_b;
        private String opt_c;
        private String opt_d;
        /**
         * An option key missing from the JSON leaves its field null.
         */
        private String opt_e;
        /**
         * min_marks is a string and needs parsing before any arithmetic.
         */
        private String min_marks;

        public String getId() { return id; }
        public String getQuestion() { return question; }
        public String getOpt_a() { return opt_a; }
        public String getOpt_b() { return opt_b; }
        public String getOpt_c() { return opt_c; }
        public String getOpt_d() { return opt_d; }
        public String getOpt_e() { return opt_e; }
        public String getMin_marks() { return min_marks; }
    }
}
