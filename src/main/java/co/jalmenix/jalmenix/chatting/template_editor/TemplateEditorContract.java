/*
 * Pairs the template editor's view and presenter interfaces. The view receives its presenter
 * through ValueReceiver and is told what to display. The presenter receives user events such as
 * parameter edits, touches, group selection and send requests.
 */
package co.jalmenix.jalmenix.chatting.template_editor;

import app.bootstrap.BasePresenter;
import app.bootstrap.ValueReceiver;

import co.jalmenix.jalmenix.data.bean.MessageGroup;

import java.util.ArrayList;

public interface TemplateEditorContract {
  interface View2 extends ValueReceiver<Presenter> {
    void updateParams(ArrayList<String> paramValues);

    void showEmptyState();

    void showGroup(MessageGroup messageGroup);

    void showSendingParams(ArrayList<String> paramValues);

    void resetInputState();

    void showParams(ArrayList<String> paramValues);
  }

  interface Presenter extends BasePresenter {
    void onRefresh();

    void saveParams(ArrayList<String> paramValues);

    void onGroupSelected(MessageGroup messageGroup);

    void onGroupRemoved(MessageGroup messageGroup);

    void sendTemplate(ArrayList<String> paramValues);

    void onParamTouched();

    void initParams(ArrayList<String> params);
  }
}
