// Stand-in for the shop server that can't be had: its in-memory state and the work behind each endpoint.
package shopserver;

import com.google.gson.*;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.*;

final class ShopData {
    static final String WRONG_STATUS = "当前订单状态不能进行此操作";
    static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    // 订单状态 1..10 的说明，下标即状态值
    static final String[] STATUS_DESC = {"", "待付款", "已付款", "商家已接单", "商家已取消", "已收货",
            "已评价", "退款中", "已退款", "已超时取消", "已取消"};
    static final String[] STATUS_NOTE = {"", "订单已提交，请尽快付款", "付款成功，等待商家接单", "鲜花正在配送中",
            "商家取消了订单，款项将原路退回", "已确认收货，欢迎评价", "感谢您的评价", "已申请退款，等待商家处理",
            "商家已同意退款，款项将原路退回", "订单超时未付款，已自动取消", "您已取消订单"};

    /** A refusal: answered with code 1 and this text as info. */
    static final class Refusal extends RuntimeException {
        Refusal(String info) {
            super(info);
        }
    }

    final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject seed;
    private final List<JsonObject> shops = new ArrayList<>(), products = new ArrayList<>();
    private final List<JsonObject> evaluates = new ArrayList<>();
    private final List<JsonObject> users = new ArrayList<>(), addresses = new ArrayList<>(), orders = new ArrayList<>();
    private final Map<Long, List<JsonObject>> carts = new HashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    final Map<String, String[]> smsCodes = new HashMap<>(); // phone -> {requestType, code}
    private final Set<String> verifiedPhones = new HashSet<>();
    final Map<String, String> registrations = new LinkedHashMap<>(); // caller -> registration id
    private final Map<String, Set<String>> praises = new HashMap<>(); // tweet id -> callers
    final List<String> visits = new ArrayList<>(), crashes = new ArrayList<>(), complaints = new ArrayList<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private long nextId = 1000;

    ShopData(JsonObject seed) {
        this.seed = seed;
        for (JsonElement e : seed.getAsJsonArray("shops")) {
            JsonObject s = e.getAsJsonObject();
            shops.add(s);
            for (JsonElement pe : (JsonArray) s.remove("products")) {
                JsonObject p = pe.getAsJsonObject();
                products.add(merge(p, obj("shopId", s.get("shopId"), "shopName", s.get("shopName"),
                        "shopDescription", s.get("shopDescription"), "shopPic", s.get("headPic"),
                        "hasTeletext", p.has("productPhotos") ? 1 : 0,
                        "hasSpecification", p.has("specificationList") ? 1 : 0,
                        "status", 1, "isDelete", 0)));
            }
        }
        long id = 1;
        for (JsonElement e : seed.getAsJsonArray("evaluates")) {
            JsonObject ev = e.getAsJsonObject();
            evaluates.add(merge(obj("id", id++, "userId", 0, "headPic", null, "orderId", 0,
                    "shopId", find(products, "id", ev.get("productId")).get("shopId"), "isDelete", 0), ev));
        }
        for (JsonElement e : seed.getAsJsonArray("tweets")) {
            JsonObject t = e.getAsJsonObject();
            merge(t, obj("tweetPic", "tweet/" + t.get("id") + ".jpg", "sequence", t.get("id"), "remark", "",
                    "creatTime", String.format("2024-03-%02d 09:00:00", t.get("id").getAsInt()),
                    "templateMark", find(seed.getAsJsonArray("articles"), "id", t.get("articleId")).get("templateMark"),
                    "status", 1, "isDelete", 0));
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            users.add(e.getAsJsonObject());
        }
    }

    /** Answers one call; null when no endpoint has that path. */
    JsonObject handle(String path, Map<String, String> p, byte[] file, String root) {
        JsonObject u = userOfToken(p.get("token"));
        if (path.startsWith("app/") && u == null) {
            return reply(-2, "登录超时，请重新登录", null);
        }
        try {
            switch (path) {
                case "internal/app/common/sendsms.html": return sendSms(p);
                case "internal/app/common/verify.html": return verify(p);
                case "internal/app/user/register.html": return register(p);
                case "internal/app/user/login.html": return login(p);
                case "internal/app/user/login/bycode.html": return loginByCode(p);
                case "internal/app/user/update/password.html": return updatePassword(p);
                case "app/user/get.html": return ok(u);
                case "app/user/update.html": return updateUser(u, p);
                case "app/user/headpic/upload.html": return uploadHeadPic(u, file);
                case "internal/app/push/registration.html": return pushRegistration(u, p);
                case "internal/app/visit/add.html":
                    visits.add(p.get("deviceSystem") + "/" + p.get("deviceModel") + "/" + p.get("deviceNumber"));
                    return done("success");
                case "internal/app/exception/add.html":
                    crashes.add(p.get("version") + " " + p.get("deviceSystem") + "/" + p.get("deviceModel") + "/"
                            + p.get("deviceNumber") + ": " + need(p, "appException", "缺少异常信息"));
                    return done("success");
                case "internal/app/version/get.html": return version(p, root);
                case "internal/app/banner/list.html": return ok(seed.get("banners"));
                case "internal/app/activity/list.html": return ok(seed.get("activities"));
                case "internal/app/shoplabel/list.html": return ok(seed.get("labels"));
                case "internal/app/address/qu/list.html": return ok(seed.get("areas"));
                case "internal/app/order/time/get.html":
                    return ok(merge(seed.getAsJsonObject("timeArrange").deepCopy(), obj("nowTime", now())));
                case "internal/app/article/get.html": return article(p);
                case "internal/app/tweet/list.html": return tweets(p);
                case "internal/app/tweet/praise.html": return praise(p);
                case "internal/app/shop/list.html": return shopList(p);
                case "internal/app/product/get.html": return ok(productView(product(p.get("productId"))));
                case "internal/app/product/verifyProductId.html":
                    product(p.get("productId"));
                    return done("success");
                case "internal/app/product/list/byshop.html": return page(p, productsOf(shop(p.get("shopId"))));
                case "internal/app/product/list/bylabel.html": return productsByLabel(p);
                case "internal/app/evaluate/list.html": return page(p, evaluatesOf(product(p.get("productId"))));
                case "app/cart/add.html": return cartAdd(u, p);
                case "app/cart/list.html": return page(p, cartsOf(u));
                case "app/cart/delete.html": return cartDelete(u, p);
                case "app/address/add.html": return addressAdd(u, p);
                case "app/address/update.html": return ok(merge(addressOf(u, p.get("addressId")),
                        obj("detail", need(p, "detail", "请填写详细地址"), "contactName", need(p, "contactName", "请填写联系人"),
                                "contactPhone", need(p, "contactPhone", "请填写联系电话"), "type", 2)));
                case "app/address/get.html": return ok(addressOf(u, p.get("addressId")));
                case "app/address/list.html": return ok(toArray(addressesOf(u)));
                case "app/order/add.html": return orderAdd(u, p);
                case "app/order/list.html": return page(p, mine(orders, u));
                case "app/order/get.html": return ok(orderOf(u, p));
                case "app/order/update/setpaytype.html": return setPayType(u, p, root);
                case "app/order/pay/sure.html":
                    JsonObject o = orderOf(u, p);
                    check(o.get("payType").getAsInt() != 0 || o.get("status").getAsInt() != 1, "请先选择支付方式");
                    return move(o, 2, 1);
                case "app/order/cencal.html": return move(orderOf(u, p), 10, 1);
                case "app/order/sure.html": return move(orderOf(u, p), 5, 3);
                case "app/order/cancel.html": return move(orderOf(u, p), 7, 2, 3);
                case "app/order/evaluate/add.html": return orderEvaluate(u, p);
                case "app/order/complaint.html":
                    String content = need(p, "content", "请输入内容");
                    String about = "0".equals(p.get("orderId")) ? "app" : "order " + orderOf(u, p).get("id");
                    complaints.add(about + " user " + u.get("id") + ": " + content);
                    return done("提交成功");
                case "app/order/delete.html":
                    orderOf(u, p).addProperty("isDelete", 1);
                    return done("删除成功");
                default: return null;
            }
        } catch (Refusal r) {
            return reply(1, r.getMessage(), null);
        }
    }

    // ---- account ----

    private JsonObject sendSms(Map<String, String> p) {
        String phone = phone(p.get("phoneNumber")), type = String.valueOf(p.get("requestType"));
        check(type.matches("[123]"), "请求类型错误");
        check(!type.equals("1") || userByPhone(phone) == null, "该手机号已注册");
        check(type.equals("1") || userByPhone(phone) != null, "该手机号未注册");
        // No SMS goes out: the code is only printed to standard output and kept in smsCodes, where
        // a test can read it.
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, new String[] {type, code});
        System.out.println("[sms] " + phone + ": " + code);
        return done("验证码已发送");
    }

    /** Checks the phone's latest code; a right one is used up and the phone counts as verified. */
    private JsonObject verify(Map<String, String> p) {
        String phone = phone(p.get("phoneNumber"));
        String[] sent = smsCodes.get(phone);
        check(sent != null && sent[1].equals(p.get("code")), "验证码错误");
        smsCodes.remove(phone);
        verifiedPhones.add(phone);
        return done("验证成功");
    }

    private JsonObject register(Map<String, String> p) {
        String phone = phone(p.get("phone"));
        check(userByPhone(phone) == null, "该手机号已注册");
        check(verifiedPhones.contains(phone), "请先验证手机号");
        String password = need(p, "password", "请输入密码");
        verifiedPhones.remove(phone);
        users.add(obj("id", nextId++, "phone", phone, "password", password, "nickName", null, "headPic", null,
                "birthday", null, "sex", 1, "created", now(), "deviceSystem", p.get("deviceSystem"),
                "deviceModel", p.get("deviceModel"), "deviceNumber", p.get("deviceNumber"),
                "role", 0, "isNew", 1, "isDelete", 0));
        return done("注册成功");
    }

    private JsonObject login(Map<String, String> p) {
        JsonObject u = userByPhone(p.get("phone"));
        check(u != null && u.get("password").getAsString().equals(p.get("password")), "用户名或密码错误");
        return session(u, p);
    }

    private JsonObject loginByCode(Map<String, String> p) {
        String phone = phone(p.get("phone"));
        JsonObject u = userByPhone(phone);
        check(u != null, "该手机号未注册");
        String[] sent = smsCodes.get(phone);
        check(sent != null && sent[0].equals("2") && sent[1].equals(p.get("code")), "验证码错误");
        smsCodes.remove(phone);
        return session(u, p);
    }

    /** A new login replaces the user's token, so a device holding the old one is logged out. */
    private JsonObject session(JsonObject u, Map<String, String> p) {
        for (String k : new String[] {"deviceSystem", "deviceModel", "deviceNumber"}) {
            if (!empty(p.get(k))) u.addProperty(k, p.get(k));
        }
        long id = u.get("id").getAsLong();
        tokens.values().remove(id);
        String token = hex(16);
        tokens.put(token, id);
        if (!empty(p.get("registrationID"))) registrations.put("user:" + id, p.get("registrationID"));
        return reply(0, "登录成功", obj("user", u.deepCopy(), "token", token));
    }

    private JsonObject updatePassword(Map<String, String> p) {
        String phone = phone(p.get("phone"));
        JsonObject u = userByPhone(phone);
        check(u != null, "该手机号未注册");
        check(verifiedPhones.contains(phone), "请先验证手机号");
        u.addProperty("password", need(p, "password", "请输入密码"));
        verifiedPhones.remove(phone);
        return done("密码修改成功");
    }

    private JsonObject updateUser(JsonObject u, Map<String, String> p) {
        String nickName = p.get("nickName"), birthday = p.get("birthday"), sex = p.get("sex"), phone = p.get("phone");
        check(nickName == null || !nickName.trim().isEmpty(), "昵称不能为空");
        if (!empty(birthday)) parse("yyyy-MM-dd", birthday, "生日格式错误");
        check(empty(sex) || sex.matches("[12]"), "性别错误");
        if (!empty(phone)) {
            check(userByPhone(phone(phone)) == null || userByPhone(phone) == u, "该手机号已注册");
            u.addProperty("phone", phone);
        }
        if (nickName != null) u.addProperty("nickName", nickName.trim());
        if (!empty(birthday)) u.addProperty("birthday", birthday);
        if (!empty(sex)) u.addProperty("sex", Integer.parseInt(sex));
        return reply(0, "修改成功", u.deepCopy());
    }

    private JsonObject uploadHeadPic(JsonObject u, byte[] file) {
        check(file != null && file.length > 0, "请选择上传的图片");
        String path = "upload/head/" + u.get("id") + "_" + (uploads.size() + 1) + ".png";
        uploads.put(path, file);
        u.addProperty("headPic", path);
        return reply(0, "上传成功", new JsonPrimitive(path));
    }

    // ---- system and content ----

    /** Kept for the token's user, else for the device. */
    private JsonObject pushRegistration(JsonObject u, Map<String, String> p) {
        String id = need(p, "registrationID", "缺少推送注册号");
        registrations.put(u != null ? "user:" + u.get("id")
                : !empty(p.get("deviceNumber")) ? "device:" + p.get("deviceNumber") : "id:" + id, id);
        return done("success");
    }

    private JsonObject version(Map<String, String> p, String root) {
        check("1".equals(p.get("type")), "版本类型错误");
        JsonObject latest = null;
        for (JsonElement e : seed.getAsJsonArray("versions")) {
            JsonObject v = e.getAsJsonObject();
            if (latest == null || v.get("version").getAsInt() > latest.get("version").getAsInt()) latest = v;
        }
        return ok(merge(latest.deepCopy(), obj("downloadUrl", root + "download/flowerapp.apk")));
    }

    void publishVersion(int version, String versionName, String detail) {
        JsonArray versions = seed.getAsJsonArray("versions");
        versions.add(obj("id", versions.size() + 1, "version", version, "versionName", versionName,
                "detail", detail, "type", "1"));
    }

    long openShop(String shopName, int... labelIds) {
        long shopId = 1000000000000L + shops.size() + 1;
        shops.add(obj("shopId", shopId, "shopName", shopName, "headPic", "shop/" + (shops.size() + 1) + ".jpg",
                "phone", "13900000000", "creatTime", "2024-06-01 09:00:00",
                "latitude", seed.getAsJsonObject("center").get("latitude"),
                "longitude", seed.getAsJsonObject("center").get("longitude"), "shopAddress", "广州市越秀区",
                "shopDescription", shopName, "evaluateShow", 0, "evalueteNums", 0, "labelIds", labelIds));
        return shopId;
    }

    /** A product the shop puts on sale; its id is the shop id and 4 more digits. */
    long addProduct(long shopId, String name, double price) {
        JsonObject s = shop(String.valueOf(shopId));
        long id = shopId * 10000 + 1;
        while (find(products, "id", id) != null) id++;
        products.add(obj("id", id, "name", name, "price", price, "carriagePrice", 0.0, "primaryPic",
                "product/" + id + ".jpg", "description", name, "evaluateShow", 0, "evaluateReal", 0,
                "creatTime", now(), "shopId", s.get("shopId"), "shopName", s.get("shopName"),
                "shopDescription", s.get("shopDescription"), "shopPic", s.get("headPic"),
                "hasTeletext", 0, "hasSpecification", 0, "status", 1, "isDelete", 0));
        return id;
    }

    /** BannerDetail whose jsonContent is the TemplateA / TemplateB object as a JSON string. */
    private JsonObject article(Map<String, String> p) {
        JsonObject a = find(seed.getAsJsonArray("articles"), "id", p.get("id"));
        check(a != null, "文章不存在");
        JsonObject content = merge(a.getAsJsonObject("content").deepCopy(),
                obj("templateMark", a.get("templateMark"), "articleId", a.get("id").getAsString()));
        return ok(obj("id", a.get("id"), "templateMark", a.get("templateMark"), "jsonContent", gson.toJson(content),
                "creatTime", a.get("creatTime"), "isDelete", 0, "status", 1));
    }

    /** Who is asking: the token's user, else the device. */
    private String caller(Map<String, String> p) {
        JsonObject u = userOfToken(p.get("token"));
        if (u != null) return "user:" + u.get("id");
        return empty(p.get("deviceNumber")) ? null : "device:" + p.get("deviceNumber");
    }

    private JsonObject tweets(Map<String, String> p) {
        List<JsonObject> list = new ArrayList<>();
        String caller = caller(p);
        for (JsonElement e : seed.getAsJsonArray("tweets")) {
            Set<String> who = praises.get(e.getAsJsonObject().get("id").getAsString());
            int praised = who != null && who.contains(caller) ? 1 : 0;
            list.add(merge(e.getAsJsonObject().deepCopy(), obj("isPraise", praised)));
        }
        return page(p, list);
    }

    /** Toggles the caller's praise. */
    private JsonObject praise(Map<String, String> p) {
        JsonObject tweet = find(seed.getAsJsonArray("tweets"), "id", p.get("tweetId"));
        check(tweet != null, "推文不存在");
        String caller = caller(p), id = tweet.get("id").getAsString();
        check(caller != null, "请先登录");
        if (!praises.containsKey(id)) praises.put(id, new HashSet<String>());
        boolean added = praises.get(id).add(caller);
        if (!added) praises.get(id).remove(caller);
        tweet.addProperty("praiseNums", tweet.get("praiseNums").getAsInt() + (added ? 1 : -1));
        return done("success");
    }

    // ---- shops and products ----

    /** The shops carrying the label; "-1" or none means all. */
    private List<JsonObject> shopsWith(String labelId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : shops) {
            boolean has = empty(labelId) || "-1".equals(labelId);
            for (JsonElement l : s.getAsJsonArray("labelIds")) has |= l.getAsString().equals(labelId);
            if (has) list.add(s);
        }
        return list;
    }

    /** Kilometres from the given point (the city centre when none is given) to the shop. */
    private double distance(JsonObject shop, Map<String, String> p) {
        JsonObject c = seed.getAsJsonObject("center");
        boolean given = !empty(p.get("latitude")) && !empty(p.get("longitude"));
        double la = given ? number(p.get("latitude")) : c.get("latitude").getAsDouble();
        double lo = given ? number(p.get("longitude")) : c.get("longitude").getAsDouble();
        double dy = (shop.get("latitude").getAsDouble() - la) * 111.0;
        double dx = (shop.get("longitude").getAsDouble() - lo) * 111.0 * Math.cos(Math.toRadians(la));
        return Math.round(Math.sqrt(dx * dx + dy * dy) * 100) / 100.0;
    }

    private JsonObject shopList(Map<String, String> p) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : shopsWith(p.get("labelId"))) {
            JsonArray pics = new JsonArray();
            for (JsonObject pr : productsOf(s)) {
                if (pics.size() < 3) pics.add(pr.get("primaryPic"));
            }
            JsonObject r = obj("distance", distance(s, p), "hotpicUris", pics);
            for (String k : new String[] {"creatTime", "shopId", "shopName", "headPic", "shopDescription",
                    "evalueteNums", "evaluateShow", "shopAddress"}) {
                r.add(k, s.get(k));
            }
            list.add(r);
        }
        return page(p, list);
    }

    private JsonObject shop(String id) {
        JsonObject s = find(shops, "shopId", id);
        check(s != null, "店铺不存在");
        return s;
    }

    private JsonObject product(String id) {
        JsonObject pr = find(products, "id", id);
        check(pr != null && pr.get("isDelete").getAsInt() == 0, "该商品已下架");
        return pr;
    }

    void withdrawProduct(long id) {
        product(String.valueOf(id)).addProperty("isDelete", 1);
    }

    /** A product with the first page of its evaluations (page size 10, as the app pages them; it asks for page 2 next). */
    private JsonObject productView(JsonObject pr) {
        List<JsonObject> all = evaluatesOf(pr);
        return merge(pr.deepCopy(), obj("evaluates", toArray(all.subList(0, Math.min(10, all.size())))));
    }

    private List<JsonObject> productsOf(JsonObject shop) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject pr : products) {
            if (same(pr.get("shopId"), shop.get("shopId")) && pr.get("isDelete").getAsInt() == 0) list.add(productView(pr));
        }
        return list;
    }

    /** Products of the shops carrying the label, nearest shop first. */
    private JsonObject productsByLabel(Map<String, String> p) {
        List<JsonObject> near = shopsWith(p.get("labelId")), list = new ArrayList<>();
        near.sort((a, b) -> Double.compare(distance(a, p), distance(b, p)));
        for (JsonObject s : near) list.addAll(productsOf(s));
        return page(p, list);
    }

    /** The product's evaluations, newest first. */
    private List<JsonObject> evaluatesOf(JsonObject pr) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : evaluates) {
            if (same(e.get("productId"), pr.get("id"))) list.add(0, e);
        }
        list.sort((a, b) -> b.get("created").getAsString().compareTo(a.get("created").getAsString()));
        return list;
    }

    // ---- collection (cart) and addresses ----

    List<JsonObject> cartsOf(JsonObject u) {
        long id = u.get("id").getAsLong();
        if (!carts.containsKey(id)) carts.put(id, new ArrayList<JsonObject>());
        return carts.get(id);
    }

    private JsonObject cartAdd(JsonObject u, Map<String, String> p) {
        JsonObject pr = product(p.get("productId"));
        if (find(cartsOf(u), "productId", pr.get("id")) != null) return done("已收藏");
        cartsOf(u).add(0, obj("id", nextId++, "productId", pr.get("id"), "productPic", pr.get("primaryPic"),
                "productName", pr.get("name"), "productPrice", pr.get("price")));
        return done("收藏成功");
    }

    /** cartId may list several ids separated by commas. */
    private JsonObject cartDelete(JsonObject u, Map<String, String> p) {
        List<JsonObject> gone = new ArrayList<>();
        for (String id : need(p, "cartId", "请选择要删除的收藏").split(",")) {
            gone.add(find(cartsOf(u), "id", id.trim()));
            check(gone.get(gone.size() - 1) != null, "收藏不存在");
        }
        cartsOf(u).removeAll(gone);
        return done("删除成功");
    }

    private JsonObject addressAdd(JsonObject u, Map<String, String> p) {
        double lat = number(p.get("latitude")), lon = number(p.get("longitude"));
        String district = need(p, "district", "请选择区域"), address = need(p, "address", "请选择地址");
        JsonObject a = obj("id", nextId++, "userId", u.get("id"), "contactName", null, "contactPhone", null,
                "address", address, "detail", null, "district", district, "latitude", lat, "longitude", lon,
                "isDefault", 0, "isDelete", 0, "type", 1, "created", now());
        addresses.add(a);
        return ok(a);
    }

    private JsonObject addressOf(JsonObject u, String id) {
        JsonObject a = find(addressesOf(u), "id", id);
        check(a != null, "地址不存在");
        return a;
    }

    List<JsonObject> addressesOf(JsonObject u) {
        return mine(addresses, u);
    }

    // ---- orders ----

    JsonObject orderById(long id) {
        return find(orders, "id", id);
    }

    private JsonObject orderOf(JsonObject u, Map<String, String> p) {
        JsonObject o = find(orders, "id", p.get("orderId"));
        check(o != null && o.get("isDelete").getAsInt() == 0, "订单不存在");
        check(same(o.get("userId"), u.get("id")), "无权操作该订单");
        return o;
    }

    static void setStatus(JsonObject o, int status) {
        o.addProperty("status", status);
        o.addProperty("statusDesc", STATUS_DESC[status]);
        o.addProperty("statusNote", STATUS_NOTE[status]);
    }

    /** Moves the order to status `to` when it is in one of the `from` states. */
    private JsonObject move(JsonObject o, int to, int... from) {
        for (int f : from) {
            if (f == o.get("status").getAsInt()) {
                setStatus(o, to);
                return ok(o);
            }
        }
        throw new Refusal(WRONG_STATUS);
    }

    private JsonObject orderAdd(JsonObject u, Map<String, String> p) {
        JsonObject address = addressOf(u, p.get("addressId")), pr = product(p.get("productId"));
        String n = String.valueOf(p.get("nums"));
        check(n.matches("0*[1-9]\\d{0,5}"), "购买数量错误");
        int nums = Integer.parseInt(n);
        // orderTime is the end of the delivery slot; the slot is longTime minutes long
        Date end = parse("yyyy-MM-dd HH:mm:ss", need(p, "orderTime", "请选择配送时间"), "配送时间格式错误");
        long id = nextId++, slot = seed.getAsJsonObject("timeArrange").get("longTime").getAsLong();
        double total = pr.get("price").getAsDouble() * nums;
        JsonObject shop = find(shops, "shopId", pr.get("shopId")).deepCopy();
        shop.remove("labelIds");
        // payType 0 until a pay type is chosen: the app reads it as an int
        JsonObject o = obj("id", id, "shopId", pr.get("shopId"), "addressId", address.get("id"), "userId", u.get("id"),
                "orderNo", format("yyyyMMddHHmmss", new Date()) + id, "payType", 0, "totalPrice", total,
                "carriagePrice", pr.get("carriagePrice"), "remark", p.get("remark"), "bless", p.get("bless"),
                "created", now(),
                "orderTimeBegin", format("yyyy-MM-dd HH:mm:ss", new Date(end.getTime() - slot * 60000)),
                "orderTimeEnd", format("yyyy-MM-dd HH:mm:ss", end), "isDelete", 0, "shop", shop,
                "address", address.deepCopy(), "detail", obj("productId", pr.get("id"), "productName", pr.get("name"),
                        "productPic", pr.get("primaryPic"), "nums", nums, "totalPrice", total,
                        "productSpecification", p.get("specification")));
        setStatus(o, 1);
        orders.add(o);
        return ok(o);
    }

    /** Records the pay type and hands back what the pay SDK needs: payInfo (Alipay) or wxPayInfo (WeChat). */
    private JsonObject setPayType(JsonObject u, Map<String, String> p, String root) {
        JsonObject o = orderOf(u, p);
        String type = String.valueOf(p.get("payType"));
        check(type.matches("[12]"), "支付方式错误");
        check(o.get("status").getAsInt() == 1, WRONG_STATUS);
        o.addProperty("payType", Integer.parseInt(type));
        JsonObject v = o.deepCopy();
        String no = o.get("orderNo").getAsString(), name = o.getAsJsonObject("detail").get("productName").getAsString();
        if (type.equals("1")) {
            double fee = o.get("totalPrice").getAsDouble() + o.get("carriagePrice").getAsDouble();
            String content = "partner=\"2088000000000000\"&out_trade_no=\"" + no + "\"&subject=\"" + name
                    + "\"&total_fee=\"" + String.format("%.2f", fee)
                    + "\"&notify_url=\"" + root + "notify/alipay.html\"";
            v.addProperty("payInfo", content + "&sign=\"" + md5(content) + "\"&sign_type=\"MD5\"");
        } else {
            // prepayId is built from the order number rather than obtained from WeChat's order
            // service, so WeChat knows no such order.
            String nonce = hex(16), time = String.valueOf(System.currentTimeMillis() / 1000);
            String sign = md5("appid=" + WX_APP_ID + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=1900000109"
                    + "&prepayid=wx" + no + "&timestamp=" + time + "&key=stand-in").toUpperCase();
            v.add("wxPayInfo", obj("appId", WX_APP_ID, "partnerId", "1900000109", "prepayId", "wx" + no,
                    "nonceStr", nonce, "timeStamp", time, "packageValue", "Sign=WXPay", "sign", sign));
        }
        return ok(v);
    }

    private JsonObject orderEvaluate(JsonObject u, Map<String, String> p) {
        JsonObject o = orderOf(u, p);
        check(o.get("status").getAsInt() == 5, WRONG_STATUS);
        String point = String.valueOf(p.get("point"));
        check(point.matches("[1-5]"), "请选择评分");
        String phone = u.get("phone").getAsString();
        String name = u.get("nickName").isJsonNull() ? phone.substring(0, 3) + "****" + phone.substring(7)
                : u.get("nickName").getAsString();
        evaluates.add(obj("id", nextId++, "userId", u.get("id"), "userName", name, "headPic", u.get("headPic"),
                "productId", o.getAsJsonObject("detail").get("productId"), "orderId", o.get("id"),
                "shopId", o.get("shopId"),
                "point", Integer.parseInt(point), "evaluate", p.containsKey("evaluate") ? p.get("evaluate") : "",
                "created", now(), "isDelete", 0));
        return move(o, 6, 5);
    }

    // ---- helpers ----

    JsonObject userByPhone(String phone) {
        return find(users, "phone", phone);
    }

    private JsonObject userOfToken(String token) {
        return token == null || !tokens.containsKey(token) ? null : find(users, "id", tokens.get(token));
    }

    /** The first row whose key, as text, equals the value; null when none does. */
    private static <T extends JsonElement> JsonObject find(Iterable<T> rows, String key, Object value) {
        String v = value instanceof JsonElement ? ((JsonElement) value).getAsString() : String.valueOf(value);
        for (T row : rows) {
            JsonElement k = row.getAsJsonObject().get(key);
            if (k != null && !k.isJsonNull() && k.getAsString().equals(v)) return row.getAsJsonObject();
        }
        return null;
    }

    /** The user's rows that are not deleted, newest first. */
    private static List<JsonObject> mine(List<JsonObject> rows, JsonObject u) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : rows) {
            if (same(r.get("userId"), u.get("id")) && r.get("isDelete").getAsInt() == 0) list.add(0, r);
        }
        return list;
    }

    private static void check(boolean ok, String info) {
        if (!ok) throw new Refusal(info);
    }

    private static String phone(String phone) {
        check(phone != null && phone.matches("1[3-9]\\d{9}"), "请输入正确的手机号码");
        return phone;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String need(Map<String, String> p, String key, String info) {
        check(p.get(key) != null && !p.get(key).trim().isEmpty(), info);
        return p.get(key);
    }

    private static double number(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            throw new Refusal("位置信息错误");
        }
    }

    /** Ids compared as longs: JsonPrimitive.equals goes through double for parsed numbers. */
    private static boolean same(JsonElement a, JsonElement b) {
        return a.getAsLong() == b.getAsLong();
    }

    /** An object from key, value pairs; values that are not JSON already go through Gson. */
    private JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : gson.toJsonTree(v));
        }
        return o;
    }

    private static JsonObject merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) into.add(e.getKey(), e.getValue());
        return into;
    }

    private static JsonArray toArray(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(o.deepCopy());
        return a;
    }

    /** The reply envelope {code, info, data}. */
    private static JsonObject reply(int code, String info, JsonElement data) {
        JsonObject env = new JsonObject();
        env.addProperty("code", code);
        env.addProperty("info", info);
        env.add("data", data);
        return env;
    }

    private static JsonObject done(String info) {
        return reply(0, info, null);
    }

    private static JsonObject ok(JsonElement data) {
        return reply(0, "success", data.deepCopy());
    }

    /** data = {totalCount, list} for the 1-based page pageNo of pageSize rows. */
    private static JsonObject page(Map<String, String> p, List<JsonObject> all) {
        int no = Math.max(1, parseInt(p.get("pageNo"), 1)), size = parseInt(p.get("pageSize"), 10);
        size = size < 1 ? 10 : size;
        long from = Math.min(all.size(), (long) (no - 1) * size), to = Math.min(all.size(), (long) no * size);
        JsonObject d = new JsonObject();
        d.addProperty("totalCount", all.size());
        d.add("list", toArray(all.subList((int) from, (int) to)));
        return reply(0, "success", d);
    }

    private static int parseInt(String s, int def) {
        return s != null && s.trim().matches("-?\\d{1,9}") ? Integer.parseInt(s.trim()) : def;
    }

    private static Date parse(String pattern, String text, String info) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setLenient(false);
        try {
            return f.parse(text);
        } catch (ParseException e) {
            throw new Refusal(info);
        }
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern).format(date);
    }

    static String now() {
        return format("yyyy-MM-dd HH:mm:ss", new Date());
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return String.format("%0" + (bytes * 2) + "x", new BigInteger(1, b));
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
