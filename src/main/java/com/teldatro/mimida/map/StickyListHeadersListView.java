package com.teldatro.mimida.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * The ride history's list: rows under their date headers (drawn by its adapter). Pulling down at
 * its top asks its listener to refresh, and pulling up at its end to load more, when enabled.
 */
public class StickyListHeadersListView extends ListView {
    private static final int PULL = 100;
    private boolean pullRefreshEnable, pullLoadEnable, pulling;
    private IXListViewListener listener;
    private float downY;
    private String refreshTime;

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMyScrollListener(OnScrollListener scrollListener) {
        setOnScrollListener(scrollListener);
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    /** Ends a refresh: the next pull may start another. */
    public void stopRefresh() {
        pulling = false;
    }

    public void stopLoadMore() {
        pulling = false;
    }

    public void setRefreshTime(String time) {
        refreshTime = time;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP && listener != null && !pulling) {
            float pulled = event.getY() - downY;
            if (pulled > PULL && pullRefreshEnable && getFirstVisiblePosition() == 0) {
                pulling = true;
                listener.onRefresh();
            } else if (-pulled > PULL && pullLoadEnable && getLastVisiblePosition() >= getCount() - 1) {
                pulling = true;
                listener.onLoadMore();
            }
        }
        return super.onTouchEvent(event);
    }
}
