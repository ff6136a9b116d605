/*
 * Reply of getConcernList. The data list holds one entry per item, with id, title, description,
 * date, status and a download link, all strings as sent.
 */
package com.tech.nletmulti.model;

import java.util.ArrayList;

public class ConsentListModel extends BaseModel {
    /**
     * This stays null when the reply has no data key, so check it before iterating.
     */
    private ArrayList<Data> data;

    public ArrayList<Data> getData() {
        return data;
    }

    public static class Data {
        private String id;
        private String title;
        private String description;
        private String date;
        private String status;
        private String link_download;

        public String getId() { return id; }
        public String getTitle() { return title; }
        public String getDescription() { return description; }
        public String getDate() { return date; }
        public String getStatus() { return status; }
        public String getLink_download() { return link_download; }
    }
}
