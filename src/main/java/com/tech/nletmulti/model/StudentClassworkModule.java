/*
 * Reply of getStudentClasswork, read only for response and msg.
 */
package com.tech.nletmulti.model;

public class StudentClassworkModule extends BaseModel {
}
