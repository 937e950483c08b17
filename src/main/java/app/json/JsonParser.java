package app.json;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.Log;
import android.util.Pair;

import app.chat.dialog.ChatMessage;
import app.chat.dialog.EasychatDialog;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.api.exception.JalmenixChannelException;
import co.jalmenix.jalmenix.api.exception.JalmenixException;
import co.jalmenix.jalmenix.api.struct.response.UserTeamElement;
import co.jalmenix.jalmenix.chatkit.Author;
import co.jalmenix.jalmenix.chatkit.Group;
import co.jalmenix.jalmenix.chatkit.GroupMember;
import co.jalmenix.jalmenix.data.bean.AutoReply;
import co.jalmenix.jalmenix.data.bean.BalanceWarning;
import co.jalmenix.jalmenix.data.bean.CarouselImages;
import co.jalmenix.jalmenix.data.bean.CarouselProduct;
import co.jalmenix.jalmenix.data.bean.Channel;
import co.jalmenix.jalmenix.data.bean.ChatRoom;
import co.jalmenix.jalmenix.data.bean.ChatbotCarouselElement;
import co.jalmenix.jalmenix.data.bean.MessageItem;
import co.jalmenix.jalmenix.data.bean.ConnectedUser;
import co.jalmenix.jalmenix.data.bean.Contact;
import co.jalmenix.jalmenix.data.bean.ContactDetails;
import co.jalmenix.jalmenix.data.bean.ContactListElement;
import co.jalmenix.jalmenix.data.bean.CreateConversationElement;
import co.jalmenix.jalmenix.data.bean.CrossChannelConnectorElement;
import co.jalmenix.jalmenix.data.bean.CustomerOnline;
import co.jalmenix.jalmenix.data.bean.CustomerWaitingTimeTier;
import co.jalmenix.jalmenix.data.bean.FollowupUser;
import co.jalmenix.jalmenix.data.bean.InquireProductElement;
import co.jalmenix.jalmenix.data.bean.InvoiceElement;
import co.jalmenix.jalmenix.data.bean.LinkInfo;
import co.jalmenix.jalmenix.data.bean.MessageGroup;
import co.jalmenix.jalmenix.data.bean.Order;
import co.jalmenix.jalmenix.data.bean.OrderSummary;
import co.jalmenix.jalmenix.data.bean.QuickReplyElement;
import co.jalmenix.jalmenix.data.bean.RecurringNotificationElement;
import co.jalmenix.jalmenix.data.bean.ReplyToMessage;
import co.jalmenix.jalmenix.data.bean.SSOLoginPayload;
import co.jalmenix.jalmenix.data.bean.ShopInformation;
import co.jalmenix.jalmenix.data.bean.TextState;
import co.jalmenix.jalmenix.data.bean.User;
import co.jalmenix.jalmenix.data.bean.UserProfile;
import co.jalmenix.jalmenix.data.bean.WhatsAppMessageErrorElement;
import co.jalmenix.jalmenix.data.bean.WhatsAppOrderElement;
import co.jalmenix.jalmenix.data.bean.WhatsAppTemplateExtension;
import co.jalmenix.jalmenix.data.bean.WhatsAppTemplateButton;
import co.jalmenix.jalmenix.twilio.VideoRoomParams;
import co.jalmenix.jalmenix.util.MessageUtil;
import co.jalmenix.jalmenix.util.OrderJsonParser;
import co.jalmenix.jalmenix.util.UrlUtil;
import co.jalmenix.jalmenix.util.UserManager;

import androidx.annotation.NonNull;

import io.realm.RealmList;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods and constant keys and keeps no mutable state, so it is used without
 * instances. The only outside inputs besides the JSON are the UserManager singleton and the
 * Context passed to the two methods that need localized strings.
 */
public class JsonParser {

    /**
     * Key under which messages carry a nested JSON document stored as a string. The message
     * parsers read it with getString and parse that text again with new JSONObject or new
     * JSONArray.
     */
    private static final String MESSAGE_EXTENSION = "messageExtension";
    private static final String NAME = "name";
    private static final String DATA = "data";
    /**
     * Charset name passed to URLDecoder.decode. The decode overload that takes a name declares
     * UnsupportedEncodingException, which is why so many methods here catch or declare it.
     */
    private static final String UNICODE_UTF_8 = "UTF-8";
    private static final String TITLE = "title";
    private static final String DESCRIPTION = "description";
    private static final String LABEL = "label";
    private static final String COUNT = "count";
    private static final String CODE = "code";
    private static final String ORDER_ID = "orderId";
    /**
     * Holds the plural key "items"; parseOrder reads the order's product array with it.
     */
    private static final String ITEM = "items";

    /**
     * Reads the four channel keys in a fixed order with getString, which throws on a missing key.
     * A channel lacking "platform" therefore keeps its id and name but gets no platform or oa id.
     * The exception is printed and not rethrown, so callers always get a Channel object back.
     */
    public static Channel parseChannel(JSONObject jsObject) {
        Channel channel = new Channel();
        try {
            channel.setChannelId(jsObject.getString("channel_id"));
            channel.setChannelName(jsObject.getString(NAME));
            channel.setChannelPlatform(jsObject.getString("platform"));
            channel.setOaId(jsObject.getString("oa_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return channel;
    }

    /**
     * Returns the top-level "profilePath" value, or an empty string when the key is absent or the
     * text is not a JSON object.
     */
    public static String parseProfilePath(String response) {
        String profilePathResponse = "";
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has("profilePath")) {
                profilePathResponse = jsonObject.getString("profilePath");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return profilePathResponse;
    }

    /**
     * Fills the given channel in place and returns that same instance. The QR code path is
     * URL-decoded before it is stored, while the link is stored as sent. Because the QR path is
     * handled first, a JSON or decoding failure there also skips the link.
     */
    public static Channel parseChannelQrCode(String response, Channel channel) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has(DATA)) {
                JSONObject data = jsonObject.getJSONObject(DATA);

                if (data.has("qrcodePath")) {
                    String qrCodePath = data.getString("qrcodePath");
                    channel.setQrCodeImageUrl(URLDecoder.decode(qrCodePath, UNICODE_UTF_8));
                }

                if (data.has("link")) {
                    String link = data.getString("link");
                    channel.setLink(link);
                }

            }
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return channel;
    }

    /**
     * Builds an Order from an object holding orderId, total, date (epoch milliseconds passed to
     * new Date) and an items array. Every item goes through parseProductDetail, which swallows its
     * own errors, so a malformed item still adds a partly filled ContactDetails to the list. A
     * missing top-level key ends the method with only the fields read before it.
     */
    public static Order parseOrder(JSONObject jsOrder) {
        Order order = new Order();
        try {
            order.setOrderId(jsOrder.getString(ORDER_ID));
            order.setTotal(jsOrder.getDouble("total"));
            order.setOrderDate(new Date(jsOrder.getLong("date")));
            JSONArray products = jsOrder.getJSONArray(ITEM);
            ArrayList<ContactDetails> itemList = new ArrayList<>();
            for (int i = 0; i < products.length(); i++) {
                ContactDetails item = parseProductDetail(products.getJSONObject(i));
                itemList.add(item);
            }
            order.setProducts(itemList);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return order;
    }

    /**
     * Expects an object of the form {"data": [...]}. A missing "data" key gives an empty list. An
     * element that is not an object stops the loop, and the channels parsed before it are kept.
     */
    public static ArrayList<Channel> parseChannels(String response) {
        ArrayList<Channel> channelList = new ArrayList<>();
        try {
            JSONObject jsData = new JSONObject(response);

            if (jsData.has(DATA)) {
                JSONArray jaChannel = jsData.getJSONArray(DATA);
                for (int i = 0; i < jaChannel.length(); i++) {
                    channelList.add(parseChannel(jaChannel.getJSONObject(i)));
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return channelList;
    }

    /**
     * Each field defaults to an empty string when it is absent or JSON null, so the Reply never
     * holds null strings. The values go to the constructor in the order id, title, type, uuid,
     * which differs from the order of the local declarations.
     */
    public static QuickReplyElement.Reply parseQuickReply(JSONObject jsObject) {
        String button_id = "";
        String uuid = "";
        String type = "";
        String title = "";
        try {
            if (jsObject.has("button_id") && !jsObject.isNull("button_id")) {
                button_id = jsObject.getString("button_id");
            }
            if (jsObject.has("title") && !jsObject.isNull("title")) {
                title = jsObject.getString("title");
            }
            if (jsObject.has("type") && !jsObject.isNull("type")) {
                type = jsObject.getString("type");
            }
            if (jsObject.has("uuid") && !jsObject.isNull("uuid")) {
                uuid = jsObject.getString("uuid");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new QuickReplyElement.Reply(button_id, title, type, uuid);
    }

    /**
     * Unlike the quick-reply parser, fields missing here stay null. The button list also stays
     * null, not empty, when "buttons" is absent, and parseChatbotCarouselElement checks for that
     * null. Buttons are read first, so a malformed button array ends parsing before text, title
     * and image are read.
     */
    public static ChatbotCarouselElement.ChatbotCarousel parseChatbotCarousel(JSONObject jsObject) {
        String text = null;
        String title = null;
        String imageUrl = null;
        ArrayList<ChatbotCarouselElement.Button> buttonList = null;
        try {
            if (jsObject.has("buttons") && !jsObject.isNull("buttons")) {
                buttonList = new ArrayList<>();
                JSONArray jaButton = jsObject.getJSONArray("buttons");
                ChatbotCarouselElement.Button button;
                for (int i = 0; i < jaButton.length(); i++) {
                    button = parseChatbotCarouselButton(jaButton.getJSONObject(i));
                    buttonList.add(button);
                }
            }
            if (jsObject.has("text") && !jsObject.isNull("text")) {
                text = jsObject.getString("text");
            }
            if (jsObject.has(TITLE) && !jsObject.isNull(TITLE)) {
                title = jsObject.getString(TITLE);
            }
            if (jsObject.has("imageUrl") && !jsObject.isNull("imageUrl")) {
                imageUrl = jsObject.getString("imageUrl");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ChatbotCarouselElement.ChatbotCarousel(buttonList, imageUrl, text, title);
    }

    /**
     * Expects an object with buttonTitle, title and a replies array. The titles default to empty
     * strings. A reply entry that is not an object stops the loop, and the replies before it are
     * kept.
     */
    public static QuickReplyElement parseQuickReplyElement(String response) {
        ArrayList<QuickReplyElement.Reply> replyButton = new ArrayList<>();
        String title = "";
        String buttonTitle = "";
        try {
            JSONObject object = new JSONObject(response);

            if (object.has("buttonTitle") && !object.isNull("buttonTitle")) {
                buttonTitle = object.getString("buttonTitle");
            }
            if (object.has(TITLE) && !object.isNull(TITLE)) {
                title = object.getString(TITLE);
            }
            if (object.has("replies") && !object.isNull("replies")) {
                JSONArray buttons = object.getJSONArray("replies");
                for (int i = 0; i < buttons.length(); i++) {
                    QuickReplyElement.Reply reply = parseQuickReply(buttons.getJSONObject(i));
                    replyButton.add(reply);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new QuickReplyElement(replyButton, buttonTitle, title);
    }

    /**
     * The root must be a JSON array of carousel cards. While parsing, the method keeps the largest
     * button count seen and passes it to the element alongside the cards. For example, cards with
     * 2 buttons, no "buttons" key and 3 buttons give a count of 3; the null list of the middle
     * card is skipped by the null check.
     */
    public static ChatbotCarouselElement parseChatbotCarouselElement(String response) {
        ArrayList<ChatbotCarouselElement.ChatbotCarousel> carousels = new ArrayList<>();
        ChatbotCarouselElement.ChatbotCarousel carousel;
        int buttonListCount = 0;
        try {
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                carousel = parseChatbotCarousel(jsonArray.getJSONObject(i));
                if (carousel.getButtons() != null && carousel.getButtons().size() > buttonListCount) {
                    buttonListCount = carousel.getButtons().size();
                }
                carousels.add(carousel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ChatbotCarouselElement(carousels, buttonListCount);
    }

    /**
     * Throws JSONException when the text is not a JSON object. Once the object exists,
     * parseRecurringNotificationContent catches its own errors.
     */
    public static RecurringNotificationElement.RecurringNotification parseRecurringNotification(String response) throws JSONException {
        return parseRecurringNotificationContent(new JSONObject(response));
    }

    /**
     * Returns an empty string when the key is missing, JSON null, or the text is not a JSON
     * object.
     */
    public static String parseYoutubeUrl(String response) {
        String youtubeUrl = "";
        try {
            JSONObject jsObject = new JSONObject(response);
            if (jsObject.has("youtubeUrl") && !jsObject.isNull("youtubeUrl")) {
                youtubeUrl = jsObject.getString("youtubeUrl");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return youtubeUrl;
    }

    /**
     * Reads the same card shape as parseChatbotCarousel, but with recurring-notification buttons.
     * "image" is read after "imageUrl", so when both are present the "image" value is kept. For
     * example, imageUrl "a" and image "b" give "b".
     */
    public static RecurringNotificationElement.RecurringNotification parseRecurringNotificationContent(JSONObject jsObject) {
        String text = null;
        String title = null;
        String imageUrl = null;
        ArrayList<RecurringNotificationElement.Button> buttonList = null;
        try {
            if (jsObject.has("buttons") && !jsObject.isNull("buttons")) {
                buttonList = new ArrayList<>();
                JSONArray jaButton = jsObject.getJSONArray("buttons");
                RecurringNotificationElement.Button button;
                for (int i = 0; i < jaButton.length(); i++) {
                    button = parseRecurringNotificationButton(jaButton.getJSONObject(i));
                    buttonList.add(button);
                }
            }
            if (jsObject.has("text") && !jsObject.isNull("text")) {
                text = jsObject.getString("text");
            }
            if (jsObject.has(TITLE) && !jsObject.isNull(TITLE)) {
                title = jsObject.getString(TITLE);
            }
            if (jsObject.has("imageUrl") && !jsObject.isNull("imageUrl")) {
                imageUrl = jsObject.getString("imageUrl");
            }
            if (jsObject.has("image") && !jsObject.isNull("image")) {
                imageUrl = jsObject.getString("image");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new RecurringNotificationElement.RecurringNotification(buttonList, imageUrl, text, title);
    }

    /**
     * Requires a top-level "data" array. Without one, getJSONArray throws and the list comes back
     * empty; a failure partway through keeps the orders already added.
     */
    public static ArrayList<Order> parseOrders(String response) {
        ArrayList<Order> orders = new ArrayList<>();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(response);
            JSONArray orderArray = jsonObject.getJSONArray(DATA);
            for (int i = 0; i < orderArray.length(); i++) {
                Order order = parseOrder(orderArray.getJSONObject(i));
                orders.add(order);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return orders;
    }

    /**
     * Builds a WhatsApp-style template preview from a recurring-notification object. The media
     * type is always IMAGE and the format always carousel. The media URL is set, after URL
     * decoding, only when the notification has a non-empty image, and the body comes from the
     * title. The notification's own text and buttons are not copied. Instead, exactly one
     * QUICK_REPLY button is added, titled with a localized string from the given context. JSON and
     * decoding failures propagate to the caller.
     */
    public static WhatsAppTemplateExtension parseRecurringNotificationTemplate(String response, Context context) throws JSONException, UnsupportedEncodingException {
        WhatsAppTemplateExtension element = new WhatsAppTemplateExtension();
        RecurringNotificationElement.RecurringNotification recurringNotification = parseRecurringNotification(response);
        element.setMediaType("IMAGE");
        element.setMessageFormat("carousel");
        if (recurringNotification.getImageURL() != null && !recurringNotification.getImageURL().isEmpty()) {
            element.setMediaUrl(URLDecoder.decode(recurringNotification.getImageURL(), UNICODE_UTF_8));
        }
        element.setBody(recurringNotification.getTitle());

        RealmList<WhatsAppTemplateButton> templateButtons = new RealmList<>();
        WhatsAppTemplateButton button = new WhatsAppTemplateButton();
        button.setType("QUICK_REPLY");
        button.setTitle(context.getString(R.string.chatting_recurring_message));
        templateButtons.add(button);
        element.setWhatsAppTemplateButtons(templateButtons);

        return element;
    }

    /**
     * Reads the "data" array of the response and maps each entry through parseProductDetail. A
     * non-object entry stops the loop and keeps the products parsed so far.
     */
    public static ArrayList<ContactDetails> parseProductDetails(String response) {
        ArrayList<ContactDetails> productList = new ArrayList<>();
        try {
            JSONArray array = new JSONObject(response).getJSONArray(DATA);
            for (int i = 0; i < array.length(); i++) {
                productList.add(parseProductDetail(array.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return productList;
    }

    /**
     * Fields stay null when absent or JSON null. Tags are always a list, empty when "tags" is
     * missing. The constructor takes the values in the order id, tag, title, type, uuid, tags. A
     * failure partway through leaves the later fields null.
     */
    public static RecurringNotificationElement.Button parseRecurringNotificationButton(JSONObject jsObject) {
        String button_id = null;
        String title = null;
        String type = null;
        String uuid = null;
        String tag = null;
        ArrayList<String> tags = new ArrayList<>();

        try {
            if (jsObject.has("button_id") && !jsObject.isNull("button_id")) {
                button_id = jsObject.getString("button_id");
            }
            if (jsObject.has(TITLE) && !jsObject.isNull(TITLE)) {
                title = jsObject.getString(TITLE);
            }
            if (jsObject.has("type") && !jsObject.isNull("type")) {
                type = jsObject.getString("type");
            }
            if (jsObject.has("uuid") && !jsObject.isNull("uuid")) {
                uuid = jsObject.getString("uuid");
            }
            if (jsObject.has("tag") && !jsObject.isNull("tag")) {
                tag = jsObject.getString("tag");
            }
            if (jsObject.has("tags") && !jsObject.isNull("tags")) {
                JSONArray array = jsObject.getJSONArray("tags");
                for (int i = 0; i < array.length(); i++) {
                    tags.add(array.getString(i));
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new RecurringNotificationElement.Button(button_id, tag, title, type, uuid, tags);
    }

    /**
     * Parses the response twice: once here to read total_count, and once inside parseContactList
     * to read the "data" array. Invalid JSON fails at the first parse, before parseContactList is
     * called, and gives an empty list with a count of 0.
     */
    public static ContactListElement parseContactPage(String response) {
        ArrayList<Contact> messageList = new ArrayList<>();
        int totalCount = 0;
        try {
            JSONObject jsonObject = new JSONObject(response);
            messageList = parseContactList(response);
            if (jsonObject.has("total_count") && !jsonObject.isNull("total_count")) {
                totalCount = jsonObject.getInt("total_count");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ContactListElement(messageList, totalCount);
    }

    /**
     * The root must be a JSON array of notification objects. Each is parsed by
     * parseRecurringNotificationContent, which absorbs field errors. A non-object element stops
     * the loop.
     */
    public static RecurringNotificationElement parseRecurringNotificationElement(String response) {
        ArrayList<RecurringNotificationElement.RecurringNotification> notifications = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                notifications.add(parseRecurringNotificationContent(jsonArray.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new RecurringNotificationElement(notifications);
    }

    /**
     * Chooses the product layout from the shape of the messageExtension text. A JSON object is one
     * product card, a JSON array is a carousel, and anything else returns null. isJsonObject and
     * isJsonArray each parse the whole string, and the chosen branch parses it once more. A
     * missing messageExtension key throws JSONException to the caller.
     */
    public static RealmList<CarouselProduct> replyMessageProducts(JSONObject jsonObject, int type, String messageId) throws JSONException, UnsupportedEncodingException {
        String msgExtenContent = jsonObject.getString(MESSAGE_EXTENSION);

        if (isJsonObject(msgExtenContent)) {
            // is a single product card message
            JSONObject object = new JSONObject(jsonObject.getString(MESSAGE_EXTENSION));
            RealmList<CarouselProduct> list = new RealmList<>();
            // For type 32 the card takes the message id as its id; other types take the first
            // button's button_id.
            if (type == 32) {
                list.add(parseProductCardWithId(object, messageId));
            } else {
                list.add(parseProductCard(object));
            }
            return list;
        } else if (isJsonArray(msgExtenContent)) {
            // is product carousel message
            return parseCarouselProducts(jsonObject);
        }
        return null;
    }

    /**
     * The branch name and id are set before any parsing, so even an unparseable response returns a
     * summary that carries them.
     */
    public static OrderSummary parseBranchReport(String response, String branchName, String branchId) {
        OrderSummary contact = new OrderSummary();
        contact.setBranchName(branchName);
        contact.setBranchId(branchId);
        JSONObject rootObject = null;

        try {
            rootObject = new JSONObject(response);

            if (rootObject.has(DATA)) {
                JSONObject data = rootObject.getJSONObject(DATA);

                if (data.has("rows")) {
                    JSONArray rows = data.getJSONArray("rows");

                    for (int i = 0; i < rows.length(); i++) {
                        JSONObject row = rows.getJSONObject(i);
                        // Only rows whose username equals the logged-in user name from UserManager
                        // are applied. If several rows match, each one overwrites the stats it
                        // contains, so the last matching row wins for any stat it carries.
                        if (row.has("username") && row.getString("username").equals(UserManager.getInstance().getUserName())) {
                            // fillReportStats throws on a value it cannot read. That exception
                            // also skips the all_links and branch sections below, because all of
                            // them share this try block.
                            fillReportStats(contact, row);
                        }
                    }
                }

                if (data.has("all_links")) {
                    JSONObject allLinks = data.getJSONObject("all_links");
                    // Once all_links is present, shopRevenue must be readable as a double, or the
                    // branch section below is skipped as well.
                    contact.setShopRevenue(allLinks.getDouble("shopRevenue"));
                }

                if (data.has("branch")) {
                    JSONObject branch = data.getJSONObject("branch");
                    contact.setLocationName(branch.getString("locationName"));
                    contact.setLocationCode(branch.getString("locationCode"));
                    contact.setEmployeeCode(branch.getString("employeeCode"));
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return contact;
    }

    /**
     * Reads the nested followupUser object. Missing fields default to empty strings for username
     * and name, and to -1 for role. The defaults are also kept when the text is not JSON.
     */
    public static FollowupUser parseFollowupUser(String response) {
        String username = "";
        String name = "";
        int role = -1;
        try {
            JSONObject userObj = new JSONObject(response);

            if (userObj.has("followupUser")) {
                JSONObject fObj = userObj.getJSONObject("followupUser");

                if (fObj.has("username")) {
                    username = fObj.getString("username");
                }

                if (fObj.has("name")) {
                    name = fObj.getString("name");
                }

                if (fObj.has("role")) {
                    role = fObj.getInt("role");
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new FollowupUser(username, name, role);
    }

    /**
     * getString coerces a non-string "data" value, such as an object or a number, to its text
     * form. The caller therefore gets nested JSON back as a string. An absent key gives an empty
     * string.
     */
    public static String parseDataString(String response) {
        String apiResult = "";
        try {
            JSONObject userApiResponse = new JSONObject(response);

            if (userApiResponse.has(DATA)) {
                apiResult = userApiResponse.getString(DATA);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return apiResult;
    }

    /**
     * Requires a "case" object and returns null when the text is not JSON or the key is missing or
     * not an object. parseCase2Dialog catches its own errors and does not throw.
     */
    public static EasychatDialog parseCaseDialog(String response) {
        EasychatDialog dialog = null;
        try {
            JSONObject obj = new JSONObject(response);
            JSONObject caseObj = obj.getJSONObject("case");
            dialog = parseCase2Dialog(caseObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dialog;
    }

    /**
     * Maps each originalUrl to its replaceUrl and keeps the order in which they were found. A
     * repeated originalUrl keeps its first position but takes the later replaceUrl. A malformed
     * entry stops the loop, and the pairs before it are kept.
     */
    public static LinkedHashMap parseUrlReplacements(String response) {
        LinkedHashMap<String, String> messageItems = new LinkedHashMap<>();
        try {
            JSONObject userApiResponse = new JSONObject(response);

            JSONArray joMember = userApiResponse.getJSONArray("url");

            for (int i = 0; i < joMember.length(); i++) {
                JSONObject obj = joMember.getJSONObject(i);
                messageItems.put(obj.getString("originalUrl"), obj.getString("replaceUrl"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return messageItems;
    }

    /**
     * The same text is parsed three times: by parseCaseDialog for the "case" object, here for the
     * flags, and by parseFollowupUser. The follower is only parsed when followupUser is present
     * and not JSON null. The success flag stays false when the key is absent or the text is not
     * JSON.
     */
    public static CreateConversationElement parseCreateConversation(String json) {
        EasychatDialog dialog = null;
        FollowupUser follower = null;
        boolean result = false;
        try {
            dialog = parseCaseDialog(json);
            JSONObject response = new JSONObject(json);

            if (response.has("followupUser")) {
                if (!response.isNull("followupUser")) {
                    follower = parseFollowupUser(json);
                }
            }

            if (response.has("success")) {
                result = response.getBoolean("success");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new CreateConversationElement(dialog, follower, result);
    }

    /**
     * Returns null unless "content" is present and not JSON null. A "content" value that is not an
     * object makes getJSONObject throw, which also gives null.
     */
    public static EasychatDialog parseConversationContent(String response) {
        EasychatDialog dialog = null;

        try {
            JSONObject apiResponse = new JSONObject(response);
            if (apiResponse.has("content")) {
                if (!apiResponse.isNull("content")) {
                    JSONObject conversation = apiResponse.getJSONObject("content");
                    dialog = parseConversation(conversation);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dialog;
    }

    /**
     * The image URL is URL-decoded, and the raw value is kept if the charset is unsupported.
     * Buttons without a title are skipped rather than added blank. The id and title default to
     * empty strings, and the image stays null when absent.
     */
    public static CrossChannelConnectorElement parseChannelCard(String message) {
        String title = "";
        String crossChannelConnectId = "";
        String imageUrl = null;
        ArrayList<CrossChannelConnectorElement.Button> buttons = new ArrayList<>();

        try {
            JSONObject jsonObject = new JSONObject(message);

            if (jsonObject.has("crossChannelConnectId") && !jsonObject.isNull("crossChannelConnectId")) {
                crossChannelConnectId = jsonObject.getString("crossChannelConnectId");
            }

            if (jsonObject.has(TITLE) && !jsonObject.isNull(TITLE)) {
                title = jsonObject.getString(TITLE);
            }

            if (jsonObject.has("imageUrl") && !jsonObject.isNull("imageUrl")) {
                try {
                    imageUrl = URLDecoder.decode(jsonObject.getString("imageUrl"), UNICODE_UTF_8);
                } catch (UnsupportedEncodingException e) {
                    imageUrl = jsonObject.getString("imageUrl");
                }
            }

            if (jsonObject.has("buttons") && !jsonObject.isNull("buttons")) {
                JSONArray jsButtons = jsonObject.getJSONArray("buttons");
                CrossChannelConnectorElement.Button button;

                for (int i = 0; i < jsButtons.length(); i++) {
                    JSONObject obj = jsButtons.getJSONObject(i);

                    if (obj.has(TITLE) && !obj.isNull(TITLE)) {
                        button = new CrossChannelConnectorElement.Button(obj.getString("title"));
                        buttons.add(button);
                    }

                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new CrossChannelConnectorElement(crossChannelConnectId, imageUrl, title, buttons);
    }

    /**
     * Maps the newer conversation format, with nested contact, agent and group objects and a
     * single platform field, into a EasychatDialog. On any read failure it stops and returns what it
     * has filled so far.
     */
    public static EasychatDialog parseConversation(JSONObject jsCaseObject) {
        EasychatDialog myCase = new EasychatDialog();

        try {
            if (jsCaseObject.has("id")) {
                // The case id serves as both the dialog id and its display name.
                myCase.setId(jsCaseObject.getString("id"));
                myCase.setDialogName(jsCaseObject.getString("id"));
            }

            if (jsCaseObject.has("unreadMessageCount")) {
                myCase.setUnreadCount(jsCaseObject.getInt("unreadMessageCount"));
            }

            Author contactAuthor = null;
            Author agentAuthor = null;

            if (jsCaseObject.has("contact") && !jsCaseObject.isNull("contact")) {
                JSONObject jsContact = jsCaseObject.getJSONObject("contact");
                contactAuthor = parseConversationAuthor(jsContact);
                // The author type is set after parsing because parseConversationAuthor leaves it
                // unset.
                contactAuthor.setAuthorType("contact");
                if (jsContact.has("username")) {
                    myCase.setCustomerUserName(jsContact.getString("username"));
                }
            }

            if (jsCaseObject.has("followUpAgent") && !jsCaseObject.isNull("followUpAgent")) {
                JSONObject jsAgent = jsCaseObject.getJSONObject("followUpAgent");
                agentAuthor = parseConversationAuthor(jsAgent);

                // The current user comes from the UserManager singleton, so the result depends on
                // who is logged in when parsing runs.
                String currentUserId = UserManager.getInstance().getUserName();
                String followUpAgentId = agentAuthor.getId();

                // Marks the follow-up agent as "my" when it matches the logged-in user's stored
                // identifier. getId is empty, never null, if the agent object lacks "username".
                if (followUpAgentId.equals(currentUserId)) {
                    agentAuthor.setAuthorType("my");
                } else {
                    agentAuthor.setAuthorType("teammate");
                }

                // The same username is stored both as the agent and as the assigned agent.
                if (jsAgent.has("username")) {
                    myCase.setAgentUserName(jsAgent.getString("username"));
                    myCase.setAsignedAgentUserName(jsAgent.getString("username"));
                }
            }

            if (jsCaseObject.has("type") && !jsCaseObject.isNull("type")) {
                myCase.setType(jsCaseObject.getString("type"));
            }

            if (jsCaseObject.has("group") && !jsCaseObject.isNull("group")) {
                JSONObject jsGroup = jsCaseObject.getJSONObject("group");
                // The case id read above is passed as the group's room id. parseGroup ignores it
                // when it is empty, so this step must stay after the id is set.
                myCase.setGroup(parseGroup(jsGroup, myCase.getId()));
            }

            if (jsCaseObject.has("contacts") && !jsCaseObject.isNull("contacts")) {
                JSONArray jsContacts = jsCaseObject.getJSONArray("contacts");

                // Group conversations list each participant as a "contact" author, in array order.
                RealmList<Author> groupContacts = new RealmList<>();
                Author author;

                for (int i = 0; i < jsContacts.length(); i++) {
                    author = parseConversationAuthor(jsContacts.getJSONObject(i));
                    author.setAuthorType("contact");
                    groupContacts.add(author);
                }

                myCase.setGroupContacts(groupContacts);
            }

            // parseLastMessage is called twice, so the last message and the IMessage are two
            // separate ChatMessage instances built from the same top-level keys.
            myCase.setLastMessage(parseLastMessage(jsCaseObject));
            myCase.setIMessage(parseLastMessage(jsCaseObject));

            // All three keys must be present. A case with only "platform" gets none of the channel
            // fields.
            if (jsCaseObject.has("channelId")
                    && jsCaseObject.has("platform")
                    && jsCaseObject.has("channelName")) {

                String platform, channelName, channelId;
                platform = jsCaseObject.getString("platform");
                channelId = jsCaseObject.getString("channelId");
                channelName = jsCaseObject.getString("channelName");

                myCase.setPlatform(platform);
                myCase.setChannelId(channelId);
                myCase.setChannelName(channelName);

                // Only the WhatsApp check ignores case. The others need an exact lowercase match,
                // so "Facebook" sets only the generic platform, id and name. An unknown platform
                // also gets only those generic fields.
                if (platform.equalsIgnoreCase("whatsapp")) {
                    myCase.setIsWhatsappRoom(true);
                    myCase.setWhatsappChannelName(channelName);
                    myCase.setWhatsappAccId(channelId);
                } else if (platform.equals("facebook")) {
                    myCase.setIsFbRoom(true);
                    myCase.setFbPageId(channelId);
                    myCase.setFbPageName(channelName);
                } else if (platform.equals("instagram")) {
                    myCase.setIsIGRoom(true);
                    myCase.setIGBusinessId(channelId);
                    myCase.setIGBusinessName(channelName);
                } else if (platform.equals("wechat")) {
                    myCase.setIsWechatRoom(true);
                    myCase.setWechatAccId(channelId);
                    myCase.setWechatAccName(channelName);
                } else if (platform.equals("line")) {
                    myCase.setIsLineRoom(true);
                    myCase.setLineChannelId(channelId);
                    myCase.setLineChannelName(channelName);
                }
            }

            if (jsCaseObject.has("status")) {
                myCase.setStatus(jsCaseObject.getInt("status"));
            }

            if (contactAuthor != null || agentAuthor != null) {
                RealmList<Author> users = new RealmList<>();
                if (contactAuthor != null) {
                    users.add(contactAuthor);
                }
                myCase.setUsers(users);
            }

            if (jsCaseObject.has("lastMessageDate")) {
                // The date is read as epoch milliseconds.
                myCase.setLastMessageDate(new Date(jsCaseObject.getLong("lastMessageDate")));
            }

            if (jsCaseObject.has("lastMessage") && !jsCaseObject.isNull("lastMessage")) {
                myCase.setLastMessageText(jsCaseObject.getString("lastMessage"));
            }

            // getString coerces a JSON null to the text "null", so that comparison skips an
            // explicit null location. A value that is neither null nor an object still makes
            // getJSONObject throw, which ends parsing.
            if (jsCaseObject.has("assignedAgentShopLocation") && !jsCaseObject.getString("assignedAgentShopLocation").equals("null")) {
                JSONObject jsLocation = jsCaseObject.getJSONObject("assignedAgentShopLocation");
                myCase.setAsignedAgentShopLocationName(jsLocation.getString("name"));
                myCase.setAsignedAgentShopLocationCode(jsLocation.getString("code"));
            }

            if (jsCaseObject.has("searchMatchedCount") && !jsCaseObject.isNull("searchMatchedCount")) {
                myCase.setSearchResultCount(jsCaseObject.getInt("searchMatchedCount"));
            }

            if (jsCaseObject.has("searchMatchedNote") && !jsCaseObject.isNull("searchMatchedNote")) {
                myCase.setNote(jsCaseObject.getString("searchMatchedNote"));
            }

            if (jsCaseObject.has("team")) {
                myCase.setTeamName(jsCaseObject.getString("team"));
            }

            if (jsCaseObject.has("pinnedRoom")) {
                myCase.setIsPinnedRoom(jsCaseObject.getBoolean("pinnedRoom"));
            }
            // Both checks are needed: isNull catches JSON null, and the text comparison catches a
            // string "null". getLong also accepts a numeric string.
            if (jsCaseObject.has("firstCustomerLiveChatMessageDate")
                    && !jsCaseObject.isNull("firstCustomerLiveChatMessageDate")
                    && !jsCaseObject.getString("firstCustomerLiveChatMessageDate").equals("null")) {
                myCase.setFirstCustomerLiveChatMessageDate(jsCaseObject.getLong("firstCustomerLiveChatMessageDate"));
            }
            if (jsCaseObject.has("followupDate")
                    && !jsCaseObject.isNull("followupDate")
                    && !jsCaseObject.getString("followupDate").equals("null")) {
                myCase.setFollowupDate(jsCaseObject.getLong("followupDate"));
            }
            if (jsCaseObject.has("closeRoomDate")
                    && !jsCaseObject.isNull("closeRoomDate")
                    && !jsCaseObject.getString("closeRoomDate").equals("null")) {
                myCase.setCloseRoomDate(jsCaseObject.getLong("closeRoomDate"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return myCase;
    }

    /**
     * Fills only the keys present in the object. A missing key leaves UserProfile's default, and a
     * read failure keeps the fields set before it.
     */
    public static UserProfile parseUserProfile(JSONObject jsonObject) {
        UserProfile userProfile = new UserProfile();
        try {
            if (jsonObject.has("username")) {
                userProfile.setUserName(jsonObject.getString("username"));
            }
            if (jsonObject.has(NAME)) {
                userProfile.setName(jsonObject.getString(NAME));
            }
            if (jsonObject.has("profilePicture")) {
                userProfile.setProfilePicture(jsonObject.getString("profilePicture"));
            }
            if (jsonObject.has("role")) {
                userProfile.setRole(jsonObject.getInt("role"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userProfile;
    }

    /**
     * Unlike parseAgent, this parser declares JSONException, so an unreadable field aborts the
     * calling parser, such as parseConversation, at that point. The avatar comes from
     * "profilePicture" and the id from "username".
     */
    public static Author parseConversationAuthor(JSONObject jsAuthor) throws JSONException {
        Author author = new Author();

        if (jsAuthor.has("username")) {
            author.setId(jsAuthor.getString("username"));
        }
        if (jsAuthor.has(NAME)) {
            author.setName(jsAuthor.getString(NAME));
        }
        if (jsAuthor.has("email")) {
            author.setEmail(jsAuthor.getString("email"));
        }
        if (jsAuthor.has("phone")) {
            author.setPhone(jsAuthor.getString("phone"));
        }
        if (jsAuthor.has("profilePicture")) {
            author.setAvatar(jsAuthor.getString("profilePicture"));
        }
        if (jsAuthor.has("available")) {
            author.setAvailable(jsAuthor.getBoolean("available"));
        }
        // The customer's conversation switch, as parseMember reads it from the member data.
        if (jsAuthor.has("isActive") && !jsAuthor.isNull("isActive")) {
            author.setActive(jsAuthor.getBoolean("isActive"));
        }
        return author;
    }

    /**
     * Each element has its own try block, so a malformed attribute is skipped and the rest are
     * still read. The value is stored with get, so it keeps its JSON type: string, number,
     * boolean, nested object or JSONObject.NULL.
     */
    public static ArrayList<TextState> parseCustomAttributes(JSONArray jaCustomAttributes) {

        ArrayList<TextState> attributes = new ArrayList<>();
        for (int i = 0; i < jaCustomAttributes.length(); i++) {
            try {
                JSONObject jsAttribute = jaCustomAttributes.getJSONObject(i);
                TextState customAttribute = new TextState();
                customAttribute.setText(jsAttribute.getString("key"));
                customAttribute.setValue(jsAttribute.get("value"));
                attributes.add(customAttribute);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return attributes;

    }

    /**
     * Errors are swallowed silently here, without printing. The room id is used only when it is
     * non-empty.
     */
    public static Group parseGroup(JSONObject jsGroup, String roomId) {
        Group group = new Group();
        try {

            if (roomId != null && !roomId.isEmpty()) {
                group.setRoomId(roomId);
            }

            if (jsGroup.has("groupId") && !jsGroup.isNull("groupId")) {
                group.setId(jsGroup.getString("groupId"));
            }

            if (jsGroup.has("subject") && !jsGroup.isNull("subject")) {
                group.setSubject(jsGroup.getString("subject"));
            }

            if (jsGroup.has(DESCRIPTION) && !jsGroup.isNull(DESCRIPTION)) {
                group.setDescription(jsGroup.getString(DESCRIPTION));
            }

            if (jsGroup.has("profilePicture") && !jsGroup.isNull("profilePicture")) {
                group.setProfilePicture(jsGroup.getString("profilePicture"));
            }

            if (jsGroup.has("creator") && !jsGroup.isNull("creator")) {
                group.setCreator(jsGroup.getString("creator"));
            }

            if (jsGroup.has("error") && !jsGroup.isNull("error")) {
                group.setError(jsGroup.getString("error"));
            }

            if (jsGroup.has("status") && !jsGroup.isNull("status")) {
                group.setStatus(jsGroup.getInt("status"));
            }

            if (jsGroup.has("members") && !jsGroup.isNull("members")) {
                RealmList<GroupMember> members =  new RealmList<>();
                JSONArray jaMembers = jsGroup.getJSONArray("members");
                for (int i = 0; i < jaMembers.length(); i++) {
                    // Each member gets group.getId(), so member parsing must stay after the
                    // "groupId" step above.
                    GroupMember member = parseGroupMember(jaMembers.getJSONObject(i), group.getId());
                    members.add(member);
                }
                group.setMembers(members);
            }

        } catch (JSONException ignored) {
        }

        return group;
    }

    /**
     * Takes a string rather than a JSONObject, so parseContactList turns each element back into
     * text before calling it. Later keys override earlier ones: "profile_pic" wins over
     * "profilePic", and "tel" wins over "phone". For example, phone "1" with tel "2" leaves "2".
     */
    public static Contact parseContact(String response) {
        Contact contact = new Contact();

        try {
            JSONObject userApiResponse = new JSONObject(response);

            if (userApiResponse.has("partnerMemberId")) {
                contact.setPartnerMemberId(userApiResponse.getString("partnerMemberId"));
            }

            if (userApiResponse.has("phone")) {
                contact.setPhone(userApiResponse.getString("phone"));
            }

            if (userApiResponse.has("email")) {
                contact.setEmail(userApiResponse.getString("email"));
            }

            if (userApiResponse.has("name")) {
                contact.setName(userApiResponse.getString("name"));
            }

            if (userApiResponse.has("username")) {
                contact.setUsername(userApiResponse.getString("username"));
            }

            if (userApiResponse.has("uid")) {
                contact.setUid(userApiResponse.getString("uid"));
            }

            if (userApiResponse.has("profilePic")) {
                contact.setProfilePic(userApiResponse.getString("profilePic"));
            }

            if (userApiResponse.has("profile_pic")) {
                contact.setProfilePic(userApiResponse.getString("profile_pic"));
            }

            if (userApiResponse.has("channelId")) {
                contact.setChannelId(userApiResponse.getString("channelId"));
            }

            if (userApiResponse.has("taggable")) {
                contact.setTaggable(userApiResponse.getBoolean("taggable"));
            }

            if (userApiResponse.has("tel")) {
                contact.setPhone(userApiResponse.getString("tel"));
            }

            // A JSON null location is read as the text "null" and skipped. Any other non-object
            // value throws and ends parsing.
            if (userApiResponse.has("assignedAgentShopLocation") && !userApiResponse.getString("assignedAgentShopLocation").equals("null")) {
                JSONObject assignedAgentLocation = userApiResponse.getJSONObject("assignedAgentShopLocation");
                if (assignedAgentLocation.has("code")) {
                    contact.setAssignedAgentShopLocationCode(assignedAgentLocation.getString("code"));
                }
                if (assignedAgentLocation.has(NAME)) {
                    contact.setAssignedAgentShopLocationName(assignedAgentLocation.getString(NAME));
                }
                if (assignedAgentLocation.has("categories")) {
                    contact.setAssignedAgentCategories(parseStringArray(assignedAgentLocation.getJSONArray("categories")));
                }
            }

            if (userApiResponse.has("assignedAgentUsername")) {
                contact.setAssignedAgentUsername(userApiResponse.getString("assignedAgentUsername"));
            }

            if (userApiResponse.has("tag")) {
                // "tag" must be a JSON array, or getJSONArray throws and every field after it is
                // skipped.
                contact.setTags(parseStringArray(userApiResponse.getJSONArray("tag")));
            }

            // connected channel users
            if (userApiResponse.has("connectedUsers")) {
                contact.setConnectedUsers(parseConnectedUsers(userApiResponse.getJSONArray("connectedUsers")));
            }
            if (userApiResponse.has("status")) {
                contact.setStatus(userApiResponse.getInt("status"));
            }

            if (userApiResponse.has("customAttributes")) {
                // Custom attributes are stored through setAttachments as TextState key/value
                // pairs.
                contact.setAttachments(parseCustomAttributes(userApiResponse.getJSONArray("customAttributes")));
            }

            // parse assigned agent entity
            if (userApiResponse.has("assignedAgentEntity")) {
                JSONObject joMember = userApiResponse.getJSONObject("assignedAgentEntity");
                // The assigned agent's profile is stored through setTemplate.
                contact.setTemplate(parseUserProfile(joMember));
            }

            // parse user ids
            if (userApiResponse.has("easychatUserId")) {
                contact.setChatUserIds(parseStrings(userApiResponse.getJSONArray("easychatUserId")));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return contact;

    }

    /**
     * The payload is read with getString, so a nested payload object is kept as its JSON text. A
     * read failure keeps the fields set before it.
     */
    public static SSOLoginPayload parseSsoLoginPayload(JSONObject jsPayload) {
        SSOLoginPayload payload = new SSOLoginPayload();

        try {
            if (jsPayload.has("userChanged")) {
                payload.setUserChange(jsPayload.getBoolean("userChanged"));
            }

            if (jsPayload.has("type")) {
                payload.setType(jsPayload.getString("type"));
            }

            if (jsPayload.has("payload") && !jsPayload.isNull("payload")) {
                payload.setPayload(jsPayload.getString("payload"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return payload;
    }

    /**
     * Each element is turned back into text so that parseContact can parse it as a string. A
     * non-object element stops the loop.
     */
    public static ArrayList<Contact> parseContactList(String response) {
        ArrayList<Contact> contacts = new ArrayList<>();
        try {
            JSONArray jaContacts = new JSONObject(response).getJSONArray(DATA);
            for (int i = 0; i < jaContacts.length(); i++) {
                contacts.add(parseContact(jaContacts.getJSONObject(i).toString()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return contacts;
    }

    /**
     * Collects the "name" of each object in the "data" array. An element without a name stops the
     * loop, and the names already read are kept.
     */
    public static ArrayList<String> parseStringList(String response) {
        ArrayList<String> result = new ArrayList<>();
        try {
            JSONObject rootObject = new JSONObject(response);
            JSONArray arrayRoot = rootObject.getJSONArray(DATA);
            for (int i = 0; i < arrayRoot.length(); i++) {
                result.add(arrayRoot.getJSONObject(i).getString(NAME));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * An empty string skips parsing and returns a default CustomerOnline. creationDate is read as
     * text and passed to Long.parseLong; a value that is not a whole number throws
     * NumberFormatException, which this catch does not handle. setDone is reached only when the
     * date and url were both read.
     */
    public static CustomerOnline parseOnlineFile(String onimeFile) {
        CustomerOnline userFile = new CustomerOnline();
        if (onimeFile.length() != 0) {
            try {
                JSONObject jsfile = new JSONObject(onimeFile);

                Date creationDate = new Date(Long.parseLong(jsfile.getString("creationDate")));
                userFile.setDate(creationDate);
                userFile.setText(jsfile.getString("url"));
                userFile.setDone(Boolean.TRUE);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return userFile;
    }

    /**
     * Reads data.teamList. Each team needs both "team" and "teamName", and the first team missing
     * either stops the loop.
     */
    public static ArrayList<UserTeamElement> parseUserTeams(String response) {
        ArrayList<UserTeamElement> teamList = new ArrayList<>();
        try {
            JSONObject rootObject = new JSONObject(response);
            JSONObject returned = rootObject.getJSONObject(DATA);
            JSONArray jaTeams = returned.getJSONArray("teamList");

            if (jaTeams.length() != 0) {
                for (int i = 0; i < jaTeams.length(); i++) {
                    JSONObject joTeam = jaTeams.getJSONObject(i);
                    String team = joTeam.getString("team");
                    String teamName = joTeam.getString("teamName");
                    UserTeamElement userTeam = new UserTeamElement(team, teamName, "");
                    teamList.add(userTeam);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return teamList;
    }

    /**
     * Throws JSONException when the text is not a JSON object.
     */
    public static WhatsAppTemplateExtension parseTemplateMessage(String response) throws JSONException {
        return parseTemplateMessageContent(new JSONObject(response));
    }

    /**
     * Uses the agent key names: "profilePath" for the avatar and "employeeCode" for the employ
     * code. Shop locations are appended to the author's existing list. parseShopInformation needs
     * each location's code and name, so a location missing either ends parsing and skips the
     * employee code, role and flags read after it.
     */
    public static Author parseAgent(JSONObject jsAgent) {
        Author author = new Author();
        try {
            if (jsAgent.has("username")) {
                author.setId(jsAgent.getString("username"));
            }
            if (jsAgent.has(NAME)) {
                author.setName(jsAgent.getString(NAME));
            }
            if (jsAgent.has("profilePath")) {
                author.setAvatar(jsAgent.getString("profilePath"));
            }
            if (jsAgent.has("phone")) {
                author.setPhone(jsAgent.getString("phone"));
            }
            if (jsAgent.has("email") && !jsAgent.isNull("email")) {
                author.setEmail(jsAgent.getString("email"));
            }
            if (jsAgent.has("country")) {
                author.setCountry(jsAgent.getString("country"));
            }
            if (jsAgent.has("city")) {
                author.setCity(jsAgent.getString("city"));
            }
            if (jsAgent.has("shopLocation")) {
                author.setShopLocation(jsAgent.getString("shopLocation"));
            }
            if (jsAgent.has("shopLocations")) {
                JSONArray jsShopLocations = jsAgent.getJSONArray("shopLocations");
                if (jsShopLocations.length() != 0) {
                    for (int i = 0; i < jsShopLocations.length(); i++) {
                        JSONObject pidObj = jsShopLocations.getJSONObject(i);
                        ShopInformation information = parseShopInformation(pidObj);
                        author.getShopInformations().add(information);
                    }
                }
            }
            if (jsAgent.has("employeeCode")) {
                author.setEmployCode(jsAgent.getString("employeeCode"));
            }
            if (jsAgent.has("role")) {
                author.setRole(jsAgent.getInt("role"));
            }
            if (jsAgent.has("available") && !jsAgent.isNull("available")) {
                author.setAvailable(jsAgent.getBoolean("available"));
            }
            if (jsAgent.has("isDeactivated") && !jsAgent.isNull("isDeactivated")) {
                author.setDeactivated(jsAgent.getBoolean("isDeactivated"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return author;
    }

    /**
     * The template's "title" becomes the body and "buttons" become template buttons. Unreadable
     * values throw to the caller.
     */
    public static WhatsAppTemplateExtension parseTemplateMessageContent(JSONObject jsData) throws JSONException {
        WhatsAppTemplateExtension whatsAppTemplate = new WhatsAppTemplateExtension();

        if (jsData.has(TITLE)) {
            whatsAppTemplate.setBody(jsData.getString(TITLE));
        }

        if (jsData.has("buttons")) {
            whatsAppTemplate.setWhatsAppTemplateButtons(parseTemplateButtons(jsData.getJSONArray("buttons")));
        }
        return whatsAppTemplate;
    }

    /**
     * The root must be a JSON array of agent objects. parseAgent absorbs field errors, but a
     * non-object element stops the loop.
     */
    public static ArrayList<Author> parseAuthors(String response) {
        ArrayList<Author> authors = new ArrayList<>();

        try {
            JSONArray jaUsers = new JSONArray(response);
            for (int i = 0; i < jaUsers.length(); i++) {
                JSONObject jsAgent = jaUsers.getJSONObject(i);
                authors.add(parseAgent(jsAgent));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return authors;
    }

    /**
     * Each stat is written only when present and not JSON null, so a stat missing from a row keeps
     * its previous value. When parseBranchReport applies several matching rows, that value is the
     * earlier row's. getInt also accepts a numeric string, such as "12". Any other non-numeric
     * value throws and skips the remaining stats.
     */
    public static void fillReportStats(OrderSummary contact, JSONObject row) throws JSONException {
        if (row.has("connected_customers") && !row.isNull("connected_customers")) {
            contact.setConnectedCustomers(row.getInt("connected_customers"));
        }

        if (row.has("connected_customers_qrcode") && !row.isNull("connected_customers_qrcode")) {
            contact.setConnectedCustomersQrcode(row.getInt("connected_customers_qrcode"));
        }

        if (row.has("connected_customers_manually_add") && !row.isNull("connected_customers_manually_add")) {
            contact.setConnectedCustomersManuallyAdd(row.getInt("connected_customers_manually_add"));
        }

        if (row.has("connected_customers_auto_assign") && !row.isNull("connected_customers_auto_assign")) {
            contact.setConnectedCustomersAutoAssign(row.getInt("connected_customers_auto_assign"));
        }

        if (row.has("connected_customers_manually_assign") && !row.isNull("connected_customers_manually_assign")) {
            contact.setConnectedCustomersManuallyAssign(row.getInt("connected_customers_manually_assign"));
        }

        if (row.has("revenue") && !row.isNull("revenue")) {
            contact.setRevenue(row.getDouble("revenue"));
        }

        if (row.has("purchase") && !row.isNull("purchase")) {
            contact.setPurchase(row.getInt("purchase"));
        }

        if (row.has("links") && !row.isNull("links")) {
            contact.setLinks(row.getInt("links"));
        }

        if (row.has("avg_txn_amount") && !row.isNull("avg_txn_amount")) {
            contact.setAvgTxnAmount(row.getDouble("avg_txn_amount"));
        }

        if (row.has("message_cost") && !row.isNull("message_cost")) {
            contact.setMessageCost(row.getDouble("message_cost"));
        }

        if (row.has("roas") && !row.isNull("roas")) {
            contact.setRoas(row.getDouble("roas"));
        }

        if (row.has("facebook_message") && !row.isNull("facebook_message")) {
            contact.setFacebookMessage(row.getInt("facebook_message"));
        }

        if (row.has("line_message") && !row.isNull("line_message")) {
            contact.setLineMessage(row.getInt("line_message"));
        }

        if (row.has("whatsapp_message") && !row.isNull("whatsapp_message")) {
            contact.setWhatsappMessage(row.getInt("whatsapp_message"));
        }

        if (row.has("web_message") && !row.isNull("web_message")) {
            contact.setWebMessage(row.getInt("web_message"));
        }
    }

    /**
     * The channel id is set before the try, so it is present even when parsing fails.
     */
    public static ChatRoom parseChatRoom(JSONObject jsObject, String channelId) {
        ChatRoom chatRoom = new ChatRoom();
        chatRoom.setChannelId(channelId);
        try {
            // Each listed key is required: getString throws on a missing key and ends parsing with
            // the fields set so far. The comparison with "null" skips JSON null values, which
            // getString returns as that text.
            if (!jsObject.getString("id").equals("null")) {
                chatRoom.setId(jsObject.getString("id"));
            }
            if (!jsObject.getString("team").equals("null")) {
                chatRoom.setTeam(jsObject.getString("team"));
            }
            if (!jsObject.getString("type").equals("null")) {
                chatRoom.setType(jsObject.getString("type"));
            }
            if (!jsObject.getString(NAME).equals("null")) {
                chatRoom.setName(jsObject.getString(NAME));
            }
            if (!jsObject.getString("namespace").equals("null")) {
                chatRoom.setNamespace(jsObject.getString("namespace"));
            }
            if (!jsObject.getString("labels").equals("null")) {
                JSONArray jaLabels = jsObject.getJSONArray("labels");
                List<String> listdata = new ArrayList<>(jaLabels.length());
                for (int i = 0; i < jaLabels.length(); i++) {
                    listdata.add(jaLabels.getString(i));
                }
                chatRoom.setLablesList(listdata);
            }
            if (!jsObject.getString("template").equals("null")) {
                chatRoom.setTemplate(jsObject.getString("template"));
            }
            if (!jsObject.getString("language").equals("null")) {
                chatRoom.setLanguage(jsObject.getString("language"));
            }
            if (!jsObject.getString("category").equals("null")) {
                chatRoom.setCategory(jsObject.getString("category"));
            }
            if (!jsObject.getString("status").equals("null")) {
                chatRoom.setStatus(jsObject.getString("status"));
            }
            if (!jsObject.getString("displayName").equals("null")) {
                chatRoom.setDisplayName(jsObject.getString("displayName"));
            }
            // Components are appended to the room's existing groups list, one MessageGroup each.
            if (jsObject.has("components")) {
                JSONArray msgComponentArray = jsObject.getJSONArray("components");
                for (int i = 0; i < msgComponentArray.length(); i++) {
                    JSONObject msgComponentObj = msgComponentArray.getJSONObject(i);
                    chatRoom.getGroups().add(parseMessageGroup(msgComponentObj));
                }
            }
            if (jsObject.has("validForGroup") && !jsObject.isNull("validForGroup")) {
                chatRoom.setValidForGroup(jsObject.getBoolean("validForGroup"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return chatRoom;
    }

    /**
     * The root must be a JSON array. Each element is cast to JSONObject, and a non-object element
     * raises ClassCastException, which this JSONException handler does not catch.
     */
    public static ArrayList<AutoReply> parseAutoReplies(String response) {
        ArrayList<AutoReply> autoReplies = new ArrayList<>();
        try {
            JSONArray jaReplies = new JSONArray(response);

            for (int i = 0; i < jaReplies.length(); i++) {
                autoReplies.add(parseAutoReply((JSONObject) jaReplies.get(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return autoReplies;
    }

    /**
     * Every key is optional. "phone_number" is read after "phone", so it wins when both are
     * present.
     */
    public static MessageItem parseComponentButton(JSONObject obAction) {
        MessageItem buttonAction = new MessageItem();
        try {
            if (obAction.has("type")) {
                buttonAction.setType(obAction.getString("type"));
            }

            if (obAction.has("text")) {
                buttonAction.setText(obAction.getString("text"));
            }

            if (obAction.has("url")) {
                buttonAction.setUrl(obAction.getString("url"));
            }
            if (obAction.has("phone")) {
                buttonAction.setPhoneNumber(obAction.getString("phone"));
            }
            if (obAction.has("phone_number")) {
                buttonAction.setPhoneNumber(obAction.getString("phone_number"));
            }
            if (obAction.has("flow_id")) {
                buttonAction.setFlowId(obAction.getString("flow_id"));
            }
            if (obAction.has("flow_action")) {
                buttonAction.setFlowAction(obAction.getString("flow_action"));
            }
            if (obAction.has("navigate_screen")) {
                buttonAction.setNavigateScreen(obAction.getString("navigate_screen"));
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        return buttonAction;
    }

    /**
     * Dates are read with getString and parsed with Long.parseLong. A numeric JSON value such as
     * 1000 becomes "1000" and then a Date 1000 ms after the epoch. Labels are appended to the
     * reply's existing list.
     */
    public static AutoReply parseAutoReply(JSONObject jsAutoReply) {
        AutoReply reply = new AutoReply();
        try {
            if (jsAutoReply.has("defaultReplyId")) {
                reply.setDefaultReplyId(jsAutoReply.getString("defaultReplyId"));
            }
            if (jsAutoReply.has("team")) {
                reply.setTeam(jsAutoReply.getString("team"));
            }
            if (jsAutoReply.has(TITLE)) {
                reply.setTitle(jsAutoReply.getString(TITLE));
            }
            if (jsAutoReply.has("content")) {
                reply.setContent(jsAutoReply.getString("content"));
            }
            if (jsAutoReply.has("creationDate")) {
                Date creationDate = new Date(Long.parseLong(jsAutoReply.getString("creationDate")));
                reply.setCreatedAt(creationDate);
            }
            if (jsAutoReply.has("modificationDate")) {
                Date modficationDate = new Date(Long.parseLong(jsAutoReply.getString("modificationDate")));
                reply.setUpdatedAt(modficationDate);
            }
            if (jsAutoReply.has(LABEL)) {
                JSONArray labels = jsAutoReply.getJSONArray(LABEL);
                if (labels.length() != 0) {
                    for (int i = 0; i < labels.length(); i++) {
                        reply.getLabels().add(labels.getString(i));
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return reply;
    }

    /**
     * Each button becomes a MessageItem through parseComponentButton and is appended to the
     * group's items. A non-object button stops the loop.
     */
    public static MessageGroup parseMessageGroup(JSONObject apiData) {
        MessageGroup componenent = new MessageGroup();
        try {

            if (apiData.has("type")) {
                componenent.setType(apiData.getString("type"));
            }
            if (apiData.has("format")) {
                componenent.setFormat(apiData.getString("format"));
            }
            if (apiData.has("text")) {
                componenent.setText(apiData.getString("text"));

            }
            if (apiData.has("buttons")) {
                JSONArray buttonArray = apiData.getJSONArray("buttons");
                MessageItem buttonAction;
                for (int i = 0; i < buttonArray.length(); i++) {
                    buttonAction = parseComponentButton(buttonArray.getJSONObject(i));
                    componenent.getItems().add(buttonAction);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return componenent;
    }

    /**
     * Every element of the "data" array is read as a string; getString coerces numbers and objects
     * to text.
     */
    public static ArrayList<String> parseDataStrings(String response) {
        ArrayList<String> strings = new ArrayList<>();
        try {
            JSONArray jaData = new JSONObject(response).getJSONArray(DATA);
            for (int i = 0; i < jaData.length(); i++) {
                strings.add(jaData.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return strings;
    }

    /**
     * The channel id is passed to every room. A missing "data" key gives an empty list.
     */
    public static ArrayList<ChatRoom> parseChatRooms(String response, String channelId) {
        ArrayList<ChatRoom> chatRooms = new ArrayList<>();
        try {
            JSONObject rootObject = new JSONObject(response);
            if (rootObject.has(DATA)) {
                JSONArray jaData = rootObject.getJSONArray(DATA);
                for (int i = 0; i < jaData.length(); i++) {
                    chatRooms.add(parseChatRoom(jaData.getJSONObject(i), channelId));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return chatRooms;
    }

    /**
     * The caller picks which top-level array to read. The cast holds because parseCaseMessage
     * always builds a ChatMessage.
     */
    public static ArrayList<ChatMessage> parseMessagesByKey(String response, String key) {
        ArrayList<ChatMessage> messages = new ArrayList<>();
        try {
            JSONArray jaMessages = new JSONObject(response).getJSONArray(key);
            for (int i = 0; i < jaMessages.length(); i++) {
                messages.add((ChatMessage) parseCaseMessage(jaMessages.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return messages;
    }

    /**
     * Returns a ChatRoom in which only the two flags and the groups are filled. For each
     * component, the "text" of every parameter is added to that group's tags; parameters without
     * text are skipped.
     */
    public static ChatRoom parsePresetParameters(String response) {
        ChatRoom template = new ChatRoom();
        try {
            JSONObject rootObject = new JSONObject(response);

            if(rootObject.has("hasPresetParameters")){
                template.setHasPresetParameters(rootObject.getBoolean("hasPresetParameters"));
            }

            if(rootObject.has("hasMissingValue")){
                template.setHasMissingValue(rootObject.getBoolean("hasMissingValue"));
            }

            if(rootObject.has("presetParameters")){
                JSONObject presetParameter = rootObject.getJSONObject("presetParameters");
                if(presetParameter.has("components")){
                    JSONArray components = presetParameter.getJSONArray("components");
                    for(int i = 0; i < components.length(); i++){
                        JSONObject component = components.getJSONObject(i);
                        MessageGroup messageComponent = new MessageGroup();

                        if(component.has("type")){
                            messageComponent.setType(component.getString("type"));
                        }

                        if(component.has("parameters")){
                            JSONArray jaParam = component.getJSONArray("parameters");
                            for(int j = 0; j < jaParam.length(); j++){
                                JSONObject param = jaParam.getJSONObject(j);
                                if(param.has("text")){
                                    messageComponent.getTags().add(param.getString("text"));
                                }
                            }
                        }

                        template.getGroups().add(messageComponent);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return template;
    }

    /**
     * Reads only the first button: its url, URL-decoded, becomes the product link, its title the
     * button text, and its button_id the card id. The card's "text" is stored as the price. An
     * empty buttons array makes getJSONObject(0) throw, and that exception propagates.
     */
    @NonNull
    public static CarouselProduct parseProductCard(JSONObject object) throws JSONException, UnsupportedEncodingException {
        CarouselProduct carouselProduct = new CarouselProduct();
        if (object.has("buttons")) {
            JSONArray array = object.getJSONArray("buttons");
            JSONObject buttonObj = array.getJSONObject(0);
            if (buttonObj.has("url")) {
                carouselProduct.setProductUrl(URLDecoder.decode(buttonObj.getString("url"), UNICODE_UTF_8));
            }

            if (buttonObj.has(TITLE)) {
                carouselProduct.setButtonTittle(buttonObj.getString(TITLE));
            }
            if (buttonObj.has("button_id")) {
                carouselProduct.setId(buttonObj.getString("button_id"));
            }
        }

        if (object.has(TITLE)) {
            carouselProduct.setTittle(object.getString(TITLE));
        }
        if (object.has("text")) {
            carouselProduct.setPrice(object.getString("text"));
        }
        if (object.has("imageUrl")) {
            carouselProduct.setImageUrl(URLDecoder.decode(object.getString("imageUrl"), UNICODE_UTF_8));
        }

        return carouselProduct;
    }

    /**
     * Each element has its own try block, so an unreadable element is skipped and the rest are
     * kept.
     */
    public static ArrayList<String> parseStrings(JSONArray ja) {

        ArrayList<String> strings = new ArrayList<>();

        for (int i = 0; i < ja.length(); i++) {
            try {
                strings.add(ja.getString(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return strings;
    }

    /**
     * Returns 0 when the text is not JSON or "count" is missing or not numeric.
     */
    public static int getCountValueFromJSON(String jsonString) {
        int count = 0;
        try {
            JSONObject jsObject = new JSONObject(jsonString);
            count = jsObject.getInt(COUNT);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Any card that fails to parse throws to the caller, so no partial list is returned.
     */
    public static RealmList<CarouselProduct> parseProductCards(JSONArray jaProducts) throws JSONException, UnsupportedEncodingException {
        RealmList<CarouselProduct> products = new RealmList<>();

        for(int i = 0; i < jaProducts.length(); i++){
            CarouselProduct product = parseProductCard(jaProducts.getJSONObject(i));
            products.add(product);
        }

        return products;
    }

    /**
     * Converts an error response into a thrown exception and never returns normally. A 403 always
     * gives a plain JalmenixException. Any other code gives an JalmenixChannelException when the
     * body carries "exceptionType" or an integer-readable "code", and a plain JalmenixException
     * otherwise. If the body is not JSON or has no message, it falls through to the generic
     * "Internal Server Error." exception.
     */
    public static JSONObject parseRespnoseHead(int responseCode, String response) throws JalmenixException {
        try {
            JSONObject object = new JSONObject(response);
            boolean isModuleError = object.has("exceptionType");
            // The code only counts when hasIntValue can read it as an integer. For example,
            // "code": "42" qualifies and "code": "E42" does not.
            boolean isErrorCode = object.has(CODE) && hasIntValue(object, CODE);
            boolean hasData = object.has(DATA) && !object.isNull(DATA);

            JSONObject data = null;
            // After this step, hasData means that data is an object carrying a non-null message. A
            // "data" value that is not an object makes getJSONObject throw, which leads to the
            // generic exception.
            if (hasData) {
                data = object.getJSONObject(DATA);
                hasData = data.has("message") && !data.isNull("message");
            }
            String message;
            if (hasData) {
                //if data exists and has a message element, use it first
                message = data.getString("message");
            } else {
                message = object.getString("message");
            }

            // The 500 branch and the final branch build the same exceptions, with exceptionType
            // taking precedence over code. For example, a body with exceptionType 3 and code 7
            // gives a channel exception carrying 3.
            if (responseCode == HttpURLConnection.HTTP_FORBIDDEN) {
                throw new JalmenixException(message, responseCode);
            } else if (responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                if (isModuleError) {
                    // getInt throws when exceptionType is not numeric. The catch below then ends
                    // in the generic exception instead.
                    throw new JalmenixChannelException(message, responseCode, object.getInt("exceptionType"));
                } else if (isErrorCode) {
                    throw new JalmenixChannelException(message, responseCode, object.getInt(CODE));
                } else {
                    throw new JalmenixException(message, responseCode);
                }
            } else {
                if (isModuleError) {
                    throw new JalmenixChannelException(message, responseCode, object.getInt("exceptionType"));
                } else if (isErrorCode) {
                    throw new JalmenixChannelException(message, responseCode, object.getInt(CODE));
                } else {
                    throw new JalmenixException(message, responseCode);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only when reading the body as JSON failed.
        throw new JalmenixException("Internal Server Error.");
    }

    public static boolean isNonNullValue(String value) {
        return value != null;
    }

    /**
     * messageExtension must be the text of a JSON array of cards. A bad card, or text that is not
     * an array, throws to the caller.
     */
    public static RealmList<CarouselProduct> parseCarouselProducts(JSONObject object) throws JSONException, UnsupportedEncodingException {
        String extension = object.getString(MESSAGE_EXTENSION);
        JSONArray productArry = new JSONArray(extension);

        RealmList<CarouselProduct> products = new RealmList<>();

        for (int i = 0; i < productArry.length(); i++) {
            CarouselProduct product = parseProductCard(productArry.getJSONObject(i));
            products.add(product);
        }

        return products;
    }

    /**
     * Errors are swallowed without printing. The group id is set only when non-empty, and the
     * member id comes from "channelUserId".
     */
    public static GroupMember parseGroupMember(JSONObject pidObj, String groupId) {
        GroupMember groupMember = new GroupMember();
        try {
            if (pidObj.has("channelUserId") && !pidObj.isNull("channelUserId")) {
                groupMember.setId(pidObj.getString("channelUserId"));
            }

            if (groupId != null && !groupId.isEmpty()) {
                groupMember.setGroupId(groupId);
            }

            if (pidObj.has(NAME) && !pidObj.isNull(NAME)) {
                groupMember.setName(pidObj.getString(NAME));
            }

            if (pidObj.has("profilePicture") && !pidObj.isNull("profilePicture")) {
                groupMember.setProfilePicture(pidObj.getString("profilePicture"));
            }

            if (pidObj.has("error") && !pidObj.isNull("error")) {
                groupMember.setError(pidObj.getString("error"));
            }

            if (pidObj.has("status") && !pidObj.isNull("status")) {
                groupMember.setStatus(pidObj.getInt("status"));
            }

            if (pidObj.has("phone") && !pidObj.isNull("phone")) {
                groupMember.setPhone(pidObj.getString("phone"));
            }

        } catch (JSONException ignored) {
        }

        return groupMember;
    }

    public static boolean isNotNull(String value) {
        return value != null;
    }

    /**
     * Returns 0 when the text is not JSON or "totalElements" is missing or not numeric.
     */
    public static int parseTotalElements(String response) {
        int totalElements = 0;

        try {
            JSONObject jsonObject = new JSONObject(response);
            totalElements = jsonObject.getInt("totalElements");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return totalElements;
    }

    /**
     * Fills link and type only when present, and leaves LinkInfo's defaults otherwise.
     */
    public static LinkInfo parseLink(String response) {
        LinkInfo linkInfo = new LinkInfo();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has("link")) {
                linkInfo.setLink(jsonObject.getString("link"));
            }

            if (jsonObject.has("type")) {
                linkInfo.setType(jsonObject.getString("type"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return linkInfo;
    }

    /**
     * Every key is optional. A read failure keeps the fields set before it.
     */
    public static ConnectedUser parseConnectedUser(JSONObject apiData) {
        ConnectedUser user = new ConnectedUser();
        try {
            if (apiData.has("channelId")) {
                user.setChannelId(apiData.getString("channelId"));
            }

            if (apiData.has("platform")) {
                user.setPlatform(apiData.getString("platform"));
            }

            if (apiData.has("userId")) {
                user.setUserId(apiData.getString("userId"));
            }

            if (apiData.has("username")) {
                user.setUsername(apiData.getString("username"));
            }

            if (apiData.has(NAME)) {
                user.setName(apiData.getString(NAME));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return user;
    }

    /**
     * The sender value is used as both id and name, and the avatar is a fixed image address that
     * does not depend on the input. When "sender" is missing, the exception comes first, so the
     * avatar is not set either.
     */
    public static Author parseSenderAuthor(JSONObject jsMessage) {
        Author author = new Author();
        try {
            author.setId(jsMessage.getString("sender"));
            author.setName(jsMessage.getString("sender"));
            author.setAvatar("https://i.imgur.com/t4OIzyz.jpg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return author;
    }

    /**
     * Missing or JSON null fields stay null. Quantity is a boxed Long, so absence stays
     * distinguishable from zero, and getLong also accepts a numeric string such as "3".
     */
    public static InquireProductElement.Product parseInquireProduct(JSONObject item) {
        String unitPrice = null;
        String image = null;
        Long quantity = null;
        String productId = null;
        String salePrice = null;
        String title = null;
        String url = null;
        try {
            if (item.has("unitPrice") && !item.isNull("unitPrice")) {
                unitPrice = item.getString("unitPrice");
            }
            if (item.has("image") && !item.isNull("image")) {
                image = item.getString("image");
            }
            if (item.has("productId") && !item.isNull("productId")) {
                productId = item.getString("productId");
            }
            if (item.has("salePrice") && !item.isNull("salePrice")) {
                salePrice = item.getString("salePrice");
            }
            if (item.has(TITLE) && !item.isNull(TITLE)) {
                title = item.getString(TITLE);
            }
            if (item.has("url") && !item.isNull("url")) {
                url = item.getString("url");
            }
            if (item.has("quantity") && !item.isNull("quantity")) {
                quantity = item.getLong("quantity");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new InquireProductElement.Product(unitPrice, image, quantity, productId, salePrice, title, url);
    }

    /**
     * Each element has its own try block, so one non-object entry is skipped and the rest are
     * still added.
     */
    public static ArrayList<ConnectedUser> parseConnectedUsers(JSONArray jaChannelUsers) {
        ArrayList<ConnectedUser> channelUsers = new ArrayList<>();

        for (int i = 0; i < jaChannelUsers.length(); i++) {

            try {
                ConnectedUser channelUser = parseConnectedUser(jaChannelUsers.getJSONObject(i));
                channelUsers.add(channelUser);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return channelUsers;
    }

    /**
     * Same reading as parseProductCard, except that the card id is always the given message id,
     * set after the buttons, and the button's button_id is not read.
     */
    public static CarouselProduct parseProductCardWithId(JSONObject object, String messageId) throws JSONException, UnsupportedEncodingException {
        CarouselProduct carouselProduct = new CarouselProduct();
        if (object.has("buttons")) {
            JSONObject buttonObj = object.getJSONArray("buttons").getJSONObject(0);
            if (buttonObj.has("url")) {
                carouselProduct.setProductUrl(URLDecoder.decode(buttonObj.getString("url"), UNICODE_UTF_8));
            }
            if (buttonObj.has(TITLE)) {
                carouselProduct.setButtonTittle(buttonObj.getString(TITLE));
            }
        }
        carouselProduct.setId(messageId);
        if (object.has(TITLE)) {
            carouselProduct.setTittle(object.getString(TITLE));
        }
        if (object.has("text")) {
            carouselProduct.setPrice(object.getString("text"));
        }
        if (object.has("imageUrl")) {
            carouselProduct.setImageUrl(URLDecoder.decode(object.getString("imageUrl"), UNICODE_UTF_8));
        }
        return carouselProduct;
    }

    /**
     * Each part is optional and stays null when absent. The content is parsed by
     * parseInquireMessageContent, which absorbs its own errors.
     */
    public static InquireProductElement parseInquireProductElement(String message) {
        InquireProductElement.MessageContent messageContent = null;
        Long messageType = null;
        String messageFormat = null;
        try {
            JSONObject jsonObject = new JSONObject(message);
            if (jsonObject.has("messageType") && !jsonObject.isNull("messageType")) {
                messageType = jsonObject.getLong("messageType");
            }
            if (jsonObject.has("messageFormat") && !jsonObject.isNull("messageFormat")) {
                messageFormat = jsonObject.getString("messageFormat");
            }
            if (jsonObject.has("messageContent") && !jsonObject.isNull("messageContent")) {
                messageContent = parseInquireMessageContent(jsonObject.getJSONObject("messageContent"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new InquireProductElement(messageType, messageFormat, messageContent);
    }

    /**
     * Reads the fields from the nested "data" object. Missing keys keep VideoRoomParams' defaults,
     * and a missing "data" key leaves all of them.
     */
    public static VideoRoomParams parseVideoRoomParams(String response) {
        VideoRoomParams params = new VideoRoomParams();
        try {
            JSONObject rootObject = new JSONObject(response);
            if (rootObject.has(DATA)) {
                JSONObject data = rootObject.getJSONObject(DATA);
                if (data.has("accessToken")) {
                    params.setAccessToken(data.getString("accessToken"));
                }
                // The room's name (joined) and sid (closed at hang-up) and the caller's identity.
                if (data.has("roomName")) {
                    params.setRoomName(data.getString("roomName"));
                }
                if (data.has("roomSid")) {
                    params.setRoomSid(data.getString("roomSid"));
                }
                if (data.has("identity")) {
                    params.setIdentity(data.getString("identity"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params;
    }

    /**
     * For type 1, the result is the bold recipient name (toName) followed by the localized format
     * string, appended as is. Any other type gives the localized automatically-closed text. A body
     * without "type", or one that is not JSON, gives the plain text "System Message".
     */
    public static SpannableStringBuilder parseSystemMessage(Context mContext, String messageBody) {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        try {
            JSONObject json = new JSONObject(messageBody);
            if (json.has("type")) {
                int systemMessageType = json.getInt("type");
                if (systemMessageType == 1) {
                    String textFormat = mContext.getString(R.string.chatting_case_following_by_);
                    // parseNameAndRecipient parses the same body again and returns empty names
                    // when the parameters are missing.
                    Pair<String, String> parsedNames = parseNameAndRecipient(messageBody);
                    String from = parsedNames.first;
                    String userProfile = parsedNames.second;
                    SpannableString userPart = new SpannableString(from);
                    userPart.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, userPart.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    SpannableString ec = new SpannableString(userProfile);
                    ec.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, ec.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    builder = builder.append(ec).append(textFormat);
                } else {
                    String closeText = mContext.getString(R.string.system_message_case_automatically_closed);
                    builder = builder.append(closeText);
                }
            } else {
                builder = builder.append("System Message");
            }
        } catch (JSONException e) {
            builder = builder.append("System Message");
        }

        return builder;
    }

    /**
     * The currency stays null when absent. Products are parsed one by one, and a non-object entry
     * stops the loop, keeping the products before it.
     */
    public static InquireProductElement.MessageContent parseInquireMessageContent(JSONObject orderObject) {
        String currency = null;
        ArrayList<InquireProductElement.Product> products = new ArrayList<>();
        try {
            if (orderObject.has("currency") && !orderObject.isNull("currency")) {
                currency = orderObject.getString("currency");
            }
            if (orderObject.has("product") && !orderObject.isNull("product")) {
                JSONArray productArray = orderObject.getJSONArray("product");
                InquireProductElement.Product product;
                for (int i = 0; i < productArray.length(); i++) {
                    product = parseInquireProduct(productArray.getJSONObject(i));
                    products.add(product);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new InquireProductElement.MessageContent(products, currency);
    }

    /**
     * Throws JSONException when the text is not a JSON object.
     */
    public static WhatsAppTemplateExtension parseHeaderTemplate(String response) throws JSONException {
        return parseHeaderTemplateContent(new JSONObject(response));
    }

    // True when the value under the key can be read as an integer.
    public static boolean hasIntValue(JSONObject object, String key) {
        boolean result = false;
        if (object.has(key)) {
            try {
                if (toInteger(object.get(key)) != null) {
                    result = true;
                }
            } catch (JSONException ignored) {
            }
        }
        return result;
    }

    /**
     * Each field defaults to an empty string when absent. getString coerces other value types to
     * text.
     */
    public static InvoiceElement.Button parseInvoiceButton(JSONObject jsButton) throws JSONException {
        String type = jsButton.has("type") ? jsButton.getString("type") : "";
        String title = jsButton.has(TITLE) ? jsButton.getString(TITLE) : "";
        String url = jsButton.has("url") ? jsButton.getString("url") : "";
        return new InvoiceElement.Button(type, title, url);
    }

    /**
     * The header type is matched ignoring case. VIDEO and IMAGE set the carousel format with the
     * media URL from the key of the same name. TEXT sets the text format and the header text. A
     * type whose matching key is missing or null leaves format and media unset. A present
     * clickToAction becomes a single QUICK_REPLY button.
     */
    public static WhatsAppTemplateExtension parseHeaderTemplateContent(JSONObject template) throws JSONException {
        WhatsAppTemplateExtension whatsAppTemplate = new WhatsAppTemplateExtension();

        if (template.has("header") && !template.isNull("header")) {
            JSONObject headerObj = template.getJSONObject("header");
            if (headerObj.has("type") && !headerObj.isNull("type")) {
                String type = headerObj.getString("type");
                if ("VIDEO".equalsIgnoreCase(type) && headerObj.has("video")
                        && !headerObj.isNull("video")) {
                    whatsAppTemplate.setMessageFormat("carousel");
                    whatsAppTemplate.setMediaType("VIDEO");
                    whatsAppTemplate.setMediaUrl(headerObj.getString("video"));
                }
                if ("IMAGE".equalsIgnoreCase(type) && headerObj.has("image")
                        && !headerObj.isNull("image")) {
                    whatsAppTemplate.setMessageFormat("carousel");
                    whatsAppTemplate.setMediaType("IMAGE");
                    whatsAppTemplate.setMediaUrl(headerObj.getString("image"));
                }
                if ("TEXT".equalsIgnoreCase(type) && headerObj.has("text")
                        && !headerObj.isNull("text")) {
                    whatsAppTemplate.setMessageFormat("text");
                    whatsAppTemplate.setMediaType("TEXT");
                    whatsAppTemplate.setHeader(headerObj.getString("text"));
                }
            }
        }

        if (template.has("body") && !template.isNull("body")) {
            whatsAppTemplate.setBody(template.getString("body"));
        }

        if (template.has("footer") && !template.isNull("footer")) {
            whatsAppTemplate.setFooter(template.getString("footer"));
        }

        if (template.has("clickToAction") && !template.isNull("clickToAction")) {
            RealmList<WhatsAppTemplateButton> templateButtons = new RealmList<>();
            WhatsAppTemplateButton button = new WhatsAppTemplateButton();
            button.setTitle(template.getString("clickToAction"));
            button.setType("QUICK_REPLY");
            templateButtons.add(button);
            whatsAppTemplate.setWhatsAppTemplateButtons(templateButtons);
        }
        return whatsAppTemplate;
    }

    /**
     * Tests by parsing the whole text, so large inputs cost a full parse. For example, "[1,2]"
     * gives true and "{}" gives false.
     */
    public static boolean isJsonArray(String content) {
        try {
            new JSONArray(content);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * The photo URL defaults to an empty string. Buttons are read in order, and a malformed one
     * stops the loop while keeping those already added.
     */
    public static InvoiceElement parseInvoice(String message) {
        ArrayList<InvoiceElement.Button> buttons = new ArrayList<>();
        String photoUrl = "";
        try {
            JSONObject messageInfo = new JSONObject(message);
            if (messageInfo.has("photoUrl") && !messageInfo.isNull("photoUrl")) {
                photoUrl = messageInfo.getString("photoUrl");
            }

            if (messageInfo.has("buttons") && !messageInfo.isNull("buttons")) {
                JSONArray buttonArray = messageInfo.getJSONArray("buttons");
                for (int i = 0; i < buttonArray.length(); i++) {
                    InvoiceElement.Button button = parseInvoiceButton(buttonArray.getJSONObject(i));
                    buttons.add(button);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new InvoiceElement(photoUrl, buttons);
    }

    /**
     * Text that is not a JSON object gives "Unknown" for both code and message. A JSON object
     * without "error" gives empty strings. getString turns a numeric code such as 100 into "100".
     */
    public static WhatsAppMessageErrorElement parseWhatsAppMessageError(String message) {
        String code = "", messageText = "";
        if (isJsonObject(message)) {
            try {
                JSONObject messageObj = new JSONObject(message);
                if (messageObj.has("error") && !messageObj.isNull("error")) {
                    JSONObject errorObj = messageObj.getJSONObject("error");
                    if (errorObj.has(CODE) && !errorObj.isNull(CODE)) {
                        code = errorObj.getString(CODE);
                    }
                    if (errorObj.has("message") && !errorObj.isNull("message")) {
                        messageText = errorObj.getString("message");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            code = "Unknown";
            messageText = "Unknown";
        }

        return new WhatsAppMessageErrorElement(code, messageText);
    }

    /**
     * Tests by parsing the whole text. For example, "{}" gives true, while "[1]" and plain words
     * give false.
     */
    public static boolean isJsonObject(String content) {
        try {
            new JSONObject(content);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * Always produces a carousel with IMAGE media. photoUrl is used as sent, without URL decoding.
     * Unreadable buttons throw to the caller.
     */
    public static WhatsAppTemplateExtension parseInvoiceTemplate(JSONObject template) throws JSONException {
        WhatsAppTemplateExtension element = new WhatsAppTemplateExtension();
        element.setMessageFormat("carousel");
        element.setMediaType("IMAGE");
        if (template.has("photoUrl")) {
            element.setMediaUrl(template.getString("photoUrl"));
        }
        if (template.has("buttons")) {
            element.setWhatsAppTemplateButtons(parseTemplateButtons(template.getJSONArray("buttons")));
        }
        return element;
    }

    /**
     * Buttons are read first, and each needs both title and type, so a button missing either ends
     * parsing and skips the products, media, header, body and currency. Product fields are
     * optional: strings stay null and quantity stays 0.
     */
    public static WhatsAppOrderElement.MessageContent parseOrderMessageContent(JSONObject messageContent) {
        ArrayList<WhatsAppOrderElement.Button> buttons = new ArrayList<>();
        ArrayList<WhatsAppOrderElement.Product> products = new ArrayList<>();
        String mediaUrl = null;
        String mediaType = null;
        String header = null;
        String body = null;
        String currency = null;
        try {
            if (messageContent.has("buttons")) {
                JSONArray array = messageContent.getJSONArray("buttons");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObj = array.getJSONObject(i);
                    String buttonTitle = jsonObj.getString(TITLE);
                    String buttonType = jsonObj.getString("type");

                    buttons.add(new WhatsAppOrderElement.Button(buttonTitle, buttonType));
                }
            }
            if (messageContent.has("product")) {
                JSONArray productArray = messageContent.getJSONArray("product");
                for (int i = 0; i < productArray.length(); i++) {
                    JSONObject jsonObj = productArray.getJSONObject(i);
                    String productTitle = null;
                    if (jsonObj.has(TITLE)) {
                        productTitle = jsonObj.getString(TITLE);
                    }
                    String productUnitPrice = null;
                    if (jsonObj.has("unitPrice")) {
                        productUnitPrice = jsonObj.getString("unitPrice");
                    }
                    String productImage = null;
                    if (jsonObj.has("image")) {
                        productImage = jsonObj.getString("image");
                    }
                    int productQuantity = 0;
                    if (jsonObj.has("quantity")) {
                        productQuantity = jsonObj.getInt("quantity");
                    }

                    String productId = null;
                    if (jsonObj.has("productId")) {
                        productId = jsonObj.getString("productId");
                    }
                    String productSalePrice = null;
                    if (jsonObj.has("salePrice")) {
                        productSalePrice = jsonObj.getString("salePrice");
                    }
                    String productUrl = null;
                    if (jsonObj.has("url")) {
                        productUrl = jsonObj.getString("url");
                    }
                    products.add(new WhatsAppOrderElement.Product(productTitle, productUnitPrice, productImage,
                            productQuantity, productId, productSalePrice, productUrl));
                }
            }

            if (messageContent.has("mediaUrl") && !messageContent.isNull("mediaUrl")) {
                mediaUrl = messageContent.getString("mediaUrl");
            }
            if (messageContent.has("header") && !messageContent.isNull("header")) {
                header = messageContent.getString("header");
            }
            if (messageContent.has("mediaType") && !messageContent.isNull("mediaType")) {
                mediaType = messageContent.getString("mediaType");
            }
            if (messageContent.has("body") && !messageContent.isNull("body")) {
                body = messageContent.getString("body");
            }
            if (messageContent.has("currency") && !messageContent.isNull("currency")) {
                currency = messageContent.getString("currency");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new WhatsAppOrderElement.MessageContent(buttons, products, mediaUrl, header, mediaType,
                body, currency);
    }

    /**
     * Fields stay null when absent or JSON null, while tags is always a list. The constructor
     * order is id, title, type, uuid, tags, url.
     */
    public static ChatbotCarouselElement.Button parseChatbotCarouselButton(JSONObject buttonObject) {
        String button_id = null;
        String title = null;
        String type = null;
        String uuid = null;
        String url = null;
        ArrayList<String> tags = new ArrayList<>();

        try {
            if (buttonObject.has("button_id") && !buttonObject.isNull("button_id")) {
                button_id = buttonObject.getString("button_id");
            }
            if (buttonObject.has(TITLE) && !buttonObject.isNull(TITLE)) {
                title = buttonObject.getString(TITLE);
            }
            if (buttonObject.has("type") && !buttonObject.isNull("type")) {
                type = buttonObject.getString("type");
            }
            if (buttonObject.has("uuid") && !buttonObject.isNull("uuid")) {
                uuid = buttonObject.getString("uuid");
            }
            if (buttonObject.has("url") && !buttonObject.isNull("url")) {
                url = buttonObject.getString("url");
            }
            if (buttonObject.has("tags") && !buttonObject.isNull("tags")) {
                JSONArray array = buttonObject.getJSONArray("tags");
                for (int i = 0; i < array.length(); i++) {
                    tags.add(array.getString(i));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ChatbotCarouselElement.Button(button_id, title, type, uuid, tags, url);
    }

    /**
     * Each element has its own try block, so an unreadable entry is skipped and the rest are kept.
     */
    public static ArrayList<String> parseStringArray(JSONArray jsArray) {
        ArrayList<String> strings = new ArrayList<>();

        for (int i = 0; i < jsArray.length(); i++) {
            try {
                strings.add(jsArray.getString(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return strings;
    }

    /**
     * The format and content stay null when absent or JSON null. parseOrderMessageContent absorbs
     * its own field errors.
     */
    public static WhatsAppOrderElement parseWhatsAppOrder(String orderItem) {
        String messageFormat = null;
        WhatsAppOrderElement.MessageContent messageContent = null;
        try {
            JSONObject orderItemObj = new JSONObject(orderItem);
            if (orderItemObj.has("messageFormat") && !orderItemObj.isNull("messageFormat")) {
                messageFormat = orderItemObj.getString("messageFormat");
            }
            if (orderItemObj.has("messageContent") && !orderItemObj.isNull("messageContent")) {
                messageContent = parseOrderMessageContent(orderItemObj.getJSONObject("messageContent"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new WhatsAppOrderElement(messageFormat, messageContent);
    }

    /**
     * Every key is required, and the first missing one ends parsing with the fields set so far.
     * The product link is decoded with UrlUtil.decodeUrl and the image link with URLDecoder. The
     * keys differ from parseProductDetail's: "product_id" and "title" instead of "id" and "name".
     */
    public static ContactDetails parseProduct(JSONObject jsProduct) {
        ContactDetails product = new ContactDetails();
        try {
            String pid = jsProduct.getString("product_id");
            product.setProductId(pid);

            String productName = jsProduct.getString(TITLE);
            product.setTitle(productName);

            String url = UrlUtil.decodeUrl(jsProduct.getString("product_link"));
            product.setUrl(url);

            String image = URLDecoder.decode(jsProduct.getString("image_link"), UNICODE_UTF_8);
            product.setImage(image);

            String brand = jsProduct.getString("brand");
            product.setBrand(brand);

            String availability = jsProduct.getString("availability");
            product.setAvailability(availability);

            String description = jsProduct.getString(DESCRIPTION);
            product.setDescription(description);

            String platform = jsProduct.getString("platform");
            product.setPlatform(platform);

            String team = jsProduct.getString("team");
            product.setTeam(team);

            String currency = jsProduct.getString("currency");
            product.setCurrency(currency);

            double price = jsProduct.getDouble("price");
            product.setPrice(price);

            double salePrice = jsProduct.getDouble("sale_price");
            product.setSalePrice(salePrice);

            Date creationDate = new Date(jsProduct.getLong("creationDate"));
            product.setCreationDate(creationDate);

            Date modificationDate = new Date(jsProduct.getLong("modificationDate"));
            product.setModificationDate(modificationDate);

        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return product;
    }

    /**
     * The log lines read keys with the opt methods, so a missing logged key does not stop the
     * fields after it from being applied.
     */
    public static User parseUserInfo(String json) {
        User user = new User();
        try {
            JSONObject response = new JSONObject(json);
            if (response.has("team")) {
                user.setTeam(response.getString("team"));
            }
            // optString returns an empty string for a missing key, so this log line never throws.
            Log.d("JsonDebug", "parseLoginAuthResult2User team: " + response.optString("team"));
            if (response.has("teamName")) {
                user.setTeamName(response.getString("teamName"));
                Log.d("JsonDebug", "parseLoginAuthResult2User teamName: " + response.getString("teamName"));
            }

            if (response.has("password")) {
                user.setPassword(response.getString("password"));
            }
            // The password is logged masked: four asterisks when present and non-empty, and empty
            // otherwise.
            Log.d("JsonDebug", "parseLoginAuthResult2User password: " + (response.optString("password").isEmpty() ? "" : "****"));

            if (response.has("profilePath")) {
                user.setProfilePath(response.getString("profilePath"));
            }
            Log.d("JsonDebug", "parseLoginAuthResult2User profilePath: " + response.optString("profilePath"));

            if (response.has("teamProfilePath")) {
                user.setTeamProfilePath(response.getString("teamProfilePath"));
            }
            Log.d("JsonDebug", "parseLoginAuthResult2User teamProfilePath: " + response.optString("teamProfilePath"));

            if (response.has("partner")) {
                user.setPartner(response.getString("partner"));
            }
            Log.d("JsonDebug", "parseLoginAuthResult2User partner: " + response.optString("partner"));

            if (response.has("freeUsageExceeded")) {
                user.setFreeUsageExceeded(response.getBoolean("freeUsageExceeded"));
            }
            Log.d("JsonDebug", "parseLoginAuthResult2User freeUsageExceeded: " + response.optBoolean("freeUsageExceeded"));

            if (response.has("enablePixel")) {
                user.setEnablePixel(response.getBoolean("enablePixel"));
            }
            Log.d("JsonDebug", "parseLoginAuthResult2User enablePixel: " + response.optBoolean("enablePixel"));

            if (response.has("enableAbandonedCart")) {
                user.setEnableAbandonedCart(response.getBoolean("enableAbandonedCart"));
            }
            Log.d("JsonDebug", "parseLoginAuthResult2User enableAbandonedCart: " + response.optBoolean("enableAbandonedCart"));

            if (response.has("role")) {
                user.setRole(response.getInt("role"));
            }
            Log.d("JsonDebug", "parseLoginAuthResult2User role: " + response.optInt("role"));

            if (response.has("enableTransactionLink")) {
                user.setEnableTransactionLink(response.getBoolean("enableTransactionLink"));
            }
            if (response.has("enableOmo")) {
                user.setEnableOMO(response.getBoolean("enableOmo"));
            }
            if (response.has("enableOrderInfo")) {
                user.setEnableOrderInfo(response.getBoolean("enableOrderInfo"));
            }
            if (response.has("shouldTrackSales")) {
                user.setShouldTrackSales(response.getBoolean("shouldTrackSales"));
            }
            if (response.has("shouldBindSales")) {
                user.setShouldBindSales(response.getBoolean("shouldBindSales"));
            }
            if (response.has("teamStatus")) {
                user.setTeamStatus(response.getInt("teamStatus"));
            }
            if (response.has("available")) {
                user.setAvailable(response.getBoolean("available"));
            }
            if (response.has("enableOmoFreeTransfer")) {
                user.setEnableOMOFreeTransfer(response.getBoolean("enableOmoFreeTransfer"));
            }
            if (response.has("referrerSyncMode")) {
                user.setReferrerSyncMode(response.getInt("referrerSyncMode"));
            }
            if (response.has("disableMessaging") && !response.isNull("disableMessaging")) {
                user.setShouldDisableMessaging(response.getBoolean("disableMessaging"));
            }
            if (response.has("employeeCode") && !response.isNull("employeeCode")) {
                user.setEmployeeCode(response.getString("employeeCode"));
            }

            // The domain, shop location, feature and role lists are appended to the user's
            // existing lists, in array order.
            if (response.has("domains")) {
                JSONArray domains = response.getJSONArray("domains");
                if (domains.length() != 0) {
                    for (int i = 0; i < domains.length(); i++) {
                        user.getDomains().add(domains.getString(i));
                    }
                }
            }

            if (response.has("shopLocations")) {
                JSONArray shopLocations = response.getJSONArray("shopLocations");
                if (shopLocations.length() != 0) {
                    for (int i = 0; i < shopLocations.length(); i++) {
                        JSONObject pidObj = shopLocations.getJSONObject(i);
                        // parseShopInformation throws when a location lacks its code or name.
                        // Username, name, email, phone and everything after them are read later,
                        // so they stay unset in that case.
                        ShopInformation information = parseShopInformation(pidObj);
                        user.getShopInformations().add(information);
                    }
                }
            }

            if (response.has("features")) {
                JSONArray features = response.getJSONArray("features");
                if (features.length() != 0) {
                    for (int i = 0; i < features.length(); i++) {
                        user.getFeatures().add(features.getString(i));
                    }
                }
            }

            if (response.has("roleEnabled")) {
                JSONArray roleEnabled = response.getJSONArray("roleEnabled");
                if (roleEnabled.length() != 0) {
                    for (int i = 0; i < roleEnabled.length(); i++) {
                        // roleEnabled entries must be integers or numeric strings.
                        user.getRoleEnabled().add(roleEnabled.getInt(i));
                    }
                }
            }
            if (response.has("username")) {
                user.setUserName(response.getString("username"));
            }
            Log.d("JsonDebug", "parseLoginAuthResult2User Username: " + response.optString("username"));

            if (response.has(NAME)) {
                user.setName(response.getString(NAME));
            }
            Log.d("JsonDebug", "parseLoginAuthResult2User name: " + response.optString(NAME));

            if (response.has("email")) {
                user.setEmail(response.getString("email"));
            }
            Log.d("JsonDebug", "parseLoginAuthResult2User email: " + response.optString("email"));

            if (response.has("phone")) {
                user.setPhone(response.getString("phone"));
            }
            Log.d("JsonDebug", "parseLoginAuthResult2User phone: " + response.optString("phone"));

            if (response.has("ssoLoginPayload") && !response.isNull("ssoLoginPayload")) {
                JSONObject jsPayload = response.getJSONObject("ssoLoginPayload");
                user.setSSOLoginPayload(parseSsoLoginPayload(jsPayload));
            }

            if (response.has("canUseLiveVideo") && !response.isNull("canUseLiveVideo")) {
                user.setMCanUseLiveVideo(response.getBoolean("canUseLiveVideo"));
            }
            if (response.has("disableUserInfoEdit") && !response.isNull("disableUserInfoEdit")) {
                user.setDisableUserInfoEdit(response.getBoolean("disableUserInfoEdit"));
            }
            if (response.has("customerWaitingTimeTier") && !response.isNull("customerWaitingTimeTier")) {
                JSONObject jsTier = response.getJSONObject("customerWaitingTimeTier");
                // Tiers absent from the object default to 0. For example, {"tier1": 5} gives tiers
                // 5, 0 and 0.
                long tier1 = 0, tier2 = 0, tier3 = 0;
                if (jsTier.has("tier1")) {
                    tier1 = jsTier.getLong("tier1");
                }
                if (jsTier.has("tier2")) {
                    tier2 = jsTier.getLong("tier2");
                }
                if (jsTier.has("tier3")) {
                    tier3 = jsTier.getLong("tier3");
                }

                user.setCustomerWaitingTimeTier(new CustomerWaitingTimeTier(tier1, tier2, tier3));
            }
            if (response.has("customerSurveySendingMode") && !response.isNull("customerSurveySendingMode")) {
                user.setCustomerSurveySendingMode(response.getInt("customerSurveySendingMode"));
            }

            // balance warning
            if (response.has("balanceWarning") && !response.isNull("balanceWarning")) {
                JSONObject jsBalance = response.getJSONObject("balanceWarning");
                // Defaults to not insufficient with an empty threshold when those keys are missing
                // or null.
                boolean insufficient = false;
                String threshold = "";
                if (jsBalance.has("insufficient") && !jsBalance.isNull("insufficient")) {
                    insufficient = jsBalance.getBoolean("insufficient");
                }
                if (jsBalance.has("threshold") && !jsBalance.isNull("threshold")) {
                    threshold = jsBalance.getString("threshold");
                }
                user.setBalanceWarning(new BalanceWarning(insufficient, threshold));
            }
            if (response.has("hideContactPhone") && !response.isNull("hideContactPhone")) {
                user.setHideContactPhone(response.getBoolean("hideContactPhone"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return user;
    }

    /**
     * The content comes from phoneNumber if present, and otherwise from url, so a button with both
     * keeps the phone number.
     */
    public static WhatsAppTemplateButton parseTemplateButton(JSONObject jsButton) throws JSONException {
        WhatsAppTemplateButton button = new WhatsAppTemplateButton();
        if (jsButton.has(TITLE)) {
            button.setTitle(jsButton.getString(TITLE));
        }
        if (jsButton.has("type")) {
            button.setType(jsButton.getString("type"));
        }
        if (jsButton.has("phoneNumber")) {
            button.setContent(jsButton.getString("phoneNumber"));
        } else if (jsButton.has("url")) {
            button.setContent(jsButton.getString("url"));
        }
        return button;
    }

    /**
     * Each field is optional. When msgType is absent, the type keeps ReplyToMessage's default, and
     * the message parsers mark a reply only when the type differs from -1.
     */
    public static ReplyToMessage parseReplyTo(JSONObject jsReplyTo) throws JSONException {
        ReplyToMessage replyTo = new ReplyToMessage();
        if (jsReplyTo.has("msg")) {
            replyTo.setMessageContent(jsReplyTo.getString("msg"));
        }
        if (jsReplyTo.has("msgId")) {
            replyTo.setReplyToMessageId(jsReplyTo.getString("msgId"));
        }
        if (jsReplyTo.has("msgType")) {
            replyTo.setMessageType(jsReplyTo.getInt("msgType"));
        }
        if (jsReplyTo.has("mediaUrl")) {
            replyTo.setMediaUrl(jsReplyTo.getString("mediaUrl"));
        }
        if (jsReplyTo.has("mediaType")) {
            replyTo.setMediaType(jsReplyTo.getString("mediaType"));
        }
        return replyTo;
    }

    /**
     * Every key is required, and a missing one ends parsing with the fields set so far.
     * creationDate is parsed from its text with Long.valueOf, and a non-numeric value throws
     * NumberFormatException, which is not caught here. The path and filename are URL-decoded.
     */
    public static ChatMessage parseFileMessage(String response) {
        ChatMessage chatMessage = new ChatMessage();

        try {
            JSONObject jsFile = new JSONObject(response);
            Date creationDate = new Date(Long.valueOf(jsFile.getString("creationDate")));
            chatMessage.setDate(creationDate);
            chatMessage.setMediaUrl(URLDecoder.decode(jsFile.getString("path"), UNICODE_UTF_8));
            chatMessage.setSenderId(jsFile.getString("username"));
            chatMessage.setMediaId(jsFile.getString("mediaId"));
            chatMessage.setFileName(URLDecoder.decode(jsFile.getString("filename"), UNICODE_UTF_8));
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return chatMessage;
    }

    /**
     * Builds the buttons in array order. A non-object entry throws to the caller.
     */
    public static RealmList<WhatsAppTemplateButton> parseTemplateButtons(JSONArray jaButtons) throws JSONException {
        RealmList<WhatsAppTemplateButton> buttons = new RealmList<>();
        for (int i = 0; i < jaButtons.length(); i++) {
            buttons.add(parseTemplateButton(jaButtons.getJSONObject(i)));
        }
        return buttons;
    }

    /**
     * The code and name are required and throw when missing. Categories are optional and appended
     * to the existing list.
     */
    @NonNull
    public static ShopInformation parseShopInformation(JSONObject jsShop) throws JSONException {
        ShopInformation information = new ShopInformation();
        information.setCode(jsShop.getString("code"));
        information.setName(jsShop.getString(NAME));
        if (jsShop.has("categories") && !jsShop.isNull("categories")) {
            JSONArray jaCategories = jsShop.getJSONArray("categories");
            for (int i = 0; i < jaCategories.length(); i++) {
                String category = jaCategories.getString(i);
                information.getCategories().add(category);
            }
        }
        return information;
    }

    public static RealmList<Author> parseMembers(JSONObject jsCase) {
        RealmList<Author> members = new RealmList<>();
        try {
            // The members array is looked up in memberDict under the case's own caseId value. For
            // example, caseId "c1" reads memberDict["c1"]. Either key missing gives an empty list.
            JSONArray jaMembers = jsCase.getJSONObject("memberDict").getJSONArray(jsCase.getString("caseId"));
            for (int i = 0; i < jaMembers.length(); i++) {
                members.add(parseMember(jaMembers.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return members;
    }

    /**
     * Throws JSONException when the text is not a JSON object.
     */
    public static WhatsAppTemplateExtension parseWhatsAppTemplate(String response) throws JSONException {
        return parseWhatsAppTemplateContent(new JSONObject(response));
    }

    /**
     * Type, uuid and url default to empty strings, and tags to an empty list. saveAttr is null
     * when absent. Its value and key are read only when that object exists.
     */
    public static CarouselImages.ButtonAction parseCarouselButtonAction(JSONObject jsAction) throws JSONException {
        ArrayList<String> tags = new ArrayList<>();
        String emptyKey = "";
        String type = jsAction.has("type") ? jsAction.getString("type") : "";
        String uuid = jsAction.has("uuid") ? jsAction.getString("uuid") : "";
        String url = jsAction.has("url") ? jsAction.getString("url") : "";
        if (jsAction.has("tags")) {
            JSONArray jaTags = jsAction.getJSONArray("tags");
            for (int i = 0; i < jaTags.length(); i++) {
                tags.add(jaTags.getString(i));
            }
        }
        CarouselImages.SaveAttr saveAttribute;
        if (jsAction.has("saveAttr")) {
            JSONObject jsSaveAttr = jsAction.getJSONObject("saveAttr");
            String value = jsSaveAttr.has("value") ? jsSaveAttr.getString("value") : "";
            String key = jsSaveAttr.has("key") ? jsSaveAttr.getString("key") : emptyKey;
            saveAttribute = new CarouselImages.SaveAttr(value, key);
        } else {
            saveAttribute = null;
        }
        return new CarouselImages.ButtonAction(saveAttribute, type, uuid, tags, url);
    }

    /**
     * Uses member key names: "fullName" for the name, "profilePath" for the avatar, and
     * "partnerMemberId" for the member id. A location missing its code or name ends parsing before
     * isActive is read.
     */
    public static Author parseMember(JSONObject jsMember) {
        Author author = new Author();
        try {
            if (jsMember.has("username")) {
                author.setId(jsMember.getString("username"));
            }
            if (jsMember.has("fullName")) {
                author.setName(jsMember.getString("fullName"));
            }
            if (jsMember.has("profilePath")) {
                author.setAvatar(jsMember.getString("profilePath"));
            }
            if (jsMember.has("phone")) {
                author.setPhone(jsMember.getString("phone"));
            }
            if (jsMember.has("email")) {
                author.setEmail(jsMember.getString("email"));
            }
            if (jsMember.has("country")) {
                author.setCountry(jsMember.getString("country"));
            }
            if (jsMember.has("city")) {
                author.setCity(jsMember.getString("city"));
            }
            if (jsMember.has("partnerMemberId")) {
                author.setMemberId(jsMember.getString("partnerMemberId"));
            }
            if (jsMember.has("role")) {
                author.setRole(jsMember.getInt("role"));
            }
            if (jsMember.has("available") && !jsMember.isNull("available")) {
                author.setAvailable(jsMember.getBoolean("available"));
            }
            if (jsMember.has("shopLocations")) {
                JSONArray jsShopLocations = jsMember.getJSONArray("shopLocations");
                for (int i = 0; i < jsShopLocations.length(); i++) {
                    ShopInformation information = parseShopInformation(jsShopLocations.getJSONObject(i));
                    author.getShopInformations().add(information);
                }
            }
            if (jsMember.has("isActive") && !jsMember.isNull("isActive")) {
                author.setActive(jsMember.getBoolean("isActive"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return author;
    }

    /**
     * The format is read from the top level and all other fields from the nested messageContent.
     * Media URLs are stored without URL decoding.
     */
    public static WhatsAppTemplateExtension parseWhatsAppTemplateContent(JSONObject jsTemplate) throws JSONException {
        WhatsAppTemplateExtension whatsAppTemplate = new WhatsAppTemplateExtension();
        if (jsTemplate.has("messageFormat")) {
            whatsAppTemplate.setMessageFormat(jsTemplate.getString("messageFormat"));
        }
        if (jsTemplate.has("messageContent")) {
            JSONObject jsContent = jsTemplate.getJSONObject("messageContent");
            if (jsContent.has("body")) {
                whatsAppTemplate.setBody(jsContent.getString("body"));
            }
            if (jsContent.has("header")) {
                whatsAppTemplate.setHeader(jsContent.getString("header"));
            }
            if (jsContent.has("footer")) {
                whatsAppTemplate.setFooter(jsContent.getString("footer"));
            }
            if (jsContent.has("mediaType")) {
                whatsAppTemplate.setMediaType(jsContent.getString("mediaType"));
            }
            if (jsContent.has("mediaUrl")) {
                whatsAppTemplate.setMediaUrl(jsContent.getString("mediaUrl"));
            }
            if (jsContent.has("mediaFilename")) {
                whatsAppTemplate.setMediaFileName(jsContent.getString("mediaFilename"));
            }
            if (jsContent.has("buttons")) {
                whatsAppTemplate.setWhatsAppTemplateButtons(parseTemplateButtons(jsContent.getJSONArray("buttons")));
            }
        }
        return whatsAppTemplate;
    }

    /**
     * Action and overlap image are null when absent, and the image URL is an empty string.
     * Malformed parts throw to the caller.
     */
    public static CarouselImages.Carousel parseCarouselCard(JSONObject jsCard) throws JSONException {
        ArrayList<CarouselImages.Button> buttons = new ArrayList<>();
        if (jsCard.has("buttons")) {
            JSONArray jaButtons = jsCard.getJSONArray("buttons");
            for (int i = 0; i < jaButtons.length(); i++) {
                buttons.add(parseCardButton(jaButtons.getJSONObject(i)));
            }
        }
        CarouselImages.CarouselAction action = jsCard.has("action") ? parseCardAction(jsCard.getJSONObject("action")) : null;
        String imageUrl = jsCard.has("imageUrl") ? jsCard.getString("imageUrl") : "";
        CarouselImages.OverlapImage overlapImage = jsCard.has("overlapImage")
                ? parseOverlapImage(jsCard.getJSONObject("overlapImage")) : null;
        return new CarouselImages.Carousel(buttons, imageUrl, action, overlapImage);
    }

    /**
     * Reads the last-message fields directly from the case object, not from a nested message.
     * messageDate is turned to text and parsed with Long.parseLong, so a non-numeric value throws
     * NumberFormatException, which this catch does not handle.
     */
    public static com.stfalcon.chatkit.commons.models.IMessage parseLastMessage(JSONObject jsCase) {
        ChatMessage message = new ChatMessage();
        try {
            if (jsCase.has("lastMessageId")) {
                message.setId(jsCase.getString("lastMessageId"));
            }
            if (jsCase.has("caseId")) {
                message.setCaseId(jsCase.getString("caseId"));
            }
            if (jsCase.has("messageText")) {
                message.setText(jsCase.getString("messageText"));
            }
            if (jsCase.has("messageStatus")) {
                message.setStatus(jsCase.getString("messageStatus"));
            }
            if (jsCase.has("sender")) {
                message.setSenderId(jsCase.getString("sender"));
            }
            if (jsCase.has("messageType")) {
                message.setType(jsCase.getInt("messageType"));
            }
            if (jsCase.has("messageDate")) {
                message.setDate(new Date(Long.parseLong(jsCase.getString("messageDate"))));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return message;
    }

    // Reads integers, other numbers and numeric strings; anything else gives null.
    public static Integer toInteger(Object value) {
        if (value instanceof Integer) {
            return (Integer) value;
        }
        if (value instanceof Number) {
            // Other numbers are truncated toward zero. For example, 3.9 gives 3.
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                // Numeric strings are parsed as double and then truncated. For example, "42.7"
                // gives 42, while "abc" gives null.
                return (int) Double.parseDouble((String) value);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Both fields default to empty strings when absent.
     */
    public static CarouselImages.CarouselAction parseCardAction(JSONObject jsAction) throws JSONException {
        String type = jsAction.has("type") ? jsAction.getString("type") : "";
        String uuid = jsAction.has("uuid") ? jsAction.getString("uuid") : "";
        return new CarouselImages.CarouselAction(type, uuid);
    }

    /**
     * The root must be a JSON array of messages in the format parseCaseMessage reads.
     */
    public static ArrayList<ChatMessage> parseMessages(String response) {
        ArrayList<ChatMessage> messages = new ArrayList<>();
        try {
            JSONArray jaMessages = new JSONArray(response);
            for (int i = 0; i < jaMessages.length(); i++) {
                messages.add((ChatMessage) parseCaseMessage(jaMessages.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return messages;
    }

    /**
     * Label, style and color default to empty strings, and the action to null.
     */
    public static CarouselImages.Button parseCardButton(JSONObject jsButton) throws JSONException {
        String label = jsButton.has(LABEL) ? jsButton.getString(LABEL) : "";
        String style = jsButton.has("style") ? jsButton.getString("style") : "";
        String color = jsButton.has("color") ? jsButton.getString("color") : "";
        CarouselImages.ButtonAction action = jsButton.has("action")
                ? parseCarouselButtonAction(jsButton.getJSONObject("action")) : null;
        return new CarouselImages.Button(color, action, style, label);
    }

    /**
     * Messages in this format carry no case id, so the caller's caseId is given to each. A missing
     * or null "content" gives an empty list.
     */
    public static ArrayList<ChatMessage> parseConversationMessages(String response, String caseId) {
        ArrayList<ChatMessage> messages = new ArrayList<>();
        try {
            JSONObject rootObject = new JSONObject(response);
            if (rootObject.has("content") && !rootObject.isNull("content")) {
                JSONArray jaContent = rootObject.getJSONArray("content");
                for (int i = 0; i < jaContent.length(); i++) {
                    messages.add((ChatMessage) parseConversationMessage(jaContent.getJSONObject(i), caseId));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return messages;
    }

    /**
     * Width and height default to -1. Cards are read first, so a malformed card stops parsing and
     * leaves both sizes at -1.
     */
    public static CarouselImages parseCarouselImages(String response) {
        ArrayList<CarouselImages.Carousel> cards = new ArrayList<>();
        int bgImgHeight = -1;
        int bgImgWidth = -1;
        try {
            JSONObject rootObject = new JSONObject(response);
            if (rootObject.has("carousel")) {
                JSONArray jaCarousel = rootObject.getJSONArray("carousel");
                for (int i = 0; i < jaCarousel.length(); i++) {
                    cards.add(parseCarouselCard(jaCarousel.getJSONObject(i)));
                }
            }
            if (rootObject.has("bgImgWidth")) {
                bgImgWidth = rootObject.getInt("bgImgWidth");
            } else {
                bgImgWidth = -1;
            }
            if (rootObject.has("bgImgHeight")) {
                bgImgHeight = rootObject.getInt("bgImgHeight");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new CarouselImages(cards, Integer.valueOf(bgImgWidth), Integer.valueOf(bgImgHeight));
    }

    /**
     * Returns null on any read failure, including a missing "message_id" key.
     */
    public static String parseMessageId(String response) {
        String messageId;
        try {
            messageId = new JSONObject(response).getString("message_id");
        } catch (JSONException e) {
            e.printStackTrace();
            messageId = null;
        }
        return messageId;
    }

    /**
     * Numeric fields default to -1 and the image URL to an empty string when absent.
     */
    public static CarouselImages.OverlapImage parseOverlapImage(JSONObject jsImage) throws JSONException {
        int offsetTop = jsImage.has("offsetTop") ? jsImage.getInt("offsetTop") : -1;
        int offsetStart = jsImage.has("offsetStart") ? jsImage.getInt("offsetStart") : -1;
        int width = jsImage.has("width") ? jsImage.getInt("width") : -1;
        int height = jsImage.has("height") ? jsImage.getInt("height") : -1;
        int cornerRadius = jsImage.has("cornerRadius") ? jsImage.getInt("cornerRadius") : -1;
        String imageUrl = jsImage.has("imageUrl") ? jsImage.getString("imageUrl") : "";
        return new CarouselImages.OverlapImage(imageUrl, offsetTop, offsetStart, width, height, cornerRadius);
    }

    /**
     * The blank ChatMessage is returned only when the text is not a JSON object. Otherwise
     * parseCaseMessage's result replaces it.
     */
    public static com.stfalcon.chatkit.commons.models.IMessage parseMessage(String response) {
        ChatMessage message = new ChatMessage();
        try {
            message = (ChatMessage) parseCaseMessage(new JSONObject(response));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return message;
    }

    /**
     * Every key is required, and the first missing one ends parsing. Price is read as text and
     * turned into a double with Double.valueOf, so a non-numeric value throws
     * NumberFormatException, which is not caught here. The url and image are URL-decoded.
     */
    public static ContactDetails parseProductDetail(JSONObject jsProduct) {
        ContactDetails product = new ContactDetails();
        try {
            String pid = jsProduct.getString("id");
            product.setProductId(pid);

            String productName = jsProduct.getString(NAME);
            product.setTitle(productName);

            String url = URLDecoder.decode(jsProduct.getString("url"), UNICODE_UTF_8);
            product.setUrl(url);

            String image = URLDecoder.decode(jsProduct.getString("image"), UNICODE_UTF_8);
            product.setImage(image);

            String brand = jsProduct.getString("brand");
            product.setBrand(brand);

            String category = jsProduct.getString("category");
            product.setCategory(category);

            String variant = jsProduct.getString("variant");
            product.setVariant(variant);

            double salePrice = Double.valueOf(jsProduct.getString("price"));
            product.setSalePrice(salePrice);

            double originalPrice = Double.valueOf(jsProduct.getString("price"));
            product.setPrice(originalPrice);

            int quantity = jsProduct.getInt("quantity");
            product.setQuantity(quantity);

        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return product;
    }

    /**
     * Builds a ChatMessage from the older message format. Text, creationDate, messageId, roomId,
     * status, type and sender are all required, and a missing one ends parsing with the fields so
     * far. The message type then selects which extra parts are read, mostly from the JSON text
     * stored under messageExtension.
     */
    public static com.stfalcon.chatkit.commons.models.IMessage parseCaseMessage(JSONObject object) {
        ChatMessage message = new ChatMessage();
        try {
            message.setText(object.getString("text"));
            message.setDate(new Date(Long.valueOf(object.getString("creationDate")).longValue()));
            message.setId(object.getString("messageId"));
            message.setCaseId(object.getString("roomId"));
            message.setStatus(object.getString("status"));
            message.setType(object.getInt("type"));
            message.setSenderId(object.getString("sender"));
            // A message of type 601 or 602 with an empty sender is attributed to the logged-in
            // user.
            if (message.getSenderId().isEmpty() && (message.getType() == 601 || message.getType() == 602)) {
                message.setSenderId(UserManager.getInstance().getUserName());
            }
            // When MessageUtil reports the message as sent by the current user, the sender is
            // replaced by UserManager's user name.
            if (MessageUtil.isSentByCurrentUser(message, UserManager.getInstance())) {
                message.setSenderId(UserManager.getInstance().getUserName());
            }
            if (object.has("refererUrl")) {
                message.setRefererUrl(URLDecoder.decode(object.getString("refererUrl"), UNICODE_UTF_8));
            }
            // A photo is taken only for types 2 and 303, and the text "null" (a JSON null coerced
            // by getString) is skipped.
            if (object.has("photoUrl") && !object.getString("photoUrl").equals("null")
                    && (message.getType() == 2 || message.getType() == 303)) {
                message.setImageUrl(URLDecoder.decode(object.getString("photoUrl"), UNICODE_UTF_8));
            }
            // "mediaUrl" must exist here: without it getString throws and every extension step
            // below is skipped.
            if (!object.getString("mediaUrl").equals("null")) {
                message.setMediaUrl(URLDecoder.decode(object.getString("mediaUrl"), UNICODE_UTF_8));
                // For type 13, the message text is also used as the file name.
                if (message.getType() == 13 && !object.isNull("text")) {
                    message.setFileName(object.getString("text"));
                }
            }
            if (object.has(MESSAGE_EXTENSION) && message.getType() == 305) {
                JSONObject jsExtension = new JSONObject(object.getString(MESSAGE_EXTENSION));
                if (jsExtension.has("baseUrl")) {
                    // The decoded baseUrl gets "/1040" appended. For example, "a%2Fb" becomes
                    // "a/b/1040".
                    message.setImageUrl(URLDecoder.decode(jsExtension.getString("baseUrl"), UNICODE_UTF_8) + "/1040");
                }
            }
            if (object.has(MESSAGE_EXTENSION) && message.getType() == 313) {
                JSONObject jsExtension = new JSONObject(object.getString(MESSAGE_EXTENSION));
                if (jsExtension.has("photoUrl")) {
                    message.setImageUrl(URLDecoder.decode(jsExtension.getString("photoUrl"), UNICODE_UTF_8));
                }
            }
            // Types 306 and 40 need messageExtension to be a JSON array of cards.
            if (object.has(MESSAGE_EXTENSION) && (message.getType() == 306 || message.getType() == 40)) {
                message.setCarouselProducts(parseCarouselProducts(object));
            }
            // Types 30, 310 and 32 may hold one card or an array, and replyMessageProducts chooses
            // between them.
            if (object.has(MESSAGE_EXTENSION) && (message.getType() == 30 || message.getType() == 310 || message.getType() == 32)) {
                message.setCarouselProducts(replyMessageProducts(object, message.getType(), message.getId()));
            }
            // Type 1400 is treated as a template only when the extension carries "orderDetail".
            if (object.has(MESSAGE_EXTENSION) && message.getType() == 1400) {
                String text = object.has("text") ? object.getString("text") : "";
                JSONObject jsExtension = new JSONObject(object.getString(MESSAGE_EXTENSION));
                if (jsExtension.has("orderDetail")) {
                    message.setHasWhatsAppTemplateExtension(true);
                    message.setWhatsAppTemplateExtension(OrderJsonParser.parseOrderMessage(jsExtension, text));
                }
            }
            if (object.has(MESSAGE_EXTENSION) && message.getType() == 201) {
                JSONObject jsExtension = new JSONObject(object.getString(MESSAGE_EXTENSION));
                message.setHasWhatsAppTemplateExtension(true);
                message.setWhatsAppTemplateExtension(parseTemplateMessageContent(jsExtension));
            }
            if (object.has(MESSAGE_EXTENSION) && message.getType() == 314) {
                JSONObject jsExtension = new JSONObject(object.getString(MESSAGE_EXTENSION));
                message.setHasWhatsAppTemplateExtension(true);
                message.setWhatsAppTemplateExtension(parseHeaderTemplateContent(jsExtension));
            }
            // For type 802, the extension's decoded link replaces the media URL set above.
            if (object.has(MESSAGE_EXTENSION) && message.getType() == 802) {
                JSONObject jsExtension = new JSONObject(object.getString(MESSAGE_EXTENSION));
                if (jsExtension.has("link")) {
                    message.setMediaUrl(URLDecoder.decode(jsExtension.getString("link"), UNICODE_UTF_8));
                }
            }
            // For type 20 the image is a sticker address built from the sticker id. Type 21, and
            // type 20 without an extension, fall back to photoUrl.
            if (message.getType() == 20 || message.getType() == 21) {
                if (object.has(MESSAGE_EXTENSION) && message.getType() == 20) {
                    JSONObject jsExtension = new JSONObject(object.getString(MESSAGE_EXTENSION));
                    if (jsExtension.has("stickerId")) {
                        int stickerId = jsExtension.getInt("stickerId");
                        String stickerUrl = String.format("https://stickershop.line-scdn.net/stickershop/v1/sticker/%s/android/sticker.png;compress=true",
                                String.valueOf(stickerId));
                        message.setLineStickerId(stickerId);
                        message.setImageUrl(stickerUrl);
                    }
                    if (jsExtension.has("packageId")) {
                        message.setLineStickerPackageId(jsExtension.getInt("packageId"));
                    }
                } else if (object.has("photoUrl") && !object.getString("photoUrl").equals("null")) {
                    message.setImageUrl(URLDecoder.decode(object.getString("photoUrl"), UNICODE_UTF_8));
                }
            }
            // Reply information is read for any message type whose extension is a JSON object
            // containing "replyTo".
            if (object.has(MESSAGE_EXTENSION) && isJsonObject(object.getString(MESSAGE_EXTENSION))) {
                JSONObject jsExtension = new JSONObject(object.getString(MESSAGE_EXTENSION));
                if (jsExtension.has("replyTo")) {
                    ReplyToMessage replyTo = parseReplyTo(jsExtension.getJSONObject("replyTo"));
                    message.setHasReplyToMessage(replyTo.getMessageType() != -1);
                    message.setReplyToMessage(replyTo);
                }
            }
            // Types 602 and 603 count as templates only when the extension has both messageFormat
            // and messageContent; otherwise the flag is cleared.
            if (object.has(MESSAGE_EXTENSION) && (message.getType() == 602 || message.getType() == 603)) {
                JSONObject jsExtension = new JSONObject(object.getString(MESSAGE_EXTENSION));
                if (jsExtension.has("messageFormat") && jsExtension.has("messageContent")) {
                    message.setHasWhatsAppTemplateExtension(true);
                    message.setWhatsAppTemplateExtension(parseWhatsAppTemplateContent(jsExtension));
                } else {
                    message.setHasWhatsAppTemplateExtension(false);
                }
            }
            if (object.has(MESSAGE_EXTENSION) && (message.getType() == 311 || message.getType() == 9999 || message.getType() == 604
                    || message.getType() == 202 || message.getType() == 203 || message.getType() == 901 || message.getType() == 304
                    || message.getType() == 401 || message.getType() == 31 || message.getType() == 605)) {
                message.setMessageExtension(object.getString(MESSAGE_EXTENSION));
            }
            // Stores the raw extension text for every message whose extension is present and not
            // JSON null, whatever its type.
            if (object.has(MESSAGE_EXTENSION) && !object.isNull(MESSAGE_EXTENSION)) {
                message.setMessageExtension(object.getString(MESSAGE_EXTENSION));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return message;
    }

    /**
     * Returns null only when the text is not a JSON object. parseCase2Dialog absorbs field errors
     * itself.
     */
    public static EasychatDialog parseDialog(String response) {
        EasychatDialog dialog;
        try {
            dialog = parseCase2Dialog(new JSONObject(response));
        } catch (JSONException e) {
            e.printStackTrace();
            dialog = null;
        }
        return dialog;
    }

    /**
     * Builds a ChatMessage from the newer message format. Text, createdAt, id, status and type are
     * required. The case id comes from the caller, and the sender is a nested object.
     */
    public static com.stfalcon.chatkit.commons.models.IMessage parseConversationMessage(JSONObject object, String caseId) {
        ChatMessage message = new ChatMessage();
        try {
            message.setText(object.getString("text"));
            message.setDate(new Date(Long.valueOf(object.getString("createdAt")).longValue()));
            message.setId(object.getString("id"));
            message.setCaseId(caseId);
            message.setStatus(object.getString("status"));
            message.setType(object.getInt("type"));
            // getString turns a sender object into its JSON text, so isJsonObject checks that the
            // sender is an object and not a plain string.
            if (object.has("sender") && !object.isNull("sender") && isJsonObject(object.getString("sender"))) {
                JSONObject jsSender = object.getJSONObject("sender");
                Author author = parseConversationAuthor(jsSender);
                if (jsSender.has("type") && !jsSender.isNull("type")) {
                    String senderType = jsSender.getString("type");
                    author.setAuthorType(senderType);
                    message.setSenderType(senderType);
                    // Only senders of type "contact" are attached as the message author. Other
                    // types set just the sender type.
                    if ("contact".equals(senderType)) {
                        message.setAuthor(author);
                    }
                }
                // The sender object must carry "username", or parsing ends here.
                message.setSenderId(jsSender.getString("username"));
            }
            if (message.getSenderId().isEmpty() && (message.getType() == 601 || message.getType() == 602)) {
                message.setSenderId(UserManager.getInstance().getUserName());
            }
            if (MessageUtil.isSentByCurrentUser(message, UserManager.getInstance())) {
                message.setSenderId(UserManager.getInstance().getUserName());
            }
            if (object.has("refererUrl") && !object.isNull("refererUrl")) {
                message.setRefererUrl(URLDecoder.decode(object.getString("refererUrl"), UNICODE_UTF_8));
            }
            // For types 2 and 303, the image comes from the first present key in the order
            // photoUrl, imageUrl, mediaUrl.
            if ((object.has("photoUrl") && !object.isNull("photoUrl")
                    || object.has("imageUrl") && !object.isNull("imageUrl")
                    || object.has("mediaUrl") && !object.isNull("mediaUrl"))
                    && (message.getType() == 2 || message.getType() == 303)) {
                if (object.has("photoUrl")) {
                    message.setImageUrl(URLDecoder.decode(object.getString("photoUrl"), UNICODE_UTF_8));
                } else if (object.has("imageUrl")) {
                    message.setImageUrl(URLDecoder.decode(object.getString("imageUrl"), UNICODE_UTF_8));
                } else if (object.has("mediaUrl")) {
                    message.setImageUrl(URLDecoder.decode(object.getString("mediaUrl"), UNICODE_UTF_8));
                }
            }
            // Unlike the older format, mediaUrl is optional here, so its absence does not stop the
            // steps below.
            if (object.has("mediaUrl") && !object.isNull("mediaUrl")) {
                message.setMediaUrl(URLDecoder.decode(object.getString("mediaUrl"), UNICODE_UTF_8));
                if (message.getType() == 13 && !object.isNull("text")) {
                    message.setFileName(object.getString("text"));
                }
            }
            // Each extension step below also requires the extension not to be JSON null. Apart
            // from that, they follow the same type rules as parseCaseMessage.
            if (object.has(MESSAGE_EXTENSION) && !object.isNull(MESSAGE_EXTENSION) && message.getType() == 305) {
                JSONObject jsExtension = new JSONObject(object.getString(MESSAGE_EXTENSION));
                if (jsExtension.has("baseUrl")) {
                    message.setImageUrl(URLDecoder.decode(jsExtension.getString("baseUrl"), UNICODE_UTF_8) + "/1040");
                }
            }
            if (object.has(MESSAGE_EXTENSION) && !object.isNull(MESSAGE_EXTENSION) && message.getType() == 313) {
                JSONObject jsExtension = new JSONObject(object.getString(MESSAGE_EXTENSION));
                if (jsExtension.has("photoUrl")) {
                    message.setImageUrl(URLDecoder.decode(jsExtension.getString("photoUrl"), UNICODE_UTF_8));
                }
            }
            if (object.has(MESSAGE_EXTENSION) && !object.isNull(MESSAGE_EXTENSION)
                    && (message.getType() == 306 || message.getType() == 40)) {
                message.setCarouselProducts(parseCarouselProducts(object));
            }
            if (object.has(MESSAGE_EXTENSION) && !object.isNull(MESSAGE_EXTENSION)
                    && (message.getType() == 30 || message.getType() == 310 || message.getType() == 32)) {
                message.setCarouselProducts(replyMessageProducts(object, message.getType(), message.getId()));
            }
            if (object.has(MESSAGE_EXTENSION) && !object.isNull(MESSAGE_EXTENSION) && message.getType() == 1400) {
                String text = object.has("text") ? object.getString("text") : "";
                JSONObject jsExtension = new JSONObject(object.getString(MESSAGE_EXTENSION));
                if (jsExtension.has("orderDetail")) {
                    message.setHasWhatsAppTemplateExtension(true);
                    message.setWhatsAppTemplateExtension(OrderJsonParser.parseOrderMessage(jsExtension, text));
                }
            }
            if (object.has(MESSAGE_EXTENSION) && !object.isNull(MESSAGE_EXTENSION) && message.getType() == 201) {
                JSONObject jsExtension = new JSONObject(object.getString(MESSAGE_EXTENSION));
                message.setHasWhatsAppTemplateExtension(true);
                message.setWhatsAppTemplateExtension(parseTemplateMessageContent(jsExtension));
            }
            if (object.has(MESSAGE_EXTENSION) && !object.isNull(MESSAGE_EXTENSION) && message.getType() == 314) {
                JSONObject jsExtension = new JSONObject(object.getString(MESSAGE_EXTENSION));
                message.setHasWhatsAppTemplateExtension(true);
                message.setWhatsAppTemplateExtension(parseHeaderTemplateContent(jsExtension));
            }
            if (object.has(MESSAGE_EXTENSION) && !object.isNull(MESSAGE_EXTENSION) && message.getType() == 802) {
                JSONObject jsExtension = new JSONObject(object.getString(MESSAGE_EXTENSION));
                if (jsExtension.has("link")) {
                    message.setMediaUrl(URLDecoder.decode(jsExtension.getString("link"), UNICODE_UTF_8));
                }
            }
            if (message.getType() == 20 || message.getType() == 21) {
                if (object.has(MESSAGE_EXTENSION) && !object.isNull(MESSAGE_EXTENSION) && message.getType() == 20) {
                    JSONObject jsExtension = new JSONObject(object.getString(MESSAGE_EXTENSION));
                    if (jsExtension.has("stickerId")) {
                        int stickerId = jsExtension.getInt("stickerId");
                        String stickerUrl = String.format("https://stickershop.line-scdn.net/stickershop/v1/sticker/%s/android/sticker.png;compress=true",
                                String.valueOf(stickerId));
                        message.setLineStickerId(stickerId);
                        message.setImageUrl(stickerUrl);
                    }
                    if (jsExtension.has("packageId")) {
                        message.setLineStickerPackageId(jsExtension.getInt("packageId"));
                    }
                } else if (object.has("photoUrl") && !object.getString("photoUrl").equals("null")) {
                    message.setImageUrl(URLDecoder.decode(object.getString("photoUrl"), UNICODE_UTF_8));
                }
            }
            if (object.has(MESSAGE_EXTENSION) && !object.isNull(MESSAGE_EXTENSION)
                    && isJsonObject(object.getString(MESSAGE_EXTENSION))) {
                JSONObject jsExtension = new JSONObject(object.getString(MESSAGE_EXTENSION));
                if (jsExtension.has("replyTo")) {
                    ReplyToMessage replyTo = parseReplyTo(jsExtension.getJSONObject("replyTo"));
                    message.setHasReplyToMessage(replyTo.getMessageType() != -1);
                    message.setReplyToMessage(replyTo);
                }
            }
            if (object.has(MESSAGE_EXTENSION) && !object.isNull(MESSAGE_EXTENSION)
                    && (message.getType() == 602 || message.getType() == 603)) {
                JSONObject jsExtension = new JSONObject(object.getString(MESSAGE_EXTENSION));
                if (jsExtension.has("messageFormat") && jsExtension.has("messageContent")) {
                    message.setHasWhatsAppTemplateExtension(true);
                    message.setWhatsAppTemplateExtension(parseWhatsAppTemplateContent(jsExtension));
                } else {
                    message.setHasWhatsAppTemplateExtension(false);
                }
            }
            if (object.has(MESSAGE_EXTENSION) && !object.isNull(MESSAGE_EXTENSION) && (message.getType() == 311
                    || message.getType() == 9999 || message.getType() == 604 || message.getType() == 202 || message.getType() == 203
                    || message.getType() == 901 || message.getType() == 304 || message.getType() == 401 || message.getType() == 31
                    || message.getType() == 605)) {
                message.setMessageExtension(object.getString(MESSAGE_EXTENSION));
            }
            if (object.has(MESSAGE_EXTENSION) && !object.isNull(MESSAGE_EXTENSION)) {
                message.setMessageExtension(object.getString(MESSAGE_EXTENSION));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return message;
    }

    /**
     * Maps the older case format, whose fields are flat with per-platform flags, into a
     * EasychatDialog. Each field is optional. Any read failure stops the mapping and returns the
     * dialog filled up to that point.
     */
    public static EasychatDialog parseCase2Dialog(JSONObject object) {
        EasychatDialog dialog = new EasychatDialog();
        // Logs the whole case object at debug level before mapping it.
        Log.d("JsonDebug", "parseCase2Dialog: " + object);
        try {
            if (object.has("caseId")) {
                dialog.setId(object.getString("caseId"));
                dialog.setDialogName(object.getString("caseId"));
                Log.d("JsonDebug", "parseCase2Dialog caseId: " + object.getString("caseId"));
            }
            if (object.has("messageUnreadCount")) {
                dialog.setUnreadCount(object.getInt("messageUnreadCount"));
                Log.d("JsonDebug", "parseCase2Dialog messageUnreadCount: " + object.getInt("messageUnreadCount"));
            }
            if (object.has("customerUsername")) {
                dialog.setCustomerUserName(object.getString("customerUsername"));
                Log.d("JsonDebug", "parseCase2Dialog customerUsername: " + object.getString("customerUsername"));
            }
            if (object.has("agentUsername")) {
                dialog.setAgentUserName(object.getString("agentUsername"));
                Log.d("JsonDebug", "parseCase2Dialog agentUsername: " + object.getString("agentUsername"));
            }
            // Two separate ChatMessage instances are built from the same keys, one for the last
            // message and one for the IMessage.
            dialog.setLastMessage(parseLastMessage(object));
            dialog.setIMessage(parseLastMessage(object));
            if (object.has("isFbRoom")) {
                dialog.setIsFbRoom(object.getBoolean("isFbRoom"));
                Log.d("JsonDebug", "parseCase2Dialog isFbRoom: " + object.getBoolean("isFbRoom"));
            }
            if (object.has("lineChannelId")) {
                dialog.setLineChannelId(object.getString("lineChannelId"));
                Log.d("JsonDebug", "parseCase2Dialog lineChannelId: " + object.getString("lineChannelId"));
            }
            if (object.has("lineChannelName")) {
                dialog.setLineChannelName(object.getString("lineChannelName"));
                Log.d("JsonDebug", "parseCase2Dialog lineChannelName: " + object.getString("lineChannelName"));
            }
            if (object.has("isLineRoom")) {
                dialog.setIsLineRoom(object.getBoolean("isLineRoom"));
                Log.d("JsonDebug", "parseCase2Dialog isLineRoom: " + object.getBoolean("isLineRoom"));
            }
            if (object.has("fbPageId")) {
                dialog.setFbPageId(object.getString("fbPageId"));
                Log.d("JsonDebug", "parseCase2Dialog fbPageId: " + object.getString("fbPageId"));
            }
            if (object.has("fbPageName")) {
                dialog.setFbPageName(object.getString("fbPageName"));
                Log.d("JsonDebug", "parseCase2Dialog fbPageName: " + object.getString("fbPageName"));
            }
            if (object.has("isWhatsappRoom")) {
                dialog.setIsWhatsappRoom(object.getBoolean("isWhatsappRoom"));
                Log.d("JsonDebug", "parseCase2Dialog isWhatsappRoom: " + object.getBoolean("isWhatsappRoom"));
            }
            if (object.has("status")) {
                dialog.setStatus(object.getInt("status"));
                Log.d("JsonDebug", "parseCase2Dialog status: " + object.getInt("status"));
            }
            if (object.has("note")) {
                dialog.setNote(object.getString("note"));
                Log.d("JsonDebug", "parseCase2Dialog note: " + object.getString("note"));
            }
            if (object.has("memberDict")) {
                // parseMembers reads caseId again to find this case's entry in memberDict.
                dialog.setUsers(parseMembers(object));
                Log.d("JsonDebug", "parseCase2Dialog memberDict: " + object.getString("memberDict"));
            }
            // The date comes from the last message set above, so this step must stay after
            // setLastMessage.
            if (dialog.getLastMessage() != null) {
                dialog.setLastMessageDate(dialog.getLastMessage().getCreatedAt());
            }
            if (object.has("assignedAgentUsername")) {
                dialog.setAsignedAgentUserName(object.getString("assignedAgentUsername"));
                Log.d("JsonDebug", "parseCase2Dialog assignedAgentUsername: " + object.getString("assignedAgentUsername"));
            }
            // The text "null" is how getString returns a JSON null, and such values are skipped.
            // The referer URL is URL-decoded.
            if (object.has("lastRefererUrl") && !object.getString("lastRefererUrl").equals("null")) {
                dialog.setLastRefererUrl(URLDecoder.decode(object.getString("lastRefererUrl"), UNICODE_UTF_8));
            }
            if (object.has("whatsappAccId") && !object.getString("whatsappAccId").equals("null")) {
                dialog.setWhatsappAccId(object.getString("whatsappAccId"));
                Log.d("JsonDebug", "parseCase2Dialog whatsappAccId: " + object.getString("whatsappAccId"));
            }
            if (object.has("whatsappChannelName") && !object.getString("whatsappChannelName").equals("null")) {
                dialog.setWhatsappChannelName(object.getString("whatsappChannelName"));
                Log.d("JsonDebug", "parseCase2Dialog whatsappChannelName: " + object.getString("whatsappChannelName"));
            }
            if (object.has("assignedAgentShopLocation") && !object.getString("assignedAgentShopLocation").equals("null")) {
                JSONObject jsLocation = object.getJSONObject("assignedAgentShopLocation");
                dialog.setAsignedAgentShopLocationName(jsLocation.getString("name"));
                dialog.setAsignedAgentShopLocationCode(jsLocation.getString("code"));
            }
            // The top-level "count" becomes the search result count.
            if (object.has(COUNT)) {
                dialog.setSearchResultCount(object.getInt(COUNT));
            }
            if (object.has("team")) {
                dialog.setTeamName(object.getString("team"));
                Log.d("JsonDebug", "parseCase2Dialog team: " + object.getString("team"));
            }
            if (object.has("isIGRoom")) {
                dialog.setIsIGRoom(object.getBoolean("isIGRoom"));
                Log.d("JsonDebug", "parseCase2Dialog isIGRoom: " + object.getBoolean("isIGRoom"));
            }
            if (object.has("igBusinessId")) {
                dialog.setIGBusinessId(object.getString("igBusinessId"));
                Log.d("JsonDebug", "parseCase2Dialog igBusinessId: " + object.getString("igBusinessId"));
            }
            if (object.has("igBusinessName")) {
                dialog.setIGBusinessName(object.getString("igBusinessName"));
                Log.d("JsonDebug", "parseCase2Dialog igBusinessName: " + object.getString("igBusinessName"));
            }
            if (object.has("wechatAccId")) {
                dialog.setWechatAccId(object.getString("wechatAccId"));
                Log.d("JsonDebug", "parseCase2Dialog wechatAccId: " + object.getString("wechatAccId"));
            }
            if (object.has("wechatAccName")) {
                dialog.setWechatAccName(object.getString("wechatAccName"));
                Log.d("JsonDebug", "parseCase2Dialog wechatAccName: " + object.getString("wechatAccName"));
            }
            if (object.has("isWechatRoom")) {
                dialog.setIsWechatRoom(object.getBoolean("isWechatRoom"));
                Log.d("JsonDebug", "parseCase2Dialog isWechatRoom: " + object.getBoolean("isWechatRoom"));
            }
            if (object.has("pinnedRoom")) {
                dialog.setIsPinnedRoom(object.getBoolean("pinnedRoom"));
                Log.d("JsonDebug", "parseCase2Dialog isPinnedRoom: " + object.getBoolean("pinnedRoom"));
            }
            // Stores whether free-form WhatsApp messages are allowed, and the expiry as a raw
            // long.
            if (object.has("whatsappConversationAllowFreeFormMessage")) {
                dialog.setWhatsAppAllowMessage(object.getBoolean("whatsappConversationAllowFreeFormMessage"));
            }
            if (object.has("whatsappConversationExpiredAt")) {
                dialog.setWhatsAppConversationExpiredAt(object.getLong("whatsappConversationExpiredAt"));
            }
            // Both the JSON null and the text "null" are skipped, and getLong also accepts a
            // numeric string.
            if (object.has("firstCustomerLiveChatMessageDate") && !object.isNull("firstCustomerLiveChatMessageDate")
                    && !object.getString("firstCustomerLiveChatMessageDate").equals("null")) {
                dialog.setFirstCustomerLiveChatMessageDate(object.getLong("firstCustomerLiveChatMessageDate"));
            }
            if (object.has("followupDate") && !object.isNull("followupDate")
                    && !object.getString("followupDate").equals("null")) {
                dialog.setFollowupDate(object.getLong("followupDate"));
            }
            if (object.has("closeRoomDate") && !object.isNull("closeRoomDate")
                    && !object.getString("closeRoomDate").equals("null")) {
                dialog.setCloseRoomDate(object.getLong("closeRoomDate"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return dialog;
    }

    /**
     * Every key is required. The path is stored without URL decoding. creationDate must be numeric
     * text, or Long.valueOf throws NumberFormatException, which is not caught here.
     */
    public static ChatMessage parsePhotoMessage(String response) {
        ChatMessage message = new ChatMessage();
        try {
            JSONObject jsPhoto = new JSONObject(response);
            message.setDate(new Date(Long.valueOf(jsPhoto.getString("creationDate")).longValue()));
            message.setImageUrl(jsPhoto.getString("path"));
            message.setPhotoId(jsPhoto.getString("photoId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return message;
    }

    /**
     * Chooses the format from the shape of the text. An object is the newer paged format, whose
     * "content" array goes through parseConversation. An array is the older list, whose entries go
     * through parseCase2Dialog. Any Exception, including a NumberFormatException from a message
     * date, ends the loop and keeps the dialogs parsed before it.
     */
    public static ArrayList<EasychatDialog> parseDialogs(String response) {
        ArrayList<EasychatDialog> dialogs = new ArrayList<>();
        try {
            boolean isObject = isJsonObject(response);
            int i = 0;
            if (isObject) {
                JSONArray jaContent = new JSONObject(response).getJSONArray("content");
                for (; i < jaContent.length(); i++) {
                    dialogs.add(parseConversation(jaContent.getJSONObject(i)));
                }
            } else {
                JSONArray jaCases = new JSONArray(response);
                for (; i < jaCases.length(); i++) {
                    dialogs.add(parseCase2Dialog(jaCases.getJSONObject(i)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialogs;
    }

    /**
     * Returns false when the text is not JSON or "success" is missing.
     */
    public static boolean parseSuccess(String response) {
        boolean success = false;
        try {
            JSONObject rootObject = new JSONObject(response);
            if (rootObject.has("success")) {
                success = rootObject.getBoolean("success");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return success;
    }

    /**
     * The "data" array is turned back into text, so parseDialogs takes its array branch and maps
     * each entry with parseCase2Dialog.
     */
    public static ArrayList<EasychatDialog> parseDialogData(String response) {
        ArrayList<EasychatDialog> dialogs = new ArrayList<>();
        try {
            dialogs = parseDialogs(new JSONObject(response).getJSONArray(DATA).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dialogs;
    }

    /**
     * Products are read only when "code" equals "SUCCESS" and "data" is present; otherwise the
     * list stays empty.
     */
    public static ArrayList<ContactDetails> parseProducts(String response) {
        ArrayList<ContactDetails> products = new ArrayList<>();
        try {
            JSONObject rootObject = new JSONObject(response);
            if (rootObject.has(CODE) && rootObject.getString(CODE).equals("SUCCESS") && rootObject.has(DATA)) {
                JSONArray jaData = rootObject.getJSONArray(DATA);
                if (jaData.length() != 0) {
                    for (int i = 0; i < jaData.length(); i++) {
                        products.add(parseProduct(jaData.getJSONObject(i)));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return products;
    }

    /**
     * The pair holds fromName first and toName second. Both default to empty strings when
     * "parameters" or the key is missing, or the text is not JSON.
     */
    public static Pair<String, String> parseNameAndRecipient(String messageBody) {
        String fromName = "";
        String toName = "";
        try {
            JSONObject json = new JSONObject(messageBody);
            if (json.has("parameters")) {
                JSONObject parameters = json.getJSONObject("parameters");
                fromName = parameters.has("fromName") ? parameters.getString("fromName") : "";
                if (parameters.has("toName")) {
                    toName = parameters.getString("toName");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            toName = "";
        }
        return new Pair<>(fromName, toName);
    }

    /**
     * Builds a carousel message from the send response. The type is always 306 and the date is the
     * moment of parsing. The text comes from "body" and the cards from the messageExtension array.
     * A failure keeps the fields set before it.
     */
    public static ChatMessage parseCarouselMessage(String response) {
        ChatMessage message = new ChatMessage();
        try {
            JSONObject jsMessage = new JSONObject(response);
            message.setId(jsMessage.getString("message_id"));
            message.setType(306);
            message.setDate(new Date());
            message.setText(jsMessage.getString("body"));
            message.setCarouselProducts(parseCarouselProducts(jsMessage));
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return message;
    }
}
