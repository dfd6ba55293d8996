/*
 * Fragment base for presenter-driven screens. onCreate calls initPresenter, onResume calls
 * reloadData on every resume, and onDestroy unregisters from the default EventBus and destroys the
 * presenter. The progress dialog is created on first use, and startProgress picks the titled form
 * when a message is given.
 */
package com.sylatia.revenue.ui.base;

import android.os.Bundle;

import com.sylatia.haoxilib.ui.MyProgressDialog;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;

import org.greenrobot.eventbus.EventBus;

public abstract class HXBaseFragment<P extends IPresenter> extends AppBaseFragment implements IView {

    /**
     * Must be set by initPresenter, since onDestroy calls destroy on it without a null check.
     */
    protected P mPresenter;
    protected MyProgressDialog progressDialog;
    private AppContext appContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mPresenter.destroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after creation.
        reloadData();
    }

    protected abstract void initPresenter();

    protected abstract void reloadData();

    @Override
    public void showFail(String msg) {
    }

    /**
     * Creates the dialog on first use with the activity's FragmentManager and reuses it
     * afterwards.
     */
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new MyProgressDialog(getActivity().getSupportFragmentManager());
        }
        progressDialog.show();
    }
    public void showProgress(String msg){
        if (progressDialog == null) {
            progressDialog = new MyProgressDialog(getActivity().getSupportFragmentManager());
        }
        progressDialog.showWithTitle(msg);
    }
    /**
     * Only the first message is used; a null or empty array shows the dialog without a title.
     */
    @Override
    public void startProgress(String... message) {
        if (message != null && message.length > 0) {
            showProgress(message[0]);
        } else {
            showProgress();
        }
    }

    @Override
    public void setPresenter(Object presenter) {

    }


    @Override
    public void stopProgress() {
        // Does nothing if no dialog has been created yet.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }


}
