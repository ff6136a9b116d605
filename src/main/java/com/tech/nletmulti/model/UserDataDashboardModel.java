/*
 * Reply of getUserData: data.student holds one student's profile as strings. It covers names, roll
 * number, class and section with their ids, guardian and father, email, image and date of birth.
 */
package com.tech.nletmulti.model;

public class UserDataDashboardModel extends BaseModel {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private Student student;

        public Student getStudent() {
            return student;
        }

        /**
         * Gson fills each field from the JSON key of the same name, and a missing key leaves its
         * getter returning null.
         */
        public static class Student {
            /**
             * First and last names arrive apart, while SharePreferenceClass keeps a single
             * student_name string.
             */
            private String firstname;
            private String lastname;
            private String roll_no;
            private String class_name;
            private String section;
            /**
             * class_id and section_id match the field names getExamScheduleList and getConcernList
             * send.
             */
            private String class_id;
            private String section_id;
            private String guardian_name;
            private String father_name;
            private String father_phone;
            private String email;
            private String image;
            private String dob;

            public String getFirstname() { return firstname; }
            public String getLastname() { return lastname; }
            public String getRoll_no() { return roll_no; }
            public String getClass_name() { return class_name; }
            public String getSection() { return section; }
            public String getClass_id() { return class_id; }
            public String getSection_id() { return section_id; }
            public String getGuardian_name() { return guardian_name; }
            public String getFather_name() { return father_name; }
            public String getFather_phone() { return father_phone; }
            public String getEmail() { return email; }
            public String getImage() { return image; }
            public String getDob() { return dob; }
        }
    }
}
