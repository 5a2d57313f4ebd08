/*
 * Builds a TestEntity at the int and long extremes with the requested number of similarly filled
 * inner entities; a count of zero or less gives an empty, non-null list.
 */
package com.obvovia.serialize.test.testentity;

import java.util.ArrayList;
import java.util.List;

public class TestEntityFactory {

  public static TestEntity create(int testInnerEntityCount) {
    TestEntity entity = new TestEntity();
    entity.setValueInt(Integer.MAX_VALUE);
    entity.setValueInteger(Integer.MIN_VALUE);
    entity.setValueL(Long.MAX_VALUE);
    entity.setValueLong(Long.MIN_VALUE);
    // Hashed before valueString and the list are set, so both count as 0 here.
    entity.setValueString(String.valueOf(entity.hashCode()));
    List<TestInnerEntity> list = new ArrayList<>();
    entity.setInnerEntityList(list);
    for (int i = 0; i < testInnerEntityCount; i++) {
      TestInnerEntity testInnerEntity = new TestInnerEntity();
      testInnerEntity.setValueInt(Integer.MAX_VALUE);
      testInnerEntity.setValueInteger(Integer.MIN_VALUE);
      testInnerEntity.setValueL(Long.MAX_VALUE);
      testInnerEntity.setValueLong(Long.MIN_VALUE);
      // The list is attached before the loop, so each call hashes the elements added so far and
      // the strings can differ per item.
      testInnerEntity.setValueString(String.valueOf(entity.hashCode()));
      list.add(testInnerEntity);
    }
    return entity;
  }

}
