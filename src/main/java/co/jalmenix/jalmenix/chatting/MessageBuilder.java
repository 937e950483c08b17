/*
 * Turns chat messages and template definitions into nested string-keyed maps, using LinkedHashMap
 * so keys stay in insertion order. The simple builders work in one of two ways: some copy fields
 * from a ChatMessage, and others take room and id arguments and generate a random UUID as the
 * message id. The WithTag and WithReply variants add a tag or a replyToMessageId on top of the
 * plain text, image and media shapes. Template messages start in buildTemplateMessage, which hands
 * the room's groups to buildTemplateComponents. Button groups go through buildButtonParameters,
 * other groups through buildComponentParameters and addBodyParameters, and the to*Type helpers
 * supply lowercase type strings. Apart from constants there are no fields, so calls share no state
 * and need no particular order.
 */
package co.jalmenix.jalmenix.chatting;

import app.chat.dialog.ChatMessage;
import app.chat.dialog.EasychatDialog;
import co.jalmenix.jalmenix.chatting.template_editor.quick.QuickReplyPayload;
import co.jalmenix.jalmenix.chatting.template_editor.quick.QuickReplyPayloadEncoder;
import co.jalmenix.jalmenix.data.bean.MessageGroup;
import co.jalmenix.jalmenix.data.bean.MessageItem;
import co.jalmenix.jalmenix.data.bean.ChatRoom;
import co.jalmenix.jalmenix.util.KotlinJsonForJava;
import co.jalmenix.jalmenix.util.TemplateMessageHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stateless builder: each build method creates and returns new maps and lists on every call, so
 * one instance can serve any number of callers.
 */
public class MessageBuilder {

    // Constant Value for message
    public static final String PRODUCT_ID = "productId";
    /**
     * Key read only by buildProductMessage, which stores the sender's user name under it.
     */
    public static final String FROM_USERNAME = "fromUsername";

    /**
     * Written only when a reply target is present; otherwise the key is absent from the map rather
     * than set to null.
     */
    public static final String REPLY_TO_MESSAGE_ID = "replyToMessageId";

    public static final String STICKER_PACK_ID = "stickerPackId";
    public static final String STICKER_ID = "stickerId";
    public static final String MESSAGE_BLOCK_ID = "messageBlockId";

    /**
     * Default tag value: the media-with-tag builder always uses it, while the image and
     * linked-text tag builders fall back to it only when the message's own tag is empty.
     */
    public static final String HUMAN_AGENT_TAG = "HUMAN_AGENT";

    public static final String MESSAGE_ID = "messageId";
    public static final String ROOM_ID = "roomId";

    public static final String PHOTO_ID = "photoId";
    public static final String BODY = "body";
    public static final String TYPE = "type";
    public static final String TAG = "tag";
    public static final String PHOTO_URL = "photoURL";
    public static final String PHOTO_WIDTH = "photoWidth";
    public static final String PHOTO_HEIGHT = "photoHeight";
    public static final String PHOTO_THUMBNAIL = "photoThumbnail";


    public static final String MEDIA_URL = "mediaURL";
    public static final String MEDIA_FILENAME = "mediaFilename";
    public static final String MEDIA_ID = "mediaId";
    public static final String EXTRA_DATA = "extraData";
    public static final String AUDIO_DURATION = "audioDuration";

    // template

    public static final String NAMESPACE = "namespace";
    public static final String NAME = "name";
    public static final String ELEMENT_NAME_ALIAS = "elname";
    public static final String ELEMENT_NAME = "element_name";
    public static final String LANGUAGE = "language";
    public static final String CODE = "code";
    public static final String POLICY = "policy";

    public static final String LOCALIZABLE_PARAMS = "localizable_params";
    public static final String COMPONENTS = "components";

    public static final String DEFAULT = "default";

    /**
     * Holds the boolean from isHasTransactionLinks in every text-shaped payload.
     */
    public static final String WITH_TRANSACTION_LINKS = "withTransactionLinks";


    /**
     * The media fields appear twice, at the top level and again inside the extraData map, and the
     * body carries the file name instead of message text. The tag here is always HUMAN_AGENT_TAG,
     * whatever tag the message itself carries.
     */
    public Map<String, Object> buildMediaMessageWithTag(ChatMessage message) {
        Map<String, Object> extraFileData = new LinkedHashMap<>();
        extraFileData.put(MEDIA_URL, message.getMediaUrl());
        extraFileData.put(MEDIA_FILENAME, message.getFileName());
        extraFileData.put(MEDIA_ID, message.getMediaId());

        // For type 12 only, the duration key is added with an empty string value; other types get
        // no duration key at all.
        if (message.getType() == 12){//audio
            extraFileData.put(AUDIO_DURATION, "");
        }

        Map<String, Object> data = new LinkedHashMap<>();
        data.put(MESSAGE_ID, message.getId());
        data.put(ROOM_ID, message.getCaseId());
        data.put(MEDIA_ID, message.getMediaId());
        data.put(MEDIA_URL, message.getMediaUrl());
        data.put(MEDIA_FILENAME, message.getFileName());
        data.put(BODY, message.getFileName());
        data.put(TYPE, message.getType());
        data.put(EXTRA_DATA, extraFileData);

        data.put(TAG, HUMAN_AGENT_TAG);

        return data;

    }


    /**
     * Width and height are fixed at 1000 whatever the real image size, and the thumbnail key is
     * present with a null value. The tag is the message's own tag unless that is empty, in which
     * case HUMAN_AGENT_TAG is used; a null tag would throw at the isEmpty call.
     */
    public Map<String, Object> buildImageMessageWithTag(ChatMessage message) {

        Map<String, Object> data = new LinkedHashMap<>();
        data.put(MESSAGE_ID, message.getId());
        data.put(ROOM_ID, message.getCaseId());
        data.put(PHOTO_ID, message.getPhotoId());
        data.put(PHOTO_URL, message.getImageUrl());
        data.put(PHOTO_WIDTH, 1000);
        data.put(PHOTO_HEIGHT, 1000);
        data.put(PHOTO_THUMBNAIL, null);
        data.put(BODY, message.getText());
        data.put(TYPE, message.getType());

        // add tag
        data.put(TAG,  message.getFbMessageTag().isEmpty() ? HUMAN_AGENT_TAG : message.getFbMessageTag());

        return data;
    }



    /**
     * Same keys as buildTextMessage, plus a tag chosen the same way as in
     * buildImageMessageWithTag.
     */
    public Map<String, Object> buildLinkedTextMessageWithTag(ChatMessage message) {

        Map<String, Object> data = new LinkedHashMap<>();

        data.put(MESSAGE_ID, message.getId());
        data.put(ROOM_ID, message.getCaseId());
        data.put(BODY, message.getText());
        data.put(TYPE, message.getType());
        data.put(WITH_TRANSACTION_LINKS, message.isHasTransactionLinks());

        // add tag
        data.put(TAG,  message.getFbMessageTag().isEmpty() ? HUMAN_AGENT_TAG : message.getFbMessageTag());

        return data;
    }


    /**
     * Identical map to buildMediaMessageWithTag except that no tag key is written.
     */
    public Map<String, Object> buildMediaMessage(ChatMessage message) {
        Map<String, Object> extraFileData = new LinkedHashMap<>();
        extraFileData.put(MEDIA_URL, message.getMediaUrl());
        extraFileData.put(MEDIA_FILENAME, message.getFileName());
        extraFileData.put(MEDIA_ID, message.getMediaId());

        if (message.getType() == 12){//audio
            extraFileData.put(AUDIO_DURATION, "");
        }

        Map<String, Object> data = new LinkedHashMap<>();
        data.put(MESSAGE_ID, message.getId());
        data.put(ROOM_ID, message.getCaseId());
        data.put(MEDIA_ID, message.getMediaId());
        data.put(MEDIA_URL, message.getMediaUrl());
        data.put(MEDIA_FILENAME, message.getFileName());
        data.put(BODY, message.getFileName());
        data.put(TYPE, message.getType());
        data.put(EXTRA_DATA, extraFileData);

        return data;

    }




    /**
     * Same photo layout as buildImageMessageWithTag, without the tag key.
     */
    public Map<String, Object> buildImageMessage(ChatMessage message) {

        Map<String, Object> data = new LinkedHashMap<>();
        data.put(MESSAGE_ID, message.getId());
        data.put(ROOM_ID, message.getCaseId());
        data.put(PHOTO_ID, message.getPhotoId());
        data.put(PHOTO_URL, message.getImageUrl());
        data.put(PHOTO_WIDTH, 1000);
        data.put(PHOTO_HEIGHT, 1000);
        data.put(PHOTO_THUMBNAIL, null);
        data.put(BODY, message.getText());
        data.put(TYPE, message.getType());

        return data;
    }

    /**
     * Minimal text payload of id, room, body, type and the transaction-links flag; the variants
     * below extend this same layout.
     */
    public Map<String, Object> buildTextMessage(ChatMessage message) {

        Map<String, Object> data = new LinkedHashMap<>();

        data.put(MESSAGE_ID, message.getId());
        data.put(ROOM_ID, message.getCaseId());
        data.put(BODY, message.getText());
        data.put(TYPE, message.getType());
        data.put(WITH_TRANSACTION_LINKS, message.isHasTransactionLinks());

        return data;
    }

    /**
     * Unlike the ChatMessage-based builders, this one generates its own message id, takes the room
     * id from the dialog, and writes no body. The product id list sits under extraData.productId,
     * and the tag key is omitted entirely when tag is null.
     */
    public Map<String, Object> buildProductMessage(ArrayList<String> selectedProductIdList,
                                                   EasychatDialog dialog,
                                                   String userName,
                                                   String tag) {

        Map<String, Object> productIdData = new LinkedHashMap<>();

        productIdData.put(PRODUCT_ID, selectedProductIdList);

        Map<String, Object> msgData = new LinkedHashMap<>();
        // A fresh random UUID per call, so building the same product selection twice yields two
        // distinct message ids.
        msgData.put(MESSAGE_ID, UUID.randomUUID().toString());
        msgData.put(ROOM_ID, dialog.getId());
        msgData.put(TYPE, 306);
        msgData.put(EXTRA_DATA, productIdData);
        msgData.put(FROM_USERNAME, userName);

        if (tag != null) msgData.put(TAG, tag);

        return msgData;

    }


    /**
     * Type 21 with a fixed "Sticker" body; the pack and sticker ids travel as longs inside
     * extraData.
     */
    public Map<String, Object> buildStickerMessage(String roomId, long stickerPackId, long stickerId, String replyMessageId) {
        Map<String, Object> extraData = new LinkedHashMap<>();
        extraData.put(STICKER_PACK_ID, stickerPackId);
        extraData.put(STICKER_ID, stickerId);

        Map<String, Object> msgData = new LinkedHashMap<>();
        msgData.put(MESSAGE_ID, UUID.randomUUID().toString());
        msgData.put(ROOM_ID, roomId);
        msgData.put(TYPE, 21);
        msgData.put(EXTRA_DATA, extraData);

        msgData.put(BODY, "Sticker");

        // Both null and empty reply ids leave the reply key out.
        if (replyMessageId != null && !replyMessageId.isEmpty()) {
            msgData.put(REPLY_TO_MESSAGE_ID, replyMessageId);
        }

        return msgData;
    }


    /**
     * extraData is an empty map here, and the block id is written twice, under messageBlockId and
     * as the body.
     */
    public Map<String, Object> buildBlockMessage(String roomId, String messageBlockId) {

        Map<String, Object> extraData = new LinkedHashMap<>();
        Map<String, Object> msgData = new LinkedHashMap<>();

        msgData.put(MESSAGE_ID, UUID.randomUUID().toString());
        msgData.put(ROOM_ID, roomId);
        msgData.put(TYPE, 701);
        msgData.put(MESSAGE_BLOCK_ID, messageBlockId);

        msgData.put(EXTRA_DATA, extraData);
        msgData.put(BODY, messageBlockId);

        return msgData;
    }



    /**
     * Here extraData holds the raw payload string, not a nested map as in the other builders; no
     * body key is written.
     */
    public Map<String, Object> buildPayloadMessage(String roomId, String payload, String replyMessageId) {
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put(MESSAGE_ID, UUID.randomUUID().toString());
        msg.put(ROOM_ID, roomId);
        msg.put(TYPE, 30);
        msg.put(EXTRA_DATA, payload);

        if (replyMessageId != null && !replyMessageId.isEmpty()) {
            msg.put(REPLY_TO_MESSAGE_ID, replyMessageId);
        }

        return msg;
    }


    /**
     * Produces exactly the same map as buildTextMessage.
     */
    public Map<String, Object> buildLinkedTextMessage(ChatMessage message) {

        Map<String, Object> data = new LinkedHashMap<>();

        data.put(MESSAGE_ID, message.getId());
        data.put(ROOM_ID, message.getCaseId());
        data.put(BODY, message.getText());
        data.put(TYPE, message.getType());
        data.put(WITH_TRANSACTION_LINKS, message.isHasTransactionLinks());

        return data;
    }


    /**
     * Media layout of buildMediaMessage plus a reply id. The reply id is added only when the reply
     * flag is set and the reply object is non-null, so a set flag with a null object adds nothing.
     */
    public Map<String, Object> buildMediaMessageWithReply(ChatMessage message) {
        Map<String, Object> extraFileData = new LinkedHashMap<>();
        extraFileData.put(MEDIA_URL, message.getMediaUrl());
        extraFileData.put(MEDIA_FILENAME, message.getFileName());
        extraFileData.put(MEDIA_ID, message.getMediaId());

        if (message.getType() == 12){//audio
            extraFileData.put(AUDIO_DURATION, "");
        }

        Map<String, Object> data = new LinkedHashMap<>();
        data.put(MESSAGE_ID, message.getId());
        data.put(ROOM_ID, message.getCaseId());
        data.put(MEDIA_ID, message.getMediaId());
        data.put(MEDIA_URL, message.getMediaUrl());
        data.put(MEDIA_FILENAME, message.getFileName());
        data.put(BODY, message.getFileName());
        data.put(TYPE, message.getType());
        data.put(EXTRA_DATA, extraFileData);

        if (message.isHasReplyToMessage() && message.getReplyToMessage() != null) {
            data.put(REPLY_TO_MESSAGE_ID, message.getReplyToMessage().getReplyToMessageId());
        }

        return data;

    }

    /**
     * Photo layout of buildImageMessage plus the same guarded reply id.
     */
    public Map<String, Object> buildImageMessageWithReply(ChatMessage message) {

        Map<String, Object> data = new LinkedHashMap<>();
        data.put(MESSAGE_ID, message.getId());
        data.put(ROOM_ID, message.getCaseId());
        data.put(PHOTO_ID, message.getPhotoId());
        data.put(PHOTO_URL, message.getImageUrl());
        data.put(PHOTO_WIDTH, 1000);
        data.put(PHOTO_HEIGHT, 1000);
        data.put(PHOTO_THUMBNAIL, null);
        data.put(BODY, message.getText());
        data.put(TYPE, message.getType());

        if (message.isHasReplyToMessage() && message.getReplyToMessage() != null) {
            data.put(REPLY_TO_MESSAGE_ID, message.getReplyToMessage().getReplyToMessageId());
        }

        return data;
    }

    /**
     * Text layout of buildTextMessage plus the same guarded reply id.
     */
    public Map<String, Object> buildTextMessageWithReply(ChatMessage message) {

        Map<String, Object> data = new LinkedHashMap<>();

        data.put(MESSAGE_ID, message.getId());
        data.put(ROOM_ID, message.getCaseId());
        data.put(BODY, message.getText());
        data.put(TYPE, message.getType());
        data.put(WITH_TRANSACTION_LINKS, message.isHasTransactionLinks());

        if (message.isHasReplyToMessage() && message.getReplyToMessage() != null) {
            data.put(REPLY_TO_MESSAGE_ID, message.getReplyToMessage().getReplyToMessageId());
        }

        return data;
    }

    /**
     * extraData is assembled from the room's template fields: name, namespace, a language map with
     * policy "deterministic", and the component list built from the room's groups. Id, room, body
     * and type still come from the ChatMessage. The type-12 duration key and the reply rule match
     * the media builders.
     */
    public Map<String, Object> buildTemplateMessage(ChatMessage message, ChatRoom template) {
        // Build language
        Map<String, Object> language = new LinkedHashMap<>();
        language.put(CODE, template.getLanguage());
        language.put(POLICY, "deterministic");

        // Build components
        ArrayList<Object> templateParams = buildTemplateComponents(template.getGroups());

        // extra_data

        Map<String, Object> extraData = new LinkedHashMap<>();
        extraData.put(NAME, template.getName());
        extraData.put(NAMESPACE, template.getNamespace());
        extraData.put(LANGUAGE, language);
        extraData.put(COMPONENTS, templateParams);

        if (message.getType() == 12){//audio
            extraData.put(AUDIO_DURATION, "");
        }
        // Payload
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(MESSAGE_ID, message.getId());
        data.put(ROOM_ID, message.getCaseId());

        data.put(BODY, message.getText());
        data.put(TYPE, message.getType());
        data.put(EXTRA_DATA, extraData);


        if (message.isHasReplyToMessage() && message.getReplyToMessage() != null) {
            data.put(REPLY_TO_MESSAGE_ID, message.getReplyToMessage().getReplyToMessageId());
        }

        return data;
    }

    /** Maps the group type to the lowercase component type. */
    public final String toComponentType(MessageGroup group) {
        // Note the plural BUTTONS maps to singular "button"; any unlisted type, including a
        // null-safe miss, yields an empty string.
        switch (group.getType()) {
            case "BODY": return "body";
            case "BUTTONS": return "button";
            case "HEADER": return "header";
            case "FOOTER": return "footer";
            default: return "";
        }
    }

    /** Maps internal header subtype to the media type used inside the header parameter. */
    public final String toHeaderType(MessageGroup group) {
        // TEXT is not listed and maps to "", but TEXT headers never reach this method because
        // buildComponentParameters routes them to addBodyParameters first.
        switch (group.getFormat()) {
            case "IMAGE": return "image";
            case "DOCUMENT": return "document";
            case "VIDEO": return "video";
            default: return "";
        }
    }

    /** Maps the button type to the lowercase sub_type. */
    public final String toButtonSubType(MessageItem item) {
        // PHONE_NUMBER has a mapping, yet buildTemplateComponents skips those buttons before this
        // is called.
        switch (item.getType()) {
            case "URL": return "url";
            case "QUICK_REPLY": return "quick_reply";
            case "PHONE_NUMBER": return "phone_number";
            case "FLOW": return "flow";
            default: return "";
        }
    }

    /**
     * Output order follows the group order. Each eligible button becomes its own entry of type
     * "button", while a non-button group yields at most one entry.
     */
    public ArrayList<Object> buildTemplateComponents(ArrayList<MessageGroup> groups) {
        ArrayList<Object> templateParams = new ArrayList<>();

        for (MessageGroup group : groups) {
            String componentType = toComponentType(group);
            if (group.getType().equals("BUTTONS")) {
                for (MessageItem item : group.getItems()) {
                    // skip PHONE_NUMBER buttons
                    if (item.getType().equals("PHONE_NUMBER"))
                        continue;
                    // A URL button is included only when enabled, QUICK_REPLY and FLOW buttons are
                    // included even when disabled, and other types depend on the enabled flag.
                    if (item.isEnabled()
                            || item.getType().equals("QUICK_REPLY")
                            || item.getType().equals("FLOW")) {
                        ArrayList<Object> button_param = buildButtonParameters(item);
                        String sub_type = toButtonSubType(item);
                        // Position is taken from the full item list, so skipped phone buttons
                        // still count. For example, with items [PHONE_NUMBER, URL], the URL entry
                        // gets index 1, not 0.
                        int index = group.getItems().indexOf(item);
                        Map<String, Object> buttonParam = new LinkedHashMap<>();
                        buttonParam.put("type", componentType);
                        buttonParam.put("sub_type", sub_type);
                        buttonParam.put("index", index);
                        buttonParam.put("parameters", button_param);

                        templateParams.add(buttonParam);
                    }
                }
            } else if (!group.getType().equals("FOOTER") && (group.isSelected() || group.getType().equals("BODY"))) {
                // Reached only for non-FOOTER groups that are BODY or selected, so a BODY group is
                // always emitted and a HEADER group only when selected.
                ArrayList<Object> params = buildComponentParameters(group);
                Map<String, Object> component = new LinkedHashMap<>();
                component.put("type", componentType);
                component.put("parameters", params);

                templateParams.add(component);
            }
        }

        return templateParams;
    }

    /** Builds parameters for a single component (except BUTTONS and FOOTER). */
    public final ArrayList<Object> buildComponentParameters(MessageGroup group) {
        ArrayList<Object> parameters = new ArrayList<>();

        // A TEXT header fills its placeholders from tags exactly like a body does.
        boolean isTextHeader = group.getType().equals("HEADER")
                && group.getFormat().equals("TEXT");

        if (group.getType().equals("BODY") || isTextHeader) {
            addBodyParameters(group, parameters);
        } else if (group.getType().equals("HEADER")) {
            String headerType = toHeaderType(group);
            Map<String, Object> headerParam = new LinkedHashMap<>();
            Map<String, Object> content = new LinkedHashMap<>();
            // For media headers the link is read from the group's footer field, and a document's
            // filename from its summary.
            content.put("link", group.getFooter());
            if ("document".equals(headerType)) {
                content.put("filename", group.getSummary());
            }
            headerParam.put("type", headerType);
            // The content map is keyed by the media type itself, e.g.
            // {"type":"image","image":{"link":...}}; an unmapped format gives both the type and
            // that key an empty string.
            headerParam.put(headerType, content);
            parameters.add(headerParam);
        }

        return parameters;
    }

    /** Adds body/header text parameters using summary indices or raw tags. */
    public final void addBodyParameters(MessageGroup group, ArrayList<Object> parameters) {
        // paramIds are treated as 1-based positions into tags, hence the minus one below. Example:
        // paramIds [2,1] with tags ["a","b"] gives texts "b" then "a". paramIds [3] with tags
        // ["x"] gives index 2, which is out of range, so the text becomes "-".
        ArrayList<Integer> paramIds = TemplateMessageHelper.extractParameterIndices(group.getSummary());
        ArrayList<String> tags = group.getTags();

        // Only equal counts use the index mapping. With unequal counts every tag is emitted in
        // list order and paramIds is ignored.
        if (paramIds.size() == tags.size()) {
            // Safe to do index-based mapping
            for (int i = 0; i < tags.size(); i++) {
                Map<String, Object> bodyParameter = new LinkedHashMap<>();
                bodyParameter.put("type", "text");
                int index = paramIds.get(i) - 1;
                bodyParameter.put("text",
                        (index > -1 && index < tags.size()) ? tags.get(paramIds.get(i) - 1) : "-");
                parameters.add(bodyParameter);
            }
        } else {
            // Mismatch could break mapping, fallback to raw tag order
            for (String tag : group.getTags()) {
                Map<String, Object> bodyParameter = new LinkedHashMap<>();
                bodyParameter.put("type", "text");
                bodyParameter.put("text", tag);
                parameters.add(bodyParameter);
            }
        }
    }

    /** Builds parameters of button. */
    public final ArrayList<Object> buildButtonParameters(MessageItem item) {
        ArrayList<Object> parameters = new ArrayList<>();

        // Each tag of a URL button becomes one text parameter, in tag order.
        if (item.getType().equals("URL")) {
            for (String tag : item.getTags()) {
                Map<String, Object> buttonParam = new LinkedHashMap<>();
                buttonParam.put("type", "text");
                buttonParam.put("text", tag);
                parameters.add(buttonParam);
            }
        } else if (("quick_reply").equalsIgnoreCase(item.getType())) {

            // One map is reused across all tags, so each parseable tag overwrites the payload of
            // the previous one and the last parseable tag wins. If no tag parses, the map holds
            // only type "payload".
            Map<String, Object> buttonParam = new LinkedHashMap<>();

            for (String tag : item.getTags()) {
                buttonParam.put("type", "payload");
                // Each tag is parsed, and a non-null result is re-encoded through
                // QuickReplyPayloadEncoder and serialized to the payload string.
                KotlinJsonForJava jc = new KotlinJsonForJava();
                QuickReplyPayload parsedPayload = jc.parseTemplateQuickReply(tag);
                if(parsedPayload != null ){
                    String payloadString = jc.serializeTemplateQuickReplyRequest(new QuickReplyPayloadEncoder(parsedPayload).toRequest());
                    buttonParam.put("payload", payloadString);
                }
            }

            // With no tags, a literal JSON payload whose action is null is sent, so the parameter
            // list still carries one entry.
            if(item.getTags().isEmpty()){
                buttonParam.put("type", "payload");
                buttonParam.put("payload", "{\"action\":null}");

            }

            parameters.add(buttonParam);
        } else {
            // FLOW and any other non-URL, non-quick-reply type pass the item's stored payload
            // through unchanged.
            Map<String, Object> buttonParam = new LinkedHashMap<>();
            buttonParam.put("type", "payload");
            buttonParam.put("payload", item.getPayload());
            parameters.add(buttonParam);
        }

        return parameters;
    }


}
