/*
 * Turns the server's purchase result into UI on the UI thread. The response's result value is
 * mapped to a ShipPurchaseResult, and each case is handled on its own. On success the fleet state
 * is updated and the reply goes to the market fragment. A lack of funds opens a confirm dialog
 * whose yes button leads to the money exchange or the bank. The other failures hide the progress
 * indicator and show a notification. After the switch, the module tree in the menu tab is reloaded
 * whenever that tab is shown.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.fleet.FleetAction;
import com.talbevan.piratesfight.client.bean.progress.TreeItem;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodItemResponse;
import com.talbevan.piratesfight.client.bean.tabs.market.Goods;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodsType;
import com.talbevan.piratesfight.client.bean.tabs.market.MarketUtils;
import com.talbevan.piratesfight.client.currency.ShipPurchaseResult;
import com.talbevan.piratesfight.client.logger.Logger;

class BuyResultHandler implements Runnable {
    /**
     * Package-visible so that the dialog listeners created below can reach the purchase context
     * through owner.owner.
     */
    final BuyItemCallback owner;
    private final GoodItemResponse response;

    BuyResultHandler(BuyItemCallback owner, GoodItemResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        ClientData data = owner.shop.app.getClientData();
        // A result with no case below does nothing in the switch and goes straight to the tree
        // reload at the end.
        switch (ShipPurchaseResult.valueOf(response.getPurchaseResult())) {
            case OK:
                // A player who is in a fleet is first marked not ready through a fleet action,
                // before the purchase is applied.
                if (data.getFleetInfo().isInFleet()) {
                    owner.shop.sendFleetAction(FleetAction.NO_READY);
                }
                MarketUtils.setNextTreeRequest(0);
                // Unlike the failure cases, this case does not hide the progress indicator itself.
                owner.shop.handleShopAction(owner.activity, data, owner.ship, owner.goods, owner.request, response);
                break;
            case NO_MONEY:
                // A new confirm dialog is built for each result. Its close and no buttons only
                // dismiss it, while the yes button gets a listener that depends on the currency
                // below.
                final Dialog dialog = new Dialog(owner.shop.activity, R.style.MyDialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.confirm_dialog);
                dialog.findViewById(R.id.close).setOnClickListener(new CloseDialogListener4(this, dialog));
                final View btn = dialog.findViewById(R.id.yes);

                // The title comes from the currency and goods type together. For example, game
                // money with MAGIC shows notEnoughCoinsMagic, and any type other than CANNON_BALLS
                // or MAGIC falls to the ammunition text.
                switch (owner.currency) {
                    case GAMEMANEY:
                        switch (owner.goodsType) {
                            case CANNON_BALLS:
                                ((TextView) dialog.findViewById(R.id.title)).setText(owner.shop.resources.getString(R.string.notEnoughCoinsCannonball));
                                break;
                            case MAGIC:
                                ((TextView) dialog.findViewById(R.id.title)).setText(owner.shop.resources.getString(R.string.notEnoughCoinsMagic));
                                break;
                            default:
                                ((TextView) dialog.findViewById(R.id.title)).setText(owner.shop.resources.getString(R.string.notEnoughCoinsAmmunition));
                                break;

                        }
                        // With game money, yes dismisses the dialog and opens the money exchange,
                        // either through the menu tab or in the shop itself.
                        btn.setOnClickListener(new ChangeMoneyListener(this, dialog));
                        break;
                    case REALMONEY:
                        switch (owner.goodsType) {
                            case CANNON_BALLS:
                                ((TextView) dialog.findViewById(R.id.title)).setText(owner.shop.resources.getString(R.string.notEnoughPearlsCannonball));
                                break;
                            case MAGIC:
                                ((TextView) dialog.findViewById(R.id.title)).setText(owner.shop.resources.getString(R.string.notEnoughPearlsMagic));
                                break;
                            default:
                                ((TextView) dialog.findViewById(R.id.title)).setText(owner.shop.resources.getString(R.string.notEnoughPearlsAmmunition));
                                break;
                            // Case order does not matter in a Java switch. GOLD still matches its
                            // own case even though it comes after default, so real money with GOLD
                            // shows notEnoughPearlsChangeMoney.
                            case GOLD:
                                ((TextView) dialog.findViewById(R.id.title)).setText(owner.shop.resources.getString(R.string.notEnoughPearlsChangeMoney));
                                break;
                        }
                        // Proceed
                        btn.setOnClickListener(new ProceedListener(this, dialog));
                        break;
                }

                // If the currency is neither GAMEMANEY nor REALMONEY, no listener is set on the
                // yes button, and only close and no react.
                dialog.findViewById(R.id.no).setOnClickListener(new CancelDialogListener(this, dialog));
                // The dialog is skipped while the activity is finishing, because its window is
                // being torn down. The progress indicator is still hidden below in that case.
                if (!owner.shop.activity.isFinishing()) {
                    dialog.show();
                }
                owner.shop.activity.setProgressVisible(false);
                break;
            case SHIP_ID_ERROR:
                // Each failure case from here on hides the progress indicator first, then shows a
                // notification built from a string resource.
                owner.shop.activity.setProgressVisible(false);
                owner.shop.app.showNotification(owner.shop.activity, owner.shop.resources.getString(R.string.buy_item_ship_id_error));
                break;
            case MONEY_ERROR:
                owner.shop.activity.setProgressVisible(false);
                owner.shop.app.showNotification(owner.shop.activity, owner.shop.resources.getString(R.string.buy_item_money_error));
                break;

            case MAX_CANNON_ERROR:
                owner.shop.activity.setProgressVisible(false);
                owner.shop.app.showNotification(owner.shop.activity, owner.shop.resources.getString(R.string.buy_item_max_cannon_error));
                break;
            case LEVEL_ERROR:
                owner.shop.activity.setProgressVisible(false);
                if (owner.goods.getGoodsType() == GoodsType.SHIPS) {
                    owner.shop.app.showNotification(owner.shop.activity, owner.shop.resources.getString(R.string.buy_item_level_ship_error));
                } else {
                    owner.shop.app.showNotification(owner.shop.activity, owner.shop.resources.getString(R.string.buy_item_level_ship_error));
                }
                break;

            case SHIP_LEVEL_ERROR:
                owner.shop.activity.setProgressVisible(false);
                owner.shop.app.showNotification(owner.shop.activity, owner.shop.resources.getString(R.string.buy_item_ship_level_error));
                break;

            case SHIP_CLIENT_ERROR:
                owner.shop.activity.setProgressVisible(false);
                owner.shop.app.showNotification(owner.shop.activity, owner.shop.resources.getString(R.string.buy_item_ship_client_error));
                break;
            case ALREADY_BOUGHT_ERROR:
                owner.shop.activity.setProgressVisible(false);
                owner.shop.app.showNotification(owner.shop.activity, owner.shop.resources.getString(R.string.buy_item_already_bought_error));
                break;

            case CANCEL:
                owner.shop.activity.setProgressVisible(false);
                owner.shop.app.showNotification(owner.shop.activity, owner.shop.resources.getString(R.string.buy_item_canceled_error));
                break;
            case SHIP_TYPE_ERROR:
                owner.shop.activity.setProgressVisible(false);
                owner.shop.app.showNotification(owner.shop.activity, owner.shop.resources.getString(R.string.buy_item_already_bought_error));
                break;
            case SALE_LAST_SHIP_ERROR:
                owner.shop.activity.setProgressVisible(false);
                owner.shop.app.showNotification(owner.shop.activity, owner.shop.resources.getString(R.string.sale_ship__size_error));
                break;
            case SHIP_IN_BATTLE:
                owner.shop.activity.setProgressVisible(false);
                owner.shop.app.showNotification(owner.shop.activity, owner.shop.resources.getString(R.string.buy_item_ship_client_blocked_error));
                break;
            case NOT_OPEN:
                owner.shop.activity.setProgressVisible(false);
                owner.shop.app.showNotification(owner.shop.activity, owner.shop.resources.getString(R.string.buy_not_open_error));
                break;
            case CONDITION_ID_ERROR: {
                // Searches the tree of the ship's goods for the item that the purchased tree item
                // depends on, found by its condition id.
                final TreeItem treeItemCondition = owner.shop.getTreeItemByGoodId(MarketUtils.getTree(owner.ship.getIdGoods()), owner.treeItem.getConditionID());
                // If no such item is found, no message is shown; only the progress indicator is
                // hidden.
                if (treeItemCondition != null) {

                    final Goods goods = MarketUtils.findGoods(treeItemCondition.getGoodID(), treeItemCondition.getGoodsType());
                    // A condition item with no matching goods is logged with both lookup keys and
                    // a new NullPointerException, and no notification is shown.
                    if (goods == null) {
                        Logger.error("treeItemCondition.getGoodID()=" + treeItemCondition.getGoodID() + ",treeItemCondition.getGoodsType()=" + treeItemCondition.getGoodsType(), new NullPointerException());
                    } else {
                        // The message names the condition's goods by its title, passed as the
                        // format argument of the string.
                        owner.shop.app.showNotification(owner.shop.activity, owner.shop.resources.getString(R.string.treeItemConditionIdError, goods.getTitle()));
                    }
                }
                owner.shop.activity.setProgressVisible(false);
            }
            break;
        }

        // A purchase from the menu tab's module tree reloads that tree after every result,
        // failures included.
        if (owner.shop.activity.isTabMenuShown()) {
            owner.shop.activity.getTabMenuContent().showShipModule();
        }
    }
}
