/*
 * Handles Byte object fields as the BYTE_OBJ type byte followed by the value byte. A field write
 * frames them with 5 and the field id before and 6 after. A null field is skipped entirely.
 */
package com.obvovia.serialize.parser;

import com.obvovia.serialize.ClassWrapper;
import com.obvovia.serialize.buffer.MarshallerBuffer;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class ByteObjParser extends AbstractParser {

    @Override
    public void write(Object obj, DataOutput out) throws IOException {
        write((Byte) obj, out);
    }

    @Override
    protected ParserType getParserType() {
        return ParserType.BYTE_OBJ;
    }


    @Override
    public void read(byte fieldId, Class type, Object masterObj, DataInput dataInput, ClassWrapper ClassWrapper, MarshallerBuffer marshallerBuffer) throws IOException {
        // The first readByte is the value, stored boxed through setValueObject; the second
        // consumes the closing 6, and a given buffer then gets checkPoint and levelUp.
        ClassWrapper.setValueObject(fieldId, dataInput.readByte(), masterObj);
        dataInput.readByte();
        if (marshallerBuffer != null) {
            marshallerBuffer.checkPoint();
            marshallerBuffer.levelUp();
        }
    }

    @Override
    public void write(byte fieldType, Class type, Object masterObj, DataOutput out, ClassWrapper ClassWrapper) throws IOException {
        Byte data = (Byte) ClassWrapper.getValueObject(fieldType, masterObj);

        if (data != null) {
            out.writeByte(5);
            out.writeByte(fieldType);
            write(data, out);
            out.writeByte(6);
        }
    }

    @Override
    public Byte read(DataInput dataInput, MarshallerBuffer marshallerBuffer) throws IOException {
        return dataInput.readByte();
    }

    /**
     * Writes two bytes for a non-null value; for example, 42 becomes the BYTE_OBJ ordinal followed
     * by 42.
     */
    public void write(Byte obj, DataOutput out) throws IOException {
        if (obj != null) {
            ParserType parserType = ParserType.BYTE_OBJ;
            out.writeByte(parserType.ordinal());
            out.writeByte(obj.byteValue());
        }
    }

}
