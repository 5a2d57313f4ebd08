/*
 * Runs the game's launch screen. On creation it checks for OpenGL ES 2.0 and an external resources
 * folder, then asks the server for its resource files. Local files the server does not list are
 * deleted, and missing ones are downloaded one request at a time while a byte counter and
 * percentage are posted to the UI thread. Login is started from button clicks, either with stored
 * or typed credentials or by automatic login, through an AuthRequest filled with device, locale
 * and push-registration data. All requests go through one shared ServerConnection queue, and the
 * callback objects given to it sit in this package, so they can reach this class's package-private
 * fields and methods. After authentication the goods lists are copied into the market cache, and
 * the flow either requests tutorial locations or opens the main tabs screen and finishes this
 * activity.
 */
package com.talbevan.piratesfight.client;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.InputFilter;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gcm.GCMRegistrar;
import com.rensabex.gles20.activity.GLSurface;
import com.tapjoy.TapjoyConnect;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.Spring;
import com.talbevan.piratesfight.client.bean.TestResponse;
import com.talbevan.piratesfight.client.bean.client.AuthRequest;
import com.talbevan.piratesfight.client.bean.client.AuthResponse;
import com.talbevan.piratesfight.client.bean.client.AuthType;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.client.ClientRemindPasswordRequest;
import com.talbevan.piratesfight.client.bean.client.ClientRemindPasswordResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;
import com.talbevan.piratesfight.client.bean.game.InformationMessage;
import com.talbevan.piratesfight.client.bean.resource.FileUtils;
import com.talbevan.piratesfight.client.bean.resource.ResourceFile;
import com.talbevan.piratesfight.client.bean.resource.ResourceListRequest;
import com.talbevan.piratesfight.client.bean.resource.ResourceListResponse;
import com.talbevan.piratesfight.client.bean.resource.ResourceRequest;
import com.talbevan.piratesfight.client.bean.resource.ResourceResponse;
import com.talbevan.piratesfight.client.bean.tabs.market.ArmorGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.CannonGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodsType;
import com.talbevan.piratesfight.client.bean.tabs.market.SailGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.ShipGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.UniversalGoods;
import com.talbevan.piratesfight.client.currency.DateUtils;
import com.talbevan.piratesfight.client.logger.Logger;
import com.talbevan.piratesfight.client.net.MarketCache;
import com.talbevan.piratesfight.client.net.PrefsStore;
import com.talbevan.piratesfight.client.net.StorageManager;
import com.talbevan.piratesfight.client.net.WebSessionHolder;
import com.talbevan.piratesfight.client.notification.NotificationService;
import com.talbevan.piratesfight.client.region.Region;
import com.talbevan.piratesfight.client.sound.SoundEffect;
import com.talbevan.piratesfight.client.sound.SoundManager;
import com.talbevan.piratesfight.client.sound.SoundPlayer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Serves as the click listener for the play, use-account and enter buttons, and as a
 * ResponseCallback whose onResponse expects a TestResponse.
 */
public class StartActivity extends PiratesfightActivity implements View.OnClickListener, ResponseCallback {

    /**
     * Frame animation of the small wait indicator that setLoading starts and stops while a request
     * is in flight.
     */
    private AnimationDrawable waitAnimation;
    /**
     * Container of the resource-loading animation. Like the other fields without an access
     * modifier, it is package-private, so helper runnables and callbacks in this package can use
     * it.
     */
    View startLoading;
    AnimationDrawable loadingAnimation;
    private View authView;
    View enterView;
    private EditText loginEditText;
    private EditText passwordEditText;
    private View enterButton;

    private View playButton;
    private View useAccountButton;
    private LinearLayout progressResponse;
    /**
     * Session taken from WebSessionHolder in onCreate; every request this class builds is enqueued
     * on it.
     */
    ServerConnection serverConnection;
    private TextView useAccountText;
    private TextView playText;
    private TextView betaText;
    private TextView hintView;
    private SharedPreferences preferences;
    /**
     * Server folder name that downloadNextFile puts into each download URL. Nothing in this class
     * assigns it, so it must be set before the first file is requested.
     */
    String resourceFolder;
    /**
     * Percentage in the range 0 to 100 for normal rounds, computed by updateProgress alongside
     * progressText, which holds a label such as "500 Kb/1000 Kb".
     */
    int progressPercent = 0;
    public TextView progressInBytesText;
    public TextView progressStateText;
    String progressText;
    /**
     * Raw lists of ResourceFile elements. checkDownloadComplete compares the folder contents
     * against serverResourceList, so that list must be filled before the last file of a round
     * finishes.
     */
    ArrayList serverResourceList;
    ArrayList fileList;
    ProgressBar progressBar;
    /**
     * Sum of the sizes of all files in the current round. prepareDownload adds to it instead of
     * replacing it, which is why reconnect and checkDownloadComplete set it to 0 before starting a
     * new round.
     */
    private int totalBytes = 0;
    /**
     * Counts down from totalBytes as updateProgress subtracts each copied chunk.
     */
    private int remainingBytes = 0;
    /**
     * Files still waiting to be requested. It is a concurrent queue because network callbacks can
     * poll it on other threads while prepareDownload refills it.
     */
    ConcurrentLinkedQueue pendingFiles = new ConcurrentLinkedQueue();
    /**
     * Number of files in the current round. checkDownloadComplete acts only once downloadedCount
     * reaches this value.
     */
    private int resourceCount;
    /**
     * Counter of finished files, replaced with a fresh zero counter by prepareDownload at the
     * start of every round.
     */
    AtomicInteger downloadedCount;
    /**
     * Declared volatile so that a write made on one thread is seen by reads on the others.
     */
    volatile boolean running = true;
    Handler handler;
    private Thread loaderThread;
    /**
     * Suffix " Kb/<total> Kb" built once per round by prepareDownload and appended to the running
     * kilobyte count.
     */
    private StringBuilder sizeLabel;
    /**
     * First device account name that passes the email check. It stays null if no account
     * qualifies, and fillAuthRequest sends it as the mail field.
     */
    private String accountMail;
    private String login;
    private String password;
    /**
     * Region and host restored from preferences in onCreate. Both stay null when nothing was
     * saved.
     */
    private Region serverRegion = null;
    private String serverHost;
    Display display;
    /**
     * Screen-size request kept so that reconnect can resend exactly the same request.
     */
    private ResourceRequest resourceRequest;
    private TextView newAccount;
    private TextView forgotPassword;
    private Random random = new Random();
    /**
     * Posted with no delay at the end of onCreate and removed in onDestroy, so it does not keep
     * running after the activity is destroyed.
     */
    Runnable refreshRunnable = new PeriodicRefreshRunnable(this);
    volatile boolean stopped;

    @Override
    public void onResponse(Object response) {
        // The cast means a response of any other type would raise ClassCastException here.
        // onTestResponse itself does nothing.
        onTestResponse((TestResponse) response);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be set before any findViewById call, and the GL and
        // storage checks run before the preferences and buttons are wired.
        super.onCreate(savedInstanceState);

        // Keeps the screen awake so that a long resource download is not interrupted by the
        // display sleeping.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        TapjoyConnect.requestTapjoyConnect(getApplicationContext(), Spring.getInstance().getConst().getTapjoyAppId(), Spring.getInstance().getConst().getTapjoySecretKey());

        serverConnection = WebSessionHolder.getWebSession();
        serverConnection.setDebugMode(true);

        setContentView(R.layout.start);
        float density = getResources().getDisplayMetrics().density;
        System.out.println("getResources().getDisplayMetrics().density;=" + density);

        startLoading = findViewById(R.id.start_loading);
        View loading = startLoading.findViewById(R.id.progress_loading);
        loadingAnimation = (AnimationDrawable) loading.getBackground();

        authView = findViewById(R.id.auth);
        enterView = findViewById(R.id.enter);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        progressInBytesText = (TextView) findViewById(R.id.progress_in_bytes);
        progressStateText = (TextView) findViewById(R.id.progress_state);

        // Without ES 2.0 support only the error runnable is posted and no resource request is
        // sent. The rest of onCreate still wires the views.
        if (!GLSurface.checkGLES20Support()) {
            Logger.error("GLS", "Opengl ES 2.0 not supported");
            runOnUiThread(new ShowOpenGlErrorRunnable(this));
        } else {
            String externalStorageState = Environment.getExternalStorageState();
            // A null result means the folder could not be created. The status then distinguishes
            // mounted but unusable storage (reboot advice) from absent storage (insert SD advice).
            File dir = FileUtils.createExternalDir(this, "resources");
            if(dir != null) {
                showStatusRes(R.string.please_wait);
                loadingAnimation.start();
                // Sends the first resource request; this happens only when the folder exists.
                prepareResourceRequest();
            } else {
                if(Environment.MEDIA_MOUNTED.equals(externalStorageState)) {
                    showStatusRes(R.string.reboot_device);
                } else {
                    showStatusRes(R.string.insert_sd);
                }
            }
        }
        AccountManager manager = AccountManager.get(this);
        Account[] accounts = manager.getAccounts();

        // Takes the first account whose name is a valid email address and ignores the rest.
        for (Account account : accounts) {
            if(DateUtils.isValidEmail(account.name)) {
                accountMail = account.name;
                break;
            }
        }

        // The private "user_preference" file goes through PrefsStore.initPrefs. Reads here use the
        // returned object, while writes elsewhere in this class use PrefsStore.putValue.
        preferences = PrefsStore.initPrefs(super.getSharedPreferences("user_preference", MODE_PRIVATE));
        // Resets the stored lastCount to 0 on every start of this screen.
        PrefsStore.putValue("lastCount",0);

        serverHost = preferences.getString("serverHost", null);
        String regionName = preferences.getString("serverRegion", null);
        if(regionName != null) {
            // Region.valueOf throws IllegalArgumentException if the stored name matches no Region
            // constant.
            serverRegion = Region.valueOf(regionName);
        }
        login = preferences.getString("login", null);
        password = preferences.getString("password", null);

        progressResponse = (LinearLayout) findViewById(R.id.progress_response);
        waitAnimation = (AnimationDrawable) progressResponse.findViewById(R.id.progress_bar_wait).getBackground();

        playButton = findViewById(R.id.buttonPlay);
        useAccountButton = findViewById(R.id.buttonUseAccount);
        playButton.setOnClickListener(this);
        useAccountButton.setOnClickListener(this);

        playText = (TextView) findViewById(R.id.playText);
        useAccountText = (TextView) findViewById(R.id.textUseAccount);
        // A stored login or a stored password alone is enough to show the returning-player labels,
        // with the stored login inserted into the play text.
        if(login != null || password != null) {
            useAccountText.setText(getResources().getString(R.string.useRegisteredAccountOld));
            playText.setText(getResources().getString(R.string.play_old, login));
        } else {
            playText.setText(getResources().getString(R.string.play_new));
            useAccountText.setText(getResources().getString(R.string.useRegisteredAccountNew));
        }

        hintView = (TextView) findViewById(R.id.hints);
        hintView.setText(randomHint());
        hintView.setSelected(true);

        betaText = (TextView) findViewById(R.id.beta);
        betaText.setText(getResources().getString(R.string.open_beta) +" "+Logger.versionName);

        loginEditText = (EditText) findViewById(R.id.loginEditText);
        loginEditText.setText(login);
        passwordEditText = (EditText) findViewById(R.id.passwordEditText);
        passwordEditText.setText(password);
        InputFilter passwordFilter = new ClientUtils.PasswordInputFilter();
        // setFilters replaces any filters the layout declared, so only
        // ClientUtils.PasswordInputFilter applies to the password field.
        passwordEditText.setFilters(new InputFilter[]{passwordFilter});
        enterButton = findViewById(R.id.buttonEnter);
        enterButton.setOnClickListener(this);

        forgotPassword = (TextView) findViewById(R.id.forgotPassword);
        forgotPassword.setOnClickListener(new ForgotPasswordClickListener(this));

        newAccount = (TextView) findViewById(R.id.newAccount);
        newAccount.setOnClickListener(new CreateAccountClickListener(this));

        final PiratesFightApp app = PiratesFightApp.getInstance();

        // When the key has never been saved, it defaults to true, so the enhanced setting is
        // applied on a first start.
        boolean gpuEnhanced = preferences.getBoolean("enhancedGraphicsCheckGpu", true);
        app.applyGraphicsSettings(gpuEnhanced);
        // Server setup runs on its own thread, in parallel with the loader thread started next.
        new ServerInitThread(this).start();

        startLoaderThread();

        handler = new Handler();
        // The Handler is bound to the main thread's looper. A zero delay means the first run comes
        // right after the current main-thread work, including the rest of onCreate, completes.
        handler.postDelayed(refreshRunnable, 0);

        doNothing();
    }

    private void doNothing() {

    }

    /**
     * Runs ReconnectRunnable on a new background thread. Blocking work such as reconnect's 2.5
     * second sleep belongs on a thread like this, not on the UI thread.
     */
    private void startLoaderThread() {
        loaderThread = new Thread(new ReconnectRunnable(this));
        loaderThread.start();
    }

    void showStatusRes(final int stringId) {
        // Posts to the UI thread, so network callbacks on other threads can change the status text
        // safely.
        runOnUiThread(new SetStatusResRunnable(this, stringId));
    }

    void showStatusText(final String string) {
        // Same as showStatusRes, but with a ready-made string instead of a resource id.
        runOnUiThread(new SetStatusTextRunnable(this, string));
    }

    /**
     * Touches the hint view directly, so it must run on the UI thread. setSelected(true) is what
     * lets a TextView with marquee ellipsizing scroll.
     */
    final void refreshHint() {
        hintView.setText(randomHint());
        hintView.setSelected(true);
        hintView.invalidate();
    }

    private void prepareResourceRequest() {
        // The default display's pixel height and width go into the request, so the server can
        // answer for this screen size.
        display = getWindowManager().getDefaultDisplay();
        ResourceRequest resourceRequest = new ResourceRequest();
        resourceRequest.setHeight(display.getHeight());
        resourceRequest.setWidth(display.getWidth());
        this.resourceRequest = resourceRequest;
        requestResources();
    }

    /**
     * Synchronized so that overlapping calls run one after another. Each call shows the
     * communication error, waits 2500 ms, clears totalBytes and sends the stored resourceRequest
     * again. If the thread is interrupted during the wait, the error is logged and nothing is
     * resent.
     */
    synchronized final void reconnect() {
        try {
            showStatusRes(R.string.communication_error);
            Thread.sleep(2500);
            totalBytes = 0;
            requestResources();
        } catch (InterruptedException e) {
            Logger.error("reconnect error : ", e);
        }
    }

    private void requestResources() {
        // The server's answer is handled by ResourceResponseHandler, which receives this activity.
        RequestTask networkRequest = new RequestTask(
                ServerConnection.resourceUrl, resourceRequest, ResourceResponse.class, new ResourceResponseHandler(this));
        serverConnection.enqueue(networkRequest);
    }

    void requestResourceList(ResourceListRequest requestBody) {
        // The list result goes to ResourceListCallback, which receives this activity.
        RequestTask networkRequest = new RequestTask(
                ServerConnection.resourceListsUrl, requestBody, ResourceListResponse.class, new ResourceListCallback(this));
        serverConnection.enqueue(networkRequest);
    }

    /**
     * Deletes local files unknown to the server and returns the server files that are missing locally.
     */
    ArrayList syncResourceList(ArrayList localResourceList, ArrayList serverResourceList) {
        // The trailing slash lets local relative names be appended directly when building paths
        // for deletion.
        String pathToDirectory = FileUtils.createExternalDir(this, "resources").toString() + '/';
        ArrayList filesToDownload = new ArrayList();
        Iterator iterator = localResourceList.iterator();

        ResourceFile localFile;
        ResourceFile override;

        while(iterator.hasNext()) {
            localFile = (ResourceFile)iterator.next();
            // Files named ".nomedia" are never deleted, even though the server does not list them.
            if(!FileUtils.nameFile(localFile.getName()).equals(".nomedia")) {
                // A local file is deleted only when no server entry matches it, either directly or
                // as an entry inside a server archive.
                override = findMatchingFile(serverResourceList, localFile);
                if(override == null) {
                    FileUtils.delete(new File(pathToDirectory + localFile.getName()));
                }
            }
        }

        iterator = serverResourceList.iterator();

        while(true) {
            while(iterator.hasNext()) {
                ResourceFile file = (ResourceFile)iterator.next();
                // A server file with entries is an archive and is queued when any single entry is
                // missing locally. When pathDir gives a non-empty directory d, each entry is
                // compared as d plus "/" plus its name; for example, d "models" and entry
                // "brig.obj" give "models/brig.obj".
                if(file.getEntries() != null) {
                    String s = null;
                    String dirPath = com.talbevan.piratesfight.client.bean.resource.FileUtils.pathDir(file.getName());
                    if(dirPath.length() > 0) {
                        s = com.talbevan.piratesfight.client.bean.resource.FileUtils.pathDir(file.getName()) + '/';
                    }

                    boolean addFile = false;
                    Iterator entryIterator = file.getEntries().iterator();

                    while(entryIterator.hasNext()) {
                        override = (ResourceFile)entryIterator.next();
                        if(s != null) {
                            override = new ResourceFile(s + override.getName(), override.getSize(), override.getMd5());
                        }

                        if(findMatchingFile(localResourceList, override) == null) {
                            addFile = true;
                            break;
                        }
                    }

                    if(addFile) {
                        filesToDownload.add(file);
                    }
                } else if(findMatchingFile(localResourceList, file) == null) {
                    filesToDownload.add(file);
                }
            }

            // Registers the download list with the goods cache before returning it; the outer loop
            // returns during its first pass.
            StorageManager.getInstance().getGoodsCache().registerResourceFiles(filesToDownload);
            return filesToDownload;
        }
    }

    /**
     * Looks for the file in the list, also inside the entries of archive files.
     */
    private ResourceFile findMatchingFile(List files, ResourceFile file) {
        // Returns the element of files that matched, which is the containing archive when the
        // match was one of its entries. It returns null when nothing matches, including for an
        // empty list.
        Iterator localFile = files.iterator();

        while(localFile.hasNext()) {
            ResourceFile nestedIterator = (ResourceFile)localFile.next();
            // Equality is decided by ResourceFile.equals, so whichever fields that method compares
            // decide what counts as the same file.
            if(file.equals(nestedIterator)) {
                return nestedIterator;
            }

            if(nestedIterator.getEntries() != null) {
                String s = null;
                String dirPath = com.talbevan.piratesfight.client.bean.resource.FileUtils.pathDir(nestedIterator.getName());
                if(dirPath.length() > 0) {
                    s = com.talbevan.piratesfight.client.bean.resource.FileUtils.pathDir(nestedIterator.getName()) + '/';
                }

                // Entries are searched only if the wanted name has no slash, the archive has no
                // directory, or the name starts with the archive's directory prefix. For example,
                // "sounds/x.ogg" is not searched inside an archive under "models/".
                if(!file.getName().contains("/") || file.getName().contains("/") && (s == null || file.getName().startsWith(s))) {
                    Iterator entryIterator = nestedIterator.getEntries().iterator();

                    while(entryIterator.hasNext()) {
                        ResourceFile entry = (ResourceFile)entryIterator.next();
                        ResourceFile updatedFileName = entry;
                        if(s != null) {
                            // Entry names are prefixed with the archive's directory in the same
                            // way as in syncResourceList, so both sides are compared as full
                            // relative paths.
                            updatedFileName = new ResourceFile(s + entry.getName(), entry.getSize(), entry.getMd5());
                        }

                        if(file.equals(updatedFileName)) {
                            return nestedIterator;
                        }
                    }
                }
            }
        }

        return null;
    }

    void downloadNextFile(ServerConnection webSession) {
        // Takes one file from the queue; if the queue is empty, nothing is requested. Each call
        // starts at most one download.
        ResourceFile fileToDownload = (ResourceFile) pendingFiles.poll();
        if (fileToDownload != null) {
            String baseUrl = ServerConnection.getServerUrl() + "/resources_zip/" + resourceFolder + "/";
            StringBuilder sbFileName = new StringBuilder(FileUtils.nameFile(fileToDownload.getName()));
            StringBuilder sbFileDir = new StringBuilder(FileUtils.pathDir(fileToDownload.getName()));
            StringBuilder downloadUrl = new StringBuilder();
            // For example, a file "models/brig.obj" gives server URL plus "/resources_zip/" plus
            // folder plus "/models/brig.obj". A file at the root gets no extra directory segment.
            if (sbFileDir.length() == 0) {
                downloadUrl.append(baseUrl).append(sbFileName);
            } else {
                downloadUrl.append(baseUrl).append(sbFileDir).append("/").append(sbFileName);
            }

            // The callback receives the name parts, the URL and the session, so it can store the
            // file in the matching directory.
            webSession.enqueue(new RequestTask(
                    downloadUrl.toString(), new ResourceDownloadCallback(this, sbFileDir, sbFileName, downloadUrl, webSession)));
        }
    }

    /**
     * Copies in 4096-byte chunks until read returns 0 or -1, and reports each chunk to
     * updateProgress. The progress counters therefore move while a file is still arriving.
     */
    int copyStream(InputStream is, OutputStream os) throws IOException {
        int totalBytesCopied = 0;
        int retval;
        byte[] buffer = new byte[4096];
        while ((retval = is.read(buffer)) > 0) {
            os.write(buffer, 0, retval);
            totalBytesCopied += retval;
            updateProgress(retval);
        }
        return totalBytesCopied;
    }

    void prepareDownload(ArrayList files) {
        showStatusRes(R.string.please_wait);

        // Adds to totalBytes, so callers must clear it first. For example, files of 300000 and
        // 724000 bytes give 1024000 bytes in total and the label " Kb/1000 Kb".
        for (ResourceFile file : (ArrayList<ResourceFile>) files) {
            totalBytes = (int) (totalBytes + file.getSize());
        }
        sizeLabel = new StringBuilder(" Kb/").append(String.valueOf(totalBytes / 1024)).append(" Kb");
        remainingBytes = totalBytes;

         // An empty list, or files whose sizes add up to 0, shows the content straight away. The
         // following downloadNextFile then finds nothing to fetch.
         if (remainingBytes == 0) {
             runOnUiThread(new ShowContentRunnable(this));
         }

        resourceCount = files.size();
        downloadedCount = new AtomicInteger(0);
        // The queue is cleared before refilling, so files left over from an earlier round are not
        // requested twice.
        pendingFiles.clear();
        pendingFiles.addAll(files);

        downloadNextFile(serverConnection);
    }

    private void updateProgress(int readBytesCount) {
        // For example, with totalBytes 1024000 and 512000 bytes remaining, percent is 512000 /
        // 10240 = 50 and the text is "500 Kb/1000 Kb". With totalBytes 50 and 20 remaining, the
        // small-total branch gives 30 * 100 / 50 = 60.
        remainingBytes -= readBytesCount;
        if (totalBytes >= 100) {
            progressPercent = (totalBytes - remainingBytes) / (totalBytes / 100);
        } else if (totalBytes != 0) {
            progressPercent = (totalBytes - remainingBytes) * 100 / totalBytes;
        } else {
            progressPercent = 100;
        }
        progressText = String.valueOf((totalBytes - remainingBytes) / 1024) + sizeLabel.toString();
        runOnUiThread(new UpdateProgressRunnable(this));
    }

    final void checkDownloadComplete() {
        // Does nothing until every file of the round has finished. It then rescans the folder and
        // syncs again, so a file that still fails to match, such as an archive missing an entry,
        // starts a new round with totalBytes cleared.
        if (downloadedCount.get() == resourceCount) {
            ArrayList localFiles = FileUtils.listArray(FileUtils.createExternalDir(this, "resources").toString());
            ArrayList remainingFiles = syncResourceList(localFiles, serverResourceList);
            if (remainingFiles.isEmpty()) {
                runOnUiThread(new ResetLoadingRunnable(this));
            } else {
                totalBytes = 0;
                prepareDownload(remainingFiles);
            }
        }
    }

    protected void showWrongVersionDialog() {
        // The yes and no buttons are hidden. Only the close control and the clickable store row,
        // handled by StoreLinkListener, stay active.
        final Dialog dialog = new Dialog(this, R.style.MyDialog);
        dialog.setTitle(null);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.simple_update_dialog);
        View close = dialog.findViewById(R.id.close);
        close.setOnClickListener(new DismissDialogClickListener2(this, dialog));
        TextView header = (TextView) dialog.findViewById(R.id.simple_update_dialog_header);
        header.setText(getResources().getString(R.string.wrongVersion));
        TextView text = (TextView) dialog.findViewById(R.id.resource1_name);
        text.setText("play.google.com");
        dialog.findViewById(R.id.yes).setVisibility(View.GONE);
        dialog.findViewById(R.id.no).setVisibility(View.GONE);
        View resourcesToDownload = dialog.findViewById(R.id.resource1);
        resourcesToDownload.setOnClickListener(new StoreLinkListener(this));
        dialog.show();
    }

    void remindPassword(String email) {
        // Shows the wait indicator before sending. RemindPasswordCallback receives the result.
        setLoading(true);
        ClientRemindPasswordRequest request = new ClientRemindPasswordRequest();
        request.setEmail(email);
        TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // The IMEI is attached only when the telephony service exists and reports a device id.
        if (manager != null && manager.getDeviceId() != null) {
            request.setImei(manager.getDeviceId());
        }
        request.setVersion(getResources().getInteger(R.integer.version));
        RequestTask networkRequest = new RequestTask(
                ServerConnection.remindPasswordUrl, request, ClientRemindPasswordResponse.class, new RemindPasswordCallback(this));
        serverConnection.enqueue(networkRequest);
    }

    @Override
    public void onClick(View v) {
        if (enterButton == v) {
            // Uses trimmed text from the form. Logins under 3 characters or passwords under 5 show
            // the error instead; for example, "ab" is rejected.
            String login = loginEditText.getText().toString().trim();
            String password = passwordEditText.getText().toString().trim();
            if (login.length() < 3 || password.length() < 5) {
                runOnUiThread(new ShowLoginErrorRunnable(this));
            } else {
                setLoading(true);
                AuthRequest request = new AuthRequest();

                request.setAuthType(AuthType.LOGIN);
                fillAuthRequest(request, login, password);
                sendAuthRequest(request);
            }
        } else if (playButton == v) {
            setLoading(true);
            AuthRequest request = new AuthRequest();
            // Uses the credentials restored from preferences in onCreate, not the form fields. If
            // either one is non-empty, the type is LOGIN; otherwise it is AUTO_LOGIN.
            if ((this.login != null && this.login.length() != 0) || (this.password != null && this.password.length() != 0)) {
                request.setAuthType(AuthType.LOGIN);
            } else {
                request.setAuthType(AuthType.AUTO_LOGIN);
            }
            fillAuthRequest(request, this.login, this.password);
            sendAuthRequest(request);
        } else if (useAccountButton == v) {
            // The button stays disabled until onBackPressed closes the form and enables it again.
            useAccountButton.setEnabled(false);
            authView.setVisibility(View.VISIBLE);
            newAccount.setVisibility(View.VISIBLE);
            forgotPassword.setVisibility(View.VISIBLE);
            enterView.setVisibility(View.GONE);
            loginEditText.setText(login);
            loginEditText.requestFocus();
            passwordEditText.setText(password);
        }
    }

    final void fillAuthRequest(AuthRequest request, String login, String password) {
        // The auth type must be set before this call, because the switch reads it, and switching
        // on a null enum throws NullPointerException.
        String regId = null;
        request.setVersion(getResources().getInteger(R.integer.version));
        request.setMail(accountMail);
        request.setGpuRenderer(CheckActivity.getGpuRenderer());
        request.setLogin(login);
        request.setPassword(password);
        switch (request.getAuthType()) {
            case LOGIN:
                // LOGIN sends the goods cache's latest version as the modified time, while
                // AUTO_LOGIN clears the cache instead.
                request.setModifiedTime(StorageManager.getInstance().getGoodsCache().getLatestVersion());
                break;
            case AUTO_LOGIN:
                StorageManager.getInstance().getGoodsCache().reset();
                break;
        }
        String suid = preferences.getString("uid", null);
        // The uid is generated once, stored, and reused by every later request from this
        // installation.
        if (suid == null) {
            suid = ClientUtils.generateUID();
            PrefsStore.putValue("uid", suid);
        }
        request.setUid(suid);

        TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // The phone, SIM and operator fields are filled only when a device id is available.
        if (manager != null && manager.getDeviceId() != null) {
            request.setImei(manager.getDeviceId());
            request.setPhone(manager.getLine1Number());
            request.setSimCountry(manager.getSimCountryIso());
            request.setOperatorName(manager.getSimOperatorName());
        }
        request.setAndroid(Build.VERSION.RELEASE);
        request.setModel(Build.MODEL);
        Locale currentLocale = Locale.getDefault();
        if (currentLocale != null) {
            request.setLanguage(currentLocale.getLanguage());
        }
        String referrer = preferences.getString("referrer", null);
        request.setReferrer(referrer);
        try {
            GCMRegistrar.checkDevice(this);
            GCMRegistrar.checkManifest(this);
            // An empty registration id triggers GCMRegistrar.register and a second read of the id.
            // Whatever that read returns is sent as the GCM id.
            regId = GCMRegistrar.getRegistrationId(this);
            if (regId.equals("")) {
                GCMRegistrar.register(this, Spring.getInstance().getConst().getGcmSenderId());
                regId = GCMRegistrar.getRegistrationId(this);
            }

            request.setGcmID(regId);
        } catch (Exception e) {
            Logger.error("Init GCM", e, false);
        }
        // Without a GCM registration the polling notification service is used instead
        if (regId == null || regId.equals("")) {
            startService(
                    new Intent(this, NotificationService.class));
        } else {
            stopService(
                    new Intent(this, NotificationService.class));
        }
    }

    void sendAuthRequest(AuthRequest request) {
        // AuthCallback also receives the original request, so the response handling knows which
        // auth type was used.
        RequestTask networkRequest = new RequestTask(
                ServerConnection.authUrl, request, AuthResponse.class, new AuthCallback(this, request));
        serverConnection.enqueue(networkRequest);
    }

    protected void handleAuthResponse(final AuthRequest authRequest, final AuthResponse authResponse) {
        // Posted to the UI thread because network callbacks may call this method from another
        // thread.
        runOnUiThread(new AuthResultRunnable(this, authResponse, authRequest));
    }

    protected void saveGoods(AuthResponse authResponse) {
        // Each of the four typed lists (armor, sail, ship, cannon) is converted into
        // UniversalGoods tagged with its GoodsType and passed to goodsCache.loadSailGoods. A null
        // list is skipped; an empty list still results in a call with an empty list.
        MarketCache goodsCache = StorageManager.getInstance().getGoodsCache();
        List armorGoodsList = authResponse.getArmorGoodsList();
        List temp = new ArrayList();
        if (armorGoodsList != null) {
            for (Object o1 : armorGoodsList) {
                ArmorGoods armorGoods = (ArmorGoods) o1;
                UniversalGoods universalGoods = new UniversalGoods();
                universalGoods.setId(armorGoods.getId());
                universalGoods.setGoodsType(GoodsType.ARMORS);
                universalGoods.setActive(armorGoods.isActive());
                universalGoods.setArmoring(armorGoods.getArmoring());
                universalGoods.setBoardingHit(armorGoods.getmBoarding());
                universalGoods.setChargeTime(armorGoods.getmChargeTime());
                universalGoods.setCoinCost(armorGoods.getCoinCost());
                universalGoods.setDescription(armorGoods.getDescription());
                universalGoods.setEuroCost(armorGoods.getEuroCost());
                universalGoods.setFlexibility(armorGoods.getmFlexibility());
                universalGoods.setHits(armorGoods.getHits());
                universalGoods.setMaxSpeed(armorGoods.getmSpeed());
                universalGoods.setMaxHealth(armorGoods.getmHealth());
                universalGoods.setModel(armorGoods.getPathModel());
                universalGoods.setPictureId(armorGoods.getPictureId());
                universalGoods.setRange(armorGoods.getmRange());
                universalGoods.setShipID(armorGoods.getShipID());
                universalGoods.setShipLevel(armorGoods.getShipLevel());
                universalGoods.setShipType(armorGoods.getShipType());
                universalGoods.setTitle(armorGoods.getTitle());
                universalGoods.setVisionRadius(armorGoods.getmVisibleRadius());
                universalGoods.setModifiedTime(armorGoods.getModifiedTime());
                universalGoods.setDefaultGood(armorGoods.getDefaultGood());
                temp.add(universalGoods);
            }
            goodsCache.loadSailGoods(temp);
        }
        List sailGoodsList = authResponse.getSailGoodsList();
        temp = new ArrayList();
        if (sailGoodsList != null) {
            for (Object o : sailGoodsList) {
                SailGoods sailGoods = (SailGoods) o;
                UniversalGoods universalGoods = new UniversalGoods();
                universalGoods.setId(sailGoods.getId());
                universalGoods.setActive(sailGoods.isActive());
                universalGoods.setGoodsType(GoodsType.SAILS);
                universalGoods.setEuroCost(sailGoods.getEuroCost());
                universalGoods.setCoinCost(sailGoods.getCoinCost());
                universalGoods.setTitle(sailGoods.getTitle());
                universalGoods.setDescription(sailGoods.getDescription());
                universalGoods.setPictureId(sailGoods.getPictureId());
                universalGoods.setPurchased(sailGoods.isPurchased());
                universalGoods.setHits(sailGoods.getHits());
                universalGoods.setShipType(sailGoods.getShipType());
                universalGoods.setShipLevel(sailGoods.getShipLevel());
                universalGoods.setModel(sailGoods.getPathModel());
                universalGoods.setTexture1(sailGoods.getTexture());
                universalGoods.setShipID(sailGoods.getShipID());
                universalGoods.setMaxHealth(sailGoods.getmHealth());
                universalGoods.setMaxSpeed(sailGoods.getmSpeed());
                universalGoods.setArmoring(sailGoods.getmArmoring());
                universalGoods.setBoardingHit(sailGoods.getmBoarding());
                universalGoods.setChargeTime(sailGoods.getmChargeTime());
                universalGoods.setFlexibility(sailGoods.getmFlexibility());
                universalGoods.setRange(sailGoods.getmRange());
                universalGoods.setVisionRadius(sailGoods.getmVisibleRadius());
                universalGoods.setModifiedTime(sailGoods.getModifiedTime());
                universalGoods.setDefaultGood(sailGoods.getDefaultGood());
                temp.add(universalGoods);
            }
            goodsCache.loadSailGoods(temp);
        }
        List shipGoodsList = authResponse.getShipGoodsList();
        temp = new ArrayList();
        if (shipGoodsList != null) {
            for (Object o2 : shipGoodsList) {
                ShipGoods shipGoods = (ShipGoods) o2;
                UniversalGoods universalGoods = new UniversalGoods();
                // A ship's magic list, when present, is stored in the cache under the ship's id
                // before the ship itself is converted.
                if (shipGoods.getMagicToShipList() != null) {
                    StorageManager.getInstance().getGoodsCache().setShipGoods(shipGoods.getId(), shipGoods.getMagicToShipList());
                }
                universalGoods.setId(shipGoods.getId());
                universalGoods.setActive(shipGoods.isActive());
                universalGoods.setGoodsType(GoodsType.SHIPS);
                universalGoods.setEuroCost(shipGoods.getEuroCost());
                universalGoods.setCoinCost(shipGoods.getCoinCost());
                universalGoods.setTitle(shipGoods.getTitle());
                universalGoods.setDescription(shipGoods.getDescription());
                universalGoods.setPictureId(shipGoods.getPictureId());
                universalGoods.setPurchased(shipGoods.isPurchased());
                universalGoods.setModel(shipGoods.getPathModel());
                universalGoods.setShipLevel(shipGoods.getLevel());
                universalGoods.setMaxCannonBoard(shipGoods.getMaxCannonBoard());
                universalGoods.setMaxCannonBow(shipGoods.getMaxCannonBow());
                universalGoods.setMaxCannonFodder(shipGoods.getMaxCannonFodder());
                universalGoods.setMaxSpeed(shipGoods.getMaxSpeed());
                universalGoods.setMaxHealth(shipGoods.getMaxHealth());
                universalGoods.setShipType(shipGoods.getShipType());
                universalGoods.setFlexibility(shipGoods.getFlexibility());
                universalGoods.setFlagModel(shipGoods.getFlag());
                universalGoods.setBoardingHit(shipGoods.getBoardingHit());
                universalGoods.setModifiedTime(shipGoods.getModifiedTime());
                temp.add(universalGoods);
            }
            goodsCache.loadSailGoods(temp);
        }
        List cannonGoodsList = authResponse.getCannonGoodsList();
        temp = new ArrayList();
        if (cannonGoodsList != null) {
            for (Object o3 : cannonGoodsList) {
                CannonGoods cannonGoods = (CannonGoods) o3;
                UniversalGoods universalGoods = new UniversalGoods();
                universalGoods.setId(cannonGoods.getId());
                universalGoods.setActive(cannonGoods.isActive());
                universalGoods.setGoodsType(GoodsType.CANNONS);
                universalGoods.setEuroCost(cannonGoods.getEuroCost());
                universalGoods.setCoinCost(cannonGoods.getCoinCost());
                universalGoods.setTitle(cannonGoods.getTitle());
                universalGoods.setDescription(cannonGoods.getDescription());
                universalGoods.setPictureId(cannonGoods.getPictureId());
                universalGoods.setPurchased(cannonGoods.isPurchased());
                universalGoods.setRange(cannonGoods.getRange());
                universalGoods.setChargeTime(cannonGoods.getChargeTime());
                universalGoods.setCount(cannonGoods.getCount());
                universalGoods.setCannonType(cannonGoods.getCannonType());
                universalGoods.setDamage(cannonGoods.getDamage());
                universalGoods.setShipType(cannonGoods.getShipType());
                universalGoods.setShipLevel(cannonGoods.getShipLevel());
                universalGoods.setModel(cannonGoods.getPathModel());
                universalGoods.setShipID(cannonGoods.getShipID());
                // Missing start and end angles become 0.
                universalGoods.setStartAngle(cannonGoods.getStartAngle() == null ? 0 : cannonGoods.getStartAngle().intValue());
                universalGoods.setEndAngle(cannonGoods.getEndAngle() == null ? 0 : cannonGoods.getEndAngle().intValue());
                universalGoods.setMaxHealth(cannonGoods.getmHealth());
                universalGoods.setMaxSpeed(cannonGoods.getmSpeed());
                universalGoods.setArmoring(cannonGoods.getmArmoring());
                universalGoods.setBoardingHit(cannonGoods.getmBoarding());
                universalGoods.setChargeTime(cannonGoods.getChargeTime());
                universalGoods.setFlexibility(cannonGoods.getmFlexibility());
                universalGoods.setRange(cannonGoods.getRange());
                universalGoods.setVisionRadius(cannonGoods.getmVisibleRadius());
                universalGoods.setModifiedTime(cannonGoods.getModifiedTime());
                universalGoods.setDefaultGood(cannonGoods.getDefaultGood());
                universalGoods.setArmorPiercing(cannonGoods.getArmorPiercing());
                universalGoods.setMinSpreadAngle(cannonGoods.getMinSpreadAngle());
                universalGoods.setMaxSpreadAngle(cannonGoods.getMaxSpreadAngle());
                universalGoods.setMinVerticalAngle(cannonGoods.getMinVerticalAngle());
                universalGoods.setMaxVerticalAngle(cannonGoods.getMaxVerticalAngle());
                universalGoods.setReductionSpeed(cannonGoods.getReductionSpeed());
                // Gold damage and gold armor piercing are set only when present; otherwise
                // UniversalGoods keeps its own default values.
                if (cannonGoods.getGoldDamage() != null) {
                    universalGoods.setGoldDamage(cannonGoods.getGoldDamage());
                }
                if (cannonGoods.getGoldArmorPiercing() != null) {
                    universalGoods.setGoldArmorPiercing(cannonGoods.getGoldArmorPiercing());
                }
                temp.add(universalGoods);
            }
            goodsCache.loadSailGoods(temp);
        }
        // The remaining four goods lists are passed to the cache unchanged, each only when it is
        // not null.
        if (authResponse.getCannonBallGoodsList() != null) {
            goodsCache.loadCannonBallGoods(authResponse.getCannonBallGoodsList());
        }
        if (authResponse.getMagicGoodsList() != null) {
            goodsCache.loadMagicGoods(authResponse.getMagicGoodsList());
        }
        if (authResponse.getPirateGoodsList() != null) {
            goodsCache.loadPirateGoods(authResponse.getPirateGoodsList());
        }
        if (authResponse.getMoneyGoodsList() != null) {
            goodsCache.loadMoneyGoods(authResponse.getMoneyGoodsList());
        }
    }

    public void onTestResponse(TestResponse response) {

    }

    @Override
    public void onError(ErrorResponse errorResponse) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this screen as the app's current activity each time it returns to the
        // foreground.
        PiratesFightApp.getInstance().setCurrentActivity(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the app notifier whenever this screen leaves the foreground.
        PiratesFightApp.getInstance().getNotifier().hide();
    }

    @Override
    public void onBackPressed() {
        // While the login form is open, back returns to the enter view and enables the use-account
        // button again. Otherwise, back asks for confirmation before closing the application.
        if (authView.isShown()) {
            authView.setVisibility(View.GONE);
            newAccount.setVisibility(View.GONE);
            forgotPassword.setVisibility(View.GONE);
            enterView.setVisibility(View.VISIBLE);
            useAccountButton.setEnabled(true);
        } else {
            final Dialog dialog = new Dialog(this, R.style.MyDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.confirm_dialog);
            View close = dialog.findViewById(R.id.close);
            close.setOnClickListener(new DismissLoginDialogListener(this, dialog));
            TextView title = (TextView) dialog.findViewById(R.id.title);
            title.setText(R.string.closeApplication);
            View yes = dialog.findViewById(R.id.yes);
            yes.setOnClickListener(new ExitAppClickListener(this));
            View no = dialog.findViewById(R.id.no);
            no.setOnClickListener(new DismissAuthDialogListener(this, dialog));
            dialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes pending refresh posts so that the periodic runnable does not touch this
        // activity's views after destruction.
        handler.removeCallbacks(refreshRunnable);
        super.onDestroy();
    }

    final void clearTutorialFlags() {
        // Writes null through PrefsStore for each of the four tutorial keys.
        PrefsStore.putValue("tutorialShipInfo", null);
        PrefsStore.putValue("tutorialShipyard", null);
        PrefsStore.putValue("tutorialTabBankFinished", null);
        PrefsStore.putValue("tutorialTabSocialFinished", null);
    }

    private String randomHint() {
        PiratesFightApp app = PiratesFightApp.getInstance();
        String hint = "";
        ClientData clientData = app.getClientData();
        // Players without client data, or at level 1, get one of 10 beginner hints; all others get
        // one of 24 general hints. For example, nextInt(10) returning 3 picks hint4_level1. Every
        // value nextInt can return has a case, so the initial empty string is always replaced.
        if (clientData == null || clientData.getLevel() == 1) {
            switch (random.nextInt(10)) {
                case 0:
                    hint = getResources().getString(R.string.hint1_level1);
                    break;
                case 1:
                    hint = getResources().getString(R.string.hint2_level1);
                    break;
                case 2:
                    hint = getResources().getString(R.string.hint3_level1);
                    break;
                case 3:
                    hint = getResources().getString(R.string.hint4_level1);
                    break;
                case 4:
                    hint = getResources().getString(R.string.hint5_level1);
                    break;
                case 5:
                    hint = getResources().getString(R.string.hint6_level1);
                    break;
                case 6:
                    hint = getResources().getString(R.string.hint7_level1);
                    break;
                case 7:
                    hint = getResources().getString(R.string.hint8_level1);
                    break;
                case 8:
                    hint = getResources().getString(R.string.hint9_level1);
                    break;
                case 9:
                    hint = getResources().getString(R.string.hint10_level1);
                    break;
            }
        } else {
            switch (random.nextInt(24)) {
                case 0:
                    hint = getResources().getString(R.string.hint1);
                    break;
                case 1:
                    hint = getResources().getString(R.string.hint2);
                    break;
                case 2:
                    hint = getResources().getString(R.string.hint3);
                    break;
                case 3:
                    hint = getResources().getString(R.string.hint4);
                    break;
                case 4:
                    hint = getResources().getString(R.string.hint5);
                    break;
                case 5:
                    hint = getResources().getString(R.string.hint6);
                    break;
                case 6:
                    hint = getResources().getString(R.string.hint7);
                    break;
                case 7:
                    hint = getResources().getString(R.string.hint8);
                    break;
                case 8:
                    hint = getResources().getString(R.string.hint9);
                    break;
                case 9:
                    hint = getResources().getString(R.string.hint10);
                    break;
                case 10:
                    hint = getResources().getString(R.string.hint11);
                    break;
                case 11:
                    hint = getResources().getString(R.string.hint12);
                    break;
                case 12:
                    hint = getResources().getString(R.string.hint13);
                    break;
                case 13:
                    hint = getResources().getString(R.string.hint14);
                    break;
                case 14:
                    hint = getResources().getString(R.string.hint15);
                    break;
                case 15:
                    hint = getResources().getString(R.string.hint16);
                    break;
                case 16:
                    hint = getResources().getString(R.string.hint17);
                    break;
                case 17:
                    hint = getResources().getString(R.string.hint18);
                    break;
                case 18:
                    hint = getResources().getString(R.string.hint19);
                    break;
                case 19:
                    hint = getResources().getString(R.string.hint20);
                    break;
                case 20:
                    hint = getResources().getString(R.string.hint21);
                    break;
                case 21:
                    hint = getResources().getString(R.string.hint22);
                    break;
                case 22:
                    hint = getResources().getString(R.string.hint23);
                    break;
                case 23:
                    hint = getResources().getString(R.string.hint24);
                    break;
            }
        }
        return hint;
    }

    void proceedAfterAuth(AuthType authType, AuthResponse authResponse) {

        // AUTO_LOGIN stores tutor location 1 and requests locations for the response's tutor id,
        // which must be non-null because longValue is called on it.
        if (authType == AuthType.AUTO_LOGIN) {
            PrefsStore.putValue("CURRENT_TUTOR_LOCATION", 1);
            getGame().requestLocations(this, authResponse.getTutorID().longValue(), EnterGameSource.PLAY_QUEST);
        } else {
            Intent intent = new Intent(this, TabsMainActivity.class);
            // CLEAR_TOP together with finish() makes the tabs screen replace this launch screen.
            // Location, base location and host are passed as extras only when the response has
            // them.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (authResponse.getLocationID() != null) {
                intent.putExtra("locationID", authResponse.getLocationID());
            }
            if (authResponse.getBaseLocationID() != null) {
                intent.putExtra("baseLocationID", authResponse.getBaseLocationID());
            }
            if (authResponse.getHost() != null) {
                intent.putExtra("host", authResponse.getHost());
            }
            if (authType == AuthType.AUTO_LOGIN) {
                intent.putExtra("autoLogin", true);
            }
            startActivity(intent);
            finish();
        }
    }

    final void showBonusDialog(final AuthType authType, final AuthResponse authResponse) {
        List messages = authResponse.getInformationMessages();
        // Sets firstLocation to NONE before the dialog is built.
        PrefsStore.putValue("firstLocation", PvPPhase.NONE.name());
        final Dialog dialog = new Dialog(this, R.style.MyDialog0);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.simple_bonus_dialog);
        View close = dialog.findViewById(R.id.close);
        close.setOnClickListener(new ContinueLoginClickListener(this, authType, authResponse, dialog));
        TextView text1 = (TextView) dialog.findViewById(R.id.simple_dialog_text1);
        TextView text2 = (TextView) dialog.findViewById(R.id.simple_dialog_text2);
        View secondMessageLayout = dialog.findViewById(R.id.secondMessageLayout);
        // The first information message is read before the size checks, so the response must carry
        // at least one message.
        String scrapText1 = ((InformationMessage) messages.get(0)).getMessage();
        // The first message may carry a sound tag of the form <snd:NAME.ogg>
        if (scrapText1.contains("<snd")) {
            try {
                SoundPlayer player = SoundManager.getInstance(this);
                player.init(this);
                player.setVolume(1f);
                // For example, "Bonus<snd:coins.ogg>" gives start just after "<snd:" and end at
                // the index of "ogg>" plus 3, so substring returns "coins.ogg". Any parse or
                // playback error is only logged, and the dialog is still shown.
                int start = scrapText1.indexOf("<snd:") + "<snd:".length();
                int end = scrapText1.indexOf("ogg>") + "ogg>".length() - 1;
                SoundEffect soundEffect = SoundEffect.fromName(scrapText1.substring(start, end));
                player.playSound(soundEffect, 1f);
            } catch (Exception e) {
                Logger.error("Bad sound parse " + scrapText1, e);
            }
        }

        if (messages.size() > 0) {
            // ResourceImageGetter is passed so that image tags in the message HTML can be turned
            // into drawables.
            text1.setText(Html.fromHtml(((InformationMessage) messages.get(0)).getMessage(), new ResourceImageGetter(this), null));
        }
        if (messages.size() > 1) {
            text2.setText(Html.fromHtml(((InformationMessage) messages.get(1)).getMessage(), new ResourceImageGetter(this), null));
            // The second message row is shown only when a second message exists.
            secondMessageLayout.setVisibility(View.VISIBLE);
        }
        final View yes = dialog.findViewById(R.id.yes);
        // The yes button, close and cancel each get a listener that carries the auth type and
        // response, so login can continue from the dialog.
        yes.setOnClickListener(new ConfirmLoginClickListener(this, dialog, authType, authResponse));
        dialog.setOnCancelListener(new AuthCancelListener(this, dialog, authType, authResponse));
        // The dialog is not shown while the activity is finishing, since its window may no longer
        // accept a dialog.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    public void setLoading(boolean loading) {
        // Changes view visibility and animation state, so it must be called on the UI thread.
        if (loading) {
            progressResponse.setVisibility(View.VISIBLE);
            waitAnimation.start();
        } else {
            progressResponse.setVisibility(View.GONE);
            waitAnimation.stop();
        }
    }

}
