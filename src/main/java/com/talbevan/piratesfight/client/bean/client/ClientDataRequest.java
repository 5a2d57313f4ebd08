/*
 * Asks the server for client data, carrying only the wanted update type as a required update-type
 * element, which defaults to UPDATE_ALL when never set.
 */
package com.talbevan.piratesfight.client.bean.client;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="client-data-request")
public class ClientDataRequest {
    
    @Element(name="update-type", required=true)
    private ClientDataUpdateType clientDataUpdateType = ClientDataUpdateType.UPDATE_ALL;
    
    public ClientDataUpdateType getClientDataUpdateType() {
        return clientDataUpdateType;
    }

    public void setClientDataUpdateType(ClientDataUpdateType clientDataUpdateType) {
        this.clientDataUpdateType = clientDataUpdateType;
    }

}
