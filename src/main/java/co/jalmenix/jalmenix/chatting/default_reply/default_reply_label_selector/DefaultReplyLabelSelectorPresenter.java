/*
 * Presenter for the default-reply label selector. It holds a JalmenixRepository and a
 * LabelSelectorView, both rejected when null at construction. applySelection passes the two lists
 * and the listener on to the view synchronously, in the same call.
 */
package co.jalmenix.jalmenix.chatting.default_reply.default_reply_label_selector;

import androidx.core.util.Preconditions;

import java.util.ArrayList;

import co.jalmenix.jalmenix.chatting.default_reply.DefaultReplyContract;
import app.chat.JalmenixRepository;

public class DefaultReplyLabelSelectorPresenter implements DefaultReplyLabelSelectorContract.LabelSelectorPresenter{

    public final JalmenixRepository repository;

    public DefaultReplyLabelSelectorContract.LabelSelectorView view;

    public DefaultReplyLabelSelectorPresenter(JalmenixRepository easychatRepository,
                                              DefaultReplyLabelSelectorContract.LabelSelectorView defaultReplyLabelSelectorView) {

        // Preconditions.checkNotNull throws NullPointerException with the given message when the
        // argument is null, so no presenter is ever built without a repository or a view.
        this.repository = Preconditions.checkNotNull(easychatRepository, "easychatRepository cannot be null!");
        this.view = Preconditions.checkNotNull(defaultReplyLabelSelectorView, "defaultReplyLabelSelectorView cannot be null!");

    }

    /**
     * start has no setup work, so the presenter is usable as soon as the constructor returns.
     */
    @Override
    public void start() {

    }

    @Override
    public void applySelection(ArrayList<String> names, ArrayList<String> ids,
                               DefaultReplyContract.DefaultReplyListener listener) {
        // The listener goes to the view unchanged, so whatever the view does with it reaches the
        // caller's DefaultReplyListener directly.
        view.showSelection(names, ids, listener);
    }

}
