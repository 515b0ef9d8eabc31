/*
 * Base activity that copies the host's current location into addressComponent before the subclass
 * views are built. After creation it calls the onLocationResult hook once, with true.
 */
package com.solnorix.phantom.plugin.driverbusiness.activity;

import android.os.Bundle;

import com.solnorix.phantom.plugin.driverbusiness.location.AddressComponent;
import com.solnorix.plugin.admin.commons.activity.BaseAdminPluginActivity;
import com.solnorix.plugin.admin.commons.osgi.HostServiceHelper;
import com.solnorix.plugincommons.location.ResultLatLonModel;

public abstract class GetLocationBaseActivity extends BaseAdminPluginActivity {
    protected AddressComponent addressComponent;

    @Override
    protected void initViews() {
        // initLocation runs before super.initViews, so a subclass that calls super.initViews first
        // can read addressComponent immediately.
        initLocation();
        super.initViews();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The location was taken in initViews and every subclass view now exists.
        onLocationResult(true);
    }

    protected void onLocationResult(boolean isStartLocation) {
    }

    /**
     * Each call builds a new AddressComponent holding the host location's formatted address,
     * latitude and longitude.
     */
    public void initLocation() {
        ResultLatLonModel resultLatLonModel = HostServiceHelper.getInstance().getLocation();
        addressComponent = new AddressComponent();
        addressComponent.formattedAddress = resultLatLonModel.formattedAddress;
        addressComponent.latitude = resultLatLonModel.getLat();
        addressComponent.longitude = resultLatLonModel.getLon();
    }
}
