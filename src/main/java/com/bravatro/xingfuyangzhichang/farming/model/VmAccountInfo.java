/*
 * Holds the nickname and gold amount that HomeProfile shows for the account.
 */
package com.bravatro.xingfuyangzhichang.farming.model;

public class VmAccountInfo {
    public String nickName;
    public int gold;
}
