/*
 * Queues InformationMessages and shows them one at a time in a cloud overlay above the activity's
 * content. inflateLayouts creates one layout per screen position and posts their attachment to the
 * UI thread. selectLayout later rebinds currentLayout, cloudLayout, titleView and messageView to
 * one of them. showMessage posts a MessageDisplayRunnable and stamps the show time. Messages
 * advance by a click on the cloud or by checkTimeout; after the last one, reset clears the queue
 * and rewinds the index.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import android.os.SystemClock;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbevan.piratesfight.client.Activity3D;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.SpringConstants;
import com.talbevan.piratesfight.client.bean.GravityType;
import com.talbevan.piratesfight.client.bean.game.InformationMessage;
import com.talbevan.piratesfight.client.logger.Logger;
import com.talbevan.piratesfight.client.net.PrefsStore;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MessageManager {
    /**
     * Cloud size as a percentage of display width and height, and the text size, used for messages
     * without an absolute height.
     */
    protected static int defaultWidthPercent = 70;
    protected static int defaultHeightPercent = 70;
    protected static float defaultTextSize = 14;
    /**
     * Starts as its own center inflation, separate from centerLayout, and is replaced by each
     * selectLayout call.
     */
    public LinearLayout currentLayout;
    private boolean helpPending = PrefsStore.initPrefs(null).getBoolean("helpMicro", true);
    long lastShownTime = 0;
    Activity3D activity;
    LinearLayout centerLayout;
    LinearLayout topCenterLayout;
    LinearLayout topLeftLayout;
    LinearLayout topRightLayout;
    LinearLayout bottomLeftLayout;
    LinearLayout cloudLayout;
    TextView titleView;
    TextView messageView;
    private List messages = new ArrayList<InformationMessage>();
    /**
     * Index of the next message showCurrentMessage will display; volatile so a change made on one
     * thread is seen by others.
     */
    protected volatile int messageIndex = 0;
    private long durationMillis = 10000L;
    protected boolean clickable = true;

    public MessageManager(Activity3D activity) {
        this.activity = activity;
    }

    public void inflateLayouts() {
        LayoutInflater inflater = LayoutInflater.from(activity);

        currentLayout = (LinearLayout)
                inflater.inflate(R.layout.message_act3d_center, null);
        topCenterLayout = (LinearLayout)
                inflater.inflate(R.layout.message_act3d_top_center, null);
        centerLayout = (LinearLayout)
                inflater.inflate(R.layout.message_act3d_center, null);
        topLeftLayout = (LinearLayout)
                inflater.inflate(R.layout.message_act3d_top_left, null);
        topRightLayout = (LinearLayout)
                inflater.inflate(R.layout.message_act3d_top_right, null);
        bottomLeftLayout = (LinearLayout)
                inflater.inflate(R.layout.message_act3d_bottom_left, null);

        // Attachment is posted to the UI thread, while cloudLayout is looked up right away on this
        // thread. This method must run before addMessages, which reads cloudLayout.
        activity.runOnUiThread(new AttachLayoutsRunnable(this));

        cloudLayout = (LinearLayout) currentLayout.findViewById(R.id.layout_cloud);
    }

    /**
     * Adds all six inflated layouts over the activity's content at full size, so whichever one
     * selectLayout picks is already in the view tree.
     */
    public void attachLayouts() {
        activity.addContentView(currentLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activity.addContentView(topCenterLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activity.addContentView(centerLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activity.addContentView(topLeftLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activity.addContentView(topRightLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activity.addContentView(bottomLeftLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * True when any pointer lies inside the cloud's bounds, edges included: with bounds 100 to 300
     * by 50 to 150, a pointer at (300, 150) counts.
     */
    public boolean isTouchInCloud(MotionEvent motionEvent) {
        boolean contains = false;
        for (int i = 0; i < motionEvent.getPointerCount(); i++) {
            if (cloudLayout.getLeft() <= motionEvent.getX(i)
                    && motionEvent.getX(i) <= cloudLayout.getRight()
                    && cloudLayout.getTop() <= motionEvent.getY(i)
                    && motionEvent.getY(i) <= cloudLayout.getBottom()) {
                contains = true;
                break;
            }
        }
        return contains;
    }

    public boolean isMessageShown() {
        return currentLayout.isShown();
    }

    /**
     * Maps a resource id to its layout, with unknown ids falling back to center, hides that layout
     * and rebinds cloud, title and message views from it. Returns false when the layout or its
     * cloud is missing, and callers then show nothing.
     */
    protected boolean selectLayout(int resource) {
        if (resource == R.layout.message_act3d_center) {
            currentLayout = centerLayout;
        } else if (resource == R.layout.message_act3d_top_center) {
            currentLayout = topCenterLayout;
        } else if (resource == R.layout.message_act3d_top_left) {
            currentLayout = topLeftLayout;
        } else if (resource == R.layout.message_act3d_top_right) {
            currentLayout = topRightLayout;
        } else if (resource == R.layout.message_act3d_bottom_left) {
            currentLayout = bottomLeftLayout;
        } else {
            currentLayout = centerLayout;
        }
        if (currentLayout == null) {
            Logger.error("KORSAR NPE layoutMessage == null", "initInfoMessageLayout(final int resource)");
            return false;
        }
        currentLayout.setVisibility(View.GONE);
        cloudLayout = (LinearLayout) currentLayout.findViewById(R.id.layout_cloud);
        if (cloudLayout == null) {
            Logger.error("KORSAR NPE layoutCloud == null", "initInfoMessageLayout(final int resource)");
            return false;
        }
        if (clickable) {
            cloudLayout.setEnabled(true);
            cloudLayout.setOnClickListener(new NextMessageClickListener(this));
        } else {
            cloudLayout.setEnabled(false);
        }
        titleView = (TextView) cloudLayout
                .findViewById(R.id.textViewTitleMessage);
        messageView = (TextView) cloudLayout
                .findViewById(R.id.textViewMessage3d);

        return true;
    }

    /**
     * If no cloud is on screen, display starts at messageIndex, which is 0 after a reset.
     * Otherwise the new messages wait for a click or timeout to advance.
     */
    public void addMessages(List newMessages) {
        messages.addAll(newMessages);
        if (!cloudLayout.isShown())
            showCurrentMessage();
    }

    protected boolean selectLayoutForGravity(GravityType gravityType) {
        boolean result = false;
        // For CENTER, a SpringConstants.constValue of 0 picks the top-center layout and anything
        // else the center one; gravities without a case get center.
        switch (gravityType) {
            case CENTER:
                if (SpringConstants.constValue == 0)
                    result = selectLayout(R.layout.message_act3d_top_center);
                else
                    result = selectLayout(R.layout.message_act3d_center);
                break;
            case TOP_LEFT:
                result = selectLayout(R.layout.message_act3d_top_left);
                break;
            case TOP_RIGHT:
                result = selectLayout(R.layout.message_act3d_top_right);
                break;
            case BOTTOM_LEFT:
                result = selectLayout(R.layout.message_act3d_bottom_left);
                break;
            default:
                result = selectLayout(R.layout.message_act3d_center);
                break;
        }
        return result;
    }

    public void showCurrentMessage() {
        showMessage(false, messageIndex);
    }

    public void showMessageAt(int i) {
        showMessage(true, i);
    }

    public void showMessage(boolean dontUpdateMessageIndex, int i) {
        // An empty queue or an index past the end shows nothing and leaves messageIndex unchanged.
        if (messages == null || messages.isEmpty() || i >= messages.size())
            return;
        Display display = activity.getWindowManager().getDefaultDisplay();
        InformationMessage message = (InformationMessage) messages.get(i);
        // The index is bumped before the display task is posted, so it already names the following
        // message.
        if (!dontUpdateMessageIndex)
            ++messageIndex;
        if (message.getDurationTime() != null)
            durationMillis = TimeUnit.SECONDS.toMillis(message.getDurationTime());
        else
            durationMillis = 10 * 1000;
        activity.runOnUiThread(new MessageDisplayRunnable(this, message, display));
        // Stamped on the calling thread right after posting, so the timeout counts from the
        // request.
        lastShownTime = SystemClock.elapsedRealtime();
    }

    public void hideMessage() {
        activity.runOnUiThread(new HideMessageRunnable(this));
    }

    /**
     * The activity is told only when its messagesCallbackEnabled flag is set.
     */
    public void reset() {
        hideMessage();
        messages.clear();
        messageIndex = 0;
        if (activity.messagesCallbackEnabled)
            activity.onMessagesCleared();
    }

    /**
     * With two queued messages, the first show leaves messageIndex at 1. The next call shows the
     * second and sets it to 2, and the call after that finds 2 not below 2 and resets.
     */
    public void showNextMessage() {
        hideMessage();
        if (messageIndex < messages.size())
            showCurrentMessage();
        else
            reset();
    }

    /**
     * Runs at most once across launches. It needs helpPending and bound views, which exist only
     * after selectLayout succeeded, and it then stores false under helpMicro.
     */
    public void showMicrophoneHelp() {
        if (!helpPending || titleView == null || messageView == null)
            return;
        activity.runOnUiThread(new MicrophoneHelpRunnable(this));
        helpPending = false;
        PrefsStore.putValue("helpMicro", false);
    }

    public int getMessageIndex() {
        return messageIndex;
    }

    /**
     * time must be on the SystemClock.elapsedRealtime scale: shown at 1000 with the 10000 ms
     * default, 11001 advances while 11000 does not.
     */
    public void checkTimeout(long time) {
        if (currentLayout.isShown()) {
            if (time - durationMillis > lastShownTime)
                showNextMessage();
        }
    }

    public boolean isClickable() {
        return clickable;
    }
}
