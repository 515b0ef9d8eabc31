/*
 * Starts a call to a phone number. It first opens the dialer with the number filled in, and only
 * if that launch throws does it place the call directly.
 */
package com.solnorix.phantom.plugin.driverbusiness.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public final class PhoneDialer {

    private PhoneDialer() {
    }

    public static void dial(Activity activity, String phone) {
        // An empty or null number does nothing, and the fallback call is not tried either.
        if (!TextUtils.isEmpty(phone)) {
            try {
                Uri uri = Uri.parse("tel:" + phone);
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                call(activity, phone);
            }
        }
    }

    /**
     * ACTION_CALL places the call without user confirmation and needs the CALL_PHONE permission.
     * Any failure is printed and then ignored.
     */
    public static void call(Activity act, String phone) {
        try {
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phone));
            act.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
