/*
 * Holds process-wide state for the game client and sets it up at launch: the native platform
 * library, resource interception, preferences, a memory-derived cache size, a pause handler and a
 * sweep of stale avatar files. Client data and purchased goods are persisted as Java-serialized
 * files in internal storage and cached lazily in fields, with both load and save synchronized on
 * this instance. Avatars are read from an external directory or, when absent, downloaded via a
 * queued request whose bytes are written by saveAvatar and then shown on the UI thread. The
 * tracked current activity drives redirects, the rate-app prompt and live updates to settings and
 * graphics.
 */
package com.talbevan.piratesfight.client;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rensabex.loader.Loader;
import com.torlavan.ts.Voicechat;
import com.talbevan.core.RuntimeCheck;
import com.talbevan.core.SoftBitmap;
import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.bean.Spring;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;
import com.talbevan.piratesfight.client.bean.client.IgnoreItem;
import com.talbevan.piratesfight.client.bean.fleet.FleetAction;
import com.talbevan.piratesfight.client.bean.fleet.FleetActionRequest;
import com.talbevan.piratesfight.client.bean.fleet.FleetActionResponse;
import com.talbevan.piratesfight.client.bean.game.statistic.Award;
import com.talbevan.piratesfight.client.bean.game.statistic.AwardsStrategy;
import com.talbevan.piratesfight.client.bean.rate_app.RateAppRequest;
import com.talbevan.piratesfight.client.bean.rate_app.RateAppResponse;
import com.talbevan.piratesfight.client.bean.resource.FileUtils;
import com.talbevan.piratesfight.client.bean.tabs.market.PurchasedGood;
import com.talbevan.piratesfight.client.bean.tabs.market.PurchasedGoods;
import com.talbevan.piratesfight.client.database.DatabaseHelper;
import com.talbevan.piratesfight.client.net.PrefsStore;
import com.talbevan.piratesfight.client.net.WebSessionHolder;
import com.talbevan.piratesfight.client.voice.InputMode;
import com.talbevan.piratesfight.client.logger.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class PiratesFightApp extends Application {
    /**
     * Appended to a user id to build avatar file names; "_b" matches the name that loadAvatar and
     * downloadAvatar hard-code.
     */
    public static String avatarSuffixBig = "_b";
    public static String avatarSuffixSmall = "_s";
    /**
     * Assigned in onCreate, so getInstance returns null until the application has been created.
     */
    private static PiratesFightApp instance;
    private Activity previousActivity;
    Activity currentActivity;
    /**
     * Set once in onCreate from the memory limits; see the worked example there.
     */
    private long cacheSize;
    private ClientData clientData;
    /**
     * 1000 * 60 * 60 * 24 * 2 = 172,800,000 ms, two days, which still fits in an int.
     */
    private static int avatarMaxAgeMillis = 1000 * 60 * 60 * 24 * 2;

    public static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public static final DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss:SSSZ");

    private ShowTooltipClickListener notifier;

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before the rest of startup so that the code after it can rely on the instance it
        // sets up.
        Spring.initInstance(this);
        ClientUtils.checkApplicationStatus(this);
        SoftResources.init(getResources());
        Log.i("Runtime", String.format("android runtime: %s[%s]", RuntimeCheck.TYPE_STR, RuntimeCheck.VM_LIBRARY));
        // Resource interception is switched on only when the runtime check reports type 1.
        if (RuntimeCheck.TYPE == 1) {
            SoftResources.intercept();
        }
        // The library name comes from Loader, so the shared object loaded here depends on the
        // device platform.
        System.loadLibrary(Loader.getPlatformLibrary());
        instance = this;
        // Stored before anything calls getPreferences, getStoredUserId, getLogin or getPassword,
        // which read this field without a null check.
        preferences = PrefsStore.initPrefs(getSharedPreferences("user_preference", MODE_PRIVATE));
        notifier = new ShowTooltipClickListener();

        long maxMemory = Runtime.getRuntime().maxMemory();
        // The memory class is in megabytes, so it is multiplied by 1024 * 1024 to get bytes for
        // comparison with the VM's maxMemory.
        long avaliableMem = ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getMemoryClass() * 1024 * 1024;
        // Uses the smaller of the two limits.
        avaliableMem = avaliableMem >= maxMemory ? maxMemory : avaliableMem;
        // Whole megabytes divided by 16, scaled by 1.2 and by one million; for example 64 MB gives
        // 64 / 16 = 4.0, times 1.2 = 4.8, times 1E06 = 4,800,000. The division to megabytes is
        // integer division, so any fractional megabyte is dropped first.
        cacheSize = (long) (((avaliableMem / 1024L / 1024L) / 16.0) * 1.2 * 1E06);

        networkClient = new DatabaseHelper(this);
        // Receives the delayed message that onPause posts and onResume cancels.
        pauseHandler = new ExitHandler(this);
        deleteOldAvatars();

        logAppVersion();
    }

    private void logAppVersion() {
        PackageInfo info;
        try {
            info = getPackageManager().getPackageInfo(getPackageName(), 0);
            int versionSdk = Build.VERSION.SDK_INT;
            Logger.versionInfo = info.versionCode + " " + info.versionName + " " + versionSdk;
            Logger.versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error(e);
        }
    }

    private void deleteOldAvatars() {

        // Defaults to 0 when no user has been stored yet.
        long userId = PrefsStore.initPrefs(getSharedPreferences("user_preference", MODE_PRIVATE)).getLong("userID", 0);
        File dir = FileUtils.createExternalDir(this, "resources/avatar");
        // listFiles returns null when the path is not a readable directory, so the loop is skipped
        // in that case.
        if (dir != null && dir.listFiles() != null) {
            long currentDate = System.currentTimeMillis();
            // Other players' avatars older than two days are deleted; the player's own stays.
            for (File f : dir.listFiles()) {
                // Only .jpeg files are considered. The own-file test is a text prefix on the id
                // digits, so any file whose name begins with the same digits is also kept.
                if (!f.getName().startsWith(userId + "") && f.getName().endsWith("jpeg") && currentDate - f.lastModified() > avatarMaxAgeMillis) {
                    f.delete();
                }
            }
        }
    }

    public static PiratesFightApp getInstance() {
        return instance;
    }

    public ClientData getClientData() {
        // A null result from loading is not remembered, so each call retries the file until data
        // is found or set.
        if (clientData == null) {
            // Null when the file does not exist or cannot be read; see loadObjectFromFile.
            clientData = (ClientData) loadSerializable("user");
        }
        return clientData;
    }

    public void setPurchasedGoods(List<PurchasedGood> purchasedGoods) {
        // The list is wrapped so that one serializable object holds it; the wrapper is both cached
        // and written to disk.
        PurchasedGoods persisted = new PurchasedGoods();
        persisted.setPurchasedGoodList(purchasedGoods);
        this.purchasedGoods = persisted;
        saveSerializable(persisted, "purchasedGoods");
    }

    /**
     * An empty list when nothing has been saved yet.
     */
    @SuppressWarnings("unchecked")
    public List<PurchasedGood> getPurchasedGoods() {
        // Loaded from disk only on the first call; later calls use the cached wrapper.
        if (purchasedGoods == null) {
            purchasedGoods = (PurchasedGoods) loadSerializable("purchasedGoods");
        }
        // A wrapper saved with a null list is treated the same as no saved data.
        if (purchasedGoods == null || purchasedGoods.getPurchasedGoodList() == null) {
            return new ArrayList<PurchasedGood>();
        }
        return purchasedGoods.getPurchasedGoodList();
    }

    public void setClientData(ClientData userData) {
        this.clientData = userData;
        // Passing null deletes the stored "user" file, because saveObjectToFile treats null data
        // as a removal.
        saveSerializable(userData, "user");
    }

    private void saveSerializable(Serializable data, String fileName) {
        saveObjectToFile(data, fileName);
    }

    /**
     * Shares this instance's lock with loadObjectFromFile, so a read never overlaps a write.
     * Failures are logged and swallowed, so callers get no signal that the save did not happen.
     */
    private synchronized void saveObjectToFile(Object data, String fileName) {
        if (data != null) {
            File f = null;
            FileOutputStream fos = null;
            ObjectOutputStream os = null;
            try {
                f = new File(getFilesDir().getPath(), fileName);
                // Creates the file when missing; an existing file is overwritten by the stream
                // opened next.
                f.createNewFile();
                fos = new FileOutputStream(f);
                os = new ObjectOutputStream(new BufferedOutputStream(fos, 4096));
                os.writeObject(data);
            } catch (Exception ex) {
                Logger.error("Save file=" + fileName, ex);
            } finally {
                if (os != null) {
                    try {
                        // Closing the object stream also flushes its 4096-byte buffer into the
                        // file stream.
                        os.close();
                        fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        } else {
            // The null branch removes any earlier saved copy, so a later load returns null.
            File sFiles = getFilesDir();
            if (sFiles != null && sFiles.isDirectory()) {
                File f = new File(sFiles, fileName);
                if (f.exists()) {
                    f.delete();
                }
            }
        }
    }

    private Serializable loadSerializable(String fileName) {
        return (Serializable) loadObjectFromFile(fileName);
    }

    @SuppressWarnings("finally")
    private synchronized Object loadObjectFromFile(String fileName) {
        Object data = null;
        FileInputStream fis = null;
        ObjectInputStream is = null;
        try {
            File f = new File(getFilesDir().getPath(), fileName);
            fis = new FileInputStream(f);
            is = new ObjectInputStream(new BufferedInputStream(fis, 4096));
            data = is.readObject();
        } catch (FileNotFoundException e) {
        } catch (InvalidClassException unpEx) {
            // A stored object whose class no longer matches the current one cannot be read again,
            // so its file is deleted and the next save starts fresh.
            deleteFile(fileName);
        } catch (Exception ex) {
            // Any other read failure is logged and leaves data null.
            Logger.error("Load form file=" + fileName, ex);
        } finally {
            if (is != null) {
                try {
                    is.close();
                    fis.close();
                } catch (IOException ex) {
                }
            }
        }
        return data;
    }

    public void loadAvatar(long id, ServerConnection networkClient, Activity activity, View view, String sizeAvatar) {
        File dir = FileUtils.createExternalDir(activity, "resources/avatar");
        // Only the big-size name is looked for, whatever sizeAvatar is passed; a hit sets the
        // image directly from the local file.
        String fileName = id + "_b.jpeg";
        boolean exists = false;
        // Stops at the first file whose name matches, after setting the drawable and hiding the
        // add icon.
        for (File f : dir.listFiles()) {

            if (f.getName().equals(fileName)) {
                exists = true;
                Drawable drawable = SoftResources.get(f.getAbsolutePath());
                ImageView imageView = (ImageView) view.findViewById(R.id.avatar);
                imageView.setImageDrawable(drawable);
                View avatarAdd = view.findViewById(R.id.add_icon);
                avatarAdd.setVisibility(View.GONE);
                break;
            }
        }
        if (!exists) {
            // Only a missed lookup triggers a network request.
            downloadAvatar(id, networkClient, activity, view, sizeAvatar);
        }


    }

    public void downloadAvatar(long id, ServerConnection networkClient, Activity activity, View view, String sizeAvatar) {
        StringBuilder url = new StringBuilder(ServerConnection.avatarDirUrl);
        url.append("/");
        // every two digits of the id form one directory level
        String idAsString = String.valueOf(id);
        for (int i = 0; i < idAsString.length(); i++) {
            url.append(idAsString.charAt(i));
            // A slash follows each second digit, at indexes 1, 3, 5 and so on.
            if ((i + 1) % 2 == 0) {
                url.append('/');
            }
        }
        // An odd digit count leaves the last digit without a slash after the loop, so one is added
        // here.
        if (idAsString.length() % 2 != 0) {
            url.append('/');
        }
        url.append(String.valueOf(id)).append("_b.jpeg");

        // The callback holds the id, view, activity and size, which saveAvatar takes as arguments.
        networkClient.enqueue(new RequestTask(url.toString(), new ImageLoadCallback(this, id, view, activity, sizeAvatar)));
    }

    void saveAvatar(byte[] bytes, long id, View view, Activity activity, String sizeAvatar) {
        File newFile;
        try {
            File dir = FileUtils.createExternalDir(activity, "resources/avatar");
            // Named id + sizeAvatar + ".jpeg", so with sizeAvatar "_b" it matches the name
            // loadAvatar looks for on the next visit.
            newFile = new File(dir, String.valueOf(id) + sizeAvatar + ".jpeg");
            newFile.createNewFile();
            FileOutputStream fileOutputStream = new FileOutputStream(newFile);
            fileOutputStream.write(bytes);
            fileOutputStream.close();
            // Drops any bitmap cached under this path, so the view shows the newly written file
            // instead of an older image.
            SoftBitmap.removeBitmap(newFile.getAbsolutePath());
            // Views may only be changed on the UI thread, so setting the avatar is posted there.
            activity.runOnUiThread(new SetAvatarTask(this, view, newFile));
        } catch (IOException e) {
            // On an I/O failure the stack trace is printed and the view is left unchanged.
            e.printStackTrace();
        }

    }

    public void recycleView(View view) {
        if (view != null) {
            Drawable drawable = view.getBackground();
            if (drawable != null) {
                // Clearing the callback detaches the background drawable from the view.
                drawable.setCallback(null);
            }
            view.clearAnimation();
            if (view instanceof ImageView) {
                ((ImageView) view).setImageDrawable(null);
            } else if (view instanceof AdapterView<?>) {
                // adapter views keep their children
            } else if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                // Children are recycled depth-first before the group removes them all.
                for (int i = 0; i < group.getChildCount(); i++) {
                    recycleView(group.getChildAt(i));
                }
                group.removeAllViews();
            }
        }
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity currentActivity) {
        // Calling this twice with the same activity leaves previous and current equal.
        previousActivity = this.currentActivity;
        this.currentActivity = currentActivity;
    }

    public Activity getPreviousActivity() {
        return previousActivity;
    }

    public long getCacheSize() {
        return cacheSize;
    }

    public void applyPreferenceDefaults(ServerConnection networkClient, Activity activity, boolean isForSeeComrates, Map<String, View> childrens) {
        SharedPreferences preferences = PrefsStore.initPrefs(getSharedPreferences("user_preference", MODE_PRIVATE));
        // For each toggle view, performClick is called only when the stored value differs from the
        // default written below, so the view flips back to its default. For example, stored
        // soundOn false against the default true triggers a click on the "soundOn" view. Missing
        // map entries are skipped.
        if (isForSeeComrates) {
            if (childrens != null) {
                if (preferences.getBoolean("Stereo3DOn", false)) {
                    View view = childrens.get("Stereo3DOn");
                    if (view != null) {
                        view.performClick();
                    }
                }
                if (!preferences.getBoolean("soundOn", true)) {
                    View view = childrens.get("soundOn");
                    if (view != null) {
                        view.performClick();
                    }
                }
                if (preferences.getBoolean("fpsVisible", false)) {
                    View view = childrens.get("fpsVisible");
                    if (view != null) {
                        view.performClick();
                    }
                }
                if (!preferences.getBoolean("PingVisible", true)) {
                    View view = childrens.get("PingVisible");
                    if (view != null) {
                        view.performClick();
                    }
                }
                // fpsLimit gets a click when stored false, but no default for it is written
                // further down.
                if (!preferences.getBoolean("fpsLimit", true)) {
                    View view = childrens.get("fpsLimit");
                    if (view != null) {
                        view.performClick();
                    }
                }
                boolean enhancedGraphics = preferences.getBoolean("EnhancedGraphicS", false);
                // Clicked when waterReflection differs from EnhancedGraphicS;
                // applyGraphicsSettings(true) below writes both keys with the same value.
                if ((!enhancedGraphics && preferences.getBoolean("waterReflection", false))
                        || (enhancedGraphics && !preferences.getBoolean("waterReflection", false))) {
                    View view = childrens.get("waterReflection");
                    if (view != null) {
                        view.performClick();
                    }
                }
                if (!preferences.getBoolean("verticalRotate", false)) {
                    View view = childrens.get("verticalRotate");
                    if (view != null) {
                        view.performClick();
                    }
                }
                // Only the input mode that is set true below is checked, VOICE when voice chat is
                // supported and SPEECH_TEXT otherwise.
                if (Voicechat.isSupported()) {
                    if (!preferences.getBoolean(InputMode.VOICE.name(), true)) {
                        View view = childrens.get(InputMode.VOICE.name());
                        if (view != null) {
                            view.performClick();
                        }
                    }
                } else {
                    if (!preferences.getBoolean(InputMode.SPEECH_TEXT.name(), true)) {
                        View view = childrens.get(InputMode.SPEECH_TEXT.name());
                        if (view != null) {
                            view.performClick();
                        }
                    }
                }
            }
        }
        //all settings
        PrefsStore.putValue("Stereo3DOn", false);
        PrefsStore.putValue("stereo3DLevel", 2.5f);
        PrefsStore.putValue("voiceLevel", 0);
        PrefsStore.putValue("soundVolume", 50);
        PrefsStore.putValue("soundOn", true);
        // Also enables the sound control of the main tabs screen directly, so the visible screen
        // matches the new soundOn value.
        if (currentActivity instanceof TabsMainActivity) {
            ((TabsMainActivity) currentActivity).getSound().setEnabled(true);
        }
        PrefsStore.putValue("fpsVisible", false);
        PrefsStore.putValue("PingVisible", true);
        PrefsStore.putValue("verticalRotate", true);
        // All four input modes are cleared first so that exactly one, chosen by voice chat
        // support, ends up true.
        PrefsStore.putValue(InputMode.OFF.name(), false);
        PrefsStore.putValue(InputMode.SPEECH_TEXT.name(), false);
        PrefsStore.putValue(InputMode.VOICE.name(), false);
        PrefsStore.putValue(InputMode.VOICE_DETECTION.name(), false);
        if (Voicechat.isSupported()) {
            PrefsStore.putValue(InputMode.VOICE.name(), true);
        } else {
            PrefsStore.putValue(InputMode.SPEECH_TEXT.name(), true);
        }
        // Resets the graphics keys from the GPU check and pushes the water reflection value to the
        // main surface.
        applyGraphicsSettings(true);

        // The full reset also clears both camera inversions and asks the server to turn off friend
        // invites; ResetInviteFriendsCallback handles the reply.
        if (!isForSeeComrates) {
            PrefsStore.putValue("cameraInvHorizontal", false);
            PrefsStore.putValue("cameraInvVertical", false);
            FleetActionRequest registerRequest1 = new FleetActionRequest();
            registerRequest1.setInviteFriends(false);
            registerRequest1.setFleetAction(FleetAction.SET_INVITE_FRIENDS);
            networkClient.enqueue(new RequestTask(ServerConnection.fleetActionUrl, registerRequest1, FleetActionResponse.class, new ResetInviteFriendsCallback(this, activity)));
        }
    }

    public void showNotification(Activity activity, String message) {
        // The first child of the content frame is the root of the activity's layout and serves as
        // the tooltip anchor; with no child, nothing is shown.
        ViewGroup cont = (ViewGroup) findViewByIdInActivity(activity, android.R.id.content);
        if (cont != null && cont.getChildCount() > 0) {
            View parent = cont.getChildAt(0);
            notifier.show(activity, parent, message, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    public ShowTooltipClickListener getNotifier() {
        return notifier;
    }

    public final View findViewByIdInActivity(Activity activity, int id) {
        return activity.findViewById(id);
    }

    public void checkRateAppDialog() {
        SharedPreferences p = PrefsStore.initPrefs(getSharedPreferences(
                "user_preference", MODE_PRIVATE));
        boolean rateAppFlag = p.getBoolean(
                "RATE_APP_DIALOG", false);
        // Once the user has gone to rate the app, the flag stays true and this check never runs
        // again.
        if (!rateAppFlag) {
            long lastCheckTime = p.getLong(
                    "LAST_CHECK_RATE_APP", 0l);
            long registrationTime = p.getLong(
                    "REGISTRATION_TIME", 0l);
            long currentTime = System.currentTimeMillis();
            // 3,600,000 ms is one hour and 432,000,000 ms is five days. The prompt first appears
            // an hour after registration and then at most once every five days after each check.
            // With neither time stored, currentTime minus 0 exceeds five days, so it is due at
            // once.
            if (((lastCheckTime == 0l && registrationTime != 0l && currentTime
                    - registrationTime > 3600000))
                    || (currentTime - lastCheckTime > 432000000 && (lastCheckTime != 0l || registrationTime == 0l))) {
                // Shown only while the main tabs screen is in front with its tab menu displayed;
                // otherwise the check is simply repeated on a later call.
                if (currentActivity instanceof TabsMainActivity
                        && ((TabsMainActivity) currentActivity)
                        .isTabMenuShown()) {
                    showRateAppDialog(currentTime);
                }
            }
        }
    }

    private void showRateAppDialog(final long currentTime) {
        // The check time is stored before posting, so calls during the next five days do not
        // prompt again.
        PrefsStore.putValue("LAST_CHECK_RATE_APP", currentTime);
        currentActivity.runOnUiThread(new RateAppDialogTask(this));
    }

    final void rateApp() {
        // Set before leaving the app so the prompt is not offered again.
        PrefsStore.putValue("RATE_APP_DIALOG", true);
        sendRateAppRequest();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                .parse("market://details?id=" + Spring.getInstance().getConst().getMarketPackage()));
        // Needed because the activity is started from the application context, which is not itself
        // an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void sendRateAppRequest() {
        WebSessionHolder.getWebSession().enqueue(
                new RequestTask(ServerConnection.rateAppUrl,
                        new RateAppRequest(), RateAppResponse.class,
                        new RateAppCallback(this)));
    }

    public IgnoreItem findIgnoreItem(long clientId) {
        // Linear scan over the client's ignore list, returning the first item with this client id,
        // or null when none matches or the list is null.
        List<IgnoreItem> ignoreItems = getClientData().getIgnoreItems();
        if (ignoreItems != null) {
            for (IgnoreItem item : ignoreItems) {
                if (item.getIgnoreClientID() == clientId) {
                    return item;
                }
            }
        }
        return null;
    }

    private Handler pauseHandler;

    protected DatabaseHelper networkClient;

    private SharedPreferences preferences;


    private PurchasedGoods purchasedGoods;

    public DatabaseHelper getNetworkClient() {
        return networkClient;
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public long getStoredUserId() {
        // Returns 0 when no user id has been stored.
        return preferences.getLong("userID", 0);
    }

    public String getPassword() {
        String password = preferences.getString("password", "");
        // An empty password sends the user back to the start screen, but the empty string is still
        // returned to the caller.
        if (password.length() == 0) {
            redirectToStart();
        }
        return password;
    }

    public String getLogin() {
        String login = preferences.getString("login", "");
        // An empty login triggers the same redirect as getPassword and also returns the empty
        // string.
        if (login.length() == 0) {
            redirectToStart();
        }
        return login;
    }

    public void redirectToStart() {
        // Uses the tracked current activity both to start the start screen and to finish itself.
        Intent intent = new Intent(currentActivity, StartActivity.class);
        currentActivity.startActivity(intent);
        currentActivity.finish();
    }

    public Date toDate(long timeStamp) {
        return new Date(timeStamp);
    }

    private boolean paused;
    private static int pauseMessageWhat = 5;
    private static int pauseDelayMillis = 1000 * 60 * 5;

    public boolean isPaused() {
        return paused;
    }

    /**
     * Called when a screen of the app goes to the background: posts the message with what 5 for 5
     * minutes (300,000 ms) later. The handler's reaction to it is defined in ExitHandler; a
     * matching onResume removes it.
     */
    public void onPause() {
        paused = true;
        pauseHandler.sendEmptyMessageDelayed(pauseMessageWhat, pauseDelayMillis);
    }

    /**
     * Called when a screen of the app comes to the front: cancels every pending delayed message
     * with what 5 and clears the foreground hand-over flag.
     */
    public void onResume() {
        paused = false;
        // Skips the cancel when the handler has not been created.
        if (pauseHandler != null) {
            pauseHandler.removeMessages(pauseMessageWhat);
        }
        // The flag that setForeground raises is cleared whenever a screen resumes.
        foreground = false;
    }

    boolean foreground;

    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }

    public void applyGraphicsSettings(boolean enable) {
        // With true, both graphics keys are rewritten from the GPU check; with false, the stored
        // values are kept and only pushed to the screen.
        if (enable) {
            PrefsStore.putValue("EnhancedGraphicS", isEnhancedGraphicsSupported());
            PrefsStore.putValue("waterReflection", isEnhancedGraphicsSupported());
        }

        // A main tabs screen gets the stored water reflection value applied to its surface right
        // away.
        if (currentActivity instanceof TabsMainActivity) {
            ((TabsMainActivity) currentActivity).getSurfaceContent().setWaterReflection(preferences.getBoolean("waterReflection", false));
        }
        // Cleared whatever enable is.
        PrefsStore.putValue("enhancedGraphicsCheckGpu", false);
    }

    public void fillAwardsLayout(Activity activity, List<Award> awardList, int columnCount, LinearLayout awardsLayout, String awardTitle) {
        LayoutInflater li = activity.getLayoutInflater();
        int itemCount = 0;
        LinearLayout row = null;


        // Old rows and headers are removed, so calling this again rebuilds the grid instead of
        // appending to it.
        awardsLayout.removeAllViewsInLayout();
        for (int i = 0; i < awardList.size(); i++) {
            // A battle-group header is placed before the first award, whatever that award's
            // strategy is.
            if (i == 0) {
                TextView view = new TextView(activity);

                view.setText(activity.getResources().getString(R.string.awardsGroupBattle));
                view.setTextAppearance(activity, R.style.text_style_2_grey);
                view.setGravity(Gravity.LEFT);
                awardsLayout.addView(view);
            }
            Award award = awardList.get(i);
            // columnCount must be positive, since it is used as a modulus. A new row is inflated
            // and added whenever the count reaches a multiple of it.
            if (itemCount % columnCount == 0) {
                row = (LinearLayout) li.inflate(R.layout.item_awards, null);
                row.setWeightSum(columnCount);
                View item = li.inflate(R.layout.awards_layout, row, false);
                row.addView(bindAwardView(activity, item, award, awardTitle));
                awardsLayout.addView(row);
            } else {
                View item = li.inflate(R.layout.awards_layout, row, false);
                row.addView(bindAwardView(activity, item, award, awardTitle));
            }

            // When the next award's strategy differs, the count is set to columnCount - 1 so that
            // the increment below makes it a multiple and the next award opens a new row under a
            // new header. For example, with three columns and strategies BATTLE, BATTLE, REGULAR:
            // i = 0 opens a row, i = 1 joins it, the count becomes 2 and then 3, so i = 2 opens a
            // row under the regular header.
            if (i < awardList.size() - 1 && award.getAwardsStrategy() != awardList.get(i + 1).getAwardsStrategy()) {
                itemCount = columnCount - 1;
                TextView view = new TextView(activity);
                String title;
                // The header names the group of the next award: regular for REGULAR, the singleton
                // text for every other strategy.
                if (awardList.get(i + 1).getAwardsStrategy() == AwardsStrategy.REGULAR) {
                    title = activity.getResources().getString(R.string.awardsGroupRegular);
                } else {
                    title = activity.getResources().getString(R.string.awardsGroupSingleton);
                }

                view.setTextAppearance(activity, R.style.text_style_2_grey);
                view.setGravity(Gravity.LEFT);
                view.setText(title);
                awardsLayout.addView(view);
            }
            itemCount++;
        }
    }

    private View bindAwardView(Activity activity, View view, Award award, String awardTitle) {
        ImageView imageAward = (ImageView) view.findViewById(R.id.imageViewAwards);
        TextView awardTextViewLevel = (TextView) view.findViewById(R.id.textViewAwardLevel);
        // Regular awards show their level and battle awards their current score, each only when
        // above zero; otherwise the inflated text is left unchanged.
        if (award.getAwardsStrategy() == AwardsStrategy.REGULAR && award.getLevel() > 0) {
            awardTextViewLevel.setText(String.valueOf(award.getLevel()));
        } else if (award.getAwardsStrategy() == AwardsStrategy.BATTLE && award.getCurrentScope() > 0) {
            awardTextViewLevel.setText(String.valueOf(award.getCurrentScope()));
        }
        // The image path is the external "resources" directory followed by the award's relative
        // image path.
        imageAward.setImageDrawable(SoftResources.get(FileUtils.createExternalDir(activity, "resources") + "/" + award.getPathImage()));
        // Tapping an award opens showAwardDialog through AwardClickListener.
        view.setOnClickListener(new AwardClickListener(this, activity, award));
        return view;
    }

    public void showAwardDialog(Activity activity, Award award) {

        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.award_clients);
        // Both the close button and the OK button dismiss the dialog through the same listener
        // type.
        dialog.findViewById(R.id.close).setOnClickListener(new DialogDismissLogListener(this, dialog));
        TextView awardTitle = (TextView) dialog.findViewById(R.id.titleAward);
        awardTitle.setText(award.getTitle());
        ImageView imageAward = (ImageView) dialog.findViewById(R.id.imageAward);
        imageAward.setImageDrawable(SoftResources.get(FileUtils.createExternalDir(activity, "resources") + "/" + award.getPathImage()));
        TextView awardDescription = (TextView) dialog.findViewById(R.id.descriptionAward);
        awardDescription.setText(award.getDescription());
        TextView awardHelp = (TextView) dialog.findViewById(R.id.helpAward);
        awardHelp.setText(award.getHelp());
        ProgressBar progressBar = (ProgressBar) dialog.findViewById(R.id.progressBarAward);
        TextView progressBarTitle = (TextView) dialog.findViewById(R.id.textViewAwardLevelProgressBar);
        progressBar.setVisibility(View.GONE);
        progressBarTitle.setVisibility(View.GONE);
        // The progress bar and its label stay hidden except for REGULAR awards.
        if (award.getAwardsStrategy() == AwardsStrategy.REGULAR) {
            progressBar.setVisibility(View.VISIBLE);
            progressBarTitle.setVisibility(View.VISIBLE);
            String progressBarString;
            int progressValue;
            // A next score of zero is shown as a full bar with just the current score.
            if (award.getNextScope() == 0) {
                progressValue = 100;
                progressBarString = String.valueOf(award.getCurrentScope());
            } else {
                // For example, current 30 and next 120 give round(100 * 30 / 120) = 25 and the
                // label "30 / 120".
                progressValue = Math.round(100.0F * award.getCurrentScope() / award.getNextScope());
                progressBarString = award.getCurrentScope() + " / " + award.getNextScope();
            }
            progressBar.setProgress(progressValue);
            progressBar.invalidate();
            progressBarTitle.setText(progressBarString);
        }

        dialog.findViewById(R.id.okAward).setOnClickListener(new DialogDismissLogListener(this, dialog));

        dialog.show();

    }

    public boolean isNetworkConnected() {
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
        // True only when an active network exists and reports the CONNECTED state.
        return activeNetwork != null && activeNetwork.getState() == NetworkInfo.State.CONNECTED;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public boolean isEnhancedGraphicsSupported() {
        String renderer = CheckActivity.getGpuRenderer();
        // A null or empty renderer string counts as unsupported.
        return renderer != null && renderer.length() != 0 && isGpuListed(renderer);
    }

    private boolean isGpuListed(String gpuRenderer) {
        String[] gpuArray = getResources().getStringArray(R.array.gpuList);
        for (String gpu : gpuArray) {
            // Substring match: the renderer is listed when it contains any entry of the gpuList
            // array anywhere in its text.
            if (gpuRenderer.indexOf(gpu) != -1) {
                return true;
            }
        }
        return false;
    }

    public static String primarySecret = "PRIMARY_SECRET_PLACEHOLDER";
    public static String secondarySecret = "SECONDARY_SECRET_PLACEHOLDER";

    /**
     * Kept only in memory through setSessionKey and getSessionKey and never written to
     * preferences.
     */
    private String sessionKey;
}
