/*
 * Opens the Qiwi purchase dialog for one bank item when its row's purchase view is clicked,
 * reaching the tab through the row builder and that builder's callback.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

import com.talbevan.piratesfight.client.bean.bank.BankItem;

class BankItemClickListener implements View.OnClickListener{
final BankItemsUiUpdate parent;
final BankItem item;
BankItemClickListener(BankItemsUiUpdate parent, BankItem item)
{
	this.parent = parent;
	this.item = item;
}

public void onClick(View view)
{
	this.parent.parent.fragment.showQiwiDialog(this.item);
}
}
