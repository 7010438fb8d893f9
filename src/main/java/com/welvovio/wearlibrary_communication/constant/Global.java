/*
 * Shared log tag, inherited by every class implementing this interface.
 */
package com.welvovio.wearlibrary_communication.constant;

public interface Global {

    static final String TAG = "WelvovioWatch";

}
