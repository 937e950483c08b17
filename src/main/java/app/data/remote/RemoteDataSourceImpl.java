/*
 * Runs each remote chat operation off the main thread by calling a static ChatApiClient method and
 * reporting the outcome to the ChatApi callback the caller passed in. Most methods start an
 * anonymous AsyncTask: doInBackground makes the request and records any caught exception in
 * per-task fields, and onPostExecute then picks a callback method. The other methods hand an
 * AbstractAsyncTaskCallBack to the shared threadHelper, whose doInBackground and onSuccess play
 * the same two roles. A few upload and lookup methods build separate task objects, passing this
 * data source to them. The singleton instance and threadHelper are the only state shared across
 * calls, and disconnect reaches only the work that went through threadHelper.
 */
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
 * or onSuccess (the channel list's failure from onError).
 */
public class RemoteDataSourceImpl implements ChatApi {
    /**
     * Holds the shared data source. In this class it is assigned only inside getInstance, on the
     * first call that finds it null.
     */
    public static RemoteDataSourceImpl instance;
    /**
     * Obtained once in the constructor. Methods that use performAsyncTask queue their work through
     * it, and disconnect cancels that work through it. Tasks started with new
     * AsyncTask().execute() never pass through this helper.
     */
    public final ThreadSwitchingFlowHelper threadHelper;

    public RemoteDataSourceImpl() {
        threadHelper = ThreadSwitchingFlowHelper.getInstance();
    }

    /**
     * Lazily creates the data source on first use. Later calls return the same object, so every
     * caller shares one threadHelper.
     */
    public static RemoteDataSourceImpl getInstance() {
        if (instance == null) {
            instance = new RemoteDataSourceImpl();
        }
        return instance;
    }


    /**
     * Fetches the default reply labels. A non-null list goes to onSuccess, and failures are sorted
     * by the recorded exception details into onProgress or a log line.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    public void getDefaultReplyLabels(UserIdListCallback callback) {

        // Anonymous AsyncTask. doInBackground runs on a worker thread and onPostExecute runs on
        // the main thread, so the callback is invoked on the main thread. The fields below carry
        // failure details from the first step to the second.
        new AsyncTask<Void, Void, ArrayList<String>>() {
            // The empty message and the two -1 values mean "nothing recorded". onPostExecute
            // checks these sentinels to decide how much detail the failure has. AsyncTask makes
            // the writes done in doInBackground visible to onPostExecute.
            public String mErrorMessage = "";
            public int mExceptionType = -1;
            public int mStatusCode = -1;

            @Override
            public ArrayList<String> doInBackground(Void... voids) {

                // Starts as null and stays null if the request throws. That null is what sends
                // onPostExecute into its failure branch.
                ArrayList<String> labels = null;
                try {
                    labels = ChatApiClient.getDefaultReplyLabels();
                } catch (JalmenixChannelException ex) {
                    mErrorMessage = ex.getMessage();
                    // getExceptionType can return null, and null is stored as -1 so it reads as
                    // "no type". For example, a channel exception with type 3 and status 409
                    // leaves mExceptionType at 3 and mStatusCode at 409.
                    mExceptionType = ex.getExceptionType() == null ? -1 : ex.getExceptionType();
                    mStatusCode = ex.getStatusCode();
                } catch (JalmenixException ex) {
                    // A general API failure has a status but no type, so mExceptionType keeps its
                    // -1 sentinel.
                    mErrorMessage = ex.getMessage();
                    mStatusCode = ex.getStatusCode();
                } catch (IOException ex) {
                    // An I/O failure records only its message. mStatusCode stays -1, so
                    // onPostExecute falls through to the log line and the callback hears nothing.
                    mErrorMessage = ex.getMessage();
                }

                return labels;
            }

            @Override
            public void onPostExecute(ArrayList<String> result) {
                super.onPostExecute(result);

                //result로 판단
                if (result != null) {
                    // Any non-null list counts as success, including an empty list.
                    callback.onSuccess(result);
                } else {
                    // Three-way failure rule. With a message, a type and a status, onProgress gets
                    // all three. For example, ("busy", 409, 3) becomes onProgress("busy", 409, 3).
                    // With a message and a status only, such as ("server", 500, -1), the type
                    // argument is null. Anything else, such as an IOException with status -1, is
                    // only logged.
                    if(!mErrorMessage.isEmpty()
                            && mExceptionType != -1 && mStatusCode != -1) {
                        callback.onProgress(mErrorMessage,mStatusCode,mExceptionType);
                    } else if(!mErrorMessage.isEmpty() && mStatusCode != -1){
                        callback.onProgress(mErrorMessage,mStatusCode,null);
                    } else {
                        // In this case the callback is not invoked at all, so a caller waiting on
                        // it gets no notification.
                        AppLogger.log("getDefaultReplyLabels failed!");
                    }
                }
            }
        }.execute();
    }

    /**
     * Posts a message built from params for the given platform. The ChatMessage returned by the
     * client goes to onSuccess, and failures follow the same three-way rule as the other tasks.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    public void postMessageByPlatform(Map params, String platform, final ImageCallback callback) {

        new AsyncTask<Void, Void, ChatMessage>() {
            public String mErrorMessage = "";
            public int mExceptionType = -1;
            public int mStatusCode = -1;

            @Override
            public ChatMessage doInBackground(Void... voids) {
                // Stays null when any of the three caught exceptions is thrown, which routes
                // onPostExecute to its failure branch.
                ChatMessage message = null;
                try {
                    // params is a raw Map and is passed to the client unchanged, together with the
                    // platform string.
                    message = ChatApiClient.postMessageByPlatform(params,platform);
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
                    // For example, a JalmenixException with status 401 and no type gives
                    // onProgress(message, 401, null). An IOException gives only the log line
                    // below.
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

    /**
     * Posts a LINE message built from params. The Boolean result separates a request that returned
     * from one that threw.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    public void postLineMessage(Map params, final StatusCallback callback) {

        new AsyncTask<Void, Void, Boolean>() {
            public String mErrorMessage = "";
            public int mExceptionType = -1;
            public int mStatusCode = -1;

            @Override
            public Boolean doInBackground(Void... voids) {

                // Boxed Boolean so that null can mean "the request threw". Any value the client
                // returns, including false, is non-null and takes the first branch of
                // onPostExecute.
                Boolean isSuccess = null;
                try {
                    isSuccess = ChatApiClient.postLineMessage(params);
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

                // The test is for null, not for true or false. A returned false is treated the
                // same as true here.
                if (result != null) {
                    callback.onError("");
                } else {
                    // Reached only when the request threw. The message, status and type recorded
                    // in doInBackground decide between the two onProgress forms and the log line.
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

    /**
     * Replaces the custom tags on a contact. The facebook flag, tag ids, case, user and channel
     * are all passed straight to the client, and its boolean outcome picks onSuccess or onError.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    public void updateContactCustomTags(boolean facebook, ArrayList<String> tagIds, String caseId, String userId, String channelId, final SimpleCallback callback) {
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            public Boolean doInBackground(Void... voids) {
                // No try/catch is needed here because this client method declares none of the
                // checked exceptions the other tasks catch. The primitive result is boxed into the
                // task's Boolean.
                boolean isSuccess = ChatApiClient.updateContactCustomTags(facebook,tagIds,caseId,userId,channelId);
                return isSuccess;
            }

            @Override
            public void onPostExecute(Boolean result) {
                super.onPostExecute(result);

                // true maps to onSuccess() and false to onError(). Neither callback method
                // receives a payload.
                if (result) {
                    callback.onSuccess();
                } else {
                    callback.onError();
                }
            }
        }.execute();
    }

    /**
     * Cancels only the work queued through threadHelper, such as the case lists and the message
     * loads. AsyncTasks started directly with execute() in this class keep no reference here and
     * are not affected.
     */
    @Override
    public void disconnect() {
        threadHelper.cancelTasks();
    }

    /**
     * Loads preset parameters for a WhatsApp template. templateId, author and caseId are passed
     * unchanged, and the returned ChatRoom goes to onSuccess.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    public void getWhatsappPresetParameters(String templateId, String author, String caseId, final ChannelInfoCallback callback) {

        new AsyncTask<Void, Void, ChatRoom>() {
            @Override
            public ChatRoom doInBackground(Void... voids) {

                // No exception handling. Whatever the client returns, including null, is
                // forwarded.
                ChatRoom room = ChatApiClient.getWhatsappPresetParameters(templateId, author, caseId);
                return room;
            }

            @Override
            public void onPostExecute(ChatRoom result) {
                super.onPostExecute(result);

                callback.onSuccess(result);
            }
        }.execute();
    }

    /**
     * Loads the processing cases through threadHelper rather than a bare AsyncTask, so disconnect
     * can cancel it.
     */
    @Override
    public void loadChannels(final MessageListCallback callback) {
        threadHelper.performAsyncTask(new AbstractAsyncTaskCallBack<ArrayList<EasychatDialog>>() {
            @Override
            public ArrayList<EasychatDialog> doInBackground() {
                // Calls getProcessingCases. The method is named loadChannels, but the list it
                // delivers is a list of case dialogs.
                ArrayList<EasychatDialog> result = ChatApiClient.getProcessingCases();
                return result;
            }

            @Override
            public void onSuccess(ArrayList<EasychatDialog> r) {
                // A null list is dropped, so the callback is not called in that case. This task
                // has no onError override, so a thrown failure is left to
                // AbstractAsyncTaskCallBack.
                if (r != null) {
                    callback.onSuccess(r);
                }
            }
        });
    }

    /**
     * Passes a case to another agent. caseId, agentId and shopLocationCode are sent unchanged, and
     * a true result calls onSuccess with no payload.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    public void passCase(String caseId, String agentId, String shopLocationCode, final VoidCallback callback) {
        new AsyncTask<Void, Void, Boolean>() {
            public String mErrorMessage = "";
            public int mExceptionType = -1;
            public int mStatusCode = -1;

            @Override
            public Boolean doInBackground(Void... voids) {

                // Defaults to false. An exception leaves it false, so onPostExecute goes to the
                // failure branch without a null check.
                Boolean result = false;
                try {
                    result = ChatApiClient.postPassCase(caseId, agentId, shopLocationCode);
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
                    // For example, a channel exception with status 403 and type 1 gives
                    // onProgress(message, 403, 1). An IOException gives only the "postPassCase
                    // failed!" log line.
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

    /**
     * Searches cases by keyword, name, email and phone. All four filters go to the client
     * unchanged.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    public void searchCases(String keyword, String name, String email, String phone, final MessageListCallback callback) {
        new AsyncTask<Void, Void, ArrayList<EasychatDialog>>() {
            @Override
            public ArrayList<EasychatDialog> doInBackground(Void... voids) {

                ArrayList<EasychatDialog> result = ChatApiClient.searchCases(keyword, name, email, phone);
                return result;
            }

            @Override
            public void onPostExecute(ArrayList<EasychatDialog> result) {
                super.onPostExecute(result);

                // The list is forwarded even when it is null, so the callback must handle a null
                // result.
                callback.onSuccess(result);
            }
        }.execute();
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void getContactCart(String platform, String channelId, String username, final HistoryCallback callback) {

        // Loads the contact cart for a room and username. There is no error handling, and null is
        // passed through unchanged.
        new AsyncTask<Void, Void, ArrayList<ContactDetails>>() {
            @Override
            public ArrayList<ContactDetails> doInBackground(Void... voids) {
                ArrayList<ContactDetails> result = ChatApiClient.getContactCart(platform, channelId, username);
                return result;
            }

            @Override
            public void onPostExecute(ArrayList<ContactDetails> result) {
                super.onPostExecute(result);

                callback.onSuccess(result);
            }
        }.execute();
    }

    /**
     * Closes one case. The three-way failure rule applies to the exceptions caught below.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    public void closeCase(String caseId, boolean notify, final VoidCallback callback) {
        new AsyncTask<Void, Void, Boolean>() {
            public String mErrorMessage = "";
            public int mExceptionType = -1;
            public int mStatusCode = -1;

            @Override
            public Boolean doInBackground(Void... voids) {

                // Defaults to false, so a thrown request ends in the failure branch of
                // onPostExecute.
                Boolean result = false;
                try {
                    // The notify flag is forwarded to closeCase unchanged. On success the callback
                    // receives no payload.
                    result = ChatApiClient.closeCase(caseId, notify);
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
                    // onSuccess is called only when the client returns true. A false return with
                    // no recorded exception falls to the log line.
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

    /**
     * Uploads a profile picture file with a kind string. A non-null reply string and the failure
     * details are handled in onPostExecute.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    public void uploadProfilePicture(File file01, String kind, final FileUploadCallback callback) {

        new AsyncTask<Void, Void, String>() {
            public String mErrorMessage = "";
            public int mExceptionType = -1;
            public int mStatusCode = -1;

            @Override
            //Upload하고 Upload 성공했다는 Response를 응답값으로 가져옴.
            //성공한다면 Upload 성공했다는 문자열, 실패한다면 null 반환
            public String doInBackground(Void... voids) {

                // Stays null if any caught exception is thrown. Only the null test in
                // onPostExecute separates success from failure.
                String success = null;
                try {
                    success = ChatApiClient.uploadProfilePicture(file01, kind);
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

                if (success != null) {
                    callback.onError(success);
                } else {
                    // For example, a channel exception with status 413 and type 2 gives
                    // onProgress(message, 413, 2). A bare IOException is only logged.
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

    /**
     * Loads one page of teammate contacts. start and limit are passed as strings, unchanged, along
     * with platform, channelId and keyword.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    public void getTeammateContacts(String platform,String channelId, String keyword, String start, String limit, final ContactListCallback callback) {
        new AsyncTask<Void, Void, ContactListElement>() {
            // The keyword is copied into a field so onSuccess can return it alongside the
            // contacts. This lets the caller match the response to the room it asked about.
            public String thirdParam = keyword;
            @Override
            public ContactListElement doInBackground(Void... voids) {
                // No exception handling here. A null result reaches onSuccess together with the
                // captured keyword.
                ContactListElement result = ChatApiClient.getTeammateContacts(platform,channelId, keyword, start, limit);
                return result;
            }

            @Override
            public void onPostExecute(ContactListElement result) {
                super.onPostExecute(result);

                callback.onSuccess(result,thirdParam);
            }
        }.execute();
    }

    /**
     * Uploads a file for a dialog. The room type is derived from the dialog first, and the work is
     * then handed to an UploadMediaTask.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    public void uploadImage(final File file, final EasychatDialog easychatDialog, final int duration, final String messageId, final UploadCallback callback) {

            // The dialog's id is sent as the details value. The dialog must not be null, because
            // getId is called on it directly.
            String details = easychatDialog.getId();

            // Stays empty when the dialog is none of the three room types. In that case an empty
            // type string reaches the task.
            String detailType = "";
            // Checked in order facebook, line, whatsapp, and the first match wins. A dialog that
            // reports both the facebook and line flags is sent as "facebook".
            if (easychatDialog.getIsFbRoom()) {
                detailType = "facebook";
            } else if (easychatDialog.getIsLineRoom()) {
                detailType = "line";
            } else if (easychatDialog.getIsWhatsappRoom()) {
                detailType = "whatsapp";
            }

            // The task receives this data source, the file, the derived details and type, the
            // duration, the message id and the callback. Result routing is handled by that task.
            UploadMediaTask task = new UploadMediaTask(this,file,details,detailType,duration,messageId,callback);
            task.execute();
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void addWhatsappContact(String channelId, final String name, String countryCode, String phone, String email, final LoginCallback callback) {

        new AsyncTask<Void, Void, Boolean>() {
            public String mErrorMessage = "";
            public int mExceptionType = -1;
            public int mStatusCode = -1;

            @Override
            public Boolean doInBackground(Void... voids) {

                // Defaults to false, so a thrown request is reported through the failure branch.
                Boolean result = false;
                try {
                    // Sends the email and phone fields along with the contact. A true result maps
                    // to onSuccess, and everything else follows the three-way error rule.
                    result = ChatApiClient.postNewWhatsappContact(channelId, name, countryCode, phone, email);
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
                    // A returned true calls onSuccess with no payload. A false return with no
                    // exception recorded is only logged.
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
    public void getEarlyMessages(final String caseId, Boolean earlier, final ImageListCallback callback) {

        // The result is forwarded even when it is null. earlier chooses the direction of the
        // page inside getEarlyMessages.
        threadHelper.performAsyncTask(new AbstractAsyncTaskCallBack<ArrayList<ChatMessage>>() {
            @Override
            public ArrayList<ChatMessage> doInBackground() {
                // earlier is a boxed Boolean and is passed through as is, including null.
                ArrayList<ChatMessage> result = ChatApiClient.getEarlyMessages(caseId, earlier);
                return result;
            }

            @Override
            public void onSuccess(ArrayList<ChatMessage> r) {
                // Forwarded without a null check, unlike the case-list loaders that drop a null
                // list.
                callback.onSuccess(r);

            }
        });
    }

    /**
     * Loads the client members of the team. There is no exception handling, and the list goes
     * straight to onSuccess.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    public void getTeamClientMembers(final AuthorListCallback callback) {
        new AsyncTask<Void, Void, ArrayList<Author>>() {
            @Override
            public ArrayList<Author> doInBackground(Void... voids) {
                // Whatever the client returns, including null, is what the callback receives.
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

    /**
     * Saves the note on a case. The client's boolean chooses onSuccess or onError, and neither
     * carries a payload.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    public void updateCaseNote(String caseId, String note, final SimpleCallback callback) {
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            public Boolean doInBackground(Void... voids) {
                // No checked exceptions are caught here. The primitive result is boxed for
                // onPostExecute.
                boolean isSuccess = ChatApiClient.updateCaseNote(caseId, note);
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
     * Fetches a fresh media URL for one message in a case. A non-null string goes to onSuccess,
     * and failures with a status go to onError with the message.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    public void getRefreshedMedia(final String caseId, final String messageId, final ResultCallback callback) {

        new AsyncTask<Void, Void, String>() {
            public String mErrorMessage = "";
            public int mExceptionType = -1;
            public int mStatusCode = -1;

            @Override
            public String doInBackground(Void... voids) {

                // stays null when the request throws
                String result = null;
                try {
                    result = ChatApiClient.getRefreshedMedia(caseId, messageId);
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
                    // Both branches call onError with the message alone, so the status and type
                    // are not passed on. For example, status 404 with type 5 and status 404
                    // without a type produce the same call. An IOException is only logged.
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

    /**
     * Posts a WhatsApp message built from params. The result is a string, and null means the
     * request threw.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    public void postWhatsappMessage(Map params, final StatusCallback callback) {

        new AsyncTask<Void, Void, String>() {
            public String mErrorMessage = "";
            public int mExceptionType = -1;
            public int mStatusCode = -1;

            @Override
            public String doInBackground(Void... voids) {

                // Stays null if one of the caught exceptions is thrown. That null routes
                // onPostExecute to the failure rule.
                String result = null;
                try {
                    result = ChatApiClient.postWhatsappMessage(params);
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
                    // For example, a JalmenixException with status 500 gives onProgress(message,
                    // 500, null). An IOException with no status is only logged.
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
     * Loads the teammates' closed cases through threadHelper, so disconnect can cancel it.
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
                // A null list is dropped, so the callback is not called.
                if (r != null) {
                    callback.onSuccess(r);
                }
            }
        });

    }

    /**
     * Loads the open cases through threadHelper. The log line is written before the work is
     * queued.
     */
    @Override
    public void syncChannels(final MessageListCallback callback) {
        AppLogger.log("getOpenCases: RemoteDataSource");
        threadHelper.performAsyncTask(new AbstractAsyncTaskCallBack<ArrayList<EasychatDialog>>() {
            @Override
            public ArrayList<EasychatDialog> doInBackground() {
                // Calls getOpenCases. Only a non-null list reaches the callback.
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

    /**
     * Loads the last message of a case through threadHelper. The ChatMessage is forwarded without
     * a null check.
     */
    @Override
    public void getLastMessage(final String caseId, final FileCallback callback) {
        threadHelper.performAsyncTask(new AbstractAsyncTaskCallBack<ChatMessage>() {
            @Override
            public ChatMessage doInBackground() {
                ChatMessage chatMessage = ChatApiClient.getLastMessage(caseId);
                return chatMessage;
            }

            @Override
            public void onSuccess(ChatMessage fileResult) {
                callback.onSuccess(fileResult);
            }
        });
    }

    /**
     * Requests an email authentication for the address. The returned LoginEmailElement goes to
     * onSuccess, and failures follow the three-way rule.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    public void requestEmailAuth(String email, final LoginEmailCallback callback) {

        new AsyncTask<Void, Void, LoginEmailElement>() {
            public String mErrorMessage = "";
            public int mExceptionType = -1;
            public int mStatusCode = -1;

            @Override
            public LoginEmailElement doInBackground(Void... voids) {

                // The local variable shares its name with its type. It starts as null, and null
                // means the request threw.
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
                    // For example, a channel exception with status 429 and type 4 gives
                    // onProgress(message, 429, 4). An IOException is only logged.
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
    public void getTeamCsMembers(final AuthorListCallback callback) {
        // Unlike getTeamClientMembers, this version catches API exceptions. Failures with a status reach
        // onError, and the rest are only logged.
        new AsyncTask<Void, Void, ArrayList<Author>>() {
            public String mErrorMessage = "";
            public int mExceptionType = -1;
            public int mStatusCode = -1;

            @Override
            public ArrayList<Author> doInBackground(Void... voids) {

                // Starts as null so a thrown request reaches the failure branch.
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
                    // Both branches pass only the message to onError, so the recorded status and
                    // type go no further. Failures with no status are only logged.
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


    /**
     * Loads the teammates' processing cases through threadHelper. A null list is dropped.
     */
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
    public void postMessage(Map params, String platform, final StatusCallback callback) {

        new AsyncTask<Void, Void, String>() {
            public String mErrorMessage = "";
            public int mExceptionType = -1;
            public int mStatusCode = -1;

            @Override
            public String doInBackground(Void... voids) {

                // Stays null when the request throws, which selects the failure branch.
                String result = null;
                try {
                    // Posts params for the platform. The reply string is delivered through onError, the
                    // same way as in postWhatsappMessage.
                    result = ChatApiClient.postMessage(params, platform);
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
                    // For example, status 400 with type 7 gives onProgress(message, 400, 7), and
                    // status 400 with no type gives onProgress(message, 400, null).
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

    /**
     * Authenticates with a token through threadHelper. The failure fields live on the
     * AbstractAsyncTaskCallBack instance, and the exceptions are caught inside doInBackground.
     */
    @Override
    public void fetchUser(final String token, final UserCallback callback) {

        threadHelper.performAsyncTask(new AbstractAsyncTaskCallBack<User>() {
            public String mErrorMessage = "";
            public int mExceptionType = -1;
            public int mStatusCode = -1;

            @Override
            public User doInBackground() {
                // Because all three exception types are caught, a failed request still returns
                // normally with null. The failure is then reported from onSuccess, not onError.
                User user = null;

                try {
                    user = ChatApiClient.authenticateAdmin(token);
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
                // A null user means the request threw, so the recorded details choose between the
                // two onProgress forms and the log line.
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

    /**
     * Sets a user's availability. userId and the boxed available flag go to the client unchanged.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    public void setUserAvailability(String userId, Boolean available, final LoginCallback callback) {



        new AsyncTask<Void, Void, Boolean>() {
            public String mErrorMessage = "";
            public int mExceptionType = -1;
            public int mStatusCode = -1;

            @Override
            public Boolean doInBackground(Void... voids) {

                // Defaults to false, so any caught exception ends in the failure branch.
                Boolean result = false;
                try {
                    result = ChatApiClient.setUserAvailability(userId, available);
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
                    // For example, a JalmenixException with status 401 gives onProgress(message,
                    // 401, null). An IOException is only logged.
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

    /**
     * Requests a phone authentication for the number. A true result calls onSuccess with no
     * payload.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    public void requestPhoneAuth(String phone, final LoginCallback callback) {

        new AsyncTask<Void, Void, Boolean>() {
            public String mErrorMessage = "";
            public int mExceptionType = -1;
            public int mStatusCode = -1;

            @Override
            public Boolean doInBackground(Void... voids) {

                // Defaults to false so a thrown request is treated as a failure.
                Boolean result = false;

                try {
                    result = ChatApiClient.requestPhoneAuth(phone);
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
                    // Same three-way failure rule. The log line shares its text with other
                    // methods, so the log alone does not identify this call.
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
    public void sendAttachment(File attachment, UploadCallback callback) {
        // The task receives this data source along with the attachment and callback. Result handling
        // lives in UploadFileTask.
        UploadFileTask task = new UploadFileTask(this,attachment,callback);
        task.execute();
    }

    /**
     * Fetches the teams available for a login. It uses the login type, contact and code, and
     * passes a non-null list to onSuccess.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    public void getLoginTeams(String loginType, String contact, String code, final TeamCallback callback) {
        new AsyncTask<Void, Void, ArrayList<UserTeamElement>>() {
            public String mErrorMessage = "";
            public int mExceptionType = -1;
            public int mStatusCode = -1;

            @Override
            public ArrayList<UserTeamElement> doInBackground(Void... voids) {
                ArrayList<UserTeamElement> teamsList = null;
                try {
                    // Only JalmenixException and IOException are caught here, so mExceptionType is
                    // never set and keeps its -1 sentinel.
                    teamsList = ChatApiClient.loginGetTeams(loginType, contact,code);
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
                    // With mExceptionType fixed at -1, the first branch is not taken. For example,
                    // status 401 gives onProgress(message, 401, null), and an IOException is only
                    // logged.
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

    /**
     * Closes a live video room by its sid. Each caught failure is also logged from the background
     * thread before onPostExecute runs.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    public void closeLiveVideoRoom(String roomSid, final LoginCallback callback) {

        new AsyncTask<Void, Void, Boolean>() {
            public String mErrorMessage = "";
            public int mExceptionType = -1;
            public int mStatusCode = -1;

            @Override
            public Boolean doInBackground(Void... voids) {

                // Defaults to false so a thrown request is treated as a failure.
                Boolean result = false;

                try {
                    result = ChatApiClient.closeLiveVideoRoom(roomSid);
                } catch (JalmenixChannelException ex) {
                    mErrorMessage = ex.getMessage();
                    mExceptionType = ex.getExceptionType() == null ? -1 : ex.getExceptionType();
                    mStatusCode = ex.getStatusCode();

                    // Logs the message right away, so the reason is recorded even when
                    // onPostExecute reports only to the callback.
                    AppLogger.log("close room error msg: " + mErrorMessage);
                } catch (JalmenixException ex) {
                    mErrorMessage = ex.getMessage();
                    mStatusCode = ex.getStatusCode();

                    AppLogger.log("close room error msg: " + mErrorMessage);
                } catch (IOException ex) {
                    mErrorMessage = ex.getMessage();

                    // The I/O case logs with a tag instead, using the same message text.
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
                    // For example, a channel exception with status 404 and type 2 gives
                    // onProgress(message, 404, 2) after the background log line above.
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

    /**
     * Loads the group chat messages of a case. There is no exception handling, and the list goes
     * straight to onSuccess.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    public void getGroupchatCaseMessages(String caseId, final ImageListCallback callback) {
        new AsyncTask<Void, Void, ArrayList<ChatMessage>>() {
            @Override
            public ArrayList<ChatMessage> doInBackground(Void... voids) {
                ArrayList<ChatMessage> result = ChatApiClient.getGroupchatCaseMessages(caseId);
                return result;
            }

            @Override
            public void onPostExecute(ArrayList<ChatMessage> result) {
                super.onPostExecute(result);

                // Forwarded even when null.
                callback.onSuccess(result);
            }
        }.execute();
    }

    /**
     * Loads a filtered page of the teammates' processing cases through threadHelper, using the
     * query options, start, limit and channel.
     */
    @Override
    public void sendMessage(final CaseQueryOptions opts, final String start, final String limit, final Channel channel, final ChannelMessageCallback callback) {
        threadHelper.performAsyncTask(new AbstractAsyncTaskCallBack<ArrayList<EasychatDialog>>() {
            @Override
            public ArrayList<EasychatDialog> doInBackground() {
                ArrayList<EasychatDialog> result = ChatApiClient.getTeammateProcessingCasesFiltered(opts, start, limit, channel);
                return result;
            }

            @Override
            public void onSuccess(ArrayList<EasychatDialog> r) {
                if (r != null) {
                    // The channel argument is returned with the list, so the caller can tell which
                    // channel the page belongs to. A null list is dropped.
                    callback.onSuccess(channel, r);
                }
            }
        });
    }

    /**
     * Updates a client user's email for a platform and channel. The client's boolean chooses
     * onSuccess or onError.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    public void updateClientUserEmail(String username, String platform, String channelId, String email, final SimpleCallback callback) {
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            public Boolean doInBackground(Void... voids) {
                // No checked exceptions are caught. The primitive is boxed into the task result.
                boolean isSuccess = ChatApiClient.updateClientUserEmail(username, platform, channelId, email);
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
     * Loads the team chat rooms for a channel and forwards the list, possibly null, to onSuccess.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    public void getTeamChatRooms(String channelId, final ChannelMembersCallback callback) {
        new AsyncTask<Void, Void, ArrayList<ChatRoom>>() {
            @Override
            public ArrayList<ChatRoom> doInBackground(Void... voids) {
                ArrayList<ChatRoom> chatRooms = ChatApiClient.getTeamChatRooms(channelId);
                return chatRooms;
            }

            @Override
            public void onPostExecute(ArrayList<ChatRoom> chatRooms) {
                super.onPostExecute(chatRooms);

                callback.onSuccess(chatRooms);
            }
        }.execute();
    }

    /**
     * Sets a custom name for a user. true maps to onSuccess and false to onError.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    public void updateUserCustomName(String username, String name, final SimpleCallback callback) {
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            public Boolean doInBackground(Void... voids) {
                // The username and name are passed unchanged. No checked exceptions are caught
                // here.
                boolean isSuccess = ChatApiClient.updateUserCustomName(username, name);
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
     * Loads story-mention details for one message in a case. A non-null LinkInfo goes to
     * onSuccess, and failures follow the three-way rule.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    public void getInstagramStoryMention(final String caseId, final String messageId, final MemberCountCallback callback) {
        new AsyncTask<Void, Void, LinkInfo>() {
            public String mErrorMessage = "";
            public int mExceptionType = -1;
            public int mStatusCode = -1;

            @Override
            public LinkInfo doInBackground(Void... voids) {

                // Stays null when the request throws, and onPostExecute reads that null as
                // failure.
                LinkInfo result = null;

                try {
                    result = ChatApiClient.getInstagramStoryMention(caseId, messageId);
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
                    // The request's messageId and caseId are stamped onto the result so the
                    // callback can tell which request it answers.
                    result.setChatKey(messageId);
                    result.setUserToken(caseId);

                    callback.onSuccess(result);
                } else {
                    // For example, a JalmenixException with status 410 gives onProgress(message,
                    // 410, null). An IOException is only logged.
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

    /**
     * Reopens a closed case. A true result calls onSuccess with no payload.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    public void reopenCase(String caseId, final VoidCallback callback) {

        new AsyncTask<Void, Void, Boolean>() {
            public String mErrorMessage = "";
            public int mExceptionType = -1;
            public int mStatusCode = -1;

            @Override
            public Boolean doInBackground(Void... voids) {

                // Defaults to false, so a caught exception ends in the failure branch.
                Boolean result = false;

                try {
                    result = ChatApiClient.reopenCase(caseId);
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
                    // For example, a channel exception with status 409 and type 6 gives
                    // onProgress(message, 409, 6).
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


    /**
     * Posts a Facebook message built from params. A null result means the request threw.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    public void postFacebookMessage(Map params, final StatusCallback callback) {

        new AsyncTask<Void, Void, String>() {
            public String mErrorMessage = "";
            public int mExceptionType = -1;
            public int mStatusCode = -1;

            @Override
            public String doInBackground(Void... voids) {

                // Stays null when one of the caught exceptions is thrown.
                String result = null;
                try {
                    result = ChatApiClient.postFacebookMessage(params);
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
                    // For example, status 400 with no type gives onProgress(message, 400, null).
                    // An IOException is only logged.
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


    /**
     * Loads the online-customer state for a case and forwards the result, possibly null, to
     * onSuccess.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    public void getOnlineCustomer(String caseId, final UserProfileCallback callback) {
        new AsyncTask<Void, Void, CustomerOnline>() {

            @Override
            public CustomerOnline doInBackground(Void... voids) {
                CustomerOnline result = ChatApiClient.getOnlineCustomer(caseId);
                return result;
            }

            @Override
            public void onPostExecute(CustomerOnline result) {
                super.onPostExecute(result);

                callback.onSuccess(result);
            }
        }.execute();
    }

    /**
     * Loads the unread count of the user's own cases through threadHelper. The boxed Integer is
     * forwarded as is, including null.
     */
    @Override
    public void getMyCaseUnreadCount(final IntCallback callback) {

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


    /**
     * Uploads a media file for a dialog. The room type is derived the same way as in uploadImage,
     * but the request is made in an inline AsyncTask.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    public void uploadMedia(final File file, final EasychatDialog easychatDialog, final int duration, final String messageId, final FileCallback callback) {

        // The dialog's id becomes the details value, so the dialog must not be null.
        String details = easychatDialog.getId();

        String detailType = "";
        // The order facebook, line, whatsapp decides ties. A dialog with none of the flags set
        // sends an empty type string.
        if (easychatDialog.getIsFbRoom()) {
            detailType = "facebook";
        } else if (easychatDialog.getIsLineRoom()) {
            detailType = "line";
        } else if (easychatDialog.getIsWhatsappRoom()) {
            detailType = "whatsapp";
        }

        // detailType is reassigned above, so it is not effectively final and cannot be captured by
        // the anonymous task. These final copies make both values capturable.
        final String finalDetails = details;
        final String finalDetailType = detailType;

        new AsyncTask<Void, Void, ChatMessage>() {

            @Override
            public ChatMessage doInBackground(Void... voids) {

                AppLogger.log("uploadMedia doInBackground");
                // duration is sent as its decimal string, so a duration of 3 is sent as "3".
                ChatMessage result = ChatApiClient.uploadMedia(file, finalDetails,finalDetailType, String.valueOf(duration), messageId);

                return result;
            }

            @Override
            public void onPostExecute(ChatMessage result) {
                super.onPostExecute(result);

                // No exception handling. The ChatMessage, possibly null, goes straight to
                // onSuccess.
                callback.onSuccess(result);
            }
        }.execute();
    }

    /**
     * Loads a contact's orders. platform, channelId, username, lastOrderId and limit are all
     * passed unchanged, and the list goes to onSuccess.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    public void getContactOrders(String platform, String channelId, String username, String lastOrderId, String limit, final MemberListCallback callback) {
        new AsyncTask<Void, Void, ArrayList<Order>>() {
            @Override
            public ArrayList<Order> doInBackground(Void... voids) {
                ArrayList<Order> orders = ChatApiClient.getContactOrders(platform, channelId, username, lastOrderId, limit);
                return orders;
            }

            @Override
            public void onPostExecute(ArrayList<Order> orders) {
                super.onPostExecute(orders);

                callback.onSuccess(orders);
            }
        }.execute();
    }

    /**
     * Creates a WhatsApp conversation from the query, admin, message, token and isFacebook flag. A
     * non-null element goes to onSuccess.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    public void createWhatsAppConversation(String query, String admin, String message, String token, boolean isFacebook, final DeviceCallback callback) {
        new AsyncTask<Void, Void, CreateConversationElement>() {
            public String mErrorMessage = "";
            public int mExceptionType = -1;
            public int mStatusCode = -1;

            @Override
            public CreateConversationElement doInBackground(Void... voids) {

                // Stays null when the request throws, which selects the failure branch.
                CreateConversationElement result = null;

                try {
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
                    // For example, a channel exception with status 422 and type 8 gives
                    // onProgress(message, 422, 8). An IOException is only logged.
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

    @Override
    public void uploadPhoto(File file, EasychatDialog easychatDialog, int duration, FileCallback callback) {

    }

    /**
     * Sends mass messages described by a string-to-object map. A true result calls onSuccess with
     * no payload.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    public void sendMassMessages(final Map<String, Object> params, final LoginCallback callback) {
        new AsyncTask<Void, Void, Boolean>() {
            public String mErrorMessage = "";
            public int mExceptionType = -1;
            public int mStatusCode = -1;

            @Override
            public Boolean doInBackground(Void... voids) {

                // Defaults to false so a thrown request is treated as a failure.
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
                    // Same three-way failure rule. The log text names a different operation, so
                    // search the logs by this text rather than by the method name.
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
    public void getMyContacts(String platform, String channelId, String keyword, String start, String limit, final ContactListCallback callback) {
        new AsyncTask<Void, Void, ContactListElement>() {
            // This captures keyword for the same reason as in getTeammateContacts: it is returned with
            // the contacts so the caller can match them.
            public String thirdParam = keyword;
            @Override
            public ContactListElement doInBackground(Void... voids) {
                // Calls getMyContactsFiltered with the same five arguments. A null result is still
                // delivered with the captured keyword.
                ContactListElement result = ChatApiClient.getMyContactsFiltered(platform,channelId, keyword, start, limit);
                return result;
            }

            @Override
            public void onPostExecute(ContactListElement result) {
                super.onPostExecute(result);

                callback.onSuccess(result,thirdParam);
            }
        }.execute();
    }

    /**
     * Loads a filtered page of the teammates' closed cases through threadHelper, using start,
     * limit and channel. The callback receives only the list.
     */
    @Override
    public void moveChannel(final String start, final String limit, final Channel channel, final MessageListCallback callback) {

        threadHelper.performAsyncTask(new AbstractAsyncTaskCallBack<ArrayList<EasychatDialog>>() {
            @Override
            public ArrayList<EasychatDialog> doInBackground() {
                ArrayList<EasychatDialog> result = ChatApiClient.getTeammateClosedCasesFiltered(start, limit, channel);
                return result;
            }

            @Override
            public void onSuccess(ArrayList<EasychatDialog> r) {
                if (r != null) {
                    // A null list is dropped. Unlike sendCard, which makes the same request, the
                    // channel is not echoed back.
                    callback.onSuccess(r);
                }
            }
        });
    }

    /**
     * Loads one page of a case's messages through threadHelper. start and limit are passed as
     * strings.
     */
    @Override
    public void getCaseMessages(final String caseId, final String start, final String limit, final ImageListCallback callback) {
        threadHelper.performAsyncTask(new AbstractAsyncTaskCallBack<ArrayList<ChatMessage>>() {
            @Override
            public ArrayList<ChatMessage> doInBackground() {
                ArrayList<ChatMessage> result = ChatApiClient.getCaseMessages(caseId, start, limit);
                return result;
            }

            @Override
            public void onSuccess(ArrayList<ChatMessage> r) {
                // Forwarded without a null check.
                callback.onSuccess(r);
            }
        });
    }

    /**
     * Loads one contact by platform, channel and username and forwards it, possibly null, to
     * onSuccess.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    public void getContact(String platform, String channelId, String username, final TagCallback callback) {
        new AsyncTask<Void, Void, Contact>() {
            @Override
            public Contact doInBackground(Void... voids) {
                Contact tags = ChatApiClient.getContact(platform, channelId, username);
                return tags;
            }

            @Override
            public void onPostExecute(Contact tags) {
                super.onPostExecute(tags);

                callback.onSuccess(tags);
            }
        }.execute();
    }

    /**
     * Loads a product feed for the raw query map. The list goes straight to onSuccess, with no
     * exception handling.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    public void getProductFeed(Map query, final HistoryCallback callback) {
        new AsyncTask<Void, Void, ArrayList<ContactDetails>>() {
            @Override
            public ArrayList<ContactDetails> doInBackground(Void... voids) {
                ArrayList<ContactDetails> tracks = ChatApiClient.getProductFeed(query);
                return tracks;
            }

            @Override
            public void onPostExecute(ArrayList<ContactDetails> tracks) {
                super.onPostExecute(tracks);

                callback.onSuccess(tracks);
            }
        }.execute();
    }

    /**
     * Loads the closed cases through threadHelper. A null list is dropped, so the callback is not
     * called.
     */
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

    /**
     * Has an agent take over a case. A true result calls onSuccess with no payload.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    public void takeOverCase(String caseId, String agentId, final VoidCallback callback) {

        new AsyncTask<Void, Void, Boolean>() {
            public String mErrorMessage = "";
            public int mExceptionType = -1;
            public int mStatusCode = -1;

            @Override
            public Boolean doInBackground(Void... voids) {

                // Defaults to false, so any caught exception ends in the failure branch.
                Boolean result = false;

                try {
                    result = ChatApiClient.postTakeOverCase(caseId, agentId);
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
                    // For example, a JalmenixException with status 403 gives onProgress(message,
                    // 403, null).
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

    /**
     * Turns notifications on or off for a device. The client's boolean chooses onSuccess or
     * onError.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    public void setDeviceNotificationEnabled(String deviceId, Boolean enabled, final SimpleCallback callback) {
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            public Boolean doInBackground(Void... voids) {
                boolean isSuccess = ChatApiClient.setDeviceNotificationEnabled(deviceId, enabled);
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
     * Loads a filtered page of open cases through threadHelper, using the query options, start,
     * limit and channel.
     */
    @Override
    public void forwardMessage(final CaseQueryOptions opts, final String start, final String limit, final Channel channel, final ChannelMessageCallback callback) {
        threadHelper.performAsyncTask(new AbstractAsyncTaskCallBack<ArrayList<EasychatDialog>>() {
            @Override
            public ArrayList<EasychatDialog> doInBackground() {
                ArrayList<EasychatDialog> result = ChatApiClient.getOpenCasesFiltered(opts, start, limit, channel);
                return result;
            }

            @Override
            public void onSuccess(ArrayList<EasychatDialog> r) {
                if (r != null) {
                    // The channel is echoed back with a non-null list. A null list is dropped.
                    callback.onSuccess(channel, r);
                }
            }
        });
    }

    /**
     * Loads the open-case unread count through threadHelper. The boxed Integer is forwarded as is.
     */
    @Override
    public void getOpenCaseUnreadCount(final IntCallback callback) {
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


    /**
     * Loads the latest message of a case through threadHelper. The order in which the two
     * overrides are declared has no effect on when they run.
     */
    @Override
    public void getLatestMessage(final String caseId, final ImageListCallback callback) {

        threadHelper.performAsyncTask(new AbstractAsyncTaskCallBack<ArrayList<ChatMessage>>() {
            @Override
            public void onSuccess(ArrayList<ChatMessage> result) {
                // The list is forwarded even when null.
                callback.onSuccess(result);
            }

            @Override
            public ArrayList<ChatMessage> doInBackground() {
                ArrayList<ChatMessage> result = ChatApiClient.getLatestMessage(caseId);
                return result;
            }
        });
    }

    /**
     * Loads a filtered page of closed cases through threadHelper, using start, limit and channel.
     * The callback receives only the list.
     */
    @Override
    public void inviteUsers(final String start, final String limit, final Channel channel, final MessageListCallback callback) {

        threadHelper.performAsyncTask(new AbstractAsyncTaskCallBack<ArrayList<EasychatDialog>>() {
            @Override
            public ArrayList<EasychatDialog> doInBackground() {
                ArrayList<EasychatDialog> result = ChatApiClient.getClosedCasesFiltered(start, limit, channel);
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

    /**
     * Reopens several cases in one request. A true result calls onSuccess with no payload.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    public void bulkReopenCases(ArrayList<String> caseIds, final VoidCallback callback) {
        new AsyncTask<Void, Void, Boolean>() {
            public String mErrorMessage = "";
            public int mExceptionType = -1;
            public int mStatusCode = -1;

            @Override
            public Boolean doInBackground(Void... voids) {

                // Defaults to false so a thrown request is treated as a failure.
                Boolean result = false;

                try {
                    result = ChatApiClient.bulkReopenCases(caseIds);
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
                    // For example, a channel exception with status 400 and type 1 gives
                    // onProgress(message, 400, 1).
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

    /**
     * Loads a filtered page of processing cases through threadHelper. The channel is echoed back
     * with a non-null list.
     */
    @Override
    public void resendMessage(final CaseQueryOptions opts, final String start, final String limit, final Channel channel, final ChannelMessageCallback callback) {
        threadHelper.performAsyncTask(new AbstractAsyncTaskCallBack<ArrayList<EasychatDialog>>() {
            @Override
            public ArrayList<EasychatDialog> doInBackground() {
                ArrayList<EasychatDialog> result = ChatApiClient.getProcessingCasesFiltered(opts, start, limit, channel);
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

    /**
     * Loads a transaction-link statistic for a period and branch. The summary, possibly null, goes
     * to onSuccess.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    public void fetchTeamMembers(String period, String branchName, String branchId, final TeamMemberCallback callback) {
        new AsyncTask<Void, Void, OrderSummary>() {
            @Override
            public OrderSummary doInBackground(Void... voids) {
                OrderSummary summary = ChatApiClient.getTransactionLinkStatistic(period, branchName, branchId);
                return summary;
            }

            @Override
            public void onPostExecute(OrderSummary summary) {
                super.onPostExecute(summary);

                callback.onSuccess(summary);
            }
        }.execute();
    }

    /**
     * Unassigns a contact. The closeCase flag is sent with platform, channelId and username.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    public void unassignContact(String platform, String channelId, String username, boolean closeCase, final LoginCallback callback) {


        new AsyncTask<Void, Void, Boolean>() {
            public String mErrorMessage = "";
            public int mExceptionType = -1;
            public int mStatusCode = -1;

            @Override
            public Boolean doInBackground(Void... voids) {

                // Defaults to false, so any caught exception ends in the failure branch.
                Boolean result = false;

                try {
                    result = ChatApiClient.unassignContact(platform, channelId, username, closeCase);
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
                    // For example, status 404 with no type gives onProgress(message, 404, null).
                    // An IOException is only logged.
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

    /**
     * Loads one case by id through threadHelper. The exceptions are caught in doInBackground, so
     * failures are reported from onSuccess.
     */
    @Override
    public void getCaseById(String caseId, final ErrorableCallback callback) {

        threadHelper.performAsyncTask(new AbstractAsyncTaskCallBack<EasychatDialog>() {
            public String mErrorMessage = "";
            public int mExceptionType = -1;
            public int mStatusCode = -1;

            @Override
            public EasychatDialog doInBackground() {
                // Stays null if the request throws. onSuccess reads that null as failure.
                EasychatDialog result = null;

                try {
                    result = ChatApiClient.getCaseById(caseId);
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
                        // For example, status 404 with type 2 rebuilds the exception with all
                        // three values, while status 404 with no type uses the two-argument
                        // constructor.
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

    /**
     * Hands the file, the image URL and the callback, together with this data source, to an
     * UploadAttachmentTask. The request and the result routing happen there.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    public void uploadDocument(File uploadFile, String imageUrl, UploadCallback callback) {
       UploadAttachmentTask task = new UploadAttachmentTask(this,uploadFile,imageUrl,callback);
       task.execute();
    }

    /**
     * Updates a client user's phone for a platform and channel. The client's boolean chooses
     * onSuccess or onError.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    public void updateClientUserPhone(String username, String platform, String channelId, String phone, final SimpleCallback callback) {
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            public Boolean doInBackground(Void... voids) {
                // No checked exceptions are caught. The primitive is boxed into the task result.
                boolean isSuccess = ChatApiClient.updateClientUserPhone(username, platform, channelId, phone);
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
     * Makes the same filtered teammate closed-case request as moveChannel, but returns the channel
     * along with a non-null list.
     */
    @Override
    public void sendCard(final String start, final String limit, final Channel channel, final ChannelMessageCallback callback) {
        threadHelper.performAsyncTask(new AbstractAsyncTaskCallBack<ArrayList<EasychatDialog>>() {
            @Override
            public ArrayList<EasychatDialog> doInBackground() {
                ArrayList<EasychatDialog> result = ChatApiClient.getTeammateClosedCasesFiltered(start, limit, channel);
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

    /**
     * Loads a channel's QR code data. The channel and channelId are passed to the client.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    public void getChannelQrCode(final Channel channel, final String channelId, final ChannelLogCallback callback) {
        new AsyncTask<Void, Void, Channel>() {
            @Override
            public Channel doInBackground(Void... voids) {
                Channel channel1 = ChatApiClient.getChannelQrCode(channel, channelId);
                return channel1;
            }

            // This parameter shadows the method's channel argument, so the callback receives the
            // Channel returned by the client, not the one passed in.
            @Override
            public void onPostExecute(Channel channel) {
                super.onPostExecute(channel);

                callback.onSuccess(channel);
            }
        }.execute();
    }




    /**
     * Loads the default replies and forwards the list, possibly null, to onSuccess.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    public void getDefaultReplies(final ContactCallback callback) {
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

    /**
     * Loads the channel list through threadHelper. It is the only method in this class that
     * overrides onError on its task.
     */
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
                // Forwarded without a null check.
                callback.onSuccess(r);
            }

            // A failed request reaches the caller with its reason, which ChatApiClient.unchecked wraps.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Reports the cause's message when there is one. For example, a RuntimeException
                // wrapping an IOException("timeout") sends "timeout", and an exception with no
                // cause sends its own message.
                callback.onError(e.getCause() != null ? e.getCause().getMessage() : e.getMessage());
            }
        });
    }

    /**
     * Makes the same filtered closed-case request as inviteUsers, but returns the channel along
     * with a non-null list.
     */
    @Override
    public void sendLocation(final String start, final String limit, final Channel channel, final ChannelMessageCallback callback) {
        threadHelper.performAsyncTask(new AbstractAsyncTaskCallBack<ArrayList<EasychatDialog>>() {
            @Override
            public ArrayList<EasychatDialog> doInBackground() {
                ArrayList<EasychatDialog> result = ChatApiClient.getClosedCasesFiltered(start, limit, channel);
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

    /**
     * Loads the open or processing cases through getOpenOrProcessingCasesAdmin in a bare
     * AsyncTask, so disconnect does not cancel it.
     */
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

                // Forwarded even when null.
                callback.onSuccess(result);
            }
        }.execute();
    }


    /**
     * Posts mass messages described by a JSON string. A true result calls onSuccess with no
     * payload.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    public void postMassMessages(String json, final LoginCallback callback) {

        new AsyncTask<Void, Void, Boolean>() {
            public String mErrorMessage = "";
            public int mExceptionType = -1;
            public int mStatusCode = -1;

            @Override
            public Boolean doInBackground(Void... voids) {

                // Defaults to false, so a caught exception ends in the failure branch.
                Boolean result = false;

                try {
                    result = ChatApiClient.postMassMessages(json);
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
                    // For example, a channel exception with status 400 and type 3 gives
                    // onProgress(message, 400, 3). An IOException is only logged.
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

    /**
     * Posts tracking URLs for a site and case. The raw LinkedHashMap returned by the client goes
     * straight to onSuccess.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    public void postTrackingUrls(String site, String caseId, ArrayList<String> urls, final RoomListCallback callback) {
        new AsyncTask<Void, Void, LinkedHashMap>() {
            @Override
            public LinkedHashMap doInBackground(Void... voids) {
                LinkedHashMap liveRooms = ChatApiClient.postTrackingUrls(site, caseId, urls);
                return liveRooms;
            }

            @Override
            public void onPostExecute(LinkedHashMap liveRooms) {
                super.onPostExecute(liveRooms);

                callback.onSuccess(liveRooms);
            }
        }.execute();
    }

    /**
     * Changes a case's status by id. A true result calls onSuccess with no payload.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    public void setCaseStatus(String caseId, final VoidCallback callback) {

        new AsyncTask<Void, Void, Boolean>() {
            public String mErrorMessage = "";
            public int mExceptionType = -1;
            public int mStatusCode = -1;

            @Override
            public Boolean doInBackground(Void... voids) {

                // Defaults to false, so a thrown request is treated as a failure.
                Boolean result = false;

                try {
                    result = ChatApiClient.setCaseStatus(caseId);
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
                    // Same three-way failure rule. The log text is shared with other methods, so
                    // the log alone does not identify this call.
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

    /**
     * Closes several cases in one request. The notify flag is sent unchanged.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    public void bulkCloseCases(ArrayList<String> caseIds, boolean notify, final VoidCallback callback) {

        new AsyncTask<Void, Void, Boolean>() {
            public String mErrorMessage = "";
            public int mExceptionType = -1;
            public int mStatusCode = -1;

            @Override
            public Boolean doInBackground(Void... voids) {

                // Defaults to false so a thrown request is treated as a failure.
                Boolean result = false;
                try {
                    result = ChatApiClient.bulkCloseCases(caseIds, notify);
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
                    // For example, status 500 with no type gives onProgress(message, 500, null).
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

    /**
     * Changes the status of several cases in one request. A true result calls onSuccess.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    public void bulkSetCaseStatus(ArrayList<String> caseIds, final VoidCallback callback) {

        new AsyncTask<Void, Void, Boolean>() {
            public String mErrorMessage = "";
            public int mExceptionType = -1;
            public int mStatusCode = -1;

            @Override
            public Boolean doInBackground(Void... voids) {

                // Defaults to false, so any caught exception ends in the failure branch.
                Boolean result = false;
                try {
                    result = ChatApiClient.bulkSetCaseStatus(caseIds);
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
                    // For example, a channel exception with status 409 and type 2 gives
                    // onProgress(message, 409, 2).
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

    /**
     * Hands the token, account and callback, together with this data source, to a FetchMediaTask,
     * which makes the request and routes the result.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    public void fetchUserByEmail(String token, String account, UserEmailCallback callback) {
        FetchMediaTask task = new FetchMediaTask(this,token,account,callback);
        task.execute();
    }


    /**
     * Uploads a file to a WhatsApp conversation. The parameter named audioFile is the file that
     * gets sent.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    public void uploadWhatsappPhoto(final File audioFile, final String conversationId, final FileCallback callback) {

        new AsyncTask<Void, Void, ChatMessage>() {
            @Override
            public ChatMessage doInBackground(Void... voids) {

                // No exception handling. The returned ChatMessage, possibly null, goes straight to
                // onSuccess.
                ChatMessage link = ChatApiClient.uploadWhatsappPhoto(audioFile, conversationId);
                return link;
            }

            @Override
            public void onPostExecute(ChatMessage result) {
                super.onPostExecute(result);

                callback.onSuccess(result);
            }
        }.execute();
    }

    /**
     * Logs in with a phone-based request using userToken, topicId and details. The reply string is
     * checked for null or an "error" marker.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    public void loginWithPhone(final String userToken, final String topicId, final String details, final ProfileCallback callback) {
        new AsyncTask<Void, Void, String>() {
            public String mErrorMessage = "";
            public int mExceptionType = -1;
            public int mStatusCode = -1;

            @Override
            public String doInBackground(Void... voids) {

                // Stays null when the request throws. Because the null check comes first in the
                // condition, contains is never called on a null value.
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
                    // Reached when result is null or contains "error" anywhere, such as a reply
                    // with an "error" field. A reply like that has no exception recorded, so it
                    // falls through to the log line.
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

    /**
     * Logs in with a team, email and code. The reply string is checked the same way as in
     * loginWithPhone.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    public void loginWithEmail(final String team, final String email, final String code, final ProfileCallback callback) {
        new AsyncTask<Void, Void, String>() {
            public String mErrorMessage = "";
            public int mExceptionType = -1;
            public int mStatusCode = -1;

            @Override
            public String doInBackground(Void... voids) {

                // Stays null when the request throws, and the null check in onPostExecute catches
                // it first.
                String result = null;
                try {
                    result = ChatApiClient.loginWithEmail(team, email, code);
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
                    // Reached for a null result or any reply containing "error". With no exception
                    // recorded, such a reply is only logged.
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

    /**
     * Creates a video room for a case with an identity and comment. The returned parameters go to
     * onRoomReady rather than onSuccess.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    public void startVideoCall(final String caseId, final String identity, final String comment, final VideoRoomCallback callback) {

        new AsyncTask<Void, Void, VideoRoomParams>() {
            public String mErrorMessage = "";
            public int mExceptionType = -1;
            public int mStatusCode = -1;


            @Override
            public VideoRoomParams doInBackground(Void... voids) {

                // Stays null when the request throws, which selects the failure branch.
                VideoRoomParams videoRoomParams = null;

                try {
                    videoRoomParams = ChatApiClient.generateVideoRoom(caseId, identity, comment);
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

                if (videoRoomParams != null) {
                    callback.onRoomReady(videoRoomParams);
                } else {
                    // For example, a channel exception with status 503 and type 9 gives
                    // onProgress(message, 503, 9). An IOException is only logged.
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

    /**
     * Loads chatbot cases through threadHelper, so disconnect can cancel it.
     */
    @Override
    public void getChatbotCases(final String start, final String limit, final Channel channel, final ChannelMessageCallback callback) {
        threadHelper.performAsyncTask(new AbstractAsyncTaskCallBack<ArrayList<EasychatDialog>>() {
            @Override
            public ArrayList<EasychatDialog> doInBackground() {
                // Chatbot cases are filtered by start, limit and channel. The channel is echoed back
                // with a non-null list, and null lists are dropped.
                ArrayList<EasychatDialog> result = ChatApiClient.getChatbotCases(start, limit, channel);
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
