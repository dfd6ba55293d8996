/*
 * Presenter contract with start and destroy, plus a callback for background work that ends in
 * success or failure.
 */
package com.sylatia.revenue;

public interface IPresenter {

    void start(String... params);

    void destroy();

    interface OnAsyncTaskToDoListener<T> {

        void onSuccess(T result);

        void onFail(String error);

        T doInBackground();
    }

}
