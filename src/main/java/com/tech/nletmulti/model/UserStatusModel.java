/*
 * Reply of checkUserStatus, read only for response and msg.
 */
package com.tech.nletmulti.model;

public class UserStatusModel extends BaseModel {
}
