package co.jalmenix.jalmenix.closed.cases;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;

import androidx.annotation.NonNull;

import app.chat.ChatApi;
import app.chat.JalmenixRepository;
import app.chat.dialog.EasychatDialog;
import app.realm.RealmDbManager;

import co.jalmenix.jalmenix.data.bean.Channel;
import co.jalmenix.jalmenix.open.cases.CasePresenterImpl;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

/**
 * Presenter of one closed-case list (status 3). Pages come from the server and are stored in
 * Realm; the list on screen follows the stored cases through one Realm observer, which a change of
 * channel replaces. MainPresenter sends the agent's own ("mine") calls to one instance and the
 * teammates' ("all") calls to another.
 */
public class ClosedCasesPresenter {

    /** Case status of closed cases in Realm and on the server. */
    public static final int STATUS_CLOSED = 3;
    public static final String PAGE_SIZE = "20";

    public final JalmenixRepository chatRepository;
    public final ClosedCasesContract.CasesView view;
    public Channel channel;
    public RealmResults<EasychatDialog> caseResults;

    public ClosedCasesPresenter(@NonNull JalmenixRepository jalmenixRepository,
                                @NonNull ClosedCasesContract.CasesView closedCasesView) {
        chatRepository = Objects.requireNonNull(jalmenixRepository, "jalmenixRepository cannot be null!");
        view = Objects.requireNonNull(closedCasesView, "closedCasesView cannot be null!");
    }

    /**
     * A page of the agent's own closed cases (getClosedCasesFiltered). The first page has start
     * "0"; a later one has a null start and begins after lastId (CasePresenterImpl.pageStart).
     */
    public void loadMoreCases(String start, String limit, Channel channel, String lastId) {
        chatRepository.getArchivedCases(CasePresenterImpl.pageStart(caseResults, start, lastId), limit, channel, pageCallback(limit));
    }

    /**
     * A page of the teammates' closed cases: the repository's sendCard is the ChatApi call for
     * getTeammateClosedCasesFiltered. Same paging as loadMoreCases.
     */
    public void loadNewerCases(String start, String limit, Channel channel, String lastId) {
        chatRepository.sendCard(CasePresenterImpl.pageStart(caseResults, start, lastId), limit, channel, pageCallback(limit));
    }

    /**
     * Stores the page, hands it to the list and starts watching the stored cases. A page shorter
     * than limit is the last one. An error only stops the progress bar.
     */
    public final ChatApi.ChannelMessageCallback pageCallback(String limit) {
        return new ChatApi.ChannelMessageCallback() {
            @Override
            public void onSuccess(Channel ch, ArrayList<EasychatDialog> cases) {
                RealmDbManager.getInstance().insertOrUpdateCases(cases);
                view.setLoadMoreEnabled(cases.size() < Integer.parseInt(limit));
                view.appendCases(cases);
                view.showLoading();
            }

            @Override
            public void onError(String msg) {
                view.setLoading(false);
            }
        };
    }

    /** The list follows the agent's own closed cases of every channel. */
    public void refreshMineClosedCases() {
        observe(RealmDbManager.getInstance().observeCases(STATUS_CLOSED, view.getCurrentSearchKey(), true, listChangeListener));
    }

    /** The list follows the teammates' closed cases of every channel. */
    public void refreshAllClosedCases() {
        observe(RealmDbManager.getInstance().observeCases(STATUS_CLOSED, view.getCurrentSearchKey(), false, listChangeListener));
    }

    /** The list follows the agent's own closed cases of one channel. */
    public void setMineClosedChannel(Channel channel) {
        observe(RealmDbManager.getInstance().observeCasesByChannel(STATUS_CLOSED, view.getCurrentSearchKey(), channel, true, false, listChangeListener));
    }

    /** The list follows the teammates' closed cases of one channel. */
    public void refreshChannelCases(Channel channel) {
        observe(RealmDbManager.getInstance().observeCasesByChannel(STATUS_CLOSED, view.getCurrentSearchKey(), channel, false, false, listChangeListener));
    }

    /** Realm keeps calling old listeners, so the previous observer goes before a new one is kept. */
    public final void observe(RealmResults<EasychatDialog> results) {
        if (caseResults != null && caseResults != results) {
            caseResults.removeAllChangeListeners();
        }
        caseResults = results;
    }

    /** Shows the stored cases as a plain list each time they change. */
    public final RealmChangeListener listChangeListener = new RealmChangeListener() {
        @Override
        public void onChange(Object o) {
            @SuppressWarnings("unchecked") ArrayList<EasychatDialog> cases = new ArrayList<>((Collection<EasychatDialog>) o);
            view.showCases(cases);
        }
    };

    /** A null channel means every channel: the list watches all its cases, else those of the channel. */
    public void showChannel(Channel channel) {
        if (channel != null) {
            view.showCaseChannel(channel);
        } else {
            view.showLoading();
        }
    }

    public void setClosedChannel(Channel channel) {
        this.channel = channel;
    }

    /** First page of the agent's own closed cases in the current channel. */
    public void loadMoreMineClosedCases() {
        loadMoreCases("0", PAGE_SIZE, channel, null);
    }

    /** First page of the teammates' closed cases in the current channel. */
    public void loadMoreAllClosedCases() {
        loadNewerCases("0", PAGE_SIZE, channel, null);
    }

    /** The list loads its first page again. */
    public void refresh() {
        view.showEmpty();
    }
}
