/*
 * Reports a fault as an error_log event through HHit, with topic and content as its query pairs.
 */
package com.bravatro.xingfuyangzhichang.remote.model;

import com.bravatro.xingfuyangzhichang.manager.helper.hit.HHit;

/**
 * Faults reported to the data service.
 */
public class ErrorLog {

    public static void uploadTopicShare(String topic, String content) {
        HHit.send("error_log", "topic", topic, "content", content);
    }
}
