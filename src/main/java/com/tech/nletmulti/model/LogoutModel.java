/*
 * Reply of getLogout: only the inherited response and msg.
 */
package com.tech.nletmulti.model;

public class LogoutModel extends BaseModel {
}
