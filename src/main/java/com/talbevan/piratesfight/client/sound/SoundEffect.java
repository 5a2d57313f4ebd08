package com.talbevan.piratesfight.client.sound;

import java.util.Locale;

/**
 * The game's sound files. Each one is an .ogg file in the synced resources folder; getFileName()
 * is the path relative to that folder, so it starts with "/".
 */
public enum SoundEffect {
    GONG,
    SHOT_HIT_1,
    SHOT_HIT_2,
    MISS_SPLASH_1,
    MISS_SPLASH_2,
    CANNON_MIDDLE;

    /**
     * For example "/gong.ogg" for GONG.
     */
    public String getFileName() {
        return "/" + name().toLowerCase(Locale.ROOT) + ".ogg";
    }

    /**
     * The effect named in a sound tag, e.g. "gong.ogg" or "GONG" gives GONG; null for a name no
     * effect has.
     */
    public static SoundEffect fromName(String name) {
        String base = name.trim();
        if (base.endsWith(".ogg")) {
            base = base.substring(0, base.length() - ".ogg".length());
        }
        for (SoundEffect effect : values()) {
            if (effect.name().equalsIgnoreCase(base)) {
                return effect;
            }
        }
        return null;
    }

    /**
     * The effect stored under the file name, with or without the leading "/"; null when there is
     * none.
     */
    public static SoundEffect fromFileName(String fileName) {
        String name = fileName.trim();
        if (!name.startsWith("/")) {
            name = "/" + name;
        }
        for (SoundEffect effect : values()) {
            if (effect.getFileName().equals(name)) {
                return effect;
            }
        }
        return null;
    }
}
