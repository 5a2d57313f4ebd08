package com.talbevan.casinosdk.xml;

import org.simpleframework.xml.Root;

/**
 * Entry of the board layout document (CellsXML); its content is not read by the client.
 */
@Root(name = "place-template", strict = false)
public class PlaceTemplateXML {
}
