/*
 * Shows an editable row for each template parameter, followed by one row holding the send button.
 * paramValues is shared with the presenter. Each keystroke writes into the list at the row's
 * position and passes the whole list to saveParams, and the send button hands the same list to
 * sendTemplate. Send availability comes in through setSendEnabled and reaches the button row
 * through the OnSendStateListener captured when that row binds.
 */
package co.jalmenix.jalmenix.chatting.template_editor;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.jalmenix.jalmenix.JalmenixApplication;
import co.jalmenix.jalmenix.R;

import java.util.ArrayList;

public class TemplateEditorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private static final int VIEW_TYPE_PARAM = 1;
  private static final int VIEW_TYPE_BUTTON = 2;
  private ArrayList<String> paramValues;
  private boolean sendEnabled = false;
  private final TemplateEditorContract.Presenter presenter;
  private OnSendStateListener sendStateListener;

  public TemplateEditorAdapter(TemplateEditorContract.Presenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public int getItemViewType(int position) {
    // The position just past the last parameter is the button row. Example: with 3 parameters,
    // positions 0 to 2 are parameter rows and position 3 is the button.
    int size = paramValues.size();
    if (position == size) return VIEW_TYPE_BUTTON;
    else return VIEW_TYPE_PARAM;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof ParamViewHolder) {
      bindParam((ParamViewHolder) holder, position);
    } else if (holder instanceof ButtonViewHolder) {
      bindButton((ButtonViewHolder) holder);
    }
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder viewHolder = null;

    switch (viewType) {
      case VIEW_TYPE_BUTTON:
        View buttonView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_2buttons_template_editor, parent, false);
        viewHolder = new ButtonViewHolder(buttonView);
        break;
      case VIEW_TYPE_PARAM:
        View paramView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_template_param_editor, parent, false);
        viewHolder = new ParamViewHolder(paramView);
        break;
    }

    if (viewHolder == null) throw new IllegalArgumentException("viewHolder is null");

    return viewHolder;
  }

  private void bindButton(@NonNull TemplateEditorAdapter.ButtonViewHolder holder) {
    // Keeps the listener of the most recently bound button row so setSendEnabled can restyle it.
    // Changes made before any button row binds are stored but not forwarded.
    sendStateListener = holder.getSendStateHandler();
    // With no parameters the list holds only the button row, and binding that row is what asks the
    // presenter to fill the list.
    if(paramValues.isEmpty())
      presenter.initParams(paramValues);
  }

  private void bindParam(@NonNull TemplateEditorAdapter.ParamViewHolder holder, int position) {
    int pos = position + 1;
    holder.getParamCountView().setText(String.valueOf(pos));
    // setText fires this holder's own TextWatcher, so binding also writes the same value back into
    // paramValues and calls saveParams.
    holder.getParamEdit().setText(paramValues.get(position));
    String countString = "" + pos;
    // Ordinal suffixes are added only when the language resource is "en": 3 gives "3rd" and 7
    // gives "7th". Other languages use the bare number.
    if (holder.getParamEdit().getContext().getString(R.string.laguage_country_default).equals("en")) {
      if (pos == 1) countString = pos + "st";
      else if (pos == 2) countString = pos + "nd";
      else if (pos == 3) countString = pos + "rd";
      else if (pos > 3) countString = pos + "th";
    }
    String hint = holder.getParamEdit().getContext().getString(R.string.template_editor_click_to_enter_the_st_message, countString);
    holder.getParamEdit().setHint(hint);
  }

  public void setParamValues(ArrayList<String> paramValues) {
    this.paramValues = paramValues;
    notifyDataSetChanged();
  }

  public void setSendEnabled(boolean sendEnabled) {
    // Acts only on an actual change, so repeated calls with the same value neither notify nor
    // restyle.
    if (this.sendEnabled != sendEnabled) {
      this.sendEnabled = sendEnabled;
      if (sendStateListener != null)
        sendStateListener.onSendStateChanged(sendEnabled);
    }
  }

  @Override
  public int getItemCount() {
    // The extra item is the button row.
    return paramValues != null ? paramValues.size() + 1 : 0;
  }

  /**
   * Each holder is its own text watcher, touch listener and delete-click handler, so all three act
   * on the row the holder currently shows.
   */
  public class ParamViewHolder extends RecyclerView.ViewHolder implements TextWatcher, View.OnTouchListener, View.OnClickListener {
    private final EditText paramEdit;
    private final TextView paramCountView;
    private final ImageView deleteButton;

    public ParamViewHolder(@NonNull View itemView) {
      super(itemView);
      itemView.setOnTouchListener(this);
      paramCountView = itemView.findViewById(R.id.item_text_view_param_count_template_editor);
      paramEdit = itemView.findViewById(R.id.item_edit_text_param_template_editor);
      paramEdit.addTextChangedListener(this);
      paramEdit.setOnEditorActionListener((v, actionId, event) -> {
        switch (actionId) {
          case EditorInfo.IME_ACTION_NEXT: {
            // IME "next" moves focus down to the following field. Returning true consumes the action
            // only when the focus request fails.
            final View nextView = v.focusSearch(View.FOCUS_DOWN);
            if (nextView != null) {
              if (nextView.isFocusable()
                      && nextView.getVisibility() == View.VISIBLE) {
                return !nextView.requestFocus(View.FOCUS_FORWARD);
              }
            }
            return false;
          }
          default:
            return false;
        }
      });
      deleteButton = itemView.findViewById(R.id.item_image_view_delete_btn_template_editor);
      deleteButton.setOnClickListener(this);

    }

    public TextView getParamCountView() {
      return paramCountView;
    }

    public EditText getParamEdit() {
      return paramEdit;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      // Writes at the holder's current adapter position, so after recycling an edit lands in the
      // row being shown. The delete icon is visible only while the field has text.
      paramValues.set(getAdapterPosition(), s.toString());
      presenter.saveParams(paramValues);
      if (s.length() != 0) deleteButton.setVisibility(View.VISIBLE);
      else deleteButton.setVisibility(View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
      if (event.getAction() == MotionEvent.ACTION_DOWN)
        presenter.onParamTouched();
      // Returns false so the touch is not consumed and the EditText still handles focus and the
      // caret.
      return false;
    }

    @Override
    public void onClick(View v) {
      // Clearing goes through the watcher: an empty string is stored in paramValues, saveParams is
      // called and the delete icon is hidden.
      paramEdit.setText("");
    }
  }

  public class ButtonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private Button sendButton;
    private final OnSendStateListener sendStateHandler;

    public ButtonViewHolder(@NonNull View itemView) {
      super(itemView);
      sendButton = itemView.findViewById(R.id.item_button_send_template_editor);
      // The initial background reflects sendEnabled when this holder is created; later changes
      // arrive through sendStateHandler.
      sendButton.setBackground(JalmenixApplication.getAppContext().getDrawable(sendEnabled ? R.drawable.bg_blue_408fff_corner_8dp : R.drawable.bg_gray_bbbfd3_corner_8dp));
      sendButton.setOnClickListener(this);
      sendStateHandler = new OnSendStateListener() {
        @Override
        public void onSendStateChanged(boolean stateEnabled) {
          if (stateEnabled)
            sendButton.setBackground(JalmenixApplication.getAppContext().getDrawable(R.drawable.bg_blue_408fff_corner_8dp));
          else
            sendButton.setBackground(JalmenixApplication.getAppContext().getDrawable(R.drawable.bg_gray_bbbfd3_corner_8dp));
        }
      };
    }

    public Button getSendButton() {
      return sendButton;
    }

    public OnSendStateListener getSendStateHandler() {
      return sendStateHandler;
    }

    public void setSendButton(Button sendButton) {
      this.sendButton = sendButton;
    }

    @Override
    public void onClick(View v) {
      // Taps while sending is disabled are ignored; the button only looks greyed out and stays
      // clickable.
      if (v.getId() == R.id.item_button_send_template_editor && sendEnabled)
        presenter.sendTemplate(paramValues);
    }
  }

  public interface OnSendStateListener {
    void onSendStateChanged(boolean enabled);
  }
}
