/*
 * Reply of getGalleryImage, read only for response and msg.
 */
package com.tech.nletmulti.model;

public class GalleryModel extends BaseModel {
}
