/*
 * Writes enum fields as their ordinal inside the usual frame of 5, the field id, the ENUM byte,
 * the value and 6. Reading indexes the field type's enum constants with that ordinal. Because only
 * the position is stored, reordering or inserting constants changes which constant old data maps
 * to. Bare reads and writes throw UnsupportedOperationException.
 */
package com.obvovia.serialize.parser;

import com.obvovia.serialize.ClassWrapper;
import com.obvovia.serialize.buffer.MarshallerBuffer;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.logging.Level;

public class EnumParser extends AbstractParser {

    @Override
    public void write(Object obj, DataOutput out) {
        write((Enum) obj, out);
    }

    @Override
    protected ParserType getParserType() {
        return ParserType.ENUM;
    }


    @Override
    public void read(byte fieldId, Class type, Object masterObj, DataInput dataInput, ClassWrapper ClassWrapper, MarshallerBuffer marshallerBuffer) throws IOException {
        // Example: ordinal 2 with the constants {A, B, C} sets the field to C.
        int ordinal = dataInput.readInt();
        try {
            ClassWrapper.setValueObject(fieldId, (Enum) type.getEnumConstants()[ordinal], masterObj);
            dataInput.readByte();
            if (marshallerBuffer != null) {
                marshallerBuffer.checkPoint();
                marshallerBuffer.levelUp();
            }
        } catch (NullPointerException e) {
            logger.log(Level.SEVERE, "type=" + type + " object=" + masterObj + " ordinal=" + ordinal);
            throw e;
        } catch (ArrayIndexOutOfBoundsException e) {
            logger.log(Level.SEVERE, "type=" + type + " object=" + masterObj + " ordinal=" + ordinal);
            throw e;
        }
    }

    @Override
    public void write(byte fieldType, Class type, Object masterObj, DataOutput out, ClassWrapper ClassWrapper) throws IOException {
        Enum data = (Enum) ClassWrapper.getValueObject(fieldType, masterObj);
        if (data != null) {
            out.writeByte(5);
            out.writeByte(fieldType);
            out.writeByte(ParserType.ENUM.ordinal());
            // Written as a four-byte int, matching readInt in the field read.
            out.writeInt(data.ordinal());
            out.writeByte(6);
        }
    }

    @Override
    public Enum read(DataInput dataInput, MarshallerBuffer marshallerBuffer) {
        throw new UnsupportedOperationException("read enum is not supported");
    }

    public void write(Enum obj, DataOutput out) {
        throw new UnsupportedOperationException("write enum is not supported");
    }

}
