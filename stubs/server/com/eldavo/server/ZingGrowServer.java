// Stand-in for the app's own server (ZingGrowApp.getBaseUrl(): <host>/HandleAdmin/, plus the pages it opens there).
package com.eldavo.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * The app's server on the JDK's HttpServer at 127.0.0.1: every answer of the VollyApi paths is computed
 * from the request, stubs/server/data.json (or the file named by the system property zinggrow.data) and
 * the state that calls change (sessions, collections, likes, read marks, push settings). Times in the
 * data are hours or days before the moment the data is loaded.
 * Test accounts, all with the password {@link #PASSWORD}: {@link #USER} (userId 1, every channel and
 * cycle, some collections), {@link #GUEST} (userId 2, the guest the home screen offers its login dialog),
 * {@link #EXPIRED} (userId 3, account-expiry flag and message set; single login: a new login ends its other
 * sessions, which answer 10006); the accounts guestaccount, demoaccount and trialaccount (userId 4 to 6) are
 * the ones the app limits by name; {@link #QUIET} (userId 7) has one channel with no articles and no video channel,
 * and besides the daily reports the quarterly cycle, which has a single report; it has never set push.
 */
public final class ZingGrowServer {

    public static final String USER = "zhangsan";
    public static final String GUEST = "zhongzhoutest";
    public static final String EXPIRED = "lisi";
    public static final String QUIET = "wangwu";
    public static final String PASSWORD = "123456";

    private static final long HOUR = 3600000L, DAY = 24 * HOUR;
    private static final String[] USER_KEYS = {"userId", "userAccount", "userName", "groupname", "userType",
            "singleLogin", "xyaccountexpirationmessage", "accountexpirationmessage"};
    private static final Map<String, String> TYPES = new HashMap<>();
    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");

    static {
        String[] names = {"新闻", "News", "微博", "Micro", "视频", "Video", "微信", "WeiXin", "论坛", "BBS", "新媒体", "xmt"};
        for (int i = 0; i < names.length; i += 2) {
            TYPES.put(names[i], names[i + 1]);
        }
    }

    private final HttpServer server;
    private JSONObject data;
    private long loaded;
    private final Map<String, JSONObject> users = new HashMap<>(), articles = new LinkedHashMap<>();
    private final Map<Integer, JSONObject> userIds = new HashMap<>(), ifms = new HashMap<>(), cycles = new HashMap<>(),
            reports = new LinkedHashMap<>(), modules = new HashMap<>(), messages = new LinkedHashMap<>(), pushSettings = new HashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Set<String> ended = new HashSet<>();
    // "c" / "r" collected article / report, "l" / "rl" / "pl" liked article / report / push message,
    // "rr" / "pr" read report / push message, each keyed prefix:userId:id and valued with the time it was set;
    // "m:userId:ifmId" holds the sort_timestamp of the newest article the user has listed in that channel.
    private final Map<String, Long> state = new HashMap<>();
    private final List<String> crashLogs = new ArrayList<>();

    private ZingGrowServer(HttpServer server) {
        this.server = server;
    }

    public static ZingGrowServer start(int port) throws IOException {
        ZingGrowServer s = new ZingGrowServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
        s.reset();
        s.server.createContext("/", s::handle);
        s.server.start();
        return s;
    }

    public static void main(String[] args) throws IOException {
        ZingGrowServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("ZingGrowServer at " + s.host() + "/HandleAdmin/");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String host() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized void reset() {
        try {
            data = JSON.parseObject(new String(Files.readAllBytes(Paths.get(System.getProperty("zinggrow.data",
                    "stubs/server/data.json"))), UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        loaded = clock();
        for (Map<?, ?> m : Arrays.asList(users, articles, userIds, ifms, cycles, reports, modules, messages, pushSettings, sessions, state)) {
            m.clear();
        }
        crashLogs.clear();
        ended.clear();
        for (JSONObject i : objects(data, "ifms")) {
            i.put("bgImgUrl", url(i.getString("bgImgUrl")));
            ifms.put(i.getIntValue("ifm_id"), i);
        }
        for (JSONObject c : objects(data, "cycles")) {
            cycles.put(c.getIntValue("id"), c);
        }
        for (JSONObject m : objects(data, "modules")) {
            modules.put(m.getIntValue("id"), m);
        }
        List<JSONObject> list = objects(data, "articles");
        for (int n = 0; n < list.size(); n++) {
            JSONObject a = list.get(n);
            String id = a.getString("articleId");
            long t = loaded - ((Number) a.remove("h")).longValue() * HOUR - n;
            a.put("id", id);
            a.put("ifmId", a.getString("ifmId"));
            a.put("ifmCategoryName", ifm(a).getString("ifm_categoryName"));
            a.put("sort_timestamp", String.valueOf(t));
            a.put("releaseTime", time(t));
            a.put("url", url("news/" + id + ".html"));
            a.put("poster", url(a.getString("poster")));
            a.put("replyNumb", comments(id).size());
            a.putIfAbsent("groupId", id);
        }
        list.sort((a, b) -> Long.compare(ts(b), ts(a)));
        for (JSONObject a : list) {
            a.put("reprintNumb", list.stream().filter(x -> x.getString("groupId").equals(a.getString("groupId"))).count());
            articles.put(a.getString("articleId"), a);
        }
        JSONObject group = data.getJSONObject("group");
        long today = Instant.ofEpochMilli(loaded).atZone(ZoneId.systemDefault()).toLocalDate()
                .atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        List<JSONObject> byAge = objects(data, "reports");
        byAge.sort((a, b) -> a.getIntValue("d") - b.getIntValue("d"));
        for (JSONObject r : byAge) {
            JSONObject c = cycles.get(r.getIntValue("cycleId"));
            long created = today - ((Number) r.remove("d")).intValue() * DAY + 8 * HOUR;
            String start = format(created - c.getIntValue("days") * DAY, "yyyy-MM-dd");
            String page = url("rpt/page.html?id=" + r.getString("id"));
            r.put("name", group.getString("name") + "舆情" + c.getString("name") + "（" + start + "）");
            r.put("cycleName", c.getString("name"));
            r.put("startTime", start);
            r.put("createTime", time(created));
            r.put("moduleSort", c.getString("moduleSort"));
            r.put("oldFlag", c.getIntValue("oldFlag"));
            r.put("modelId", r.getString("cycleId"));
            r.put("url", page);
            r.put("url2", page);
            r.put("dataAddress", page);
            r.put("groupId", group.getString("id"));
            r.put("groupName", group.getString("name"));
            r.put("simpleGroupName", group.getString("simple"));
            reports.put(r.getIntValue("id"), r);
        }
        for (JSONObject m : objects(data, "messages")) {
            m.put("createTime", time(loaded - ((Number) m.remove("h")).longValue() * HOUR));
            messages.put(m.getIntValue("id"), m);
        }
        for (JSONObject u : objects(data, "users")) {
            users.put(u.getString("userAccount"), u);
            userIds.put(u.getIntValue("userId"), u);
            String[][] marks = {{"col", "c"}, {"rcol", "r"}, {"rread", "rr"}, {"pread", "pr"}};
            for (String[] m : marks) {
                List<String> ids = strings(u, m[0]);
                for (int n = 0; n < ids.size(); n++) {
                    state.put(key(m[1], u, ids.get(n)), loaded - (n + 1) * HOUR);
                }
            }
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        byte[] body;
        String type = "application/json;charset=UTF-8";
        int status = 200;
        try {
            Object out;
            synchronized (this) {
                out = route(ex);
            }
            if (out == null) {
                status = 404;
                out = env(10404, "接口不存在", null);
            }
            if (out instanceof byte[]) {
                body = (byte[]) out;
                type = "image/png";
            } else if (out instanceof String) {
                body = ((String) out).getBytes(UTF_8);
                type = "text/html;charset=UTF-8";
            } else {
                body = JSON.toJSONString(out).getBytes(UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = String.valueOf(e).getBytes(UTF_8);
            type = "text/plain;charset=UTF-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private Object route(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getPath();
        Map<String, String> p = params(ex);
        String sid = sid(ex);
        Integer sessionUser = sessions.get(sid);
        if (!path.startsWith("/HandleAdmin/")) {
            return page(path.substring(path.lastIndexOf('/') + 1));
        }
        path = path.substring("/HandleAdmin/".length());
        boolean named = p.containsKey("user_account") || p.containsKey("account") || p.containsKey("userId");
        String account = p.containsKey("user_account") ? p.get("user_account") : p.get("account");
        Integer userId = p.containsKey("userId") ? Integer.valueOf(num(p.get("userId"), 0)) : sessionUser;
        JSONObject u = account != null ? users.get(account) : userIds.get(userId);
        switch (path) {
            case "user/login.do": {
                JSONObject a = users.get(account);
                if (a == null || !a.getString("password").equals(p.get("password"))) {
                    return env(10002, "账号或密码错误", null);
                }
                sessions.remove(p.get("preSessionId"));
                if (a.getIntValue("singleLogin") == 1) {
                    // single login: the account's other sessions end, and answer 10006 from then on
                    sessions.entrySet().removeIf(e -> e.getValue() == a.getIntValue("userId") && ended.add(e.getKey()));
                }
                sid = UUID.randomUUID().toString().replace("-", "");
                sessions.put(sid, a.getIntValue("userId"));
                // the app strips "bjg_sid=" from the stored cookie to send it back as preSessionId (VollyApi.Login)
                ex.getResponseHeaders().add("Set-Cookie", "bjg_sid=" + sid + "; Path=/");
                JSONObject o = new JSONObject();
                for (String k : USER_KEYS) {
                    o.put(k, a.get(k));
                }
                o.put("groupimage", url(a.getString("groupimage")));
                JSONArray cycleList = new JSONArray();
                for (String c : strings(a, "cycles")) {
                    cycleList.add(new JSONObject().fluentPut("id", Integer.valueOf(c)).fluentPut("name", cycles.get(Integer.valueOf(c)).getString("name")));
                }
                o.put("cyclelist", cycleList);
                return ok(o);
            }
            case "informationDistribute/queryByIDlastTimestamp.do": {
                String ifm = p.get("ifmid");
                List<JSONObject> l = articles(a -> a.getString("ifmId").equals(ifm));
                if (u != null && !named && p.get("timestamp") == null && !l.isEmpty()) {
                    state.put(key("m", u, ifm), ts(l.get(0)));
                }
                return ok(views(older(l, p.get("timestamp"), 10), u));
            }
            case "informationDistribute/queryLikeByarticleId.do": {
                String g = String.valueOf(p.get("groupId"));
                return ok(views(older(articles(a -> a.getString("groupId").equals(g)), p.get("timestamp"), 10), u));
            }
            case "commentDistribute/getData": {
                JSONArray l = new JSONArray();
                for (Object o : page(comments(p.get("articleId")), num(p.get("page"), 1), 10)) {
                    JSONArray c = (JSONArray) o;
                    l.add(new JSONObject().fluentPut("author", c.getString(0)).fluentPut("content", c.getString(1))
                            .fluentPut("publishTime", time(loaded - c.getLongValue(2) * HOUR)));
                }
                return ok(l);
            }
            case "informationDistribute/v5/hot": {
                JSONObject platform = data.getJSONObject("hot").getJSONObject(p.get("platform"));
                List<JSONArray> keys = new ArrayList<>();
                if (platform != null && platform.containsKey(p.get("groupName"))) {
                    for (Object k : platform.getJSONArray(p.get("groupName"))) {
                        keys.add((JSONArray) k);
                    }
                }
                keys.sort((a, b) -> Long.compare(b.getLongValue(1), a.getLongValue(1)));
                JSONArray l = new JSONArray();
                for (JSONArray k : keys) {
                    l.add(new JSONObject().fluentPut("name", k.getString(0)).fluentPut("idx", k.getLongValue(1))
                            .fluentPut("url", url("hot.html?name=" + URLEncoder.encode(k.getString(0), "UTF-8"))));
                }
                return ok(l);
            }
            case "user/loginBgPicture.do":
                return ok(url(data.getString("loginBg")));
            case "rpt/app/last.do": {
                JSONObject o = (JSONObject) data.getJSONObject("app").clone();
                int latest = o.getIntValue("VersionCode");
                o.put("Code", 0);
                o.put("Msg", "");
                o.put("UpdateStatus", num(p.get("versionCode"), latest) < latest ? 1 : 0);
                o.put("UploadTime", time(loaded));
                o.put("DownloadUrl", url("app/eldavo.apk"));
                return o;
            }
            case "rpt/app/uploadCrashLog":
                if (p.get("file") == null) {
                    return env(10003, "缺少日志文件", null);
                }
                crashLogs.add(p.get("file"));
                return env(10000, "上传成功", null);
            case "appciyun.html":
            case "appline.html":
            case "hot.html":
            case "rpt/page.html":
            case "pushInformInfo/app/detail":
            case "pushInformInfo/app/share-info.do":
                return page(path, p, sessionUser);
            default:
                if (path.startsWith("news/") || path.startsWith("img/")) {
                    return page(path, p, sessionUser);
                }
        }
        if (u == null) {
            if (named) {
                return env(10005, "用户不存在", null);
            }
            // these two callers cast the answer to NewsLikeBean, which the 99994 re-login path doesn't give them
            if (ended.contains(sid)) {
                return env(10006, "您的账号已在其他设备登录，请重新登录", null);
            }
            boolean cast = path.equals("user/articleLike.do") || path.equals("pushInformInfo/app/likeStatus");
            return cast ? env(10001, "请先登录", 0) : env(99994, "登录已失效，请重新登录", null);
        }
        switch (path) {
            case "user/deleteBindByAccountAndChannelId.do":
                sessions.remove(sid);
                return env(10000, "退出成功", null);
            case "user/mpdifyPwd.do":
                if (!u.getString("password").equals(p.get("pwd1"))) {
                    return env(10003, "原密码错误", null);
                }
                if (p.get("pwd2") == null) {
                    return env(10003, "新密码不能为空", null);
                }
                u.put("password", p.get("pwd2"));
                return env(10000, "修改成功", null);
            case "informationDistribute/queryIformationByUserName.do": {
                JSONArray l = new JSONArray();
                for (String i : strings(u, "ifms")) {
                    l.add(ifms.get(Integer.valueOf(i)));
                }
                return ok(l);
            }
            case "informationDistribute/queryContentByArticleId.do": {
                JSONObject a = articles.get(p.get("articleId"));
                if (a == null) {
                    return env(10004, "文章不存在了", null);
                }
                a.put("readNumb", a.getIntValue("readNumb") + 1);
                return ok(view(a, u).fluentPut("content", marked(a.getString("content"), a.getString("kw") + "," + p.get("keywords"))));
            }
            case "informationDistribute/queryKewWorkLike.do": {
                String word = p.containsKey("KewWord") ? p.get("KewWord").trim().toLowerCase() : "";
                String start = p.get("start"), end = p.get("end");
                boolean global = "true".equals(p.get("globalFlag"));
                List<String> types = p.containsKey("articles") ? Arrays.stream(p.get("articles").split(","))
                        .map(TYPES::get).collect(Collectors.toList()) : null;
                List<String> mine = strings(u, "ifms");
                List<JSONObject> l = articles(a -> (global || mine.contains(a.getString("ifmId")))
                        && text(a).contains(word)
                        && (start == null || a.getString("releaseTime").compareTo(start) >= 0)
                        && (end == null || a.getString("releaseTime").substring(0, 10).compareTo(end) <= 0)
                        && (types == null || types.contains(searchType(a))));
                return ok(views(global ? page(l, num(p.get("pageIndex"), 1), 500) : older(l, p.get("timestamp"), 10), u));
            }
            case "enshrine/addOrDeleteEnshrine.do":
            case "stb/enshrine/addOrDeleteEnshrine": {
                JSONObject a = articles.get(p.get("articleId"));
                if (a == null) {
                    return env(10004, "文章不存在了", null);
                }
                boolean add = "0".equals(p.get("isCollection"));
                set(key("c", u, a.getString("articleId")), add);
                return env(10000, add ? "收藏成功" : "取消收藏成功", add ? "1" : "0");
            }
            case "informationDistribute/queryUserEnshrine.do":
            case "stb/enshrine/query": {
                String category = path.startsWith("stb") ? "股吧" : "视频".equals(p.get("category")) ? "视频" : "监测";
                List<JSONObject> l = new ArrayList<>();
                for (String id : ids("c", u)) {
                    JSONObject a = articles.get(id);
                    if (a != null && ifm(a).getString("ifm_category").equals(category)) {
                        l.add(a);
                    }
                }
                return ok(views(page(l, num(p.get("page"), 1), 10), u));
            }
            case "enshrine/enshrineNum.do":
                return ok(ids("c", u).size() + ids("r", u).size());
            case "user/articleLike.do": {
                JSONObject a = articles.get(p.get("articleId"));
                if (a == null) {
                    return env(10004, "文章不存在了", 0);
                }
                boolean like = !state.containsKey(key("l", u, a.getString("articleId")));
                set(key("l", u, a.getString("articleId")), like);
                a.put("pointNum", a.getIntValue("pointNum") + (like ? 1 : -1));
                return ok(1);
            }
            case "informationDistribute/v5/showRedPoint.do": {
                JSONArray l = new JSONArray();
                for (String i : strings(u, "ifms")) {
                    List<JSONObject> newest = articles(a -> a.getString("ifmId").equals(i));
                    if (!newest.isEmpty() && ts(newest.get(0)) > state.getOrDefault(key("m", u, i), 0L)) {
                        String category = ifms.get(Integer.valueOf(i)).getString("ifm_category");
                        l.add(redPoint(Integer.parseInt(i), 0, "视频".equals(category) ? "视频" : ""));
                    }
                }
                for (String c : strings(u, "cycles")) {
                    List<JSONObject> newest = reports(c);
                    if (!newest.isEmpty() && !state.containsKey(key("rr", u, newest.get(0).getString("id")))) {
                        l.add(redPoint(0, Integer.parseInt(c), ""));
                    }
                }
                return ok(l);
            }
            case "kanBan/index.do": {
                JSONObject o = new JSONObject();
                o.put("title", u.getString("groupname") + "舆情看板");
                o.put("realTimeOpinion", figure(u, false));
                o.put("sensitiveRealTimeOpinion", figure(u, true));
                return ok(o.toJSONString());
            }
            case "rpt/display/selectNewest.do": {
                JSONArray l = new JSONArray();
                for (String c : strings(u, "cycles")) {
                    List<JSONObject> newest = reports(c);
                    l.add(new JSONObject().fluentPut("name", cycles.get(Integer.valueOf(c)).getString("name"))
                            .fluentPut("reportInfoBeans", reportViews(newest.subList(0, Math.min(3, newest.size())), u)));
                }
                return ok(l);
            }
            case "rpt/display/v5/selectAllByIduserId.do":
                return ok(reportViews(page(reports(p.get("cycleId")), num(p.get("pageIndex"), 1), num(p.get("pageSize"), 10)), u));
            case "rpt/enshrine/selectAll.do": {
                List<JSONObject> l = new ArrayList<>();
                for (String id : ids("r", u)) {
                    l.add(reports.get(Integer.valueOf(id)));
                }
                return ok(reportViews(page(l, num(p.get("pageIndex"), 1), num(p.get("pageSize"), 10)), u));
            }
            case "rpt/enshrine/queryByrptIduserId.do": {
                String id = p.get("reportId");
                Long t = state.get(key("r", u, id));
                JSONObject o = new JSONObject().fluentPut("isCollection", t == null ? 0 : 1);
                if (t != null) {
                    o.fluentPut("enshrine_id", id).fluentPut("articleId", id).fluentPut("user_account", u.getString("userAccount"))
                            .fluentPut("ifm_id", reports.get(Integer.valueOf(id)).getString("cycleId")).fluentPut("enshrine_time", time(t));
                }
                return ok(o);
            }
            case "pushInformInfo/app/list": {
                JSONArray l = new JSONArray();
                for (JSONObject m : page(new ArrayList<>(messages.values()), num(p.get("pageNow"), 1), 10)) {
                    l.add(new JSONObject().fluentPut("id", m.getIntValue("id")).fluentPut("title", m.getString("title"))
                            .fluentPut("content", m.getString("content")).fluentPut("createTime", m.getString("createTime"))
                            .fluentPut("userReadStatus", state.containsKey(key("pr", u, m.getString("id"))) ? 1 : 0));
                }
                return ok(l);
            }
            case "pushInformInfo/app/unreadCount": {
                int read = 0;
                for (Integer id : messages.keySet()) {
                    read += state.containsKey(key("pr", u, id)) ? 1 : 0;
                }
                return ok(new JSONObject().fluentPut("count", messages.size()).fluentPut("unreadCount", messages.size() - read));
            }
            case "pushInformInfo/app/likeStatus":
                return ok(state.containsKey(key("pl", u, p.get("id"))) ? 1 : 0);
            case "user/push":
                // a user who never set them (pushUnset in the data) has none until the first save
                return ok(u.getBooleanValue("pushUnset") && !pushSettings.containsKey(u.getIntValue("userId")) ? null : pushSetting(u));
            case "user/push/update": {
                JSONObject s = pushSetting(u);
                for (String k : new String[]{"pushStatus", "dayOfPushFlag"}) {
                    if (p.containsKey(k)) {
                        s.put(k, Boolean.parseBoolean(p.get(k)));
                    }
                }
                for (String k : new String[]{"pushStartTime", "pushEndTime", "pushInterval"}) {
                    if (p.containsKey(k)) {
                        s.put(k, num(p.get(k), 0));
                    }
                }
                return env(10000, "设置成功", null);
            }
        }
        // the calls below name a report or a push message
        String rptId = String.valueOf(p.containsKey("ropertId") ? p.get("ropertId") : p.get("rptId"));
        JSONObject r = reports.get(num(rptId, 0));
        JSONObject m = messages.get(num(p.get("id"), 0));
        switch (path) {
            case "pushInformInfo/app/like":
                if (m == null) {
                    return env(10004, "消息不存在", null);
                }
                set(key("pl", u, p.get("id")), !state.containsKey(key("pl", u, p.get("id"))));
                return env(10000, "操作成功", null);
            case "rpt/display/isLike.do":
                return ok(state.containsKey(key("rl", u, rptId)) ? 1 : 0);
        }
        if (r == null && (path.startsWith("rpt/") || path.equals("user/rptLike.do"))) {
            // returnData is a number only where the app reads one (the like); the other answers hold objects
            return env(10004, "报告不存在", path.equals("user/rptLike.do") ? 0 : null);
        }
        switch (path) {
            case "rpt/display/selectModuleData.do": {
                String moduleId = String.valueOf(p.get("moduleId"));
                if (!Arrays.asList(r.getString("moduleSort").split(",")).contains(moduleId)) {
                    return env(10004, "报告模块不存在", null);
                }
                return ok(module(r, modules.get(Integer.valueOf(moduleId)), u));
            }
            case "rpt/enshrine/collectcancel.do":
                set(key("r", u, rptId), "1".equals(p.get("isCollection")));
                return env(10000, "操作成功", null);
            case "rpt/display/readRptInfo.do":
                set(key("rr", u, rptId), true);
                return env(10000, "操作成功", null);
            case "user/rptLike.do":
                set(key("rl", u, rptId), !state.containsKey(key("rl", u, rptId)));
                return ok(1);
        }
        return null;
    }

    /** The HTML pages: at the host's root by file name from data.json's pages, under HandleAdmin by path. */
    private String page(String file) {
        JSONObject page = data.getJSONObject("pages").getJSONObject(file.replace(".html", ""));
        if (page == null) {
            return null;
        }
        StringBuilder b = new StringBuilder();
        for (String t : strings(page, "text")) {
            b.append("<p>").append(escape(t)).append("</p>");
        }
        return html(page.getString("title"), b.toString());
    }

    private Object page(String path, Map<String, String> p, Integer sessionUser) throws Exception {
        StringBuilder b = new StringBuilder();
        if (path.startsWith("img/")) {
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            int[] pixels = new int[64 * 64];
            Arrays.fill(pixels, path.hashCode() & 0x2f2f2f | 0xd0d0d0);
            image.setRGB(0, 0, 64, 64, pixels, 0, 64);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } else if (path.startsWith("news/")) {
            JSONObject a = articles.get(path.substring(5).replace(".html", ""));
            return a == null ? null : html(a.getString("title"), "<p>" + escape(a.getString("websiteName")) + " "
                    + a.getString("releaseTime") + "</p>" + a.getString("content"));
        } else if (path.equals("hot.html")) {
            String word = String.valueOf(p.get("name")).replace("#", "").toLowerCase();
            for (JSONObject a : articles(a -> text(a).contains(word))) {
                b.append("<p><a href=\"").append(a.getString("url")).append("\">").append(escape(a.getString("title"))).append("</a></p>");
            }
            return html(p.get("name"), b.length() == 0 ? "<p>暂无相关信息</p>" : b.toString());
        } else if (path.startsWith("pushInformInfo")) {
            JSONObject m = messages.get(num(p.get("id"), 0));
            if (m == null) {
                return html("消息不存在", "");
            }
            if (path.endsWith("detail") && sessionUser != null) {
                state.put(key("pr", userIds.get(sessionUser), m.getString("id")), clock());
            }
            return html(m.getString("title"), "<p>" + m.getString("createTime") + "</p><p>" + escape(m.getString("content")) + "</p>");
        } else if (path.equals("rpt/page.html")) {
            JSONObject r = reports.get(num(p.get("id"), 0));
            if (r == null) {
                return html("报告不存在", "");
            }
            for (String id : r.getString("moduleSort").split(",")) {
                JSONObject m = module(r, modules.get(Integer.valueOf(id)), userIds.get(sessionUser));
                b.append("<h4>").append(escape(m.getString("title"))).append("</h4><p>").append(escape(m.getString("text"))).append("</p>");
                for (JSONObject s : objects(m, "dataList")) {
                    b.append("<p>").append(s.containsKey("title") ? escape(s.getString("title")) + "：" : "");
                    for (JSONObject d : objects(s, "datas")) {
                        b.append(d.containsKey("dataId") ? "<br>" + escape(d.getString("title")) : " " + d.get("firstNum"));
                    }
                    b.append("</p>");
                }
            }
            return html(r.getString("name"), b.toString());
        }
        JSONObject u = userIds.get(num(p.get("userId"), 0));
        if (u == null) {
            return html("用户不存在", "");
        }
        List<String> mine = strings(u, "ifms");
        List<JSONObject> l = articles(a -> mine.contains(a.getString("ifmId")));
        if (path.equals("appciyun.html")) {
            Map<String, Integer> counts = new TreeMap<>();
            for (JSONObject a : l) {
                for (String k : String.valueOf(a.getString("kw")).split(",")) {
                    counts.merge(k, 1, Integer::sum);
                }
            }
            counts.forEach((k, n) -> b.append("<span style=\"font-size:").append(12 + 6 * n).append("px;margin:6px\">")
                    .append(escape(k)).append("</span> "));
            return html("热词云", "<p>" + b + "</p>");
        }
        long day = Instant.ofEpochMilli(clock()).atZone(ZoneId.systemDefault()).toLocalDate()
                .atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        for (long from = day - 6 * DAY; from <= day; from += DAY) {
            long start = from;
            long n = l.stream().filter(a -> ts(a) >= start && ts(a) < start + DAY).count();
            b.append("<div>").append(format(from, "MM-dd")).append(" <span style=\"display:inline-block;height:10px;background:#3ebfbe;width:")
                    .append(n * 20).append("px\"></span> ").append(n).append("</div>");
        }
        return html("信息走势", b.toString());
    }

    /**
     * ReportDetailBean: dataList holds one TableDataBean of the article rows in the user's channels (all rows
     * without a user; no TableDataBean when no row is left), or one ChartDataBean per series.
     */
    private JSONObject module(JSONObject r, JSONObject m, JSONObject u) throws Exception {
        JSONArray list = new JSONArray();
        if (m.containsKey("rows")) {
            JSONArray rows = new JSONArray();
            for (String id : strings(m, "rows")) {
                JSONObject a = articles.get(id);
                if (u != null && !strings(u, "ifms").contains(a.getString("ifmId"))) {
                    continue;
                }
                rows.add(new JSONObject().fluentPut("title", a.getString("title")).fluentPut("url", a.getString("url"))
                        .fluentPut("author", a.getString("author")).fluentPut("sourceName", a.getString("websiteName"))
                        .fluentPut("firstNum", a.getIntValue("reprintNumb")).fluentPut("time", a.getString("releaseTime"))
                        .fluentPut("content", a.getString("content").replaceAll("<[^>]+>", ""))
                        .fluentPut("dataId", a.getString("articleId")).fluentPut("planId", a.getString("ifmId")));
            }
            if (!rows.isEmpty()) {
                list.add(new JSONObject().fluentPut("datas", rows));
            }
        } else if (m.containsKey("series")) {
            long start = new SimpleDateFormat("yyyy-MM-dd").parse(r.getString("startTime")).getTime();
            for (JSONObject s : objects(data.getJSONObject("series"), m.getString("series"))) {
                List<String> nums = strings(s, "nums"), names = strings(s, "names");
                JSONArray datas = new JSONArray();
                for (int i = 0; i < nums.size(); i++) {
                    datas.add(new JSONObject().fluentPut("time", time(start - (nums.size() - 1 - i) * DAY))
                            .fluentPut("firstNum", Integer.valueOf(nums.get(i))).fluentPut("sourceName", names.isEmpty() ? null : names.get(i)));
                }
                if (m.getBooleanValue("sum")) {
                    int sum = nums.stream().mapToInt(Integer::parseInt).sum();
                    datas = new JSONArray();
                    datas.add(new JSONObject().fluentPut("time", time(start)).fluentPut("firstNum", sum));
                }
                list.add(new JSONObject().fluentPut("title", s.getString("title")).fluentPut("datas", datas));
            }
        }
        return new JSONObject().fluentPut("show", true).fluentPut("title", m.getString("title"))
                .fluentPut("text", m.containsKey("text") ? m.getString("text") : "").fluentPut("dataList", list);
    }

    /** Articles in the user's channels released in the last 24 hours, against the 24 hours before. */
    private JSONObject figure(JSONObject u, boolean sensitive) {
        List<String> mine = strings(u, "ifms");
        long now = clock();
        int today = 0, before = 0;
        for (JSONObject a : articles.values()) {
            if (mine.contains(a.getString("ifmId")) && (!sensitive || ifm(a).getIntValue("ifm_isSensitivity") == 1)) {
                long age = now - ts(a);
                today += age < DAY ? 1 : 0;
                before += age >= DAY && age < 2 * DAY ? 1 : 0;
            }
        }
        int lift = before == 0 ? (today > 0 ? 100 : 0) : Math.abs(today - before) * 100 / before;
        return new JSONObject().fluentPut("num", today).fluentPut("liftVal", lift + "%").fluentPut("status", today >= before);
    }

    private JSONObject pushSetting(JSONObject u) {
        return pushSettings.computeIfAbsent(u.getIntValue("userId"), id -> ((JSONObject) data.getJSONObject("push").clone())
                .fluentPut("id", id).fluentPut("userId", id).fluentPut("lastPushTime", null));
    }

    /** The content with the given words marked in its text (not in its tags), as the app's keyword list reads them. */
    private static String marked(String content, String words) {
        String any = Arrays.stream(words.split(",")).map(String::trim).filter(w -> !w.isEmpty() && !w.equals("null"))
                .map(Pattern::quote).collect(Collectors.joining("|"));
        if (any.isEmpty()) {
            return content;
        }
        Matcher text = Pattern.compile("(?<=^|>)[^<]+").matcher(content);
        StringBuffer b = new StringBuffer();
        while (text.find()) {
            text.appendReplacement(b, Matcher.quoteReplacement(text.group().replaceAll(any, "<font color=\"red\">$0</font>")));
        }
        return text.appendTail(b).toString();
    }

    private JSONArray views(List<JSONObject> l, JSONObject u) {
        JSONArray out = new JSONArray();
        for (JSONObject a : l) {
            // Lists show the content as plain text; the detail answer keeps its HTML.
            out.add(view(a, u).fluentPut("content", a.getString("content").replaceAll("<[^>]+>", "")));
        }
        return out;
    }

    private JSONObject view(JSONObject a, JSONObject u) {
        JSONObject o = (JSONObject) a.clone();
        if (u != null) {
            o.put("like", state.containsKey(key("l", u, a.getString("articleId"))));
            o.put("isCollection", state.containsKey(key("c", u, a.getString("articleId"))) ? 1 : 0);
        }
        return o;
    }

    private JSONArray reportViews(List<JSONObject> l, JSONObject u) {
        JSONArray out = new JSONArray();
        for (JSONObject r : l) {
            JSONObject o = (JSONObject) r.clone();
            Long t = state.get(key("r", u, r.getString("id")));
            o.put("newFlag", state.containsKey(key("rr", u, r.getString("id"))) ? 0 : 1);
            o.put("isCollection", t == null ? 0 : 1);
            o.put("enshrineTime", t == null ? null : time(t));
            out.add(o);
        }
        return out;
    }

    private List<JSONObject> reports(String cycleId) {
        return reports.values().stream().filter(r -> r.getString("cycleId").equals(cycleId)).collect(Collectors.toList());
    }

    private List<JSONObject> articles(Predicate<JSONObject> filter) {
        return articles.values().stream().filter(filter).collect(Collectors.toList());
    }

    private static List<JSONObject> older(List<JSONObject> l, String timestamp, int size) {
        return l.stream().filter(a -> timestamp == null || ts(a) < Long.parseLong(timestamp)).limit(size).collect(Collectors.toList());
    }

    private static <T> List<T> page(List<T> l, int page, int size) {
        int from = Math.min(Math.max(page - 1, 0) * size, l.size());
        return l.subList(from, Math.min(from + size, l.size()));
    }

    /** Ids with the given state prefix for the user, most recently set first. */
    private List<String> ids(String prefix, JSONObject u) {
        String start = key(prefix, u, "");
        return state.entrySet().stream().filter(e -> e.getKey().startsWith(start))
                .sorted((a, b) -> Long.compare(b.getValue(), a.getValue()))
                .map(e -> e.getKey().substring(start.length())).collect(Collectors.toList());
    }

    private void set(String key, boolean on) {
        if (on) {
            state.put(key, clock());
        } else {
            state.remove(key);
        }
    }

    private JSONArray comments(String articleId) {
        JSONArray l = data.getJSONObject("comments").getJSONArray(String.valueOf(articleId));
        return l == null ? new JSONArray() : l;
    }

    private JSONObject ifm(JSONObject article) {
        return ifms.get(article.getIntValue("ifmId"));
    }

    private static String searchType(JSONObject a) {
        String type = a.getString("articleType");
        return "guba".equals(type) ? "BBS" : TYPES.containsValue(type) ? type : "News";
    }

    private static String text(JSONObject a) {
        return (a.getString("title") + a.getString("content") + a.getOrDefault("weiboContent", "")).toLowerCase();
    }

    private static JSONObject redPoint(int ifmId, int cycleId, String category) {
        return new JSONObject().fluentPut("ifmId", ifmId).fluentPut("cycleId", cycleId).fluentPut("category", category);
    }

    private static String key(String prefix, JSONObject u, Object id) {
        return prefix + ":" + u.getIntValue("userId") + ":" + id;
    }

    private static long ts(JSONObject a) {
        return Long.parseLong(a.getString("sort_timestamp"));
    }

    private static List<JSONObject> objects(JSONObject o, String key) {
        JSONArray a = o.getJSONArray(key);
        return a == null ? new ArrayList<>() : a.toJavaList(JSONObject.class);
    }

    private static List<String> strings(JSONObject o, String key) {
        JSONArray a = o.getJSONArray(key);
        return a == null ? Collections.emptyList() : a.toJavaList(String.class);
    }

    private String url(String path) {
        return path == null ? null : host() + "/HandleAdmin/" + path;
    }

    private static long clock() {
        return Instant.now().toEpochMilli();
    }

    private static String format(long t, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(t));
    }

    private static String time(long t) {
        return format(t, "yyyy-MM-dd HH:mm:ss");
    }

    private static int num(String s, int otherwise) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private static JSONObject env(int code, String message, Object data) {
        return new JSONObject().fluentPut("returnCode", code).fluentPut("returnMessage", message).fluentPut("returnData", data);
    }

    private static JSONObject ok(Object data) {
        return env(10000, "成功", data);
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + escape(title) + "</title></head><body><h3>" + escape(title) + "</h3>" + body + "</body></html>";
    }

    private static String escape(String s) {
        return String.valueOf(s).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** The session named by the Cookie header as JSESSIONID=, bjg_sid= or a bare id; null if none is known. */
    private String sid(HttpExchange ex) {
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", Collections.emptyList())) {
            for (String cookie : header.split(";")) {
                String[] kv = cookie.trim().split("=", 2);
                String id = kv.length == 1 ? kv[0] : kv[0].equals("JSESSIONID") || kv[0].equals("bjg_sid") ? kv[1] : null;
                if (sessions.containsKey(id) || ended.contains(id)) {
                    return id;
                }
            }
        }
        return null;
    }

    /** Query and body parameters together (form, JSON or multipart); "", "null" and absent are alike. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        ByteArrayOutputStream in = new ByteArrayOutputStream();
        InputStream body = ex.getRequestBody();
        byte[] buffer = new byte[8192];
        for (int n; (n = body.read(buffer)) > 0; ) {
            in.write(buffer, 0, n);
        }
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (in.size() == 0) {
            return p;
        } else if (type.contains("json")) {
            JSON.parseObject(new String(in.toByteArray(), UTF_8)).forEach((k, v) -> put(p, k, String.valueOf(v)));
        } else if (type.contains("multipart")) {
            String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            for (String part : new String(in.toByteArray(), ISO_8859_1).split(Pattern.quote("--" + boundary))) {
                int head = part.indexOf("\r\n\r\n");
                Matcher name = PART_NAME.matcher(part);
                if (head > 0 && name.find() && name.start() < head) {
                    put(p, name.group(1), new String(part.substring(head + 4, part.length() - 2).getBytes(ISO_8859_1), UTF_8));
                }
            }
        } else {
            form(new String(in.toByteArray(), ISO_8859_1), p);
        }
        return p;
    }

    private static void form(String s, Map<String, String> p) {
        if (s != null) {
            for (String pair : s.split("&")) {
                String[] kv = pair.split("=", 2);
                put(p, decode(kv[0]), kv.length > 1 ? decode(kv[1]) : null);
            }
        }
    }

    /** Percent-encoded or raw UTF-8 bytes, the raw ones arriving as one char each. */
    private static String decode(String s) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%' && i + 2 < s.length()) {
                b.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                i += 2;
            } else {
                b.write(c == '+' ? ' ' : c);
            }
        }
        return new String(b.toByteArray(), UTF_8);
    }

    private static void put(Map<String, String> p, String key, String value) {
        if (value != null && !value.isEmpty() && !value.equals("null")) {
            p.put(key, value);
        }
    }
}
