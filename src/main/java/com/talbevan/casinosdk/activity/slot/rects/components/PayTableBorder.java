/*
 * Builds the pay-table border from the texture and proportion that PayTableType lists for the
 * sub-game id, and throws IllegalArgumentException for an unknown id.
 */
package com.talbevan.casinosdk.activity.slot.rects.components;

import com.rensabex.core.Rect2d;
import com.rensabex.input.Interface;
import com.talbevan.casinosdk.activity.component2d.msg.BorderMsg;

public class PayTableBorder extends BorderMsg {

   public PayTableBorder(Rect2d centerHolder, Interface inter, int subGameId) {
      super(centerHolder, inter, PayTableType.getBySubGameId(subGameId).texture, PayTableType.getBySubGameId(subGameId).proportion);
   }
}
