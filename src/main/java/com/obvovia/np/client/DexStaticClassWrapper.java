/*
 * Holds static, do-nothing methods shaped like ClassWrapper's. It adds variants for boxed Byte,
 * Integer, Float, Long and Boolean, and for String, Enum and List. The setters ignore every
 * argument and create returns null. The getters return 0 or false for primitive results and null
 * for every reference result.
 */
package com.obvovia.np.client;

import java.util.List;

public class DexStaticClassWrapper {
    public static Object create(){return null;}

    public static void setValueB(byte annotationId, byte value, Object object){}
    /**
     * Each boxed variant sits beside its primitive counterpart and ignores annotationId, value and
     * object just the same.
     */
    public static void setValueByte(byte annotationId, Byte value, Object object){}
    public static void setValueInt(byte annotationId, int value, Object object){}
    public static void setValueInteger(byte annotationId, Integer value, Object object){}
    public static void setValueF(byte annotationId, float value, Object object){}
    public static void setValueFloat(byte annotationId, Float value, Object object){}
    public static void setValueL(byte annotationId, long value, Object object){}
    public static void setValueLong(byte annotationId, Long value, Object object){}
    public static void setValueBool(byte annotationId, boolean value, Object object){}
    public static void setValueBoolean(byte annotationId, Boolean value, Object object){}
    public static void setValueString(byte annotationId, String value, Object object){}
    public static void setValueEnum(byte annotationId, Enum value, Object object){}
    /**
     * List and Enum are raw types here, so no element or constant type is checked.
     */
    public static void setValueList(byte annotationId, List value, Object object){}
    public static void setValueObject(byte annotationId, Object value, Object object){}

    public static byte getValueB(byte annotationId, Object object){return 0;}
    /**
     * Boxed getters return null, not zero, so a caller that unboxes the result gets a
     * NullPointerException.
     */
    public static Byte getValueByte(byte annotationId, Object object){return null;}
    public static int getValueInt(byte annotationId, Object object){return 0;}
    public static Integer getValueInteger(byte annotationId, Object object){return null;}
    public static float getValueF(byte annotationId, Object object){return 0;}
    public static Float getValueFloat(byte annotationId, Object object){return null;}
    public static long getValueL(byte annotationId, Object object){return 0;}
    public static Long getValueLong(byte annotationId, Object object){return null;}
    public static boolean getValueBool(byte annotationId, Object object){return false;}
    public static Boolean getValueBoolean(byte annotationId, Object object){return null;}
    public static String getValueString(byte annotationId, Object object){return null;}
    public static Enum getValueEnum(byte annotationId, Object object){return null;}
    public static List getValueList(byte annotationId, Object object){return null;}
    public static Object getValueObject(byte annotationId, Object object){return null;}

}
