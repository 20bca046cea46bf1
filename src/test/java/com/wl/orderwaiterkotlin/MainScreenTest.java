/*
 * Exercises the main screen end to end through Robolectric: startup sync into Room, update check
 * and install, permission denial, stored settings, password change, checkout login, ordering and
 * server address change. startMain grants permissions and waits until the two startup requests
 * finish, so most tests begin from a settled screen. Tests drive the screen's dialogs through
 * their views and read toasts, field errors and started intents. They also check SaveUtils and
 * backOffice state, to confirm both what the app stored and what the server received.
 */
package com.wl.orderwaiterkotlin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.wl.orderwaiterkotlin.activity.OrderFoodActivity;
import com.wl.orderwaiterkotlin.activity.PayActivity;
import com.wl.orderwaiterkotlin.activity.SetUpIpActivity;
import com.wl.orderwaiterkotlin.activity.TableActivity;
import com.wl.orderwaiterkotlin.bean.Table;
import com.wl.orderwaiterkotlin.dao.AppDataBase;
import com.wl.orderwaiterkotlin.dialog.SettingDialog;
import com.wl.orderwaiterkotlin.utils.AppConstants;
import com.wl.orderwaiterkotlin.utils.SaveUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backoffice.BackOfficeServer;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends StandInTest {
    /**
     * Grants camera and storage permissions before setup so MainActivity does not start the
     * permission screen. It then waits for both the home menu reply and the update check reply.
     */
    static ActivityController<MainActivity> startMain() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> main.get().homeMenuViewModel.getBaseResultLiveData().getValue() != null
                && main.get().checkUpdateViewModel.getBaseResultLiveData().getValue() != null);
        return main;
    }


    @Test
    public void startSyncsTastesAndReturnReasonsIntoRoom() {
        MainActivity main = startMain().get();
        AppDataBase db = AppDataBase.Companion.getDatabase(main);
        // The taste and reason sync into Room can finish after the menu reply, so the taste count
        // is polled: three tastes and two return reasons are expected.
        waitFor(() -> db.tasteBeanDao().getAllTaste().size() == 3);
        assertEquals(2, db.returnFoodReasonBeanDao().getAllReturnFoodReason().size());
        assertEquals(2, main.homeMenuViewModel.getBaseResultLiveData().getValue().size());
    }

    @Test
    public void updateCheckToastsLatestOrOffersNewerVersionAndDownloadsIt() {
        MainActivity main = startMain().get();
        // The startup update check reports through a toast that the app is already current.
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        // Raising AppVersion in backOffice.data makes the next check see a newer version.
        backOffice.data.getAsJsonObject("version").addProperty("AppVersion", "15");
        main.getSettingDialog().show();
        // The check takes two taps: the detection row, then the check button.
        main.getSettingDialog().findViewById(R.id.tv_version_detection).performClick();
        main.getSettingDialog().findViewById(R.id.tv_check_version).performClick();
        waitFor(() -> main.getAppVersionDialog() != null && main.getAppVersionDialog().isShowing());
        main.getAppVersionDialog().findViewById(R.id.determine).performClick();
        // The install intent is started on the application, not the activity, so it is looked for
        // there.
        waitFor(() -> shadowOf(main.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void deniedPermissionLeadsToAppSettings() {
        // Permissions are not granted here, so setup starts the permission library's request
        // activity instead of running normally.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent request = shadowOf(main).getNextStartedActivity();
        assertEquals("com.yanzhenjie.permission.PermissionActivity", request.getComponent().getClassName());
        // Builds that activity from the captured intent so its result callback can be driven by
        // hand.
        ActivityController<?> permission = Robolectric.buildActivity(com.yanzhenjie.permission.PermissionActivity.class, request).setup();
        permission.get().onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA},
                new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The settings intent is started from posted work, and idling the main looper runs it
        // before the check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
    }

    @Test
    public void settingsAreStoredAndShownAgain() {
        MainActivity main = startMain().get();
        SettingDialog dialog = main.getSettingDialog();
        dialog.show();
        ((RadioButton) dialog.findViewById(R.id.radio_button_customer_order)).setChecked(true);
        ((CheckBox) dialog.findViewById(R.id.checkbox_print_order)).setChecked(true);
        ((CheckBox) dialog.findViewById(R.id.checkbox_auto_show_saleout)).setChecked(true);
        // Choices are saved as soon as they are checked, before the dialog closes, and the
        // customer and worker modes exclude each other.
        assertTrue(SaveUtils.INSTANCE.getIsOrderByCustomer());
        assertFalse(SaveUtils.INSTANCE.getIsOrderByWorker());
        // A new dialog can only show stored values, so its checked boxes prove the settings
        // persisted.
        SettingDialog reopened = new SettingDialog(main);
        assertTrue(((RadioButton) reopened.findViewById(R.id.radio_button_customer_order)).isChecked());
        assertTrue(((CheckBox) reopened.findViewById(R.id.checkbox_print_order)).isChecked());
        assertTrue(((CheckBox) reopened.findViewById(R.id.checkbox_auto_show_saleout)).isChecked());
    }

    @Test
    public void changePasswordChecksFieldsThenChangesWhatLoginNeeds() {
        MainActivity main = startMain().get();
        SettingDialog dialog = main.getSettingDialog();
        dialog.show();
        dialog.findViewById(R.id.tv_change_password).performClick();
        TextView commit = dialog.findViewById(R.id.tv_change_password_commit);
        // Committing with every field empty sets an error on the username field first.
        commit.performClick();
        assertEquals("用户名不能为空", ((EditText) dialog.findViewById(R.id.et_username)).getError().toString());
        type(dialog.getWindow().getDecorView(), R.id.et_username, "1001");
        type(dialog.getWindow().getDecorView(), R.id.et_old_password, "123456");
        type(dialog.getWindow().getDecorView(), R.id.et_new_password, "123456");
        type(dialog.getWindow().getDecorView(), R.id.et_confirm_new_password, "123456");
        commit.performClick();
        // The checks run in order: empty fields, then the new password equal to the old, then a
        // mismatched confirmation. Each must pass before a request is sent.
        assertEquals("新密码不能与原密码相同", ShadowToast.getTextOfLatestToast());
        type(dialog.getWindow().getDecorView(), R.id.et_new_password, "888888");
        commit.performClick();
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
        type(dialog.getWindow().getDecorView(), R.id.et_confirm_new_password, "888888");
        commit.performClick();
        // The change request is asynchronous, so the success toast is polled; success also closes
        // the dialog.
        waitFor(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());
        // Afterwards the server accepts only the new password for user 1001.
        assertFalse(backOffice.login("1001", "123456").get("Result").getAsBoolean());
        assertTrue(backOffice.login("1001", "888888").get("Result").getAsBoolean());
    }

    @Test
    public void checkoutPicksOrderedTableThenLogsInAndOpensPay() {
        ActivityController<MainActivity> controller = startMain();
        MainActivity main = controller.get();
        main.findViewById(R.id.tv_checkout).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(TableActivity.class.getName(), pick.getComponent().getClassName());
        // Checkout asks for a table and sets the flag that requires an already ordered one.
        assertTrue(pick.getBooleanExtra(AppConstants.TRANS_IS_NEED_TABLE_ORDERED, false));
        Table table = new Table("", "N", "一楼", "A01", "A01", "O");
        // Returns a chosen table as TableActivity would, and this opens the invoice login dialog.
        shadowOf(main).receiveResult(pick, AppConstants.RESULT_CODE_FOR_TABLE,
                new Intent().putExtra(AppConstants.TRANS_TABLE_BEAN, table));
        android.app.Dialog login = main.getInvoiceLoginDialog();
        login.findViewById(R.id.tv_ensure).performClick();
        assertEquals("用户名不能为空", ((EditText) login.findViewById(R.id.et_username)).getError().toString());
        type(login.getWindow().getDecorView(), R.id.et_username, "1002");
        type(login.getWindow().getDecorView(), R.id.et_password, "000000");
        login.findViewById(R.id.tv_ensure).performClick();
        // A wrong password arrives as an asynchronous error toast, so it is polled.
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(login.getWindow().getDecorView(), R.id.et_password, "654321");
        login.findViewById(R.id.tv_ensure).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        // A valid login opens PayActivity with the table and the user's nick name, and stores the
        // login bean and password for later requests.
        Intent pay = shadowOf(main).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("A01", ((Table) pay.getParcelableExtra(AppConstants.TRANS_TABLE_BEAN)).getTableNo());
        assertEquals("李四", pay.getStringExtra(AppConstants.TRANS_NICK_NAME));
        assertEquals("1002", SaveUtils.INSTANCE.getLoginBean().UserID);
        assertEquals("654321", SaveUtils.INSTANCE.getLoginPassword());
    }

    @Test
    public void startOrderingOpensOrderScreen() {
        MainActivity main = startMain().get();
        main.findViewById(R.id.tv_order_food).performClick();
        assertEquals(OrderFoodActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void serverAddressChangeIsSavedBroadcastAndUsed() throws Exception {
        MainActivity main = startMain().get();
        // A long press on the big logo opens the server address setup.
        main.findViewById(R.id.iv_big_logo).performLongClick();
        Intent setup = shadowOf(main).getNextStartedActivity();
        SetUpIpActivity ip = Robolectric.buildActivity(SetUpIpActivity.class, setup).setup().get();
        ip.findViewById(R.id.tv_save).performClick();
        // Saving an empty address is refused with a field error.
        assertEquals("输入不能为空", ((EditText) ip.findViewById(R.id.et_input_ip)).getError().toString());
        // Port 0 lets the second server take a free port, which start returns. The extra taste
        // lets the test tell which server the app synced from.
        BackOfficeServer second = new BackOfficeServer(0);
        try {
            String address = "127.0.0.1:" + second.start();
            second.backOffice.data.getAsJsonArray("tastes").add("加辣");
            type(ip.getWindow().getDecorView(), R.id.et_input_ip, address);
            ip.findViewById(R.id.tv_save).performClick();
            assertTrue(ip.isFinishing());
            assertEquals(address, SaveUtils.INSTANCE.getKeyIp());
            // A freshly built setup screen shows the saved address as current, so it is read back
            // from storage.
            assertEquals(address, ((TextView) Robolectric.buildActivity(SetUpIpActivity.class).setup().get()
                    .findViewById(R.id.tv_now_ip)).getText().toString());
            AppDataBase db = AppDataBase.Companion.getDatabase(main);
            // Four tastes, one more than at startup, show the app re-synced from the second server
            // after the address changed.
            waitFor(() -> db.tasteBeanDao().getAllTaste().size() == 4);
        } finally {
            // Stops the second server even when an assertion fails.
            second.stop();
        }
    }

    @Test
    public void destroyingMainScreenLogsOutAndReleasesStoredLogin() {
        ActivityController<MainActivity> controller = startMain();
        // Logs user 1001 in on backOffice and stores the same login locally, the state a real
        // login leaves behind.
        backOffice.login("1001", "123456");
        SaveUtils.INSTANCE.setLoginUserName("1001");
        SaveUtils.INSTANCE.setLoginPassword("123456");
        SaveUtils.INSTANCE.setLoginBean(new com.google.gson.Gson().fromJson(backOffice.login("1001", "123456"),
                com.wl.orderwaiterkotlin.bean.LoginBean.class));
        // Destroying the main screen triggers logout. The server flag and the local login clear
        // asynchronously, hence the polling below.
        controller.pause().stop().destroy();
        JsonObject user = backOffice.users.get("1001");
        waitFor(() -> !user.get("LoggedIn").getAsBoolean());
        waitFor(() -> SaveUtils.INSTANCE.getLoginBean() == null);
        // The stored password is cleared as well.
        assertEquals("", SaveUtils.INSTANCE.getLoginPassword());
    }
}
