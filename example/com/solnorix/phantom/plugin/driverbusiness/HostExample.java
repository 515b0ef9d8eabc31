package com.solnorix.phantom.plugin.driverbusiness;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.solnorix.admin.commons.route.RouteInfo;
import com.solnorix.phantom.plugin.driverbusiness.activity.ApplyAuthRecordActivity;
import com.solnorix.phantom.plugin.driverbusiness.activity.DriverInfoListActivity;
import com.solnorix.phantom.plugin.driverbusiness.activity.EtcUsageActivity;
import com.solnorix.phantom.plugin.driverbusiness.activity.SearchDriverByAddressActivity;
import com.solnorix.phantom.plugin.driverbusiness.activity.SearchDriverByKeywordActivity;
import com.solnorix.phantom.plugin.driverbusiness.location.WLLocation;
import com.solnorix.plugin.admin.commons.osgi.PluginServiceRegistry;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The host's part, and no more: Robolectric creates the plug-in's application from the manifest,
 * Screens sets the device's location and opens the screen named on the command line, then prints the
 * texts it shows, what it asked the host to open, and saves a PNG of it.
 * <pre>
 * list | detail DRIVER_ID | keyword [PLATE] | address LAT LNG CITY | etc USER_ID | auth EMPLOYEE_ID
 * </pre>
 */
public class HostExample {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setProperty("example.args", String.join("\u0001", args));
        org.junit.runner.Result result = JUnitCore.runClasses(Screen.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @Config(sdk = 35, qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Screen {
        @Test
        public void open() throws Exception {
            String[] args = System.getProperty("example.args").split("\u0001");
            Application app = RuntimeEnvironment.getApplication();
            Intent intent = new Intent();
            switch (args[0]) {
                case "detail":
                    RouteInfo route = PluginServiceRegistry.getInstance().getRoute("drp_driver_detail");
                    intent.setClassName(app, route.className).putExtra("id", Long.parseLong(args[1]));
                    break;
                case "keyword":
                    intent.setClass(app, SearchDriverByKeywordActivity.class);
                    if (args.length > 1) {
                        intent.putExtra("plateNumber", args[1]);
                    }
                    break;
                case "address":
                    WLLocation place = new WLLocation();
                    place.latitude = Double.parseDouble(args[1]);
                    place.longitude = Double.parseDouble(args[2]);
                    place.city = args[3];
                    intent.setClass(app, SearchDriverByAddressActivity.class).putExtra("select_city", place);
                    break;
                case "etc":
                    intent.setClass(app, EtcUsageActivity.class).putExtra("user_id", Long.parseLong(args[1]));
                    break;
                case "auth":
                    intent.setClass(app, ApplyAuthRecordActivity.class).putExtra("employee_id", Long.parseLong(args[1]));
                    break;
                default:
                    intent.setClass(app, DriverInfoListActivity.class);
            }
            Activity activity = Screens.open(Activity.class.getClassLoader()
                    .loadClass(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
            View root = activity.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);

            System.out.println("== " + activity.getClass().getSimpleName());
            for (String text : Screens.texts(root)) {
                System.out.println(text);
            }
            for (Intent opened : Screens.started()) {
                System.out.println("opened: " + (opened.getData() != null ? opened.getData() : opened.getComponent()));
            }
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            String file = "target/" + args[0] + ".png";
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + file);
        }
    }
}
