package app.data.remote;

import android.os.AsyncTask;

import app.chat.ChatApi;
import app.chat.dialog.ChatMessage;
import json.ChatApiClient;

import java.io.File;

/**
 * RemoteDataSourceImpl.sendAttachment → ChatApiClient.uploadMedia(file) with empty case, platform and duration,
 * since sendAttachment carries the file alone. Runs in the background and answers the UploadCallback.
 */
public class UploadFileTask extends AsyncTask<Void, Void, ChatMessage> {
    private final RemoteDataSourceImpl dataSource;
    private final File file;
    private final ChatApi.UploadCallback callback;

    public UploadFileTask(RemoteDataSourceImpl dataSource, File file, ChatApi.UploadCallback callback) {
        this.dataSource = dataSource;
        this.file = file;
        this.callback = callback;
    }

    @Override
    protected ChatMessage doInBackground(Void... voids) {
        return ChatApiClient.uploadMedia(file, "", "", "", null);
    }

    @Override
    protected void onPostExecute(ChatMessage result) {
        if (result != null) {
            callback.onSuccess(result);
        } else {
            callback.onError("uploadMedia failed");
        }
    }
}
