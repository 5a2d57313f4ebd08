/*
 * Skips over a member that the receiving class doesn't declare. read takes the type byte, finds
 * the parser registered for that type's class, and lets that parser's field read consume the
 * payload and end marker. It points that read at a dummy object and a ClassWrapper whose setters
 * discard every value, so nothing is stored. Writing is unsupported, and the field-level read does
 * nothing.
 */
package com.obvovia.serialize.parser;

import com.obvovia.serialize.ClassWrapper;
import com.obvovia.serialize.ParserManager;
import com.obvovia.serialize.buffer.MarshallerBuffer;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

public class UnknownTypeParser extends AbstractParser {

    /**
     * Shared by every instance; it holds no state, since all its setters are empty.
     */
    private static final ClassWrapper CLASS_WRAPPER = new UnknownClassWrapper();
    /**
     * Dummy target passed as the instance; the discarding wrapper never touches it.
     */
    private static final Object OBJECT = new Object();
    private ParserManager parserManager;
    
    public UnknownTypeParser(ParserManager parserManager1){
        parserManager  = parserManager1;
    }

    @Override
    protected ParserType getParserType() {
        return ParserType.UNKNOWN;
    }

    @Override
    public Object read(DataInput dataInput, MarshallerBuffer marshallerBuffer) throws IOException, IllegalAccessException, InstantiationException, InvocationTargetException {
        // The type byte is read here because ObjectParser's unknown-member branch doesn't call
        // checkFieldType. Byte 11, for example, selects STRING, whose field read then consumes a
        // UTF string and the end byte.
        ParserType type = ParserType.valueOf(dataInput.readByte());
        parserManager.getParser(type.getClazz()).read((byte)0, Object.class, OBJECT, dataInput, CLASS_WRAPPER, marshallerBuffer);
        // The skipped value is dropped, and ObjectParser ignores this return.
        return null;
    }

    @Override
    public void write(Object value, DataOutput dataOutput) {
        throw new UnsupportedOperationException(); 
    }

    /**
     * Does nothing: skipping goes through the single-argument read, which reads its own type byte.
     */
    @Override
    public void read(byte fieldId, Class fieldType, Object instance, DataInput dataInput, ClassWrapper classWrapper, MarshallerBuffer marshallerBuffer) {
    }

    @Override
    public void write(byte fieldId, Class fieldType, Object instance, DataOutput dataOutput, ClassWrapper classWrapper) {
        throw new UnsupportedOperationException();
    }

    // marker type registered for ParserType.UNKNOWN
    public static class UnknownClass {
    }

    // discards every value, used to skip members of unknown fields
    public static class UnknownClassWrapper implements ClassWrapper{

        @Override
        public Object create() {
            return null;
        }

        @Override
        public void setValueB(byte fieldId, byte value, Object object) {
        }

        @Override
        public void setValueInt(byte fieldId, int value, Object object) {
        }

        @Override
        public void setValueF(byte fieldId, float value, Object object) {
        }

        @Override
        public void setValueL(byte fieldId, long value, Object object) {
        }

        @Override
        public void setValueBool(byte fieldId, boolean value, Object object) {
        }

        @Override
        public void setValueObject(byte fieldId, Object value, Object object) {
        }

        @Override
        public byte getValueB(byte fieldId, Object object) {
            return 0;
        }

        @Override
        public int getValueInt(byte fieldId, Object object) {
            return 0;
        }

        @Override
        public float getValueF(byte fieldId, Object object) {
            return 0;
        }

        @Override
        public long getValueL(byte fieldId, Object object) {
            return 0;
        }

        @Override
        public boolean getValueBool(byte fieldId, Object object) {
            return false;
        }

        @Override
        public Object getValueObject(byte fieldId, Object object) {
            return null;
        }
        
    }
    
}
