/*
 * Times a reading task and pays its reward when the user comes back. startTask registers an
 * application-wide lifecycle callback and starts an RxJava timer lasting readTask.readTime
 * seconds. The timer sets isCompleteRead60s when it ends. On the next activity resume, the
 * callback unregisters itself, pays out if the flag is set, and disposes the timer either way.
 * Payout either calls the TaskCallBack stored under RAMModels.K.readTaskCall directly, or first
 * asks the server to add the reward.
 */
package com.meltezo.adsdkgroup.helper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.meltezo.adsdkgroup.callback.TaskCallBack;
import com.meltezo.adsdkgroup.hit.SdkHit;
import com.meltezo.adsdkgroup.loader.ResponseObserver;
import com.meltezo.adsdkgroup.loader.SdkLoaderAd;
import com.meltezo.adsdkgroup.loader.convert.BaseResponse;
import com.meltezo.adsdkgroup.model.task.ReadTask;
import com.meltezo.adsdkgroup.utils.Toast;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class ReadTaskHelper {

    public ReadTask readTask;

    public Activity activity;
    public Application.ActivityLifecycleCallbacks callbacks;
    /**
     * Despite the name, this turns true after readTask.readTime seconds, not a fixed sixty.
     */
    public boolean isCompleteRead60s;
    public Disposable disposableReadTask;
    /**
     * Set through setOnlyTask before the user returns; it decides which reward path addReadReward
     * takes.
     */
    public boolean isOnlyTask = false;


    public ReadTaskHelper(Activity activity, ReadTask readTask) {
        this.activity = activity;
        this.readTask = readTask;
    }

    /**
     * 给出奖励
     */
    private void addReadReward() {
        // Only-task mode skips the server and the toast, and reports 0 gold to the callback.
        if (isOnlyTask){
            TaskCallBack taskCall = RAMModels.getInstance().getValue(RAMModels.K.readTaskCall);
            if (taskCall != null) {
                taskCall.onTaskComplete(0);
            }
        }else {
            // In this mode the callback gets readTask.rewardGold only after the server request
            // succeeds.
            SdkLoaderAd.getInstance()
                    .addReadTaskReward(readTask.adId, readTask.rewardGold, readTask.posId)
                    .subscribe(new ResponseObserver<BaseResponse>(null) {
                        @Override
                        public void onSuccess(BaseResponse response) {
                            SdkHit.readTaskHit("reward", readTask.adId + "");
                            Toast.show("你已完成任务");
                            TaskCallBack taskCall = RAMModels.getInstance().getValue(RAMModels.K.readTaskCall);
                            if (taskCall != null) {
                                taskCall.onTaskComplete(readTask.rewardGold);
                            }
                        }
                    });
        }
    }

    /**
     * Disposing cancels a pending timer, so its onComplete can no longer set the flag after the
     * task has been settled.
     */
    private void releaseDisposableRead() {
        if (disposableReadTask != null) {
            disposableReadTask.dispose();
            disposableReadTask = null;
        }
    }

    public void setOnlyTask(boolean isOnlyTask) {
        this.isOnlyTask = isOnlyTask;
    }

    /**
     * Expects readTask to be non-null; each call replaces the callbacks field and starts a new
     * timer.
     */
    public void startTask() {
        callbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }

            // This fires on the first resume of any activity in the application after
            // registration, not only the one passed in. For example, with readTime 60, a user who
            // leaves for 70 seconds finds the flag true and is rewarded.
            @Override
            public void onActivityResumed(Activity activity) {
                activity.getApplication().unregisterActivityLifecycleCallbacks(callbacks);
                callbacks = null;
                if (isCompleteRead60s) {
                    isCompleteRead60s = false;
                    addReadReward();
                } else {
                    // A non-null disposable here means the timer was started but has not finished.
                    // For example, returning after 30 of 60 seconds shows this toast, and the
                    // timer is then disposed, so no reward follows.
                    if (disposableReadTask != null) {
                        Toast.show("任务完成失败，继续完成可获取" + readTask.rewardGold + readTask.creditName + "！");
                    }
                }
                // Runs on both branches, so one startTask call settles at most once.
                releaseDisposableRead();
            }
        };
        activity.getApplication().registerActivityLifecycleCallbacks(callbacks);
        //计时 readTime 秒后视为阅读完成
        isCompleteRead60s = false;
        // Observable.timer emits on RxJava's computation scheduler by default, so onComplete runs
        // off the main thread.
        Observable.timer(readTask.readTime, TimeUnit.SECONDS)
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // onSubscribe runs before the timer fires, so the disposable is set for
                        // the whole time the task is pending.
                        disposableReadTask = disposable;
                    }

                    @Override
                    public void onNext(Long aLong) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        isCompleteRead60s = true;
                    }
                });
    }
}
