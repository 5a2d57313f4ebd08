/*
 * Describes one island placed in a scene: a required id, integer position and rotation on three
 * axes, a models list typed as StringWrapper, an obstacles list of PolygonMetadata, and a remove
 * flag. Each is mapped to an XML attribute or element and to a numbered member. Scalar fields are
 * boxed, so any optional value missing from the input stays null. Getters return the stored lists
 * themselves, so callers share and can change them.
 */
package com.talbevan.piratesfight.client.bean.game;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

@Entity()
public class IslandMetadata {

    /**
     * id is the only required attribute, so reading XML without it fails, while every other field
     * may be absent.
     */
    @Attribute(name = "id", required = true)
    @Member(id = 1, type = Long.class)
    protected Long id;
    /**
     * Position and rotation are integers, so fractional values cannot be held. The fields are
     * protected, so subclasses and same-package code can write them without the setters.
     */
    @Attribute(name = "x", required = false)
    @Member(id = 2, type = Integer.class)
    protected Integer posX;
    @Attribute(name = "y", required = false)
    @Member(id = 3, type = Integer.class)
    protected Integer posY;
    @Attribute(name = "z", required = false)
    @Member(id = 4, type = Integer.class)
    protected Integer posZ;
    @Attribute(name = "rx", required = false)
    @Member(id = 5, type = Integer.class)
    protected Integer rotationX;
    @Attribute(name = "ry", required = false)
    @Member(id = 6, type = Integer.class)
    protected Integer rotationY;
    @Attribute(name = "rz", required = false)
    @Member(id = 7, type = Integer.class)
    protected Integer rotationZ;

    /**
     * The raw List field gets its element type only from the annotations, where both the member
     * and the XML element name StringWrapper.
     */
    @Member(id = 8, type = StringWrapper.class)
    @Element(name = "m", required = false, type = StringWrapper.class)
    private List models;

    /**
     * A boxed Boolean: it is null when the r attribute is missing, so readers must treat null
     * separately from false.
     */
    @Attribute(name = "r", required = false)
    @Member(id = 9, type = Boolean.class)
    protected Boolean remove;

    @Element(name = "o", required = false, type = PolygonMetadata.class)
    @Member(id = 10, type = PolygonMetadata.class)
    private List obstacles;

    public Integer getPosX() {

        return posX;
    }

    public void setPosX(Integer posX) {
        this.posX = posX;
    }

    public Integer getPosY() {
        return posY;
    }

    public void setPosY(Integer posY) {
        this.posY = posY;
    }

    public Integer getPosZ() {
        return posZ;
    }

    public void setPosZ(Integer posZ) {
        this.posZ = posZ;
    }

    public Integer getRotationX() {
        return rotationX;
    }

    public void setRotationX(Integer rotationX) {
        this.rotationX = rotationX;
    }

    public Integer getRotationY() {
        return rotationY;
    }

    public void setRotationY(Integer rotationY) {
        this.rotationY = rotationY;
    }

    public Integer getRotationZ() {
        return rotationZ;
    }

    public void setRotationZ(Integer rotationZ) {
        this.rotationZ = rotationZ;
    }

    public List getModels() {
        return models;
    }

    public void setModels(List models) {
        this.models = models;
    }

    public Boolean getRemove() {
        return remove;
    }

    public void setRemove(Boolean remove) {
        this.remove = remove;
    }

    public List getObstacles() {
        return obstacles;
    }

    public void setObstacles(List obstacles) {
        this.obstacles = obstacles;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Prints both lists through their own toString, so output length grows with the model and
     * obstacle counts.
     */
    @Override
    public String toString() {
        return "IslandMetadata{" +
                "id=" + id +
                ", posX=" + posX +
                ", posY=" + posY +
                ", posZ=" + posZ +
                ", rotationX=" + rotationX +
                ", rotationY=" + rotationY +
                ", rotationZ=" + rotationZ +
                ", models=" + models +
                ", remove=" + remove +
                ", obstacles=" + obstacles +
                '}';
    }
}
