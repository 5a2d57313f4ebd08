/*
 * Static helpers shared by the client screens: character and format checks for login, email and
 * phone input, a ship index shared across the app, a logout request whose result is ignored, error
 * handling that clears the cached market goods lists and returns to a start screen, a
 * timestamp-based id, and a crash-log path. checkApplicationStatus and saveApplicationStatus share
 * the "app_status" flag in the "user_preference" store, and a true reading makes
 * checkApplicationStatus call sendLogcat. The two InputFilter classes cap typed login and password
 * text at MAX_LOGIN and MAX_PASSWORD characters.
 */
package com.talbevan.piratesfight.client.bean.client;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.InputFilter;

import com.obvovia.np.client.listener.NPError;
import com.talbevan.piratesfight.client.PiratesFightApp;
import com.talbevan.piratesfight.client.RequestTask;
import com.talbevan.piratesfight.client.ResponseCallback;
import com.talbevan.piratesfight.client.ServerConnection;
import com.talbevan.piratesfight.client.StartActivity;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.Spring;
import com.talbevan.piratesfight.client.bean.tabs.market.MarketUtils;
import com.talbevan.piratesfight.client.logger.Logger;
import com.talbevan.piratesfight.client.net.PrefsStore;
import com.talbevan.piratesfight.client.net.WebSessionHolder;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Random;
import java.util.regex.Pattern;

public class ClientUtils {

    public static final int MIN_LOGIN = 3;
    public static final int MAX_LOGIN = 30;
    public static final int MIN_PASSWORD = 5;
    public static final int MAX_PASSWORD = 30;
    public static final int CHANGE_MIN_LOGIN = 5;

    /**
     * matches() needs the whole input to match, so this accepts exactly one character from the
     * set; LoginInputFilter relies on that by checking one character at a time.
     */
    private static final Pattern LOGIN_PATTERN  = Pattern.compile("[a-zA-Z0-9-_@.]");
    private static final Pattern EMAIL_ADDRESS_PATTERN = Pattern.compile(".+@.+\\.[a-z]+");
    /**
     * One or more digits and nothing else, so an empty string or "+380" fails.
     */
    private static final Pattern PHONE_PATTERN = Pattern.compile("([0-9]){1,}");
    
    /**
     * Static state, so one value is shared by every caller in the process until setShipIndex
     * changes it.
     */
    private static int shipIndex;

    public static int getShipIndex() {
        return shipIndex;
    }

    public static void setShipIndex(int shipIndex) {
        ClientUtils.shipIndex = shipIndex;
    }
    
    /**
     * The request is queued on the shared web session and both callbacks are empty, so the outcome
     * of the logout is never seen by the caller.
     */
    public static void stopSession(){
        LogoutRequest request = new LogoutRequest();
        WebSessionHolder.getWebSession().enqueue(new RequestTask(ServerConnection.logoutUrl, request, LogoutResponse.class, new ResponseCallback<LogoutResponse>() {
            @Override
            public void onResponse(LogoutResponse response) {
            }

            @Override
            public void onError(ErrorResponse response) {
            }
        }));
    }

    /**
     * NO_SESSION, INTERNAL_ERROR and CONNECTION_REFUSED always send the user to the start screen;
     * any other error type does so only when the app reports no network connection.
     */
    public static void onErrorAction(ErrorResponse errorResponse, Activity activity){
        switch (errorResponse.getErrorType()){
            case NO_SESSION:
            case INTERNAL_ERROR:
            case CONNECTION_REFUSED:
                redirectToStartActivity(activity);
                break;
            default:
                if (!PiratesFightApp.getInstance().isNetworkConnected()){
                    redirectToStartActivity(activity);
                }
        }
    }

    /**
     * The six market goods lists are set to null before leaving, so the next screen does not reuse
     * lists held from this session.
     */
    private static void redirectToStartActivity(Activity activity){
        MarketUtils.setArmorGoodsList(null);
        MarketUtils.setCannonBallGoodsList(null);
        MarketUtils.setCannonGoodsList(null);
        MarketUtils.setSailGoodsList(null);
        MarketUtils.setShipGoodsList(null);
        MarketUtils.setPirateGoodsList(null);
        // The target class comes from Spring here, while the NPError overload below defaults to
        // StartActivity.
        Class startActivity = Spring.getInstance().getStartActivity();
        Intent i = new Intent(activity, startActivity);
        // CLEAR_TOP together with finish() removes this activity, and any above an existing copy
        // of the target, from the back stack.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(i);
        activity.finish();
    }

    public static void onErrorAction(NPError error, Activity activity) {
        onErrorAction(error, activity, StartActivity.class);
    }

    /**
     * Nothing happens unless the error state equals 1; in that case the market lists are cleared
     * and the given activity class is started the same way as redirectToStartActivity.
     */
    public static void onErrorAction(NPError error, Activity activity, Class Actyvity) {
        if (1 == error.getState()) {
            MarketUtils.setArmorGoodsList(null);
            MarketUtils.setCannonBallGoodsList(null);
            MarketUtils.setCannonGoodsList(null);
            MarketUtils.setSailGoodsList(null);
            MarketUtils.setShipGoodsList(null);
            MarketUtils.setPirateGoodsList(null);
            Intent i = new Intent(activity, Actyvity);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(i);
            activity.finish();
        }
    }

    /*
     * Format - encodingVersion.year_month_day_hour_minute_second_random
     */
    public static String generateUID() {
        // Builds the id by string concatenation. Calendar.MONTH counts from 0 and no field is
        // zero-padded, so a time of 9:05:07 in January appears as "..._0_..._9_5_7_" followed by
        // the random number.
        String ID = "";
        Random rn = new Random();
        Date today = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(today);
        //додаємо верчію кодування
        ID = ID + "0.";
        //додаємо рік
        ID = ID + Integer.toString(cal.get(Calendar.YEAR));
        //додаємо сепаратор
        ID = ID + "_";
        //додаємо місяць
        ID = ID + Integer.toString(cal.get(Calendar.MONTH));
        //додаємо сепаратор
        ID = ID + "_";
        //додаємо день
        ID = ID + Integer.toString(cal.get(Calendar.DAY_OF_MONTH));
        //додаємо сепаратор
        ID = ID + "_";
        //додаємо час
        ID = ID + Integer.toString(cal.get(Calendar.HOUR_OF_DAY));
        //додаємо сепаратор
        ID = ID + "_";
        //додаємо хвилини
        ID = ID + Integer.toString(cal.get(Calendar.MINUTE));
        //додаємо сепоратор
        ID = ID + "_";
        //add secund
        ID = ID + Integer.toString(cal.get(Calendar.SECOND));
        //додаємо сепоратор
        ID = ID + "_";
        //додаємо рандомне число
        ID = ID + Math.abs(rn.nextInt());
        return ID;
    }

    /**
     * Validates the whole address against EMAIL_ADDRESS_PATTERN.
     */
    public static boolean checkEmail(String email) {
        return EMAIL_ADDRESS_PATTERN.matcher(email).matches();
    }

    /**
     * Only a one-character string can pass; see LOGIN_PATTERN.
     */
    public static boolean checkLogin(String login) {
        return LOGIN_PATTERN.matcher(login).matches();
    }

    public static boolean checkPhone(String phone){
        return PHONE_PATTERN.matcher(phone).matches();
    }

    /**
     * A true flag left by an earlier call triggers sendLogcat. The flag is then stored as true
     * again, so a later call reads false only if saveApplicationStatus stored false in between.
     */
    public static void checkApplicationStatus(Context context) {
        SharedPreferences preferences = PrefsStore.initPrefs(context.getSharedPreferences("user_preference", Context.MODE_PRIVATE));
        boolean isKilled = preferences.getBoolean("app_status", false);
        if (isKilled) {
            sendLogcat();
        }

        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("app_status", true);
        // commit() writes synchronously, so the flag is on disk before this method returns.
        editor.commit();
    }

    /**
     * Dumps the current device log and keeps the lines in memory. Each line containing "Build
     * fingerprint" starts a new block: the buffer is trimmed to its last 50 lines and the match
     * flag is reset, so only the last block decides whether anything is logged.
     */
    public static void sendLogcat() {
        Process suProcess = null;
        BufferedReader os = null;
        try {
            suProcess = Runtime.getRuntime().exec("logcat -d");
            os = new BufferedReader(new InputStreamReader(suProcess.getInputStream()));
            LinkedList<String> logs = new LinkedList<String>();
            String currentLine;
            int linesAfterBuild = 0;
            boolean containsPf = false;
            boolean newTrace = false;
            while ((currentLine = os.readLine()) != null) {

                // lines from the app's own logger are kept but not inspected for a crash trace
                if (!currentLine.contains("##### PF")) {
                    if (currentLine.contains("Build fingerprint")) {
                        if (logs.size() > 50) {
                            logs.subList(0, logs.size() - 50).clear();
                        }
                        linesAfterBuild = 0;
                        containsPf = false;
                        newTrace = true;
                    }

                    // The counter is reset to 0 just before this check on the fingerprint line, so
                    // the package name counts only on that line or on the five lines after it.
                    if (linesAfterBuild <= 5 && newTrace && currentLine.contains("com" + "." + "talbevan")) {
                        containsPf = true;
                    }
                }

                linesAfterBuild++;
                logs.addLast(currentLine);
            }

            if (containsPf) {
                StringBuilder stringBuilder = new StringBuilder();
                Iterator<String> iterator = logs.iterator();
                // At most 250 lines are sent, taken from the front of the buffer: up to 50 lines
                // of context, then the start of the last block.
                for (int i = 0, s = Math.min(250, logs.size()); i < s; i++) {
                    stringBuilder.append(iterator.next()).append("\n");
                }
                Logger.error("stacktrace", stringBuilder.toString());
            }

        } catch (Exception e) {
            Logger.error("Sending logcat", e);
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (Exception ignored) {
                }
            }
            if (suProcess != null) {
                suProcess.destroy();
            }
        }
    }

    /**
     * Stores the flag that checkApplicationStatus reads on its next call.
     */
    public static void saveApplicationStatus(Activity context, boolean isKilled) {
        PrefsStore.initPrefs(context.getSharedPreferences("user_preference", Context.MODE_PRIVATE));
        PrefsStore.putValue("app_status", isKilled);
    }

    public static class LoginInputFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int aStart, int aEnd, android.text.Spanned dest, int dStart, int dEnd) {
            // An empty source means a deletion; returning null keeps the change as it is.
            if (aStart >= aEnd) {
                return null;
            }

            // An insertion that would take the field past MAX_LOGIN (30) characters is dropped.
            if (dest.length() - (dEnd - dStart) + (aEnd - aStart) > ClientUtils.MAX_LOGIN) {
                return "";
            }

            // Every inserted character is checked; one that is not allowed drops the whole insertion.
            for (int i = aStart; i < aEnd; i++) {
                if (!ClientUtils.checkLogin(String.valueOf(source.charAt(i)))) {
                    return "";
                }
            }

            // Returning the source unchanged accepts the insertion as typed.
            return source;
        }
    }

    public static class PasswordInputFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int aStart, int aEnd, android.text.Spanned dest, int dStart, int dEnd) {
            // The check does not depend on i. Any non-empty insertion that would take the field
            // past MAX_PASSWORD (30) characters is rejected, and deletions always pass.
            for (int i = aStart; i < aEnd; i++) {
                if (dest.length() - (dEnd - dStart) + (aEnd - aStart) > ClientUtils.MAX_PASSWORD) {
                    return "";
                }
            }
            // null keeps the edit unchanged.
            return null;
        }

    }

}
