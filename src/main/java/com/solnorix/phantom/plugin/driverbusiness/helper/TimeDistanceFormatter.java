/*
 * Turns a past timestamp into a rough how-long-ago label, and a distance in metres into a distance
 * label. Both labels come from string resources.
 */
package com.solnorix.phantom.plugin.driverbusiness.helper;

import android.content.Context;

import com.solnorix.admin.commons.utils.DistanceFormatUtils;
import com.solnorix.phantom.plugin.driverbusiness.R;
import com.solnorix.utils.date.TimeProvider;

public final class TimeDistanceFormatter {

    private TimeDistanceFormatter() {
    }

    public static String formatTimeAgo(Context context, long time) {
        // Integer division happens before Math.ceil, so each unit is rounded down. For example,
        // 1.5 days gives 1 day, and 90 minutes gives 1 hour.
        long day = (long)Math.ceil((TimeProvider.currentTimeMillis()-time)
                / (24*60*60*1000));
        // Days are checked first, and anything from seven days up shares one label. Under a day it
        // checks hours, then minutes.
        if (day >= 7) {
            return context.getString(R.string.dr_loc_seven_day);
        } else if (day >= 1) {
            return context.getString(R.string.dr_loc_day, day);
        }

        long elapsed = TimeProvider.currentTimeMillis() - time;
        long hour = (long)Math.ceil(elapsed / (60 * 60 * 1000));
        if (hour >= 1) {
            return context.getString(R.string.dr_loc_hour, hour);
        }
        long min = (long)Math.ceil((elapsed / (60 * 1000)));
        if (min >= 1) {
            return context.getString(R.string.dr_loc_minutes, min);
        }

        // Used for anything under a minute, and for timestamps in the future, where every unit
        // comes out as zero or negative.
        return context.getString(R.string.dr_call_loc_one_minutes);
    }

    public static String formatDistance(Context context, float distance) {
        String distanceText;
        if (distance < 1000) {
            distanceText = DistanceFormatUtils.formatMeters(distance);
        } else {
            distanceText = DistanceFormatUtils.formatKilometers(distance);
        }
        return context.getString(R.string.format_distance_desc, distanceText);
    }
}
