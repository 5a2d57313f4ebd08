package com.talbevan.casinosdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.obvovia.np.client.ResponseListener;
import com.obvovia.np.client.listener.NPError;
import com.obvovia.np.client.listener.NPErrorListener;
import com.talbevan.casinosdk.activity.AbstractGameActivity;
import com.talbevan.casinosdk.activity.screen.ConnectionErrorScreen;
import com.talbevan.casinosdk.activity.slot.Slot3dActivity;
import com.talbevan.casinosdk.games.SlotGame;
import com.talbevan.casinosdk.net.ServerRequestProcessor;
import com.talbevan.casinosdk.net.command.GameAuthorizationRequest;
import com.talbevan.casinosdk.net.command.GameAuthorizationResponse;

import java.io.IOException;

public class Casino {

    private Casino(){}

    static SlotGame slotGame;

    static boolean startGame;

    static {
        slotGame = Main.getSlotGame();
    }
    
    
    /**
     * Starts the Casino Game on the app's server.
     * @param activity link to Activity where game will show up.
     * @param server the app's server setting, "host" or "host:port"; the casino uses its host.
     * @param appId partner id.
     * @param appKey partner secret access key.
     * @param userId inner user id.
     * @param incomeBalance users stack.
     */
    public static void start(final Activity activity, String server, String appId, String appKey, String userId, int incomeBalance){
        Settings.setServer(server);
        start(activity, appId, appKey, userId, incomeBalance);
    }

    /**
     * Starts the Casino Game on the host last given to Settings (localhost by default).
     * @param activity link to Activity where game will show up.
     * @param appId partner id.
     * @param appKey partner secret access key.
     * @param userId inner user id.
     * @param incomeBalance users stack.
     */
    public static void start(final Activity activity, String appId, String appKey, String userId, int incomeBalance){
        
        Log.i("S2W", "Casino.start " + Settings.getHost());

        //send request cmd:auth
        final GameAuthorizationRequest request = new GameAuthorizationRequest();

        request.setIncomeBalance(incomeBalance);
        request.setAppId(appId);
        request.setAppKey(appKey);
        request.setProjectPackageName(activity.getPackageName());
        request.setUserId(userId);
        startGame = true;

        ServerRequestProcessor.clear();

        ServerRequestProcessor.get().setNpErrorListener(new NPErrorListener(){

            @Override
            public boolean onError(NPError error) {
                Log.i("S2W", "onError");
                AbstractGameActivity gameActivity = Main.get().getGameActivity();
                if (gameActivity != null && !(gameActivity.getCurrentScreen() instanceof  ConnectionErrorScreen)) {
                    gameActivity.changeScreen(new ConnectionErrorScreen(gameActivity));
                }
                return true;
            }

        });

        ServerRequestProcessor.get().initialize();
        
        //GameAuthorizationResponse
        ServerRequestProcessor.get().setAuthorizationRequest(request,GameAuthorizationResponse.class,
            new ResponseListener() {

            public void onResponse(final Object response) {
                GameAuthorizationResponse authorizationResponse = (GameAuthorizationResponse)response;
                Log.i("S2W", "AuthorizationResponse: " + authorizationResponse+"  "+authorizationResponse.getState());
                //паказываем игровок  активити
                if(authorizationResponse.getState() == 1){

                    if(startGame)
                        activity.runOnUiThread(new Runnable(){

                            public void run(){
                                Intent intent = new Intent(activity, Slot3dActivity.class);
                                activity.startActivity(intent);
                            }

                        });

                    slotGame.setCredits(authorizationResponse.getCredits());
                    slotGame.setMoney(authorizationResponse.getMoney());
                    slotGame.setRemainingCredits(authorizationResponse.getRemainingCredits());
                    startGame = false;
                }else if(authorizationResponse.getState() == 11){
                    activity.runOnUiThread(new Runnable(){
                        public void run(){
                            Toast.makeText(activity, "Server is unavailable", Toast.LENGTH_SHORT).show();
                        }
                    });
                    ServerRequestProcessor.get().disconnect();
                }
            }
            
        });
        
        new Thread(){
            @Override
            public void run(){
                try{
                    Log.i("S2W", "Casino.start 5");
                    ServerRequestProcessor.get().connect();
                }catch(IOException e){
                    activity.runOnUiThread(new Runnable(){
                        public void run(){
                            Toast.makeText(activity, "Error. Connection failed.", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

            }

        }.start();

    }
}
