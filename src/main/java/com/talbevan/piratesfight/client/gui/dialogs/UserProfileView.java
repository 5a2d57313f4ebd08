/*
 * Shows another player's profile as a full-screen overlay in the game activity, and sends friend
 * requests and fleet invites for that player. buildViews inflates the layout and must run before
 * show, showPlayer, getView or isShown, because they use the views it finds. showPlayer fills the
 * views and attaches click listeners bound to the current player. The network calls queue a
 * RequestTask on the shared ServerConnection, and their callbacks post results back to the UI
 * thread. pendingUserId carries a chosen player id from InviteClickListener to whoever calls
 * takePendingUserId.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.Activity3D;
import com.talbevan.piratesfight.client.ServerConnection;
import com.talbevan.piratesfight.client.RequestTask;
import com.talbevan.piratesfight.client.PiratesFightApp;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.fleet.SendInviteRequest;
import com.talbevan.piratesfight.client.bean.fleet.SendInviteResponse;
import com.talbevan.piratesfight.client.bean.friends.FriendsContainerRequest;
import com.talbevan.piratesfight.client.bean.friends.FriendsContainerResponse;
import com.talbevan.piratesfight.client.bean.friends.FriendsRequestType;
import com.talbevan.piratesfight.client.bean.game.PlayerInfo;
import com.talbevan.piratesfight.client.gui.dialogs.html.SmallIconImageGetter;
import com.talbevan.piratesfight.client.net.WebSessionHolder;

public class UserProfileView {

    /**
     * Set by showPlayer to the id and name of the player currently displayed.
     */
    long userId;
    String userName;

    Activity3D activity;
    public ImageView avatar;
    /**
     * Root of the overlay; it stays null until buildViews runs.
     */
    LinearLayout profileView;
    private ServerConnection client;
    private TextView nameText;
    private TextView levelText;
    private TextView fightsPercentText;
    private TextView fightsWonText;
    private TextView fragsAverageText;
    private TextView fragsInFightText;
    private TextView shipTitleText;
    private TextView healthText;
    private TextView flexibilityText;
    private TextView speedText;
    private TextView battleText;
    private TextView damageText;
    private ImageView shipImage;
    private ImageView closeButton;
    private TextView shipLevelText;
    private ImageView addToFriendButton;
    private ImageView offMicroButton;
    private ImageView inFleetIcon;
    private SharedPreferences prefs;
    /**
     * The user's own id, read once in the constructor from the userID preference; it is 0 when
     * that key is absent.
     */
    long myUserId;
    /**
     * Held until takePendingUserId clears it; null means no id is pending.
     */
    private Long pendingUserId;

    public UserProfileView(Activity3D act) {
        activity = act;
        // The session connection is fetched once here and reused for every request this view
        // sends.
        client = WebSessionHolder.getWebSession();
        prefs = PiratesFightApp.getInstance().getPreferences();
        myUserId = prefs.getLong("userID", 0);
    }

    public void buildViews() {
        final LayoutInflater inflater = LayoutInflater.from(activity);

        // The layout is inflated without a parent; show attaches it to the activity's content.
        profileView = (LinearLayout) inflater.inflate(R.layout.user_profile_fight, null);
        // Being clickable makes the overlay consume touches, so taps on it do not reach the views
        // behind it.
        profileView.setClickable(true);
        profileView.setVisibility(View.GONE);

        nameText = (TextView) profileView.findViewById(R.id.userName);
        avatar = (ImageView) profileView.findViewById(R.id.userAvatar);
        levelText = (TextView) profileView.findViewById(R.id.userLevel);
        fightsPercentText = (TextView) profileView.findViewById(R.id.fightsPercent);
        fightsWonText = (TextView) profileView.findViewById(R.id.fightsWon);
        fragsAverageText = (TextView) profileView.findViewById(R.id.fragsAverage);
        fragsInFightText = (TextView) profileView.findViewById(R.id.fragsInFight);
        shipTitleText = (TextView) profileView.findViewById(R.id.shipTitle);
        shipLevelText = (TextView) profileView.findViewById(R.id.shipLevel);
        shipImage = (ImageView) profileView.findViewById(R.id.shipImage);
        closeButton = (ImageView) profileView.findViewById(R.id.close);
        healthText = (TextView) profileView.findViewById(R.id.healthText);
        speedText = (TextView) profileView.findViewById(R.id.speedText);
        damageText = (TextView) profileView.findViewById(R.id.damageText);
        flexibilityText = (TextView) profileView.findViewById(R.id.flexibilityText);
        battleText = (TextView) profileView.findViewById(R.id.battleText);
        addToFriendButton = (ImageView) profileView.findViewById(R.id.addToFriend);
        offMicroButton = (ImageView) profileView.findViewById(R.id.offMicro);
        inFleetIcon = (ImageView) profileView.findViewById(R.id.inFleet);

    }

    public void show() {
        // -1 is MATCH_PARENT for both width and height, so the overlay covers the whole content
        // area. A second call would add a view that already has a parent, which Android rejects
        // with IllegalStateException.
        activity.addContentView(getView(), new ViewGroup.LayoutParams(-1, -1));
    }

    public View getView() {
        return profileView;
    }


    public void resetAvatar(Drawable avatar) {
        // The reset is posted to the UI thread, so callers on other threads may use this method.
        activity.runOnUiThread(new ResetAvatarRunnable(this));
    }

    public void hide() {
        // Posted through runOnUiThread, so it may be called from any thread; the view is hidden
        // once the UI thread runs the runnable.
        activity.runOnUiThread(new HideProfileRunnable(this));
    }

    public boolean isShown() {
        // isShown is true only when the overlay and all its ancestors are visible and the overlay
        // is attached, so it is false before show and after hide.
        return profileView.isShown();


    }

    public void showPlayer(final PlayerInfo player) {

        // Call on the UI thread after buildViews, because views are changed directly. The id
        // stored here is the one passed to downloadAvatar below.
        userId = player.getId();
        userName = player.getName();

        // The avatar is reset to the placeholder before downloadAvatar is handed the same view, so
        // the previous player's avatar does not remain from this point on.
        avatar.setImageDrawable(SoftResources.get(R.drawable.friends_avatar));

        PiratesFightApp.getInstance().downloadAvatar(userId, client, activity, avatar, PiratesFightApp.avatarSuffixBig);

        // A ship type with no case here leaves the previous player's ship image in place.
        switch (player.getShipType()) {
            case LIGHT:
                shipImage.setImageDrawable(SoftResources.get(R.drawable.ship_light));
                break;
            case MIDDLE:
                shipImage.setImageDrawable(SoftResources.get(R.drawable.ship_middle));
                break;
            case HARD:
                shipImage.setImageDrawable(SoftResources.get(R.drawable.ship_hard));
                break;
            case ARTILLERY:
                shipImage.setImageDrawable(SoftResources.get(R.drawable.ship_artillery));
                break;

        }

        // The name is wrapped in bold and parsed as HTML; img tags in it are resolved through
        // SmallIconImageGetter.
        nameText.setText(Html.fromHtml("<b>" + player.getName() + "</b>", new SmallIconImageGetter(activity), null));
        closeButton.setOnClickListener(new ProfileCloseListener(this));


        healthText.setText(String.valueOf(player.getMaxHealth()));
        speedText.setText(String.valueOf(player.getSpeed()));
        damageText.setText(String.valueOf(player.getDamage()));
        flexibilityText.setText(String.valueOf(player.getFlexibility()));
        battleText.setText(String.valueOf(player.getBoardingHit()));

        shipTitleText.setText(player.getNameShip());
        shipLevelText.setText(activity.getResources().getString(R.string.ShipLvl) + " " + player.getLevelShip());


        // Each label and value is joined with a colon; for example, 7 fights won of 9 held reads
        // as the fightsWon label followed by :7/9.
        levelText.setText(activity.getResources().getString(R.string.fightsLevelPlayer) + ":" + player.getLevelUser());
        fightsWonText.setText(activity.getResources().getString(R.string.fightsWon) + ":" + player.getFightsWon() + "/" + player.getFightsHeld());

        // No win shows 0, so the previous player's percentage is not left in place. Integer
        // division truncates: 7 won of 9 held gives 77.
        if (player.getFightsWon() > 0) {
            fightsPercentText.setText(
                    activity.getResources().getString(R.string.percentWins1, player.getFightsWon() * 100 / player.getFightsHeld()));
        } else {
            fightsPercentText.setText(activity.getResources().getString(R.string.percentWins1, 0));
        }

        fragsAverageText.setText(activity.getResources().getString(R.string.fragsAverage) + ":" + player.getFragsAverage());
        fragsInFightText.setText(activity.getResources().getString(R.string.fragsInFight) + ":" + player.getFragsInFight());

        // The listener is reattached on every call so the click uses this player's id, replacing
        // the one bound to the previous player.
        offMicroButton.setOnClickListener(new InviteClickListener(this, player));

        // For a player already marked as a friend, the listener is cleared, so tapping the button
        // does nothing.
        if (!player.getFriend()) {
            addToFriendButton.setOnClickListener(new AddFriendClickListener(this, player));
        } else {
            addToFriendButton.setOnClickListener(null);
        }

        inFleetIcon.setOnClickListener(new PanelRefreshListener(this));

        // The overlay is shown last, after all fields are filled; bringToFront raises it above its
        // siblings in the parent.
        profileView.setVisibility(View.VISIBLE);
        profileView.bringToFront();
    }

    void showInviteDialog(long userId) {
        final Dialog inviteDialog = new Dialog(activity, R.style.MyDialog);
        inviteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        inviteDialog.setContentView(R.layout.invite_eskadra_dialog);
        inviteDialog.findViewById(R.id.close).setOnClickListener(new InviteDismissListener(this, inviteDialog));

        // The message is prefilled from the inviteMessage preference; an absent key gives null.
        String defaultMessage = prefs.getString("inviteMessage", null);
        final EditText messageEdit = (EditText) inviteDialog.findViewById(R.id.message);
        messageEdit.setText(defaultMessage);
        // The yes button gets the edit field, the target id and the dialog, which are the same
        // three inputs sendInvite takes.
        inviteDialog.findViewById(R.id.yes).setOnClickListener(new InviteSendListener(this, messageEdit, userId, inviteDialog));
        inviteDialog.findViewById(R.id.no).setOnClickListener(new ConfirmDismissListener(this, inviteDialog));
        inviteDialog.show();
    }

    void sendFriendRequest(long selfId, long otherId, String selfName) {
        final FriendsContainerRequest friendRequest = new FriendsContainerRequest();
        friendRequest.setFriendsRequestType(FriendsRequestType.FRIEND_REQUEST);
        friendRequest.setSelfId(selfId);
        friendRequest.setOtherId(otherId);

        // The request goes to friendsContainerUrl and the reply is parsed as
        // FriendsContainerResponse; FriendRequestCallback then receives it, or posts any error to
        // the UI thread.
        client.enqueue(new RequestTask(ServerConnection.friendsContainerUrl, friendRequest, FriendsContainerResponse.class, new FriendRequestCallback(this)));
    }

    void sendInvite(long userId, String message, Dialog inviteDialog) {

        final SendInviteRequest request = new SendInviteRequest();
        request.setReceiverID(userId);
        request.setMessage(message);

        // The dialog is passed to InviteResponseCallback so the status handler can close it once
        // the server answers.
        client.enqueue(new RequestTask(ServerConnection.sendInviteUrl, request, SendInviteResponse.class, new InviteResponseCallback(this, inviteDialog)));
    }

    // Returns the pending user id once, then clears it.
    public Long takePendingUserId() {
        Long result = null;
        // A second call without a new setPendingUserId returns null, because the field is cleared
        // here.
        if (pendingUserId != null) {
            result = new Long(pendingUserId);
            pendingUserId = null;

        }

        return result;
    }

    public void setPendingUserId(Long pendingUserId) {
        // Replaces any id not yet taken; passing null clears it.
        this.pendingUserId = pendingUserId;
    }
}
