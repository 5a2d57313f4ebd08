/*
 * Maps one "sublocation" element whose id, player count and description are the optional
 * attributes "id", "cp" and "d". The boxed fields stay null when an attribute is absent or unset.
 * The two-argument constructor fills id and count and leaves description null, while the
 * no-argument one leaves all three null.
 */
package com.talbevan.piratesfight.client.bean.quests;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "sublocation")
public class SubLocationInfo {

    @Attribute(name = "id", required = false)
    private Long id;

    @Attribute(name = "cp", required = false)
    private Integer countPlayers;

    @Attribute(name = "d", required = false)
    private String description;

    public SubLocationInfo(Long id, Integer countPlayers) {
        this.id = id;
        this.countPlayers = countPlayers;
    }

    public SubLocationInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getCountPlayers() {
        return countPlayers;
    }

    public void setCountPlayers(Integer countPlayers) {
        this.countPlayers = countPlayers;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
