/*
 * Detects at class load whether the device runs Dalvik or ART. It reads the system property naming
 * the VM library through the non-public SystemProperties.get, and publishes the type code, its
 * name and the raw library string in static fields.
 */
package com.talbevan.core;

import android.util.Log;

import java.lang.reflect.Method;

public class RuntimeCheck {

    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_DALVIK = 1;
    public static final int TYPE_ART = 2;

    public static int TYPE;
    public static String TYPE_STR;
    public static String VM_LIBRARY;

    static {
        int type = TYPE_UNKNOWN;
        String vm_library = "UNKNOWN";
        String[] types = new String[] {
                "UNKNOWN",
                "Dalvik",
                "ART",
        };

        try {
            // SystemProperties is reached by name and reflection because it is not part of the
            // public SDK.
            Class<?> spClazz = Class.forName ("android.os.SystemProperties");
            Method get = spClazz.getMethod("get", String.class, String.class);
            // The second argument is the default returned when the property is unset, so a device
            // without the property is reported as Dalvik.
            Object out = get.invoke(spClazz, "persist.sys.dalvik.vm.lib", "libdvm_default.so");

            vm_library = (String) out;

            // Any other prefix leaves TYPE_UNKNOWN, while VM_LIBRARY still records the string that
            // was read.
            if (vm_library.startsWith("libdvm")) {
                type = TYPE_DALVIK;
            } else if (vm_library.startsWith("libart")) {
                type = TYPE_ART;
            }

        } catch (Exception ex) {
            Log.e("RuntimeCheck", "failed to check runtime", ex);
        } finally {
            TYPE = type;
            TYPE_STR = types[type];
            VM_LIBRARY = vm_library;
        }
    }

}
