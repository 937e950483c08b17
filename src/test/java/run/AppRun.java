package run;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.bootstrap.BuildConfig;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.components.ComponentDiscoveryService;

import co.jalmenix.jalmenix.api.struct.response.UserTeamElement;
import co.jalmenix.jalmenix.launch.LaunchActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric for a person at the terminal (stubs/backend/run.sh starts it with
 * JUnitCore, so stdin is the terminal): points BuildConfig at the servers named by the system
 * properties api.url, console.url and chat.host, starts LaunchActivity, prints each screen it shows
 * (activity, visible fragments, visible texts) and carries out the commands read from stdin.
 * Not a test (the name keeps surefire from running it).
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    static final String HELP = "commands: type N text | click text|@id | select text | back | show | wait [seconds] | quit";
    final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    final List<EditText> fields = new ArrayList<>();
    String lastToast;

    @Test
    public void run() throws Exception {
        if (System.getProperty("api.url") != null) BuildConfig.API_BASE_URL = System.getProperty("api.url");
        if (System.getProperty("console.url") != null) BuildConfig.CONSOLE_API_URL = System.getProperty("console.url");
        if (System.getProperty("chat.host") != null) BuildConfig.CHAT_HOST = System.getProperty("chat.host");
        online();
        firebase();
        open(new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class));
        settle(3000);
        show();
        System.out.println(HELP);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while (!stack.isEmpty() && prompt() && (line = in.readLine()) != null) {
            line = line.trim();
            try {
                if (line.equals("quit") || line.equals("exit")) break;
                else if (line.startsWith("type ")) type(line.substring(5));
                else if (line.startsWith("click ")) click(line.substring(6).trim());
                else if (line.startsWith("select ")) select(line.substring(7).trim());
                else if (line.equals("back")) current().getOnBackPressedDispatcher().onBackPressed();
                else if (line.startsWith("wait")) { settle(line.length() > 5 ? (long) (Double.parseDouble(line.substring(5)) * 1000) : 3000); }
                else if (!line.equals("show") && !line.isEmpty()) { System.out.println(HELP); continue; }
                if (!line.startsWith("wait")) settle(2500);
                show();
            } catch (Exception e) {
                System.out.println("! " + e);
            }
        }
    }

    /**
     * A connected Wi-Fi network and an idle mobile one, named as on a device: LaunchActivity and the
     * shell count only connected networks whose type name is WIFI or MOBILE, and Robolectric's
     * networks have no name.
     */
    static void online() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = network(ConnectivityManager.TYPE_WIFI, "WIFI", NetworkInfo.State.CONNECTED);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, "MOBILE", NetworkInfo.State.DISCONNECTED));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setActiveNetworkInfo(wifi);
    }

    /**
     * What a device build gets from the merged manifest and google-services.json: Firebase's
     * component registrars and an app configuration (a placeholder project). Google's servers and
     * Play services are not here, so a messaging-token request fails, as on a device without them.
     */
    static void firebase() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceInfo discovery = new ServiceInfo();
        discovery.name = ComponentDiscoveryService.class.getName();
        discovery.packageName = app.getPackageName();
        discovery.metaData = new Bundle();
        for (String registrar : new String[]{"com.google.firebase.messaging.FirebaseMessagingRegistrar",
                "com.google.firebase.installations.FirebaseInstallationsRegistrar", "com.google.firebase.datatransport.TransportRegistrar"}) {
            discovery.metaData.putString("com.google.firebase.components:" + registrar, "com.google.firebase.components.ComponentRegistrar");
        }
        shadowOf(app.getPackageManager()).addOrUpdateService(discovery);
        FirebaseApp.initializeApp(app, new FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("jalmenix-run")
                .setApiKey("AIzaRunRunRunRunRunRunRunRunRunRunRunRu").setGcmSenderId("1").build());
    }

    static NetworkInfo network(int type, String name, NetworkInfo.State state) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.valueOf(state.name()), type, 0, true, state);
        ReflectionHelpers.setField(info, "mTypeName", name);
        return info;
    }

    static boolean prompt() {
        System.out.print("> ");
        System.out.flush();
        return true;
    }

    FragmentActivity current() {
        return (FragmentActivity) stack.peek().get();
    }

    void open(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (!stack.isEmpty()) stack.peek().pause().stop();
            stack.push(Robolectric.buildActivity(cls, intent).setup());
        } catch (ClassNotFoundException e) {
            System.out.println("(" + intent.getComponent().getClassName() + " is not in the build yet)");
        }
    }

    /**
     * Lets the main looper run what background work posts back, for about the given time; the
     * looper's clock follows the real one, so delayed posts (the splash's second) come due.
     */
    void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        long last = System.currentTimeMillis();
        while (System.currentTimeMillis() < end && !stack.isEmpty()) {
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                ComponentName c = next.getComponent();
                if (c != null) open(next);
                else System.out.println("(opens outside the app: " + next.getAction() + " " + next.getDataString() + ")");
            }
            while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
                stack.pop().pause().stop().destroy();
                if (!stack.isEmpty()) stack.peek().restart().resume();
            }
            Thread.sleep(40);
        }
    }

    /** Prints the activity, its visible fragments, shown dialogs and the visible texts. */
    void show() {
        if (stack.isEmpty()) { System.out.println("(no screen: the app finished)"); return; }
        fields.clear();
        FragmentActivity a = current();
        StringBuilder out = new StringBuilder("== " + a.getClass().getName());
        fragments(a.getSupportFragmentManager(), out, "   ");
        out.append('\n');
        texts(a.getWindow().getDecorView(), out);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (!d.isShowing() || d.getWindow() == null) continue;
            out.append("-- dialog ").append(d.getClass().getSimpleName()).append('\n');
            texts(d.getWindow().getDecorView(), out);
        }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) out.append("-- toast: ").append(toast).append('\n');
        lastToast = toast;
        System.out.print(out);
    }

    void fragments(FragmentManager fm, StringBuilder out, String indent) {
        for (Fragment f : fm.getFragments()) {
            if (!f.isAdded() || f.isHidden()) continue;
            out.append('\n').append(indent).append("fragment ").append(f.getClass().getName());
            if (f.isAdded()) fragments(f.getChildFragmentManager(), out, indent + "  ");
        }
    }

    void texts(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof EditText e) {
            fields.add(e);
            out.append("  [").append(fields.size()).append("] ").append(e.getHint() == null ? "" : e.getHint()).append(": \"").append(e.getText()).append("\"\n");
        } else if (v instanceof TextView t && t.getText().length() > 0) {
            out.append(clickable(t) != null ? "  * " : "    ").append(t.getText().toString().replace('\n', ' ')).append('\n');
        } else if (v instanceof Spinner s && s.getSelectedItem() != null) {
            out.append("  < ").append(label(s.getSelectedItem())).append(" > (").append(s.getCount()).append(" choices)\n");
        } else if (v.getContentDescription() != null && v.isClickable()) {
            out.append("  * (").append(v.getContentDescription()).append(")\n");
        } else if (v instanceof ImageView && v.isClickable() && idName(v) != null) {
            out.append("  * @").append(idName(v)).append('\n');
        }
        if (v instanceof ViewGroup g && !(v instanceof AdapterView)) {
            for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), out);
        }
    }

    /** The view's resource id name, for views that show no text (click @name finds them). */
    static String idName(View v) {
        try {
            return v.getId() == View.NO_ID ? null : v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    static View clickable(View v) {
        for (View x = v; x != null; x = x.getParent() instanceof View p ? p : null) if (x.isClickable() && x.isEnabled()) return x;
        return null;
    }

    static String label(Object item) {
        return item instanceof UserTeamElement t ? t.getTeamName() : String.valueOf(item);
    }

    List<View> roots() {
        List<View> roots = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.getWindow() != null) roots.add(0, d.getWindow().getDecorView());
        roots.add(current().getWindow().getDecorView());
        return roots;
    }

    void find(View v, String text, boolean exact, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        CharSequence s = v instanceof TextView t ? t.getText() : v.getContentDescription();
        if (text.startsWith("@") && text.substring(1).equals(idName(v))) s = text;
        if (s != null && (exact ? s.toString().trim().equalsIgnoreCase(text) : s.toString().toLowerCase().contains(text.toLowerCase()))) out.add(v);
        if (v instanceof ViewGroup g) for (int i = 0; i < g.getChildCount(); i++) find(g.getChildAt(i), text, exact, out);
    }

    void click(String text) {
        List<View> hits = new ArrayList<>();
        for (View root : roots()) { find(root, text, true, hits); if (!hits.isEmpty()) break; }
        if (hits.isEmpty()) for (View root : roots()) { find(root, text, false, hits); if (!hits.isEmpty()) break; }
        for (View hit : hits) {
            View target = clickable(hit);
            if (target != null) { target.performClick(); return; }
        }
        System.out.println("! nothing clickable shows \"" + text + "\"");
    }

    /** Types into field N; a text that a one-character field (a code box) cuts short fills the boxes after it too. */
    void type(String args) {
        String[] parts = args.split(" ", 2);
        String text = parts.length > 1 ? parts[1] : "";
        int n = Integer.parseInt(parts[0]) - 1;
        EditText field = fields.get(n);
        field.requestFocus();
        field.setText(text);
        shadowOf(Looper.getMainLooper()).idle();
        if (field.getText().length() == 1 && text.length() > 1 && n + text.length() <= fields.size()) {
            for (int i = 0; i < text.length(); i++) {
                fields.get(n + i).requestFocus();
                fields.get(n + i).setText(text.substring(i, i + 1));
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    void select(String text) {
        List<Spinner> spinners = new ArrayList<>();
        for (View root : roots()) spinners(root, spinners);
        for (Spinner s : spinners) {
            for (int i = 0; i < s.getCount(); i++) {
                if (label(s.getItemAtPosition(i)).toLowerCase().contains(text.toLowerCase())) { s.setSelection(i); return; }
            }
        }
        System.out.println("! no choice \"" + text + "\"");
    }

    static void spinners(View v, List<Spinner> out) {
        if (v instanceof Spinner s) out.add(s);
        else if (v instanceof ViewGroup g) for (int i = 0; i < g.getChildCount(); i++) spinners(g.getChildAt(i), out);
    }
}
