/*
 * Reply of getChildDetail, read only for response and msg.
 */
package com.tech.nletmulti.model;

public class StudentDetailModel extends BaseModel {
}
