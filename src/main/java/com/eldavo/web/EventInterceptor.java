/*
 * Single-method hook whose boolean result says whether an event is intercepted.
 */
package com.eldavo.web;

public interface EventInterceptor {
    /**
     * @return 是否拦截
     */
    boolean event();
}
