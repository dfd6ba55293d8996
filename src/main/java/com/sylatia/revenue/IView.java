/*
 * View contract paired with a presenter of type T, covering progress, failure messages and
 * presenter injection.
 */
package com.sylatia.revenue;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

public interface IView<T> {
    void setPresenter(T presenter);

    void startProgress(String... info);

    void stopProgress();

    void showFail(String message);

    /**
     * A fragment yields its host activity, which is null while it is detached; an activity yields
     * itself; anything else gives null.
     */
    default AppCompatActivity getMActivity() {
        if (this instanceof Fragment) {
            return (AppCompatActivity) ((Fragment) this).getActivity();
        } else if (this instanceof Activity) {
            return (AppCompatActivity) this;
        }
        return null;
    }

}
