/*
 * Loads a list page by page through server tasks and publishes the collected items to observers.
 * refresh and loadMore both go through load, which sets LOADING, gets a task from the subclass's
 * createTask, wraps the task's own listener, attaches page parameters and runs it. On success the
 * wrapper forwards to the task's listener, then replaces or appends items, advances pageNumber,
 * recomputes hasMore and notifies observers; on failure or error the state becomes ERROR. loadMore
 * runs only when IDLE, refresh whenever not LOADING.
 */
package com.solnorix.phantom.plugin.driverbusiness.manager;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.solnorix.host.client.http.wlqq.WlqqTaskListener;
import com.solnorix.host.client.http.wlqq.WlqqTaskResult;
import com.solnorix.phantom.plugin.driverbusiness.entity.DataList;
import com.solnorix.plugin.admin.commons.task.BaseTask;
import com.solnorix.utils.DataObservable;
import com.solnorix.utils.collections.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbsListManager<T, F extends DataList<T>> extends DataObservable<List<T>> {
    private final ArrayList<T> items = new ArrayList<>();
    private Action action;
    private State state = State.IDLE;
    /**
     * firstPageNumber runs from this superclass field initializer, before any subclass field is
     * set, so an override must not read subclass instance fields.
     */
    private int pageNumber = firstPageNumber();
    private boolean hasMore = true;
    private Map<String, Object> extraParams;

    protected int firstPageNumber() {
        return 1;
    }

    protected int pageSize() {
        return 20;
    }

    /**
     * Returns the live backing list, the same instance handed to observers; refresh clears it in
     * place.
     */
    public ArrayList<T> getDataList() {
        return items;
    }

    public void loadMore(Activity activity) {
        if (canLoadMore()) {
            load(activity, Action.LOAD_MORE);
        }
    }

    public void refresh(Activity activity) {
        if (canRefresh()) {
            load(activity, Action.REFRESH);
        }
    }

    private void load(Activity activity, Action action) {
        setState(State.LOADING);
        setAction(action);
        BaseTask<F> task = createTask(activity, action);
        // The task's existing listener is read before it is replaced, so it still gets every
        // callback through the wrapper.
        WlqqTaskListener<F> taskListener = wrapListener(action, task.getTaskListener());
        task.setTaskParams(buildParams(action));
        task.setTaskListener(taskListener);
        task.execute();
    }
    private WlqqTaskListener<F> wrapListener(Action action, WlqqTaskListener<F> taskListener) {
        return Action.LOAD_MORE.equals(action) ? new LoadMoreTaskListener(taskListener) : new RefreshTaskListener(taskListener);
    }

    private HashMap<String, Object> buildParams(Action action) {
        HashMap<String, Object> map = Action.REFRESH.equals(action) ? buildRefreshParams(action) : buildLoadMoreParams(action);
        // Extra params are merged after the page params, so an extra "pn" or "ps" key overrides
        // them.
        map.putAll(getExtraParams());
        return map;
    }

    /**
     * The map is kept by reference and merged into every later request.
     */
    public void setParams(@NonNull Map<String, Object> extraParams) {
        this.extraParams = extraParams;
    }

    protected abstract BaseTask<F> createTask(Activity activity, Action action);

    @NonNull
    protected HashMap<String, Object> buildLoadMoreParams(Action action) {
        HashMap<String, Object> params = new HashMap<>();
        // pageNumber is the next page to ask for; it only advances after a non-empty success, so a
        // failed load asks for the same page again.
        params.put("pn", pageNumber);
        params.put("ps", pageSize());
        return params;
    }

    @NonNull
    protected HashMap<String, Object> buildRefreshParams(Action action) {
        HashMap<String, Object> params = new HashMap<>();
        // This is the only place the page counter goes back to the first page.
        pageNumber = firstPageNumber();
        params.put("pn", pageNumber);
        params.put("ps", pageSize());
        return params;
    }

    private Map<String, Object> getExtraParams() {
        return extraParams == null ? new HashMap<String, Object>() : extraParams;
    }

    public Action getAction() {
        return action;
    }

    private void setAction(Action action) {
        this.action = action;
    }

    private void setState(State state) {
        this.state = state;
    }

    private boolean canRefresh() {
        // Refresh also leaves ERROR and ALL_LOADED, which loadMore refuses.
        return !State.LOADING.equals(state);
    }

    public boolean canLoadMore() {
        return State.IDLE.equals(state);
    }

    private void updateHasMore(List<T> data) {

        // With pageSize 20: 20 items keep hasMore true, 19 or an empty page make it false, so a
        // full final page costs one more request that comes back empty.
        if (CollectionUtils.isEmpty(data) || data.size() < pageSize()) hasMore = false;
        else hasMore = true;

    }

    public boolean hasMore() {
        return hasMore;
    }

    public enum State {
        IDLE, LOADING, ERROR, ALL_LOADED
    }

    public enum Action {
        LOAD_MORE, REFRESH
    }

    private class RefreshTaskListener extends BaseTaskListener{

        public RefreshTaskListener(WlqqTaskListener<F> taskListener) {
            super(taskListener);
        }

        @Override
        public void handleSuccess(F t) {
            super.handleSuccess(t);
            // Items are cleared even when the refreshed page is empty, so an empty result empties
            // the list.
            items.clear();

            if (CollectionUtils.isEmpty(t.getData())) {
                updateHasMore(null);
            } else {
                // pageNumber was reset when params were built, so with first page 1 it becomes 2
                // for the next loadMore.
                pageNumber++;
                updateHasMore(t.getData());
                items.addAll(t.getData());
            }

            setState(hasMore() ? State.IDLE : State.ALL_LOADED);
            notifyObservers(items);
        }
    }

    private class LoadMoreTaskListener extends BaseTaskListener{

        public LoadMoreTaskListener(WlqqTaskListener<F> taskListener) {
            super(taskListener);
        }

        @Override
        public void handleSuccess(F t) {
            super.handleSuccess(t);
            if (CollectionUtils.isEmpty(t.getData())) {
                updateHasMore(null);
            } else {
                pageNumber++;
                updateHasMore(t.getData());
                items.addAll(t.getData());
            }

            setState(hasMore() ? State.IDLE : State.ALL_LOADED);
            notifyObservers(items);
        }
    }

    private class BaseTaskListener implements WlqqTaskListener<F> {

        private final WlqqTaskListener<F> taskListener;

        public BaseTaskListener(WlqqTaskListener<F> taskListener) {
            this.taskListener = taskListener;
        }

        @Override
        public void onSuccess(F t) {
            handleSuccess(t);
        }

        public void handleSuccess(F t) {
            // State goes to IDLE and the task's listener runs before the subclass updates items,
            // so that listener still sees the old list.
            setState(State.IDLE);
            taskListener.onSuccess(t);
        }

        @Override
        public void onFailure(WlqqTaskResult.Status status, String errorMessage) {
            // Failure leaves items and pageNumber untouched; observers are still notified so they
            // can stop showing a load.
            setState(State.ERROR);
            taskListener.onFailure(status, errorMessage);
            notifyObservers(items);
        }

        @Override
        public void onError(String code, String errorMessage) {
            setState(State.ERROR);
            taskListener.onError(code, errorMessage);
            notifyObservers(items);
        }
    }
}
