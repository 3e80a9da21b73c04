package com.meltezo.adsdkgroup.model.task;

/**
 * A read task: stay away reading for readTime seconds to get rewardGold of creditName.
 */
public class ReadTask {
    public int adId;
    public int rewardGold;
    public int posId;
    public int readTime;
    public String creditName;
}
