/*
 * Reuses UploadMediaTask's fields and its onPostExecute, which reports success on a non-null
 * ChatMessage and otherwise an error naming this class.
 */
package app.data.remote;

import app.chat.ChatApi;
import app.chat.dialog.ChatMessage;
import json.ChatApiClient;

import java.io.File;

/**
 * RemoteDataSourceImpl.uploadDocument → ChatApiClient.uploadWhatsappPhoto(file, detailToken as the case/template id).
 * Answered as UploadMediaTask answers.
 */
public class UploadAttachmentTask extends UploadMediaTask {

    public UploadAttachmentTask(RemoteDataSourceImpl dataSource, File file, String detailToken, ChatApi.UploadCallback callback) {
        // The empty platform, zero index and null update type are never read by this
        // doInBackground.
        super(dataSource, file, detailToken, "", 0, null, callback);
    }

    @Override
    protected ChatMessage doInBackground(Void... voids) {
        return ChatApiClient.uploadWhatsappPhoto(file, caseId);
    }
}
