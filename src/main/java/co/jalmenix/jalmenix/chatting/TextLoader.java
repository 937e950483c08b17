package co.jalmenix.jalmenix.chatting;

import android.widget.TextView;

/**
 * <b>TextLoader</b><br>
 * Interface for loading text into a text view.
 */
public interface TextLoader {
  /**
   * Only the loading contract is fixed here; how the text reaches the view is left to each
   * implementation.
   */
  void applyText(String text, TextView button);
}
