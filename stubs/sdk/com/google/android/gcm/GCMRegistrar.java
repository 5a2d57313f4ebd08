// Stand-in for GCMRegistrar of the Google Cloud Messaging client library (gcm.jar).
// It registers nowhere: the registration id stays "" unless a test sets one.
package com.google.android.gcm;

import android.content.Context;

public final class GCMRegistrar {
    private static String registrationId = "";

    private GCMRegistrar() {
    }

    public static void checkDevice(Context context) {
    }

    public static void checkManifest(Context context) {
    }

    /** The registration id, or "" when there is none. */
    public static String getRegistrationId(Context context) {
        return registrationId;
    }

    /** Asks for no id; the registration id is left as it is. */
    public static void register(Context context, String... senderIds) {
    }

    /** For tests only: sets the id getRegistrationId returns (null or "" means none). */
    public static void setRegistrationId(String id) {
        registrationId = id == null ? "" : id;
    }
}
