/*
 * Describes a betting chip by its cost and the asset paths of its normal and pressed textures,
 * which the int constructor derives from the cost. Chips sort by cost alone, while equals and
 * hashCode also compare both paths, so two chips of equal cost can compare as 0 yet be unequal.
 */
package com.talbevan.casinosdk.xml;

public class ChipTemplate implements Comparable<ChipTemplate> {

    private int cost;

    private String textureSrc;

    private String pressedTextureSrc;

    /**
     * Leaves cost at 0 and both texture paths null until the setters fill them.
     */
    public ChipTemplate() {

    }

    /**
     * %S uppercases its argument and %s does not; for a cost made only of digits, such as 5, both
     * give chip_5.png and chip_5_sel.png.
     */
    public static final String TEXTURE_SRC_TEMPLATE = "textures/roulette/chip_%S.png";
    public static final String TEXTURE_PRESSED_SRC_TEMPLATE = "textures/roulette/chip_%s_sel.png";

    public ChipTemplate(int cost) {
        this.cost = cost;
        textureSrc = String.format(TEXTURE_SRC_TEMPLATE, cost);
        pressedTextureSrc = String.format(TEXTURE_PRESSED_SRC_TEMPLATE, cost);
    }

    public int getCost() {
        return cost;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public String getTextureSrc() {
        return textureSrc;
    }

    public void setTextureSrc(String textureSrc) {
        this.textureSrc = textureSrc;
    }

    public String getPressedTextureSrc() {
        return pressedTextureSrc;
    }

    public void setPressedTextureSrc(String pressedTextureSrc) {
        this.pressedTextureSrc = pressedTextureSrc;
    }

    @Override
    public int compareTo(ChipTemplate another) {
        // Subtracting costs gives the sign of the order, e.g. a 5 chip against a 25 chip yields
        // -20, so the 5 sorts first.
        return cost - another.cost;
    }

    @Override
    public String toString() {
        // The trailing super.toString() adds the class name and hashCode() in hex, which here is
        // the overridden value computed below.
        return "ChipTemplate{" +
                "cost=" + cost +
                ", textureSrc='" + textureSrc + '\'' +
                ", pressedTextureSrc='" + pressedTextureSrc + '\'' +
                "} " + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ChipTemplate that = (ChipTemplate) o;

        if (cost != that.cost) return false;
        if (pressedTextureSrc != null ? !pressedTextureSrc.equals(that.pressedTextureSrc) : that.pressedTextureSrc != null)
            return false;
        if (textureSrc != null ? !textureSrc.equals(that.textureSrc) : that.textureSrc != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the same three fields that equals compares with the usual 31 multiplier, using
        // 0 for a null path, so chips that are equal always hash equally.
        int result = cost;
        result = 31 * result + (textureSrc != null ? textureSrc.hashCode() : 0);
        result = 31 * result + (pressedTextureSrc != null ? pressedTextureSrc.hashCode() : 0);
        return result;
    }
}
