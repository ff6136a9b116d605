/*
 * Reply of getStudentLeave, read only for response and msg.
 */
package com.tech.nletmulti.model;

public class LeaveModel extends BaseModel {
}
