/*
 * Implements ClassWrapper with reflection. Each FieldHolder is stored under its member id, and
 * every typed get or set looks up that id and invokes the holder's public getter or setter on the
 * given object. Primitive setters box their argument and pass it to setValueObject. Primitive
 * getters go through boxed variants that cast the result of getValueObject. Reflection failures
 * are logged at SEVERE and become null results or skipped writes rather than thrown exceptions.
 */
package com.obvovia.serialize;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DefaultClassWrapper implements ClassWrapper {
	private static final Logger LOGGER = Logger.getLogger(DefaultClassWrapper.class.getName());

	static {
		LOGGER.setLevel(Level.INFO);
	}

	/**
	 * Keys are boxed Byte ids, and lookups box the byte argument the same way, so they match. A
	 * duplicate id replaces the earlier holder.
	 */
	private Map fieldRMap = new ConcurrentHashMap();
	private Constructor constructor;
	private ParserManager parserManager;

	public DefaultClassWrapper(Class type, Collection<FieldHolder> fieldHolders, ParserManager parserManager) throws NoSuchMethodException {
		this.parserManager = parserManager;
		try {
			// getConstructor finds only a public no-argument constructor. If there is none, the
			// type is logged and the exception is rethrown to the factory's caller.
			this.constructor = type.getConstructor(new Class[]{});
			for (FieldHolder fieldHolder : fieldHolders) {
				initField(fieldHolder);
			}
		} catch (NoSuchMethodException e) {
			LOGGER.log(Level.SEVERE, type.toString(), e);
			throw e;
		}
	}

	private void initField(FieldHolder fieldHolder) {
		this.fieldRMap.put(fieldHolder.getMemberAnnotationId(), fieldHolder);
		// Runs for each field during construction, so getOrCreate is called for every member's
		// annotated type before any value is read or written.
		parserManager.getOrCreate(fieldHolder.getType());
	}

	/**
	 * Logs and returns null when instantiation fails, for example for an abstract class or a
	 * constructor that throws.
	 */
	public Object create() {
		try {
			return this.constructor.newInstance();
		} catch (InstantiationException e) {
			LOGGER.log(Level.SEVERE, "", e);
		} catch (IllegalAccessException e) {
			LOGGER.log(Level.SEVERE, "", e);
		} catch (InvocationTargetException e) {
			LOGGER.log(Level.SEVERE, "", e);
		}
		return null;
	}

	public void setValueB(byte memberAnnotationId, byte val, Object object) {
		setValueObject(memberAnnotationId, val, object);
	}

	public void setValueInt(byte memberAnnotationId, int val, Object object) {
		setValueObject(memberAnnotationId, val, object);
	}

	public void setValueF(byte memberAnnotationId, float val, Object object) {
		setValueObject(memberAnnotationId, val, object);
	}

	public void setValueL(byte memberAnnotationId, long val, Object object) {
		setValueObject(memberAnnotationId, val, object);
	}

	public void setValueBool(byte memberAnnotationId, boolean val, Object object) {
		setValueObject(memberAnnotationId, val, object);
	}

	/**
	 * An id with no holder is ignored. Any exception from the setter is logged with the id, object
	 * and value, then swallowed; this includes IllegalArgumentException when val does not fit the
	 * parameter. Example: setValueInt((byte)3, 7, obj) boxes 7 to an Integer, finds the holder
	 * under key 3 and invokes its setter, which unboxes it for an int parameter.
	 */
	public void setValueObject(byte memberAnnotationId, Object val, Object object) {
		FieldHolder fieldHolder = (FieldHolder) this.fieldRMap.get(memberAnnotationId);
		if (fieldHolder != null) {
			try {
				fieldHolder.getSetMethod().invoke(object, new Object[]{val});
			} catch (IllegalAccessException e) {
				LOGGER.log(Level.SEVERE, "id=" + memberAnnotationId + "\n" + "object.class=" + object.getClass().getName() + "\n" + "object=" + object + "\n" + "value=" + val + "\n" + "value.class=" + (val != null ? val.getClass() : "") + "", e);
			} catch (InvocationTargetException e) {
				LOGGER.log(Level.SEVERE, "id=" + memberAnnotationId + "\n" + "object.class=" + object.getClass().getName() + "\n" + "object=" + object + "\n" + "value=" + val + "\n" + "value.class=" + (val != null ? val.getClass() : "") + "", e);
			} catch (Exception e) {
				LOGGER.log(Level.SEVERE, "id=" + memberAnnotationId + "\n" + "object.class=" + object.getClass().getName() + "\n" + "object=" + object + "\n" + "value=" + val + "\n" + "value.class=" + (val != null ? val.getClass() : "") + "", e);
			}
		}
	}

	public byte getValueB(byte memberAnnotationId, Object object) {
		return getValueByte(memberAnnotationId, object);
	}

	/**
	 * The boxed getters cast the result of getValueObject, so a member of another type raises
	 * ClassCastException. For example, getValueInteger on a long member fails because the getter
	 * returns a Long.
	 */
	public Byte getValueByte(byte memberAnnotationId, Object object) {
		return (Byte) getValueObject(memberAnnotationId, object);
	}

	public int getValueInt(byte memberAnnotationId, Object object) {
		return getValueInteger(memberAnnotationId, object);
	}

	public Integer getValueInteger(byte memberAnnotationId, Object object) {
		return (Integer) getValueObject(memberAnnotationId, object);
	}

	public float getValueF(byte memberAnnotationId, Object object) {
		return getValueFloat(memberAnnotationId, object);
	}

	public Float getValueFloat(byte memberAnnotationId, Object object) {
		return (Float) getValueObject(memberAnnotationId, object);
	}

	public long getValueL(byte memberAnnotationId, Object object) {
		return getValueLong(memberAnnotationId, object);
	}

	public Long getValueLong(byte memberAnnotationId, Object object) {
		return (Long) getValueObject(memberAnnotationId, object);
	}

	public boolean getValueBool(byte memberAnnotationId, Object object) {
		return getValueBoolean(memberAnnotationId, object);
	}

	public Boolean getValueBoolean(byte memberAnnotationId, Object object) {
		return (Boolean) getValueObject(memberAnnotationId, object);
	}

	public String getValueString(byte memberAnnotationId, Object object) {
		return (String) getValueObject(memberAnnotationId, object);
	}

	public Enum getValueEnum(byte memberAnnotationId, Object object) {
		return (Enum) getValueObject(memberAnnotationId, object);
	}

	public List getValueList(byte memberAnnotationId, Object object) {
		return (List) getValueObject(memberAnnotationId, object);
	}

	/**
	 * Returns null for an unknown id, or when the getter is inaccessible or throws. Unlike in
	 * setValueObject, other runtime exceptions such as a wrong target type are not caught.
	 */
	public Object getValueObject(byte memberAnnotationId, Object object) {
		FieldHolder fieldHolder = (FieldHolder) this.fieldRMap.get(memberAnnotationId);
		if (fieldHolder != null) {
			try {
				return fieldHolder.getGetMethod().invoke(object, new Object[0]);
			} catch (IllegalAccessException e) {
				LOGGER.log(Level.SEVERE, "", e);
			} catch (InvocationTargetException e) {
				LOGGER.log(Level.SEVERE, "", e);
			}
		}
		return null;
	}
}
