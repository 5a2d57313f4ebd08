/*
 * Stores BigDecimal values as the UTF string from toString and rebuilds them with the BigDecimal
 * string constructor, which restores the same value and scale. Field writes frame the value as
 * byte 5, the field id, the type byte, the string and byte 6, and write nothing for a null field.
 */
package com.obvovia.serialize.parser;

import com.obvovia.serialize.ClassWrapper;
import com.obvovia.serialize.buffer.MarshallerBuffer;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.math.BigDecimal;

public class BigDecimalParser  extends AbstractParser {
    @Override
    public void write(Object obj, DataOutput out) throws IOException {
        write((BigDecimal) obj,out);
    }

    @Override
    protected ParserType getParserType() {
        return ParserType.BIG_DECIMAL;
    }

    @Override
    public BigDecimal read(DataInput dataInput, MarshallerBuffer marshallerBuffer) throws IOException {
        // writeUTF limits the encoded string to 65535 bytes, so only values within that length
        // round-trip.
        String data = dataInput.readUTF();
        return  new BigDecimal(data);
    }

    /**
     * A null value writes nothing, not even the type byte.
     */
    public void write(BigDecimal obj, DataOutput out) throws IOException {
        if (obj != null){
            ParserType parserType = ParserType.BIG_DECIMAL;
            out.writeByte(parserType.ordinal());
            out.writeUTF(obj.toString());
        }
    }

    @Override
    public void read(byte fieldId, Class type, Object masterObj, DataInput dataInput, ClassWrapper ClassWrapper, MarshallerBuffer marshallerBuffer) throws IOException {
        // Starts at the string, not at the frame bytes written before it by the field write.
        String data = dataInput.readUTF();
        ClassWrapper.setValueObject(fieldId, new BigDecimal(data), masterObj);
        // Consumes the closing byte 6; with a buffer present, checkPoint runs before levelUp
        // leaves the current level.
        dataInput.readByte();
        if (marshallerBuffer != null){
            marshallerBuffer.checkPoint();
            marshallerBuffer.levelUp();
        }
    }

    @Override
    public void write(byte fieldType, Class type, Object masterObj, DataOutput out, ClassWrapper ClassWrapper) throws IOException {
        BigDecimal data = (BigDecimal) ClassWrapper.getValueObject(fieldType, masterObj);
        if (data != null) {
            out.writeByte(5);
            out.writeByte(fieldType);
            write(data, out);
            out.writeByte(6);
        }

    }
}
