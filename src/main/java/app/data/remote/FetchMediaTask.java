package app.data.remote;

import app.chat.ChatApi;
import co.jalmenix.jalmenix.data.bean.User;

/**
 * RemoteDataSourceImpl.fetchUserByEmail: looks up the user of the token with the data source's fetchUser
 * (ChatApiClient.authenticateAdmin(token)) and hands it back with the account as the id.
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
