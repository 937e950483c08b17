package co.jalmenix.jalmenix.chatting;

/**
 * <b>ChattingHelper</b><br>
 * Marker type for the chatting page's helper held by {@link ChattingDependencies}; the custom
 * message holders reach the page's formatting through {@link MessageFormatter} instead.
 */
public interface ChattingHelper {
}
