/*
 * Mirrors the outer entity with nine scalar members and a string list, tagged @Entity with id 2
 * and @Member ids 1 to 10. Setters store the value and may report it through the SEVERE-level
 * logger or the static sout flag. equals and hashCode both cover the nine scalar fields and leave
 * stringList out. toString shows only the list's size and ends with Object's identity text.
 */
package com.obvovia.serialize.test.testentity;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

@Entity(id = 2)
public class TestInnerEntity {
  /**
   * Class-wide and set to SEVERE at load, so INFO branches in the setters do nothing until the
   * level is lowered.
   */
  private static final Logger LOGGER = Logger.getLogger(TestInnerEntity.class.getName());

  static {
    LOGGER.setLevel(Level.SEVERE);
  }

  /**
   * One static switch for stdout echo on every instance; setStringList never checks it.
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
   * The type attribute names String, the element class of this list.
   */
  @Member(type = String.class, id = 10)
  private List<String> stringList;

  public byte getValueB() {
    return valueB;
  }

  /**
   * The isLoggable guard skips building the message while the level is above INFO; every setter
   * but setStringList follows this store-then-report pattern.
   */
  public void setValueB(byte valueB) {
    this.valueB = valueB;
    if (LOGGER.isLoggable(Level.INFO)) {
      LOGGER.info("valueB " + valueB);
    }
    if (sout) {
      System.out.println("TestInnerEntity.valueB " + valueB);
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
      System.out.println("TestInnerEntity.valueByte " + valueByte);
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
      System.out.println("TestInnerEntity.valueInt " + valueInt);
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
      System.out.println("TestInnerEntity.valueInteger=" + valueInteger);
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
      System.out.println("TestInnerEntity.valueL=" + valueL);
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
      System.out.println("TestInnerEntity.valueLong=" + valueLong);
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
      System.out.println("TestInnerEntity.valueString=" + valueString);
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
      System.out.println("TestInnerEntity.valueBool " + valueBool);
    }
  }

  public Boolean getValueBoolean() {
    return valueBoolean;
  }

  public List<String> getStringList() {
    return stringList;
  }

  /**
   * Stores the caller's list as is, with no logging or echo.
   */
  public void setStringList(List<String> stringList) {
    this.stringList = stringList;
  }

  public void setValueBoolean(Boolean valueBoolean) {
    this.valueBoolean = valueBoolean;
    if (LOGGER.isLoggable(Level.INFO)) {
      LOGGER.info("valueBoolean " + valueBoolean);
    }
    if (sout) {
      System.out.println("TestInnerEntity.valueBoolean " + valueBoolean);
    }
  }

  @Override
  public boolean equals(Object o) {
    // true covers o == this; the first mismatch ends the chain.
    boolean equals = true;
    if (this != o) {
      if (o == null || getClass() != o.getClass()) {
        equals = false;
      } else {
        TestInnerEntity that = (TestInnerEntity) o;
        // Primitives compare with !=, boxed values with equals after a null check, so two null
        // Booleans match but null and FALSE do not.
        if (valueB != that.valueB) {
          equals = false;
        } else if (valueBool != that.valueBool) {
          equals = false;
        } else if (valueInt != that.valueInt) {
          equals = false;
        } else if (valueL != that.valueL) {
          equals = false;
        } else if (valueBoolean != null ? !valueBoolean.equals(that.valueBoolean) : that.valueBoolean != null) {
          equals = false;
        } else if (valueByte != null ? !valueByte.equals(that.valueByte) : that.valueByte != null) {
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

  @Override
  public int hashCode() {
    // Covers the same nine fields as equals in the same order of a 31-multiplier chain; stringList
    // is left out, so changing it leaves the hash unchanged.
    int result = (int) valueB;
    result = 31 * result + (valueByte != null ? valueByte.hashCode() : 0);
    result = 31 * result + valueInt;
    result = 31 * result + (valueInteger != null ? valueInteger.hashCode() : 0);
    result = 31 * result + (int) (valueL ^ (valueL >>> 32));
    result = 31 * result + (valueLong != null ? valueLong.hashCode() : 0);
    // Booleans add 1 or 0: with every other field zero or null and valueBool true, result is 1
    // here, then 31 and 961 after the last two steps.
    result = 31 * result + (valueBool ? 1 : 0);
    result = 31 * result + (valueBoolean != null ? valueBoolean.hashCode() : 0);
    result = 31 * result + (valueString != null ? valueString.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("TestInnerEntity{");
    sb.append("valueB=").append(valueB);
    sb.append(", valueByte=").append(valueByte);
    sb.append(", valueInt=").append(valueInt);
    sb.append(", valueInteger=").append(valueInteger);
    sb.append(", valueL=").append(valueL);
    sb.append(", valueLong=").append(valueLong);
    sb.append(", valueBool=").append(valueBool);
    sb.append(", valueBoolean=").append(valueBoolean);
    sb.append(", valueString='").append(valueString).append('\'');
    // Prints the list's size, or null when the list is null, never its elements.
    sb.append(", stringList=").append(stringList != null ? stringList.size() : null);
    // Object's toString appends the class name, '@' and this hashCode in hex, so equal instances
    // print the same suffix.
    sb.append("} ").append(super.toString());
    return sb.toString();
  }
}
