/*
 * Reply of getOnlineClass, read only for response and msg.
 */
package com.tech.nletmulti.model;

public class OnlineClassModel extends BaseModel {
}
