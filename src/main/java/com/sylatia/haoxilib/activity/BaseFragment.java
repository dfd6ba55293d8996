/*
 * Base for fragments whose subclasses give only a layout id and an initView hook. The view is
 * inflated in onCreateView and handed to initView in onViewCreated. It also offers helpers to hide
 * the soft keyboard.
 */
package com.sylatia.haoxilib.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

/**
 * Fragment whose view is inflated from getLayoutId and handed to initView once it is created.
 */
public abstract class BaseFragment extends Fragment {

    protected abstract int getLayoutId();

    protected abstract void initView(View view, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs after super, so the view is fully attached to the fragment when subclasses
        // set it up.
        initView(view, savedInstanceState);
    }

    /**
     * The host, which is always a BaseFragmentActivity.
     */
    public BaseFragmentActivity getMyActivity() {
        // The cast throws ClassCastException under any other host, and returns null while the
        // fragment is detached.
        return (BaseFragmentActivity) getActivity();
    }

    public void hideSoftInput() {
        // With no focused view in the activity, nothing is hidden.
        if (getActivity() != null) {
            hideSoftInput(getActivity().getCurrentFocus());
        }
    }

    public void hideSoftInput(View view) {
        if (view == null || getContext() == null) return;
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
