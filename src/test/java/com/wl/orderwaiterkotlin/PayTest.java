/*
 * Drives the checkout screen against the same backOffice data. open() logs in as cashier 1002,
 * passes the table in the intent, and waits until the other pay methods have loaded and either the
 * bill or a failure dialog has arrived. Tests add pay lines through the cash, bank, mobile and
 * other-method dialogs, read them back with payLines, and finish through checkout. checkout
 * confirms the print prompt and the success alert and expects the activity to finish. Member and
 * food-card tests then check the balances, points and coupons written back to the back office.
 * Scanning works by setting CaptureHelper.FRAME_PROPERTY to a generated QR image and building
 * ScanQrCodeActivity with the started intent.
 */
package com.wl.orderwaiterkotlin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.king.zxing.CaptureHelper;
import com.wl.orderwaiterkotlin.activity.PayActivity;
import com.wl.orderwaiterkotlin.activity.ScanQrCodeActivity;
import com.wl.orderwaiterkotlin.bean.LoginBean;
import com.wl.orderwaiterkotlin.dialog.PayTypeMoneyDialog;
import com.wl.orderwaiterkotlin.utils.AppConstants;
import com.wl.orderwaiterkotlin.utils.SaveUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backoffice.BackOffice;

@RunWith(RobolectricTestRunner.class)
public class PayTest extends StandInTest {
    /**
     * Points at the screen from the latest open();
     * loadsBillWithTotalsAndOtherPayMethodsOrClosesOnFailure opens a second one, and later
     * lifecycle calls act on that.
     */
    ActivityController<PayActivity> controller;

    /** Logs in as the cashier, as MainActivity's checkout does, and opens the pay screen for the table. */
    PayActivity open(String tableNo) {
        // SaveUtils is filled before launch so the login state is in place when setup runs; the
        // intent repeats the same name and password.
        SaveUtils.INSTANCE.setLoginBean(new Gson().fromJson(backOffice.login("1002", "654321"), LoginBean.class));
        SaveUtils.INSTANCE.setLoginUserName("1002");
        SaveUtils.INSTANCE.setLoginPassword("654321");
        Intent intent = new Intent().putExtra(AppConstants.TRANS_LOGIN_NAME, "1002").putExtra(AppConstants.TRANS_LOGIN_PASSWORD, "654321")
                .putExtra(AppConstants.TRANS_NICK_NAME, "李四").putExtra(AppConstants.TRANS_TABLE_BEAN, OrderFoodTest.table(backOffice, tableNo));
        controller = Robolectric.buildActivity(PayActivity.class, intent).setup();
        PayActivity activity = controller.get();
        // Both conditions are needed: the other pay methods load separately from the bill, and a
        // table with no open bill yields a message dialog instead of a bill, so waiting on the
        // bill alone would never succeed for A02.
        waitFor(() -> activity.getOtherPayItems().size() > 0
                && (activity.getTableOrderBean() != null || activity.getNormalMsgDialog() != null));
        return activity;
    }


    /**
     * Reads a view's text from the activity's whole window, for ids outside the content view's
     * direct reach.
     */
    static String screen(PayActivity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }


    /**
     * Returns "" when the latest dialog has no tv_alert_msg, so a dialog that is not an alert
     * compares as empty text rather than throwing.
     */
    static String message() {
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_msg);
        return message == null ? "" : message.getText().toString();
    }

    /** Pays on the number keys of the amount dialog; no keys takes the rest. */
    static void payKeys(Dialog dialog, int... keys) {
        // Keys are keyboard row positions, not digits. The asserts in this class bear out that 0
        // to 8 type 1 to 9, 9 types 0 and 10 types the point; 11 is pressed to drop earlier input.
        // For example, keys 8 and 9 give 90, and keys 2 and 9 give 30.
        for (int key : keys) clickRow(dialog.findViewById(R.id.rv_number_keyboard), key);
        dialog.findViewById(R.id.tv_sure).performClick();
    }

    /**
     * Returns whatever dialog the tap opened. In these tests position 0 leads to member pay, 1 to
     * the food card and 2 to 挂账, even though 挂账 is item 0 of getOtherPayItems, so the picker's
     * rows do not follow that list's indices.
     */
    static Dialog otherMethod(PayActivity activity, int position) {
        activity.findViewById(R.id.ll_pay_other).performClick();
        clickRow(activity.getPayTypeOtherDialog().findViewById(R.id.rv_pay_type), position);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Sorting makes the string independent of the order in which lines were added, and an empty
     * selection gives "". PayMoney appears exactly as stored, which is why cash reads 1.41 or 90.0
     * while card lines read 50.00.
     */
    String payLines(PayActivity activity) {
        return activity.getSelectPayMethods().stream().map(p -> p.PayStyle + " " + p.PayMoney + ";").sorted()
                .collect(java.util.stream.Collectors.joining());
    }

    /**
     * Queries card M001, waits for the holder's name, sets the no-discount box and confirms. It
     * then waits until the activity holds the member info, a back-office session carries the card
     * number, and a bill is present, so callers can read prices right away.
     */
    void attachMember(PayActivity activity, boolean noDiscount) {
        activity.findViewById(R.id.tv_member_card).performClick();
        Dialog member = activity.getMemberCardDialog();
        type(member, R.id.et_membercard_number, "M001");
        member.findViewById(R.id.tv_query_membercard_number).performClick();
        waitFor(() -> "王五".equals(text(member.getWindow().getDecorView(), R.id.tv_card_name)));
        ((CheckBox) member.findViewById(R.id.cb_not_discount)).setChecked(noDiscount);
        member.findViewById(R.id.tv_sure).performClick();
        waitFor(() -> activity.getMemberInfoBean() != null && backOffice.sessions.values().stream().anyMatch(s -> "M001".equals(s.memberCardNo)));
        waitFor(() -> activity.getTableOrderBean() != null);
    }

    /**
     * Two of 101 and one of 202 give 94.00, both receivable and consumed, across two bill rows and
     * three units; the first other method listed is 挂账. A02 has no open bill, so a message dialog
     * appears instead, and confirming it finishes the screen.
     */
    @Test
    public void loadsBillWithTotalsAndOtherPayMethodsOrClosesOnFailure() {
        order("A01", "101:2", "202:1");
        PayActivity activity = open("A01");
        waitFor(() -> activity.getTableOrderBean() != null);
        assertEquals("应收金额:94.00", screen(activity, R.id.tv_should_receive_money));
        assertEquals("消费金额:94.00", screen(activity, R.id.tv_total_money_left));
        assertEquals("总数量：3", screen(activity, R.id.tv_food_nums));
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rv_order_food)).getAdapter().getItemCount());
        assertEquals("挂账", activity.getOtherPayItems().get(0).getMethodName());

        // Opening a second screen replaces controller; the first activity is left running.
        PayActivity empty = open("A02");
        waitFor(() -> empty.getNormalMsgDialog() != null);
        assertEquals("该桌台没有待结账单", message());
        empty.getNormalMsgDialog().findViewById(R.id.tv_ensure).performClick();
        assertTrue(empty.isFinishing());
    }

    /**
     * Key 9 alone types 0 and is refused. Keys 8, 8 type 99, more than the 94.00 due. After
     * clearing, keys 0,10,3,10,0 give 1.41, so the second point was not taken. The card dialog
     * with no keys then takes the remaining 92.59 (94.00 - 1.41), after which cash is refused
     * because nothing is left to pay.
     */
    @Test
    public void paysCashOrCardOnNumberKeysWithItsChecks() {
        order("A01", "101:2", "202:1");
        PayActivity activity = open("A01");
        activity.findViewById(R.id.ll_pay_cash).performClick();
        Dialog cash = ShadowDialog.getLatestDialog();
        payKeys(cash, 9);
        assertEquals("金额不能为0", ShadowToast.getTextOfLatestToast());
        clickRow(cash.findViewById(R.id.rv_number_keyboard), 11);
        payKeys(cash, 8, 8);
        assertEquals("金额不能大于未付金额", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 2; i++) clickRow(cash.findViewById(R.id.rv_number_keyboard), 11);
        payKeys(cash, 0, 10, 3, 10, 0);
        assertEquals("现金 1.41;", payLines(activity));
        activity.findViewById(R.id.ll_pay_bank).performClick();
        payKeys(ShadowDialog.getLatestDialog());
        assertEquals("现金 1.41;银行卡 92.59;", payLines(activity));
        activity.findViewById(R.id.ll_pay_cash).performClick();
        assertEquals("无需再支付", ShadowToast.getTextOfLatestToast());
        // a remainder just under a cent value still takes its rounded hint
        Dialog rest = new PayTypeMoneyDialog(activity, "现金", 94 - 8.21);
        rest.show();
        rest.findViewById(R.id.tv_sure).performClick();
        assertFalse(rest.isShowing());
    }

    /**
     * Confirming before choosing Alipay or WeChat is refused. Alipay with keys 8, 9 pays 90 and
     * starts the scanner with QRCODE_ALI_WECHAT_PAY; the scanned code is recorded with the payment
     * as "支付宝 90.00" followed by the code. WeChat then takes the remaining 4.00 with no keys, and
     * the test waits for the second line without scanning.
     */
    @Test
    public void paysByAlipayWithScannedCodeOrWechatDirectly() throws Exception {
        order("A01", "101:2", "202:1");
        PayActivity activity = open("A01");
        activity.findViewById(R.id.ll_pay_phone).performClick();
        Dialog mobile = activity.getSelectAlipayWechatDialog();
        mobile.findViewById(R.id.tv_sure).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        mobile.findViewById(R.id.ll_pay_alipay).performClick();
        mobile.findViewById(R.id.tv_sure).performClick();
        payKeys(ShadowDialog.getLatestDialog(), 8, 9);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppConstants.QRCODE_ALI_WECHAT_PAY, scan.getStringExtra(AppConstants.TRANS_REQUEST_QRCODE_TYPE));
        // The QR image generated by CartTest.qrImage is set as FRAME_PROPERTY only while the
        // scanner runs, and the finally block clears it so it cannot affect later tests.
        System.setProperty(CaptureHelper.FRAME_PROPERTY, CartTest.qrImage("280000000000000001").getPath());
        try {
            Robolectric.buildActivity(ScanQrCodeActivity.class, scan).setup();
            waitFor(() -> !activity.getSelectPayMethods().isEmpty());
        } finally {
            System.clearProperty(CaptureHelper.FRAME_PROPERTY);
        }
        assertEquals("支付宝 90.0;", payLines(activity));
        assertEquals("支付宝 90.00 280000000000000001", backOffice.openBill("A01").mobilePayments.get(0));

        activity.findViewById(R.id.ll_pay_phone).performClick();
        activity.getSelectAlipayWechatDialog().findViewById(R.id.ll_pay_wechat_pay).performClick();
        activity.getSelectAlipayWechatDialog().findViewById(R.id.tv_sure).performClick();
        payKeys(ShadowDialog.getLatestDialog());
        waitFor(() -> activity.getSelectPayMethods().size() == 2);
        assertEquals("微信 4.0;支付宝 90.0;", payLines(activity));
    }

    /**
     * Position 2 opens the amount dialog for 挂账, a method from the server list, and keys 2, 9 pay
     * 30.
     */
    @Test
    public void paysWithAnotherMethodOfTheServer() {
        order("A01", "101:2", "202:1");
        PayActivity activity = open("A01");
        Dialog amount = otherMethod(activity, 2);
        assertEquals("挂账", text(amount.getWindow().getDecorView(), R.id.tv_paytype));
        payKeys(amount, 2, 9);
        assertEquals("挂账 30.0;", payLines(activity));
    }

    /**
     * Five of 101 come to 140.00. Confirming checks for a card number, then for a completed query,
     * and the query shows a balance of 100. Tapping add on coupon row 0 until the cap gives 15.00
     * in coupons, leaving 125.00 due. So 130 is over the amount due, and 120 passes that check but
     * fails against the 100 balance. 50 is accepted, and adding F001 a second time is refused.
     * Cash pays the rest; checkout leaves the card at 50.00 with that coupon at 0.
     */
    @Test
    public void paysWithFoodCardAndCouponsWithinItsChecks() {
        order("A01", "101:5");
        PayActivity activity = open("A01");
        Dialog card = otherMethod(activity, 1);
        card.findViewById(R.id.tv_sure).performClick();
        assertEquals("请输入美食卡号", ((EditText) card.findViewById(R.id.et_foodcard_number)).getError().toString());
        type(card, R.id.et_foodcard_number, "F001");
        card.findViewById(R.id.tv_sure).performClick();
        assertEquals("请先点击查询获取美食卡信息", ShadowToast.getTextOfLatestToast());
        card.findViewById(R.id.tv_query_membercard_number).performClick();
        waitFor(() -> "100".equals(text(card.getWindow().getDecorView(), R.id.tv_food_card_balance)));
        RecyclerView coupons = card.findViewById(R.id.rv_food_card);
        // Each tap can rebind the coupon row, so its holder is looked up again every time; by the
        // last tap the cap has been reached.
        for (int i = 0; i < 4; i++) {
            waitFor(() -> coupons.findViewHolderForAdapterPosition(0) != null);
            coupons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_add).performClick();
        }
        assertEquals("已达到可选最大数量", ShadowToast.getTextOfLatestToast());
        type(card, R.id.et_pay_money, "130");
        card.findViewById(R.id.tv_sure).performClick();
        assertEquals("支付金额超过应付金额", ShadowToast.getTextOfLatestToast());
        type(card, R.id.et_pay_money, "120");
        card.findViewById(R.id.tv_sure).performClick();
        assertEquals("支付金额超过卡余额", ShadowToast.getTextOfLatestToast());
        type(card, R.id.et_pay_money, "50");
        card.findViewById(R.id.tv_sure).performClick();
        assertEquals("美食券 15.00;美食卡 50.00;", payLines(activity));
        Dialog again = otherMethod(activity, 1);
        type(again, R.id.et_foodcard_number, "F001");
        again.findViewById(R.id.tv_sure).performClick();
        assertEquals("该美食卡已添加", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.ll_pay_cash).performClick();
        payKeys(ShadowDialog.getLatestDialog());
        checkout(activity, false);
        assertEquals("50.00", BackOffice.s(backOffice.foodCards.get("F001"), "TotalMoney"));
        assertEquals("0", BackOffice.s(backOffice.foodCards.get("F001").getAsJsonArray("coupons").get(0), "CouponNum"));
    }

    /**
     * The food card line is deleted before checkout, so the card is never charged and its balance
     * stays at 100.
     */
    @Test
    public void removingTheFoodCardLineLeavesTheCardUncharged() {
        order("A01", "101:5");
        PayActivity activity = open("A01");
        Dialog card = otherMethod(activity, 1);
        type(card, R.id.et_foodcard_number, "F001");
        card.findViewById(R.id.tv_query_membercard_number).performClick();
        waitFor(() -> "100".equals(text(card.getWindow().getDecorView(), R.id.tv_food_card_balance)));
        type(card, R.id.et_pay_money, "50");
        card.findViewById(R.id.tv_sure).performClick();
        RecyclerView lines = activity.findViewById(R.id.rv_pay_type);
        waitFor(() -> lines.findViewHolderForAdapterPosition(0) != null);
        lines.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bt_delete).performClick();
        activity.findViewById(R.id.ll_pay_cash).performClick();
        payKeys(ShadowDialog.getLatestDialog());
        checkout(activity, false);
        assertEquals("100", BackOffice.s(backOffice.foodCards.get("F001"), "TotalMoney"));
    }

    /**
     * Member pay is refused until a member has been queried. With M001 attached without discount,
     * 300 exceeds the balance and 2000 exceeds the points. Then 20 from the balance, 500 points
     * and coupon row 0 give three lines: 20.00, 5.00 and 10.00. After cash and checkout the
     * balance is 180.00, so it began at 200.00. Points end at 1000 - 500 + 94, so 500 points were
     * worth 5.00 and the 94.00 bill earned 94.
     */
    @Test
    public void paysWithMemberBalancePointsAndCouponsWithinTheirLimits() {
        order("A01", "101:2", "202:1");
        PayActivity activity = open("A01");
        otherMethod(activity, 0);
        assertEquals("请先查询会员信息", message());
        attachMember(activity, true);
        otherMethod(activity, 0);
        waitFor(() -> activity.getMemberCardPayDialog() != null);
        Dialog member = activity.getMemberCardPayDialog();
        type(member, R.id.et_balance_money, "300");
        member.findViewById(R.id.tv_sure).performClick();
        assertEquals("储值支付不能大于会员余额", ((EditText) member.findViewById(R.id.et_balance_money)).getError().toString());
        type(member, R.id.et_balance_money, "20");
        type(member, R.id.et_integral_money, "2000");
        member.findViewById(R.id.tv_sure).performClick();
        assertEquals("积分不能大于会员积分", ((EditText) member.findViewById(R.id.et_integral_money)).getError().toString());
        type(member, R.id.et_integral_money, "500");
        // Coupon row 0 is selected with a click and then its add button is tapped; together these
        // produce the single 10.00 coupon line.
        clickRow(member.findViewById(R.id.rv_coupon), 0);
        RecyclerView coupons = member.findViewById(R.id.rv_coupon);
        coupons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_add).performClick();
        member.findViewById(R.id.tv_sure).performClick();
        waitFor(() -> activity.getSelectPayMethods().size() == 3);
        assertTrue(payLines(activity).contains("会员余额 20.00;"));
        assertTrue(payLines(activity).contains("会员积分 5.00;"));
        assertTrue(payLines(activity).contains("会员券 10.00;"));
        activity.findViewById(R.id.ll_pay_cash).performClick();
        payKeys(ShadowDialog.getLatestDialog());
        checkout(activity, false);
        com.google.gson.JsonObject m = backOffice.members.get("M001");
        assertEquals(180.0, m.get("Balance").getAsDouble(), 0.001);
        assertEquals(1000 - 500 + 94, m.get("Integral").getAsInt());
        assertEquals("1", BackOffice.s(m.getAsJsonArray("coupons").get(0), "CouponNum"));
    }

    /**
     * Paying 1 in cash leaves 93.00 unpaid. Deleting that line brings 94.00 back both on screen
     * and in getUnpayMoney.
     */
    @Test
    public void removingAPayLineRecomputesTheRest() {
        order("A01", "101:2", "202:1");
        PayActivity activity = open("A01");
        activity.findViewById(R.id.ll_pay_cash).performClick();
        payKeys(ShadowDialog.getLatestDialog(), 0);
        assertEquals("未付金额:93.00", screen(activity, R.id.tv_unpay_money));
        RecyclerView lines = activity.findViewById(R.id.rv_pay_type);
        waitFor(() -> lines.findViewHolderForAdapterPosition(0) != null);
        lines.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bt_delete).performClick();
        assertEquals("", payLines(activity));
        assertEquals("未付金额:94.00", screen(activity, R.id.tv_unpay_money));
        assertEquals(94.0, activity.getUnpayMoney(), 0.001);
    }

    /**
     * A query without a number is rejected. The camera button starts the scanner, and the scanned
     * M001 lands in the number field. Attaching with discount sets the rate to 90 and the
     * receivable to 84.60 (94.00 × 0.9). A query for M404 toasts that the card does not exist, and
     * confirming keeps the dialog open. Attaching M001 again with no discount brings the
     * receivable back to 94.00.
     */
    @Test
    public void attachesMemberCardWithOrWithoutItsDiscount() throws Exception {
        order("A01", "101:2", "202:1");
        PayActivity activity = open("A01");
        activity.findViewById(R.id.tv_member_card).performClick();
        Dialog member = activity.getMemberCardDialog();
        member.findViewById(R.id.tv_query_membercard_number).performClick();
        assertEquals("请输入会员卡号", ((EditText) member.findViewById(R.id.et_membercard_number)).getError().toString());
        member.findViewById(R.id.iv_camera).performClick();
        Intent scan = shadowOf(activity).getNextStartedActivity();
        System.setProperty(CaptureHelper.FRAME_PROPERTY, CartTest.qrImage("M001").getPath());
        try {
            Robolectric.buildActivity(ScanQrCodeActivity.class, scan).setup();
            waitFor(() -> "M001".equals(((EditText) member.findViewById(R.id.et_membercard_number)).getText().toString()));
        } finally {
            System.clearProperty(CaptureHelper.FRAME_PROPERTY);
        }
        // The dialog is dismissed, shown and dismissed again after the scan, before attachMember
        // reaches it through the button again.
        member.dismiss();
        member.show();
        member.dismiss();
        attachMember(activity, false);
        waitFor(() -> "应收金额:84.60".equals(screen(activity, R.id.tv_should_receive_money)));
        assertEquals("90", activity.getDiscountrate());
        activity.findViewById(R.id.tv_member_card).performClick();
        Dialog other = activity.getMemberCardDialog();
        // The reopened dialog already shows the attached holder's name before any new query.
        waitFor(() -> "王五".equals(text(other.getWindow().getDecorView(), R.id.tv_card_name)));
        type(other, R.id.et_membercard_number, "M404");
        other.findViewById(R.id.tv_query_membercard_number).performClick();
        waitFor(() -> "会员卡不存在".equals(ShadowToast.getTextOfLatestToast()));
        other.findViewById(R.id.tv_sure).performClick();
        assertTrue(other.isShowing());
        other.dismiss();
        attachMember(activity, true);
        waitFor(() -> "应收金额:94.00".equals(screen(activity, R.id.tv_should_receive_money)));
    }

    /**
     * By rate: an empty field and 120 are rejected with field errors, and 80 without a reason
     * gives a toast. With reason row 0 the discount applies: 94.00 × 0.8 = 75.20, and the bill
     * stores the reason. Cash 0.1 plus the rest by card (75.1) settle it, and confirming brings up
     * the print prompt. By amount: 94 is not below the consumption and is refused, while 90 sets
     * the receivable to 90.00.
     */
    @Test
    public void discountsWholeOrderByRateOrAmountWithReason() {
        order("A01", "101:2", "202:1");
        PayActivity activity = open("A01");
        activity.findViewById(R.id.tv_order_discount).performClick();
        waitFor(() -> activity.getDiscountOrderDialog() != null);
        Dialog discount = activity.getDiscountOrderDialog();
        discount.findViewById(R.id.tv_sure).performClick();
        assertEquals("请输入折扣率", ((EditText) discount.findViewById(R.id.et_discount_rate)).getError().toString());
        type(discount, R.id.et_discount_rate, "120");
        discount.findViewById(R.id.tv_sure).performClick();
        assertEquals("请输入0-100之间的折扣率", ((EditText) discount.findViewById(R.id.et_discount_rate)).getError().toString());
        type(discount, R.id.et_discount_rate, "80");
        discount.findViewById(R.id.tv_sure).performClick();
        assertEquals("请选择打折原因", ShadowToast.getTextOfLatestToast());
        discount.findViewById(R.id.ll_discount_reason).performClick();
        clickRow(activity.getDiscountOrderDialog().getSelectItemsPopupWindow().getContentView().findViewById(R.id.rv_select_items), 0);
        discount.findViewById(R.id.tv_sure).performClick();
        waitFor(() -> "应收金额:75.20".equals(screen(activity, R.id.tv_should_receive_money)));
        assertEquals("打折成功，应收金额：75.20", message());
        assertEquals("老客优惠", backOffice.openBill("A01").wholeReason);
        activity.findViewById(R.id.ll_pay_cash).performClick();
        payKeys(ShadowDialog.getLatestDialog(), 9, 10, 0);
        activity.findViewById(R.id.ll_pay_bank).performClick();
        payKeys(ShadowDialog.getLatestDialog());
        assertEquals("现金 0.1;银行卡 75.1;", payLines(activity));
        activity.findViewById(R.id.tv_ensure).performClick();
        assertEquals("是否打印结账单？", message());

        ((android.widget.RadioButton) discount.findViewById(R.id.rb_discount_type_money)).setChecked(true);
        // The radio is switched to the amount type, so the dialog checks the after-discount total
        // field instead of the rate.
        type(discount, R.id.et_after_discount_total_money, "94");
        discount.findViewById(R.id.tv_sure).performClick();
        assertEquals("折后金额必须小于消费金额", ((EditText) discount.findViewById(R.id.et_after_discount_total_money)).getError().toString());
        type(discount, R.id.et_after_discount_total_money, "90");
        discount.findViewById(R.id.tv_sure).performClick();
        waitFor(() -> "应收金额:90.00".equals(screen(activity, R.id.tv_should_receive_money)));
    }

    /**
     * Row 1, dish 201, is refused with a toast because that dish cannot be discounted. Row 0, dish
     * 101, then needs a rate and a reason in that order; at 50 the receivable becomes 76.00 and
     * the flag for a single-dish discount is set. Calling getOrderInfo again must keep the 76.00,
     * so a reload does not drop the dish discount.
     */
    @Test
    public void discountsASingleDishThatAllowsIt() {
        order("A01", "101:2", "201:1");
        PayActivity activity = open("A01");
        RecyclerView bill = activity.findViewById(R.id.rv_order_food);
        clickRow(bill, 1);
        waitFor(() -> "白切鸡不能打折".equals(ShadowToast.getTextOfLatestToast()));
        clickRow(bill, 0);
        waitFor(() -> activity.getDiscountFoodDialog() != null);
        Dialog discount = activity.getDiscountFoodDialog();
        discount.findViewById(R.id.tv_sure).performClick();
        assertEquals("请输入折扣率", ((EditText) discount.findViewById(R.id.et_discount_rate)).getError().toString());
        type(discount, R.id.et_discount_rate, "50");
        discount.findViewById(R.id.tv_sure).performClick();
        assertEquals("请选择打折原因", ShadowToast.getTextOfLatestToast());
        discount.findViewById(R.id.ll_discount_reason).performClick();
        clickRow(activity.getDiscountFoodDialog().getSelectItemsPopupWindow().getContentView().findViewById(R.id.rv_select_items), 0);
        discount.findViewById(R.id.tv_sure).performClick();
        waitFor(() -> "应收金额:76.00".equals(screen(activity, R.id.tv_should_receive_money)));
        assertEquals("宫保鸡丁打折成功", message());
        assertTrue(activity.getHasSingleFoodDiscount());
        activity.getOrderInfo();
        waitFor(() -> "应收金额:76.00".equals(screen(activity, R.id.tv_should_receive_money)));
    }

    /**
     * Callers must have paid in full first; otherwise the screen shows the unpaid toast instead of
     * the print prompt, and the message assertion fails. print picks the yes or no answer, and the
     * screen must be finishing once the success alert is closed.
     */
    void checkout(PayActivity activity, boolean print) {
        activity.findViewById(R.id.tv_ensure).performClick();
        assertEquals("是否打印结账单？", message());
        ShadowDialog.getLatestDialog().findViewById(print ? R.id.tv_yes : R.id.tv_no).performClick();
        waitFor(() -> "结账成功".equals(message()));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * Confirming with 94.00 unpaid only gives a toast. After cash takes the rest, checkout with
     * printing marks the bill paid and leaves A01 dirty ("D"). It also stores a single cash
     * payment of 94.0 and logs "结账单 A01 94.00".
     */
    @Test
    public void checksOutOnlyWhenPaidAndLeavesTheTableDirty() {
        order("A01", "101:2", "202:1");
        PayActivity activity = open("A01");
        activity.findViewById(R.id.tv_ensure).performClick();
        assertEquals("还有未付金额", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.ll_pay_cash).performClick();
        payKeys(ShadowDialog.getLatestDialog());
        // The bill reference is kept from before checkout, so the same object can be inspected
        // once it is paid.
        BackOffice.Bill bill = backOffice.openBill("A01");
        checkout(activity, true);
        assertEquals("paid", bill.status);
        assertEquals("D", BackOffice.s(backOffice.tables.get("A01"), "TableStatus"));
        assertEquals("[{\"PayStyle\":\"现金\",\"PayMoney\":\"94.0\"}]", bill.payments.toString());
        assertEquals("结账单 A01 94.00", backOffice.printLog.get(backOffice.printLog.size() - 1));
    }

    /**
     * Opening the screen locks the bill with lockImei. Pausing and stopping, as when the scanner
     * covers the screen, must keep the lock; only finish followed by destroy releases it.
     */
    @Test
    public void leavingTheScreenUnlocksTheTable() throws Exception {
        order("A01", "101:2");
        PayActivity activity = open("A01");
        BackOffice.Bill bill = backOffice.openBill("A01");
        assertFalse(bill.lockImei == null);
        controller.pause().stop(); // covered by the scanner
        // The sleep and the looper idle give any delayed unlock a chance to run, so the next check
        // shows that stopping alone does not release the bill.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(bill.lockImei == null);
        activity.finish();
        controller.destroy();
        waitFor(() -> bill.lockImei == null);
    }
}
