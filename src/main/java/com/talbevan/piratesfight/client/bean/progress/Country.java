/*
 * Country constants paired with fixed numeric ids, with a lookup by id.
 */
package com.talbevan.piratesfight.client.bean.progress;

public enum Country {
    ENGLAND(1),
    SPAIN(2);

    private int id;

    private Country(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * Scans the constants in order. For example, valueOf(2) returns SPAIN, while an unknown id
     * such as 3 returns null rather than throwing.
     */
    public static Country valueOf(int id) {
        Country result = null;
        for (Country value : Country.values()) {
            if (value.getId() == id) {
                result = value;
                break;
            }
        }
        return result;
    }
}
