/*
 * Binds one <place> element: an integer id, the place template name, optional grid indexes and
 * positions, and an optional list of cell ids written as <id> children of <cells>. The main method
 * prints 144 skeleton place elements for a 24 by 6 index grid, each with an empty cells list.
 */
package com.talbevan.casinosdk.xml;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "place")
public class PlaceXML {

    @Attribute(name = "id")
    private int id;

    @Attribute(name = "placeTemplate")
    private String placeTemplate;

    /**
     * Unlike the float indexes of NumberXML these are ints; when the attribute is missing they
     * read as 0.
     */
    @Attribute(name = "indexX", required = false)
    private int indexX;
    @Attribute(name = "indexY", required = false)
    private int indexY;

    @Attribute(name = "positionX", required = false)
    private float positionX;

    @Attribute(name = "positionY", required = false)
    private float positionY;

    /**
     * Each cell id is read as a String entry; when <cells> is absent the field keeps its initial
     * null, so callers of getCells must handle null.
     */
    @ElementList(name = "cells", entry = "id", type = String.class, required = false)
    private List cells;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPlaceTemplate() {
        return placeTemplate;
    }

    public void setPlaceTemplate(String placeTemplate) {
        this.placeTemplate = placeTemplate;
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

    public int getIndexX() {
        return indexX;
    }

    public void setIndexX(int indexX) {
        this.indexX = indexX;
    }

    public int getIndexY() {
        return indexY;
    }

    public void setIndexY(int indexY) {
        this.indexY = indexY;
    }

    public List getCells() {
        return cells;
    }

    public void setCells(List cells) {
        this.cells = cells;
    }

    @Override
    public String toString() {
        // Shows only cells and positions, followed by Object.toString(), which here gives the
        // class name and identity-based hash because hashCode is not overridden.
        return "PlaceXML{" +
                "cells=" + cells +
                ", positionX=" + positionX +
                ", positionY=" + positionY +
                "} " + super.toString();
    }

    public static void main(String[] args) {
        CellWriter[] writers = new CellWriter[1];
        writers[0] = new CellWriter() {
            @Override
            public void writeCell(int index, int number, StringBuilder builder) {
                builder.append("<id>").append("").append("</id>");
            }
        };

        // x runs 0 to 23 (6 * 4) and y runs 0 to 5, giving 24 * 6 = 144 printed lines in column
        // order: indexX 0 with indexY 0 to 5 comes first.
        for (int x = 0; x < 6 * 4; x++) {
            for (int y = 0; y < 6; y++) {
                StringBuilder sb = new StringBuilder();
                sb.append("<place  placeTemplate=\"base\"  indexX=\"").append(x).append("\" indexY=\"").append(y).append("\">");

                sb.append("<cells>").append("</cells>").append("</place>");
                System.out.println(sb);
            }
        }
    }
}
