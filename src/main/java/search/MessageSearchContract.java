package search;

/**
 * Contract of the message search that MainPresenter stands in for. No screen of the app calls a
 * member of it, so the view declares none.
 */
public interface MessageSearchContract {

    interface View {
    }
}
