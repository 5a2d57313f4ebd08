/*
 * Handles Float object fields as the FLOAT_OBJ type byte plus the four-byte float. A field write
 * frames them with 5 and the field id before and 6 after. A null field writes nothing.
 */
package com.obvovia.serialize.parser;

import com.obvovia.serialize.ClassWrapper;
import com.obvovia.serialize.buffer.MarshallerBuffer;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class FloatObjParser extends AbstractParser {

    @Override
    public void write(Object obj, DataOutput out) throws IOException {
        write((Float) obj, out);
    }

    @Override
    protected ParserType getParserType() {
        return ParserType.FLOAT_OBJ;
    }


    @Override
    public void read(byte fieldId, Class type, Object masterObj, DataInput dataInput, ClassWrapper ClassWrapper, MarshallerBuffer marshallerBuffer) throws IOException {

        // After storing the boxed float, consumes the closing byte, then calls checkPoint and
        // levelUp when a buffer is given.
        ClassWrapper.setValueObject(fieldId, dataInput.readFloat(), masterObj);

        dataInput.readByte();
        if (marshallerBuffer != null) {
            marshallerBuffer.checkPoint();
            marshallerBuffer.levelUp();
        }
    }

    @Override
    public void write(byte fieldType, Class type, Object masterObj, DataOutput out, ClassWrapper ClassWrapper) throws IOException {
        Float data = (Float) ClassWrapper.getValueObject(fieldType, masterObj);

        if (data != null) {
            out.writeByte(5);
            out.writeByte(fieldType);
            write(data, out);
            out.writeByte(6);

        }
    }

    @Override
    public Float read(DataInput dataInput, MarshallerBuffer marshallerBuffer) throws IOException {
        return dataInput.readFloat();
    }

    /**
     * Infinities and NaN pass through writeFloat and readFloat as float values like any other.
     */
    public void write(Float obj, DataOutput out) throws IOException {
        if (obj != null) {
            ParserType parserType = ParserType.FLOAT_OBJ;
            out.writeByte(parserType.ordinal());
            out.writeFloat(obj);
        }
    }
}
