package com.talbevan.piratesfight.client.currency;

/**
 * Process-wide values; the public fields can be read or written directly as well as through the
 * setters.
 */
public class Settings {
    public static int settingA;
    public static int settingB;
    public static int settingC;
    public static int settingD;

    public static void setSettingA(int anA) {
        settingA = anA;
    }

    public static void setSettingB(int anB) {
        settingB = anB;
    }

    public static void setSettingC(int anC) {
        settingC = anC;
    }

    public static void setSettingD(int anD) {
        settingD = anD;
    }


}
