package app.data.remote;

import android.os.AsyncTask;

import app.chat.ChatApi;
import app.chat.dialog.ChatMessage;
import json.ChatApiClient;

import java.io.File;

/**
 * RemoteDataSourceImpl.uploadDocument → ChatApiClient.uploadWhatsappPhoto(file, detailToken as the case/template id).
 * Runs in the background like the data source's other AsyncTasks and answers the UploadCallback.
 */
public class UploadAttachmentTask extends AsyncTask<Void, Void, ChatMessage> {
    private final RemoteDataSourceImpl dataSource;
    private final File file;
    private final String detailToken;
    private final ChatApi.UploadCallback callback;

    public UploadAttachmentTask(RemoteDataSourceImpl dataSource, File file, String detailToken, ChatApi.UploadCallback callback) {
        this.dataSource = dataSource;
        this.file = file;
        this.detailToken = detailToken;
        this.callback = callback;
    }

    @Override
    protected ChatMessage doInBackground(Void... voids) {
        return ChatApiClient.uploadWhatsappPhoto(file, detailToken);
    }

    @Override
    protected void onPostExecute(ChatMessage result) {
        if (result != null) {
            callback.onSuccess(result);
        } else {
            callback.onError("uploadWhatsappPhoto failed");
        }
    }
}
