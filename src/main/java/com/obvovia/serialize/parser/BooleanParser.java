/*
 * Handles primitive boolean fields with the same framing as BooleanObjParser but the BOOLEAN tag,
 * going through setValueBool and getValueBool. Field writes have no null case, so every field is
 * written, false included.
 */
package com.obvovia.serialize.parser;

import com.obvovia.serialize.ClassWrapper;
import com.obvovia.serialize.buffer.MarshallerBuffer;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class BooleanParser extends AbstractParser {

    @Override
    public void write(Object obj, DataOutput out) throws IOException {
        write((Boolean) obj, out);
    }

    @Override
    protected ParserType getParserType() {
        return ParserType.BOOLEAN;
    }


    @Override
    public void read(byte fieldId, Class type, Object masterObj, DataInput dataInput, ClassWrapper ClassWrapper, MarshallerBuffer marshallerBuffer) throws IOException {

        // Consumes the closing byte after the value, then calls checkPoint and levelUp when a
        // buffer is given.
        ClassWrapper.setValueBool(fieldId, dataInput.readBoolean(), masterObj);

        dataInput.readByte();
        if (marshallerBuffer != null) {
            marshallerBuffer.checkPoint();
            marshallerBuffer.levelUp();
        }
    }

    @Override
    public void write(byte fieldType, Class type, Object masterObj, DataOutput out, ClassWrapper ClassWrapper) throws IOException {
        boolean data = ClassWrapper.getValueBool(fieldType, masterObj);
        out.writeByte(5);
        out.writeByte(fieldType);
        // Boxes the primitive only to reuse write(Boolean, ...), whose null check never fires
        // here.
        write(Boolean.valueOf(data), out);
        out.writeByte(6);
    }

    @Override
    public Boolean read(DataInput dataInput, MarshallerBuffer marshallerBuffer) throws IOException {
        return dataInput.readBoolean();
    }

    public void write(Boolean obj, DataOutput out) throws IOException {
        if (obj != null) {
            ParserType parserType = ParserType.BOOLEAN;
            out.writeByte(parserType.ordinal());
            out.writeBoolean(obj);
        }
    }
}
