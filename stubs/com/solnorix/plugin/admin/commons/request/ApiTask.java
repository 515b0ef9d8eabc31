/* Stand-in for the host's network library class of the same name, which no registry serves: hands the request (channel, path, params) to LocalBackend when its host is this machine (another host, set as ApiConfig reads it, answers nothing: a network failure), parses the answer with Gson into the task's type and delivers it on the main thread to the task listener, which is the task itself unless replaced. */
package com.solnorix.plugin.admin.commons.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.solnorix.host.client.http.wlqq.WlqqTaskListener;
import com.solnorix.host.client.http.wlqq.WlqqTaskResult;
import com.solnorix.plugin.admin.commons.task.BaseTask;
import com.solnorix.plugincommons.api.ApiConfig;
import com.solnorix.ui.toast.ToastManager;

import java.lang.reflect.Type;
import java.util.Map;

@SuppressWarnings({"rawtypes", "unchecked"})
public class ApiTask<T> extends BaseTask<T> implements WlqqTaskListener {
    private static final Gson GSON = new Gson();

    protected final Activity activity;
    private final String channel;
    private final String path;
    private final String host;
    private final Type type;

    public ApiTask(ApiConfig.Channel channel, String path, Map<String, Object> params, Type type) {
        this(null, channel, path, params, type);
    }

    public ApiTask(Activity activity, ApiConfig.Channel channel, String path, Map<String, Object> params, Type type) {
        this(activity, ApiConfig.getHost(channel), channel.name, path, params, false, type, false);
    }

    public ApiTask(Activity activity, String host, String channelName, String path, Map<String, Object> params,
                   boolean showLoading, Type type, boolean hostGiven) {
        this.activity = activity;
        this.channel = channelName;
        this.path = path;
        this.host = host;
        this.type = type;
        setTaskParams(params);
        setTaskListener(this);
    }

    protected boolean isCustomMode() {
        return false;
    }

    public boolean isUseCompatibleMode() {
        return false;
    }

    @Override
    public void execute() {
        // The backend's answer is computed here, on whatever thread calls execute, and only its
        // delivery is posted to the main looper. Android does not allow network I/O on the main
        // thread, so a class that really sends the request cannot do this step on the caller's
        // main thread.
        final LocalBackend.Reply reply = ApiConfig.LOCAL_HOST.equals(host)
                ? LocalBackend.getInstance().handle(channel, path, taskParams) : null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                deliver(reply);
            }
        });
    }

    private void deliver(LocalBackend.Reply reply) {
        WlqqTaskListener listener = getTaskListener();
        if (reply == null) {
            listener.onFailure(WlqqTaskResult.Status.NETWORK_ERROR, "network unavailable");
        } else if (reply.errorCode != null) {
            listener.onError(reply.errorCode, reply.errorMessage);
        } else {
            listener.onSuccess(GSON.fromJson(reply.content, type));
        }
        onFinished(reply != null && reply.errorCode == null);
    }

    /**
     * Called after the listener, whatever the subclass overrides; a chain or group hears of the end here.
     */
    void onFinished(boolean success) {
    }

    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onFailure(WlqqTaskResult.Status status, String errorMessage) {
        ToastManager.getInstance().show(errorMessage);
    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        ToastManager.getInstance().show(errorMessage);
    }
}
