/*
 * Reply of getAttandenceReport. Gson fills data with the present and absent totals, both kept as
 * strings, for the requested month.
 */
package com.tech.nletmulti.model;

public class AttandenceReportModel extends BaseModel {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String total_present;
        private String total_absent;

        public String getTotal_present() { return total_present; }
        public String getTotal_absent() { return total_absent; }
    }
}
