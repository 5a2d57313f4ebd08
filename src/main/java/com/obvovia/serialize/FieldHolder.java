/*
 * Describes one @Member-annotated field. It derives bean-style accessor names from the field name,
 * resolves the public setter and getter by reflection, and keeps them together with the
 * annotation's id and type. DefaultClassWrapper stores these holders by id and invokes the
 * resolved methods to move values into and out of objects. Construction fails at once: a missing
 * accessor raises NoSuchMethodException, and any other error is wrapped in
 * ParserInitializeException.
 */
package com.obvovia.serialize;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FieldHolder {
    private static final Logger LOGGER = Logger.getLogger(FieldHolder.class.getName());

    protected Class type;
    protected Class fieldType;
    protected Field field;
    protected byte memberAnnotationId;
    protected Method setMethod;
    protected Method getMethod;
    protected String setMethodName;
    protected String getMethodName;
    protected ClassWrapper classWrapper;

    public FieldHolder(Class clazz, Field field) throws NoSuchMethodException {
        try {
            this.field = field;
            Member memberAnnotation = field.getAnnotation(Member.class);
            String fieldName = field.getName();
            // The first letter is capitalised only when the second is lower case. So count becomes
            // Count and x becomes X, but xPos stays xPos, and the accessors sought are setxPos and
            // getxPos.
            if (fieldName.length() > 1) {
                if (Character.isLowerCase(fieldName.charAt(1))) {
                    fieldName = fieldName.substring(0, 1).toUpperCase(Locale.ROOT) + fieldName.substring(1, fieldName.length());
                }
            }else{
                fieldName = fieldName.substring(0, 1).toUpperCase(Locale.ROOT) + fieldName.substring(1, fieldName.length());
            }
            // Only primitive boolean uses the is prefix: a boolean field active needs isActive,
            // while a Boolean field needs getActive.
            boolean isBoolean = field.getType().equals(Boolean.TYPE);
            String setMethodName = (new StringBuilder()).append("set").append(fieldName).toString();
            String getMethodName = (new StringBuilder()).append(isBoolean ? "is" : "get").append(fieldName).toString();
            // Class.getMethod searches public methods, including inherited ones, and the setter's
            // parameter type must equal the field type exactly.
            Method setMethod = clazz.getMethod(setMethodName, new Class[]{field.getType()});
            Method getMethod = clazz.getMethod(getMethodName, new Class[0]);
            // A field without @Member leaves memberAnnotation null, so this line throws and the
            // error surfaces as ParserInitializeException.
            this.type = memberAnnotation.type();
            this.fieldType = field.getType();
            this.field = field;
            this.memberAnnotationId = memberAnnotation.id();
            this.setMethod = setMethod;
            this.getMethod = getMethod;
            this.setMethodName = setMethodName;
            this.getMethodName = getMethodName;
            if (type == null) {
                LOGGER.log(Level.SEVERE, "cant find type in " + clazz);
            }
            if (fieldType == null) {
                LOGGER.log(Level.SEVERE, "cant find fieldType in " + clazz);
            }
            if (setMethod == null) {
                LOGGER.log(Level.SEVERE, "cant find setMethod in " + clazz);
            }
            if (getMethod == null) {
                LOGGER.log(Level.SEVERE, "cant find getMethod in " + clazz);
            }
        } catch (NoSuchMethodException e) {
            // This handler comes before the generic one, so the error stays a
            // NoSuchMethodException. The stack trace is copied into the message, which is both
            // logged and carried by the rethrown exception.
            StringBuilder buff = new StringBuilder("no such getter or setter for field " + field);
            for (StackTraceElement stackTraceElement : e.getStackTrace()) {
                buff.append("\n").append(stackTraceElement.toString());
            }
            String logMsg = buff.toString();
            LOGGER.log(Level.SEVERE, logMsg);
            throw new NoSuchMethodException(logMsg);
        } catch (Exception e) {
            throw new ParserInitializeException(e);
        }
    }

    public Class getType() {
        return this.type;
    }

    public Field getField() {
        return this.field;
    }

    public byte getMemberAnnotationId() {
        return this.memberAnnotationId;
    }

    public Method getSetMethod() {
        return this.setMethod;
    }

    public Method getGetMethod() {
        return this.getMethod;
    }

    public String getSetMethodName() {
        return this.setMethodName;
    }

    public String getGetMethodName() {
        return this.getMethodName;
    }

    public Class getFieldType() {
        return this.fieldType;
    }

    /**
     * Invokes the resolved getter on the object. Reflection errors go to the caller instead of
     * being logged.
     */
    public Object getValue(Object object) throws IllegalAccessException, InvocationTargetException {
        return this.getMethod.invoke(object, new Object[0]);
    }

    public void setValue(Object object, Object value) throws IllegalAccessException, InvocationTargetException {
        this.setMethod.invoke(object, new Object[]{value});
    }

    public String toString() {
        return "FieldHolder{" +
                "type=" + type +
                ", fieldType=" + fieldType +
                ", field=" + field +
                ", memberAnnotationId=" + memberAnnotationId +
                ", setMethod=" + setMethod +
                ", getMethod=" + getMethod +
                ", setMethodName='" + setMethodName + '\'' +
                ", getMethodName='" + getMethodName + '\'' +
                '}';
    }
}
