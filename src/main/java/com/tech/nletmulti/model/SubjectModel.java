/*
 * Reply of getSubject, read only for response and msg.
 */
package com.tech.nletmulti.model;

public class SubjectModel extends BaseModel {
}
