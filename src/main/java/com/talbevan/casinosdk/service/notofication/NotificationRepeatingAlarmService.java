/*
 * Polls the push-notification server over a raw socket each time its alarm broadcast arrives. On a
 * background thread it MD5-hashes the stored password and sends login, hash and the last
 * notification id seen. It then parses a counted list of notifications whose fields each carry a
 * one-byte type tag. Unmapped fields are skipped by tag, and the highest id received is written
 * back so the next poll sends it.
 */
package com.talbevan.casinosdk.service.notofication;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.talbevan.casinosdk.CasinoApplication;
import com.talbevan.casinosdk.Settings;
import com.talbevan.casinosdk.common.CasinoSharedPreferences;
import com.talbevan.casinosdk.entity.notification.PushNotification;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.Socket;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class NotificationRepeatingAlarmService extends BroadcastReceiver {

    /**
     * Preference key for the largest notification id received so far; 0 when nothing is stored.
     */
    private static final String LAST_PUSH_NOTIFICATION_ID = "LAST_PUSH_NOTIFICATION_ID";

    @Override
    public void onReceive(final Context context, Intent intent) {
        // Blocking network I/O runs on a new thread, and any exception that reaches it, including
        // an IllegalArgumentException from a tag mismatch, is only logged.
        new Thread() {
            public void run() {
                try {
                    checkPushNotifications(context);
                } catch (Exception e) {
                    Log.i("S2W", "", e);
                }
            }
        }.start();
    }

    public List getPushNotification(Context context) throws IOException, NoSuchAlgorithmException {
        List pushNotifications = null;
        // Returns null when the application context is null; a context that is not a
        // CasinoApplication makes the cast throw.
        Context c = context.getApplicationContext();
        CasinoApplication application = (CasinoApplication) c;
        if (application != null) {
            CasinoSharedPreferences preferences = application.getPreferences();
            String login = preferences.getLogin();
            String password = preferences.getPassword();
            int lastId = preferences.getInt(LAST_PUSH_NOTIFICATION_ID, 0);
            // Missing credentials fall back to the fixed "test" login and password, so a request
            // is still sent.
            if (login == null) {
                login = "test";
            }
            if (password == null) {
                password = "test";
            }
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(password.getBytes());
            byte[] digest = md.digest();
            // Signum 1 keeps the number non-negative, and toString(16) gives lowercase hex without
            // leading zeros, so a digest starting with byte 0x0f yields 31 characters, not 32.
            BigInteger bi = new BigInteger(1, digest);
            String hashedPass = bi.toString(16);
            pushNotifications = getPushNotification(login, hashedPass, lastId);
        }
        return pushNotifications;
    }

    /**
     * Opens a fresh socket to the configured host on port 5003 per call and closes it in the
     * finally, even when parsing throws.
     */
    public List getPushNotification(String login, String hashedPassword, int lastId) throws IOException {
        PushNotification result;
        Socket socket = new Socket(Settings.getHost(), 5003);
        try {
        BufferedInputStream inputStream = new BufferedInputStream(socket.getInputStream());
        BufferedOutputStream outputStream = new BufferedOutputStream(socket.getOutputStream());
        DataOutputStream dataOutputStream = new DataOutputStream(outputStream);
        // Request layout: one zero byte, the modified-UTF-8 login and hash, then lastId as a
        // 4-byte big-endian int; the flush pushes it out of the buffer.
        dataOutputStream.writeByte(0);
        dataOutputStream.writeUTF(login);
        dataOutputStream.writeUTF(hashedPassword);
        dataOutputStream.writeInt(lastId);
        dataOutputStream.flush();
        DataInputStream dataInputStream = new DataInputStream(inputStream);
        int pushNotificationsAmount = dataInputStream.readInt();
        List<PushNotification> result1 = new ArrayList<PushNotification>();
        for (int i = 0; i < pushNotificationsAmount; i++) {
            // number of typed fields in this notification
            byte packetLength = dataInputStream.readByte();
            result = new PushNotification();
            // The four known fields must arrive in this order with these tags, or checkDataType
            // throws and the whole poll is abandoned.
            checkDataType(dataInputStream, DATA_TYPE_INT);
            result.setId(dataInputStream.readInt());
            checkDataType(dataInputStream, DATA_TYPE_BYTE);
            result.setType(dataInputStream.readByte());
            checkDataType(dataInputStream, DATA_TYPE_STRING);
            result.setTitle(dataInputStream.readUTF());
            checkDataType(dataInputStream, DATA_TYPE_STRING);
            result.setText(dataInputStream.readUTF());
            // Subtracts the four fields already read; with packetLength 6 the next two typed
            // fields are skipped, and a count below 4 skips nothing.
            readUnknownData(packetLength - 1 - 1 - 1 - 1, dataInputStream);
            result1.add(result);
        }
        return result1;
        } finally {
            socket.close();
        }
    }

    // skips the remaining typed fields that this client does not read
    private void readUnknownData(int length, DataInputStream dataInputStream) throws IOException {
        // Each field is a tag byte followed by a value sized by that tag, which keeps the stream
        // aligned for the next notification.
        for (int i = 0; i < length; i++) {
            byte dataType = dataInputStream.readByte();
            switch (dataType) {
                case DATA_TYPE_BYTE:
                    dataInputStream.readByte();
                    break;
                case DATA_TYPE_INT:
                    dataInputStream.readInt();
                    break;
                case DATA_TYPE_LONG:
                    dataInputStream.readLong();
                    break;
                case DATA_TYPE_STRING:
                    dataInputStream.readUTF();
                    break;
                default:
                    throw new IllegalArgumentException(String.format("Unknown data type %s", dataType));
            }
        }
    }

    protected void checkPushNotifications(Context context) {
        // Only checked exceptions are caught here; a runtime exception such as a tag mismatch
        // propagates to the thread started in onReceive.
        try {
            List list = getPushNotification(context);
            Log.i("S2W", "PushNotificationService.checkPushNotifications " + list);
            if (list != null && !list.isEmpty()) {
                for (Object o : list) {
                    PushNotification notification = (PushNotification) o;
                    NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    // checkAndSaveLastId keeps only the maximum, so the order of the list does not
                    // matter.
                    checkAndSaveLastId(notification.getId(), context);
                }
            }
        } catch (NoSuchAlgorithmException e) {
            Log.e("S2W", "", e);
        } catch (IOException e) {
            Log.e("S2W", "", e);
        }
    }

    private static final byte DATA_TYPE_BYTE = 0x01;
    private static final byte DATA_TYPE_INT = 0x02;
    private static final byte DATA_TYPE_LONG = 0x04;
    private static final byte DATA_TYPE_STRING = 0x05;


    /**
     * Consumes one tag byte; the value after it is left for the caller to read.
     */
    private void checkDataType(DataInputStream dataInputStream, byte wanted) throws IOException {
        byte receivedDataType = dataInputStream.readByte();
        if (wanted != receivedDataType) {
            throw new IllegalArgumentException(String.format("Incorrect data type %s, receivedDataType is %s", wanted, receivedDataType));
        }
    }

    /**
     * Re-reads the stored value on each call, so ids 7, 5, 9 against a stored 6 save 7, then 9,
     * and ignore 5.
     */
    private void checkAndSaveLastId(int id, Context context) {
        Context c = context.getApplicationContext();
        CasinoApplication application = (CasinoApplication) c;
        if (application != null) {
            CasinoSharedPreferences preferences = application.getPreferences();
            int lastId = preferences.getInt(LAST_PUSH_NOTIFICATION_ID, 0);
            if (lastId < id) {
                preferences.saveInt(LAST_PUSH_NOTIFICATION_ID, id);
            }
        }
    }
}
