package com.talbevan.piratesfight.client.currency;

import android.os.SystemClock;

public class ServerClock {
    private long offset;
    private long bestDelay = Long.MAX_VALUE;

    /**
     * Keeps the sample with the smallest t1; offset = (t0 + t1 / 2) − t, the local clock's lead on the
     * server's, e.g. t0 1000, t1 40, t 5020 give −4000: getServerTime() is local time − offset, and
     * toLocalTime(t) turns the server's time t into the local clock's.
     */
    public void sync(long t0, long t1, long t) {
        if (t1 < bestDelay) {
            bestDelay = t1;
            offset = ((t0 + t1 / 2) - t);
        }
    }

    public long getServerTime() {
        return SystemClock.elapsedRealtime() - offset;
    }

    public long toLocalTime(long t) {
        return t + offset;
    }

    @Override
    public String
    toString() {
        return "TS{" +
                "d=" + offset +
                ", e=" + bestDelay +
                '}';
    }
}
