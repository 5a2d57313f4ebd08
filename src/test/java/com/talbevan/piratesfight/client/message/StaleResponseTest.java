/*
 * Feeds GameResponses through a SessionResponseListener into a NetworkSession subclass that
 * records each response passed to buildRequest. This shows which responses are acted on. A
 * response with client request index 3 is processed and leaves a pending request carrying index 4
 * and the server's last tact. Later responses with index 2, 3 again, or null leave both the
 * recorded list and the pending request unchanged.
 */
package com.talbevan.piratesfight.client.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.obvovia.np.client.listener.NPErrorListener;
import com.talbevan.piratesfight.client.bean.game.GameRequest;
import com.talbevan.piratesfight.client.bean.game.GameResponse;
import com.talbevan.piratesfight.client.bean.game.IGameResponse;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * GameResponse processing drops responses whose clientRequestIndex is not above the last answered
 * one, so replies to resends never reach the battle twice.
 */
public class StaleResponseTest {

    static class RecordingSession extends NetworkSession implements GameRequestProvider {
        final List responses = new ArrayList();

        RecordingSession() {
            super(GameResponse.class, GameRequest.class, 3000, 30000);
            setRequestProvider(this);
            // Set directly because this session creates no transport that could choose parameters.
            currentParams = RepeatSendParams.TCP_DEFAULT;
        }

        protected ConnectionSettings createSettings() {
            // The session is never started here, so neither settings nor a client are asked for.
            return null;
        }

        protected NetworkClient createClient(TransportType type, NPErrorListener errorListener) {
            return null;
        }

        protected long now() {
            // A fixed clock keeps any time-based values identical from run to run.
            return 5000;
        }

        public GameRequest buildRequest(IGameResponse response, boolean firstResponse) {
            responses.add(response);
            return new GameRequest();
        }

        public GameRequest createInitialRequest() {
            return new GameRequest();
        }
    }

    private static GameResponse response(Integer index) {
        GameResponse response = new GameResponse();
        response.setClientRequestIndex(index);
        // The same tact goes into every response, so the pending request's tact can be asserted as
        // 77.
        response.setServerLastTact(77L);
        return response;
    }

    @Test
    public void onlyResponsesNewerThanTheLastAnsweredOneAreProcessed() {
        RecordingSession session = new RecordingSession();
        SessionResponseListener listener = new SessionResponseListener(session);

        GameResponse answer = response(3);
        listener.onResponse(answer);
        // Captured after the first response; assertSame later shows the stale responses did not
        // replace it.
        Object next = session.pendingRequest;
        listener.onResponse(response(2));
        listener.onResponse(response(3));
        // A response with no index is dropped as well.
        listener.onResponse(response(null));

        assertEquals(1, session.responses.size());
        assertSame(answer, session.responses.get(0));
        assertSame(next, session.pendingRequest);
        GameRequest request = (GameRequest) session.pendingRequest.getValue();
        // The answered index 3 plus one gives 4.
        assertEquals(Integer.valueOf(4), request.getClientRequestIndex());
        assertEquals(Long.valueOf(77), request.getServerLastTact());
    }
}
