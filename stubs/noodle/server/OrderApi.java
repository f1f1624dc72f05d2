// Stands in for the app's remote server (not part of the app): products, carts, orders, delivery batches, factory and depot work, purchase logs.
package noodle.server;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

abstract class OrderApi extends AccountApi {
    OrderApi() {
        on("product/findProducts", r -> ok(page(r, products(p -> p.i("isAppend") != 2))));
        on("product/findAppendProducts", r -> ok(page(r, products(p -> p.i("isAppend") >= 1))));
        on("product/findProviders", r -> ok(t("providers")));
        on("product/addStockNumLog", r -> {
            Rec p = need("providers", "userId", r.p("userId"), "请选择采购厂家");
            check(r.p("productTime").matches("\\d{8}"), "请选择采购日期");
            List<Rec> stocks = new ArrayList<>();
            for (String pair : r.p("stockParam").split("\\|")) {
                String[] kv = pair.split(",");
                if (kv.length < 2 || Double.parseDouble(kv[1]) <= 0) continue;
                Rec m = need("products", "productMainId", kv[0], "商品不存在");
                stocks.add(rec("productMainId", m.get("productMainId"), "productName", m.get("productName"), "allWeight", Double.parseDouble(kv[1])));
            }
            check(!stocks.isEmpty(), "请至少录入一项商品的采购数量");
            t("purchaseLogs").add(rec("logId", id(), "userId", owner(r.user).get("userId"), "fromUserId", p.get("userId"),
                    "fromUserName", p.get("licenseName"), "productDate", r.p("productTime"), "userStocks", stocks, "createTime", now()));
            return done("保存成功");
        });
        on("product/findStockNumLogs", r -> {
            List<Rec> l = where("purchaseLogs", x -> x.is("userId", owner(r.user).get("userId")));
            l.sort(Comparator.comparing((Rec x) -> x.s("productDate")).reversed());
            return ok(page(r, l));
        });
        on("product/deleteStockLog", r -> {
            check(t("purchaseLogs").removeIf(x -> x.is("userId", owner(r.user).get("userId")) && x.is("productDate", r.p("productDate"))), "记录不存在");
            return done("删除成功");
        });

        on("cart/cartList", r -> {
            List<Rec> items = cart(r.uid(), r.i("cartType")).stream()
                    .filter(c -> !r.has("cartIds") || ("," + r.p("cartIds") + ",").contains("," + c.s("cartId") + ","))
                    .map(c -> rec("cartId", c.get("cartId"), "productNum", c.get("productNum"), "isSelect", 1L, "productPrice", sub(c.get("productId")).get("productPrice"),
                            "diyContent", "", "productInfo", sub(c.get("productId")))).collect(Collectors.toList());
            double price = 0, fen = 0, mian = 0;
            for (Rec i : items) {
                Rec p = (Rec) i.get("productInfo");
                price += p.d("productPrice") * i.l("productNum");
                if (p.i("noodlesType") == 0) fen += p.d("weight") * i.l("productNum");
                else mian += p.d("weight") * i.l("productNum");
            }
            return ok(rec("items", items, "totalPrice", String.valueOf(round(price)), "fenWeight", round(fen), "mianWeight", round(mian)));
        });
        on("cart/addCart", r -> {
            Rec p = sub(r.p("productId"));
            check(!p.isEmpty(), "商品不存在");
            Res e = cartLimit(r.user, r.i("cartType"));
            if (e != null) return e;
            return ok(rec("exceptionType", 0L, "cartNum", addToCart(r.uid(), r.i("cartType"), r.p("productId"), r.i("num") == 0 ? 1 : r.i("num"))));
        });
        on("cart/changeCartNum", r -> {
            check(!sub(r.p("productId")).isEmpty(), "商品不存在");
            return ok(addToCart(r.uid(), r.i("cartType"), r.p("productId"), r.i("num")));
        });
        on("cart/clearCart", r -> {
            t("carts").removeIf(c -> c.l("userId") == r.uid() && c.i("cartType") == r.i("cartType"));
            return done("购物车已清空");
        });

        on("order/createOrder", r -> {
            int type = r.i("productType");
            List<Rec> lines = where("carts", c -> c.l("userId") == r.uid() && c.i("cartType") == type
                    && ("," + r.p("cartIds") + ",").contains("," + c.s("cartId") + ","));
            check(!lines.isEmpty(), "购物车中没有商品");
            Res e = cartLimit(r.user, type);
            if (e != null) return new Res(0, e.msg, e.data);
            Rec o = rec("orderId", id(), "userId", r.uid(), "orderType", (long) type, "orderState", 10L, "createTime", now(),
                    "deliveryDay", r.has("deliveryDay") ? r.p("deliveryDay") : ymd(LocalDate.now().plusDays(type == 1 ? 0 : 1)), "deliveryType", r.l("deliveryType"),
                    "items", lines.stream().map(c -> rec("productId", c.get("productId"), "num", c.get("productNum"))).collect(Collectors.toList()));
            if (r.l("addressId") != 0) {
                Rec a = myAddress(r);
                o.with("receiver", a.get("receiver"), "phone", a.get("phone"), "address", a.s("mergerName").replace("/", "") + a.s("address"),
                        "latitude", a.get("latitude"), "longitude", a.get("longitude"));
            }
            fill(o);
            t("orders").add(o);
            t("carts").removeAll(lines);
            return ok(rec("orderId", o.get("orderId"), "orderNo", o.get("orderNo"), "orderPrice", o.get("orderPrice"), "countDown", countDown(o)));
        });
        on("order/findOrders", r -> {
            int st = r.i("orderState");
            return ok(page(r, newest(where("orders", o -> o.l("userId") == r.uid() && !o.is("deleted", 1)
                    && (st == 0 || o.i("orderState") == st || st == 30 && (o.i("orderState") == 20 || o.i("orderState") == 25))
                    && (!r.has("startTime") || o.l("createTime") >= r.l("startTime")) && (!r.has("endTime") || o.l("createTime") <= r.l("endTime"))))
                    .stream().map(this::orderView).collect(Collectors.toList())));
        });
        on("order/findOrderDetail", r -> ok(orderView(myOrder(r))));
        on("order/cancelOrder", r -> {
            Rec o = myOrder(r);
            check(o.i("orderState") == 10, "订单当前状态不能取消");
            o.put("orderState", 50L);
            return done("取消成功");
        });
        on("order/delOrder", r -> {
            Rec o = myOrder(r);
            check(o.i("orderState") == 50 || o.i("orderState") == 40, "订单当前状态不能删除");
            o.put("deleted", 1L);
            return done("删除成功");
        });
        on("order/receivedOrder", r -> {
            Rec o = myOrder(r);
            check(o.i("orderState") == 30, "订单当前状态不能确认收货");
            o.with("orderState", 40L, "receivingTime", now());
            return done("确认收货成功");
        });
        on("order/orderAgain", r -> {
            Rec o = myOrder(r);
            Res e = cartLimit(r.user, 0);
            if (e != null) return e;
            for (Rec i : o.list("items")) if (!sub(i.get("productId")).isEmpty()) addToCart(r.uid(), 0, i.s("productId"), i.i("productNum"));
            return ok(rec("exceptionType", 0L));
        });
        on("order/countOrders", r -> {
            List<Rec> l = where("orders", o -> o.l("userId") == r.uid() && o.i("orderState") >= 20 && o.i("orderState") <= 40
                    && (!r.has("startTime") || o.l("createTime") >= r.l("startTime")) && (!r.has("endTime") || o.l("createTime") <= r.l("endTime")));
            return ok(rec("allPrice", round(l.stream().mapToDouble(o -> o.d("orderPrice")).sum()),
                    "fweight", round(l.stream().mapToDouble(o -> o.d("fenWeight")).sum()), "mweight", round(l.stream().mapToDouble(o -> o.d("mianWeight")).sum())));
        });
        on("order/findConveyGPS", r -> {
            Rec m = need("users", "userId", r.p("userId"), "配送员不存在");
            long today = secs(LocalDate.now());
            return ok(rec("userId", m.get("userId"), "header", m.get("header"), "userName", m.get("nickName"), "phone", m.get("phone"),
                    "lat", m.d("latitude"), "lng", m.d("longitude"), "direct", m.d("direct"),
                    "orderCount", where("orders", o -> o.is("deliverymanId", m.get("userId")) && o.i("deliveryIsEnd") == 1 && o.l("endTime") >= today).size()));
        });

        on("order/findOrderBatchByUserId", r -> ok(rec(
                "batchDeliveries", where("batches", b -> b.l("conveyUser") == r.uid() && b.i("batchState") < 3).stream().map(this::batchView).collect(Collectors.toList()),
                "appendOrders", where("orders", o -> o.i("orderType") == 1 && o.l("deliverymanId") == r.uid() && o.i("deliveryIsEnd") == 0
                        && o.i("orderState") >= 20 && o.i("orderState") <= 40).stream().map(this::orderView).collect(Collectors.toList()))));
        on("order/updateBatchState", r -> {
            Rec b = myBatch(r);
            check(b.i("batchState") == 0, "该配送单已接单");
            b.with("batchState", 1L, "takeTime", now());
            for (Rec o : batchOrders(b)) if (o.i("orderState") == 20) o.put("orderState", 25L);
            return done("接单成功");
        });
        on("order/deliveryTakeOrder", r -> {
            Rec b = myBatch(r);
            check(b.i("batchState") == 1, "请先接单");
            b.with("batchState", 2L, "isTake", 1L, "sendTime", now());
            for (Rec o : batchOrders(b)) {
                o.put("orderState", 30L);
                msg(o.get("userId"), 35, "订单配送中", "您的订单" + o.s("orderNo") + "已由配送员取货，正在配送");
            }
            return done("取货成功");
        });
        on("order/updateAppendOrderState", r -> {
            Rec o = myAppend(r, "deliverymanId");
            check(o.i("deliveryIsGet") == 0, "该补单已接单");
            o.with("deliveryIsGet", 1L, "orderState", 25L);
            return done("接单成功");
        });
        on("order/deliveryTakeAppendOrder", r -> {
            Rec o = myAppend(r, "deliverymanId");
            check(o.i("deliveryIsGet") == 1 && o.i("deliveryIsTake") == 0, "请先接单");
            o.with("deliveryIsTake", 1L, "orderState", 30L);
            msg(o.get("userId"), 35, "补单配送中", "您的补单" + o.s("orderNo") + "已由配送员取货，正在配送");
            return done("取货成功");
        });
        on("order/deliveryOrderIsEnd", r -> {
            Rec o = need("orders", "orderId", r.p("orderId"), "订单不存在");
            check(o.l("deliverymanId") == r.uid(), "订单不存在");
            Rec b = find("batches", "batchId", o.get("batchId"));
            check(o.i("orderState") >= 20 && o.i("orderState") <= 40 && o.i("deliveryIsEnd") == 0
                    && (b != null ? b.i("batchState") >= 1 : o.i("deliveryIsGet") == 1), "订单当前状态不能确认送达");
            o.with("deliveryIsEnd", 1L, "endTime", now(), "orderState", Math.max(30L, o.l("orderState")));
            msg(o.get("userId"), 35, "订单已送达", "您的订单" + o.s("orderNo") + "已送达，请确认收货");
            if (b != null && batchOrders(b).stream().allMatch(x -> x.i("deliveryIsEnd") == 1)) b.with("batchState", 3L, "endTime", now());
            return done("确认送达成功");
        });
        on("order/findOrderByBatchId", r -> ok(batchOrders(need("batches", "batchId", r.p("batchId"), "配送单不存在"))
                .stream().map(this::orderView).collect(Collectors.toList())));
        on("order/deliveryFindBatchs", r -> ok(page(r, inRange(r, where("batches", b -> b.l("conveyUser") == r.uid())).stream()
                .map(this::batchView).collect(Collectors.toList()))));
        on("order/deliveryFindAppendOrders", r -> ok(page(r, newest(where("orders", o -> o.i("orderType") == 1 && o.l("deliverymanId") == r.uid()
                && o.i("deliveryIsEnd") == 1)).stream().map(this::orderView).collect(Collectors.toList()))));
        on("order/deliveryFindExceptionOrders", r -> ok(page(r, newest(where("orders", o -> o.l("deliverymanId") == r.uid()
                && o.i("isException") == 1)).stream().map(this::orderView).collect(Collectors.toList()))));

        on("order/findStockOrderBatchByUserId", r -> {
            String today = ymd(LocalDate.now());
            List<Rec> l = where("stockBatches", s -> s.is("stockUser", owner(r.user).get("userId")) && s.s("conveyDate").compareTo(today) >= 0);
            l.sort(Comparator.comparing((Rec s) -> s.s("conveyDate")).thenComparing(s -> s.l("deliveryType")));
            return ok(l.stream().map(this::stockView).collect(Collectors.toList()));
        });
        on("order/updateStockBatchState", r -> {
            Rec s = need("stockBatches", "batchId", r.p("batchId"), "生产单不存在");
            check(s.is("stockUser", owner(r.user).get("userId")), "生产单不存在");
            check(s.i("batchState") == 0, "该生产单已接单");
            s.with("batchState", 1L, "takeTime", now());
            return done("接单成功");
        });
        on("order/updateStockBatchEnd", r -> {
            Rec b = factoryBatch(r), s = find("stockBatches", "batchId", b.get("fromBatchId"));
            check(s.i("batchState") >= 1, "请先接单");
            check(b.i("stockIsEnd") == 0, "该配送单已发货");
            b.with("stockIsEnd", 1L, "stockEndTime", now());
            return done("确认成功");
        });
        on("order/uploadingSendLog", r -> {
            Rec b = factoryBatch(r);
            check(r.has("sendLog"), "请上传发货单");
            b.with("isSendLog", 1L, "sendLog", r.p("sendLog"));
            t("checkRecords").add(rec("recordId", id(), "userId", owner(r.user).get("userId"), "batchId", b.get("batchId"), "img", r.p("sendLog"),
                    "uploaderId", r.uid(), "nickName", r.user.s("nickName").isEmpty() ? r.user.s("phone") : r.user.s("nickName"), "createTime", now()));
            return done("上传成功");
        });
        on("order/findCheckRecords", r -> ok(page(r, newest(where("checkRecords", c -> c.is("userId", owner(r.user).get("userId")))))));
        on("order/StockFindDeliveryBatch", r -> ok(batchOrders(factoryBatch(r)).stream().map(this::orderView).collect(Collectors.toList())));
        on("order/StockFindBatchs", r -> ok(page(r, inRange(r, where("batches", b -> stock(b).is("stockUser", owner(r.user).get("userId"))))
                .stream().map(this::batchView).collect(Collectors.toList()))));

        on("order/findAppendByDepot", r -> ok(where("orders", o -> o.i("orderType") == 1 && o.is("depotId", owner(r.user).get("userId"))
                && o.i("orderState") >= 20 && o.i("orderState") <= 30 && o.i("deliveryIsEnd") == 0).stream().map(this::orderView).collect(Collectors.toList())));
        on("order/updateStockisGet", r -> {
            Rec o = myAppend(r, "depotId");
            check(o.i("stockIsGet") == 0, "该补单已接单");
            o.put("stockIsGet", 1L);
            return done("接单成功");
        });
        on("order/updateDepotOrderEnd", r -> {
            Rec o = myAppend(r, "depotId");
            check(o.i("stockIsGet") == 1 && o.i("stockIsEnd") == 0, "该补单当前状态不能发货");
            o.with("stockIsEnd", 1L, "stockEndTime", now());
            return done("确认成功");
        });
        on("order/findAppendOrderInfoByDepot", r -> ok(orderView(myAppend(r, "depotId"))));
        on("order/findEndAppendByDepot", r -> ok(page(r, newest(where("orders", o -> o.i("orderType") == 1 && o.is("depotId", owner(r.user).get("userId"))
                && o.i("stockIsEnd") == 1 && (!r.has("startTime") || o.l("createTime") >= r.l("startTime")) && (!r.has("endTime") || o.l("createTime") <= r.l("endTime"))))
                .stream().map(this::orderView).collect(Collectors.toList()))));
    }

    /** Payment is WeChat's, which is not here: tests mark an order paid, and it is then handed to a factory and deliveryman or a depot. */
    public synchronized void markPaid(String orderId) {
        Rec o = need("orders", "orderId", orderId, "订单不存在");
        check(o.i("orderState") == 10, "订单不是待支付状态");
        o.with("orderState", 20L, "payTime", now());
        msg(o.get("userId"), 35, "订单支付成功", "您的订单" + o.s("orderNo") + "已支付，正在安排配送");
        dispatch(o);
    }

    void dispatch(Rec o) {
        Rec man = firstUser(1, 0);
        o.put("deliverymanId", man.get("userId"));
        if (o.i("orderType") == 1) {
            Rec depot = firstUser(0, 1);
            o.with("depotId", depot.get("userId"), "stockIsGet", 0L, "stockIsEnd", 0L, "deliveryIsGet", 0L, "deliveryIsTake", 0L, "deliveryIsEnd", 0L);
            msg(depot.get("userId"), 33, "新的补单", "您有新的补单" + o.s("orderNo") + "，请及时接单");
            msg(man.get("userId"), 31, "新的补单", "您有新的补单" + o.s("orderNo") + "待接单");
            return;
        }
        Rec factory = firstUser(0, 0);
        Rec s = find("stockBatches", "stockUser", factory.get("userId"), x -> x.is("conveyDate", o.get("deliveryDay")) && x.is("deliveryType", o.get("deliveryType")) && x.i("batchState") < 2);
        if (s == null) {
            t("stockBatches").add(s = rec("batchId", id(), "stockUser", factory.get("userId"), "conveyDate", o.s("deliveryDay"), "deliveryType", o.l("deliveryType"),
                    "batchState", 0L, "createTime", now()));
            msg(factory.get("userId"), 32, "新的生产单", "您有" + o.s("deliveryDay") + "的新生产单，请及时接单");
        }
        Rec sb = s;
        Rec b = find("batches", "fromBatchId", sb.get("batchId"), x -> x.is("conveyUser", man.get("userId")) && x.i("batchState") == 0);
        if (b == null) {
            t("batches").add(b = rec("batchId", id(), "fromBatchId", sb.get("batchId"), "conveyUser", man.get("userId"), "batchState", 0L, "isTake", 0L,
                    "stockIsEnd", 0L, "isSendLog", 0L, "sendLog", "", "createTime", now()));
            msg(man.get("userId"), 31, "新的配送单", "您有新的配送单待接单");
        }
        o.with("batchId", b.get("batchId"), "deliveryIsEnd", 0L);
    }

    Rec find(String table, String key, Object v, Predicate<Rec> p) {
        for (Rec r : t(table)) if (r.is(key, v) && p.test(r)) return r;
        return null;
    }

    /** Order lines priced from the catalogue, plus totals, weights and the receiver (the store unless set). */
    void fill(Rec o) {
        Rec u = user(o.get("userId"));
        List<Rec> items = new ArrayList<>();
        double price = 0;
        double[] w = new double[3];
        for (Rec l : o.list("items")) {
            Rec p = sub(l.get("productId"));
            long n = l.containsKey("num") ? l.l("num") : l.l("productNum");
            items.add(p.pick("productMainId", "productId", "productName", "productMainImg", "specJson", "productPrice", "weight", "noodlesType")
                    .with("productImg", p.get("productMainImg"), "productNum", n, "allWeight", round(p.d("weight") * n)));
            price += p.d("productPrice") * n;
            w[Math.min(2, p.i("noodlesType"))] += p.d("weight") * n;
        }
        o.with("items", items, "orderPrice", round(price), "fenWeight", round(w[0]), "mianWeight", round(w[1]), "miniWeight", round(w[2]));
        o.putIfAbsent("orderNo", ymd(date(o.l("createTime"))) + o.s("orderId"));
        o.putIfAbsent("receiver", u.s("userName").isEmpty() ? u.get("nickName") : u.get("userName"));
        o.putIfAbsent("phone", u.s("contactPhone").isEmpty() ? u.get("phone") : u.get("contactPhone"));
        o.putIfAbsent("address", u.get("address"));
        o.putIfAbsent("latitude", u.get("latitude"));
        o.putIfAbsent("longitude", u.get("longitude"));
        o.put("licenseName", u.get("licenseName"));
    }

    /** A product group with its sub-products, each carrying the group's id, name, image and type as the app expects. */
    List<Rec> products(Predicate<Rec> p) {
        long since = now() - 30 * 86400;
        List<Rec> l = new ArrayList<>();
        for (Rec m : where("products", p)) {
            Rec v = m.copy();
            v.put("productList", m.list("productList").stream().map(s -> subOf(m, s)).collect(Collectors.toList()));
            v.put("saleNum", where("orders", o -> o.i("orderState") >= 20 && o.i("orderState") <= 40 && o.l("createTime") >= since
                    && o.list("items").stream().anyMatch(i -> i.is("productMainId", m.get("productMainId")))).size());
            l.add(v);
        }
        return l;
    }

    static Rec subOf(Rec m, Rec s) {
        return s.copy().with("productMainId", m.get("productMainId"), "productName", m.get("productName"), "productMainImg", m.get("productMainImg"),
                "noodlesType", m.get("noodlesType"));
    }

    Rec sub(Object productId) {
        for (Rec m : t("products")) for (Rec s : m.list("productList")) if (s.is("productId", productId)) return subOf(m, s);
        return new Rec();
    }

    List<Rec> cart(long uid, int type) {
        return where("carts", c -> c.l("userId") == uid && c.i("cartType") == type);
    }

    long addToCart(long uid, int type, String productId, int num) {
        Rec c = cart(uid, type).stream().filter(x -> x.is("productId", productId)).findFirst().orElse(null);
        if (c == null) {
            if (num <= 0) return 0;
            t("carts").add(c = rec("cartId", id(), "userId", uid, "cartType", (long) type, "productId", sub(productId).get("productId"), "productNum", 0L));
        }
        c.put("productNum", c.l("productNum") + num);
        if (c.l("productNum") <= 0) t("carts").remove(c);
        return Math.max(0, c.l("productNum"));
    }

    /** Why a store may not order now (CartError.exceptionType): 1 an unpaid order, 2 outside append hours, 3 append count used up, 4 no order today. */
    Res cartLimit(Rec u, int type) {
        List<Rec> mine = where("orders", o -> o.l("userId") == u.l("userId"));
        if (type == 0) {
            if (mine.stream().anyMatch(o -> o.i("orderType") == 0 && o.i("orderState") == 10))
                return new Res(1, "您有一笔待支付的采购单", rec("exceptionType", 1L));
            return null;
        }
        String[] span = cfg.s("appendTime").split("-");
        String hm = LocalTime.now().toString().substring(0, 5);
        if (span.length == 2 && (hm.compareTo(span[0]) < 0 || hm.compareTo(span[1]) > 0))
            return new Res(1, "请在" + cfg.s("appendTime") + "补单", rec("exceptionType", 2L, "appendTime", cfg.s("appendTime")));
        String today = ymd(LocalDate.now());
        if (mine.stream().filter(o -> o.i("orderType") == 1 && o.i("orderState") >= 20 && o.i("orderState") <= 40 && ymd(date(o.l("createTime"))).equals(today)).count() >= cfg.l("maxAppendNum"))
            return new Res(1, "今日补单次数已用完", rec("exceptionType", 3L, "maxAppendNum", cfg.l("maxAppendNum")));
        if (mine.stream().noneMatch(o -> o.i("orderType") == 0 && o.i("orderState") >= 20 && o.i("orderState") <= 40 && o.is("deliveryDay", today)))
            return new Res(1, "今日暂无配送中的采购单，无法补单", rec("exceptionType", 4L));
        return null;
    }

    Rec myOrder(Req r) {
        Rec o = need("orders", "orderId", r.p("orderId"), "订单不存在");
        check(o.l("userId") == r.uid(), "订单不存在");
        return o;
    }

    Rec myAppend(Req r, String role) {
        Rec o = need("orders", "orderId", r.p("orderId"), "补单不存在");
        check(o.i("orderType") == 1 && o.is(role, owner(r.user).get("userId")), "补单不存在");
        return o;
    }

    Rec myBatch(Req r) {
        Rec b = need("batches", "batchId", r.p("batchId"), "配送单不存在");
        check(b.l("conveyUser") == r.uid(), "配送单不存在");
        return b;
    }

    Rec factoryBatch(Req r) {
        Rec b = need("batches", "batchId", r.p("batchId"), "配送单不存在");
        check(stock(b).is("stockUser", owner(r.user).get("userId")), "配送单不存在");
        return b;
    }

    Rec stock(Rec b) {
        Rec s = find("stockBatches", "batchId", b.get("fromBatchId"));
        return s == null ? new Rec() : s;
    }

    List<Rec> batchOrders(Rec b) {
        return where("orders", o -> o.is("batchId", b.get("batchId")) && o.i("orderType") == 0);
    }

    /** Delivery batches whose delivery day (start, in seconds) lies in startTime..endTime; newest day first. */
    List<Rec> inRange(Req r, List<Rec> l) {
        List<Rec> out = l.stream().filter(b -> {
            long t = secs(ymd(stock(b).s("conveyDate")));
            return (!r.has("startTime") || t >= secs(date(r.l("startTime")))) && (!r.has("endTime") || t <= r.l("endTime"));
        }).collect(Collectors.toList());
        out.sort(Comparator.comparing((Rec b) -> stock(b).s("conveyDate")).thenComparing(b -> b.l("batchId")).reversed());
        return out;
    }

    long countDown(Rec o) {
        return o.i("orderState") == 10 ? Math.max(0, o.l("createTime") + cfg.l("payMinutes") * 60 - now()) : 0;
    }

    static final String[] STATE_NAMES = {"10", "待付款", "20", "待配送", "25", "待配送", "30", "配送中", "40", "已完成", "50", "已取消"};

    /** One shape for every order bean (Order, OrderDetail, OrderVOSBean, AppendOrder, FactoryAppendOrder, ExceptionOrder). */
    Rec orderView(Rec o) {
        Rec v = o.copy(), man = user(o.get("deliverymanId")), depot = user(o.get("depotId"));
        v.remove("items");
        v.remove("deleted");
        String name = "";
        for (int i = 0; i < STATE_NAMES.length; i += 2) if (o.is("orderState", STATE_NAMES[i])) name = STATE_NAMES[i + 1];
        return v.with("products", o.get("items"), "productVOS", o.get("items"), "orderProducts", o.get("items"), "orderStateName", name,
                "countDown", countDown(o), "deliverymanId", o.s("deliverymanId"), "deliverymanName", man.get("nickName"), "deliverymanPhone", man.get("phone"),
                "deliveryId", man.get("userId"), "deliveryName", man.get("nickName"), "deliveryPhone", man.get("phone"), "deliveryHeader", man.get("header"),
                "licenseTag", man.get("licenseTag"), "userNo", man.get("userNo"), "purchaseName", o.get("licenseName"),
                "purchaseIsTake", o.i("orderState") == 40 ? 1L : 0L, "providerName", depot.get("licenseName"), "providerAddress", depot.get("address"),
                "providerLat", depot.get("latitude"), "providerLng", depot.get("longitude"), "endTime", o.l("endTime"));
    }

    /** Products of some orders summed per product group, with one entry per sub-product. */
    static List<Rec> sum(List<Rec> orders) {
        Map<String, Rec> m = new LinkedHashMap<>();
        for (Rec o : orders)
            for (Rec i : o.list("items")) {
                Rec g = m.computeIfAbsent(i.s("productMainId"), k -> rec("productMainId", i.get("productMainId"), "productName", i.get("productName"),
                        "productImg", i.get("productMainImg"), "specJson", "", "allWeight", 0.0));
                g.put("allWeight", round(g.d("allWeight") + i.d("allWeight")));
                Rec s = g.list("specJsonVOS").stream().filter(x -> x.is("productId", i.get("productId"))).findFirst().orElse(null);
                if (s == null) g.list("specJsonVOS").add(s = rec("productId", i.get("productId"), "specJson", i.get("specJson"), "weight", i.get("weight"), "productNum", 0L));
                s.put("productNum", s.l("productNum") + i.l("productNum"));
            }
        return new ArrayList<>(m.values());
    }

    /** A delivery batch (DeliveriOrder, StockOrderDeliveryVOSBean): its stock, deliveryman, day, progress, products and orders. */
    Rec batchView(Rec b) {
        Rec s = stock(b), f = user(s.get("stockUser")), m = user(b.get("conveyUser"));
        LocalDate d = ymd(s.s("conveyDate"));
        List<Rec> os = batchOrders(b);
        return b.copy().with("stockUser", f.get("userId"), "stockName", f.get("licenseName"), "stockAddress", f.get("address"),
                "stockLongitude", f.get("longitude"), "stockLatitude", f.get("latitude"), "conveyName", m.get("nickName"), "conveyPhone", m.get("phone"),
                "licenseTag", m.get("licenseTag"), "userNo", m.get("userNo"), "header", m.get("header"), "userId", m.get("userId"),
                "userName", m.get("nickName"), "phone", m.get("phone"), "conveyDate", Long.parseLong(s.s("conveyDate")), "conveyTime", secs(d),
                "dateTime", secs(d), "orderTime", s.get("createTime"), "batchTime", b.get("createTime"), "conveyYear", d.getYear(),
                "conveyMonth", d.getMonthValue(), "conveyDay", d.getDayOfMonth(), "deliveryType", s.get("deliveryType"), "orderNum", os.size(),
                "endOrderNum", os.stream().filter(o -> o.i("deliveryIsEnd") == 1).count(),
                "exceptionNum", os.stream().filter(o -> o.i("isException") == 1).count(),
                "isHaveException", os.stream().anyMatch(o -> o.i("isException") == 1) ? 1L : 0L,
                "productMainNumVOS", sum(os), "orderVOS", os.stream().map(this::orderView).collect(Collectors.toList()));
    }

    /** A factory's stock batch (FactoryOrder) with its delivery batches. */
    Rec stockView(Rec s) {
        Rec f = user(s.get("stockUser"));
        LocalDate d = ymd(s.s("conveyDate"));
        List<Rec> ds = where("batches", b -> b.is("fromBatchId", s.get("batchId")));
        List<Rec> os = new ArrayList<>();
        for (Rec b : ds) os.addAll(batchOrders(b));
        return s.copy().with("stockName", f.get("licenseName"), "stockAddress", f.get("address"), "conveyDate", Long.parseLong(s.s("conveyDate")),
                "conveyYear", d.getYear(), "conveyMonth", d.getMonthValue(), "dateTime", secs(d), "batchDeliNum", ds.size(),
                "productMainNumVOS", sum(os), "stockOrderDeliveryVOS", ds.stream().map(this::batchView).collect(Collectors.toList()));
    }
}
