/*
 * Applies a progress-action reply on the UI thread by switching on its status. OK marks the tree
 * item OPEN, silently refreshes client data with a TreeRequestCallback2 that reloads the tree,
 * updates counters and shows a notification, leaving the progress indicator as it is. Each error
 * status shows its own notification and hides the indicator. NO_PEARLS_FOR_OPEN instead opens a
 * confirm dialog whose yes button leads to the bank. Statuses without a case do nothing.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.client.ClientDataUpdateType;
import com.talbevan.piratesfight.client.bean.progress.ProgressActionResponse;
import com.talbevan.piratesfight.client.bean.progress.TreeItemStatus;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodsType;

class ProgressResponseRunnable implements Runnable {
	final ProgressActionCallback2   callback;
	final ProgressActionResponse response;
	ProgressResponseRunnable(ProgressActionCallback2   callback, ProgressActionResponse response) {
		super();
		this.callback = callback;
		this.response = response;
	}

	@Override
	public void run() {
		switch(response.getStatus()) {
		case OK: {
			// The status is set locally first; the silent refresh follows, and its
			// TreeRequestCallback2 asks for the tree again once it is invoked.
			callback.treeItem.setStatus(TreeItemStatus.OPEN);
			callback.owner.activity.updateClientDataSilently(ClientDataUpdateType.UPDATE_ALL_WITHOUT_GO0DS, new TreeRequestCallback2(this));
			callback.owner.updateCounters();
			callback.owner.app.showNotification(callback.owner.activity, callback.owner.resources.getString(R.string.treeItemOpen));
			break;
		}
		case ERROR: {
			callback.owner.app.showNotification(callback.owner.activity, callback.owner.resources.getString(R.string.treeItemError));
			callback.owner.activity.setProgressVisible(false);
			break;
		}
		case TREE_NOT_EXIST: {
			callback.owner.app.showNotification(callback.owner.activity, callback.owner.resources.getString(R.string.treeNotExist));
			callback.owner.activity.setProgressVisible(false);
			break;
		}
		case UNDEFINED_ACTION: {
			callback.owner.app.showNotification(callback.owner.activity, callback.owner.resources.getString(R.string.treeItemUndefinedAction));
			callback.owner.activity.setProgressVisible(false);
			break;
		}
		case NOT_AVAILABLE_FOR_OPEN: {
			// The message depends on the tree: with no ship id the ship variant is shown,
			// otherwise the equipment variant.
			if (callback.owner.tree.getShipID() == null) {
				callback.owner.app.showNotification(callback.owner.activity, callback.owner.resources.getString(R.string.treeItemNotAvailableForOpenShip));
			} else {
				callback.owner.app.showNotification(callback.owner.activity, callback.owner.resources.getString(R.string.treeItemNotAvailableForOpenEquipment));
			}
			callback.owner.activity.setProgressVisible(false);
			break;
		}
		case NOT_EXPERIENCE_FOR_OPEN: {
			// Here the message is chosen by the item's own goods type rather than by the tree's
			// ship id.
			if (callback.treeItem.getGoodsType() == GoodsType.SHIPS) {
				callback.owner.app.showNotification(callback.owner.activity, callback.owner.resources.getString(R.string.treeItemNotExperienceForOpenShip));
			} else {
				callback.owner.app.showNotification(callback.owner.activity, callback.owner.resources.getString(R.string.treeItemNotExperienceForOpenEquipment));
			}
			callback.owner.activity.setProgressVisible(false);
			break;
		}
		case NO_PEARLS_FOR_OPEN: {
			// The indicator is turned off before the dialog is built, so it is not left running
			// behind the prompt.
			callback.owner.activity.setProgressVisible(false);
			Dialog dialog = new Dialog(callback.owner.activity, R.style.MyDialog);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.confirm_dialog);
			// Close and no both just dismiss the dialog; only yes goes on to open the bank.
			dialog.findViewById(R.id.close).setOnClickListener(new CloseDialogClickListener4(this, dialog));
            View yesView = dialog.findViewById(R.id.yes);
			TextView title = (TextView)dialog.findViewById(R.id.title);
			title.setText(callback.owner.resources.getString(R.string.noPearls));
			yesView.setOnClickListener(new ConfirmPearlsClickListener(this, dialog));
			dialog.findViewById(R.id.no).setOnClickListener(new CancelPearlsClickListener(this, dialog));
				// The dialog is not shown for a finishing activity, so the prompt appears only
				// while the activity is still live.
				if (! callback.owner.activity.isFinishing()) {
					dialog.show();
				}
			break;
		}
		}
	}

}
