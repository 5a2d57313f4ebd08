/*
 * Immutable timing profiles for each transport, in milliseconds as measured by
 * NetworkSession.now(). SendLoop uses the restart time to decide when to rebuild a client that has
 * received nothing, and uses the resend delay and step to space out resends of an unanswered
 * request.
 */
package com.talbevan.piratesfight.client.message;

public class RepeatSendParams {

    /**
     * 24 * 60 * 60 * 1000 is 86,400,000 ms, one day, so on TCP an unanswered request is in
     * practice not resent; the client is rebuilt after 15 s without a response.
     */
    public static final RepeatSendParams TCP_DEFAULT = new RepeatSendParams(TransportType.TCP, 15000, 24 * 60 * 60 * 1000, 0);
    public static final RepeatSendParams TCP_FAST = new RepeatSendParams(TransportType.TCP, 6000, 24 * 60 * 60 * 1000, 0);

    /**
     * UDP resends after 500 ms and adds 10 ms per resend, and rebuilds the client after 5 s
     * without a response.
     */
    public static final RepeatSendParams UDP_DEFAULT = new RepeatSendParams(TransportType.UDP, 5000, 500, 10);

    /**
     * HTTP resends after 700 ms and adds 500 ms per resend; a one-day restart time means its
     * client is in practice never rebuilt for silence.
     */
    public static final RepeatSendParams HTTP_DEFAULT = new RepeatSendParams(TransportType.HTTP, 24 * 60 * 60 * 1000, 700, 500);

    private TransportType type;
    /**
     * Time since the last reception, or since the last reconnect, after which SendLoop reconnects.
     */
    private long clientRestartTime;
    private long resendDelay;
    /**
     * Added to the session's resendPeriod after each resend; it is reset to resendDelay when a
     * response is accepted.
     */
    private long repeatPeriodIncreaseStep;

    public RepeatSendParams(TransportType type, long clientRestartTime, long resendDelay, long repeatPeriodIncreaseStep) {
        this.type = type;
        this.clientRestartTime = clientRestartTime;
        this.resendDelay = resendDelay;
        this.repeatPeriodIncreaseStep = repeatPeriodIncreaseStep;
    }

    public TransportType getType() {
        return type;
    }

    public long getClientRestartTime() {
        return clientRestartTime;
    }

    public long getResendDelay() {
        return resendDelay;
    }

    public long getRepeatPeriodIncreaseStep() {
        return repeatPeriodIncreaseStep;
    }

    @Override
    public String toString() {
        return "RepeatSendParams{" +
                "type=" + type +
                ", clientRestartTime=" + clientRestartTime +
                ", resendDelay=" + resendDelay +
                ", repeatPeriodIncreaseStep=" + repeatPeriodIncreaseStep +
                '}';
    }

}
