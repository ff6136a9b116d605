/*
 * Reply of getHostel, read only for response and msg.
 */
package com.tech.nletmulti.model;

public class HotelModel extends BaseModel {
}
