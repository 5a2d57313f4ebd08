/*
 * Creates one shared Voicechat on the first getVoiceChat call and returns it afterwards.
 */
package com.talbevan.piratesfight.client.net;

import com.torlavan.ts.Voicechat;

public class VoiceChatHolder {
	
	private static Voicechat voiceChat = null;
	
	public static Voicechat getVoiceChat() {
		if (voiceChat == null){
			voiceChat = new Voicechat();
		}
		return voiceChat;
	}

}
