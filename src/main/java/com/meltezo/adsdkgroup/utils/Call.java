/*
 * A callback with no arguments and no result, run through back().
 */
package com.meltezo.adsdkgroup.utils;

public interface Call {
    void back();
}
