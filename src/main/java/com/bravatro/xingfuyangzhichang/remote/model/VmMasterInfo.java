/*
 * Holds the nickname of the code's owner, shown before the bind is sent.
 */
package com.bravatro.xingfuyangzhichang.remote.model;

public class VmMasterInfo {
    public String nickName;
}
