package app.data.remote;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import app.chat.ChatApi;
import app.chat.dialog.EasychatDialog;
import app.chat.dialog.ChatMessage;
import co.jalmenix.jalmenix.api.exception.JalmenixChannelException;
import co.jalmenix.jalmenix.api.exception.JalmenixException;
import co.jalmenix.jalmenix.api.struct.response.LoginEmailElement;
import co.jalmenix.jalmenix.api.struct.response.UserTeamElement;
import co.jalmenix.jalmenix.chatkit.Author;
import co.jalmenix.jalmenix.data.bean.AutoReply;
import co.jalmenix.jalmenix.data.bean.Channel;
import co.jalmenix.jalmenix.data.bean.ChatRoom;
import co.jalmenix.jalmenix.data.bean.Contact;
import co.jalmenix.jalmenix.data.bean.ContactDetails;
import co.jalmenix.jalmenix.data.bean.ContactListElement;
import co.jalmenix.jalmenix.data.bean.CreateConversationElement;
import co.jalmenix.jalmenix.data.bean.CustomerOnline;
import co.jalmenix.jalmenix.data.bean.LinkInfo;
import co.jalmenix.jalmenix.data.bean.Order;
import co.jalmenix.jalmenix.data.bean.OrderSummary;
import co.jalmenix.jalmenix.data.bean.User;
import co.jalmenix.jalmenix.twilio.VideoRoomParams;
import co.jalmenix.jalmenix.util.thread.AbstractAsyncTaskCallBack;
import co.jalmenix.jalmenix.util.thread.ThreadSwitchingFlowHelper;
import json.ChatApiClient;
import logging.AppLogger;
import query.CaseQueryOptions;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Wraps every ChatApiClient call in a background task and hands the result back through the
 * matching ChatApi callback. Work runs off the main thread, and callbacks fire from onPostExecute
 * or onSuccess.
 */
public class RemoteDataSourceImpl implements ChatApi {
    /**
     * This is lazily set by getInstance on its first call. After that, every caller shares the
     * same object and therefore the same threadHelper.
     */
    public static RemoteDataSourceImpl instance;
    /**
     * Only work started through performAsyncTask is tracked here. The plain AsyncTask calls in
     * this class never pass through it.
     */
    public final ThreadSwitchingFlowHelper threadHelper;

    public RemoteDataSourceImpl() {
        threadHelper = ThreadSwitchingFlowHelper.getInstance();
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     * There is no locking around the null check.
     */
    public static RemoteDataSourceImpl getInstance() {
        if (instance == null) {
            instance = new RemoteDataSourceImpl();
        }
        return instance;
    }


    /**
     * The lint warning is silenced because each anonymous AsyncTask keeps a reference to this data
     * source and to the callback until it finishes.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    public void loadUserIds(UserIdListCallback callback) {

        new AsyncTask<Void, Void, ArrayList<String>>() {
            // Each error field starts at a sentinel: an empty message or -1. onPostExecute reads
            // the sentinels to tell which catch block ran, if any.
            public String mErrorMessage = "";
            public int mExceptionType = -1;
            public int mStatusCode = -1;

            @Override
            public ArrayList<String> doInBackground(Void... voids) {

                ArrayList<String> labels = null;
                try {
                    labels = ChatApiClient.getDefaultReplyLabels();
                } catch (JalmenixChannelException ex) {
                    mErrorMessage = ex.getMessage();
                    mExceptionType = ex.getExceptionType() == null ? -1 : ex.getExceptionType();
                    mStatusCode = ex.getStatusCode();
                } catch (JalmenixException ex) {
                    mErrorMessage = ex.getMessage();
                    mStatusCode = ex.getStatusCode();
                } catch (IOException ex) {
                    mErrorMessage = ex.getMessage();
                }

                return labels;
            }

            @Override
            public void onPostExecute(ArrayList<String> result) {
                super.onPostExecute(result);

                //result로 판단
                if (result != null) {
                    callback.onSuccess(result);
                } else {
                    // Reporting follows a three-way rule. With a message, a status and a type,
                    // onProgress gets all three. With a message and a status only, the type is
                    // passed as null. In every other case the failure is only logged and the
                    // caller hears nothing.
                    if(!mErrorMessage.isEmpty()
                            && mExceptionType != -1 && mStatusCode != -1) {
                        callback.onProgress(mErrorMessage,mStatusCode,mExceptionType);
                    } else if(!mErrorMessage.isEmpty() && mStatusCode != -1){
                        callback.onProgress(mErrorMessage,mStatusCode,null);
                    } else {
                        AppLogger.log("getDefaultReplyLabels failed!");
                    }
                }
            }
        }.execute();
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void sendTemplate(Map paramsMap, String the, final ImageCallback callback) {

        new AsyncTask<Void, Void, ChatMessage>() {
            public String mErrorMessage = "";
            public int mExceptionType = -1;
            public int mStatusCode = -1;

            @Override
            public ChatMessage doInBackground(Void... voids) {
                ChatMessage message = null;
                try {
                    message = ChatApiClient.postMessageByPlatform(paramsMap,the);
                } catch (JalmenixChannelException ex) {
                    mErrorMessage = ex.getMessage();
                    mExceptionType = ex.getExceptionType() == null ? -1 : ex.getExceptionType();
                    mStatusCode = ex.getStatusCode();
                } catch (JalmenixException ex) {
                    mErrorMessage = ex.getMessage();
                    mStatusCode = ex.getStatusCode();
                } catch (IOException ex) {
                    mErrorMessage = ex.getMessage();
                }
                return message;
            }

            @Override
            public void onPostExecute(ChatMessage result) {
                super.onPostExecute(result);

                //result로 판단
                if (result != null) {
                    callback.onSuccess(result);
                } else {
                    if(!mErrorMessage.isEmpty()
                            && mExceptionType != -1 && mStatusCode != -1) {
                        callback.onProgress(mErrorMessage,mStatusCode,mExceptionType);
                    } else if(!mErrorMessage.isEmpty() && mStatusCode != -1){
                        callback.onProgress(mErrorMessage,mStatusCode,null);
                    } else {
                        AppLogger.log("postProductReferralMessage failed!");
                    }
                }
            }
        }.execute();
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void requestStatus(Map paramsMap, final StatusCallback callback) {

        new AsyncTask<Void, Void, Boolean>() {
            public String mErrorMessage = "";
            public int mExceptionType = -1;
            public int mStatusCode = -1;

            @Override
            public Boolean doInBackground(Void... voids) {

                Boolean isSuccess = null;
                try {
                    isSuccess = ChatApiClient.postLineMessage(paramsMap);
                } catch (JalmenixChannelException ex) {
                    mErrorMessage = ex.getMessage();
                    mExceptionType = ex.getExceptionType() == null ? -1 : ex.getExceptionType();
                    mStatusCode = ex.getStatusCode();
                } catch (JalmenixException ex) {
                    mErrorMessage = ex.getMessage();
                    mStatusCode = ex.getStatusCode();
                } catch (IOException ex) {
                    mErrorMessage = ex.getMessage();
                }
                return isSuccess;
            }

            @Override
            public void onPostExecute(Boolean result) {
                super.onPostExecute(result);

                // A null result here means only that an exception was caught. A false return from
                // the API still takes the first branch.
                if (result != null) {
                    callback.onError("");
                } else {
                    if(!mErrorMessage.isEmpty()
                            && mExceptionType != -1 && mStatusCode != -1) {
                        callback.onProgress(mErrorMessage,mStatusCode,mExceptionType);
                    } else if(!mErrorMessage.isEmpty() && mStatusCode != -1){
                        callback.onProgress(mErrorMessage,mStatusCode,null);
                    } else {
                        AppLogger.log("postLineMessage failed!");
                    }
                }
            }
        }.execute();
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void updateContactCustomTags(boolean isFacebook, ArrayList<String> labelIds, String caseId, String currentUid, String token, final SimpleCallback callback) {
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            public Boolean doInBackground(Void... voids) {
                boolean isSuccess = ChatApiClient.updateContactCustomTags(isFacebook,labelIds,caseId,currentUid,token);
                return isSuccess;
            }

            @Override
            public void onPostExecute(Boolean result) {
                super.onPostExecute(result);

                if (result) {
                    callback.onSuccess();
                } else {
                    callback.onError();
                }
            }
        }.execute();
    }

    /**
     * Cancels only the tasks queued through threadHelper. AsyncTasks already started by this class
     * keep running and still invoke their callbacks.
     */
    @Override
    public void disconnect() {
        threadHelper.cancelTasks();
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void fetchChannelInfo(String mAuthToken, String from, String to, final ChannelInfoCallback callback) {

        new AsyncTask<Void, Void, ChatRoom>() {
            @Override
            public ChatRoom doInBackground(Void... voids) {

                ChatRoom room = ChatApiClient.getWhatsappPresetParameters(mAuthToken, from, to);
                return room;
            }

            @Override
            public void onPostExecute(ChatRoom result) {
                super.onPostExecute(result);

                callback.onSuccess(result);
            }
        }.execute();
    }

    @Override
    public void loadChannels(final MessageListCallback callback) {
        // A null list is dropped without notice, so the callback is not called at all when the
        // fetch yields nothing.
        threadHelper.performAsyncTask(new AbstractAsyncTaskCallBack<ArrayList<EasychatDialog>>() {
            @Override
            public ArrayList<EasychatDialog> doInBackground() {
                ArrayList<EasychatDialog> result = ChatApiClient.getProcessingCases();
                return result;
            }

            @Override
            public void onSuccess(ArrayList<EasychatDialog> r) {
                if (r != null) {
                    callback.onSuccess(r);
                }
            }
        });
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void passCase(String csToken, String fromId, String toId, final VoidCallback callback) {
        new AsyncTask<Void, Void, Boolean>() {
            public String mErrorMessage = "";
            public int mExceptionType = -1;
            public int mStatusCode = -1;

            @Override
            public Boolean doInBackground(Void... voids) {

                // The result starts as false, not null, so the unboxing in onPostExecute's if
                // (result) sees false after an exception. It would throw only if postPassCase
                // itself returned null.
                Boolean result = false;
                try {
                    result = ChatApiClient.postPassCase(csToken, fromId, toId);
                } catch (JalmenixChannelException ex) {
                    mErrorMessage = ex.getMessage();
                    mExceptionType = ex.getExceptionType() == null ? -1 : ex.getExceptionType();
                    mStatusCode = ex.getStatusCode();
                } catch (JalmenixException ex) {
                    mErrorMessage = ex.getMessage();
                    mStatusCode = ex.getStatusCode();
                } catch (IOException ex) {
                    mErrorMessage = ex.getMessage();
                }
                return result;
            }

            @Override
            public void onPostExecute(Boolean result) {
                super.onPostExecute(result);

                //result로 판단
                if (result) {
                    callback.onSuccess();
                } else {
                    if(!mErrorMessage.isEmpty()
                            && mExceptionType != -1 && mStatusCode != -1) {
                        callback.onProgress(mErrorMessage,mStatusCode,mExceptionType);
                    } else if(!mErrorMessage.isEmpty() && mStatusCode != -1){
                        callback.onProgress(mErrorMessage,mStatusCode,null);
                    } else {
                        AppLogger.log("postPassCase failed!");
                    }
                }
            }
        }.execute();
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void searchCases(String csToken, String username, String email, String phone, final MessageListCallback callback) {
        new AsyncTask<Void, Void, ArrayList<EasychatDialog>>() {
            @Override
            public ArrayList<EasychatDialog> doInBackground(Void... voids) {

                ArrayList<EasychatDialog> result = ChatApiClient.searchCases(csToken, username, email, phone);
                return result;
            }

            @Override
            public void onPostExecute(ArrayList<EasychatDialog> result) {
                super.onPostExecute(result);

                callback.onSuccess(result);
            }
        }.execute();
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void fetchMessages(String csToken, String chatRoomId, String person, final HistoryCallback callback) {

        // Loads the contact cart for a room and person. There is no error handling, and null is
        // passed through unchanged.
        new AsyncTask<Void, Void, ArrayList<ContactDetails>>() {
            @Override
            public ArrayList<ContactDetails> doInBackground(Void... voids) {
                ArrayList<ContactDetails> result = ChatApiClient.getContactCart(csToken, chatRoomId, person);
                return result;
            }

            @Override
            public void onPostExecute(ArrayList<ContactDetails> result) {
                super.onPostExecute(result);

                callback.onSuccess(result);
            }
        }.execute();
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void closeCase(String chatRoomId, boolean status, final VoidCallback callback) {
        new AsyncTask<Void, Void, Boolean>() {
            public String mErrorMessage = "";
            public int mExceptionType = -1;
            public int mStatusCode = -1;

            @Override
            public Boolean doInBackground(Void... voids) {

                Boolean result = false;
                try {
                    // The status flag is forwarded to closeCase unchanged. On success the callback
                    // receives no payload.
                    result = ChatApiClient.closeCase(chatRoomId, status);
                } catch (JalmenixChannelException ex) {
                    mErrorMessage = ex.getMessage();
                    mExceptionType = ex.getExceptionType() == null ? -1 : ex.getExceptionType();
                    mStatusCode = ex.getStatusCode();
                } catch (JalmenixException ex) {
                    mErrorMessage = ex.getMessage();
                    mStatusCode = ex.getStatusCode();
                } catch (IOException ex) {
                    mErrorMessage = ex.getMessage();
                }
                return result;
            }

            @Override
            public void onPostExecute(Boolean result) {
                super.onPostExecute(result);

                //result로 판단
                if (result) {
                    callback.onSuccess();
                } else {
                    if(!mErrorMessage.isEmpty()
                            && mExceptionType != -1 && mStatusCode != -1) {
                        callback.onProgress(mErrorMessage,mStatusCode,mExceptionType);
                    } else if(!mErrorMessage.isEmpty() && mStatusCode != -1){
                        callback.onProgress(mErrorMessage,mStatusCode,null);
                    } else {
                        AppLogger.log("putCloseCase failed!");
                    }
                }
            }
        }.execute();
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void uploadFile(File file01, String channelToken, final FileUploadCallback callback) {

        new AsyncTask<Void, Void, String>() {
            public String mErrorMessage = "";
            public int mExceptionType = -1;
            public int mStatusCode = -1;

            // The Korean comment below says this uploads the file and returns the server's success
            // string, or null on failure.
            @Override
            //Upload하고 Upload 성공했다는 Response를 응답값으로 가져옴.
            //성공한다면 Upload 성공했다는 문자열, 실패한다면 null 반환
            public String doInBackground(Void... voids) {

                String success = null;
                try {
                    success = ChatApiClient.uploadProfilePicture(file01, channelToken);
                } catch (JalmenixChannelException ex) {
                    mErrorMessage = ex.getMessage();
                    mExceptionType = ex.getExceptionType() == null ? -1 : ex.getExceptionType();
                    mStatusCode = ex.getStatusCode();
                } catch (JalmenixException ex) {
                    mErrorMessage = ex.getMessage();
                    mStatusCode = ex.getStatusCode();
                } catch (IOException ex) {
                    mErrorMessage = ex.getMessage();
                }
                return success;
            }

            @Override
            public void onPostExecute(String success) {
                super.onPostExecute(success);

                // The success string is delivered through onError, which this callback interface
                // uses as its value channel. Only a null result goes down the error path.
                if (success != null) {
                    callback.onError(success);
                } else {
                    if(!mErrorMessage.isEmpty()
                            && mExceptionType != -1 && mStatusCode != -1) {
                        callback.onProgress(mErrorMessage,mStatusCode,mExceptionType);
                    } else if(!mErrorMessage.isEmpty() && mStatusCode != -1){
                        callback.onProgress(mErrorMessage,mStatusCode,null);
                    } else {
                        AppLogger.log("uploadProfilePicture failed!");
                    }
                }
            }
        }.execute();
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void getTeammateContacts(String mAuthToken,String channelType, String chatRoomId, String person, String myUid, final ContactListCallback callback) {
        new AsyncTask<Void, Void, ContactListElement>() {
            // The chatRoomId is copied into a field so onSuccess can return it alongside the
            // contacts. This lets the caller match the response to the room it asked about.
            public String thirdParam = chatRoomId;
            @Override
            public ContactListElement doInBackground(Void... voids) {
                ContactListElement result = ChatApiClient.getTeammateContacts(mAuthToken,channelType, chatRoomId, person, myUid);
                return result;
            }

            @Override
            public void onPostExecute(ContactListElement result) {
                super.onPostExecute(result);

                callback.onSuccess(result,thirdParam);
            }
        }.execute();
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void uploadImage(final File file, final EasychatDialog channel, final int chatRoomIndex, final String updateType, final UploadCallback callback) {

            String details = channel.getId();

            // The flags are checked in a fixed order: facebook, then line, then whatsapp. The
            // first true flag wins. If none is set, the type stays an empty string and is still
            // passed on.
            String detailType = "";
            if (channel.getIsFbRoom()) {
                detailType = "facebook";
            } else if (channel.getIsLineRoom()) {
                detailType = "line";
            } else if (channel.getIsWhatsappRoom()) {
                detailType = "whatsapp";
            }

            UploadMediaTask task = new UploadMediaTask(this,file,details,detailType,chatRoomIndex,updateType,callback);
            task.execute();
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void sendCall(String mAuthToken, final String chatRoomId, String person, String host, String admin, final LoginCallback callback) {

        new AsyncTask<Void, Void, Boolean>() {
            public String mErrorMessage = "";
            public int mExceptionType = -1;
            public int mStatusCode = -1;

            @Override
            public Boolean doInBackground(Void... voids) {

                Boolean result = false;
                try {
                    // Sends the admin and host fields along with the contact. A true result maps
                    // to onSuccess, and everything else follows the three-way error rule.
                    result = ChatApiClient.postNewWhatsappContact(mAuthToken, chatRoomId, person, host, admin);
                } catch (JalmenixChannelException ex) {
                    mErrorMessage = ex.getMessage();
                    mExceptionType = ex.getExceptionType() == null ? -1 : ex.getExceptionType();
                    mStatusCode = ex.getStatusCode();
                } catch (JalmenixException ex) {
                    mErrorMessage = ex.getMessage();
                    mStatusCode = ex.getStatusCode();
                } catch (IOException ex) {
                    mErrorMessage = ex.getMessage();
                }
                return result;
            }

            @Override
            public void onPostExecute(Boolean result) {
                super.onPostExecute(result);

                //result로 판단
                if (result) {
                    callback.onSuccess();
                } else {
                    if(!mErrorMessage.isEmpty()
                            && mExceptionType != -1 && mStatusCode != -1) {
                        callback.onProgress(mErrorMessage,mStatusCode,mExceptionType);
                    } else if(!mErrorMessage.isEmpty() && mStatusCode != -1){
                        callback.onProgress(mErrorMessage,mStatusCode,null);
                    } else {
                        AppLogger.log("postWhatsappMessage failed!");
                    }
                }
            }
        }.execute();
    }


    @Override
    public void updateNickname(final String chatRoomId, Boolean earlierOnes, final ImageListCallback callback) {

        // The result is forwarded even when it is null. earlierOnes chooses the direction of the
        // page inside getEarlyMessages.
        threadHelper.performAsyncTask(new AbstractAsyncTaskCallBack<ArrayList<ChatMessage>>() {
            @Override
            public ArrayList<ChatMessage> doInBackground() {
                ArrayList<ChatMessage> result = ChatApiClient.getEarlyMessages(chatRoomId, earlierOnes);
                return result;
            }

            @Override
            public void onSuccess(ArrayList<ChatMessage> r) {
                callback.onSuccess(r);

            }
        });
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void fetchAuthors(final AuthorListCallback callback) {
        new AsyncTask<Void, Void, ArrayList<Author>>() {
            @Override
            public ArrayList<Author> doInBackground(Void... voids) {
                ArrayList<Author> admins = ChatApiClient.getTeamClientMembers();
                return admins;
            }

            @Override
            public void onPostExecute(ArrayList<Author> admins) {
                super.onPostExecute(admins);

                callback.onSuccess(admins);
            }
        }.execute();
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void updateCaseNote(String chatRoomId, String channelId, final SimpleCallback callback) {
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            public Boolean doInBackground(Void... voids) {
                // Reports plain success or failure with no message. Any exception thrown by
                // updateCaseNote is not caught here.
                boolean isSuccess = ChatApiClient.updateCaseNote(chatRoomId, channelId);
                return isSuccess;
            }

            @Override
            public void onPostExecute(Boolean result) {
                super.onPostExecute(result);

                if (result) {
                    callback.onSuccess();
                } else {
                    callback.onError();
                }
            }
        }.execute();
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void deleteMessage(final String chatRoomId, final String chatIndex, final ResultCallback callback) {

        new AsyncTask<Void, Void, String>() {
            public String mErrorMessage = "";
            public int mExceptionType = -1;
            public int mStatusCode = -1;

            @Override
            public String doInBackground(Void... voids) {

                // stays null when the request throws
                String result = null;
                try {
                    result = ChatApiClient.getRefreshedMedia(chatRoomId, chatIndex);
                } catch (JalmenixChannelException ex) {
                    mErrorMessage = ex.getMessage();
                    mExceptionType = ex.getExceptionType() == null ? -1 : ex.getExceptionType();
                    mStatusCode = ex.getStatusCode();
                } catch (JalmenixException ex) {
                    mErrorMessage = ex.getMessage();
                    mStatusCode = ex.getStatusCode();
                } catch (IOException ex) {
                    mErrorMessage = ex.getMessage();
                }

                return result;
            }

            @Override
            public void onPostExecute(String result) {
                super.onPostExecute(result); //result로 판단

                if (result != null) {
                    callback.onSuccess(result); //String값 : refreshed media URL
                } else {
                    // Both error branches call onError with just the message. The status and
                    // exception type are not passed on for this callback type.
                    if (!mErrorMessage.isEmpty()
                            && mExceptionType != -1 && mStatusCode != -1) {
                        callback.onError(mErrorMessage);
                    } else if (!mErrorMessage.isEmpty() && mStatusCode != -1) {
                        callback.onError(mErrorMessage);
                    } else {
                        AppLogger.log("getRefreshMediaUrl failed!");
                    }
                }
            }
        }.execute();
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void reportStatus(Map paramsMap, final StatusCallback callback) {

        new AsyncTask<Void, Void, String>() {
            public String mErrorMessage = "";
            public int mExceptionType = -1;
            public int mStatusCode = -1;

            @Override
            public String doInBackground(Void... voids) {

                String result = null;
                try {
                    result = ChatApiClient.postWhatsappMessage(paramsMap);
                } catch (JalmenixChannelException ex) {
                    mErrorMessage = ex.getMessage();
                    mExceptionType = ex.getExceptionType() == null ? -1 : ex.getExceptionType();
                    mStatusCode = ex.getStatusCode();
                } catch (JalmenixException ex) {
                    mErrorMessage = ex.getMessage();
                    mStatusCode = ex.getStatusCode();
                } catch (IOException ex) {
                    mErrorMessage = ex.getMessage();
                }
                return result;
            }

            @Override
            public void onPostExecute(String result) {
                super.onPostExecute(result);

                // A non-null reply string is handed over through onError as the value. Only null
                // results use onProgress or the log.
                if (result != null) {
                    callback.onError(result);
                } else {
                    if (!mErrorMessage.isEmpty()
                            && mExceptionType != -1 && mStatusCode != -1) {
                        callback.onProgress(mErrorMessage, mStatusCode, mExceptionType);
                    } else if (!mErrorMessage.isEmpty() && mStatusCode != -1) {
                        callback.onProgress(mErrorMessage, mStatusCode, null);
                    } else {
                        AppLogger.log("postWhatsappMessage failed!");
                    }
                }
            }
        }.execute();
    }

    /**
     * Closed cases handled by teammates. Null results are dropped without calling back.
     */
    @Override
    public void getTeammateClosedCases(MessageListCallback callback) {

        threadHelper.performAsyncTask(new AbstractAsyncTaskCallBack<ArrayList<EasychatDialog>>() {
            @Override
            public ArrayList<EasychatDialog> doInBackground() {
                ArrayList<EasychatDialog> result = ChatApiClient.getTeammateClosedCases();
                return result;
            }

            @Override
            public void onSuccess(ArrayList<EasychatDialog> r) {
                if (r != null) {
                    callback.onSuccess(r);
                }
            }
        });

    }

    @Override
    public void syncChannels(final MessageListCallback callback) {
        // The log line marks entry before the task is queued, so it appears even if the task is
        // later cancelled.
        AppLogger.log("getOpenCases: RemoteDataSource");
        threadHelper.performAsyncTask(new AbstractAsyncTaskCallBack<ArrayList<EasychatDialog>>() {
            @Override
            public ArrayList<EasychatDialog> doInBackground() {
                ArrayList<EasychatDialog> result = ChatApiClient.getOpenCases();
                return result;
            }

            @Override
            public void onSuccess(ArrayList<EasychatDialog> r) {
                if (r != null) {
                    callback.onSuccess(r);
                }
            }
        });

    }

    @Override
    public void fetchProfile(final String token, final FileCallback callback) {
        threadHelper.performAsyncTask(new AbstractAsyncTaskCallBack<ChatMessage>() {
            @Override
            public ChatMessage doInBackground() {
                ChatMessage chatMessage = ChatApiClient.getLastMessage(token);
                return chatMessage;
            }

            @Override
            public void onSuccess(ChatMessage fileResult) {
                callback.onSuccess(fileResult);
            }
        });
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void fetchLoginEmail(String email, final LoginEmailCallback callback) {

        new AsyncTask<Void, Void, LoginEmailElement>() {
            public String mErrorMessage = "";
            public int mExceptionType = -1;
            public int mStatusCode = -1;

            @Override
            public LoginEmailElement doInBackground(Void... voids) {

                // The local variable has the same name as its type. Inside this method,
                // LoginEmailElement refers to the variable wherever a value is expected.
                LoginEmailElement LoginEmailElement = null;
                try {
                    LoginEmailElement = ChatApiClient.requestEmailAuth(email);
                } catch (JalmenixChannelException ex) {
                    mErrorMessage = ex.getMessage();
                    mExceptionType = ex.getExceptionType() == null ? -1 : ex.getExceptionType();
                    mStatusCode = ex.getStatusCode();
                } catch (JalmenixException ex) {
                    mErrorMessage = ex.getMessage();
                    mStatusCode = ex.getStatusCode();
                } catch (IOException ex) {
                    mErrorMessage = ex.getMessage();
                }
                return LoginEmailElement;
            }

            @Override
            public void onPostExecute(LoginEmailElement result) {
                super.onPostExecute(result);

                //result로 판단
                if (result != null) {
                    callback.onSuccess(result);
                } else {
                    if(!mErrorMessage.isEmpty()
                            && mExceptionType != -1 && mStatusCode != -1) {
                        callback.onProgress(mErrorMessage,mStatusCode,mExceptionType);
                    } else if(!mErrorMessage.isEmpty() && mStatusCode != -1){
                        callback.onProgress(mErrorMessage,mStatusCode,null);
                    } else {
                        AppLogger.log("putUpdateCase failed!");
                    }
                }
            }
        }.execute();
    }


    @SuppressLint("StaticFieldLeak")
    @Override
    public void refreshAuthors(final AuthorListCallback callback) {
        // Unlike fetchAuthors, this version catches API exceptions. Failures with a status reach
        // onError, and the rest are only logged.
        new AsyncTask<Void, Void, ArrayList<Author>>() {
            public String mErrorMessage = "";
            public int mExceptionType = -1;
            public int mStatusCode = -1;

            @Override
            public ArrayList<Author> doInBackground(Void... voids) {

                ArrayList<Author> admins = null;

                try {
                    admins = ChatApiClient.getTeamCsMembers();
                } catch (JalmenixChannelException ex) {
                    mErrorMessage = ex.getMessage();
                    mExceptionType = ex.getExceptionType() == null ? -1 : ex.getExceptionType();
                    mStatusCode = ex.getStatusCode();
                } catch (JalmenixException ex) {
                    mErrorMessage = ex.getMessage();
                    mStatusCode = ex.getStatusCode();
                } catch (IOException ex) {
                    mErrorMessage = ex.getMessage();
                }

                return admins;
            }

            @Override
            public void onPostExecute(ArrayList<Author> result) {
                super.onPostExecute(result); //result로 판단

                if (result != null) {
                    callback.onSuccess(result); //ArrayList<Author> 리턴
                } else {
                    if(!mErrorMessage.isEmpty()
                            && mExceptionType != -1 && mStatusCode != -1) {
                        callback.onError(mErrorMessage);
                    } else if(!mErrorMessage.isEmpty() && mStatusCode != -1){
                        callback.onError(mErrorMessage);
                    } else {
                        AppLogger.log("getRefreshMediaUrl failed!");
                    }
                }
            }
        }.execute();
    }


    @Override
    public void getTeammateProcessingCases(final MessageListCallback callback) {
        threadHelper.performAsyncTask(new AbstractAsyncTaskCallBack<ArrayList<EasychatDialog>>() {
            @Override
            public ArrayList<EasychatDialog> doInBackground() {
                ArrayList<EasychatDialog> result = ChatApiClient.getTeammateProcessingCases();
                return result;
            }

            @Override
            public void onSuccess(ArrayList<EasychatDialog> r) {
                if (r != null) {
                    callback.onSuccess(r);
                }
            }
        });
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void submitForm(Map paramsMap, String url02, final StatusCallback callback) {

        new AsyncTask<Void, Void, String>() {
            public String mErrorMessage = "";
            public int mExceptionType = -1;
            public int mStatusCode = -1;

            @Override
            public String doInBackground(Void... voids) {

                String result = null;
                try {
                    // Posts paramsMap to url02. The reply string is delivered through onError, the
                    // same way as in reportStatus.
                    result = ChatApiClient.postMessage(paramsMap, url02);
                } catch (JalmenixChannelException ex) {
                    mErrorMessage = ex.getMessage();
                    mExceptionType = ex.getExceptionType() == null ? -1 : ex.getExceptionType();
                    mStatusCode = ex.getStatusCode();
                } catch (JalmenixException ex) {
                    mErrorMessage = ex.getMessage();
                    mStatusCode = ex.getStatusCode();
                } catch (IOException ex) {
                    mErrorMessage = ex.getMessage();
                }
                return result;
            }

            @Override
            public void onPostExecute(String result) {
                super.onPostExecute(result);

                if (result != null) {
                    callback.onError(result);
                } else {
                    if(!mErrorMessage.isEmpty()
                            && mExceptionType != -1 && mStatusCode != -1) {
                        callback.onProgress(mErrorMessage,mStatusCode,mExceptionType);
                    } else if(!mErrorMessage.isEmpty() && mStatusCode != -1){
                        callback.onProgress(mErrorMessage,mStatusCode,null);
                    } else {
                        AppLogger.log("postFacebookMessage failed!");
                    }
                }
            }
        }.execute();
    }

    @Override
    public void fetchUser(final String userToken, final UserCallback callback) {

        // Runs on threadHelper instead of AsyncTask, so disconnect() can cancel it. The error
        // fields live on the callback object so that onSuccess can read what doInBackground
        // recorded.
        threadHelper.performAsyncTask(new AbstractAsyncTaskCallBack<User>() {
            public String mErrorMessage = "";
            public int mExceptionType = -1;
            public int mStatusCode = -1;

            @Override
            public User doInBackground() {
                User user = null;

                try {
                    user = ChatApiClient.authenticateAdmin(userToken);
                } catch (JalmenixChannelException ex) {
                    mErrorMessage = ex.getMessage();
                    mExceptionType = ex.getExceptionType() == null ? -1 : ex.getExceptionType();
                    mStatusCode = ex.getStatusCode();
                } catch (JalmenixException ex) {
                    mErrorMessage = ex.getMessage();
                    mStatusCode = ex.getStatusCode();
                } catch (IOException ex) {
                    mErrorMessage = ex.getMessage();
                }

                return user;
            }

            @Override
            public void onSuccess(User result) {
                // onSuccess is also called with null after a failure. The null check, not the
                // method name, decides success.
                if (result != null) {
                    callback.onSuccess(result);
                } else {
                    if(!mErrorMessage.isEmpty()
                            && mExceptionType != -1 && mStatusCode != -1) {
                        callback.onProgress(mErrorMessage,mStatusCode,mExceptionType);
                    } else if(!mErrorMessage.isEmpty() && mStatusCode != -1){
                        callback.onProgress(mErrorMessage,mStatusCode,null);
                    } else {
                        AppLogger.log("postWhatsappMessage failed!");
                    }
                }
            }
        });
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void setFlag(String phoneUid, Boolean available, final LoginCallback callback) {



        new AsyncTask<Void, Void, Boolean>() {
            public String mErrorMessage = "";
            public int mExceptionType = -1;
            public int mStatusCode = -1;

            @Override
            public Boolean doInBackground(Void... voids) {

                Boolean result = false;
                try {
                    // available is a boxed Boolean and is forwarded without a null check.
                    result = ChatApiClient.setUserAvailability(phoneUid, available);
                } catch (JalmenixChannelException ex) {
                    mErrorMessage = ex.getMessage();
                    mExceptionType = ex.getExceptionType() == null ? -1 : ex.getExceptionType();
                    mStatusCode = ex.getStatusCode();
                } catch (JalmenixException ex) {
                    mErrorMessage = ex.getMessage();
                    mStatusCode = ex.getStatusCode();
                } catch (IOException ex) {
                    mErrorMessage = ex.getMessage();
                }
                return result;
            }

            @Override
            public void onPostExecute(Boolean result) {
                super.onPostExecute(result);

                //result로 판단
                if (result) {
                    callback.onSuccess();
                } else {
                    if(!mErrorMessage.isEmpty()
                            && mExceptionType != -1 && mStatusCode != -1) {
                        callback.onProgress(mErrorMessage,mStatusCode,mExceptionType);
                    } else if(!mErrorMessage.isEmpty() && mStatusCode != -1){
                        callback.onProgress(mErrorMessage,mStatusCode,null);
                    } else {
                        AppLogger.log("putUpdateAvailability failed!");
                    }
                }
            }
        }.execute();
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void requestToken(String token, final LoginCallback callback) {

        new AsyncTask<Void, Void, Boolean>() {
            public String mErrorMessage = "";
            public int mExceptionType = -1;
            public int mStatusCode = -1;

            @Override
            public Boolean doInBackground(Void... voids) {

                Boolean result = false;

                try {
                    result = ChatApiClient.requestPhoneAuth(token);
                } catch (JalmenixChannelException ex) {
                    mErrorMessage = ex.getMessage();
                    mExceptionType = ex.getExceptionType() == null ? -1 : ex.getExceptionType();
                    mStatusCode = ex.getStatusCode();
                } catch (JalmenixException ex) {
                    mErrorMessage = ex.getMessage();
                    mStatusCode = ex.getStatusCode();
                } catch (IOException ex) {
                    mErrorMessage = ex.getMessage();
                }
                return result;
            }

            @Override
            public void onPostExecute(Boolean result) {
                super.onPostExecute(result);

                //result로 판단
                if (result) {
                    callback.onSuccess();
                } else {
                    if(!mErrorMessage.isEmpty()
                            && mExceptionType != -1 && mStatusCode != -1) {
                        callback.onProgress(mErrorMessage,mStatusCode,mExceptionType);
                    } else if(!mErrorMessage.isEmpty() && mStatusCode != -1){
                        callback.onProgress(mErrorMessage,mStatusCode,null);
                    } else {
                        AppLogger.log("putUpdateCase failed!");
                    }
                }
            }
        }.execute();
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void sendAttachment(File file, UploadCallback callback) {
        // The task receives this data source along with the file and callback. Result handling
        // lives in UploadFileTask.
        UploadFileTask task = new UploadFileTask(this,file,callback);
        task.execute();
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void fetchTeams(String clientToken, String phoneToken, String appType, final TeamCallback callback) {
        new AsyncTask<Void, Void, ArrayList<UserTeamElement>>() {
            public String mErrorMessage = "";
            public int mExceptionType = -1;
            public int mStatusCode = -1;

            @Override
            public ArrayList<UserTeamElement> doInBackground(Void... voids) {
                ArrayList<UserTeamElement> teamsList = null;
                try {
                    teamsList = ChatApiClient.loginGetTeams(clientToken, phoneToken,appType);
                } catch (JalmenixException ex) {
                    mErrorMessage = ex.getMessage();
                    mStatusCode = ex.getStatusCode();
                } catch (IOException ex) {
                    mErrorMessage = ex.getMessage();
                }
                return teamsList;
            }

            @Override
            public void onPostExecute(ArrayList<UserTeamElement> result) {
                super.onPostExecute(result);

                if (result != null) {
                    callback.onSuccess(result);
                } else {
                    if(!mErrorMessage.isEmpty()
                            && mExceptionType != -1 && mStatusCode != -1) {
                        callback.onProgress(mErrorMessage,mStatusCode,mExceptionType);
                    } else if(!mErrorMessage.isEmpty() && mStatusCode != -1){
                        callback.onProgress(mErrorMessage,mStatusCode,null);
                    } else {
                        AppLogger.log("postLoginGetTeams failed!");
                    }
                }
            }
        }.execute();
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void closeLiveVideoRoom(String roomUid, final LoginCallback callback) {

        new AsyncTask<Void, Void, Boolean>() {
            public String mErrorMessage = "";
            public int mExceptionType = -1;
            public int mStatusCode = -1;

            @Override
            public Boolean doInBackground(Void... voids) {

                Boolean result = false;

                try {
                    result = ChatApiClient.closeLiveVideoRoom(roomUid);
                } catch (JalmenixChannelException ex) {
                    mErrorMessage = ex.getMessage();
                    mExceptionType = ex.getExceptionType() == null ? -1 : ex.getExceptionType();
                    mStatusCode = ex.getStatusCode();

                    // Errors from closing the room are logged in addition to being reported below,
                    // so that the failure is visible even if the caller ignores onProgress.
                    AppLogger.log("close room error msg: " + mErrorMessage);
                } catch (JalmenixException ex) {
                    mErrorMessage = ex.getMessage();
                    mStatusCode = ex.getStatusCode();

                    AppLogger.log("close room error msg: " + mErrorMessage);
                } catch (IOException ex) {
                    mErrorMessage = ex.getMessage();

                    AppLogger.logWithTag("close room error msg","doInBackground: " + mErrorMessage);
                }
                return result;
            }

            @Override
            public void onPostExecute(Boolean result) {
                super.onPostExecute(result);

                //result로 판단
                if (result) {
                    callback.onSuccess();
                } else {
                    if(!mErrorMessage.isEmpty()
                            && mExceptionType != -1 && mStatusCode != -1) {
                        callback.onProgress(mErrorMessage,mStatusCode,mExceptionType);
                    } else if(!mErrorMessage.isEmpty() && mStatusCode != -1){
                        callback.onProgress(mErrorMessage,mStatusCode,null);
                    } else {
                        AppLogger.log("putCloseVideoCallRoom failed!");
                    }
                }
            }
        }.execute();
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void fetchMessagesByIds(String mAuthToken, final ImageListCallback callback) {
        new AsyncTask<Void, Void, ArrayList<ChatMessage>>() {
            @Override
            public ArrayList<ChatMessage> doInBackground(Void... voids) {
                ArrayList<ChatMessage> result = ChatApiClient.getGroupchatCaseMessages(mAuthToken);
                return result;
            }

            @Override
            public void onPostExecute(ArrayList<ChatMessage> result) {
                super.onPostExecute(result);

                callback.onSuccess(result);
            }
        }.execute();
    }

    @Override
    public void sendMessage(final CaseQueryOptions params, final String channelToken, final String message, final Channel channel, final ChannelMessageCallback callback) {
        threadHelper.performAsyncTask(new AbstractAsyncTaskCallBack<ArrayList<EasychatDialog>>() {
            @Override
            public ArrayList<EasychatDialog> doInBackground() {
                ArrayList<EasychatDialog> result = ChatApiClient.getTeammateProcessingCasesFiltered(params, channelToken, message, channel);
                return result;
            }

            @Override
            public void onSuccess(ArrayList<EasychatDialog> r) {
                if (r != null) {
                    callback.onSuccess(channel, r);
                }
            }
        });
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void updateClientUserEmail(String csToken, String givenStreamId, String chatType, String optionalStreamId, final SimpleCallback callback) {
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            public Boolean doInBackground(Void... voids) {
                // Any exception thrown by the update is not caught, and a false return goes to
                // onError with no message.
                boolean isSuccess = ChatApiClient.updateClientUserEmail(csToken, givenStreamId, chatType, optionalStreamId);
                return isSuccess;
            }

            @Override
            public void onPostExecute(Boolean result) {
                super.onPostExecute(result);

                if (result) {
                    callback.onSuccess();
                } else {
                    callback.onError();
                }
            }
        }.execute();
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void fetchChannelMembers(String csToken, final ChannelMembersCallback callback) {
        new AsyncTask<Void, Void, ArrayList<ChatRoom>>() {
            @Override
            public ArrayList<ChatRoom> doInBackground(Void... voids) {
                ArrayList<ChatRoom> chatRooms = ChatApiClient.getTeamChatRooms(csToken);
                return chatRooms;
            }

            @Override
            public void onPostExecute(ArrayList<ChatRoom> chatRooms) {
                super.onPostExecute(chatRooms);

                callback.onSuccess(chatRooms);
            }
        }.execute();
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void updateUserCustomName(String chatRoomId, String channelId, final SimpleCallback callback) {
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            public Boolean doInBackground(Void... voids) {
                boolean isSuccess = ChatApiClient.updateUserCustomName(chatRoomId, channelId);
                return isSuccess;
            }

            @Override
            public void onPostExecute(Boolean result) {
                super.onPostExecute(result);

                if (result) {
                    callback.onSuccess();
                } else {
                    callback.onError();
                }
            }
        }.execute();
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void fetchMemberCount(final String userToken, final String chatKey, final MemberCountCallback callback) {
        new AsyncTask<Void, Void, LinkInfo>() {
            public String mErrorMessage = "";
            public int mExceptionType = -1;
            public int mStatusCode = -1;

            @Override
            public LinkInfo doInBackground(Void... voids) {

                LinkInfo result = null;

                try {
                    result = ChatApiClient.getInstagramStoryMention(userToken, chatKey);
                } catch (JalmenixChannelException ex) {
                    mErrorMessage = ex.getMessage();
                    mExceptionType = ex.getExceptionType() == null ? -1 : ex.getExceptionType();
                    mStatusCode = ex.getStatusCode();
                } catch (JalmenixException ex) {
                    mErrorMessage = ex.getMessage();
                    mStatusCode = ex.getStatusCode();
                } catch (IOException ex) {
                    mErrorMessage = ex.getMessage();
                }
                return result;
            }

            @Override
            public void onPostExecute(LinkInfo result) {
                super.onPostExecute(result);

                //result로 판단
                if (result != null) {
                    // The request's chatKey and userToken are stamped onto the result so the
                    // callback can tell which request it answers.
                    result.setChatKey(chatKey);
                    result.setUserToken(userToken);

                    callback.onSuccess(result);
                } else {
                    if (!mErrorMessage.isEmpty()
                            && mExceptionType != -1 && mStatusCode != -1) {
                        callback.onProgress(mErrorMessage, mStatusCode, mExceptionType);
                    } else if (!mErrorMessage.isEmpty() && mStatusCode != -1) {
                        callback.onProgress(mErrorMessage, mStatusCode, null);
                    } else {
                        AppLogger.log("getIGStoryMentionDetails failed!");
                    }
                }
            }
        }.execute();
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void reopenCase(String userToken, final VoidCallback callback) {

        new AsyncTask<Void, Void, Boolean>() {
            public String mErrorMessage = "";
            public int mExceptionType = -1;
            public int mStatusCode = -1;

            @Override
            public Boolean doInBackground(Void... voids) {

                Boolean result = false;

                try {
                    // This reopens the case for the given token. A true result maps to onSuccess,
                    // and other outcomes follow the three-way rule.
                    result = ChatApiClient.reopenCase(userToken);
                } catch (JalmenixChannelException ex) {
                    mErrorMessage = ex.getMessage();
                    mExceptionType = ex.getExceptionType() == null ? -1 : ex.getExceptionType();
                    mStatusCode = ex.getStatusCode();
                } catch (JalmenixException ex) {
                    mErrorMessage = ex.getMessage();
                    mStatusCode = ex.getStatusCode();
                } catch (IOException ex) {
                    mErrorMessage = ex.getMessage();
                }
                return result;
            }

            @Override
            public void onPostExecute(Boolean result) {
                super.onPostExecute(result);

                //result로 판단
                if (result) {
                    callback.onSuccess();
                } else {
                    if(!mErrorMessage.isEmpty()
                            && mExceptionType != -1 && mStatusCode != -1) {
                        callback.onProgress(mErrorMessage,mStatusCode,mExceptionType);
                    } else if(!mErrorMessage.isEmpty() && mStatusCode != -1){
                        callback.onProgress(mErrorMessage,mStatusCode,null);
                    } else {
                        AppLogger.log("putReopenCase failed!");
                    }
                }
            }
        }.execute();
    }


    @SuppressLint("StaticFieldLeak")
    @Override
    public void sendReport(Map paramsMap, final StatusCallback callback) {

        new AsyncTask<Void, Void, String>() {
            public String mErrorMessage = "";
            public int mExceptionType = -1;
            public int mStatusCode = -1;

            @Override
            public String doInBackground(Void... voids) {

                String result = null;
                try {
                    result = ChatApiClient.postFacebookMessage(paramsMap);
                } catch (JalmenixChannelException ex) {
                    mErrorMessage = ex.getMessage();
                    mExceptionType = ex.getExceptionType() == null ? -1 : ex.getExceptionType();
                    mStatusCode = ex.getStatusCode();
                } catch (JalmenixException ex) {
                    mErrorMessage = ex.getMessage();
                    mStatusCode = ex.getStatusCode();
                } catch (IOException ex) {
                    mErrorMessage = ex.getMessage();
                }

                return result;
            }

            @Override
            public void onPostExecute(String result) {
                super.onPostExecute(result);

                //result값의 유무로 판단
                if (result != null) {
                    callback.onError(result);
                } else {
                    if (!mErrorMessage.isEmpty()
                            && mExceptionType != -1 && mStatusCode != -1) {
                        callback.onProgress(mErrorMessage, mStatusCode, mExceptionType);
                    } else if (!mErrorMessage.isEmpty() && mStatusCode != -1) {
                        callback.onProgress(mErrorMessage, mStatusCode, null);
                    } else {
                        AppLogger.log("postFacebookMessage failed!");
                    }
                }
            }
        }.execute();
    }


    @SuppressLint("StaticFieldLeak")
    @Override
    public void fetchUserProfile(String token, final UserProfileCallback callback) {
        new AsyncTask<Void, Void, CustomerOnline>() {

            @Override
            public CustomerOnline doInBackground(Void... voids) {
                CustomerOnline result = ChatApiClient.getOnlineCustomer(token);
                return result;
            }

            @Override
            public void onPostExecute(CustomerOnline result) {
                super.onPostExecute(result);

                callback.onSuccess(result);
            }
        }.execute();
    }

    @Override
    public void logout(final IntCallback callback) {

        threadHelper.performAsyncTask(new AbstractAsyncTaskCallBack<Integer>() {
            @Override
            public Integer doInBackground() {
                // A failed request throws, which the task hands to onError.
                Integer result = ChatApiClient.getMyCaseUnreadCount();
                return result;
            }

            @Override
            public void onSuccess(Integer result) {
                callback.onSuccess(result);
            }
        });
    }


    @SuppressLint("StaticFieldLeak")
    @Override
    public void uploadAvatar(final File file, final EasychatDialog channel, final int chatRoomIndex, final String updateType, final FileCallback callback) {

        String details = channel.getId();

        String detailType = "";
        if (channel.getIsFbRoom()) {
            detailType = "facebook";
        } else if (channel.getIsLineRoom()) {
            detailType = "line";
        } else if (channel.getIsWhatsappRoom()) {
            detailType = "whatsapp";
        }

        // Effectively-final copies of these values are made for the anonymous task below.
        final String finalDetails = details;
        final String finalDetailType = detailType;

        new AsyncTask<Void, Void, ChatMessage>() {

            @Override
            public ChatMessage doInBackground(Void... voids) {

                AppLogger.log("uploadMedia doInBackground");
                // chatRoomIndex is sent as its decimal string, so an index of 3 is sent as "3".
                ChatMessage result = ChatApiClient.uploadMedia(file, finalDetails,finalDetailType, String.valueOf(chatRoomIndex), updateType);

                return result;
            }

            @Override
            public void onPostExecute(ChatMessage result) {
                super.onPostExecute(result);

                callback.onSuccess(result);
            }
        }.execute();
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void fetchMembers(String clientToken, String phoneToken, String memberToken, String emailToken, String customToken, final MemberListCallback callback) {
        new AsyncTask<Void, Void, ArrayList<Order>>() {
            @Override
            public ArrayList<Order> doInBackground(Void... voids) {
                ArrayList<Order> orders = ChatApiClient.getContactOrders(clientToken, phoneToken, memberToken, emailToken, customToken);
                return orders;
            }

            @Override
            public void onPostExecute(ArrayList<Order> orders) {
                super.onPostExecute(orders);

                callback.onSuccess(orders);
            }
        }.execute();
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void createWhatsAppConversation(String query, String admin, String message, String token, boolean isFacebook, final DeviceCallback callback) {
        new AsyncTask<Void, Void, CreateConversationElement>() {
            public String mErrorMessage = "";
            public int mExceptionType = -1;
            public int mStatusCode = -1;

            @Override
            public CreateConversationElement doInBackground(Void... voids) {

                CreateConversationElement result = null;

                try {
                    // The isFacebook flag is forwarded to the conversation call as given. A
                    // non-null element is the only success signal.
                    result = ChatApiClient.createWhatsAppConversation(query, admin, message, token, isFacebook);
                } catch (JalmenixChannelException ex) {
                    mErrorMessage = ex.getMessage();
                    mExceptionType = ex.getExceptionType() == null ? -1 : ex.getExceptionType();
                    mStatusCode = ex.getStatusCode();
                } catch (JalmenixException ex) {
                    mErrorMessage = ex.getMessage();
                    mStatusCode = ex.getStatusCode();
                } catch (IOException ex) {
                    mErrorMessage = ex.getMessage();
                }

                return result;
            }

            @Override
            public void onPostExecute(CreateConversationElement result) {
                super.onPostExecute(result);

                if (result != null) {
                    callback.onSuccess(result);
                } else {
                    if (!mErrorMessage.isEmpty()
                            && mExceptionType != -1 && mStatusCode != -1) {
                        callback.onProgress(mErrorMessage, mStatusCode, mExceptionType);
                    } else if (!mErrorMessage.isEmpty() && mStatusCode != -1) {
                        callback.onProgress(mErrorMessage, mStatusCode, null);
                    } else {
                        AppLogger.log("postCreateWhatsAppConversation failed!");
                    }
                }
            }
        }.execute();
    }

    /**
     * This method has an empty body, so the callback is never invoked.
     */
    @Override
    public void uploadPhoto(File file, EasychatDialog channel, int chatRoomIndex, FileCallback callback) {

    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void signIn(final Map<String, Object> params, final LoginCallback callback) {
        new AsyncTask<Void, Void, Boolean>() {
            public String mErrorMessage = "";
            public int mExceptionType = -1;
            public int mStatusCode = -1;

            @Override
            public Boolean doInBackground(Void... voids) {

                Boolean result = false;

                try {
                    result = ChatApiClient.sendMassMessages(params);
                } catch (JalmenixChannelException ex) {
                    mErrorMessage = ex.getMessage();
                    mExceptionType = ex.getExceptionType() == null ? -1 : ex.getExceptionType();
                    mStatusCode = ex.getStatusCode();
                } catch (JalmenixException ex) {
                    mErrorMessage = ex.getMessage();
                    mStatusCode = ex.getStatusCode();
                } catch (IOException ex) {
                    mErrorMessage = ex.getMessage();
                }

                return result;
            }

            @Override
            public void onPostExecute(Boolean result) {
                super.onPostExecute(result);

                //result로 판단
                if (result) {
                    callback.onSuccess();
                } else {
                    if (!mErrorMessage.isEmpty()
                            && mExceptionType != -1 && mStatusCode != -1) {
                        callback.onProgress(mErrorMessage, mStatusCode, mExceptionType);
                    } else if (!mErrorMessage.isEmpty() && mStatusCode != -1) {
                        callback.onProgress(mErrorMessage, mStatusCode, null);
                    } else {
                        AppLogger.log("postGenerateVideoRoom failed!");
                    }
                }
            }
        }.execute();
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void getMyContacts(String mAuthToken, String channelType, String chatRoomId, String person, String myUid, final ContactListCallback callback) {
        new AsyncTask<Void, Void, ContactListElement>() {
            // This captures chatRoomId for the same reason as in getTeammateContacts: it is returned with
            // the contacts so the caller can match them.
            public String thirdParam = chatRoomId;
            @Override
            public ContactListElement doInBackground(Void... voids) {
                ContactListElement result = ChatApiClient.getMyContactsFiltered(mAuthToken,channelType, chatRoomId, person, myUid);
                return result;
            }

            @Override
            public void onPostExecute(ContactListElement result) {
                super.onPostExecute(result);

                callback.onSuccess(result,thirdParam);
            }
        }.execute();
    }

    @Override
    public void moveChannel(final String chatRoomId, final String text, final Channel channel, final MessageListCallback callback) {

        threadHelper.performAsyncTask(new AbstractAsyncTaskCallBack<ArrayList<EasychatDialog>>() {
            @Override
            public ArrayList<EasychatDialog> doInBackground() {
                ArrayList<EasychatDialog> result = ChatApiClient.getTeammateClosedCasesFiltered(chatRoomId, text, channel);
                return result;
            }

            @Override
            public void onSuccess(ArrayList<EasychatDialog> r) {
                if (r != null) {
                    callback.onSuccess(r);
                }
            }
        });
    }

    @Override
    public void searchMessages(final String chatRoomId, final String topicId, final String token, final ImageListCallback callback) {
        threadHelper.performAsyncTask(new AbstractAsyncTaskCallBack<ArrayList<ChatMessage>>() {
            @Override
            public ArrayList<ChatMessage> doInBackground() {
                ArrayList<ChatMessage> result = ChatApiClient.getCaseMessages(chatRoomId, topicId, token);
                return result;
            }

            @Override
            public void onSuccess(ArrayList<ChatMessage> r) {
                callback.onSuccess(r);
            }
        });
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void fetchTags(String csToken, String topic, String subscribe, final TagCallback callback) {
        new AsyncTask<Void, Void, Contact>() {
            @Override
            public Contact doInBackground(Void... voids) {
                Contact tags = ChatApiClient.getContact(csToken, topic, subscribe);
                return tags;
            }

            @Override
            public void onPostExecute(Contact tags) {
                super.onPostExecute(tags);

                callback.onSuccess(tags);
            }
        }.execute();
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void fetchHistory(Map data, final HistoryCallback callback) {
        new AsyncTask<Void, Void, ArrayList<ContactDetails>>() {
            @Override
            public ArrayList<ContactDetails> doInBackground(Void... voids) {
                ArrayList<ContactDetails> tracks = ChatApiClient.getProductFeed(data);
                return tracks;
            }

            @Override
            public void onPostExecute(ArrayList<ContactDetails> tracks) {
                super.onPostExecute(tracks);

                callback.onSuccess(tracks);
            }
        }.execute();
    }

    @Override
    public void getClosedCases(final MessageListCallback callback) {

        threadHelper.performAsyncTask(new AbstractAsyncTaskCallBack<ArrayList<EasychatDialog>>() {
            @Override
            public ArrayList<EasychatDialog> doInBackground() {
                ArrayList<EasychatDialog> result = ChatApiClient.getClosedCases();
                return result;
            }

            @Override
            public void onSuccess(ArrayList<EasychatDialog> r) {
                if (r != null) {
                    callback.onSuccess(r);
                }
            }
        });
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void takeOverCase(String clientToken, String phoneToken, final VoidCallback callback) {

        new AsyncTask<Void, Void, Boolean>() {
            public String mErrorMessage = "";
            public int mExceptionType = -1;
            public int mStatusCode = -1;

            @Override
            public Boolean doInBackground(Void... voids) {

                Boolean result = false;

                try {
                    result = ChatApiClient.postTakeOverCase(clientToken, phoneToken);
                } catch (JalmenixChannelException ex) {
                    mErrorMessage = ex.getMessage();
                    mExceptionType = ex.getExceptionType() == null ? -1 : ex.getExceptionType();
                    mStatusCode = ex.getStatusCode();
                } catch (JalmenixException ex) {
                    mErrorMessage = ex.getMessage();
                    mStatusCode = ex.getStatusCode();
                } catch (IOException ex) {
                    mErrorMessage = ex.getMessage();
                }

                return result;
            }

            @Override
            public void onPostExecute(Boolean result) {
                super.onPostExecute(result);

                //result로 판단
                if (result) {
                    callback.onSuccess();
                } else {
                    if (!mErrorMessage.isEmpty()
                            && mExceptionType != -1 && mStatusCode != -1) {
                        callback.onProgress(mErrorMessage, mStatusCode, mExceptionType);
                    } else if (!mErrorMessage.isEmpty() && mStatusCode != -1) {
                        callback.onProgress(mErrorMessage, mStatusCode, null);
                    } else {
                        AppLogger.log("postTakeOverCase failed!");
                    }
                }
            }
        }.execute();
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void setNotification(String token, Boolean status, final SimpleCallback callback) {
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            public Boolean doInBackground(Void... voids) {
                boolean isSuccess = ChatApiClient.setDeviceNotificationEnabled(token, status);
                return isSuccess;
            }

            @Override
            public void onPostExecute(Boolean result) {
                super.onPostExecute(result);

                if (result) {
                    callback.onSuccess();
                } else {
                    callback.onError();
                }
            }
        }.execute();
    }

    @Override
    public void forwardMessage(final CaseQueryOptions params, final String topicToken, final String text, final Channel channel, final ChannelMessageCallback callback) {
        threadHelper.performAsyncTask(new AbstractAsyncTaskCallBack<ArrayList<EasychatDialog>>() {
            @Override
            public ArrayList<EasychatDialog> doInBackground() {
                ArrayList<EasychatDialog> result = ChatApiClient.getOpenCasesFiltered(params, topicToken, text, channel);
                return result;
            }

            @Override
            public void onSuccess(ArrayList<EasychatDialog> r) {
                if (r != null) {
                    callback.onSuccess(channel, r);
                }
            }
        });
    }

    @Override
    public void close(final IntCallback callback) {
        threadHelper.performAsyncTask(new AbstractAsyncTaskCallBack<Integer>() {
            @Override
            public Integer doInBackground() {
                Integer result = ChatApiClient.getOpenCaseUnreadCount();
                return result;
            }

            @Override
            public void onSuccess(Integer result) {
                callback.onSuccess(result);
            }
        });
    }


    @Override
    public void fetchRecentTopics(final String topicId, final ImageListCallback callback) {

        // The callback is declared before doInBackground, but the task still runs doInBackground
        // first and then onSuccess.
        threadHelper.performAsyncTask(new AbstractAsyncTaskCallBack<ArrayList<ChatMessage>>() {
            @Override
            public void onSuccess(ArrayList<ChatMessage> result) {
                callback.onSuccess(result);
            }

            @Override
            public ArrayList<ChatMessage> doInBackground() {
                ArrayList<ChatMessage> result = ChatApiClient.getLatestMessage(topicId);
                return result;
            }
        });
    }

    @Override
    public void inviteUsers(final String returned, final String etPhone, final Channel channel, final MessageListCallback callback) {

        threadHelper.performAsyncTask(new AbstractAsyncTaskCallBack<ArrayList<EasychatDialog>>() {
            @Override
            public ArrayList<EasychatDialog> doInBackground() {
                ArrayList<EasychatDialog> result = ChatApiClient.getClosedCasesFiltered(returned, etPhone, channel);
                return result;
            }

            @Override
            public void onSuccess(ArrayList<EasychatDialog> r) {
                if (r != null) {
                    callback.onSuccess(r);
                }
            }
        });
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void bulkReopenCases(ArrayList<String> list, final VoidCallback callback) {
        new AsyncTask<Void, Void, Boolean>() {
            public String mErrorMessage = "";
            public int mExceptionType = -1;
            public int mStatusCode = -1;

            @Override
            public Boolean doInBackground(Void... voids) {

                Boolean result = false;

                try {
                    result = ChatApiClient.bulkReopenCases(list);
                } catch (JalmenixChannelException ex) {
                    mErrorMessage = ex.getMessage();
                    mExceptionType = ex.getExceptionType() == null ? -1 : ex.getExceptionType();
                    mStatusCode = ex.getStatusCode();
                } catch (JalmenixException ex) {
                    mErrorMessage = ex.getMessage();
                    mStatusCode = ex.getStatusCode();
                } catch (IOException ex) {
                    mErrorMessage = ex.getMessage();
                }
                return result;
            }

            @Override
            public void onPostExecute(Boolean result) {
                super.onPostExecute(result);

                //result로 판단
                if (result) {
                    callback.onSuccess();
                } else {
                    if (!mErrorMessage.isEmpty()
                            && mExceptionType != -1 && mStatusCode != -1) {
                        callback.onProgress(mErrorMessage, mStatusCode, mExceptionType);
                    } else if (!mErrorMessage.isEmpty() && mStatusCode != -1) {
                        callback.onProgress(mErrorMessage, mStatusCode, null);
                    } else {
                        AppLogger.log("putBulkReopenCase failed!");
                    }
                }
            }
        }.execute();
    }

    @Override
    public void resendMessage(final CaseQueryOptions params, final String topicToken, final String text, final Channel channel, final ChannelMessageCallback callback) {
        threadHelper.performAsyncTask(new AbstractAsyncTaskCallBack<ArrayList<EasychatDialog>>() {
            @Override
            public ArrayList<EasychatDialog> doInBackground() {
                ArrayList<EasychatDialog> result = ChatApiClient.getProcessingCasesFiltered(params, topicToken, text, channel);
                return result;
            }

            @Override
            public void onSuccess(ArrayList<EasychatDialog> r) {
                if (r != null) {
                    callback.onSuccess(channel, r);
                }
            }
        });
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void fetchTeamMembers(String clientToken, String phoneToken, String memberToken, final TeamMemberCallback callback) {
        new AsyncTask<Void, Void, OrderSummary>() {
            @Override
            public OrderSummary doInBackground(Void... voids) {
                OrderSummary summary = ChatApiClient.getTransactionLinkStatistic(clientToken, phoneToken, memberToken);
                return summary;
            }

            @Override
            public void onPostExecute(OrderSummary summary) {
                super.onPostExecute(summary);

                callback.onSuccess(summary);
            }
        }.execute();
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void unassignContact(String mAuthToken, String clientToken, String savedToken, boolean isChecked, final LoginCallback callback) {


        new AsyncTask<Void, Void, Boolean>() {
            public String mErrorMessage = "";
            public int mExceptionType = -1;
            public int mStatusCode = -1;

            @Override
            public Boolean doInBackground(Void... voids) {

                Boolean result = false;

                try {
                    result = ChatApiClient.unassignContact(mAuthToken, clientToken, savedToken, isChecked);
                } catch (JalmenixChannelException ex) {
                    mErrorMessage = ex.getMessage();
                    mExceptionType = ex.getExceptionType() == null ? -1 : ex.getExceptionType();
                    mStatusCode = ex.getStatusCode();
                } catch (JalmenixException ex) {
                    mErrorMessage = ex.getMessage();
                    mStatusCode = ex.getStatusCode();
                } catch (IOException ex) {
                    mErrorMessage = ex.getMessage();
                }
                return result;
            }

            @Override
            public void onPostExecute(Boolean result) {
                super.onPostExecute(result);

                //result로 판단
                if (result) {
                    callback.onSuccess();
                } else {
                    if (!mErrorMessage.isEmpty()
                            && mExceptionType != -1 && mStatusCode != -1) {
                        callback.onProgress(mErrorMessage, mStatusCode, mExceptionType);
                    } else if (!mErrorMessage.isEmpty() && mStatusCode != -1) {
                        callback.onProgress(mErrorMessage, mStatusCode, null);
                    } else {
                        AppLogger.log("putUnassignSales failed!");
                    }
                }
            }
        }.execute();
    }

    @Override
    public void fetchImage(String csId, final ErrorableCallback callback) {

        // The error fields are kept on the callback so that onSuccess can rebuild an exception
        // from them.
        threadHelper.performAsyncTask(new AbstractAsyncTaskCallBack<EasychatDialog>() {
            public String mErrorMessage = "";
            public int mExceptionType = -1;
            public int mStatusCode = -1;

            @Override
            public EasychatDialog doInBackground() {
                EasychatDialog result = null;

                try {
                    result = ChatApiClient.getCaseById(csId);
                } catch (JalmenixChannelException ex) {
                    mErrorMessage = ex.getMessage();
                    mExceptionType = ex.getExceptionType() == null ? -1 : ex.getExceptionType();
                    mStatusCode = ex.getStatusCode();
                } catch (JalmenixException ex) {
                    mErrorMessage = ex.getMessage();
                    mStatusCode = ex.getStatusCode();
                } catch (IOException ex) {
                    mErrorMessage = ex.getMessage();
                }

                return result;
            }

            @Override
            public void onSuccess(EasychatDialog r) {
                if (r != null) {
                    callback.onSuccess(r);
                } else {
                    // Only callbacks that also implement ExceptionCallback receive a rebuilt
                    // JalmenixChannelException. The exception includes the type when one was
                    // recorded and omits it otherwise. All other callbacks get onError with the
                    // message, which is empty if nothing was caught.
                    if(callback instanceof ExceptionCallback) {
                        if (!mErrorMessage.isEmpty()
                                && mExceptionType != -1 && mStatusCode != -1) {
                            JalmenixChannelException jalmenixChannelException = new JalmenixChannelException(mErrorMessage,mStatusCode,mExceptionType);
                            ((ExceptionCallback) callback).onChannelError(jalmenixChannelException);
                        } else if (!mErrorMessage.isEmpty() && mStatusCode != -1) {
                            JalmenixChannelException jalmenixChannelException = new JalmenixChannelException(mErrorMessage,mStatusCode);
                            ((ExceptionCallback) callback).onChannelError(jalmenixChannelException);
                        } else {
                            callback.onError(mErrorMessage);
                        }
                    } else {
                        callback.onError(mErrorMessage);
                    }
                }
            }
        });
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void uploadDocument(File file, String detailToken, UploadCallback callback) {
       // This delegates to UploadAttachmentTask, which owns the result handling.
       UploadAttachmentTask task = new UploadAttachmentTask(this,file,detailToken,callback);
       task.execute();
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void updateClientUserPhone(String mAuthToken, String clientToken, String phoneToken, String savedToken, final SimpleCallback callback) {
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            public Boolean doInBackground(Void... voids) {
                boolean isSuccess = ChatApiClient.updateClientUserPhone(mAuthToken, clientToken, phoneToken, savedToken);
                return isSuccess;
            }

            @Override
            public void onPostExecute(Boolean result) {
                super.onPostExecute(result);

                if (result) {
                    callback.onSuccess();
                } else {
                    callback.onError();
                }
            }
        }.execute();
    }

    @Override
    public void sendCard(final String csToken, final String isFacebook, final Channel channel, final ChannelMessageCallback callback) {
        threadHelper.performAsyncTask(new AbstractAsyncTaskCallBack<ArrayList<EasychatDialog>>() {
            @Override
            public ArrayList<EasychatDialog> doInBackground() {
                ArrayList<EasychatDialog> result = ChatApiClient.getTeammateClosedCasesFiltered(csToken, isFacebook, channel);
                return result;
            }

            @Override
            public void onSuccess(ArrayList<EasychatDialog> r) {
                if (r != null) {
                    callback.onSuccess(channel, r);
                }
            }
        });
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void fetchChannelLog(final Channel channel, final String chatRoomId, final ChannelLogCallback callback) {
        new AsyncTask<Void, Void, Channel>() {
            @Override
            public Channel doInBackground(Void... voids) {
                // The returned channel, possibly null, replaces the argument in the callback. The
                // parameter name in onPostExecute hides the outer one.
                Channel channel1 = ChatApiClient.getChannelQrCode(channel, chatRoomId);
                return channel1;
            }

            @Override
            public void onPostExecute(Channel channel) {
                super.onPostExecute(channel);

                callback.onSuccess(channel);
            }
        }.execute();
    }




    @SuppressLint("StaticFieldLeak")
    @Override
    public void loadContacts(final ContactCallback callback) {
        new AsyncTask<Void, Void, ArrayList<AutoReply>>() {
            @Override
            public ArrayList<AutoReply> doInBackground(Void... voids) {
                ArrayList<AutoReply> replies = ChatApiClient.getDefaultReplies();
                return replies;
            }

            @Override
            public void onPostExecute(ArrayList<AutoReply> replies) {
                super.onPostExecute(replies);

                callback.onSuccess(replies);
            }
        }.execute();
    }

    @Override
    public void fetchChannelList(final ChannelListCallback callback) {
        threadHelper.performAsyncTask(new AbstractAsyncTaskCallBack<ArrayList<Channel>>() {
            @Override
            public ArrayList<Channel> doInBackground() {
                ArrayList<Channel> result = ChatApiClient.getChannels();
                return result;
            }

            @Override
            public void onSuccess(ArrayList<Channel> r) {
                callback.onSuccess(r);
            }
        });
    }

    @Override
    public void sendLocation(final String query, final String token, final Channel channel, final ChannelMessageCallback callback) {
        threadHelper.performAsyncTask(new AbstractAsyncTaskCallBack<ArrayList<EasychatDialog>>() {
            @Override
            public ArrayList<EasychatDialog> doInBackground() {
                ArrayList<EasychatDialog> result = ChatApiClient.getClosedCasesFiltered(query, token, channel);
                return result;
            }

            @Override
            public void onSuccess(ArrayList<EasychatDialog> r) {
                if (r != null) {
                    callback.onSuccess(channel, r);
                }
            }
        });
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void getOpenOrProcessingCases(final MessageListCallback callback) {
        new AsyncTask<Void, Void, ArrayList<EasychatDialog>>() {
            @Override
            public ArrayList<EasychatDialog> doInBackground(Void... voids) {
                ArrayList<EasychatDialog> result = ChatApiClient.getOpenOrProcessingCasesAdmin();
                return result;
            }

            @Override
            public void onPostExecute(ArrayList<EasychatDialog> result) {
                super.onPostExecute(result);

                callback.onSuccess(result);
            }
        }.execute();
    }


    @SuppressLint("StaticFieldLeak")
    @Override
    public void verifyCode(String token, final LoginCallback callback) {

        new AsyncTask<Void, Void, Boolean>() {
            public String mErrorMessage = "";
            public int mExceptionType = -1;
            public int mStatusCode = -1;

            @Override
            public Boolean doInBackground(Void... voids) {

                Boolean result = false;

                try {
                    result = ChatApiClient.postMassMessages(token);
                } catch (JalmenixChannelException ex) {
                    mErrorMessage = ex.getMessage();
                    mExceptionType = ex.getExceptionType() == null ? -1 : ex.getExceptionType();
                    mStatusCode = ex.getStatusCode();
                } catch (JalmenixException ex) {
                    mErrorMessage = ex.getMessage();
                    mStatusCode = ex.getStatusCode();
                } catch (IOException ex) {
                    mErrorMessage = ex.getMessage();
                }

                return result;
            }

            @Override
            public void onPostExecute(Boolean result) {
                super.onPostExecute(result);

                //result로 판단
                if (result) {
                    callback.onSuccess();
                } else {
                    if (!mErrorMessage.isEmpty()
                            && mExceptionType != -1 && mStatusCode != -1) {
                        callback.onProgress(mErrorMessage, mStatusCode, mExceptionType);
                    } else if (!mErrorMessage.isEmpty() && mStatusCode != -1) {
                        callback.onProgress(mErrorMessage, mStatusCode, null);
                    } else {
                        AppLogger.log("postMassMessages failed!");
                    }
                }
            }
        }.execute();
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void fetchRooms(String token1, String token2, ArrayList<String> selectedChannelWhiteListTypes, final RoomListCallback callback) {
        new AsyncTask<Void, Void, LinkedHashMap>() {
            @Override
            public LinkedHashMap doInBackground(Void... voids) {
                // A raw LinkedHashMap keeps the order in which the client inserted the rooms, and
                // that order is passed through to the callback.
                LinkedHashMap liveRooms = ChatApiClient.postTrackingUrls(token1, token2, selectedChannelWhiteListTypes);
                return liveRooms;
            }

            @Override
            public void onPostExecute(LinkedHashMap liveRooms) {
                super.onPostExecute(liveRooms);

                callback.onSuccess(liveRooms);
            }
        }.execute();
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void setCaseStatus(String id, final VoidCallback callback) {

        new AsyncTask<Void, Void, Boolean>() {
            public String mErrorMessage = "";
            public int mExceptionType = -1;
            public int mStatusCode = -1;

            @Override
            public Boolean doInBackground(Void... voids) {

                Boolean result = false;

                try {
                    result = ChatApiClient.setCaseStatus(id);
                } catch (JalmenixChannelException ex) {
                    mErrorMessage = ex.getMessage();
                    mExceptionType = ex.getExceptionType() == null ? -1 : ex.getExceptionType();
                    mStatusCode = ex.getStatusCode();
                } catch (JalmenixException ex) {
                    mErrorMessage = ex.getMessage();
                    mStatusCode = ex.getStatusCode();
                } catch (IOException ex) {
                    mErrorMessage = ex.getMessage();
                }
                return result;
            }

            @Override
            public void onPostExecute(Boolean result) {
                super.onPostExecute(result);

                //result로 판단
                if (result) {
                    callback.onSuccess();
                } else {
                    if(!mErrorMessage.isEmpty()
                            && mExceptionType != -1 && mStatusCode != -1) {
                        callback.onProgress(mErrorMessage,mStatusCode,mExceptionType);
                    } else if(!mErrorMessage.isEmpty() && mStatusCode != -1){
                        callback.onProgress(mErrorMessage,mStatusCode,null);
                    } else {
                        AppLogger.log("putUpdateCase failed!");
                    }
                }
            }
        }.execute();
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void bulkCloseCases(ArrayList<String> list, boolean isMuted, final VoidCallback callback) {

        new AsyncTask<Void, Void, Boolean>() {
            public String mErrorMessage = "";
            public int mExceptionType = -1;
            public int mStatusCode = -1;

            @Override
            public Boolean doInBackground(Void... voids) {

                Boolean result = false;
                try {
                    result = ChatApiClient.bulkCloseCases(list, isMuted);
                } catch (JalmenixChannelException ex) {
                    mErrorMessage = ex.getMessage();
                    mExceptionType = ex.getExceptionType() == null ? -1 : ex.getExceptionType();
                    mStatusCode = ex.getStatusCode();
                } catch (JalmenixException ex) {
                    mErrorMessage = ex.getMessage();
                    mStatusCode = ex.getStatusCode();
                } catch (IOException ex) {
                    mErrorMessage = ex.getMessage();
                }
                return result;
            }

            @Override
            public void onPostExecute(Boolean result) {
                super.onPostExecute(result);

                //result로 판단
                if (result) {
                    callback.onSuccess();
                } else {
                    if (!mErrorMessage.isEmpty()
                            && mExceptionType != -1 && mStatusCode != -1) {
                        callback.onProgress(mErrorMessage, mStatusCode, mExceptionType);
                    } else if (!mErrorMessage.isEmpty() && mStatusCode != -1) {
                        callback.onProgress(mErrorMessage, mStatusCode, null);
                    } else {
                        AppLogger.log("putBulkCloseCase failed!");
                    }
                }
            }
        }.execute();
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void bulkSetCaseStatus(ArrayList<String> list, final VoidCallback callback) {

        new AsyncTask<Void, Void, Boolean>() {
            public String mErrorMessage = "";
            public int mExceptionType = -1;
            public int mStatusCode = -1;

            @Override
            public Boolean doInBackground(Void... voids) {

                Boolean result = false;
                try {
                    result = ChatApiClient.bulkSetCaseStatus(list);
                } catch (JalmenixChannelException ex) {
                    mErrorMessage = ex.getMessage();
                    mExceptionType = ex.getExceptionType() == null ? -1 : ex.getExceptionType();
                    mStatusCode = ex.getStatusCode();
                } catch (JalmenixException ex) {
                    mErrorMessage = ex.getMessage();
                    mStatusCode = ex.getStatusCode();
                } catch (IOException ex) {
                    mErrorMessage = ex.getMessage();
                }
                return result;
            }

            @Override
            public void onPostExecute(Boolean result) {
                super.onPostExecute(result);

                //result로 판단
                if (result) {
                    callback.onSuccess();
                } else {
                    if (!mErrorMessage.isEmpty()
                            && mExceptionType != -1 && mStatusCode != -1) {
                        callback.onProgress(mErrorMessage, mStatusCode, mExceptionType);
                    } else if (!mErrorMessage.isEmpty() && mStatusCode != -1) {
                        callback.onProgress(mErrorMessage, mStatusCode, null);
                    } else {
                        AppLogger.log("putBulkUpdateCase failed!");
                    }
                }
            }
        }.execute();
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void fetchUserByEmail(String token, String account, UserEmailCallback callback) {
        // FetchMediaTask holds this data source and performs the lookup and callback itself.
        FetchMediaTask task = new FetchMediaTask(this,token,account,callback);
        task.execute();
    }


    @SuppressLint("StaticFieldLeak")
    @Override
    public void uploadVoice(final File file, final String channelId, final FileCallback callback) {

        new AsyncTask<Void, Void, ChatMessage>() {
            @Override
            public ChatMessage doInBackground(Void... voids) {

                ChatMessage link = ChatApiClient.uploadWhatsappPhoto(file, channelId);
                return link;
            }

            @Override
            public void onPostExecute(ChatMessage result) {
                super.onPostExecute(result);

                callback.onSuccess(result);
            }
        }.execute();
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void fetchProfileImage(final String userToken, final String topicId, final String details, final ProfileCallback callback) {
        new AsyncTask<Void, Void, String>() {
            public String mErrorMessage = "";
            public int mExceptionType = -1;
            public int mStatusCode = -1;

            @Override
            public String doInBackground(Void... voids) {

                String result = null;
                try {
                    result = ChatApiClient.loginWithPhone(userToken, topicId, details);
                } catch (JalmenixChannelException ex) {
                    mErrorMessage = ex.getMessage();
                    mExceptionType = ex.getExceptionType() == null ? -1 : ex.getExceptionType();
                    mStatusCode = ex.getStatusCode();
                } catch (JalmenixException ex) {
                    mErrorMessage = ex.getMessage();
                    mStatusCode = ex.getStatusCode();
                } catch (IOException ex) {
                    mErrorMessage = ex.getMessage();
                }

                return result;
            }

            @Override
            public void onPostExecute(String result) {
                super.onPostExecute(result);

                //result의 값 유무 판단
                //phone이 진짜 있을 수도 있고, 없을 수도 있으므로 "error" 값이 있는지의 유무로 판단필요
                if (result == null || result.contains("error")) {
                    if (!mErrorMessage.isEmpty()
                            && mExceptionType != -1 && mStatusCode != -1) {
                        callback.onProgress(mErrorMessage, mStatusCode, mExceptionType);
                    } else if (!mErrorMessage.isEmpty() && mStatusCode != -1) {
                        callback.onProgress(mErrorMessage, mStatusCode, null);
                    } else {
                        AppLogger.log("postPhoneLogin failed!");
                    }
                } else {
                    callback.onError(result); //String값 : phone 유무
                }
            }
        }.execute();
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void fetchSettings(final String userToken, final String topicId, final String details, final ProfileCallback callback) {
        new AsyncTask<Void, Void, String>() {
            public String mErrorMessage = "";
            public int mExceptionType = -1;
            public int mStatusCode = -1;

            @Override
            public String doInBackground(Void... voids) {

                String result = null;
                try {
                    result = ChatApiClient.loginWithEmail(userToken, topicId, details);
                } catch (JalmenixChannelException ex) {
                    mErrorMessage = ex.getMessage();
                    mExceptionType = ex.getExceptionType() == null ? -1 : ex.getExceptionType();
                    mStatusCode = ex.getStatusCode();
                } catch (JalmenixException ex) {
                    mErrorMessage = ex.getMessage();
                    mStatusCode = ex.getStatusCode();
                } catch (IOException ex) {
                    mErrorMessage = ex.getMessage();
                }

                return result;
            }

            @Override
            public void onPostExecute(String result) {
                super.onPostExecute(result);

                //result값이 없으면 모두 error값임으로 "error" 값이 있는지의 유무로 판단필요
                if (result == null || result.contains("error")) {
                    if (!mErrorMessage.isEmpty()
                            && mExceptionType != -1 && mStatusCode != -1) {
                        callback.onProgress(mErrorMessage, mStatusCode, mExceptionType);
                    } else if (!mErrorMessage.isEmpty() && mStatusCode != -1) {
                        callback.onProgress(mErrorMessage, mStatusCode, null);
                    } else {
                        AppLogger.log("postEmailLogin failed!");
                    }
                } else {
                    callback.onError(result);
                }
            }
        }.execute();
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void startVideoCall(final String mAuthToken, final String targetName, final String contextId, final VideoRoomCallback callback) {

        new AsyncTask<Void, Void, VideoRoomParams>() {
            public String mErrorMessage = "";
            public int mExceptionType = -1;
            public int mStatusCode = -1;


            @Override
            public VideoRoomParams doInBackground(Void... voids) {

                VideoRoomParams videoRoomParams = null;

                try {
                    videoRoomParams = ChatApiClient.generateVideoRoom(mAuthToken, targetName, contextId);
                } catch (JalmenixChannelException ex) {
                    mErrorMessage = ex.getMessage();
                    mExceptionType = ex.getExceptionType() == null ? -1 : ex.getExceptionType();
                    mStatusCode = ex.getStatusCode();
                } catch (JalmenixException ex) {
                    mErrorMessage = ex.getMessage();
                    mStatusCode = ex.getStatusCode();
                } catch (IOException ex) {
                    mErrorMessage = ex.getMessage();
                }

                return videoRoomParams;
            }

            @Override
            public void onPostExecute(VideoRoomParams videoRoomParams) {
                super.onPostExecute(videoRoomParams);

                // A non-null parameter set means the room exists. onRoomReady is the only success
                // path.
                if (videoRoomParams != null) {
                    callback.onRoomReady(videoRoomParams);
                } else {
                    if (!mErrorMessage.isEmpty()
                            && mExceptionType != -1 && mStatusCode != -1) {
                        callback.onProgress(mErrorMessage, mStatusCode, mExceptionType);
                    } else if (!mErrorMessage.isEmpty() && mStatusCode != -1) {
                        callback.onProgress(mErrorMessage, mStatusCode, null);
                    } else {
                        AppLogger.log("postGenerateVideoRoom failed!");
                    }
                }
            }
        }.execute();
    }

    @Override
    public void getChatbotCases(final String roomId, final String text, final Channel channel, final ChannelMessageCallback callback) {
        threadHelper.performAsyncTask(new AbstractAsyncTaskCallBack<ArrayList<EasychatDialog>>() {
            @Override
            public ArrayList<EasychatDialog> doInBackground() {
                // Chatbot cases are filtered by room, text and channel. The channel is echoed back
                // with a non-null list, and null lists are dropped.
                ArrayList<EasychatDialog> result = ChatApiClient.getChatbotCases(roomId, text, channel);
                return result;
            }

            @Override
            public void onSuccess(ArrayList<EasychatDialog> r) {
                if (r != null) {
                    callback.onSuccess(channel, r);
                }
            }
        });
    }

}
