package com.talbevan.piratesfight.client;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;
import com.talbevan.piratesfight.client.currency.AutoRepairPrefs;

/** 
 * Class RepairForMoneyDialogRunnable
 */
class RepairForMoneyDialogRunnable implements Runnable {

    /** Activity instance */
    final Activity activity;

    /** Ship instance to repair */
    final Ship ship;

    /** Cost of repair of the ship */
    final int price;

    /** Instance of ClientData class */
    final ClientData clientData;

    /** Id of selected location */
    final long locationId;

    /** Source which has called game entrance wizard */
    final EnterGameSource source;

    /**
     * Constructor
     * @param fightDialogHelper FightDialogHelper instance
     * @param activity Activity instance
     * @param ship Ship instance to repair
     * @param price Cost of repair of the ship
     * @param cd ClientData instance
     * @param locationId Id of selected location
     * @param action Source which has called game entrance wizard
     */
    RepairForMoneyDialogRunnable(final FightDialogHelper fightDialogHelper, final Activity activity, final Ship ship,
            final int price, final ClientData cd, final long locationId, final EnterGameSource action) {
        // The price is fixed when this runnable is built. It is not re-read when the dialog shows.
        helper = fightDialogHelper;
        this.activity = activity;
        this.ship = ship;
        this.price = price;
        clientData = cd;
        this.locationId = locationId;
        source = action;
    }

    /* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    public void run() {

        //create dialog
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        // Not cancelable, so the back key and outside touches do not close it. Only the close,
        // cancel and repair buttons do.
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.repair_dialog_just_for_money);

        //set close listener
        dialog.findViewById(R.id.close).setOnClickListener(new CloseRepairDialogListener(this, dialog));
        //fill auto repair
        final CheckBox checkBox = ((CheckBox) dialog.findViewById(R.id.repairJustForMoneyCheckBox));
        // The checkbox starts from the stored auto-repair preference for this ship's id.
        checkBox.setChecked(AutoRepairPrefs.isAutoRepairEnabled(activity, ship.getId()));
        //fill repair cost
        ((TextView) dialog.findViewById(R.id.repairJustForMoneyCostText)).setText(String.valueOf(price));
        //set cancel listener
        dialog.findViewById(R.id.repairJustForMoneyButtonCancel).
                setOnClickListener(new CancelRepairDialogListener(this, dialog));
        //set repair listener
        final View repairCommand = dialog.findViewById(R.id.repairJustForMoneyButtonRepair);
        // Repair is disabled when the price exceeds the coins. For example, price 100 with 100
        // coins stays enabled, but with 99 coins it is disabled and marked selected.
        if (price > clientData.getCoins()) {
            repairCommand.setEnabled(false);
            repairCommand.setSelected(true);
        }
        // The listener is attached even when the button is disabled. A disabled view receives no
        // clicks, so it does nothing until enabled.
        repairCommand.setOnClickListener(new ConfirmRepairListener(this, dialog, repairCommand, checkBox));

        //show dialog
        if (!activity.isFinishing()) {
            // If the activity is finishing, the dialog is built but never shown, and the progress
            // indicator is left unchanged.
            dialog.show();
        }
    }

    /** Instance of FightDialogHelper class */
    final FightDialogHelper helper;
}
