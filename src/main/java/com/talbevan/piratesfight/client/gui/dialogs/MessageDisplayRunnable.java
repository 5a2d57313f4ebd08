/*
 * Fills in and reveals one InformationMessage on the UI thread, where MessageManager.showMessage
 * posts it. A message with an absolute height picks its layout by gravity and sizes the cloud as
 * percentages of the display, using its own text size or the default. Any other message gets the
 * center layout at the default percentages and text size. Title and body are rendered as HTML with
 * ResourceImageGetter, an embedded sound tag is played, and the layout becomes visible only if one
 * was selected.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import android.text.Html;
import android.view.Display;
import android.view.View;

import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.game.InformationMessage;
import com.talbevan.piratesfight.client.gui.dialogs.html.ResourceImageGetter;
import com.talbevan.piratesfight.client.logger.Logger;
import com.talbevan.piratesfight.client.sound.SoundEffect;

class MessageDisplayRunnable implements Runnable {
    final MessageManager owner;
    final InformationMessage message;
    final Display display;

    MessageDisplayRunnable(MessageManager messageManager, InformationMessage informationMessage, Display display1) {
        owner = messageManager;
        message = informationMessage;
        display = display1;
    }

    public void run() {
        boolean hasSelectedLayout = false;
        if (message.getAbsoluteHeight() != null) {
            hasSelectedLayout = owner.selectLayoutForGravity(message.getGravity());
            if (hasSelectedLayout) {
                // This is an integer percentage of the display: a 1280-pixel width at 70 gives
                // 1280 * 70 / 100 = 896. The multiply comes first so the division does not
                // truncate the percentage to 0.
                int width = display.getWidth() * message.getAbsoluteWidth() / 100;
                int height = display.getHeight() * message.getAbsoluteHeight() / 100;
                owner.cloudLayout.getLayoutParams().width = width;
                owner.cloudLayout.getLayoutParams().height = height;
                float textSize = message.getTextSize() == null ? MessageManager.defaultTextSize : message.getTextSize();
                owner.titleView.setTextSize(textSize);
                owner.messageView.setTextSize(textSize);
            }
        } else {
            hasSelectedLayout = owner.selectLayout(R.layout.message_act3d_center);
            if (hasSelectedLayout) {
                int width = display.getWidth() * MessageManager.defaultWidthPercent / 100;
                int height = display.getHeight() * MessageManager.defaultHeightPercent / 100;
                owner.cloudLayout.getLayoutParams().width = width;
                owner.cloudLayout.getLayoutParams().height = height;
                owner.titleView.setTextSize(MessageManager.defaultTextSize);
                owner.messageView.setTextSize(MessageManager.defaultTextSize);
            }
        }
        if (hasSelectedLayout) {
            owner.titleView.setText(Html.fromHtml(message.getTitle(), new ResourceImageGetter(owner.activity), null));
            String s = message.getMessage();
            // A tag like <snd:hit.ogg> yields the name hit.ogg, because the end index is the
            // position of ogg> plus 3, which stops just before the closing bracket. A parse or
            // playback failure is logged, and the text is still displayed with the tag left in the
            // string.
            if (s.contains("<snd")) {
                try {
                    String sndName = s.substring(s.indexOf("<snd:")
                            + "<snd:".length(), s.indexOf("ogg>")
                            + "ogg>".length() - 1);
                    owner.activity.playSound(SoundEffect.fromFileName(sndName), 1.0F);
                } catch (Exception e) {
                    Logger.error("Bad sound parse " + s, e);
                }
            }
            owner.messageView.setText(Html.fromHtml(s,
                    new ResourceImageGetter(owner.activity), null));
            owner.currentLayout.setVisibility(View.VISIBLE);
        }
    }
}
