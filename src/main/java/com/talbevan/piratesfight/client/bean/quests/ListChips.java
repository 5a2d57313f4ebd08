/*
 * Holds one global, mutable list field that stays null until some code assigns it.
 */
package com.talbevan.piratesfight.client.bean.quests;

import java.util.List;

public class ListChips {
    public static List listChipsOnMap;
}
