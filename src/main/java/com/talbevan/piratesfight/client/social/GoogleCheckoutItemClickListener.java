/*
 * Starts an in-app purchase for one item on click, passing its Google Checkout identifier to the
 * tab, which it reaches through the row builder and that builder's callback.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

import com.talbevan.piratesfight.client.bean.bank.BankItem;

class GoogleCheckoutItemClickListener implements View.OnClickListener{
final GoogleCheckoutItemsUiUpdate parent;
final BankItem item;
GoogleCheckoutItemClickListener(GoogleCheckoutItemsUiUpdate parent, BankItem item)
{
	this.parent = parent;
	this.item = item;
}

@Override
public void onClick(View view)
{
	this.parent.parent.fragment.launchPurchase(this.item.getGoogleCheckoutID());
}
}
