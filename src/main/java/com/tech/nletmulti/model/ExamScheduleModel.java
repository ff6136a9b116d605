/*
 * Declares no members, so it holds only BaseModel's response and msg.
 */
package com.tech.nletmulti.model;

public class ExamScheduleModel extends BaseModel {
}
