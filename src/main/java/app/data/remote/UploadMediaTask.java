package app.data.remote;

import android.os.AsyncTask;

import app.chat.ChatApi;
import app.chat.dialog.ChatMessage;
import json.ChatApiClient;

import java.io.File;

/**
 * RemoteDataSourceImpl.uploadImage → ChatApiClient.uploadMedia(file, caseId, platform, index as duration, updateType as messageId).
 * Runs in the background like the data source's other AsyncTasks and answers the UploadCallback; the other upload
 * tasks differ only in the ChatApiClient call they make.
 */
public class UploadMediaTask extends AsyncTask<Void, Void, ChatMessage> {
    private final RemoteDataSourceImpl dataSource;
    protected final File file;
    protected final String caseId;
    private final String platform;
    private final int chatRoomIndex;
    private final String updateType;
    private final ChatApi.UploadCallback callback;

    public UploadMediaTask(RemoteDataSourceImpl dataSource, File file, String caseId, String platform, int chatRoomIndex, String updateType, ChatApi.UploadCallback callback) {
        this.dataSource = dataSource;
        this.file = file;
        this.caseId = caseId;
        this.platform = platform;
        this.chatRoomIndex = chatRoomIndex;
        this.updateType = updateType;
        this.callback = callback;
    }

    @Override
    protected ChatMessage doInBackground(Void... voids) {
        return ChatApiClient.uploadMedia(file, caseId, platform, String.valueOf(chatRoomIndex), updateType);
    }

    @Override
    protected void onPostExecute(ChatMessage result) {
        if (result != null) {
            callback.onSuccess(result);
        } else {
            callback.onError(getClass().getSimpleName() + " failed");
        }
    }
}
