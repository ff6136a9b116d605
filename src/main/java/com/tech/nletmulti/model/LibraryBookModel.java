/*
 * Reply of getLibraryBookList, read only for response and msg.
 */
package com.tech.nletmulti.model;

public class LibraryBookModel extends BaseModel {
}
