/*
 * Unchecked exception that Sounds.get throws when no instance has been created through initialize;
 * its four constructors pass their arguments straight to RuntimeException.
 */
package com.talbevan.casinosdk.common.sound;

public class SoundNotInitializedException extends RuntimeException {
    public SoundNotInitializedException() {
        super();
    }

    public SoundNotInitializedException(String detailMessage) {
        super(detailMessage);
    }

    public SoundNotInitializedException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public SoundNotInitializedException(Throwable throwable) {
        super(throwable);
    }
}
