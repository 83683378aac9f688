/*
 * Walks the deposit refund from the wallet through the deposit page and the reason list to the
 * retention offer, and then back to the wallet to cancel the refund. Each screen is opened with
 * TestServer.open from the intent the previous screen recorded, and the @After method destroys
 * them. Users come from Rides.rider, and the checks read the server store through user. The second
 * test accepts the free card instead and checks that the offer is shown only once per user.
 */
package com.cn.peltenor.module.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cn.peltenor.R;
import com.cn.peltenor.TestServer;
import com.cn.peltenor.module.bike.Rides;
import com.cn.peltenor.utils.UserUtils;
import com.dorlaria.util.AppContext;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.cn.peltenor.TestServer.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the wallet, ask for the deposit back with a reason (declining the free card), then cancel the refund; or take the free card instead. */
@RunWith(RobolectricTestRunner.class)
public class DepositRefundTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    /** Destroys the screens this test opened (see TestServer.closeScreens). */
    @After
    public void close() {
        TestServer.closeScreens();
    }

    @Test
    public void refundWithReasonThenCancel() {
        WalletActivity wallet = wallet("13900000208");
        // Once loaded, the wallet button shows the paid deposit, so the test knows the account has
        // one to refund.
        assertEquals("押金199.00元", text(wallet, R.id.button));
        wallet.findViewById(R.id.button).performClick();
        DepositActivity deposit = open(DepositActivity.class, next(wallet));
        assertEquals("199元", text(deposit, R.id.tv_deposit));
        deposit.findViewById(R.id.button).performClick();
        // On this dialog the refund choice is the btn_cancel button, so click checks its label
        // before tapping.
        click(ShadowDialog.getLatestDialog(), R.id.btn_cancel, "退押金");

        ReturnDepositActivity refund = open(ReturnDepositActivity.class, next(deposit));
        // Waits for the six items and lays the list out, so their view holders exist.
        RecyclerView reasons = reasons(refund);
        // After the click the list is laid out again, so the row is bound again and shows its
        // selected state.
        reasons.findViewHolderForAdapterPosition(1).itemView.performClick();
        lay(reasons);
        assertTrue(reasons.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_checkbox).isSelected());
        // The confirm button sits in the holder at position 5, the last of the six.
        reasons.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.btn_confirm).performClick();
        // Only the retention offer has a tv_description view, so the wait ends when that dialog is
        // the latest one.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_description) != null);
        assertEquals("先别走！送您一张免费月卡，30天内骑行免费。", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_description)).getText().toString());
        Dialog offer = ShadowDialog.getLatestDialog();
        // Declining the offer files the refund, which the toast and userState 7 then confirm.
        offer.findViewById(R.id.btn_cancel).performClick();
        assertFalse(offer.isShowing());
        TestServer.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("申请退款成功，将在1-7个工作日到账，请您耐心等待", ShadowToast.getTextOfLatestToast());
        assertEquals(7, user("13900000208").get("userState").getAsInt());

        // After the refund, the refund screen started WalletActivity; a new instance is built from
        // that intent.
        WalletActivity again = open(WalletActivity.class, next(refund));
        TestServer.waitFor(() -> text(again, R.id.button).length() > 0);
        assertEquals("押金退款中", text(again, R.id.button));
        again.findViewById(R.id.button).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.btn_confirm, "取消退款");
        // After the cancel, the button shows the deposit amount again, and the server keeps 199
        // with inRefund false.
        TestServer.waitFor(() -> text(again, R.id.button).equals("押金199.00元"));
        assertFalse(user("13900000208").get("inRefund").getAsBoolean());
        assertEquals(199.0, user("13900000208").get("deposit").getAsDouble(), 0.001);
    }

    /** Taking the free card files no refund; the offer comes once, so the next refund goes straight through. */
    @Test
    public void freeCardInsteadOfRefundOfferedOnce() {
        wallet("13900000209");
        // The refund screen is opened straight away with no intent, skipping the wallet and
        // deposit pages.
        ReturnDepositActivity refund = open(ReturnDepositActivity.class, null);
        // The confirm view is kept so it can be clicked again later without reopening the screen.
        View confirm = reasons(refund).findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.btn_confirm);
        confirm.performClick();
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_description) != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        // Accepting the offer gives a 30-day card, sends the user to the wallet and files no
        // refund.
        offer.findViewById(R.id.btn_confirm).performClick();
        assertFalse(offer.isShowing());
        TestServer.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("已送您一张免费月卡，请在我的钱包里查看", ShadowToast.getTextOfLatestToast());
        assertEquals(WalletActivity.class.getName(), next(refund).getComponent().getClassName());
        assertEquals(30, user("13900000209").get("rideCardDays").getAsInt());
        assertFalse(user("13900000209").get("inRefund").getAsBoolean());

        // The second toast is the refund; counting dialogs that have a tv_description shows the
        // offer came only the first time.
        confirm.performClick();
        TestServer.waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("申请退款成功，将在1-7个工作日到账，请您耐心等待", ShadowToast.getTextOfLatestToast());
        int offers = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) if (dialog.findViewById(R.id.tv_description) != null) offers++;
        assertEquals(1, offers);
        assertTrue(user("13900000209").get("inRefund").getAsBoolean());
    }

    /** A user with the deposit paid, logged in, on the loaded wallet page. */
    private WalletActivity wallet(String phone) {
        // AppContext is given the application before the rider is created and the wallet is
        // opened.
        AppContext.attach(RuntimeEnvironment.getApplication());
        UserUtils.saveToken(Rides.rider(phone));
        WalletActivity wallet = open(WalletActivity.class, null);
        TestServer.waitFor(() -> text(wallet, R.id.button).length() > 0);
        return wallet;
    }

    private static RecyclerView reasons(ReturnDepositActivity refund) {
        RecyclerView reasons = (RecyclerView) refund.findViewById(R.id.recyclerView);
        TestServer.waitFor(() -> reasons.getAdapter().getItemCount() == 6);
        lay(reasons);
        return reasons;
    }

    private static void lay(RecyclerView list) {
        // Measures and lays the list out at an exact 1080 by 1920, so it binds its rows and
        // findViewHolderForAdapterPosition finds the holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private static void click(Dialog dialog, int id, String label) {
        // The label is checked first, so a wrong button fails with a clear message instead of
        // taking the wrong action.
        assertEquals(label, ((TextView) dialog.findViewById(id)).getText().toString());
        dialog.findViewById(id).performClick();
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static JsonObject user(String phone) {
        // The user as the server store holds it, read fresh on each call, so every check sees the
        // latest state.
        return TestServer.server().store().userInfo(phone);
    }
}
