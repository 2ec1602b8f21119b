package com.syvanor.prodfieldforce.shell;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import io.reactivex.plugins.RxJavaPlugins;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Acts on the app the way a phone does for a person: starts the launcher activity from the
 * manifest, keeps the back stack of started activities, runs the services the app starts, and
 * carries out typed commands on the screen in front (see
 * {@link #execute(String)}). Used by the start command and by the tests.
 */
public class AppDriver {
    private static final String PACKAGE = "com.syvanor.prodfieldforce";

    private static class Entry {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final Entry caller;
        final int requestCode;

        Entry(ActivityController<? extends Activity> controller, Intent intent, Entry caller, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.caller = caller;
            this.requestCode = requestCode;
        }

        Activity activity() {
            return controller.get();
        }
    }

    private final List<Entry> stack = new ArrayList<>();
    /** The services the app started, by class name; each is created once, as on a phone. */
    private final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    private int serviceStarts = 0;
    /** Background tasks of the app not finished yet. */
    private final AtomicInteger tasks = new AtomicInteger();
    /**
     * The app's RxJava work: tasks running, and tasks scheduled but not started, by the time they
     * were scheduled (a timer that is cancelled never starts, so one older than a second is let go).
     */
    private final AtomicInteger rxRunning = new AtomicInteger();
    private final Map<Runnable, Long> rxScheduled = new ConcurrentHashMap<>();
    private final File screenDir;
    private int screenCount = 0;

    public AppDriver(File screenDir) {
        this.screenDir = screenDir;
    }

    /**
     * As on a phone, URL.getContent() of an image gives its stream (the JVM would decode it into
     * an AWT image source instead).
     */
    private static void useStreamContent() {
        try {
            java.net.URLConnection.setContentHandlerFactory(mimeType -> new java.net.ContentHandler() {
                @Override
                public Object getContent(java.net.URLConnection connection) throws IOException {
                    return connection.getInputStream();
                }
            });
        } catch (Error alreadySet) {
            // The factory can be set once a JVM; a second start keeps the first.
        }
    }

    /**
     * Retrofit hands its results to the main thread only where the VM calls itself Dalvik; it
     * decides that once, when its Platform class loads.
     */
    private static void useAndroidRetrofit() {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, AppDriver.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /** Grants the manifest's permissions, turns GPS on, starts the launcher activity and waits for it. */
    public void start() {
        useStreamContent();
        useAndroidRetrofit();
        // The app's RxJava tasks are counted as well, so that wait also waits for them.
        RxJavaPlugins.setScheduleHandler(task -> {
            Runnable[] counted = new Runnable[1];
            counted[0] = () -> {
                rxScheduled.remove(counted[0]);
                rxRunning.incrementAndGet();
                try {
                    task.run();
                } finally {
                    rxRunning.decrementAndGet();
                }
            };
            rxScheduled.put(counted[0], System.currentTimeMillis());
            return counted[0];
        });
        // The app's AsyncTasks run one after another, as execute() does, and are counted so that
        // wait knows when they are done.
        ShadowPausedAsyncTask.overrideExecutor(command -> {
            tasks.incrementAndGet();
            AsyncTask.SERIAL_EXECUTOR.execute(() -> {
                try {
                    command.run();
                } finally {
                    tasks.decrementAndGet();
                }
            });
        });
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.CAMERA,
                android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.READ_MEDIA_IMAGES);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(lm).setLocationEnabled(true);
        Shadows.shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Shadows.shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // As on a phone, the public directories (Pictures, …) lie in the external storage.
        ShadowEnvironment.setExternalStoragePublicDirectory(android.os.Environment.getExternalStorageDirectory().toPath());
        // A phone has its shared storage mounted; Robolectric's starts removed.
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // A phone has a device id; Robolectric's starts empty.
        android.provider.Settings.Secure.putString(app.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "5e1f0a2b3c4d5e6f");
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(PACKAGE);
        launch(launcher, null, -1);
        // As a user does, the start waits until what the launch began is done.
        waitIdle(Duration.ofSeconds(60));
    }

    public Activity front() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).activity();
    }

    /** The dialog shown last among those still showing, if any. */
    private Dialog frontDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--)
            if (dialogs.get(i).isShowing())
                return dialogs.get(i);
        return null;
    }

    private View frontRoot() {
        Dialog dialog = frontDialog();
        if (dialog != null)
            return dialog.getWindow().getDecorView();
        Activity activity = front();
        return activity == null ? null : activity.getWindow().getDecorView();
    }

    /** Carries out one command line and returns what it prints. */
    public String execute(String line) {
        String[] words = line.trim().split("\\s+", 3);
        String cmd = words[0];
        String arg = words.length > 1 ? words[1] : "";
        String rest = words.length > 2 ? words[2] : "";
        // A first argument with spaces is written in double quotes: type "Describe it" text
        String quoted = line.trim().substring(cmd.length()).trim();
        if (quoted.startsWith("\"") && quoted.indexOf('"', 1) > 0) {
            arg = quoted.substring(1, quoted.indexOf('"', 1));
            rest = quoted.substring(quoted.indexOf('"', 1) + 1).trim();
        }
        // As on a phone, what the main thread was handed since the last command has run before this one.
        settle();
        switch (cmd) {
            case "":
                return "";
            case "show":
                return show();
            case "click":
                return click(line.trim().substring(cmd.length()).trim(), false);
            case "longclick":
                return click(line.trim().substring(cmd.length()).trim(), true);
            case "type": {
                View view = find(arg);
                if (view == null)
                    return "no text field " + arg;
                // As a finger does: only a text input takes text, and a tap first takes the focus.
                if (!(view instanceof EditText) || !view.isEnabled())
                    return "error: " + arg + " is a " + view.getClass().getName() + ", not a text field; nothing typed";
                long now = SystemClock.uptimeMillis();
                view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
                view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
                settle();
                if (!view.isFocusableInTouchMode())
                    return "error: " + arg + " takes no focus from a tap; nothing typed";
                ((TextView) view).setText(rest);
                settle();
                return "typed into " + arg;
            }
            case "select": {
                View view = find(arg);
                // A spinner may also be named by the item it shows.
                while (view != null && !(view instanceof Spinner) && view.getParent() instanceof View)
                    view = (View) view.getParent();
                if (!(view instanceof Spinner))
                    return "no spinner " + arg;
                Spinner spinner = (Spinner) view;
                for (int i = 0; i < spinner.getCount(); i++) {
                    if (String.valueOf(spinner.getItemAtPosition(i)).equals(rest)) {
                        spinner.setSelection(i);
                        settle();
                        return "selected " + rest;
                    }
                }
                return "no item " + rest + " in " + arg;
            }
            case "menu": {
                Activity activity = front();
                int id = activity.getResources().getIdentifier(arg, "id", PACKAGE);
                boolean done = id != 0 && Shadows.shadowOf(activity).clickMenuItem(id);
                settle();
                return done ? "menu " + arg : "no menu item " + arg;
            }
            case "back": {
                Dialog dialog = frontDialog();
                if (dialog != null)
                    dialog.cancel();
                else if (front() != null)
                    front().onBackPressed();
                settle();
                return "back";
            }
            case "gps": {
                Location location = new Location(LocationManager.GPS_PROVIDER);
                location.setLatitude(Double.parseDouble(arg));
                location.setLongitude(Double.parseDouble(rest));
                location.setAccuracy(5);
                location.setTime(System.currentTimeMillis());
                location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
                Application app = RuntimeEnvironment.getApplication();
                LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
                Shadows.shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
                Shadows.shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
                Shadows.shadowOf(lm).simulateLocation(location);
                settle();
                return "location " + arg + "," + rest;
            }
            case "network": {
                ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                Shadows.shadowOf(cm).setActiveNetworkInfo(arg.equals("off") ? null : ShadowNetworkInfo.newInstance(
                        NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
                settle();
                return "network " + (arg.equals("off") ? "off" : "on");
            }
            case "wait":
                return waitIdle(Duration.ofSeconds(120)) ? "idle" : "still busy after 120 s";
            default:
                return "unknown command " + cmd;
        }
    }

    private String click(String target, boolean longClick) {
        View view = find(target);
        if (view == null)
            return "nothing to click: " + target;
        // As a finger does, a tap on a view that takes no taps (e.g. a text inside a row or tab)
        // goes to the nearest one around it that does.
        for (View up = view; !longClick && !view.isClickable() && up.getParent() instanceof View
                && !(up.getParent() instanceof AdapterView); ) {
            up = (View) up.getParent();
            if (up.hasOnClickListeners() || up.isClickable())
                view = up;
        }
        AdapterView<?> list = adapterParent(view);
        if (!longClick && list != null && !view.hasOnClickListeners()) {
            int position = list.getPositionForView(view);
            View item = view;
            while (item.getParent() != list)
                item = (View) item.getParent();
            list.performItemClick(item, position, list.getItemIdAtPosition(position));
        } else if (longClick) {
            view.performLongClick();
        } else {
            view.performClick();
        }
        settle();
        return (longClick ? "long-clicked " : "clicked ") + target;
    }

    private static AdapterView<?> adapterParent(View view) {
        ViewParent parent = view.getParent();
        while (parent instanceof View) {
            if (parent instanceof AdapterView)
                return (AdapterView<?>) parent;
            parent = parent.getParent();
        }
        return null;
    }

    /**
     * A visible view whose id name, text or hint is the given one; as a finger would, it scrolls
     * the lists and grids on the screen to bring an item with that text into view.
     */
    public View find(String idOrText) {
        View found = findShown(idOrText);
        if (found != null)
            return found;
        List<View> views = new ArrayList<>();
        collect(frontRoot(), views);
        for (View view : views) {
            if (!(view instanceof android.widget.AbsListView))
                continue;
            android.widget.AbsListView list = (android.widget.AbsListView) view;
            for (int i = 0; i < list.getCount() && found == null; i++) {
                list.setSelection(i);
                View root = frontRoot();
                root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
                root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
                found = findShown(idOrText);
            }
            if (found != null)
                return found;
        }
        return null;
    }

    private View findShown(String idOrText) {
        List<View> views = new ArrayList<>();
        collect(frontRoot(), views);
        for (View view : views)
            if (idOrText.equals(idName(view)))
                return view;
        for (View view : views)
            if (view instanceof TextView && idOrText.equals(String.valueOf(((TextView) view).getText())))
                return view;
        for (View view : views)
            if (view instanceof TextView && idOrText.equals(String.valueOf(((TextView) view).getHint())))
                return view;
        return null;
    }

    private static void collect(View view, List<View> out) {
        if (view == null || view.getVisibility() != View.VISIBLE)
            return;
        out.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (view instanceof ViewPager && !onCurrentPage((ViewPager) view, child))
                    continue;
                collect(child, out);
            }
        }
    }

    /** A pager shows its current page; the pages it keeps beside it lie off screen. */
    private static boolean onCurrentPage(ViewPager pager, View child) {
        ViewPager.LayoutParams params = (ViewPager.LayoutParams) child.getLayoutParams();
        if (params.isDecor)
            return true;
        try {
            java.lang.reflect.Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
            position.setAccessible(true);
            return position.getInt(params) == pager.getCurrentItem();
        } catch (ReflectiveOperationException e) {
            return true;
        }
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID || view.getId() <= 0)
            return "";
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return "";
        }
    }

    /** The activity in front, its title, every visible view, the latest toast and a picture. */
    public String show() {
        StringBuilder out = new StringBuilder();
        Activity activity = front();
        if (activity == null)
            return "no activity (the app has ended)";
        out.append("activity: ").append(activity.getClass().getName()).append('\n');
        out.append("title: ").append(activity.getTitle()).append('\n');
        out.append("back stack:");
        for (Entry entry : stack)
            out.append(' ').append(entry.activity().getClass().getSimpleName());
        out.append('\n');
        if (frontDialog() != null)
            out.append("dialog in front\n");
        List<View> views = new ArrayList<>();
        collect(frontRoot(), views);
        for (View view : views) {
            String id = idName(view);
            String text = view instanceof TextView ? String.valueOf(((TextView) view).getText()) : "";
            CharSequence hint = view instanceof TextView ? ((TextView) view).getHint() : null;
            if (id.isEmpty() && text.isEmpty() && hint == null)
                continue;
            out.append("  ").append(id.isEmpty() ? "-" : id).append(' ').append(view.getClass().getSimpleName());
            if (!text.isEmpty())
                out.append(" \"").append(text).append('"');
            if (hint != null && text.isEmpty())
                out.append(" hint=\"").append(hint).append('"');
            if (view instanceof TextView && ((TextView) view).getError() != null)
                out.append(" error=\"").append(((TextView) view).getError()).append('"');
            if (view instanceof Checkable && ((Checkable) view).isChecked())
                out.append(" checked");
            if (view.isSelected())
                out.append(" selected");
            if (view instanceof Spinner && ((Spinner) view).getSelectedItem() != null)
                out.append(" item=\"").append(((Spinner) view).getSelectedItem()).append('"');
            out.append('\n');
        }
        if (ShadowToast.getTextOfLatestToast() != null)
            out.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        out.append("screen: ").append(picture()).append('\n');
        return out.toString();
    }

    private String picture() {
        View root = frontRoot();
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        screenDir.mkdirs();
        File file = new File(screenDir, "screen-" + (++screenCount) + ".png");
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } catch (IOException e) {
            return "not written: " + e.getMessage();
        }
        return file.getAbsolutePath();
    }

    /** Runs the main looper, then follows the activities started or finished meanwhile. */
    public void settle() {
        for (int round = 0; round < 20; round++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            // Robolectric's getCurrentFocus() answers only what it is told: tell it the focused view.
            if (front() != null)
                Shadows.shadowOf(front()).setCurrentFocus(front().getWindow().getDecorView().findFocus());
            if (!followActivities())
                return;
        }
    }

    /** Waits until no background task runs, the main looper is idle and no activity changes. */
    public boolean waitIdle(Duration limit) {
        long end = System.currentTimeMillis() + limit.toMillis();
        int quiet = 0;
        while (System.currentTimeMillis() < end && quiet < 3) {
            settle();
            rxScheduled.values().removeIf(at -> at < System.currentTimeMillis() - 1000);
            boolean busy = tasks.get() > 0 || rxRunning.get() > 0 || !rxScheduled.isEmpty()
                    || !Shadows.shadowOf(Looper.getMainLooper()).isIdle();
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(busy ? 30 : 60);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        settle();
        return quiet >= 3;
    }

    /**
     * Starts the activities asked for since the last look (their caller is taken to be the screen
     * in front, which gets the result of a start for result) and ends the finished ones.
     */
    private boolean followActivities() {
        boolean changed = false;
        Application app = RuntimeEnvironment.getApplication();
        ShadowActivity.IntentForResult started;
        while (!stack.isEmpty()
                && (started = Shadows.shadowOf(front()).getNextStartedActivityForResult()) != null) {
            // Robolectric keeps every start in a second list too: keep the two in step.
            Shadows.shadowOf(app).getNextStartedActivity();
            launch(started.intent, stack.get(stack.size() - 1), started.requestCode);
            changed = true;
        }
        Intent fromApp;
        while ((fromApp = Shadows.shadowOf(app).getNextStartedActivity()) != null) {
            launch(fromApp, null, -1);
            changed = true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry entry = stack.get(i);
            if (entry.activity().isFinishing()) {
                finish(entry);
                changed = true;
            }
        }
        return followServices() || changed;
    }

    /** Gives each service the app started since the last look its start command. */
    private boolean followServices() {
        boolean changed = false;
        Intent intent;
        while ((intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            String name = intent.getComponent() == null ? "" : intent.getComponent().getClassName();
            ServiceController<? extends Service> service = services.get(name);
            try {
                if (service == null) {
                    service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
                    services.put(name, service);
                }
            } catch (ClassNotFoundException e) {
                System.out.println("(no service " + name + ")");
                continue;
            }
            service.withIntent(intent).startCommand(0, ++serviceStarts);
            changed = true;
        }
        return changed;
    }

    private void finish(Entry entry) {
        boolean wasFront = stack.get(stack.size() - 1) == entry;
        stack.remove(entry);
        ShadowActivity shadow = Shadows.shadowOf(entry.activity());
        if (wasFront)
            entry.controller.pause();
        entry.controller.stop().destroy();
        if (entry.caller != null && entry.requestCode >= 0 && stack.contains(entry.caller))
            Shadows.shadowOf(entry.caller.activity()).receiveResult(entry.intent, shadow.getResultCode(), shadow.getResultIntent());
        if (wasFront && !stack.isEmpty())
            stack.get(stack.size() - 1).controller.restart().resume().visible();
    }

    private void launch(Intent intent, Entry caller, int requestCode) {
        ComponentName component = intent.getComponent();
        // As on a phone, an intent without a component goes to the activity whose filter takes it.
        ResolveInfo resolved = component != null ? null
                : RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        if (resolved != null)
            component = new ComponentName(resolved.activityInfo.packageName, resolved.activityInfo.name);
        if (component == null || !component.getPackageName().equals(PACKAGE)) {
            System.out.println("(outside the app: " + intent + ")");
            return;
        }
        Class<? extends Activity> type;
        try {
            type = Class.forName(component.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("(no activity " + component.getClassName() + ")");
            return;
        }
        int flags = intent.getFlags();
        if ((flags & (Intent.FLAG_ACTIVITY_CLEAR_TASK)) != 0) {
            for (Entry old : new ArrayList<>(stack))
                old.activity().finish();
        } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).activity().getClass() == type) {
                    for (int j = stack.size() - 1; j >= i; j--)
                        stack.get(j).activity().finish();
                    break;
                }
            }
        }
        for (Entry old : new ArrayList<>(stack)) {
            if (old.activity().isFinishing()) {
                stack.remove(old);
                old.controller.pause().stop().destroy();
            }
        }
        if (!stack.isEmpty())
            stack.get(stack.size() - 1).controller.pause().stop();
        // A copy, so that the intent keeps matching the caller's request when the result goes back.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, new Intent(intent).setComponent(component));
        Entry entry = new Entry(controller, intent, caller, requestCode);
        stack.add(entry);
        controller.setup();
    }

    /** Ends every activity still open, then the services. */
    public void quit() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry entry = stack.remove(i);
            try {
                entry.controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // An activity that failed to start has nothing to end.
            }
        }
        for (ServiceController<? extends Service> service : services.values())
            service.destroy();
        services.clear();
    }
}
