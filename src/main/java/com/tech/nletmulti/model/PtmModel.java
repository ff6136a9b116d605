/*
 * Reply of getPtm, read only for response and msg.
 */
package com.tech.nletmulti.model;

public class PtmModel extends BaseModel {
}
