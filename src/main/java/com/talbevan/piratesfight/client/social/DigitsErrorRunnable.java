/*
 * Runnable that shows the localized "enter digits only" notification through the app of the
 * fragment reached from the Qiwi submit listener.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.R;

class DigitsErrorRunnable implements Runnable
{
    final QiwiSubmitListener owner;

    DigitsErrorRunnable(QiwiSubmitListener owner)
    {
        this.owner = owner;
    }

    public void run()
    {
        owner.fragment.app.showNotification(owner.fragment.activity, owner.fragment.resources.getString(R.string.qiwi_enter_digits_only));
    }
}
