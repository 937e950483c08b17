package app.bootstrap;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "co.jalmenix.jalmenix";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "production";
  public static final int VERSION_CODE = 164;
  public static final String VERSION_NAME = "1.61.1";
  /** Base URL of the messaging REST API; not final, so a run or a test can point it at a server on this machine. */
  public static String API_BASE_URL = "https://api.messaging.example";
  /** Base URL of the console REST API; settable like API_BASE_URL. */
  public static String CONSOLE_API_URL = "https://console-api.platform.example";
  public static final String CONFERENCE_HOST = "conference.im.messaging.example";
  /** XMPP host the chat connection reaches; settable like API_BASE_URL. */
  public static String CHAT_HOST = "im.platform.example";
}
