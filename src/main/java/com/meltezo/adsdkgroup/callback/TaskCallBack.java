package com.meltezo.adsdkgroup.callback;

public interface TaskCallBack {
    /**
     * @param gold the reward given, 0 when the task gives none
     */
    void onTaskComplete(int gold);
}
