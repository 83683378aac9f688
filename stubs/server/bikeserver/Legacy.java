// Small working replacement of the app's backend (which can't be had): the older screens' /<ctrl>/<name>.action form posts.
package bikeserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static bikeserver.Store.o;
import static bikeserver.Store.s;

/** Envelope {code: 1 ok, message, data, returnState}; the user is named by the token (header or form) or userId. */
class Legacy {
    final Store st;

    Legacy(Store st) { this.st = st; }

    static JsonObject ok(Object data, String message) { return o("code", 1, "message", message, "returnState", "success", "data", data); }

    JsonObject handle(String path, Map<String, String> p, Map<String, byte[]> files, String headerToken) {
        synchronized (st) {
            try {
                return act(path, p, files, headerToken);
            } catch (Store.Fail f) {
                return o("code", f.code == 1 ? 0 : f.code, "message", f.getMessage(), "returnState", "fail");
            }
        }
    }

    Store.User user(Map<String, String> p, String headerToken) {
        String t = headerToken != null && !headerToken.isEmpty() ? headerToken : get(p, "token");
        if (t.isEmpty() && !get(p, "userId").isEmpty()) {
            Store.User u = st.byId(get(p, "userId"));
            if (u != null) t = u.token;
        }
        return st.user(t);
    }

    static String get(Map<String, String> p, String k) {
        String v = p.get(k);
        return v == null ? "" : v.trim();
    }

    static int pageIndex(Map<String, String> p) {
        try { return Math.max(1, Integer.parseInt(get(p, "pageIndex"))); } catch (NumberFormatException e) { return 1; }
    }

    static JsonObject paged(String key, List<JsonObject> list, int page) {
        return o("totalCount", list.size(), "pageIndex", page, "totalPage", (list.size() + 9) / 10, key, Store.page(list, page));
    }

    static long ms(String time) {
        try { return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time).getTime(); } catch (ParseException e) { return 0; }
    }

    static long num(String code) {
        try { return Long.parseLong(code); } catch (NumberFormatException e) { return 0; }
    }

    JsonObject userJson(Store.User u) {
        return o("userId", u.id, "userToken", u.token, "userJumpflag", u.jumpflag, "userTel", u.phone, "userNickname", u.nickname,
                "userRealname", u.realname, "userProfileImage", u.profileImage, "userGender", gender(u.personcard), "userAge", age(u.personcard), "userLevel", u.level(),
                "userIntegral", u.integral, "userInviteCode", u.inviteCode, "userIdcard", u.personcard);
    }

    /** From the 18-digit ID number of real-name verification: an odd 17th digit is male (1), even female (2); 0 before verification. */
    static int gender(String id) {
        return id.length() == 18 ? ((id.charAt(16) - '0') % 2 == 1 ? 1 : 2) : 0;
    }

    /** Full years since the birth date in digits 7-14 of the ID number; none before verification. */
    static Integer age(String id) {
        if (id.length() != 18) return null;
        return Period.between(LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE), LocalDate.now()).getYears();
    }

    JsonObject account(Store.User u) {
        return o("accountAvailableBalance", u.balance, "accountDeposit", (int) u.deposit, "accountUserId", u.id);
    }

    JsonObject bikeJson(Store.Bike b) {
        return o("bikeId", num(b.code), "bikeCode", b.code, "bikeAtitude", b.lat, "bikeLongitude", b.lng, "bikeState", b.ride == null ? 0 : 1);
    }

    double unitPrice() { return st.seed.getAsJsonObject("fee").get("unitPrice").getAsDouble(); }

    JsonObject act(String path, Map<String, String> p, Map<String, byte[]> files, String token) {
        Store.User u;
        switch (path) {
            case "user/msgCode":
                st.sendSms(get(p, "phone"));
                return ok(o(), "验证码已发送");
            case "user/regist":
                u = st.login(get(p, "telphone"), get(p, "telCode"));
                return ok(o("user", userJson(u), "account", account(u)), "登录成功");
            case "user/getImgCode": {
                u = user(p, token);
                StringBuilder sb = new StringBuilder();
                for (int k = 0; k < 6; k++) sb.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(st.rnd.nextInt(32)));
                u.imgCode = sb.toString();
                return ok(o("imgCode", u.imgCode), "ok");
            }
            case "user/certification":
                u = user(p, token);
                if (u.imgCode.isEmpty() || !u.imgCode.equalsIgnoreCase(get(p, "code"))) throw new Store.Fail(1, "验证码错误");
                u.imgCode = "";
                st.certify(u, get(p, "personcard"), get(p, "realname"));
                return ok(o("user", userJson(u)), "实名认证成功");
            case "user/inviteCode":
                u = user(p, token);
                if (!get(p, "code").isEmpty()) st.saveInvite(u, get(p, "code"));
                return ok(o("user", userJson(u)), "注册完成");
            case "user/userPage":
                return ok(o("user", userJson(user(p, token))), "ok");
            case "user/uploadFile": {
                u = user(p, token);
                byte[] f = files.get("file1");
                if (f == null || f.length == 0) throw new Store.Fail(1, "请选择图片");
                String key = "/bike/upload/" + Long.toHexString(st.rnd.nextLong()) + ".png";
                st.files.put(key, f);
                u.profileImage = st.baseUrl + key.substring(1);
                return ok(o("userProfileImage", u.profileImage), "头像上传成功");
            }
            case "user/updateUserInfo": {
                u = user(p, token);
                String n = get(p, "nickName");
                if (n.isEmpty() || n.length() > 15) throw new Store.Fail(1, "昵称为1-15个字");
                u.nickname = n;
                return ok(o(), "修改成功");
            }
            case "user/userLevel":
                return ok(o("userLevel", user(p, token).level(), "rentPrice", unitPrice(), "freeTime", 0), "ok");
            case "user/userIntegral": {
                u = user(p, token);
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject c : u.credits)
                    l.add(o("integralUploadTime", c.get("dealTime"), "iDataDetVal", c.get("dataDetVal"), "integralDetailNum", c.get("detailNum"),
                            "integralDealTime", c.get("dealTime")));
                return ok(paged("integralList", l, pageIndex(p)), "ok");
            }
            case "user/userMessage": {
                user(p, token);
                return ok(paged("messageList", messages("messageTitle", "messageContent", "messageSendTime"), pageIndex(p)), "ok");
            }
            case "sysMsg/msgList":
                return ok(paged("sysMsgList", messages("sysMsgTitle", "sysMsgContent", "sysMsgCreatetime"), pageIndex(p)), "ok");
            case "user/userRentInfo": {
                u = user(p, token);
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject t : u.trips)
                    l.add(o("rentPrice", Store.moneyText(t.get("rentMoney").getAsDouble()), "rentPayMoney", Store.moneyText(t.get("rentPayMoney").getAsDouble()),
                            "rentStarttime", t.get("startMs"), "rentEndtime", t.get("endMs"), "bBikeCode", t.get("bikeCode"), "rentInfoId", t.get("rentInfoId")));
                return ok(paged("rentInfoList", l, pageIndex(p)), "ok");
            }
            case "user/userRedeemCode": {
                u = user(p, token);
                Map<String, JsonObject> groups = new LinkedHashMap<>();
                for (Store.Coupon c : st.liveCoupons(u)) {
                    String key = c.code + "|" + Store.time(c.expire).substring(0, 10);
                    JsonObject g = groups.get(key);
                    if (g == null) groups.put(key, o("num", 1, "endTime", c.expire, "state", 0,
                            "redeemCode", o("redeemCodeTitle", c.title, "redeemCodeMoney", (int) c.money)));
                    else g.addProperty("num", g.get("num").getAsInt() + 1);
                }
                JsonArray a = new JsonArray();
                for (JsonObject g : groups.values()) a.add(g);
                return ok(o("totalCount", a.size(), "userToRedeems", a), "ok");
            }
            case "user/exchange":
                u = user(p, token);
                st.redeem(u, get(p, "redeemCode"));
                return ok(o("userId", u.id), "兑换成功");
            case "user/recoveryPage":
                // With no user there is nothing to restore.
                if ((token == null || token.isEmpty()) && get(p, "token").isEmpty() && get(p, "userId").isEmpty())
                    return o("code", 2, "message", "没有进行中的订单");
                return recovery(user(p, token));
            case "account/myAccount":
                u = user(p, token);
                return ok(o("account", account(u), "loginUser", userJson(u)), "ok");
            case "account/detail": {
                u = user(p, token);
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject r : u.rechargeLog)
                    l.add(o("moneyLogOpreateMoney", r.get("money"), "moneyLogCreateTime", ms(s(r, "time")), "mlstName", r.get("useType"),
                            "mloddName", r.get("paymentType"), "moneyLogAvalibleMoney", u.balance, "moneyLogDeposit", u.deposit));
                return ok(paged("moneyLogList", l, pageIndex(p)), "ok");
            }
            case "pay/refundApplication":
                st.refund(user(p, token));
                return ok(o(), "退款申请已提交，押金将在1-7个工作日内退回");
            case "redeemCode/recharPlanList": {
                JsonArray a = new JsonArray();
                for (JsonElement e : st.seed.getAsJsonArray("rechargePlans")) {
                    JsonObject r = e.getAsJsonObject();
                    int amount = r.get("rechargeAmount").getAsInt(), send = s(r, "sendAmount").isEmpty() ? 0 : Integer.parseInt(s(r, "sendAmount"));
                    a.add(o("rpPlanId", r.get("rpPlanId"), "rpTitle", send > 0 ? "充" + amount + "送" + send : "充" + amount, "rpStartmoney", amount,
                            "totalMoney", amount + send, "rpState", 1));
                }
                return ok(o("rechargePlanList", a), "ok");
            }
            case "wx/generateOrder":
            case "ali/pay": {
                u = user(p, token);
                JsonObject b = o("rechargeMoney", get(p, "money"), "rechargeFlag", get(p, "rechargeFlag"), "cardId", "");
                if ("1".equals(get(p, "rechargeFlag"))) // older plans: the plan whose amount is paid
                    for (JsonElement e : st.seed.getAsJsonArray("rechargePlans"))
                        if (e.getAsJsonObject().get("rechargeAmount").getAsDouble() == Store.d(b, "rechargeMoney"))
                            b.addProperty("cardId", s(e.getAsJsonObject(), "rpPlanId"));
                Store.Order ord = st.newOrder(u, b, path.startsWith("wx") ? "微信" : "支付宝");
                return ok(path.startsWith("wx") ? st.wxReq(ord) : o("aliSigned", st.aliSigned(ord)), "订单已创建");
            }
            case "bike/findBikes": {
                String[] ll = get(p, "latLng").split(",");
                double lat = Double.NaN, lng = Double.NaN;
                if (ll.length == 2) { lng = Double.parseDouble(ll[0]); lat = Double.parseDouble(ll[1]); }
                JsonArray a = new JsonArray();
                for (JsonObject b : st.bikesNear(lat, lng, null))
                    a.add(o("bikeId", num(s(b, "bikeId")), "bikeCode", b.get("bikeCode"), "lat", b.get("lat"), "lng", b.get("lng")));
                return ok(o("bikeList", a), "ok");
            }
            case "bike/getLockState": {
                u = user(p, token);
                Store.Ride r = ride(u, get(p, "rentInfoId"));
                if (r == null) throw new Store.Fail(1, "没有该骑行");
                return ok(o("bike", bikeJson(r.bike)), "ok");
            }
            case "appoint/appointing": {
                u = user(p, token);
                st.appoint(u, get(p, "bikeId"));
                Store.Bike b = st.bike(get(p, "bikeId"));
                return ok(o("appointmentId", num(b.appointmentId), "appointment", appointment(b), "bike", bikeJson(b)), "预约成功");
            }
            case "appoint/appointCancel":
                st.cancelAppointment(user(p, token), get(p, "bikeId"));
                return ok(o(), "已取消预约");
            case "bikeRent/openLock": {
                u = user(p, token);
                int state = st.state(u);
                if (state == 6 || state == 2) return o("code", 10, "message", "请先缴纳押金", "data", o("user", userJson(u)));
                if (state == 4) return o("code", 11, "message", "余额不足，请先充值", "data", o("user", userJson(u)));
                st.openLock(u, get(p, "bikeCode"));
                return ok(o("user", userJson(u)), "正在开锁");
            }
            case "bikeRent/rentBtn": {
                u = user(p, token);
                if (u.ride == null) throw new Store.Fail(1, "开锁未成功");
                return ok(o("bikeRentInfo", o("rentStarttime", u.ride.start, "rentInfoId", num(u.ride.id), "rentInfoBikeId", num(u.ride.bike.code))), "开始骑行");
            }
            case "bikeRent/rentBike":
                return rentBike(user(p, token), get(p, "rentInfoId"));
            case "bikeRent/returnBike": {
                u = user(p, token);
                JsonObject t = trip(u, get(p, "bikeRentId"));
                if (t == null) throw new Store.Fail(1, u.ride != null ? "请先关锁" : "没有待结算的骑行");
                u.detail = null;
                return ok(o(), "还车成功，本次骑行支付" + Store.moneyText(t.get("rentPayMoney").getAsDouble()) + "元");
            }
            case "integral/subIntegralApp": {
                u = user(p, token);
                Store.Ride r = u.lastRide;
                if (files.isEmpty()) throw new Store.Fail(1, "请拍摄停车照片");
                if (r == null || !r.id.equals(get(p, "rentInfoId"))) throw new Store.Fail(1, "没有该骑行");
                for (byte[] f : files.values()) st.files.put("/bike/parking/" + r.id + "-" + Long.toHexString(st.rnd.nextLong()) + ".jpg", f);
                if (r.photoCredit) return ok(o(), "照片已上传");
                r.photoCredit = true;
                st.credit(u, "规范停车拍照", st.seed.getAsJsonObject("credit").get("ridePhoto").getAsInt());
                return ok(o(), "照片已上传，信用分+" + st.seed.getAsJsonObject("credit").get("ridePhoto").getAsInt());
            }
            case "feedBack/guideDetail": {
                JsonArray a = new JsonArray();
                for (JsonElement e : st.seed.getAsJsonArray("guides")) a.add(st.absCopy(e.getAsJsonObject()));
                return ok(o("guideList", a), "ok");
            }
            case "feedBack/subFeedBackApp": {
                u = user(p, token);
                StringBuilder photos = new StringBuilder();
                for (byte[] f : files.values()) {
                    String key = "/bike/feedback/" + Long.toHexString(st.rnd.nextLong()) + ".png";
                    st.files.put(key, f);
                    photos.append(photos.length() > 0 ? "," : "").append(st.baseUrl).append(key.substring(1));
                }
                st.feedback(u, get(p, "bikeCode"), get(p, "feedbackTypeId"), get(p, "feedbackContent"), photos.toString());
                return ok(o(), "感谢您的反馈");
            }
            default:
                return o("code", 0, "message", "不支持的请求: " + path, "returnState", "fail");
        }
    }

    List<JsonObject> messages(String title, String content, String time) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : st.seed.getAsJsonArray("activities")) {
            JsonObject a = e.getAsJsonObject();
            l.add(o(title, a.get("activityTitle"), content, a.get("activityContent"), time, ms(s(a, "activityStartTime"))));
        }
        return l;
    }

    JsonObject appointment(Store.Bike b) {
        long total = st.seedInt("appointMinutes") * 60000L;
        return o("appointmentId", num(b.appointmentId), "appointmentBikeId", num(b.code), "appointmentStarttime", b.reservedUntil - total,
                "appointmentTime", st.seedInt("appointMinutes"), "appointmentState", 0);
    }

    Store.Ride ride(Store.User u, String id) {
        if (u.ride != null && (id.isEmpty() || u.ride.id.equals(id))) return u.ride;
        return u.lastRide != null && u.lastRide.id.equals(id) ? u.lastRide : null;
    }

    JsonObject trip(Store.User u, String rentInfoId) {
        for (JsonObject t : u.trips) if (s(t, "rentInfoId").equals(rentInfoId) || rentInfoId.isEmpty()) return t;
        return null;
    }

    JsonObject rentInfo(Store.Ride r, double price) {
        return o("rentStarttime", r.start, "rentPrice", price, "rentInfoId", num(r.id), "rentInfoBikeId", num(r.bike.code));
    }

    /** Running figures of a ride, or the bill of a finished one. */
    JsonObject rentBike(Store.User u, String id) {
        Store.Ride r = ride(u, id);
        if (r == null) throw new Store.Fail(1, "没有该骑行");
        if (r == u.ride)
            return ok(o("unitPrice", unitPrice(), "rentTime", (int) ((Store.now() - r.start) / 1000), "userRedeemId", 0,
                    "bikeRentInfo", rentInfo(r, unitPrice()), "redeemCode", o("redeemCodeMoney", 0)), "骑行中");
        JsonObject t = trip(u, r.id);
        double rent = t.get("rentMoney").getAsDouble(), pay = t.get("rentPayMoney").getAsDouble();
        return ok(o("unitPrice", unitPrice(), "rentTime", t.get("rentTime").getAsInt() * 60, "userRedeemId", 0,
                "bikeRentInfo", rentInfo(r, rent), "redeemCode", o("redeemCodeMoney", (int) Math.round(rent - pay))), "已结算");
    }

    /** What the older map screen restores: code 2 nothing; a reservation; orderState "1" riding, "2" finished and not acknowledged. */
    JsonObject recovery(Store.User u) {
        if (u.ride != null)
            return ok(o("orderState", "1", "bikeRentInfo", rentInfo(u.ride, unitPrice()), "bike", bikeJson(u.ride.bike), "user", userJson(u)), "骑行中");
        if (u.detail != null && u.lastRide != null)
            return ok(o("orderState", "2", "bikeRentInfo", rentInfo(u.lastRide, unitPrice()), "bike", bikeJson(u.lastRide.bike), "user", userJson(u)), "待结算");
        Store.Bike b = st.reservedBike(u);
        if (b != null) return ok(o("orderState", "0", "appointment", appointment(b), "bike", bikeJson(b), "user", userJson(u)), "预约中");
        return o("code", 2, "message", "没有进行中的订单", "data", o("user", userJson(u)));
    }
}
