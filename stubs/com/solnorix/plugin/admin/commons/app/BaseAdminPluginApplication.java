/* Stand-in for the host's shared library class of the same name, which no registry serves: a plug-in's application; sets AppContext and the image loader as the host does before any screen opens. */
package com.solnorix.plugin.admin.commons.app;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.solnorix.utils.AppContext;

public abstract class BaseAdminPluginApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.setContext(this);
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        }
    }

    public abstract String getPluginPackageName();

    public abstract String getPluginVersionName();

    public abstract int getPluginVersionCode();
}
