package com.talbevan.casinosdk.net.command.slot;

import com.obvovia.serialize.Entity;

/**
 * Asks to enter the slot machine; answered by SlotEnterResponse.
 */
@Entity(id = 1)
public class SlotEnterRequest {
}
