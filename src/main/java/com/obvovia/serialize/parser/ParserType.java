/*
 * Lists every wire type. Each constant's ordinal is the type byte the parsers write before a
 * value, so the order fixes the format (INT is 5, STRING 11, LIST 13, OBJECT 14). Each constant
 * also carries the class its parser is looked up by and a flag saying whether that parser is made
 * by default.
 */
package com.obvovia.serialize.parser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public enum ParserType {

    //Order shouldn't be changed.
    //If you want to add new type, you should create new id at the end of list.
    UNKNOWN(true, UnknownTypeParser.UnknownClass.class),
    BOOLEAN(true, boolean.class),
    BOOLEAN_OBJ(true, Boolean.class),
    BYTE(true, byte.class),
    BYTE_OBJ(true, Byte.class),
    INT(true, int.class),
    INTEGER(true, Integer.class),
    FLOAT(true, float.class),
    FLOAT_OBJ(true, Float.class),
    LONG(true, long.class),
    LONG_OBJ(true, Long.class),
    STRING(true, String.class),
    ENUM(false, Enum.class),
    LIST(true, List.class),
    OBJECT(false, null),
    BIG_DECIMAL(true, BigDecimal.class),
    ARRAY(false, null);
    
    /**
     * True for every constant except ENUM, OBJECT and ARRAY.
     */
    private boolean createByDefault;
    /**
     * Null for OBJECT and ARRAY, which getType reaches through the fallback and isArray instead.
     */
    private Class clazz;

    private ParserType(boolean createByDefault, Class clazz) {
        this.createByDefault = createByDefault;
        this.clazz = clazz;
    }
    
    public boolean isCreateByDefault() {
        return createByDefault;
    }
    
    public Class getClazz() {
        return clazz;
    }

    /**
     * Tests in a fixed order: exact matches for the fixed classes, then isEnum, then any List
     * subtype, then BigDecimal, then arrays, and OBJECT for everything else. So ArrayList gives
     * LIST, int gives INT, Integer gives INTEGER and int[] gives ARRAY. A null class throws
     * NullPointerException.
     */
    public static ParserType getType(Class clazz) {
        
        return (
            (clazz.equals(UNKNOWN.clazz))
                ? UNKNOWN : (clazz.equals(BOOLEAN.clazz))
                        ? BOOLEAN : (clazz.equals(BOOLEAN_OBJ.clazz)) 
                                ? BOOLEAN_OBJ : (clazz.equals(BYTE.clazz))
                                        ? BYTE : (clazz.equals(BYTE_OBJ.clazz))
                                                ? BYTE_OBJ : (clazz.equals(INT.clazz))
                                                        ? INT : (clazz.equals(INTEGER.clazz))
                                                                ? INTEGER : (clazz.equals(FLOAT.clazz))
                                                                        ? FLOAT : (clazz.equals(FLOAT_OBJ.clazz))
                                                                                ? FLOAT_OBJ: (clazz.equals(LONG.clazz))
                                                                                        ? LONG : (clazz.equals(LONG_OBJ.clazz))
                                                                                                ? LONG_OBJ : (clazz.equals(STRING.clazz))
                                                                                                        ? STRING : (clazz.isEnum())
                                                                                                                ? ENUM : (LIST.clazz.isAssignableFrom(clazz))
                                                                                                                        ? LIST : (clazz.equals(BIG_DECIMAL.clazz)) ? BIG_DECIMAL : (clazz.isArray()) ? ARRAY: OBJECT
            );
    }

    public static java.util.List getCreatesByDefault(boolean createByDefault){
        java.util.List list  = new ArrayList();
        for (ParserType parserType : ParserType.values()) {
            if(parserType.createByDefault==createByDefault){
                list.add(parserType);
            }
        }
        return list;
    }
    
    /**
     * Maps a type byte read from the stream back to its constant; an index outside 0 to 16,
     * including any negative byte, throws ArrayIndexOutOfBoundsException.
     */
    public static ParserType valueOf(int index){
        return ParserType.values()[index];
    }
}
