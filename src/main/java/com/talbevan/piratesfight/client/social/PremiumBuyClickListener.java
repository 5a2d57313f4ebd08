/*
 * Opens a confirmation dialog before buying one premium item. The dialog uses the confirm_dialog
 * layout with no title bar and shows the item's day count in the premiumBuy message. Its yes, no
 * and close buttons each get a listener that holds this listener and the dialog.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.client.PremiumItem;

class PremiumBuyClickListener implements View.OnClickListener {

	final PremiumItemsRunnable parent;
	final PremiumItem item;

	PremiumBuyClickListener(PremiumItemsRunnable parent, PremiumItem item) {
		this.parent = parent;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Dialog confirmDialog;

		confirmDialog = new Dialog(parent.parent.shop.activity, R.style.MyDialog);
		confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		confirmDialog.setContentView(R.layout.confirm_dialog);
		TextView messageText = (TextView) confirmDialog
				.findViewById(R.id.title);
		messageText.setText(parent.parent.shop.resources.getString(
				R.string.premiumBuy, item.getDays()));
		View yesButton = confirmDialog.findViewById(R.id.yes);
		// Only the yes listener starts the purchase. The no and close listeners just dismiss the
		// dialog.
		yesButton.setOnClickListener(new ConfirmYesClickListener(this, confirmDialog));
		View noButton = confirmDialog.findViewById(R.id.no);
		noButton.setOnClickListener(new ConfirmNoClickListener(this, confirmDialog));
		View closeButton = confirmDialog.findViewById(R.id.close);
		closeButton.setOnClickListener(new ConfirmCloseClickListener(this, confirmDialog));
		// Nothing is bought when the dialog opens. The purchase waits for the yes button.
		confirmDialog.show();

	}

}
