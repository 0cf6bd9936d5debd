/*
 * Single-method contract that marks a news item read by its string id.
 */
package com.fentatro.dorlavia.gateway;

public interface NewsReadGateway {
    void markNewsAsRead(String uId);
}
