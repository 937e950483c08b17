/*
 * Persists user, device, channel, shop, draft message, search history, sticker history and case
 * sorting settings in the app's default SharedPreferences, each under its own fixed string key.
 * Every method is static and opens the default preferences from the Context it is given, so all of
 * them share one store and clearAll wipes it in one step. Writers use apply(), which updates the
 * in-memory values at once and writes to disk in the background, so a getter called right after a
 * setter in the same process already sees the new value. Lists and sort types are stored as Gson
 * JSON strings and read back through a TypeToken, while plain values use the typed put and get
 * calls.
 */
package co.jalmenix.jalmenix.util.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import org.jetbrains.annotations.NotNull;

import co.jalmenix.jalmenix.api.struct.request.CaseSortType;
import co.jalmenix.jalmenix.api.struct.response.Sticker;
import co.jalmenix.jalmenix.data.bean.Channel;
import co.jalmenix.jalmenix.data.bean.ShopInformation;

import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Has no fields of its own; every value lives in SharedPreferences, so results survive process
 * restarts until clearAll or an overwrite.
 */
public class AppPreferences {

    /**
     * Always returns true; apply() reports nothing, so the boolean does not say whether the disk
     * write succeeded.
     */
    public static boolean setUserName(String name, Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("user-name", name);
        editor.apply();
        return true;
    }

    public static String getUserName(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns null when no name has been stored or after clearAll.
        return prefs.getString("user-name", null);
    }

    /**
     * Despite the parameter name, the value stored here is the role number under the user-role
     * key.
     */
    public static boolean setUserRole(int name, Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("user-role", name);
        editor.apply();
        return true;
    }

    public static int getUserRole(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // -1 is the result when no role was ever stored, so callers can tell an unset role from
        // any stored role that isn't -1.
        return prefs.getInt("user-role", -1);
    }

    /**
     * isSessionExpired reads this same value and treats it as a Set-Cookie string, so what is
     * stored here decides whether the session counts as live.
     */
    public static boolean setAccessToken(String token, Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("a-token", token);
        editor.apply();
        return true;
    }

    public static String getAccessToken(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString("a-token", null);
    }

    /**
     * The session is over when no session cookie is stored, or when the stored Set-Cookie value
     * carries an Expires date that has passed. A cookie without a readable Expires counts as live.
     */
    public static boolean isSessionExpired(Context context) {
        // A missing or empty value means no session, so this returns expired before any parsing.
        String token = getAccessToken(context);
        if (token == null || token.isEmpty()) {
            return true;
        }
        // Each attribute of a cookie string such as "sid=abc; Path=/; Expires=<date>" is checked
        // in turn.
        for (String attribute : token.split(";")) {
            // The limit of 2 keeps a value that itself holds '=' in one piece; flag attributes
            // with no '=' give a one-element array and are skipped.
            String[] pair = attribute.trim().split("=", 2);
            // The name match ignores case, and because the branch always returns, only the first
            // Expires attribute is ever looked at.
            if (pair.length == 2 && pair[0].equalsIgnoreCase("expires")) {
                // Locale.US lets English day and month names parse whatever the device language
                // is; a new local format is built on each call, so no SimpleDateFormat instance is
                // shared between threads.
                SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
                try {
                    // Every hyphen becomes a space, so a day-month-year date written with hyphens
                    // fits the space-separated pattern; an expiry equal to the current millisecond
                    // already counts as expired.
                    return format.parse(pair[1].trim().replace('-', ' ')).getTime() <= System.currentTimeMillis();
                } catch (ParseException e) {
                    // An Expires value that cannot be parsed leaves the session treated as live
                    // instead of forcing a new login.
                    return false;
                }
            }
        }
        // No Expires attribute was found, so the cookie has no end time here and counts as live.
        return false;
    }

    public static boolean setDeviceResource(String resource, Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("device-resource", resource);
        editor.apply();
        return true;
    }

    public static String getDeviceResource(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString("device-resource", null);
    }

    public static boolean setDeviceId(String deviceId, Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("device-id", deviceId);
        editor.apply();
        return true;
    }

    public static String getDeviceId(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString("device-id", null);
    }

    public static boolean setDeviceToken(String deviceToken, Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("device-token", deviceToken);
        editor.apply();
        return true;
    }

    public static String getDeviceToken(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString("device-token", null);
    }

    /**
     * All three keys go into one editor and one apply(), so they are written together; passing
     * null for any argument removes that key, and getFilterChannel then returns null.
     */
    public static boolean setFilterChannel(String name,
                                           String id,
                                           String platform,
                                           Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("filter-channel-name", name);
        editor.putString("filter-channel-id", id);
        editor.putString("filter-channel-platform", platform);
        editor.apply();
        return true;
    }

    /**
     * Rebuilds a Channel from the three filter-channel keys, which are kept apart from the default
     * and customer channel keys, so the three channel settings never overwrite one another.
     */
    public static Channel getFilterChannel(Context context) {
        Channel channel = null;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String name = prefs.getString("filter-channel-name", null);
        String id = prefs.getString("filter-channel-id", null);
        String platform = prefs.getString("filter-channel-platform", null);
        // If any one of the three parts is missing, the result is null rather than a half-filled
        // Channel.
        boolean isChecked = name != null && id != null && platform != null;
        if (isChecked) {
            channel = new Channel();
            channel.setChannelName(name);
            channel.setChannelId(id);
            channel.setChannelPlatform(platform);
        }
        return channel;
    }

    /**
     * Same layout as setFilterChannel but under the default-channel prefix.
     */
    public static boolean setDefaultChannel(String name,
                                            String id,
                                            String platform,
                                            Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("default-channel-name", name);
        editor.putString("default-channel-id", id);
        editor.putString("default-channel-platform", platform);
        editor.apply();
        return true;
    }

    /**
     * Returns null unless name, id and platform are all stored under the default-channel keys.
     */
    public static Channel getDefaultChannel(Context context) {
        Channel channel = null;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String name = prefs.getString("default-channel-name", null);
        String id = prefs.getString("default-channel-id", null);
        String platform = prefs.getString("default-channel-platform", null);
        boolean isChecked = name != null && id != null && platform != null;
        if (isChecked) {
            channel = new Channel();
            channel.setChannelName(name);
            channel.setChannelId(id);
            channel.setChannelPlatform(platform);
        }
        return channel;
    }

    /**
     * Removes every key in the default preferences, so afterwards notifications read as enabled,
     * sort flags as false, sort types fall back to the default and lists read as empty.
     */
    public static boolean clearAll(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.apply();
        return true;
    }

    /**
     * Same layout as the other channel setters, under the customer-channel prefix.
     */
    public static boolean setCustomerChannel(String name,
                                             String id,
                                             String platform,
                                             Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("customer-channel-name", name);
        editor.putString("customer-channel-id", id);
        editor.putString("customer-channel-platform", platform);
        editor.apply();
        return true;
    }

    /**
     * Returns null unless name, id and platform are all stored under the customer-channel keys.
     */
    public static Channel getCustomerChannel(Context context) {
        Channel channel = null;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String name = prefs.getString("customer-channel-name", null);
        String id = prefs.getString("customer-channel-id", null);
        String platform = prefs.getString("customer-channel-platform", null);
        boolean isChecked = name != null && id != null && platform != null;
        if (isChecked) {
            channel = new Channel();
            channel.setChannelName(name);
            channel.setChannelId(id);
            channel.setChannelPlatform(platform);
        }
        return channel;
    }

    /**
     * The Boolean is unboxed for putBoolean, so a null argument throws NullPointerException.
     */
    public static boolean setNotificationEnabled(Boolean isEnable, Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("enable-notification", isEnable);
        editor.apply();
        return true;
    }

    public static boolean isNotificationEnabled(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to true, so notifications count as on until they are explicitly turned off.
        return prefs.getBoolean("enable-notification", true);
    }

    /**
     * Name and code are written in one apply(), and the getter needs both of them to be present.
     */
    public static boolean setDefaultQrcodeShop(String name,
                                               String code,
                                               Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("default-qrcode_shop-name", name);
        editor.putString("default-qrcode_shop-code", code);
        editor.apply();
        return true;
    }

    /**
     * Returns null when either the name or the code is missing; otherwise returns a new
     * ShopInformation holding just those two fields.
     */
    public static ShopInformation getDefaultQrcodeShop(Context context) {
        ShopInformation shop = null;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String name = prefs.getString("default-qrcode_shop-name", null);
        String code = prefs.getString("default-qrcode_shop-code", null);
        boolean isChecked = name != null && code != null;
        if (isChecked) {
            shop = new ShopInformation();
            shop.setName(name);
            shop.setCode(code);
        }
        return shop;
    }

    public static void setUnsentMessage(Context context, String msg) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        // Only one draft is kept; each call replaces the previous one.
        editor.putString("unsent-message", msg);
        editor.apply();
    }

    public static void clearUnsentMessage(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        // Removing the key makes getUnsentMessage fall back to its "" default.
        editor.remove("unsent-message");
        editor.apply();
    }

    public static String getUnsentMessage(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns "" rather than null when nothing is stored, so a cleared draft and a saved empty
        // draft look the same to callers.
        return prefs.getString("unsent-message", "");
    }

    /**
     * The whole list is stored as one JSON array string, so each call replaces the entire history,
     * and the order of the entries is kept.
     */
    public static boolean setProductSearchHistories(ArrayList<String> histories,
                                                    Context context) {

        String json = new Gson().toJson(histories);
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("product-search-histories", json);
        editor.apply();
        return true;
    }

    public static ArrayList<String> getProductSearchHistories(Context context) {
        String json = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("product-search-histories", null);
        // Starts from an empty list, so callers get a non-null result when nothing has ever been
        // saved.
        ArrayList<String> histories = new ArrayList<>();
        if (json != null) {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic type ArrayList<String>, so Gson
            // builds a list of strings instead of a raw list.
            histories = gson.fromJson(json, new com.google.gson.reflect.TypeToken<ArrayList<String>>() {
            }.getType());
        }
        return histories;
    }

    /**
     * Stored under a key of its own and read back by getCaseSearchHistories further down, so
     * product and case searches keep separate histories.
     */
    public static boolean setCaseSearchHistories(ArrayList<String> histories,
                                                 Context context) {

        String json = new Gson().toJson(histories);
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("case-search-histories", json);
        editor.apply();
        return true;
    }

    /**
     * Same JSON-list storage as the search histories, under the skip_update_versions key.
     */
    public static boolean setSkipUpdateVersions(ArrayList<String> versions, Context context) {
        String json = new Gson().toJson(versions);
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("skip_update_versions", json);
        editor.apply();
        return true;
    }

    public static ArrayList<String> getSkipUpdateVersions(Context context) {
        String json = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("skip_update_versions", null);
        // The variable name is shared with the history getters; the list holds the version strings
        // from setSkipUpdateVersions, and it is empty when none were saved.
        ArrayList<String> histories = new ArrayList<>();
        if (json != null) {
            Gson gson = new Gson();
            histories = gson.fromJson(json, new com.google.gson.reflect.TypeToken<ArrayList<String>>() {
            }.getType());
        }
        return histories;
    }

    /**
     * Replaces the whole stored list of versions with the given one.
     */
    public static boolean setNewFeatureNotifyVersions(ArrayList<String> versions, Context context) {
        String json = new Gson().toJson(versions);
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("new_feature_notify_versions", json);
        editor.apply();
        return true;
    }

    public static ArrayList<String> getNewFeatureNotifyVersions(Context context) {
        String json = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("new_feature_notify_versions", null);
        // Empty until setNewFeatureNotifyVersions has stored a list.
        ArrayList<String> histories = new ArrayList<>();
        if (json != null) {
            Gson gson = new Gson();
            histories = gson.fromJson(json, new com.google.gson.reflect.TypeToken<ArrayList<String>>() {
            }.getType());
        }
        return histories;
    }

    public static void setUserManager(@NotNull String name,
                                                Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("user_manager", name);
        editor.apply();
    }

    @NotNull
    public static String getUserManager(@NotNull Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns "" instead of null when nothing is stored, which matches the @NotNull on the
        // return value.
        return prefs.getString("user_manager", "");
    }

    /**
     * Reads the list written by setCaseSearchHistories and returns an empty list when the key is
     * absent.
     */
    public static ArrayList<String> getCaseSearchHistories(Context context) {
        String json = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("case-search-histories", null);
        ArrayList<String> histories = new ArrayList<>();
        if (json != null) {
            Gson gson = new Gson();
            histories = gson.fromJson(json, new com.google.gson.reflect.TypeToken<ArrayList<String>>() {
            }.getType());
        }
        return histories;
    }

    /**
     * Gson writes each Sticker's fields into a JSON array, so fields added to Sticker later are
     * missing from histories saved earlier.
     */
    public static boolean setLineStickerHistory(ArrayList<Sticker> stickers,
                                                Context context) {

        String json = new Gson().toJson(stickers);
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("line_sticker_history", json);
        editor.apply();
        return true;
    }

    /**
     * Kept under its own key, apart from the LINE history, so the two sticker lists never mix.
     */
    public static boolean setWhatsappStickerHistory(ArrayList<Sticker> stickers,
                                                    Context context) {

        String json = new Gson().toJson(stickers);
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("whatsapp_sticker_history", json);
        editor.apply();
        return true;
    }

    public static ArrayList<Sticker> getLineStickerHistory(Context context) {
        String json = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("line_sticker_history", null);
        ArrayList<Sticker> stickers = new ArrayList<>();
        if (json != null) {
            Gson gson = new Gson();
            // The TypeToken for ArrayList<Sticker> makes Gson build Sticker objects rather than
            // generic maps.
            stickers = gson.fromJson(json, new com.google.gson.reflect.TypeToken<ArrayList<Sticker>>() {
            }.getType());
        }
        return stickers;
    }

    public static ArrayList<Sticker> getWhatsappStickerHistory(Context context) {
        String json = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("whatsapp_sticker_history", null);
        ArrayList<Sticker> stickers = new ArrayList<>();
        // An empty list is returned when no WhatsApp history has been saved.
        if (json != null) {
            Gson gson = new Gson();
            stickers = gson.fromJson(json, new com.google.gson.reflect.TypeToken<ArrayList<Sticker>>() {
            }.getType());
        }
        return stickers;
    }

    /**
     * The mine, teammate and open case lists each keep their own direction and sort-type keys, so
     * changing one list's order leaves the others as they are.
     */
    public static boolean setMineProgressCasesSortAsc(boolean isAsc,
                                                      Context context) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("mine_progress_cases_sort_asc", isAsc);
        editor.apply();
        return true;
    }

    public static boolean isMineProgressCasesSortAsc(Context context) {
        // False when never set, so the list starts in descending order.
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("mine_progress_cases_sort_asc", false);
    }

    public static boolean setTeammateProgressCasesSortAsc(boolean isAsc,
                                                          Context context) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("teammate_progress_cases_sort_asc", isAsc);
        editor.apply();
        return true;
    }

    public static boolean isTeammateProgressCasesSortAsc(Context context) {
        // Also defaults to false, independent of the mine setting.
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("teammate_progress_cases_sort_asc", false);
    }

    public static boolean setMineProgressCasesSortType(CaseSortType sortType,
                                                       Context context) {
        // The sort type is stored as its Gson JSON form and turned back into a CaseSortType by the
        // matching getter.
        String json = new Gson().toJson(sortType);
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("mine_progress_cases_sort_type", json);
        editor.apply();
        return true;
    }

    public static CaseSortType getMineProgressCasesSortType(Context context) {
        String json = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("mine_progress_cases_sort_type", null);
        // SORT_MESSAGE_TIME_DESC is returned when nothing is stored, which fits the false default
        // of the sort-direction flag.
        CaseSortType caseSortType = CaseSortType.SORT_MESSAGE_TIME_DESC;
        if (json != null) {
            Gson gson = new Gson();
            caseSortType = gson.fromJson(json, new com.google.gson.reflect.TypeToken<CaseSortType>() {
            }.getType());
        }
        return caseSortType;
    }

    public static boolean setTeammateProgressCasesSortType(CaseSortType sortType,
                                                           Context context) {
        String json = new Gson().toJson(sortType);
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("teammate_progress_cases_sort_type", json);
        editor.apply();
        return true;
    }

    public static CaseSortType getTeammateProgressCasesSortType(Context context) {
        String json = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("teammate_progress_cases_sort_type", null);
        // Same fallback as the mine list: sort by message time, descending, until a type is saved.
        CaseSortType caseSortType = CaseSortType.SORT_MESSAGE_TIME_DESC;
        if (json != null) {
            Gson gson = new Gson();
            caseSortType = gson.fromJson(json, new com.google.gson.reflect.TypeToken<CaseSortType>() {
            }.getType());
        }
        return caseSortType;
    }

    public static boolean setOpenCasesSortAsc(boolean isAsc,
                                              Context context) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("open_cases_sort_asc", isAsc);
        editor.apply();
        return true;
    }

    /**
     * False by default, as with the other sort-direction flags.
     */
    public static boolean isOpenCasesSortAsc(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("open_cases_sort_asc", false);
    }

    public static boolean setOpenCasesSortType(CaseSortType sortType,
                                               Context context) {
        String json = new Gson().toJson(sortType);
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("open_cases_sort_type", json);
        editor.apply();
        return true;
    }

    public static CaseSortType getOpenCasesSortType(Context context) {
        String json = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("open_cases_sort_type", null);
        // When no type has been saved for open cases, they also sort by message time, descending.
        CaseSortType caseSortType = CaseSortType.SORT_MESSAGE_TIME_DESC;
        if (json != null) {
            Gson gson = new Gson();
            caseSortType = gson.fromJson(json, new com.google.gson.reflect.TypeToken<CaseSortType>() {
            }.getType());
        }
        return caseSortType;
    }
}
