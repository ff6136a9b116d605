/*
 * Reply of changePassword: only the inherited response and msg fields.
 */
package com.tech.nletmulti.model;

public class ChangePasswordModule extends BaseModel {
}
