/*
 * Turns order JSON into localized display text and builds WhatsApp template objects from order
 * messages. getOrderStatusText and getOrderSummary map the "state" field to string resources.
 * buildOrderDescription reads the optional order fields, converts the delivery and payment methods
 * through getDeliveryMethodText and getPaymentMethodText, and joins labelled lines.
 * parseOrderMessage ties these together: it uses the built description as the template body only
 * when the supplied attachment body is not meaningful, then fills buttons through
 * parseTemplateButtons, which calls parseTemplateButton for each element. Every resource lookup
 * goes through JalmenixApplication.getAppContext().
 */
package co.jalmenix.jalmenix.util;

import co.jalmenix.jalmenix.JalmenixApplication;
import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.data.bean.WhatsAppTemplateExtension;
import co.jalmenix.jalmenix.data.bean.WhatsAppTemplateButton;

import io.realm.RealmList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods and keeps no state, so calls can be made in any order. Every optional
 * key is checked with has() before getString reads it.
 */
public class OrderJsonParser {
    /**
     * Gives a short status label for the order's "state". Both a missing "state" and an
     * unrecognized state return "". Only "completed" also looks at the delivery method:
     * {"state":"completed","deliveryMethod":"home-delivery"} gives the shipping text, and any
     * other or absent method gives the picked-up text.
     */
    public static String getOrderStatusText (JSONObject orderDetailObject) throws JSONException {
      // The -1 sentinel is never handed to getString: every case that reaches the lookup assigns a
      // real ID, and the default case returns first.
      int statusTxtID = -1;
        boolean isHomeDelivery = false;

        // When "deliveryMethod" is absent, isHomeDelivery stays false, so a completed order counts
        // as picked up.
        if (orderDetailObject.has("deliveryMethod")) {
          isHomeDelivery = orderDetailObject.getString("deliveryMethod").equals("home-delivery");
        }

        if (orderDetailObject.has("state")) {
          String status = orderDetailObject.getString("state");
            switch (status) {
                case "picking":
                case "confirmed":
                case "created":
                    statusTxtID = R.string.booking_order_pre_order_in_process;
                    break;
                case "pending":
                  statusTxtID = R.string.booking_order_waiting_for_confirmation;
                  break;
                case "canceled":
                    statusTxtID = R.string.booking_order_pre_order_cancelled;
                  break;
                case "refunded":
                  statusTxtID = R.string.booking_order_in_returned;
                    break;
                case "shipped":
                    statusTxtID = R.string.booking_order_pre_order_is_ready;
                    break;
                case "completed":
                    statusTxtID = isHomeDelivery ?
                            R.string.booking_order_pre_order_shipping : R.string.booking_order_pre_order_is_picked;
                    break;
                // Returns before the getString call below, so an unknown state never resolves the
                // -1 ID.
                default:
                    return "";
            }
          return JalmenixApplication.getAppContext().getString(statusTxtID);
        }
        return "";
    }

    /**
     * Gives a headline for the order state and appends "\n" + currency + " " + total when both
     * fields exist. For example, {"state":"pending","currency":"USD","total":"120"} yields the
     * pre-order text, then a new line, then "USD 120". The switch has no default, so both a
     * missing state and an unknown state fall through to the placed message at the end.
     */
    public static String getOrderSummary(JSONObject orderStatusObject) throws JSONException {
        if (orderStatusObject.has("state")) {
          String status = orderStatusObject.getString("state");
            boolean hasCurrency = orderStatusObject.has("currency");
            boolean hasTotal = orderStatusObject.has("total");
            boolean hasPickupShopName = orderStatusObject.has("pickupShopName");
            // Amounts are read as text and shown exactly as stored; no number formatting is
            // applied.
            String total = hasTotal ? orderStatusObject.getString("total") : "";
            String currency = hasCurrency ? orderStatusObject.getString("currency") : "";
            String pickupShopName = "";
            switch (status) {
              case "confirmed":
                  String preOrderPlacedMessage = JalmenixApplication.getAppContext().getString(R.string.booking_order_pre_order_placed);
                  return hasCurrency && hasTotal ?  preOrderPlacedMessage + "\n" + currency + " " + total : preOrderPlacedMessage;
              case "pending":
                String preOrderMessage = JalmenixApplication.getAppContext().getString(R.string.booking_order_pre_order);
                return hasCurrency && hasTotal ? preOrderMessage + "\n" + currency + " " + total : preOrderMessage;
              case "canceled":
                String cancelledMessage = JalmenixApplication.getAppContext().getString(R.string.booking_order_has_been_cancelled);
                return hasCurrency && hasTotal ? cancelledMessage + "\n" + currency + " " + total : cancelledMessage;
              // A refunded order without both currency and total shows the cancelled text, not the
              // returned text.
              case "refunded":
                  String orderReturnMessage = JalmenixApplication.getAppContext().getString(R.string.booking_order_in_returned);
                  return hasCurrency && hasTotal ? orderReturnMessage + "\n" + currency + " " + total
                          : JalmenixApplication.getAppContext().getString(R.string.booking_order_has_been_cancelled);
              // Shipped orders append the pickup shop name instead of the amount. Currency and
              // total are ignored here even when present.
              case "shipped":
                  if (hasPickupShopName) {
                    pickupShopName = orderStatusObject.getString("pickupShopName");
                  }
                  String shippedMessage = JalmenixApplication.getAppContext().getString(R.string.booking_order_ready_for_pick_up);
                  return hasPickupShopName ?  shippedMessage + "\n" + pickupShopName : shippedMessage;
              // "picking" and "created" share the placed text that the fallback at the end also
              // uses, but they add the amount when it is available.
              case "picking":
              case "created":
                String pickingMessage = JalmenixApplication.getAppContext().getString(R.string.booking_order_placed);
                return hasCurrency && hasTotal ? pickingMessage + "\n" + currency + " " + total : pickingMessage;
              case "completed":
                String completedMessage = JalmenixApplication.getAppContext().getString(R.string.booking_order_has_been_pick_up);
                return hasCurrency && hasTotal ? completedMessage + "\n" + currency + " " + total : completedMessage;
            }
        }
        // Reached when "state" is missing or matches none of the cases, and never carries an
        // amount.
        return JalmenixApplication.getAppContext().getString(R.string.booking_order_placed);
    }

    /**
     * Matching is exact and case-sensitive: only "home-delivery" and "pickup" are recognized, and
     * anything else shows "-". A null argument throws NullPointerException, because a switch on a
     * String dereferences it.
     */
    public static String getDeliveryMethodText (String deliveryMethod) {
        switch (deliveryMethod) {
            case "home-delivery":
                return JalmenixApplication.getAppContext().getString(R.string.booking_delivery_home_delivery);
            case "pickup":
                return JalmenixApplication.getAppContext().getString(R.string.booking_delivery_pickup_in_store);
            default:
                return "-";
        }
    }

    /**
     * Accepts only "on-spot" and "online". Any other value gives "-", and null throws
     * NullPointerException from equals.
     */
    public static String getPaymentMethodText (String paymentMethod) {
      if (paymentMethod.equals("on-spot")) {
        return JalmenixApplication.getAppContext().getString(R.string.booking_pay_in_stores);
      } else if (paymentMethod.equals("online")) {
        return JalmenixApplication.getAppContext().getString(R.string.booking_pay_online);
      } else {
        return "-";
      }
    }

    /**
     * Only "paid" gives the paid text; "unpaid" and any other value both give the not-paid text. A
     * null argument throws NullPointerException.
     */
    public static String getPaymentStatusText (String status) {
        String txt =  "";
        if (status.equals("unpaid")) {
          txt = JalmenixApplication.getAppContext().getString(R.string.booking_not_paid);
        } else if (status.equals("paid")) {
          txt =  JalmenixApplication.getAppContext().getString(R.string.booking_paid);
        } else {
          txt = JalmenixApplication.getAppContext().getString(R.string.booking_not_paid);
        }
        return txt;
    }

    /**
     * Builds a multi-line block of "label：value" lines with a full-width colon. Any missing field
     * stays "", so its line shows the label with an empty value. If "state" is absent the result
     * is "-", and no other field is read.
     */
    public static String buildOrderDescription (JSONObject orderDetailObject) throws JSONException {
        String results;
        String orderStatus;
        String orderId = "";
        String pickupShopName = "";
        String deliveryMethod = "";
        String paymentMethod = "";
        String orderTotal = "";
        String currency = "";
        if (orderDetailObject.has("state")) {
            orderStatus  = orderDetailObject.getString("state");
            boolean hasOrderId = orderDetailObject.has("id");
            boolean hasPaymentMethod = orderDetailObject.has("paymentMethod");
            boolean hasPaymentState = orderDetailObject.has("paymentState");
            boolean hasDeliveryMethod = orderDetailObject.has("deliveryMethod");
            boolean hasPickupShopName = orderDetailObject.has("pickupShopName");
            boolean hasCurrency = orderDetailObject.has("currency");
            boolean hasTotal = orderDetailObject.has("total");
            // With "deliveryMethod" present, the store line needs both a pickupShopName and the
            // method "pickup". Without it, a pickupShopName alone decides. For example,
            // {"deliveryMethod":"home-delivery","pickupShopName":"Central"} gives false, so the
            // store line is left out.
            boolean isPickupInShop = hasDeliveryMethod ?
                    hasPickupShopName && orderDetailObject.getString("deliveryMethod").equals("pickup") : hasPickupShopName;
            if (hasOrderId) {
                orderId = orderDetailObject.getString("id");
            }
            if (hasPaymentMethod) {
                // The raw method is shown through the text helpers, so an unknown value appears as
                // "-". An absent key stays "".
                paymentMethod = getPaymentMethodText(orderDetailObject.getString("paymentMethod"));
            }
            if (hasDeliveryMethod) {
                deliveryMethod = getDeliveryMethodText(orderDetailObject.getString("deliveryMethod"));
            }
            if (hasPickupShopName) {
                pickupShopName = orderDetailObject.getString("pickupShopName");
            }
            if (hasCurrency) {
                currency = orderDetailObject.getString("currency");
            }
            if(hasTotal) {
                orderTotal = orderDetailObject.getString("total");
            }
            // For every state except "canceled", "refunded" and "shipped", the output is the
            // number, payment and delivery lines, plus the store line when isPickupInShop is true.
            // The variant without the store line ends with a trailing "\n"; the variant with it
            // has no trailing newline.
            switch (orderStatus) {
                case "picking":
                case "confirmed":
                case "created":
                    results = isPickupInShop ?
                            JalmenixApplication.getAppContext().getString(R.string.booking_order_pre_order_number) + "：" + orderId + "\n" +
                                    JalmenixApplication.getAppContext().getString(R.string.booking_order_payment_method) + "：" + paymentMethod + "\n" +
                                    JalmenixApplication.getAppContext().getString(R.string.booking_order_delivery_method) + "：" + deliveryMethod + "\n" +
                                    JalmenixApplication.getAppContext().getString(R.string.booking_order_pick_up_store) + "：" + pickupShopName :
                            JalmenixApplication.getAppContext().getString(R.string.booking_order_pre_order_number) + "：" + orderId + "\n" +
                                    JalmenixApplication.getAppContext().getString(R.string.booking_order_payment_method) + "：" + paymentMethod + "\n" +
                                    JalmenixApplication.getAppContext().getString(R.string.booking_order_delivery_method) + "：" + deliveryMethod + "\n";
                    return results;
                case "pending":
                    results = isPickupInShop ?
                            JalmenixApplication.getAppContext().getString(R.string.booking_order_pre_order_number) + "：" + orderId + "\n" +
                                    JalmenixApplication.getAppContext().getString(R.string.booking_order_payment_method) + "：" + paymentMethod + "\n" +
                                    JalmenixApplication.getAppContext().getString(R.string.booking_order_delivery_method) + "：" + deliveryMethod + "\n" +
                                    JalmenixApplication.getAppContext().getString(R.string.booking_order_pick_up_store) + "：" + pickupShopName :
                            JalmenixApplication.getAppContext().getString(R.string.booking_order_pre_order_number) + "：" + orderId + "\n" +
                                    JalmenixApplication.getAppContext().getString(R.string.booking_order_payment_method) + "：" + paymentMethod + "\n" +
                                    JalmenixApplication.getAppContext().getString(R.string.booking_order_delivery_method) + "：" + deliveryMethod + "\n";
                    return results;
                // Canceled and refunded orders also get a total line right after the number. If
                // both currency and total are missing, that value is a single space.
                case "canceled":
                case "refunded":
                    results =  isPickupInShop ?
                            JalmenixApplication.getAppContext().getString(R.string.booking_order_pre_order_number) + "：" + orderId + "\n" +
                                    JalmenixApplication.getAppContext().getString(R.string.booking_order_pre_order_total) + "：" + currency + " " + orderTotal + "\n" +
                                    JalmenixApplication.getAppContext().getString(R.string.booking_order_payment_method) + "：" + paymentMethod + "\n" +
                                    JalmenixApplication.getAppContext().getString(R.string.booking_order_delivery_method) + "：" + deliveryMethod + "\n" +
                                    JalmenixApplication.getAppContext().getString(R.string.booking_order_pick_up_store) + "：" + pickupShopName :
                            JalmenixApplication.getAppContext().getString(R.string.booking_order_pre_order_number) + "：" + orderId + "\n" +
                                    JalmenixApplication.getAppContext().getString(R.string.booking_order_pre_order_total) + "：" + currency + " " + orderTotal + "\n" +
                                    JalmenixApplication.getAppContext().getString(R.string.booking_order_payment_method) + "：" + paymentMethod + "\n" +
                                    JalmenixApplication.getAppContext().getString(R.string.booking_order_delivery_method) + "：" + deliveryMethod + "\n";
                    return results;
                // Shipped orders always get the total line and never the store line, whatever
                // isPickupInShop is, and the text has no trailing newline.
                case "shipped":
                    results = JalmenixApplication.getAppContext().getString(R.string.booking_order_pre_order_number) + "：" + orderId + "\n" +
                            JalmenixApplication.getAppContext().getString(R.string.booking_order_pre_order_total) + "：" + currency + " " + orderTotal + "\n" +
                            JalmenixApplication.getAppContext().getString(R.string.booking_order_payment_method) + "：" + paymentMethod + "\n" +
                            JalmenixApplication.getAppContext().getString(R.string.booking_order_delivery_method) + "：" + deliveryMethod;
                    return results;
                case "completed":
                    results =  isPickupInShop ?
                            JalmenixApplication.getAppContext().getString(R.string.booking_order_pre_order_number) + "：" + orderId + "\n" +
                                    JalmenixApplication.getAppContext().getString(R.string.booking_order_payment_method) + "：" + paymentMethod + "\n" +
                                    JalmenixApplication.getAppContext().getString(R.string.booking_order_delivery_method) + "：" + deliveryMethod + "\n" +
                                    JalmenixApplication.getAppContext().getString(R.string.booking_order_pick_up_store) + "：" + pickupShopName :
                            JalmenixApplication.getAppContext().getString(R.string.booking_order_pre_order_number) + "：" + orderId + "\n" +
                                    JalmenixApplication.getAppContext().getString(R.string.booking_order_payment_method) + "：" + paymentMethod + "\n" +
                                    JalmenixApplication.getAppContext().getString(R.string.booking_order_delivery_method) + "：" + deliveryMethod + "\n";
                    return results;
                // States not listed above get the same layout as the "picking", "created",
                // "pending" and "completed" cases.
                default:
                    results =  isPickupInShop ?
                            JalmenixApplication.getAppContext().getString(R.string.booking_order_pre_order_number) + "：" + orderId + "\n" +
                                    JalmenixApplication.getAppContext().getString(R.string.booking_order_payment_method) + "：" + paymentMethod + "\n" +
                                    JalmenixApplication.getAppContext().getString(R.string.booking_order_delivery_method) + "：" + deliveryMethod + "\n" +
                                    JalmenixApplication.getAppContext().getString(R.string.booking_order_pick_up_store) + "：" + pickupShopName :
                            JalmenixApplication.getAppContext().getString(R.string.booking_order_pre_order_number) + "：" + orderId + "\n" +
                                    JalmenixApplication.getAppContext().getString(R.string.booking_order_payment_method) + "：" + paymentMethod + "\n" +
                                    JalmenixApplication.getAppContext().getString(R.string.booking_order_delivery_method) + "：" + deliveryMethod + "\n";
                    return results;
            }
        }
        return "-";
    }

    /**
     * Always returns a new template. The body is set only when "orderDetail" exists:
     * attachmentBody is kept if DisplayText finds it meaningful, and otherwise the description is
     * built from orderDetail. Buttons are set only when "buttons" exists; without either key, the
     * template keeps whatever its constructor gives it.
     */
    public static WhatsAppTemplateExtension parseOrderMessage(JSONObject orderMessageObject, String attachmentBody) throws JSONException {
        WhatsAppTemplateExtension template = new WhatsAppTemplateExtension();
        RealmList<WhatsAppTemplateButton> buttons;
        if (orderMessageObject.has("orderDetail")) {
            JSONObject orderDetail = orderMessageObject.getJSONObject("orderDetail");
            String body = !DisplayText.INSTANCE.isMeaningful(attachmentBody) ? buildOrderDescription(orderDetail) : attachmentBody;
            template.setBody(body);
        }
        if (orderMessageObject.has("buttons")) {
            buttons = parseTemplateButtons(orderMessageObject.getJSONArray("buttons"));
            template.setWhatsAppTemplateButtons(buttons);
        }
        return template;
    }

    /**
     * Title and type are copied only when present. The content comes from "phoneNumber" and falls
     * back to "url", so when both exist the phone number wins and the URL is dropped.
     */
    public static WhatsAppTemplateButton parseTemplateButton(JSONObject buttonObject) throws JSONException {
        WhatsAppTemplateButton button = new WhatsAppTemplateButton();
        if (buttonObject.has("title")) {
            button.setTitle(buttonObject.getString("title"));
        }
        if (buttonObject.has("type")) {
            button.setType(buttonObject.getString("type"));
        }
        if (buttonObject.has("phoneNumber")) {
            button.setContent(buttonObject.getString("phoneNumber"));
        } else if (buttonObject.has("url")) {
            button.setContent(buttonObject.getString("url"));
        }
        return button;
    }

    /**
     * Keeps the array's order and gives an empty list for an empty array. An element that is not a
     * JSON object makes getJSONObject throw JSONException, which stops the whole parse.
     */
    public static RealmList<WhatsAppTemplateButton> parseTemplateButtons(JSONArray buttons) throws JSONException {
        RealmList<WhatsAppTemplateButton> results = new RealmList<>();
        for (int i = 0; i < buttons.length(); i++) {
            WhatsAppTemplateButton button;
            JSONObject buttonObject = buttons.getJSONObject(i);
            button = parseTemplateButton(buttonObject);
            results.add(button);
        }
        return results;
    }
}
