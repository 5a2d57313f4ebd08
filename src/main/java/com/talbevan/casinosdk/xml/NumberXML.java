/*
 * Binds one <number> element of the layout XML: an id, the cell template it uses, optional
 * position and index coordinates, a color, its numeric value and an optional highlight name. The
 * main method is a standalone generator that prints 36 such elements for a grid of 12 columns by 3
 * rows.
 */
package com.talbevan.casinosdk.xml;

import java.text.DecimalFormat;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "number")
public class NumberXML {

    @Attribute(name = "id")
    private String id;

    @Attribute(name = "cellTemplate")
    private String cellTemplate;

    /**
     * Attributes marked required = false that are missing from the XML keep the Java defaults: 0.0
     * for the floats and null for highlight.
     */
    @Attribute(name = "positionX", required = false)
    private float positionX;

    @Attribute(name = "positionY", required = false)
    private float positionY;

    @Attribute(name = "indexX", required = false)
    private float indexX;

    @Attribute(name = "indexY", required = false)
    private float indexY;

    @Attribute(name = "color")
    private String color;

    @Attribute(name = "number")
    private int number;

    @Attribute(name = "highlight", required = false)
    private String highlight;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCellTemplate() {
        return cellTemplate;
    }

    public void setCellTemplate(String cellTemplate) {
        this.cellTemplate = cellTemplate;
    }

    public float getPositionX() {
        return positionX;
    }

    public void setPositionX(float positionX) {
        this.positionX = positionX;
    }

    public float getPositionY() {
        return positionY;
    }

    public void setPositionY(float positionY) {
        this.positionY = positionY;
    }

    public float getIndexX() {
        return indexX;
    }

    public void setIndexX(float indexX) {
        this.indexX = indexX;
    }

    public float getIndexY() {
        return indexY;
    }

    public void setIndexY(float indexY) {
        this.indexY = indexY;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getHighlight() {
        return highlight;
    }

    public void setHighlight(String highlight) {
        this.highlight = highlight;
    }

    public static void main(String[] args) {
        final float beginX = 0.4406f;
        final float cellWidth = 0.041875f;
        final float beginY = 0.552f;
        final float cellHeight = 0.091860466f;

        // DecimalFormat uses the default locale's decimal separator, which is why the printed line
        // later has its commas turned into dots.
        final DecimalFormat df = new DecimalFormat("0.000000");

        int n = 1;
        // Columns run left to right and, within each column, rows go from y = 2 down to 0, so n
        // counts 1 to 36. For x = 0, y = 2 gives n = 1 at positionY 0.552 - 2 * 0.091860466 =
        // 0.368279, and y = 0 gives n = 3 at 0.552000; positionX is 0.440600 for column 0 and
        // 0.482475 for column 1.
        for (int x = 0; x < 12; x++) {
            for (int y = 2; y >= 0; y--) {
                StringBuilder sb = new StringBuilder();
                sb.append("<number  id=\"base").append(n).append("\" cellTemplate=\"base\" positionX=\"")
                        .append(df.format(x * cellWidth + beginX)).append("\" positionY=\"")
                        .append(df.format(beginY - y * cellHeight)).append("\" color=\"green\" number=\"").append(n).append("\"/>");
                // The markup itself contains no commas, so replace only changes a comma decimal
                // separator, keeping the numbers parseable regardless of locale.
                System.out.println(sb.toString().replace(",", "."));
                n++;
            }
        }
    }
}
