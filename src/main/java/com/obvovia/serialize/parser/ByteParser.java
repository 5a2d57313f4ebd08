/*
 * Handles primitive byte fields through setValueB and getValueB, using the BYTE tag and the same
 * frame as ByteObjParser. A field write always happens, since a primitive cannot be null.
 */
package com.obvovia.serialize.parser;

import com.obvovia.serialize.ClassWrapper;
import com.obvovia.serialize.buffer.MarshallerBuffer;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class ByteParser extends AbstractParser {

    @Override
    public void write(Object obj, DataOutput out) throws IOException {
        write((Byte) obj, out);
    }

    @Override
    protected ParserType getParserType() {
        return ParserType.BYTE;
    }


    @Override
    public void read(byte fieldId, Class type, Object masterObj, DataInput dataInput, ClassWrapper ClassWrapper, MarshallerBuffer marshallerBuffer) throws IOException {
        // Two readByte calls: the value first, then the closing byte, before the buffer's
        // checkPoint and levelUp.
        ClassWrapper.setValueB(fieldId, dataInput.readByte(), masterObj);
        dataInput.readByte();
        if (marshallerBuffer != null) {
            marshallerBuffer.checkPoint();
            marshallerBuffer.levelUp();
        }
    }

    @Override
    public void write(byte fieldType, Class type, Object masterObj, DataOutput out, ClassWrapper ClassWrapper) throws IOException {

        // A field holding 0 still writes 5, the field id, the BYTE ordinal, 0 and 6.
        byte data = ClassWrapper.getValueB(fieldType, masterObj);
        out.writeByte(5);
        out.writeByte(fieldType);
        write(Byte.valueOf(data), out);
        out.writeByte(6);

    }

    @Override
    public Byte read(DataInput dataInput, MarshallerBuffer marshallerBuffer) throws IOException {
        return dataInput.readByte();
    }

    public void write(Byte obj, DataOutput out) throws IOException {
        if (obj != null) {
            ParserType parserType = ParserType.BYTE;
            out.writeByte(parserType.ordinal());
            out.writeByte(obj.byteValue());
        }
    }
}
