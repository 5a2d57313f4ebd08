/*
 * Network listener that receives a status code together with the Client data.
 */
package com.talbevan.casinosdk.net.client;

import com.talbevan.casinosdk.entity.Client;
import com.talbevan.casinosdk.net.ResponseListener;

public interface ClientDataResponseListener extends ResponseListener {
    void onClientDataResponse(int status, Client client);
}
