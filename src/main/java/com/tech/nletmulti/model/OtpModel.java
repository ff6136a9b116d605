/*
 * Reply of getOtp and setAcceptConcern: the base fields plus one code string.
 */
package com.tech.nletmulti.model;

public class OtpModel extends BaseModel {
    private String code;

    public String getCode() {
        return code;
    }
}
