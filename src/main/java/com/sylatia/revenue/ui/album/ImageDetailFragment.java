/*
 * A Fragment that shows one image in a zoomable PhotoView. newInstance puts the URI, the tap flags
 * and optionally a page type into the arguments bundle, and onCreate reads them back. onCreateView
 * builds the view and its tap handling, and onActivityCreated then loads either a fixed sample
 * drawable or the given URI. The host activity must implement OnFinishedCurrentListener, because
 * onAttach casts the context to it. A tap either reports back to the host or finishes the
 * activity.
 */
package com.sylatia.revenue.ui.album;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.R;
import com.sylatia.revenue.utils.ImageUtil;
import com.sylatia.revenue.utils.ToastUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * @Description: 图片详情
 */
public class ImageDetailFragment extends Fragment {

    private String mImageUri;
    private PhotoView mImageView;
    private PhotoViewAttacher mAttacher;
    /**
     * Filled in onCreate; if the fragment has no arguments, the early return there leaves touch
     * and setResult false and mImageUri null.
     */
    private boolean touch;
    private boolean setResult;
    /**
     * 1 shows the fixed sample drawable; any other value loads mImageUri.
     */
    int imgPageType = 0;

    private Context context;
    private ProgressBar progressBar;
    private OnFinishedCurrentListener onFinishedCurrentListener;

    /**
     * The keys "uri", "touch" and "setResult" must match those read in onCreate; the page type is
     * not set here, so it reads as 0.
     */
    public static ImageDetailFragment newInstance(String imageUri, boolean touch, boolean setResult) {
        final ImageDetailFragment f = new ImageDetailFragment();

        final Bundle args = new Bundle();
        args.putString("uri", imageUri);
        args.putBoolean("touch", touch);
        args.putBoolean("setResult", setResult);
        f.setArguments(args);

        return f;
    }

    /**
     * Uses the caller's bundle as the arguments, so it must use the same keys; a null bundle
     * leaves no arguments and onCreate only shows a toast.
     */
    public static ImageDetailFragment newInstance(Bundle bundle) {
        final ImageDetailFragment f = new ImageDetailFragment();

        if (null != bundle) {
            f.setArguments(bundle);
        }

        return f;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle == null){
            ToastUtils.toast("未知异常，请重试");
            return;
        }
        mImageUri = getArguments() != null ? getArguments().getString("uri") : null;
        touch = getArguments() == null || getArguments().getBoolean("touch");
        setResult = getArguments() != null && getArguments().getBoolean("setResult");
        // Missing key defaults to 0, the normal image mode.
        imgPageType = bundle.getInt("KEY_IMAGE_PAGE_TYPE", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.image_detail_fragment, container, false);

        mImageView = (PhotoView) v.findViewById(R.id.image);
        // The attacher adds zoom and tap callbacks to the PhotoView.
        mAttacher = new PhotoViewAttacher(mImageView);

        // With touch false, taps are ignored. Otherwise setResult chooses between asking the host
        // to finish with a result (doFinish(true)) and closing the activity directly.
        mAttacher.setOnPhotoTapListener((view, x, y) -> {
            if (touch) {
                if (setResult) {
                    if(onFinishedCurrentListener != null){
                        onFinishedCurrentListener.doFinish(true);
                    }
                } else {
                    getActivity().finish();
                }
            }
        });

        progressBar = (ProgressBar) v.findViewById(R.id.loading);
        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The host must implement OnFinishedCurrentListener, or this cast throws
        // ClassCastException.
        onFinishedCurrentListener = (OnFinishedCurrentListener) context;
    }

    /**
     * Runs after onCreateView, so mImageView and progressBar are already set when the image is
     * loaded here.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //示例页面图片展示
        if(imgPageType == 1){
            Glide.with(context).load(R.mipmap.shili).dontAnimate().into(mImageView);
            progressBar.setVisibility(View.GONE);

        }else {
            // An empty URI shows a toast and returns, leaving the progress bar as it was.
            if (StringUtils.isEmpty(mImageUri)) {
                ToastUtils.toast("图片为空，请重试!");
                return;
            }
            ImageUtil.showPicture(Uri.parse(mImageUri), mImageView, progressBar);
        }
    }

    /**
     * Runs the listener's background work on a new single thread. Any exception is printed and
     * turns into a null result, and the result (or null) is handed to onSuccess on the main
     * thread. Calling shutdown right after submitting still lets that one queued task finish
     * before the thread ends.
     */
    protected void requestAsyncTask(final IPresenter.OnAsyncTaskToDoListener onAsyncTaskToDoListener) {
        @SuppressLint("StaticFieldLeak") AsyncTask task = new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] objects) {
                try {
                    return onAsyncTaskToDoListener.doInBackground();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                try {
                    onAsyncTaskToDoListener.onSuccess(o);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        ExecutorService executor = Executors.newSingleThreadExecutor();
        task.executeOnExecutor(executor);
        executor.shutdown();

    }

    /**
     * Implemented by the host activity to close the pager when a tap should return a result.
     */
    public interface OnFinishedCurrentListener {
        public void doFinish(boolean finished);
    }
}
