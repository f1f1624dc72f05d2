// Stands in for the app's remote server (not part of the app): accounts, verification, staff, money, messages, content, addresses and VR.
package noodle.server;

import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.List;
import java.util.stream.Collectors;

abstract class AccountApi extends Store {
    static final String[] VERIFY = {"userName", "contactPhone", "certNo", "certFrontImg", "certBackImg", "licenseName",
            "foodLicenseImg", "areaName", "address", "latitude", "longitude", "deliveryType"};

    AccountApi() {
        on("common/free/getVerifyCode", r -> {
            String phone = r.p("phone").trim();
            check(phone.matches("1\\d{10}"), "请输入正确的手机号");
            if (r.p("codeType").equals("SMS_202385385")) check(byPhone(phone) == null, "该手机号已注册");
            else check(byPhone(phone) != null, "该手机号未注册");
            String code = String.format("%06d", rnd.nextInt(1000000));
            codes.put(phone, code);
            // The code is only printed to standard output, not sent by SMS, even though the reply
            // says it was sent.
            System.out.println("[noodle.server] SMS code for " + phone + ": " + code);
            return done("验证码已发送");
        });
        on("account/free/login", r -> {
            Rec u = byPhone(r.p("phone"));
            check(u != null, "该手机号未注册");
            if (r.i("loginType") == 1) useCode(r.p("phone"), r.p("smsCode"));
            else check(u.s("pwd").equalsIgnoreCase(r.p("pwd")), "账号或密码错误");
            return ok(member(u, signIn(u)));
        });
        on("account/free/regist", r -> {
            String phone = r.p("phone").trim();
            check(byPhone(phone) == null, "该手机号已注册");
            useCode(phone, r.p("smsCode"));
            check(r.has("pwd"), "请输入密码");
            Rec u = rec("userId", id(), "phone", phone, "pwd", r.p("pwd"), "memberType", r.has("memberType") ? r.l("memberType") : 3L,
                    "isDepot", 0L, "isStaff", 0L, "nickName", phone, "verifyState", 0L, "purchaseType", 0L, "client", r.p("client"), "createTime", now());
            t("users").add(u);
            return ok(member(u, signIn(u)));
        });
        on("account/free/findPwd", r -> {
            Rec u = byPhone(r.p("phone"));
            check(u != null, "该手机号未注册");
            useCode(r.p("phone"), r.p("smsCode"));
            check(r.has("pwd"), "请输入新密码");
            u.put("pwd", r.p("pwd"));
            return done("密码重置成功");
        });
        on("account/findPayPwd", r -> {
            check(r.user.is("phone", r.p("phone").trim()), "手机号与当前账号不符");
            useCode(r.p("phone"), r.p("smsCode"));
            check(r.has("pwd"), "请输入新密码");
            r.user.put("payPwd", r.p("pwd"));
            return done("密码重置成功");
        });
        on("account/updatePassword", r -> {
            check(r.user.s("pwd").equalsIgnoreCase(r.p("oldPassword")), "原密码错误");
            check(r.has("newPassword"), "请输入新密码");
            r.user.put("pwd", r.p("newPassword"));
            return done("密码修改成功");
        });
        on("account/home", r -> ok(member(r.user, r.token)));
        on("account/findUserInfo", r -> ok(member(r.user, r.token)));
        on("account/updateUserInfo", r -> {
            check(!r.p.containsKey("nickName") || !r.p("nickName").trim().isEmpty(), "内容不能为空");
            for (String k : new String[]{"nickName", "header"}) if (r.has(k)) r.user.put(k, r.p(k));
            for (String k : new String[]{"sex", "birthday"}) if (r.has(k)) r.user.put(k, r.l(k));
            return done("更新成功");
        });
        on("account/findUserVerify", r -> {
            Rec u = r.user, v = u.containsKey("verify") ? (Rec) u.get("verify") : u;
            int st = u.i("verifyState");
            return ok(v.pick(VERIFY).with("verifyState", st, "auditState", st == 3 ? 33 : st == 2 || st == 11 ? 34 : st == 0 ? 0 : 32,
                    "failReason", u.s("failReason"), "cardNo", v.get("certNo"), "cardImg", v.get("certFrontImg"), "cardBackImg", v.get("certBackImg")));
        });
        H save = r -> {
            Rec u = r.user, v = u.pick(VERIFY);
            int st = u.i("verifyState");
            check(st != 1 && st != 10, "资料正在审核中");
            for (String k : VERIFY) if (r.p.containsKey(k)) v.put(k, r.p(k));
            if (r.has("cardNo")) v.with("certNo", r.p("cardNo"), "certFrontImg", r.p("cardImg"), "certBackImg", r.p("cardBackImg"));
            v.with("latitude", v.d("latitude"), "longitude", v.d("longitude"), "deliveryType", v.l("deliveryType"));
            check(!v.s("userName").trim().isEmpty(), "请输入您的真实姓名");
            boolean change = r.tail.endsWith("saveChangeUserVerify") || st == 3 || st == 11;
            u.with("verify", v, "verifyState", change ? 10L : 1L, "failReason", "");
            return done("提交成功");
        };
        on("account/saveUserVerify", save);
        on("account/saveChangeUserVerify", save);
        on("account/getTdc", r -> ok("noodle://merchant?userId=" + r.uid() + "&phone=" + r.user.s("phone")));
        on("account/findUserLogoutReasons", r -> ok(t("logoutReasons")));
        on("account/delUserInfo", r -> {
            long id = r.uid();
            t("users").remove(r.user);
            tokens.values().removeIf(v -> v == id);
            for (String tb : new String[]{"carts", "addresses", "userBanks"}) t(tb).removeIf(x -> x.l("userId") == id);
            t("logouts").add(rec("userId", id, "phone", r.user.s("phone"), "reason", r.p("reason"), "createTime", now()));
            return done("账号已注销");
        });

        on("account/findUsers", r -> ok(page(r, where("users", x -> x.l("ownerId") == r.uid() && x.i("isStaff") == 1)
                .stream().map(x -> x.pick("userId", "nickName", "phone")).collect(Collectors.toList()))));
        on("account/addUser", r -> {
            Rec o = r.user;
            check(o.i("memberType") == 0 && o.i("isStaff") == 0, "无权添加人员");
            String phone = r.p("phone").trim();
            check(!phone.isEmpty(), "手机号不能为空");
            check(byPhone(phone) == null, "该手机号已注册");
            check(!r.p("nickName").trim().isEmpty(), "员工名称不能为空");
            check(r.has("pwd"), "请输入密码");
            t("users").add(rec("userId", id(), "phone", phone, "pwd", r.p("pwd"), "nickName", r.p("nickName"), "memberType", 0L,
                    "isDepot", o.l("isDepot"), "isStaff", 1L, "ownerId", o.l("userId"), "verifyState", 3L, "createTime", now()));
            return done("保存成功");
        });
        on("account/updUser", r -> {
            Rec s = staff(r);
            check(!r.p("nickName").trim().isEmpty(), "员工名称不能为空");
            s.put("nickName", r.p("nickName"));
            if (r.has("pwd")) s.put("pwd", r.p("pwd"));
            return done("保存成功");
        });
        on("account/delUser", r -> {
            Rec s = staff(r);
            t("users").remove(s);
            tokens.values().removeIf(v -> v == s.l("userId"));
            return done("删除成功");
        });

        on("account/findMyFeedBacks", r -> ok(page(r, newest(mine("feedbacks", r)))));
        on("account/addFeedBack", r -> {
            check(!r.p("content").trim().isEmpty(), "请填写反馈意见");
            t("feedbacks").add(rec("feedbackId", id(), "userId", r.uid(), "content", r.p("content"), "contentImg", r.p("contentImg"),
                    "dealContent", "", "createTime", now()));
            return done("感谢您的反馈！");
        });
        on("account/findMsgs", r -> ok(page(r, newest(where("msgs", m -> m.l("userId") == r.uid() && category(m) == r.i("msgType"))))));
        on("account/clearfindMyUnReadMsgNum", r -> {
            for (Rec m : where("msgs", m -> m.l("userId") == r.uid() && category(m) == r.i("msgType"))) m.put("isRead", 1L);
            return done("");
        });

        on("account/countWithdraw", r -> {
            Rec u = r.user;
            return ok(rec("money", u.d("money"), "usedMoney", u.d("usedMoney"), "freezeMoney", u.d("freezeMoney"),
                    "totalMoney", round(u.d("money") + u.d("usedMoney") + u.d("freezeMoney"))));
        });
        on("account/findWithdraws", r -> ok(page(r, logs("moneyLogs", r))));
        on("balance/findUserBalanceLogs", r -> ok(page(r, logs("balanceLogs", r))));
        on("account/findTotalAmount", r -> ok(round(logs("moneyLogs", r).stream().mapToDouble(x -> x.d("amount")).sum())));
        on("account/addWithdraw", r -> {
            Rec u = r.user, card = find("userBanks", "userId", r.uid());
            double a = round(r.d("totalAmount"));
            check(card != null, "请先添加银行卡");
            check(a > 0 && a >= cfg.d("minWithdraw"), "提现金额不能低于" + cfg.s("minWithdraw") + "元");
            check(a <= u.d("money"), "可提现金额不足");
            u.with("money", round(u.d("money") - a), "freezeMoney", round(u.d("freezeMoney") + a));
            t("moneyLogs").add(rec("logId", id(), "userId", r.uid(), "amount", a, "inOutProp", 0L, "remark", "提现到" + card.s("bankName"),
                    "orderNo", "", "bizId", 0L, "createTime", now()));
            return done("申请提现成功");
        });
        on("getCash/findBanks", r -> ok(t("banks")));
        on("getCash/findUserBankDetail", r -> ok(find("userBanks", "userId", r.uid())));
        H bank = r -> {
            Rec b = find("banks", "bankId", r.p("bankId")), c = find("userBanks", "userId", r.uid());
            check(b != null, "请选择银行卡所在银行");
            check(!r.p("name").trim().isEmpty() && !r.p("bankNo").trim().isEmpty(), "请填写完整的银行卡信息");
            if (c == null) t("userBanks").add(c = rec("userId", r.uid()));
            c.with("bankId", b.get("bankId"), "bankName", b.get("bankName"), "bankLogo", b.get("bankLogo"), "name", r.p("name"),
                    "bankNo", r.p("bankNo").replace(" ", ""), "openBank", r.p("openBank"));
            return done("保存成功");
        };
        on("getCash/addUserBank", bank);
        on("getCash/updateUserBank", bank);
        on("getCash/findApplyCashInfo", r -> ok(rec("userBank", find("userBanks", "userId", r.uid()), "balance", r.user.d("money"),
                "minAmount", cfg.d("minWithdraw"))));

        on("index/index", r -> ok(rec("userInfo", member(r.user, r.token), "advList", t("adverts"), "noticeList", newest(t("notices")))));
        on("common/findServPhone", r -> ok(cfg.s("servPhone")));
        on("common/free/androidUpdate", r -> ok(cfg.get("version")));
        on("common/free/findDoc", r -> ok(need("docs", "platformDocType", r.p("platformDocType"), "文档不存在")));
        on("common/free/findAdvDetail", r -> ok(need("adverts", "advId", r.p("advId"), "广告不存在")));
        on("common/findNotices", r -> ok(page(r, newest(t("notices")))));
        on("common/findNoticeDetail", r -> {
            Rec n = need("notices", "noticeId", r.p("noticeId"), "公告不存在");
            n.put("viewNum", n.l("viewNum") + 1);
            return ok(n);
        });

        on("userAddress/listAddress", r -> {
            String k = r.p("keyword").trim();
            List<Rec> l = mine("addresses", r).stream().filter(a -> (a.s("receiver") + a.s("phone") + a.s("mergerName") + a.s("address")).contains(k))
                    .collect(Collectors.toList());
            return l.isEmpty() ? new Res(0, "暂无地址", l) : ok(l);
        });
        H address = r -> {
            boolean add = r.tail.endsWith("addAddress");
            Rec a = add ? rec("addressId", id(), "userId", r.uid(), "isDefault", mine("addresses", r).isEmpty() ? 1L : 0L) : myAddress(r);
            check(!r.p("receiver").trim().isEmpty(), "请填写联系人姓名");
            check(!r.p("address").trim().isEmpty(), "请填写详细地址");
            a.with("receiver", r.p("receiver"), "phone", r.p("phone"), "mergerName", r.p("mergerName"), "address", r.p("address"),
                    "latitude", r.d("latitude"), "longitude", r.d("longitude"));
            if (add) t("addresses").add(a);
            return done(add ? "添加成功" : "修改成功");
        };
        on("userAddress/addAddress", address);
        on("userAddress/editAddress", address);
        on("userAddress/delAddress", r -> {
            t("addresses").remove(myAddress(r));
            return done("删除成功");
        });
        on("userAddress/defaultAddress", r -> {
            Rec a = myAddress(r);
            for (Rec x : mine("addresses", r)) x.put("isDefault", 0L);
            a.put("isDefault", 1L);
            return done("设置成功");
        });

        on("vr/findVRs", r -> ok(page(r, newest(mine("vrs", r).stream()
                .filter(v -> !r.has("isDraft") || v.i("isDraft") == r.i("isDraft")).filter(v -> v.s("vrName").contains(r.p("keyword").trim()))
                .collect(Collectors.toList())))));
        on("vr/free/findVRById", r -> ok(need("vrs", "vrId", r.p("vrId"), "VR不存在")));
        on("vr/deleteVR", r -> {
            t("vrs").remove(myVr(r));
            return done("删除成功");
        });
        H vr = r -> {
            boolean add = r.tail.endsWith("addVR");
            Rec v = add ? rec("vrId", id(), "userId", r.uid(), "viewNum", 0L, "createTime", now()) : myVr(r);
            check(!r.p("vrName").trim().isEmpty(), "请输入名称");
            Object scenes = r.has("vrScenes") ? conv(JsonParser.parseString(r.p("vrScenes"))) : new java.util.ArrayList<Rec>();
            for (Object o : (List<?>) scenes) {
                Rec s = (Rec) o;
                if (s.s("sceneId").isEmpty()) s.put("sceneId", id());
                s.put("vrId", v.get("vrId"));
            }
            v.with("isDraft", r.l("isDraft"), "vrName", r.p("vrName"), "vrImg", r.p("vrImg"), "vrDes", r.p("vrDes"), "musicId", r.p("musicId"),
                    "sceneList", scenes);
            if (add) t("vrs").add(v);
            return done(r.i("isDraft") == 1 ? "保存成功" : "发布成功");
        };
        on("vr/addVR", vr);
        on("vr/updateDraftVR", vr);
    }

    /** What the app's MemberInfo reads: the user record, the counters and the session key. */
    Rec member(Rec u, String token) {
        Rec v = u.copy(), o = owner(u);
        for (String k : new String[]{"pwd", "payPwd", "verify"}) v.remove(k);
        if (o != u) for (String k : new String[]{"licenseName", "address", "latitude", "longitude", "header"}) v.putIfAbsent(k, o.get(k));
        long id = u.l("userId");
        List<Rec> mine = where("orders", x -> x.l("userId") == id && !x.is("deleted", 1));
        return v.with("accessToken", token, "isHaveMsg", where("msgs", m -> m.l("userId") == id && m.i("isRead") == 0).size(),
                "notPayCount", mine.stream().filter(x -> x.i("orderState") == 10).count(),
                "notSendCount", mine.stream().filter(x -> x.i("orderState") == 20 || x.i("orderState") == 25).count(),
                "delivering", mine.stream().filter(x -> x.i("orderState") == 30).count());
    }

    /** The store owner publishes an app version (tests call this; there is no admin screen). */
    public synchronized void release(long versionCode, String versionName, boolean forced) {
        ((Rec) cfg.get("version")).with("versionCode", versionCode, "versionName", versionName, "forced", forced ? 1L : 0L);
    }

    /** The store owner approves or rejects a pending verification (tests call this; there is no admin screen). */
    public synchronized void audit(String phone, boolean pass, String reason) {
        Rec u = byPhone(phone);
        int st = u == null ? -1 : u.i("verifyState");
        check(st == 1 || st == 10, "没有待审核的资料");
        if (pass) {
            u.putAll((Rec) u.remove("verify"));
            u.with("verifyState", 3L, "failReason", "", "purchaseType", u.s("foodLicenseImg").isEmpty() ? 2L : 1L);
        } else u.with("verifyState", st == 1 ? 2L : 11L, "failReason", reason);
        msg(u.get("userId"), st == 1 ? (pass ? 41 : 42) : (pass ? 43 : 44), pass ? "资料审核通过" : "资料审核未通过",
                pass ? "您提交的资料已审核通过" : "拒绝原因：" + reason);
    }

    List<Rec> mine(String table, Req r) {
        return where(table, x -> x.l("userId") == r.uid());
    }

    Rec staff(Req r) {
        Rec s = find("users", "userId", r.p("userId"));
        check(s != null && s.l("ownerId") == r.uid(), "人员不存在");
        return s;
    }

    Rec myAddress(Req r) {
        Rec a = find("addresses", "addressId", r.p("addressId"));
        check(a != null && a.l("userId") == r.uid(), "地址不存在");
        return a;
    }

    Rec myVr(Req r) {
        Rec v = find("vrs", "vrId", r.p("vrId"));
        check(v != null && v.l("userId") == r.uid(), "VR不存在");
        return v;
    }

    /** Money or points log of the caller: by month (yyyyMM), date range (yyyyMMdd) and direction when given. */
    List<Rec> logs(String table, Req r) {
        return newest(mine(table, r).stream().filter(x -> {
            LocalDate d = date(x.l("createTime"));
            return (!r.has("month") || ymd(d).startsWith(r.p("month")))
                    && (!r.has("startTime") || !d.isBefore(ymd(r.p("startTime"))))
                    && (!r.has("endTime") || !d.isAfter(ymd(r.p("endTime"))))
                    && (!r.has("inOutProp") || x.i("inOutProp") == r.i("inOutProp"));
        }).map(x -> x.copy().with("inOutType", x.get("inOutProp"))).collect(Collectors.toList()));
    }
}
