package de.lorbetor.rallemex;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Reads, taps and photographs what the app shows in Robolectric, as a user would see it. */
public final class Screen {
    /** When set, settle starts each activity of the app that the app starts, as Android would. */
    public static boolean followActivities;

    private Screen() {
    }

    /** An activity started for the app, with the intent and the activity that asked for it. */
    private static final class Started {
        final org.robolectric.android.controller.ActivityController<? extends android.app.Activity> controller;
        final android.content.Intent intent;
        final android.app.Activity caller;

        Started(org.robolectric.android.controller.ActivityController<? extends android.app.Activity> controller,
                android.content.Intent intent, android.app.Activity caller) {
            this.controller = controller;
            this.intent = intent;
            this.caller = caller;
        }
    }

    private static final java.util.Deque<android.app.Activity> activities = new java.util.ArrayDeque<>();
    private static final List<Started> started = new ArrayList<>();

    /** Follows the app from this activity on: what it starts is started, results go back to it. */
    public static void follow(android.app.Activity launcher) {
        followActivities = true;
        activities.clear();
        started.clear();
        activities.push(launcher);
    }

    private static org.robolectric.android.controller.ActivityController<de.lorbetor.rallemex.gui.activities.MainActivity>
            launcherController;

    /**
     * Starts the app through its launcher (closing the one started before), reaching the adapter over Wi-Fi at this machine (or,
     * with no adapter, at a port where nothing listens), and follows it. The drawer that opens at
     * the first start is closed with the back key, as a user would.
     */
    public static de.lorbetor.rallemex.gui.activities.MainActivity start(standin.ObdAdapterStandIn adapter) {
        android.content.SharedPreferences prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(
                org.robolectric.RuntimeEnvironment.getApplication());
        try {
            // Robolectric gives each test a new application; the settings read this one's.
            java.lang.reflect.Field held = app.settings.AppSettings.class.getDeclaredField("prefs");
            held.setAccessible(true);
            held.set(null, prefs);
            // and the edition starts as in a new process, until a test reports a purchase
            java.lang.reflect.Field edition = app.rallemex.VersionManager.class.getDeclaredField("currentVersion");
            edition.setAccessible(true);
            edition.set(null, app.rallemex.VersionManager.Version.V_LITE);
            // the view models' shared factory is made anew for this application
            java.lang.reflect.Field factory = androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class
                    .getDeclaredField("sInstance");
            factory.setAccessible(true);
            factory.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        prefs.edit()
                .putString("opt_comm_type", "COMM_WIFI")
                .putString("opt_wifi_obd_adapter_ip", "127.0.0.1")
                .putString("opt_wifi_obd_adapter_port", String.valueOf(adapter == null ? 1 : adapter.getPort()))
                .commit();
        if (launcherController != null && launcherController.get().getApplication()
                == org.robolectric.RuntimeEnvironment.getApplication()) {
            for (Started s : started) {
                s.controller.pause().stop().destroy();
            }
            launcherController.pause().stop().destroy();
        }
        launcherController = org.robolectric.Robolectric.buildActivity(
                de.lorbetor.rallemex.gui.activities.MainActivity.class).setup();
        de.lorbetor.rallemex.gui.activities.MainActivity launcher = launcherController.get();
        follow(launcher);
        settle(500, 5000);
        androidx.drawerlayout.widget.DrawerLayout drawer = launcher.findViewById(de.lorbetor.rallemex.R.id.drawer_layout);
        if (drawer.isDrawerOpen(androidx.core.view.GravityCompat.START)) {
            back();
            for (int i = 0; i < 20 && drawer.isDrawerVisible(androidx.core.view.GravityCompat.START); i++) {
                settle(100, 1000);
            }
        }
        return launcher;
    }

    /** Recreates the launcher activity, as turning the device does, and follows the new one. */
    public static void recreate() {
        launcherController.recreate();
        follow(launcherController.get());
        settle(500, 5000);
    }

    /** Taps each text in order, letting the app settle after each; fails on a text not shown. */
    public static void walk(String... texts) {
        for (String text : texts) {
            if (!tap(text)) {
                throw new AssertionError("not on screen: " + text + " in " + texts());
            }
            settle(500, 30000);
            for (int i = 0; i < 20 && waiting(); i++) {
                settle(500, 30000);
            }
        }
    }

    /** The semantics nodes of a Compose view, parents before their children. */
    private static List<androidx.compose.ui.semantics.SemanticsNode> nodes(View view) {
        List<androidx.compose.ui.semantics.SemanticsNode> nodes = new ArrayList<>();
        java.util.Deque<androidx.compose.ui.semantics.SemanticsNode> open = new java.util.ArrayDeque<>();
        open.push(((androidx.compose.ui.platform.ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode());
        while (!open.isEmpty()) {
            androidx.compose.ui.semantics.SemanticsNode node = open.pop();
            nodes.add(node);
            List<androidx.compose.ui.semantics.SemanticsNode> children = node.getChildren();
            for (int i = children.size() - 1; i >= 0; i--) {
                open.push(children.get(i));
            }
        }
        return nodes;
    }

    /** The text a Compose node shows, or its content description. */
    private static String composeText(androidx.compose.ui.semantics.SemanticsNode node) {
        List<androidx.compose.ui.text.AnnotatedString> text = node.getConfig().getOrElseNullable(
                androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getText(), () -> null);
        if (text == null) {
            List<String> description = node.getConfig().getOrElseNullable(
                    androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getContentDescription(), () -> null);
            return description == null ? "" : String.join(" ", description).trim();
        }
        StringBuilder shown = new StringBuilder();
        for (androidx.compose.ui.text.AnnotatedString part : text) {
            shown.append(shown.length() > 0 ? " " : "").append(part.getText());
        }
        return shown.toString().trim();
    }

    /** Whether a dialog with a progress bar (a "please wait") is on screen. */
    private static boolean waiting() {
        List<View> roots = windows();
        for (View root : roots.subList(Math.min(1, roots.size()), roots.size())) {
            if (shows(root, android.widget.ProgressBar.class)) {
                return true;
            }
        }
        return false;
    }

    private static boolean shows(View view, Class<? extends View> type) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (type.isInstance(view)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), type)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Presses the back key on the topmost activity and lets the app settle. */
    public static void back() {
        activities.peek().onBackPressed();
        settle(500, 30000);
    }

    /**
     * Opens a unit's job list from the selector, as a user does: connects with the first tap,
     * accepts the disclaimer if it shows, and selects the unit again.
     */
    public static void openUnit(String series, String model, String unit) {
        walk(series, model, unit, unit);
        if (texts().contains("Accept")) {
            walk("Accept", unit);
        }
    }

    /**
     * Starts the app's activities that were asked for, hands the result of each finished one back
     * to the activity that started it, and prints the other intents sent.
     */
    public static void followStartedActivities() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        for (android.content.Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            android.content.ComponentName component = intent.getComponent();
            if (component != null && component.getPackageName().equals(app.getPackageName())) {
                try {
                    org.robolectric.android.controller.ActivityController<? extends android.app.Activity> controller =
                            org.robolectric.Robolectric.buildActivity(Class.forName(component.getClassName())
                                    .asSubclass(android.app.Activity.class), intent).setup();
                    started.add(new Started(controller, intent, activities.peek()));
                    activities.push(controller.get());
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            } else {
                System.out.println("sent: " + intent);
            }
        }
        for (Started s : new ArrayList<>(started)) {
            android.app.Activity activity = s.controller.get();
            if (activity.isFinishing()) {
                started.remove(s);
                activities.remove(activity);
                s.controller.pause().stop().destroy();
                if (s.caller != null) {
                    shadowOf(s.caller).receiveResult(s.intent, shadowOf(activity).getResultCode(),
                            shadowOf(activity).getResultIntent());
                }
            }
        }
    }

    /** The windows on screen, the topmost last. */
    public static List<View> windows() {
        List<View> roots = new ArrayList<>();
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        for (String name : global.getViewRootNames()) {
            View root = global.getRootView(name);
            if (root != null && root.isShown()) {
                roots.add(root);
            }
        }
        return roots;
    }

    /** The texts shown, window by window from the bottom one up. */
    public static List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (View root : windows()) {
            collect(root, texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof androidx.compose.ui.platform.ViewRootForTest) {
            for (androidx.compose.ui.semantics.SemanticsNode node : nodes(view)) {
                String text = composeText(node);
                if (!text.isEmpty()) {
                    texts.add(text);
                }
            }
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /**
     * Taps the topmost view showing text, or described by it (exactly, else as a part); false when
     * none does. "back" presses the back key.
     */
    public static boolean tap(String text) {
        if (text.equals("back")) {
            back();
            return true;
        }
        List<View> roots = windows();
        for (boolean exact : new boolean[]{true, false}) {
            for (int i = roots.size() - 1; i >= 0; i--) {
                View target = find(roots.get(i), text, exact);
                if (target != null) {
                    click(target);
                    return true;
                }
            }
        }
        return false;
    }

    private static View find(View view, String text, boolean exact) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof androidx.compose.ui.platform.ViewRootForTest) {
            java.util.List<androidx.compose.ui.semantics.SemanticsNode> all = nodes(view);
            for (int i = all.size() - 1; i >= 0; i--) {
                String shown = composeText(all.get(i));
                if (exact ? shown.equalsIgnoreCase(text) : shown.toLowerCase().contains(text.toLowerCase())) {
                    for (androidx.compose.ui.semantics.SemanticsNode n = all.get(i); n != null; n = n.getParent()) {
                        androidx.compose.ui.semantics.AccessibilityAction<?> click = n.getConfig().getOrElseNullable(
                                androidx.compose.ui.semantics.SemanticsActions.INSTANCE.getOnClick(), () -> null);
                        if (click != null) {
                            ((kotlin.jvm.functions.Function0<?>) click.getAction()).invoke();
                            return view;
                        }
                    }
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = find(group.getChildAt(i), text, exact);
                if (found != null) {
                    return found;
                }
            }
        }
        CharSequence label = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
        if (label != null) {
            String shown = label.toString().trim();
            if (exact ? shown.equalsIgnoreCase(text) : shown.toLowerCase().contains(text.toLowerCase())) {
                return view;
            }
        }
        return null;
    }

    private static void click(View view) {
        if (view instanceof androidx.compose.ui.platform.ViewRootForTest) {
            return; // find has run the node's click action
        }
        View child = view;
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            if (v.isClickable()) {
                v.performClick();
                return;
            }
            child = v;
        }
        child.performClick();
    }

    /**
     * Lets the app work for up to maxMillis of real time, running the main looper, and returns
     * once the shown texts have stayed the same for quietMillis, of real time and of the looper's.
     */
    public static void settle(long quietMillis, long maxMillis) {
        long start = System.currentTimeMillis();
        long lastChange = start;
        long quietRounds = 0;
        List<String> last = texts();
        while (System.currentTimeMillis() - start < maxMillis) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            shadowOf(Looper.getMainLooper()).idle();
            drawFrame();
            if (followActivities) {
                followStartedActivities();
            }
            List<String> now = texts();
            if (!now.equals(last)) {
                last = now;
                lastChange = System.currentTimeMillis();
                quietRounds = 0;
            } else if (++quietRounds * 50 >= quietMillis && System.currentTimeMillis() - lastChange >= quietMillis) {
                return;
            }
        }
    }

    /** Draws a frame of each window, as the device does, which runs the views' scroll animations. */
    private static void drawFrame() {
        for (View root : windows()) {
            try {
                // a canvas of this test's own: one kept from an earlier test has lost its native object
                root.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
            } catch (RuntimeException legacyGraphics) {
                // Robolectric's legacy graphics can't draw Compose content; its animations run anyway
            }
        }
    }

    /** Draws the windows, the topmost last and centred, into a PNG file. */
    public static File photograph(File file) throws IOException {
        List<View> roots = windows();
        View base = roots.get(0);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, base.getWidth()), Math.max(1, base.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View root : roots) {
            int save = canvas.save();
            if (root != base) {
                canvas.drawColor(0x66000000);
                canvas.translate((base.getWidth() - root.getWidth()) / 2f, (base.getHeight() - root.getHeight()) / 2f);
            }
            root.draw(canvas);
            canvas.restoreToCount(save);
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static android.widget.Toast lastToast;

    /** The text of the toast shown last, when it came after the previous call; else null. */
    public static String toast() {
        android.widget.Toast latest = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (latest == null || latest == lastToast) {
            return null;
        }
        lastToast = latest;
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    private static List<androidx.compose.ui.semantics.SemanticsNode> composeNodes() {
        List<androidx.compose.ui.semantics.SemanticsNode> nodes = new ArrayList<>();
        List<View> views = new ArrayList<>(windows());
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            if (view.getVisibility() != View.VISIBLE) {
                continue;
            }
            if (view instanceof androidx.compose.ui.platform.ViewRootForTest) {
                nodes.addAll(nodes(view));
            } else if (view instanceof ViewGroup) {
                for (int c = 0; c < ((ViewGroup) view).getChildCount(); c++) {
                    views.add(((ViewGroup) view).getChildAt(c));
                }
            }
        }
        return nodes;
    }

    /** Types text into the first Compose text field on screen, then lets the app settle. */
    public static boolean typeCompose(String text) {
        for (androidx.compose.ui.semantics.SemanticsNode node : composeNodes()) {
            androidx.compose.ui.semantics.AccessibilityAction<kotlin.jvm.functions.Function1<androidx.compose.ui.text.AnnotatedString, Boolean>> set =
                    node.getConfig().getOrElseNullable(androidx.compose.ui.semantics.SemanticsActions.INSTANCE.getSetText(), () -> null);
            if (set != null) {
                set.getAction().invoke(new androidx.compose.ui.text.AnnotatedString(text, List.of(), List.of()));
                settle(500, 30000);
                return true;
            }
        }
        return false;
    }

    /** Reports a purchase of sku through the billing stand-in's test call. */
    public static void buy(String sku) {
        ((App) org.robolectric.RuntimeEnvironment.getApplication()).getAppContainer().getIapManager().getConnector()
                .reportPurchase(sku);
    }
}
