/*
 * Declares the view and presenter pair for the default-reply label selector. Callers pass chosen
 * names, ids and a DefaultReplyListener to the presenter's applySelection. The view, which
 * receives its presenter through ValueReceiver, displays a selection through showSelection.
 */
package co.jalmenix.jalmenix.chatting.default_reply.default_reply_label_selector;

import java.util.ArrayList;

import app.bootstrap.BasePresenter;
import app.bootstrap.ValueReceiver;
import co.jalmenix.jalmenix.chatting.default_reply.DefaultReplyContract;

public interface DefaultReplyLabelSelectorContract {

    interface LabelSelectorView extends ValueReceiver<LabelSelectorPresenter> {
        void showSelection(ArrayList<String> ids, ArrayList<String> names,
                                DefaultReplyContract.DefaultReplyListener
                                        listener);
    }

    interface LabelSelectorPresenter extends BasePresenter{
        void applySelection(ArrayList<String> names,
                            ArrayList<String> ids,
                            DefaultReplyContract.DefaultReplyListener
                                    listener);
    }

}
