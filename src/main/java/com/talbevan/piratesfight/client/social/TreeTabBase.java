/*
 * Shared base for the activity's tabs. At construction it caches the activity's services,
 * preferences, header views and sound volume. Its dialog helpers build the ignore and buy-place
 * dialogs and wire their buttons to small listener classes; those call back into sendIgnore or
 * sendBuyNewPlace, which queue requests with reply callbacks. Its tree helpers find items by grid
 * cell or goods id, test directed links, choose arrow images between linked neighbours, lay out
 * experience and pearl prices, and find the owned ship a tree belongs to. The activity drives
 * show, hide, onBack and onReselected.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.Html;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.PiratesFightApp;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.RequestTask;
import com.talbevan.piratesfight.client.ServerConnection;
import com.talbevan.piratesfight.client.TabsMainActivity;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.client.IgnoreItem;
import com.talbevan.piratesfight.client.bean.client.IgnoreRequest;
import com.talbevan.piratesfight.client.bean.client.IgnoreResponse;
import com.talbevan.piratesfight.client.bean.fleet.FleetAction;
import com.talbevan.piratesfight.client.bean.fleet.FleetActionRequest;
import com.talbevan.piratesfight.client.bean.fleet.FleetActionResponse;
import com.talbevan.piratesfight.client.bean.progress.Tree;
import com.talbevan.piratesfight.client.bean.progress.TreeItem;
import com.talbevan.piratesfight.client.bean.progress.TreeItemStatus;
import com.talbevan.piratesfight.client.bean.progress.TreeLink;
import com.talbevan.piratesfight.client.bean.tabs.market.CannonGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.Goods;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodsType;
import com.talbevan.piratesfight.client.bean.tabs.market.MarketUtils;
import com.talbevan.piratesfight.client.bean.tabs.market.ShipBuyNewPlaceRequest;
import com.talbevan.piratesfight.client.bean.tabs.market.ShipBuyNewPlaceResponse;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;
import com.talbevan.piratesfight.client.logger.Logger;
import com.talbevan.piratesfight.client.net.PrefsStore;
import com.talbevan.piratesfight.client.sound.SoundPlayer;
import com.talbevan.piratesfight.client.voice.SoundLevelMeter;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * Every field is read from the activity once, in the constructor. The fields are protected and not
 * final, so a subclass may reassign them later.
 */
public class TreeTabBase {

    /**
     * The pattern "#0.0" always prints one decimal and at least one integer digit: 12 gives "12.0"
     * and 0.5 gives "0.5".
     */
    protected NumberFormat priceFormat = new DecimalFormat("#0.0");

    /**
     * Holds the stored volume percent divided by 100 (50 gives 0.5), or 0 when sound is turned
     * off.
     */
    protected float soundVolume = 0;

    protected View view;

    protected TabsMainActivity activity;

    /**
     * Set at field initialisation, before the constructor body runs, so the constructor can
     * already read its preferences.
     */
    protected PiratesFightApp app = PiratesFightApp.getInstance();

    protected SharedPreferences prefs;

    protected ServerConnection serverConnection;

    protected Resources resources;

    protected SoundPlayer mediaPlayer;

    protected String sessionToken;

    protected LayoutInflater layoutInflater;

    protected Display display;

    protected SoundLevelMeter mSensor;

    /**
     * Read from the "userID" preference; it is 0 when that key is absent.
     */
    protected long userId;

    /**
     * The header views come from the activity, not from this tab's own layout.
     */
    protected View topPanel;

    protected View headerView;

    protected TextView title;

    protected TextView subtitle;

    protected ImageView arrowView;

    /**
     * Reads all activity services and header views once. It then loads the user preference file
     * that userId and the sound volume depend on.
     */
    public TreeTabBase(final TabsMainActivity activity, final View view) {
        this.activity = activity;
        this.view = view;

        this.prefs = app.getPreferences();

        serverConnection = activity.getClientDataController();
        resources = activity.getResources();

        mediaPlayer = activity.getSound();
        sessionToken = activity.getResourcesPath();
        layoutInflater = activity.getLayoutInflater();
        display = activity.getWindowManager().getDefaultDisplay();
        mSensor = new SoundLevelMeter();

        // This replaces the app preferences read above. userId and the sound settings come from
        // this "user_preference" file, as returned by PrefsStore.initPrefs.
        prefs = PrefsStore.initPrefs(activity.getSharedPreferences("user_preference", Context.MODE_PRIVATE));
        userId = prefs.getLong("userID", 0);

        topPanel = activity.getHeaderContainerView();
        headerView = activity.getHeaderView();
        title = activity.getTitleView();
        subtitle = activity.getShipLevelView();
        arrowView = activity.getShipImageView();

        // Sound defaults to on. A stored volume of 50, which is also the default when nothing is
        // stored, gives 0.5.
        if (Boolean.TRUE.equals(prefs.getBoolean("soundOn", true))){
            Integer soundVolumeInt = prefs.getInt("soundVolume", 50);
            soundVolume = soundVolumeInt / 100F;
        } else {
            soundVolume = 0;
        }
    }

    /**
     * Searches only inside this tab's root view, not the whole activity. It returns null when no
     * child has the id.
     */
    protected View findChildView(int id){
        return view.findViewById(id);
    }

    public void hide(){
        // GONE, unlike INVISIBLE, also removes the hidden tab from layout.
        view.setVisibility(View.GONE);
    }

    public void show(){
        // A progress overlay left over from the previous tab is hidden.
        activity.setProgressVisible(false);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Back key (TabsMainActivity.onBackPressed): tabs close their own layers first and end here,
     * which returns to the previous tab.
     */
    public void onBack(){
        activity.goBack();
    }

    /**
     * The tab's button was tapped while the tab is shown.
     */
    public void onReselected(){
        onReset();
    }

    /**
     * Empty by default, so reselecting a tab does nothing unless a subclass overrides this.
     */
    public void onReset(){
    }

    /**
     * Builds a title-less dialog with three check views. Their selected state starts from the
     * user's existing ignore entry, or all unselected when there is none. Each toggle flips only
     * its own view, close discards the choices, and submit hands the entry, id, name, views and
     * dialog to IgnoreSaveClickListener.
     */
    protected void showIgnoreDialog(final long clientId, final String userName) {
        // This is null when no ignore entry exists for clientId. The ternaries below then select
        // nothing, and the save listener receives that null.
        IgnoreItem ignoreItem = PiratesFightApp.getInstance().findIgnoreItem(clientId);
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.ignore_container);

        View closeBtn = dialog.findViewById(R.id.close);
        closeBtn.setOnClickListener(new DialogDismissListener3(this, dialog));

        View checkPersonal = dialog.findViewById(R.id.personal_message_check);
        checkPersonal.setSelected(ignoreItem != null ? ignoreItem.isPrivateMessage() : false);
        checkPersonal.setOnClickListener(new PersonalMessageToggle(this, checkPersonal));

        View checkInGame = dialog.findViewById(R.id.in_battle_message_check);
        checkInGame.setSelected(ignoreItem != null ? ignoreItem.isBattleMessage() : false);
        checkInGame.setOnClickListener(new InBattleMessageToggle(this, checkInGame));

        View checkForum = dialog.findViewById(R.id.forum_message_check);
        checkForum.setSelected(ignoreItem != null ? ignoreItem.isForumMessage() : false);
        checkForum.setOnClickListener(new ForumMessageToggle(this, checkForum));

        View acceptButton = dialog.findViewById(R.id.submit);
        acceptButton.setOnClickListener(new IgnoreSaveClickListener(this, ignoreItem, clientId, checkPersonal, checkForum, checkInGame, userName, dialog));

        dialog.show();
    }

    /**
     * Wraps the entry in an IgnoreRequest and queues it on the server connection. The reply goes
     * to IgnoreResponseListener, which is also given the entry.
     */
    protected void sendIgnore(IgnoreItem ignoreItem) {
        IgnoreRequest ignoreRequest = new IgnoreRequest();
        ignoreRequest.setIgnoreItem(ignoreItem);
        serverConnection.enqueue(new RequestTask(ServerConnection.ignoreUrl,
                ignoreRequest,
                IgnoreResponse.class,
                new IgnoreResponseListener(this, ignoreItem)));
    }

    // Drops the two leading characters and the ".png" suffix
    protected String stripImageName(String image) {
        StringBuilder result = new StringBuilder(image);
        // Both deletes run on the same builder, so lastIndexOf searches the already-shortened
        // text: "a_ship.png" becomes "ship.png", then "ship". The name needs at least two leading
        // characters and ".png" after them, or delete throws StringIndexOutOfBoundsException.
        result.delete(0, 2).delete(result.lastIndexOf(".png"), result.length());
        return result.toString();
    }

    /**
     * Sends the SET_INVITE_FRIENDS fleet action carrying the checkbox value. The reply goes to
     * FleetActionResponseListener.
     */
    protected void sendInviteFriends(boolean checked) {
        FleetActionRequest fleetActionRequest = new FleetActionRequest();
        fleetActionRequest.setInviteFriends(checked);
        fleetActionRequest.setFleetAction(FleetAction.SET_INVITE_FRIENDS);

        serverConnection.enqueue(new RequestTask(ServerConnection.fleetActionUrl,
                fleetActionRequest,
                FleetActionResponse.class,
                new FleetActionResponseListener(this)));
    }

    /**
     * buyView is the control that opened the dialog. The cancel, close, yes and no handlers all
     * receive it, and the yes and no handlers re-enable it after dismissing.
     */
    protected void showBuyPlaceDialog(final View buyView) {
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.confirm_dialog);
        dialog.setOnCancelListener(new DialogCancelListener(this, dialog, buyView));
        dialog.findViewById(R.id.close).setOnClickListener(new DialogDismissClickListener(this, dialog, buyView));
        TextView titleView = (TextView) dialog.findViewById(R.id.title);
        titleView.setText(resources.getString(R.string.buyNewPlace));

        View yesButton = dialog.findViewById(R.id.yes);
        yesButton.setOnClickListener(new ConfirmYesListener(this, dialog, buyView));

        View noButton = dialog.findViewById(R.id.no);
        noButton.setOnClickListener(new ConfirmNoListener(this, dialog, buyView));

        // show() is skipped once the activity is finishing, because its window can no longer host
        // a dialog.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Package-private so that ConfirmYesListener can call it. The request is sent with no fields
     * set, and ShipBuyCallback moves the reply onto the UI thread.
     */
    void sendBuyNewPlace() {
        ShipBuyNewPlaceRequest shipBuyNewPlaceRequest = new ShipBuyNewPlaceRequest();
        serverConnection.enqueue(new RequestTask(ServerConnection.shipBuyNewPlaceUrl,
                shipBuyNewPlaceRequest,
                ShipBuyNewPlaceResponse.class,
                new ShipBuyCallback(this)));
    }

    /**
     * Counts 1 to 10 each map to their own string. Any other count, or a cannon type other than
     * FODDER or BOW, leaves that TextView's current text unchanged.
     */
    protected void setCannonText(CannonGoods cannonGoods, TextView countCannon, TextView typeCannon) {
        switch (cannonGoods.getCount()) {
            case 1:
                countCannon.setText(resources.getString(R.string.cannon_x1));
                break;
            case 2:
                countCannon.setText(resources.getString(R.string.cannon_x2));
                break;
            case 3:
                countCannon.setText(resources.getString(R.string.cannon_x3));
                break;
            case 4:
                countCannon.setText(resources.getString(R.string.cannon_x4));
                break;
            case 5:
                countCannon.setText(resources.getString(R.string.cannon_x5));
                break;
            case 6:
                countCannon.setText(resources.getString(R.string.cannon_x6));
                break;
            case 7:
                countCannon.setText(resources.getString(R.string.cannon_x7));
                break;
            case 8:
                countCannon.setText(resources.getString(R.string.cannon_x8));
                break;
            case 9:
                countCannon.setText(resources.getString(R.string.cannon_x9));
                break;
            case 10:
                countCannon.setText(resources.getString(R.string.cannon_x10));
                break;

        }

        switch (cannonGoods.getCannonType()) {
            case FODDER:
                typeCannon.setText(resources.getString(R.string.cannon_type_fodder));
                break;
            case BOW:
                typeCannon.setText(resources.getString(R.string.cannon_type_bow));
                break;
        }
    }

    /**
     * This only ever makes the arrow visible; it never hides it. An arrow shown by an earlier call
     * therefore stays visible even if this check fails.
     */
    protected void showDownArrow(Tree tree, View view, int x, int y) {
        ImageView arrowDown = (ImageView) view.findViewById(R.id.show_arrow_down);
        boolean visible = updateDownArrow(tree, x, y, arrowDown);

        if (visible) {
            arrowDown.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each side arrow is checked and shown on its own. As with the down arrow, a failed check
     * never hides an arrow that is already visible.
     */
    protected void showSideArrows(Tree tree, View view, int x, int y) {
        final ImageView arrowLeft = (ImageView) view.findViewById(R.id.show_arrow_left);
        final ImageView arrowRight = (ImageView) view.findViewById(R.id.show_arrow_right);

        boolean visibleLeft = updateLeftArrow(tree, x, y, arrowLeft);
        if (visibleLeft) {
            arrowLeft.setVisibility(View.VISIBLE);
        }

        boolean visibleRight = updateRightArrow(tree, x, y, arrowRight);
        if (visibleRight) {
            arrowRight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks the cells left and right of (x, y); for example, at (2, 0) it looks at (1, 0) and (3,
     * 0). If the left item links to the right one, it picks the grey image when both are CLOSE and
     * the normal image otherwise, then returns true. A missing cell or no link returns false and
     * leaves the image alone.
     */
    protected boolean updateDownArrow(Tree tree, int x, int y, ImageView arrow) {
        TreeItem leftItem = getTreeItemAt(tree, x - 1, y);
        TreeItem rightItem = getTreeItemAt(tree, x + 1, y);

        if (leftItem != null && rightItem != null && isLinked(tree, leftItem, rightItem)) {
            if (leftItem.getStatus() == TreeItemStatus.CLOSE && rightItem.getStatus() == TreeItemStatus.CLOSE) {
                arrow.setImageDrawable(SoftResources.get(R.drawable.show_arrow_down_grey));
            } else {
                arrow.setImageDrawable(SoftResources.get(R.drawable.show_arrow_down));
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * First tries the vertical pair, checking for a link from the item below, (x, y+1), to the
     * item above, (x, y-1). Failing that, it tries a link from (x-1, y+1) to (x+1, y-1). For
     * example, at (1, 1) it checks (1, 2) to (1, 0), then (0, 2) to (2, 0). Grey is chosen only
     * when both items of the matched pair are CLOSE.
     */
    protected boolean updateLeftArrow(Tree tree, int x, int y, ImageView arrowLeft) {
        TreeItem downItem = getTreeItemAt(tree, x, y + 1);
        TreeItem upItem = getTreeItemAt(tree, x, y - 1);

        if (downItem != null && upItem != null && isLinked(tree, downItem, upItem)) {
            if (downItem.getStatus() == TreeItemStatus.CLOSE && upItem.getStatus() == TreeItemStatus.CLOSE) {
                arrowLeft.setImageDrawable(SoftResources.get(R.drawable.shop_arrow_left_grey));
            } else {
                arrowLeft.setImageDrawable(SoftResources.get(R.drawable.shop_arrow_left));
            }
        } else {
            TreeItem upUpItem = getTreeItemAt(tree, x - 1, y + 1);
            TreeItem upRightItem = getTreeItemAt(tree, x + 1, y - 1);

            if (upUpItem != null && upRightItem != null && isLinked(tree, upUpItem, upRightItem)) {
                if (upUpItem.getStatus() == TreeItemStatus.CLOSE && upRightItem.getStatus() == TreeItemStatus.CLOSE) {
                    arrowLeft.setImageDrawable(SoftResources.get(R.drawable.shop_arrow_left_grey));
                } else {
                    arrowLeft.setImageDrawable(SoftResources.get(R.drawable.shop_arrow_left));
                }
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * The vertical pair runs the other way from updateLeftArrow: from above, (x, y-1), to below,
     * (x, y+1). The diagonal fallback is from (x-1, y-1) to (x+1, y+1). For example, at (1, 1) it
     * checks (1, 0) to (1, 2), then (0, 0) to (2, 2).
     */
    protected boolean updateRightArrow(Tree tree, int x, int y, ImageView arrowRight) {
        TreeItem upItem = getTreeItemAt(tree, x, y - 1);
        TreeItem downItem = getTreeItemAt(tree, x, y + 1);

        // A direct vertical link keeps the arrow's current image
        if (upItem == null || downItem == null || !isLinked(tree, upItem, downItem)) {
            TreeItem upRightItem = getTreeItemAt(tree, x - 1, y - 1);
            TreeItem downDownItem = getTreeItemAt(tree, x + 1, y + 1);

            if (upRightItem != null && downDownItem != null && isLinked(tree, upRightItem, downDownItem)) {
                if (downDownItem.getStatus() == TreeItemStatus.CLOSE && upRightItem.getStatus() == TreeItemStatus.CLOSE) {
                    arrowRight.setImageDrawable(SoftResources.get(R.drawable.shop_arrow_right_grey));
                } else {
                    arrowRight.setImageDrawable(SoftResources.get(R.drawable.shop_arrow_right));
                }
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * A linear scan by converted grid coordinates. It returns the first item found in that cell,
     * or null when the cell is empty; the arrow checks treat null as "no arrow".
     */
    protected TreeItem getTreeItemAt(Tree tree, int xConvert, int yConvert) {
        for (TreeItem item : tree.getTreeItems()) {
            if (item.getConvertX() == xConvert && item.getConvertY() == yConvert) {
                return item;
            }
        }
        return null;
    }

    /**
     * A linear scan that returns the first item with this goods id, or null when there is none.
     */
    protected TreeItem getTreeItemByGoodId(Tree tree, long goodId) {
        for (TreeItem item : tree.getTreeItems()) {
            if (item.getGoodID() == goodId) {
                return item;
            }
        }
        return null;
    }

    /**
     * A directed test: it is true only for a link from treeItem1 to treeItem2, so swapping the
     * arguments can change the result. Both items must be non-null, because their ids are read.
     */
    protected boolean isLinked(Tree tree, TreeItem treeItem1, TreeItem treeItem2) {
        for (TreeLink link : tree.getTreeLinks()) {
            if (link.getFromTreeItemID() == treeItem1.getId() &&
                    link.getToTreeItemID() == treeItem2.getId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fills the open-item dialog's prices for item: the pearl price, and the experience price split
     * between the owner ship's experience and free experience.
     */
    protected void showLearnPrices(Dialog dialog, TreeItem item, Ship ownerShip) {
        final TextView shipPrice = (TextView) dialog.findViewById(R.id.ship_price);
        final TextView freePrice = (TextView) dialog.findViewById(R.id.free_price);
        final View pearlsPriceRoot = dialog.findViewById(R.id.pearlsView);
        // The pearl row is made visible only for a positive pearl price; otherwise its visibility
        // is left as it is.
        if (item.getPearlsPrice() != null && item.getPearlsPrice() > 0) {
            ((TextView) dialog.findViewById(R.id.pearls_price)).setText(Html.fromHtml(String.format("<img src=\"progress_money2.png\"/> %s", item.getPearlsPrice()), activity.getImageGetter(), null));
            pearlsPriceRoot.setVisibility(View.VISIBLE);
        }
        if (ownerShip != null && ownerShip.getShipExperience() > 0) {
            // When the ship's experience covers the price, the whole price is shown as ship
            // experience. Otherwise the ship pays all it has and the rest is free experience: a
            // price of 500 with 300 ship experience shows 300 and 200.
            if (item.getExperiencePrice() <= ownerShip.getShipExperience()) {
                shipPrice.setText(Html.fromHtml(String.format("<img src=\"ship_exp_icon.png\"/> %s", item.getExperiencePrice()), activity.getImageGetter(), null));
            } else {
                shipPrice.setText(Html.fromHtml(String.format("<img src=\"ship_exp_icon.png\"/> %s", ownerShip.getShipExperience()), activity.getImageGetter(), null));
                freePrice.setText(Html.fromHtml(String.format("<img src=\"client_exp_icon.png\"/> %s", item.getExperiencePrice() - ownerShip.getShipExperience()), activity.getImageGetter(), null));
                freePrice.setVisibility(View.VISIBLE);
            }
        } else {
            // With no ship, or a ship with zero experience, the whole price is shown as free
            // experience in the ship-price view.
            shipPrice.setText(Html.fromHtml(String.format("<img src=\"client_exp_icon.png\"/> %s", item.getExperiencePrice()), activity.getImageGetter(), null));
            shipPrice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the player's owned ship that this tree item belongs to. A tree with a ship id is
     * resolved directly; otherwise the parent of treeItem is found through the links. It returns
     * null when the goods, the parent or a matching owned ship is missing.
     */
    protected Ship findShipForItem(Tree tree, TreeItem treeItem) {
        ClientData clientData = app.getClientData();
        Goods goods;

        // For a ship tree, the ship's goods come from MarketUtils and are matched by goods id
        // against the client's ship list. treeItem is not used on this path.
        if (tree.getShipID()!=null){
            goods = MarketUtils.findGoods(tree.getShipID(), GoodsType.SHIPS);
            if (goods==null){
                Logger.error("treeItem.getGoodID()=" + tree.getShipID()+",treeItem.getGoodsType()="+GoodsType.SHIPS,new NullPointerException());
                return null;
            }
            for (Ship ship : clientData.getShipList()) {
                if (ship.getIdGoods() == goods.getId()) {
                    return ship;
                }
            }
            return null;
        }

        // Find the item that links to the given one
        long parentId = 0;
        for (TreeLink treeLink : tree.getTreeLinks()){
            // The loop never stops early, so with several links into treeItem the last one wins.
            // parentId stays 0 when no link points here.
            parentId = treeLink.getToTreeItemID() == treeItem.getId() ? treeLink.getFromTreeItemID() : parentId;
        }
        TreeItem parentTreeItem = null;
        for (TreeItem item : tree.getTreeItems()) {
            // This also scans to the end, keeping the last item whose id equals parentId.
            parentTreeItem = item.getId() != parentId ? parentTreeItem : item;
        }
        if (parentTreeItem == null) {
            return null;
        }
        // The parent's own goods type is used for the lookup. Its goods id is then matched against
        // the ship list, as on the ship-tree path.
        goods = MarketUtils.findGoods(parentTreeItem.getGoodID(), parentTreeItem.getGoodsType());
        if (goods!=null){
            for (Ship ship : clientData.getShipList()) {
                if (ship.getIdGoods() == goods.getId()) {
                    return ship;
                }
            }
        } else {
            Logger.error("treeItem.getGoodID()=" + parentTreeItem.getGoodID()+",treeItem.getGoodsType()="+parentTreeItem.getGoodsType(), new NullPointerException());
            return null;
        }

        return null;
    }


}
