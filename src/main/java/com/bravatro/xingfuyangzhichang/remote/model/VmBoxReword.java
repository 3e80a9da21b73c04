package com.bravatro.xingfuyangzhichang.remote.model;

/**
 * A box's reward: its type and amount (the reward overlay's icon and number).
 */
public class VmBoxReword {

    private int type;
    private int value;

    public int getType() {
        return type;
    }

    public int getValue() {
        return value;
    }
}
