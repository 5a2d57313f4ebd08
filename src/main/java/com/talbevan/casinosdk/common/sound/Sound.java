/*
 * Enumerates playable sounds, each pairing a file name with an Android resource id. findResource
 * returns the first constant whose file name equals the argument, or null when none does.
 */
package com.talbevan.casinosdk.common.sound;

public enum Sound {
    POKER_WIN("", 0),;

    private String soundFile;
    private int resourceId;

    Sound(String soundFile, int resourceId) {
                this.soundFile = soundFile;
		this.resourceId = resourceId;
    }

    public static Sound findResource(String soundFile) {
        for(Sound sound : values()) {
            if(sound.getSoundFile().equals(soundFile)) {
                return sound;
            }
        }
        return null;
    }

    public String getSoundFile() {
        return soundFile;
    }

    public int getResourceId() {
        return resourceId;
    }

}
