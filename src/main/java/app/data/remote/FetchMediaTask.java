package app.data.remote;

import app.chat.ChatApi;
import co.jalmenix.jalmenix.data.bean.User;

/**
 * RemoteDataSourceImpl.fetchUserByEmail: the one call giving a User is the data source's own fetchUser
 * (ChatApiClient.authenticateAdmin(token)), so the task runs it and hands the account back with the user as the id.
 */
public class FetchMediaTask {
    private final RemoteDataSourceImpl dataSource;
    private final String token;
    private final String account;
    private final ChatApi.UserEmailCallback callback;

    public FetchMediaTask(RemoteDataSourceImpl dataSource, String token, String account, ChatApi.UserEmailCallback callback) {
        this.dataSource = dataSource;
        this.token = token;
        this.account = account;
        this.callback = callback;
    }

    public void execute() {
        dataSource.fetchUser(token, new ChatApi.UserCallback() {
            @Override
            public void onSuccess(User user) {
                callback.onSuccess(user, account);
            }

            @Override
            public void onProgress(String error, Integer result, Integer errorCode) {
                callback.onProgress(error, result, errorCode);
            }
        });
    }
}
