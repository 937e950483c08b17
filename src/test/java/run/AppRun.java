package run;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.service.notification.StatusBarNotification;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import app.bootstrap.BuildConfig;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.components.ComponentDiscoveryService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import co.jalmenix.jalmenix.api.struct.response.UserTeamElement;
import co.jalmenix.jalmenix.launch.LaunchActivity;
import co.jalmenix.jalmenix.service.MyFirebaseMessagingService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.management.ManagementFactory;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Stream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runner.notification.RunNotifier;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric for a person at the terminal (stubs/backend/run.sh starts it with
 * JUnitCore, so stdin is the terminal): points BuildConfig at the servers named by the system
 * properties api.url, console.url and chat.host, starts LaunchActivity, prints each screen it shows
 * (activity, visible fragments, visible texts) and carries out the commands read from stdin.
 * Each process of the app is a JVM of its own ({@link Device}), so a cold start or a crash drops what a
 * process holds in memory, and the device's state (stored files and preferences, MediaStore, permissions,
 * notifications, alarms) goes on in the next.
 * Not a test (the name keeps surefire from running it).
 */
@RunWith(AppRun.Device.class)
@Config(qualifiers = "w411dp-h891dp", shadows = {ShadowFirebaseMessaging.class, RunMediaRecorder.class, RunBroadcastReceiver.class, RunMediaMetadataRetriever.class})
public class AppRun {

    static final String HELP = """
            commands: type N text | click [#K] text|@id | longclick [#K] text|@id | link text | select [#K] text|#N
              | close [#K] text | swipe [#K] text [left|right] | refresh [#K] | scroll text|end | scroll up text|top | page N | back | show | wait [seconds]
              | push key=value ... | notifications | notification N | background | foreground | reopen [key=value ...]
              | coldstart [key=value ...] | session SECONDS | network off|on | crash [text] | web [link text]
              | customer CASEID text | media FILE | pick FILE|none | grant [permission] | deny | quit""";
    static final Set<String> SCREEN_COMMANDS = Set.of("type", "click", "longclick", "close", "link", "select", "swipe", "refresh", "scroll", "page",
            "back", "web", "pick", "grant", "deny");
    final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    final List<Object> fields = new ArrayList<>();
    /** The views of the printed screen's lines, by what each line shows (its text, (description) or @id), in order. */
    final List<Line> lines = new ArrayList<>();
    record Line(String label, View view) {}
    /** Who started each open activity, and with what intent (for its result). */
    final Map<Activity, Started> starters = new HashMap<>();
    record Started(Activity starter, Intent intent) {}
    /** The activities this process made: each has a context of its own, with its own AlarmManager (alarms are kept from all). */
    final List<Activity> created = new ArrayList<>();
    /** The newest intent that left the app (a picker, the camera, a browser), to answer with `pick`. */
    Started outside;
    final Set<Object> answeredPermissions = Collections.newSetFromMap(new IdentityHashMap<>()), announcedPermissions = Collections.newSetFromMap(new IdentityHashMap<>());
    /** Notifications already printed: one posted again under the same id (the app posts each under 5555) is new. */
    final Set<Notification> notificationsSeen = Collections.newSetFromMap(new IdentityHashMap<>());
    /** The permissions the user granted through the driver (kept for the next process with the manifest's). */
    final Set<String> granted = new java.util.LinkedHashSet<>();
    boolean background, networkOn = true;
    String lastToast, lastClip;
    /** Set once this process ends by the driver's hand (quit, a cold start), so its own exit is not the app's. */
    static volatile boolean leaving;
    static AppRun device;

    @Test
    public void run() throws Exception {
        try {
            session();
        } finally {
            leaving = true;
        }
    }

    void session() throws Exception {
        if (System.getProperty("api.url") != null) BuildConfig.API_BASE_URL = System.getProperty("api.url");
        if (System.getProperty("console.url") != null) BuildConfig.CONSOLE_API_URL = System.getProperty("console.url");
        if (System.getProperty("chat.host") != null) BuildConfig.CHAT_HOST = System.getProperty("chat.host");
        // activities get a context of their own, on the display, as a device's activity thread gives them
        System.setProperty("robolectric.createActivityContexts", "true");
        device = this;
        guard();
        Properties former = restore();
        online();
        if (former != null && !Boolean.parseBoolean(former.getProperty("network", "true"))) network(false);
        firebase();
        Robolectric.setupContentProvider(RunMediaStore.class, MediaStore.AUTHORITY);
        RunMediaRecorder.player();
        lastClip = clipboard();
        if (former == null) open(new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class), null);
        else started(former);
        settle(3000);
        show();
        if (former == null) System.out.println(HELP);
        InputStream in = new FileInputStream(FileDescriptor.in);
        String line;
        while (prompt() && (line = readLine(in)) != null) {
            line = line.trim();
            String cmd = line.split(" ", 2)[0], arg = line.contains(" ") ? line.substring(line.indexOf(' ') + 1).trim() : "";
            if (stack.isEmpty() && SCREEN_COMMANDS.contains(cmd)) { show(); continue; }
            if (background && SCREEN_COMMANDS.contains(cmd)) { System.out.println("! the app is in the background (foreground, a notification or reopen brings it back)"); continue; }
            if (SCREEN_COMMANDS.contains(cmd) && !cmd.equals("back") && !cmd.equals("pick")) outside = null;
            try {
                switch (cmd) {
                    case "quit", "exit" -> { return; }
                    case "type" -> type(arg);
                    case "click" -> click(arg, false);
                    case "longclick" -> click(arg, true);
                    case "close" -> close(arg);
                    case "link" -> link(arg);
                    case "select" -> select(arg);
                    case "swipe" -> swipe(arg);
                    case "refresh" -> refresh(arg);
                    case "scroll" -> scroll(arg);
                    case "page" -> page(Integer.parseInt(arg));
                    case "back" -> back();
                    case "wait" -> settle(arg.isEmpty() ? 3000 : (long) (Double.parseDouble(arg) * 1000));
                    case "show", "" -> { }
                    case "push" -> push(arg);
                    case "notifications" -> notifications();
                    case "notification" -> notification(Integer.parseInt(arg));
                    case "background" -> background(true);
                    case "foreground" -> background(false);
                    case "reopen" -> reopen(arg);
                    case "coldstart" -> coldStart(arg);
                    case "session" -> System.out.println("(back end: " + fetch(BuildConfig.API_BASE_URL + "run/session-lifetime", "{\"seconds\": " + Long.parseLong(arg) + "}").trim() + ")");
                    case "network" -> network(arg.equals("on"));
                    case "crash" -> crash(arg);
                    case "web" -> web(arg);
                    case "customer" -> customer(arg);
                    case "media" -> System.out.println("(on the device: " + RunMediaStore.add(new File(arg)) + ")");
                    case "pick" -> pick(arg);
                    case "grant" -> permissions(true, arg);
                    case "deny" -> permissions(false, arg);
                    default -> { System.out.println(HELP); continue; }
                }
                if (!cmd.equals("wait")) settle(2500);
                show();
            } catch (Throwable e) {
                // the app's code threw on the main thread (a device's runtime hands that to the process's handler);
                // else the command was not understood
                if (!where(e).isEmpty()) uncaught(e);
                else System.out.println("! " + e);
            }
        }
    }

    /** One line of stdin, read a byte at a time, so that nothing after it is taken from the next process of the app. */
    static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1 && b != '\n') line.write(b);
        return b == -1 && line.size() == 0 ? null : line.toString(StandardCharsets.UTF_8);
    }

    /** The app's own frame nearest to where an exception was thrown ("" when none is). */
    static String where(Throwable e) {
        for (StackTraceElement f : e.getStackTrace()) if (own(f)) return " at " + f;
        return "";
    }

    /** Whether the frame runs the app's own code (a source file of src/main/java or stubs/). */
    static boolean own(StackTraceElement f) {
        String name = f.getClassName(), folder = name.contains(".") ? name.substring(0, name.lastIndexOf('.')).replace('.', '/') : "";
        return f.getFileName() != null && (new File("src/main/java/" + folder, f.getFileName()).isFile() || new File("stubs/" + folder, f.getFileName()).isFile());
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

    Activity current() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /**
     * Starts an activity of the app as the system would: NEW_TASK|CLEAR_TASK ends the others; an instance that
     * is already open gets onNewIntent (singleTask/singleTop, or CLEAR_TOP/SINGLE_TOP) after those above it end.
     */
    void open(Intent intent, Activity starter) {
        Class<? extends Activity> cls;
        int mode;
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            cls = c;
            mode = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        } catch (Exception e) {
            System.out.println("(" + intent.getComponent().getClassName() + " is not in the build yet)");
            return;
        }
        int flags = intent.getFlags();
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) {
            while (!stack.isEmpty()) end(stack.pop());
        }
        ActivityController<? extends Activity> existing = null;
        for (ActivityController<? extends Activity> c : stack) if (c.get().getClass() == cls && !c.get().isFinishing()) { existing = c; break; }
        boolean reuse = existing != null && (mode == ActivityInfo.LAUNCH_SINGLE_TASK || mode == ActivityInfo.LAUNCH_SINGLE_INSTANCE
                || (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                || ((mode == ActivityInfo.LAUNCH_SINGLE_TOP || (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) && existing == stack.peek()));
        if (reuse) {
            boolean wasTop = existing == stack.peek();
            while (stack.peek() != existing) end(stack.pop());
            existing.newIntent(intent);
            if (!wasTop && !background) resume(existing);
            System.out.println("(" + cls.getSimpleName() + " gets the new intent)");
            return;
        }
        if (!stack.isEmpty() && !background) stack.peek().pause().stop();
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        created.add(c.get());
        stack.push(background ? c.create().start() : c.setup());
        starters.put(c.get(), new Started(starter, intent));
    }

    /** Ends an activity: paused and stopped first where it is resumed or started. */
    void end(ActivityController<? extends Activity> c) {
        Activity a = c.get();
        starters.remove(a);
        try {
            if (ReflectionHelpers.<Boolean>getField(a, "mResumed")) c.pause();
            if (!ReflectionHelpers.<Boolean>getField(a, "mStopped")) c.stop();
            c.destroy();
        } catch (RuntimeException e) {
            System.out.println("! " + a.getClass().getSimpleName() + " failed while ending: " + e);
        }
    }

    /** Brings a stopped (or only started) activity to the front. */
    static void resume(ActivityController<? extends Activity> c) {
        if (ReflectionHelpers.<Boolean>getField(c.get(), "mStopped")) c.restart();
        c.resume();
        if (!c.get().getWindow().getDecorView().isAttachedToWindow()) c.visible();
    }

    /**
     * Lets the main looper run what background work posts back, for about the given time; the
     * looper's clock follows the real one, so delayed posts (the splash's second) come due.
     */
    void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        long last = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            long now = System.currentTimeMillis();
            handlers();
            try {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
                last = now;
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next != null) {
                    Intent inner = Intent.ACTION_CHOOSER.equals(next.getAction()) ? next.getParcelableExtra(Intent.EXTRA_INTENT) : next;
                    ComponentName c = inner.getComponent();
                    if (c != null && c.getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) open(inner, current());
                    else if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(inner.getAction())) {
                        outside = new Started(current(), inner);
                        System.out.println("(opens outside the app: " + inner.getAction() + " " + (inner.getType() != null ? inner.getType() + " " : "")
                                + (inner.getDataString() != null ? inner.getDataString() : "") + (isPicker(inner) ? "; answer with pick FILE|none" : "") + ")" + extras(inner));
                    }
                }
                finishing();
            } catch (Throwable e) {
                // what the main looper ran threw: the runtime hands it to the process's handler
                last = now;
                uncaught(e);
            }
            Thread.sleep(40);
        }
    }

    /** An intent's extras, a line each ("  extra KEY: value", android.intent.extra. left off, arrays listed). */
    static String extras(Intent i) {
        Bundle b = i.getExtras();
        StringBuilder out = new StringBuilder();
        if (b != null) for (String k : b.keySet()) {
            Object v = b.get(k);
            out.append("\n  extra ").append(k.replace("android.intent.extra.", "")).append(": ")
                    .append(String.valueOf(v instanceof Object[] a ? Arrays.toString(a) : v).replace("\n", "\n    "));
        }
        return out.toString();
    }

    static boolean isPicker(Intent i) {
        return List.of(Intent.ACTION_GET_CONTENT, Intent.ACTION_OPEN_DOCUMENT, Intent.ACTION_PICK, MediaStore.ACTION_IMAGE_CAPTURE,
                MediaStore.ACTION_VIDEO_CAPTURE, MediaStore.ACTION_PICK_IMAGES).contains(i.getAction());
    }

    /** Ends the finishing activities; each one's result goes back to the activity that started it. */
    void finishing() {
        ActivityController<? extends Activity> oldTop = stack.peek();
        boolean topGone = false;
        for (Iterator<ActivityController<? extends Activity>> it = stack.iterator(); it.hasNext(); ) {
            ActivityController<? extends Activity> c = it.next();
            if (!c.get().isFinishing()) continue;
            it.remove();
            Started s = starters.get(c.get());
            end(c);
            if (s != null && s.starter() != null && !s.starter().isDestroyed()) result(s, shadowOf(c.get()).getResultCode(), shadowOf(c.get()).getResultIntent());
            topGone |= c == oldTop;
        }
        if (topGone && !stack.isEmpty() && !background) resume(stack.peek());
    }

    /** Hands a result to the activity that started the intent for one (nothing when it did not ask for one). */
    static void result(Started s, int code, Intent data) {
        try {
            shadowOf(s.starter()).receiveResult(s.intent(), code, data);
        } catch (RuntimeException notForResult) {
            // started with startActivity: no result is expected
        }
    }

    /** Prints the activity, its visible fragments, shown dialogs and the visible texts. */
    void show() {
        fields.clear();
        lines.clear();
        if (stack.isEmpty()) {
            System.out.println("(no screen: the app is closed; reopen starts it)");
            return;
        }
        Activity a = current();
        StringBuilder out = new StringBuilder("== " + a.getClass().getName() + (background ? " (in the background)" : ""));
        if (a instanceof FragmentActivity f) fragments(f.getSupportFragmentManager(), out, "   ");
        out.append('\n');
        texts(a.getWindow().getDecorView(), out, new View[1]);
        for (Dialog d : dialogs()) {
            out.append("-- dialog ").append(d.getClass().getSimpleName()).append('\n');
            texts(d.getWindow().getDecorView(), out, new View[1]);
        }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) out.append("-- toast: ").append(toast).append('\n');
        lastToast = toast;
        String clip = clipboard();
        if (clip != null && !clip.equals(lastClip)) out.append("-- clipboard: ").append(clip).append('\n');
        lastClip = clip;
        List<StatusBarNotification> posted = posted();
        for (int i = 0; i < posted.size(); i++)
            if (notificationsSeen.add(posted.get(i).getNotification())) out.append("-- notification ").append(i + 1).append(": ").append(describe(posted.get(i))).append('\n');
        Activity asking = asking();
        if (asking != null && announcedPermissions.add(shadowOf(asking).getLastRequestedPermission())) {
            out.append("-- asks for permissions: ").append(String.join(", ", shadowOf(asking).getLastRequestedPermission().requestedPermissions)).append(" (grant | deny)\n");
        }
        System.out.print(out);
    }

    /** The shown dialogs, oldest first. */
    static List<Dialog> dialogs() {
        List<Dialog> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.getWindow() != null && !out.contains(d)) out.add(d);
        return out;
    }

    void fragments(FragmentManager fm, StringBuilder out, String indent) {
        for (Fragment f : fm.getFragments()) {
            if (!f.isAdded() || f.isHidden()) continue;
            out.append('\n').append(indent).append("fragment ").append(f.getClass().getName());
            if (f.isAdded()) fragments(f.getChildFragmentManager(), out, indent + "  ");
        }
    }

    /** The text on the device's clipboard (null when empty). */
    static String clipboard() {
        Application app = RuntimeEnvironment.getApplication();
        ClipData clip = app.getSystemService(ClipboardManager.class).getPrimaryClip();
        return clip == null || clip.getItemCount() == 0 ? null : String.valueOf(clip.getItemAt(0).coerceToText(app));
    }

    /**
     * One line per visible text: `*` clickable, `~` long-clickable (first text of each such row), `[N]` input
     * fields, `[on]`/`[off]` a switch's or check box's state; clickable views without text by their id (or the id
     * inside them) and `<icon>` the picture they show; links inside a text, lists without texts, pages of a pager
     * and web pages are named too.
     */
    void texts(View v, StringBuilder out, View[] longRow) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof EditText e) {
            fields.add(e);
            out.append("  [").append(fields.size()).append("] ").append(e.getHint() == null ? "" : e.getHint()).append(": \"").append(e.getText()).append("\"\n");
        } else if (v instanceof TextView t && t.getText().length() > 0) {
            View row = longClickable(t);
            String mark = row != null && row != longRow[0] ? "~" : " ";
            if (row != null) longRow[0] = row;
            out.append(' ').append(clickable(t) != null ? '*' : ' ').append(mark).append(' ').append(t.getText().toString().replace('\n', ' ')).append(state(v));
            lines.add(new Line(t.getText().toString(), v));
            List<String> links = links(t);
            if (!links.isEmpty()) out.append("   (links: ").append(String.join(" | ", links)).append(')');
            out.append('\n');
        } else if (v instanceof Spinner s && s.getCount() > 0) {
            String shown = s.getSelectedItem() != null ? label(s.getSelectedItem()) : s.getSelectedView() instanceof TextView t ? t.getText().toString() : "";
            out.append("  < ").append(shown).append(" #").append(s.getSelectedItemPosition() + 1).append(" > (").append(s.getCount()).append(" choices)\n");
        } else if (v instanceof AdapterView<?> list && !(v instanceof Spinner)) {
            out.append("  # list of ").append(list.getCount()).append(" items (select #N)\n");
        } else if (v instanceof WebView w) {
            out.append("  ~ web page ").append(shadowOf(w).getLastLoadedUrl()).append(" (web reads it)\n");
        } else if (v instanceof ViewPager2 p && p.getAdapter() != null) {
            out.append("  ( page ").append(p.getCurrentItem() + 1).append(" of ").append(p.getAdapter().getItemCount()).append(" )\n");
        } else if (v.getContentDescription() != null && v.isClickable()) {
            out.append("  * (").append(v.getContentDescription()).append(")").append(state(v)).append("\n");
            lines.add(new Line(v.getContentDescription().toString(), v));
        } else if (v.isClickable() && innerId(v) != null && !hasText(v)) {
            out.append("  * @").append(innerId(v)).append(icon(v)).append(state(v)).append('\n');
            lines.add(new Line("@" + innerId(v), v));
        } else if (v.isClickable() && v instanceof Checkable) {
            // a check box with no text, description or id (a Compose row's AndroidView): `click #K check box`
            out.append("  * (check box)").append(state(v)).append('\n');
            lines.add(new Line("check box", v));
        }
        if (ComposeRun.isRoot(v)) ComposeRun.print(v, fields, out);
        if (v instanceof ViewGroup g && !(v instanceof Spinner)) {
            for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), out, longRow);
        }
    }

    /** " [on]" or " [off]" for a switch, check box or other checkable view; "" for others (a plain MaterialButton or Chip, Checkable but not checkable). */
    static String state(View v) {
        if (v instanceof com.google.android.material.button.MaterialButton b && !b.isCheckable()
                || v instanceof com.google.android.material.chip.Chip c && !c.isCheckable()) return "";
        return v instanceof Checkable c ? c.isChecked() ? " [on]" : " [off]" : "";
    }

    /** The view's id name, else that of the picture inside it, else the first id inside it (a row without one). */
    static String innerId(View v) {
        if (idName(v) != null) return idName(v);
        ImageView image = first(v, ImageView.class);
        return image != null && idName(image) != null ? idName(image) : firstId(v);
    }

    static String firstId(View v) {
        if (idName(v) != null) return idName(v);
        if (v instanceof ViewGroup g) for (int i = 0; i < g.getChildCount(); i++) { String id = firstId(g.getChildAt(i)); if (id != null) return id; }
        return null;
    }

    /** " <name>" of the drawable resource the view (or the first picture inside it) shows, as a user sees its icon. */
    static String icon(View v) {
        ImageView image = v instanceof ImageView i ? i : first(v, ImageView.class);
        if (image == null) return "";
        int res = ReflectionHelpers.getField(image, "mResource");
        if (res == 0 && image.getDrawable() != null) res = shadowOf(image.getDrawable()).getCreatedFromResId();
        try {
            return res == 0 ? "" : " <" + image.getResources().getResourceEntryName(res) + ">";
        } catch (RuntimeException e) {
            return "";
        }
    }

    static boolean hasText(View v) {
        if (v instanceof TextView t) return t.getText().length() > 0;
        if (v instanceof ViewGroup g) for (int i = 0; i < g.getChildCount(); i++) if (hasText(g.getChildAt(i))) return true;
        return false;
    }

    static List<String> links(TextView t) {
        List<String> out = new ArrayList<>();
        if (t.getText() instanceof Spanned s) for (ClickableSpan c : s.getSpans(0, s.length(), ClickableSpan.class)) out.add(s.subSequence(s.getSpanStart(c), s.getSpanEnd(c)).toString());
        return out;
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

    static View longClickable(View v) {
        for (View x = v; x != null; x = x.getParent() instanceof View p ? p : null) if (x.isLongClickable() && x.isEnabled()) return x;
        return null;
    }

    static String label(Object item) {
        return item instanceof UserTeamElement t ? t.getTeamName() : String.valueOf(item);
    }

    /** The screens that take input, newest first: the shown dialogs, then the activity. */
    List<View> roots() {
        List<View> roots = new ArrayList<>();
        if (stack.isEmpty()) return roots;
        for (Dialog d : dialogs()) roots.add(0, d.getWindow().getDecorView());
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

    /** The views showing the text (exact first, else containing it) on the newest screen that has any. */
    List<View> hits(String text) {
        return hits(text, roots());
    }

    List<View> hits(String text, List<View> roots) {
        if (text.length() > 2 && text.startsWith("(") && text.endsWith(")")) text = text.substring(1, text.length() - 1);
        List<View> hits = new ArrayList<>();
        for (View root : roots) { find(root, text, true, hits); if (!hits.isEmpty()) return hits; }
        for (View root : roots) { find(root, text, false, hits); if (!hits.isEmpty()) return hits; }
        return hits;
    }

    static void composeRoots(View v, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (ComposeRun.isRoot(v)) out.add(v);
        if (v instanceof ViewGroup g) for (int i = 0; i < g.getChildCount(); i++) composeRoots(g.getChildAt(i), out);
    }

    /**
     * A command's target: "#K text" (or "#K @id") is the Kth view that shows it, counted top to bottom as the
     * screen is printed, for views that share a text or id; a plain text is the first that answers.
     */
    record Nth(int k, String text) {
        static Nth of(String arg) {
            Matcher m = Pattern.compile("#(\\d+) +(.+)").matcher(arg);
            return m.matches() ? new Nth(Integer.parseInt(m.group(1)), m.group(2).trim()) : new Nth(0, arg);
        }
    }

    /**
     * Clicks (or long-presses) what shows the text: the view's own listener, else a touch (a held one for a
     * long press) where it shows, which reaches gesture detectors; then Compose nodes. "#K text" takes the Kth.
     * As a finger, it reaches only the top window: an open dialog or bottom sheet, else the activity.
     */
    void click(String arg, boolean longPress) {
        Nth nth = Nth.of(arg);
        String text = nth.text();
        List<View> top = roots().stream().limit(1).toList();
        List<View> compose = new ArrayList<>();
        for (View root : top) composeRoots(root, compose);
        if (nth.k() > 0) {
            int k = nth.k();
            List<View> hits = printed(text);
            if (k <= hits.size()) {
                if (top.isEmpty() || hits.get(k - 1).getRootView() != top.get(0).getRootView()) {
                    System.out.println("! the view #" + k + " showing \"" + text + "\" is under a dialog or sheet");
                } else if (!press(hits.get(k - 1), longPress)) {
                    if (longPress) { System.out.println("(nothing there listens for a long click: a held touch is sent)"); touch(hits.get(k - 1), true); }
                    else System.out.println("! the view #" + k + " showing \"" + text + "\" is not clickable");
                }
                return;
            }
            k -= hits.size();
            for (View c : compose) {
                if (k <= ComposeRun.count(c, text)) {
                    if (!ComposeRun.clickAt(c, text, longPress, k - 1)) System.out.println("! the node #" + nth.k() + " showing \"" + text + "\" is not clickable");
                    return;
                }
                k -= ComposeRun.count(c, text);
            }
            System.out.println("! \"" + text + "\" shows " + (nth.k() - k) + " times, not " + nth.k());
            return;
        }
        List<View> hits = hits(text, top), shown = printed(text);
        // a plain @id is the view printed with it on the top screen (a view of that id showing a text prints its text)
        if (text.startsWith("@")) for (View root : top) {
            List<View> on = shown.stream().filter(v -> v.getRootView() == root.getRootView()).toList();
            if (!on.isEmpty()) { hits = on; break; }
        }
        for (View hit : hits) if (press(hit, longPress)) return;
        for (View c : compose) if (ComposeRun.click(c, text, longPress)) return;
        if (!hits.isEmpty() && longPress) {
            System.out.println("(nothing there listens for a long click: a held touch is sent)");
            touch(hits.get(0), true);
            return;
        }
        System.out.println("! nothing " + (longPress ? "long-" : "") + "clickable shows \"" + text + "\"");
    }

    /** Taps the close icon of the chip that shows the text (Chip.performCloseIconClick); "#K text" takes the Kth printed line. */
    void close(String arg) {
        Nth nth = Nth.of(arg);
        List<View> top = roots().stream().limit(1).toList(), hits = nth.k() > 0 ? printed(nth.text()) : hits(nth.text(), top);
        if (nth.k() > 0) hits = nth.k() <= hits.size() ? List.of(hits.get(nth.k() - 1)) : List.of();
        for (View hit : hits) {
            if (hit instanceof com.google.android.material.chip.Chip c && c.isCloseIconVisible() && hit.getRootView() == top.get(0).getRootView()) {
                c.performCloseIconClick();
                return;
            }
        }
        System.out.println("! no chip with a close icon on the top screen shows \"" + nth.text() + "\"");
    }

    /** The views of the printed screen's lines that show the text (exact first, else containing it), top to bottom. */
    List<View> printed(String text) {
        String t = text.length() > 2 && text.startsWith("(") && text.endsWith(")") ? text.substring(1, text.length() - 1) : text;
        List<View> exact = new ArrayList<>(), containing = new ArrayList<>();
        for (Line line : lines) {
            if (!line.view().isAttachedToWindow()) continue;
            if (line.label().trim().equalsIgnoreCase(t)) exact.add(line.view());
            else if (line.label().toLowerCase().contains(t.toLowerCase())) containing.add(line.view());
        }
        return exact.isEmpty() ? containing : exact;
    }

    /** Clicks (or long-presses) the view's clickable self or row; false when nothing there answers. */
    static boolean press(View hit, boolean longPress) {
        View target = longPress ? longClickable(hit) : clickable(hit);
        if (target == null) return false;
        if (!longPress && target != hit && target instanceof AdapterView<?> list) {
            // a row of a list (a dialog's choices): the list's item click, as a tap on the row does
            View row = hit;
            while (row.getParent() != list) row = (View) row.getParent();
            int pos = list.getPositionForView(row);
            list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
        } else if (longPress) target.performLongClick();
        else target.performClick();
        return true;
    }

    /** A finger on the middle of the view: down, held (for a long press) and up, sent through its window. */
    static void touch(View v, boolean hold) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        View root = v.getRootView();
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(hold ? ViewConfiguration.getLongPressTimeout() + 100 : 50));
        long up = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Clicks the link (ClickableSpan) whose text contains the given one, inside a shown text. */
    void link(String text) {
        List<View> all = new ArrayList<>();
        for (View root : roots()) find(root, "", false, all);
        for (View v : all) {
            if (!(v instanceof TextView t) || !(t.getText() instanceof Spanned s)) continue;
            for (ClickableSpan c : s.getSpans(0, s.length(), ClickableSpan.class)) {
                if (s.subSequence(s.getSpanStart(c), s.getSpanEnd(c)).toString().toLowerCase().contains(text.toLowerCase())) {
                    c.onClick(t);
                    return;
                }
            }
        }
        System.out.println("! no link \"" + text + "\"");
    }

    /** Types into field N; a text that a one-character field (a code box) cuts short fills the boxes after it too. */
    void type(String args) {
        String[] parts = args.split(" ", 2);
        String text = parts.length > 1 ? parts[1] : "";
        int n = Integer.parseInt(parts[0]) - 1;
        if (!(fields.get(n) instanceof EditText field)) {
            ComposeRun.type(fields.get(n), text);
            return;
        }
        field.requestFocus();
        field.setText(text);
        shadowOf(Looper.getMainLooper()).idle();
        if (field.getText().length() == 1 && text.length() > 1 && n + text.length() <= fields.size()) {
            for (int i = 0; i < text.length(); i++) {
                EditText box = (EditText) fields.get(n + i);
                box.requestFocus();
                box.setText(text.substring(i, i + 1));
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    /**
     * Picks a spinner choice by its label, or by position (#N) in the first spinner or list of the newest screen;
     * "#K text" or "#K #N" does so in the Kth spinner or list (counted as printed).
     */
    void select(String arg) {
        List<AdapterView<?>> lists = new ArrayList<>();
        for (View root : roots()) adapterViews(root, lists);
        Nth nth = Nth.of(arg);
        String text = nth.text();
        if (nth.k() > 0) {
            // counted as printed: the activity's first, then the dialogs'
            List<View> screens = roots();
            Collections.reverse(screens);
            lists.clear();
            for (View root : screens) adapterViews(root, lists);
            if (nth.k() > lists.size()) { System.out.println("! there are " + lists.size() + " spinners or lists, not " + nth.k()); return; }
            lists = List.of(lists.get(nth.k() - 1));
        }
        if (text.startsWith("#")) {
            int pos = Integer.parseInt(text.substring(1)) - 1;
            if (lists.isEmpty()) { System.out.println("! no list or spinner"); return; }
            AdapterView<?> list = lists.get(0);
            // setSelection(pos, false): Robolectric's one-argument setSelection calls the listener itself, then the layout again (a pick fired twice)
            if (list instanceof Spinner s) s.setSelection(pos, false);
            else list.performItemClick(list.getChildAt(pos - list.getFirstVisiblePosition()), pos, list.getItemIdAtPosition(pos));
            return;
        }
        for (AdapterView<?> s : lists) {
            if (!(s instanceof Spinner) && nth.k() == 0) continue;
            for (int i = 0; i < s.getCount(); i++) {
                if (!label(s.getItemAtPosition(i)).toLowerCase().contains(text.toLowerCase())) continue;
                if (s instanceof Spinner spinner) spinner.setSelection(i, false);
                else s.performItemClick(s.getChildAt(i - s.getFirstVisiblePosition()), i, s.getItemIdAtPosition(i));
                return;
            }
        }
        System.out.println("! no choice \"" + text + "\"");
    }

    static void adapterViews(View v, List<AdapterView<?>> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof AdapterView<?> a) out.add(a);
        else if (v instanceof ViewGroup g) for (int i = 0; i < g.getChildCount(); i++) adapterViews(g.getChildAt(i), out);
    }

    static <T extends View> T first(View v, Class<T> type) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup g) for (int i = 0; i < g.getChildCount(); i++) { T t = first(g.getChildAt(i), type); if (t != null) return t; }
        return null;
    }

    /** The shown views of the type, in the order the screen is printed. */
    static <T extends View> void all(View v, Class<T> type, List<T> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup g) for (int i = 0; i < g.getChildCount(); i++) all(g.getChildAt(i), type, out);
    }

    <T extends View> T first(Class<T> type) {
        for (View root : roots()) { T t = first(root, type); if (t != null) return t; }
        return null;
    }

    /** Swipes the row that shows the text (left by default) as its list's ItemTouchHelper would report it; "#K text" the Kth. */
    void swipe(String args) {
        boolean right = args.endsWith(" right");
        Nth nth = Nth.of(args.replaceAll(" (left|right)$", ""));
        String text = nth.text();
        List<View> hits = nth.k() > 0 ? printed(text) : hits(text);
        if (nth.k() > 0) hits = nth.k() <= hits.size() ? List.of(hits.get(nth.k() - 1)) : List.of();
        for (View hit : hits) {
            View row = hit;
            while (row.getParent() instanceof View p && !(p instanceof RecyclerView)) row = p;
            if (!(row.getParent() instanceof RecyclerView list)) continue;
            for (int i = 0; i < list.getItemDecorationCount(); i++) {
                if (!(list.getItemDecorationAt(i) instanceof ItemTouchHelper helper)) continue;
                ItemTouchHelper.Callback callback = ReflectionHelpers.getField(helper, "mCallback");
                RecyclerView.ViewHolder holder = list.getChildViewHolder(row);
                int flags = callback.convertToAbsoluteDirection(callback.getMovementFlags(list, holder), list.getLayoutDirection()) >> 8 & 0xff;
                int dir = right ? ItemTouchHelper.RIGHT : ItemTouchHelper.LEFT;
                if ((flags & dir) == 0) { System.out.println("! the row does not swipe " + (right ? "right" : "left")); return; }
                callback.onSwiped(holder, dir);
                return;
            }
        }
        System.out.println("! no swipeable row shows \"" + text + "\"");
    }

    /**
     * Pulls the shown list down to refresh it (its SwipeRefreshLayout's listener); "#K" pulls the Kth, counted as
     * printed (the activity's first, then the dialogs'), e.g. a pager's second page.
     */
    void refresh(String arg) {
        SwipeRefreshLayout layout = first(SwipeRefreshLayout.class);
        if (arg.startsWith("#")) {
            int k = Integer.parseInt(arg.substring(1));
            List<View> screens = roots();
            Collections.reverse(screens);
            List<SwipeRefreshLayout> layouts = new ArrayList<>();
            for (View root : screens) all(root, SwipeRefreshLayout.class, layouts);
            if (k < 1 || k > layouts.size()) { System.out.println("! there are " + layouts.size() + " lists that refresh, not " + k); return; }
            layout = layouts.get(k - 1);
        }
        if (layout == null || !layout.isEnabled()) { System.out.println("! nothing here refreshes"); return; }
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh();
    }

    /**
     * Scrolls the shown lists a screen at a time, letting their pages load, until the text shows or (end) the
     * lists end; "up text" and "top" scroll up (older chat history, the top of a list).
     */
    void scroll(String arg) throws InterruptedException {
        boolean up = arg.equals("top") || arg.equals("up") || arg.startsWith("up ");
        String text = up ? arg.replaceFirst("^(top|up) *", "") : arg;
        boolean toEnd = text.isEmpty() || text.equals("end");
        int dir = up ? -1 : 1;
        for (int step = 0; step < 60; step++) {
            if (!toEnd && !hits(text).isEmpty()) return;
            boolean moved = false;
            List<View> scrollables = new ArrayList<>();
            for (View root : roots()) scrollables(root, scrollables);
            for (View v : scrollables) {
                if (ComposeRun.isRoot(v)) moved |= ComposeRun.scroll(v, up);
                else if (v.canScrollVertically(dir)) { v.scrollBy(0, dir * Math.max(v.getHeight() - 20, 100)); moved = true; }
            }
            if (!moved) {
                settle(800);
                boolean more = false;
                for (View v : scrollables) more |= !ComposeRun.isRoot(v) && v.canScrollVertically(dir);
                if (!more) break;
            }
            settle(300);
        }
        if (!toEnd && hits(text).isEmpty()) System.out.println("! \"" + text + "\" does not show at the " + (up ? "top" : "end") + " of the lists");
    }

    static void scrollables(View v, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (ComposeRun.isRoot(v) || v instanceof RecyclerView || v instanceof AbsListView || v instanceof ScrollView || v instanceof NestedScrollView) out.add(v);
        if (v instanceof ViewGroup g) for (int i = 0; i < g.getChildCount(); i++) scrollables(g.getChildAt(i), out);
    }

    /** Turns the shown pager (ViewPager2, or a ViewPager) to page N. */
    void page(int n) {
        ViewPager2 pager = first(ViewPager2.class);
        if (pager != null) { pager.setCurrentItem(n - 1, false); return; }
        ViewPager old = first(ViewPager.class);
        if (old != null) old.setCurrentItem(n - 1, false);
        else System.out.println("! no pages here");
    }

    /** Back: an app opened outside (a browser, a picker: cancelled) closes first, then the newest dialog or bottom sheet, then the activity. */
    void back() {
        if (outside != null) {
            System.out.println("(back from the other app)");
            if (isPicker(outside.intent())) result(outside, Activity.RESULT_CANCELED, null);
            outside = null;
            return;
        }
        List<Dialog> shown = dialogs();
        if (!shown.isEmpty()) { shown.get(shown.size() - 1).onBackPressed(); return; }
        // As a device's back key does (the app takes no OnBackInvokedCallback): the activity's own
        // onBackPressed first (MainActivity asks the page on top), which hands on to the dispatcher.
        current().onBackPressed();
    }

    /** A push message: the data map (key=value ..., a value may hold spaces) handed to the app's messaging service. */
    void push(String args) {
        Map<String, String> data = new LinkedHashMap<>();
        String key = null;
        for (String word : args.split(" ")) {
            int eq = word.indexOf('=');
            if (eq > 0) { key = word.substring(0, eq); data.put(key, word.substring(eq + 1)); }
            else if (key != null) data.put(key, data.get(key) + " " + word);
        }
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage.Builder(ShadowFirebaseMessaging.TOKEN).setData(data).build());
        System.out.println("(push delivered: " + data + ")");
    }

    static List<StatusBarNotification> posted() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return List.of(nm.getActiveNotifications());
    }

    static String describe(StatusBarNotification n) {
        Bundle extras = n.getNotification().extras;
        return extras.getCharSequence(Notification.EXTRA_TITLE) + ": " + extras.getCharSequence(Notification.EXTRA_TEXT);
    }

    void notifications() {
        List<StatusBarNotification> posted = posted();
        if (posted.isEmpty()) System.out.println("(no notifications)");
        for (int i = 0; i < posted.size(); i++) System.out.println("-- notification " + (i + 1) + ": " + describe(posted.get(i)));
        posted.forEach(p -> notificationsSeen.add(p.getNotification()));
    }

    /** Taps notification N: its content intent is sent, and an auto-cancel notification goes away. */
    void notification(int n) throws Exception {
        if (n < 1 || n > posted().size()) { System.out.println("! no notification " + n + " (notifications lists them)"); return; }
        StatusBarNotification s = posted().get(n - 1);
        background(false);
        if ((s.getNotification().flags & Notification.FLAG_AUTO_CANCEL) != 0) {
            ((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).cancel(s.getTag(), s.getId());
        }
        if (s.getNotification().contentIntent == null) System.out.println("! the notification opens nothing");
        else s.getNotification().contentIntent.send();
        posted().forEach(p -> notificationsSeen.add(p.getNotification()));
    }

    /** Home (the app's screen stops) and back to it. */
    void background(boolean toBackground) {
        if (toBackground == background || stack.isEmpty()) { background = toBackground; return; }
        if (toBackground) stack.peek().pause().stop();
        else resume(stack.peek());
        background = toBackground;
    }

    /**
     * The launcher icon, or a link into the app with extras (key=value ...): LaunchActivity starts again, on top
     * of what is open (MainActivity, single in its task, then gets onNewIntent), or alone when the app is closed.
     */
    void reopen(String args) {
        background(false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class).setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        for (String pair : args.split(" ")) if (pair.contains("=")) intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
        open(intent, null);
    }

    /** Wi-Fi off or on, told to the app as the system does (connectivity broadcast and network callbacks). */
    void network(boolean on) {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = network(ConnectivityManager.TYPE_WIFI, "WIFI", on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setActiveNetworkInfo(on ? wifi : null);
        networkOn = on;
        Network network = ShadowNetwork.newInstance(1);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            if (on) callback.onAvailable(network);
            else callback.onLost(network);
        }
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, wifi)
                .putExtra(ConnectivityManager.EXTRA_NETWORK_TYPE, ConnectivityManager.TYPE_WIFI).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, !on));
        System.out.println("(Wi-Fi " + (on ? "on" : "off") + ")");
    }

    /**
     * The process's uncaught-exception handler as the run sees it: the exception printed first, as a device's log
     * shows it, then the app's installed handler; with none, the device's own, which ends the process.
     */
    record Printed(Thread.UncaughtExceptionHandler app) implements Thread.UncaughtExceptionHandler {
        @Override
        public void uncaughtException(Thread thread, Throwable e) {
            System.out.println("! uncaught exception in " + thread.getName() + ": " + e + where(e));
            e.printStackTrace(System.out);
            if (app != null) {
                app.uncaughtException(thread, e);
                return;
            }
            System.out.println("(the app has stopped)");
            System.exit(10);
        }
    }

    /** Puts the printing handler in front of the one the app installed (or of the device's own). */
    static void handlers() {
        Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
        if (!(installed instanceof Printed)) Thread.setDefaultUncaughtExceptionHandler(new Printed(installed));
    }

    /** An uncaught exception of the main thread, handed to the process's handler as the runtime does. */
    static void uncaught(Throwable e) {
        handlers();
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }

    /**
     * Watches for the end of the process: the app's System.exit (its crash handler, or the device's when it has
     * none) ends this JVM as it ends a device's process, after the device's state is kept for the next one.
     */
    @SuppressWarnings("removal")
    static void guard() {
        handlers();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                if (leaving) return;
                leaving = true;
                System.out.println("(the app ends its process: exit " + status + ")");
                device.save(null);
            }
        });
    }

    /** An uncaught exception on the main thread (the app's `crash`), handed to the installed handler. */
    void crash(String text) {
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        if (handler instanceof Printed p) handler = p.app();
        System.out.println("(uncaught exception, handler: " + (handler == null ? "the device's" : handler.getClass().getName()) + ")");
        uncaught(new RuntimeException(text.isEmpty() ? "crash from the run" : text));
    }

    /**
     * A cold start: the user leaves the app, the system ends its process (nothing of it runs on), and the
     * launcher starts it again in a new one, with what the old one held in memory gone and the stored files and
     * preferences in place; extras (key=value ...) go to LaunchActivity as with reopen.
     */
    void coldStart(String args) throws InterruptedException {
        background(true);
        settle(500);
        System.out.println("(the system ends the app's process)");
        leaving = true;
        save(args);
        System.exit(0);
    }

    /**
     * Keeps the device's state for the app's next process in the run's device folder: the app's stored files
     * (its data folder: preferences, databases, files), and in device.properties the network, clipboard, granted
     * permissions, alarms, notifications and, for a cold start, the launch (MediaStore keeps its own list there).
     */
    void save(String launch) {
        try {
            Application app = RuntimeEnvironment.getApplication();
            ReflectionHelpers.callStaticMethod(Class.forName("android.app.QueuedWork"), "waitToFinish");
            Path folder = Path.of(System.getProperty("run.device")), data = folder.resolve("data");
            delete(data);
            copy(app.getDataDir().toPath(), data);
            Properties p = new Properties();
            p.setProperty("network", String.valueOf(networkOn));
            if (launch != null) p.setProperty("launch", launch);
            String clip = clipboard();
            if (clip != null) p.setProperty("clipboard", clip);
            Set<String> all = new java.util.LinkedHashSet<>(granted);
            all.addAll(List.of(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions));
            all.removeIf(permission -> app.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED);
            p.setProperty("granted", String.join(",", all));
            int n = 0;
            Set<AlarmManager> managers = Collections.newSetFromMap(new IdentityHashMap<>());
            managers.add(app.getSystemService(AlarmManager.class));
            for (Activity a : created) managers.add(a.getBaseContext().getSystemService(AlarmManager.class));
            for (AlarmManager manager : managers) for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(manager).getScheduledAlarms()) {
                if (alarm.operation != null) keep(p, "alarm." + n++, alarm.operation);
            }
            n = 0;
            for (StatusBarNotification s : posted()) {
                String key = "notification." + n++;
                Bundle extras = s.getNotification().extras;
                p.setProperty(key + ".id", String.valueOf(s.getId()));
                if (s.getTag() != null) p.setProperty(key + ".tag", s.getTag());
                p.setProperty(key + ".title", String.valueOf(extras.getCharSequence(Notification.EXTRA_TITLE)));
                p.setProperty(key + ".text", String.valueOf(extras.getCharSequence(Notification.EXTRA_TEXT)));
                p.setProperty(key + ".flags", String.valueOf(s.getNotification().flags));
                p.setProperty(key + ".channel", String.valueOf(s.getNotification().getChannelId()));
                keep(p, key, s.getNotification().contentIntent);
            }
            try (OutputStream out = Files.newOutputStream(folder.resolve("device.properties"))) {
                p.store(out, "the device's state, for the app's next process");
            }
        } catch (Throwable e) {
            System.out.println("! the device's state was not kept: " + e);
        }
    }

    /** A pending intent under the key: its intent, kind and request code. */
    static void keep(Properties p, String key, PendingIntent pending) {
        if (pending == null) return;
        p.setProperty(key, shadowOf(pending).getSavedIntent().toUri(Intent.URI_INTENT_SCHEME));
        p.setProperty(key + ".kind", shadowOf(pending).isActivity() ? "activity" : shadowOf(pending).isBroadcast() ? "broadcast" : "service");
        p.setProperty(key + ".code", String.valueOf(shadowOf(pending).getRequestCode()));
    }

    /** The pending intent kept under the key, made again in this process (the system keeps it for the app). */
    static PendingIntent pending(Properties p, String key) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = Intent.parseUri(p.getProperty(key), Intent.URI_INTENT_SCHEME);
        int code = Integer.parseInt(p.getProperty(key + ".code"));
        return switch (p.getProperty(key + ".kind")) {
            case "activity" -> PendingIntent.getActivity(app, code, intent, PendingIntent.FLAG_IMMUTABLE);
            case "broadcast" -> PendingIntent.getBroadcast(app, code, intent, PendingIntent.FLAG_IMMUTABLE);
            default -> PendingIntent.getService(app, code, intent, PendingIntent.FLAG_IMMUTABLE);
        };
    }

    /**
     * The device's state that the former process of the app kept (null for the run's first process): its stored
     * files go back in place before the app reads them, then MediaStore, permissions, clipboard, notifications.
     */
    Properties restore() throws Exception {
        if (System.getProperty("run.device") == null) return null;
        Path folder = Path.of(System.getProperty("run.device")), saved = folder.resolve("device.properties");
        if (!Files.exists(saved)) return null;
        Properties p = new Properties();
        try (InputStream in = Files.newInputStream(saved)) {
            p.load(in);
        }
        Files.delete(saved);
        Application app = RuntimeEnvironment.getApplication();
        if (Files.isDirectory(folder.resolve("data"))) copy(folder.resolve("data"), app.getDataDir().toPath());
        RunMediaStore.load();
        for (String permission : p.getProperty("granted", "").split(",")) if (!permission.isEmpty()) { shadowOf(app).grantPermissions(permission); granted.add(permission); }
        if (p.containsKey("clipboard")) app.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("", p.getProperty("clipboard")));
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        for (int i = 0; p.containsKey("notification." + i + ".id"); i++) {
            String key = "notification." + i;
            Notification.Builder n = new Notification.Builder(app, p.getProperty(key + ".channel")).setSmallIcon(android.R.drawable.ic_dialog_info)
                    .setContentTitle(p.getProperty(key + ".title")).setContentText(p.getProperty(key + ".text"));
            if (p.containsKey(key)) n.setContentIntent(pending(p, key));
            Notification built = n.build();
            built.flags |= Integer.parseInt(p.getProperty(key + ".flags"));
            nm.notify(p.getProperty(key + ".tag"), Integer.parseInt(p.getProperty(key + ".id")), built);
        }
        posted().forEach(s -> notificationsSeen.add(s.getNotification()));
        return p;
    }

    /** The new process: an alarm the former one left goes off, or (a cold start) the launcher starts the app. */
    void started(Properties former) throws Exception {
        System.out.println("(a new process of the app starts: its memory is new; its stored files and preferences, and the device's state, are kept)");
        for (int i = 0; former.containsKey("alarm." + i); i++) {
            System.out.println("(an alarm goes off)");
            pending(former, "alarm." + i).send();
        }
        if (former.containsKey("launch")) reopen(former.getProperty("launch"));
    }

    static void delete(Path path) throws IOException {
        if (!Files.exists(path)) return;
        try (Stream<Path> all = Files.walk(path)) {
            for (Path p : all.sorted(Comparator.reverseOrder()).toList()) Files.delete(p);
        }
    }

    static void copy(Path from, Path to) throws IOException {
        try (Stream<Path> all = Files.walk(from)) {
            for (Path p : all.toList()) {
                Path target = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(target);
                else Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Runs the run. In run.sh's JVM it starts each process of the app as a JVM of its own (same settings, stdin and
     * stdout), and the next one when a process ends leaving the device's state (a cold start, the app ending its
     * process); inside such a JVM it runs AppRun under Robolectric.
     */
    public static class Device extends RobolectricTestRunner {
        public Device(Class<?> test) throws InitializationError {
            super(test);
        }

        @Override
        public void run(RunNotifier notifier) {
            if (System.getProperty("run.device") != null) {
                super.run(notifier);
                return;
            }
            try {
                Path folder = Path.of("target", "run-device").toAbsolutePath();
                delete(folder);
                Files.createDirectories(folder);
                List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString()));
                command.addAll(ManagementFactory.getRuntimeMXBean().getInputArguments());
                command.addAll(List.of("-Drun.device=" + folder, "-Drun.fcm.token=run-" + UUID.randomUUID(), "-cp", System.getProperty("java.class.path"),
                        "org.junit.runner.JUnitCore", AppRun.class.getName()));
                int code;
                do code = new ProcessBuilder(command).inheritIO().start().waitFor();
                while (Files.exists(folder.resolve("device.properties")));
                System.exit(code);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * The shown WebView's page, fetched over HTTP (Robolectric's WebView loads nothing): prints its text and
     * links; with a link's text, follows it through the app's own WebViewClient.
     */
    void web(String linkText) throws Exception {
        WebView view = first(WebView.class);
        if (view == null) { System.out.println("! no web page shows"); return; }
        String url = shadowOf(view).getLastLoadedUrl();
        String page = fetch(url, null);
        Matcher m = Pattern.compile("<a[^>]*href=\"([^\"]*)\"[^>]*>(.*?)</a>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(page);
        if (linkText.isEmpty()) {
            System.out.println("(web page " + url + ")\n  " + page.replaceAll("(?s)<(script|style).*?</\\1>", "").replaceAll("<[^>]+>", " ").replaceAll("\\s+", " ").trim());
            while (m.find()) System.out.println("  * link " + m.group(2).replaceAll("<[^>]+>", "").trim() + " -> " + m.group(1));
            return;
        }
        while (m.find()) {
            if (!m.group(2).toLowerCase().contains(linkText.toLowerCase())) continue;
            Uri target = Uri.parse(URI.create(url).resolve(m.group(1).replace("&amp;", "&")).toString());
            WebResourceRequest request = new WebResourceRequest() {
                public Uri getUrl() { return target; }
                public boolean isForMainFrame() { return true; }
                public boolean isRedirect() { return false; }
                public boolean hasGesture() { return true; }
                public String getMethod() { return "GET"; }
                public Map<String, String> getRequestHeaders() { return Map.of(); }
            };
            WebViewClient client = shadowOf(view).getWebViewClient();
            if (client != null && client.shouldOverrideUrlLoading(view, request)) System.out.println("(the app takes " + target + ")");
            else { view.loadUrl(target.toString()); System.out.println("(the page goes to " + target + ")"); }
            return;
        }
        System.out.println("! no link \"" + linkText + "\" on the page");
    }

    /** GET (or POST with a JSON body) over plain HTTP; the answer's text. */
    static String fetch(String url, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (json != null) {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        }
        InputStream body = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        String text = body == null ? "" : new String(body.readAllBytes(), StandardCharsets.UTF_8);
        return json == null ? text : "HTTP " + c.getResponseCode() + " " + text;
    }

    /** A customer's message arriving in a case: the back end's run route stores it and delivers it to the agents. */
    void customer(String args) throws Exception {
        String[] parts = args.split(" ", 2);
        JsonObject body = new JsonObject();
        body.addProperty("caseId", parts[0]);
        body.addProperty("text", parts.length > 1 ? parts[1] : "");
        System.out.println("(back end: " + fetch(BuildConfig.API_BASE_URL + "run/customer-message", body.toString()).trim() + ")");
    }

    /**
     * Answers the open picker or camera as a gallery, file or camera app would: the file is put on the device
     * (MediaStore) and handed back as a content Uri, or written to the camera's EXTRA_OUTPUT; none cancels.
     */
    void pick(String arg) throws Exception {
        if (outside == null || !isPicker(outside.intent())) { System.out.println("! no picker or camera is open"); return; }
        Started asked = outside;
        outside = null;
        if (arg.equals("none")) { result(asked, Activity.RESULT_CANCELED, null); return; }
        File file = new File(arg);
        if (!file.isFile()) { System.out.println("! no file " + arg); return; }
        Intent data = new Intent();
        Intent request = asked.intent();
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(request.getAction()) || MediaStore.ACTION_VIDEO_CAPTURE.equals(request.getAction())) {
            Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            if (output != null) {
                try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(output)) {
                    out.write(Files.readAllBytes(file.toPath()));
                }
                data.setData(output);
            } else {
                data.putExtra("data", BitmapFactory.decodeFile(file.getPath()));
            }
        } else {
            Uri uri = RunMediaStore.add(file);
            data.setData(uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            data.setClipData(ClipData.newRawUri(file.getName(), uri));
        }
        System.out.println("(picked " + file.getName() + ")");
        result(asked, Activity.RESULT_OK, data);
    }

    /** The newest open activity whose latest permission request is not answered yet. */
    Activity asking() {
        for (ActivityController<? extends Activity> c : stack) {
            PermissionsRequest r = shadowOf(c.get()).getLastRequestedPermission();
            if (r != null && !answeredPermissions.contains(r)) return c.get();
        }
        return null;
    }

    /** Answers the app's newest permission request (grant or deny); grant PERMISSION grants one ahead. */
    void permissions(boolean grant, String permission) {
        Application app = RuntimeEnvironment.getApplication();
        if (!permission.isEmpty()) {
            String name = permission.contains(".") ? permission : "android.permission." + permission;
            if (grant) { shadowOf(app).grantPermissions(name); granted.add(name); }
            else shadowOf(app).denyPermissions(name);
            return;
        }
        Activity a = asking();
        if (a == null) { System.out.println("! no permission request is open"); return; }
        PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        answeredPermissions.add(asked);
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) { shadowOf(app).grantPermissions(asked.requestedPermissions); granted.addAll(List.of(asked.requestedPermissions)); }
        else shadowOf(app).denyPermissions(asked.requestedPermissions);
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
    }
}
