// Stand-in for the battle server's binary encoding: the obvovia ParserManager set up as the client's
// message/ factories set it up (authorization, GameRequest/GameResponse, the connection probes), so both ends
// read each other's bytes. One codec per connection or thread: reads from a socket block.
package com.talbevan.piratesfight.server;

import com.obvovia.serialize.AuthorizationRequest;
import com.obvovia.serialize.AuthorizationResponse;
import com.obvovia.serialize.MarshalingConfig;
import com.obvovia.serialize.ParserManager;
import com.talbevan.piratesfight.client.bean.game.ConnectionTestRequest;
import com.talbevan.piratesfight.client.bean.game.ConnectionTestResponse;
import com.talbevan.piratesfight.client.bean.game.GameRequest;
import com.talbevan.piratesfight.client.bean.game.GameResponse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;

class BattleCodec {

	private final ParserManager parserManager;

	BattleCodec() {
		parserManager = new ParserManager(new MarshalingConfig());
		parserManager.initialize();
		parserManager.initializeClass(AuthorizationRequest.class);
		parserManager.initializeClass(AuthorizationResponse.class);
		parserManager.initializeClass(GameRequest.class);
		parserManager.initializeClass(GameResponse.class);
		parserManager.initializeClass(ConnectionTestRequest.class);
		parserManager.initializeClass(ConnectionTestResponse.class);
	}

	ParserManager parserManager() {
		return parserManager;
	}

	Object read(DataInput in) throws Exception {
		return parserManager.read(in);
	}

	Object read(byte[] bytes) throws Exception {
		return read(new DataInputStream(new ByteArrayInputStream(bytes)));
	}

	void write(DataOutput out, Object message) throws Exception {
		parserManager.write(message.getClass(), out, message);
	}

	byte[] bytes(Object message) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		write(new DataOutputStream(out), message);
		return out.toByteArray();
	}
}
