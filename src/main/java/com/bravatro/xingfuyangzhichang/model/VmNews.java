/*
 * Declares an empty type that nests another empty type; neither has fields.
 */
package com.bravatro.xingfuyangzhichang.model;

public class VmNews {

    public static class NewsKH {
    }
}
