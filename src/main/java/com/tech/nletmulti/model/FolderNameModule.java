/*
 * Reply of getFolderDetail, read only for response and msg.
 */
package com.tech.nletmulti.model;

public class FolderNameModule extends BaseModel {
}
