/*
 * Builds display options for the image loader. One method lets the caller choose the placeholder
 * and the caching; the other is a fixed preset for avatars. Each call returns a new options
 * object.
 */
package com.solnorix.phantom.plugin.driverbusiness.helper;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.solnorix.phantom.plugin.driverbusiness.R;

public final class ImageOptionsFactory {

    private ImageOptionsFactory() {}

    public static DisplayImageOptions createDisplayOptions(int defaultImageId, boolean cacheOnDisc, boolean memCache) {
        // One image is used as the loading stub, the empty-URI fallback and the failure image. A
        // corner radius of 0 draws the bitmap with square corners.
        return new DisplayImageOptions.Builder()
                .showStubImage(defaultImageId)
                .showImageForEmptyUri(defaultImageId)
                .showImageOnFail(defaultImageId)
                .cacheInMemory(memCache)
                .cacheOnDisc(cacheOnDisc)
                .displayer(new RoundedBitmapDisplayer(0))
                .build();
    }

    public static DisplayImageOptions createDefaultAvatarOptions() {
        // Avatars use the default head picture for all three states and are cached in memory but
        // not on disc. Corners are rounded by 5.
        return new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.default_head_pic)
                .showImageForEmptyUri(R.drawable.default_head_pic)
                .showImageOnFail(R.drawable.default_head_pic)
                .cacheInMemory(true)
                .cacheOnDisc(false)
                .displayer(new RoundedBitmapDisplayer(5))
                .build();
    }
}
