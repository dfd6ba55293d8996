/*
 * Base activity for a paged list in an XRecyclerView with pull-to-refresh, load-more and an
 * empty-state container. initView sets the layout and wires the list: it finds the container and
 * list by id, inflates the default empty layout, asks the subclass for its adapter, and registers
 * this activity as the item-click and loading listener. A pull calls onRefresh, which resets
 * currentPage to 1. Reaching the end calls onLoadMore, which increments currentPage. Both hand the
 * page to requestData, which here only records it. Results come back through refreshView, which
 * replaces the rows, or updateView, which appends them; both update isEmptyData and
 * isLoadFullData.
 */
package com.sylatia.revenue.ui.base;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylatia.haoxilib.ui.DividerItemDecoration;
import com.sylatia.revenue.R;
import com.sylatia.revenue.adapter.BaseRecyclerAdapter;
import com.sylatia.revenue.config.Config;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

public abstract class BaseSwipeRefreshActivity<T> extends AppBaseActivity implements BaseRecyclerAdapter.OnItemClickListener,
        XRecyclerView.LoadingListener {

    private static final String TAG = "BaseSwipeRefreshActivity";
    /**
     * Comes from getRecyclerAdapter during initRecyclerView and is null until initView runs, so
     * every method that uses it needs initView first.
     */
    protected BaseRecyclerAdapter mDataAdapter;
    /**
     * One-based page index. onRefresh sets it to 1, onLoadMore raises it before the request, and
     * resetPage lowers it again after an empty page.
     */
    protected int currentPage = 1;
    /**
     * Set only by refreshView: true when the first page came back null or empty.
     */
    protected boolean isEmptyData;
    /**
     * True when the last response points to no further page, for example when it held fewer items
     * than a full page.
     */
    protected boolean isLoadFullData;
    protected XRecyclerView recyclerView;
    /**
     * Holds the inflated empty layout; showEmptyView makes it visible and hideEmpty hides it.
     */
    protected FrameLayout empty_view;
    protected static final int SIZE = 20;

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Returns the adapter position of the first visible row. Returns 0 when the layout manager is
     * not a LinearLayoutManager, including when none is set.
     */
    protected int getFirstPosition() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
            int last = linearManager.findLastVisibleItemPosition();
            return linearManager.findFirstVisibleItemPosition();
        }
        return 0;
    }


    /**
     * Picks divider_bg_default when showBottom is true and divider_bg otherwise. Each call adds
     * one more decoration, so calling it again stacks dividers.
     */
    protected void setItemDivider(boolean showBottom) {
        Drawable drawable;
        if (showBottom) {
            drawable = getResources().getDrawable(R.drawable.divider_bg_default);
        } else {
            drawable = getResources().getDrawable(R.drawable.divider_bg);
        }
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1, drawable));
    }

    /**
     * setContentView must come before initRecyclerView, which looks up views by id in that layout.
     * A layout returned by an overridden getLayoutId must still contain the empty_view and
     * recyclerView ids.
     */
    @Override
    protected void initView() {
        setContentView(getLayoutId());
        initRecyclerView();
    }

    @Override
    protected void initData() {

    }


    protected void hideEmpty() {
        if (empty_view != null) {
            empty_view.setVisibility(View.GONE);
        }
    }

    /**
     * Ends the pull spinner and clears the adapter first, so no stale rows remain. A null or empty
     * result sets both flags and shows the empty view. Otherwise the result size is compared with
     * currentPage * Config.PAGE_SIZE. With currentPage 1 and a page size of 20, a result of 20
     * items leaves isLoadFullData false and a result of 15 sets it true.
     */
    public void refreshView(List<T> data) {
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
     * Works like refreshView(List), except that for an empty result showEmpty decides whether the
     * empty container is shown or hidden.
     */
    public void refreshView(List<T> data, boolean showEmpty) {
        recyclerView.refreshComplete();
        mDataAdapter.clear();
        if (data == null || data.size() == 0) {
            isEmptyData = true;
            isLoadFullData = true;
            if (showEmpty) {
                this.showEmptyView();
            } else {
                hideEmpty();
            }
        } else {
            hideEmpty();
            mDataAdapter.setData(data);
            isEmptyData = false;
            isLoadFullData = (data.size() >= currentPage * Config.PAGE_SIZE) ? false : true;
        }
    }

    /**
     * Ends the load-more spinner. A null or empty page turns on the no-more footer, disables
     * load-more and sets loadMoreStopped, so the next onRefresh can undo this. Otherwise the items
     * are appended and resetPage recomputes isLoadFullData from this page alone.
     */
    public void updateView(List<T> data) {
        recyclerView.loadMoreComplete();
        if (data == null || data.size() == 0) {
            recyclerView.setNoMore(true);
            recyclerView.setLoadingMoreEnabled(false);
            loadMoreStopped = true;
        } else {
            recyclerView.setLoadingMoreEnabled(true);
            mDataAdapter.addDataToEnd(data);
            resetPage(data);
        }
    }

    /**
     * Also ends the refresh spinner. A null or empty page lowers currentPage, so the next
     * onLoadMore asks for the same page again, and marks the list fully loaded. A non-empty page
     * sets isLoadFullData only when it holds fewer than Config.PAGE_SIZE items.
     */
    public void resetPage(List<T> data) {
        recyclerView.refreshComplete();
        if (data == null || data.size() == 0) {
            currentPage--;
            isLoadFullData = true;
            if (mDataAdapter.getData() != null) {
                mDataAdapter.getData().size();
            }
        } else {
            isLoadFullData = (data.size() >= Config.PAGE_SIZE) ? false : true;
        }
    }

    /**
     * First restores the footer and load-more that updateView turned off, then restarts at page 1.
     */
    @Override
    public void onRefresh() {
        if (loadMoreStopped) {
            loadMoreStopped = false;
            recyclerView.setNoMore(false);
            recyclerView.setLoadingMoreEnabled(true);
        }
        currentPage = 1;
        requestData(currentPage);
    }

    /**
     * The page goes up before the request; an empty reply passed to resetPage brings it back down.
     */
    @Override
    public void onLoadMore() {
        currentPage++;
        requestData(currentPage);
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    /**
     * Records the page as the current one.
     */
    protected void requestData(int currentPage) {
        this.currentPage = currentPage;
    }


    /**
     * Runs after setAdapter in initRecyclerView. An override that installs a manager not based on
     * LinearLayoutManager makes getFirstPosition return 0.
     */
    protected void setLayoutManager() {
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private LinearLayoutManager linearLayoutManager;
    private Handler handler = new Handler();
    /**
     * Set when updateView gets an empty page and cleared by onRefresh.
     */
    private boolean loadMoreStopped;
    /**
     * The view currently inflated into empty_view; each initEmptyView call replaces it.
     */
    private View emptyView;

    /**
     * Also stops both spinners, so an empty or failed load leaves no progress indicator running.
     */
    protected void showEmptyView() {
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        if (empty_view != null) {
            empty_view.setVisibility(View.VISIBLE);
        }
    }

    protected void refreshComplete() {
        recyclerView.refreshComplete();
    }

    /**
     * Order matters: the views must be found before the divider and empty view use them, and the
     * adapter must exist before setOnItemClickListener registers this activity on it. If
     * empty_view is missing from the layout, the setVisibility call throws.
     */
    private void initRecyclerView() {
        empty_view = (FrameLayout) findViewById(R.id.empty_view);
        recyclerView = (XRecyclerView) findViewById(R.id.recyclerView);
        empty_view.setVisibility(View.GONE);
        setItemDivider(true);
        initEmptyView();
        mDataAdapter = getRecyclerAdapter();
        recyclerView.setAdapter(mDataAdapter);
        setOnItemClickListener();
        setNoMore();
        setLayoutManager();
        recyclerView.setRefreshProgressStyle(22);
        // Routes pulls and end-of-list scrolls to this activity's onRefresh and onLoadMore.
        recyclerView.setLoadingListener(this);
    }

    /**
     * Called once during initView. The result is used right away, so it must not be null.
     */
    protected abstract BaseRecyclerAdapter getRecyclerAdapter();

    private void setNoMore() {
    }

    /**
     * Needs mDataAdapter to be set; overriding this lets a subclass send clicks elsewhere.
     */
    public void setOnItemClickListener() {
        mDataAdapter.setOnItemClickListener(this);
    }


    protected int getLayoutId() {
        return R.layout.layout_list_fragment;
    }

    /**
     * Clears empty_view, inflates the default no-data layout into it and sets the default text.
     * That layout needs a TextView with id tv_text.
     */
    public void initEmptyView() {
        if (empty_view != null) {
            empty_view.removeAllViews();
            emptyView = setEmptyView();
            empty_view.addView(emptyView);
            setEmptyText(R.string.msg_no_data);
        }
    }

    /**
     * Has no null check on empty_view, so it may be called only after initView.
     */
    public void setEmptyText(int textId) {
        TextView tv_text = (TextView) empty_view.findViewById(R.id.tv_text);
        tv_text.setText(textId);
    }

    /**
     * Swaps in a custom empty layout and leaves its text unchanged.
     */
    public void initEmptyView(int layoutId) {
        if (empty_view != null) {
            empty_view.removeAllViews();
            emptyView = setEmptyView(layoutId);
            empty_view.addView(emptyView);
        }
    }

    protected View setEmptyView() {
        return setEmptyView(R.layout.layout_no_data);
    }

    /**
     * Inflating with a null parent means the root's layout parameters from XML are not applied
     * when the view is added to empty_view.
     */
    private View setEmptyView(int layoutId) {
        return getLayoutInflater().inflate(layoutId, null);
    }

    /**
     * Null until initEmptyView runs.
     */
    public View getEmptyView() {
        return emptyView;
    }

}
