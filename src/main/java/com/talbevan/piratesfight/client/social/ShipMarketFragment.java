/*
 * Runs the shop tab: it binds the shop layout's views once, then switches between the section
 * list, the country chooser, a progress tree, the ship info panel and the goods sections by
 * changing visibility. Trees come from a cache in MarketUtils or from a progress request. fillTree
 * lays a tree out as a table whose cells carry touch listeners, and the listeners open the dialogs
 * defined here. Buying, selling, hanging and experience transfers go to the server through
 * serverConnection; each answer reaches a callback object that holds this fragment. The fields
 * tree, country and selectedShipGoods are shared by the tree, dialog and buying code, so which
 * tree was built last decides which ship a purchase goes to.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.RequestTask;
import com.talbevan.piratesfight.client.ServerConnection;
import com.talbevan.piratesfight.client.TabsMainActivity;
import com.talbevan.piratesfight.client.activity.tabs.shop.ShopAction;
import com.talbevan.piratesfight.client.adapters.ShipTransAdapter;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.client.ClientDataUpdateType;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;
import com.talbevan.piratesfight.client.bean.fleet.FleetAction;
import com.talbevan.piratesfight.client.bean.fleet.FleetActionRequest;
import com.talbevan.piratesfight.client.bean.fleet.FleetActionResponse;
import com.talbevan.piratesfight.client.bean.progress.Country;
import com.talbevan.piratesfight.client.bean.progress.ProgressAction;
import com.talbevan.piratesfight.client.bean.progress.ProgressActionRequest;
import com.talbevan.piratesfight.client.bean.progress.ProgressActionResponse;
import com.talbevan.piratesfight.client.bean.progress.Tree;
import com.talbevan.piratesfight.client.bean.progress.TreeItem;
import com.talbevan.piratesfight.client.bean.tabs.market.CannonBallGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.CannonGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodItemRequest;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodItemResponse;
import com.talbevan.piratesfight.client.bean.tabs.market.Goods;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodsType;
import com.talbevan.piratesfight.client.bean.tabs.market.MagicGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.MagicToShip;
import com.talbevan.piratesfight.client.bean.tabs.market.MarketUtils;
import com.talbevan.piratesfight.client.bean.tabs.market.MoneyGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.PirateGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.ShipGoods;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;
import com.talbevan.piratesfight.client.currency.CurrencyType;
import com.talbevan.piratesfight.client.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shop tab (layout shop_content). The default panel lists the shop sections: ships (country
 * chooser, then the progress tree of that country's ships), cannonballs, magic, pirates, money
 * exchange and the ship experience transfer. A ship picked in the tree opens the ship info panel
 * (base stats, modules tree, pirates, magic), as the menu tab's ship info panel does. The tree
 * code is shared with the other tabs through TreeTabBase.
 */
public class ShipMarketFragment extends TreeTabBase {

    View defaultPanel, contentPanel, panel, contentWrapperView, hiddenPanel;
    /**
     * Bound in bindPanels: panel is the country view, detailLayout the money section, goodsView
     * the pirates section, fleetView the magic section and listRoot the experience section. The
     * names differ from the sections they hold.
     */
    View detailLayout, goodsView, fleetView, cannonBallView, listRoot;
    /**
     * progressView is the tree's loading view, which fillTree hides. infoHeaderView and
     * infoArrowView belong to the ship info panel.
     */
    View shipInfoPanel, shipInfoLayout, infoHeaderView, infoArrowView, progressView;
    /**
     * The tab headers of the ship info panel. Each has its own click listener set in
     * bindShipInfoViews.
     */
    View shipInfoBase, shipInfoModule, shipInfoPirates, shipInfoMagic;
    /**
     * The content views that the four info tabs switch between.
     */
    View shipInfoBaseView, shipInfoModulesView, shipInfoPiratesView, shipInfoMagicView;
    /**
     * selectedMagicView and focusedShopView hold the first row of the magic list and the
     * cannonball list. They are set back to null each time a list is refilled. The two buy buttons
     * get a new click listener each time a goods item is shown.
     */
    View buyMagicButton, buyCannonballButton, selectedMagicView, focusedShopView;
    /**
     * Experience transfer controls. setupTransferList disables them until the ship list is loaded.
     */
    View checkAllView, arrowLeftExpView, arrowRightExpView;
    /**
     * gameMoneyText and realMoneyText show the transfer prices; they are reset to "0" when the
     * transfer list opens.
     */
    TextView experienceHeaderText, gameMoneyText, realMoneyText;
    EditText transExpInput;
    /**
     * Holds the single TableLayout that fillTree builds; it is emptied before each rebuild.
     */
    LinearLayout treeContainer;
    View treeContent;
    /**
     * Scroll views around the tree container.
     */
    ScrollView scrollView;
    HorizontalScrollView horizontalScroll;
    /**
     * Last touch position of a tree drag (PinchZoomTouchListener keeps the y value in scaleFactor).
     */
    float dragX, scaleFactor;
    /**
     * Set on touch down of a tree cell, cleared by a drag or a pinch, so only taps reach the cell.
     */
    boolean enabled;
    /**
     * The tree last built or fetched. It is null until a tree arrives. buyGoods, showLearnDialog
     * and handleShopAction use it to find the ship that a tree item belongs to, or to decide
     * whether a tree needs a refresh.
     */
    Tree tree;
    /**
     * The country of the ships tree last chosen; the ships tree (id 0) is asked for again with it.
     */
    Country country;
    /**
     * Ship goods of the ship info panel and of the module tree. showTreeForShip and fillTree set
     * it. showShipStats and showShipCannons read it with no null check, so it must be set before
     * either runs.
     */
    ShipGoods selectedShipGoods;
    /**
     * Both flags are cleared by resetPanels.
     */
    boolean showCannonBalls, shipVisible;
    /**
     * Adapter for the experience transfer ship list. setupTransferList creates a new one each time
     * it runs.
     */
    ShipTransAdapter cannonBallListController;

    /**
     * Goods lists that each fill method clears and refills.
     */
    private LinearLayout moneyList, piratesList, magicList, cannonBallList;
    private LinearLayout modulesList, infoPiratesList, infoMagicList;
    private TextView magicTitleText, magicDescText, cannonBallTitleText, cannonBallDescText;
    private ImageView magicImage, cannonBallImage;
    /**
     * Stat fields of the info panel's base tab, filled by showShipStats.
     */
    private TextView baseHealthText, baseSpeedText, baseFlexibilityText, baseBoardingText, baseDamageText;
    private TextView countShipExpText, noShipsText;
    /**
     * Transfer views that are passed to ProgressResponseHandler in initTransferExp.
     */
    private View shipsListView, noShipsView, transferButton;

    /**
     * The super constructor runs before the binders, so findChildView, resources and the shared
     * header views are ready when they run. Every listener made here holds this fragment.
     */
    public ShipMarketFragment(final TabsMainActivity activity, final View view) {
        super(activity, view);
        bindPanels();
        bindShipInfoViews();
        bindTreeViews();
        bindGoodsViews();
        bindTransferViews();
    }

    /**
     * The section buttons stay wired for the fragment's whole life; resetPanels only changes which
     * panels are visible.
     */
    private void bindPanels() {
        defaultPanel = findChildView(R.id.shop_default_panel);
        contentPanel = findChildView(R.id.shop_content_panel);
        panel = findChildView(R.id.shop_country_panel);
        contentWrapperView = findChildView(R.id.shop_tree_wrapper);
        hiddenPanel = findChildView(R.id.shop_ship_info_wrapper);
        detailLayout = findChildView(R.id.shop_money_view);
        goodsView = findChildView(R.id.shop_pirates_view);
        fleetView = findChildView(R.id.shop_magic_view);
        cannonBallView = findChildView(R.id.shop_cannonball_view);
        listRoot = findChildView(R.id.shop_exp_view);

        // Each listener receives only this fragment and works through its package-level members.
        // The ships button uses ShipPanelBackListener, and the experience button uses
        // ShipInfoPanelListener.
        findChildView(R.id.shop_ships_button).setOnClickListener(new ShipPanelBackListener(this));
        findChildView(R.id.shop_cannonballs_button).setOnClickListener(new ShowCannonBallListener(this));
        findChildView(R.id.shop_magic_button).setOnClickListener(new ShowFleetListener(this));
        findChildView(R.id.shop_pirates_button).setOnClickListener(new ShowShopPiratesListener(this));
        findChildView(R.id.shop_money_button).setOnClickListener(new ShowChangeMoneyListener(this));
        findChildView(R.id.shop_exp_button).setOnClickListener(new ShipInfoPanelListener(this));
        // The two country ids get their own listeners, so adding a country means adding a view id
        // and a listener here.
        findChildView(R.id.shop_england).setOnClickListener(new TreeEnglandClickListener(this));
        findChildView(R.id.shop_spain).setOnClickListener(new TreeSpainClickListener(this));
    }

    /**
     * Each of the four info tabs has a header view with a click listener and a content view, in
     * the same order: base, modules, pirates, magic.
     */
    private void bindShipInfoViews() {
        shipInfoPanel = findChildView(R.id.shop_ship_info_panel);
        shipInfoLayout = findChildView(R.id.shop_ship_info_layout);
        infoHeaderView = findChildView(R.id.shop_info_header);
        infoArrowView = findChildView(R.id.shop_info_arrow);

        shipInfoBase = findChildView(R.id.shop_info_base);
        shipInfoBase.setOnClickListener(new ShowFirstTabListener(this));
        shipInfoModule = findChildView(R.id.shop_info_module);
        shipInfoModule.setOnClickListener(new TabSelectListener(this));
        shipInfoPirates = findChildView(R.id.shop_info_pirates);
        shipInfoPirates.setOnClickListener(new PiratesTabClickListener(this));
        shipInfoMagic = findChildView(R.id.shop_info_magic);
        shipInfoMagic.setOnClickListener(new MagicTabClickListener2(this));

        shipInfoBaseView = findChildView(R.id.shop_info_base_view);
        shipInfoModulesView = findChildView(R.id.shop_info_modules_view);
        shipInfoPiratesView = findChildView(R.id.shop_info_pirates_view);
        shipInfoMagicView = findChildView(R.id.shop_info_magic_view);

        baseHealthText = (TextView) findChildView(R.id.shop_info_health);
        baseSpeedText = (TextView) findChildView(R.id.shop_info_speed);
        baseFlexibilityText = (TextView) findChildView(R.id.shop_info_flexibility);
        baseBoardingText = (TextView) findChildView(R.id.shop_info_boarding);
        baseDamageText = (TextView) findChildView(R.id.shop_info_damage);
        modulesList = (LinearLayout) findChildView(R.id.shop_info_modules_list);
        infoPiratesList = (LinearLayout) findChildView(R.id.shop_info_pirates_list);
        infoMagicList = (LinearLayout) findChildView(R.id.shop_info_magic_list);
    }

    private void bindTreeViews() {
        progressView = findChildView(R.id.shop_tree_progress);
        scrollView = (ScrollView) findChildView(R.id.shop_vscroll);
        horizontalScroll = (HorizontalScrollView) findChildView(R.id.shop_hscroll);
        treeContainer = (LinearLayout) findChildView(R.id.shop_tree);
        // Touches are taken on a separate view, not on the tree container, so the pinch listener
        // sees every drag and pinch before a cell does.
        findChildView(R.id.shop_tree_touch).setOnTouchListener(new PinchZoomTouchListener(this));
    }

    private void bindGoodsViews() {
        moneyList = (LinearLayout) findChildView(R.id.shop_money_list);
        piratesList = (LinearLayout) findChildView(R.id.shop_pirates_list);
        magicList = (LinearLayout) findChildView(R.id.shop_magic_list);
        magicTitleText = (TextView) findChildView(R.id.shop_magic_title);
        magicDescText = (TextView) findChildView(R.id.shop_magic_desc);
        magicImage = (ImageView) findChildView(R.id.shop_magic_img);
        buyMagicButton = findChildView(R.id.shop_magic_buy);
        cannonBallList = (LinearLayout) findChildView(R.id.shop_cannonball_list);
        cannonBallTitleText = (TextView) findChildView(R.id.shop_cannonball_title);
        cannonBallDescText = (TextView) findChildView(R.id.shop_cannonball_desc);
        cannonBallImage = (ImageView) findChildView(R.id.shop_cannonball_img);
        buyCannonballButton = findChildView(R.id.shop_cannonball_buy);
    }

    private void bindTransferViews() {
        experienceHeaderText = (TextView) findChildView(R.id.shop_exp_header);
        shipsListView = findChildView(R.id.shop_exp_ships);
        noShipsView = findChildView(R.id.shop_exp_no_ships);
        noShipsText = (TextView) findChildView(R.id.shop_exp_no_ships_text);
        countShipExpText = (TextView) findChildView(R.id.shop_exp_count);
        transExpInput = (EditText) findChildView(R.id.shop_exp_input);
        // The editor listener gets the input field together with the fragment, so it can read the
        // typed amount.
        transExpInput.setOnEditorActionListener(new ShipExpEditorActionListener(this, transExpInput));
        gameMoneyText = (TextView) findChildView(R.id.shop_exp_game_money);
        realMoneyText = (TextView) findChildView(R.id.shop_exp_real_money);
        arrowLeftExpView = findChildView(R.id.shop_exp_left);
        arrowLeftExpView.setOnClickListener(new ShipExpDecreaseListener(this));
        arrowRightExpView = findChildView(R.id.shop_exp_right);
        arrowRightExpView.setOnClickListener(new ShipExpIncreaseListener(this));
        checkAllView = findChildView(R.id.shop_exp_check_all);
        checkAllView.setOnClickListener(new ShipCheckAllListener(this));
        transferButton = findChildView(R.id.shop_exp_transfer);
        // The transfer listener gets the input and the button. showTransferDialog disables the
        // view it is given until its dialog is closed.
        transferButton.setOnClickListener(new ShipExpTransferClickListener(this, transExpInput, transferButton));
    }

    /**
     * Every section is closed and the default panel (the section list) is shown.
     */
    private void resetPanels() {
        // Clears the shared header (background, title, subtitle, arrow picture) so that no
        // section's header stays after the reset.
        headerView.setBackgroundDrawable(null);
        title.setText(null);
        subtitle.setText(null);
        arrowView.setBackgroundDrawable(null);
        // The section views are hidden together. Then the country panel and the section list are
        // shown, while contentPanel stays hidden.
        contentPanel.setVisibility(View.GONE);
        contentWrapperView.setVisibility(View.GONE);
        hiddenPanel.setVisibility(View.GONE);
        detailLayout.setVisibility(View.GONE);
        goodsView.setVisibility(View.GONE);
        fleetView.setVisibility(View.GONE);
        cannonBallView.setVisibility(View.GONE);
        listRoot.setVisibility(View.GONE);
        panel.setVisibility(View.VISIBLE);
        defaultPanel.setVisibility(View.VISIBLE);
        // Leaves both view flags false, so no section counts as open after a reset.
        showCannonBalls = false;
        shipVisible = false;
    }

    @Override
    public void show() {
        // The base show runs first; then the shop puts back its own top panel and its starting
        // layout.
        super.show();
        topPanel.setVisibility(View.VISIBLE);
        resetPanels();
        // The pirates list is filled only here, so it is rebuilt each time the tab is shown and
        // not when its section opens.
        populatePirates();
    }

    @Override
    public void onReset() {
        // The base reset runs first, then every open shop section is closed.
        super.onReset();
        resetPanels();
    }

    /**
     * Back closes the open layer: ship info returns to the tree, the tree to the country chooser,
     * any section to the section list; on the section list the base handles back.
     */
    @Override
    public void onBack() {
        // The layers are tested from the innermost outward. isShown is true only if the view and
        // every ancestor are visible, so only the topmost open layer matches. For example, with
        // ship info open, back hides it and shows the tree again. A second back hides the tree and
        // shows the country panel and contentPanel.
        if (hiddenPanel.isShown()) {
            hiddenPanel.setVisibility(View.GONE);
            contentWrapperView.setVisibility(View.VISIBLE);
        } else if (contentWrapperView.isShown()) {
            contentWrapperView.setVisibility(View.GONE);
            panel.setVisibility(View.VISIBLE);
            contentPanel.setVisibility(View.VISIBLE);
        } else if (defaultPanel.isShown()) {
            super.onBack();
        } else {
            resetPanels();
        }
    }

    public void showMainPage() {
        resetPanels();
    }

    /**
     * Opens the money exchange, e.g. when game money runs short.
     */
    public void showAlternatePage() {
        // The reset comes first so that only the money view is visible. showMoneyGoods rebuilds
        // its rows from the latest MarketUtils list.
        resetPanels();
        headerView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
        title.setText(resources.getString(R.string.changeMoney));
        showMoneyGoods();
        detailLayout.setVisibility(View.VISIBLE);
        defaultPanel.setVisibility(View.GONE);
    }

    /**
     * Opens the module tree of the ship with this goods id.
     */
    public void showTreeForShip(long shipGoodsId) {
        // If the id is unknown, selectedShipGoods keeps its earlier value. The tree request is
        // still sent with the id, and fillTree takes the ship from the tree later.
        ShipGoods shipGoods = MarketUtils.findShipGoodsById(shipGoodsId);
        if (shipGoods != null) {
            selectedShipGoods = shipGoods;
        }
        // contentWrapperView is not shown here; fillTree shows it once the tree has been built.
        defaultPanel.setVisibility(View.GONE);
        contentPanel.setVisibility(View.GONE);
        hiddenPanel.setVisibility(View.GONE);
        requestTree(ProgressAction.GET_TREE, shipGoodsId);
    }

    // ---------------------------------------------------------------- tree

    /**
     * A cached tree is reused while the next-request time lies in the future; otherwise the tree
     * is asked for and TreeResponseListener builds it. Tree id 0 is the ships tree of a country.
     */
    void requestTree(ProgressAction action, long shipId) {
        // Only the ships tree (id 0) gets the remembered country. For example, after the country
        // is chosen, a refresh with id 0 asks for that country's ships again. A module tree passes
        // null, which leaves the field as it is.
        requestTreeForCountry(action, shipId, shipId == 0 ? country : null);
    }

    void requestTreeForCountry(ProgressAction action, long shipId, Country country) {
        // The cache is used only if the next-request time in milliseconds is not yet past and a
        // tree is stored for this id. Both lookups use the id alone. On this path the country
        // argument is not used, this.country stays as it was, and no progress view is shown.
        if (MarketUtils.getNextTreeRequest() >= System.currentTimeMillis() && MarketUtils.getTree(shipId) != null) {
            tree = MarketUtils.getTree(shipId);
            // Id 0 picks the ships-tree layout and any other id the module layout; the only
            // difference is the shipsTree flag passed to fillTree.
            if (shipId == 0) {
                buildTree();
            } else {
                buildTree2();
            }
            return;
        }
        // The progress view is shown before the request is queued.
        activity.setProgressVisible(true);
        ProgressActionRequest request = new ProgressActionRequest(action);
        request.setShipID(Long.valueOf(shipId));
        // The country is stored only on a request that is actually sent, and only when one was
        // given. A null country leaves the last one in place.
        if (country != null) {
            this.country = country;
            request.setCountry(country);
        }
        // The listener gets the action and the id, so it can file and build the tree that matches
        // this request.
        serverConnection.enqueue(new RequestTask<ProgressActionRequest, ProgressActionResponse>(ServerConnection.progressActionUrl,
                request, ProgressActionResponse.class, new TreeResponseListener(this, action, shipId)));
    }

    /**
     * Sends an OPEN_ITEM / OPEN_ITEM_BY_PEARLS request; ProgressActionCallback2 handles the answer.
     */
    void requestProgressAction(TreeItem treeItem, ProgressActionRequest request) {
        // The tree item goes to the callback along with the fragment; the request is built by the
        // caller.
        serverConnection.enqueue(new RequestTask<ProgressActionRequest, ProgressActionResponse>(ServerConnection.progressActionUrl,
                request, ProgressActionResponse.class, new ProgressActionCallback2(this, treeItem)));
    }

    /**
     * Ships tree of a country: tapping a ship opens the ship dialog.
     */
    void buildTree() {
        // tree must be set before this is called, because fillTree reads its size and items
        // directly.
        fillTree(true);
    }

    /**
     * Module tree of one ship: tapping an item opens the goods dialog for that ship.
     */
    void buildTree2() {
        fillTree(false);
    }

    /**
     * The old table is removed first, so repeated builds never stack tables. The loading view is
     * hidden as soon as building starts.
     */
    private void fillTree(boolean shipsTree) {
        treeContainer.removeAllViewsInLayout();
        progressView.setVisibility(View.GONE);
        ClientData data = app.getClientData();
        // Null for a tree with no ship id, which is the ships tree, and also for an id that
        // MarketUtils does not know.
        ShipGoods treeShip = tree.getShipID() == null ? null : MarketUtils.findShipGoodsById(tree.getShipID());
        // Only a module tree updates the selected ship. This keeps the info panel and the module
        // cells' listeners on the ship whose tree is shown.
        if (!shipsTree && treeShip != null) {
            selectedShipGoods = treeShip;
        }

        // The table uses a doubled grid: tree items sit at even indices and arrow cells sit at the
        // odd ones between them.
        TableLayout table = new TableLayout(activity);
        table.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
        // For example, countColumn 3 gives targetCol 7, so each item row visits columnIndex 0, 2,
        // 4 and 6, and each item is followed by a side arrow at 1, 3, 5 and 7. countRow 2 gives
        // targetRow 5, so item rows 0, 2 and 4 are built.
        int targetCol = (2 * tree.getCountColumn()) + 1;
        int targetRow = (2 * tree.getCountRow()) + 1;

        for (int rowIndex = 0; rowIndex < targetRow; rowIndex += 2) {
            TableRow row = new TableRow(activity);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
            for (int columnIndex = 0; columnIndex <= targetCol; columnIndex += 2) {
                // Cells are inflated without a parent. An empty position becomes INVISIBLE, not
                // GONE, so it still takes up space and the columns stay aligned.
                View item = layoutInflater.inflate(R.layout.tree_inner_item, null);
                TreeItem treeItem = getTreeItemAt(tree, rowIndex, columnIndex);
                if (treeItem == null) {
                    item.setVisibility(View.INVISIBLE);
                } else {
                    // The view id is the tree item's id narrowed to int.
                    item.setId((int) treeItem.getId());
                    Goods good = MarketUtils.findGoods(treeItem.getGoodID(), treeItem.getGoodsType());
                    // A tree item whose goods are not in MarketUtils is logged with a new
                    // exception, which gives a stack trace. The cell is left invisible and gets no
                    // listener.
                    if (good == null) {
                        Logger.error("treeItem.getGoodID()=" + treeItem.getGoodID()
                                + ",treeItem.getGoodsType()=" + treeItem.getGoodsType(), new NullPointerException());
                        item.setVisibility(View.INVISIBLE);
                    } else {
                        fillTreeItem(item, treeItem, good, treeShip, data);
                        // Ship cells get the ship listener. Every other cell gets the goods
                        // listener, which captures selectedShipGoods as it was when the tree was
                        // built.
                        if (good.getGoodsType() == GoodsType.SHIPS) {
                            item.setOnTouchListener(new ShipTouchListener(this, item, good, treeItem));
                        } else {
                            item.setOnTouchListener(new ShipGoodsTouchListener(this, item, good, treeItem, selectedShipGoods));
                        }
                    }
                }
                row.addView(item);
                // A side arrow follows every item cell, the last column included. showSideArrows
                // decides from the odd column index whether it is drawn.
                View leftRightArrow = layoutInflater.inflate(R.layout.tree_item_arrow_left_right, null);
                showSideArrows(tree, leftRightArrow, rowIndex, columnIndex + 1);
                row.addView(leftRightArrow);
            }
            table.addView(row);
            // An arrow row goes between two item rows but not after the last one. It has targetCol
            // + 1 cells, so for targetCol 7 it has 8 cells, one under each item cell and side
            // arrow.
            if (rowIndex + 1 < targetRow) {
                TableRow arrowRow = new TableRow(activity);
                arrowRow.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                for (int columnIndex = 0; columnIndex <= targetCol; ++columnIndex) {
                    View arrow = layoutInflater.inflate(R.layout.tree_item_arrow, null);
                    showDownArrow(tree, arrow, rowIndex + 1, columnIndex);
                    arrowRow.addView(arrow);
                }
                table.addView(arrowRow);
            }
        }
        treeContainer.addView(table);
        // The tree wrapper becomes visible only after the table has been added.
        contentWrapperView.setVisibility(View.VISIBLE);
    }

    /**
     * Same look as the menu tab's tree: hung, bought, open (prices), available for open
     * (experience price) or closed (grey picture).
     */
    private void fillTreeItem(View item, TreeItem treeItem, Goods good, ShipGoods treeShip, ClientData data) {
        // The checks run in a fixed order: first, is the goods hung on this tree's ship; then, is
        // it bought; only then does the tree item's status decide the look.
        TextView goodTitle = (TextView) item.findViewById(R.id.good_title);
        TextView cannonType = (TextView) item.findViewById(R.id.cannon_type);
        TextView cannonCount = (TextView) item.findViewById(R.id.cannon_count);
        View coinsOrExp = item.findViewById(R.id.coins_or_exp);
        ImageView treeExp = (ImageView) item.findViewById(R.id.tree_exp);
        TextView priceCoinsOrExp = (TextView) item.findViewById(R.id.price_coins_or_exp);
        View pearlsView = item.findViewById(R.id.pearlsView);
        TextView pearlsPrice = (TextView) item.findViewById(R.id.pearlsPrice);
        ImageView currentGoodIcon = (ImageView) item.findViewById(R.id.tree_current_good);
        View goodImg = item.findViewById(R.id.good_img);

        // Pictures are loaded from a path under the session token. The CLOSE case loads a grey
        // copy from the file path instead, with ".png" replaced by "_grey.png", so "a.png" becomes
        // "a_grey.png".
        String picture = sessionToken + "/" + good.getPictureId();
        // Only a module tree has a treeShip, so this branch never applies to the ships tree.
        if (treeShip != null && MarketUtils.isItemHangInSelectedShip(good, treeShip)) {
            item.setBackgroundDrawable(SoftResources.get(R.drawable.tree_back_bought));
            currentGoodIcon.setImageDrawable(SoftResources.get(R.drawable.tree_current_good));
            currentGoodIcon.setVisibility(View.VISIBLE);
            goodImg.setBackgroundDrawable(SoftResources.get(picture));
            coinsOrExp.setVisibility(View.GONE);
        } else if (MarketUtils.isPurchaseGood(good.getGoodsType(), good.getId())) {
            item.setBackgroundDrawable(SoftResources.get(R.drawable.tree_back_bought));
            goodImg.setBackgroundDrawable(SoftResources.get(picture));
            // Only ships get the marker icon: the current-ship icon if MarketUtils.isSet says so,
            // otherwise the bought icon.
            if (good.getGoodsType() == GoodsType.SHIPS) {
                currentGoodIcon.setImageDrawable(SoftResources.get(MarketUtils.isSet(good) ? R.drawable.tree_current_good : R.drawable.tree_bought_good));
                currentGoodIcon.setVisibility(View.VISIBLE);
            }
            coinsOrExp.setVisibility(View.GONE);
        } else {
            switch (treeItem.getStatus()) {
                case OPEN:
                    item.setBackgroundDrawable(SoftResources.get(R.drawable.tree_back_bought));
                    coinsOrExp.setBackgroundResource(R.drawable.tree_button1);
                    // A coin price of 0 hides the coin button. Otherwise the price turns red when
                    // it is higher than the player's coins, so equal coins are enough.
                    if (good.getCoinCost() == 0) {
                        coinsOrExp.setVisibility(View.GONE);
                    } else {
                        treeExp.setImageDrawable(SoftResources.get(R.drawable.tree_money1));
                        if (good.getCoinCost() > data.getCoins()) {
                            priceCoinsOrExp.setTextColor(Color.RED);
                        }
                        priceCoinsOrExp.setText(String.valueOf(good.getCoinCost()));
                    }
                    // The pearls row appears only for a non-zero pearls price, and turns red when
                    // that price is higher than the player's pearls.
                    if (good.getEuroCost() != 0) {
                        pearlsView.setVisibility(View.VISIBLE);
                        if (good.getEuroCost() > data.getPearls()) {
                            pearlsPrice.setTextColor(Color.RED);
                        }
                        pearlsPrice.setText(String.valueOf(good.getEuroCost()));
                    }
                    goodImg.setBackgroundDrawable(SoftResources.get(picture));
                    break;
                case AVAILABLE_FOR_OPEN:
                    coinsOrExp.setBackgroundResource(R.drawable.tree_button1);
                    pearlsView.setVisibility(View.GONE);
                    item.setBackgroundDrawable(SoftResources.get(R.drawable.tree_back_av_open));
                    treeExp.setImageDrawable(SoftResources.get(R.drawable.tree_exp_price));
                    priceCoinsOrExp.setText(String.valueOf(treeItem.getExperiencePrice()));
                    // Experience of the ship this item belongs to and free experience are added
                    // together. For example, ship 300 plus free 100 is 400, below a price of 500,
                    // so the price is red. Without a ship, only free experience counts.
                    Ship ship = findShipForItem(tree, treeItem);
                    int shipExp = ship == null ? 0 : ship.getShipExperience();
                    if (shipExp + data.getFreeExperience() < treeItem.getExperiencePrice()) {
                        priceCoinsOrExp.setTextColor(Color.RED);
                    }
                    goodImg.setBackgroundDrawable(SoftResources.get(picture));
                    break;
                // Closed items get grey texts and the grey picture. There is no default case, so
                // any other status keeps the inflated layout's look.
                case CLOSE:
                    coinsOrExp.setBackgroundResource(R.drawable.tree_button2);
                    treeExp.setImageDrawable(SoftResources.get(R.drawable.tree_exp_have));
                    item.setBackgroundDrawable(SoftResources.get(R.drawable.tree_back_close));
                    priceCoinsOrExp.setText(String.valueOf(treeItem.getExperiencePrice()));
                    priceCoinsOrExp.setTextColor(Color.GRAY);
                    goodImg.setBackgroundDrawable(Drawable.createFromPath(sessionToken + "/" + good.getPictureId().replace(".png", "_grey.png")));
                    goodTitle.setTextColor(Color.GRAY);
                    cannonCount.setTextColor(Color.GRAY);
                    cannonType.setTextColor(Color.GRAY);
                    break;
            }
        }
        // The picture area is made at least as large as the cell background chosen above. Without
        // a background, the layout's own size stays.
        if (item.getBackground() != null) {
            goodImg.setMinimumWidth(item.getBackground().getIntrinsicWidth());
            goodImg.setMinimumHeight(item.getBackground().getIntrinsicHeight());
        }
        // Cannon cells also get their type and count texts; other goods leave those texts as
        // inflated.
        if (good.getGoodsType() == GoodsType.CANNONS) {
            setCannonText((CannonGoods) good, cannonType, cannonCount);
        }
        goodTitle.setText(good.getTitle());
    }

    /**
     * Scales the tree around the pinch point (no scaling on platforms without View scale).
     */
    void applyPivotScale(View view, Float scaleX, Float scaleY, PointF pivot) {
        // The pivot is set before the scale so that scaling happens around the pinch point. The
        // Float arguments are unboxed here, so a null would throw.
        try {
            view.setPivotX(pivot.x);
            view.setPivotY(pivot.y);
            view.setScaleX(scaleX);
            // On platforms without View scale methods, the first such call throws
            // NoSuchMethodError, and the tree stays at its current size.
            view.setScaleY(scaleY);
        } catch (NoSuchMethodError e) {
            // scaling is not available on this platform version
        }
    }

    /**
     * Refreshes the header counters (money, experience) after an opened item.
     */
    void updateCounters() {
        // The activity refreshes its own counters.
        activity.updateIconAnimations();
    }

    // ---------------------------------------------------------------- dialogs

    /**
     * Ship cell of the ships tree. The left button opens the ship info; the right one depends on
     * the ship's state: sell (bought), modules (the ship in use), buy (open), open (available for
     * open); a closed ship shows the closed note.
     */
    void showShipDialog(ShipGoods goods, TreeItem item, View view) {
        // The tapped cell view goes to the cancel and close listeners, so both paths can give it
        // back to the caller's touch handling.
        Dialog dialog = new Dialog(activity, R.style.MyDialog0);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.good_info_container);
        dialog.setOnCancelListener(new ReenableOnCancelListener(this, dialog, view));
        dialog.findViewById(R.id.close).setOnClickListener(new DismissAndEnableClickListener(this, dialog, view));
        ((TextView) dialog.findViewById(R.id.good_info_title)).setText(goods.getTitle() + ":");
        // The view with id submit is used as the ship info button, and the one with id cancel as
        // the action button.
        TextView info = (TextView) dialog.findViewById(R.id.submit);
        info.setOnClickListener(new ShipInfoClickListener2(this, goods, dialog, view));
        TextView action = (TextView) dialog.findViewById(R.id.cancel);
        // For a bought ship the tree item's status is never read. For a ship that is not bought,
        // item.getStatus() is called, so item must be non-null there.
        if (MarketUtils.isPurchaseGood(goods.getGoodsType(), goods.getId())) {
            if (MarketUtils.isSet(goods)) {
                action.setText(resources.getString(R.string.shop_ammunition));
                action.setOnClickListener(new ShipGoodsBuyClickListener(this, goods, dialog, view));
            } else {
                action.setText(resources.getString(R.string.saleShip));
                action.setOnClickListener(new TreeItemClickListener(this, goods, item, dialog, view));
            }
        } else {
            switch (item.getStatus()) {
                case OPEN:
                    action.setText(resources.getString(R.string.buy));
                    action.setOnClickListener(new ShipGoodsPurchaseClickListener(this, goods, action, dialog, view, item));
                    break;
                case AVAILABLE_FOR_OPEN:
                    action.setText(resources.getString(R.string.open));
                    action.setOnClickListener(new TreeClearClickListener(this, goods, item, dialog, view));
                    break;
                // CLOSE, and any other status not listed, shows the closed note and hides the
                // action button.
                default:
                    dialog.findViewById(R.id.treeItemClosed).setVisibility(View.VISIBLE);
                    action.setVisibility(View.GONE);
                    break;
            }
        }
        // When the activity is finishing, the dialog is built but never shown, because attaching
        // its window to a finishing activity can fail.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Module cell of a ship's tree.
     */
    void showAmmunitionDialog(Goods goods, TreeItem item, ShipGoods shipGoods) {
        // The ship is passed in explicitly, and no cell view is passed, so the dialog re-enables a
        // throwaway view.
        showGoodsDialog(goods, item, shipGoods, null);
    }

    /**
     * Goods (not ship) info with hang, buy or open; the view, if any, is re-enabled on close.
     */
    void showGoodInfoDialog(TreeItem item, Goods goods, View view) {
        // Uses the ship selected when the tree was last built.
        showGoodsDialog(goods, item, selectedShipGoods, view);
    }

    private void showGoodsDialog(Goods goods, TreeItem item, ShipGoods shipGoods, View view) {
        // A throwaway view stands in when none is given, so the close and cancel listeners always
        // have a view to re-enable.
        View enableView = view == null ? new View(activity) : view;
        Dialog dialog = new Dialog(activity, R.style.MyDialog0);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.good_info_container);
        dialog.setOnCancelListener(new DialogCancelListener4(this, dialog, enableView));
        dialog.findViewById(R.id.close).setOnClickListener(new DialogDismissEnableListener(this, dialog, enableView));
        ((TextView) dialog.findViewById(R.id.good_info_title)).setText(goods.getTitle() + ":");
        // Here the submit button only closes the dialog; unlike the ship dialog, there is no info
        // panel.
        dialog.findViewById(R.id.submit).setOnClickListener(new DialogDismissEnableListener(this, dialog, enableView));
        TextView action = (TextView) dialog.findViewById(R.id.cancel);
        // Goods already hung on the ship have no action. Bought goods can be hung. For all others
        // the status decides, and item must then be non-null.
        if (shipGoods != null && MarketUtils.isItemHangInSelectedShip(goods, shipGoods)) {
            action.setVisibility(View.GONE);
        } else if (MarketUtils.isPurchaseGood(goods.getGoodsType(), goods.getId())) {
            action.setText(resources.getString(R.string.hangIt));
            action.setOnClickListener(new PutOnShipClickListener(this, goods, item, dialog));
        } else {
            switch (item.getStatus()) {
                case OPEN:
                    action.setText(resources.getString(R.string.buy));
                    action.setOnClickListener(new BuyShipClickListener(this, goods, action, dialog, item));
                    break;
                case AVAILABLE_FOR_OPEN:
                    action.setText(resources.getString(R.string.open));
                    action.setOnClickListener(new RemoveTreeItemClickListener(this, goods, item, dialog));
                    break;
                default:
                    dialog.findViewById(R.id.treeItemClosed).setVisibility(View.VISIBLE);
                    action.setVisibility(View.GONE);
                    break;
            }
        }
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Offers to open a tree item for experience or for pearls. Ship experience is spent first,
     * free experience covers the rest.
     */
    void showLearnDialog(String itemName, TreeItem item) {
        Dialog dialog = new Dialog(activity, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.open_item_dialog);
        dialog.findViewById(R.id.close).setOnClickListener(new DismissDialogClickListener4(this, dialog));
        ((TextView) dialog.findViewById(R.id.learn)).setText(resources.getString(R.string.learn, itemName + "?"));
        // With no tree, or no ship found for the item, showLearnPrices gets null as the ship.
        showLearnPrices(dialog, item, tree == null ? null : findShipForItem(tree, item));
        dialog.findViewById(R.id.openExp).setOnClickListener(new OpenItemClickListener(this, dialog, item));
        dialog.findViewById(R.id.openPearls).setOnClickListener(new OpenItemByPearlsClickListener(this, dialog, item));
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Price dialog: coins or pearls, a zero price hides its row.
     */
    void showBuyDialog(Goods goods, TreeItem item) {
        // This dialog also serves the pirates list, where item is null; the buy listeners receive
        // that null.
        Dialog dialog = new Dialog(activity, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.price_dialog);
        dialog.findViewById(R.id.close).setOnClickListener(new SimpleDismissClickListener(this, dialog));
        ((TextView) dialog.findViewById(R.id.title)).setText(resources.getString(R.string.buyGood, goods.getTitle()));
        ((TextView) dialog.findViewById(R.id.virt_price_text_view)).setText(String.valueOf(goods.getCoinCost()));
        ((TextView) dialog.findViewById(R.id.real_price_text_view)).setText(String.valueOf(goods.getEuroCost()));
        View virtPrice = dialog.findViewById(R.id.virt_price);
        // Both rows are wired even when a zero price hides them. If both prices are 0, only the
        // title and close button are left.
        virtPrice.setOnClickListener(new BuyWithGoldClickListener(this, dialog, goods, item));
        if (goods.getCoinCost() == 0) {
            virtPrice.setVisibility(View.GONE);
        }
        View realPrice = dialog.findViewById(R.id.real_price);
        realPrice.setOnClickListener(new BuyWithRealMoneyClickListener(this, dialog, goods, item));
        if (goods.getEuroCost() == 0) {
            realPrice.setVisibility(View.GONE);
        }
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Yes confirms the sale through SaleConfirmListener; no and close each only dismiss, through
     * different listeners.
     */
    void showSellDialog(ShipGoods goods, TreeItem item) {
        Dialog dialog = new Dialog(activity, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.confirm_dialog);
        dialog.findViewById(R.id.close).setOnClickListener(new DismissSafelyClickListener(this, dialog));
        ((TextView) dialog.findViewById(R.id.title)).setText(resources.getString(R.string.saleShipConfirm, goods.getTitle()));
        dialog.findViewById(R.id.yes).setOnClickListener(new SaleConfirmListener(this, dialog, goods, item));
        dialog.findViewById(R.id.no).setOnClickListener(new DialogDismissLogListener(this, dialog));
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Confirms an experience transfer: the coins row sends it for game money, the pearls row for
     * real money.
     */
    void showTransferDialog(int exp, View view) {
        // The view that opened the dialog is disabled at once. The cancel and close listeners
        // receive it, so it can be enabled again.
        view.setEnabled(false);
        // Prices are charged per whole step of the minimum ship experience. For example, with a
        // minimum of 100, exp 250 gives 2 steps, so each shown price is twice its per-step price.
        // Below one step both prices show 0.
        int steps = exp / MarketUtils.getMinShipExp();
        Dialog dialog = new Dialog(activity, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.price_dialog);
        dialog.setOnCancelListener(new ReenableOnCancelListener(this, dialog, view));
        dialog.findViewById(R.id.close).setOnClickListener(new DismissAndEnableRetryClickListener(this, dialog, view));
        ((TextView) dialog.findViewById(R.id.title)).setText(resources.getString(R.string.experience) + ": " + exp);
        ((TextView) dialog.findViewById(R.id.virt_price_text_view)).setText(String.valueOf(MarketUtils.getPriceTransGame() * steps));
        ((TextView) dialog.findViewById(R.id.real_price_text_view)).setText(String.valueOf(MarketUtils.getPriceTransReal() * steps));
        // The coin row and the pearls row send the same amount through two different listeners.
        dialog.findViewById(R.id.virt_price).setOnClickListener(new SendShipExpClickListener(this, view, exp, dialog));
        dialog.findViewById(R.id.real_price).setOnClickListener(new ExpSendClickListener(this, view, exp, dialog));
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    // ---------------------------------------------------------------- buying

    /**
     * Sends a good-item request (buy, sale, put on ship). The ship is the one the tree item
     * belongs to, else (but for a sale) the ship in use. BuyItemCallback/BuyResultHandler
     * handle the answer.
     */
    void buyGoods(GoodsType goodsType, CurrencyType currency, Goods goods, int count, ShopAction action, TreeItem treeItem) {
        // The target ship is chosen before the request is built. Which ship is chosen decides
        // where the goods go.
        ClientData data = app.getClientData();
        Ship ship = null;
        // A ship purchase or sale targets the owned ship whose goods id matches. If several match,
        // the loop keeps the last one.
        if (goods.getGoodsType() == GoodsType.SHIPS) {
            for (Ship s : data.getShipList()) {
                if (s.getIdGoods() == goods.getId()) {
                    ship = s;
                }
            }
        } else if (tree != null && treeItem != null) {
            ship = findShipForItem(tree, treeItem);
        }
        // Other goods fall back to the ship at ClientUtils.getShipIndex. A SALE never falls back,
        // so selling a ship that is not owned sends ship id 0.
        if (ship == null && action != ShopAction.SALE && !data.getShipList().isEmpty()) {
            ship = data.getShipList().get(ClientUtils.getShipIndex());
        }
        buyGoods(goodsType, currency, goods, count, action, treeItem, ship);
    }

    /**
     * Same request for a ship the caller already knows (the menu tab's tree dialogs).
     */
    void buyGoods(GoodsType goodsType, CurrencyType currency, Goods goods, int count, ShopAction action, TreeItem treeItem, Ship ship) {
        // The progress view is shown before the request; for purchases with no tree to refresh,
        // PurchaseDoneCallback hides it again.
        activity.setProgressVisible(true);
        GoodItemRequest request = new GoodItemRequest();
        // A null ship is sent as id 0 and a null tree item as id 0.
        request.setShipId(ship == null ? 0 : ship.getId());
        request.setGoodsType(goodsType);
        request.setMoneyType(currency);
        request.setGoodsId(goods.getId());
        request.setCount(count);
        request.setTypeOperation(action);
        request.setTreeItemId(treeItem == null ? 0 : treeItem.getId());
        // The callback gets every input of the request, the request itself included, so it can act
        // on the answer without looking anything up again.
        serverConnection.enqueue(new RequestTask<GoodItemRequest, GoodItemResponse>(ServerConnection.goodItemUrl, request,
                GoodItemResponse.class, new BuyItemCallback(this, action, ship, goods, request, currency, goodsType, treeItem)));
    }

    /**
     * After a successful purchase, sale or hang: the bought list is updated, client data is
     * reloaded and the open tree is fetched again.
     */
    void handleShopAction(ShopAction action, ClientData data, Ship ship, Goods goods, GoodItemRequest request, GoodItemResponse response) {
        // Only BUY and SALE change the local list of purchased goods; other operations, such as
        // hanging goods, leave it unchanged.
        switch (action) {
            case BUY:
                MarketUtils.addPurchasedGood(goods.getGoodsType(), goods.getId());
                break;
            case SALE:
                MarketUtils.removePurchasedGood(goods.getGoodsType(), goods.getId());
                break;
            default:
                break;
        }
        // With no tree, or with the tree hidden, client data is reloaded and the reload's callback
        // only clears loading. With a visible tree, TreeRefreshOne runs after the reload so the
        // tree shows the new state.
        if (tree == null || !contentWrapperView.isShown()) {
            activity.updateClientData(ClientDataUpdateType.UPDATE_ALL, true, new PurchaseDoneCallback(this));
        } else {
            activity.updateClientData(ClientDataUpdateType.UPDATE_ALL, true, new TreeRefreshOne(this));
        }
        // If the magic section is open, the bought magic is shown again with its buy button.
        if (goods.getGoodsType() == GoodsType.MAGIC && fleetView.isShown()) {
            showMagic((MagicGoods) goods);
        }
    }

    /**
     * A fleet member who buys is marked not ready; FleetActionCallback4 reports errors only.
     */
    void sendFleetAction(FleetAction action) {
        // The fleet request is sent with no progress view; only the action is filled in.
        FleetActionRequest request = new FleetActionRequest();
        request.setFleetAction(action);
        serverConnection.enqueue(new RequestTask<FleetActionRequest, FleetActionResponse>(ServerConnection.fleetActionUrl, request,
                FleetActionResponse.class, new FleetActionCallback4(this)));
    }

    // ---------------------------------------------------------------- sections

    private View addRow(LinearLayout list, Goods goods) {
        // The row is inflated with the list as parent so it gets the list's layout params. It is
        // not attached on inflate but added explicitly, and is returned so the caller can set its
        // click listener.
        View row = layoutInflater.inflate(R.layout.ship_item, list, false);
        ((ImageView) row.findViewById(R.id.ship_img)).setBackgroundDrawable(SoftResources.get(sessionToken + "/" + goods.getPictureId()));
        ((TextView) row.findViewById(R.id.shipTitle)).setText(goods.getTitle());
        list.addView(row);
        return row;
    }

    /**
     * Money exchange: one row per money goods, each opening its pearls price dialog.
     */
    void showMoneyGoods() {
        // The list is cleared even when MarketUtils has no money goods, so an empty section shows
        // no old rows.
        moneyList.removeAllViews();
        List moneyGoods = MarketUtils.getMoneyGoodsList();
        if (moneyGoods == null) {
            return;
        }
        for (Object o : moneyGoods) {
            // The raw list is cast element by element, so a non-MoneyGoods entry would throw
            // ClassCastException.
            MoneyGoods goods = (MoneyGoods) o;
            View row = addRow(moneyList, goods);
            row.setOnClickListener(new BuyGoodsClickListener2(this, row, goods));
        }
    }

    /**
     * Same pattern as the money list; each row opens the price dialog for its pirate.
     */
    private void populatePirates() {
        piratesList.removeAllViews();
        List pirates = MarketUtils.getPirateGoodsList();
        if (pirates == null) {
            return;
        }
        for (Object o : pirates) {
            addRow(piratesList, (PirateGoods) o).setOnClickListener(new PirateBuyClickListener(this, (PirateGoods) o));
        }
    }

    /**
     * Magic section: every magic goods (or the given ones) as a row; the first is selected.
     */
    void populateMagicList(List magicGoods) {
        // The title is set and the list cleared even when there is nothing to show.
        title.setText(resources.getString(R.string.shop_magic));
        magicList.removeAllViews();
        // A null argument means all magic goods from MarketUtils.
        List list = magicGoods != null ? magicGoods : MarketUtils.getMagicGoodsList();
        selectedMagicView = null;
        if (list == null) {
            return;
        }
        for (Object o : list) {
            MagicGoods goods = (MagicGoods) o;
            View row = addRow(magicList, goods);
            row.setOnClickListener(new MagicTabClickListener(this, goods, row));
            // The first row is selected, its down-back view hidden and its goods shown; later rows
            // keep the down-back view visible. When called from showMagic, fleetView has just been
            // made visible. If the tab is on screen, the nested showMagic skips the reset, and the
            // outer call then shows the goods that were asked for.
            if (selectedMagicView == null) {
                selectedMagicView = row;
                row.setSelected(true);
                row.findViewById(R.id.menu_down_back).setVisibility(View.INVISIBLE);
                showMagic(goods);
            } else {
                row.findViewById(R.id.menu_down_back).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows one magic goods with its buy button; opened from the magic list or from a ship's
     * magic slot (TabsMainActivity.openShopWithGoods).
     */
    public void showMagic(MagicGoods goods) {
        // Only the first opening of the magic section resets the panels and rebuilds the list.
        // Later calls just change the detail view.
        if (!fleetView.isShown()) {
            resetPanels();
            headerView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
            defaultPanel.setVisibility(View.GONE);
            fleetView.setVisibility(View.VISIBLE);
            populateMagicList(null);
        }
        magicTitleText.setText(goods.getTitle());
        magicDescText.setText(goods.getDescription());
        magicImage.setImageDrawable(SoftResources.get(sessionToken + "/" + goods.getPictureId()));
        // The buy button gets a new listener for these goods each time, so it always buys the
        // goods on show.
        buyMagicButton.setEnabled(true);
        buyMagicButton.setOnClickListener(new MagicPriceClickListener(this, goods));
    }

    /**
     * Cannonball section: one row per cannonball goods; the first is selected.
     */
    void showCannonBallList() {
        // The title is set and focusedShopView cleared before the null check, as in the magic
        // list.
        title.setText(resources.getString(R.string.shop_ammunition));
        cannonBallList.removeAllViews();
        List list = MarketUtils.getCannonBallGoodsList();
        focusedShopView = null;
        if (list == null) {
            return;
        }
        for (Object o : list) {
            CannonBallGoods goods = (CannonBallGoods) o;
            View row = addRow(cannonBallList, goods);
            row.setOnClickListener(new CannonBallTabClickListener(this, goods, row));
            // The first row is selected and its goods shown in the detail view; the other rows
            // keep their down-back view.
            if (focusedShopView == null) {
                focusedShopView = row;
                row.setSelected(true);
                row.findViewById(R.id.menu_down_back).setVisibility(View.INVISIBLE);
                showCannonBall(goods);
            } else {
                row.findViewById(R.id.menu_down_back).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The detail view shows one cannonball goods, and the buy button's listener is replaced each
     * time.
     */
    void showCannonBall(CannonBallGoods goods) {
        cannonBallTitleText.setText(goods.getTitle());
        cannonBallDescText.setText(goods.getDescription());
        cannonBallImage.setImageDrawable(SoftResources.get(sessionToken + "/" + goods.getPictureId()));
        buyCannonballButton.setEnabled(true);
        buyCannonballButton.setOnClickListener(new CannonBallPriceClickListener(this, goods));
    }

    // ---------------------------------------------------------------- ship info panel

    /**
     * Base tab: the selected ship goods' stats and picture in the header.
     */
    void showShipStats() {
        // Reads selectedShipGoods directly; the picture of the ship goes into the shared arrow
        // view.
        ShipGoods goods = selectedShipGoods;
        subtitle.setText(resources.getString(R.string.ship_level_info, goods.getLevel()));
        arrowView.setBackgroundDrawable(SoftResources.get(sessionToken + "/" + goods.getPictureId()));
        baseHealthText.setText(String.valueOf(goods.getMaxHealth()));
        baseSpeedText.setText(String.valueOf(goods.getMaxSpeed()));
        baseFlexibilityText.setText(String.valueOf(goods.getFlexibility()));
        baseBoardingText.setText(String.valueOf(goods.getBoardingHit()));
        CannonGoods cannon = goods.getCannonWithMaxDamage();
        // With no cannon the damage is left blank. One cannon shows its damage. More cannons show
        // a range from one shot to all of them: damage 20 and count 4 give "20-80".
        if (cannon == null) {
            baseDamageText.setText(null);
        } else if (cannon.getCount() == 1) {
            baseDamageText.setText(String.valueOf(cannon.getDamage()));
        } else {
            baseDamageText.setText(cannon.getDamage() + "-" + cannon.getCount() * cannon.getDamage());
        }
    }

    /**
     * Modules tab: the cannons, sails and armor the selected ship goods comes with.
     */
    void showShipCannons() {
        // The title is set to the ship's name each time the modules tab opens.
        ShipGoods goods = selectedShipGoods;
        title.setText(goods.getTitle());
        modulesList.removeAllViews();
        // Five slots in a fixed order: board, bow and fodder cannons, then sail, then armor. Empty
        // slots are skipped, so the list may have fewer than five rows.
        Goods[] modules = {goods.getCannonBoardGoods(), goods.getCannonBowGoods(), goods.getCannonFodderGoods(),
                goods.getSailGoods(), goods.getArmorGoods()};
        for (Goods module : modules) {
            if (module != null) {
                addRow(modulesList, module);
            }
        }
    }

    /**
     * Magic tab: the magic slots of the selected ship goods with their limits.
     */
    void refreshMagicSlots() {
        infoMagicList.removeAllViews();
        // No ship or no slot list leaves the tab empty.
        List slots = selectedShipGoods == null ? null : selectedShipGoods.getMagicToShipList();
        if (slots == null) {
            return;
        }
        for (Object o : slots) {
            MagicToShip slot = (MagicToShip) o;
            MagicGoods magic = MarketUtils.findMagicGoodsById(slot.getMagicId());
            // A slot is shown only if its limit is positive and its magic is known. Its title is
            // replaced with the limit and the count the player owns.
            if (slot.getLimit() > 0 && magic != null) {
                View row = addRow(infoMagicList, magic);
                ((TextView) row.findViewById(R.id.shipTitle)).setText(resources.getString(R.string.magic_quantity, slot.getLimit(), MarketUtils.findCountMagic(slot.getMagicId())));
            }
        }
    }

    // ---------------------------------------------------------------- experience transfer

    /**
     * Opens the experience transfer list; its first page load asks for the ships
     * (initTransferExp).
     */
    void setupTransferList() {
        title.setText(resources.getString(R.string.experience));
        // Every control is disabled and every amount set to "0" before the list loads, so nothing
        // from an earlier transfer can be sent.
        checkAllView.setSelected(false);
        checkAllView.setEnabled(false);
        arrowLeftExpView.setEnabled(false);
        arrowRightExpView.setEnabled(false);
        transferButton.setEnabled(false);
        transExpInput.setText("0");
        gameMoneyText.setText("0");
        realMoneyText.setText("0");
        // A new adapter each time drops earlier checks. Checkbox changes come back through
        // ShipCheckboxCallback.
        cannonBallListController = new ShipTransAdapter(activity);
        cannonBallListController.setCallback(new ShipCheckboxCallback(this));
        cannonBallListController.initialize(activity, listRoot, 0);
    }

    /**
     * Asks for the ships whose experience can be transferred, with the prices per step.
     */
    void initTransferExp() {
        // The handler gets every view it must fill: prices, input, count, the list, and the
        // no-ships note and view.
        ProgressActionRequest request = new ProgressActionRequest(ProgressAction.GET_SHIPS);
        serverConnection.enqueue(new RequestTask<ProgressActionRequest, ProgressActionResponse>(ServerConnection.progressActionUrl,
                request, ProgressActionResponse.class,
                new ProgressResponseHandler(this, gameMoneyText, realMoneyText, transExpInput, countShipExpText,
                        shipsListView, noShipsText, noShipsView, transferButton)));
    }

    /**
     * Own ships in the id list (ships the server accepts for a transfer) that have experience,
     * ordered by goods id.
     */
    List<Ship> getShipsWithExp(List shipIds) {
        List<Ship> ships = new ArrayList<Ship>();
        // A null id list gives an empty, not a null, result.
        if (shipIds == null) {
            return ships;
        }
        for (Ship ship : app.getClientData().getShipList()) {
            // A ship must have positive experience and its goods id must be in the list. The test
            // uses the list's contains, so it depends on how the list's elements compare as equal.
            if (ship.getShipExperience() > 0 && shipIds.contains(ship.getIdGoods())) {
                ships.add(ship);
            }
        }
        Collections.sort(ships, new ShipComparator(this));
        return ships;
    }

    /**
     * Experience of the checked ships among getShipsWithExp(shipIds).
     */
    int sumCheckedExp(List shipIds) {
        // The ship list is rebuilt on each call, so checks made through the adapter show up at
        // once. For example, checked ships with 120 and 80 experience give 200.
        int sum = 0;
        for (Ship ship : getShipsWithExp(shipIds)) {
            if (ship.isChecked()) {
                sum += ship.getShipExperience();
            }
        }
        return sum;
    }
}
