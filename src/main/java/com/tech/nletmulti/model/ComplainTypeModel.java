/*
 * Reply of getComplainType, read only for response and msg.
 */
package com.tech.nletmulti.model;

public class ComplainTypeModel extends BaseModel {
}
