/*
 * Stand-in for the YZX platform server, the game's server that APIManager talks to. It is not the
 * real server: a small JDK HttpServer on 127.0.0.1 that answers every path the SDK calls from what
 * each request carries (sign, required fields, ids derived from the sent values).
 */
package com.lanlevio.stub.server;

import com.dj.tools.manager.DJ_GameProxy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanlevio.platfrom.core.plugin.game.YZXQualificationParams;
import com.lanlevio.platfrom.net.http.URLConstant;
import com.lanlevio.platfrom.utils.MD5;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Answers the platform paths under the base path of YZX_BASE_URL and the proxied qualification GET.
 * Every reply is {"code", "msg", "datastr", "data"}; code 200 is ok. The switches (notice, game url,
 * reg_limit and pay_limit tips) change what the server answers; null turns one off.
 */
public class PlatformServer {

    /** Each path, then the fields its body must carry besides the signed ones. */
    private static final String[][] PATHS = {{"comm/init/", "gameid", "channelid"}, {"user/login/", "openid"},
            {"user/token", "ctoken", "cuid"}, {"pay/dopay/", "openid", "paybill"}, {"user/collinfo/", "openid", "type"},
            {"extra/collerr"}, {"comm/loadHome/"}, {"deliver/notify"}, {"user/playCheck"}, {"antiaddiction/heartBeat"}};

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final AtomicLong COUNTER = new AtomicLong();

    private final HttpServer server;
    private final Map<String, String> lastBodies = new ConcurrentHashMap<String, String>();
    /** Openids already logged in, so "register" is true only on the first login. */
    private final Set<String> knownUsers = ConcurrentHashMap.<String>newKeySet();

    private volatile String noticeTitle;
    private volatile String noticeContent;
    private volatile String gameUrl;
    private volatile String regLimitTip;
    private volatile String payLimitTip;

    private PlatformServer(HttpServer server) {
        this.server = server;
    }

    /** Binds 127.0.0.1 on the port (0 picks a free one, see getPort) and starts serving. */
    public static PlatformServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            final PlatformServer platform = new PlatformServer(http);
            http.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    platform.handle(exchange);
                }
            });
            http.start();
            return platform;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The port of YZX_BASE_URL in the given yzx_config.properties. */
    public static int portFromConfig(File propertiesFile) {
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(propertiesFile)) {
            properties.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return URI.create(properties.getProperty("YZX_BASE_URL").trim()).getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** comm/init/ answers this notice; a null content turns it off. */
    public void setInitNotice(String title, String content) {
        this.noticeTitle = title;
        this.noticeContent = content;
    }

    /** comm/init/ answers this game url; null turns it off. */
    public void setGameUrl(String gameUrl) {
        this.gameUrl = gameUrl;
    }

    /** user/login/ answers reg_limit=1 with this tip; null turns it off. */
    public void setRegLimitTip(String tip) {
        this.regLimitTip = tip;
    }

    /** pay/dopay/ answers pay_limit=1 with this tip; null turns it off. */
    public void setPayLimitTip(String tip) {
        this.payLimitTip = tip;
    }

    /** The last JSON body received on a path such as "user/login/", or null. */
    public String lastBody(String path) {
        return lastBodies.get(path);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String reply;
        try {
            reply = answer(exchange);
            if (reply == null) {
                status = 404;
                reply = reply(404, "no such path", requestId(), null);
            }
        } catch (Exception e) {
            status = 500;
            reply = reply(500, String.valueOf(e), requestId(), null);
        }
        try {
            byte[] bytes = reply.getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
        } finally {
            exchange.close();
        }
    }

    /** The reply text for one request, or null for an unknown path. */
    private String answer(HttpExchange exchange) throws Exception {
        String rid = requestId();
        URI uri = exchange.getRequestURI();
        String path = uri.getPath();
        if ("GET".equals(exchange.getRequestMethod()) && path.endsWith("/check/qualification")) {
            return qualification(query(uri.getRawQuery()), rid);
        }
        String[] row = null;
        for (String[] p : PATHS) {
            if (path.endsWith(p[0])) {
                row = p;
            }
        }
        if (row == null || !"POST".equals(exchange.getRequestMethod())) {
            return null;
        }
        String name = row[0];
        String body = read(exchange.getRequestBody());
        lastBodies.put(name, body);
        JsonObject in = JsonParser.parseString(body).getAsJsonObject();
        // GenerateSign's rule; a field the client left out was null there, so it signed "null".
        String sign = MD5.getStringMD5String(str(in, "channelid") + str(in, "gameid") + str(in, "uuid")
                + str(in, "ts") + URLConstant.SIGNKEY);
        if (!sign.equals(str(in, "sign"))) {
            return reply(401, "sign error", rid, null);
        }
        for (int i = 1; i < row.length; i++) {
            if (str(in, row[i]) == null || str(in, row[i]).isEmpty()) {
                return reply(400, "missing " + row[i], rid, null);
            }
        }
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        JsonObject data = new JsonObject();
        if ("comm/init/".equals(name)) {
            data.addProperty("gameurl", orEmpty(gameUrl));
            data.addProperty("ext", "");
            if (noticeContent != null) {
                JsonObject notice = new JsonObject();
                notice.addProperty("title", orEmpty(noticeTitle));
                notice.addProperty("content", noticeContent);
                data.add("notice", notice);
            }
        } else if ("user/login/".equals(name)) {
            String channelId = str(in, "channelid");
            String openid = channelId + "_" + str(in, "openid");
            data.addProperty("openid", openid);
            data.addProperty("channelid", channelId);
            data.addProperty("sign", MD5.getStringMD5String(openid + ts + URLConstant.SIGNKEY));
            data.addProperty("ts", ts);
            data.addProperty("reg_limit", regLimitTip == null ? 0 : 1);
            data.addProperty("tip_msg", orEmpty(regLimitTip));
            data.addProperty("register", knownUsers.add(openid));
        } else if ("user/token".equals(name)) {
            String cuid = str(in, "cuid");
            boolean good = str(in, "ctoken").equals(DJ_GameProxy.signToken(cuid));
            JsonObject result = new JsonObject();
            result.addProperty("Code", good ? "0" : "1");
            result.addProperty("Msg", good ? "success" : "token invalid");
            result.addProperty("UserId", cuid);
            data.addProperty("data", URLEncoder.encode(GSON.toJson(result), "UTF-8"));
        } else if ("pay/dopay/".equals(name)) {
            double paybill = Double.parseDouble(str(in, "paybill"));
            if (!(paybill > 0)) {
                return reply(400, "paybill must be positive", rid, null);
            }
            String orderId = str(in, "gameid") + ts + String.format("%06d", COUNTER.incrementAndGet());
            String base = path.substring(0, path.length() - name.length());
            String ext = orEmpty(str(in, "extstr"));
            String cpOrder = orEmpty(str(in, "cptradecode"));
            data.addProperty("orderid", orderId);
            data.addProperty("sign", MD5.getStringMD5String(orderId + str(in, "openid") + str(in, "paybill")
                    + ts + URLConstant.SIGNKEY));
            data.addProperty("time", ts);
            data.addProperty("notifyurl", "http://127.0.0.1:" + getPort() + base + "deliver/notify");
            data.addProperty("data", ext);
            data.addProperty("transid", orderId);
            data.addProperty("ckey", "");
            data.addProperty("corderid", cpOrder);
            data.addProperty("paykey", "");
            data.addProperty("gamemoney", (int) Math.round(paybill));
            data.addProperty("tradecode", cpOrder);
            data.addProperty("orderData", "");
            data.addProperty("status", 0);
            data.addProperty("goodsid", orEmpty(str(in, "props")));
            data.addProperty("extension", ext);
            data.addProperty("szPayJson", "");
            data.addProperty("pay_change", 0);
            data.addProperty("tip_msg", orEmpty(payLimitTip));
            data.addProperty("pay_limit", payLimitTip == null ? 0 : 1);
        } else if ("user/collinfo/".equals(name)) {
            return reply(200, "success", rid, null);
        }
        return reply(200, "success", rid, data);
    }

    /**
     * The qualification GET: agreement placeholders that name the game, and a qualification object.
     */
    private String qualification(Map<String, String> query, String rid) {
        String gameId = query.get("gameID");
        String channelId = query.get("channelID");
        if (gameId == null || gameId.isEmpty() || channelId == null || channelId.isEmpty()) {
            return reply(400, "missing gameID or channelID", rid, null);
        }
        YZXQualificationParams params = new YZXQualificationParams(
                "https://agreement.example/privacy?gameID=" + gameId,
                "https://agreement.example/service?gameID=" + gameId,
                new YZXQualificationParams.YZXQualificationInfo("Owner of game " + gameId,
                        "SR-" + gameId, "Publisher of game " + gameId, "Operator of channel " + channelId,
                        "License-" + gameId, "ISBN-" + gameId));
        return reply(200, "", rid, GSON.toJsonTree(params).getAsJsonObject());
    }

    private static String reply(int code, String msg, String rid, JsonObject data) {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("msg", msg);
        out.addProperty("datastr", rid);
        if (data != null) {
            out.add("data", data);
        }
        return GSON.toJson(out);
    }

    private static String requestId() {
        return "rid-" + System.currentTimeMillis() + "-" + COUNTER.incrementAndGet();
    }

    /** A field as text, or null when absent or JSON null. */
    private static String str(JsonObject in, String key) {
        JsonElement e = in.get(key);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    private static Map<String, String> query(String rawQuery) throws IOException {
        Map<String, String> map = new HashMap<String, String>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return map;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, n);
        }
        return new String(buffer.toByteArray(), "UTF-8");
    }
}
