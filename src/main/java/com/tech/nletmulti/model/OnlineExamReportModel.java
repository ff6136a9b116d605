/*
 * Reply of getExamReport, read only for response and msg.
 */
package com.tech.nletmulti.model;

public class OnlineExamReportModel extends BaseModel {
}
