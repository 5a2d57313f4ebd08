/*
 * Supplies game requests to NetworkSession: one initial request, then one built from each accepted
 * response.
 */
package com.talbevan.piratesfight.client.message;

import com.talbevan.piratesfight.client.bean.game.GameRequest;
import com.talbevan.piratesfight.client.bean.game.IGameResponse;

public interface GameRequestProvider {

    /**
     * Called under the session lock for each accepted response; firstResponse is true only for the
     * first, and a null result means no request is sent.
     */
    GameRequest buildRequest(IGameResponse response, boolean firstResponse);

    GameRequest createInitialRequest();

}
