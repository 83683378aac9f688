package com.cn.peltenor.module.wallet;

import android.content.Intent;
import android.widget.TextView;

import com.cn.peltenor.R;
import com.cn.peltenor.TestServer;
import com.cn.peltenor.utils.UserUtils;
import com.dorlaria.util.AppContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C12: the wallet shows the account the server holds (a paid 10 yuan recharge), and opens the balance page. */
@RunWith(RobolectricTestRunner.class)
public class WalletOverviewTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Test
    public void walletShowsServerAccountAndOpensBalance() throws Exception {
        AppContext.attach(RuntimeEnvironment.getApplication());
        String phone = "13800138012";
        post("{\"action\":\"user.info.verificationCode\",\"phone\":\"" + phone + "\"}", null, "apiv2.action");
        Matcher m = Pattern.compile("\\d{6}").matcher(TestServer.lastSms(phone));
        assertTrue(m.find());
        String token = data(post("{\"action\":\"user.info.register\",\"phone\":\"" + phone + "\",\"code\":\"" + m.group() + "\"}", null, "apiv2.action"))
                .get("token").getAsString();
        String order = data(post("{\"action\":\"trade.pay.ali\",\"rechargeMoney\":10,\"rechargeFlag\":1,\"cardId\":1}", token, "apiv2.action"))
                .get("aliSigned").getAsString();
        Matcher no = Pattern.compile("out_trade_no=([^&]+)").matcher(order);
        assertTrue(no.find());
        assertEquals("success", post("", null, "pay/notify?trade_status=TRADE_SUCCESS&out_trade_no=" + no.group(1)));
        UserUtils.saveToken(token);

        WalletActivity activity = Robolectric.buildActivity(WalletActivity.class).setup().get();
        TextView balance = (TextView) activity.findViewById(R.id.tv_balance);
        long end = System.currentTimeMillis() + 10000;
        while (balance.getText().length() == 0) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals("10.00元", balance.getText().toString());
        assertEquals("0张", ((TextView) activity.findViewById(R.id.tv_coupon_num)).getText().toString());
        assertEquals("0.00元", ((TextView) activity.findViewById(R.id.tv_red_packet_balance)).getText().toString());
        assertEquals("去抢购吧", ((TextView) activity.findViewById(R.id.tv_left_day)).getText().toString());
        assertEquals("缴纳押金", ((TextView) activity.findViewById(R.id.button)).getText().toString());

        activity.findViewById(R.id.layout_my_balance).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        BalanceActivity balancePage = Robolectric.buildActivity(BalanceActivity.class, next).setup().get();
        assertEquals("10.00", ((TextView) balancePage.findViewById(R.id.tv_total_money)).getText().toString());
        assertEquals("10.00", ((TextView) balancePage.findViewById(R.id.tv_recharge_money)).getText().toString());
    }

    private static JsonObject data(String body) {
        return new JsonParser().parse(body).getAsJsonObject().getAsJsonObject("data");
    }

    private static String post(String json, String token, String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("peltenor.baseUrl") + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null) c.setRequestProperty("token", token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes("UTF-8"));
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        }
        return buf.toString("UTF-8");
    }
}
