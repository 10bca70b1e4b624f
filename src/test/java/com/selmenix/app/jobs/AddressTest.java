/*
 * Robolectric tests for managing delivery addresses through the address list screen and the
 * AddAddressActivity form, all run against the stubbed TestServer. Each test stores a login,
 * queues JSON answers keyed by endpoint path, clicks real views, then waits for a toast or list
 * content and checks the recorded request path. When an action makes the list reload, the new list
 * answer is queued before the click that triggers the reload. The covered flows are listing, the
 * empty state, changing the default, deleting with confirm and cancel, adding, editing, local
 * validation and a server error.
 */
package com.selmenix.app.jobs;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selmenix.app.AppTest;
import com.selmenix.app.R;
import com.selmenix.app.TestLogin;
import com.selmenix.app.TestServer;
import com.selmenix.app.ui.activity.me_center.AddAddressActivity;
import com.selmenix.app.ui.activity.me_center.AddressActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 管理收货地址：列表、设为默认、删除、新增与编辑
 */
public class AddressTest extends AppTest {

    /**
     * Contains two addresses in this order. id 1 is the default and has no dial code. id 2 is not
     * the default and has dial code 852. The tests address these as rows 0 and 1.
     */
    private static final String ADDRESSES = "{\"result\":[{\"id\":1,\"name\":\"张三\",\"mobile\":\"13800000000\",\"detail\":\"北京市海淀区1号\",\"defaults\":1},"
            + "{\"id\":2,\"name\":\"李四\",\"mobile\":\"13900000000\",\"code\":\"852\",\"detail\":\"上海市浦东新区2号\",\"defaults\":0}]}";
    private static final String OK = "{\"result\":\"ok\"}";

    /**
     * The wait reads as (request made and the adapter has items) or (the empty text is visible),
     * because && binds tighter than ||. This lets one helper serve both full and empty lists.
     */
    private AddressActivity openList(String addresses) {
        TestLogin.store();
        TestServer.answer("user/delivery_addresses", addresses);
        AddressActivity activity = Robolectric.setupActivity(AddressActivity.class);
        await(() -> TestServer.request("user/delivery_addresses") != null
                && ((RecyclerView) activity.findViewById(R.id.address_rv)).getAdapter().getItemCount() > 0
                || activity.findViewById(R.id.empty_tv).getVisibility() == View.VISIBLE);
        return activity;
    }

    private static View row(AddressActivity activity, int position) {
        // The decor view goes through ShownTexts.layout before the lookup. getChildAt counts
        // attached children, so the index equals the adapter position only while every row is on
        // screen, which holds for the two-row fixture.
        RecyclerView list = (RecyclerView) ShownTexts.layout(activity.getWindow().getDecorView()).findViewById(R.id.address_rv);
        return list.getChildAt(position);
    }

    @Test
    public void addressesAreListedWithTheDefaultMarked() {
        AddressActivity activity = openList(ADDRESSES);
        List<String> shown = ShownTexts.of(activity);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("收货地址", "张三", "13800000000", "北京市海淀区1号", "默认地址",
                "李四", "13900000000", "上海市浦东新区2号", "设为默认")));
        assertEquals(View.GONE, activity.findViewById(R.id.empty_tv).getVisibility());
        // The list request must carry the x-user-sess header.
        assertEquals("s-7", TestServer.request("user/delivery_addresses").getHeader("x-user-sess"));
    }

    @Test
    public void noAddressShowsTheEmptyText() {
        AddressActivity activity = openList("{\"result\":[]}");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_tv).getVisibility());
        assertEquals("暂无收货地址", ((TextView) activity.findViewById(R.id.empty_tv)).getText().toString());
    }

    @Test
    public void anotherAddressBecomesTheDefault() {
        AddressActivity activity = openList(ADDRESSES);
        TestServer.answer("user/update_default_delivery_address", OK);
        // The first replace sets both defaults to 0. The second replace matches only the last
        // item, because only its "defaults":0 is followed by "}]", so the reloaded list makes id 2
        // the default.
        TestServer.answer("user/delivery_addresses", ADDRESSES.replace("\"defaults\":1", "\"defaults\":0")
                .replace("\"defaults\":0}]", "\"defaults\":1}]"));
        row(activity, 1).findViewById(R.id.default_tv).performClick();
        await(() -> "已设为默认地址".equals(ShadowToast.getTextOfLatestToast()));
        // The request names the id of the tapped row 1, which is id 2.
        assertEquals("/1/user/update_default_delivery_address?id=2",
                TestServer.request("user/update_default_delivery_address").getPath());
        await(() -> "默认地址".equals(((TextView) row(activity, 1).findViewById(R.id.default_tv)).getText().toString()));
        assertEquals("设为默认", ((TextView) row(activity, 0).findViewById(R.id.default_tv)).getText().toString());
    }

    @Test
    public void addressIsDeletedAfterConfirmation() {
        AddressActivity activity = openList(ADDRESSES);
        row(activity, 1).findViewById(R.id.delete_tv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(ShownTexts.of(dialog.getWindow().getDecorView()).containsAll(Arrays.asList("提示", "确定删除该收货地址吗？")));

        TestServer.answer("user/remove_delivery_address", OK);
        // The substring cuts the fixture just before the second object and closes it with "]}",
        // leaving only id 1. That is why the test waits for an item count of 1.
        TestServer.answer("user/delivery_addresses", ADDRESSES.substring(0, ADDRESSES.indexOf(",{\"id\":2")) + "]}");
        dialog.findViewById(R.id.commom_dialog_confirm_tv).performClick();
        await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("/1/user/remove_delivery_address?id=2", TestServer.request("user/remove_delivery_address").getPath());
        await(() -> ((RecyclerView) activity.findViewById(R.id.address_rv)).getAdapter().getItemCount() == 1);
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void cancellingTheDeletionKeepsTheAddress() {
        AddressActivity activity = openList(ADDRESSES);
        row(activity, 1).findViewById(R.id.delete_tv).performClick();
        // Cancel must close the dialog without sending the delete request, as the next two lines
        // check.
        ShadowDialog.getLatestDialog().findViewById(R.id.commom_dialog_cancel_tv).performClick();
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        assertNull(TestServer.request("user/remove_delivery_address"));
    }

    @Test
    public void newAddressIsSaved() {
        AddressActivity list = openList("{\"result\":[]}");
        list.findViewById(R.id.add_address_btn).performClick();
        Intent next = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(AddAddressActivity.class.getName(), next.getComponent().getClassName());
        // The form is built from the exact Intent the list started, so any extras the list put
        // there reach the form.
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class, next).setup().get();
        assertTrue(ShownTexts.of(form).containsAll(Arrays.asList("新增收货地址", "中国 +86")));
        ((EditText) form.findViewById(R.id.name_et)).setText("王五");
        ((EditText) form.findViewById(R.id.mobile_et)).setText("13700000000");
        ((EditText) form.findViewById(R.id.detail_et)).setText("广州市天河区3号");

        TestServer.answer("user/save_delivery_address", OK);
        form.findViewById(R.id.save_btn).performClick();
        await(form::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Query parameters arrive in the order code, detail, name, mobile. The Chinese detail and
        // name values are UTF-8 percent-encoded, while the default code 86 is sent unchanged.
        assertEquals("/1/user/save_delivery_address?code=86&detail=%E5%B9%BF%E5%B7%9E%E5%B8%82%E5%A4%A9%E6%B2%B3%E5%8C%BA3%E5%8F%B7"
                + "&name=%E7%8E%8B%E4%BA%94&mobile=13700000000", TestServer.request("user/save_delivery_address").getPath());
    }

    @Test
    public void editedAddressKeepsItsIdAndDialCode() {
        AddressActivity list = openList(ADDRESSES);
        row(list, 1).findViewById(R.id.edit_tv).performClick();
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class,
                Shadows.shadowOf(list).getNextStartedActivity()).setup().get();
        // The label 中国香港 +852 comes from looking up the stored code 852 in the country arrays.
        assertTrue(ShownTexts.of(form).containsAll(Arrays.asList("编辑收货地址", "李四", "13900000000", "上海市浦东新区2号", "中国香港 +852")));
        ((EditText) form.findViewById(R.id.mobile_et)).setText("13911111111");

        // Edits go to the same save endpoint as new addresses. The id is sent first, and the
        // original dial code is kept even though only the mobile changed.
        TestServer.answer("user/save_delivery_address", OK);
        form.findViewById(R.id.save_btn).performClick();
        await(form::isFinishing);
        String path = TestServer.request("user/save_delivery_address").getPath();
        assertTrue(path, path.startsWith("/1/user/save_delivery_address?id=2&code=852&"));
        assertTrue(path, path.endsWith("&mobile=13911111111"));
    }

    @Test
    public void incompleteFormIsNotSent() {
        TestLogin.store();
        AddAddressActivity form = Robolectric.setupActivity(AddAddressActivity.class);
        form.findViewById(R.id.save_btn).performClick();
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.name_et)).setText("王五");
        form.findViewById(R.id.save_btn).performClick();
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.mobile_et)).setText("13700000000");
        form.findViewById(R.id.save_btn).performClick();
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());
        assertNull(TestServer.request("user/save_delivery_address"));
    }

    @Test
    public void serverRefusalIsShownAndTheFormStays() {
        TestLogin.store();
        AddAddressActivity form = Robolectric.setupActivity(AddAddressActivity.class);
        ((EditText) form.findViewById(R.id.name_et)).setText("王五");
        ((EditText) form.findViewById(R.id.mobile_et)).setText("123");
        ((EditText) form.findViewById(R.id.detail_et)).setText("广州市天河区3号");
        // Error replies use the shape {"error":{"code","msg"}}. The test expects msg as the toast
        // and the form to stay open.
        TestServer.answer("user/save_delivery_address", "{\"error\":{\"code\":21,\"msg\":\"手机号码格式不正确\"}}");
        form.findViewById(R.id.save_btn).performClick();
        await(() -> "手机号码格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!form.isFinishing());
    }
}
