package app.data.remote;

import app.chat.ChatApi;
import app.chat.dialog.ChatMessage;
import json.ChatApiClient;

import java.io.File;

/**
 * RemoteDataSourceImpl.sendAttachment → ChatApiClient.uploadMedia(file) with empty case, platform and duration,
 * since sendAttachment carries the file alone. Answered as UploadMediaTask answers.
 */
public class UploadFileTask extends UploadMediaTask {

    public UploadFileTask(RemoteDataSourceImpl dataSource, File file, ChatApi.UploadCallback callback) {
        super(dataSource, file, "", "", 0, null, callback);
    }

    @Override
    protected ChatMessage doInBackground(Void... voids) {
        return ChatApiClient.uploadMedia(file, "", "", "", null);
    }
}
