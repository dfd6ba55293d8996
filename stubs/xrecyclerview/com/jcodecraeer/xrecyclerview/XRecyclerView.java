// Stand-in for the XRecyclerView library: a RecyclerView with a refresh header row (pull down) and a load-more footer row, reported to a LoadingListener.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The header row is always present but zero-height until a pull, while the footer row is inserted
 * only while loading more or, with load-more on, after setNoMore(true). Both are plain centered
 * TextViews, unlike the library's animated arrow header and progress footer.
 */
public class XRecyclerView extends RecyclerView {
    private final Row header = new Row(true);
    private final Row footer = new Row(false);
    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMore;
    private float downY = -1;
    private int pulled;

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // getAdapter is not overridden, so it returns this ConcatAdapter, unlike the library,
        // which returns the adapter passed in.
        super.setAdapter(new ConcatAdapter(header, adapter, footer));
    }

    public void setLoadingListener(LoadingListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) {
            loadingMore = false;
            footer.setShown(false);
        }
    }

    /** The refresh header here is a text row; it has no progress styles. */
    public void setRefreshProgressStyle(int style) {
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loadingMore = false;
        footer.set(noMore ? "没有更多了" : "正在加载...", ViewGroup.LayoutParams.WRAP_CONTENT);
        footer.setShown(noMore && loadingMoreEnabled);
    }

    public void refreshComplete() {
        refreshing = false;
        header.set("", 0);
    }

    public void loadMoreComplete() {
        loadingMore = false;
        if (!noMore) {
            footer.setShown(false);
        }
    }

    private int threshold() {
        return (int) (50 * getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (pullRefreshEnabled && !refreshing && loadingListener != null) {
            int action = e.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                downY = e.getRawY();
            } else if (action == MotionEvent.ACTION_MOVE) {
                if (downY < 0) {
                    downY = e.getRawY();
                }
                pulled = (int) ((e.getRawY() - downY) / 2);
                if (pulled > 0 && !canScrollVertically(-1)) {
                    header.set(pulled > threshold() ? "释放立即刷新" : "下拉刷新", pulled);
                    return true;
                }
            } else {
                downY = -1;
                if (pulled > threshold()) {
                    refreshing = true;
                    header.set("正在刷新...", threshold());
                    loadingListener.onRefresh();
                } else if (pulled > 0) {
                    header.set("", 0);
                }
                pulled = 0;
            }
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || loadingListener == null || !loadingMoreEnabled
                || loadingMore || noMore || refreshing || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager lm = (LinearLayoutManager) getLayoutManager();
        int count = lm.getItemCount();
        if (count > 1 && lm.findLastVisibleItemPosition() >= count - 1) {
            loadingMore = true;
            footer.set("正在加载...", ViewGroup.LayoutParams.WRAP_CONTENT);
            footer.setShown(true);
            loadingListener.onLoadMore();
        }
    }

    /** A single text row: its text and height are kept here and put on the row view that is bound. */
    private static class Row extends Adapter<ViewHolder> {
        private boolean shown;
        private CharSequence text = "";
        private int height;
        private TextView bound;

        Row(boolean shown) {
            this.shown = shown;
        }

        void set(CharSequence text, int height) {
            this.text = text;
            this.height = height;
            if (bound != null) {
                apply(bound);
            }
        }

        private void apply(TextView view) {
            view.setText(text);
            view.getLayoutParams().height = height;
            view.requestLayout();
        }

        void setShown(boolean shown) {
            if (this.shown != shown) {
                this.shown = shown;
                if (shown) {
                    notifyItemInserted(0);
                } else {
                    notifyItemRemoved(0);
                }
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            view.setGravity(Gravity.CENTER);
            view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0));
            return new ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            bound = (TextView) holder.itemView;
            apply(bound);
        }

        @Override
        public int getItemCount() {
            return shown ? 1 : 0;
        }
    }
}
