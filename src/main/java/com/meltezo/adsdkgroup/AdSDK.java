package com.meltezo.adsdkgroup;

import android.app.Activity;
import android.content.SharedPreferences;

import com.meltezo.adsdkgroup.callback.AdCallBack;
import com.meltezo.adsdkgroup.callback.RewardVideoCallBack;
import com.meltezo.adsdkgroup.callback.TaskCallBack;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.helper.RAMModels;
import com.meltezo.adsdkgroup.helper.ReadTaskHelper;
import com.meltezo.adsdkgroup.loader.ResponseObserver;
import com.meltezo.adsdkgroup.loader.SdkLoaderAd;
import com.meltezo.adsdkgroup.loader.convert.BaseResponse;
import com.meltezo.adsdkgroup.model.CAdData;
import com.meltezo.adsdkgroup.model.CAdDataJsAdTemplate;
import com.meltezo.adsdkgroup.model.task.ReadTask;

import stub.AdServer;

public class AdSDK {

    /**
     * The least time between the end of one reward video and the next.
     */
    public static final long VIDEO_INTERVAL_MS = 5000;
    private static final String KEY_VIDEO_END = "videoEnd";

    private static final AdSDK INSTANCE = new AdSDK();

    public static AdSDK instance() {
        return INSTANCE;
    }

    /**
     * Loads the ad that the ad server gives config's posId: a JS template ad loads in config's parent view.
     */
    public void loadImage(Activity activity, BaseAdRequestConfig config, AdCallBack<CAdData> callBack) {
        SdkLoaderAd.getInstance().adSource(config.getPosId()).subscribe(new ResponseObserver<BaseResponse<String>>(null) {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                if ("js".equals(response.data)) {
                    new CAdDataJsAdTemplate(activity, config, callBack);
                } else {
                    callBack.onAdFail("no ad of source " + response.data);
                }
            }

            @Override
            public void onFailure(String message) {
                callBack.onAdFail(message);
            }
        });
    }

    /**
     * Plays the reward video that the ad server gives posId, through its network's player.
     */
    public void loadRewardVideo(Activity activity, int posId, RewardVideoCallBack callBack) {
        SharedPreferences pref = activity.getSharedPreferences("adsdk", Activity.MODE_PRIVATE);
        if (System.currentTimeMillis() - pref.getLong(KEY_VIDEO_END, 0) < VIDEO_INTERVAL_MS) {
            callBack.onTimeIllegal();
            return;
        }
        SdkLoaderAd.getInstance().adSource(posId).subscribe(new ResponseObserver<BaseResponse<String>>(null) {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                if (!"video".equals(response.data)) {
                    callBack.onAdFail("no video of source " + response.data);
                    return;
                }
                AdServer.playVideo(activity, () -> {
                    pref.edit().putLong(KEY_VIDEO_END, System.currentTimeMillis()).apply();
                    callBack.onVideoComplete();
                });
            }

            @Override
            public void onFailure(String message) {
                callBack.onAdFail(message);
            }
        });
    }

    /**
     * Whether an ad's app is being downloaded or waits to be installed.
     */
    public boolean hasDownLoadAdTask() {
        return RAMModels.getInstance().getBoolean(RAMModels.K.inDownLoadTask);
    }

    /**
     * Starts a read task: once the user comes back to the app after task.readTime seconds away, the
     * reward is asked for (none in only-task mode) and call told.
     */
    public void startReadTask(Activity activity, ReadTask task, boolean onlyTask, TaskCallBack call) {
        RAMModels.getInstance().put(RAMModels.K.readTaskCall, call);
        ReadTaskHelper helper = new ReadTaskHelper(activity, task);
        helper.setOnlyTask(onlyTask);
        helper.startTask();
    }
}
