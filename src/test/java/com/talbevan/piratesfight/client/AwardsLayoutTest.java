/*
 * add appends count awards of one strategy, with indexed titles and image names. The test gives
 * fillAwardsLayout eight awards in three groups and four columns on a real Activity. It then reads
 * the panel's children in order, expecting a TextView title before each group's rows of
 * LinearLayouts.
 */
package com.talbevan.piratesfight.client;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbevan.piratesfight.client.bean.game.statistic.Award;
import com.talbevan.piratesfight.client.bean.game.statistic.AwardsStrategy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The awards panel (profile tab, other players' profiles) groups the awards by strategy: a title
 * before each group, and rows of columnCount awards, each group starting a fresh row.
 */
@RunWith(RobolectricTestRunner.class)
public class AwardsLayoutTest {

    static void add(List<Award> awards, AwardsStrategy strategy, int count) {
        for (int i = 0; i < count; i++) {
            Award award = new Award();
            award.setAwardsStrategy(strategy);
            award.setTitle(strategy + " " + i);
            award.setPathImage("award_" + i + ".png");
            awards.add(award);
        }
    }

    @Test
    public void groupsGetTitleAndStartFreshRows() {
        // An activity is built so the views can be created and the group title strings resolved.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Award> awards = new ArrayList<Award>();
        add(awards, AwardsStrategy.BATTLE, 5);
        add(awards, AwardsStrategy.REGULAR, 1);
        add(awards, AwardsStrategy.SINGLETON, 2);
        LinearLayout layout = new LinearLayout(activity);

        PiratesFightApp.getInstance().fillAwardsLayout(activity, awards, 4, layout, "");

        // Battle's five awards at four per row need two rows, 4 and 1. Regular and singleton need
        // one row each, so 3 titles and 4 rows make 7 children.
        assertEquals(7, layout.getChildCount());
        assertEquals(activity.getString(R.string.awardsGroupBattle), ((TextView) layout.getChildAt(0)).getText().toString());
        assertEquals(4, ((LinearLayout) layout.getChildAt(1)).getChildCount());
        assertEquals(1, ((LinearLayout) layout.getChildAt(2)).getChildCount());
        assertEquals(activity.getString(R.string.awardsGroupRegular), ((TextView) layout.getChildAt(3)).getText().toString());
        // The single regular award gets a row of its own, although it would fit in four columns
        // with the two singleton awards.
        assertEquals(1, ((LinearLayout) layout.getChildAt(4)).getChildCount());
        assertEquals(activity.getString(R.string.awardsGroupSingleton), ((TextView) layout.getChildAt(5)).getText().toString());
        assertEquals(2, ((LinearLayout) layout.getChildAt(6)).getChildCount());
    }
}
