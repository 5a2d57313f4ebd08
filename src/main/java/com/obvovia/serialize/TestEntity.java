/*
 * Sample entity registered with class id 1, whose fields carry @Member ids 1 to 8 and a declared
 * type: int, float, long, String, a nested TestEntity, two lists and an E. Every field has a
 * getter and setter, and toString prints all of them, so a nested entity and list contents appear
 * through their own toString.
 */
package com.obvovia.serialize;

import java.util.List;

@Entity(id = 1)
public class TestEntity {

    @Member(id = 1, type = int.class)
    private int i;

    @Member(id = 2, type = float.class)
    private float f;

    @Member(id = 3,type = long.class)
    private long l;

    @Member(id = 4,type = String.class)
    private String s;

    /**
     * A nested instance of this same class; it stays null unless set.
     */
    @Member(id = 5,type = TestEntity.class)
    private TestEntity testEntity;

    /**
     * The field is a raw List, while type names TestEntity.class; longList below follows the same
     * pattern with Long.class.
     */
    @Member(id = 6,type = TestEntity.class)
    private List testEntityList;

    @Member(id = 7,type = Long.class)
    private List longList;

    @Member(id = 8,type = E.class)
    private E e;

    public int getI() {
        return i;
    }

    public void setI(int i) {
        this.i = i;
    }

    public float getF() {
        return f;
    }

    public void setF(float f) {
        this.f = f;
    }

    public long getL() {
        return l;
    }

    public void setL(long l) {
        this.l = l;
    }

    public String getS() {
        return s;
    }

    public void setS(String s) {
        this.s = s;
    }

    public TestEntity getTestEntity() {
        return testEntity;
    }

    public void setTestEntity(TestEntity testEntity) {
        this.testEntity = testEntity;
    }

    public List getTestEntityList() {
        return testEntityList;
    }

    public void setTestEntityList(List testEntityList) {
        this.testEntityList = testEntityList;
    }

    public List getLongList() {
        return longList;
    }

    public void setLongList(List longList) {
        this.longList = longList;
    }

    public E getE() {
        return e;
    }

    public void setE(E e) {
        this.e = e;
    }

    /**
     * Returns a fixed string that depends on no field.
     */
    public String hallo() {
        return "hallo!";
    }

    @Override
    public String toString() {
        return "TestEntity{" +
                "i=" + i +
                ", f=" + f +
                ", l=" + l +
                ", s='" + s + '\'' +
                ", testEntity=" + testEntity +
                ", testEntityList=" + testEntityList +
                ", longList=" + longList +
                ", e=" + e +
                '}';
    }
}
