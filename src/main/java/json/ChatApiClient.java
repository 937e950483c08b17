package json;

import app.bootstrap.BuildConfig;
import app.chat.dialog.ChatMessage;
import app.chat.dialog.EasychatDialog;
import app.json.JsonParser;
import co.jalmenix.jalmenix.api.exception.JalmenixChannelException;
import co.jalmenix.jalmenix.api.exception.JalmenixException;
import co.jalmenix.jalmenix.api.struct.response.LoginEmailElement;
import co.jalmenix.jalmenix.api.struct.response.UserTeamElement;
import co.jalmenix.jalmenix.chatkit.Author;
import co.jalmenix.jalmenix.data.bean.AutoReply;
import co.jalmenix.jalmenix.data.bean.Channel;
import co.jalmenix.jalmenix.data.bean.ChatRoom;
import co.jalmenix.jalmenix.data.bean.Contact;
import co.jalmenix.jalmenix.data.bean.ContactDetails;
import co.jalmenix.jalmenix.data.bean.ContactListElement;
import co.jalmenix.jalmenix.data.bean.CreateConversationElement;
import co.jalmenix.jalmenix.data.bean.CustomerOnline;
import co.jalmenix.jalmenix.data.bean.LinkInfo;
import co.jalmenix.jalmenix.data.bean.Order;
import co.jalmenix.jalmenix.data.bean.OrderSummary;
import co.jalmenix.jalmenix.data.bean.User;
import co.jalmenix.jalmenix.twilio.VideoRoomParams;
import com.google.gson.Gson;
import net.quameren.HttpClientFactory;
import query.CaseQueryOptions;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Legacy static REST client of the messaging API (BuildConfig.API_BASE_URL), called by
 * RemoteDataSourceImpl off the main thread. Requests go through the cookie client of
 * net.quameren with JSON bodies; replies are mapped by JsonParser, and a non-2xx reply becomes the
 * JalmenixException / JalmenixChannelException that JsonParser.parseRespnoseHead reads from it.
 * Where api.retrofit.OminchatApi declares the same operation its path is used; every other path
 * (marked "own path") is this app's own choice in the same restapi/v1/admin style.
 * Methods without a throws clause report a failure as null (or false / 0), as their callers expect;
 * those whose callers hand the result on unchecked do not: the unread counts, channels and contact
 * throw it unchecked, and the calls that RemoteDataSourceImpl runs in an AsyncTask (where a throw
 * ends the app) answer an empty result.
 */
public class ChatApiClient {

    private static final MediaType JSON_TYPE = MediaType.get("application/json; charset=utf-8");
    private static final String ADMIN = "restapi/v1/admin/";

    private static OkHttpClient client;

    /** The cookie client is built on first use, so the stored a-token is read per request. */
    private static OkHttpClient client() {
        if (client == null) {
            client = HttpClientFactory.INSTANCE.createCookieClient(60L);
        }
        return client;
    }

    /** Full URL of an admin path under the messaging base URL of the settings. */
    static HttpUrl.Builder url(String path) {
        return HttpUrl.get(BuildConfig.API_BASE_URL).newBuilder().addPathSegments(ADMIN + path);
    }

    /** Sends the request; a 2xx reply gives its body, any other reply throws what its body says. */
    static Response send(Request request) throws IOException, JalmenixException {
        Response response = client().newCall(request).execute();
        if (!response.isSuccessful()) {
            String body = response.body() != null ? response.body().string() : "";
            response.close();
            JsonParser.parseRespnoseHead(response.code(), body);
        }
        return response;
    }

    static String call(Request request) throws IOException, JalmenixException {
        try (Response response = send(request)) {
            return response.body() != null ? response.body().string() : "";
        }
    }

    static String get(HttpUrl.Builder url) throws IOException, JalmenixException {
        return call(new Request.Builder().url(url.build()).get().build());
    }

    static String send(String method, HttpUrl.Builder url, Object body) throws IOException, JalmenixException {
        String json = body == null ? "{}" : body.toString();
        return call(new Request.Builder().url(url.build()).method(method, RequestBody.create(json, JSON_TYPE)).build());
    }

    static String post(HttpUrl.Builder url, Object body) throws IOException, JalmenixException {
        return send("POST", url, body);
    }

    static String put(HttpUrl.Builder url, Object body) throws IOException, JalmenixException {
        return send("PUT", url, body);
    }

    /** A JSON object of alternating keys and values; a null value is left out. */
    static JSONObject body(Object... keysAndValues) {
        JSONObject object = new JSONObject();
        try {
            for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
                Object value = keysAndValues[i + 1];
                if (value instanceof java.util.Collection) {
                    value = new JSONArray((java.util.Collection<?>) value);
                }
                if (value != null) {
                    object.put((String) keysAndValues[i], value);
                }
            }
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /** Work of a call whose failure is reported as null rather than thrown. */
    interface Quiet<T> {
        T run() throws Exception;
    }

    static <T> T quietly(Quiet<T> work) {
        try {
            return work.run();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Work of a call whose failure is thrown unchecked, so that the background task of its caller
     * hands it to onError (or its flow catches it): a null result would crash where it is used.
     */
    static <T> T unchecked(Quiet<T> work) {
        try {
            return work.run();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean quietSuccess(Quiet<String> work) {
        String response = quietly(work);
        return response != null && JsonParser.parseSuccess(response);
    }

    static ArrayList<EasychatDialog> cases(Quiet<String> work) {
        String response = quietly(work);
        return response == null ? null : JsonParser.parseDialogs(response);
    }

    // ---- errors ----

    /**
     * The exception that an error reply (status and body) stands for, as parseRespnoseHead reads it;
     * a reply without exception type or code becomes a channel exception with its status only.
     */
    public static JalmenixChannelException toChannelException(int code, String body) {
        try {
            JsonParser.parseRespnoseHead(code, body == null ? "" : body);
        } catch (JalmenixChannelException e) {
            return e;
        } catch (JalmenixException e) {
            return new JalmenixChannelException(e.getMessage(), e.getStatusCode() != 0 ? e.getStatusCode() : code);
        }
        return null;
    }

    /** The channel exception of an HTTP error reply; same as toChannelException. */
    public static JalmenixChannelException HttpErrorCase(int code, String body) {
        return toChannelException(code, body);
    }

    // ---- login ----

    /** Reads the signed-in admin of a session token (own path). */
    public static User authenticateAdmin(String token) throws IOException, JalmenixException {
        return JsonParser.parseUserInfo(post(url("login/authenticate"), body("token", token)));
    }

    /** Asks how the e-mail signs in, and sends it a code where it uses codes (own path). */
    public static LoginEmailElement requestEmailAuth(String email) throws IOException, JalmenixException {
        return new Gson().fromJson(post(url("login/email-auth"), body("email", email)), LoginEmailElement.class);
    }

    /** Sends a sign-in code to a phone number (own path). */
    public static Boolean requestPhoneAuth(String phone) throws IOException, JalmenixException {
        return JsonParser.parseSuccess(post(url("login/phone-auth"), body("phone", phone)));
    }

    /** Signs in to a team by e-mail code; gives the session cookie the server sets (own path). */
    public static String loginWithEmail(String team, String email, String code) throws IOException, JalmenixException {
        return login(url("login/email-login"), body("team", team, "email", email, "code", code));
    }

    /** Signs in to a team by phone code; gives the session cookie the server sets (own path). */
    public static String loginWithPhone(String team, String phone, String code) throws IOException, JalmenixException {
        return login(url("login/phone-login"), body("team", team, "phone", phone, "code", code));
    }

    static String login(HttpUrl.Builder url, JSONObject body) throws IOException, JalmenixException {
        Request request = new Request.Builder().url(url.build()).post(RequestBody.create(body.toString(), JSON_TYPE)).build();
        try (Response response = send(request)) {
            String cookie = response.header("Set-Cookie");
            return cookie != null ? cookie : "";
        }
    }

    /**
     * Teams that the verified e-mail or phone may sign in to (own path). The verification screen
     * passes its login type (LOGIN_TYPE_EMAIL / LOGIN_TYPE_PHONE), the contact and the code.
     */
    public static ArrayList<UserTeamElement> loginGetTeams(String loginType, String contact, String code) throws IOException, JalmenixException {
        String key = "LOGIN_TYPE_PHONE".equals(loginType) ? "phone" : "email";
        return JsonParser.parseUserTeams(post(url("login/teams"), body(key, contact, "code", code)));
    }

    // ---- case lists (path of OminchatApi.getListOfCases where it is the same list) ----

    static HttpUrl.Builder caseList(String status, CaseQueryOptions options, String start, String limit) {
        HttpUrl.Builder url = url("case/v2/" + status + "/" + (start == null ? "0" : start) + "/" + (limit == null ? "20" : limit));
        if (options != null && options.getSort() != null) {
            url.addQueryParameter("sort", options.getSort());
        }
        return url;
    }

    static HttpUrl.Builder inChannel(HttpUrl.Builder url, Channel channel) {
        if (channel != null && channel.getChannelId() != null) {
            url.addQueryParameter("channelId", channel.getChannelId());
        }
        return url;
    }

    /** Open (unassigned) cases. */
    public static ArrayList<EasychatDialog> getOpenCases() {
        return cases(() -> get(caseList("open", null, null, null)));
    }

    /** Open cases from a start index, sorted and limited, of one channel. */
    public static ArrayList<EasychatDialog> getOpenCasesFiltered(CaseQueryOptions options, String start, String limit, Channel channel) {
        return cases(() -> get(inChannel(caseList("open", options, start, limit), channel)));
    }

    /** Cases in progress of the signed-in user. */
    public static ArrayList<EasychatDialog> getProcessingCases() {
        return cases(() -> get(caseList("processing", null, null, null)));
    }

    public static ArrayList<EasychatDialog> getProcessingCasesFiltered(CaseQueryOptions options, String start, String limit, Channel channel) {
        return cases(() -> get(inChannel(caseList("processing", options, start, limit), channel)));
    }

    /** Cases in progress of teammates. */
    public static ArrayList<EasychatDialog> getTeammateProcessingCases() {
        return cases(() -> get(caseList("teammate-processing", null, null, null)));
    }

    public static ArrayList<EasychatDialog> getTeammateProcessingCasesFiltered(CaseQueryOptions options, String start, String limit, Channel channel) {
        return cases(() -> get(inChannel(caseList("teammate-processing", options, start, limit), channel)));
    }

    /** Closed cases of the signed-in user. */
    public static ArrayList<EasychatDialog> getClosedCases() {
        return cases(() -> get(caseList("closed", null, null, null)));
    }

    public static ArrayList<EasychatDialog> getClosedCasesFiltered(String start, String limit, Channel channel) {
        return cases(() -> get(inChannel(caseList("closed", null, start, limit), channel)));
    }

    /** Closed cases of teammates. */
    public static ArrayList<EasychatDialog> getTeammateClosedCases() {
        return cases(() -> get(caseList("teammate-closed", null, null, null)));
    }

    public static ArrayList<EasychatDialog> getTeammateClosedCasesFiltered(String start, String limit, Channel channel) {
        return cases(() -> get(inChannel(caseList("teammate-closed", null, start, limit), channel)));
    }

    /** Cases handled by the chatbot. */
    public static ArrayList<EasychatDialog> getChatbotCases(String start, String limit, Channel channel) {
        return cases(() -> get(inChannel(caseList("chatbot", null, start, limit), channel)));
    }

    /** Open and in-progress cases of every user, for an admin. */
    public static ArrayList<EasychatDialog> getOpenOrProcessingCasesAdmin() {
        return cases(() -> get(caseList("open-processing", null, null, null)));
    }

    /** Cases of customers matching a keyword, name, e-mail or phone (own path). */
    public static ArrayList<EasychatDialog> searchCases(String keyword, String name, String email, String phone) {
        return cases(() -> post(url("case/search"), body("keyword", keyword, "name", name, "email", email, "phone", phone)));
    }

    /** Number of unread open cases (own path); a failed request throws. */
    public static Integer getOpenCaseUnreadCount() {
        return JsonParser.getCountValueFromJSON(unchecked(() -> get(url("case/open/unread-count"))));
    }

    /** Number of unread cases of the signed-in user (own path); a failed request throws. */
    public static Integer getMyCaseUnreadCount() {
        return JsonParser.getCountValueFromJSON(unchecked(() -> get(url("case/mine/unread-count"))));
    }

    /** One case by its id (own path). */
    public static EasychatDialog getCaseById(String caseId) throws IOException, JalmenixException {
        return JsonParser.parseCaseDialog(get(url("case/" + caseId)));
    }

    // ---- case actions (own paths) ----

    /** Closes a case; notify tells the customer. */
    public static Boolean closeCase(String caseId, boolean notify) throws IOException, JalmenixException {
        return JsonParser.parseSuccess(put(url("case/" + caseId + "/close"), body("notify", notify)));
    }

    public static Boolean reopenCase(String caseId) throws IOException, JalmenixException {
        return JsonParser.parseSuccess(put(url("case/" + caseId + "/reopen"), null));
    }

    /** Puts a case back in progress. */
    public static Boolean setCaseStatus(String caseId) throws IOException, JalmenixException {
        return JsonParser.parseSuccess(put(url("case/" + caseId + "/status"), body("status", "processing")));
    }

    public static Boolean bulkCloseCases(ArrayList<String> caseIds, boolean notify) throws IOException, JalmenixException {
        return JsonParser.parseSuccess(put(url("case/multi-close"), body("caseIds", caseIds, "notify", notify)));
    }

    public static Boolean bulkReopenCases(ArrayList<String> caseIds) throws IOException, JalmenixException {
        return JsonParser.parseSuccess(put(url("case/multi-reopen"), body("caseIds", caseIds)));
    }

    public static Boolean bulkSetCaseStatus(ArrayList<String> caseIds) throws IOException, JalmenixException {
        return JsonParser.parseSuccess(put(url("case/multi-status"), body("caseIds", caseIds, "status", "processing")));
    }

    /** Passes a case to an agent, with the shop location it goes to. */
    public static Boolean postPassCase(String caseId, String agentId, String shopLocationCode) throws IOException, JalmenixException {
        return JsonParser.parseSuccess(post(url("case/pass"), body("caseId", caseId, "agentId", agentId, "shopLocationCode", shopLocationCode)));
    }

    /** Gives a case over to an agent. */
    public static Boolean postTakeOverCase(String caseId, String agentId) throws IOException, JalmenixException {
        return JsonParser.parseSuccess(post(url("case/take-over"), body("caseId", caseId, "agentId", agentId)));
    }

    /** Saves the note of a case. */
    public static boolean updateCaseNote(String caseId, String note) {
        return quietSuccess(() -> put(url("case/" + caseId + "/note"), body("note", note)));
    }

    // ---- messages (own paths) ----

    public static ArrayList<ChatMessage> getCaseMessages(String caseId, String start, String limit) {
        String response = quietly(() -> get(url("case/" + caseId + "/messages").addQueryParameter("start", start).addQueryParameter("limit", limit)));
        return response == null ? null : JsonParser.parseMessages(response);
    }

    /** Messages of a case before the ones shown, or from the first when earlier is false. */
    public static ArrayList<ChatMessage> getEarlyMessages(String caseId, Boolean earlier) {
        String response = quietly(() -> get(url("case/" + caseId + "/messages").addQueryParameter("earlier", String.valueOf(earlier))));
        return response == null ? null : JsonParser.parseMessages(response);
    }

    public static ArrayList<ChatMessage> getGroupchatCaseMessages(String caseId) {
        String response = quietly(() -> get(url("case/" + caseId + "/group-messages")));
        return response == null ? null : JsonParser.parseConversationMessages(response, caseId);
    }

    public static ChatMessage getLastMessage(String caseId) {
        String response = quietly(() -> get(url("case/" + caseId + "/messages/last")));
        return response == null ? null : (ChatMessage) JsonParser.parseMessage(response);
    }

    public static ArrayList<ChatMessage> getLatestMessage(String caseId) {
        String response = quietly(() -> get(url("case/" + caseId + "/messages/latest")));
        return response == null ? null : JsonParser.parseMessages(response);
    }

    /** Link info of an Instagram story mention. */
    public static LinkInfo getInstagramStoryMention(String caseId, String messageId) throws IOException, JalmenixException {
        return JsonParser.parseLink(get(url("instagram/story-mention/" + caseId + "/" + messageId)));
    }

    /** A fresh URL of a message's media whose link expired. */
    public static String getRefreshedMedia(String caseId, String messageId) throws IOException, JalmenixException {
        return JsonParser.parseDataString(get(url("case/" + caseId + "/messages/" + messageId + "/media")));
    }

    /** Sends a message on the given platform. */
    public static ChatMessage postMessageByPlatform(Map params, String platform) throws IOException, JalmenixException {
        return (ChatMessage) JsonParser.parseMessage(post(url("messages/" + platform), new JSONObject(params)));
    }

    /** Sends a message on the given platform; gives the reply as it came. */
    public static String postMessage(Map params, String platform) throws IOException, JalmenixException {
        return post(url("messages/" + platform), new JSONObject(params));
    }

    public static Boolean postLineMessage(Map params) throws IOException, JalmenixException {
        return JsonParser.parseSuccess(post(url("messages/line"), new JSONObject(params)));
    }

    public static String postFacebookMessage(Map params) throws IOException, JalmenixException {
        return post(url("messages/facebook"), new JSONObject(params));
    }

    public static String postWhatsappMessage(Map params) throws IOException, JalmenixException {
        return post(url("messages/whatsapp"), new JSONObject(params));
    }

    // ---- uploads (upload/media and upload/photo as OminchatApi) ----

    static RequestBody file(File file) {
        return RequestBody.create(file, MediaType.parse("application/octet-stream"));
    }

    /** Uploads a media file (e.g. a voice message with its duration) into a case. */
    public static ChatMessage uploadMedia(File media, String caseId, String platform, String duration, String messageId) {
        String response = quietly(() -> call(new Request.Builder().url(url("upload/media").build()).post(new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", media.getName(), file(media))
                .addFormDataPart("caseId", caseId)
                .addFormDataPart("platform", platform)
                .addFormDataPart("duration", duration)
                .addFormDataPart("messageId", messageId == null ? "" : messageId)
                .build()).build()));
        return response == null ? null : JsonParser.parseFileMessage(response);
    }

    /** Uploads a photo into a WhatsApp case. */
    public static ChatMessage uploadWhatsappPhoto(File photo, String caseId) {
        String response = quietly(() -> call(new Request.Builder().url(url("upload/photo").build()).post(new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", photo.getName(), file(photo))
                .addFormDataPart("caseId", caseId)
                .build()).build()));
        return response == null ? null : JsonParser.parsePhotoMessage(response);
    }

    /** Uploads a profile picture of the given kind (e.g. "team"); gives its path (own path). */
    public static String uploadProfilePicture(File picture, String kind) throws IOException, JalmenixException {
        return JsonParser.parseProfilePath(call(new Request.Builder().url(url("upload/profile").build()).post(new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", picture.getName(), file(picture))
                .addFormDataPart("type", kind)
                .build()).build()));
    }

    // ---- contacts (cart and orders paths as OminchatApi, the rest own paths) ----

    static String contact(String platform, String channelId, String username) {
        return "platform/" + platform + "/channels/" + channelId + "/contacts/" + username;
    }

    public static ArrayList<ContactDetails> getContactCart(String platform, String channelId, String username) {
        String response = quietly(() -> get(url(contact(platform, channelId, username) + "/cart")));
        return response == null ? null : JsonParser.parseProducts(response);
    }

    /** Orders of a contact; a failed request answers none. */
    public static ArrayList<Order> getContactOrders(String platform, String channelId, String username, String lastOrderId, String limit) {
        String response = quietly(() -> get(url(contact(platform, channelId, username) + "/orders")
                .addQueryParameter("lastOrderId", lastOrderId).addQueryParameter("limit", limit)));
        return response == null ? new ArrayList<>() : JsonParser.parseOrders(response);
    }

    /** A contact; a failed request throws. */
    public static Contact getContact(String platform, String channelId, String username) {
        return JsonParser.parseContact(unchecked(() -> get(url(contact(platform, channelId, username)))));
    }

    /** A page of contacts of the signed-in user; a failed request answers an empty page. */
    public static ContactListElement getMyContactsFiltered(String platform, String channelId, String keyword, String start, String limit) {
        String response = quietly(() -> get(url("contacts/mine").addQueryParameter("platform", platform).addQueryParameter("channelId", channelId)
                .addQueryParameter("keyword", keyword).addQueryParameter("start", start).addQueryParameter("limit", limit)));
        return response == null ? new ContactListElement(new ArrayList<>(), 0) : JsonParser.parseContactPage(response);
    }

    /** A page of contacts of teammates; a failed request answers an empty page. */
    public static ContactListElement getTeammateContacts(String platform, String channelId, String keyword, String start, String limit) {
        String response = quietly(() -> get(url("contacts/teammates").addQueryParameter("platform", platform).addQueryParameter("channelId", channelId)
                .addQueryParameter("keyword", keyword).addQueryParameter("start", start).addQueryParameter("limit", limit)));
        return response == null ? new ContactListElement(new ArrayList<>(), 0) : JsonParser.parseContactPage(response);
    }

    /** Whether the customer of a case is online. */
    public static CustomerOnline getOnlineCustomer(String caseId) {
        String response = quietly(() -> get(url("case/" + caseId + "/online")));
        return response == null ? null : JsonParser.parseOnlineFile(response);
    }

    /** Removes the owner of a contact, closing its case too when closeCase is set (own path). */
    public static Boolean unassignContact(String platform, String channelId, String username, boolean closeCase) throws IOException, JalmenixException {
        return JsonParser.parseSuccess(put(url(contact(platform, channelId, username) + "/unassign"), body("closeCase", closeCase)));
    }

    /** Renames a contact (own path, as the next two). */
    public static boolean updateUserCustomName(String username, String name) {
        return quietSuccess(() -> put(url("contacts/" + username + "/custom-name"), body("customName", name)));
    }

    public static boolean updateClientUserPhone(String username, String platform, String channelId, String phone) {
        return quietSuccess(() -> put(url(contact(platform, channelId, username) + "/phone"), body("phone", phone)));
    }

    public static boolean updateClientUserEmail(String username, String platform, String channelId, String email) {
        return quietSuccess(() -> put(url(contact(platform, channelId, username) + "/email"), body("email", email)));
    }

    /** Sets the tags of a contact (contacts/custom_tags as OminchatApi.updateCustomTags). */
    public static boolean updateContactCustomTags(boolean facebook, ArrayList<String> tagIds, String caseId, String userId, String channelId) {
        return quietSuccess(() -> put(url("contacts/custom_tags"), body("facebook", facebook, "tagIds", tagIds, "caseId", caseId, "username", userId, "channelId", channelId)));
    }

    /** Adds a WhatsApp contact. */
    public static Boolean postNewWhatsappContact(String channelId, String name, String countryCode, String phone, String email) throws IOException, JalmenixException {
        return JsonParser.parseSuccess(post(url("whatsapp/contacts"), body("channelId", channelId, "name", name, "countryCode", countryCode, "phone", phone, "email", email)));
    }

    /** Starts a WhatsApp conversation with a new contact: the channel, the contact's name and phone, a message. */
    public static CreateConversationElement createWhatsAppConversation(String channelId, String name, String phone, String message, boolean facebook) throws IOException, JalmenixException {
        return JsonParser.parseCreateConversation(post(url("whatsapp/conversations"), body("channelId", channelId, "name", name, "phone", phone, "message", message, "facebook", facebook)));
    }

    /** Preset parameters of a WhatsApp template for a case; a failed request answers none. */
    public static ChatRoom getWhatsappPresetParameters(String templateId, String author, String caseId) {
        String response = quietly(() -> get(url("whatsapp/templates/" + templateId + "/preset-parameters")
                .addQueryParameter("author", author).addQueryParameter("caseId", caseId)));
        return response == null ? new ChatRoom() : JsonParser.parsePresetParameters(response);
    }

    // ---- team, channels, settings (own paths) ----

    /** Channels of the team; a failed request throws. */
    public static ArrayList<Channel> getChannels() {
        return JsonParser.parseChannels(unchecked(() -> get(url("channels"))));
    }

    /** Fills the channel with its QR code path and link. */
    public static Channel getChannelQrCode(Channel channel, String channelId) {
        String response = quietly(() -> get(url("channels/" + channelId + "/qrcode")));
        return response == null ? null : JsonParser.parseChannelQrCode(response, channel);
    }

    /** Members of the team; a failed request answers none. */
    public static ArrayList<Author> getTeamClientMembers() {
        String response = quietly(() -> get(url("team/client-members")));
        return response == null ? new ArrayList<>() : JsonParser.parseAuthors(response);
    }

    public static ArrayList<Author> getTeamCsMembers() throws IOException, JalmenixException {
        return JsonParser.parseAuthors(get(url("team/cs-members")));
    }

    public static ArrayList<ChatRoom> getTeamChatRooms(String channelId) {
        String response = quietly(() -> get(url("team/chat-rooms").addQueryParameter("channelId", channelId)));
        return response == null ? null : JsonParser.parseChatRooms(response, channelId);
    }

    public static Boolean setUserAvailability(String userId, Boolean available) throws IOException, JalmenixException {
        return JsonParser.parseSuccess(put(url("users/" + userId + "/availability"), body("available", available)));
    }

    public static boolean setDeviceNotificationEnabled(String deviceId, Boolean enabled) {
        return quietSuccess(() -> put(url("users/mobileclient/notification"), body("deviceId", deviceId, "enabled", enabled)));
    }

    public static ArrayList<AutoReply> getDefaultReplies() {
        String response = quietly(() -> get(url("default-replies")));
        return response == null ? null : JsonParser.parseAutoReplies(response);
    }

    public static ArrayList<String> getDefaultReplyLabels() throws IOException, JalmenixException {
        return JsonParser.parseDataStrings(get(url("default-replies/labels")));
    }

    /** Products of the shop feed, filtered by the given query; a failed request answers none. */
    public static ArrayList<ContactDetails> getProductFeed(Map query) {
        String response = quietly(() -> post(url("products/feed"), new JSONObject(query)));
        return response == null ? new ArrayList<>() : JsonParser.parseProducts(response);
    }

    /** Tracked replacements of the URLs of a message; a failed request answers none. */
    public static LinkedHashMap postTrackingUrls(String site, String caseId, ArrayList<String> urls) {
        String response = quietly(() -> post(url("tracking-urls"), body("site", site, "caseId", caseId, "urls", urls)));
        return response == null ? new LinkedHashMap() : JsonParser.parseUrlReplacements(response);
    }

    /** Sales through transaction links of a branch. */
    public static OrderSummary getTransactionLinkStatistic(String period, String branchName, String branchId) {
        String response = quietly(() -> get(url("transaction-links/statistic").addQueryParameter("period", period).addQueryParameter("branchId", branchId)));
        return response == null ? null : JsonParser.parseBranchReport(response, branchName, branchId);
    }

    // ---- mass messages (mass-messages as OminchatApi.sendQuaroVik) ----

    public static Boolean sendMassMessages(Map<String, Object> params) throws IOException, JalmenixException {
        return JsonParser.parseSuccess(post(url("mass-messages"), new JSONObject(params)));
    }

    /** Sends a mass message given as a JSON text. */
    public static Boolean postMassMessages(String json) throws IOException, JalmenixException {
        return JsonParser.parseSuccess(post(url("mass-messages"), json));
    }

    // ---- video (own paths) ----

    public static VideoRoomParams generateVideoRoom(String caseId, String identity, String comment) throws IOException, JalmenixException {
        return JsonParser.parseVideoRoomParams(post(url("video/rooms"), body("caseId", caseId, "identity", identity, "comment", comment)));
    }

    public static Boolean closeLiveVideoRoom(String roomSid) throws IOException, JalmenixException {
        return JsonParser.parseSuccess(put(url("video/rooms/" + roomSid + "/close"), null));
    }
}
