/*
 * Stand-in for SmartRefreshLayout's RefreshLayout interface: the calls a refresh/load-more
 * listener uses to end the current refresh or load.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(int delayMs);

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMore(int delayMs);

    RefreshLayout finishLoadMoreWithNoMoreData();

    RefreshLayout resetNoMoreData();
}
