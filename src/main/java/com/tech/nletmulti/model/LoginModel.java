/*
 * Reply of getAllLoginDetail. Gson fills data with the signed-in user's ids and the school's name,
 * logo, currency sign and phone, all strings.
 */
package com.tech.nletmulti.model;

public class LoginModel extends BaseModel {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * session_id, student_session_id, class_id and section_id here are the values many
     * GetDataService requests send as fields of the same names. SharePreferenceClass has a setter
     * for each, and any key missing from the reply leaves its field null.
     */
    public static class Data {
        private String id;
        private String session_id;
        private String student_session_id;
        private String class_id;
        private String section_id;
        private String role;
        private String currency_sign;
        private String school_name;
        private String school_logo;
        private String phone;

        public String getId() { return id; }
        public String getSession_id() { return session_id; }
        public String getStudent_session_id() { return student_session_id; }
        public String getClass_id() { return class_id; }
        public String getSection_id() { return section_id; }
        public String getRole() { return role; }
        public String getCurrency_sign() { return currency_sign; }
        public String getSchool_name() { return school_name; }
        public String getSchool_logo() { return school_logo; }
        public String getPhone() { return phone; }
    }
}
