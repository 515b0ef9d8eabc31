/*
 * Robolectric tests for the driver list screen: choosing an action, paging, ordering, filtering
 * and row actions. Each test gets a fresh screen in the field a, because JUnit builds a new
 * instance per test method. Rows are read by binding adapter views directly, with position 0 as
 * the pull-refresh header and the last position as the load-more footer, and popups are reached
 * through the latest popup window Robolectric recorded. After a popup row is tapped, pick idles
 * the looper so the reload has finished before any assertion runs.
 */
package com.solnorix.phantom.plugin.driverbusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.solnorix.phantom.plugin.driverbusiness.activity.ApplyAuthRecordActivity;
import com.solnorix.phantom.plugin.driverbusiness.activity.DriverDetailActivity;
import com.solnorix.phantom.plugin.driverbusiness.activity.DriverInfoListActivity;
import com.solnorix.phantom.plugin.driverbusiness.activity.SearchDriverByKeywordActivity;
import com.solnorix.phantom.plugin.driverbusiness.activity.driverlist.DriverListRepository;
import com.solnorix.phantom.plugin.driverbusiness.request.DriverListByActionTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DriverInfoListActivityTest {

    /**
     * The list fields depend on this field, so the screen is opened and its first load has
     * finished before any test body runs.
     */
    private final Activity a = Screens.open(DriverInfoListActivity.class, new Intent());
    private final ListView list = a.findViewById(R.id.swipemenu_listview);

    /** Names on the rows between the list's header and footer. */
    private List<String> names() {
        List<String> names = new ArrayList<>();
        // Starts at 1 and stops one before the end so the header and footer rows are skipped; with
        // 15 drivers the adapter holds 17 items.
        for (int i = 1; i < list.getAdapter().getCount() - 1; i++) {
            names.add(text(row(i), R.id.tv_name));
        }
        return names;
    }

    private View row(int position) {
        // A null convertView makes the adapter build a new row each time, so the returned view
        // reflects the adapter's current data.
        return list.getAdapter().getView(position, null, list);
    }

    private View footer() {
        return row(list.getAdapter().getCount() - 1);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Opens a popup button and answers the view its popup shows. */
    private View popup(int button) {
        Screens.click(a.findViewById(button));
        // Takes the popup Robolectric recorded last, so the button must have opened a new popup;
        // child 0 of its content is the list or filter panel.
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        return ((ViewGroup) content).getChildAt(0);
    }

    /** Taps the row of a popup list that shows the text. */
    private static void pick(View popup, String text) {
        ListView lv = (ListView) popup;
        ListAdapter adapter = lv.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, lv);
            if (Screens.texts(row).contains(text)) {
                // Fires the list's own item click so the popup's listener runs as it would for a
                // real tap, then idles the looper so the reload finishes before returning.
                lv.performItemClick(row, i, adapter.getItemId(i));
                Screens.idle();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The shown view under root whose text is text. */
    private static View find(View root, String text) {
        // Depth-first search that returns the first match in tree order, so with duplicate texts
        // the earlier view wins; it returns null when nothing matches.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View hit = find(((ViewGroup) root).getChildAt(i), text);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    private static void tap(View root, String... texts) {
        for (String text : texts) {
            // An unknown text makes find return null, and that null goes straight to
            // Screens.click.
            Screens.click(find(root, text));
        }
    }

    /** Whether both level bars show their last level, "不限", as chosen. */
    private static boolean unbounded(View filter) {
        // Both level bars, distance and location time, must have their "不限" button checked, which
        // is the default state and the state after reset.
        return ((RadioButton) find(filter.findViewById(R.id.text_seekbar_distance), "不限")).isChecked()
                && ((RadioButton) find(filter.findViewById(R.id.text_seekbar_loctime), "不限")).isChecked();
    }

    private String toast(int id) {
        return a.getString(id);
    }

    @Test
    public void opensFirstActionNearbyAndPagesUntilNoMore() {
        assertTrue(Screens.texts(a.findViewById(R.id.spinner)).contains("附近司机"));
        assertEquals(Arrays.asList("谢文", "张伟", "马华"), names().subList(0, 3));
        // The first page holds 15 drivers; clicking the footer loads one more, giving 16 names
        // with no duplicates, after which the footer hides because nothing is left to load.
        assertEquals(15, names().size());
        Screens.click(footer());
        List<String> all = names();
        assertEquals(16, all.size());
        assertEquals(16, new java.util.HashSet<>(all).size());
        assertEquals(View.GONE, footer().getVisibility());
        // Clicking the header at position 0 refreshes from the first page, so the list goes back
        // to 15 and the footer shows again.
        Screens.click(row(0));
        assertEquals(15, names().size());
        assertEquals(View.VISIBLE, footer().getVisibility());
    }

    @Test
    public void disabledUnknownAndEmptyActionsShowTheirMessages() {
        pick(popup(R.id.spinner), "保险回访");
        assertEquals(toast(R.string.response_error_action_disable), ShadowToast.getTextOfLatestToast());
        // "沉默唤醒" is an action whose list is empty: no rows, and the no-data view is shown.
        pick(popup(R.id.spinner), "沉默唤醒");
        assertEquals(Collections.emptyList(), names());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_no_data).getVisibility());

        // Action id 99 does not exist; the task runs directly, without the screen, to check the
        // toast for an unknown action.
        DriverListByActionTask unknown = new DriverListByActionTask();
        unknown.setTaskParams(Collections.<String, Object>singletonMap("actionId", 99));
        unknown.execute();
        Screens.idle();
        assertEquals(toast(R.string.response_error_action_no), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noActionsOrEnumsToastsAndCloses() {
        // Pointing the CRMOP host elsewhere makes the action and level loads fail, so the screen
        // shows a toast and closes; the property is cleared in finally so later tests keep
        // working.
        System.setProperty("api.host.CRMOP", "http://10.0.0.1");
        try {
            Activity failed = Screens.open(DriverInfoListActivity.class, new Intent());
            assertEquals(toast(R.string.toast_get_driver_action_level_error), ShadowToast.getTextOfLatestToast());
            assertTrue(failed.isFinishing());
            List<Boolean> outcomes = new ArrayList<>();
            // Both callbacks of loadDriverActions receive a failed result, in the order they were
            // given.
            DriverListRepository.getInstance().loadDriverActions(r -> outcomes.add(r.success), r -> outcomes.add(r.success));
            Screens.idle();
            assertEquals(Arrays.asList(false, false), outcomes);
        } finally {
            System.clearProperty("api.host.CRMOP");
        }
    }

    @Test
    public void anotherOrderReloadsByLocationTime() {
        View order = a.findViewById(R.id.view_order_filter);
        Screens.click(order);
        // Two clicks toggle the order button's checked state on and then off, so the next popup
        // call opens it fresh.
        Screens.click(order);
        assertFalse(((Checkable) order).isChecked());
        pick(popup(R.id.view_order_filter), "按时间从近到远排序");
        assertTrue(Screens.texts(a.findViewById(R.id.view_order_filter)).contains("按时间排序"));
        // Ordering by location time puts 马华 before 张伟, the reverse of the default order.
        assertEquals(Arrays.asList("谢文", "马华", "张伟", "高飞"), names().subList(0, 4));
    }

    @Test
    public void filterReloadsWithChosenTagsAndLevelsAndResetRestoresDefaults() {
        View filter = popup(R.id.view_search_filter);
        assertTrue(unbounded(filter));
        // Filtering by 高活跃, ETC用户 and within 5 km leaves 4 drivers, fewer than one page, so the
        // footer hides.
        tap(filter, "高活跃", "ETC用户", "5千米内", "确定");
        assertEquals(Arrays.asList("谢文", "张伟", "高飞", "王强"), names());
        assertEquals(View.GONE, footer().getVisibility());

        filter = popup(R.id.view_search_filter);
        tap(filter, "重置", "确定");
        assertEquals(15, names().size());
        // The filter view obtained before reset shows both level bars back at "不限".
        assertTrue(unbounded(filter));
    }

    @Test
    public void switchingActionReportsClearsTagsRebuildsFilterAndReloads() {
        tap(popup(R.id.view_search_filter), "高活跃", "确定");
        pick(popup(R.id.spinner), "加油推广");
        assertTrue(ShadowLog.getLogsForTag("EventTracker").stream()
                .anyMatch(log -> log.msg.equals("driver_business:d_list_action_jiayoutuiguang")));
        // Switching to 加油推广 logs its event, clears the chosen tags and reloads 9 drivers; the
        // rebuilt filter offers that action's tags, such as 加油用户, instead of 高活跃.
        assertEquals(9, names().size());
        List<String> filter = Screens.texts(popup(R.id.view_search_filter));
        assertTrue(filter.contains("加油用户"));
        assertFalse(filter.contains("高活跃"));
    }

    @Test
    public void rowDialsNavigatesAndOpensDetail() {
        // Calling started() here throws away intents recorded while the screen opened, so get(0)
        // below is the one started by the click.
        Screens.started();
        View row = row(4);
        assertEquals("高飞", text(row, R.id.tv_name));
        Screens.click(row.findViewById(R.id.iv_call));
        Intent dial = Screens.started().get(0);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000018", dial.getDataString());
        // After dialing, the row's call text shows the one-minute call record string right away.
        assertEquals(toast(R.string.dr_call_record_one_minutes), text(row, R.id.tv_take_tel_num));

        Screens.click(row.findViewById(R.id.iv_map_nav));
        assertTrue(Screens.started().get(0).getDataString()
                .startsWith("wlqq://activity/map_nav?tLat=30.28&tLng=120.145"));

        // Clicking the row opens the detail screen with the driver's id, 1018 for 高飞, as a long
        // extra.
        list.performItemClick(row, 4, list.getAdapter().getItemId(4));
        Intent detail = Screens.started().get(0);
        assertEquals(DriverDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1018L, detail.getLongExtra("id", 0));
    }

    @Test
    public void headerAndButtonsOpenTheirScreens() {
        Screens.started();
        Screens.click(a.findViewById(R.id.iv_search));
        assertEquals(SearchDriverByKeywordActivity.class.getName(), Screens.started().get(0).getComponent().getClassName());

        Screens.click(a.findViewById(R.id.iv_scan));
        ShadowActivity.IntentForResult scan = shadowOf(a).getNextStartedActivityForResult();
        assertEquals("wlqq://activity/plateNumber_identify", scan.intent.getDataString());
        // The scan is started for result with request code 4; the result's JSON "number" is passed
        // on as the "plateNumber" extra of the keyword search.
        assertEquals(4, scan.requestCode);
        Screens.started();
        shadowOf(a).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", "{\"number\":\"浙A12345\"}"));
        Intent plate = Screens.started().get(0);
        assertEquals(SearchDriverByKeywordActivity.class.getName(), plate.getComponent().getClassName());
        assertEquals("浙A12345", plate.getStringExtra("plateNumber"));

        Screens.click(a.findViewById(R.id.btn_register_driver));
        assertEquals("wlqq://activity/driver_register", Screens.started().get(0).getDataString());
        Screens.click(a.findViewById(R.id.btn_auth_record));
        Intent auth = Screens.started().get(0);
        assertEquals(ApplyAuthRecordActivity.class.getName(), auth.getComponent().getClassName());
        // The auth record button passes the logged-in employee id, 9001 in this setup.
        assertEquals(9001L, auth.getLongExtra("employee_id", 0));

        Screens.click(a.findViewById(R.id.iv_title_back));
        assertTrue(a.isFinishing());
    }
}
