/*
 * Reads and writes an object's members by a byte member id rather than by name. It has typed
 * accessors for byte, int, float, long, boolean and any other object, and it builds new instances
 * of the wrapped class. Each call is passed the target object, so one wrapper serves every
 * instance of its class.
 */
package com.obvovia.serialize;

public interface ClassWrapper {
	void setValueB(
			byte memberAnnotationId,byte val, Object object);

	void setValueInt(
			byte memberAnnotationId,int val, Object object);

	void setValueF(
			byte memberAnnotationId,float val, Object object);

	void setValueL(
			byte memberAnnotationId,long val, Object object);

	void setValueBool(
			byte memberAnnotationId,boolean val, Object object);

	void setValueObject(
			byte memberAnnotationId,Object val, Object object);

	byte getValueB(
			byte memberAnnotationId,Object object);

	int getValueInt(
			byte memberAnnotationId,Object object);

	float getValueF(
			byte memberAnnotationId,Object object);

	long getValueL(
			byte memberAnnotationId,Object object);

	boolean getValueBool(
			byte memberAnnotationId,Object object);

	Object getValueObject(
			byte memberAnnotationId,Object object);

	Object create();
}
