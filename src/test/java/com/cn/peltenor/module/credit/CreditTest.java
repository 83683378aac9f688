/*
 * Makes one complete ride through the test server's API: deposit, certification, opening the lock
 * of bike 100000012, then closing it. It then drives the user-center and credit screens in
 * Robolectric. The user center must show a score of 101, and the credit page opened from that
 * score must list a "完成骑行" row of "信用分+1" dated today.
 */
package com.cn.peltenor.module.credit;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cn.peltenor.R;
import com.cn.peltenor.TestServer;
import com.cn.peltenor.module.user.UserCenterActivity;
import com.cn.peltenor.module.user.bean.User;
import com.cn.peltenor.utils.UserUtils;
import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** After a finished ride (bike 100000012, see FeedBackTest) the credit page, opened from the score in the user center, lists "+1" by date. */
@RunWith(RobolectricTestRunner.class)
public class CreditTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Test
    public void finishedRideShowsAsCreditRow() {
        String phone = "13900000404";
        String token = TestServer.newUser(phone);
        // Deposit and certification are done before openLock, which the next line requires to
        // return code 0.
        TestServer.paid(token, "{\"action\":\"trade.pay.ali\",\"rechargeFlag\":0}");
        TestServer.api(token, "{\"action\":\"user.info.certification\",\"personcard\":\"11010519491231002X\",\"realname\":\"李明\"}");
        assertEquals(0, TestServer.api(token, "{\"action\":\"bike.rent.openLock\",\"bikeCode\":\"100000012\"}").get("code").getAsInt());
        // socketOpen confirms that the server holds the lock as opened before closeLock ends the
        // ride.
        assertEquals("opensuccess", TestServer.server().store().socketOpen("100000012"));
        TestServer.closeLock("100000012");
        UserUtils.saveToken(token);
        // The personal-center user is saved locally so the user center has a logged-in user to
        // show.
        UserUtils.saveUser(new Gson().fromJson(TestServer.api(token, "{\"action\":\"user.info.personal.center\"}")
                .getAsJsonObject("data").get("user"), User.class));

        UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        final TextView score = (TextView) center.findViewById(R.id.tv_credit_score);
        TestServer.waitFor(() -> score.getText().length() > 0);
        // The score of 101 includes the ride's +1 that the credit row below shows.
        assertEquals("信用分:101 分", score.getText().toString());
        score.performClick();
        Intent next = shadowOf(center).getNextStartedActivity();
        CreditActivity activity = Robolectric.buildActivity(CreditActivity.class, next).setup().get();
        final RecyclerView list = activity.recyclerView;
        // The second condition makes the wait end only on a child that holds tv_credit_reason, not
        // merely on any child view.
        TestServer.waitFor(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.tv_credit_reason) != null);
        View row = list.getChildAt(0);
        assertEquals("完成骑行", ((TextView) row.findViewById(R.id.tv_credit_reason)).getText().toString());
        assertEquals("信用分+1", ((TextView) row.findViewById(R.id.tv_change_score)).getText().toString());
        String today = new SimpleDateFormat("MM-dd").format(new Date());
        // Only the first five characters are compared with today's "MM-dd", so any time that
        // follows in the label is ignored.
        assertEquals(today, ((TextView) row.findViewById(R.id.tv_credit_time)).getText().toString().substring(0, 5));
    }
}
