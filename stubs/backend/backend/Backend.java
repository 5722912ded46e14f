/*
 * Stand-in for the app's server (see stubs/ in the README). It listens on 127.0.0.1 and answers
 * each path that the app calls from its own data, stubs/backend/data.json, which it holds in
 * memory while it runs: claims and risk results change it, a restart forgets them. Every answer
 * is {"success", "map", "errorCode", "errorMsg", "msg"}; a request whose uid is unknown answers
 * errorCode "9998", the lapsed login. Answers are made while holding this object's monitor, so a
 * test that holds it keeps every answer back until it lets go.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

public class Backend implements HttpHandler {
    private static final String DIR = "stubs/backend/";
    private static final String[] MEMBER_SETTING = {"mobilephone", "realVerify", "realName", "idCards",
            "bankId", "tpwdFlag", "isAgainAuth", "isQueryResult", "isRiskAssessment", "riskAssessmentType"};

    /** The server's data, which a test may change. */
    public final JSONObject data;
    private final HttpServer server;

    /** Starts on the given port of 127.0.0.1; 0 takes a free one. */
    public Backend(int port) throws IOException {
        data = JSON.parseObject(new String(Files.readAllBytes(Paths.get(DIR + "data.json")), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        int status = 200;
        if (path.endsWith(".png")) {
            body = Files.readAllBytes(Paths.get(DIR, Paths.get(path).getFileName().toString()));
            exchange.getResponseHeaders().set("Content-Type", "image/png");
        } else {
            Map<String, String> params = params(exchange.getRequestURI().getRawQuery());
            params.putAll(params(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            JSONObject answer;
            synchronized (this) {
                try {
                    answer = answer(path, params, exchange.getRequestHeaders().getFirst("Host"));
                } catch (RuntimeException e) {
                    answer = fail("请求参数有误");
                }
            }
            if (answer == null) {
                status = 404;
                answer = reply(false, null, "404", "no such path", "");
            }
            body = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        }
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private JSONObject answer(String path, Map<String, String> params, String host) {
        JSONObject map = new JSONObject();
        if (path.equals("/upload/alt_app/test/verifywaistcoat.json")) {
            return ok(data.getJSONObject("vest"));
        }
        if (path.equals("/index/startBanner.do")) {
            JSONArray banners = new JSONArray();
            for (Object item : data.getJSONArray("banner")) {
                JSONObject banner = (JSONObject) ((JSONObject) item).clone();
                banner.put("imgUrl", "http://" + host + banner.remove("img"));
                banners.add(banner);
            }
            map.put("bannerList", banners);
            return ok(map);
        }
        if (path.equals("/register/existMobilePhone.do")) {
            String phone = JSON.parseObject(decrypt(params.get("reqStr"))).getString("mobilephone");
            map.put("exists", find("mobilephone", phone) != null);
            return ok(map);
        }
        JSONObject user = find("uid", params.get("uid"));
        if (user == null) {
            return reply(false, null, "9998", "登录已失效，请重新登录", "");
        }
        switch (path) {
            case "/luckDraw/expressTraces.do":
                JSONObject express = user.getJSONObject("express").getJSONObject(params.get("recordId"));
                if (express == null) {
                    return fail("未查询到该物流信息");
                }
                map.put("expressInfo", express);
                return ok(map);
            case "/activity/index.do":
                JSONArray list = new JSONArray();
                for (Object item : user.getJSONArray("coupons")) {
                    JSONObject coupon = (JSONObject) item;
                    if (coupon.getString("status").equals(params.get("status"))
                            && (!params.containsKey("type") || coupon.getString("type").equals(params.get("type")))) {
                        list.add(coupon);
                    }
                }
                map.put("list", list);
                return ok(map);
            case "/memberCenter/privilegeDetail.do":
                return privilegeDetail(user, params.get("levelId"));
            case "/memberCenter/getCoupon.do":
                return getCoupon(user, params.get("levelId"), params.get("couponId"));
            case "/riskassessment/getSubjectList.do":
                map.put("data", data.getJSONArray("questions"));
                return ok(map);
            case "/riskassessment/getEvaluating.do":
                return evaluate(user, JSON.parseObject(params.get("data")));
            case "/memberSetting/index.do":
                for (String key : MEMBER_SETTING) {
                    if (user.containsKey(key)) {
                        map.put(key, user.get(key));
                    }
                }
                return ok(map);
            default:
                return null;
        }
    }

    /**
     * A level's red packets: each is claimable (receiveStatus 1) while unclaimed and the user is
     * under the level's limit, 2 once claimed, else 0.
     */
    private JSONObject privilegeDetail(JSONObject user, String levelId) {
        JSONObject level = data.getJSONObject("levels").getJSONObject(levelId);
        if (level == null) {
            return fail("该等级没有此特权");
        }
        JSONArray claimed = claimed(user, levelId);
        int limit = level.getIntValue("limitRedPacketNum");
        JSONArray packets = new JSONArray();
        for (Object item : level.getJSONArray("redPacketList")) {
            JSONObject packet = (JSONObject) ((JSONObject) item).clone();
            packet.put("receiveStatus", claimed.contains(packet.getString("id")) ? 2 : claimed.size() < limit ? 1 : 0);
            packets.add(packet);
        }
        JSONObject coupons = new JSONObject();
        coupons.put("limitRedPacketNum", limit);
        coupons.put("redPacketQty", claimed.size());
        coupons.put("redPacketList", packets);
        JSONObject privilege = new JSONObject();
        privilege.put("coupons", coupons);
        JSONObject map = new JSONObject();
        map.put("privilege", privilege);
        return ok(map);
    }

    private JSONObject getCoupon(JSONObject user, String levelId, String couponId) {
        JSONObject level = data.getJSONObject("levels").getJSONObject(levelId);
        boolean known = false;
        if (level != null) {
            for (Object item : level.getJSONArray("redPacketList")) {
                known |= ((JSONObject) item).getString("id").equals(couponId);
            }
        }
        if (!known) {
            return fail("该红包不存在");
        }
        JSONArray claimed = claimed(user, levelId);
        if (claimed.contains(couponId)) {
            return fail("该红包已领取");
        }
        if (claimed.size() >= level.getIntValue("limitRedPacketNum")) {
            return fail("已达到本等级的领取上限");
        }
        claimed.add(couponId);
        return reply(true, new JSONObject(), "", "", "领取成功");
    }

    private JSONArray claimed(JSONObject user, String levelId) {
        JSONObject claimed = user.getJSONObject("claimed");
        if (!claimed.containsKey(levelId)) {
            claimed.put(levelId, new JSONArray());
        }
        return claimed.getJSONArray(levelId);
    }

    /**
     * Scores the answers, A 1 point to D 4, and maps the total evenly onto types "1" to "5"; every
     * question must be answered. The result is kept for memberSetting.
     */
    private JSONObject evaluate(JSONObject user, JSONObject answers) {
        int count = data.getJSONArray("questions").size();
        int total = 0;
        for (int i = 1; i <= count; i++) {
            String answer = answers.getString(String.valueOf(i));
            if (answer == null || !answer.matches("[ABCD]")) {
                return fail("请完成全部题目");
            }
            total += answer.charAt(0) - 'A' + 1;
        }
        String type = String.valueOf(1 + (total - count) * 5 / (3 * count + 1));
        user.put("isRiskAssessment", "1");
        user.put("riskAssessmentType", type);
        JSONObject map = new JSONObject();
        map.put("type", type);
        map.put("typeDesc", data.getJSONObject("typeDesc").getString(type));
        return ok(map);
    }

    private JSONObject find(String key, String value) {
        for (Object item : data.getJSONArray("users")) {
            if (((JSONObject) item).getString(key).equals(value)) {
                return (JSONObject) item;
            }
        }
        return null;
    }

    /** Reverses the app's RSAUtilss: Base64, then RSA blocks of the key's size. */
    private String decrypt(String text) {
        try {
            RSAPrivateKey key = (RSAPrivateKey) KeyFactory.getInstance("RSA").generatePrivate(
                    new PKCS8EncodedKeySpec(Base64.getDecoder().decode(data.getString("privateKey"))));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] bytes = Base64.getDecoder().decode(text);
            int block = key.getModulus().bitLength() / 8;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int i = 0; i < bytes.length; i += block) {
                out.write(cipher.doFinal(bytes, i, Math.min(block, bytes.length - i)));
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException("reqStr does not decrypt", e);
        }
    }

    private static JSONObject ok(JSONObject map) {
        return reply(true, map, "", "", "");
    }

    private static JSONObject fail(String errorMsg) {
        return reply(false, new JSONObject(), "1001", errorMsg, "");
    }

    private static JSONObject reply(boolean success, JSONObject map, String errorCode, String errorMsg, String msg) {
        JSONObject reply = new JSONObject();
        reply.put("success", success);
        reply.put("map", map);
        reply.put("errorCode", errorCode);
        reply.put("errorMsg", errorMsg);
        reply.put("msg", msg);
        return reply;
    }

    private static Map<String, String> params(String encoded) throws IOException {
        Map<String, String> params = new HashMap<String, String>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }
}
