/* Stand-in for the host's task library class of the same name, which no registry serves: runs its tasks together and ends with onSuccess when every one succeeded, else with onFailure. */
package com.solnorix.admin.commons.task;

import android.app.Activity;

import com.solnorix.plugin.admin.commons.request.ChainedApiTask;

import java.util.ArrayList;
import java.util.List;

public class TaskGroup implements ChainedApiTask.Owner {
    private final List<ChainedApiTask<?>> tasks = new ArrayList<>();
    private int pending;
    private boolean failed;

    public TaskGroup(Activity activity, int concurrency) {
    }

    public TaskGroup add(ChainedApiTask<?> task) {
        task.setOwner(this);
        tasks.add(task);
        return this;
    }

    public void execute() {
        pending = tasks.size();
        for (ChainedApiTask<?> task : tasks) {
            task.execute();
        }
    }

    @Override
    public void onTaskFinished(ChainedApiTask<?> task, boolean success) {
        failed |= !success;
        if (--pending == 0) {
            if (failed) {
                onFailure(null);
            } else {
                onSuccess(null);
            }
        }
    }

    public void onSuccess(Void aVoid) {
    }

    public void onFailure(Void aVoid) {
    }
}
