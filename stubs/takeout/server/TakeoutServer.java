/*
 * Stands in for the app's takeout server (and the SMS gateway that sends its sign-in codes): a small
 * in-memory HTTP server with the same paths, parameters and replies, for local runs and tests.
 * State lives only in this object; seed.json (next to this class on the class path) fills the
 * catalogue, coupons, comments, one user and that user's delivered order at start.
 */
package takeout.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class TakeoutServer {

    /** A failed request: becomes {"code":"0","msg":message}. */
    static class Fail extends RuntimeException {
        Fail(String msg) { super(msg); }
    }

    static class User {
        String id, userName, userMobile, passWord, headerUrl = "", signature = "", token, realName, idCard;
    }

    static class Food {
        String id, type, name, img;
        BigDecimal price, discount;
        int look, sales, imgLevel, weightLevel, foodLevel;
    }

    static class Comment {
        String productId, userName, header, date, content, collection;
        List<String> imgs = new ArrayList<>();
    }

    static class Address {
        String addressId, userName, mobile, sex, tag, address;
        boolean isDefault;
    }

    static class Order {
        String orderNo, userId, orderPrice, node, state, address, mobile, userName, sex;
        Map<String, Integer> lines = new LinkedHashMap<>();
        JSONObject coupon;
    }

    static class Upload {
        String fileName, contentType;
        byte[] data;
    }

    private static final String NOT_FOUND = "not found";

    private final HttpServer http;
    private final JSONArray types, ads, coupons;
    private final Map<String, Food> foods = new LinkedHashMap<>();
    private final List<Comment> comments = new ArrayList<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>();       // phone -> code still usable
    private final Map<String, String> lastCodes = new HashMap<>();   // phone -> last code sent
    private final Map<String, Set<String>> follows = new HashMap<>();
    private final Map<String, Map<String, Integer>> carts = new HashMap<>();
    private final Map<String, Map<String, Boolean>> heldCoupons = new HashMap<>(); // couponId -> used
    private final Map<String, List<Address>> addresses = new HashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Map<String, String>> feedback = new ArrayList<>();
    private final Map<String, Upload> files = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final Random random = new SecureRandom();
    private int nextUser = 1001, nextAddress = 1, nextFile = 1, nextOrder = 1;

    private TakeoutServer(int port) throws IOException {
        JSONObject seed;
        try (InputStream in = TakeoutServer.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IllegalStateException("seed.json not on the class path");
            seed = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        types = seed.getJSONArray("types");
        ads = seed.getJSONArray("ads");
        coupons = seed.getJSONArray("coupons");
        for (JSONObject o : objects(seed.getJSONArray("foods"))) {
            Food f = new Food();
            f.id = o.getString("id");
            f.type = o.getString("productType");
            f.name = o.getString("productName");
            f.img = o.getString("img");
            f.price = new BigDecimal(o.getString("productPrice"));
            f.discount = new BigDecimal(o.getString("discountPrice"));
            f.look = o.getIntValue("look");
            f.sales = o.getIntValue("sales");
            f.imgLevel = o.getIntValue("imgLevel");
            f.weightLevel = o.getIntValue("weightLevel");
            f.foodLevel = o.getIntValue("foodLevel");
            foods.put(f.id, f);
        }
        for (JSONObject o : objects(seed.getJSONArray("comments"))) {
            Comment c = new Comment();
            c.productId = o.getString("productId");
            c.userName = o.getString("userName");
            c.header = o.getString("header");
            c.date = o.getString("commentDate");
            c.content = o.getString("content");
            c.collection = o.getString("collection");
            c.imgs.addAll(o.getJSONArray("imgs").toJavaList(String.class));
            comments.add(c);
        }
        for (JSONObject o : objects(seed.getJSONArray("users"))) {
            User u = newUser(o.getString("userMobile"), o.getString("userName"), o.getString("passWord"));
            u.id = o.getString("id");
            u.headerUrl = o.getString("headerUrl");
            u.signature = o.getString("signature");
            users.put(u.id, u);
            nextUser = Math.max(nextUser, Integer.parseInt(u.id) + 1);
        }
        for (JSONObject o : objects(seed.getJSONArray("orders"))) {
            Order order = new Order();
            order.orderNo = o.getString("orderNo");
            order.userId = o.getString("userId");
            order.orderPrice = o.getString("orderPrice");
            order.node = o.getString("node");
            order.state = o.getString("orderState");
            order.address = o.getString("address");
            order.mobile = o.getString("mobile");
            order.userName = o.getString("userName");
            order.sex = o.getString("sex");
            o.getJSONObject("lines").forEach((id, n) -> order.lines.put(id, (Integer) n));
            orders.add(order);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
    }

    public static TakeoutServer start(int port) {
        try {
            TakeoutServer s = new TakeoutServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String url() { return "http://127.0.0.1:" + port(); }

    public void stop() { http.stop(0); }

    public synchronized String smsCode(String mobile) { return lastCodes.get(mobile); }

    public synchronized List<Map<String, String>> feedback() { return new ArrayList<>(feedback); }

    public static void main(String[] args) {
        TakeoutServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("takeout server on " + s.url());
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", image(path.substring(5, path.length() - 4)));
                return;
            }
            if (path.startsWith("/files/")) {
                Upload f;
                synchronized (this) { f = files.get(path.substring(7)); }
                if (f == null) send(ex, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, f.contentType, f.data);
                return;
            }
            Map<String, String> p = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            List<Upload> uploads = new ArrayList<>();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
                parseMultipart(body, boundary(type), p, uploads);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), p);
            }
            Object reply;
            try {
                synchronized (this) { reply = route(path, p, uploads); }
            } catch (Fail f) {
                reply = reply("0", f.getMessage(), null);
            } catch (Exception e) {
                e.printStackTrace();
                reply = reply("0", "服务器错误", null);
            }
            if (reply == NOT_FOUND) {
                send(ex, 404, "application/json;charset=utf-8", JSON.toJSONString(reply("0", "接口不存在", null)).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json;charset=utf-8", JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", new byte[0]);
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    private static void parseForm(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static String boundary(String contentType) {
        Matcher m = Pattern.compile("boundary=(\"?)([^\";]+)\\1").matcher(contentType);
        if (!m.find()) throw new Fail("请选择图片");
        return m.group(2);
    }

    private static final Pattern NAME = Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static final Pattern PART_TYPE = Pattern.compile("(?im)^content-type:\\s*(.+?)\\s*$");

    /** Splits a multipart body on its boundary without decoding file bytes. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> p, List<Upload> out) {
        byte[] first = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] delim = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, first, 0);
        if (pos < 0) return;
        pos += first.length;
        while (pos + 1 < body.length && !(body[pos] == '-' && body[pos + 1] == '-')) {
            int start = pos + 2;                               // skip CRLF after the delimiter
            int end = indexOf(body, delim, start);
            if (end < 0) break;
            int headEnd = indexOf(body, blank, start);
            if (headEnd >= 0 && headEnd < end) {
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] data = Arrays.copyOfRange(body, headEnd + 4, end);
                Matcher name = NAME.matcher(head), file = FILENAME.matcher(head), type = PART_TYPE.matcher(head);
                if (file.find()) {
                    if (!file.group(1).isEmpty() || data.length > 0) {
                        Upload u = new Upload();
                        u.fileName = file.group(1);
                        u.contentType = type.find() ? type.group(1) : "application/octet-stream";
                        u.data = data;
                        out.add(u);
                    }
                } else if (name.find()) {
                    p.put(name.group(1), new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = end + delim.length;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** A solid 160x120 PNG whose colour comes from the name, built by hand (no AWT). */
    private byte[] image(String name) throws IOException {
        synchronized (this) {
            byte[] cached = images.get(name);
            if (cached != null) return cached;
        }
        int h = name.hashCode() * 0x9E3779B1;
        int r = 60 + ((h >>> 24) & 0xff) * 170 / 255, g = 60 + ((h >>> 12) & 0xff) * 170 / 255, b = 60 + (h & 0xff) * 170 / 255;
        int w = 160, ht = 120, row = 1 + w * 3;
        byte[] raw = new byte[ht * row];
        for (int y = 0; y < ht; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * row + 1 + x * 3;
                raw[i] = (byte) r; raw[i + 1] = (byte) g; raw[i + 2] = (byte) b;
            }
        }
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(zipped)) { z.write(raw); }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(out);
        d.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
        chunk(d, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(ht).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(d, "IDAT", zipped.toByteArray());
        chunk(d, "IEND", new byte[0]);
        synchronized (this) { images.put(name, out.toByteArray()); }
        return out.toByteArray();
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }

    // ---------------------------------------------------------------- endpoints

    private Object route(String path, Map<String, String> p, List<Upload> uploads) {
        switch (path) {
            case "/api/user/sms": {
                String mobile = s(p, "userMobile").trim();
                if (mobile.isEmpty()) throw new Fail("请输入手机号");
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(mobile, code);
                lastCodes.put(mobile, code);
                // No text message goes out here: the code is only printed to standard output and
                // kept in lastCodes, where smsCode returns it, whereas an SMS gateway delivers it
                // to the phone.
                System.out.println("[SMS] " + mobile + " 验证码: " + code);
                return ok(null);
            }
            case "/api/user/login": {
                if (p.containsKey("passWord")) {
                    User u = byMobile(s(p, "userMobile"));
                    if (u == null) throw new Fail("用户不存在");
                    if (u.passWord == null || !u.passWord.equals(p.get("passWord"))) throw new Fail("密码错误");
                    return ok(userJson(u));
                }
                String mobile = s(p, "userName").trim();
                checkCode(mobile, s(p, "code"));
                codes.remove(mobile);
                User u = byMobile(mobile);
                if (u == null) u = addUser(mobile, null);
                return ok(userJson(u));
            }
            case "/api/user/register": {
                String mobile = s(p, "userMobile").trim();
                checkCode(mobile, s(p, "code"));
                if (byMobile(mobile) != null) throw new Fail("该手机号已注册");
                if (s(p, "passWord").isEmpty()) throw new Fail("请输入密码");
                codes.remove(mobile);
                return ok(userJson(addUser(mobile, s(p, "passWord"))));
            }
            case "/api/user/updatePass": {
                User u = users.get(s(p, "id"));
                if (u == null) throw new Fail("用户不存在");
                if (!s(p, "oldPwd").equals(u.passWord == null ? "" : u.passWord)) throw new Fail("原密码错误");
                checkCode(u.userMobile, s(p, "smsCode"));
                if (s(p, "newPwd").isEmpty()) throw new Fail("请输入密码");
                codes.remove(u.userMobile);
                u.passWord = s(p, "newPwd");
                return ok(null);
            }
            case "/api/user/forgetPass": {
                String mobile = s(p, "useMobile").trim().isEmpty() ? s(p, "userName").trim() : s(p, "useMobile").trim();
                User u = byMobile(mobile);
                if (u == null) throw new Fail("用户不存在");
                checkCode(mobile, s(p, "smsCode"));
                if (s(p, "newPwd").isEmpty()) throw new Fail("请输入密码");
                codes.remove(mobile);
                u.passWord = s(p, "newPwd");
                return ok(null);
            }
            case "/api/user/realName": {
                User u = users.get(s(p, "id"));
                if (u == null) throw new Fail("用户不存在");
                if (s(p, "idCard").trim().length() != 18) throw new Fail("身份证号格式错误");
                u.realName = s(p, "userName");
                u.idCard = s(p, "idCard").trim();
                return ok(null);
            }
            case "/api/user/information": {
                User u = users.get(s(p, "id"));
                if (u == null) throw new Fail("用户不存在");
                if (p.containsKey("userName")) u.userName = p.get("userName");
                if (p.containsKey("headerUrl")) u.headerUrl = p.get("headerUrl");
                if (p.containsKey("signature")) u.signature = p.get("signature");
                return ok(userJson(u));
            }
            case "/api/user/record": {
                String content = s(p, "msg").trim();
                if (content.isEmpty()) throw new Fail("请输入反馈内容");
                Map<String, String> f = new LinkedHashMap<>();
                f.put("content", content);
                f.put("contact", s(p, "msgs"));
                feedback.add(f);
                return ok(null);
            }
            case "/capital/file/upload": {
                if (uploads.isEmpty()) throw new Fail("请选择图片");
                JSONArray urls = new JSONArray();
                for (Upload u : uploads) {
                    String name = (nextFile++) + "." + extension(u);
                    files.put(name, u);
                    urls.add(url() + "/files/" + name);
                }
                return ok(urls);
            }
            case "/api/product/types": {
                JSONArray arr = new JSONArray();
                for (JSONObject t : objects(types)) arr.add(obj("typeName", t.getString("typeName"), "productType", t.getString("productType")));
                return ok(arr);
            }
            case "/api/product/list": {
                String type = s(p, "productType");
                List<Food> list = foods.values().stream().filter(f -> type.isEmpty() || f.type.equals(type)).collect(Collectors.toList());
                if ("2".equals(p.get("genre"))) list.sort(Comparator.comparingInt((Food f) -> f.sales).reversed());
                if ("3".equals(p.get("genre"))) list.sort(Comparator.comparing((Food f) -> f.discount));
                return ok(obj("rows", foodArray(page(list, p)), "total", list.size()));
            }
            case "/api/product/detail": {
                Food f = food(s(p, "productId"));
                f.look++;
                User u = users.get(s(p, "userId"));
                JSONArray cs = new JSONArray();
                for (Comment c : comments) if (c.productId.equals(f.id)) cs.add(commentJson(c));
                return ok(obj("productName", f.name, "productImg", img(f.img), "sales", f.sales,
                        "collectionFlag", u != null && follows(u).contains(f.id),
                        "discountPrice", money(f.discount), "productPrice", money(f.price),
                        "evaluation", cs.size(), "imgLevel", f.imgLevel, "weightLevel", f.weightLevel,
                        "foodLevel", f.foodLevel,
                        "productCommentVo", cs));
            }
            case "/api/product/advertising": {
                JSONArray arr = new JSONArray();
                for (JSONObject a : objects(ads)) {
                    if (a.getString("productType").equals(s(p, "productTypeId"))) {
                        arr.add(obj("advertisingImg", img(a.getString("img")), "id", a.getString("id")));
                    }
                }
                return ok(arr);
            }
            case "/api/product/follow": {
                User u = login(p);
                Food f = food(s(p, "productId"));
                Set<String> set = follows(u);
                boolean now = !set.remove(f.id);
                if (now) set.add(f.id);
                return ok(obj("collectionFlag", now));
            }
            case "/api/product/collection": {
                User u = login(p);
                List<Food> list = follows(u).stream().map(foods::get).collect(Collectors.toList());
                return ok(obj("rows", foodArray(page(list, p))));
            }
            case "/api/product/search": {
                String key = s(p, "keyWord").trim();
                if (key.isEmpty()) throw new Fail("请输入关键字");
                List<Food> list = foods.values().stream().filter(f -> f.name.contains(key)).collect(Collectors.toList());
                return ok(obj("rows", foodArray(page(list, p))));
            }
            case "/api/car/add": {
                User u = login(p);
                Food f = food(s(p, "productId"));
                int n;
                try {
                    n = Integer.parseInt(s(p, "projectNum").trim());
                } catch (NumberFormatException e) {
                    throw new Fail("数量错误");
                }
                if (n <= 0) cart(u).remove(f.id);
                else cart(u).put(f.id, n);
                return ok(cartJson(u));
            }
            case "/api/car/get":
                return ok(cartJson(login(p)));
            case "/api/car/delete": {
                User u = login(p);
                cart(u).clear();
                return ok(cartJson(u));
            }
            case "/api/coupon/list": {
                User u = login(p);
                JSONArray arr = new JSONArray();
                for (JSONObject c : objects(coupons)) arr.add(couponJson(c, held(u).containsKey(c.getString("couponId"))));
                return ok(arr);
            }
            case "/api/coupon/byUser":
            case "/api/coupon/usable": {
                User u = login(p);
                BigDecimal limit = path.endsWith("usable") ? cartTotals(u)[1] : null;
                JSONArray arr = new JSONArray();
                for (JSONObject c : objects(coupons)) {
                    if (!Boolean.FALSE.equals(held(u).get(c.getString("couponId")))) continue;
                    if (limit != null && new BigDecimal(c.getString("useFoundation")).compareTo(limit) > 0) continue;
                    arr.add(couponJson(c, true));
                }
                return ok(arr);
            }
            case "/api/coupon/receive": {
                User u = login(p);
                JSONObject c = coupon(s(p, "couponId"));
                if (c == null) throw new Fail("优惠券不存在");
                if (held(u).containsKey(c.getString("couponId"))) throw new Fail("您已领取过该优惠券");
                held(u).put(c.getString("couponId"), false);
                return ok(null);
            }
            case "/api/address/list": {
                JSONArray arr = new JSONArray();
                for (Address a : addresses(login(p))) arr.add(addressJson(a));
                return ok(arr);
            }
            case "/api/address/add": {
                User u = login(p);
                Address a = new Address();
                fill(a, p);
                a.addressId = String.valueOf(nextAddress++);
                a.isDefault = addresses(u).isEmpty();
                addresses(u).add(a);
                return ok(addressJson(a));
            }
            case "/api/address/update": {
                Address a = address(login(p), s(p, "addressId"));
                fill(a, p);
                return ok(addressJson(a));
            }
            case "/api/address/updateDefault": {
                User u = login(p);
                Address chosen = address(u, s(p, "addressId"));
                for (Address a : addresses(u)) a.isDefault = a == chosen;
                return ok(null);
            }
            case "/api/address/delete": {
                User u = login(p);
                Address a = address(u, s(p, "addressId"));
                List<Address> list = addresses(u);
                list.remove(a);
                if (a.isDefault && !list.isEmpty()) list.get(0).isDefault = true;
                return ok(null);
            }
            case "/api/order/submit":
                return ok(submit(login(p), p));
            case "/api/order/list": {
                User u = login(p);
                String state = s(p, "orderState");
                List<Order> list = new ArrayList<>();
                for (Order o : orders) {
                    if (o.userId.equals(u.id) && (state.isEmpty() || state.equals("1") || state.equals(o.state))) list.add(o);
                }
                Collections.reverse(list);
                JSONArray rows = new JSONArray();
                for (Order o : page(list, p)) rows.add(orderJson(o));
                return ok(obj("rows", rows));
            }
            default:
                return NOT_FOUND;
        }
    }

    private JSONObject submit(User u, Map<String, String> p) {
        Map<String, Integer> cart = cart(u);
        if (cart.isEmpty()) throw new Fail("购物车为空");
        Address a = findAddress(u, s(p, "addressId"));
        if (a == null) throw new Fail("请设置收货地址");
        String couponId = s(p, "couponId").trim();
        JSONObject coupon = null;
        if (!couponId.isEmpty()) {
            coupon = coupon(couponId);
            if (coupon == null || !Boolean.FALSE.equals(held(u).get(couponId))
                    || new BigDecimal(coupon.getString("useFoundation")).compareTo(cartTotals(u)[1]) > 0) {
                throw new Fail("优惠券不可用");
            }
        }
        Order o = new Order();
        String lists = s(p, "lists").trim();
        if (lists.isEmpty()) {
            o.lines.putAll(cart);
        } else {
            for (JSONObject line : objects(JSON.parseArray(lists))) {
                Food f = food(line.getString("productId"));
                o.lines.merge(f.id, Integer.parseInt(line.getString("productNum").trim()), Integer::sum);
            }
        }
        o.orderNo = new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", nextOrder++);
        o.userId = u.id;
        o.orderPrice = s(p, "discountedPrice");
        o.node = s(p, "node");
        o.state = "2";
        o.address = a.address;
        o.mobile = a.mobile;
        o.userName = a.userName;
        o.sex = a.sex;
        if (coupon != null) {
            o.coupon = couponJson(coupon, true);
            held(u).put(couponId, true);
        }
        orders.add(o);
        cart.clear();
        return obj("orderNo", o.orderNo);
    }

    // ---------------------------------------------------------------- lookups and state

    private User login(Map<String, String> p) {
        User u = users.get(s(p, "userId"));
        if (u == null) throw new Fail("请先登录");
        return u;
    }

    private User byMobile(String mobile) {
        for (User u : users.values()) if (u.userMobile.equals(mobile)) return u;
        return null;
    }

    private User newUser(String mobile, String name, String password) {
        User u = new User();
        u.userMobile = mobile;
        u.userName = name;
        u.passWord = password;
        u.token = UUID.randomUUID().toString().replace("-", "");
        return u;
    }

    private User addUser(String mobile, String password) {
        String tail = mobile.length() > 4 ? mobile.substring(mobile.length() - 4) : mobile;
        User u = newUser(mobile, "用户" + tail, password);
        u.id = String.valueOf(nextUser++);
        users.put(u.id, u);
        return u;
    }

    private void checkCode(String mobile, String code) {
        String expected = codes.get(mobile);
        if (expected == null || !expected.equals(code.trim())) throw new Fail("验证码错误");
    }

    private Food food(String id) {
        Food f = foods.get(id);
        if (f == null) throw new Fail("商品不存在");
        return f;
    }

    private JSONObject coupon(String id) {
        for (JSONObject c : objects(coupons)) if (c.getString("couponId").equals(id)) return c;
        return null;
    }

    private Address findAddress(User u, String id) {
        for (Address a : addresses(u)) if (a.addressId.equals(id)) return a;
        return null;
    }

    private Address address(User u, String id) {
        Address a = findAddress(u, id);
        if (a == null) throw new Fail("地址不存在");
        return a;
    }

    private static void fill(Address a, Map<String, String> p) {
        for (String k : new String[]{"address", "mobile", "sex", "tag", "userName"}) {
            if (s(p, k).trim().isEmpty()) throw new Fail("请填写完整地址信息");
        }
        a.address = s(p, "address");
        a.mobile = s(p, "mobile");
        a.sex = s(p, "sex");
        a.tag = s(p, "tag");
        a.userName = s(p, "userName");
    }

    private Set<String> follows(User u) { return follows.computeIfAbsent(u.id, k -> new LinkedHashSet<>()); }

    private Map<String, Integer> cart(User u) { return carts.computeIfAbsent(u.id, k -> new LinkedHashMap<>()); }

    private Map<String, Boolean> held(User u) { return heldCoupons.computeIfAbsent(u.id, k -> new LinkedHashMap<>()); }

    private List<Address> addresses(User u) { return addresses.computeIfAbsent(u.id, k -> new ArrayList<>()); }

    /** {total at list price, total at discount price} of the user's cart. */
    private BigDecimal[] cartTotals(User u) {
        BigDecimal total = BigDecimal.ZERO, pref = BigDecimal.ZERO;
        for (Map.Entry<String, Integer> e : cart(u).entrySet()) {
            Food f = foods.get(e.getKey());
            total = total.add(f.price.multiply(BigDecimal.valueOf(e.getValue())));
            pref = pref.add(f.discount.multiply(BigDecimal.valueOf(e.getValue())));
        }
        return new BigDecimal[]{total, pref};
    }

    private static String extension(Upload u) {
        int dot = u.fileName.lastIndexOf('.');
        String ext = dot < 0 ? "" : u.fileName.substring(dot + 1).toLowerCase().replaceAll("[^a-z0-9]", "");
        if (!ext.isEmpty()) return ext;
        String t = u.contentType.toLowerCase();
        return t.contains("png") ? "png" : t.contains("jpeg") || t.contains("jpg") ? "jpg" : t.contains("gif") ? "gif" : "bin";
    }

    // ---------------------------------------------------------------- JSON shapes

    private JSONObject userJson(User u) {
        return obj("id", u.id, "userName", u.userName, "userMobile", u.userMobile,
                "headerUrl", u.headerUrl == null ? "" : u.headerUrl,
                "signature", u.signature == null ? "" : u.signature, "token", u.token);
    }

    private JSONObject foodJson(Food f) {
        return obj("id", f.id, "productId", f.id, "productName", f.name, "productImg", img(f.img),
                "discountPrice", money(f.discount), "productPrice", money(f.price),
                "look", f.look, "sales", f.sales, "productType", f.type);
    }

    private JSONArray foodArray(List<Food> list) {
        JSONArray arr = new JSONArray();
        for (Food f : list) arr.add(foodJson(f));
        return arr;
    }

    private JSONArray lineArray(Map<String, Integer> lines) {
        JSONArray arr = new JSONArray();
        for (Map.Entry<String, Integer> e : lines.entrySet()) {
            JSONObject o = foodJson(foods.get(e.getKey()));
            o.put("projectNum", String.valueOf(e.getValue()));
            arr.add(o);
        }
        return arr;
    }

    private JSONObject cartJson(User u) {
        BigDecimal[] t = cartTotals(u);
        return obj("totalPrice", money(t[0]), "preferentialTotalPrice", money(t[1]), "list", lineArray(cart(u)));
    }

    private JSONObject commentJson(Comment c) {
        JSONObject o = obj("headerUrl", c.header.isEmpty() ? "" : img(c.header), "userName", c.userName,
                "commentDate", c.date, "content", c.content);
        if (!c.imgs.isEmpty()) {
            List<String> urls = c.imgs.stream().map(this::img).collect(Collectors.toList());
            o.put("commentsImg", String.join(",", urls));
            o.put("imgUrls", new JSONArray(new ArrayList<>(urls)));
        }
        o.put("collection", c.collection);
        return o;
    }

    private static JSONObject couponJson(JSONObject c, boolean receive) {
        return obj("couponId", c.getString("couponId"), "couponName", c.getString("couponName"),
                "couponPrice", c.getString("couponPrice"), "useFoundation", c.getString("useFoundation"),
                "validityStartTime", c.getString("validityStartTime"),
                "validityEndTime", c.getString("validityEndTime"), "receive", receive);
    }

    private static JSONObject addressJson(Address a) {
        return obj("addressId", a.addressId, "userName", a.userName, "mobile", a.mobile, "sex", a.sex,
                "tag", a.tag, "address", a.address, "defaultFlag", a.isDefault);
    }

    private JSONObject orderJson(Order o) {
        int count = o.lines.values().stream().mapToInt(Integer::intValue).sum();
        JSONObject j = obj("orderNo", o.orderNo, "orderPrice", o.orderPrice, "num", "共" + count + "件",
                "address", o.address, "mobile", o.mobile, "user_name", o.userName, "sex", o.sex,
                "list", lineArray(o.lines));
        if (o.coupon != null) j.put("coupon", o.coupon);
        j.put("node", o.node);
        j.put("packing", String.valueOf(o.lines.size()));
        j.put("orderState", o.state);
        return j;
    }

    // ---------------------------------------------------------------- small helpers

    private String img(String name) { return url() + "/img/" + name + ".png"; }

    private static String money(BigDecimal v) { return v.setScale(2, RoundingMode.HALF_UP).toPlainString(); }

    private static String s(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v;
    }

    private static int num(String v, int def) {
        try {
            return Integer.parseInt(v.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static <T> List<T> page(List<T> all, Map<String, String> p) {
        int pageNum = Math.max(1, num(p.get("pageNum"), 1)), size = Math.max(1, num(p.get("pageSize"), 10));
        int from = (int) Math.min(all.size(), (long) (pageNum - 1) * size);
        return all.subList(from, (int) Math.min(all.size(), (long) from + size));
    }

    private static List<JSONObject> objects(JSONArray arr) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < arr.size(); i++) list.add(arr.getJSONObject(i));
        return list;
    }

    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    private static JSONObject ok(Object data) { return reply("1", "成功", data); }

    private static JSONObject reply(String code, String msg, Object data) {
        JSONObject o = obj("code", code, "msg", msg);
        if (data != null) o.put("data", data);
        return o;
    }
}
