/*
 * Holds byte, int, long and boolean fields in primitive and boxed form, plus a string, an enum and
 * three lists. Each field carries @Member with a type and numeric id, and the class carries
 * @Entity with id 1. Each setter stores its value and may then report it through the class logger
 * or the static sout flag. equals, hashCode and toString all use the same six fields: valueInt,
 * valueInteger, valueL, valueLong, valueString and innerEntityList.
 */
package com.obvovia.serialize.test.testentity;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

@Entity(id = 1)
public class TestEntity {
  /**
   * Shared by all instances and forced to SEVERE when the class loads, so the INFO branches in the
   * setters stay silent unless the level is lowered later.
   */
  private static final Logger LOGGER = Logger.getLogger(TestEntity.class.getName());

  static {
    LOGGER.setLevel(Level.SEVERE);
  }

  /**
   * Static and mutable: one assignment turns stdout echo on or off for every TestEntity at once;
   * setStringList and setByteList never check it.
   */
  public static boolean sout = false;

  @Member(type = byte.class, id = 1)
  private byte valueB;

  @Member(type = Byte.class, id = 2)
  private Byte valueByte;

  @Member(type = int.class, id = 3)
  private int valueInt;

  @Member(type = Integer.class, id = 4)
  private Integer valueInteger;

  @Member(type = long.class, id = 5)
  private long valueL;
  @Member(type = Long.class, id = 6)
  private Long valueLong;

  @Member(type = boolean.class, id = 7)
  private boolean valueBool;
  @Member(type = Boolean.class, id = 8)
  private Boolean valueBoolean;

  @Member(type = String.class, id = 9)
  private String valueString;

  /**
   * For list members the annotation's type names the element class, here TestInnerEntity, not
   * List.
   */
  @Member(type = TestInnerEntity.class, id = 10)
  private List<TestInnerEntity> innerEntityList;

  @Member(type = TestEnum.class, id = 11)
  private TestEnum valueTestEnum = TestEnum.ONE;

  @Member(type = String.class, id = 13)
  private List<String> stringList;

  @Member(type = Byte.class, id = 14)
  private List<Byte> byteList;

  public byte getValueB() {
    return valueB;
  }

  /**
   * The isLoggable guard avoids building the message while the level is above INFO; this
   * store-then-report pattern repeats in every setter below except the two list setters near the
   * end.
   */
  public void setValueB(byte valueB) {
    this.valueB = valueB;
    if (LOGGER.isLoggable(Level.INFO)) {
      LOGGER.info("valueB " + valueB);
    }
    if (sout) {
      System.out.println("TestEntity.valueB " + valueB);
    }
  }

  public Byte getValueByte() {
    return valueByte;
  }

  public void setValueByte(Byte valueByte) {
    this.valueByte = valueByte;
    if (LOGGER.isLoggable(Level.INFO)) {
      LOGGER.info("valueByte " + valueByte);
    }
    if (sout) {
      System.out.println("TestEntity.valueByte " + valueByte);
    }
  }

  public int getValueInt() {
    return valueInt;
  }

  public void setValueInt(int valueInt) {
    this.valueInt = valueInt;
    if (LOGGER.isLoggable(Level.INFO)) {
      LOGGER.info("valueInt " + valueInt);
    }
    if (sout) {
      System.out.println("TestEntity.valueInt " + valueInt);
    }
  }

  public Integer getValueInteger() {
    return valueInteger;
  }

  public void setValueInteger(Integer valueInteger) {
    this.valueInteger = valueInteger;
    if (LOGGER.isLoggable(Level.INFO)) {
      LOGGER.info("valueInteger=" + valueInteger);
    }
    if (sout) {
      System.out.println("TestEntity.valueInteger=" + valueInteger);
    }
  }

  public long getValueL() {
    return valueL;
  }

  public void setValueL(long valueL) {
    this.valueL = valueL;
    if (LOGGER.isLoggable(Level.INFO)) {
      LOGGER.info("valueL=" + valueL);
    }
    if (sout) {
      System.out.println("TestEntity.valueL=" + valueL);
    }
  }

  public Long getValueLong() {
    return valueLong;
  }

  public void setValueLong(Long valueLong) {
    this.valueLong = valueLong;
    if (LOGGER.isLoggable(Level.INFO)) {
      LOGGER.info("valueLong=" + valueLong);
    }
    if (sout) {
      System.out.println("TestEntity.valueLong=" + valueLong);
    }
  }

  public String getValueString() {
    return valueString;
  }

  public void setValueString(String valueString) {
    this.valueString = valueString;
    if (LOGGER.isLoggable(Level.INFO)) {
      LOGGER.info("valueString=" + valueString);
    }
    if (sout) {
      System.out.println("TestEntity.valueString=" + valueString);
    }
  }

  public boolean isValueBool() {
    return valueBool;
  }

  public void setValueBool(boolean valueBool) {
    this.valueBool = valueBool;
    if (LOGGER.isLoggable(Level.INFO)) {
      LOGGER.info("valueBool " + valueBool);
    }
    if (sout) {
      System.out.println("TestEntity.valueBool " + valueBool);
    }
  }

  public Boolean getValueBoolean() {
    return valueBoolean;
  }

  public void setValueBoolean(Boolean valueBoolean) {
    this.valueBoolean = valueBoolean;
    if (LOGGER.isLoggable(Level.INFO)) {
      LOGGER.info("valueBoolean " + valueBoolean);
    }
    if (sout) {
      System.out.println("TestEntity.valueBoolean " + valueBoolean);
    }
  }

  public List<TestInnerEntity> getInnerEntityList() {
    return innerEntityList;
  }

  /**
   * Keeps the caller's list reference as is, so later additions to that list show up here and
   * change equals and hashCode.
   */
  public void setInnerEntityList(List<TestInnerEntity> innerEntityList) {
    this.innerEntityList = innerEntityList;
    if (LOGGER.isLoggable(Level.INFO)) {
      LOGGER.info("innerEntityList=" + innerEntityList);
    }
    if (sout) {
      System.out.println("TestEntity.innerEntityList=" + innerEntityList);
    }
  }

  public TestEnum getValueTestEnum() {
    return valueTestEnum;
  }

  public void setValueTestEnum(TestEnum valueTestEnum) {
    this.valueTestEnum = valueTestEnum;
    if (LOGGER.isLoggable(Level.INFO)) {
      LOGGER.info("valueTestEnum=" + valueTestEnum);
    }
    if (sout) {
      System.out.println("TestEntity.valueTestEnum=" + valueTestEnum);
    }
  }

  @Override
  public boolean equals(Object o) {
    // Starts true so the identity case, o == this, falls through unchanged; the else-if chain
    // stops at the first differing field.
    boolean equals = true;
    if (this != o) {
      if (o == null || getClass() != o.getClass()) {
        equals = false;
      } else {
        TestEntity that = (TestEntity) o;
        // valueB, valueByte, valueBool, valueBoolean, valueTestEnum, stringList and byteList are
        // never compared, so entities that differ only there count as equal.
        if (valueInt != that.valueInt) {
          equals = false;
        } else if (valueL != that.valueL) {
          equals = false;
        } else if (innerEntityList != null ? !innerEntityList.equals(that.innerEntityList) : that.innerEntityList != null) {
          equals = false;
        } else if (valueInteger != null ? !valueInteger.equals(that.valueInteger) : that.valueInteger != null) {
          equals = false;
        } else if (valueLong != null ? !valueLong.equals(that.valueLong) : that.valueLong != null) {
          equals = false;
        } else if (valueString != null ? !valueString.equals(that.valueString) : that.valueString != null) {
          equals = false;
        }
      }
    }
    return equals;
  }

  public List<String> getStringList() {
    return stringList;
  }

  public void setStringList(List<String> stringList) {
    this.stringList = stringList;
  }

  public List<Byte> getByteList() {
    return byteList;
  }

  public void setByteList(List<Byte> byteList) {
    this.byteList = byteList;
  }

  @Override
  public int hashCode() {
    // Mixes the same six fields equals checks, in a 31-multiplier chain, so equal entities hash
    // alike; int overflow wraps silently.
    int result = valueInt;
    result = 31 * result + (valueInteger != null ? valueInteger.hashCode() : 0);
    // Folds the upper half of the long into the lower: for Long.MAX_VALUE the halves 0x7FFFFFFF
    // and 0xFFFFFFFF XOR to 0x80000000, which casts to Integer.MIN_VALUE.
    result = 31 * result + (int) (valueL ^ (valueL >>> 32));
    result = 31 * result + (valueLong != null ? valueLong.hashCode() : 0);
    result = 31 * result + (valueString != null ? valueString.hashCode() : 0);
    // The list's hash depends on each element's hashCode, so nested entities take part.
    result = 31 * result + (innerEntityList != null ? innerEntityList.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The inner list prints through its own toString, which calls each TestInnerEntity's toString.
    return "TestEntity{" +
      "valueInt=" + valueInt +
      ", valueInteger=" + valueInteger +
      ", valueL=" + valueL +
      ", valueLong=" + valueLong +
      ", valueString='" + valueString + '\'' +
      ", innerEntityList=" + innerEntityList +
      '}';
  }
}
