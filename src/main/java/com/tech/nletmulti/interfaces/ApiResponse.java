/*
 * Receives a reply and a second object, serviceType, both untyped, so implementers must cast them.
 */
package com.tech.nletmulti.interfaces;

public interface ApiResponse {
    void getResponse(Object object, Object serviceType);
}
