package app.data.remote;

import android.os.AsyncTask;

import app.chat.ChatApi;
import co.jalmenix.jalmenix.api.exception.JalmenixChannelException;
import co.jalmenix.jalmenix.api.exception.JalmenixException;
import co.jalmenix.jalmenix.data.bean.User;
import json.ChatApiClient;
import logging.AppLogger;

import java.io.IOException;

/**
 * RemoteDataSourceImpl.fetchUserByEmail → ChatApiClient.authenticateAdmin(token), the one call giving a User;
 * the account is handed back with it as the id. Errors reach onProgress as in the data source's other calls.
 */
public class FetchMediaTask extends AsyncTask<Void, Void, User> {
    private final RemoteDataSourceImpl dataSource;
    private final String token;
    private final String account;
    private final ChatApi.UserEmailCallback callback;
    private String mErrorMessage = "";
    private int mExceptionType = -1;
    private int mStatusCode = -1;

    public FetchMediaTask(RemoteDataSourceImpl dataSource, String token, String account, ChatApi.UserEmailCallback callback) {
        this.dataSource = dataSource;
        this.token = token;
        this.account = account;
        this.callback = callback;
    }

    @Override
    protected User doInBackground(Void... voids) {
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
    protected void onPostExecute(User result) {
        if (result != null) {
            callback.onSuccess(result, account);
        } else if (!mErrorMessage.isEmpty() && mExceptionType != -1 && mStatusCode != -1) {
            callback.onProgress(mErrorMessage, mStatusCode, mExceptionType);
        } else if (!mErrorMessage.isEmpty() && mStatusCode != -1) {
            callback.onProgress(mErrorMessage, mStatusCode, null);
        } else {
            AppLogger.log("fetchUserByEmail failed!");
        }
    }
}
