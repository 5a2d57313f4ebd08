/*
 * Lists the help texture and proportion for each slot sub-game, keyed by sub-game id. The constant
 * order does not follow the ids, which is harmless because lookup matches the id field.
 */
package com.talbevan.casinosdk.activity.slot.rects.components;

enum PayTableType {
    AZTEC(1, "textures/slot/slots_help_aztec.png", 2.0547945f),
    BAR(3, "textures/slot/slots_help_bar.png", 2.0547945f),
    EGYPT(4, "textures/slot/slots_help_egypt.png", 1.6778524f),
    FRUIT(2, "textures/slot/slots_help_fruit.png", 2.0547945f),
    ;
    private int subGameId;
    String texture;
    float proportion;

    private PayTableType(int subGameId, String texture, float proportion) {
        this.subGameId = subGameId;
        this.texture = texture;
        this.proportion = proportion;
    }

    /**
     * Scans every constant in a linear search, so an id such as 5 reaches the exception below.
     */
    public static PayTableType getBySubGameId(int subGameId) {
        for (PayTableType type : PayTableType.values()) {
            if (type.subGameId == subGameId) {
                return type;
            }
        }
        throw new IllegalArgumentException(String.format("Unknown subGameId %s", subGameId));
    }
}
