/*
 * Adapts a list of items to a RecyclerView with one row layout that the subclass fills in convert.
 * It adds two extra kinds of row: a full-screen empty view, shown when the list has no items and
 * an empty view was set, and a single load-more footer after the data. getItemCount and
 * getItemViewType decide which kind each position is, and mData's size is the boundary between
 * data rows and the footer. mLoadMoreStatus moves from default to loading when the footer is
 * bound, then to default, fail or end through loadMoreComplete, loadMoreFail and loadMoreEnd. The
 * adapter keeps the attached RecyclerView so it can post load requests and make the extra rows
 * span the full width in grid and staggered layouts.
 */
package com.video.newqu.comadapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.video.newqu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 单一布局的列表适配器：子类在 convert 里填一行；另带空视图（数据为空时整屏显示）
 * 和加载更多（列表底部一行：加载中 / 加载失败点击重试 / 没有更多）
 */
public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    private static final String TAG = BaseQuickAdapter.class.getSimpleName();
    /**
     * These two view types must differ from every value getDefItemViewType returns, or data rows
     * would be treated as the empty view or the footer.
     */
    public static final int EMPTY_VIEW = 0x00000555;
    public static final int LOADING_VIEW = 0x00000222;
    /**
     * Footer states: default starts a load when the footer is bound; loading shows the spinner
     * without requesting again; fail waits for a tap; end shows the no-more text.
     */
    private static final int LOAD_MORE_DEFAULT = 1;
    private static final int LOAD_MORE_LOADING = 2;
    private static final int LOAD_MORE_FAIL = 3;
    private static final int LOAD_MORE_END = 4;

    protected Context mContext;
    protected int mLayoutResId;
    /**
     * This is the caller's list, not a copy, so any change made to it from outside must be
     * followed by a notify call.
     */
    protected List<T> mData;
    private FrameLayout mEmptyLayout;
    private RequestLoadMoreListener mRequestLoadMoreListener;
    private boolean mLoadMoreEnable;
    private int mLoadMoreStatus = LOAD_MORE_DEFAULT;
    /**
     * Set only while the adapter is attached. When it is null, the load request runs at once
     * instead of being posted.
     */
    private RecyclerView mRecyclerView;

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    /**
     * data 为 null 时用空列表；传入的列表直接作为适配器的数据（不复制）
     */
    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(VH helper, T item);

    public List<T> getData() {
        return mData;
    }

    /**
     * 换成新数据（不复制），加载更多回到初始状态
     */
    public void setNewData(List<T> data) {
        // Resetting the status lets a refreshed list request its next page, even if the old list
        // had reached its end or failed.
        mData = data == null ? new ArrayList<T>() : data;
        mLoadMoreStatus = LOAD_MORE_DEFAULT;
        notifyDataSetChanged();
    }

    /**
     * 追加到末尾
     */
    public void addData(List<T> newData) {
        if (newData == null || newData.isEmpty()) {
            return;
        }
        // Emptiness is recorded before adding. An empty list showed the empty view and no footer,
        // so range-insert notifications would not describe the change.
        boolean wasEmpty = mData.isEmpty();
        mData.addAll(newData);
        if (wasEmpty) {
            // 原来显示的是空视图
            notifyDataSetChanged();
        } else {
            // For example, 10 items plus 5 new ones gives a size of 15 and an insert of 5 at
            // position 10; the footer moves down after them.
            notifyItemRangeInserted(mData.size() - newData.size(), newData.size());
        }
    }

    public void remove(int position) {
        // An out-of-range position is ignored instead of throwing.
        if (position < 0 || position >= mData.size()) {
            return;
        }
        mData.remove(position);
        // Removing the last item switches to the empty view, if one is set, and drops the footer,
        // so a full refresh is needed.
        if (mData.isEmpty()) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(position);
            // Rows after the removed one shift up by one, so they are rebound to pick up their new
            // positions.
            notifyItemRangeChanged(position, mData.size() - position);
        }
    }

    /**
     * 数据为空时显示的视图
     */
    public void setEmptyView(View emptyView) {
        // The wrapper is created once and reused; later calls only swap its child.
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mEmptyLayout.removeAllViews();
        // A view can have only one parent, so it is detached from any earlier parent before being
        // added.
        if (emptyView.getParent() instanceof ViewGroup) {
            ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        }
        mEmptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    /**
     * 设置后列表底部出现加载更多，滑到底时回调 listener
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener) {
        mRequestLoadMoreListener = requestLoadMoreListener;
        // Setting a listener also turns load-more on and resets the status. The footer still
        // appears only while the list has items.
        mLoadMoreEnable = true;
        mLoadMoreStatus = LOAD_MORE_DEFAULT;
    }

    public void setEnableLoadMore(boolean enable) {
        // Counting before and after means only a real change in whether the footer exists is
        // notified. The footer sits at position mData.size().
        int oldCount = getLoadMoreViewCount();
        mLoadMoreEnable = enable;
        int newCount = getLoadMoreViewCount();
        if (oldCount == 1 && newCount == 0) {
            notifyItemRemoved(mData.size());
        } else if (oldCount == 0 && newCount == 1) {
            // A footer that reappears starts in the default state, so binding it requests a page.
            mLoadMoreStatus = LOAD_MORE_DEFAULT;
            notifyItemInserted(mData.size());
        }
    }

    /** 这一页加载完，滑到底时可再加载 */
    public void loadMoreComplete() {
        setLoadMoreStatus(LOAD_MORE_DEFAULT);
    }

    /** 没有更多了，不再回调 */
    public void loadMoreEnd() {
        setLoadMoreStatus(LOAD_MORE_END);
    }

    /** 加载失败，点底部一行重试 */
    public void loadMoreFail() {
        setLoadMoreStatus(LOAD_MORE_FAIL);
    }

    private void setLoadMoreStatus(int status) {
        // With no footer there is nothing to update, and the status is left unchanged; for
        // example, loadMoreEnd on an empty list does not record the end state.
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoadMoreStatus = status;
        // Rebinding the footer row updates its text and spinner. In the default state it also
        // triggers the next request.
        notifyItemChanged(mData.size());
    }

    private boolean isShowEmpty() {
        // The empty view shows only if one was set; otherwise an empty list has zero rows.
        return mEmptyLayout != null && mData.isEmpty();
    }

    private int getLoadMoreViewCount() {
        // The footer counts only when a listener exists, load-more is enabled and there is at
        // least one item.
        return mRequestLoadMoreListener != null && mLoadMoreEnable && !mData.isEmpty() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // In the empty state the single row is the empty view, and no footer is counted.
        if (isShowEmpty()) {
            return 1;
        }
        return mData.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Called here so that a GridLayoutManager set after attachment still gets the full-span
        // lookup.
        checkSpanSize();
        if (isShowEmpty()) {
            return EMPTY_VIEW;
        }
        // Any position at or past the data size is the footer.
        if (position >= mData.size()) {
            return LOADING_VIEW;
        }
        return getDefItemViewType(position);
    }

    /** 数据行的类型，子类有多种布局时覆盖 */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the parent, so mContext is null until the first holder is
        // created; convert can rely on it being set.
        mContext = parent.getContext();
        if (viewType == EMPTY_VIEW) {
            // The same mEmptyLayout instance serves as this holder's view.
            return createBaseViewHolder(mEmptyLayout);
        }
        if (viewType == LOADING_VIEW) {
            final VH holder = createBaseViewHolder(LayoutInflater.from(mContext).inflate(R.layout.load_more_view, parent, false));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the footer does something only after a failure: it resets the
                    // status to default and rebinds, which starts the retry request.
                    if (mLoadMoreStatus == LOAD_MORE_FAIL) {
                        mLoadMoreStatus = LOAD_MORE_DEFAULT;
                        notifyItemChanged(mData.size());
                    }
                }
            });
            return holder;
        }
        return onCreateDefViewHolder(parent, viewType);
    }

    /** 数据行的 ViewHolder，默认用构造时的布局 */
    protected VH onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false));
    }

    @SuppressWarnings("unchecked")
    protected VH createBaseViewHolder(View view) {
        // The cast is unchecked. A subclass whose VH is a subtype of BaseViewHolder must override
        // this, or the plain holder fails where it is used as VH.
        return (VH) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        switch (holder.getItemViewType()) {
            case EMPTY_VIEW:
                // The empty view's content comes from setEmptyView, so there is nothing to bind.
                break;
            case LOADING_VIEW:
                bindLoadMoreView(holder);
                break;
            default:
                // Reached only for positions below mData.size(), so the item at the same index
                // always exists.
                convert(holder, mData.get(position));
                break;
        }
    }

    /**
     * 底部一行露出来时显示状态；初始状态下开始加载并回调（放到下一帧，不在布局过程中改数据）
     */
    private void bindLoadMoreView(VH holder) {
        // The spinner shows in the default and loading states and is hidden for fail and end.
        holder.setVisible(R.id.pb_load_more, mLoadMoreStatus == LOAD_MORE_DEFAULT || mLoadMoreStatus == LOAD_MORE_LOADING);
        switch (mLoadMoreStatus) {
            case LOAD_MORE_FAIL:
                holder.setText(R.id.tv_load_more, "加载失败，点击重试");
                return;
            case LOAD_MORE_END:
                holder.setText(R.id.tv_load_more, "没有更多了");
                return;
            default:
                holder.setText(R.id.tv_load_more, "正在加载...");
                break;
        }
        // The status switches to loading before the request, so rebinding the footer while a page
        // loads does not request that page twice.
        if (mLoadMoreStatus == LOAD_MORE_DEFAULT) {
            mLoadMoreStatus = LOAD_MORE_LOADING;
            Runnable request = new Runnable() {
                @Override
                public void run() {
                    if (mRequestLoadMoreListener != null) {
                        mRequestLoadMoreListener.onLoadMoreRequested();
                    }
                }
            };
            // Posting runs the callback after the current layout pass. Without an attached
            // RecyclerView the callback runs immediately.
            if (mRecyclerView != null) {
                mRecyclerView.post(request);
            } else {
                request.run();
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        checkSpanSize();
    }

    /**
     * 瀑布流布局时空视图和底部一行占满一整行
     */
    @Override
    public void onViewAttachedToWindow(VH holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        int type = holder.getItemViewType();
        if (params instanceof StaggeredGridLayoutManager.LayoutParams && (type == EMPTY_VIEW || type == LOADING_VIEW)) {
            ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Clearing the reference stops later binds from posting to a detached view and makes
        // checkSpanSize return early.
        mRecyclerView = null;
    }

    /**
     * 宫格布局时空视图和底部一行占满一整行；列表可能中途换成宫格布局，所以每次取类型时都检查
     */
    private void checkSpanSize() {
        if (mRecyclerView == null || !(mRecyclerView.getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        final GridLayoutManager manager = (GridLayoutManager) mRecyclerView.getLayoutManager();
        // A FullSpanLookup already built for this adapter is kept, so the lookup is not replaced
        // on every getItemViewType call; one built for another adapter is replaced.
        if (manager.getSpanSizeLookup() instanceof FullSpanLookup
                && ((FullSpanLookup) manager.getSpanSizeLookup()).mAdapter == this) {
            return;
        }
        manager.setSpanSizeLookup(new FullSpanLookup(this, manager));
    }

    private static class FullSpanLookup extends GridLayoutManager.SpanSizeLookup {
        private final BaseQuickAdapter<?, ?> mAdapter;
        private final GridLayoutManager mManager;

        FullSpanLookup(BaseQuickAdapter<?, ?> adapter, GridLayoutManager manager) {
            mAdapter = adapter;
            mManager = manager;
        }

        @Override
        public int getSpanSize(int position) {
            int type = mAdapter.getItemViewType(position);
            // For example, with 3 spans the footer gets 3 and fills its own row, while each data
            // item takes 1 of the 3.
            return type == EMPTY_VIEW || type == LOADING_VIEW ? mManager.getSpanCount() : 1;
        }
    }
}
