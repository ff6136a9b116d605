/*
 * Stand-in for Razorpay's SDK (a billing service; its order API is Razorpay's server): Orders.create
 * makes the order locally from the request, with a new id.
 */
package com.razorpay;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class RazorpayClient {
    public final OrderClient Orders;

    public RazorpayClient(String key, String secret) throws RazorpayException {
        if (key == null || secret == null) throw new RazorpayException("Authentication failed");
        Orders = new OrderClient();
    }

    public static class OrderClient {
        public Order create(JSONObject request) throws RazorpayException {
            try {
                JSONObject order = new JSONObject(request.toString());
                order.put("id", "order_" + UUID.randomUUID().toString().replace("-", "").substring(0, 14));
                order.put("status", "created");
                return new Order(order);
            } catch (JSONException e) {
                throw new RazorpayException(e.getMessage());
            }
        }
    }
}
