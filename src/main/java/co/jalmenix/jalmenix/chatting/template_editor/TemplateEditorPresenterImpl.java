/*
 * Presenter for the template editor that turns each user event into a single display call on its
 * view. The constructor rejects a null repository or view and then hands itself to the view
 * through accept, so the view holds its presenter as soon as construction finishes. No method here
 * changes the parameter list; each passes it to the view as received, and start and onGroupRemoved
 * do nothing.
 */
package co.jalmenix.jalmenix.chatting.template_editor;

import androidx.core.util.Preconditions;

import app.chat.JalmenixRepository;

import co.jalmenix.jalmenix.data.bean.MessageGroup;

import java.util.ArrayList;

public class TemplateEditorPresenterImpl implements TemplateEditorContract.Presenter {
  private final JalmenixRepository repository;
  private TemplateEditorContract.View2 view;

  public TemplateEditorPresenterImpl(JalmenixRepository repository, TemplateEditorContract.View2 view) {
    this.repository = Preconditions.checkNotNull(repository, "easychatRepository cannot be null!");
    this.view = Preconditions.checkNotNull(view, "templateEditorView cannot be null!");
    this.view.accept(this);
  }

  @Override
  public void start() {

  }

  @Override
  public void onRefresh() {
    view.showEmptyState();
  }

  @Override
  public void saveParams(ArrayList<String> paramValues) {
    view.updateParams(paramValues);
  }

  @Override
  public void onGroupSelected(MessageGroup messageGroup) {
    view.showGroup(messageGroup);
  }

  @Override
  public void onGroupRemoved(MessageGroup messageGroup) {

  }

  @Override
  public void sendTemplate(ArrayList<String> paramValues) {
    view.showSendingParams(paramValues);
  }

  @Override
  public void onParamTouched() {
    view.resetInputState();
  }
  @Override
  public void initParams(ArrayList<String> params) {
    view.showParams(params);
  }
}
