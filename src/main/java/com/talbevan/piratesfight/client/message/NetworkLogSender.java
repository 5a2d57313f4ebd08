/*
 * Sends log messages from the networking library to Logger.error under a fixed tag.
 * UdpClientFactory attaches it to each UDP client.
 */
package com.talbevan.piratesfight.client.message;

import com.obvovia.np.client.util.LogSender;
import com.talbevan.piratesfight.client.logger.Logger;

final class NetworkLogSender implements LogSender {

    @Override
    public void log(String message) {
        Logger.error(message, "SKAR|NP");
    }
}
