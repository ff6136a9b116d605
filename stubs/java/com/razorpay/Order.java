/* Stand-in for Razorpay's SDK (a billing service): an order made by RazorpayClient.Orders. */
package com.razorpay;

import org.json.JSONObject;

public class Order {
    private final JSONObject json;

    Order(JSONObject json) {
        this.json = json;
    }

    public Object get(String key) {
        return json.opt(key);
    }
}
