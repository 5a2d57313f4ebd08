/*
 * Root object that the Simple XML framework maps a <numbers> document onto. Each of six named list
 * elements holds entries of one element class and is bound to a raw List field with a plain getter
 * and setter, so a parse fills all six lists in one pass.
 */
package com.talbevan.casinosdk.xml;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "numbers")
public class CellsXML {

    /**
     * The fields are raw Lists, so the entry class comes only from the annotation's type attribute
     * and callers must cast what they read. Because required keeps its default, Simple treats
     * every one of these lists as mandatory when reading.
     */
    @ElementList(name = "cell-templates-list", entry = "cell-template",  type = CellTemplateXML.class )
    private List cellTemplates;

    @ElementList(name = "numbers-list", entry = "number",  type = NumberXML.class )
    private List numbers;

    @ElementList(name = "places-list", entry = "place",  type = PlaceXML.class )
    private List places;

    @ElementList(name = "place-templates-list", entry = "place-template",  type = PlaceTemplateXML.class )
    private List placeTemplates;

    @ElementList(name = "place-bet-config-list", entry = "place-bet-config", type = PlaceBetConfig.class)
    private List placeBetConfigs;

    @ElementList(name = "highlights-list", entry = "highlight",  type = HighlightCell.class )
    private List highlights;

    public List getNumbers() {
        return numbers;
    }

    public void setNumbers(List numbers) {
        this.numbers = numbers;
    }

    public List getCellTemplates() {
        return cellTemplates;
    }

    public void setCellTemplates(List cellTemplates) {
        this.cellTemplates = cellTemplates;
    }

    public List getHighlights() {
        return highlights;
    }

    public void setHighlights(List highlights) {
        this.highlights = highlights;
    }

    public List getPlaces() {
        return places;
    }

    public void setPlaces(List places) {
        this.places = places;
    }

    public List getPlaceTemplates() {
        return placeTemplates;
    }

    public void setPlaceTemplates(List placeTemplates) {
        this.placeTemplates = placeTemplates;
    }

    public List getPlaceBetConfigs() {
        return placeBetConfigs;
    }

    public void setPlaceBetConfigs(List placeBetConfigs) {
        this.placeBetConfigs = placeBetConfigs;
    }
}
