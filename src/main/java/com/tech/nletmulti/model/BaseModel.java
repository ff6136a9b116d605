package com.tech.nletmulti.model;

/**
 * What every reply of the school's server holds: response ("1" on success) and msg.
 */
public class BaseModel {
    private String response;
    private String msg;

    public String getResponse() {
        return response;
    }

    public String getMsg() {
        return msg;
    }
}
