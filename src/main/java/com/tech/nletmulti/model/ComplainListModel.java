/*
 * Reply of getComplainList, read only for response and msg.
 */
package com.tech.nletmulti.model;

public class ComplainListModel extends BaseModel {
}
