/*
 * Reply of getSecretKey: a salt and an API secret key, both strings.
 */
package com.tech.nletmulti.model;

public class ScreteKeyModel extends BaseModel {
    private String salt;
    private String api_secret_key;

    public String getSalt() {
        return salt;
    }

    public String getApi_secret_key() {
        return api_secret_key;
    }
}
