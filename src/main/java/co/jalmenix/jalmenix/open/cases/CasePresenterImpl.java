package co.jalmenix.jalmenix.open.cases;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import androidx.annotation.NonNull;

import app.chat.ChatApi;
import app.chat.JalmenixRepository;
import app.chat.dialog.EasychatDialog;
import app.realm.RealmDbManager;

import co.jalmenix.jalmenix.JalmenixApplication;
import co.jalmenix.jalmenix.api.struct.request.CaseSortType;
import co.jalmenix.jalmenix.data.bean.Channel;
import co.jalmenix.jalmenix.util.ConnectivityUtil;
import co.jalmenix.jalmenix.util.case_sorting.CaseSortUtil;
import co.jalmenix.jalmenix.util.preferences.AppPreferences;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import sorting.ChannelSheetType;

/**
 * Presenter of one open-case list: LIVE_CHAT (open cases, status 1, sorted) or ROBOT (chatbot
 * cases, status 4). Pages come from the server and are stored in Realm; the list on screen follows
 * the stored cases through one Realm observer. MainPresenter sends live-chat calls to one instance
 * and robot calls to another.
 */
public class CasePresenterImpl {

    public static final int STATUS_OPEN = 1;
    public static final int STATUS_CHATBOT = 4;
    public static final String PAGE_SIZE = "20";

    public final JalmenixRepository chatRepository;
    public final OpenCasesContract.CaseView view;
    public Channel channel;
    public CaseSortType sortType = CaseSortType.SORT_MESSAGE_TIME_DESC;
    public RealmResults<EasychatDialog> caseResults;

    public CasePresenterImpl(@NonNull JalmenixRepository jalmenixRepository,
                             @NonNull OpenCasesContract.CaseView caseView) {
        chatRepository = Objects.requireNonNull(jalmenixRepository, "jalmenixRepository cannot be null!");
        view = Objects.requireNonNull(caseView, "caseView cannot be null!");
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    /** A page is only asked for while the device is online. */
    public boolean hasMoreCases() {
        return ConnectivityUtil.getNetworkType(JalmenixApplication.getAppContext()) != ConnectivityUtil.TYPE_NOT_CONNECTED;
    }

    /**
     * A sorted page of open cases (getOpenCasesFiltered). The first page has start "0"; a later one
     * has a null start and begins after lastId, at that case's index in the list (see pageStart).
     */
    public void loadSortedCases(CaseSortType type, String start, String limit, Channel channel, String lastId) {
        if (type != null) {
            sortType = type;
        }
        chatRepository.getOpenCases(CaseSortUtil.INSTANCE.getQueryOptions(sortType), pageStart(caseResults, start, lastId), limit, channel, pageCallback(start, limit));
    }

    /**
     * A page of chatbot cases: the repository's getChatbotCases is the ChatApi call for
     * getChatbotCases. Same paging as loadSortedCases.
     */
    public void loadCases(String start, String limit, Channel channel, String lastId) {
        chatRepository.getChatbotCases(pageStart(caseResults, start, lastId), limit, channel, pageCallback(start, limit));
    }

    /**
     * The server pages by index: a given start stays, else the page begins after lastId, i.e. at
     * its place in the listed cases plus one (all of them when it is not listed).
     */
    public static String pageStart(List<EasychatDialog> listed, String start, String lastId) {
        if (start != null || listed == null) {
            return start;
        }
        int index = 0;
        while (index < listed.size() && !listed.get(index).getId().equals(lastId)) {
            index++;
        }
        return String.valueOf(index < listed.size() ? index + 1 : listed.size());
    }

    /**
     * Stores the page and hands it to the list; a page shorter than limit is the last one. After
     * the first page the list starts watching the stored cases. An error stops the spinner.
     */
    public final ChatApi.ChannelMessageCallback pageCallback(String start, String limit) {
        return new ChatApi.ChannelMessageCallback() {
            @Override
            public void onSuccess(Channel ch, ArrayList<EasychatDialog> cases) {
                RealmDbManager.getInstance().insertOrUpdateCases(cases);
                view.setLoadMoreEnabled(cases.size() < Integer.parseInt(limit));
                view.showCases(cases);
                if ("0".equals(start)) {
                    view.hideLoading();
                }
            }

            @Override
            public void onError(String msg) {
                view.setRefreshing(false);
            }
        };
    }

    /**
     * Live chat: the list follows the stored open cases of the channel in the given order, pinned
     * cases first as the server lists them (with no agent name, isMyCase only sorts). They and the
     * tab badge's count are shown at once (e.g. unread only when the page arrives, or all channels
     * again), not only at their next change.
     */
    public void showOpenChannelSheet(ChannelSheetType type, Channel channel) {
        observe(RealmDbManager.getInstance().observeSortedCasesByChannel(STATUS_OPEN, null, channel, true, type, openCasesListener));
        openCasesListener.onChange(caseResults);
    }

    /** Robot: the list follows the stored chatbot cases of the channel, newest first. */
    public void loadChannelCases(Channel channel) {
        observe(RealmDbManager.getInstance().observeCasesByChannel(STATUS_CHATBOT, null, channel, false, false, chatbotCasesListener));
    }

    /** Realm keeps calling old listeners, so the previous observer goes before a new one is kept. */
    public final void observe(RealmResults<EasychatDialog> results) {
        if (caseResults != null && caseResults != results) {
            caseResults.removeAllChangeListeners();
        }
        caseResults = results;
    }

    /** The stored cases' unread total when the badge's count was last asked for. */
    public int askedUnread = -1;

    /**
     * Shows the stored open cases; the tab badge shows the server's unread count, asked again when
     * their unread total changes (the stored ones are only the pages loaded so far), while the
     * session lasts: log out and session expiry clear the store after it ends.
     */
    public final RealmChangeListener<RealmResults<EasychatDialog>> openCasesListener = new RealmChangeListener<RealmResults<EasychatDialog>>() {
        @Override
        public void onChange(@NonNull RealmResults<EasychatDialog> results) {
            ArrayList<EasychatDialog> cases = new ArrayList<>(results);
            view.updateCases(cases);
            if (countUnread(cases) == askedUnread || AppPreferences.isSessionExpired(JalmenixApplication.getAppContext())) {
                return;
            }
            askedUnread = countUnread(cases);
            chatRepository.getOpenCaseUnreadCount(new ChatApi.IntCallback() {
                @Override
                public void onError(String msg) {
                }

                @Override
                public void onSuccess(int count) {
                    view.showUnreadCount(count);
                }
            });
        }
    };

    public final RealmChangeListener chatbotCasesListener = new RealmChangeListener() {
        @Override
        public void onChange(Object o) {
            @SuppressWarnings("unchecked") ArrayList<EasychatDialog> cases = new ArrayList<>((Collection<EasychatDialog>) o);
            view.updateCases(cases);
        }
    };

    /** Sum of the unread messages of the cases. */
    public final int countUnread(ArrayList<EasychatDialog> cases) {
        int total = 0;
        for (EasychatDialog room : cases) {
            total += room.getUnreadCount();
        }
        return total;
    }

    /** The live-chat list follows the stored open cases again, in the last sort, for the current channel. */
    public void refreshMineOpenCases() {
        showOpenChannelSheet(CaseSortUtil.INSTANCE.toChannelSheetType(sortType), channel);
    }

    /** First sorted page of open cases in the current channel. */
    public void loadMoreMineOpenCases() {
        loadSortedCases(sortType, "0", PAGE_SIZE, channel, null);
    }

    /** The list loads its first page again. */
    public void refresh() {
        view.showEmpty();
    }
}
