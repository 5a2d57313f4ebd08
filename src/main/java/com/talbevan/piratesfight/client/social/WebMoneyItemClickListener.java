/*
 * On click, opens the tab's WebMoney phone dialog for one item, passing the item's id and the
 * currency type of the request whose response built the row.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

import com.talbevan.piratesfight.client.bean.bank.BankWebMoneyItem;

class WebMoneyItemClickListener implements View.OnClickListener{
final WebMoneyItemsUiUpdate parent;
final BankWebMoneyItem item;
WebMoneyItemClickListener(WebMoneyItemsUiUpdate parent, BankWebMoneyItem item)
{
	this.parent = parent;
	this.item = item;
}

public void onClick(View view)
{
	this.parent.parent.tab.showWebMoneyPhoneDialog(this.item.getId(), this.parent.parent.request.getBankWebMoneyCurrencyType());
}
}
