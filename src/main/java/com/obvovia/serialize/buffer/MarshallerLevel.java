/*
 * Holds the state of one depth in the marshalling stack: the parser in use, the master field id,
 * annotation field type, owning object and class wrapper it was entered from, the object being
 * built, two list counters and five read flags. previousLevel and nextLevel link it into the chain
 * that MarshallerBuffer walks and reuses. clear resets the per-use state but keeps both links and
 * lastStoredObject, so a cleared level can be handed out again at the same depth and still report
 * the last object set on it.
 */
package com.obvovia.serialize.buffer;

import com.obvovia.serialize.ClassWrapper;
import com.obvovia.serialize.parser.AbstractParser;

public class MarshallerLevel {

    protected AbstractParser parser;

    /**
     * The five read flags start false, change only through their setters, and clear puts every one
     * back to false.
     */
    protected  boolean readStartEntity;

    protected  boolean readEndEntity;

    protected  boolean readStartMember;

    protected  boolean readEndMember;

    protected  boolean readFieldType;

    /**
     * listSize and listAddedSize start at 0 and return to 0 on clear.
     */
    protected int listSize;

    protected int listAddedSize;

    /**
     * Set by MarshallerBuffer.levelDown from the field that led into this level; clear resets it
     * to 0.
     */
    protected byte masterFieldId;

    protected Class masterAnnotationFieldType;

    protected Object masterObject;

    protected ClassWrapper masterClassWrapper;

    protected Object object;

    /**
     * Follows every setObject call but is left alone by clear, so it outlives the reset of object.
     */
    protected Object lastStoredObject;

    /**
     * Links to the neighbouring depths; only the setters change them, and clear leaves them in
     * place so the chain survives reuse.
     */
    protected MarshallerLevel previousLevel;

    protected MarshallerLevel nextLevel;


    public MarshallerLevel() {}

    

    public AbstractParser getParser() {
        return parser;
    }

    public void setParser(AbstractParser parser) {
        this.parser = parser;
    }

    public int getListSize() {
        return listSize;
    }

    public void setListSize(int listSize) {
        this.listSize = listSize;
    }

    public int getListAddedSize() {
        return listAddedSize;
    }

    public void setListAddedSize(int listAddedSize) {
        this.listAddedSize = listAddedSize;
    }

    public MarshallerLevel getPreviousLevel() {
        return previousLevel;
    }

    public void setPreviousLevel(MarshallerLevel previousLevel) {
        this.previousLevel = previousLevel;
    }

    public MarshallerLevel getNextLevel() {
        return nextLevel;
    }

    public void setNextLevel(MarshallerLevel nextLevel) {
        this.nextLevel = nextLevel;
    }

    public Object getObject() {
        return object;
    }

    /**
     * Writes the same value to object and lastStoredObject, so the two differ only after clear
     * nulls object.
     */
    public void setObject(Object object) {
        this.object = object;
        this.lastStoredObject = object;
    }


    public byte getMasterFieldId() {
        return masterFieldId;
    }

    public void setMasterFieldId(byte masterFieldId) {
        this.masterFieldId = masterFieldId;
    }

    public Class getMasterAnnotationFieldType() {
        return masterAnnotationFieldType;
    }

    public void setMasterAnnotationFieldType(Class masterAnnotationFieldType) {
        this.masterAnnotationFieldType = masterAnnotationFieldType;
    }

    public Object getMasterObject() {
        return masterObject;
    }

    public void setMasterObject(Object masterObject) {
        this.masterObject = masterObject;
    }

    public ClassWrapper getMasterClassWrapper() {
        return masterClassWrapper;
    }

    public void setMasterClassWrapper(ClassWrapper masterClassWrapper) {
        this.masterClassWrapper = masterClassWrapper;
    }

    /**
     * Can still return a value after clear: after setObject(x) then clear(), getObject() is null
     * while this returns x.
     */
    public Object getLastStoredObject() {
        return lastStoredObject;
    }

    public boolean isReadStartEntity() {
        return readStartEntity;
    }

    public void setReadStartEntity(boolean readStartEntity) {
        this.readStartEntity = readStartEntity;
    }

    public boolean isReadEndEntity() {
        return readEndEntity;
    }

    public void setReadEndEntity(boolean readEndEntity) {
        this.readEndEntity = readEndEntity;
    }

    public boolean isReadStartMember() {
        return readStartMember;
    }

    public void setReadStartMember(boolean readStartMember) {
        this.readStartMember = readStartMember;
    }

    public boolean isReadEndMember() {
        return readEndMember;
    }

    public void setReadEndMember(boolean readEndMember) {
        this.readEndMember = readEndMember;
    }

    public boolean isReadFieldType() {
        return readFieldType;
    }

    public void setReadFieldType(boolean readFieldType) {
        this.readFieldType = readFieldType;
    }

    /**
     * Leaves previousLevel, nextLevel and lastStoredObject untouched; MarshallerBuffer relies on
     * the links staying so that it can reuse this level.
     */
    public void clear() {
        parser = null;
        listSize = 0;
        listAddedSize = 0;
        object = null;
        masterFieldId = 0;
        masterAnnotationFieldType = null;
        masterObject = null;
        masterClassWrapper = null;
        readStartEntity = false;
        readEndEntity = false;
        readStartMember = false;
        readEndMember = false;
        readFieldType   = false;
    }

    @Override
    public String toString() {
        return "MarshallerLevel{" +
                "parser=" + parser +
                ", listSize=" + listSize +
                ", listAddedSize=" + listAddedSize +
                ", masterFieldId=" + masterFieldId +
                ", masterAnnotationFieldType=" + masterAnnotationFieldType +
                ", masterObject=" + masterObject +
                ", masterClassWrapper=" + masterClassWrapper +
                ", object=" + object +
                ", lastStoredObject=" + lastStoredObject +
                ", readStartEntity=" + readStartEntity +
                ", readEndEntity=" + readEndEntity +
                ", readStartMember=" + readStartMember +
                ", readEndMember=" + readEndMember +
                ", readFieldType=" + readFieldType +
                '}';
    }
}
