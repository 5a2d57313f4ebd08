/*
 * A fixed-capacity list of messages that advances them all in insertion order with one run call
 * per frame.
 */
package com.talbevan.casinosdk.activity.component2d.msg;

public class MsgManager {

    private int maxCount;

    private int count;

    private AbstractMsg[] msg;

    public MsgManager(int maxCount) {
        this.maxCount = maxCount;

        msg = new AbstractMsg[maxCount];
    }

    public AbstractMsg add(AbstractMsg _msg) {
        // Slots are never freed, so at most maxCount messages can be added over the manager's
        // lifetime.
        if (count >= maxCount) {
            throw new IllegalArgumentException(String.format("Count of messages can't be larger maxCount (%s)", maxCount));
        }

        msg[count++] = _msg;
        return _msg;
    }

    /**
     * Indexes at or beyond the added count return an empty slot.
     */
    public AbstractMsg getMsg(int index) {
        return msg[index];
    }

    public void run(int timeElapsed) {
        for (int i = 0; i < count; i++) {
            msg[i].run(timeElapsed);
        }
    }
}
