package com.example.teammanagement.orders;

import java.util.HashMap;
import java.util.Map;

public class TeamOrders {
    public enum Order { SUPPRESSION, AMBUSH }

    private static final Map<Integer, Order> ORDERS = new HashMap<>();

    /** The team's order, or null when it has none. */
    public static Order getOrder(int teamId) {
        return ORDERS.get(teamId);
    }

    public static void setOrder(int teamId, Order order) {
        ORDERS.put(teamId, order);
    }
}
