/*
 * Holds the class id and the object being built during a read. reset returns them to 0 and null so
 * the buffer can be reused, and checkpoint forwards to the ReadContext, which setReadContext must
 * supply first.
 */
package com.obvovia.serialize;

public class ParserBuffer {
	protected byte classId;
	private ReadContext readContext;
	protected Object object;

	public void setReadContext(ReadContext readContext) {
		this.readContext = readContext;
	}

	public Object getObject(Class objectType) {
		return object;
	}

	public byte getClassId() {
		return classId;
	}

	public void setClassId(byte classId) {
		this.classId = classId;
	}

	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}

	public void checkpoint() {
		this.readContext.readCheckpoint();
	}

	public void reset() {
		this.object = null;
		this.classId = (byte)0;
	}
}
