/*
 * Wraps a LoadingDialog fragment added to the given fragment manager under TAG, keeping the latest
 * one in loadingDialog so dismiss can close it. show always builds a new non-cancelable dialog and
 * removes the previous one in the same transaction. showWithTitle reuses a dialog found under TAG
 * and updates its title.
 */
package com.sylatia.haoxilib.ui;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class MyProgressDialog {

	/**
	 * A fixed tag lets showWithTitle find the dialog through findFragmentByTag.
	 */
	private static final String TAG = "com.sylatia.haoxilib.ui.MyProgressDialog";
	FragmentManager fragmentManager;
	LoadingDialog loadingDialog;

	public MyProgressDialog(FragmentManager fragmentManager) {
		this.fragmentManager = fragmentManager;
	}

	public void show() {
		FragmentTransaction ft = fragmentManager.beginTransaction();
        if (loadingDialog != null) {
            // The remove and add share one transaction, so the old and new dialog swap in a single
            // commit.
            ft.remove(loadingDialog);
            loadingDialog = null;
        }
        loadingDialog = new LoadingDialog();
        loadingDialog.setCancelable(false);
        ft.add(loadingDialog,TAG);
        ft.commitAllowingStateLoss();

	}

	public void showWithTitle(String title) {
        LoadingDialog fragment = (LoadingDialog) fragmentManager.findFragmentByTag(TAG);
        if (fragment != null) {
            loadingDialog = fragment;
            fragment.updateTitle(title);
            // The dialog is shown again only if it is not already visible.
            if(!fragment.isVisible()) {
                fragment.show(fragmentManager,TAG);
            }
            return;
        }

        loadingDialog = loadingDialog.newInstance(title);
        loadingDialog.setCancelable(false);
        loadingDialog.show(fragmentManager,TAG);

	}

	public void dismiss() {
        if(loadingDialog!=null){
            loadingDialog.dismiss();
        }
	}

}
