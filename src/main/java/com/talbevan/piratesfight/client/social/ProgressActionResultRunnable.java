/*
 * Turns the status of a tree item action into UI on the UI thread. Most statuses show a
 * notification and hide progress. NO_PEARLS_FOR_OPEN instead builds a confirm dialog: its yes
 * button opens the bank, and its close and no buttons just dismiss it. OK refreshes the client
 * data without hiding progress here, and the ship module reopens when the refresh callback runs.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.client.ClientDataUpdateType;
import com.talbevan.piratesfight.client.bean.progress.ProgressActionResponse;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodsType;

class ProgressActionResultRunnable implements Runnable{
    final ProgressActionCallback parent;
    final ProgressActionResponse response;

    ProgressActionResultRunnable(ProgressActionCallback parent, ProgressActionResponse response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void run(){
        // A status not listed here does nothing, leaving progress visible.
        switch (response.getStatus()){
            case NO_PEARLS_FOR_OPEN:
                // Hidden first, since this branch waits for the player instead of a request.
                parent.shop.activity.setProgressVisible(false);
                // A new dialog is built for each such response, with its listeners holding this
                // runnable and the dialog.
                final Dialog confirmBuyDialog = new Dialog(parent.shop.activity, R.style.MyDialog);
                confirmBuyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                confirmBuyDialog.setContentView(R.layout.confirm_dialog);

                View closeButton = confirmBuyDialog.findViewById(R.id.close);
                // The close button and the no button both get dismiss-only listeners; only yes
                // leads elsewhere.
                closeButton.setOnClickListener(new DismissIfShowingListener(this, confirmBuyDialog));

                View yes = confirmBuyDialog.findViewById(R.id.yes);
                TextView title = (TextView)confirmBuyDialog.findViewById(R.id.title);
                title.setText(parent.shop.resources.getString(R.string.noPearls));
                yes.setOnClickListener(new ConfirmBuyPearlsListener(this, confirmBuyDialog));

                View cancel = confirmBuyDialog.findViewById(R.id.no);
                cancel.setOnClickListener(new CancelPearlsListener(this, confirmBuyDialog));

                if (!parent.shop.activity.isFinishing())
                    confirmBuyDialog.show();
                break;

            case NOT_AVAILABLE_FOR_OPEN:
                parent.shop.app.showNotification(parent.shop.activity, parent.shop.resources.getString(R.string.treeItemNotAvailableForOpenEquipment));
                parent.shop.activity.setProgressVisible(false);
                break;

            case OK:
                // Progress is not hidden in this branch. The data refresh runs with
                // ProgressRefreshCallback, which calls showShipModule when invoked, while the
                // success notification shows at once.
                parent.shop.activity.updateClientDataSilently(ClientDataUpdateType.UPDATE_ALL_WITHOUT_GO0DS, new ProgressRefreshCallback(this));
                parent.shop.app.showNotification(parent.shop.activity, parent.shop.resources.getString(R.string.treeItemOpen));
                break;

            // Each remaining status shows its own message and hides progress, in that order.
            case TREE_NOT_EXIST:
                parent.shop.app.showNotification(parent.shop.activity, parent.shop.resources.getString(R.string.treeNotExist));
                parent.shop.activity.setProgressVisible(false);
                break;

            case ERROR:
                parent.shop.app.showNotification(parent.shop.activity, parent.shop.resources.getString(R.string.treeItemError));
                parent.shop.activity.setProgressVisible(false);
                break;

            case NOT_EXPERIENCE_FOR_OPEN:
                // Ships and other goods types get different not-enough-experience messages, chosen
                // by the item's goods type.
                if (parent.item.getGoodsType() == GoodsType.SHIPS)
                    parent.shop.app.showNotification(parent.shop.activity, parent.shop.resources.getString(R.string.treeItemNotExperienceForOpenShip));
                else
                    parent.shop.app.showNotification(parent.shop.activity, parent.shop.resources.getString(R.string.treeItemNotExperienceForOpenEquipment));
                parent.shop.activity.setProgressVisible(false);
                break;

            case UNDEFINED_ACTION:
                parent.shop.app.showNotification(parent.shop.activity, parent.shop.resources.getString(R.string.treeItemUndefinedAction));
                parent.shop.activity.setProgressVisible(false);
                break;

        }
    }
}
