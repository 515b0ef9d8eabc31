/*
 * Drives plug-in screens under Robolectric for the tests. open grants the location permission and
 * sets a last-known GPS fix, then builds and resumes an activity and idles the main looper. idle
 * and click let queued main-thread work run, started drains the record of launched intents, and
 * texts walks a view tree. Every helper acts on the one Robolectric application, so permission,
 * location and started intents are shared by all calls in a test.
 */
package com.solnorix.phantom.plugin.driverbusiness;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens screens the way the host does: the device stands at (30.27, 120.15) and the main looper
 * runs every delivered answer.
 */
public final class Screens {
    private Screens() {
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        // The permission and the fix are put in place before the activity is built, so whatever
        // the screen asks of the location service while it is created already finds both.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.27);
        here.setLongitude(120.15);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // setClass points the caller's own intent at the screen class; setup carries the activity
        // through create, start and resume.
        T activity = Robolectric.buildActivity(type, intent.setClass(app, type)).setup().get();
        // Runs work the screen posted while starting, so answers to requests sent on opening have
        // arrived before the test looks.
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view and lets the answers it asked for arrive. */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** The intents the plug-in started since the last call, oldest first. */
    public static List<Intent> started() {
        List<Intent> intents = new ArrayList<>();
        Intent intent;
        // Each call removes one recorded intent, newest first, and null ends the loop. Inserting
        // at index 0 turns, say, A then B started into [A, B], and the record is left empty for
        // the next call.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            intents.add(0, intent);
        }
        return intents;
    }

    /** Every non-empty text shown under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A TextView with empty text adds nothing, and since it is not a ViewGroup nothing under
        // it is visited.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
