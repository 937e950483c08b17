package search;

/**
 * Contract of the message search; MainPresenter implements its view, which declares no members.
 */
public interface MessageSearchContract {

    interface View {
    }
}
