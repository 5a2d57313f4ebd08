/*
 * Builds the in-game bank tab. At construction it reads the SIM country and the device language,
 * then fills up to six shared button slots with payment choices whose set and order depend on that
 * region. Clicks go to listener objects that are each given this tab, and they lead to the load,
 * dialog, purchase and casino methods here. Every server call goes through
 * serverConnection.enqueue with a RequestTask and a callback that also receives this tab, so
 * results arrive asynchronously. The in-app billing helper lives on the activity, is created
 * lazily in show(), and launchPurchase only starts a purchase flow once that helper exists.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.app.Service;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.vending.billing.IabHelper;
import com.android.vending.billing.Purchase;
import com.talbevan.casinosdk.Casino;
import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.PiratesFightApp;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.RequestTask;
import com.talbevan.piratesfight.client.ServerConnection;
import com.talbevan.piratesfight.client.TabsMainActivity;
import com.talbevan.piratesfight.client.bean.Spring;
import com.talbevan.piratesfight.client.bean.bank.BankCommerceRequest;
import com.talbevan.piratesfight.client.bean.bank.BankCommerceRequestType;
import com.talbevan.piratesfight.client.bean.bank.BankCommerceResponse;
import com.talbevan.piratesfight.client.bean.bank.BankItem;
import com.talbevan.piratesfight.client.bean.bank.BankItemRequest;
import com.talbevan.piratesfight.client.bean.bank.BankItemResponse;
import com.talbevan.piratesfight.client.bean.bank.BankSmsRequest;
import com.talbevan.piratesfight.client.bean.bank.BankSmsResponse;
import com.talbevan.piratesfight.client.bean.bank.BankWebMoneyCurrencyType;
import com.talbevan.piratesfight.client.bean.bank.BankWebMoneyRequest;
import com.talbevan.piratesfight.client.bean.bank.BankWebMoneyResponse;
import com.talbevan.piratesfight.client.bean.bank.GoogleCheckoutRequest;
import com.talbevan.piratesfight.client.bean.bank.GoogleCheckoutResponse;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.logger.Logger;
import com.talbevan.piratesfight.client.net.PrefsStore;

import java.text.DecimalFormat;
import java.util.Locale;

/**
 * A tab screen built on TreeTabBase; activity, resources, prefs, app, title and serverConnection
 * used below are not declared in this class and come from the base class chain.
 */
public class BankTab extends TreeTabBase {

    /**
     * Panel holding the payment buttons; resetLayout and onBack make it visible while hiding
     * priceList, so the two act as alternate views.
     */
    protected View contentView;
    /**
     * Alternate view to contentView; every reset path sets it to GONE.
     */
    protected LinearLayout priceList;
    /**
     * Container for server-loaded items; each load method empties it first so rows from an earlier
     * channel or currency never mix with new ones. It is package-private, so the callback classes
     * in this package can reach it.
     */
    LinearLayout bankItemsList;

    /**
     * Six clickable slots looked up in the constructor; the setup methods decide which payment
     * choice each gets, and a slot no setup method claims keeps no click listener from this class.
     */
    protected View button1View;
    protected View button2View;
    protected View button3View;
    protected View button4View;
    protected View button5View;
    protected View button6View;

    /**
     * Icon and label per slot stay null until a setup method claims that slot;
     * setupRegionalButtons reads those nulls to find the next free slot.
     */
    protected ImageView button1Icon;
    protected ImageView button2Icon;
    protected ImageView button3Icon;
    protected ImageView button4Icon;
    protected ImageView button5Icon;
    protected ImageView button6Icon;
    protected TextView button1Label;
    protected TextView button2Label;
    protected TextView button3Label;
    protected TextView button4Label;
    protected TextView button5Label;
    protected TextView button6Label;

    /**
     * Point at whichever slot ended up holding the casino button (slot 2, 4, 5 or 6 depending on
     * region), so it can be reached without repeating the slot logic.
     */
    protected ImageView casinoIcon;
    protected TextView casinoLabel;
    protected View casinoButton;

    private TelephonyManager telephonyManager;
    /**
     * Lower-cased ISO country of the SIM, for example "ru"; when it is empty, the region checks
     * fall back to the language.
     */
    protected String countryCode;
    protected String language;

    /**
     * Initialised when the class loads, so Spring's constants must already be available by then;
     * show() passes it to IabHelper.
     */
    public static final String casinoConfig = Spring.getInstance().getConst().getBillingKey();

    /**
     * Two-decimal price pattern, e.g. 1.5 formats as "1.50".
     */
    DecimalFormat priceFormat2 = new DecimalFormat("0.00");
    /**
     * Billing listeners built once per tab, each holding this tab; launchPurchase hands
     * purchaseListener to every launchPurchaseFlow call.
     */
    IabHelper.QueryInventoryFinishedListener inventoryListener = new InventoryQueryListener(this);
    IabHelper.OnIabPurchaseFinishedListener purchaseListener = new PurchaseFinishedListener(this);
    IabHelper.OnConsumeFinishedListener consumeListener = new ConsumeFinishedListener(this);

    public BankTab(TabsMainActivity activity, View root) {
        super(activity, root);
        telephonyManager = (TelephonyManager) activity.getSystemService(Service.TELEPHONY_SERVICE);
        language = Locale.getDefault().getLanguage();
        // An empty SIM country string is the case the locale fallbacks below test for.
        countryCode = telephonyManager.getSimCountryIso().toLowerCase();
        contentView = findChildView(R.id.bank_content_view);
        priceList = (LinearLayout) findChildView(R.id.price_list);
        bankItemsList = (LinearLayout) findChildView(R.id.bank_items);

        button1View = findChildView(R.id.button1View);
        button2View = findChildView(R.id.button2View);
        button3View = findChildView(R.id.button3View);
        button4View = findChildView(R.id.button4View);
        button5View = findChildView(R.id.button5View);
        button6View = findChildView(R.id.button6View);

        // Regional layout when the SIM country is in the list, or when there is no SIM country but
        // the language matches the list; every other device gets just the two default buttons.
        if (isCisCountry() || (countryCode.equals("") && isCisLocale())) {
           setupRegionalButtons();
        } else {
                //google checkout and casino buttons
               setupDefaultButtons();
        }
    }

    /**
     * Reports a finished in-app purchase to the server; the callback receives both the request and
     * the Purchase, so it has the purchase at hand once the server answers.
     */
    public void submitGoogleCheckout(Purchase purchase) {
        //submit to server
        GoogleCheckoutRequest request = new GoogleCheckoutRequest();
        // The purchase state field carries the whole Purchase rendered by toString, not a single
        // state value.
        request.setPurchaseState(purchase.toString());
        request.setOrderId(purchase.getOrderId());
        request.setProductId(purchase.getSku());
        // Each purchase is sent as a quantity of one; the order id is also reused as the merchant
        // order number two lines down.
        request.setQuantity(1);
        request.setToken(purchase.getToken());
        request.setMerchantOrderNumber(purchase.getOrderId());
        request.setPurchaseTime(purchase.getPurchaseTime());
        request.setDeveloperPayload(purchase.getDeveloperPayload());
        serverConnection.enqueue(new RequestTask(ServerConnection.googleCheckoutUrl, request, GoogleCheckoutResponse.class,
                new GoogleCheckoutCallback(this, request, purchase)));
    }

    /**
     * Assigns payment choices in a fixed order (qiwi, sms, webmoney, google checkout, mobile,
     * casino), each taking the lowest slot its null checks find free. Traces: SIM "ru" gives qiwi
     * 1, sms 2, webmoney 3, google 4, mobile 5, casino 6; SIM "ua" gives sms 1, webmoney 2, google
     * 3, casino 4; no SIM country with language "ru" gives qiwi 1, webmoney 2, google 3, casino 4.
     * It relies on the icon fields still being null, so it runs once per tab.
     */
    protected void setupRegionalButtons() {
        // Qiwi appears only for a Russian SIM, or with no SIM country and the Russian language.
        if ("ru".equals(countryCode) || ("".equals(countryCode) && "ru".equals(language))) {
            //qiwi button
            button1Icon = (ImageView) findChildView(R.id.button1);
            button1Icon.setImageDrawable(SoftResources.get(R.drawable.qiwi_icon));
            button1View.setOnClickListener(new QiwiButtonClickListener(this));
            button1Icon.setVisibility(View.VISIBLE);
            button1Label = (TextView) findChildView(R.id.text_button1);
            button1Label.setText(resources.getString(R.string.qiwi));
        }

        // SMS needs a SIM country in the list; it moves to slot 2 when qiwi already took slot 1,
        // and each slot gets its own listener class.
        if (isCisCountry()) {
            if (button1Icon == null) {
                //sms mobile button
                button1Icon = (ImageView) findChildView(R.id.button1);
                button1Icon.setImageDrawable(SoftResources.get(R.drawable.sms_icon));
                button1View.setOnClickListener(new HidePanelClickListener(this));
                button1Icon.setVisibility(View.VISIBLE);
                button1Label = (TextView) findChildView(R.id.text_button1);
                button1Label.setText(resources.getString(R.string.sms));
            } else {
                //sms mobile button
                button2Icon = (ImageView) findChildView(R.id.button2);
                button2Icon.setImageDrawable(SoftResources.get(R.drawable.sms_icon));
                button2View.setOnClickListener(new HidePanelClickListenerAlt(this));
                button2Icon.setVisibility(View.VISIBLE);
                button2Label = (TextView) findChildView(R.id.text_button2);
                button2Label.setText(resources.getString(R.string.sms));
            }
        }

        // Same condition as the constructor's regional test; webmoney takes slot 2 unless sms
        // already holds it, otherwise slot 3.
        if (isCisCountry() || ("".equals(countryCode) && isCisLocale())) {
            if (button2Icon == null) {
                //webmoney button
                button2Icon = (ImageView) findChildView(R.id.button2);
                button2Icon.setImageDrawable(SoftResources.get(R.drawable.webmoney_icon));
                button2View.setOnClickListener(new WebMoneyCurrencyDialogOpener(this));
                button2Icon.setVisibility(View.VISIBLE);
                button2Label = (TextView) findChildView(R.id.text_button2);
                button2Label.setText(resources.getString(R.string.web_money));
            } else {
                //webmoney button
                button3Icon = (ImageView) findChildView(R.id.button3);
                button3Icon.setImageDrawable(SoftResources.get(R.drawable.webmoney_icon));
                button3View.setOnClickListener(new WebMoneyCurrencyDialogOpenerAlt(this));
                button3Icon.setVisibility(View.VISIBLE);
                button3Label = (TextView) findChildView(R.id.text_button3);
                button3Label.setText(resources.getString(R.string.web_money));
            }
        }

        // Google checkout is added on every regional path; it lands in slot 3 unless webmoney
        // already holds slot 3.
        if (button3Icon == null) {
            //google checkout button
            button3Icon = (ImageView) findChildView(R.id.button3);
            button3Icon.setImageDrawable(SoftResources.get(R.drawable.google_icon));
            button3View.setOnClickListener(new PanelCloseListener(this));
            button3Icon.setVisibility(View.VISIBLE);
            button3Label = (TextView) findChildView(R.id.text_button3);
            button3Label.setText(resources.getString(R.string.googleCheckout));
        } else {
            //google checkout button
            button4Icon = (ImageView) findChildView(R.id.button4);
            button4Icon.setImageDrawable(SoftResources.get(R.drawable.google_icon));
            button4View.setOnClickListener(new HideAndReloadClickListener(this));
            button4Icon.setVisibility(View.VISIBLE);
            button4Label = (TextView) findChildView(R.id.text_button4);
            button4Label.setText(resources.getString(R.string.googleCheckout));
        }

        // Mobile payment only for a Russian SIM, taking slot 4, or slot 5 when google checkout
        // already took slot 4.
        if ("ru".equals(countryCode)) {
        if (button4Icon == null) {
            //mobile payment button
            button4Icon = (ImageView) findChildView(R.id.button4);
            button4Icon.setImageDrawable(SoftResources.get(R.drawable.mobile_icon));
            button4View.setOnClickListener(new ClearClickListener(this));
            button4Icon.setVisibility(View.VISIBLE);
            button4Label = (TextView) findChildView(R.id.text_button4);
            button4Label.setText(resources.getString(R.string.mobile));
        } else {
            //mobile payment button
            button5Icon = (ImageView) findChildView(R.id.button5);
            button5Icon.setImageDrawable(SoftResources.get(R.drawable.mobile_icon));
            button5View.setOnClickListener(new ReloadClickListener(this));
            button5Icon.setVisibility(View.VISIBLE);
            button5Label = (TextView) findChildView(R.id.text_button5);
            button5Label.setText(resources.getString(R.string.mobile));
        }}

        // Casino comes last and fills the first free slot of 4, 5 and 6; the casino fields are
        // then pointed at that same slot.
        if (button4Icon == null) {
            //casino button
            button4Icon = (ImageView) findChildView(R.id.button4);
            button4Icon.setImageDrawable(SoftResources.get(R.drawable.casino_icon));
            button4View.setOnClickListener(new ProgressOnClickListener(this));
            button4Icon.setVisibility(View.VISIBLE);
            button4Label = (TextView) findChildView(R.id.text_button4);
            button4Label.setText(resources.getString(R.string.casino));
            casinoIcon = button4Icon;
            casinoLabel = button4Label;
            casinoButton = button4View;
        } else {
            if (button5Icon == null) {
                //casino button
                button5Icon = (ImageView) findChildView(R.id.button5);
                button5Icon.setImageDrawable(SoftResources.get(R.drawable.casino_icon));
                button5View.setOnClickListener(new HideViewClickListener(this));
                button5Icon.setVisibility(View.VISIBLE);
                button5Label = (TextView) findChildView(R.id.text_button5);
                button5Label.setText(resources.getString(R.string.casino));
                casinoIcon = button5Icon;
                casinoLabel = button5Label;
                casinoButton = button5View;
            } else {
                //casino button
                button6Icon = (ImageView) findChildView(R.id.button6);
                button6Icon.setImageDrawable(SoftResources.get(R.drawable.casino_icon));
                button6View.setOnClickListener(new HidePanelClickListener2(this));
                button6Icon.setVisibility(View.VISIBLE);
                button6Label = (TextView) findChildView(R.id.text_button6);
                button6Label.setText(resources.getString(R.string.casino));
                casinoIcon = button6Icon;
                casinoLabel = button6Label;
                casinoButton = button6View;
            }
        }

    }

    /**
     * Two-slot layout for devices outside the regional check: google checkout in slot 1 and casino
     * in slot 2, which also becomes the casino slot.
     */
    protected void setupDefaultButtons() {
        //google checkout button
        button1Icon = (ImageView) findChildView(R.id.button1);
        button1Icon.setImageDrawable(SoftResources.get(R.drawable.google_icon));
        button1View.setOnClickListener(new ReloadClickListener2(this));
        button1Icon.setVisibility(View.VISIBLE);
        button1Label = (TextView) findChildView(R.id.text_button1);
        button1Label.setText(resources.getString(R.string.googleCheckout));

        //casino button
        button2Icon = (ImageView) findChildView(R.id.button2);
        button2Icon.setImageDrawable(SoftResources.get(R.drawable.casino_icon));
        button2View.setOnClickListener(new HidePanelClickListener3(this));
        button2Icon.setVisibility(View.VISIBLE);
        button2Label = (TextView) findChildView(R.id.text_button2);
        button2Label.setText(resources.getString(R.string.casino));
        casinoIcon = button2Icon;
        casinoLabel = button2Label;
        casinoButton = button2View;
    }

    /**
     * Compares the lower-cased SIM country with a fixed list of codes; a null or empty country
     * matches none of them.
     */
    protected boolean isCisCountry() {
        return "ru".equals(countryCode) || "ua".equals(countryCode) || "by".equals(countryCode)
                || "md".equals(countryCode) || "tm".equals(countryCode)
                || "tj".equals(countryCode) || "kg".equals(countryCode)
                || "uz".equals(countryCode);
    }

    /**
     * Same code list as isCisCountry, compared with the language from Locale.getDefault().
     */
    protected boolean isCisLocale() {
        return "ru".equals(language) || "ua".equals(language) || "by".equals(language)
                || "md".equals(language) || "tm".equals(language)
                || "tj".equals(language) || "kg".equals(language)
                || "uz".equals(language);
    }

    /**
     * Asks the server for prices with a GET_PRICES commerce request; BankPricesCallback also
     * receives the request object.
     */
    protected void loadPrices() {
        bankItemsList.removeAllViews();
        BankCommerceRequest request = new BankCommerceRequest();
        request.setBankCommerceRequestType(BankCommerceRequestType.GET_PRICES);
        serverConnection.enqueue(new RequestTask(ServerConnection.bankCommerceUrl, request, BankCommerceResponse.class,
                new BankPricesCallback(this, request)));
    }

    /**
     * Sends a commerce request the caller has already built; the dialog goes to
     * BankCommerceCallback along with this tab.
     */
    void sendCommerceRequest(final Dialog dialog, final BankCommerceRequest request) {
        serverConnection.enqueue(new RequestTask(ServerConnection.bankCommerceUrl, request, BankCommerceResponse.class, new BankCommerceCallback(this, dialog)));
    }

    /**
     * Loads SMS items for the SIM country, or for the language when there is no SIM country: SIM
     * "" with language "ru" sends country "ru".
     */
    protected void loadSmsItems() {
        bankItemsList.removeAllViews();
        BankSmsRequest request = new BankSmsRequest();
        request.setCountry(countryCode == null || countryCode.length() == 0
                ? language : countryCode);
        serverConnection.enqueue(new RequestTask(ServerConnection.bankSmsUrl, request, BankSmsResponse.class,
               new BankSmsResponseListener(this)));
    }

    /**
     * The caller builds the request; the handler keeps it alongside the response it gets.
     */
    protected void loadWebMoneyItems(BankWebMoneyRequest request) {
        bankItemsList.removeAllViews();
        serverConnection.enqueue(new RequestTask(ServerConnection.bankWebmoneyUrl, request, BankWebMoneyResponse.class,
                new WebMoneyResponseHandler(this, request)));
    }

    /**
     * Opens the wallet entry dialog for one item with the chosen currency's saved wallet number
     * prefilled; WebMoneySubmitListener gets the field, error view, item id, currency and dialog
     * to carry on from there.
     */
    void showWebMoneyPhoneDialog(final long itemId, final BankWebMoneyCurrencyType currencyType) {
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.bank_web_money_phone_layout);
        dialog.findViewById(R.id.close).setOnClickListener(new DismissDialogWithLogClickListener(this, dialog));
        final TextView errorView = (TextView) dialog.findViewById(R.id.error);
        final EditText webMoneyPhoneView = (EditText) dialog.findViewById(R.id.webMoneyNumber);
        String webMoneyPhone = "";
        // Each currency reads its own prefs key; when nothing is saved, the field starts with a
        // one-letter default for that currency, e.g. USD with no saved number shows "Z". Any other
        // currency type leaves the field empty.
        switch (currencyType) {
            case USD:
                webMoneyPhone = prefs.getString("webMoneyZWalletNumber", null);
                if (webMoneyPhone == null || webMoneyPhone.length() == 0) {
                    webMoneyPhone = "Z";
                }
                break;
            case UAH:
                webMoneyPhone = prefs.getString("webMoneyUWalletNumber", null);
                if (webMoneyPhone == null || webMoneyPhone.length() == 0) {
                    webMoneyPhone = "U";
                }
                break;
            case RUR:
                webMoneyPhone = prefs.getString("webMoneyRWalletNumber", null);
                if (webMoneyPhone == null || webMoneyPhone.length() == 0) {
                    webMoneyPhone = "R";
                }
                break;
        }
        webMoneyPhoneView.setText(webMoneyPhone);
        dialog.findViewById(R.id.submit).setOnClickListener(new WebMoneySubmitListener(this, webMoneyPhoneView, currencyType, errorView, itemId, dialog));
        dialog.show();
    }

    /**
     * RUR and USD lists come from the same endpoint and differ only in the currency sent and in
     * the callback that handles the result.
     */
    protected void loadRurItems() {
        bankItemsList.removeAllViews();
        BankItemRequest request = new BankItemRequest();
        request.setCurrency("RUR");
        serverConnection.enqueue(new RequestTask(ServerConnection.bankUrl, request, BankItemResponse.class,
                new BankItemsCallback(this)));
    }

    /**
     * USD items are handled by GoogleCheckoutItemsCallback rather than BankItemsCallback.
     */
    protected void loadUsdItems() {
        bankItemsList.removeAllViews();
        BankItemRequest request = new BankItemRequest();
        request.setCurrency("USD");
        serverConnection.enqueue(new RequestTask(ServerConnection.bankUrl, request, BankItemResponse.class, new GoogleCheckoutItemsCallback(this)));
    }

    /**
     * Each show resets to the button panel, creates the billing helper if none exists yet, and
     * shows the tab's hint dialog only on the first visit.
     */
    @Override
    public void show() {
        super.show();
        resetLayout();

        // Create the helper, passing it our context and the public key to
        // verify signatures with
        if (activity.billingHelper == null) {
           // The helper is stored on the activity, so it outlives this tab's show and hide cycles
           // and is built only once.
           activity.billingHelper = new IabHelper(activity, casinoConfig);
           activity.billingHelper.enableDebugLogging(false);

            // Start setup. This is asynchronous and the specified listener
            // will be called once setup completes.
            activity.billingHelper.startSetup(new BillingSetupListener(this));
        }
        // First-visit hint: its flag is saved right after, whether or not the dialog was actually
        // shown.
        if (!prefs.getBoolean("tutorialTabBankFinished", false)) {
            final Dialog hintDialog = new Dialog(activity, R.style.MyDialog);
            hintDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            hintDialog.setContentView(R.layout.hint_dialog);
            hintDialog.findViewById(R.id.close).setOnClickListener(new DismissDialogSilentClickListener(this, hintDialog));
            TextView hintTitle = (TextView) hintDialog.findViewById(R.id.title);
            hintTitle.setText(resources.getString(R.string.tutorial_5));

            hintDialog.findViewById(R.id.yes).setOnClickListener(new DismissDialogOnClickListener(this,
                    hintDialog));
            // No dialog is shown on a finishing activity; in that case the hint is skipped for
            // good, because the flag below is still written.
            if (!activity.isFinishing()) {
                hintDialog.show();
            }
            PrefsStore.putValue("tutorialTabBankFinished", true);
        }
    }

    /**
     * Common return to the default state: clears the header background and title, shows the header
     * container and the button panel, and hides the price list.
     */
    private void resetLayout() {
        activity.getHeaderView().setBackgroundDrawable(null);
        activity.getHeaderContainerView().setVisibility(View.VISIBLE);
        title.setText(null);
        priceList.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReset() {
        // Restores the default layout after the base reset has run.
        super.onReset();
        resetLayout();
    }

    @Override
    public void onBack() {
        // Back while the price list is open only switches back to the button panel. Unlike
        // resetLayout, it leaves the header container's visibility as it is.
        if (contentView.isShown()) {
            super.onBack();
        } else {
            activity.getHeaderView().setBackgroundDrawable(null);
            title.setText(null);
            priceList.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hide() {
        // Resets before the base hide, so the tab is hidden with the button panel showing.
        resetLayout();
        super.hide();
    }

    /**
     * Starts the billing flow for one SKU with a developer payload holding the user id, e.g. id 42
     * gives {"userId":42}; the result goes to purchaseListener. A missing helper shows a
     * not-supported notice, and any exception thrown while launching is logged and shown as a
     * purchase error instead of propagating.
     */
    final void launchPurchase(String itemSku){
        try {
            if (activity. billingHelper != null) {

                String developerPayload = "{\"userId\":" + app.getClientData().getId() + "}";
                activity.billingHelper.launchPurchaseFlow(activity, itemSku, 10001,
                        purchaseListener, developerPayload);
            } else{
                app.showNotification(activity, resources.getString(R.string.purchase_not_supported));
            }
        } catch (Exception e) {
            Logger.error("Purchase", e);
            app.showNotification(activity, resources.getString(R.string.error_purchasing));
        }
    }

    /**
     * Opens the phone entry dialog for buying one item, prefilled with the client's stored phone
     * when there is one.
     */
    void showQiwiDialog(final BankItem item) {
        ClientData client = app.getClientData();
        final Dialog qiwiDialog = new Dialog(activity, R.style.MyDialog);
        qiwiDialog.setTitle(null);
        qiwiDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        qiwiDialog.setContentView(R.layout.dialog_qiwi);
        qiwiDialog.findViewById(R.id.close).setOnClickListener(new DismissDialogWithLogAltClickListener(this, qiwiDialog));
        String qiwiPhone = client.getQiwiPhone();
        final EditText qiwiPhoneView = (EditText) qiwiDialog.findViewById(R.id.messageFormEditText);
        if (qiwiPhone != null) {
            qiwiPhoneView.setText(qiwiPhone);
        }
        View submit = qiwiDialog.findViewById(R.id.yes);
        submit.setOnClickListener(new QiwiSubmitListener(this, qiwiDialog, item));
        // The keyboard action on the phone field is wired to the submit view, so it can submit the
        // dialog the way the button does.
        qiwiPhoneView.setOnEditorActionListener(new EditorActionClickListener(this, submit));
        qiwiDialog.show();
    }

    /**
     * Launches the casino SDK with the server domain, the app's two secrets, and the user's id and
     * pearl count as read at call time, then sets the app to foreground.
     */
    final void startCasino() {
        ClientData client = app.getClientData();
        Casino.start(activity, Spring.getInstance().getConst().getDomain(), PiratesFightApp.primarySecret, PiratesFightApp.secondarySecret,
                String.valueOf(client.getId()), client.getPearls());
        app.setForeground(true);
    }

}
