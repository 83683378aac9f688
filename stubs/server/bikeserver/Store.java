// Small working replacement of the app's backend (which can't be had): the in-memory state and the rules both APIs share.
package bikeserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;

public class Store {

    /** A refusal: the envelope gets this code and message. */
    static class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    static class Bike {
        String code; double lat, lng; boolean faulty;
        Ride ride; User reservedBy; long reservedUntil; String appointmentId;
    }

    static class Ride {
        String id; User user; Bike bike; long start; boolean photoCredit;
    }

    static class Card {
        String title; int type; int days; long end;
    }

    static class Coupon {
        String title; double money; long expire; String code;
    }

    static class Order {
        String no; User user; double money; int flag; String cardId; String channel; boolean paid;
    }

    static class User {
        long id; String phone, token, nickname = "", realname = "", personcard = "", profileImage = "";
        String cityName = "", cityCode = "", inviteCode, friendInviteCode = "", openId = "", wechatNick = "";
        int jumpflag = 1, member, integral, signInDays, bindWechat, withdrawState, withdrawTimes, remainWithdrawTimes, invited;
        double balance, deposit, rechargeMoney, sendMoney, redPacket;
        boolean inRefund, freeCardGiven; long refundAt, withdrawAt;
        int studentStatus; String studentCardNumber = "", schoolName = "", failReason = "", cardPhoto = "", handCardPhoto = "";
        long studentAt; String imgCode = "";
        final List<Card> cards = new ArrayList<>();
        final List<Coupon> coupons = new ArrayList<>();
        final List<String> usedCodes = new ArrayList<>();
        final List<JsonObject> rechargeLog = new ArrayList<>(), consumeLog = new ArrayList<>(), trips = new ArrayList<>(),
                credits = new ArrayList<>(), redPacketLog = new ArrayList<>(), inviteLog = new ArrayList<>();
        String pendingCode; long pendingUntil;
        Ride ride, lastRide; JsonObject detail; // detail: the finished ride, answered once

        /** The level of the credit score, by the older level screen's table: Lv0 from 0, Lv1 from 100, ... Lv7 from 30000. */
        int level() {
            int level = 0;
            for (int from : LEVEL_FROM) if (integral >= from) level++;
            return level;
        }
    }

    static final int[] LEVEL_FROM = {100, 1000, 2000, 4000, 7000, 15000, 30000};
    final JsonObject seed;
    final Map<String, User> users = new LinkedHashMap<>(); // by phone
    final Map<String, User> tokens = new HashMap<>();
    final Map<String, Bike> bikes = new LinkedHashMap<>();
    final Map<String, Order> orders = new HashMap<>();
    final Map<String, String[]> sms = new HashMap<>(); // phone -> {code, text, sentAt, used}
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    final List<JsonObject> feedbacks = new ArrayList<>();
    final Random rnd = new Random();
    long nextId = 10001;
    String baseUrl = "http://127.0.0.1/"; // set by BikeServer once its port is known
    final Map<String, Long> openAsked = new HashMap<>(); // bike code -> until when a lock socket's "open" waits for the unlock request
    BiConsumer<String, String> lockPush = (code, text) -> { }; // set by BikeServer: sends text to the bike's lock sockets

    public Store() {
        try (Reader r = new InputStreamReader(Store.class.getResourceAsStream("/bikeserver/seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(r).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("seed /bikeserver/seed.json not on the class path", e);
        }
        for (JsonElement e : seed.getAsJsonArray("bikes")) {
            JsonObject o = e.getAsJsonObject();
            Bike b = new Bike();
            b.code = o.get("bikeCode").getAsString();
            b.lat = o.get("lat").getAsDouble();
            b.lng = o.get("lng").getAsDouble();
            bikes.put(b.code, b);
        }
    }

    // ---------- JSON and small helpers ----------

    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) if (kv[i + 1] != null) j.add((String) kv[i], el(kv[i + 1]));
        return j;
    }

    static JsonElement el(Object v) {
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        return new JsonPrimitive(String.valueOf(v));
    }

    static String s(JsonObject b, String k) {
        JsonElement e = b == null ? null : b.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    static double d(JsonObject b, String k) {
        try { return Double.parseDouble(s(b, k)); } catch (NumberFormatException e) { return Double.NaN; }
    }

    static int i(JsonObject b, String k, int def) {
        double v = d(b, k);
        return Double.isNaN(v) ? def : (int) v;
    }

    static double round2(double v) { return new BigDecimal(v).setScale(2, RoundingMode.HALF_UP).doubleValue(); }

    static String moneyText(double v) { return new BigDecimal(v).setScale(2, RoundingMode.HALF_UP).toPlainString(); }

    static String time(long ms) { return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(ms)); }

    static long now() { return System.currentTimeMillis(); }

    int seedInt(String k) { return seed.get(k).getAsInt(); }

    double depositAmount() { return seed.get("deposit").getAsDouble(); }

    String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int k = 0; k < n; k++) sb.append(rnd.nextInt(10));
        return sb.toString();
    }

    String token() {
        String t = Long.toHexString(rnd.nextLong()) + Long.toHexString(rnd.nextLong());
        return tokens.containsKey(t) ? token() : t;
    }

    /** Page of 10 from 1; past the end an empty array. */
    static JsonArray page(List<JsonObject> list, int page) {
        JsonArray a = new JsonArray();
        int from = (Math.max(page, 1) - 1) * 10;
        for (int k = from; k < list.size() && k < from + 10; k++) a.add(list.get(k));
        return a;
    }

    /** Seed URLs starting with "/" are served here. */
    String abs(String url) { return url.startsWith("/") ? baseUrl + url.substring(1) : url; }

    JsonObject absCopy(JsonObject src) {
        JsonObject c = new JsonObject();
        for (Map.Entry<String, JsonElement> e : src.entrySet()) {
            JsonElement v = e.getValue();
            c.add(e.getKey(), v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() ? new JsonPrimitive(abs(v.getAsString())) : v);
        }
        return c;
    }

    JsonObject findIn(String list, String key, String value) {
        for (JsonElement e : seed.getAsJsonArray(list))
            if (s(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        return null;
    }

    // ---------- users, SMS ----------

    User user(String token) {
        User u = token == null || token.isEmpty() ? null : tokens.get(token);
        if (u == null) throw new Fail(102, "登录已过期，请重新登录");
        tick(u);
        return u;
    }

    User byId(String id) {
        for (User u : users.values()) if (String.valueOf(u.id).equals(id)) return u;
        return null;
    }

    String sendSms(String phone) {
        if (!phone.matches("1\\d{10}")) throw new Fail(1, "请输入正确的手机号");
        String code = digits(6);
        String text = "【骑行】您的验证码是" + code + "，" + seedInt("smsMinutes") + "分钟内有效，请勿泄露给他人。";
        sms.put(phone, new String[]{code, text, String.valueOf(now()), ""});
        // The verification code is only printed to standard output and kept in the sms map; no
        // text message is delivered to the phone, as a real SMS service would do.
        System.out.println("SMS to " + phone + ": " + text);
        return code;
    }

    public synchronized String lastSms(String phone) {
        String[] m = sms.get(phone);
        return m == null ? "" : m[1];
    }

    /** Login-or-register by SMS code; the code is used once. */
    User login(String phone, String code) {
        String[] m = sms.get(phone);
        if (m == null || !m[3].isEmpty() || !m[0].equals(code)) throw new Fail(1, "验证码错误");
        if (now() - Long.parseLong(m[2]) > seedInt("smsMinutes") * 60000L) throw new Fail(1, "验证码已过期，请重新获取");
        m[3] = "used";
        User u = users.get(phone);
        if (u == null) {
            u = new User();
            u.id = nextId++;
            u.phone = phone;
            u.nickname = "骑友" + phone.substring(7);
            u.integral = seed.getAsJsonObject("credit").get("start").getAsInt();
            u.remainWithdrawTimes = seedInt("withdrawTimes");
            do { u.inviteCode = digits(6); } while (byInvite(u.inviteCode) != null);
            users.put(phone, u);
        }
        if (u.token == null) {
            u.token = token();
            tokens.put(u.token, u);
        }
        return u;
    }

    User byInvite(String code) {
        for (User u : users.values()) if (code.equals(u.inviteCode)) return u;
        return null;
    }

    String masked(String phone) { return phone.substring(0, 3) + "****" + phone.substring(7); }

    void saveInvite(User u, String code) {
        if (code.isEmpty()) throw new Fail(1, "请输入邀请码");
        if (!u.friendInviteCode.isEmpty()) throw new Fail(1, "您已使用过邀请码");
        if (code.equals(u.inviteCode)) throw new Fail(1, "不能使用自己的邀请码");
        User inviter = byInvite(code);
        if (inviter == null) throw new Fail(1, "邀请码不存在");
        u.friendInviteCode = code;
        double gift = Double.parseDouble(seed.get("registerGiftAmt").getAsString());
        inviter.redPacket = round2(inviter.redPacket + gift);
        inviter.invited++;
        inviter.inviteLog.add(0, o("phone", masked(u.phone), "inviteTime", time(now())));
        inviter.redPacketLog.add(0, o("redPacketMoney", "+" + moneyText(gift), "redPacketDesc", "邀请好友 " + masked(u.phone), "redPacketTime", time(now())));
    }

    static boolean validId(String id) {
        if (!id.matches("\\d{17}[\\dXx]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int k = 0; k < 17; k++) sum += (id.charAt(k) - '0') * w[k];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    void certify(User u, String personcard, String realname) {
        if (realname.isEmpty()) throw new Fail(1, "请输入真实姓名");
        if (!validId(personcard)) throw new Fail(1, "身份证号码不正确");
        u.realname = realname;
        u.personcard = personcard.toUpperCase();
        u.jumpflag = 4;
    }

    void credit(User u, String reason, int num) {
        u.integral += num;
        u.credits.add(0, o("dataDetVal", reason, "detailNum", num, "dealTime", now()));
    }

    // ---------- state over time ----------

    /** Applies what time has done: expired reservations and unlocks, completed refunds, withdrawals and student reviews. */
    void tick(User u) {
        long t = now();
        for (Bike b : bikes.values())
            if (b.reservedBy == u && b.reservedUntil <= t) b.reservedBy = null;
        if (u.pendingCode != null && u.pendingUntil <= t) u.pendingCode = null;
        if (u.inRefund && t - u.refundAt >= seedInt("refundMinutes") * 60000L) completeRefund(u);
        if (u.withdrawState == 1 && t - u.withdrawAt >= seedInt("withdrawMinutes") * 60000L) u.withdrawState = 0;
        if (u.studentStatus == 1 && t - u.studentAt >= seedInt("studentReviewMinutes") * 60000L) u.studentStatus = 3;
    }

    void completeRefund(User u) {
        u.inRefund = false;
        u.rechargeLog.add(0, o("money", -u.deposit, "time", time(now()), "useType", "押金退款", "paymentType", "原路退回"));
        u.deposit = 0;
    }

    /** Finishes what would take days: refunds and withdrawals in progress, and student reviews (approved). */
    public synchronized void finishPending() {
        for (User u : users.values()) {
            if (u.inRefund) completeRefund(u);
            if (u.withdrawState == 1) u.withdrawState = 0;
            if (u.studentStatus == 1) u.studentStatus = 3;
        }
    }

    boolean payDeposit(User u) { return u.deposit <= 0 && u.member != 1; }

    /** User state, by priority: 7 > 6 > 3 > 2 > 4 > 5. */
    int state(User u) {
        if (u.inRefund) return 7;
        if (u.jumpflag == 1) return 6;
        if (u.jumpflag == 2) return 3;
        if (payDeposit(u)) return 2;
        if (u.balance < 0) return 4;
        return 5;
    }

    void requireReady(User u) {
        switch (state(u)) {
            case 7: throw new Fail(1, "押金退款中，请先取消退款");
            case 6: case 2: throw new Fail(1, "请先缴纳押金");
            case 3: throw new Fail(1, "请先完成实名认证");
            case 4: throw new Fail(1, "余额已欠费，请先充值");
            default:
        }
        if (u.ride != null) throw new Fail(1, "您有正在进行的骑行");
    }

    Bike reservedBike(User u) {
        for (Bike b : bikes.values()) if (b.reservedBy == u) return b;
        return null;
    }

    Card activeCard(User u) {
        Card best = null;
        for (Card c : u.cards) if (c.end > now() && (best == null || c.end > best.end)) best = c;
        return best;
    }

    int cardDaysLeft(User u) {
        long end = 0;
        for (Card c : u.cards) end = Math.max(end, c.end);
        return end <= now() ? 0 : (int) Math.ceil((end - now()) / 86400000.0);
    }

    void addCard(User u, String title, int type, int days) {
        Card c = new Card();
        c.title = title;
        c.type = type;
        c.days = days;
        long from = Math.max(now(), cardDaysLeft(u) > 0 ? now() + cardDaysLeft(u) * 86400000L : 0);
        c.end = from + days * 86400000L;
        u.cards.add(c);
    }

    List<Coupon> liveCoupons(User u) {
        List<Coupon> l = new ArrayList<>();
        for (Coupon c : u.coupons) if (c.expire > now()) l.add(c);
        return l;
    }

    void redeem(User u, String code) {
        JsonObject rc = null;
        for (JsonElement e : seed.getAsJsonArray("redeemCodes"))
            if (s(e.getAsJsonObject(), "code").equalsIgnoreCase(code)) rc = e.getAsJsonObject();
        if (code.isEmpty()) throw new Fail(1, "请输入兑换码");
        if (rc == null) throw new Fail(1, "兑换码无效");
        if (u.usedCodes.contains(s(rc, "code"))) throw new Fail(1, "该兑换码已使用过");
        u.usedCodes.add(s(rc, "code"));
        for (int k = 0; k < rc.get("count").getAsInt(); k++) {
            Coupon c = new Coupon();
            c.title = s(rc, "title");
            c.money = rc.get("money").getAsDouble();
            c.expire = now() + rc.get("days").getAsLong() * 86400000L;
            c.code = s(rc, "code");
            u.coupons.add(c);
        }
    }

    // ---------- money ----------

    Order newOrder(User u, JsonObject b, String channel) {
        int flag = i(b, "rechargeFlag", -1);
        double money = d(b, "rechargeMoney");
        String cardId = s(b, "cardId");
        switch (flag) {
            case 0:
                if (u.deposit > 0 && !u.inRefund) throw new Fail(1, "押金已缴纳");
                money = depositAmount();
                break;
            case 1:
                JsonObject plan = findIn("rechargePlans", "rpPlanId", cardId);
                if (plan != null) money = plan.get("rechargeAmount").getAsDouble();
                break;
            case 3:
                JsonObject card = findIn("rideCards", "cardId", cardId);
                if (card == null) throw new Fail(1, "骑行卡不存在");
                money = card.get("price").getAsDouble();
                break;
            case 2:
                break;
            default:
                throw new Fail(1, "支付类型错误");
        }
        if (Double.isNaN(money) || money <= 0) throw new Fail(1, "支付金额错误");
        Order o = new Order();
        o.no = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + digits(6);
        o.user = u; o.money = round2(money); o.flag = flag; o.cardId = cardId; o.channel = channel;
        if (!"余额".equals(channel)) orders.put(o.no, o);
        return o;
    }

    /** The effect of a paid order, by rechargeFlag; applied once. */
    void applyPaid(Order o) {
        if (o.paid) return;
        o.paid = true;
        User u = o.user;
        String t = time(now());
        switch (o.flag) {
            case 0:
                u.deposit = o.money;
                u.inRefund = false;
                if (u.jumpflag == 1) u.jumpflag = 2;
                u.rechargeLog.add(0, o("money", o.money, "time", t, "useType", "押金充值", "paymentType", o.channel));
                break;
            case 1:
                JsonObject plan = findIn("rechargePlans", "rpPlanId", o.cardId);
                double bonus = 0;
                if (plan != null && !s(plan, "sendAmount").isEmpty()) bonus = Double.parseDouble(s(plan, "sendAmount"));
                u.balance = round2(u.balance + o.money + bonus);
                u.rechargeMoney = round2(u.rechargeMoney + o.money);
                u.sendMoney = round2(u.sendMoney + bonus);
                u.rechargeLog.add(0, o("money", o.money, "time", t, "useType", "余额充值", "paymentType", o.channel));
                if (bonus > 0) u.rechargeLog.add(0, o("money", bonus, "time", t, "useType", "充值赠送", "paymentType", "赠送"));
                break;
            case 2:
                u.member = 1;
                u.rechargeLog.add(0, o("money", -o.money, "time", t, "useType", "终身免押", "paymentType", o.channel));
                break;
            case 3:
                JsonObject card = findIn("rideCards", "cardId", o.cardId);
                int months = card.get("months").getAsInt();
                addCard(u, months + "个月骑行卡", 0, months * 30);
                u.rechargeLog.add(0, o("money", -o.money, "time", t, "useType", "购买骑行卡", "paymentType", o.channel));
                break;
            default:
        }
    }

    String aliSigned(Order o) {
        try {
            // Alipay's app payment expects an order string with the app id, method, business
            // content and a sign parameter; this one carries only the order number, amount and
            // notify URL, and nothing in it is signed.
            return "out_trade_no=" + o.no + "&total_amount=" + moneyText(o.money) + "&notify_url="
                    + java.net.URLEncoder.encode(baseUrl + "pay/notify", "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    JsonObject wxReq(Order o) {
        JsonObject wx = seed.getAsJsonObject("wechat");
        String nonce = Long.toHexString(rnd.nextLong());
        String ts = String.valueOf(now() / 1000);
        String prepay = "wx" + o.no;
        // WeChat Pay's MD5 signature appends "&key=" and the merchant API key to the sorted
        // parameters before hashing; here nothing is appended, so the sign is the upper-cased MD5
        // of the parameter string alone.
        String sign = md5("appid=" + s(wx, "appid") + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + s(wx, "partnerid")
                + "&prepayid=" + prepay + "&timestamp=" + ts).toUpperCase();
        return o("appid", s(wx, "appid"), "partnerid", s(wx, "partnerid"), "prepayid", prepay, "package", "Sign=WXPay",
                "noncestr", nonce, "timestamp", ts, "sign", sign);
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : java.security.MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)))
                sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The payment service's notice: applies the order once. */
    public synchronized boolean notifyPaid(String no, String status) {
        Order o = orders.get(no);
        if (o == null || !"TRADE_SUCCESS".equals(status)) return false;
        applyPaid(o);
        return true;
    }

    void refund(User u) {
        if (u.inRefund) throw new Fail(2, "押金退款申请已提交，请耐心等待");
        if (u.deposit <= 0) throw new Fail(2, "您还没有缴纳押金");
        if (u.ride != null) throw new Fail(2, "骑行中无法退押金");
        if (u.balance < 0) throw new Fail(1, "您的余额已欠费" + moneyText(-u.balance) + "元，请先充值后再申请退押金");
        u.inRefund = true;
        u.refundAt = now();
    }

    // ---------- rides ----------

    Bike bike(String code) {
        Bike b = bikes.get(code);
        if (b == null) throw new Fail(1, "车辆不存在");
        return b;
    }

    boolean freeFor(Bike b, User u) {
        return !b.faulty && b.ride == null && (b.reservedBy == null || b.reservedBy == u || b.reservedUntil <= now());
    }

    void openLock(User u, String code) {
        requireReady(u);
        Bike b = bike(code);
        if (b.faulty) throw new Fail(1, "该车辆故障，请换一辆车");
        if (!freeFor(b, u)) throw new Fail(1, "该车辆正在使用中，请换一辆车");
        for (User x : users.values())
            if (x != u && code.equals(x.pendingCode) && x.pendingUntil > now()) throw new Fail(1, "该车辆正在开锁中，请换一辆车");
        u.pendingCode = code;
        u.pendingUntil = now() + seedInt("unlockSeconds") * 1000L;
        Long asked = openAsked.remove(code);
        if (asked != null && asked > now()) lockPush.accept(code, socketOpen(code));
    }

    /**
     * The lock socket's "<code>open": starts the ride of the user who asked to unlock that bike. Asked before the unlock
     * request, it answers null and waits: openLock pushes the answer once that request is accepted.
     */
    public synchronized String socketOpen(String code) {
        Bike b = bikes.get(code);
        if (b == null) return "openfail";
        if (b.ride != null) return "LockOpen";
        User u = null;
        for (User x : users.values()) if (code.equals(x.pendingCode) && x.pendingUntil > now()) u = x;
        if (u == null) {
            openAsked.put(code, now() + seedInt("unlockSeconds") * 1000L);
            return null;
        }
        u.pendingCode = null;
        if (!freeFor(b, u) || u.ride != null) return "openfail";
        Ride r = new Ride();
        r.id = String.valueOf(nextId++);
        r.user = u; r.bike = b; r.start = now();
        b.ride = r; b.reservedBy = null;
        u.ride = r; u.detail = null;
        System.out.println("Lock " + code + " opened: ride " + r.id + " of " + u.phone);
        return "opensuccess";
    }

    public synchronized String lockText(String code) {
        Bike b = bikes.get(code);
        return b != null && b.ride != null ? "LockOpen" : "LockClose";
    }

    /** Closes the lock: ends and charges the ride (card, else coupon, else balance). Null when no ride. */
    public synchronized JsonObject closeLock(String code) {
        Bike b = bikes.get(code);
        if (b == null || b.ride == null) return null;
        Ride r = b.ride;
        User u = r.user;
        long end = Math.max(now(), r.start + 1);
        int minutes = (int) Math.max(1, Math.ceil((end - r.start) / 60000.0));
        JsonObject fee = seed.getAsJsonObject("fee");
        int units = (minutes + fee.get("unitMinutes").getAsInt() - 1) / fee.get("unitMinutes").getAsInt();
        double rent = round2(units * fee.get("unitPrice").getAsDouble());
        double pay = rent;
        boolean vip = activeCard(u) != null, redeem = false;
        if (vip) {
            pay = 0;
        } else {
            Coupon best = null;
            for (Coupon c : liveCoupons(u)) if (best == null || c.expire < best.expire) best = c;
            if (best != null) {
                u.coupons.remove(best);
                redeem = true;
                pay = round2(Math.max(0, rent - best.money));
            }
        }
        u.balance = round2(u.balance - pay);
        String st = time(r.start), et = time(end);
        u.consumeLog.add(0, o("rentStartTime", st, "rentEndTime", et, "rentPayMoney", pay));
        u.trips.add(0, o("rentStartTime", st, "bikeCode", b.code, "rentTime", minutes, "rentPayMoney", pay, "rentInfoId", r.id,
                "rentMoney", rent, "startMs", r.start, "endMs", end));
        credit(u, "完成骑行", seed.getAsJsonObject("credit").get("ride").getAsInt());
        u.detail = o("rentStartTime", st, "rentEndTime", et, "payMoney", pay, "rentMoney", rent, "availableBalance", u.balance,
                "rentTime", minutes, "isUseRedeem", redeem, "isVip", vip, "rentInfoId", r.id, "bikeCode", b.code);
        b.ride = null;
        u.ride = null;
        u.lastRide = r;
        System.out.println("Lock " + code + " closed: ride " + r.id + " " + minutes + " min, paid " + moneyText(pay));
        return u.detail;
    }

    JsonObject appointment(Bike b) {
        return o("appointmentId", b.appointmentId, "bikeId", b.code, "bikeCode", b.code, "latitude", b.lat, "longitude", b.lng,
                "remainTime", Math.max(0, (b.reservedUntil - now()) / 1000));
    }

    JsonObject appoint(User u, String code) {
        requireReady(u);
        if (reservedBike(u) != null) throw new Fail(1, "您已有预约的车辆");
        Bike b = bike(code);
        if (!freeFor(b, u)) throw new Fail(1, "该车辆已被使用或预约");
        b.reservedBy = u;
        b.reservedUntil = now() + seedInt("appointMinutes") * 60000L;
        b.appointmentId = String.valueOf(nextId++);
        return appointment(b);
    }

    void cancelAppointment(User u, String code) {
        Bike b = reservedBike(u);
        if (b == null || (!code.isEmpty() && !code.equals(b.code))) throw new Fail(1, "没有该车辆的预约");
        b.reservedBy = null;
    }

    /** orderState: 2 riding, 3 finished (once), 1 reserved, 0 none. */
    JsonObject orderState(User u) {
        if (u.ride != null) {
            Ride r = u.ride;
            return o("orderState", 2, "result", o("bikeId", r.bike.code, "bikeCode", r.bike.code, "rentStartTime", time(r.start),
                    "rideTime", (int) ((now() - r.start) / 1000), "rentInfoId", r.id));
        }
        if (u.detail != null) {
            JsonObject d = u.detail;
            u.detail = null;
            return o("orderState", 3, "result", d);
        }
        Bike b = reservedBike(u);
        if (b != null) return o("orderState", 1, "result", appointment(b));
        return o("orderState", 0, "result", o("inRefund", u.inRefund, "jumpflag", u.jumpflag, "payDeposit", payDeposit(u),
                "availableBalance", u.balance, "deposit", depositAmount(), "userState", state(u)));
    }

    List<JsonObject> bikesNear(double lat, double lng, User u) {
        List<JsonObject> l = new ArrayList<>();
        double radius = seed.get("bikeRadiusKm").getAsDouble();
        for (Bike b : bikes.values()) {
            if (b.faulty || b.ride != null || (b.reservedBy != null && b.reservedBy != u && b.reservedUntil > now())) continue;
            if (!Double.isNaN(lat) && !Double.isNaN(lng) && km(lat, lng, b.lat, b.lng) > radius) continue;
            l.add(o("bikeId", b.code, "bikeCode", b.code, "lat", b.lat, "lng", b.lng));
        }
        return l;
    }

    static double km(double la1, double lo1, double la2, double lo2) {
        double p = Math.PI / 180, a = Math.sin((la2 - la1) * p / 2), c = Math.sin((lo2 - lo1) * p / 2);
        return 12742 * Math.asin(Math.sqrt(a * a + Math.cos(la1 * p) * Math.cos(la2 * p) * c * c));
    }

    void feedback(User u, String code, String type, String content, String photo) {
        JsonObject ft = null;
        for (JsonElement e : seed.getAsJsonArray("feedbackTypes"))
            for (String id : type.split(","))
                if (s(e.getAsJsonObject(), "descId").equals(id)) ft = e.getAsJsonObject();
        if (ft == null) throw new Fail(1, "请选择故障类型");
        if (code.isEmpty()) throw new Fail(1, "请输入车辆编号");
        Bike b = bikes.get(code);
        if (b == null) throw new Fail(1, "车辆编号不存在");
        if (ft.get("fault").getAsBoolean() && b.ride == null) b.faulty = true;
        feedbacks.add(o("phone", u.phone, "bikeCode", code, "feedbackTypeId", type, "feedbackContent", content, "photo", photo, "time", time(now())));
        System.out.println("Feedback from " + u.phone + " on bike " + code + ": " + s(ft, "description") + " " + content);
    }

    /** Read-only view for tests and the console: a copy of a user's main figures. */
    public synchronized JsonObject userInfo(String phone) {
        User u = users.get(phone);
        if (u == null) return null;
        tick(u);
        return o("phone", u.phone, "token", u.token, "userJumpflag", u.jumpflag, "balance", u.balance, "deposit", u.deposit,
                "inRefund", u.inRefund, "userState", state(u), "integral", u.integral, "coupons", liveCoupons(u).size(),
                "rideCardDays", cardDaysLeft(u), "redPacket", u.redPacket, "studentStatus", u.studentStatus,
                "riding", u.ride != null, "nickname", u.nickname, "realname", u.realname, "profileImage", u.profileImage,
                "feedbacks", countFeedback(phone));
    }

    int countFeedback(String phone) {
        int n = 0;
        for (JsonObject f : feedbacks) if (s(f, "phone").equals(phone)) n++;
        return n;
    }
}
