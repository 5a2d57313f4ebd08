/*
 * Implements ClassWrapper with every method a no-op. create and getValueObject return null, the
 * numeric getters return 0 and getValueBool returns false. Every setter ignores its arguments. The
 * classes generated by DexClassWrapperFactory implement the same interface with these method names
 * and signatures.
 */
package com.obvovia.np.client;

import com.obvovia.serialize.ClassWrapper;

public class DexClassWrapper implements ClassWrapper{
    @Override
    public Object create(){return null;}
    @Override
    public void setValueB(byte annotationId, byte value, Object object){}
    @Override
    public void setValueInt(byte annotationId, int value, Object object){}
    @Override
    public void setValueF(byte annotationId, float value, Object object){}
    @Override
    public void setValueL(byte annotationId, long value, Object object){}
    @Override
    public void setValueBool(byte annotationId, boolean value, Object object){}
    @Override
    public void setValueObject(byte annotationId, Object value, Object object){}
    @Override
    public byte getValueB(byte annotationId, Object object){return 0;}
    @Override
    public int getValueInt(byte annotationId, Object object){return 0;}
    @Override
    public float getValueF(byte annotationId, Object object){return 0;}
    @Override
    public long getValueL(byte annotationId, Object object){return 0;}
    @Override
    public boolean getValueBool(byte annotationId, Object object){return false;}
    @Override
    public Object getValueObject(byte annotationId, Object object){return null;}
}
