package co.jalmenix.jalmenix.chatting;

/**
 * <b>ChattingDependencies</b><br>
 * Container object for passing the dependencies required to present the chatting page
 */
public class ChattingDependencies {

  /**
   * All fields are public and unset until assigned, so each may be null if the caller skips one.
   */
  public ChattingHelper helper;
  public ImageLoader imageLoader;

  public TextLoader textLoader;

  public MessageFormatter formatter;
}
