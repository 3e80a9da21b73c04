/*
 * Lets a page open another page on its BaseActivity's back stack and pop itself, and holds RxJava
 * subscriptions that are disposed when the fragment is destroyed.
 */
package com.android.base.controller;

import androidx.fragment.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;

public class BaseFragment extends Fragment {

    private CompositeDisposable disposable;

    /**
     * The cast throws if the host is not a BaseActivity, and the result is null before attach.
     */
    public BaseActivity activity() {
        return (BaseActivity) getActivity();
    }

    public void open(BaseFragment fragment) {
        activity().show(fragment, true);
    }

    public void close() {
        // requireFragmentManager throws on a page that is not added, hence the check.
        if (isAdded()) requireFragmentManager().popBackStack();
    }

    public CompositeDisposable getDisposable() {
        // The container is made lazily. Once it is disposed in onDestroy, anything added later is
        // disposed at once.
        if (disposable == null) disposable = new CompositeDisposable();
        return disposable;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null) disposable.dispose();
    }
}
