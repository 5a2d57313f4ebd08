/*
 * Shows one ability as a touchable icon with a count label coloured by its picture. Two overlays,
 * a copy of the ability picture and a magic_back image, sit at the bottom-left corner and start
 * hidden with zero height. updateRecharge grows them upward with elapsed recharge time while
 * dimming the main icon. setEnabled dims or restores the icon and label, and whichever of the two
 * calls runs last sets the icon's colour.
 */
package com.talbevan.piratesfight.client.gui.icons;

import android.os.SystemClock;

import com.talbevan.piratesfight.client.bean.game.AbilityInfo;
import com.talbevan.piratesfight.client.gui.Anchor;
import com.talbevan.piratesfight.client.gui.Color2;
import com.talbevan.piratesfight.client.gui.GuiConstants;
import com.talbevan.piratesfight.client.gui.ImageWidget;
import com.talbevan.piratesfight.client.gui.ItemFilter;
import com.talbevan.piratesfight.client.gui.PointerInfo;
import com.talbevan.piratesfight.client.gui.TextLabel;
import com.talbevan.piratesfight.client.gui.TouchableContainer;

public class MagicIcon extends TouchableContainer implements ItemFilter {
  private static final Color2 WHITE = new Color2(255, 255, 255);
  private static final Color2 iceColor = new Color2(255, 255, 0);
  private static final Color2 grassColor = new Color2(87, 240, 20);
  private static final Color2 fireColor = new Color2(64, 5, 5);
  private static final Color2 barrelBombColor = new Color2(255, 255, 0);

  /**
   * Maps the ability picture path to the count label colour; any other path falls back to the ice
   * colour.
   */
  public static Color2 colorFor(AbilityInfo info) {
    return "goods/ability/water.png".equals(info.getPicture()) ? WHITE :
          "goods/ability/ice.png".equals(info.getPicture()) ? iceColor :
                "goods/ability/grass.png".equals(info.getPicture()) ? grassColor :
                      "goods/ability/fire.png".equals(info.getPicture()) ? fireColor :
                            "goods/ability/barrel_bomb.png".equals(info.getPicture()) ? barrelBombColor :
                                  iceColor;

  }

  /**
   * Inserts .sel before the last dot, so goods/ability/fire.png becomes
   * goods/ability/fire.sel.png. The picture must contain a dot, or substring(0, -1) throws.
   */
  private static String selectedName(String picture) {
    int point = picture.lastIndexOf('.');
    return picture.substring(0, point) + ".sel" +
          picture.substring(point);
  }

  protected AbilityInfo info;


  private String picture;
  private String selectedPicture;

  private ImageWidget normalIcon;
  private TextLabel countLabel;

  private ImageWidget rechargeOverlay;
  private ImageWidget magicBackOverlay;
  /**
   * Lets setEnabled skip the child widgets until the constructor has created them.
   */
  private boolean built;

  public MagicIcon(AbilityInfo info) {
    super(0, 0, GuiConstants.buttonHeight, GuiConstants.rowHeight, true, 0, Anchor.CENTER);
    this.info = info;


    picture = info.getPicture();
    selectedPicture = selectedName(picture);

    // Icon
    normalIcon = new ImageWidget(picture, 0, 0, GuiConstants.buttonHeight, GuiConstants.rowHeight, true, 0, Anchor.CENTER);
    countLabel = new TextLabel(0, 0, String.valueOf(info.getCount()), "comic.ttf", 0.13f, colorFor(info), true, 1, Anchor.CENTER);
    verticalSpan(normalIcon);
    verticalSpan(countLabel);


    // The container is centred on its position. Offsets of minus half its width and height
    // therefore put the LEFT_DOWN anchor on its bottom-left corner. Height starts at 0.
    rechargeOverlay = new ImageWidget(picture, -GuiConstants.buttonHeight / 2.0f, -GuiConstants.rowHeight / 2.0f, GuiConstants.buttonHeight, 0, true, 0, Anchor.LEFT_DOWN);
    magicBackOverlay = new ImageWidget("battle/magic_back.png", -GuiConstants.buttonHeight / 2.0f, -GuiConstants.rowHeight / 2.0f, GuiConstants.buttonHeight, 0, true, 0, Anchor.LEFT_DOWN);
    verticalSpan(rechargeOverlay);
    verticalSpan(magicBackOverlay);
    rechargeOverlay.setVisible2(false);
    magicBackOverlay.setVisible2(false);

    built = true;
  }

  public void setLabel(String text) {
    countLabel.setText(text);
  }


  @Override
  public boolean accepts(PointerInfo info) {
    return super.accepts(info);
  }

  public void updateRecharge() {
    long rechargeTime = info.getRechargeTime();
    // Fraction of the recharge elapsed: rechargeTime 10000 ms, used 2500 ms ago, gives 0.25. This
    // is float division, so a recharge time of 0 gives Infinity or NaN. Both fail the < 1 test,
    // and the icon shows as ready.
    float rechargeProgress = (float) (SystemClock.elapsedRealtime() - info.getLastTimeUsed()) / rechargeTime;

    if (rechargeProgress < 1) {
      // Each overlay draws only the bottom fraction of its texture, v from 1 - progress to 1, at
      // the same fraction of the row height. At 0.25 the lowest quarter is drawn a quarter-row
      // high, so the overlay fills upward from the bottom.
      rechargeOverlay.setTextureCoords(0, 1 - rechargeProgress, 1, 1);
      rechargeOverlay.setHeight(GuiConstants.rowHeight * rechargeProgress);

      magicBackOverlay.setTextureCoords(0, 1 - rechargeProgress, 1, 1);
      magicBackOverlay.setHeight(rechargeProgress * GuiConstants.rowHeight);

      magicBackOverlay.setVisible2(true);
      rechargeOverlay.setVisible2(true);
      normalIcon.setColorMul(GuiConstants.colorWhiteHalf);
    } else {
      normalIcon.setColorMul(GuiConstants.colorWhite);
      rechargeOverlay.setVisible2(false);
      magicBackOverlay.setVisible2(false);
    }
  }

  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);

    if (built) {
      if (enabled) {
        normalIcon.setColorMul(GuiConstants.colorWhite);
        countLabel.setColor(GuiConstants.colorWhite);
      } else {
        normalIcon.setColorMul(GuiConstants.colorWhiteHalf);
        countLabel.setColor(GuiConstants.colorWhiteHalf);
      }
    }
  }

  @Override
  public String toString() {
    return "MagicIcon{" +
          "normalTexture='" + picture + '\'' +
          '}';
  }
}
