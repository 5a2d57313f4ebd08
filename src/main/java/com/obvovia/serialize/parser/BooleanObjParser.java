/*
 * Reads and writes Boolean object fields as a type byte plus one boolean byte. A field write
 * frames them with 5 and the field id before and 6 after. A null field value produces no output at
 * all, so nothing in the stream marks it.
 */
package com.obvovia.serialize.parser;

import com.obvovia.serialize.ClassWrapper;
import com.obvovia.serialize.buffer.MarshallerBuffer;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class BooleanObjParser extends AbstractParser {

    @Override
    public void write(Object obj, DataOutput out) throws IOException {
        write((Boolean) obj, out);
    }

    @Override
    protected ParserType getParserType() {
        return ParserType.BOOLEAN_OBJ;
    }


    @Override
    public void read(byte fieldId, Class type, Object masterObj, DataInput dataInput, ClassWrapper ClassWrapper, MarshallerBuffer marshallerBuffer) throws IOException {

        // Reads the boolean and stores it boxed through setValueObject, then consumes the closing
        // byte; a given buffer gets checkPoint before levelUp.
        ClassWrapper.setValueObject(fieldId, dataInput.readBoolean(), masterObj);

        dataInput.readByte();
        if (marshallerBuffer != null) {
            marshallerBuffer.checkPoint();
            marshallerBuffer.levelUp();
        }
    }

    @Override
    public void write(byte fieldType, Class type, Object masterObj, DataOutput out, ClassWrapper ClassWrapper) throws IOException {
        Boolean data = (Boolean) ClassWrapper.getValueObject(fieldType, masterObj);

        if (data != null) {
            out.writeByte(5);
            out.writeByte(fieldType);
            write(data, out);
            out.writeByte(6);
        }
    }

    @Override
    public Boolean read(DataInput dataInput, MarshallerBuffer marshallerBuffer) throws IOException {
        return dataInput.readBoolean();
    }

    /**
     * Tags the value with BOOLEAN_OBJ where BooleanParser uses BOOLEAN; a null value writes
     * nothing.
     */
    public void write(Boolean obj, DataOutput out) throws IOException {
        if (obj != null) {
            ParserType parserType = ParserType.BOOLEAN_OBJ;
            out.writeByte(parserType.ordinal());
            out.writeBoolean(obj);
        }
    }
}
