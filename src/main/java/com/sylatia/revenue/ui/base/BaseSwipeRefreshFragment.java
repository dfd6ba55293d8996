/*
 * Fragment counterpart of the swipe-refresh list base, with a Logger entry line in most methods.
 * onCreate builds a progress dialog. onViewCreated then wires the list from the fragment's view,
 * but only when shouldInit allows it. An anonymous loading listener sets currentPage to 1 on a
 * pull, or increments it on load-more, and passes it to requestData; initData requests the current
 * page directly. refreshView replaces the rows and sets isEmptyData and isLoadFullData, while
 * updateView here only stops the load-more spinner.
 */
package com.sylatia.revenue.ui.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylatia.haoxilib.ui.DividerItemDecoration;
import com.sylatia.haoxilib.ui.MyProgressDialog;
import com.sylatia.revenue.R;
import com.sylatia.revenue.adapter.BaseRecyclerAdapter;
import com.sylatia.revenue.config.Config;
import com.sylatia.revenue.utils.Logger;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

public abstract class BaseSwipeRefreshFragment<T> extends AppBaseFragment implements BaseRecyclerAdapter.OnItemClickListener {

    private static final String TAG = "SwipeRefreshFragment";
    protected BaseRecyclerAdapter mDataAdapter;
    /**
     * One-based page index. A pull sets it to 1, load-more increments it, and resetPage lowers it
     * after an empty page.
     */
    protected int currentPage = 1;
    /**
     * Returns the list as a plain RecyclerView; it is null until onViewCreated has wired it.
     */
    public RecyclerView getEasyRecyclerView() {
        return recyclerView;
    }
    protected boolean isEmptyData;
    protected boolean isLoadFullData;
    protected XRecyclerView recyclerView;
    protected FrameLayout empty_view;

    public int getCurrentPage() {
        Logger.d("Enter...");
        return currentPage;
    }

    protected void setItemDivider(boolean showBottom) {
        Logger.d("Enter...");
        Drawable drawable;
        if (showBottom) {
            drawable = getResources().getDrawable(R.drawable.divider_bg_default);
        } else {
            drawable = getResources().getDrawable(R.drawable.divider_bg);
        }
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1, drawable));

    }

    /**
     * This layout must contain the empty_view and recyclerView ids, because initRecyclerView looks
     * them up.
     */
    @Override
    protected int getLayoutId() {
        Logger.d("Enter...");
        return R.layout.layout_list_fragment;
    }

    /**
     * Built in onCreate with the activity's support FragmentManager, so it exists before the view
     * is created.
     */
    protected MyProgressDialog myProgressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.d("Enter...");
        super.onCreate(savedInstanceState);
        myProgressDialog = new MyProgressDialog(getActivity().getSupportFragmentManager());
    }

    /**
     * getView() already returns the new view at this point, which lets initRecyclerView look up
     * its children here.
     */
    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        Logger.d("Enter...");
        super.onViewCreated(view, savedInstanceState);
        if (shouldInit()) {
            initView(view);
        }
    }

    /**
     * Returning false skips the wiring; recyclerView and mDataAdapter then stay null, and no list
     * method may be called.
     */
    protected boolean shouldInit() {
        Logger.d("Enter...");
        return true;
    }

    protected void initView(View view) {
        Logger.d("Enter...");
        initRecyclerView();
    }

    /**
     * This overload does nothing; the list is wired through the one-argument initView instead.
     */
    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        Logger.d("Enter...");

    }

    /**
     * Asks for currentPage as it stands, without resetting it to 1.
     */
    protected void initData() {
        Logger.d("Enter...");
        requestData(currentPage);
    }


    /**
     * Ends the pull spinner and clears the adapter before applying the result. An empty result
     * sets both flags and shows the empty view. Otherwise isLoadFullData compares the size with
     * currentPage * Config.PAGE_SIZE: with page 1 and a page size of 20, a result of 20 items
     * leaves it false and a result of 12 sets it true.
     */
    public void refreshView(List<T> data) {
        Logger.d("Enter...");
        recyclerView.refreshComplete();
        mDataAdapter.clear();
        if (data == null || data.size() == 0) {
            isEmptyData = true;
            isLoadFullData = true;
            this.showEmptyView();
        } else {
            hideEmpty();
            mDataAdapter.setData(data);
            isEmptyData = false;
            isLoadFullData = (data.size() >= currentPage * Config.PAGE_SIZE) ? false : true;
        }
    }

    /**
     * Only stops the load-more spinner; appending the rows and changing the flags is left to the
     * subclass.
     */
    public void updateView(List<T> data) {
        Logger.v("Enter...");
        recyclerView.loadMoreComplete();
    }

    /**
     * Also ends the refresh spinner. An empty page lowers currentPage, so the next load-more
     * repeats it, and marks the list full. A non-empty page sets isLoadFullData only when it holds
     * fewer than Config.PAGE_SIZE items.
     */
    public void resetPage(List<T> data) {
        Logger.v("Enter...");
        recyclerView.refreshComplete();
        if (data == null || data.size() == 0) {
            currentPage--;
            isLoadFullData = true;
            if (mDataAdapter.getData() != null) {
                int size = mDataAdapter.getData().size();
            }
        } else {
            isLoadFullData = (data.size() >= Config.PAGE_SIZE) ? false : true;
        }
    }

    /**
     * Records the page; the anonymous listener and initData both go through here.
     */
    protected void requestData(int currentPage) {
        Logger.v("Enter...");
        this.currentPage = currentPage;
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    /**
     * Builds a LinearLayoutManager from the host activity and installs it after the adapter has
     * been set.
     */
    protected void setLayoutManager() {
        Logger.d("Enter...");
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private LinearLayoutManager linearLayoutManager;
    private Handler handler = new Handler();
    private View emptyView;

    /**
     * Skipped when empty_view is null; the inflated empty layout needs a TextView with id tv_text.
     */
    public void setEmptyText(int textId) {
        Logger.d("Enter...");
        if (empty_view != null) {
            TextView tv_text = (TextView) empty_view.findViewById(R.id.tv_text);
            tv_text.setText(textId);
        }
    }

    /**
     * Unlike the activity version, it sets no text, so the default wording comes from the layout
     * itself.
     */
    public void initEmptyView() {
        Logger.d("Enter...");
        if (empty_view != null) {
            empty_view.removeAllViews();
            emptyView = setEmptyView();
            empty_view.addView(emptyView);
        }
    }

    public void initEmptyView(int layoutId) {
        Logger.v("Enter...");
        if (empty_view != null) {
            empty_view.removeAllViews();
            emptyView = setEmptyView(layoutId);
            empty_view.addView(emptyView);
        }
    }

    protected View setEmptyView() {
        Logger.v("Enter...");
        return setEmptyView(R.layout.layout_no_data);
    }

    /**
     * Inflates through the activity's inflater with no parent, so the root's XML layout parameters
     * are not applied.
     */
    private View setEmptyView(int layoutId) {
        Logger.v("Enter...");
        return getActivity().getLayoutInflater().inflate(layoutId, null);
    }

    public View getEmptyView() {
        Logger.v("Enter...");
        return emptyView;
    }

    protected void hideEmpty() {
        Logger.v("Enter...");
        if (empty_view != null) {
            empty_view.setVisibility(View.GONE);
        }
    }

    /**
     * Only changes visibility; refreshView stops the pull spinner before calling this.
     */
    protected void showEmptyView() {
        Logger.v("Enter...");
        if (empty_view != null) {
            empty_view.setVisibility(View.VISIBLE);
        }
    }

    private View footerView;

    /**
     * Inflates layout_customer_footer with no parent and returns it without storing it in
     * footerView.
     */
    protected View setFootView() {
        Logger.v("Enter...");
        return setEmptyView(R.layout.layout_customer_footer);
    }

    private View setFootView(int layoutId) {
        Logger.v("Enter...");
        return getActivity().getLayoutInflater().inflate(layoutId, null);
    }

    public View getFootView() {
        Logger.v("Enter...");
        return footerView;
    }

    /**
     * Does nothing while footerView is null.
     */
    protected void hideFootView() {
        Logger.v("Enter...");
        if (footerView != null) {
            footerView.setVisibility(View.GONE);
        }
    }

    protected void showFootView() {
        Logger.v("Enter...");
        if (footerView != null) {
            footerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Order matters: the views are found before the divider and empty view use them, and the
     * adapter is created before the click listener is registered on it. The casts require that the
     * layout's views have exactly these types.
     */
    private void initRecyclerView() {
        Logger.v("Enter...");
        empty_view = (FrameLayout) getView().findViewById(R.id.empty_view);
        recyclerView = (XRecyclerView) getView().findViewById(R.id.recyclerView);
        empty_view.setVisibility(View.GONE);
        setItemDivider(true);
        initEmptyView();
        mDataAdapter = getRecyclerAdapter();
        recyclerView.setAdapter(mDataAdapter);
        mDataAdapter.setOnItemClickListener(this);
        setNoMore();
        setLayoutManager();
        // Because this listener is anonymous, subclasses cannot override onRefresh or onLoadMore;
        // they change paging behaviour through requestData.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                requestData(currentPage);
            }

            @Override
            public void onLoadMore() {
                currentPage++;
                requestData(currentPage);
            }
        });
    }

    /**
     * Called once while wiring. The result is used right away, so it must not be null.
     */
    protected abstract BaseRecyclerAdapter getRecyclerAdapter();

    private void setNoMore() {
    }

    private void validateHasMore() {
        Logger.v("Enter...");
        if (currentPage == 1) {
            int size = mDataAdapter.getData().size();
        }
    }

}
