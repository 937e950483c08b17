/*
 * Starts VideoCallActivity when the call dialog confirms a recipient. The recipient id is passed
 * as the room name and the recipient name as the user name, and dismissing the dialog does
 * nothing.
 */
package co.jalmenix.jalmenix.setting;

import android.content.Intent;

import call.CallDialog;

import co.jalmenix.jalmenix.video_call.VideoCallActivity;

public class SettingFragment$VideoCallListener implements CallDialog.Listener {
    public final SettingFragment fragment;

    public SettingFragment$VideoCallListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(String recipientId, String recipientName) {
        Intent i = new Intent(this.fragment.requireActivity(), VideoCallActivity.class);
        i.putExtra("roomName", recipientId);
        i.putExtra("userName", recipientName);
        // CLEAR_TOP finishes any activities above an existing VideoCallActivity in the task before
        // the intent is delivered.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.fragment.startActivity(i);
    }

    @Override
    public void onDismiss() {
    }
}
