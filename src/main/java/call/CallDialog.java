package call;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import co.jalmenix.jalmenix.databinding.DialogVideoCallBinding;

/**
 * Asks for the room (recipient) and the user name of a call (layout dialog_video_call) and hands
 * them to its listener when "join room" is tapped; "cancel" and dismissing report onDismiss.
 */
public class CallDialog extends Dialog {

    /** Receives the entered room name as recipient id and the user name as recipient name. */
    public interface Listener {
        void onConfirm(String recipientId, String recipientName);

        void onDismiss();
    }

    private final Listener listener;
    private DialogVideoCallBinding binding;

    public CallDialog(Context context, Listener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogVideoCallBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.textViewJoinRoomVideoCallDialog.setOnClickListener(v -> {
            listener.onConfirm(binding.editTextRoomNameVideoCallDialog.getText().toString(),
                    binding.editTextUserNameVideoCallDialog.getText().toString());
            dismiss();
        });
        binding.textViewCancelVideoCallDialog.setOnClickListener(v -> cancel());
        setOnCancelListener(d -> listener.onDismiss());
    }
}
