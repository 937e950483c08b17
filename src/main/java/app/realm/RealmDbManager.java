/*
 * Stores support cases (EasychatDialog), their chat messages (ChatMessage) and authors in one
 * Realm database file, and offers query, save and delete helpers over it. One shared manager is
 * built lazily through the nested holder. Its constructor opens a single Realm instance, and the
 * methods reuse it through the realm field, so calls belong to the thread that opened it.
 * Case-list reads filter by status, agent and channel platform, then sort by last-message date or
 * by a caller-chosen field, with pinned rooms first for the agent's own cases. Find methods copy
 * results into ArrayLists, observe methods return live results with a change listener, and most
 * writes run in synchronous transactions.
 */
package app.realm;

import android.util.Log;

import co.jalmenix.jalmenix.JalmenixApplication;
import co.jalmenix.jalmenix.chatkit.Author;
import co.jalmenix.jalmenix.data.bean.Channel;
import co.jalmenix.jalmenix.util.case_sorting.CaseSortRealmOrderBy;
import co.jalmenix.jalmenix.util.EasychatDialogUtil;

import androidx.annotation.NonNull;

import app.chat.dialog.ChatMessage;
import app.chat.dialog.EasychatDialog;
import app.database.migration.ChatRealmMigration;

import sorting.ChannelSheetType;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

/**
 * Callers normally reach it through getInstance(); the constructor stays public, and each new
 * RealmDbManager opens its own Realm instance on the same file.
 */
public class RealmDbManager {

    /**
     * Realm compares this number with the version stored in the file and runs ChatRealmMigration
     * when the file is older, so any change to a stored class's fields needs this raised together
     * with a matching migration step.
     */
    public static final int SCHEMA_VERSION = 30;
    /**
     * The one instance opened in the constructor and shared by the queries and transactions below;
     * Realm instances are confined to the thread that opened them, so this manager must be used
     * from that thread.
     */
    public Realm realm;
    /**
     * Kept so code on other threads can open its own instances on the same file and schema through
     * getConfiguration().
     */
    public RealmConfiguration configuration;
    /**
     * Log tag used by insertOrUpdateCases and deleteMessageById.
     */
    public static final String TAG = "RealmDbManager";


    /**
     * Builds the configuration for the named file and allows writes on the UI thread, because the
     * transactions below run synchronously on whichever thread calls them, then opens the
     * instance.
     */
    public RealmDbManager() {
        try {
            configuration = new RealmConfiguration.Builder()
                    .name("easychat_cases.realm")
                    .schemaVersion(SCHEMA_VERSION)
                    .migration(new ChatRealmMigration())
                    .allowWritesOnUiThread(true)
                    .build();
        } catch (Exception e) {
            // Realm was not initialised yet: init it with the application context and retry
            Realm.init(JalmenixApplication.getAppContext());
            // Must match the builder in the try block field for field; if the two drift apart,
            // which file and schema get opened would depend on whether Realm had been initialised
            // before.
            configuration = new RealmConfiguration.Builder()
                    .name("easychat_cases.realm")
                    .schemaVersion(SCHEMA_VERSION)
                    .migration(new ChatRealmMigration())
                    .allowWritesOnUiThread(true)
                    .build();
        }
        // Realm.getInstance opens the file, or reuses the open instance for this thread and
        // configuration; when the stored schema version is older, the migration runs here before
        // any query.
        realm = Realm.getInstance(configuration);
    }

    /**
     * The JVM initialises SingletonHolder on first access, so the Realm opens on the thread that
     * makes the first call, and that thread is the one the instance is then confined to.
     */
    public static RealmDbManager getInstance() {
        return RealmDbManager.SingletonHolder.getInstance();
    }

    /**
     * Deletes every object of every class in the given Realm; it must run inside a write
     * transaction, which clearAllAsync provides.
     */
    public static void clearAll(Realm realm) {
        realm.deleteAll();
    }

    /**
     * Error hook for clearAllAsync: the Throwable is not passed on, so the callback only learns
     * that clearing failed, not why.
     */
    public static void onClearError(TransactionCallback callback, Throwable error) {
        callback.onError();
    }

    /**
     * Removes cases of one status. A null userName matches every agent; otherwise isMyCase keeps
     * only that agent's cases, and false keeps only other agents' cases. deleteCasesByStatus calls
     * it inside its write transaction, which deleteAllFromRealm requires.
     */
    private void deleteByStatus(String userName, int status, boolean isMyCase, Realm realm) {
        RealmResults<EasychatDialog> rs = null;
        if (userName == null) {
            // With no user name the agent condition is dropped, so cases of this status from every
            // agent are deleted.
            rs = this.realm.where(EasychatDialog.class)
                    .equalTo("mStatus", status)
                    .sort(pinnedSortFields(isMyCase), sortDirections(isMyCase, false))
                    .findAll();
        } else if (isMyCase) {
            // Deletes only this agent's cases of the status.
            rs = this.realm.where(EasychatDialog.class)
                    .equalTo("mStatus", status)
                    .equalTo("mAgentUserName", userName)
                    .sort(pinnedSortFields(isMyCase), sortDirections(isMyCase, false))
                    .findAll();
        } else {
            // Deletes the cases of this status held by any other agent and leaves this agent's
            // own.
            rs = this.realm.where(EasychatDialog.class)
                    .equalTo("mStatus", status)
                    .notEqualTo("mAgentUserName", userName)
                    .sort(pinnedSortFields(isMyCase), sortDirections(isMyCase, false))
                    .findAll();
        }

        // deleteAllFromRealm removes the matched cases themselves; Realm does not cascade, so
        // messages stored as separate rows stay in the file.
        if (rs != null) {
            rs.deleteAllFromRealm();
        }
    }

    /**
     * Static accessor for a manager's Realm; changeMessageId uses it inside its transaction.
     */
    public static Realm realmOf(RealmDbManager manager) {
        return manager.realm;
    }

    /**
     * Returns a snapshot list of cases with the given status for one channel. The channel's
     * platform string picks which room flags and ids must match. A null channel, or a platform not
     * listed, falls back to status and agent only. A null name ignores the agent and orders by
     * last-message date alone. With a name, isMyCase chooses that agent's cases, pinned first then
     * by date, or everyone else's cases by date.
     */
    public ArrayList<EasychatDialog> findCasesByChannel(int status, String name, Channel channel, boolean isMyCase, boolean ascending) {
        RealmResults<EasychatDialog> rs = null;

        if (channel != null) {
            // The switch needs a non-null platform string, since a Java switch on a null String
            // throws NullPointerException, and matching is case-sensitive: "WeChat" would fall to
            // default and list every platform.
            switch (channel.getChannelPlatform()) {
                // WeChat rooms match on the room flag and account id only; the channel name is not
                // compared, unlike the line and facebook branches.
                case "wechat":
                    if (name == null) {
                        // With no agent name the date alone orders the list, so pinned rooms get
                        // no priority in this branch.
                        rs = realm.where(EasychatDialog.class)
                                .equalTo("mStatus", status)
                                .equalTo("mIsWechatRoom", true)
                                .equalTo("mWechatAccId", channel.getChannelId())
                                .sort("mLastMessageDate", ascending ? Sort.ASCENDING : Sort.DESCENDING)
                                .findAll();
                    } else {
                        // With agent A as name, true keeps rooms assigned to A and false keeps
                        // rooms assigned to anyone else.
                        if (isMyCase) {
                            rs = realm.where(EasychatDialog.class)
                                    .equalTo("mStatus", status)
                                    .equalTo("mAgentUserName", name)
                                    .equalTo("mIsWechatRoom", true)
                                    .equalTo("mWechatAccId", channel.getChannelId())
                                    .sort(pinnedSortFields(isMyCase), sortDirections(isMyCase, ascending))
                                    .findAll();
                        } else {
                            // For other agents' rooms, pinnedSortFields and sortDirections with
                            // isMyCase false give the last-message date alone.
                            rs = realm.where(EasychatDialog.class)
                                    .equalTo("mStatus", status)
                                    .notEqualTo("mAgentUserName", name)
                                    .equalTo("mIsWechatRoom", true)
                                    .equalTo("mWechatAccId", channel.getChannelId())
                                    .sort(pinnedSortFields(isMyCase), sortDirections(isMyCase, ascending))
                                    .findAll();
                        }
                    }
                    break;
                // LINE rooms must match the channel name and the channel id together, so a stored
                // room whose channel name differs from the Channel's current name is not listed.
                case "line":
                    if (name == null) {
                        rs = realm.where(EasychatDialog.class)
                                .equalTo("mStatus", status)
                                .equalTo("mIsLineRoom", true)
                                .equalTo("mLineChannelName", channel.getChannelName())
                                .equalTo("mLineChannelId", channel.getChannelId())
                                .sort("mLastMessageDate", ascending ? Sort.ASCENDING : Sort.DESCENDING)
                                .findAll();
                    } else {
                        if (isMyCase) {
                            rs = realm.where(EasychatDialog.class)
                                    .equalTo("mStatus", status)
                                    .equalTo("mAgentUserName", name)
                                    .equalTo("mIsLineRoom", true)
                                    .equalTo("mLineChannelName", channel.getChannelName())
                                    .equalTo("mLineChannelId", channel.getChannelId())
                                    .sort(pinnedSortFields(isMyCase), sortDirections(isMyCase, ascending))
                                    .findAll();
                        } else {
                            rs = realm.where(EasychatDialog.class)
                                    .equalTo("mStatus", status)
                                    .notEqualTo("mAgentUserName", name)
                                    .equalTo("mIsLineRoom", true)
                                    .equalTo("mLineChannelName", channel.getChannelName())
                                    .equalTo("mLineChannelId", channel.getChannelId())
                                    .sort(pinnedSortFields(isMyCase), sortDirections(isMyCase, ascending))
                                    .findAll();
                        }
                    }

                    break;
                // Instagram rooms match on the room flag and the business id taken from the
                // channel's id.
                case "instagram":
                    if (name == null) {

                        rs = realm.where(EasychatDialog.class)
                                .equalTo("mStatus", status)
                                .equalTo("mIsIGRoom", true)
                                .equalTo("mIGBusinessId", channel.getChannelId())
                                .sort("mLastMessageDate", ascending ? Sort.ASCENDING : Sort.DESCENDING)
                                .findAll();
                    } else {
                        if (isMyCase) {
                            rs = realm.where(EasychatDialog.class)
                                    .equalTo("mStatus", status)
                                    .equalTo("mAgentUserName", name)
                                    .equalTo("mIsIGRoom", true)
                                    .equalTo("mIGBusinessId", channel.getChannelId())
                                    .sort(pinnedSortFields(isMyCase), sortDirections(isMyCase, ascending))
                                    .findAll();
                        } else {
                            rs = realm.where(EasychatDialog.class)
                                    .equalTo("mStatus", status)
                                    .notEqualTo("mAgentUserName", name)
                                    .equalTo("mIsIGRoom", true)
                                    .equalTo("mIGBusinessId", channel.getChannelId())
                                    .sort(pinnedSortFields(isMyCase), sortDirections(isMyCase, ascending))
                                    .findAll();
                        }
                    }
                    break;
                // Facebook rooms, like LINE ones, must match page name and page id together.
                case "facebook":
                    if (name == null) {
                        rs = realm.where(EasychatDialog.class)
                                .equalTo("mStatus", status)
                                .equalTo("mIsFbRoom", true)
                                .equalTo("mFbPageName", channel.getChannelName())
                                .equalTo("mFbPageId", channel.getChannelId())
                                .sort("mLastMessageDate", ascending ? Sort.ASCENDING : Sort.DESCENDING)
                                .findAll();
                    } else {
                        if (isMyCase) {
                            rs = realm.where(EasychatDialog.class)
                                    .equalTo("mStatus", status)
                                    .equalTo("mAgentUserName", name)
                                    .equalTo("mIsFbRoom", true)
                                    .equalTo("mFbPageName", channel.getChannelName())
                                    .equalTo("mFbPageId", channel.getChannelId())
                                    .sort(pinnedSortFields(isMyCase), sortDirections(isMyCase, ascending))
                                    .findAll();
                        } else {
                            rs = realm.where(EasychatDialog.class)
                                    .equalTo("mStatus", status)
                                    .notEqualTo("mAgentUserName", name)
                                    .equalTo("mIsFbRoom", true)
                                    .equalTo("mFbPageName", channel.getChannelName())
                                    .equalTo("mFbPageId", channel.getChannelId())
                                    .sort(pinnedSortFields(isMyCase), sortDirections(isMyCase, ascending))
                                    .findAll();
                        }
                    }

                    break;
                // Web chat has no flag of its own: a room counts as web chat only when all five
                // platform flags are false, so a room marked by any platform flag outside this
                // list would also land here. The channel's id and name are not compared.
                case "webchat":
                    if (name == null) {
                        rs = realm.where(EasychatDialog.class)
                                .equalTo("mStatus", status)
                                .equalTo("mIsLineRoom", false)
                                .equalTo("mIsFbRoom", false)
                                .equalTo("mIsWhatsappRoom", false)
                                .equalTo("mIsIGRoom", false)
                                .equalTo("mIsWechatRoom", false)
                                .sort("mLastMessageDate", ascending ? Sort.ASCENDING : Sort.DESCENDING)
                                .findAll();
                    } else {
                        if (isMyCase) {
                            rs = realm.where(EasychatDialog.class)
                                    .equalTo("mStatus", status)
                                    .equalTo("mAgentUserName", name)
                                    .equalTo("mIsLineRoom", false)
                                    .equalTo("mIsFbRoom", false)
                                    .equalTo("mIsWhatsappRoom", false)
                                    .equalTo("mIsIGRoom", false)
                                    .equalTo("mIsWechatRoom", false)
                                    .sort(pinnedSortFields(isMyCase), sortDirections(isMyCase, ascending))
                                    .findAll();
                        } else {
                            rs = realm.where(EasychatDialog.class)
                                    .equalTo("mStatus", status)
                                    .notEqualTo("mAgentUserName", name)
                                    .equalTo("mIsLineRoom", false)
                                    .equalTo("mIsFbRoom", false)
                                    .equalTo("mIsWhatsappRoom", false)
                                    .equalTo("mIsIGRoom", false)
                                    .equalTo("mIsWechatRoom", false)
                                    .sort(pinnedSortFields(isMyCase), sortDirections(isMyCase, ascending))
                                    .findAll();
                        }
                    }

                    break;
                // WhatsApp rooms match on the room flag and the account id taken from the
                // channel's id.
                case "whatsapp":
                    if (name == null) {
                        rs = realm.where(EasychatDialog.class)
                                .equalTo("mStatus", status)
                                .equalTo("mIsWhatsappRoom", true)
                                .equalTo("mWhatsappAccId", channel.getChannelId())
                                .sort("mLastMessageDate", ascending ? Sort.ASCENDING : Sort.DESCENDING)
                                .findAll();
                    } else {
                        if (isMyCase) {
                            rs = realm.where(EasychatDialog.class)
                                    .equalTo("mStatus", status)
                                    .equalTo("mAgentUserName", name)
                                    .equalTo("mIsWhatsappRoom", true)
                                    .equalTo("mWhatsappAccId", channel.getChannelId())
                                    .sort(pinnedSortFields(isMyCase), sortDirections(isMyCase, ascending))
                                    .findAll();
                        } else {
                            rs = realm.where(EasychatDialog.class)
                                    .equalTo("mStatus", status)
                                    .notEqualTo("mAgentUserName", name)
                                    .equalTo("mIsWhatsappRoom", true)
                                    .equalTo("mWhatsappAccId", channel.getChannelId())
                                    .sort(pinnedSortFields(isMyCase), sortDirections(isMyCase, ascending))
                                    .findAll();
                        }
                    }

                    break;
                // Any other platform string adds no platform condition, so cases from every
                // channel with this status are listed.
                default:
                    if (name == null) {
                        // Same result as the null-channel branch below: status only, ordered by
                        // last-message date in the chosen direction.
                        rs = realm.where(EasychatDialog.class)
                                .equalTo("mStatus", status)
                                .sort("mLastMessageDate", ascending ? Sort.ASCENDING : Sort.DESCENDING)
                                .findAll();
                    } else {
                        if (isMyCase) {
                            rs = realm.where(EasychatDialog.class)
                                    .equalTo("mStatus", status)
                                    .equalTo("mAgentUserName", name)
                                    .sort(pinnedSortFields(isMyCase), sortDirections(isMyCase, ascending))
                                    .findAll();
                        } else {
                            rs = realm.where(EasychatDialog.class)
                                    .equalTo("mStatus", status)
                                    .notEqualTo("mAgentUserName", name)
                                    .sort(pinnedSortFields(isMyCase), sortDirections(isMyCase, ascending))
                                    .findAll();
                        }
                    }

                    break;
            }
        } else {
            // Without a channel, the same three agent cases apply across all platforms.
            if (name == null) {
                rs = realm.where(EasychatDialog.class)
                        .equalTo("mStatus", status)
                        .sort("mLastMessageDate", ascending ? Sort.ASCENDING : Sort.DESCENDING)
                        .findAll();
            } else {
                if (isMyCase) {
                    rs = realm.where(EasychatDialog.class)
                            .equalTo("mStatus", status)
                            .equalTo("mAgentUserName", name)
                            .sort(pinnedSortFields(isMyCase), sortDirections(isMyCase, ascending))
                            .findAll();
                } else {
                    rs = realm.where(EasychatDialog.class)
                            .equalTo("mStatus", status)
                            .notEqualTo("mAgentUserName", name)
                            .sort(pinnedSortFields(isMyCase), sortDirections(isMyCase, ascending))
                            .findAll();
                }
            }
        }

        // Copies the live RealmResults into a list; the elements stay managed objects tied to this
        // Realm and thread, but the list itself does not follow later database changes.
        return new ArrayList<EasychatDialog>(rs);
    }

    /**
     * Messages in case c sent by its customer, newest first; the two notEqualTo conditions are
     * joined by AND, so messages with status F and those with status U are both left out.
     */
    public RealmResults<ChatMessage> findCustomerMessages(EasychatDialog c) {
        return realm.where(ChatMessage.class)
                .equalTo("mCaseId", c.getId())
                .equalTo("mSenderId", c.getCustomerUserName())
                .notEqualTo("mStatus", "F")
                .notEqualTo("mStatus", "U")
                .sort("mDate", Sort.DESCENDING)
                .findAll();
    }

    /**
     * Messages in case c sent by any of the given ids, newest first, leaving out statuses F and U.
     * The sender conditions are joined by OR inside a group, so the query reads (case and not F
     * and not U) and (s1 or s2 or ...).
     */
    public RealmResults<ChatMessage> findMessagesBySenders(EasychatDialog c, ArrayList<String> names) {
        RealmResults rs;
        // The case and status conditions come first; the sort is stored on the query and applied
        // when findAll runs.
        RealmQuery<ChatMessage> query = realm.where(ChatMessage.class)
                .equalTo("mCaseId", c.getId())
                .notEqualTo("mStatus", "F")
                .notEqualTo("mStatus", "U")
                .sort("mDate", Sort.DESCENDING);

        // index marks the first name, which gets a bare equalTo; each later name is joined with
        // or(), e.g. [a, b, c] becomes a or b or c.
        int index = 0;
        query.beginGroup();
        Iterator iterator = names.iterator();

        while (iterator.hasNext()) {
            String m = (String) iterator.next();
            if (index == 0) {
                query.equalTo("mSenderId", m);
            } else {
                // or() joins only with the condition just before it, and the group around the loop
                // keeps that chain inside the brackets.
                query.or().equalTo("mSenderId", m);
            }

            ++index;
        }
        // Closes the bracket opened before the loop, so conditions after it would again be joined
        // by AND.
        query.endGroup();
        rs = query.findAll();
        return rs;
    }

    /**
     * Messages in case c with status R from any sender other than the customer, newest first.
     */
    public RealmResults<ChatMessage> findAgentReplies(EasychatDialog c) {

        return realm.where(ChatMessage.class)
                .equalTo("mCaseId", c.getId())
                .notEqualTo("mSenderId", c.getCustomerUserName())
                .equalTo("mStatus", "R")
                .sort("mDate", Sort.DESCENDING)
                .findAll();
    }

    /**
     * Status R messages in case c whose sender is none of senderIds, newest first. Each id adds
     * its own notEqualTo, joined by AND, so an empty list leaves every R message in the case.
     */
    public RealmResults<ChatMessage> findMessagesExcludingSenders(EasychatDialog c, ArrayList<String> senderIds) {
        RealmResults rs;
        RealmQuery<ChatMessage> query = realm.where(ChatMessage.class)
                .equalTo("mCaseId", c.getId())
                .equalTo("mStatus", "R")
                .sort("mDate", Sort.DESCENDING);
        // senderIds must not be null; its iterator is used directly.
        Iterator iterator = senderIds.iterator();

        while (iterator.hasNext()) {
            String m = (String) iterator.next();
            query.notEqualTo("mSenderId", m);
        }


        rs = query.findAll();
        return rs;

    }

    /**
     * Returns the shared instance itself, so closing it closes it for every method of this
     * manager.
     */
    public Realm getRealm() {
        return realm;
    }

    /**
     * Lets code on other threads open its own instances on the same file and schema.
     */
    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    /**
     * Messages in case c sent before the given date by anyone but the customer, skipping statuses
     * R, F, E and U, newest first. lessThan is strict, so a message stamped exactly at before is
     * left out.
     */
    public RealmResults<ChatMessage> findOlderMessages(EasychatDialog c, Date before) {
        return realm.where(ChatMessage.class)
                .equalTo("mCaseId", c.getId())
                .notEqualTo("mSenderId", c.getCustomerUserName())
                .notEqualTo("mStatus", "R")
                .notEqualTo("mStatus", "F")
                .notEqualTo("mStatus", "E")
                .notEqualTo("mStatus", "U")
                .lessThan("mDate", before)
                .sort("mDate", Sort.DESCENDING)
                .findAll();
    }

    /**
     * Same status and date conditions as findOlderMessages, but the excluded senders come from
     * senderIds instead of the customer, with each id adding its own notEqualTo.
     */
    public RealmResults<ChatMessage> findOlderMessagesExcludingSenders(EasychatDialog c, Date before, ArrayList<String> senderIds) {
        RealmResults rs;
        RealmQuery<ChatMessage> query = realm.where(ChatMessage.class)
                .equalTo("mCaseId", c.getId())
                .notEqualTo("mStatus", "R")
                .notEqualTo("mStatus", "F")
                .notEqualTo("mStatus", "E")
                .notEqualTo("mStatus", "U")
                .lessThan("mDate", before)
                .sort("mDate", Sort.DESCENDING);
        query.beginGroup();
        Iterator iterator = senderIds.iterator();

        while (iterator.hasNext()) {
            String m = (String) iterator.next();
            query.notEqualTo("mSenderId", m);
        }

        query.endGroup();
        rs = query.findAll();


        return rs;
    }


    /**
     * The customer's messages in case c, newest first, with statuses R, F, E and U filtered out;
     * this is narrower than findCustomerMessages, which keeps R and E.
     */
    public RealmResults<ChatMessage> findCustomerMessagesExcludingStatuses(EasychatDialog c) {
        return realm.where(ChatMessage.class)
                .equalTo("mCaseId", c.getId())
                .equalTo("mSenderId", c.getCustomerUserName())
                .notEqualTo("mStatus", "R")
                .notEqualTo("mStatus", "F")
                .notEqualTo("mStatus", "E")
                .notEqualTo("mStatus", "U")
                .sort("mDate", Sort.DESCENDING)
                .findAll();
    }


    /**
     * A member of the user's team by user name, as MainPresenter.loadTeamMembers stores them
     * (authorType "my" or "teammate"); null when none is stored.
     */
    public Author findTeamMember(String userName) {
        // The group ties the or() to the two author types, so the mId condition applies to both
        // branches and not only to the first.
        return realm.where(Author.class).equalTo("mId", userName)
                .beginGroup().equalTo("authorType", "my").or().equalTo("authorType", "teammate").endGroup()
                .findFirst();
    }

    /**
     * copyToRealmOrUpdate overwrites every field of a stored author with the same primary key, so
     * a stored authorType is replaced by whatever this object holds, including an empty one.
     */
    public void saveAuthor(Author author) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(author);
            }
        });
    }

    /**
     * Replaces a stored case wholesale, along with objects it links to, in a synchronous
     * transaction on the calling thread. The case's members carry no authorType: one stored as a
     * team's member (MainPresenter.loadTeamMembers) keeps its mark, so findTeamMember still finds it.
     */
    public void saveCase(EasychatDialog c) {
        // Runs synchronously on the caller's thread; the author lookups and the final copy share
        // one transaction, so an exception inside rolls back all of them.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // a case made here rather than read has no member list
                if (c.getAuthors() != null) for (Author author : c.getAuthors()) {
                    // Reads the stored author with the same id before the copy below overwrites
                    // it.
                    Author stored = realm.where(Author.class).equalTo("mId", author.getId()).findFirst();
                    // Only an empty incoming type is replaced: stored "teammate" with incoming ""
                    // gives "teammate", while a non-empty incoming type wins. getAuthorType() must
                    // not return null here.
                    if (stored != null && author.getAuthorType().isEmpty()) {
                        author.setAuthorType(stored.getAuthorType());
                    }
                }
                // The authors adjusted above are the objects written, because the copy reads each
                // linked object's current field values.
                realm.copyToRealmOrUpdate(c);
            }
        });
    }

    /**
     * Merges a batch of cases one at a time, each in its own transactions rather than one for the
     * batch, so an exception part-way leaves the earlier cases already written. New cases go
     * through saveCase; stored cases get their last message and selected authors saved, then a
     * fixed set of fields copied onto the stored object.
     */
    public void insertOrUpdateCases(ArrayList<EasychatDialog> cases) {
        Iterator caseIterator = cases.iterator();

        while (caseIterator.hasNext()) {
            EasychatDialog c = (EasychatDialog) caseIterator.next();
            // A stored case keeps its object: save its last message and authors, then update its fields in place
            if (this.realm.where(EasychatDialog.class)
                    .equalTo("mId", c.getId())
                    .findFirst() != null) {
                // c.getLastMessage() must not be null for a stored case. The message is saved only
                // when no row with its id exists, so a stored copy is not overwritten here.
                if (this.realm.where(ChatMessage.class)
                        .equalTo("mId", c.getLastMessage().getId())
                        .findFirst() == null) {
                    android.util.Log.d(TAG, "insertOrUpdateCase: " + c.getLastMessage().getId());
                    this.saveMessage(c.getLastMessage());
                    ChatMessage lm = this.realm.where(ChatMessage.class)
                            .equalTo("mId", c.getLastMessage().getId())
                            .findFirst();
                }

                // The ids returned by collectContactIds decide which authors of a group case get
                // saved below.
                ArrayList<String> contactIds = EasychatDialogUtil.INSTANCE.collectContactIds(c);

                // c.getAuthors() must not be null on this path, unlike in saveCase, which checks
                // for it.
                Iterator iterator = c.getAuthors().iterator();

                while (iterator.hasNext()) {
                    Author author = (Author) iterator.next();
                    // For a group case an author is saved when its id is among the contact ids;
                    // for any other case only the author whose id equals the customer user name is
                    // saved, so agents listed on the case are not written here.
                    if (EasychatDialogUtil.INSTANCE.isGroup(c)) {
                        if (contactIds.contains(author.getId())) {
                            this.saveAuthor(author);
                        }
                    } else if (author.getId().equals(c.getCustomerUserName())) {
                        this.saveAuthor(author);
                    }
                }

                // A transaction separate from the saves above; it looks the case up again inside
                // so it edits the managed object.
                this.realm.executeTransaction(new Realm.Transaction() {
                    public void execute(@NonNull Realm realm) {
                        EasychatDialog cs = realm.where(EasychatDialog.class)
                                .equalTo("mId", c.getId())
                                .findFirst();
                        if (cs != null) {
                            ChatMessage lm = realm.where(ChatMessage.class)
                                    .equalTo("mId", c.getLastMessage().getId())
                                    .findFirst();
                            // The link moves to the stored message only when one exists with the
                            // incoming id; otherwise the stored case keeps its previous last
                            // message while its date and text below still change.
                            if (lm != null) {
                                cs.setLastMessage(lm);
                            }

                            // Only the fields set here are copied from the incoming case; the
                            // others on the stored case, such as its author list, stay as they
                            // were.
                            cs.setLastMessageDate(c.getLastMessageDate());
                            cs.setLastMessageText(c.getLastMessageText());
                            cs.setStatus(c.getStatus());
                            cs.setNote(c.getNote());
                            cs.setUnreadCount(c.getUnreadCount());
                            cs.setAgentUserName(c.getAgentUserName());
                            cs.setCustomerUserName(c.getCustomerUserName());
                            cs.setWhatsappAccId(c.getWhatsappAccId());
                            cs.setWhatsappChannelName(c.getWhatsappChannelName());
                            cs.setFirstCustomerLiveChatMessageDate(c.getFirstCustomerLiveChatMessageDate());
                            cs.setIsPinnedRoom(c.getIsPinnedRoom());
                        }

                    }
                });
            } else {
                // A case not stored yet is written whole through saveCase, linked objects
                // included.
                this.saveCase(c);
            }
        }

    }

    /**
     * Inserts or overwrites one message by primary key in a synchronous transaction on the
     * caller's thread.
     */
    public void saveMessage(ChatMessage msg) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(msg);
            }
        });
    }


    /**
     * Counts the matches rather than using findFirst: zero gives false, any other count gives
     * true.
     */
    public Boolean hasMessage(String messageId) {

        RealmResults<ChatMessage> result = realm.where(ChatMessage.class)
                .equalTo("mId", messageId)
                .findAll();
        return result.size() == 0 ? false : true;
    }

    /**
     * Re-keys a message. Realm does not allow changing a managed object's primary key, so this
     * takes an unmanaged copy, sets newId on it, then inserts the copy and deletes the original.
     * oriId must name a stored message.
     */
    public void changeMessageId(Class<ChatMessage> chatMessageClass, String oriId, String newId) {
        ChatMessage m = realm
                .where(chatMessageClass)
                .equalTo("mId", oriId).findFirst();
        // copyFromRealm detaches a full copy, so setId changes nothing in the file until the
        // insert below.
        ChatMessage copy = realm.copyFromRealm(m);
        copy.setId(newId);

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Writes the copy under newId; a message already stored with newId is overwritten.
                realmOf(RealmDbManager.this).insertOrUpdate(copy);
                // The insert and the delete share one transaction, so after each commit the
                // message exists under exactly one of the two ids.
                m.deleteFromRealm();
            }
        });
    }

    /**
     * Empties every class in the file synchronously; it returns true whenever the transaction
     * completes, even if nothing was stored.
     */
    public Boolean deleteAll() {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                realm.deleteAll();
            }
        });

        return true;
    }

    /**
     * Runs clearAll on Realm's background thread and reports through the callback; Realm delivers
     * the success and error lambdas on the calling thread, which must therefore have a Looper.
     */
    public void clearAllAsync(final TransactionCallback callback) {
        realm.executeTransactionAsync(realm -> clearAll(realm), () -> callback.onSuccess(),
                error -> onClearError(callback, error));
    }

    public void close() {
        // The singleton keeps this closed instance, so each later call through this manager fails.
        realm.close();
    }

    /**
     * Wraps deleteByStatus in a synchronous write transaction, which deleteByStatus needs; its
     * arguments are passed in a different order (agent name first). An exception inside cancels
     * the whole deletion.
     */
    public boolean deleteCasesByStatus(int status, String agentName, boolean isMyCase) {
        realm.executeTransaction(realm -> deleteByStatus(agentName, status, isMyCase, realm));
        return true;
    }

    /**
     * Removes one message by id in a synchronous transaction; mid must name a stored message,
     * because the lookup result is used directly inside the transaction.
     */
    public Boolean deleteMessageById(String mid) {
        final ChatMessage message = realm.where(ChatMessage.class)
                .equalTo("mId", mid)
                .findFirst();
        Log.d(TAG, "setMessageStatus2DeleteById: " + mid);
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                message.deleteFromRealm();
            }
        });

        return true;
    }

    /**
     * Every stored case of any status, in stored order, copied into a list that does not update.
     */
    public ArrayList<EasychatDialog> findAllCases() {
        RealmResults<EasychatDialog> rs = realm
                .where(EasychatDialog.class)
                .findAll();

        ArrayList<EasychatDialog> cases = new ArrayList<EasychatDialog>(rs);
        Log.d("CaseListDebug", "getAllOpenOrProcessingCases: " + cases.size());
        return cases;
    }

    /**
     * Returns the managed case with this id, or null when none is stored; the object stays live
     * and tied to this Realm's thread.
     */
    public EasychatDialog findCaseById(String caseId) {
        return realm.where(EasychatDialog.class)
                .equalTo("mId", caseId)
                .findFirst();
    }

    /**
     * Messages of the case with status DEL, newest first.
     */
    public ArrayList<ChatMessage> findDeletedMessages(String caseId) {
        RealmResults<ChatMessage> rs = realm.where(ChatMessage.class)
                .equalTo("mCaseId", caseId)
                .equalTo("mStatus", "DEL")
                .sort("mDate", Sort.DESCENDING)
                .findAll();
        // An empty result gives a fresh empty list, so callers need no null check.
        if (rs != null && rs.size() != 0) {
            return new ArrayList<ChatMessage>(rs);
        }
        return new ArrayList<ChatMessage>();
    }

    /**
     * Live results of the case's status F messages, newest first, with a listener that forwards
     * each change. The caller must keep the returned results referenced, since Realm stops
     * notifying once they are garbage-collected, and listeners need a Looper thread.
     */
    public RealmResults<ChatMessage> observeMessagesByCase(String caseID, RealmChangeListener listener) {
        RealmResults<ChatMessage> rs = realm.where(ChatMessage.class)
                .equalTo("mCaseId", caseID)
                .equalTo("mStatus", "F")
                .sort("mDate", Sort.DESCENDING)
                .findAll();
        // The caller's listener is wrapped, so removeChangeListener with that listener won't find
        // it; removeAllChangeListeners on the returned results detaches the wrapper.
        rs.addChangeListener(new RealmChangeListener<RealmResults<ChatMessage>>() {
            @Override
            public void onChange(RealmResults<ChatMessage> messages) {
                listener.onChange(messages);
            }
        });
        return rs;
    }

    /**
     * Snapshot counterpart of observeMessagesByCase: the same status F query copied into a list,
     * empty when none match.
     */
    public ArrayList<ChatMessage> findFinishedMessages(String caseID) {
        RealmResults<ChatMessage> rs = realm.where(ChatMessage.class)
                .equalTo("mCaseId", caseID)
                .equalTo("mStatus", "F")
                .sort("mDate", Sort.DESCENDING)
                .findAll();
        if (rs != null && rs.size() != 0) {
            return new ArrayList<ChatMessage>(rs);
        }
        return new ArrayList<ChatMessage>();
    }

    /**
     * Live results of the case's messages other than status F and DEL, newest first; unlike
     * findActiveMessages it keeps status U messages.
     */
    public RealmResults<ChatMessage> observeActiveMessages(String caseID, RealmChangeListener listener) {
        RealmResults<ChatMessage> rs = realm.where(ChatMessage.class)
                .equalTo("mCaseId", caseID)
                .notEqualTo("mStatus", "F")
                .notEqualTo("mStatus", "DEL")
                .sort("mDate", Sort.DESCENDING)
                .findAll();
        // Same forwarding wrapper as in observeMessagesByCase, with the same removal rule.
        rs.addChangeListener(new RealmChangeListener<RealmResults<ChatMessage>>() {
            @Override
            public void onChange(RealmResults<ChatMessage> messages) {
                listener.onChange(messages);
            }
        });
        return rs;
    }


    /**
     * Snapshot of the case's messages excluding statuses U, F and DEL, newest first; empty list
     * when none match.
     */
    public ArrayList<ChatMessage> findActiveMessages(String caseID) {
        RealmResults<ChatMessage> rs = realm.where(ChatMessage.class)
                .equalTo("mCaseId", caseID)
                .notEqualTo("mStatus", "U")
                .notEqualTo("mStatus", "F")
                .notEqualTo("mStatus", "DEL")
                .sort("mDate", Sort.DESCENDING)
                .findAll();
        if (rs != null && rs.size() != 0) {
            return new ArrayList<ChatMessage>(rs);
        }
        return new ArrayList<>();
    }

    /**
     * Sort keys for the date-ordered case lists: the agent's own cases sort by pinned flag first,
     * then last-message date; other lists sort by date alone. The array must be as long as
     * sortDirections gives for the same isMyCase, since Realm pairs fields and directions by
     * position.
     */
    public final String[] pinnedSortFields(boolean isMyCase) {
        if (isMyCase) {
            return new String[]{"mIsPinnedRoom", "mLastMessageDate"};
        }
        return new String[]{"mLastMessageDate"};
    }

    /**
     * Sort keys when the caller picks the order: the field named by channelSheetType's orderBy,
     * with the pinned flag placed ahead of it for the agent's own cases. Pairs by position with
     * sortDirectionsByOption.
     */
    public final String[] sortFields(boolean isMyCase, ChannelSheetType channelSheetType) {
        if (isMyCase) {
            return new String[]{"mIsPinnedRoom", channelSheetType.getOrderBy().getFieldName()};
        }
        return new String[]{channelSheetType.getOrderBy().getFieldName()};
    }

    /**
     * Directions matching sortFields. For the agent's own cases the pinned flag sorts descending,
     * which puts true before false, so pinned rooms lead; the chosen field follows the sheet's
     * ascending setting. E.g. isMyCase with ascending set gives {DESCENDING, ASCENDING}.
     */
    public final Sort[] sortDirectionsByOption(boolean isMyCase, ChannelSheetType channelSheetType) {
        if (isMyCase) {
            return new Sort[]{Sort.DESCENDING, channelSheetType.isAscending() ? Sort.ASCENDING : Sort.DESCENDING};
        }

        return new Sort[]{channelSheetType.isAscending() ? Sort.ASCENDING : Sort.DESCENDING};
    }

    /**
     * Directions matching pinnedSortFields from a plain ascending flag; isMyCase true with
     * ascending false gives {DESCENDING, DESCENDING}, meaning pinned rooms first, each group
     * newest first.
     */
    public final Sort[] sortDirections(boolean isMyCase, boolean ascending) {
        if (isMyCase) {
            return new Sort[]{Sort.DESCENDING, ascending ? Sort.ASCENDING : Sort.DESCENDING};
        }
        return new Sort[]{ascending ? Sort.ASCENDING : Sort.DESCENDING};
    }

    /**
     * Snapshot of the case's status U messages, newest first; empty list when none match.
     */
    public ArrayList<ChatMessage> findUnreadMessages(String caseID) {
        RealmResults<ChatMessage> rs = realm.where(ChatMessage.class)
                .equalTo("mCaseId", caseID)
                .equalTo("mStatus", "U")
                .sort("mDate", Sort.DESCENDING)
                .findAll();
        if (rs != null && rs.size() != 0) {
            return new ArrayList<ChatMessage>(rs);
        }
        return new ArrayList<ChatMessage>();
    }

    /**
     * Live case list for one status across all channels, with the caller's listener forwarded on
     * each change. A null agentName lists every agent's cases, newest last-message date first.
     * Otherwise isMyCase picks that agent's own cases, pinned first then newest, or all other
     * agents' cases, newest first. Keep the results referenced so notifications keep coming.
     */
    public RealmResults<EasychatDialog> observeCases(int status, String agentName, boolean isMyCase, RealmChangeListener listener) {
        RealmResults<EasychatDialog> rs = null;

        if (agentName == null) {
            rs = realm.where(EasychatDialog.class)
                    .equalTo("mStatus", status)
                    .sort("mLastMessageDate", Sort.DESCENDING)
                    .findAll();
        } else {
            if (isMyCase) {
                rs = realm.where(EasychatDialog.class)
                        .equalTo("mStatus", status)
                        .equalTo("mAgentUserName", agentName)
                        .sort(pinnedSortFields(isMyCase), sortDirections(isMyCase, false))
                        .findAll();
            } else {
                rs = realm.where(EasychatDialog.class)
                        .equalTo("mStatus", status)
                        .notEqualTo("mAgentUserName", agentName)
                        .sort(pinnedSortFields(isMyCase), sortDirections(isMyCase, false))
                        .findAll();
            }
        }


        // Same forwarding wrapper as the message observers: removing the caller's listener needs
        // removeAllChangeListeners on the returned results.
        rs.addChangeListener(new RealmChangeListener<RealmResults<EasychatDialog>>() {
            @Override
            public void onChange(RealmResults<EasychatDialog> caseDialogs) {
                listener.onChange(caseDialogs);
            }
        });

        return rs;
    }

    /**
     * Snapshot counterpart of observeCases, with the same filters and order, copied into a list
     * that does not update.
     */
    public ArrayList<EasychatDialog> findCases(int status, String agentName, boolean isMyCase) {
        RealmResults<EasychatDialog> rs = null;
        if (agentName == null) {
            rs = realm.where(EasychatDialog.class)
                    .equalTo("mStatus", status)
                    .sort("mLastMessageDate", Sort.DESCENDING)
                    .findAll();
        } else {
            if (isMyCase) {
                rs = realm.where(EasychatDialog.class)
                        .equalTo("mStatus", status)
                        .equalTo("mAgentUserName", agentName)
                        .sort(pinnedSortFields(isMyCase), sortDirections(isMyCase, false))
                        .findAll();
            } else {
                rs = realm.where(EasychatDialog.class)
                        .equalTo("mStatus", status)
                        .notEqualTo("mAgentUserName", agentName)
                        .sort(pinnedSortFields(isMyCase), sortDirections(isMyCase, false))
                        .findAll();
            }
        }


        ArrayList<EasychatDialog> cases = new ArrayList<EasychatDialog>(rs);
        Log.d("CaseListDebug", "getAllOpenOrProcessingCases: " + cases.size());
        return cases;
    }

    /**
     * Live, channel-filtered case list whose order and extra filters come from channelSheetType.
     * The switch only builds the query from status, agent and platform conditions. The
     * waiting-time bounds, the unread filter and the sort are added after it, so they apply to
     * every branch. The caller's listener is attached directly, so removeChangeListener with it
     * works on the returned results.
     */
    public RealmResults<EasychatDialog> observeSortedCasesByChannel(int status, String name, Channel channel, boolean isMyCase, ChannelSheetType channelSheetType, RealmChangeListener<RealmResults<EasychatDialog>> listener) {
        RealmQuery<EasychatDialog> rq = null;
        if (channel != null) {
            // Same platform matching as findCasesByChannel, except that these branches build an
            // unsorted query instead of running it.
            switch (channel.getChannelPlatform()) {
                case "wechat":
                    // With no name no agent condition is added; the order still comes from
                    // channelSheetType after the switch.
                    if (name == null) {
                        rq = realm.where(EasychatDialog.class)
                                .equalTo("mStatus", status)
                                .equalTo("mIsWechatRoom", true)
                                .equalTo("mWechatAccId", channel.getChannelId());
                    } else {
                        if (isMyCase) {
                            rq = realm.where(EasychatDialog.class)
                                    .equalTo("mStatus", status)
                                    .equalTo("mAgentUserName", name)
                                    .equalTo("mIsWechatRoom", true)
                                    .equalTo("mWechatAccId", channel.getChannelId());
                        } else {
                            rq = realm.where(EasychatDialog.class)
                                    .equalTo("mStatus", status)
                                    .notEqualTo("mAgentUserName", name)
                                    .equalTo("mIsWechatRoom", true)
                                    .equalTo("mWechatAccId", channel.getChannelId());
                        }
                    }
                    break;
                case "line":
                    if (name == null) {
                        rq = realm.where(EasychatDialog.class)
                                .equalTo("mStatus", status)
                                .equalTo("mIsLineRoom", true)
                                .equalTo("mLineChannelName", channel.getChannelName())
                                .equalTo("mLineChannelId", channel.getChannelId());
                    } else {
                        if (isMyCase) {
                            rq = realm.where(EasychatDialog.class)
                                    .equalTo("mStatus", status)
                                    .equalTo("mAgentUserName", name)
                                    .equalTo("mIsLineRoom", true)
                                    .equalTo("mLineChannelName", channel.getChannelName())
                                    .equalTo("mLineChannelId", channel.getChannelId());
                        } else {
                            rq = realm.where(EasychatDialog.class)
                                    .equalTo("mStatus", status)
                                    .notEqualTo("mAgentUserName", name)
                                    .equalTo("mIsLineRoom", true)
                                    .equalTo("mLineChannelName", channel.getChannelName())
                                    .equalTo("mLineChannelId", channel.getChannelId());
                        }
                    }

                    break;
                case "instagram":
                    if (name == null) {
                        rq = realm.where(EasychatDialog.class)
                                .equalTo("mStatus", status)
                                .equalTo("mIsIGRoom", true)
                                .equalTo("mIGBusinessId", channel.getChannelId());
                    } else {
                        if (isMyCase) {
                            rq = realm.where(EasychatDialog.class)
                                    .equalTo("mStatus", status)
                                    .equalTo("mAgentUserName", name)
                                    .equalTo("mIsIGRoom", true)
                                    .equalTo("mIGBusinessId", channel.getChannelId());
                        } else {
                            rq = realm.where(EasychatDialog.class)
                                    .equalTo("mStatus", status)
                                    .notEqualTo("mAgentUserName", name)
                                    .equalTo("mIsIGRoom", true)
                                    .equalTo("mIGBusinessId", channel.getChannelId());
                        }
                    }
                    break;
                case "facebook":
                    if (name == null) {
                        rq = realm.where(EasychatDialog.class)
                                .equalTo("mStatus", status)
                                .equalTo("mIsFbRoom", true)
                                .equalTo("mFbPageName", channel.getChannelName())
                                .equalTo("mFbPageId", channel.getChannelId());
                    } else {
                        if (isMyCase) {
                            rq = realm.where(EasychatDialog.class)
                                    .equalTo("mStatus", status)
                                    .equalTo("mAgentUserName", name)
                                    .equalTo("mIsFbRoom", true)
                                    .equalTo("mFbPageName", channel.getChannelName())
                                    .equalTo("mFbPageId", channel.getChannelId());
                        } else {
                            rq = realm.where(EasychatDialog.class)
                                    .equalTo("mStatus", status)
                                    .notEqualTo("mAgentUserName", name)
                                    .equalTo("mIsFbRoom", true)
                                    .equalTo("mFbPageName", channel.getChannelName())
                                    .equalTo("mFbPageId", channel.getChannelId());
                        }
                    }

                    break;
                case "webchat":
                    if (name == null) {
                        rq = realm.where(EasychatDialog.class)
                                .equalTo("mStatus", status)
                                .equalTo("mIsLineRoom", false)
                                .equalTo("mIsFbRoom", false)
                                .equalTo("mIsWhatsappRoom", false)
                                .equalTo("mIsIGRoom", false)
                                .equalTo("mIsWechatRoom", false);
                    } else {
                        if (isMyCase) {
                            rq = realm.where(EasychatDialog.class)
                                    .equalTo("mStatus", status)
                                    .equalTo("mAgentUserName", name)
                                    .equalTo("mIsLineRoom", false)
                                    .equalTo("mIsFbRoom", false)
                                    .equalTo("mIsWhatsappRoom", false)
                                    .equalTo("mIsIGRoom", false)
                                    .equalTo("mIsWechatRoom", false);
                        } else {
                            rq = realm.where(EasychatDialog.class)
                                    .equalTo("mStatus", status)
                                    .notEqualTo("mAgentUserName", name)
                                    .equalTo("mIsLineRoom", false)
                                    .equalTo("mIsFbRoom", false)
                                    .equalTo("mIsWhatsappRoom", false)
                                    .equalTo("mIsIGRoom", false)
                                    .equalTo("mIsWechatRoom", false);
                        }
                    }

                    break;
                case "whatsapp":
                    if (name == null) {
                        rq = realm.where(EasychatDialog.class)
                                .equalTo("mStatus", status)
                                .equalTo("mIsWhatsappRoom", true)
                                .equalTo("mWhatsappAccId", channel.getChannelId());
                    } else {
                        if (isMyCase) {
                            rq = realm.where(EasychatDialog.class)
                                    .equalTo("mStatus", status)
                                    .equalTo("mAgentUserName", name)
                                    .equalTo("mIsWhatsappRoom", true)
                                    .equalTo("mWhatsappAccId", channel.getChannelId());
                        } else {
                            rq = realm.where(EasychatDialog.class)
                                    .equalTo("mStatus", status)
                                    .notEqualTo("mAgentUserName", name)
                                    .equalTo("mIsWhatsappRoom", true)
                                    .equalTo("mWhatsappAccId", channel.getChannelId());
                        }
                    }

                    break;
                // Unknown platforms get status and agent conditions only, covering every channel.
                default:
                    if (name == null) {
                        rq = realm.where(EasychatDialog.class)
                                .equalTo("mStatus", status);
                    } else {
                        if (isMyCase) {
                            rq = realm.where(EasychatDialog.class)
                                    .equalTo("mStatus", status)
                                    .equalTo("mAgentUserName", name);
                        } else {
                            rq = realm.where(EasychatDialog.class)
                                    .equalTo("mStatus", status)
                                    .notEqualTo("mAgentUserName", name);
                        }
                    }

                    break;
            }
        } else {
            // A null channel gets the same status and agent conditions as the default branch.
            if (name == null) {
                rq = realm.where(EasychatDialog.class)
                        .equalTo("mStatus", status);

            } else {
                if (isMyCase) {
                    rq = realm.where(EasychatDialog.class)
                            .equalTo("mStatus", status)
                            .equalTo("mAgentUserName", name);
                } else {
                    rq = realm.where(EasychatDialog.class)
                            .equalTo("mStatus", status)
                            .notEqualTo("mAgentUserName", name);
                }
            }
        }

        // When sorting by waiting time with a limit set, keep only values between 0 and the limit
        if (channelSheetType.getOrderBy().equals(CaseSortRealmOrderBy.WaitingTime) && channelSheetType.getUpperBound() != -1) {

            // Both bounds are strict: with an upper bound of 600, values 1 through 599 are kept
            // and 600 is dropped. An upper bound of -1 skips this block, and any other order field
            // skips it too.
            rq.lessThan(channelSheetType.getOrderBy().getFieldName(), channelSheetType.getUpperBound());
            // Also drops zero and negative values of the ordering field.
            rq.greaterThan(channelSheetType.getOrderBy().getFieldName(), 0);
        }
        // Keeps only cases with a positive unread count; this condition is joined by AND with
        // every earlier one.
        if (channelSheetType.isUnreadOnly()) {
            rq.greaterThan("mUnreadCount", 0);
        }

        RealmResults<EasychatDialog> rs;

        // Both sort helpers get the same isMyCase, so their arrays line up, e.g. two fields and
        // two directions for the agent's own cases.
        rs = (RealmResults) rq.sort(sortFields(isMyCase,channelSheetType), sortDirectionsByOption(isMyCase,channelSheetType)).findAll();
        // The listener runs on this thread's Looper whenever a change in the file alters these
        // results.
        rs.addChangeListener(listener);
        return rs;
    }

    /**
     * Live counterpart of findCasesByChannel, with the same platform matching, agent filtering and
     * date-based ordering; the caller's listener is forwarded through a wrapper on each change.
     */
    public RealmResults<EasychatDialog> observeCasesByChannel(int status, String agentName, Channel channel, boolean isMyCase, boolean ascending, RealmChangeListener listener) {
        RealmResults<EasychatDialog> rs = null;

        if (channel != null) {
            switch (channel.getChannelPlatform()) {
                case "wechat":
                    if (agentName == null) {
                        rs = realm.where(EasychatDialog.class)
                                .equalTo("mStatus", status)
                                .equalTo("mIsWechatRoom", true)
                                .equalTo("mWechatAccId", channel.getChannelId())
                                .sort("mLastMessageDate", ascending ? Sort.ASCENDING : Sort.DESCENDING)
                                .findAll();
                    } else {
                        if (isMyCase) {
                            rs = realm.where(EasychatDialog.class)
                                    .equalTo("mStatus", status)
                                    .equalTo("mAgentUserName", agentName)
                                    .equalTo("mIsWechatRoom", true)
                                    .equalTo("mWechatAccId", channel.getChannelId())
                                    .sort(pinnedSortFields(isMyCase), sortDirections(isMyCase, ascending))
                                    .findAll();
                        } else {
                            rs = realm.where(EasychatDialog.class)
                                    .equalTo("mStatus", status)
                                    .notEqualTo("mAgentUserName", agentName)
                                    .equalTo("mIsWechatRoom", true)
                                    .equalTo("mWechatAccId", channel.getChannelId())
                                    .sort(pinnedSortFields(isMyCase), sortDirections(isMyCase, ascending))
                                    .findAll();
                        }
                    }

                    break;
                case "line":
                    if (agentName == null) {
                        rs = realm.where(EasychatDialog.class)
                                .equalTo("mStatus", status)
                                .equalTo("mIsLineRoom", true)
                                .equalTo("mLineChannelName", channel.getChannelName())
                                .equalTo("mLineChannelId", channel.getChannelId())
                                .sort("mLastMessageDate", ascending ? Sort.ASCENDING : Sort.DESCENDING)
                                .findAll();
                    } else {
                        if (isMyCase) {
                            rs = realm.where(EasychatDialog.class)
                                    .equalTo("mStatus", status)
                                    .equalTo("mAgentUserName", agentName)
                                    .equalTo("mIsLineRoom", true)
                                    .equalTo("mLineChannelName", channel.getChannelName())
                                    .equalTo("mLineChannelId", channel.getChannelId())
                                    .sort(pinnedSortFields(isMyCase), sortDirections(isMyCase, ascending))
                                    .findAll();
                        } else {
                            rs = realm.where(EasychatDialog.class)
                                    .equalTo("mStatus", status)
                                    .notEqualTo("mAgentUserName", agentName)
                                    .equalTo("mIsLineRoom", true)
                                    .equalTo("mLineChannelName", channel.getChannelName())
                                    .equalTo("mLineChannelId", channel.getChannelId())
                                    .sort(pinnedSortFields(isMyCase), sortDirections(isMyCase, ascending))
                                    .findAll();
                        }
                    }

                    break;
                case "instagram":
                    if (agentName == null) {
                        rs = realm.where(EasychatDialog.class)
                                .equalTo("mStatus", status)
                                .equalTo("mIsIGRoom", true)
                                .equalTo("mIGBusinessId", channel.getChannelId())
                                .sort("mLastMessageDate", ascending ? Sort.ASCENDING : Sort.DESCENDING)
                                .findAll();
                    } else {
                        if (isMyCase) {
                            rs = realm.where(EasychatDialog.class)
                                    .equalTo("mStatus", status)
                                    .equalTo("mAgentUserName", agentName)
                                    .equalTo("mIsIGRoom", true)
                                    .equalTo("mIGBusinessId", channel.getChannelId())
                                    .sort(pinnedSortFields(isMyCase), sortDirections(isMyCase, ascending))
                                    .findAll();
                        } else {
                            rs = realm.where(EasychatDialog.class)
                                    .equalTo("mStatus", status)
                                    .notEqualTo("mAgentUserName", agentName)
                                    .equalTo("mIsIGRoom", true)
                                    .equalTo("mIGBusinessId", channel.getChannelId())
                                    .sort(pinnedSortFields(isMyCase), sortDirections(isMyCase, ascending))
                                    .findAll();
                        }
                    }
                    break;
                case "facebook":
                    if (agentName == null) {
                        rs = realm.where(EasychatDialog.class)
                                .equalTo("mStatus", status)
                                .equalTo("mIsFbRoom", true)
                                .equalTo("mFbPageName", channel.getChannelName())
                                .equalTo("mFbPageId", channel.getChannelId())
                                .sort("mLastMessageDate", ascending ? Sort.ASCENDING : Sort.DESCENDING)
                                .findAll();
                    } else {
                        if (isMyCase) {
                            rs = realm.where(EasychatDialog.class)
                                    .equalTo("mStatus", status)
                                    .equalTo("mAgentUserName", agentName)
                                    .equalTo("mIsFbRoom", true)
                                    .equalTo("mFbPageName", channel.getChannelName())
                                    .equalTo("mFbPageId", channel.getChannelId())
                                    .sort(pinnedSortFields(isMyCase), sortDirections(isMyCase, ascending))
                                    .findAll();
                        } else {
                            rs = realm.where(EasychatDialog.class)
                                    .equalTo("mStatus", status)
                                    .notEqualTo("mAgentUserName", agentName)
                                    .equalTo("mIsFbRoom", true)
                                    .equalTo("mFbPageName", channel.getChannelName())
                                    .equalTo("mFbPageId", channel.getChannelId())
                                    .sort(pinnedSortFields(isMyCase), sortDirections(isMyCase, ascending))
                                    .findAll();
                        }
                    }

                    break;
                case "webchat":
                    if (agentName == null) {
                        rs = realm.where(EasychatDialog.class)
                                .equalTo("mStatus", status)
                                .equalTo("mIsLineRoom", false)
                                .equalTo("mIsFbRoom", false)
                                .equalTo("mIsWhatsappRoom", false)
                                .equalTo("mIsIGRoom", false)
                                .equalTo("mIsWechatRoom", false)
                                .sort("mLastMessageDate", ascending ? Sort.ASCENDING : Sort.DESCENDING)
                                .findAll();
                    } else {
                        if (isMyCase) {
                            rs = realm.where(EasychatDialog.class)
                                    .equalTo("mStatus", status)
                                    .equalTo("mAgentUserName", agentName)
                                    .equalTo("mIsLineRoom", false)
                                    .equalTo("mIsFbRoom", false)
                                    .equalTo("mIsWhatsappRoom", false)
                                    .equalTo("mIsIGRoom", false)
                                    .equalTo("mIsWechatRoom", false)
                                    .sort(pinnedSortFields(isMyCase), sortDirections(isMyCase, ascending))
                                    .findAll();
                        } else {
                            rs = realm.where(EasychatDialog.class)
                                    .equalTo("mStatus", status)
                                    .notEqualTo("mAgentUserName", agentName)
                                    .equalTo("mIsLineRoom", false)
                                    .equalTo("mIsFbRoom", false)
                                    .equalTo("mIsWhatsappRoom", false)
                                    .equalTo("mIsIGRoom", false)
                                    .equalTo("mIsWechatRoom", false)
                                    .sort(pinnedSortFields(isMyCase), sortDirections(isMyCase, ascending))
                                    .findAll();
                        }
                    }

                    break;
                case "whatsapp":
                    if (agentName == null) {
                        rs = realm.where(EasychatDialog.class)
                                .equalTo("mStatus", status)
                                .equalTo("mIsWhatsappRoom", true)
                                .equalTo("mWhatsappAccId", channel.getChannelId())
                                .sort("mLastMessageDate", ascending ? Sort.ASCENDING : Sort.DESCENDING)
                                .findAll();
                    } else {
                        if (isMyCase) {
                            rs = realm.where(EasychatDialog.class)
                                    .equalTo("mStatus", status)
                                    .equalTo("mAgentUserName", agentName)
                                    .equalTo("mIsWhatsappRoom", true)
                                    .equalTo("mWhatsappAccId", channel.getChannelId())
                                    .sort(pinnedSortFields(isMyCase), sortDirections(isMyCase, ascending))
                                    .findAll();
                        } else {
                            rs = realm.where(EasychatDialog.class)
                                    .equalTo("mStatus", status)
                                    .notEqualTo("mAgentUserName", agentName)
                                    .equalTo("mIsWhatsappRoom", true)
                                    .equalTo("mWhatsappAccId", channel.getChannelId())
                                    .sort(pinnedSortFields(isMyCase), sortDirections(isMyCase, ascending))
                                    .findAll();
                        }
                    }

                    break;
                default:
                    if (agentName == null) {
                        rs = realm.where(EasychatDialog.class)
                                .equalTo("mStatus", status)
                                .sort("mLastMessageDate", ascending ? Sort.ASCENDING : Sort.DESCENDING)
                                .findAll();
                    } else {
                        if (isMyCase) {
                            rs = realm.where(EasychatDialog.class)
                                    .equalTo("mStatus", status)
                                    .equalTo("mAgentUserName", agentName)
                                    .sort(pinnedSortFields(isMyCase), sortDirections(isMyCase, ascending))
                                    .findAll();
                        } else {
                            rs = realm.where(EasychatDialog.class)
                                    .equalTo("mStatus", status)
                                    .notEqualTo("mAgentUserName", agentName)
                                    .sort(pinnedSortFields(isMyCase), sortDirections(isMyCase, ascending))
                                    .findAll();
                        }
                    }

                    break;
            }
        } else {
            if (agentName == null) {
                rs = realm.where(EasychatDialog.class)
                        .equalTo("mStatus", status)
                        .sort("mLastMessageDate", ascending ? Sort.ASCENDING : Sort.DESCENDING)
                        .findAll();
            } else {
                if (isMyCase) {
                    rs = realm.where(EasychatDialog.class)
                            .equalTo("mStatus", status)
                            .equalTo("mAgentUserName", agentName)
                            .sort(pinnedSortFields(isMyCase), sortDirections(isMyCase, ascending))
                            .findAll();
                } else {
                    rs = realm.where(EasychatDialog.class)
                            .equalTo("mStatus", status)
                            .notEqualTo("mAgentUserName", agentName)
                            .sort(pinnedSortFields(isMyCase), sortDirections(isMyCase, ascending))
                            .findAll();
                }
            }
        }

        // The wrapper stands between Realm and the caller's listener, so detaching it needs
        // removeAllChangeListeners on the returned results.
        rs.addChangeListener(new RealmChangeListener<RealmResults<EasychatDialog>>() {
            @Override
            public void onChange(RealmResults<EasychatDialog> caseDialogs) {
                listener.onChange(caseDialogs);
            }
        });
        return rs;
    }

    /**
     * Snapshot counterpart of observeSortedCasesByChannel: the same query building, waiting-time
     * and unread filters and option-driven sort, copied into a list with no listener.
     */
    public ArrayList<EasychatDialog> findSortedCasesByChannel(int status, String name, Channel channel, boolean isMyCase, ChannelSheetType channelSheetType) {
        RealmQuery<EasychatDialog> rq = null;

        if (channel != null) {
            switch (channel.getChannelPlatform()) {
                case "wechat":
                    if (name == null) {
                        rq = realm.where(EasychatDialog.class)
                                .equalTo("mStatus", status)
                                .equalTo("mIsWechatRoom", true)
                                .equalTo("mWechatAccId", channel.getChannelId());
                    } else {
                        if (isMyCase) {
                            rq = realm.where(EasychatDialog.class)
                                    .equalTo("mStatus", status)
                                    .equalTo("mAgentUserName", name)
                                    .equalTo("mIsWechatRoom", true)
                                    .equalTo("mWechatAccId", channel.getChannelId());
                        } else {
                            rq = realm.where(EasychatDialog.class)
                                    .equalTo("mStatus", status)
                                    .notEqualTo("mAgentUserName", name)
                                    .equalTo("mIsWechatRoom", true)
                                    .equalTo("mWechatAccId", channel.getChannelId());
                        }
                    }
                    break;
                case "line":
                    if (name == null) {
                        rq = realm.where(EasychatDialog.class)
                                .equalTo("mStatus", status)
                                .equalTo("mIsLineRoom", true)
                                .equalTo("mLineChannelName", channel.getChannelName())
                                .equalTo("mLineChannelId", channel.getChannelId());
                    } else {
                        if (isMyCase) {
                            rq = realm.where(EasychatDialog.class)
                                    .equalTo("mStatus", status)
                                    .equalTo("mAgentUserName", name)
                                    .equalTo("mIsLineRoom", true)
                                    .equalTo("mLineChannelName", channel.getChannelName())
                                    .equalTo("mLineChannelId", channel.getChannelId());
                        } else {
                            rq = realm.where(EasychatDialog.class)
                                    .equalTo("mStatus", status)
                                    .notEqualTo("mAgentUserName", name)
                                    .equalTo("mIsLineRoom", true)
                                    .equalTo("mLineChannelName", channel.getChannelName())
                                    .equalTo("mLineChannelId", channel.getChannelId());
                        }
                    }

                    break;
                case "instagram":
                    if (name == null) {
                        rq = realm.where(EasychatDialog.class)
                                .equalTo("mStatus", status)
                                .equalTo("mIsIGRoom", true)
                                .equalTo("mIGBusinessId", channel.getChannelId());
                    } else {
                        if (isMyCase) {
                            rq = realm.where(EasychatDialog.class)
                                    .equalTo("mStatus", status)
                                    .equalTo("mAgentUserName", name)
                                    .equalTo("mIsIGRoom", true)
                                    .equalTo("mIGBusinessId", channel.getChannelId());
                        } else {
                            rq = realm.where(EasychatDialog.class)
                                    .equalTo("mStatus", status)
                                    .notEqualTo("mAgentUserName", name)
                                    .equalTo("mIsIGRoom", true)
                                    .equalTo("mIGBusinessId", channel.getChannelId());
                        }
                    }

                    break;
                case "facebook":
                    if (name == null) {
                        rq = realm.where(EasychatDialog.class)
                                .equalTo("mStatus", status)
                                .equalTo("mIsFbRoom", true)
                                .equalTo("mFbPageName", channel.getChannelName())
                                .equalTo("mFbPageId", channel.getChannelId());
                    } else {
                        if (isMyCase) {
                            rq = realm.where(EasychatDialog.class)
                                    .equalTo("mStatus", status)
                                    .equalTo("mAgentUserName", name)
                                    .equalTo("mIsFbRoom", true)
                                    .equalTo("mFbPageName", channel.getChannelName())
                                    .equalTo("mFbPageId", channel.getChannelId());
                        } else {
                            rq = realm.where(EasychatDialog.class)
                                    .equalTo("mStatus", status)
                                    .notEqualTo("mAgentUserName", name)
                                    .equalTo("mIsFbRoom", true)
                                    .equalTo("mFbPageName", channel.getChannelName())
                                    .equalTo("mFbPageId", channel.getChannelId());
                        }
                    }
                    break;
                case "webchat":
                    if (name == null) {
                        rq = realm.where(EasychatDialog.class)
                                .equalTo("mStatus", status)
                                .equalTo("mIsLineRoom", false)
                                .equalTo("mIsFbRoom", false)
                                .equalTo("mIsWhatsappRoom", false)
                                .equalTo("mIsIGRoom", false)
                                .equalTo("mIsWechatRoom", false);
                    } else {
                        if (isMyCase) {
                            rq = realm.where(EasychatDialog.class)
                                    .equalTo("mStatus", status)
                                    .equalTo("mAgentUserName", name)
                                    .equalTo("mIsLineRoom", false)
                                    .equalTo("mIsFbRoom", false)
                                    .equalTo("mIsWhatsappRoom", false)
                                    .equalTo("mIsIGRoom", false)
                                    .equalTo("mIsWechatRoom", false);
                        } else {
                            rq = realm.where(EasychatDialog.class)
                                    .equalTo("mStatus", status)
                                    .notEqualTo("mAgentUserName", name)
                                    .equalTo("mIsLineRoom", false)
                                    .equalTo("mIsFbRoom", false)
                                    .equalTo("mIsWhatsappRoom", false)
                                    .equalTo("mIsIGRoom", false)
                                    .equalTo("mIsWechatRoom", false);
                        }
                    }
                    break;
                case "whatsapp":
                    if (name == null) {
                        rq = realm.where(EasychatDialog.class)
                                .equalTo("mStatus", status)
                                .equalTo("mIsWhatsappRoom", true)
                                .equalTo("mWhatsappAccId", channel.getChannelId());
                    } else {
                        if (isMyCase) {
                            rq = realm.where(EasychatDialog.class)
                                    .equalTo("mStatus", status)
                                    .equalTo("mAgentUserName", name)
                                    .equalTo("mIsWhatsappRoom", true)
                                    .equalTo("mWhatsappAccId", channel.getChannelId());
                        } else {
                            rq = realm.where(EasychatDialog.class)
                                    .equalTo("mStatus", status)
                                    .notEqualTo("mAgentUserName", name)
                                    .equalTo("mIsWhatsappRoom", true)
                                    .equalTo("mWhatsappAccId", channel.getChannelId());
                        }
                    }

                    break;
                default:
                    if (name == null) {
                        rq = realm.where(EasychatDialog.class)
                                .equalTo("mStatus", status);
                    } else {
                        if (isMyCase) {
                            rq = realm.where(EasychatDialog.class)
                                    .equalTo("mStatus", status)
                                    .equalTo("mAgentUserName", name);
                        } else {
                            rq = realm.where(EasychatDialog.class)
                                    .equalTo("mStatus", status)
                                    .notEqualTo("mAgentUserName", name);
                        }
                    }
                    break;
            }
        } else {
            if (name == null) {
                rq = realm.where(EasychatDialog.class)
                        .equalTo("mStatus", status);
            } else {
                if (isMyCase) {
                    rq = realm.where(EasychatDialog.class)
                            .equalTo("mStatus", status)
                            .equalTo("mAgentUserName", name);
                } else {
                    rq = realm.where(EasychatDialog.class)
                            .equalTo("mStatus", status)
                            .notEqualTo("mAgentUserName", name);
                }
            }
        }

        // When sorting by waiting time with a limit set, keep only values between 0 and the limit
        if ((channelSheetType.getOrderBy().equals(CaseSortRealmOrderBy.WaitingTime)) && channelSheetType.getUpperBound() != -1) {

            // Same strict bounds as in observeSortedCasesByChannel: the field's value must lie
            // strictly between 0 and the upper bound.
            rq.lessThan(channelSheetType.getOrderBy().getFieldName(), channelSheetType.getUpperBound());
            rq.greaterThan(channelSheetType.getOrderBy().getFieldName(), 0);
        }
        if (channelSheetType.isUnreadOnly()) {
            rq.greaterThan("mUnreadCount", 0);
        }

        RealmResults<EasychatDialog> rs;

        // The two sort helpers get the same isMyCase, so their field and direction arrays have
        // equal length.
        rs = rq.sort(sortFields(isMyCase,channelSheetType), sortDirectionsByOption(isMyCase,channelSheetType)).findAll();


        return new ArrayList<EasychatDialog>(rs);
    }

    /**
     * INSTANCE is created when this holder class is first initialised, which the JVM does once and
     * thread-safely; the constructor and its Realm.getInstance therefore run on whichever thread
     * first calls getInstance.
     */
    public static class SingletonHolder {
        /**
         * Final, so the shared manager is never replaced; once close() has run it stays closed for
         * the rest of the process.
         */
        public static final RealmDbManager INSTANCE = new RealmDbManager();

        public static RealmDbManager getInstance() {
            return INSTANCE;
        }
    }
}
