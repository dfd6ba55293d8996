/*
 * Runs a listener's background work on the IO scheduler and delivers its outcome on the Android
 * main thread. One shared instance holds a CompositeDisposable with every running task's observer.
 * Finished tasks remove themselves from it, and destroy cancels all that remain.
 */
package com.sylatia.revenue.net;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.utils.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;

/**
 * Rx线程工具类：rxjava
 */
public class RxUtils {
    /**
     * Lazy Singleton Pattern
     */
    private static RxUtils mInstance;
    /**
     * Shared by every task started on the singleton.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Synchronized so concurrent first calls create one instance.
     */
    public static synchronized RxUtils getInstance() {
        if (mInstance == null) {
            mInstance = new RxUtils();
        }
        return mInstance;
    }

    /**
     * 任务  成功/失败  后续操作
     * 比如：操作数据【修改一个对象】
     *
     * @param onAsyncTaskToDoListener
     */
    public void requestAsyncTask(final IPresenter.OnAsyncTaskToDoListener onAsyncTaskToDoListener) {
        // subscribeWith returns the observer itself, so it can be added to the set for later
        // cancellation.
        DisposableObserver disposableObserver = appObservable(onAsyncTaskToDoListener)
                .subscribeOn(Schedulers.io()) // 在IO线程执行任务
                .observeOn(AndroidSchedulers.mainThread()) //在主线程中接收结果
                .subscribeWith(new DisposableObserver<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        Logger.e("onError()");
                            /* Called when the operation throws an exception. */
                        e.printStackTrace();
                        // e.getMessage() may be null, so listeners get null for exceptions without
                        // a message.
                        onAsyncTaskToDoListener.onFail(e.getMessage());
                        // delete removes the observer without disposing it, which is enough since
                        // the stream has already ended.
                        disposables.delete(this);
                    }

                    @Override
                    public void onComplete() {
                        /* Called once the operation has successfully complete */
                        disposables.delete(this);
                    }

                    @Override
                    public void onNext(Object result) {
                          /* Called once the emitted value has been received */
                        onAsyncTaskToDoListener.onSuccess(result);
                    }
                });
        disposables.add(disposableObserver);
    }

    /**
     * defer postpones doInBackground until subscription, so it runs on the IO thread rather than
     * when this method is called.
     */
    static Observable<Object> appObservable(final IPresenter.OnAsyncTaskToDoListener onAsyncTaskToDoListener) {
        return Observable
                .defer(new Callable<ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> call() throws Exception {
                        // Observable.just rejects null, so a null background result reaches
                        // onError, and onFail, instead of onSuccess.
                        return Observable.just(onAsyncTaskToDoListener.doInBackground());
                    }

                });
    }

    public void destroy() {
        // Cancels running tasks; the shared set stays usable, so later tasks still deliver results.
        disposables.clear();
    }
}
