/*
 * Keeps a static list of waiting IDown ads. On each broadcast it receives, it clears the SDK's
 * download-task flag, then tells every listed ad onInstalled and drops it from the list.
 */
package com.meltezo.adsdkgroup.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltezo.adsdkgroup.helper.RAMModels;
import com.meltezo.adsdkgroup.inter.IDown;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hears that an app was installed and tells each waiting ad (IDown) once.
 */
public class ReceiverApps extends BroadcastReceiver {

    private static final List<IDown> downs = new CopyOnWriteArrayList<>();

    public static void addIDown(IDown down) {
        // Duplicates, by equals, are ignored so an ad is told only once.
        if (!downs.contains(down)) {
            downs.add(down);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        RAMModels.getInstance().put(RAMModels.K.inDownLoadTask, false);
        // The copy-on-write list iterates over a snapshot, so removing inside the loop is allowed;
        // each ad is removed before it is told.
        for (IDown down : downs) {
            downs.remove(down);
            down.onInstalled();
        }
    }
}
