// Small working replacement of the app's backend (which can't be had): the actions of POST /apiv2.action.
package bikeserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static bikeserver.Store.d;
import static bikeserver.Store.i;
import static bikeserver.Store.moneyText;
import static bikeserver.Store.o;
import static bikeserver.Store.page;
import static bikeserver.Store.round2;
import static bikeserver.Store.s;
import static bikeserver.Store.time;

class Api {
    final Store st;

    Api(Store st) { this.st = st; }

    static JsonObject ok(Object data, String msg) { return o("code", 0, "msg", msg, "data", data); }

    JsonObject handle(JsonObject b, String headerToken) {
        String action = s(b, "action");
        String token = headerToken != null && !headerToken.isEmpty() ? headerToken : s(b, "token");
        synchronized (st) {
            try {
                return act(action, b, token);
            } catch (Store.Fail f) {
                return o("code", f.code, "msg", f.getMessage());
            }
        }
    }

    JsonArray seedList(String name, String... keys) {
        JsonArray a = new JsonArray();
        for (JsonElement e : st.seed.getAsJsonArray(name)) {
            JsonObject src = e.getAsJsonObject(), c = new JsonObject();
            for (String k : keys) if (src.has(k)) c.add(k, src.get(k));
            a.add(c);
        }
        return a;
    }

    JsonObject act(String a, JsonObject b, String token) {
        Store.User u;
        switch (a) {
            // ----- common / system
            case "newbike.image.sts":
                // Unlike a real token service, these credentials are random hex that nothing here
                // checks, and the endpoint is this server, whose PUT route keeps uploads in
                // store.files.
                return ok(o("accessKeyId", "STS." + Long.toHexString(st.rnd.nextLong()), "accessKeySecret", Long.toHexString(st.rnd.nextLong()),
                        "securityToken", Long.toHexString(st.rnd.nextLong()) + Long.toHexString(st.rnd.nextLong()),
                        "endPoint", st.baseUrl.substring(0, st.baseUrl.length() - 1), "bucket", "bike", "folder", "upload/",
                        "expiration", time(Store.now() + 3600000), "status", "200"), "获取上传凭证成功");
            case "newbike.version.version":
                return ok(st.seed.getAsJsonObject("version"), "已是最新版本");
            case "activity.info.homeAdvertisement":
                return ok(st.absCopy(st.seed.getAsJsonObject("banner")), "ok");
            case "sys.config.load":
                return ok(o("signIn", st.seed.get("signIn").getAsBoolean()), "ok");

            // ----- login, profile
            case "user.info.verificationCode":
                st.sendSms(s(b, "phone"));
                return ok(o(), "验证码已发送");
            case "user.info.register":
                u = st.login(s(b, "phone"), s(b, "code"));
                if (!s(b, "cityName").isEmpty()) u.cityName = s(b, "cityName");
                if (!s(b, "cityCode").isEmpty()) u.cityCode = s(b, "cityCode");
                return ok(o("token", u.token), "登录成功");
            case "user.info.personal.center":
                u = st.user(token);
                return ok(o("user", userJson(u), "student", studentJson(u)), "ok");
            case "user.info.certification":
                st.certify(st.user(token), s(b, "personcard"), s(b, "realname"));
                return ok(o(), "实名认证成功");
            case "user.msg.updateNicName": {
                u = st.user(token);
                String n = s(b, "nickName");
                if (n.isEmpty() || n.length() > 15) throw new Store.Fail(1, "昵称为1-15个字");
                u.nickname = n;
                return ok(o(), "昵称修改成功");
            }
            case "user.msg.uploadFile":
                u = st.user(token);
                if (s(b, "photo").isEmpty()) throw new Store.Fail(1, "头像上传失败");
                u.profileImage = s(b, "photo");
                return ok(o(), "头像修改成功");

            // ----- feedback
            case "sys.config.feedbackItem":
                return ok(seedList("feedbackTypes", "descId", "description"), "ok");
            case "customer.feedback.report":
                st.feedback(st.user(token), s(b, "bikeCode"), s(b, "feedbackTypeId").replaceAll("\\.0$", ""), s(b, "feedbackContent"), s(b, "photo"));
                return ok(o(), "感谢您的反馈，我们会尽快处理");

            // ----- messages, activities
            case "user.msg.list": {
                st.user(token);
                List<JsonObject> l = new ArrayList<>();
                for (JsonElement e : st.seed.getAsJsonArray("activities")) l.add(st.absCopy(e.getAsJsonObject()));
                return ok(page(l, i(b, "startPage", 1)), "ok");
            }
            case "activity.info.latestV2": {
                JsonArray l = new JsonArray();
                for (JsonElement e : st.seed.getAsJsonArray("activities")) l.add(st.absCopy(e.getAsJsonObject()));
                return ok(o("activities", l), "ok");
            }

            // ----- wallet, deposit, refund, bills
            case "user.info.personal.purse":
                return ok(wallet(st.user(token)), "ok");
            case "sys.config.rechargePlanList":
                return ok(seedList("rechargePlans", "rpPlanId", "rechargeAmount", "sendAmount"), "ok");
            case "user.info.cancelRefund":
                u = st.user(token);
                if (!u.inRefund) throw new Store.Fail(1, "没有进行中的退款");
                u.inRefund = false;
                return ok(o(), "取消退款成功");
            case "user.msg.userDeposit":
                st.user(token);
                return ok(o("deposit", st.depositAmount()), "ok");
            case "sys.config.refundReason":
                return ok(seedList("refundReasons", "descId", "reason"), "ok");
            case "trade.pay.refund":
                st.refund(st.user(token));
                return ok(o(), "退款申请已提交，押金将在1-7个工作日内退回");
            case "activity.info.checkSend": {
                u = st.user(token);
                JsonObject fc = st.seed.getAsJsonObject("freeCard");
                return ok(o("checkSend", u.freeCardGiven ? 0 : 1, "description", u.freeCardGiven ? "" : s(fc, "description")), "ok");
            }
            case "activity.info.sendCard": {
                u = st.user(token);
                if (u.freeCardGiven) throw new Store.Fail(1, "您已领取过免费月卡");
                JsonObject fc = st.seed.getAsJsonObject("freeCard");
                st.addCard(u, s(fc, "title"), 1, fc.get("days").getAsInt());
                u.freeCardGiven = true;
                return ok(o(), "已送您一张免费月卡");
            }
            case "account.bill.recharge.detail":
                return ok(page(st.user(token).rechargeLog, i(b, "startPage", 1)), "ok");
            case "account.bill.consume.detail":
                return ok(page(st.user(token).consumeLog, i(b, "startPage", 1)), "ok");

            // ----- ride cards, payments
            case "sys.config.rideCode":
                return ok(seedList("rideCards", "cardId", "months", "price", "discount", "originPrice"), "ok");
            case "trade.pay.ali": {
                Store.Order ord = st.newOrder(st.user(token), b, "支付宝");
                return ok(o("aliSigned", st.aliSigned(ord)), "订单已创建");
            }
            case "trade.pay.wx": {
                Store.Order ord = st.newOrder(st.user(token), b, "微信");
                return ok(st.wxReq(ord), "订单已创建");
            }
            case "trade.pay.balance": {
                u = st.user(token);
                if (i(b, "rechargeFlag", -1) == 1) throw new Store.Fail(1, "余额不能用于充值");
                Store.Order ord = st.newOrder(u, b, "余额");
                if (u.balance < ord.money) throw new Store.Fail(1, "余额不足，请先充值");
                u.balance = round2(u.balance - ord.money);
                st.applyPaid(ord);
                return ok(o("availableBalance", u.balance), "支付成功");
            }

            // ----- red packets, WeChat, invitations
            case "account.redPacket.withdrawInfo":
                u = st.user(token);
                return ok(o("bindWechat", u.bindWechat, "withdrawState", u.withdrawState, "redPacketMoney", moneyText(u.redPacket),
                        "withdrawnMoney", (int) Math.floor(u.redPacket), "registerGiftAmt", s(st.seed, "registerGiftAmt"),
                        "totalWithdrawTimes", u.invited, "withdrawTimes", u.withdrawTimes, "remainWithdrawTimes", u.remainWithdrawTimes), "ok");
            case "account.redPacket.withdraw": {
                u = st.user(token);
                double m = d(b, "money");
                if (u.bindWechat != 1) throw new Store.Fail(1, "请先绑定微信");
                if (u.remainWithdrawTimes <= 0) throw new Store.Fail(1, "提现次数已用完");
                if (Double.isNaN(m) || m < st.seedInt("withdrawMin")) throw new Store.Fail(1, "满" + st.seedInt("withdrawMin") + "元才能提现");
                if (m > u.redPacket) throw new Store.Fail(1, "红包余额不足");
                u.redPacket = round2(u.redPacket - m);
                u.withdrawState = 1;
                u.withdrawAt = Store.now();
                u.withdrawTimes++;
                u.remainWithdrawTimes--;
                u.redPacketLog.add(0, o("redPacketMoney", "-" + moneyText(m), "redPacketDesc", "提现到微信 " + u.wechatNick, "redPacketTime", time(Store.now())));
                // No money is paid out: the withdrawal only changes the user's fields, adds a log
                // entry and prints this line to standard output.
                System.out.println("Withdraw " + moneyText(m) + " to WeChat " + u.openId + " of " + u.phone);
                return ok(o(), "提现申请已提交");
            }
            case "user.info.redPacketPay": {
                u = st.user(token);
                double m = d(b, "rechargeMoney");
                if (Double.isNaN(m) || m <= 0) throw new Store.Fail(1, "没有可转入的红包");
                if (m > u.redPacket + 0.001) throw new Store.Fail(1, "红包余额不足");
                u.redPacket = round2(u.redPacket - m);
                u.balance = round2(u.balance + m);
                String t = time(Store.now());
                u.rechargeLog.add(0, o("money", round2(m), "time", t, "useType", "红包转入", "paymentType", "红包"));
                u.redPacketLog.add(0, o("redPacketMoney", "-" + moneyText(m), "redPacketDesc", "转入余额", "redPacketTime", t));
                return ok(o(), "红包已转入余额");
            }
            case "account.redPacket.detailInfo":
                return ok(page(st.user(token).redPacketLog, i(b, "startPage", 1)), "ok");
            case "account.redPacket.inviteDetailInfo":
                return ok(page(st.user(token).inviteLog, i(b, "startPage", 1)), "ok");
            case "account.redPacket.bindWechat":
                u = st.user(token);
                if (s(b, "openId").isEmpty()) throw new Store.Fail(1, "微信授权失败");
                u.bindWechat = 1;
                u.openId = s(b, "openId");
                u.wechatNick = s(b, "nicName");
                return ok(o(), "绑定微信成功");
            case "account.redPacket.unBindWechat":
                u = st.user(token);
                if (u.bindWechat != 1) throw new Store.Fail(1, "尚未绑定微信");
                u.bindWechat = 0;
                u.openId = "";
                return ok(o(), "已解除绑定");
            case "user.msg.userInviteInfo":
                u = st.user(token);
                return ok(o("inviteCode", u.inviteCode, "friendInviteCode", u.friendInviteCode), "ok");
            case "user.msg.saveInviteInfo":
                st.saveInvite(st.user(token), s(b, "inviteCode"));
                return ok(o(), "邀请码使用成功");

            // ----- coupons, credit
            case "user.info.redeems": {
                u = st.user(token);
                Map<String, JsonObject> groups = new LinkedHashMap<>();
                for (Store.Coupon c : st.liveCoupons(u)) {
                    String key = c.title + "|" + c.money + "|" + time(c.expire).substring(0, 10);
                    JsonObject g = groups.get(key);
                    if (g == null) groups.put(key, o("title", c.title, "counts", "1", "expireTime", time(c.expire).substring(0, 10), "price", moneyText(c.money)));
                    else g.addProperty("counts", String.valueOf(Integer.parseInt(s(g, "counts")) + 1));
                }
                JsonArray l = new JsonArray();
                for (JsonObject g : groups.values()) l.add(g);
                return ok(l, "ok");
            }
            case "user.msg.exchange":
                st.redeem(st.user(token), s(b, "redeemCode"));
                return ok(o(), "兑换成功");
            case "user.msg.userIntegral":
                return ok(page(st.user(token).credits, i(b, "startPage", 1)), "ok");

            // ----- students
            case "activity.info.school":
                return ok(seedList("schools", "schoolId", "schoolName"), "ok");
            case "activity.info.studentCertification": {
                u = st.user(token);
                if (u.studentStatus == 1 || u.studentStatus == 3) throw new Store.Fail(1, "已提交过学生认证");
                JsonObject school = st.findIn("schools", "schoolId", s(b, "schoolId"));
                if (school == null) throw new Store.Fail(1, "请选择学校");
                if (s(b, "studentCardNumber").isEmpty()) throw new Store.Fail(1, "请输入学号");
                if (s(b, "cardPhoto").isEmpty() || s(b, "handCardPhoto").isEmpty()) throw new Store.Fail(1, "请上传学生证照片");
                u.studentStatus = 1;
                u.studentAt = Store.now();
                u.studentCardNumber = s(b, "studentCardNumber");
                u.schoolName = s(school, "schoolName");
                u.cardPhoto = s(b, "cardPhoto");
                u.handCardPhoto = s(b, "handCardPhoto");
                u.failReason = "";
                return ok(o(), "提交成功，请等待审核");
            }

            // ----- rides
            case "bike.info.findBikes": {
                Store.User me = token.isEmpty() ? null : st.tokens.get(token);
                double lat = d(b, "lat"), lng = d(b, "lng");
                if (Double.isNaN(lat) && s(b, "latLng").contains(",")) { // older form "lng,lat"
                    String[] p = s(b, "latLng").split(",");
                    lng = Double.parseDouble(p[0]);
                    lat = Double.parseDouble(p[1]);
                }
                JsonArray l = new JsonArray();
                for (JsonObject x : st.bikesNear(lat, lng, me)) l.add(x);
                return ok(o("bikeList", l), "ok");
            }
            case "bike.order.state":
                return ok(st.orderState(st.user(token)), "ok");
            case "user.info.rentInfo":
                return ok(page(st.user(token).trips, i(b, "startPage", 1)), "ok");
            case "bike.rent.openLock": {
                String code = s(b, "bikeCode").isEmpty() ? s(b, "bikeId") : s(b, "bikeCode");
                st.openLock(st.user(token), code);
                return ok(o("bikeCode", code), "正在开锁");
            }
            case "bike.rent.lockState": {
                u = st.user(token);
                Store.Ride r = u.ride != null ? u.ride : null;
                String code = r != null ? r.bike.code : s(b, "bikeId");
                st.bike(code);
                return ok(o("bikeCode", code, "lockState", "LockOpen".equals(st.lockText(code)) ? 1 : 0), r != null ? "车锁未关闭" : "车锁已关闭");
            }
            case "bike.appoint.create":
                return ok(st.appoint(st.user(token), s(b, "bikeId")), "预约成功，车辆为您保留" + st.seedInt("appointMinutes") + "分钟");
            case "bike.appoint.cancel":
                st.cancelAppointment(st.user(token), s(b, "bikeId"));
                return ok(o(), "已取消预约");
            case "bike.appoint.findBike": {
                u = st.user(token);
                Store.Bike bk = st.reservedBike(u);
                if (bk == null || (!s(b, "bikeId").isEmpty() && !s(b, "bikeId").equals(bk.code))) throw new Store.Fail(1, "没有该车辆的预约");
                // The bike does not ring: the server only prints this line and sends nothing to
                // the lock.
                System.out.println("Bike " + bk.code + " rings for " + u.phone);
                return ok(o("bikeCode", bk.code), "车辆正在响铃");
            }
            default:
                return o("code", 1, "msg", a.isEmpty() ? "缺少 action" : "不支持的操作: " + a);
        }
    }

    JsonObject userJson(Store.User u) {
        return o("userId", u.id, "userLevel", u.level(), "userProfileImage", u.profileImage, "userRealname", u.realname,
                "userNickname", u.nickname, "userTel", u.phone, "shareToken", Store.md5(u.token).substring(0, 16), "userInviteCode", u.inviteCode,
                "accountAvailableBalance", u.balance, "member", u.member, "userIntegral", u.integral,
                "certification", u.realname.isEmpty() ? "0" : "1", "signInDays", u.signInDays, "userJumpflag", u.jumpflag);
    }

    JsonObject studentJson(Store.User u) {
        JsonArray p = st.seed.getAsJsonArray("studentPrivileges");
        return o("studentStatus", u.studentStatus, "failReason", u.failReason, "privilege1", p.get(0).getAsString(),
                "privilege2", p.get(1).getAsString(), "studentCardNumber", u.studentCardNumber, "schoolName", u.schoolName);
    }

    JsonObject wallet(Store.User u) {
        JsonArray cards = new JsonArray();
        for (Store.Card c : u.cards) {
            if (c.end <= Store.now()) continue;
            cards.add(o("backImageType", c.type, "remainDay", String.valueOf(Math.min(c.days, (int) Math.ceil((c.end - Store.now()) / 86400000.0))),
                    "cardTitle", c.title, "day", c.days));
        }
        int days = st.cardDaysLeft(u);
        Store.Card active = st.activeCard(u);
        String depositText = u.inRefund ? "押金退款中" : u.deposit > 0 ? "押金" + moneyText(u.deposit) + "元" : u.member == 1 ? "终身免押" : "缴纳押金";
        return o("deposit", st.depositAmount(), "accountDeposit", u.deposit, "rechargeMoney", moneyText(u.rechargeMoney), "sendMoney", moneyText(u.sendMoney),
                "accountAvailableBalance", moneyText(u.balance), "rideCardInfos", cards, "remainDay", String.valueOf(days),
                "rideCardStatus", active != null ? 2 : 0, "days", days, "cardDesc", active != null ? "剩余" + days + "天" : "未购买骑行卡",
                "depositDescription", depositText, "inRefund", u.inRefund, "vouchers", st.liveCoupons(u).size(),
                "cardTitle", active != null ? active.title : "", "explanation",
                u.inRefund ? "押金将在1-7个工作日内退回" : u.deposit > 0 ? "押金可随时退还" : "缴纳押金后即可用车",
                "redPacket", moneyText(u.redPacket));
    }
}
