/*
 * Holds the invite code and invited-friend count that the invite page shows.
 */
package com.bravatro.xingfuyangzhichang.remote.model;

public class VmInvitePage {
    public String inviteCode;
    public int friendNum;
}
