/*
 * Answer carrying a list of orders, with the inherited error message.
 */
package com.evveria.app.api.response;

import com.evveria.app.api.model.Order;

import java.util.List;

public class OrdersResponse extends Response {
    private List<Order> orders;

    public List<Order> getOrders() {
        return orders;
    }

    public void setOrders(List<Order> orders) {
        this.orders = orders;
    }
}
