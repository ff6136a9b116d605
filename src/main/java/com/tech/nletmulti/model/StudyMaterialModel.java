/*
 * Shared reply shape of getAssignment, getStudyMaterial, getSyllabus, getOtherDownload and
 * getVideoList: a list of subject, title and submit_date strings.
 */
package com.tech.nletmulti.model;

import java.util.ArrayList;

public class StudyMaterialModel extends BaseModel {
    private ArrayList<Data> data;

    public ArrayList<Data> getData() {
        return data;
    }

    public static class Data {
        private String subject;
        private String title;
        private String submit_date;

        public String getSubject() { return subject; }
        public String getTitle() { return title; }
        public String getSubmit_date() { return submit_date; }
    }
}
