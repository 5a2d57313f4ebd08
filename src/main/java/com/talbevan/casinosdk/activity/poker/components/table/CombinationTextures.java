/*
 * Maps combination display names to texture file names under textures/poker/. Lookups go through a
 * static map that is filled once when the class loads. Unknown names give null rather than the
 * default texture.
 */
package com.talbevan.casinosdk.activity.poker.components.table;

import java.util.HashMap;
import java.util.Map;

/**
 * Текстуры комбинаций.
 */
public class CombinationTextures {

    private static final String PREFIX = "textures/poker/";
    private static final String DEFAULT_TEXTURE = "poker_excel.png";

    /**
     * Keys must match exactly, including case and spacing. The map is raw, so values are cast back
     * to String on lookup.
     */
    private static Map textures = new HashMap() {
        {
            put("Royal flush", "poker_excel_royal_flush.png");
            put("Straight flush", "poker_excel_straight_flush.png");
            put("Four of a kind", "poker_excel_four_of_a_kind.png");
            put("Full house", "poker_excel_full_house.png");
            put("Flush", "poker_excel_flush.png");
            put("Straight", "poker_excel_straight.png");
            put("Three of a kind", "poker_excel_three_of_a_kind.png");
            put("Two pairs", "poker_excel_two_pairs.png");
            put("Jacks or better", "poker_excel_jacks_or_better.png");
            put("Tens or better", "poker_excel_tens_or_better.png");

            put("4 Deuces", "poker_excel_four_deuces.png");
            put("Deuces royal flush", "poker_excel_deuces_royal_flush.png");
            put("5 of a kind", "poker_excel_five_of_a_kind.png");
        }
    };

    /**
     * Возвращает текстуру по имени комбинации.
     *
     * @param combination - имя комбинации
     * @return имя файла текстуры
     */
    public static String getTexture(String combination) {
        String texture = (String) textures.get(combination);
        // Only names that are found get the folder prefix. For example, "Flush" gives
        // textures/poker/poker_excel_flush.png, while "flush" gives null.
        return (texture != null) ? PREFIX + texture : null;
    }

    public static String getDefaultTexture() {
        // Returned without the folder prefix, unlike getTexture results. The full path is
        // textures/poker/poker_excel.png.
        return DEFAULT_TEXTURE;
    }
}
