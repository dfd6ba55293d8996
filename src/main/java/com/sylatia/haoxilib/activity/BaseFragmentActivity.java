/*
 * Host activity that keeps one content container and switches BaseFragment screens inside it by
 * hiding and showing them. It tracks them in fragmentHashMap, keyed by simple class name, and in
 * tag, which names the fragment last shown. Subclasses call setFragments with an array of classes,
 * then showTargetFragment with an index. showFragment shows an existing instance of that class or
 * falls back to addFragment. On recreation, onCreate rebuilds the map from the restored fragments,
 * hides them all and shows the one named by the saved tag, before initView, initData and addEvent
 * run. The activity also owns a progress dialog and registers with AppManager.
 */
package com.sylatia.haoxilib.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sylatia.haoxilib.ui.MyProgressDialog;
import com.sylatia.haoxilib.ui.materialdialog.MaterialDialog;
import com.sylatia.haoxilib.utils.AppManager;
import com.sylatia.haoxilib.utils.UIHelper;

import icepick.Icepick;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class BaseFragmentActivity extends AppCompatActivity {

    /**
     * The key is getSimpleName(), so a second instance of the same class overwrites the first
     * entry. On recreation it is refilled from the fragments the manager restored.
     */
    private HashMap<String, BaseFragment> fragmentHashMap = new HashMap<String, BaseFragment>();

    protected MyProgressDialog progressDialog;
    /**
     * Bundle key for tag, so the visible fragment can be shown again after recreation.
     */
    private static final String KEY_TAG = "key_tag";
    /**
     * Setting a new class array removes every attached fragment and empties the map, so
     * showTargetFragment indexes refer to the new array.
     */
    public void setFragments(Class[] classes) {
        fragments = classes;
        clearFragments();//清除
    }

    /**
     * Zero-based list used by showTargetFragment; it stays null until setFragments is called.
     */
    private Class[] fragments;
    /**
     * Simple class name of the fragment last added, replaced or restored; it is also the tag given
     * to the fragment manager.
     */
    protected String tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MaterialDialog.clear();//清除数据
        Icepick.restoreInstanceState(this, savedInstanceState);
        // The content view is set before the restore step so that the container from
        // getFragmentContentId already exists.
        setContentView(getContentViewId());
        AppManager.getInstance().addActivity(this);
        if (savedInstanceState != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            // The restore path runs only when the manager already holds fragments; on a fresh
            // start the map stays empty and tag stays null.
            if (fragmentManager.getFragments() != null) {
                List<Fragment> listFragments = fragmentManager.getFragments();
                if (listFragments != null && listFragments.size() > 0) {
                    tag = savedInstanceState.getString(KEY_TAG);
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    //隐藏所有fragment
                    for (int i = 0; i < listFragments.size(); i++) {
                        if (listFragments.get(i) instanceof BaseFragment) {
                            // Fragments that are not BaseFragment are hidden but left out of the
                            // map.
                            fragmentHashMap.put(listFragments.get(i).getClass().getSimpleName(), (BaseFragment) listFragments.get(i));
                        }
                        transaction.hide(listFragments.get(i));
                    }
                    // The saved tag picks the fragment to show. For example, if HomeFragment and
                    // MineFragment were restored and tag is "MineFragment", both are hidden and
                    // then MineFragment is shown in the same transaction.
                    transaction.show(getCurrentFragment(tag));
                    // commitAllowingStateLoss lets the commit go through even after state has been
                    // saved, instead of throwing IllegalStateException.
                    transaction.commitAllowingStateLoss();
                }
            }
        }
        // Here data is set up before events are added, the reverse of the BaseActivity order.
        initView();
        initData();
        addEvent();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_TAG, tag);
        Icepick.saveInstanceState(this, outState);
    }

    protected abstract int getContentViewId();

    protected abstract int getFragmentContentId();

    /**
     * 初始化界面资源
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 添加界面事件监听器
     */
    protected abstract void addEvent();


    /**
     * The lookup uses the manager tag, which addFragment and replaceFragment set to the simple
     * class name.
     */
    protected Fragment getCurrentFragment(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Every mapped fragment is hidden, then the new one is added to the container and shown,
     * overwriting the map entry for its class name.
     */
    protected void addFragment(BaseFragment baseFragment) {
        if (baseFragment == null) return;
        tag = baseFragment.getClass().getSimpleName();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        //隐藏所有fragment
        Iterator<Map.Entry<String, BaseFragment>> iterator = fragmentHashMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, BaseFragment> entry = iterator.next();
            String key = entry.getKey().toString();
            BaseFragment fragment = entry.getValue();
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        if (baseFragment != null) {
            transaction.add(getFragmentContentId(), baseFragment, tag).show(baseFragment);
            fragmentHashMap.put(tag, baseFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * 替换当前显示的fragmnet
     *
     * @param baseFragment
     */
    protected void replaceFragment(BaseFragment baseFragment) {
        // Replace detaches whatever is in the container, while the map keeps its entries for those
        // fragments.
        if (baseFragment == null) return;
        tag = baseFragment.getClass().getSimpleName();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(getFragmentContentId(), baseFragment, tag);
        fragmentHashMap.put(tag, baseFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * 清除所有的fragment
     */
    protected void clearFragments() {
        // Pending transactions run first so that getFragments includes fragments from commits not
        // yet executed.
        getSupportFragmentManager().executePendingTransactions();
        List<Fragment> listFragments = getSupportFragmentManager().getFragments();
        if (listFragments != null && listFragments.size() > 0) {
            for (int i = 0; i < listFragments.size(); i++) {
                if (listFragments.get(i) != null) {
                    // Each fragment is removed in its own transaction.
                    getSupportFragmentManager().beginTransaction().remove(listFragments.get(i)).commitAllowingStateLoss();
                }
            }
        }
        // The map is emptied but tag keeps its last value.
        fragmentHashMap.clear();
    }

    /**
     * 显示fragment
     *
     * @param baseFragment fragment
     */
    protected void showFragment(BaseFragment baseFragment) {
        // baseFragment must be non-null, since its class name is read below.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        String targetTag = baseFragment.getClass().getSimpleName();
        // For a known class name, every manager fragment of that class is shown and the rest are
        // hidden; an unknown name goes straight to addFragment.
        if (validateExists(targetTag)) {
            List<Fragment> listFragments = getSupportFragmentManager().getFragments();

            //隐藏所有fragment
            if (listFragments != null && listFragments.size() > 0) {
                int count = 0;//显示判断计数
                for (int i = 0; i < listFragments.size(); i++) {
                    if (listFragments.get(i) == null || listFragments.get(i).getClass() == null) continue;
                    String tagClassName = listFragments.get(i).getClass().getSimpleName();
                    if (tagClassName.equals(targetTag)) {
                        count++;
                        transaction.show(listFragments.get(i));
                    } else {
                        transaction.hide(listFragments.get(i));
                    }
                }
                // A count of 0 means the map has the name but the manager no longer holds a
                // fragment of that class, for example after replaceFragment detached it. The
                // passed instance is then added through addFragment, and the transaction built
                // above is never committed.
                if (count == 0) {
                    addFragment(baseFragment);
                } else {
                    transaction.commitAllowingStateLoss();
                }
            } else {
                // This branch is reached only when the manager holds no fragments at all.
                Fragment targetFragment = fm.findFragmentByTag(targetTag);
                if (targetFragment != null) {
                    transaction.show(targetFragment);
                    transaction.commitAllowingStateLoss();
                }
            }
        } else {
            addFragment(baseFragment);
        }
    }

    /**
     * Checks the map only, not the fragment manager.
     */
    private boolean validateExists(String tag) {
        return fragmentHashMap.containsKey(tag);
    }


    /**
     * 显示指定Fragment
     *
     * @param which first 0
     */
    protected BaseFragment showTargetFragment(int which) {
        if (fragments == null) {
            UIHelper.HxLog("需调用setFragments方法");
            return null;
        }
        // which is a zero-based index into the array given to setFragments.
        Class fJavaClass = fragments[which];
        if (fJavaClass == null) return null;
        try {
            // newInstance needs a public no-arg constructor, and any failure is logged and returns
            // null. If that class is already shown, showFragment shows the existing instance, so
            // the returned new instance is not attached.
            BaseFragment baseFragment = (BaseFragment) fJavaClass.newInstance();
            showFragment(baseFragment);
            return baseFragment;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }


    @Override
    protected void onPause() {
        super.onPause();
        UIHelper.HxLog("parent activity is on pause");
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Back with exactly one back stack entry finishes the activity and returns false,
            // instead of letting super pop that entry.
            if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
                finish();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showProgress() {
        
        // Unlike BaseActivity, an existing dialog is dismissed first, and show then builds a fresh
        // LoadingDialog.
        if (progressDialog == null) {
            progressDialog = new MyProgressDialog(getSupportFragmentManager());
        }else{
            progressDialog.dismiss();
        }
        progressDialog.show();
    }

    public void showProgress(String title) {
        if (progressDialog == null) {
            progressDialog = new MyProgressDialog(getSupportFragmentManager());
        }else{
            progressDialog.dismiss();
        }
        progressDialog.showWithTitle(title);
    }

    public void dismissProgress() {
        if(progressDialog!=null){
            progressDialog.dismiss();
        }
    }

    /**
     * 关闭窗口的时候关闭进度条
     *
     * @see Activity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissProgress();
        // The activity is unregistered with removeActivity here.
        AppManager.getInstance().removeActivity(this);
    }



}
