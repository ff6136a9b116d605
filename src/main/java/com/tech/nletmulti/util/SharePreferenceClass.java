/*
 * Typed wrapper over one private SharedPreferences file. Every instance opens that same file, so a
 * value written through one instance is read by all. String values pass through two private
 * helpers, and the login flag is the only boolean.
 */
package com.tech.nletmulti.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What sign-in and the dashboard save of the signed-in student, read by the other screens.
 */
public class SharePreferenceClass {
    /**
     * Renaming this file name would leave every value already saved unreachable.
     */
    private static final String PREF_NAME = "school_pref";
    private final SharedPreferences pref;

    public SharePreferenceClass(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * An unset key returns null, so every String getter can return null before its first save.
     */
    private String get(String key) {
        return pref.getString(key, null);
    }

    private void set(String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a following get
        // already sees the new value.
        pref.edit().putString(key, value).apply();
    }

    public String getChildId() { return get("child_id"); }
    public void setChildId(String value) { set("child_id", value); }

    public String getSessionId() { return get("session_id"); }
    public void setSessionId(String value) { set("session_id", value); }

    public String getStudentSessionId() { return get("student_session_id"); }
    public void setStudentSessionId(String value) { set("student_session_id", value); }

    public String getClassId() { return get("class_id"); }
    public void setClassId(String value) { set("class_id", value); }

    public String getSectionId() { return get("section_id"); }
    public void setSectionId(String value) { set("section_id", value); }

    /**
     * Reads false until setIsStudentLogin has stored a value.
     */
    public boolean getIsStudentLogin() { return pref.getBoolean("is_student_login", false); }
    /**
     * This writes directly rather than via set, because set handles only strings.
     */
    public void setIsStudentLogin(boolean value) { pref.edit().putBoolean("is_student_login", value).apply(); }

    public String getCurrencySign() { return get("currency_sign"); }
    public void setCurrencySign(String value) { set("currency_sign", value); }

    public String getSchoolName() { return get("school_name"); }
    public void setSchoolName(String value) { set("school_name", value); }

    public String getSchoolLogo() { return get("school_logo"); }
    public void setSchoolLogo(String value) { set("school_logo", value); }

    public String getPhone() { return get("phone"); }
    public void setPhone(String value) { set("phone", value); }

    public String getGmail() { return get("gmail"); }
    public void setGmail(String value) { set("gmail", value); }

    public String getStudentName() { return get("student_name"); }
    public void setStudentName(String value) { set("student_name", value); }

    public String getStudentImage() { return get("student_image"); }
    public void setStudentImage(String value) { set("student_image", value); }

    public void setFatherName(String value) { set("father_name", value); }
}
