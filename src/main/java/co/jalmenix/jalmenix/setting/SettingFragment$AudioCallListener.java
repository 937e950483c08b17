/*
 * Hands a confirmed audio-call recipient to the settings presenter. The recipient id and name go
 * to showMessageTemplate with a null first argument, and dismissing the dialog does nothing.
 */
package co.jalmenix.jalmenix.setting;

import call.CallDialog;

public class SettingFragment$AudioCallListener implements CallDialog.Listener {
    public final SettingFragment fragment;

    public SettingFragment$AudioCallListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(String recipientId, String recipientName) {
        this.fragment.presenter.showMessageTemplate(null, recipientId, recipientName);
    }

    @Override
    public void onDismiss() {
    }
}
