/*
 * Reads and writes primitive int members. A field write emits the member start byte 5, the field
 * id, the INT ordinal, the four-byte big-endian value and the end byte 6. For field 3 holding 7
 * that is 05 03 05 00 00 00 07 06. The field read expects the caller to have consumed everything
 * before the value.
 */
package com.obvovia.serialize.parser;

import com.obvovia.serialize.ClassWrapper;
import com.obvovia.serialize.buffer.MarshallerBuffer;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class IntParser extends AbstractParser {

    @Override
    public void write(Object value, DataOutput dataOutput) throws IOException {
        write((Integer) value, dataOutput);
    }

    @Override
    protected ParserType getParserType() {
        return ParserType.INT;
    }

    @Override
    public void read(byte fieldId, Class fieldType, Object instance,
            DataInput dataInput, ClassWrapper classWrapper, MarshallerBuffer marshallerBuffer) throws IOException {
        classWrapper.setValueInt(fieldId, dataInput.readInt(), instance);
        // The byte after the value is taken as the member end marker without being checked.
        dataInput.readByte();//skip end member
        if(marshallerBuffer!=null){
            // Records progress and pops the level that ObjectParser pushed before calling this
            // read.
            marshallerBuffer.checkPoint();
            marshallerBuffer.levelUp();
        }
    }

    @Override
    public void write(byte fieldId, Class fieldType, Object instance,
            DataOutput dataOutput, ClassWrapper classWrapper) throws IOException {
        int val = classWrapper.getValueInt(fieldId, instance);
        dataOutput.writeByte(5);
        dataOutput.writeByte(fieldId);
        write(val, dataOutput);
        dataOutput.writeByte(6);
    }

    @Override
    public Integer read(DataInput dataInput, MarshallerBuffer marshallerBuffer) throws IOException {
        return dataInput.readInt();
    }
    
    public void write(Integer value, DataOutput dataOutput) throws IOException {
        if (value!= null) {
            dataOutput.writeByte(getParserType().ordinal());
            dataOutput.writeInt(value);
        }
    }
    
}
