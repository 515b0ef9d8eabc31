/* Stand-in for the host's task library class of the same name, which no registry serves: runs its tasks one after another; the first that fails ends the chain with onChainFailure, else onChainSuccess. */
package com.solnorix.admin.commons.task;

import android.app.Activity;

import com.solnorix.plugin.admin.commons.request.ChainedApiTask;

import java.util.LinkedList;

public class TaskChain implements ChainedApiTask.Owner {
    private final LinkedList<ChainedApiTask<?>> tasks = new LinkedList<>();

    public TaskChain(Activity activity, int concurrency) {
    }

    public TaskChain addTask(ChainedApiTask<?> task) {
        task.setOwner(this);
        tasks.add(task);
        return this;
    }

    public void execute() {
        if (tasks.isEmpty()) {
            onChainSuccess(null);
        } else {
            tasks.peek().execute();
        }
    }

    @Override
    public void onTaskFinished(ChainedApiTask<?> task, boolean success) {
        tasks.remove(task);
        if (success) {
            execute();
        } else {
            onChainFailure(null);
        }
    }

    public void onChainSuccess(Void result) {
    }

    public void onChainFailure(Void result) {
    }
}
