/*
 * Acts on an auth response for the start activity by mapping the server's status string to a
 * LoginResult. A failure status shows a matching message or dialog and turns the loading state off
 * so the form is usable again. On success it stores the credentials and session id, installs the
 * client data, picks the default ship, seeds level and currency settings and the market goods
 * lists. It then hands off to either the bonus dialog or the next step of the flow.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.LevelType;
import com.talbevan.piratesfight.client.bean.client.AuthRequest;
import com.talbevan.piratesfight.client.bean.client.AuthResponse;
import com.talbevan.piratesfight.client.bean.client.AuthType;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;
import com.talbevan.piratesfight.client.bean.tabs.market.MarketUtils;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;
import com.talbevan.piratesfight.client.currency.LoginResult;
import com.talbevan.piratesfight.client.currency.Settings;
import com.talbevan.piratesfight.client.net.MarketCache;
import com.talbevan.piratesfight.client.net.PrefsStore;
import com.talbevan.piratesfight.client.net.StorageManager;
import com.talbevan.piratesfight.client.logger.Logger;

class AuthResultRunnable implements Runnable {

    final StartActivity activity;
    final AuthResponse response;
    final AuthRequest request;

    AuthResultRunnable(StartActivity startActivity, AuthResponse authResponse, AuthRequest authRequest) {
        activity = startActivity;
        response = authResponse;
        request = authRequest;
    }

    @Override
    public void run() {
        // valueOf throws IllegalArgumentException for a status that is not a LoginResult constant
        // and NullPointerException for null; neither is caught here.
        LoginResult loginStatus = LoginResult.valueOf(response.getStatus());
        // Statuses not named in any case leave the switch without any action.
        switch (loginStatus) {
            // These four statuses all mean bad credentials to the user and share one message.
            case WRONG_SYMBOLS:
            case SIMILAR_LOGIN:
            case PASSWORD_FAIL:
            case NO_LOGIN:
                PiratesFightApp.getInstance().showNotification(activity, activity.getResources().getString(R.string.errorLoginOrPassword));
                activity.setLoading(false);
                // Only typed-in logins log the login name; other auth types get just the
                // notification.
                if (request.getAuthType() == AuthType.LOGIN) {
                    Logger.info("auth login=" + request.getLogin(), LevelType.INFO);
                }
                return;
            case USER_LOCK:
                PiratesFightApp.getInstance().showNotification(activity, activity.getResources().getString(R.string.accountBlock));
                activity.setLoading(false);
                return;
            case TOO_MANY_ATTEMPTS:
                PiratesFightApp.getInstance().showNotification(activity, activity.getResources().getString(R.string.tooManyAttems));
                activity.setLoading(false);
                return;
            case INNER_ERROR:
                PiratesFightApp.getInstance().showNotification(activity, activity.getResources().getString(R.string.errorServer));
                activity.setLoading(false);
                return;
            case WRONG_VERSION:
                activity.showWrongVersionDialog();
                activity.setLoading(false);
                return;
            case SUCCESS:
                activity.serverConnection.disableSecureCookies();
                // Credentials and session id are saved before the client data check, so they stay
                // stored even when that check aborts the login.
                PrefsStore.putValue("login", response.getLogin());
                PrefsStore.putValue("password", response.getPassword());
                PrefsStore.putValue("userID", Long.valueOf(response.getUserID()));
                PrefsStore.putValue("JSESSIONID", activity.serverConnection.getSessionId());
                // Without client data nothing below can run, so a missing payload is treated like
                // a server error.
                if (response.getClientData() == null) {
                    Logger.error("BIZON ERROR : ", " StartActivity : response.getClientData()==null");
                    PiratesFightApp.getInstance().showNotification(activity, activity.getResources().getString(R.string.errorServer));
                    activity.setLoading(false);
                    return;
                }
                PiratesFightApp.getInstance().setClientData(response.getClientData());
                ClientData clientData = PiratesFightApp.getInstance().getClientData();
                // Every ship is scanned: if several are flagged default the last one wins, and if
                // none is, the ship index keeps its earlier value.
                for (int i = 0; i < clientData.getShipList().size(); i++) {
                    if (((Ship) clientData.getShipList().get(i)).isDefaultShip()) {
                        ClientUtils.setShipIndex(i);
                    }
                }
                Settings.setLevel(clientData.getLevel());
                Settings.setNextLevelProgress(clientData.getNextLevelProgress());
                Settings.setCoins(clientData.getCoins());
                Settings.setPearls(clientData.getPearls());
                MarketCache cache = StorageManager.getInstance().getGoodsCache();
                // saveGoods runs only when the response carries updated goods; otherwise the lists
                // below are filled from the cache as it stands.
                if (response.hasUpdateGoods()) {
                    activity.saveGoods(response);
                }
                MarketUtils.setArmorGoodsList(cache.getArmorGoods());
                MarketUtils.setSailGoodsList(cache.getSailGoods());
                MarketUtils.setMagicGoodsList(cache.getMagicGoods());
                MarketUtils.setCannonBallGoodsList(cache.getCannonBallGoods());
                MarketUtils.setCannonGoodsList(cache.getCannonGoods());
                MarketUtils.setMoneyGoodsList(cache.getMoneyGoods());
                MarketUtils.setShipGoodsList(cache.getShipGoods());
                MarketUtils.setPirateGoodsList(cache.getPirateGoods());
                PiratesFightApp.getInstance().setPurchasedGoods(response.getPurchasedGoodList());
                // Only LOGIN and AUTO_LOGIN move on to a next step; any other auth type stops here
                // with its data installed.
                switch (request.getAuthType()) {
                    case LOGIN:
                    case AUTO_LOGIN:
                        // Information messages from the server go through the bonus dialog first;
                        // without them the flow proceeds directly.
                        if (response.getInformationMessages() != null) {
                            activity.showBonusDialog(request.getAuthType(), response);
                        } else {
                            activity.proceedAfterAuth(request.getAuthType(), response);
                        }
                        // An auto login also stamps REGISTRATION_TIME with the current epoch
                        // milliseconds, after the next step has been started.
                        if (request.getAuthType() == AuthType.AUTO_LOGIN) {
                            PrefsStore.putValue("REGISTRATION_TIME", Long.valueOf(System.currentTimeMillis()));
                            return;
                        }
                        return;
                    default:
                        return;
                }
        }
    }

}
