package com.bravatro.xingfuyangzhichang.remote.model;

/**
 * The signed-in user, as the server gives it for a WeChat sign-in code.
 */
public class VmUser {
    public String userId;
    public String accessKey;
}
