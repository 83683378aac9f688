/*
 * Checks the JSON request body that each PayParam subclass produces for a pay action, parsed back
 * with Gson so that field types can be asserted. Each test builds a parameter, calls
 * toJsonBody().build(action) and reads the result as an object; assertNumber and assertString fail
 * when a field has the wrong JSON type, not only when it has the wrong value.
 */
package com.cn.peltenor.module.pay;

import com.cn.peltenor.module.pay.bean.BalancePayParam;
import com.cn.peltenor.module.pay.bean.CardPayParam;
import com.cn.peltenor.module.pay.bean.DepositPayParam;
import com.cn.peltenor.module.pay.bean.LifeFreePayParam;
import com.cn.peltenor.module.pay.bean.PayParam;
import com.cn.peltenor.module.wallet.bean.ReCharge;
import com.cn.peltenor.module.wallet.bean.RenewRideCard;
import com.dorlaria.util.AppContext;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The body each pay parameter sends (rechargeMoney number, rechargeFlag int, cardId by flag), built as PayRepository builds it. */
@RunWith(RobolectricTestRunner.class)
public class PayParamTest {

    @Before
    public void setUp() {
        // The application context is attached before any body is built.
        AppContext.attach(RuntimeEnvironment.getApplication());
    }

    private static JsonObject body(PayParam param, String action) {
        // Serializes through the same builder chain the payment code uses, then parses the JSON
        // string back into an object.
        return JsonParser.parseString(param.toJsonBody().build(action).getJson()).getAsJsonObject();
    }

    private static void assertNumber(JsonObject body, String key, double value) {
        JsonPrimitive p = body.getAsJsonPrimitive(key);
        assertTrue(key + " is a number", p.isNumber());
        // A delta of zero demands an exact match, so 9.9 must come back as 9.9.
        assertEquals(value, p.getAsDouble(), 0);
    }

    private static void assertString(JsonObject body, String key, String value) {
        JsonPrimitive p = body.getAsJsonPrimitive(key);
        assertTrue(key + " is a string", p.isString());
        assertEquals(value, p.getAsString());
    }

    @Test
    public void depositAndLifeFreeSendEmptyCardId() {
        // Deposit: the amount passes through as 199, with flag 0 and an empty cardId string.
        JsonObject deposit = body(new DepositPayParam(199), "trade.pay.ali");
        assertEquals("trade.pay.ali", deposit.get("action").getAsString());
        assertNumber(deposit, "rechargeMoney", 199);
        assertNumber(deposit, "rechargeFlag", 0);
        assertString(deposit, "cardId", "");

        JsonObject lifeFree = body(new LifeFreePayParam(9.9), "trade.pay.wx");
        assertNumber(lifeFree, "rechargeMoney", 9.9);
        // Life-free pay uses flag 2 and also sends an empty cardId.
        assertNumber(lifeFree, "rechargeFlag", 2);
        assertString(lifeFree, "cardId", "");
    }

    @Test
    public void rechargeSendsPlanIdAsInt() {
        // The plan is parsed from JSON as the server would send it; rpPlanId 7 becomes cardId,
        // rechargeAmount 50 becomes rechargeMoney, and the flag is 1.
        ReCharge plan = new Gson().fromJson("{\"rpPlanId\":7,\"rechargeAmount\":50,\"sendAmount\":\"10\"}", ReCharge.class);
        JsonObject body = body(new BalancePayParam(plan), "trade.pay.wx");
        assertNumber(body, "rechargeMoney", 50);
        assertNumber(body, "rechargeFlag", 1);
        assertNumber(body, "cardId", 7);
        // The raw text "7" rules out a floating-point form such as 7.0.
        assertEquals("7", body.get("cardId").toString());
    }

    @Test
    public void rideCardSendsCardIdAsString() {
        // Here cardId is a string in the source JSON, price 25 becomes rechargeMoney, and the flag
        // is 3.
        RenewRideCard card = new Gson().fromJson("{\"cardId\":\"12\",\"price\":25,\"months\":1}", RenewRideCard.class);
        JsonObject body = body(new CardPayParam(card), "trade.pay.balance");
        assertNumber(body, "rechargeMoney", 25);
        assertNumber(body, "rechargeFlag", 3);
        assertString(body, "cardId", "12");
    }
}
