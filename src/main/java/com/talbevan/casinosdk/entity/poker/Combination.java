/*
 * Mutable pair of a combination name and its int coef, with a toString that prints both; the
 * setters take any value without checks.
 */
package com.talbevan.casinosdk.entity.poker;

public class Combination {
    private String name;
    private int coef;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCoef() {
        return coef;
    }

    public void setCoef(int coef) {
        this.coef = coef;
    }

    @Override
    public String toString() {
        return "Combination{" +
                "name=" + name +
                ", coef=" + coef +
                '}';
    }
}
