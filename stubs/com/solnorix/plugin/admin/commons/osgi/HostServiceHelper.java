/* Stand-in for the host's shared library class of the same name, which no registry serves: the host's services: the device location from Android's LocationManager, the logged-in employee (id from the system property host.employee.id, else 9001) and opening host pages through HostApi. */
package com.solnorix.plugin.admin.commons.osgi;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.solnorix.plugincommons.location.ResultLatLonModel;
import com.solnorix.utils.AppContext;

public final class HostServiceHelper {
    private static final HostServiceHelper INSTANCE = new HostServiceHelper();

    private HostServiceHelper() {
    }

    public static HostServiceHelper getInstance() {
        return INSTANCE;
    }

    public ResultLatLonModel getLocation() {
        LocationManager manager = (LocationManager) AppContext.getContext().getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        try {
            location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (SecurityException e) {
            // no location permission: no fix
        }
        ResultLatLonModel model = new ResultLatLonModel();
        if (location != null) {
            model.lat = location.getLatitude();
            model.lon = location.getLongitude();
            model.formattedAddress = location.getExtras() == null ? null : location.getExtras().getString("address");
        }
        return model;
    }

    public Employee getEmployee() {
        Employee employee = new Employee();
        employee.id = Long.parseLong(System.getProperty("host.employee.id", "9001"));
        return employee;
    }

    public void startActivityForResultByUri(Activity activity, String uri, int requestCode) {
        HostApi.getInstance().open(activity, uri, requestCode);
    }

    public static class Employee {
        public long id;
    }
}
