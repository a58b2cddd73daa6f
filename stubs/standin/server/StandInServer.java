/*
 * Stand-in for the app's backend, which can't be had: a small HTTP server on loopback that speaks
 * the app's protocol and keeps its users in memory. It is not the real service.
 *
 * Protocol: every POST body is Base64 of AES-128-CBC/PKCS5 JSON (the key and IV of
 * app/util/AesCipher), and so is every answer: the envelope {code, message, data} with HTTP 200 and
 * errors in code (5001 session or retry, 5003 already claimed, 5004 forced update, 4000 refused).
 * image/pushLocalImage (multipart), uploaded images and the scratch art zip are plain.
 * Every answer is computed from the request and the users; home data (scratches, wheel, lotto,
 * check-in rules, gift cards, ads, conf) comes from home.json beside this file.
 *
 * Start from the project root: java stubs/standin/server/StandInServer.java [port] [home.json]
 * (port 0 takes a free one), then point the app's hostUrl preference at the printed address.
 */
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class StandInServer {
    static final String KEY = "PLACEHOLDER_KEY!", IV = "abzdfxercmriowps";
    static final String[] LOGIN_KEYS = {"avatar", "accessToken", "cash", "luckyCode", "continueCheckInDays",
            "lastCheckInDay", "name", "token", "uid", "phoneNumber", "email", "invitedLuckyCode", "showRatingDialog", "extraEvents"};
    /** A 96x96 solid green lossless WebP: the placeholder art of every scratch group in the zip. */
    static final String ART = "UklGRiQAAABXRUJQVlA4TBcAAAAvX8AXAAfQvrpUpv9hABLC//1SRP9TPwA=";

    final HttpServer http;
    final Map<String, Object> home;
    public final Map<Long, Map<String, Object>> users = new LinkedHashMap<>();
    final Map<String, Long> logins = new HashMap<>();
    final Map<String, Map<Long, Long>> earned = new HashMap<>();
    final Map<Long, Map<String, List<Object>>> picks = new HashMap<>();
    final Map<Long, Integer> leftCounts = new HashMap<>();
    final Map<String, byte[]> images = new HashMap<>();
    public final List<Map<String, Object>> redeems = new ArrayList<>();
    public final List<Object> events = java.util.Collections.synchronizedList(new ArrayList<>()), feedback = new ArrayList<>(), referrers = new ArrayList<>();
    public final Map<String, String> pushTokens = new HashMap<>();
    final Random random = new Random();
    long nextUid = 10001;

    StandInServer(int port, Path homeFile) throws IOException {
        home = obj(parse(new String(Files.readAllBytes(homeFile), StandardCharsets.UTF_8)));
        for (Object card : list(home.get("giftCards"))) leftCounts.put(num(obj(card).get("id")), (int) num(obj(card).get("leftCount")));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
    }

    public static StandInServer start(int port, Path homeFile) throws IOException {
        StandInServer server = new StandInServer(port, homeFile);
        server.http.start();
        return server;
    }

    public String baseUrl() {
        return "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        Path file = Paths.get(args.length > 1 ? args[1] : System.getProperty("standin.home", "stubs/standin/server/home.json"));
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0, file);
        System.out.println("Stand-in server at " + server.baseUrl());
    }

    /** A refused request: its code and message go into the envelope. */
    static final class Refused extends RuntimeException {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    // ---- transport

    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        byte[] body = readAll(ex.getRequestBody());
        String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
        try {
            if (path.startsWith("standin/image/")) {
                byte[] image = images.get(path.substring(14));
                send(ex, image == null ? 404 : 200, image == null ? new byte[0] : image);
            } else if (path.equals("standin/art.zip")) {
                send(ex, 200, artZip(ex.getRequestURI().getQuery()));
            } else if (path.equals("image/pushLocalImage")) {
                send(ex, 200, json(envelope(0, "", upload(body, ex.getRequestHeaders().getFirst("Content-Type"), base))).getBytes(StandardCharsets.UTF_8));
            } else {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                Map<String, Object> req = text.isEmpty() ? new LinkedHashMap<>() : obj(parse(cipher(Cipher.DECRYPT_MODE, text)));
                Map<String, Object> answer;
                try {
                    answer = envelope(0, "", answer(path, req, base));
                } catch (Refused r) {
                    answer = envelope(r.code, r.getMessage(), r.code == 5004 ? m("conf", home.get("conf")) : null);
                }
                send(ex, 200, cipher(Cipher.ENCRYPT_MODE, json(answer)).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 400, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static Map<String, Object> envelope(int code, String message, Object data) {
        return m("code", code, "message", message, "data", data);
    }

    static void send(HttpExchange ex, int status, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static String cipher(int mode, String text) throws Exception {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
        if (mode == Cipher.ENCRYPT_MODE) return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        return new String(c.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
    }

    // ---- endpoints

    Object answer(String path, Map<String, Object> req, String base) {
        Map<String, Object> common = obj(req.get("commonParam"));
        switch (path) {
            case "lucky/user/login": return info(login(req));
            case "lucky/user/logout": session(common).put("accessToken", UUID.randomUUID().toString()); return null;
            case "lucky/user/getUserInfo": return info(session(common));
            case "lucky/user/editProfile": return info(req.containsKey("invitedLuckyCode") ? bindCode(session(common), str(req.get("invitedLuckyCode"))) : edit(session(common), req));
            case "lucky/user/getLeaderboard": return leaderboard(session(common), str(req.get("today")));
            case "lucky/user/connectFacebook": return info(linkFacebook(session(common), str(req.get("facebookAccessToken"))));
            case "lucky/user/getLeaderboardRecentWinners": return winners();
            case "lucky/pushToken/bindPushToken": pushTokens.put(str(req.get("deviceId")), str(req.get("token"))); return null;
            case "lucky/pushToken/trackInstallReferrer": referrers.add(req); return null;
            case "lucky/event/uploadEvents": events.addAll(list(req.get("events"))); return null;
            case "lucky/feedback/inputFeedback": feedback.add(m("uid", common.get("uid"), "content", req.get("content"))); return null;
            case "lucky/roulette/playRoulette": return spin(session(common), obj(req.get("cost")));
            case "lucky/action/addAction": return info(action(session(common), obj(req.get("action"))));
            case "lucky/lotto/inputNumber": return inputNumbers(session(common), list(req.get("numbers")), str(req.get("day")));
            case "lucky/lotto/getResult": return lottoResult(session(common), str(req.get("day")), true);
            case "lucky/index/getHomeDate": return homeData(session(common), str(req.get("day")), str(common.get("appVersion")), list(req.get("scratchItems")));
            case "lucky/index/getHomeDateTime": return todayModel();
            case "lucky/index/getScratchItemsDownloadUrl": return m("url", artUrl(list(req.get("groupIds")), base));
            case "lucky/redeem/getGiftCardsInfo": return m("activeRedeemGiftCard", session(common).get("_activeGiftCard"), "giftCardList", giftCards(base));
            case "lucky/redeem/getCashInfo": return cashInfo(session(common));
            case "lucky/redeem/addRedeemRequest": redeem(session(common), req, base); return null;
            default: throw new Refused(4004, "Unknown path " + path);
        }
    }

    Map<String, Object> login(Map<String, Object> req) {
        String google = str(req.get("token")), facebook = str(req.get("facebookAccessToken")), device = str(req.get("deviceId"));
        String key = facebook != null ? "facebook:" + facebook : google != null ? "google:" + google : "device:" + device;
        Long uid = logins.get(key);
        if (uid != null) return withStreak(users.get(uid));
        Map<String, Object> u = m("avatar", null, "accessToken", UUID.randomUUID().toString(), "cash", 0L,
                "luckyCode", Long.toString(nextUid * 7919, 36).toUpperCase(Locale.ROOT), "continueCheckInDays", 0L, "lastCheckInDay", null,
                "name", "Player " + nextUid, "token", 0L, "uid", nextUid, "phoneNumber", null, "email", null, "invitedLuckyCode", null,
                "showRatingDialog", false, "extraEvents", null, "_claimed", new HashSet<String>(), "_invitees", new ArrayList<Long>(), "_actions", 0L);
        if (facebook != null) u.put("_facebook", facebook);
        users.put(nextUid, u);
        logins.put(key, nextUid++);
        return withStreak(u);
    }

    Map<String, Object> session(Map<String, Object> common) {
        Map<String, Object> u = users.get(num(common.get("uid")));
        if (u == null || !u.get("accessToken").equals(common.get("accessToken"))) throw new Refused(5001, "Please sign in again");
        return withStreak(u);
    }

    /** Sets the check-in streak that counts today: one more than the last claim's when that was yesterday, else 1, capped at the last rule. */
    Map<String, Object> withStreak(Map<String, Object> u) {
        String today = today(), last = str(u.get("lastCheckInDay"));
        long days = today.equals(last) ? num(u.get("_streak")) : LocalDate.parse(today).minusDays(1).toString().equals(last) ? num(u.get("_streak")) + 1 : 1;
        u.put("continueCheckInDays", Math.min(days, list(home.get("checkInRewardRules")).size() - 1));
        return u;
    }

    static Map<String, Object> info(Map<String, Object> u) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : LOGIN_KEYS) out.put(k, u.get(k));
        return out;
    }

    Map<String, Object> edit(Map<String, Object> u, Map<String, Object> req) {
        for (String k : new String[]{"name", "avatar", "phoneNumber", "email"}) if (req.get(k) != null) u.put(k, req.get(k));
        return u;
    }

    Map<String, Object> bindCode(Map<String, Object> u, String code) {
        if (u.get("invitedLuckyCode") != null) throw new Refused(4000, "A friend code is already entered");
        for (Map<String, Object> inviter : users.values())
            if (inviter.get("luckyCode").equals(code) && inviter != u) {
                u.put("invitedLuckyCode", code);
                invitees(inviter).add(num(u.get("uid")));
                return u;
            }
        throw new Refused(4000, "Unknown friend code");
    }

    Map<String, Object> linkFacebook(Map<String, Object> u, String token) {
        Long other = logins.get("facebook:" + token);
        if (token == null || other != null && other != num(u.get("uid"))) throw new Refused(4000, "This Facebook account is linked to another user");
        logins.put("facebook:" + token, num(u.get("uid")));
        u.put("_facebook", token);
        return u;
    }

    /** Applies cost and income to the balances; each one-off action pays once (5003 after). */
    Map<String, Object> action(Map<String, Object> u, Map<String, Object> a) {
        String type = str(a.get("type")), name = str(a.get("name")), today = today();
        Map<String, Object> cost = obj(a.get("cost")), income = obj(a.get("income"));
        String once;
        switch (type) {
            case "checkIn": case "specialReward": case "lotto": once = type + "|" + today; break;
            case "connectFacebook": case "inputLuckyCode": once = type; break;
            case "inviteFriend": once = type + "|" + name; break;
            default: once = type + "|" + name + "|" + a.get("userTimestamp");
        }
        @SuppressWarnings("unchecked") Set<String> claimed = (Set<String>) u.get("_claimed");
        if (claimed.contains(once)) throw new Refused(5003, "Already claimed");
        if (balance(u, cost) < num(cost.get("number"))) throw new Refused(4000, "Insufficient balance");
        if ("inviteFriend".equals(type) && !invitees(u).remove((Long) num(name))) throw new Refused(4000, "No such invited friend");
        claimed.add(once);
        pay(u, cost, -num(cost.get("number")));
        pay(u, income, num(income.get("number")));
        if ("checkIn".equals(type)) {
            u.put("_streak", u.get("continueCheckInDays"));
            u.put("lastCheckInDay", today);
        }
        if (!"cash".equals(income.get("unit"))) earned.computeIfAbsent(today, d -> new HashMap<>()).merge(num(u.get("uid")), num(income.get("number")), Long::sum);
        u.put("_actions", num(u.get("_actions")) + 1);
        u.put("showRatingDialog", num(u.get("_actions")) == 5);
        return u;
    }

    static long balance(Map<String, Object> u, Map<String, Object> nodel) {
        return num(u.get("cash".equals(nodel.get("unit")) ? "cash" : "token"));
    }

    static void pay(Map<String, Object> u, Map<String, Object> nodel, long amount) {
        String key = "cash".equals(nodel.get("unit")) ? "cash" : "token";
        u.put(key, num(u.get(key)) + amount);
    }

    Map<String, Object> wheel(Map<String, Object> u) {
        Map<String, Object> w = new LinkedHashMap<>(obj(home.get("rouletteInfo")));
        Object left = u.get("_freeSpins|" + today());
        w.put("freeTimesLeft", left == null ? w.get("freeTimes") : left);
        return w;
    }

    /** A free spin (cost 0) uses one of the day's free times; the cost and prize are paid by addAction. */
    Map<String, Object> spin(Map<String, Object> u, Map<String, Object> cost) {
        Map<String, Object> w = wheel(u);
        if (num(cost.get("number")) == 0) {
            if (num(w.get("freeTimesLeft")) <= 0) throw new Refused(4000, "No free spins left today");
            u.put("_freeSpins|" + today(), num(w.get("freeTimesLeft")) - 1);
        } else if (balance(u, cost) < num(cost.get("number"))) throw new Refused(4000, "Insufficient balance");
        List<Object> rules = list(w.get("rules"));
        int index = random.nextInt(rules.size());
        return m("resultIndex", index, "resultDouble", random.nextInt(10) == 0, "resultMeasure", rules.get(index));
    }

    Map<String, Object> inputNumbers(Map<String, Object> u, List<Object> numbers, String day) {
        Map<String, List<Object>> mine = picks.computeIfAbsent(num(u.get("uid")), k -> new HashMap<>());
        if (numbers.size() != 6 || day == null) throw new Refused(4000, "Pick five numbers and a lucky number");
        if (mine.containsKey(day)) throw new Refused(4000, "Numbers already submitted for this draw");
        mine.put(day, numbers);
        return lottoResult(u, day, false);
    }

    /** The draw of a day is the same for everyone; it is paid by the number of matching balls. */
    Map<String, Object> lottoResult(Map<String, Object> u, String day, boolean required) {
        List<Object> numbers = picks.getOrDefault(num(u.get("uid")), new HashMap<>()).get(day);
        if (numbers == null) {
            if (required) throw new Refused(4000, "No numbers for this draw");
            return null;
        }
        long reveal = revealTime(day);
        Map<String, Object> r = m("day", day, "formatDay", formatDay(day), "numbers", numbers, "resultTimestamp", reveal, "resultIncome", null, "resultNumber", null);
        if (System.currentTimeMillis() < reveal) return r;
        Random draw = new Random(day.hashCode());
        List<Object> balls = new ArrayList<>();
        while (balls.size() < 5) {
            long ball = draw.nextInt(60);
            if (!balls.contains(ball)) balls.add(ball);
        }
        balls.add((long) draw.nextInt(60));
        int matches = numbers.get(5).equals(balls.get(5)) ? 1 : 0;
        for (Object n : numbers.subList(0, 5)) if (balls.subList(0, 5).contains(n)) matches++;
        List<Object> measures = list(obj(home.get("lottoBaseInfo")).get("measures"));
        r.put("resultNumber", balls);
        r.put("resultIncome", matches == 0 ? m("unit", "token", "number", 0L) : measures.get(Math.min(matches, measures.size() - 1)));
        return r;
    }

    /** Home data; its scratch cards are those whose art the app has (the groups it sends). */
    Map<String, Object> homeData(Map<String, Object> u, String day, String appVersion, List<Object> groups) {
        Map<String, Object> conf = obj(home.get("conf"));
        if (compareVersions(appVersion, str(conf.get("appMinVersion"))) < 0) throw new Refused(5004, str(conf.get("appUpdateMessage")));
        Map<String, Object> h = new LinkedHashMap<>(home);
        for (String k : new String[]{"giftCards", "cash", "recentWinnersTitle", "inviteFriendReward"}) h.remove(k);
        Map<String, Object> today = todayModel();
        h.putAll(today);
        List<Object> scratches = new ArrayList<>();
        for (Object c : list(home.get("scratches"))) if (groups.contains(num(obj(c).get("name")))) scratches.add(c);
        h.put("scratches", scratches);
        h.remove("lottoBaseInfo");
        Map<String, Object> lotto = new LinkedHashMap<>(obj(home.get("lottoBaseInfo")));
        lotto.putAll(obj(today.get("lottoBaseInfo")));
        h.put("lottoBaseInfo", lotto);
        h.put("rouletteInfo", wheel(u));
        h.put("userBaseInfo", info(u));
        h.put("lottoUserResult", day == null ? null : lottoResult(u, day, false));
        if (u.get("_facebook") != null) h.remove("connectFacebookCard");
        List<Object> invited = new ArrayList<>();
        for (Long uid : invitees(u)) invited.add(m("income", home.get("inviteFriendReward"), "userBaseInfo", info(users.get(uid))));
        h.put("invitedUserRewards", invited);
        return h;
    }

    Map<String, Object> todayModel() {
        String today = today();
        long now = System.currentTimeMillis(), reveal = revealTime(today);
        return m("today", today, "todayLeftTime", reveal - now, "timestamp", now,
                "lottoBaseInfo", m("nextRevealDay", today, "nextRevealFormatDay", formatDay(today), "nextRevealTimestamp", reveal));
    }

    Map<String, Object> leaderboard(Map<String, Object> u, String day) {
        List<Map.Entry<Long, Long>> ranked = new ArrayList<>(earned.getOrDefault(day, new HashMap<>()).entrySet());
        ranked.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        List<Object> rows = new ArrayList<>();
        long selfRank = 0, selfToken = 0;
        for (Map.Entry<Long, Long> e : ranked) {
            Map<String, Object> user = users.get(e.getKey());
            if (rows.size() < 50) rows.add(m("avatar", user.get("avatar"), "name", user.get("name"), "token", e.getValue()));
            if (user == u) {
                selfRank = rows.size();
                selfToken = e.getValue();
            }
        }
        return m("selfRank", selfRank, "selfToken", selfToken, "today", day, "todayFormat", day == null || day.isEmpty() ? "" : formatDay(day), "userRankList", rows);
    }

    /** Each gift card's picture is a placeholder of its own colour, made when its address is first handed out and served like an uploaded image. */
    String cardImage(String base, Object id) {
        images.computeIfAbsent("gift-card-" + id, k -> solidPng(java.awt.Color.HSBtoRGB(num(id) * 0.3f, 0.7f, 0.8f)));
        return base + "standin/image/gift-card-" + id;
    }

    List<Object> giftCards(String base) {
        List<Object> cards = new ArrayList<>();
        for (Object c : list(home.get("giftCards"))) {
            Map<String, Object> card = new LinkedHashMap<>(obj(c));
            card.put("leftCount", leftCounts.get(num(card.get("id"))));
            card.put("imageId", cardImage(base, card.get("id")));
            cards.add(card);
        }
        return cards;
    }

    Map<String, Object> cashInfo(Map<String, Object> u) {
        Map<String, Object> cash = new LinkedHashMap<>(obj(home.get("cash")));
        cash.put("activeRedeemCash", u.get("_activeCash"));
        return cash;
    }

    /** Deducts the price and keeps the request, which stays active (blocking another) and is listed among the winners. */
    void redeem(Map<String, Object> u, Map<String, Object> req, String base) {
        boolean cash = "cash".equals(req.get("redeemType"));
        Map<String, Object> target = null;
        for (Object c : cash ? java.util.Collections.singletonList(home.get("cash")) : list(home.get("giftCards")))
            if (num(obj(c).get("id")) == num(req.get("targetedId"))) target = obj(c);
        if (target == null) throw new Refused(4000, "Unknown reward");
        if (u.get(cash ? "_activeCash" : "_activeGiftCard") != null) throw new Refused(4000, "A redeem request is already in progress");
        long price = num(target.get(cash ? "amount" : "priceToken"));
        if (num(u.get(cash ? "cash" : "token")) < price) throw new Refused(4000, "Insufficient balance");
        if (!cash && leftCounts.get(num(target.get("id"))) <= 0) throw new Refused(4000, "Sold out");
        if (!cash) leftCounts.merge(num(target.get("id")), -1, Integer::sum);
        u.put(cash ? "cash" : "token", num(u.get(cash ? "cash" : "token")) - price);
        u.put(cash ? "_activeCash" : "_activeGiftCard", target.get("name"));
        Map<String, Object> r = new LinkedHashMap<>(req);
        r.remove("commonParam");
        r.put("uid", u.get("uid"));
        r.put("day", today());
        r.put("rewardCash", num(target.get("amount")));
        r.put("rewardImageUrl", cash ? null : cardImage(base, target.get("id")));
        redeems.add(0, r);
    }

    Map<String, Object> winners() {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> r : redeems.subList(0, Math.min(20, redeems.size()))) {
            Map<String, Object> u = users.get(num(r.get("uid")));
            list.add(m("avatar", u.get("avatar"), "name", u.get("name"), "rewardCash", r.get("rewardCash"),
                    "dayFormat", formatDay(str(r.get("day"))), "rewardImageUrl", r.get("rewardImageUrl")));
        }
        return m("title", home.get("recentWinnersTitle"), "winnerList", list);
    }

    // ---- scratch art and images

    /** The groups of home data the app lacks, or a blank url when it has them all. */
    String artUrl(List<Object> have, String base) {
        StringBuilder missing = new StringBuilder();
        for (Object s : list(home.get("scratches"))) {
            String group = str(obj(s).get("name"));
            if (!have.contains(num(group)) && missing.indexOf("," + group + ",") < 0) missing.append(",").append(group).append(",");
        }
        return missing.length() == 0 ? "" : base + "standin/art.zip?groups=" + missing.toString().replace(",,", ",").replaceAll("^,|,$", "");
    }

    static byte[] artZip(String query) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (String group : (query == null ? "" : query.replace("groups=", "")).split(",")) {
                if (group.isEmpty()) continue;
                zip.putNextEntry(new ZipEntry(group + "_card.webp"));
                zip.write(Base64.getDecoder().decode(ART));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    static byte[] solidPng(int rgb) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(160, 100, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[160 * 100];
        java.util.Arrays.fill(pixels, rgb);
        image.setRGB(0, 0, 160, 100, pixels, 0, 160);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** Keeps the multipart "file" part and answers with the address that serves it back. */
    Map<String, Object> upload(byte[] body, String contentType, String base) throws IOException {
        byte[] boundary = ("--" + contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1")).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, String> fields = new HashMap<>();
        byte[] file = null;
        for (int at = indexOf(body, boundary, 0); at >= 0; ) {
            int next = indexOf(body, boundary, at + boundary.length);
            if (next < 0) break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), at);
            String headers = new String(body, at, headersEnd - at, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            String name = headers.replaceAll("(?s).*?[; ]name=\"([^\"]*)\".*", "$1");
            if (name.equals("file")) {
                file = content;
                fields.put("filename", URLDecoder.decode(headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"), "UTF-8"));
            } else fields.put(name, new String(content, StandardCharsets.UTF_8));
            at = next;
        }
        if (file == null) throw new IOException("No file part");
        String id = UUID.randomUUID().toString().replace("-", "");
        images.put(id, file);
        String url = base + "standin/image/" + id;
        return m("createTime", System.currentTimeMillis(), "height", fields.containsKey("height") ? Long.parseLong(fields.get("height")) : null,
                "imageId", id, "imageSize", (long) file.length, "imageUrl", url, "mediaId", id, "mediaSize", (long) file.length,
                "mediaType", "image", "mediaUrl", url, "videoBitRate", 0L, "videoDuration", 0.0,
                "width", fields.containsKey("width") ? Long.parseLong(fields.get("width")) : null);
    }

    static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- days

    static String today() {
        return LocalDate.now(ZoneOffset.UTC).toString();
    }

    /** A day's draw is revealed, and the day ends, at the next midnight UTC. */
    static long revealTime(String day) {
        return LocalDate.parse(day).plusDays(1).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
    }

    static String formatDay(String day) {
        return LocalDate.parse(day).format(DateTimeFormatter.ofPattern("MMM dd", Locale.US));
    }

    static int compareVersions(String a, String b) {
        String[] x = (a == null ? "0" : a).split("\\."), y = (b == null ? "0" : b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    @SuppressWarnings("unchecked")
    List<Long> invitees(Map<String, Object> u) {
        return (List<Long>) u.get("_invitees");
    }

    // ---- JSON: objects are LinkedHashMap, arrays ArrayList, numbers Long or Double

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1] instanceof Integer ? (long) (Integer) kv[i + 1] : kv[i + 1]);
        return map;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> obj(Object o) {
        return o == null ? new LinkedHashMap<>() : (Map<String, Object>) o;
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object o) {
        return o == null ? new ArrayList<>() : o instanceof List ? (List<Object>) o : new ArrayList<>((java.util.Collection<Object>) o);
    }

    static String str(Object o) {
        return o == null ? null : String.valueOf(o);
    }

    static long num(Object o) {
        return o == null ? 0 : o instanceof Number ? ((Number) o).longValue() : Long.parseLong(o.toString());
    }

    static Object parse(String s) {
        int[] at = {0};
        return value(s, at);
    }

    static Object value(String s, int[] at) {
        while (Character.isWhitespace(s.charAt(at[0]))) at[0]++;
        char c = s.charAt(at[0]);
        if (c == '{' || c == '[') {
            boolean isObj = c == '{';
            Map<String, Object> map = new LinkedHashMap<>();
            List<Object> arr = new ArrayList<>();
            at[0]++;
            while (true) {
                while (Character.isWhitespace(s.charAt(at[0])) || s.charAt(at[0]) == ',') at[0]++;
                if (s.charAt(at[0]) == (isObj ? '}' : ']')) {
                    at[0]++;
                    return isObj ? map : arr;
                }
                if (isObj) {
                    String key = (String) value(s, at);
                    while (s.charAt(at[0]) != ':') at[0]++;
                    at[0]++;
                    map.put(key, value(s, at));
                } else arr.add(value(s, at));
            }
        }
        if (c == '"') {
            StringBuilder b = new StringBuilder();
            for (at[0]++; s.charAt(at[0]) != '"'; at[0]++) {
                char ch = s.charAt(at[0]);
                if (ch != '\\') b.append(ch);
                else {
                    char e = s.charAt(++at[0]);
                    if (e == 'u') {
                        b.append((char) Integer.parseInt(s.substring(at[0] + 1, at[0] + 5), 16));
                        at[0] += 4;
                    } else b.append(e == 'n' ? '\n' : e == 't' ? '\t' : e == 'r' ? '\r' : e == 'b' ? '\b' : e == 'f' ? '\f' : e);
                }
            }
            at[0]++;
            return b.toString();
        }
        int start = at[0];
        while (at[0] < s.length() && "{}[],: \t\r\n".indexOf(s.charAt(at[0])) < 0) at[0]++;
        String word = s.substring(start, at[0]);
        if (word.equals("null")) return null;
        if (word.equals("true") || word.equals("false")) return Boolean.valueOf(word);
        return word.matches("-?\\d+") ? (Object) Long.valueOf(word) : (Object) Double.valueOf(word);
    }

    static String json(Object o) {
        if (o == null) return "null";
        if (o instanceof Map) {
            StringBuilder b = new StringBuilder("{");
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet())
                if (!e.getKey().toString().startsWith("_")) b.append(b.length() > 1 ? "," : "").append(json(e.getKey())).append(':').append(json(e.getValue()));
            return b.append('}').toString();
        }
        if (o instanceof Iterable) {
            StringBuilder b = new StringBuilder("[");
            for (Object e : (Iterable<?>) o) b.append(b.length() > 1 ? "," : "").append(json(e));
            return b.append(']').toString();
        }
        if (o instanceof Number || o instanceof Boolean) return o.toString();
        StringBuilder b = new StringBuilder("\"");
        for (char c : o.toString().toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        return b.append('"').toString();
    }
}
