package com.talbevan.piratesfight.client.bean.game;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;

import java.util.List;

/**
 * Non-moving object data implementation (islands, ice, ...).
 */
@Entity
public class GameStaticObject {

    /** The id. */
    @Member(id = 1, type = Long.class)
    private Long id;

    /** The pos x. */
    @Member(id = 2, type = Integer.class)
    private Integer posX;

    /** The pos z. */
    @Member(id = 3, type = Integer.class)
    private Integer posZ;

    /** The pos y. */
    @Member(id = 4, type = Integer.class)
    private Integer posY;

    /** The rotation x. */
    @Member(id = 5, type = Integer.class)
    private Integer rotationX;

    /** The rotation y. */
    @Member(id = 6, type = Integer.class)
    private Integer rotationY;

    /** The rotation z. */
    @Member(id = 7, type = Integer.class)
    private Integer rotationZ;

    /**
     * The annotation gives String as the element class, since the raw List declares none. Nothing
     * stops a list of other types from being set.
     */
    @Member(id = 8, type = String.class)
    private List models;

    /** The remove flag. */
    @Member(id = 9, type = Boolean.class)
    private Boolean remove; // should delete this object

    /**
     * Object generation time.
     */
    @Member(id = 10, type = Long.class)
    private Long generationTime;

    @Member(id = 11, type = Float.class)
    private Float scaleX;

    @Member(id = 12, type = Float.class)
    private Float scaleY;

    @Member(id = 13, type = Float.class)
    private Float scaleZ;


    /**
     * Like the scale fields, this is a Float wrapper and may be null when absent.
     */
    @Member(id = 14, type = Float.class)
    private Float transparentRadius;


    /**
     * Gets the id.
     *
     * @return the id
     */
    public Long getId() {
        return id;
    }

    /**
     * Sets the id.
     *
     * @param id
     *            the new id
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Gets the pos x.
     *
     * @return the pos x
     */
    public Integer getPosX() {
        // The ids run posX 2, posZ 3, posY 4, so z comes before y here and in toString.
        return posX;
    }

    /**
     * Sets the pos x.
     *
     * @param posX
     *            the new pos x
     */
    public void setPosX(Integer posX) {
        this.posX = posX;
    }

    /**
     * Gets the pos z.
     *
     * @return the pos z
     */
    public Integer getPosZ() {
        return posZ;
    }

    /**
     * Sets the pos z.
     *
     * @param posZ
     *            the new pos z
     */
    public void setPosZ(Integer posZ) {
        this.posZ = posZ;
    }

    /**
     * Gets the pos y.
     *
     * @return the pos y
     */
    public Integer getPosY() {
        return posY;
    }

    /**
     * Sets the pos y.
     *
     * @param posY
     *            the new pos y
     */
    public void setPosY(Integer posY) {
        this.posY = posY;
    }

    /**
     * Gets the rotation x.
     *
     * @return the rotation x
     */
    public Integer getRotationX() {
        return rotationX;
    }

    /**
     * Sets the rotation x.
     *
     * @param rotationX
     *            the new rotation x
     */
    public void setRotationX(Integer rotationX) {
        this.rotationX = rotationX;
    }

    /**
     * Gets the rotation y.
     *
     * @return the rotation y
     */
    public Integer getRotationY() {
        return rotationY;
    }

    /**
     * Sets the rotation y.
     *
     * @param rotationY
     *            the new rotation y
     */
    public void setRotationY(Integer rotationY) {
        this.rotationY = rotationY;
    }

    /**
     * Gets the rotation z.
     *
     * @return the rotation z
     */
    public Integer getRotationZ() {
        return rotationZ;
    }

    /**
     * Sets the rotation z.
     *
     * @param rotationZ
     *            the new rotation z
     */
    public void setRotationZ(Integer rotationZ) {
        this.rotationZ = rotationZ;
    }

    /**
     * Returns the stored list itself, not a copy. Changes made through it alter this object.
     */
    public List getModels() {
        return models;
    }

    /**
     * Stores the given reference as is, so later changes by the caller show up here.
     */
    public void setModels(List models) {
        this.models = models;
    }

    /**
     * Gets the remove flag.
     *
     * @return the remove flag
     */
    public Boolean getRemove() {
        return remove;
    }

    /**
     * Sets the remove flag.
     *
     * @param remove
     *            the new remove flag
     */
    public void setRemove(Boolean remove) {
        this.remove = remove;
    }

    /**
     * Gets the generation time.
     *
     * @return the generation time
     */
    public Long getGenerationTime() {
        return generationTime;
    }

    /**
     * Sets the generation time.
     *
     * @param generationTime
     *            the new generation time
     */
    public void setGenerationTime(Long generationTime) {
        this.generationTime = generationTime;
    }


    public Float getScaleX() {
        return scaleX;
    }

    public void setScaleX(Float scaleX) {
        this.scaleX = scaleX;
    }

    public Float getScaleY() {
        return scaleY;
    }

    public void setScaleY(Float scaleY) {
        this.scaleY = scaleY;
    }

    public Float getScaleZ() {
        return scaleZ;
    }

    public void setScaleZ(Float scaleZ) {
        this.scaleZ = scaleZ;
    }

    public Float getTransparentRadius() {
        return transparentRadius;
    }

    public void setTransparentRadius(Float transparentRadius) {
        this.transparentRadius = transparentRadius;
    }

    @Override
    public String toString() {
        // Only id, position, rotation, models and remove are printed. generationTime, the three
        // scales and transparentRadius do not appear.
        return "GameStaticObject{" + "id=" + id + ", posX=" + posX + ", posZ=" + posZ + ", posY=" + posY + ", rotationX=" + rotationX + ", rotationY=" + rotationY + ", rotationZ=" + rotationZ + ", models=" + models + ", remove=" + remove + '}';
    }
}
