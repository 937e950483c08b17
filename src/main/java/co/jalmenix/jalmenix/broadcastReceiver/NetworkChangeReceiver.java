/*
 * Reacts to connectivity-change broadcasts by asking ConnectivityUtil for the current network
 * type. A status of zero marks the connection lost and shows an alert offering the wireless
 * settings screen; any other status dismisses that alert and notifies the NetworkStateListener.
 * The last known state lives in the connected field, and updateConnectionState compares against
 * it, so onConnectionChanged fires only on a false-to-true transition while onConnected fires on
 * every connected broadcast. The dialog field keeps the alert currently shown so that a later
 * broadcast can cancel it.
 */
package co.jalmenix.jalmenix.broadcastReceiver;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.Log;

import co.jalmenix.jalmenix.JalmenixApplication;
import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.util.ConnectivityUtil;

import network.NetworkStateListener;

public class NetworkChangeReceiver extends BroadcastReceiver {
    public static final String TAG = "NetworkChangeReceiver";

    public NetworkStateListener listener;

    public AlertDialog dialog;

    /**
     * Null until the first broadcast is handled; it is a Boolean rather than a boolean so that an
     * unknown state can be told apart from false.
     */
    public Boolean connected;

    public NetworkChangeReceiver(NetworkStateListener listener) {
        this.listener = listener;
    }

    /**
     * Maps a ConnectivityManager type constant to a label for log lines; any other type, such as
     * Ethernet, gives an empty string.
     */
    public final String describeNetworkType(int type){
        if(type == ConnectivityManager.TYPE_MOBILE){
            return "Mobile Network";
        } else if(type == ConnectivityManager.TYPE_WIFI){
            return "WiFi";
        }
        return "";
    }

    /**
     * Leaves listener null, so the field must be set before a broadcast reports a connected
     * network.
     */
    public NetworkChangeReceiver() {
    }

    /**
     * Stores the new connection state and reports whether it differs from a previously known one.
     */
    public final boolean updateConnectionState(boolean connected){
        // The first known state is recorded without counting as a change, so a first broadcast
        // reporting connected returns false.
        if (null == this.connected){
            this.connected = connected;
            return false;
        }
        // Compares against the unboxed stored value: with false stored and true passed, it stores
        // true and returns true.
        if(this.connected != connected){
            this.connected = connected;
            return true;
        }
        return false;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Computed before the action check, so it is read for every broadcast this receiver gets;
        // the branch below treats 0 as no network.
        final int status = ConnectivityUtil.getNetworkType(context);

        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            final NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);


            // 0: no network connection
            if (status == 0) {
                updateConnectionState(false);

                // Cancels any alert still on screen so that repeated disconnect broadcasts leave
                // only one open.
                if (null != dialog && dialog.isShowing()) {
                    dialog.cancel();
                }
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                alertDialog.setTitle(JalmenixApplication.getAppContext().getString(R.string.no_internet_title));
                alertDialog.setMessage(JalmenixApplication.getAppContext().getString(R.string.no_internet_message));
                alertDialog.setPositiveButton(JalmenixApplication.getAppContext().getString(R.string.setting_button),new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent myIntent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                        // Starts the settings screen through the context the broadcast was
                        // delivered with.
                        context.startActivity(myIntent);

                        dialog.cancel();
                    }
                });
                alertDialog.setNegativeButton(JalmenixApplication.getAppContext().getString(R.string.cancel_button), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                // show() both displays the dialog and returns it; it is kept so that the next
                // broadcast can cancel it.
                dialog = alertDialog.show();

                Log.i(TAG, describeNetworkType(networkInfo.getType()) + "Disconnect");
            } else {
                // Back online, so the no-internet alert is dismissed.
                if (null != dialog && dialog.isShowing()) {
                    dialog.cancel();
                }
                // Only a false-to-true transition counts as a change; a first-ever or repeated
                // connected broadcast does not.
                final boolean connectionChanged = updateConnectionState(true);
                if(connectionChanged){
                    this.listener.onConnectionChanged(connectionChanged);
                }
                this.listener.onConnected();
                Log.i(TAG, describeNetworkType(networkInfo.getType()) + "Connect");
            }
        }
    }
}
