/*
 * Shows progress as two stacked textured strips in the panel's sprite. The top strip hangs from
 * the panel's top edge and the bottom strip stands on its bottom edge. setProgress moves the
 * boundary between them.
 */
package com.talbevan.piratesfight.client.gui.icons;

import com.rensabex.core.FlatObject;
import com.rensabex.core.Rect2d;
import com.talbevan.piratesfight.client.gui.Anchor;
import com.talbevan.piratesfight.client.gui.Panel;

public class ProgressIcon extends Panel {

  protected Rect2d topHalf;
  protected Rect2d bottomHalf;

  public ProgressIcon(String topHalfTexture, String bottomHalfTexture, float x, float y, float width, float height, boolean depthReversed, int layer, Anchor anchor) {
    super(x, y, width, height, depthReversed, layer, anchor);

    topHalf = new Rect2d();
    topHalf.setTexture(topHalfTexture);
    topHalf.setMode(FlatObject.FLAT);
    topHalf.setPickable(false);
    topHalf.setBasePoint(0, 1);
    topHalf.setPosition(0, height, 0);
    topHalf.setWidth(width);


    bottomHalf = new Rect2d();
    bottomHalf.setTexture(bottomHalfTexture);
    bottomHalf.setMode(FlatObject.FLAT);
    bottomHalf.setPickable(false);
    bottomHalf.setBasePoint(0, 0);
    bottomHalf.setPosition(0, 0, 0);
    bottomHalf.setWidth(width);

    // Starts empty: the top strip fills the panel and the bottom one is zero high.
    setProgress(0);

    sprite.addChild(topHalf);
    sprite.addChild(bottomHalf);
  }

  /**
   * The two strips always sum to height. At 0.3 with height 100, the bottom strip is 30 high and
   * shows the lowest 30% of its texture. The top strip is 70 high and shows the top 70% of its own
   * texture.
   */
  public void setProgress(float progress) {
    topHalf.setTextureCoords(0,0,1,1 - progress);
    topHalf.setHeight((1 - progress) * height);

    bottomHalf.setTextureCoords(0,1 - progress,1,1);
    bottomHalf.setHeight(height * progress);
  }
}
