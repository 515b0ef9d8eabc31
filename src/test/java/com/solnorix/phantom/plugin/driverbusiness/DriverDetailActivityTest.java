/*
 * Robolectric tests that open the driver detail screen for sample driver ids and check its header,
 * route grid, sections, menu and row actions. Each test opens the screen through Screens.open,
 * reads views by id, and checks two side channels: the intents the screen started, drained by
 * opened(), and the EventTracker log lines, read by events(). pendingAnswers looks at the main
 * looper's queue to count request answers that have not yet been delivered, so a test can tell
 * whether an action sent a new request or reused data it already had.
 */
package com.solnorix.phantom.plugin.driverbusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solnorix.phantom.plugin.driverbusiness.activity.DriverDetailActivity;
import com.solnorix.plugin.admin.commons.osgi.PluginServiceRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DriverDetailActivityTest {

    /**
     * The id is passed as a long extra named "id", the same key the host example uses for the
     * detail route.
     */
    private static Activity open(long id) {
        return Screens.open(DriverDetailActivity.class, new Intent().putExtra("id", id));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Counts the grid adapter's items, not the child views on screen, so it shows how many route
     * cells are bound, whether collapsed or expanded.
     */
    private static int routes(Activity a) {
        return ((AdapterView<?>) a.findViewById(R.id.grid_route_lines)).getAdapter().getCount();
    }

    /** The schemes or uris started since the last call. */
    private static List<String> opened() {
        List<String> uris = new ArrayList<>();
        for (Intent intent : Screens.started()) {
            uris.add(intent.getDataString());
        }
        return uris;
    }

    /**
     * Drops the "driver_business:" prefix, so a log message such as
     * "driver_business:d_detail_dial" is compared as "d_detail_dial".
     */
    private static List<String> events() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EventTracker")) {
            events.add(item.msg.replace("driver_business:", ""));
        }
        return events;
    }

    /** Answers of requests sent and not yet delivered (the main queue's ApiTask deliveries). */
    private static int pendingAnswers() throws Exception {
        // Reflection reaches the private head of the queue's linked message list and each
        // message's next link, because MessageQueue has no public way to list its pending
        // messages.
        Field head = MessageQueue.class.getDeclaredField("mMessages");
        Field next = Message.class.getDeclaredField("next");
        head.setAccessible(true);
        next.setAccessible(true);
        int n = 0;
        for (Message m = (Message) head.get(Looper.getMainLooper().getQueue()); m != null; m = (Message) next.get(m)) {
            // Only messages whose callback class name contains "ApiTask" are counted, so other
            // posted runnables and plain messages do not change the result.
            n += m.getCallback() != null && m.getCallback().getClass().getName().contains("ApiTask") ? 1 : 0;
        }
        return n;
    }

    @Test
    public void hostOpensDetailThroughRegisteredRoute() throws Exception {
        // Resolves the detail screen through the plug-in's registered route name instead of the
        // class, as the host does, and passes the id as the string extra "str_id" rather than a
        // long.
        Class<? extends Activity> type = Class.forName(PluginServiceRegistry.getInstance()
                .getRoute("drp_driver_detail").className).asSubclass(Activity.class);
        Activity a = Screens.open(type, new Intent().putExtra("str_id", "1013"));
        assertEquals("马华", text(a, R.id.tv_user_name));

        // Id 9999 is not a known driver: the screen shows a toast and keeps the detail container
        // hidden.
        Activity unknown = open(9999);
        assertEquals("司机不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(shown(unknown, R.id.lin_rl_detail_view));
    }

    @Test
    public void headerAndRoutesMergedByRegion() {
        Activity a = open(1001);
        assertEquals(Arrays.asList("张伟", "已认证", "浙A12345", "厢式货车 /9.6米 /18吨 /黄牌", "86次", "浙江省杭州市西湖区文三路90号"),
                Arrays.asList(text(a, R.id.tv_user_name), text(a, R.id.tv_approve), text(a, R.id.tv_truck_plate_num),
                        text(a, R.id.tv_truck_info), text(a, R.id.tv_three_years_login), text(a, R.id.tv_location)));
        // Driver 1001 has 11 routes. Same origin and destination pairs are merged into one cell
        // with a count, for example 杭州→南京 (3), and the collapsed grid binds 8 cells until the
        // expand icon is clicked.
        assertEquals("11条", text(a, R.id.tv_route_num));
        AdapterView<?> grid = a.findViewById(R.id.grid_route_lines);
        assertEquals(Arrays.asList("杭州", "→", "南京", "(3)"), Screens.texts(grid.getChildAt(0)));
        assertEquals(Arrays.asList("杭州", "→", "广州", "(2)"), Screens.texts(grid.getChildAt(1)));
        assertEquals(8, routes(a));
        Screens.click(a.findViewById(R.id.iv_driver_line));
        assertEquals(11, routes(a));
        Screens.click(a.findViewById(R.id.iv_driver_line));
        assertEquals(8, routes(a));

        // Driver 1004 has only 2 routes, fewer than the collapsed limit, so both cells show and
        // the expand icon is hidden.
        Activity few = open(1004);
        assertEquals("2条", text(few, R.id.tv_route_num));
        assertEquals(2, routes(few));
        assertFalse(shown(few, R.id.iv_driver_line));
    }

    @Test
    public void reloadsOnResumeAndDialRecordsCallTime() {
        // Two detail screens for the same driver: the second is driven by its own controller so it
        // can be paused while the first one dials, then resumed to check that it reloads.
        Activity caller = open(1001);
        ActivityController<DriverDetailActivity> controller = Robolectric.buildActivity(DriverDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DriverDetailActivity.class).putExtra("id", 1001L)).setup();
        Screens.idle();
        DriverDetailActivity a = controller.get();
        // The paused screen's routes are expanded and its call text is blanked first, so after
        // resume a matching call text must have come from reloading and not from the state left
        // behind.
        Screens.click(a.findViewById(R.id.iv_driver_line));
        ((TextView) a.findViewById(R.id.tv_take_tel_num)).setText("");
        controller.pause();

        Screens.click(caller.findViewById(R.id.lin_tell));
        assertEquals(Arrays.asList("tel:13800000001"), opened());
        assertEquals(Arrays.asList("d_detail_dial"), events());
        String called = text(caller, R.id.tv_take_tel_num);
        // Dialing from the first screen updates its call text to a call made within the last
        // minute.
        assertEquals("1分钟内通话", called);

        controller.resume();
        Screens.idle();
        // After resume and idle, the second screen shows the same call text as the first, which
        // proves it fetched the driver again on resume.
        assertEquals(called, text(a, R.id.tv_take_tel_num));
        // Routes expanded before leaving stay expanded, and the icon still collapses them.
        assertEquals(11, routes(a));
        Screens.click(a.findViewById(R.id.iv_driver_line));
        assertEquals(8, routes(a));
    }

    @Test
    public void etcInsuranceAndFinanceSections() throws Exception {
        Activity a = open(1001);
        assertTrue(shown(a, R.id.ll_etc_contain));
        assertFalse(shown(a, R.id.ll_etc_empty));
        // For driver 1001 the ETC section is filled but its detail rows stay collapsed until
        // ll_etc_more is clicked, and that button then hides itself.
        assertFalse(shown(a, R.id.ll_children));
        Screens.click(a.findViewById(R.id.ll_etc_more));
        assertTrue(shown(a, R.id.ll_children));
        assertFalse(shown(a, R.id.ll_etc_more));

        assertEquals(Arrays.asList("车损", "三者险"), Screens.texts(a.findViewById(R.id.ll_insurance)));
        // The count and total are shown as "4单  2100.0元", with two spaces between the count and
        // the amount, and the amount printed as a double.
        assertEquals("4单  2100.0元", text(a, R.id.tv_insurance_number));
        assertFalse(shown(a, R.id.ll_contain));
        Screens.click(a.findViewById(R.id.ll_more));
        assertFalse(shown(a, R.id.ll_more));
        List<String> lists = Screens.texts(a.findViewById(R.id.ll_contain));
        assertEquals(Arrays.asList("年度保险记录 (4单)", "运险"), lists.subList(0, 2));
        assertTrue(lists.containsAll(Arrays.asList("即将到期", "已过期", "保险购买记录", "2单")));

        assertEquals(Arrays.asList("已通过", "已通过", "审核中"), Arrays.asList(text(a, R.id.tv_oil_status),
                text(a, R.id.tv_etc_white_status), text(a, R.id.tv_driver_status)));
        View financeMore = a.findViewById(R.id.ll_finance_more);
        // The first expand sends one finance request, seen as exactly one pending answer before
        // the queue is idled.
        financeMore.performClick();
        assertEquals(1, pendingAnswers());
        Screens.idle();
        List<String> finance = Screens.texts(a.findViewById(R.id.ll_finance_detail));
        // 28 texts in the finance detail, which starts with the label and value pair "白条使用天数",
        // "120".
        assertEquals(28, finance.size());
        assertEquals(Arrays.asList("白条使用天数", "120"), finance.subList(0, 2));
        Screens.click(financeMore);
        assertFalse(shown(a, R.id.ll_finance_detail));
        financeMore.performClick();
        // Expanding again after collapsing leaves nothing pending and shows the same 28 texts, so
        // the finance data loaded the first time is reused rather than requested again.
        assertEquals(0, pendingAnswers());
        Screens.idle();
        assertEquals(finance, Screens.texts(a.findViewById(R.id.ll_finance_detail)));
        // Both expand clicks are logged, including the one that needed no new request.
        assertEquals(Arrays.asList("d_detail_action_zhankaianniu", "d_detail_action_zhankaianniu"), events());
    }

    @Test
    public void emptySectionsAndNoRenewableInsurance() {
        // Driver 1013 has no ETC, no insurance and no routes: both sections show their empty
        // views, the driver status shows "--" and the route count shows "0条".
        Activity none = open(1013);
        assertTrue(shown(none, R.id.ll_etc_empty));
        assertFalse(shown(none, R.id.ll_etc_contain));
        assertTrue(shown(none, R.id.ll_insurance_empty));
        assertFalse(shown(none, R.id.ll_insurance_contain));
        assertEquals("--", text(none, R.id.tv_driver_status));
        assertEquals("0条", text(none, R.id.tv_route_num));

        // Driver 1004 shows the no-renewable-insurance hint while its count line still reads "1单
        // 50.0元", so the hint and the count are independent.
        Activity valid = open(1004);
        assertTrue(shown(valid, R.id.tv_insurance_empty));
        assertEquals("1单  50.0元", text(valid, R.id.tv_insurance_number));
    }

    @Test
    public void menuActionsOpenHostSchemesAndDimWhileShown() {
        Activity a = open(1001);
        int[] items = {R.id.tv_menu_recycle, R.id.tv_menu_share, R.id.tv_menu_etc, R.id.tv_menu_insurance,
                R.id.tv_menu_combo, R.id.tv_menu_consult};
        // Even steps open the menu from iv_menu and odd steps from iv_more; only opening from
        // iv_menu logs "d_detail_business", which is why that event appears three times for six
        // menu opens.
        for (int i = 0; i < items.length; i++) {
            View icon = a.findViewById(R.id.iv_menu);
            Screens.click(i % 2 == 0 ? icon : a.findViewById(R.id.iv_more));
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            // While the menu is showing, the window is at half opacity, and after an item is
            // clicked it must be back at 1.
            assertEquals(0.5f, a.getWindow().getAttributes().alpha, 0f);
            Object shownAnimation = icon.getAnimation();
            Screens.click(popup.getContentView().findViewById(items[i]));
            assertFalse(popup.isShowing());
            assertEquals(1f, a.getWindow().getAttributes().alpha, 0f);
            // The menu icon's animation must be a different object after dismissal than while
            // shown, so opening and closing each start their own animation.
            assertNotSame(shownAnimation, icon.getAnimation());
        }
        // Expected host scheme uris in item order: the recycle and combo items carry the driver as
        // inline JSON, and the insurance and consult items wrap a URL-encoded page address in
        // common_web.
        assertEquals(Arrays.asList(
                "wlqq://driver_recycle_commbo/{\"userId\":1001,\"realName\":\"张伟\",\"domainId\":1,\"mobile\":\"13800000001\",\"icNo\":\"\"}",
                "wlqq://activity/share_task_records",
                "wlqq://etc_jump/home",
                "wlqq://activity/common_web?url=http%3A%2F%2F127.0.0.1%2Fins%2Fdriver%3FuserId%3D1001%26domainId%3D1",
                "wlqq://driver_buy_commbo/{\"userId\":1001,\"realName\":\"张伟\",\"domainId\":1,\"mobile\":\"13800000001\","
                        + "\"icNo\":\"\",\"platNumber\":\"浙A12345\",\"ucPlatNumberType\":0}",
                "wlqq://activity/common_web?url=http%3A%2F%2F127.0.0.1%2Fcar-ins%2Fconsult%3Ffrom%3Ddriver%26plateNumber%3D"
                        + "%E6%B5%99A12345%26userId%3D1001%26insuredMobile%3D13800000001"), opened());
        assertEquals(Arrays.asList("d_detail_business", "d_detail_recycle", "d_detail_share", "d_detail_business",
                "d_detail_etc", "d_detail_insurance", "d_detail_business", "d_detail_combo", "d_detail_carins_consult"), events());
    }

    @Test
    public void rowsOpenHostSchemes() {
        Activity a = open(1001);
        // Clicking the four rows should start four host schemes in click order, and each row logs
        // its own event.
        for (int id : new int[]{R.id.lin_driver_pump, R.id.lin_driver_etc, R.id.lin_driver_insure, R.id.lin_purchase_plan}) {
            Screens.click(a.findViewById(id));
        }
        List<String> uris = opened();
        assertEquals(4, uris.size());
        assertEquals(Arrays.asList("wlqq://activity/gas_invite_code?gas_invite_source=24", "wlqq://etc_jump/home"), uris.subList(0, 2));
        assertTrue(uris.get(2).startsWith("wlqq://activity/common_web?url="));
        assertTrue(uris.get(3).startsWith("wlqq://driver_buy_commbo/"));
        assertEquals(Arrays.asList("d_detail_oil", "d_detail_etc", "d_detail_insurance", "d_detail_combo"), events());
    }

    @Test
    public void locationRowOpensMapNavigation() {
        Activity a = open(1001);
        Screens.click(a.findViewById(R.id.ll_location));
        // The map scheme takes the driver's last latitude, longitude and encoded address as its
        // target.
        assertEquals(Arrays.asList("wlqq://activity/map_nav?tLat=30.2741&tLng=120.1551&tName=" + Uri.encode("浙江省杭州市西湖区文三路90号")), opened());
        assertEquals(Arrays.asList("d_detail_daohang"), events());

        // Driver 1016 has no location to navigate to, so the location row is hidden.
        assertFalse(shown(open(1016), R.id.ll_location));
    }
}
