/* Stand-in for the host's network library class of the same name, which no registry serves: a request with parameters whose end goes to its task listener. */
package com.solnorix.plugin.admin.commons.task;

import com.solnorix.host.client.http.wlqq.WlqqTaskListener;

import java.util.Map;

public abstract class BaseTask<T> {
    protected Map<String, Object> taskParams;
    private WlqqTaskListener<T> taskListener;

    public void setTaskParams(Map<String, Object> params) {
        this.taskParams = params;
    }

    public WlqqTaskListener<T> getTaskListener() {
        return taskListener;
    }

    public void setTaskListener(WlqqTaskListener<T> taskListener) {
        this.taskListener = taskListener;
    }

    public abstract void execute();
}
