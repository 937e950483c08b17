/*
 * Replaces the REST endpoints of the messaging API (api.retrofit.OminchatApi and the paths of the
 * legacy client json.ChatApiClient, under /restapi/v1/admin/ and /v1/system-users/{u}/bind-count)
 * and of the console API (api.retrofit.OmniApi, under /v1/ and /v2/), and the company sign-in page
 * that an e-mail login reply names (/sso/authorize). Only the calls the app makes are answered, in
 * the JSON shapes its parsers (app.json.JsonParser) and response models read; each does its work
 * on the store of Backend (seed.json). Two answers are plain stand-ins: the AI assistant's rephrase
 * and generate calls (no served package writes text) give back the request's own text or keywords
 * marked with the requested tone's name, and a video room is a name and token made from the request
 * (Twilio is not rebuilt). POST /run/customer-message lets the run's driver speak as a customer, and
 * POST /run/session-lifetime gives the sessions started after it a lifetime (their cookie's Expires).
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

class Routes extends Backend {

    static final String A = "/restapi/v1/admin/";

    static void install() {
        login();
        users();
        cases();
        messages();
        contacts();
        replies();
        commerce();
        massMessages();
        on("GET", "/files/([^/]+)(/.*)?", r -> file(r.g(1), r.m.group(2)));
    }

    // ---- sign-in ----

    /** The agent of an e-mail or phone, or 404 as the messaging server answers an unknown account. */
    static JsonObject account(String key, String contact) {
        JsonObject a = contact == null ? null : find("agents", key, contact.trim());
        String digits = contact == null ? "" : contact.replaceAll("\\D", "");
        // a phone matches by its digits, with or without the country code
        if (a == null && key.equals("phone") && digits.length() >= 8)
            a = list("agents").stream().filter(x -> str(x, "phone") != null && str(x, "phone").replaceAll("\\D", "").endsWith(digits.replaceAll("^0", ""))).findFirst().orElse(null);
        if (a == null) throw new Fail(404, "Account not found");
        if (!"1".equals(str(a, "status"))) throw new Fail(403, "This account is deactivated");
        return a;
    }

    static void sendCode(String contact, String via) {
        String c = code();
        codes.put(contact, c);
        // The sign-in code is only printed to the backend's standard output, not sent by mail or
        // SMS as a real sign-in service does. To sign in, the code must be read from the backend's
        // output and typed into the app.
        System.out.println("backend: " + via + " to " + contact + ": your sign-in code is " + c);
    }

    static void checkCode(String contact, String code) {
        if (code == null || !code.equals(codes.get(contact))) throw new Fail(401, "Invalid verification code");
    }

    static JsonObject team(String team) { return find("teams", "team", team); }

    /** How long a new session lasts, in seconds (POST /run/session-lifetime, for the run's driver); 0: no end. */
    static long lifetime;

    /**
     * Starts a session of the agent in the team; the reply sets the a-token cookie the app keeps. A session with
     * a lifetime ends then: its cookie carries that Expires date, and the session is dropped (401 after it).
     */
    static Res session(JsonObject agent, String team) {
        if (!strings(agent.get("teams")).contains(team)) throw new Fail(403, "Not a member of team " + team);
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, new String[]{str(agent, "username"), team});
        Res res = json(200, ok());
        String expires = "";
        if (lifetime > 0) {
            java.util.concurrent.CompletableFuture.delayedExecutor(lifetime, java.util.concurrent.TimeUnit.SECONDS).execute(() -> sessions.remove(token));
            expires = "; Expires=" + java.time.format.DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss 'GMT'", java.util.Locale.US)
                    .format(java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC).plusSeconds(lifetime));
        }
        res.headers().put("Set-Cookie", "a-token=" + token + "; Path=/" + expires);
        return res;
    }

    /** The user of a new session, with the session's cookie. */
    static Res signedIn(Res s) {
        Req me = new Req();
        me.token = s.headers().get("Set-Cookie").replaceAll("^a-token=|;.*$", "");
        Res res = json(200, user(me));
        res.headers().putAll(s.headers());
        return res;
    }

    static JsonArray teamList(JsonObject agent) {
        JsonArray teams = new JsonArray();
        for (String t : strings(agent.get("teams"))) {
            JsonObject team = team(t);
            teams.add(obj("team", t, "teamName", str(team, "teamName"), "profilePath", str(team, "profilePath") == null ? "" : str(team, "profilePath")));
        }
        return teams;
    }

    /** The signed-in user as JsonParser.parseUserInfo and the User model read it. */
    static JsonObject user(Req r) {
        JsonObject a = r.me();
        JsonObject t = team(r.team());
        JsonObject u = obj("team", r.team(), "teamName", str(t, "teamName"), "password", str(a, "password"),
                "profilePath", str(a, "profilePicture") == null ? "" : str(a, "profilePicture"),
                "teamProfilePath", str(t, "profilePath") == null ? "" : str(t, "profilePath"), "partner", "",
                "freeUsageExceeded", t.has("freeUsageExceeded") && t.get("freeUsageExceeded").getAsBoolean(), "enablePixel", false, "enableAbandonedCart", true, "role", a.get("role"),
                "enableTransactionLink", true, "enableOmo", t.has("enableOmo") && t.get("enableOmo").getAsBoolean(), "enableOrderInfo", true, "shouldTrackSales", true,
                "shouldBindSales", true, "teamStatus", t.has("teamStatus") ? t.get("teamStatus").getAsInt() : 1, "available", a.get("available"),
                "employeeCode", a.get("employeeCode"), "username", str(a, "username"), "name", str(a, "name"),
                "email", str(a, "email"), "phone", str(a, "phone"), "canUseLiveVideo", strings(t.get("features")).contains("live_video"), "disableUserInfoEdit", false,
                "customerWaitingTimeTier", obj("tier1", 300000, "tier2", 900000, "tier3", 3600000),
                "hideContactPhone", false);
        u.add("features", t.get("features"));
        u.add("roleEnabled", t.has("roleEnabled") ? t.get("roleEnabled") : new JsonArray());
        // the shops' domains: links to them in a message get tracking links
        List<String> domains = new ArrayList<>();
        for (JsonObject s : filter(list("shops"), s -> r.team().equals(str(s, "team"))))
            for (String d : strings(s.get("domains"))) if (!domains.contains(d)) domains.add(d);
        u.add("domains", strings(domains));
        JsonArray shops = new JsonArray();
        for (String code : strings(a.get("shops"))) {
            JsonObject s = find("shops", "locationCode", code);
            if (s != null) shops.add(obj("code", code, "name", str(s, "locationName"), "categories", s.get("categories")));
        }
        u.add("shopLocations", shops);
        return u;
    }

    static void login() {
        on("POST", "/run/session-lifetime", r -> {
            lifetime = r.body().get("seconds").getAsLong();
            System.out.println("backend: sessions started from now on last " + (lifetime > 0 ? lifetime + " s" : "until sign-out"));
            return obj("success", true, "seconds", lifetime);
        });
        on("POST", A + "login/email-auth", r -> {
            String email = str(r.body(), "email");
            JsonObject a = account("email", email);
            JsonObject t = team(strings(a.get("teams")).get(0));
            if (t.has("ssoDomain")) {
                // company sign-in: the app opens the named endpoint in a web view
                String state = UUID.randomUUID().toString();
                codes.put("sso:" + state, email);
                return obj("code", "EXTERNAL_OAUTH2_NEEDED", "message", "", "count", 0, "success", true,
                        "data", obj("endpoint", base + "/sso/authorize?state=" + state + "&email=" + email, "state", state));
            }
            sendCode(email, "mail");
            return obj("code", "SUCCESS", "message", "code sent", "data", nul(), "count", 0, "success", true);
        });
        on("POST", A + "login/phone-auth", r -> {
            String phone = str(r.body(), "phone");
            account("phone", phone);
            sendCode(phone, "SMS");
            return ok();
        });
        on("POST", A + "login/teams", r -> {
            JsonObject b = r.body();
            String key = b.has("phone") ? "phone" : "email";
            checkCode(str(b, key), str(b, "code"));
            return obj("data", obj("teamList", teamList(account(key, str(b, key)))));
        });
        Handler codeLogin = r -> {
            JsonObject b = r.body();
            String key = b.has("phone") ? "phone" : "email";
            checkCode(str(b, key), str(b, "code"));
            Res res = session(account(key, str(b, key)), str(b, "team"));
            codes.remove(str(b, key));
            return res;
        };
        on("POST", A + "login/email-login", codeLogin);
        on("POST", A + "login/phone-login", codeLogin);
        on("POST", A + "login/authenticate", r -> {
            if (r.token == null) r.token = str(r.body(), "token") == null ? null : str(r.body(), "token").replaceAll("^a-token=|;.*$", "");
            return user(r);
        });
        on("GET", A + "users/teams", r -> teamList(r.me()));
        on("POST", A + "login/switch-team", r -> signedIn(session(r.me(), str(r.body(), "team"))));
        // Company sign-in stand-in: a plain page whose button hands a code back to the app.
        on("GET", "/sso/authorize", r -> {
            String state = r.q("state", "");
            String email = codes.get("sso:" + state);
            if (email == null) throw new Fail(404, "Unknown sign-in request");
            String c = code();
            codes.put("sso-code:" + c, email);
            String html = "<html><body><h1>Company sign-in</h1><p>Signing in " + email + "</p>"
                    + "<a href=\"" + base + "/sso/callback?code=" + c + "&state=" + state + "\">Sign in</a></body></html>";
            return new Res(200, "text/html; charset=utf-8", html.getBytes(java.nio.charset.StandardCharsets.UTF_8), new HashMap<>());
        });
        on("GET", "/sso/callback", r -> new Res(200, "text/html; charset=utf-8",
                ("<html><body>Signed in. Code " + r.q("code", "") + "</body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8), new HashMap<>()));
        on("POST", A + "login/email-oauth2-login", r -> {
            JsonObject b = r.body();
            String email = codes.remove("sso-code:" + str(b, "code"));
            if (email == null) throw new Fail(401, "Invalid sign-in code");
            JsonObject a = account("email", email);
            return signedIn(session(a, strings(a.get("teams")).get(0)));
        });
        on("POST", A + "users/mobileclient/(add|delete)", r -> {
            JsonObject b = r.body();
            JsonArray tokens = col("deviceTokens");
            for (int i = tokens.size() - 1; i >= 0; i--)
                if (str(tokens.get(i).getAsJsonObject(), "deviceId") != null && str(tokens.get(i).getAsJsonObject(), "deviceId").equals(str(b, "deviceId"))) tokens.remove(i);
            if (r.g(1).equals("add")) tokens.add(merge(obj("username", str(r.me(), "username")), b));
            System.out.println("backend: device tokens now " + tokens);
            return ok();
        });
        on("PUT", A + "users/mobileclient/notification", r -> {
            JsonObject d = find("deviceTokens", "deviceId", str(r.body(), "deviceId"));
            if (d == null) col("deviceTokens").add(d = obj("username", str(r.me(), "username"), "deviceId", str(r.body(), "deviceId")));
            d.add("enabled", r.body().get("enabled"));
            System.out.println("backend: notifications of device " + str(d, "deviceId") + " of " + str(r.me(), "username") + " " + (d.get("enabled").getAsBoolean() ? "on" : "off"));
            return ok();
        });
    }

    // ---- team members ----

    static JsonObject member(JsonObject a, String team) {
        JsonObject m = obj("username", str(a, "username"), "name", str(a, "name"), "email", str(a, "email"), "phone", str(a, "phone"),
                "profilePicture", a.get("profilePicture"), "profilePath", a.get("profilePicture"), "role", a.get("role"),
                "available", a.get("available"), "employeeCode", a.get("employeeCode"), "team", team,
                "status", a.has("status") ? a.get("status") : p("1"), "isDeactivated", "2".equals(str(a, "status")));
        JsonArray shops = new JsonArray();
        for (String code : strings(a.get("shops"))) {
            JsonObject s = find("shops", "locationCode", code);
            if (s != null) shops.add(obj("id", str(s, "id"), "code", code, "name", str(s, "locationName"), "categories", s.get("categories")));
        }
        m.add("shops", shops);
        m.add("shopLocations", shops);
        return m;
    }

    static List<JsonObject> members(Req r) {
        String team = r.team();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : list("agents")) if (strings(a.get("teams")).contains(team) && !"deleted".equals(str(a, "status"))) out.add(member(a, team));
        return out;
    }

    static void users() {
        on("GET", "/v1/system-users", r -> page(members(r), 0, 1000));
        // the agents a case may be passed to: not marketing (role 3), not deactivated
        on("GET", "/v1/system-users/cs-users", r -> page(filter(members(r), m -> !"3".equals(str(m, "role")) && !m.get("isDeactivated").getAsBoolean()), 0, 1000));
        on("PUT", "/v1/system-users/([^/]+)", r -> {
            JsonObject a = need("agents", "username", r.g(1));
            JsonObject b = r.body();
            for (String k : new String[]{"name", "email", "phone", "role", "employeeCode", "profilePicture", "available"})
                if (b.has(k)) a.add(k, b.get(k));
            String shopKey = b.has("locationCode") ? "locationCode" : b.has("shops") ? "shops" : b.has("shopLocationCodes") ? "shopLocationCodes" : null;
            if (shopKey != null && b.get(shopKey).isJsonArray()) {
                JsonArray codes = new JsonArray();
                for (JsonElement e : b.get(shopKey).getAsJsonArray())
                    codes.add(e.isJsonObject() ? str(e.getAsJsonObject(), "code") : e.getAsString());
                a.add("shops", codes);
            }
            return null;
        });
        on("GET", "/v1/system-users/([^/]+)/bind-count", r -> obj("username", r.g(1), "locationCode", r.q("locationCode", ""),
                "count", filter(list("customers"), c -> r.g(1).equals(str(c, "owner"))).size()));
        Handler status = r -> {
            String to = switch (r.path.replaceAll(".*/", "")) { case "activate" -> "1"; case "deactivate" -> "2"; default -> "deleted"; };
            for (String u : usernames(r.body())) {
                JsonObject a = find("agents", "username", u);
                if (a != null) a.addProperty("status", to);
            }
            return ok();
        };
        on("PUT", A + "users/(activate|deactivate|deleteUser)", status);
        on("PUT", A + "users/([^/]+)/availability", r -> {
            r.me(); // a request of an ended session changes nothing (401)
            need("agents", "username", r.g(1)).add("available", r.body().get("available"));
            return ok();
        });
        on("GET", A + "team/(cs|client)-members", r -> {
            JsonArray a = new JsonArray();
            members(r).stream().filter(m -> r.g(1).equals("client") || !"3".equals(str(m, "role"))).forEach(a::add);
            return a;
        });
        on("POST", A + "upload/profile", r -> {
            String[] f = multipart(r).get("file");
            if (f == null) throw new Fail(400, "No file");
            if ("team".equals(multipart(r).getOrDefault("type", new String[]{""})[0])) team(r.team()).addProperty("profilePath", f[0]);
            else r.me().addProperty("profilePicture", f[0]);
            return obj("profilePath", f[0]);
        });
        on("POST", A + "upload/photo", r -> upload(r, true));
        on("POST", A + "upload/media", r -> upload(r, false));
    }

    /** Usernames of a body, under whichever array key the caller used. */
    static List<String> usernames(JsonObject b) {
        for (String k : new String[]{"usernames", "userNames", "users", "username", "systemUsers"})
            if (b.has(k)) return strings(b.get(k));
        return new ArrayList<>();
    }

    /**
     * Stores an upload. A media upload with a caseId (a voice message) becomes a message of that case;
     * a photo upload (WhatsApp's, with its case) and one without a case only store the file, which the
     * app then sends as a message of its own (messages/{platform} or XMPP).
     */
    static JsonObject upload(Req r, boolean photo) throws Exception {
        Map<String, String[]> form = multipart(r);
        String[] f = form.values().stream().filter(v -> v.length == 3).findFirst().orElse(null);
        if (f == null) throw new Fail(400, "No file");
        String user = str(r.me(), "username");
        String caseId = form.containsKey("caseId") ? form.get("caseId")[0] : null;
        String now = now();
        JsonObject out = obj("path", f[0], "filename", f[1], "username", user, "userName", user, "creationDate", now,
                "modificationDate", now, "status", 1, "photoId", f[2], "mediaId", f[2]);
        System.out.println("backend: upload " + f[1] + " (" + java.nio.file.Files.size(files.resolve(f[2])) + " bytes) kept as " + f[0]);
        if (!photo && caseId != null && !caseId.isEmpty()) {
            JsonObject m = obj("id", form.containsKey("messageId") && !form.get("messageId")[0].isEmpty() ? form.get("messageId")[0] : id("msg"),
                    "roomId", caseId, "text", f[1], "type", f[1].matches("(?i).*\\.(png|jpe?g|gif|webp)") ? 2 : 13,
                    "sender", user, "senderType", "agent", "createdAt", now, "mediaUrl", f[0]);
            addMessage(m);
        }
        return out;
    }

    // ---- cases ----

    static JsonObject customer(String username) { return find("customers", "username", username); }

    /** A case's note: the one saved on the case, else its customer's own note. */
    static String note(JsonObject c) {
        String own = str(c, "note");
        return own != null && !own.isEmpty() ? own : String.valueOf(str(customer(str(c, "customer")), "note")).replace("null", "");
    }

    static List<JsonObject> roomMessages(String roomId) {
        List<JsonObject> out = filter(list("messages"), m -> roomId.equals(str(m, "roomId")));
        out.sort(byLong("createdAt"));
        return out;
    }

    /**
     * A customer's conversation switch in a team: the app keeps one record per customer, so each case of the
     * customer carries the same value, on while any of the customer's cases in the team is followed up.
     */
    static boolean active(String customer, String team) {
        return list("cases").stream().anyMatch(x -> Objects.equals(str(x, "customer"), customer) && team.equals(str(x, "team")) && x.get("status").getAsInt() == 2);
    }

    /** A customer as a room's contact author (JsonParser.parseConversationAuthor), with its conversation switch. */
    static JsonObject contactAuthor(JsonObject cust, String team) {
        return obj("username", str(cust, "username"), "name", str(cust, "name"), "phone", cust.get("phone"),
                "email", cust.get("email"), "profilePicture", cust.get("profilePicture"), "type", "contact",
                "isActive", active(str(cust, "username"), team));
    }

    /** A case in both shapes the app reads: the console conversation and the legacy case. */
    static JsonObject conv(JsonObject c) {
        JsonObject cust = customer(str(c, "customer"));
        JsonObject ch = find("channels", "channelId", str(c, "channelId"));
        String platform = str(ch, "platform");
        JsonObject ag = agent(str(c, "agent"));
        List<JsonObject> ms = roomMessages(str(c, "id"));
        JsonObject last = ms.isEmpty() ? null : ms.get(ms.size() - 1);
        boolean active = active(str(c, "customer"), str(c, "team"));
        JsonObject o = obj("id", str(c, "id"), "caseId", str(c, "id"), "status", c.get("status"), "platform", platform,
                "channelId", str(c, "channelId"), "channelName", str(ch, "channelName"), "team", str(c, "team"),
                "unreadMessageCount", c.get("unread"), "messageUnreadCount", c.get("unread"),
                "pinnedRoom", c.has("pinned") && c.get("pinned").getAsBoolean(), "note", note(c),
                "followupDate", c.get("followupDate"), "closeRoomDate", c.get("closeRoomDate"),
                "customerUsername", str(c, "customer"), "type", c.has("type") ? c.get("type") : nul());
        // a group room's WhatsApp group (JsonParser.parseGroup reads its id as groupId)
        JsonObject grp = find("groups", "roomId", str(c, "id"));
        if (grp != null) o.add("group", merge(obj("groupId", str(grp, "id")), grp));
        o.add("contact", cust == null ? nul() : contactAuthor(cust, str(c, "team")));
        // a group room's customers, its members who are customers of the team by phone: the app tells a customer's
        // message in a group by these (JsonParser.parseConversation reads them as the case's group contacts)
        if (grp != null) {
            JsonArray contacts = new JsonArray();
            grp.getAsJsonArray("members").forEach(m -> list("customers").stream()
                    .filter(k -> Objects.equals(str(k, "phone"), str(m.getAsJsonObject(), "phone")) && str(c, "team").equals(str(k, "team")))
                    .findFirst().ifPresent(k -> contacts.add(contactAuthor(k, str(c, "team")))));
            o.add("contacts", contacts);
        }
        o.add("followUpAgent", ag == null ? nul() : obj("username", str(ag, "username"), "name", str(ag, "name"), "role", ag.get("role"),
                "profilePicture", ag.get("profilePicture"), "type", "agent"));
        if (ag != null) o.addProperty("agentUsername", str(ag, "username"));
        // the room's assigned salesperson: its customer's owner, which unassign clears
        if (cust != null && str(cust, "owner") != null) o.addProperty("assignedAgentUsername", str(cust, "owner"));
        // the case's people (JsonParser.parseMembers): the customer, then the agent following it up
        JsonArray people = new JsonArray();
        if (cust != null) people.add(obj("username", str(cust, "username"), "fullName", str(cust, "name"), "profilePath", str(cust, "profilePicture") == null ? "" : str(cust, "profilePicture"),
                "phone", str(cust, "phone") == null ? "" : str(cust, "phone"), "email", str(cust, "email") == null ? "" : str(cust, "email"), "role", 0,
                "isActive", active));
        if (ag != null) people.add(obj("username", str(ag, "username"), "fullName", str(ag, "name"), "profilePath", str(ag, "profilePicture"),
                "phone", str(ag, "phone"), "email", str(ag, "email"), "role", ag.get("role"), "available", ag.get("available")));
        JsonObject dict = new JsonObject();
        dict.add(str(c, "id"), people);
        o.add("memberDict", dict);
        // since when a customer waits for an agent (the waiting-time sort and tiers); absent when no one waits
        if (waitingSince(c) > 0) o.addProperty("firstCustomerLiveChatMessageDate", waitingSince(c));
        if (last != null) {
            o.addProperty("lastMessage", str(last, "text"));
            o.addProperty("lastMessageDate", Long.parseLong(str(last, "createdAt")));
            o.addProperty("lastMessageId", str(last, "id"));
            o.addProperty("messageText", str(last, "text"));
            o.addProperty("messageStatus", "S");
            o.addProperty("sender", str(last, "sender"));
            o.add("messageType", last.get("type"));
            o.addProperty("messageDate", str(last, "createdAt"));
        }
        if (platform != null) {
            String id = str(c, "channelId"), name = str(ch, "channelName");
            switch (platform) {
                case "whatsapp" -> { o.addProperty("isWhatsappRoom", true); o.addProperty("whatsappAccId", id); o.addProperty("whatsappChannelName", name); }
                case "facebook" -> { o.addProperty("isFbRoom", true); o.addProperty("fbPageId", id); o.addProperty("fbPageName", name); }
                case "line" -> { o.addProperty("isLineRoom", true); o.addProperty("lineChannelId", id); o.addProperty("lineChannelName", name); }
                case "instagram" -> { o.addProperty("isIGRoom", true); o.addProperty("igBusinessId", id); o.addProperty("igBusinessName", name); }
                default -> { }
            }
        }
        return o;
    }

    static long lastDate(JsonObject c) {
        List<JsonObject> ms = roomMessages(str(c, "id"));
        return ms.isEmpty() ? 0 : Long.parseLong(str(ms.get(ms.size() - 1), "createdAt"));
    }

    /**
     * Cases of the signed-in team in a list status, filtered by the query; pinned first only where the app
     * puts them first (open, the agent's own), so a page's last case, the next page's roomId, is its last too.
     */
    static List<JsonObject> caseList(Req r, String status) {
        String me = str(r.me(), "username");
        String team = r.team();
        List<String> platforms = strings(r.q.get("platform") == null ? null : p(r.q.get("platform")));
        String channel = r.q.get("channelId"), owner = r.q.get("agentUsername");
        String text = r.q("keyword", r.q("search", r.q("query", null)));
        boolean unread = "true".equals(r.q.get("hasUnread")) || "true".equals(r.q.get("unreadOnly"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : list("cases")) {
            if (!team.equals(str(c, "team"))) continue;
            int s = c.get("status").getAsInt();
            String agent = str(c, "agent");
            boolean mine = me.equals(agent);
            boolean in = switch (status) {
                case "open" -> s == 1;
                case "chatbot" -> s == 4;
                case "processing" -> s == 2 && mine;
                case "teammate-processing" -> s == 2 && !mine;
                case "closed", "close" -> s == 3 && mine;
                case "teammate-closed", "teammate-close" -> s == 3 && !mine;
                case "open-processing" -> s == 1 || s == 2;
                default -> true;
            };
            if (!in) continue;
            String platform = str(find("channels", "channelId", str(c, "channelId")), "platform");
            if (!platforms.isEmpty() && !platforms.contains(platform)) continue;
            if (channel != null && !channel.isEmpty() && !channel.equals(str(c, "channelId"))) continue;
            if (owner != null && !owner.isEmpty() && !List.of(owner.split(",")).contains(agent)) continue;
            JsonObject ag = agent(agent);
            if (!r.q("role", "").isEmpty() && (ag == null || !List.of(r.q("role", "").split(",")).contains(str(ag, "role")))) continue;
            if (!r.q("shopLocationCode", "").isEmpty() && (ag == null || strings(ag.get("shops")).stream().noneMatch(List.of(r.q("shopLocationCode", "").split(","))::contains))) continue;
            if (unread && (!c.has("unread") || c.get("unread").getAsInt() == 0)) continue;
            if (text != null && !matches(c, text, r.q.get("searchType"))) continue;
            out.add(c);
        }
        boolean pins = List.of("open", "processing", "closed", "close").contains(status);
        Comparator<JsonObject> order = Comparator.comparing((JsonObject c) -> pins && !(c.has("pinned") && c.get("pinned").getAsBoolean()));
        // the sort is "field:direction" (CaseSortType): the last message's, the follow-up's or the
        // first waiting customer message's date (cases with no one waiting last), newest first by default
        String[] sort = r.q("sort", r.q("order", "lastMessageDate:desc")).split(":");
        Comparator<JsonObject> by = switch (sort[0]) {
            case "followupDate" -> byLong("followupDate");
            case "firstCustomerLiveChatMessageDate" -> Comparator.comparing(c -> waitingSince(c) == 0 ? Long.MAX_VALUE : waitingSince(c));
            default -> Comparator.comparing(Routes::lastDate);
        };
        out.sort(order.thenComparing(sort.length > 1 && sort[1].equals("asc") ? by : by.reversed()));
        return out;
    }

    /** When the case's first customer message not yet answered by an agent was sent; 0 when none waits. */
    static long waitingSince(JsonObject c) {
        long since = 0;
        for (JsonObject m : roomMessages(str(c, "id"))) {
            if ("agent".equals(str(m, "senderType"))) since = 0;
            else if ("contact".equals(str(m, "senderType")) && since == 0) since = Long.parseLong(str(m, "createdAt"));
        }
        return since;
    }

    /**
     * Whether a case's customer (name, phone, e-mail, tags), note or messages contain the text; a
     * case search's type (name, phone, email, tag, note, message) looks in that field alone.
     */
    static boolean matches(JsonObject c, String text, String field) {
        String t = text.toLowerCase();
        JsonObject cust = customer(str(c, "customer"));
        List<String> hay = new ArrayList<>();
        if (cust != null) {
            for (String k : new String[]{"name", "phone", "email"}) if (field == null || field.equals(k)) hay.add(str(cust, k));
            if (field == null || field.equals("tag")) for (String tag : strings(cust.get("tags"))) hay.add(str(find("tags", "id", tag), "name"));
        }
        if (field == null || field.equals("note")) hay.add(note(c));
        if (field == null || field.equals("message")) roomMessages(str(c, "id")).forEach(m -> hay.add(str(m, "text")));
        return hay.stream().anyMatch(h -> h != null && h.toLowerCase().contains(t));
    }

    static JsonObject caseById(String id) {
        JsonObject c = find("cases", "id", id);
        if (c == null) c = roomOfKey(id);
        if (c == null) throw new Fail(404, "cases " + id + " not found");
        return c;
    }

    /**
     * The room of a customer under the key the customer list builds (CustomerPresenter.buildChannelKey:
     * "wh" + the WhatsApp user, "li" + channel + "-" + the LINE user in lower case): the customer's
     * newest own case (not a group's).
     */
    static JsonObject roomOfKey(String key) {
        for (JsonObject cust : list("customers")) {
            String u = str(cust, "username"), ch = str(cust, "channelId");
            String k = switch (String.valueOf(str(cust, "platform"))) {
                case "whatsapp" -> "wh" + (u.startsWith("wh") ? u.substring(2) : u);
                case "line" -> "li" + ch + "-" + (u.startsWith("li") ? u.substring(2) : u).toLowerCase();
                default -> null;
            };
            if (!key.equals(k)) continue;
            List<JsonObject> theirs = filter(list("cases"), x -> u.equals(str(x, "customer")) && !"group".equals(str(x, "type")));
            theirs.sort(Comparator.comparing(Routes::lastDate));
            if (!theirs.isEmpty()) return theirs.get(theirs.size() - 1);
        }
        return null;
    }

    /**
     * Changes a case's status and records the change for the status-change log, under the event
     * type the case log reads (CaseLogDataSourceUiDomainFlow): 5 closed, 14 transferred by the user
     * to the new agent, 10 reopened, 15 the user followed up another agent's case, 3 followed up.
     */
    static void setStatus(Req r, JsonObject c, int status, String agent) {
        // who acts first: a request of an ended session changes nothing (401)
        String me = str(r.me(), "username");
        int from = c.get("status").getAsInt();
        JsonObject prev = agent(str(c, "agent"));
        c.addProperty("status", status);
        if (agent != null) c.addProperty("agent", agent);
        if (status == 3) c.addProperty("closeRoomDate", System.currentTimeMillis());
        else c.add("closeRoomDate", nul());
        JsonObject cur = agent(str(c, "agent"));
        boolean moved = cur != null && cur != prev;
        int type = status == 3 ? 5 : moved && !me.equals(str(cur, "username")) ? 14 : from == 3 ? 10 : moved && prev != null ? 15 : 3;
        col("statusLogs").add(obj("roomId", str(c, "id"), "time", System.currentTimeMillis(), "type", type,
                "user", obj("username", me, "name", str(r.me(), "name")),
                "previousUser", prev == null ? nul() : obj("username", str(prev, "username"), "name", str(prev, "name")),
                "currentUser", cur == null ? nul() : obj("username", str(cur, "username"), "name", str(cur, "name"))));
        System.out.println("backend: case log of " + str(c, "id") + ": type " + type + " by " + me);
    }

    static JsonArray views(List<JsonObject> cases) {
        JsonArray a = new JsonArray();
        cases.forEach(c -> a.add(conv(c)));
        return a;
    }

    static List<String> caseIds(JsonObject b) {
        for (String k : new String[]{"caseIds", "roomIds", "caseIdList", "ids"}) if (b.has(k)) return strings(b.get(k));
        return new ArrayList<>();
    }

    static String targetAgent(Req r, JsonObject b) {
        for (String k : new String[]{"agentId", "agentUsername", "username", "userJid"})
            if (b.has(k) && !b.get(k).isJsonNull()) return str(b, k).replaceAll("@.*", "");
        return str(r.me(), "username");
    }

    static void cases() {
        on("GET", "/v1/rooms", r -> {
            int size = r.qi("pageSize", 20);
            List<JsonObject> l = caseList(r, r.q("status", "all"));
            // the next page starts after the case given as roomId, as /v1/messages does with messageId
            int from = (Math.max(r.qi("page", 1), 1) - 1) * size;
            for (int i = 0; r.q.get("roomId") != null && i < l.size(); i++) if (r.q.get("roomId").equals(str(l.get(i), "id"))) from = i + 1;
            JsonObject page = page(new ArrayList<>(views(l).asList()), from, size);
            return page;
        });
        on("GET", A + "case/v2/([^/]+)/(\\d+)/(\\d+)", r -> {
            List<JsonObject> l = caseList(r, r.g(1));
            return page(new ArrayList<>(views(l).asList()), Integer.parseInt(r.g(2)), Integer.parseInt(r.g(3)));
        });
        // a case of another team than the session's is unknown to it (404), as the lists leave it out
        Handler room = r -> {
            JsonObject c = caseById(r.g(1));
            if (!r.team().equals(str(c, "team"))) throw new Fail(404, "cases " + r.g(1) + " not found");
            JsonObject v = conv(c);
            return obj("content", v, "case", v);
        };
        on("GET", "/v1/rooms/([^/]+)", room);
        on("GET", A + "case/([^/]+)", room);
        on("PUT", "/v1/rooms/([^/]+)/mark-as-read", r -> { caseById(r.g(1)).addProperty("unread", 0); return null; });
        on("GET", "/v1/rooms/([^/]+)/status-change-logs", r -> {
            List<JsonObject> logs = filter(list("statusLogs"), l -> r.g(1).equals(str(l, "roomId")));
            int size = r.qi("pageSize", 20);
            return page(logs, (Math.max(r.qi("page", 1), 1) - 1) * size, size);
        });
        on("GET", "/v1/rooms/([^/]+)/collaborators", r -> {
            JsonObject c = caseById(r.g(1));
            JsonArray a = new JsonArray();
            for (String u : strings(c.get("collaborators"))) { JsonObject ag = agent(u); if (ag != null) a.add(member(ag, r.team())); }
            return obj("content", obj("collaborators", a));
        });
        on("PUT", "/v1/rooms/([^/]+)/collaborators", r -> { caseById(r.g(1)).add("collaborators", r.body().get("collaborators")); return null; });
        on("GET", A + "case/(open|mine)/unread-count", r -> obj("count", caseList(r, r.g(1).equals("open") ? "open" : "processing").stream()
                .mapToInt(c -> c.has("unread") ? c.get("unread").getAsInt() : 0).sum())); // unread messages, as the app's badge sums them
        on("POST", A + "case/search", r -> {
            JsonObject b = r.body();
            String text = b.has("keyword") && !b.get("keyword").isJsonNull() ? str(b, "keyword")
                    : b.has("name") && !b.get("name").isJsonNull() ? str(b, "name") : b.has("email") && !b.get("email").isJsonNull() ? str(b, "email") : str(b, "phone");
            r.q.put("keyword", text == null ? "" : text);
            return page(new ArrayList<>(views(caseList(r, "all")).asList()), 0, 100);
        });
        on("POST", A + "search/v2/([^/]+)/(\\d+)/(\\d+)", r -> {
            JsonObject b = r.body();
            String text = b.entrySet().stream().filter(e -> e.getValue().isJsonPrimitive()).map(e -> e.getValue().getAsString()).findFirst().orElse("");
            r.q.put("keyword", text);
            r.q.put("searchType", r.g(1));
            // each case with what matched: its note, or how many of its messages hold the text
            List<JsonElement> found = new ArrayList<>();
            for (JsonObject c : caseList(r, "all")) {
                JsonObject v = conv(c);
                if (r.g(1).equals("note")) v.addProperty("searchMatchedNote", note(c));
                if (r.g(1).equals("message")) v.addProperty("searchMatchedCount", roomMessages(str(c, "id")).stream()
                        .filter(m -> String.valueOf(str(m, "text")).toLowerCase().contains(text.toLowerCase())).count());
                found.add(v);
            }
            return page(found, Integer.parseInt(r.g(2)), Integer.parseInt(r.g(3)));
        });
        on("GET", A + "case/([^/]+)/online", r -> obj("online", false, "username", str(caseById(r.g(1)), "customer")));
        on("PUT", A + "case/([^/]+)/close", r -> { JsonObject c = caseById(r.g(1)); setStatus(r, c, 3, null); XmppBridge.caseEvent("closecase", c); return ok(); });
        on("PUT", A + "case/([^/]+)/reopen", r -> { JsonObject c = caseById(r.g(1)); setStatus(r, c, 2, str(r.me(), "username")); XmppBridge.caseEvent("reopencase", c); return ok(); });
        on("PUT", A + "case/([^/]+)/status", r -> {
            JsonObject c = caseById(r.g(1));
            setStatus(r, c, 2, str(r.me(), "username"));
            c.addProperty("followupDate", System.currentTimeMillis());
            XmppBridge.caseEvent("followupcase", c);
            return ok();
        });
        on("PUT", A + "case/([^/]+)/note", r -> { caseById(r.g(1)).addProperty("note", str(r.body(), "note")); return ok(); });
        on("PUT", A + "case/multi-(close|reopen|status)", r -> {
            // each case's own event, as for one case (the bulk event is the batch owner transfer's)
            for (String id : caseIds(r.body())) {
                JsonObject c = caseById(id);
                switch (r.g(1)) {
                    case "close" -> setStatus(r, c, 3, null);
                    case "reopen" -> setStatus(r, c, 2, str(r.me(), "username"));
                    default -> setStatus(r, c, 2, str(c, "agent") == null ? str(r.me(), "username") : null);
                }
                XmppBridge.caseEvent(switch (r.g(1)) { case "close" -> "closecase"; case "reopen" -> "reopencase"; default -> "followupcase"; }, c);
            }
            return ok();
        });
        on("POST", A + "case/(pass|take-over)", r -> {
            JsonObject b = r.body();
            JsonObject c = caseById(str(b, "caseId"));
            String to = targetAgent(r, b);
            if (agent(to) == null) throw new Fail(400, "No such agent " + to);
            setStatus(r, c, 2, to);
            XmppBridge.caseEvent(r.path.endsWith("pass") ? "passcase" : "adminfollowup", c);
            return ok();
        });
        on("POST", A + "case/multi-pass", r -> {
            JsonObject b = r.body();
            String to = targetAgent(r, b);
            List<String> done = new ArrayList<>(), failed = new ArrayList<>();
            List<JsonObject> passed = new ArrayList<>();
            for (String id : caseIds(b)) {
                JsonObject c = find("cases", "id", id);
                if (c == null || agent(to) == null) failed.add(id);
                else { setStatus(r, c, 2, to); done.add(id); passed.add(c); }
            }
            XmppBridge.bulkEvent("passcase", passed, r.me());
            return obj("successfulCaseIds", done, "failedCaseIds", failed);
        });
        on("POST", A + "case/pin/([^/]+)", r -> { caseById(r.g(1)).addProperty("pinned", true); return ok(); });
        on("DELETE", A + "case/pin/([^/]+)", r -> { caseById(r.g(1)).addProperty("pinned", false); return ok(); });
        Handler start = r -> {
            JsonObject b = r.body();
            String username = str(b, "username") != null ? str(b, "username") : str(b, "customerUsername");
            String channel = str(b, "channelId");
            JsonObject c = null;
            for (JsonObject x : list("cases"))
                if (username != null && username.equals(str(x, "customer")) && (channel == null || channel.equals(str(x, "channelId")))
                        && x.get("status").getAsInt() != 3) c = x;
            if (c == null) {
                JsonObject cust = customer(username);
                if (cust == null) throw new Fail(404, "No such customer " + username);
                String ch = channel == null ? str(cust, "channelId") : channel;
                // the id starts with the channel's platform prefix, as the messaging server's case ids do (the app keeps
                // only such cases for roles 6 and 7: XmppMessageReceivingManager.isNotSocialPrefix)
                String prefix = Map.of("webchat", "wc", "whatsapp", "wh", "line", "li", "facebook", "fb", "instagram", "ig")
                        .get(String.valueOf(str(find("channels", "channelId", ch), "platform")));
                c = obj("id", id(prefix), "status", 2, "customer", username, "agent", str(r.me(), "username"),
                        "channelId", ch, "team", r.team(), "unread", 0, "pinned", false);
                col("cases").add(c);
                XmppBridge.join(c);
            } else if (c.get("status").getAsInt() != 2) {
                setStatus(r, c, 2, str(r.me(), "username"));
            }
            JsonObject v = conv(c);
            return obj("content", v, "case", v, "id", str(c, "id"), "roomId", str(c, "id"), "success", true);
        };
        on("POST", A + "case/v2", start);
        on("POST", A + "case", start);
        on("GET", A + "channels", r -> {
            JsonArray a = new JsonArray();
            // legacy channel shape (JsonParser.parseChannel) beside the seed's own keys
            list("channels").stream().filter(c -> r.team().equals(str(c, "team"))).forEach(c -> a.add(merge(obj("channel_id", str(c, "channelId"),
                    "oa_id", str(c, "channelId"), "name", str(c, "channelName"), "profilePath", ""), c)));
            return obj("data", a);
        });
        on("GET", A + "channels/([^/]+)/qrcode", r -> {
            JsonObject ch = need("channels", "channelId", r.g(1));
            String link = "https://chat.example/" + str(ch, "platform") + "/" + r.g(1);
            return obj("data", obj("qrcodePath", qrPath(link), "link", link));
        });
        on("GET", A + "users/sales-qrcode/([^/]+)/([^/]+)", r -> {
            // the salesperson's own link to the channel: a customer who scans it is bound to them
            String link = "https://chat.example/" + r.g(1) + "/" + r.g(2) + "?referrer=" + str(r.me(), "username");
            return obj("data", obj("qrcodePath", qrPath(link), "link", link));
        });
        on("GET", "/qrcode/([A-Za-z0-9_-]+)\\.png", r -> png(qr(new String(java.util.Base64.getUrlDecoder().decode(r.g(1)), java.nio.charset.StandardCharsets.UTF_8))));
        on("GET", A + "chatbot/get-all", r -> {
            JsonArray a = new JsonArray();
            String pf = r.q.get("platform");
            list("chatbots").stream().filter(c -> pf == null || pf.isEmpty() || pf.equals(str(c, "platform"))).forEach(a::add);
            return a;
        });
        on("GET", A + "chatbot/messageblocks/([^/]+)", r -> {
            JsonArray a = new JsonArray();
            list("chatbotBlocks").stream().filter(b -> r.g(1).equals(str(b, "chatbotId"))).forEach(a::add);
            return a;
        });
    }

    // ---- images ----

    /** Where the QR image of a link is served (its path is the link in URL-safe Base64). */
    static String qrPath(String link) {
        return base + "/qrcode/" + java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(link.getBytes(java.nio.charset.StandardCharsets.UTF_8)) + ".png";
    }

    /** The QR code of a text (ZXing, on the app's classpath), black on white. */
    static java.awt.image.BufferedImage qr(String text) throws Exception {
        com.google.zxing.common.BitMatrix bits = new com.google.zxing.qrcode.QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 240, 240);
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(bits.getWidth(), bits.getHeight(), java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < bits.getWidth(); x++) for (int y = 0; y < bits.getHeight(); y++) img.setRGB(x, y, bits.get(x, y) ? 0x000000 : 0xFFFFFF);
        return img;
    }

    /** A plain square of one colour (a sticker's placeholder picture). */
    static java.awt.image.BufferedImage square(int rgb) {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(96, 96, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 96; x++) for (int y = 0; y < 96; y++) img.setRGB(x, y, rgb);
        return img;
    }

    static Res png(java.awt.image.BufferedImage img) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return new Res(200, "image/png", out.toByteArray(), new HashMap<>());
    }

    // ---- messages ----

    /**
     * A customer's message in a case (POST /run/customer-message {"caseId", "text"}, for the run's
     * driver): stored in the case's history as the customer's, the case's last message, and handed
     * to the agents over XMPP as the messaging server does.
     */
    static JsonObject customerMessage(Req r) {
        JsonObject b = r.body();
        JsonObject c = caseById(String.valueOf(str(b, "caseId")));
        String text = str(b, "text");
        if (text == null || text.isBlank()) throw new Fail(400, "No text");
        JsonObject m = obj("id", id("msg"), "roomId", str(c, "id"), "text", text, "type", 301, "sender", str(c, "customer"),
                "senderType", "contact", "createdAt", now());
        addMessage(m);
        System.out.println("backend: customer in " + str(c, "id") + " says: " + text);
        XmppBridge.customerSaid(c, m);
        return obj("success", true, "caseId", str(c, "id"), "messageId", str(m, "id"));
    }

    static void addMessage(JsonObject m) {
        col("messages").add(m);
        JsonObject c = find("cases", "id", str(m, "roomId"));
        if (c != null && "contact".equals(str(m, "senderType"))) c.addProperty("unread", (c.has("unread") ? c.get("unread").getAsInt() : 0) + 1);
    }

    /** A message in the console shape (JsonParser.parseConversationMessage). */
    static JsonObject consoleMessage(JsonObject m) {
        String sender = str(m, "sender");
        JsonObject who = "contact".equals(str(m, "senderType")) ? customer(sender) : agent(sender);
        JsonObject o = obj("id", str(m, "id"), "text", str(m, "text"), "createdAt", str(m, "createdAt"), "status", "S", "type", m.get("type"),
                "sender", obj("username", sender, "name", who == null ? sender : str(who, "name"), "type", str(m, "senderType")));
        if (m.has("mediaUrl")) { o.add("mediaUrl", m.get("mediaUrl")); o.add("photoUrl", m.get("mediaUrl")); }
        if (m.has("messageExtension")) o.add("messageExtension", m.get("messageExtension"));
        return o;
    }

    /** A message in the legacy case shape (JsonParser.parseCaseMessage). */
    static JsonObject legacyMessage(JsonObject m) {
        JsonObject o = obj("messageId", str(m, "id"), "message_id", str(m, "id"), "roomId", str(m, "roomId"), "text", str(m, "text"),
                "creationDate", str(m, "createdAt"), "status", "S", "type", m.get("type"), "sender", str(m, "sender"),
                "mediaUrl", m.has("mediaUrl") ? str(m, "mediaUrl") : "null", "photoUrl", m.has("mediaUrl") ? str(m, "mediaUrl") : "null");
        if (m.has("messageExtension")) o.add("messageExtension", m.get("messageExtension"));
        return o;
    }

    static JsonArray legacy(List<JsonObject> ms) {
        JsonArray a = new JsonArray();
        ms.forEach(m -> a.add(legacyMessage(m)));
        return a;
    }

    /** Messages of a room before the anchor message (all when none), the last pageSize of them. */
    static List<JsonObject> before(String roomId, String anchor, int size) {
        List<JsonObject> ms = roomMessages(roomId);
        int end = ms.size();
        for (int i = 0; anchor != null && i < ms.size(); i++) if (anchor.equals(str(ms.get(i), "id"))) end = i;
        return ms.subList(Math.max(0, end - size), end);
    }

    /**
     * A message's extra data as the history reads it back (messageExtension, a JSON text): for a
     * product message (306) the cards of the chosen products (JsonParser.parseProductCard), each
     * with a tracking link; for a coupon message (30, the coupon's id) the coupon's card, the coupon
     * counting as used by the case's customer; otherwise the data itself.
     */
    static String extension(Req r, String roomId, JsonObject m, JsonElement extra) {
        JsonObject coupon = "30".equals(str(m, "type")) && extra.isJsonPrimitive() ? find("coupons", "couponId", extra.getAsString()) : null;
        if (coupon != null) {
            if (!coupon.has("sentTo")) coupon.add("sentTo", new JsonArray());
            coupon.getAsJsonArray("sentTo").add(str(caseById(roomId), "customer"));
            if (coupon.get("remain").getAsInt() > 0) coupon.addProperty("remain", coupon.get("remain").getAsInt() - 1);
            JsonArray buttons = new JsonArray();
            buttons.add(obj("type", "web_url", "title", str(coupon, "buttonName"), "button_id", str(coupon, "couponId"), "url", str(coupon, "buttonURL")));
            JsonObject card = obj("title", str(coupon, "name"), "imageUrl", str(coupon, "image"), "text", str(coupon, "fixCode"));
            card.add("buttons", buttons);
            if (str(m, "text").isEmpty()) m.addProperty("text", str(coupon, "name"));
            System.out.println("backend: coupon " + str(coupon, "couponId") + " sent in " + roomId + " (" + str(coupon, "remain") + " left)");
            return card.toString();
        }
        if (extra.isJsonPrimitive()) return extra.getAsString();
        if (!"306".equals(str(m, "type")) || !extra.isJsonObject()) return extra.toString();
        JsonArray cards = new JsonArray();
        List<String> titles = new ArrayList<>();
        for (String pid : strings(extra.getAsJsonObject().get("productId"))) {
            JsonObject prod = find("products", "id", pid);
            if (prod == null) continue;
            JsonArray buttons = new JsonArray();
            buttons.add(obj("type", "web_url", "title", "Buy now", "button_id", pid, "url", track(r, roomId, str(prod, "productLink"))));
            JsonObject card = obj("title", str(prod, "productTitle"), "imageUrl", str(prod, "productImageUrl"),
                    "text", str(prod, "currency") + " " + (str(prod, "salePrice") != null ? str(prod, "salePrice") : str(prod, "price")));
            card.add("buttons", buttons);
            cards.add(card);
            titles.add(str(prod, "productTitle"));
        }
        if (str(m, "text").isEmpty()) m.addProperty("text", String.join(", ", titles));
        return cards.toString();
    }

    /** A tracking link of the case for the URL, recorded with the agent who sent it. */
    static String track(Req r, String caseId, String url) {
        String code = Integer.toHexString((url + caseId).hashCode());
        if (find("trackingUrls", "code", code) == null)
            col("trackingUrls").add(obj("code", code, "url", url, "caseId", caseId, "agent", str(r.me(), "username"), "createdAt", System.currentTimeMillis(), "clicks", 0));
        return base + "/t/" + code;
    }

    static void messages() {
        on("POST", "/run/customer-message", Routes::customerMessage);
        on("GET", "/v1/messages", r -> {
            if (!r.team().equals(str(caseById(r.q("roomId", "")), "team"))) throw new Fail(403, "Not a case of your team");
            JsonArray a = new JsonArray();
            // newest first: an older page (before the anchor messageId) goes to the end of the list
            List<JsonObject> page = new ArrayList<>(before(r.q("roomId", ""), r.q.get("messageId"), r.qi("pageSize", 50)));
            java.util.Collections.reverse(page);
            page.forEach(m -> a.add(consoleMessage(m)));
            return obj("content", a, "totalElements", a.size());
        });
        on("GET", A + "case/([^/]+)/messages", r -> {
            caseById(r.g(1));
            List<JsonObject> ms = roomMessages(r.g(1));
            int start = r.qi("start", 0), limit = r.qi("limit", ms.size());
            return legacy(ms.subList(Math.min(start, ms.size()), Math.min(ms.size(), start + limit)));
        });
        on("GET", A + "case/([^/]+)/group-messages", r -> {
            JsonArray a = new JsonArray();
            roomMessages(r.g(1)).forEach(m -> a.add(consoleMessage(m)));
            return obj("content", a);
        });
        on("GET", A + "case/([^/]+)/messages/last", r -> {
            List<JsonObject> ms = roomMessages(r.g(1));
            if (ms.isEmpty()) throw new Fail(404, "No messages");
            return legacyMessage(ms.get(ms.size() - 1));
        });
        on("GET", A + "case/([^/]+)/messages/latest", r -> legacy(before(r.g(1), null, 20)));
        on("GET", A + "instagram/story-mention/([^/]+)/([^/]+)", r -> {
            JsonObject m = need("messages", "id", r.g(2));
            JsonObject c = caseById(r.g(1));
            return obj("link", str(m, "mediaUrl"), "platform", "instagram", "channelId", str(c, "channelId"), "userId", str(c, "customer"), "type", "story_mention");
        });
        on("GET", "/t/([^/]+)", r -> {
            JsonObject t = need("trackingUrls", "code", r.g(1));
            t.addProperty("clicks", (t.has("clicks") ? t.get("clicks").getAsInt() : 0) + 1);
            Res res = new Res(302, "text/plain", new byte[0], new HashMap<>());
            res.headers().put("Location", str(t, "url"));
            return res;
        });
        on("GET", A + "case/([^/]+)/messages/([^/]+)/media", r -> {
            JsonObject m = need("messages", "id", r.g(2));
            return obj("data", str(m, "mediaUrl"));
        });
        on("POST", A + "messages/([^/]+)", r -> {
            JsonObject b = r.body();
            String roomId = str(b, "roomId") != null ? str(b, "roomId") : str(b, "caseId");
            JsonObject c = caseById(roomId);
            if (c.get("status").getAsInt() == 3) throw new Fail(400, "The case is closed");
            JsonObject m = obj("id", str(b, "messageId") != null ? str(b, "messageId") : id("msg"), "roomId", roomId,
                    "text", str(b, "body") != null ? str(b, "body") : str(b, "text") != null ? str(b, "text") : "",
                    "type", b.has("type") ? b.get("type") : p("1"), "sender", str(r.me(), "username"), "senderType", "agent", "createdAt", now());
            if (b.has("extraData")) m.add("messageExtension", p(extension(r, roomId, m, b.get("extraData"))));
            if (b.has("mediaURL")) m.add("mediaUrl", b.get("mediaURL"));
            // an image message's photo and a sticker's picture, read back as its photoUrl
            if (b.has("photoURL")) m.add("mediaUrl", b.get("photoURL"));
            JsonObject pack = b.has("extraData") && b.get("extraData").isJsonObject() && b.getAsJsonObject("extraData").has("stickerPackId")
                    ? find("stickerPacks", "id", str(b.getAsJsonObject("extraData"), "stickerPackId")) : null;
            if (pack != null) m.addProperty("mediaUrl", base + "/stickers/" + str(pack, "color") + ".png?sticker=" + str(b.getAsJsonObject("extraData"), "stickerId"));
            JsonObject quoted = find("messages", "id", str(b, "replyToMessageId"));
            if (quoted != null) {
                // a reply: the history shows the quoted message (JsonParser.parseReplyTo reads messageExtension.replyTo)
                m.addProperty("replyToMessageId", str(quoted, "id"));
                JsonObject ext = m.has("messageExtension") && str(m, "messageExtension").startsWith("{")
                        ? com.google.gson.JsonParser.parseString(str(m, "messageExtension")).getAsJsonObject() : new JsonObject();
                ext.add("replyTo", obj("msgId", str(quoted, "id"), "msg", str(quoted, "text"), "msgType", quoted.get("type"),
                        "mediaUrl", quoted.has("mediaUrl") ? str(quoted, "mediaUrl") : ""));
                m.addProperty("messageExtension", ext.toString());
                System.out.println("backend: message " + str(m, "id") + " in " + roomId + " replies to " + str(quoted, "id") + " (\"" + str(quoted, "text") + "\")");
            }
            addMessage(m);
            JsonObject out = legacyMessage(m);
            out.addProperty("success", true);
            return out;
        });
        on("POST", A + "tracking-urls", r -> {
            JsonArray a = new JsonArray();
            for (String u : strings(r.body().get("urls"))) a.add(obj("originalUrl", u, "replaceUrl", track(r, str(r.body(), "caseId"), u)));
            return obj("url", a);
        });
    }

    // ---- customers and tags ----

    /** A customer in the legacy contact shape (JsonParser.parseContact) and the console one. */
    static JsonObject contact(JsonObject c) {
        JsonObject o = obj("uid", str(c, "username"), "username", str(c, "username"), "name", str(c, "name"), "channelId", str(c, "channelId"),
                "datumChannelID", str(c, "channelId"), "type", str(c, "platform"), "platform", str(c, "platform"), "phone", c.get("phone"),
                "tel", c.get("phone"), "email", c.get("email"), "profile_pic", c.get("profilePicture"), "profilePic", c.get("profilePicture"),
                "assignedAgentUsername", c.get("owner"), "agentUsername", c.get("owner"), "team", str(c, "team"), "note", c.get("note"),
                "status", c.has("subscribed") && !c.get("subscribed").getAsBoolean() ? 0 : 1, "reachable", true, "scannedQRCode", false,
                "creationDate", 1735689600000L, "modificationDate", 1735689600000L, "unrespondedMessageCount", 0);
        o.addProperty("roomId", roomOf(c)); // ContactInfoElement.Contact.roomId: the batch row's case id (template preset parameters)
        JsonObject owner = agent(str(c, "owner"));
        if (owner != null) o.add("assignedAgentEntity", obj("username", str(owner, "username"), "name", str(owner, "name"),
                "profilePicture", str(owner, "profilePicture"), "role", owner.get("role")));
        // "tag": the tag names (JsonParser.parseContact reads strings); "tags": the tag records
        JsonArray tags = new JsonArray(), names = new JsonArray();
        for (String t : strings(c.get("tags"))) { JsonObject tag = find("tags", "id", t); if (tag != null) { tags.add(tag); names.add(str(tag, "name")); } }
        o.add("tag", names);
        o.add("tags", tags);
        return o;
    }

    /** The customer's own room: its case that is not closed, else its latest (a group case is the group's); null without one. */
    static String roomOf(JsonObject c) {
        List<JsonObject> own = filter(list("cases"), x -> str(c, "username").equals(str(x, "customer")) && !"group".equals(str(x, "type")));
        own.sort(Comparator.comparing((JsonObject x) -> x.get("status").getAsInt() == 3).thenComparing(Comparator.comparing(Routes::lastDate).reversed()));
        return own.isEmpty() ? null : str(own.get(0), "id");
    }

    static List<JsonObject> contacts(Req r, boolean mine) {
        String me = str(r.me(), "username");
        String pf = r.q.get("platform"), ch = r.q.get("channelId"), kw = r.q.get("keyword");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : list("customers")) {
            if (!r.team().equals(str(c, "team")) || mine != me.equals(str(c, "owner"))) continue;
            if (pf != null && !pf.isEmpty() && !pf.equals(str(c, "platform"))) continue;
            if (ch != null && !ch.isEmpty() && !ch.equals(str(c, "channelId"))) continue;
            if (kw != null && !kw.isEmpty() && !(String.valueOf(str(c, "name")) + str(c, "phone") + str(c, "email")).toLowerCase().contains(kw.toLowerCase())) continue;
            out.add(contact(c));
        }
        return out;
    }

    /**
     * Tags customers: the legacy call (tagIds) sets a customer's whole tag list; the console's
     * CustomerTagRequest (username list, tag names) adds its tags, or removes them with remove=true.
     * New tag names become tags of the team; each tagging is logged for the tagging-frequency log.
     */
    static void tagCustomers(Req r, JsonObject b) {
        List<String> users = b.has("username") ? strings(b.get("username")) : b.has("userId") ? strings(b.get("userId")) : new ArrayList<>();
        if (users.isEmpty() && b.has("caseId")) users.add(str(caseById(str(b, "caseId")), "customer"));
        boolean replace = b.has("tagIds"), remove = b.has("remove") && !b.get("remove").isJsonNull() && b.get("remove").getAsBoolean();
        List<String> ids = new ArrayList<>();
        for (String v : strings(replace ? b.get("tagIds") : b.get("tags"))) {
            JsonObject tag = find("tags", "id", v) != null ? find("tags", "id", v) : find("tags", "name", v);
            if (tag == null) {
                tag = obj("id", id("tag"), "team", r.team(), "name", v, "count", 0, "createdAt", System.currentTimeMillis());
                col("tags").add(tag);
            }
            ids.add(str(tag, "id"));
        }
        for (String user : users) {
            JsonObject c = customer(user);
            if (c == null) throw new Fail(404, "No such customer " + user);
            List<String> now = replace ? new ArrayList<>() : new ArrayList<>(strings(c.get("tags")));
            for (String id : ids) {
                if (remove) { now.remove(id); continue; }
                if (!now.contains(id)) now.add(id);
                JsonObject tag = find("tags", "id", id);
                col("taggingLogs").add(obj("username", user, "tagId", id, "tagName", str(tag, "name"), "platform", str(c, "platform"),
                        "channelId", str(c, "channelId"), "taggedAt", System.currentTimeMillis(), "operator", str(r.me(), "username")));
            }
            c.add("tags", strings(now));
        }
    }

    /**
     * The conversations of the same person under the team's other customer accounts (same e-mail or
     * phone): web-chat ones, and one per other channel account with its newest own case (not a group's).
     */
    static JsonObject otherConversations(JsonObject c) {
        JsonArray web = new JsonArray(), channels = new JsonArray();
        for (JsonObject o : list("customers")) {
            if (o == c || !str(c, "team").equals(str(o, "team"))) continue;
            boolean same = (str(c, "email") != null && str(c, "email").equals(str(o, "email"))) || (str(c, "phone") != null && str(c, "phone").equals(str(o, "phone")));
            if (!same) continue;
            List<JsonObject> cases = filter(list("cases"), x -> str(o, "username").equals(str(x, "customer")) && !"group".equals(str(x, "type")));
            cases.sort(Comparator.comparing(Routes::lastDate).reversed());
            if ("webchat".equals(str(o, "platform"))) {
                for (JsonObject x : cases) web.add(obj("roomId", str(x, "id"), "lastMessageDate", lastDate(x), "status", x.get("status")));
            } else if (!cases.isEmpty()) {
                channels.add(obj("roomId", str(cases.get(0), "id"), "platform", str(o, "platform"), "channelUsername", str(o, "username"),
                        "channelId", str(o, "channelId"), "channelName", str(find("channels", "channelId", str(o, "channelId")), "channelName")));
            }
        }
        JsonObject out = new JsonObject();
        out.add("channelContactConversations", channels);
        out.add("webContactConversations", web);
        return out;
    }

    /**
     * The batch filter's conditions (BathFilterRequest.filters) on a customer: assigned agent (aun), name (n), tag
     * names (and / or / nin), and the last message from the customer (lr) or the team (lm; ls, the last mass message,
     * has no data here) as days back (period gt / lt / notWithinPastCoupleDays), a date range or its existence.
     */
    static boolean matchesFilters(JsonObject c, JsonArray filters) {
        for (JsonElement e : filters) {
            JsonObject f = e.getAsJsonObject();
            List<String> v = strings(f.get("value"));
            String key = str(f, "key"), op = String.valueOf(str(f, "operator"));
            switch (key) {
                case "aun" -> { if (!v.contains(str(c, "owner"))) return false; }
                case "n" -> { if (!String.valueOf(str(c, "name")).toLowerCase().contains(v.get(0).toLowerCase())) return false; }
                case "tag" -> {
                    List<String> has = new ArrayList<>();
                    for (String t : strings(c.get("tags"))) has.add(str(find("tags", "id", t), "name"));
                    boolean ok = switch (op) { case "and" -> has.containsAll(v); case "nin" -> v.stream().noneMatch(has::contains); default -> v.stream().anyMatch(has::contains); };
                    if (!ok) return false;
                }
                case "lr", "lm", "ls" -> {
                    long last = 0;
                    if (!key.equals("ls")) for (JsonObject x : list("cases")) if (str(c, "username").equals(str(x, "customer")))
                        for (JsonObject m : roomMessages(str(x, "id")))
                            if (key.equals("lr") == "contact".equals(str(m, "senderType"))) last = Math.max(last, Long.parseLong(str(m, "createdAt")));
                    long now = System.currentTimeMillis(), day = 86_400_000L;
                    boolean ok = switch (String.valueOf(str(f, "type"))) {
                        case "exist" -> (last > 0) == v.contains("Y");
                        case "period" -> {
                            long edge = now + Long.parseLong(v.get(0)) * day;
                            yield switch (op) { case "gt" -> last >= edge; case "lt" -> last > 0 && last < edge; default -> last < edge; };
                        }
                        case "date" -> {
                            java.text.SimpleDateFormat d = new java.text.SimpleDateFormat("yyyy/MM/dd hh:mm a", java.util.Locale.ENGLISH);
                            long from, to;
                            try { from = d.parse(v.get(0)).getTime(); to = d.parse(v.get(1)).getTime() + 60_000; } catch (Exception x) { throw new Fail(400, "Bad date " + v); }
                            boolean in = last >= from && last < to;
                            yield op.equals("notBetween") ? !in : in;
                        }
                        default -> true;
                    };
                    if (!ok) return false;
                }
                default -> { }
            }
        }
        return true;
    }

    static void contacts() {
        on("GET", A + "contacts/(mine|teammates)", r -> {
            List<JsonObject> l = contacts(r, r.g(1).equals("mine"));
            int start = r.qi("start", 0), limit = r.qi("limit", 20);
            JsonArray a = new JsonArray();
            l.stream().skip(start).limit(limit).forEach(a::add);
            return obj("data", a, "total_count", l.size());
        });
        String contact = A + "platform/([^/]+)/channels/([^/]+)/contacts";
        on("GET", contact + "/([^/]+)", r -> contact(need("customers", "username", r.g(3))));
        on("POST", contact, r -> {
            JsonObject b = r.body();
            r.q.put("platform", r.g(1)); r.q.put("channelId", r.g(2));
            for (String k : new String[]{"keyword", "query", "name"}) if (b.has(k) && b.get(k).isJsonPrimitive()) r.q.put("keyword", str(b, k));
            List<JsonObject> l = new ArrayList<>(contacts(r, true));
            l.addAll(contacts(r, false));
            if (b.has("filters")) l.removeIf(c -> !matchesFilters(customer(str(c, "username")), b.getAsJsonArray("filters")));
            System.out.println("backend: " + r.g(2) + " contacts passing the filter: " + l.stream().map(c -> str(c, "name") + " (" + str(c, "roomId") + ")").toList());
            int start = b.has("start") ? b.get("start").getAsInt() : 0, limit = b.has("limit") ? b.get("limit").getAsInt() : l.size();
            JsonArray a = new JsonArray();
            l.stream().skip(start).limit(limit).forEach(a::add);
            return obj("data", a, "total_count", l.size());
        });
        on("PUT", contact + "/([^/]+)/subscribe", r -> {
            JsonObject c = need("customers", "username", r.g(3));
            JsonObject b = r.body();
            c.addProperty("subscribed", !b.has("subscribe") || b.get("subscribe").getAsBoolean());
            return ok();
        });
        on("DELETE", contact + "/([^/]+)", r -> {
            JsonArray all = col("customers");
            for (int i = all.size() - 1; i >= 0; i--) if (r.g(3).equals(str(all.get(i).getAsJsonObject(), "username"))) all.remove(i);
            // the contact's own cases go with it (a group's case stays with its group)
            List<JsonObject> gone = filter(list("cases"), x -> r.g(3).equals(str(x, "customer")) && !"group".equals(str(x, "type")));
            gone.forEach(col("cases")::remove);
            System.out.println("backend: contact " + r.g(3) + " deleted with its cases " + gone.stream().map(x -> str(x, "id")).toList());
            return ok();
        });
        on("PUT", contact + "/([^/]+)/unassign", r -> {
            JsonObject c = need("customers", "username", r.g(3));
            c.add("owner", nul());
            if (r.body().has("closeCase") && r.body().get("closeCase").getAsBoolean())
                for (JsonObject x : list("cases")) if (r.g(3).equals(str(x, "customer")) && x.get("status").getAsInt() != 3) {
                    setStatus(r, x, 3, null);
                    XmppBridge.caseEvent("closecase", x);
                }
            return ok();
        });
        on("PUT", contact + "/([^/]+)/(phone|email)", r -> { need("customers", "username", r.g(3)).add(r.g(4), r.body().get(r.g(4))); return ok(); });
        on("PUT", A + "contacts/([^/]+)/custom-name", r -> { need("customers", "username", r.g(1)).add("name", r.body().get("customName")); return ok(); });
        on("PUT", A + "users/update-activate-user", r -> {
            // CustomerActivateRequest: activating a customer's room takes it up again, deactivating closes it and the
            // customer's other followed-up cases of the team (the switch is on while any of them is, see conv)
            JsonObject b = r.body();
            JsonObject c = caseById(str(b, "roomId"));
            if (b.get("activate").getAsBoolean()) { if (c.get("status").getAsInt() != 2) { setStatus(r, c, 2, str(r.me(), "username")); XmppBridge.caseEvent("reopencase", c); } }
            else for (JsonObject x : filter(list("cases"), y -> y == c || Objects.equals(str(y, "customer"), str(c, "customer")) && str(c, "team").equals(str(y, "team")) && y.get("status").getAsInt() == 2))
                if (x.get("status").getAsInt() != 3) { setStatus(r, x, 3, null); XmppBridge.caseEvent("closecase", x); }
            return ok();
        });
        on("PUT", A + "contacts/custom_tags", r -> { tagCustomers(r, r.body()); return ok(); });
        on("POST", A + "contacts/custom_tags", r -> { tagCustomers(r, r.body()); return ok(); });
        on("GET", A + "custom_tags", r -> {
            String q = r.q("query", "").toLowerCase();
            List<JsonObject> l = filter(list("tags"), t -> r.team().equals(str(t, "team")) && str(t, "name").toLowerCase().contains(q));
            for (JsonObject t : l) t.addProperty("count", filter(list("customers"), c -> strings(c.get("tags")).contains(str(t, "id"))).size());
            JsonArray a = new JsonArray();
            l.stream().skip(r.qi("start", 0)).limit(r.qi("limit", 50)).forEach(a::add);
            return obj("data", a, "totalCount", l.size());
        });
        on("GET", "/v1/contacts", r -> {
            // the console's contact detail (api.struct.response.Content)
            JsonObject c = need("customers", "username", r.q("username", ""));
            JsonObject ch = find("channels", "channelId", str(c, "channelId"));
            JsonObject owner = agent(str(c, "owner"));
            List<String> tagNames = new ArrayList<>();
            for (String t : strings(c.get("tags"))) { JsonObject tag = find("tags", "id", t); if (tag != null) tagNames.add(str(tag, "name")); }
            String room = list("cases").stream().filter(x -> str(c, "username").equals(str(x, "customer")) && x.get("status").getAsInt() != 3)
                    .map(x -> str(x, "id")).findFirst().orElse(null);
            JsonObject current = find("cases", "id", r.q("currentRoomId", "")); // a case's note is saved on the case
            JsonElement note = current != null ? p(note(current)) : c.get("note");
            return obj("content", obj("channel", obj("platform", str(c, "platform"), "channelID", str(c, "channelId"), "channelName", str(ch, "channelName")),
                    "username", str(c, "username"), "omniCustomerId", "omni-" + str(c, "username"), "profilePicture", c.get("profilePicture"),
                    "userId", str(c, "username"), "blocked", false, "status", true, "name", str(c, "name"), "originalName", str(c, "name"),
                    "email", c.get("email"), "phone", c.get("phone"), "note", note, "tags", tagNames,
                    "socialChannelSubscribed", !c.has("subscribed") || c.get("subscribed").getAsBoolean(), "roomId", room,
                    "createdAt", 1735689600000L, "updatedAt", System.currentTimeMillis(), "phoneVerified", str(c, "phone") != null,
                    "followUpAgent", owner == null ? nul() : obj("username", str(owner, "username"), "name", str(owner, "name"),
                            "profilePicture", owner.get("profilePicture"), "available", owner.get("available")),
                    "otherConversations", otherConversations(c)));
        });
        on("GET", "/v1/tagging-logs", r -> {
            long after = Long.parseLong(r.q("taggedAfter", "0")), until = Long.parseLong(r.q("taggedBefore", String.valueOf(Long.MAX_VALUE)));
            Map<String, JsonObject> byTag = new java.util.LinkedHashMap<>();
            for (JsonObject t : list("taggingLogs")) {
                long at = t.get("taggedAt").getAsLong();
                if (!r.q("username", "").equals(str(t, "username")) || at < after || at > until) continue;
                JsonObject row = byTag.computeIfAbsent(str(t, "tagId"), k -> obj("id", k, "name", str(t, "tagName"), "numTaggedCustomers", 1, "numTaggingTimes", 0));
                row.addProperty("numTaggingTimes", row.get("numTaggingTimes").getAsInt() + 1);
            }
            List<JsonObject> rows = new ArrayList<>(byTag.values());
            if (r.q("sort", "").equals("numTaggingTimes:desc")) rows.sort(byLong("numTaggingTimes").reversed());
            int size = r.qi("pageSize", 10);
            JsonObject page = page(rows, (Math.max(r.qi("page", 1), 1) - 1) * size, size);
            page.add("totalElement", page.get("totalElements"));
            return page;
        });
        on("POST", A + "whatsapp/contacts", r -> {
            JsonObject b = r.body();
            String phone = String.valueOf(str(b, "countryCode")).replace("null", "") + str(b, "phone");
            if (find("customers", "phone", phone) != null) throw new Fail(409, "The customer already exists");
            col("customers").add(obj("username", "wa-" + phone.replaceAll("\\D", ""), "name", Objects.toString(str(b, "name"), ""), "platform", "whatsapp",
                    "channelId", str(b, "channelId"), "phone", phone, "email", b.get("email"), "team", r.team(), "owner", str(r.me(), "username"), "tags", new JsonArray()));
            return ok();
        });
        on("POST", A + "whatsapp/conversations", r -> {
            JsonObject b = r.body();
            // a new contact (channelId, name, phone) becomes a customer of the channel, or an existing one by username or phone
            String phone = String.valueOf(str(b, "phone")).replaceAll("[^0-9+]", "");
            if (!phone.startsWith("+")) phone = "+" + phone;
            JsonObject cust = b.has("username") ? need("customers", "username", str(b, "username")) : find("customers", "phone", phone);
            if (cust == null) {
                if (phone.replaceAll("\\D", "").length() < 8) throw new Fail(400, "Invalid phone number " + phone);
                cust = obj("username", "wa-" + phone.replaceAll("\\D", ""), "name", Objects.toString(str(b, "name"), ""), "platform", "whatsapp", "channelId", str(need("channels", "channelId", str(b, "channelId")), "channelId"),
                        "phone", phone, "team", r.team(), "owner", str(r.me(), "username"), "tags", new JsonArray());
                col("customers").add(cust);
            }
            r.raw = obj("username", str(cust, "username"), "channelId", str(cust, "channelId")).toString().getBytes();
            JsonObject started = (JsonObject) routes.stream().filter(x -> x.method().equals("POST") && x.pattern().pattern().equals(A + "case/v2")).findFirst().get().handler().handle(r);
            JsonObject t = b.has("templateId") ? need("whatsappTemplates", "id", str(b, "templateId")) : null;
            if (t != null) addMessage(obj("id", id("msg"), "roomId", str(started, "id"), "text", str(t, "body"), "type", 602, "sender", str(r.me(), "username"),
                    "senderType", "agent", "createdAt", now()));
            System.out.println("backend: WhatsApp conversation " + str(started, "id") + " with " + str(cust, "name") + " (" + phone + ")");
            return obj("success", true, "content", started.get("content"), "case", started.get("case"));
        });
        on("GET", A + "whatsapp/templates", r -> {
            JsonArray a = new JsonArray();
            list("whatsappTemplates").stream().filter(t -> r.q("accId", "").equals(str(t, "accId"))).forEach(a::add);
            return obj("data", a, "success", true, "code", "SUCCESS", "message", "", "count", a.size());
        });
        on("GET", A + "team/chat-rooms", r -> {
            JsonArray a = new JsonArray();
            list("whatsappTemplates").stream().filter(t -> r.q("channelId", "").equals(str(t, "accId"))).forEach(a::add);
            return obj("data", a);
        });
        on("GET", A + "whatsapp/template/labels", r -> obj("code", "SUCCESS", "count", col("templateLabels").size(), "data", col("templateLabels"), "message", "", "success", true));
        on("GET", A + "whatsapp/templates/([^/]+)/preset-parameters", r -> {
            // the template's body parameters filled from the case: customer name, then agent name
            JsonObject c = find("cases", "id", r.q("caseId", "")) != null ? caseById(r.q("caseId", "")) : roomOfKey(r.q("caseId", ""));
            JsonObject cust = c != null ? customer(str(c, "customer")) : customer(r.q("caseId", ""));
            if (cust == null) throw new Fail(404, "No case or customer " + r.q("caseId", ""));
            JsonObject t = need("whatsappTemplates", "id", r.g(1));
            // each {{n}} of the body from what the seed's "presets" names: the customer, the agent or the agent's shop
            Map<String, String> known = Map.of("customerName", String.valueOf(str(cust, "name")), "agentName", String.valueOf(str(r.me(), "name")),
                    "shopName", String.valueOf(str(find("shops", "locationCode", strings(r.me().get("shops")).stream().findFirst().orElse("")), "locationName")));
            List<String> presets = strings(t.get("presets"));
            long wanted = java.util.regex.Pattern.compile("\\{\\{\\d+}}").matcher(String.valueOf(str(t, "body"))).results().count();
            JsonArray params = new JsonArray();
            for (int i = 0; i < wanted; i++) params.add(obj("type", "text", "text", i < presets.size() ? known.getOrDefault(presets.get(i), "").replace("null", "") : ""));
            JsonArray components = new JsonArray();
            components.add(obj("type", "BODY", "parameters", params));
            boolean missing = params.asList().stream().anyMatch(x -> str(x.getAsJsonObject(), "text").isEmpty());
            return obj("hasPresetParameters", wanted > 0, "hasMissingValue", missing, "presetParameters", obj("components", components));
        });
    }

    // ---- saved replies ----

    static void replies() {
        on("GET", "/v1/default-replies", r -> {
            // several labels or platforms come joined by commas: a reply with any of them
            String f = r.q("filter", "").toLowerCase();
            List<String> labels = strings(p(r.q("label", ""))), pfs = strings(p(r.q("platform", "")));
            List<JsonObject> l = filter(list("defaultReplies"), d -> (f.isEmpty() || d.toString().toLowerCase().contains(f))
                    && (labels.isEmpty() || strings(d.get("labels")).stream().anyMatch(labels::contains))
                    && (pfs.isEmpty() || !d.has("platforms") || strings(d.get("platforms")).stream().anyMatch(pfs::contains)));
            int size = r.qi("pageSize", 10);
            return page(l, (Math.max(r.qi("page", 1), 1) - 1) * size, size);
        });
        on("GET", "/v1/default-replies/labels", r -> {
            String k = r.q("labelKeyword", "").toLowerCase();
            return obj("content", obj("labels", strings(filter(strings(col("labels")), x -> x.toLowerCase().contains(k)))));
        });
        on("POST", "/v1/default-replies", r -> {
            // A reply answers with its roles always (an empty list unless the request chose roles), as the app reads them.
            JsonObject d = merge(obj("id", id("reply"), "creator", str(r.me(), "username"), "targetRoles", new JsonArray()), r.body());
            col("defaultReplies").add(d);
            System.out.println("backend: saved reply " + str(d, "id") + " " + media(d));
            for (String l : strings(d.get("labels"))) if (!strings(col("labels")).contains(l)) col("labels").add(l);
            return null;
        });
        on("PUT", "/v1/default-replies/([^/]+)", r -> {
            JsonObject d = merge(need("defaultReplies", "id", r.g(1)), r.body());
            d.addProperty("id", r.g(1));
            System.out.println("backend: saved reply " + r.g(1) + " " + media(d));
            for (String l : strings(d.get("labels"))) if (!strings(col("labels")).contains(l)) col("labels").add(l);
            return null;
        });
        on("DELETE", "/v1/default-replies/([^/]+)", r -> {
            JsonArray all = col("defaultReplies");
            for (int i = all.size() - 1; i >= 0; i--) if (r.g(1).equals(str(all.get(i).getAsJsonObject(), "id"))) all.remove(i);
            return null;
        });
        on("GET", A + "default-replies", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject d : list("defaultReplies"))
                a.add(obj("defaultReplyId", str(d, "id"), "team", r.team(), "title", str(d, "title"), "content", str(d, "content"),
                        "creationDate", str(d, "createdAt"), "modificationDate", str(d, "modifiedAt"), "label", d.get("labels")));
            return a;
        });
        on("GET", A + "default-replies/labels", r -> obj("data", col("labels")));
    }

    /** A saved reply's text and media, as backend.log names them. */
    static String media(JsonObject d) {
        return "content " + d.get("content") + ", images " + d.get("images") + ", videos " + d.get("videos") + ", files " + d.get("files");
    }

    // ---- shops, products, orders, coupons, groups ----

    /** Order state after an action, and the states it may come from. */
    static final Map<String, String[]> ACTIONS = Map.of(
            "checkout-pickup", new String[]{"completed", "pending,confirmed"},
            "ship", new String[]{"shipped", "confirmed"},
            "complete", new String[]{"completed", "shipped"},
            "cancel", new String[]{"canceled", "created,pending,confirmed"},
            "refund", new String[]{"refunded", "confirmed,shipped,completed"});

    static List<JsonObject> orders(Req r) {
        List<JsonObject> l = filter(list("orders"), o -> r.team().equals(str(o, "team")));
        String state = r.q.get("state"), id = r.q.get("id"), buyer = r.q.get("buyerInfo"), pf = r.q.get("platform"), ch = r.q.get("channelId");
        String shops = r.q.get("shopLocationCodes");
        if (state != null && !state.isEmpty()) l = filter(l, o -> List.of(state.split(",")).contains(str(o, "state")));
        if (id != null && !id.isEmpty()) l = filter(l, o -> str(o, "id").contains(id));
        if (buyer != null && !buyer.isEmpty()) l = filter(l, o -> o.get("buyer").toString().toLowerCase().contains(buyer.toLowerCase()));
        if (pf != null && !pf.isEmpty()) l = filter(l, o -> pf.equals(str(o, "platform")));
        if (ch != null && !ch.isEmpty()) l = filter(l, o -> ch.equals(str(o, "channelId")));
        if (shops != null && !shops.isEmpty()) l = filter(l, o -> o.has("delivery") && List.of(shops.split(",")).contains(str(o.getAsJsonObject("delivery"), "pickupShopLocationCode")));
        // payment state, delivery method, source, the recipient's details and the creation or modification period
        String pay = r.q("paymentState", ""), dm = r.q("deliveryMethod", ""), src = r.q("source", ""), rcp = r.q("recipientInfo", "").toLowerCase();
        if (!pay.isEmpty()) l = filter(l, o -> pay.equals(str(o.getAsJsonObject("payment"), "state")));
        if (!dm.isEmpty()) l = filter(l, o -> dm.equals(str(o.getAsJsonObject("delivery"), "method")));
        if (!src.isEmpty()) l = filter(l, o -> src.equals(str(o, "source")));
        if (!rcp.isEmpty()) l = filter(l, o -> String.valueOf(o.get("delivery")).toLowerCase().contains(rcp));
        for (String[] d : new String[][]{{"created", "creationDate"}, {"modified", "modificationDate"}}) {
            long from = r.q.containsKey(d[0] + "After") ? java.time.Instant.parse(r.q.get(d[0] + "After")).toEpochMilli() : Long.MIN_VALUE;
            long until = r.q.containsKey(d[0] + "Before") ? java.time.Instant.parse(r.q.get(d[0] + "Before")).toEpochMilli() : Long.MAX_VALUE;
            l = filter(l, o -> in(longOf(d[1]).apply(o), from, until));
        }
        l.sort(r.q("sorts", "").endsWith(",asc") ? byLong("creationDate") : byLong("creationDate").reversed());
        return l;
    }

    static void commerce() {
        on("GET", "/v1/shops", r -> page(filter(list("shops"), s -> r.team().equals(str(s, "team"))), 0, 1000));
        on("GET", "/v1/order-products", r -> {
            String t = r.q("productTitle", "").toLowerCase();
            List<JsonObject> l = filter(list("products"), x -> str(x, "productTitle").toLowerCase().contains(t)
                    && (r.q("availability", "").isEmpty() || r.q("availability", "").equalsIgnoreCase("all") || r.q("availability", "").replaceAll("[- ]", "").equalsIgnoreCase(str(x, "productAvailability").replace(" ", ""))));
            int size = r.qi("pageSize", 10);
            return page(l, (Math.max(r.qi("page", 1), 1) - 1) * size, size);
        });
        on("POST", A + "products/feed", r -> {
            // the shop feed (JsonParser.parseProduct), by keyword and availability (a key, in-stock, matches "in stock"), sorted by price, a page from start
            JsonObject b = r.body();
            String t = b.has("keyword") && !b.get("keyword").isJsonNull() ? str(b, "keyword").toLowerCase() : "";
            String av = b.has("availability") && !b.get("availability").isJsonNull() ? str(b, "availability") : "";
            List<JsonObject> l = filter(list("products"), x -> str(x, "productTitle").toLowerCase().contains(t)
                    && (av.isEmpty() || av.equalsIgnoreCase("all") || av.replaceAll("[- ]", "").equalsIgnoreCase(str(x, "productAvailability").replace(" ", ""))));
            if ("price".equals(str(b, "sort"))) {
                Comparator<JsonObject> byPrice = Comparator.comparing(Routes::price);
                l.sort("desc".equals(str(b, "sortOrder")) ? byPrice.reversed() : byPrice);
            }
            // a limit of 0 (the product search's) is no limit
            int start = b.has("start") ? b.get("start").getAsInt() : 0, limit = b.has("limit") ? b.get("limit").getAsInt() : 20;
            JsonArray a = new JsonArray();
            l.stream().skip(start).limit(limit == 0 ? l.size() : limit).forEach(x -> a.add(obj("product_id", str(x, "id"), "title", str(x, "productTitle"),
                    "product_link", str(x, "productLink"), "image_link", str(x, "productImageUrl"), "brand", str(x, "brand"),
                    "availability", str(x, "productAvailability"), "description", str(x, "productDescription"), "platform", "shop",
                    "team", r.team(), "currency", str(x, "currency"), "price", Double.parseDouble(str(x, "price")), "sale_price", price(x),
                    "creationDate", x.get("creationDate"), "modificationDate", x.get("modificationDate"))));
            return obj("code", "SUCCESS", "data", a, "total_count", l.size());
        });
        on("GET", "/v2/orders", r -> {
            int size = Integer.parseInt(r.q("pageSize", "10"));
            return page(orders(r).stream().map(Routes::orderView).toList(), (Math.max(r.qi("page", 1), 1) - 1) * size, size);
        });
        on("GET", "/v2/orders/state-counts", r -> {
            String state = r.q.remove("state");
            JsonObject counts = new JsonObject();
            for (String s : new String[]{"created", "pending", "confirmed", "shipped", "completed", "canceled", "refunded", "total"}) counts.addProperty(s + "Count", 0);
            for (JsonObject o : orders(r)) {
                String k = str(o, "state") + "Count";
                counts.addProperty(k, counts.get(k).getAsInt() + 1);
                counts.addProperty("totalCount", counts.get("totalCount").getAsInt() + 1);
            }
            if (state != null) r.q.put("state", state);
            return obj("content", counts);
        });
        on("GET", "/v2/orders/settings", r -> obj("content", db.get("orderSettings")));
        on("GET", "/v2/orders/settings/delivery-methods", r -> {
            JsonArray a = new JsonArray();
            for (JsonElement m : db.getAsJsonObject("orderSettings").getAsJsonArray("deliveryMethods"))
                if (r.q("method", "").isEmpty() || r.q("method", "").equals(str(m.getAsJsonObject(), "method"))) a.add(m);
            return obj("content", a);
        });
        on("GET", "/v2/orders/address-options", r -> {
            // the countries' provinces and cities; the asked country alone when it is known
            List<JsonObject> l = filter(list("addressOptions"), c -> r.q("id", "").equals(str(c, "id")));
            JsonArray a = new JsonArray();
            (l.isEmpty() ? list("addressOptions") : l).forEach(a::add);
            return obj("content", a);
        });
        on("GET", "/v2/orders/([^/]+)", r -> {
            // the order's own page (OrderElement) reads its creation date as an ISO date-time, like its modification date;
            // the lists and the actions' answers keep epoch milliseconds
            JsonObject v = orderView(need("orders", "id", r.g(1)));
            v.addProperty("creationDate", java.time.LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(longOf("creationDate").apply(v)),
                    java.time.ZoneId.systemDefault()).withNano(0).toString());
            return obj("content", v);
        });
        Handler action = r -> {
            JsonObject o = need("orders", "id", r.g(1));
            String[] a = ACTIONS.get(r.g(2));
            if (!List.of(a[1].split(",")).contains(str(o, "state")))
                throw new Fail(400, "Order " + r.g(1) + " is " + str(o, "state") + " and cannot be " + r.g(2));
            o.addProperty("state", a[0]);
            o.addProperty("modificationDate", System.currentTimeMillis());
            if (r.raw.length > 0) o.add("last" + r.g(2), r.body());
            // a cancel's cancellationReason or a refund's reason is the order's reason, as the order page shows it
            if (r.raw.length > 0) for (String k : new String[]{"cancellationReason", "reason"})
                if (str(r.body(), k) != null) o.addProperty("cancellationReason", str(r.body(), k));
            System.out.println("backend: order " + r.g(1) + " of " + str(o.getAsJsonObject("buyer"), "name") + " is " + a[0]);
            return obj("content", orderView(o));
        };
        on("POST", "/v1/orders/([^/]+)/(checkout-pickup|ship|complete|cancel)", action);
        on("POST", "/v2/orders/([^/]+)/(refund)", action);
        on("PUT", "/v2/orders/([^/]+)", r -> {
            JsonObject o = need("orders", "id", r.g(1)), body = r.body();
            // the delivery's given fields change; its id and method stay
            if (body.has("delivery") && o.has("delivery")) merge(o.getAsJsonObject("delivery"), body.remove("delivery").getAsJsonObject());
            merge(o, body);
            System.out.println("backend: order " + r.g(1) + " delivery is now " + o.get("delivery"));
            o.addProperty("modificationDate", System.currentTimeMillis());
            return obj("content", orderView(o));
        });
        on("POST", "/v2/orders", r -> {
            // PlaceAnOrderRequest: the customer (contact), buyer, delivery and payment kinds, items and amounts
            JsonObject b = r.body();
            long max = list("orders").stream().mapToLong(o -> Long.parseLong("0" + str(o, "id").replaceAll("\\D", ""))).max().orElse(100000);
            JsonObject contact = b.has("contact") && b.get("contact").isJsonObject() ? b.getAsJsonObject("contact") : new JsonObject();
            JsonObject cust = customer(str(contact, "username"));
            long now = System.currentTimeMillis();
            JsonObject o = obj("id", "ORD" + (max + 1), "team", r.team(), "customer", str(contact, "username"), "platform", str(contact, "platform"),
                    "channelId", str(contact, "channelId"), "state", "created", "source", 1, "creationDate", now, "modificationDate", now,
                    "creatorName", str(r.me(), "name"), "employeeCode", str(r.me(), "employeeCode"),
                    "currency", str(b, "currency") == null || str(b, "currency").isEmpty() ? "TWD" : str(b, "currency"),
                    "subtotal", str(b, "subtotal"), "discount", str(b, "discount"), "total", str(b, "total"), "remark", str(b, "remark"));
            JsonObject buyer = b.has("buyer") && b.get("buyer").isJsonObject() ? b.getAsJsonObject("buyer") : new JsonObject();
            for (String k : new String[]{"email", "firstName", "lastName", "locale", "phone", "phoneCountryCode"}) if (!buyer.has(k) || buyer.get(k).isJsonNull()) buyer.addProperty(k, "");
            if (str(buyer, "email").isEmpty() && cust != null && str(cust, "email") != null) buyer.addProperty("email", str(cust, "email"));
            buyer.addProperty("name", (str(buyer, "firstName") + " " + str(buyer, "lastName")).trim());
            o.add("buyer", buyer);
            JsonObject delivery = b.has("delivery") && b.get("delivery").isJsonObject() ? b.getAsJsonObject("delivery") : obj("method", str(b, "allowedDeliveryMethod"));
            if (!delivery.has("method") || delivery.get("method").isJsonNull() || "all".equals(str(delivery, "method"))) delivery.addProperty("method", "not_set");
            for (String k : new String[]{"id", "methodName", "pickupShopLocationCode", "pickupShopName"}) if (!delivery.has(k) || delivery.get(k).isJsonNull()) delivery.addProperty(k, "");
            o.add("delivery", delivery);
            String pay = String.valueOf(str(b, "allowedPaymentType"));
            o.add("payment", obj("method", pay.equals("online") ? "cybersource_redirect" : pay.equals("offline") ? "cash_on_delivery" : "not_set", "state", "unpaid"));
            JsonArray items = new JsonArray();
            if (b.has("items")) for (JsonElement e : b.getAsJsonArray("items")) {
                JsonObject prod = need("products", "id", str(e.getAsJsonObject(), "productId"));
                int qty = e.getAsJsonObject().get("quantity").getAsInt();
                items.add(obj("id", str(prod, "id"), "productId", str(prod, "id"), "title", str(prod, "productTitle"), "quantity", qty,
                        "price", amount(price(prod)), "unitPrice", amount(price(prod)), "total", amount(price(prod) * qty), "imageUrl", str(prod, "productImageUrl"),
                        "description", str(prod, "productDescription"), "currency", str(prod, "currency")));
            }
            o.add("items", items);
            if (str(o, "total") == null) o.addProperty("total", "0");
            col("orders").add(o);
            System.out.println("backend: order " + str(o, "id") + " for " + str(buyer, "name") + " (" + str(o, "customer") + "), total " + str(o, "total"));
            return "\"" + str(o, "id") + "\"";
        });
        on("POST", "/v1/orders/calculate-total", r -> {
            // CalculateTotalRequest: items {productId, quantity}, rule none / fixed (amount) / percentage
            double subtotal = 0;
            JsonObject b = r.body();
            if (b.has("items")) for (JsonElement e : b.getAsJsonArray("items")) {
                JsonObject line = e.getAsJsonObject();
                JsonObject prod = need("products", "id", str(line, "productId"));
                subtotal += price(prod) * (line.has("quantity") ? line.get("quantity").getAsInt() : 1);
            }
            double discount = switch (String.valueOf(str(b, "rule"))) {
                case "fixed" -> b.has("amount") && !b.get("amount").isJsonNull() ? b.get("amount").getAsDouble() : 0;
                case "percentage" -> b.has("percentage") && !b.get("percentage").isJsonNull() ? subtotal * b.get("percentage").getAsInt() / 100 : 0;
                default -> 0;
            };
            discount = Math.min(discount, subtotal);
            return obj("content", obj("subtotal", amount(subtotal), "total", amount(subtotal - discount), "discount", amount(discount)));
        });
        String contactPath = A + "platform/([^/]+)/channels/([^/]+)/contacts/([^/]+)";
        on("GET", contactPath + "/orders", r -> {
            // each order also in the legacy shape (JsonParser.parseOrder: orderId, date, total, items)
            List<JsonObject> l = filter(list("orders"), o -> r.g(3).equals(str(o, "customer")));
            JsonArray a = new JsonArray();
            l.stream().skip(r.qi("offset", 0)).limit(r.qi("limit", 20)).forEach(o -> {
                JsonObject row = merge(obj("orderId", str(o, "id"), "date", o.get("creationDate"), "total", Double.parseDouble(str(o, "total"))), o);
                JsonArray items = new JsonArray(); // each item also named as the cart's rows are (ContactsOrderHistoryElement's item), with its product's link
                for (JsonElement i : o.getAsJsonArray("items")) items.add(merge(obj("name", str(i.getAsJsonObject(), "title"),
                        "displayName", str(i.getAsJsonObject(), "title"), "nameWithVariant", str(i.getAsJsonObject(), "title"),
                        "image", str(i.getAsJsonObject(), "imageUrl"), "url", str(need("products", "id", str(i.getAsJsonObject(), "productId")), "productLink")), i.getAsJsonObject()));
                row.add("items", items);
                a.add(row);
            });
            return obj("data", a, "orders", a, "totalCount", l.size());
        });
        on("GET", contactPath + "/cart", r -> {
            // ContactsCartInformationElement: the products in the customer's cart on the shop
            JsonObject c = need("customers", "username", r.g(3));
            JsonArray a = new JsonArray();
            for (JsonElement e : c.has("cart") ? c.getAsJsonArray("cart") : new JsonArray()) {
                JsonObject prod = need("products", "id", str(e.getAsJsonObject(), "id"));
                a.add(obj("id", str(prod, "id"), "name", str(prod, "productTitle"), "url", str(prod, "productLink"), "image", str(prod, "productImageUrl"),
                        "brand", str(prod, "brand"), "category", "tea", "variant", "", "price", price(prod), "quantity", e.getAsJsonObject().get("quantity").getAsInt(),
                        "displayName", str(prod, "productTitle"), "lastUpdated", System.currentTimeMillis(), "nameWithVariant", str(prod, "productTitle"),
                        "originalPrice", str(prod, "price")));
            }
            return obj("code", "SUCCESS", "data", a, "totalCount", a.size());
        });
        on("GET", "/v1/coupons/coupon-counts", r -> obj("content", coupons(r.q("caseId", ""))));
        on("GET", "/v1/coupons/([^/]+)", r -> obj("coupon", need("coupons", "couponId", r.g(1))));
        on("GET", A + "coupons/by-case/([^/]+)", r -> { JsonArray a = new JsonArray(); a.add(obj("content", coupons(r.g(1)))); return a; });
        on("GET", "/v1/groups/([^/]+)", r -> obj("content", need("groups", "id", r.g(1))));
        on("POST", "/v1/groups", r -> {
            JsonObject g = merge(obj("id", id("group"), "members", new JsonArray()), r.body());
            col("groups").add(g);
            System.out.println("backend: group " + str(g, "id") + " made: " + g);
            return null;
        });
        on("PUT", "/v1/groups/([^/]+)/member", r -> {
            JsonObject g = need("groups", "id", r.g(1));
            JsonArray members = g.getAsJsonArray("members");
            JsonObject b = r.body();
            // GroupMemberRequest: one invited member (status 0) per phone, named as the team's customer of that phone
            for (String phone : strings(b.get("phones"))) {
                JsonObject known = list("customers").stream().filter(c -> phone.equals(str(c, "phone")) && r.team().equals(str(c, "team"))).findFirst().orElse(null);
                members.add(obj("id", id("member"), "phone", phone, "name", known == null ? phone : str(known, "name"), "role", "member", "status", 0));
                System.out.println("backend: group " + r.g(1) + " (channel " + str(b, "channelId") + ") invites " + phone);
            }
            return null;
        });
        on("POST", "/v1/groups/([^/]+)/delete-member", r -> {
            JsonArray members = need("groups", "id", r.g(1)).getAsJsonArray("members");
            String phone = r.body().toString();
            System.out.println("backend: group " + r.g(1) + " (channel " + str(r.body(), "channelId") + ") removes " + r.body().get("phones"));
            for (int i = members.size() - 1; i >= 0; i--) {
                JsonObject m = members.get(i).getAsJsonObject();
                if (phone.contains(String.valueOf(str(m, "phone"))) || phone.contains(String.valueOf(str(m, "username")))) members.remove(i);
            }
            return null;
        });
        on("GET", "/v1/imagemaps/([^/]+)", r -> obj("content", need("imagemaps", "id", r.g(1))));
        // sticker packs (StickPacket) and a pack's stickers (Sticker), each picture a plain square of the pack's colour
        on("GET", "/v1/(line|whatsapp)-sticker-packs", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject k : filter(list("stickerPacks"), k -> r.g(1).equals(str(k, "platform"))))
                a.add(obj("id", k.get("id"), "name", str(k, "name"), "thumbnail", base + "/stickers/" + str(k, "color") + ".png"));
            return obj("content", a);
        });
        on("GET", "/v1/(line|whatsapp)-sticker-packs/([^/]+)", r -> {
            JsonObject k = need("stickerPacks", "id", r.g(2));
            JsonArray stickers = new JsonArray();
            for (String id : strings(k.get("stickers")))
                stickers.add(obj("id", Long.parseLong(id), "stickerImgUrl", base + "/stickers/" + str(k, "color") + ".png?sticker=" + id,
                        "creationDate", 1735689600000L, "packId", k.get("id")));
            JsonObject out = obj("id", k.get("id"), "name", str(k, "name"));
            out.add("stickers", stickers);
            return obj("content", out);
        });
        on("GET", "/stickers/([0-9A-Fa-f]{6})\\.png", r -> png(square(Integer.parseInt(r.g(1), 16))));
        on("GET", "/v1/ai-assistant/available-times", r -> obj("content", aiTimes(r)));
        on("GET", A + "transaction-links/statistic", Routes::linkStatistic);
        // A video room for a case: its name and an access token for the calling agent, made from
        // the request (Twilio, which would host the room, is not rebuilt).
        on("POST", A + "video/rooms", r -> {
            JsonObject b = r.body();
            JsonObject c = caseById(String.valueOf(str(b, "caseId")));
            String room = "room-" + str(c, "id") + "-" + Long.toString(System.currentTimeMillis(), 36);
            String identity = str(b, "identity") == null ? str(r.me(), "username") : str(b, "identity");
            // This token is only the identity and room name in URL-safe Base64, with no signature,
            // unlike a Twilio Video access token, which is a JWT signed with the account's API key
            // secret. So it cannot join a real Twilio room; the room exists only as the videoRooms
            // record added next.
            String token = java.util.Base64.getUrlEncoder().withoutPadding().encodeToString((identity + ":" + room).getBytes(java.nio.charset.StandardCharsets.UTF_8));
            col("videoRooms").add(obj("roomSid", room, "caseId", str(c, "id"), "identity", identity, "comment", str(b, "comment"), "open", true));
            System.out.println("backend: video room " + room + " for " + str(c, "id") + " by " + identity);
            return obj("success", true, "data", obj("roomName", room, "roomSid", room, "accessToken", token, "identity", identity));
        });
        on("PUT", A + "video/rooms/([^/]+)/close", r -> {
            need("videoRooms", "roomSid", r.g(1)).addProperty("open", false);
            System.out.println("backend: video room " + r.g(1) + " closed");
            return ok();
        });
        // The AI writing calls: a plain stand-in (no served package writes text) that rewrites the
        // given text, or writes from the given keywords, in the requested tone's name.
        on("POST", "/v1/ai-assistant/rephrase-content", r -> {
            JsonObject b = r.body();
            String text = String.valueOf(str(b, "content")).trim();
            String tone = str(b, "tone") == null || str(b, "tone").isEmpty() ? String.valueOf(str(b, "type")) : str(b, "tone");
            useAi(r);
            String out = "[" + tone + "] " + (text.isEmpty() ? "" : Character.toUpperCase(text.charAt(0)) + text.substring(1)) + (text.matches(".*[.!?]$") ? "" : ".");
            System.out.println("backend: AI stand-in rephrased \"" + text + "\" (" + tone + ")");
            return obj("content", out);
        });
        on("POST", "/v1/ai-assistant/generate-content", r -> {
            JsonObject b = r.body();
            String topic = String.valueOf(str(b, "content")).trim();
            List<String> tags = strings(b.get("tags"));
            String tone = String.valueOf(str(b, "tone"));
            useAi(r);
            String out = "[" + tone + "] " + (topic.isEmpty() ? "News from " + str(team(r.team()), "teamName") : topic)
                    + (tags.isEmpty() ? "" : " - " + String.join(", ", tags)) + ". Reply to this message to learn more!";
            System.out.println("backend: AI stand-in wrote a " + tone + " message about \"" + topic + "\" " + tags);
            return obj("content", out);
        });
    }

    /** An amount as the console writes it: "1360", "1224.5". */
    static String amount(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(Math.round(v * 100) / 100.0);
    }

    /** An order as the app reads it, modificationDate in ISO date-time text (DateUtils). */
    static JsonObject orderView(JsonObject o) {
        JsonObject v = o.deepCopy();
        long at = longOf("modificationDate").apply(o);
        v.addProperty("modificationDate", java.time.LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(at == 0 ? longOf("creationDate").apply(o) : at),
                java.time.ZoneId.systemDefault()).withNano(0).toString());
        // the channel's name, and the buyer's chat room (the customer's first case), for the order's contact-customer action
        list("channels").stream().filter(c -> String.valueOf(str(o, "channelId")).equals(str(c, "channelId")))
                .findFirst().ifPresent(c -> v.addProperty("channelName", str(c, "channelName")));
        if (!v.has("roomId")) list("cases").stream().filter(c -> String.valueOf(str(o, "customer")).equals(str(c, "customer")))
                .findFirst().ifPresent(c -> v.addProperty("roomId", str(c, "id")));
        return v;
    }

    /** What a product sells for: its sale price, else its price. */
    static double price(JsonObject prod) {
        return Double.parseDouble(str(prod, str(prod, "salePrice") != null ? "salePrice" : "price"));
    }

    /**
     * Referral performance of a branch (JsonParser.parseBranchReport) over "start,end" (dates
     * yyyy-MM-dd or epoch milliseconds): per agent of the branch the tracking links sent, the
     * orders bought through them and their revenue, and the customers bound to the agent by how
     * they were connected; the branch's revenue through all links.
     */
    static JsonObject linkStatistic(Req r) {
        String[] period = r.q("period", "").split(",");
        String end = period.length > 1 ? period[1].trim() : "";
        long from = moment(period[0], 0), until = end.matches("\\d{9,}") ? Long.parseLong(end) : moment(end, Long.MAX_VALUE - 86_400_000L) + 86_400_000L - 1;
        String branch = r.q("branchId", "");
        JsonObject shop = list("shops").stream().filter(x -> branch.equals(str(x, "id")) || branch.equals(str(x, "locationCode"))).findFirst().orElse(null);
        JsonArray rows = new JsonArray();
        double shopRevenue = 0;
        for (JsonObject a : list("agents")) {
            if (!strings(a.get("teams")).contains(r.team())) continue;
            if (shop != null && !strings(a.get("shops")).contains(str(shop, "locationCode"))) continue;
            String u = str(a, "username");
            long links = list("trackingUrls").stream().filter(t -> u.equals(str(t, "agent")) && in(longOf("createdAt").apply(t), from, until)).count();
            List<JsonObject> bought = filter(list("orders"), o -> u.equals(str(o, "referrer")) && in(longOf("creationDate").apply(o), from, until)
                    && !List.of("canceled", "refunded").contains(str(o, "state")));
            double revenue = bought.stream().mapToDouble(o -> Double.parseDouble(str(o, "total"))).sum();
            shopRevenue += revenue;
            List<JsonObject> bound = filter(list("customers"), c -> u.equals(str(c, "owner")));
            JsonObject row = obj("username", u, "name", str(a, "name"), "links", links, "purchase", bought.size(), "revenue", revenue,
                    "avg_txn_amount", bought.isEmpty() ? 0 : revenue / bought.size(), "message_cost", 0, "connected_customers", bound.size());
            for (String via : new String[]{"qrcode", "manually_add", "auto_assign", "manually_assign"})
                row.addProperty("connected_customers_" + via, bound.stream().filter(c -> via.equals(str(c, "connectedVia"))).count());
            rows.add(row);
        }
        JsonObject data = obj("rows", rows, "all_links", obj("shopRevenue", shopRevenue));
        if (shop != null) data.add("branch", obj("locationName", str(shop, "locationName"), "locationCode", str(shop, "locationCode"), "employeeCode", str(r.me(), "employeeCode")));
        return obj("success", true, "data", data);
    }

    static boolean in(long t, long from, long until) { return t >= from && t <= until; }

    /** A day (yyyy-MM-dd, its start in this machine's zone) or epoch milliseconds; the fallback otherwise. */
    static long moment(String s, long fallback) {
        try {
            return s.matches("\\d{9,}") ? Long.parseLong(s) : java.time.LocalDate.parse(s.trim().substring(0, 10)).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        } catch (Exception e) {
            return fallback;
        }
    }

    /** The team's AI writings left. */
    static int aiTimes(Req r) {
        JsonObject t = team(r.team());
        return t.has("aiAvailableTimes") ? t.get("aiAvailableTimes").getAsInt() : 0;
    }

    static void useAi(Req r) {
        if (aiTimes(r) <= 0) throw new Fail(403, "No AI writings left");
        team(r.team()).addProperty("aiAvailableTimes", aiTimes(r) - 1);
    }

    /** Coupons with how often this case's customer got them; one they hold getCountLimit of is not available to them. */
    static JsonArray coupons(String caseId) {
        JsonObject c = caseById(caseId);
        JsonArray a = new JsonArray();
        for (JsonObject k : list("coupons")) {
            JsonObject o = k.deepCopy();
            long got = strings(k.get("sentTo")).stream().filter(u -> u.equals(str(c, "customer"))).count();
            o.addProperty("getCount", got);
            o.addProperty("sent", got > 0);
            if (str(k, "getCountLimit") != null && got >= k.get("getCountLimit").getAsInt()) o.addProperty("available", false);
            o.remove("sentTo");
            a.add(o);
        }
        return a;
    }

    // ---- mass messages ----

    /**
     * Customers a mass message reaches (SendQuaroVikRequest / CheckSendCountRequest): the listed
     * recipients ({channel, username}), or in "filter" mode the customers of the filter's channels
     * that pass its filters (as the batch filter's contact list applies them), less the excludes;
     * unsubscribed customers are left out.
     */
    static List<JsonObject> recipients(Req r, JsonObject b) {
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> team = filter(list("customers"), c -> r.team().equals(str(c, "team")) && (!c.has("subscribed") || c.get("subscribed").getAsBoolean()));
        if (b.has("recipients") && b.get("recipients").isJsonArray()) {
            for (JsonElement e : b.getAsJsonArray("recipients")) {
                String u = str(e.getAsJsonObject(), "username");
                team.stream().filter(c -> str(c, "username").equals(u)).forEach(out::add);
            }
        } else if (b.has("recipientFilter") && b.get("recipientFilter").isJsonObject()) {
            JsonObject f = b.getAsJsonObject("recipientFilter");
            List<String> channels = new ArrayList<>();
            if (f.has("channels")) f.getAsJsonArray("channels").forEach(e -> channels.add(str(e.getAsJsonObject(), "channelId")));
            JsonArray filters = f.has("filters") && f.get("filters").isJsonArray() ? f.getAsJsonArray("filters") : new JsonArray();
            for (JsonObject c : team)
                if ((channels.isEmpty() || channels.contains(str(c, "channelId"))) && matchesFilters(c, filters)) out.add(c);
        }
        if (b.has("excludes") && b.get("excludes").isJsonArray())
            for (JsonElement e : b.getAsJsonArray("excludes")) out.removeIf(c -> str(c, "username").equals(str(e.getAsJsonObject(), "username")));
        return out;
    }

    static void massMessages() {
        on("POST", A + "mass-messages/checkSendCount", r -> obj("success", true, "message", String.valueOf(recipients(r, r.body()).size()), "code", recipients(r, r.body()).size()));
        on("POST", A + "mass-messages", r -> {
            JsonObject b = r.body();
            List<JsonObject> to = recipients(r, b);
            JsonArray msgs = new JsonArray();
            if (b.has("messages")) b.getAsJsonArray("messages").forEach(msgs::add); // as sent: a template's whatsappTemplate, a video's videoBody, ...
            JsonArray rec = new JsonArray();
            to.forEach(c -> rec.add(obj("username", str(c, "username"), "name", str(c, "name"), "platform", str(c, "platform"), "status", "success", "sentAt", System.currentTimeMillis())));
            JsonObject m = obj("id", id("mass"), "team", r.team(), "createdAt", System.currentTimeMillis(), "status", "1",
                    "platform", strings(to.stream().map(c -> str(c, "platform")).distinct().collect(java.util.stream.Collectors.toList())),
                    "recipientsCount", to.size(), "receivedRecipientCount", to.size(), "unsubscribeRate", 0, "unsubscribeCount", 0,
                    "senderName", str(r.me(), "name"), "failedCount", 0, "sentCount", to.size(), "messages", msgs, "recipients", rec);
            col("massMessages").add(m);
            List<String> less = new ArrayList<>(); // the excludes of a filter-mode request, named as the log's recipients
            if (b.has("excludes") && b.get("excludes").isJsonArray())
                b.getAsJsonArray("excludes").forEach(e -> less.add(String.valueOf(str(customer(str(e.getAsJsonObject(), "username")), "name"))));
            System.out.println("backend: mass message " + str(m, "id") + " (" + String.valueOf(str(b, "mode")).replace("null", "manual") + ") sent to " + to.size()
                    + " customers " + to.stream().map(c -> str(c, "name")).toList() + (less.isEmpty() ? "" : ", less the excludes " + less));
            System.out.println("backend: mass message " + str(m, "id") + " messages " + msgs);
            return ok();
        });
        on("GET", A + "mass-messages/historyV2", r -> {
            List<JsonObject> l = filter(list("massMessages"), m -> r.team().equals(str(m, "team")));
            l.sort(byLong("createdAt").reversed());
            JsonArray a = new JsonArray();
            l.stream().skip(r.qi("offset", 0)).limit(r.qi("limit", 20)).forEach(m -> { JsonObject o = m.deepCopy(); o.remove("recipients"); a.add(o); });
            return obj("data", a, "totalCount", l.size());
        });
        on("GET", A + "mass-messages/([^/]+)", r -> {
            JsonObject m = need("massMessages", "id", r.g(1));
            List<JsonObject> rec = new ArrayList<>();
            m.getAsJsonArray("recipients").forEach(e -> rec.add(e.getAsJsonObject()));
            if (r.qi("failedOnly", 0) == 1) rec.removeIf(x -> !"failed".equals(str(x, "status")));
            if (r.qi("successOnly", 0) == 1) rec.removeIf(x -> !"success".equals(str(x, "status")));
            if (r.qi("pendingOnly", 0) == 1) rec.removeIf(x -> !"pending".equals(str(x, "status")));
            // one row per recipient in QuaroVikHistoryContractElement.Data's shape: status 0/1/2, the message's content
            JsonArray a = new JsonArray();
            rec.stream().skip(r.qi("offset", 0)).limit(r.qi("limit", 20)).forEach(x -> {
                JsonObject o = x.deepCopy();
                o.addProperty("status", List.of("pending", "success", "failed").indexOf(str(x, "status")));
                o.add("completedAt", x.get("sentAt"));
                o.addProperty("failedCount", "failed".equals(str(x, "status")) ? 1 : 0);
                JsonObject ch = find("channels", "channelId", str(find("customers", "username", str(x, "username")), "channelId"));
                if (ch != null) { o.add("channelId", ch.get("channelId")); o.add("channelName", ch.get("channelName")); }
                JsonArray msgs = new JsonArray(); // the message as this recipient got it: its send state and error
                m.getAsJsonArray("messages").forEach(e -> { JsonObject c = e.getAsJsonObject().deepCopy(); c.add("status", o.get("status")); c.add("error", x.get("error")); msgs.add(c); });
                o.add("messages", msgs);
                a.add(o);
            });
            JsonObject out = obj("data", a, "totalCount", rec.size());
            // a template message's template, whose components the content preview fills with the sent parameters
            for (JsonElement e : m.getAsJsonArray("messages"))
                if (e.getAsJsonObject().has("whatsappTemplate") && e.getAsJsonObject().get("whatsappTemplate").isJsonObject())
                    out.add("whatsappMessageTemplate", find("whatsappTemplates", "name", str(e.getAsJsonObject().getAsJsonObject("whatsappTemplate"), "name")));
            return out;
        });
    }
}
