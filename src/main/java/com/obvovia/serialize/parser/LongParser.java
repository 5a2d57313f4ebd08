/*
 * Reads and writes primitive long members with the LONG ordinal 9. Because a primitive field can't
 * be null, a field write always emits 05, the field id, 09, eight big-endian value bytes and 06.
 * For field 2 holding 1 that is 05 02 09 00 00 00 00 00 00 00 01 06.
 */
package com.obvovia.serialize.parser;

import com.obvovia.serialize.ClassWrapper;
import com.obvovia.serialize.buffer.MarshallerBuffer;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class LongParser extends AbstractParser {

    @Override
    public void write(Object value, DataOutput dataOutput) throws IOException {
        write((Long) value, dataOutput);
    }

    @Override
    protected ParserType getParserType() {
        return ParserType.LONG;
    }

    @Override
    public void read(byte fieldId, Class fieldType, Object instance, DataInput dataInput, ClassWrapper classWrapper, MarshallerBuffer marshallerBuffer) throws IOException {
        // Stored through the primitive long setter; the next byte is the end marker, which is read
        // but not checked.
        classWrapper.setValueL(fieldId, dataInput.readLong(), instance);
        dataInput.readByte();//skip end member
        if(marshallerBuffer!=null){
            // Records progress and pops the level that ObjectParser pushed before this call.
            marshallerBuffer.checkPoint();
            marshallerBuffer.levelUp();
        }
    }

    @Override
    public void write(byte fieldId, Class fieldType, Object instance, DataOutput dataOutput, ClassWrapper classWrapper) throws IOException {
        long l = classWrapper.getValueL(fieldId, instance);
        dataOutput.writeByte(5);
        dataOutput.writeByte(fieldId);
        write(l, dataOutput);
        dataOutput.writeByte(6);
    }

    @Override
    public Long read(DataInput dataInput, MarshallerBuffer marshallerBuffer) throws IOException {
        return dataInput.readLong();
    }
    
    public void write(Long value, DataOutput dataOutput) throws IOException {
        if (value!=null) {
            dataOutput.writeByte(getParserType().ordinal());
            dataOutput.writeLong(value);
        }
    }

}
