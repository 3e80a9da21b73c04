package com.android.base.utils;

import com.android.base.controller.BaseFragment;

public class FragmentUtils {

    /**
     * Whether the fragment is still on a live activity, so that UI may be shown over it.
     */
    public static boolean isValid(BaseFragment fragment) {
        return fragment != null && fragment.isAdded() && fragment.getActivity() != null
                && !fragment.getActivity().isFinishing();
    }
}
