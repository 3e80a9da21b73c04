package com.meltezo.adsdkgroup.callback;

/**
 * Hears the user's answer to an ad's "not interested" choices.
 */
public interface DislikeListener {
    void onSelected(int position, String name);

    void onCancel();
}
