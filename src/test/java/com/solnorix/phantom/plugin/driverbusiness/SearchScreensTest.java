/*
 * Robolectric tests of the keyword and address driver-search screens, each opened through Screens,
 * with the list read through its adapter rather than from laid-out rows. The row helpers rely on
 * position 0 being a header and the last position a footer. answer plays the host's side of a
 * for-result request, and clickRightButton finds the change-location control by its text.
 */
package com.solnorix.phantom.plugin.driverbusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solnorix.phantom.plugin.driverbusiness.activity.DriverDetailActivity;
import com.solnorix.phantom.plugin.driverbusiness.activity.SearchDriverByAddressActivity;
import com.solnorix.phantom.plugin.driverbusiness.activity.SearchDriverByKeywordActivity;
import com.solnorix.phantom.plugin.driverbusiness.location.WLLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchScreensTest {

    /** Names in the list's rows, header and footer left out. */
    private static List<String> names(Activity a) {
        ListView lv = a.findViewById(R.id.lv_list_view);
        List<String> names = new ArrayList<>();
        // Position 0 is the header and count - 1 is the footer, so with 28 positions rows 1 to 26
        // give 26 names. Each row is inflated afresh, with no view to recycle.
        for (int i = 1; i < lv.getAdapter().getCount() - 1; i++) {
            names.add(((TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    private static View row(Activity a, boolean header) {
        ListView lv = a.findViewById(R.id.lv_list_view);
        // A fresh view for position 0 or the last position, so its visibility is whatever the
        // adapter sets on it now.
        return lv.getAdapter().getView(header ? 0 : lv.getAdapter().getCount() - 1, null, lv);
    }

    private static Intent tapFirstRow(Activity a) {
        ListView lv = a.findViewById(R.id.lv_list_view);
        // Position 1 is the first data row because the header takes 0. started() drains all
        // earlier starts, so get(0) is the oldest intent launched since the last drain.
        lv.performItemClick(null, 1, lv.getItemIdAtPosition(1));
        Intent detail = Screens.started().get(0);
        assertEquals(DriverDetailActivity.class.getName(), detail.getComponent().getClassName());
        return detail;
    }

    /** Checks what the screen asked the host for and answers it with one extra. */
    private static void answer(Activity a, String uri, int code, String key, String value) {
        // Takes the next pending for-result request; the screen must have asked for exactly this
        // URI and request code.
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(uri, asked.intent.getDataString());
        assertEquals(code, asked.requestCode);
        // Drains the started intents, so a later started().get(0) sees only what the screen starts
        // after handling this answer.
        Screens.started();
        // Delivers RESULT_OK with the single extra, then idles so the handling, and any request it
        // sends in turn, completes.
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra(key, value));
        Screens.idle();
    }

    private static void clickRightButton(Activity a) {
        ArrayList<View> found = new ArrayList<>();
        // Searches from the decor view so the whole window is covered; the first matching view is
        // clicked.
        a.getWindow().getDecorView().findViewsWithText(found, a.getString(R.string.text_change_location),
                View.FIND_VIEWS_WITH_TEXT);
        Screens.click(found.get(0));
    }

    private static WLLocation place(double lat, double lng, String city) {
        // Only latitude, longitude and city are set; the other WLLocation fields keep their
        // defaults.
        WLLocation place = new WLLocation();
        place.latitude = lat;
        place.longitude = lng;
        place.city = city;
        return place;
    }

    @Test
    public void keywordSearchByButtonEnterAndRefreshOpensDetail() {
        SearchDriverByKeywordActivity a = Screens.open(SearchDriverByKeywordActivity.class, new Intent());
        EditText input = a.findViewById(R.id.et_search);
        input.setText("138");
        Screens.click(a.findViewById(R.id.tv_search));
        assertEquals(26, names(a).size()); // one page of 100 holds all
        // With all 26 drivers on one page, the footer row is hidden because there is nothing more
        // to load.
        assertEquals(View.GONE, row(a, false).getVisibility());

        input.setText("a1");
        // Enter in the field searches like the search button does; idle lets the answer arrive.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Screens.idle();
        assertEquals(Arrays.asList("张伟", "陈刚", "郑东"), names(a));

        input.setText("马华");
        // A header click refreshes with the current input, here 马华, and leaves the header reading
        // 下拉刷新.
        Screens.click(row(a, true));
        assertEquals(Arrays.asList("马华"), names(a));
        assertEquals("下拉刷新", ((TextView) row(a, true)).getText().toString());
        assertEquals(1013L, tapFirstRow(a).getLongExtra("id", 0));

        Screens.click(a.findViewById(R.id.iv_clear_search));
        assertEquals("", input.getText().toString());
    }

    @Test
    public void keywordEmptyInputSendsNothingAndNoResultOffersRegistration() {
        SearchDriverByKeywordActivity a = Screens.open(SearchDriverByKeywordActivity.class, new Intent());
        View noData = a.findViewById(R.id.ll_no_data);
        Screens.click(a.findViewById(R.id.tv_search));
        // An empty field gives the input-keyword toast instead of a request.
        assertEquals(a.getString(R.string.toast_input_keyword), ShadowToast.getTextOfLatestToast());
        // With an empty field, header refresh and footer load must not send a request either, so
        // the no-data panel stays gone.
        Screens.click(row(a, true));
        Screens.click(row(a, false));
        assertEquals(View.GONE, noData.getVisibility()); // no request has answered

        EditText input = a.findViewById(R.id.et_search);
        // An 11-digit number that matches no driver shows the register panel, and the register
        // button passes the number on as driver_phone.
        input.setText("13800000099");
        Screens.click(a.findViewById(R.id.tv_search));
        assertEquals(View.VISIBLE, noData.getVisibility());
        assertEquals(a.getString(R.string.dr_no_data_to_register),
                ((TextView) a.findViewById(R.id.tv_no_data_hint)).getText().toString());
        Screens.click(a.findViewById(R.id.btn_register));
        assertEquals("wlqq://activity/driver_register?driver_phone=13800000099",
                Screens.started().get(0).getDataString());

        // A ten-digit input, also unmatched, opens registration without the driver_phone
        // parameter.
        input.setText("1390000009");
        Screens.click(a.findViewById(R.id.tv_search));
        Screens.click(a.findViewById(R.id.btn_register));
        assertEquals("wlqq://activity/driver_register", Screens.started().get(0).getDataString());
    }

    @Test
    public void keywordPlateExtraScanAndPlacePick() {
        // A plateNumber extra makes the screen search for that plate as soon as it opens.
        SearchDriverByKeywordActivity a = Screens.open(SearchDriverByKeywordActivity.class,
                new Intent().putExtra("plateNumber", "浙A67890"));
        assertEquals(Arrays.asList("王强"), names(a));

        Screens.click(a.findViewById(R.id.iv_scan));
        // The scan asks for plate recognition with request code 4; the number in the returned data
        // JSON fills the field and starts a new search.
        answer(a, "wlqq://activity/plateNumber_identify", 4, "data", "{\"number\":\"浙A12345\"}");
        assertEquals("浙A12345", ((EditText) a.findViewById(R.id.et_search)).getText().toString());
        assertEquals(Arrays.asList("张伟"), names(a));

        clickRightButton(a);
        // Changing place asks for a map pick with code 20. The answer hands off to the address
        // screen, with the picked place as select_city, and this screen finishes.
        answer(a, "wlqq://activity/map_address_collection", 20, "jsonData",
                "{\"latitude\":28.0,\"longitude\":120.67,\"city\":\"温州市\"}");
        Intent opened = Screens.started().get(0);
        assertEquals(SearchDriverByAddressActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("温州市", ((WLLocation) opened.getSerializableExtra("select_city")).city);
        assertTrue(a.isFinishing());
    }

    @Test
    public void addressSearchPagesNearestDriversAndPicksAnotherPlace() {
        // Opened at 杭州市, near the device; the first page holds 20 drivers, nearest first.
        SearchDriverByAddressActivity a = Screens.open(SearchDriverByAddressActivity.class,
                new Intent().putExtra("select_city", place(30.28, 120.16, "杭州市")));
        assertTrue(Screens.texts(a.getWindow().getDecorView()).contains("杭州市"));
        assertEquals(20, names(a).size());
        assertEquals("张伟", names(a).get(0));
        // The footer loads the next page: 3 more make 23, and the footer hides because nothing is
        // left.
        Screens.click(row(a, false));
        assertEquals(23, names(a).size());
        assertEquals(View.GONE, row(a, false).getVisibility());
        // A header refresh goes back to the first page of 20.
        Screens.click(row(a, true));
        assertEquals(20, names(a).size());
        assertEquals(1001L, tapFirstRow(a).getLongExtra("id", 0));

        // Picking another place here keeps this screen open and reloads it for 温州市, whose nearest
        // driver is 韩冰.
        clickRightButton(a);
        answer(a, "wlqq://activity/map_address_collection", 20, "jsonData",
                "{\"latitude\":28.0,\"longitude\":120.67,\"city\":\"温州市\"}");
        assertTrue(Screens.texts(a.getWindow().getDecorView()).contains("温州市"));
        assertEquals("韩冰", names(a).get(0));
    }

    @Test
    public void addressWithoutDriversShowsNoDataHint() {
        SearchDriverByAddressActivity a = Screens.open(SearchDriverByAddressActivity.class,
                new Intent().putExtra("select_city", place(0, 0, "无")));
        assertEquals(0, names(a).size());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_no_data).getVisibility());
        assertEquals(a.getString(R.string.dr_no_data_by_address),
                ((TextView) a.findViewById(R.id.tv_no_data_hint)).getText().toString());
    }
}
