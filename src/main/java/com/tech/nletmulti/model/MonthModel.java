/*
 * Reply of both getMonth and getYear; only response and msg are read.
 */
package com.tech.nletmulti.model;

public class MonthModel extends BaseModel {
}
