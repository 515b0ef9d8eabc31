/* Stand-in for the host's network library class of the same name, which no registry serves: an ApiTask that runs in a TaskGroup or TaskChain, hands its typed data to onDataLoaded and tells its owner when it ends. */
package com.solnorix.plugin.admin.commons.request;

import com.solnorix.plugincommons.api.ApiConfig;

import java.lang.reflect.Type;
import java.util.Map;

public class ChainedApiTask<T> extends ApiTask<T> {
    private Owner owner;

    public ChainedApiTask(ApiConfig.Channel channel, String path, Map<String, Object> params, Type type) {
        super(channel, path, params, type);
    }

    /**
     * The group or chain that runs this task.
     */
    public interface Owner {
        void onTaskFinished(ChainedApiTask<?> task, boolean success);
    }

    public void setOwner(Owner owner) {
        this.owner = owner;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Object result) {
        onDataLoaded((T) result);
    }

    public void onDataLoaded(T data) {
    }

    @Override
    void onFinished(boolean success) {
        if (owner != null) {
            owner.onTaskFinished(this, success);
        }
    }
}
