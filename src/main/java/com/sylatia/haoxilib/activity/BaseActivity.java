/*
 * Base activity whose onCreate restores Icepick-saved fields, builds a progress dialog on the
 * support fragment manager and registers itself with AppManager. It then calls the subclass hooks
 * initView, addEvent and initData in that order. onDestroy dismisses the dialog and passes the
 * activity back to AppManager.
 */
package com.sylatia.haoxilib.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.sylatia.haoxilib.ui.MyProgressDialog;
import com.sylatia.haoxilib.utils.AppManager;

import icepick.Icepick;

public abstract class BaseActivity extends AppCompatActivity {

    protected MyProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring before the hooks run lets initView and initData see the saved field values.
        Icepick.restoreInstanceState(this, savedInstanceState);
        activity = this;
        progressDialog = new MyProgressDialog(getSupportFragmentManager());
        AppManager.getInstance().addActivity(this);
        // The hooks run views first, then listeners, then data, so listeners can attach to views
        // that initView created.
        initView();
        addEvent();
        initData();
    }
    protected AppCompatActivity activity;
    protected Activity getCurrentActivity() {
        return activity;
    };


    /**
     * 初始化界面资源
     */
    protected abstract void initView();

    /**
     * 添加界面事件监听器
     */
    protected abstract void addEvent();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Icepick state goes into the same bundle that onCreate reads back on recreation.
        Icepick.saveInstanceState(this, outState);
    }



    public void showProgress() {
        // The null check rebuilds the dialog if a subclass cleared the field.
        if (progressDialog == null) {
            progressDialog = new MyProgressDialog(getSupportFragmentManager());
        }
        progressDialog.show();
    }

    public void showProgress(String title) {
        if (progressDialog == null) {
            progressDialog = new MyProgressDialog(getSupportFragmentManager());
        }
        progressDialog.showWithTitle(title);
    }

    public void dismissProgress() {
        if(progressDialog!=null){
            progressDialog.dismiss();
        }
    }


    /**
     * Cancels the pending request.
     */
    protected abstract void cancelRequest();
    /**
     * 关闭窗口的时候关闭进度条
     *
     * @see Activity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissProgress();
        AppManager.getInstance().finishActivity(this);

    }
}
