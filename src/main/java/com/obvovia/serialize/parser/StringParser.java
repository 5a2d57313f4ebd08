/*
 * Reads and writes String members with DataOutput.writeUTF, which puts a two-byte length before
 * modified UTF-8 bytes. A field write emits 05, the field id, the STRING ordinal 11, that encoded
 * string and 06. Null fields are skipped.
 */
package com.obvovia.serialize.parser;

import com.obvovia.serialize.ClassWrapper;
import com.obvovia.serialize.buffer.MarshallerBuffer;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class StringParser extends AbstractParser {

    @Override
    public void write(Object value, DataOutput dataOutput) throws IOException {
        write((String) value, dataOutput);
    }

    @Override
    protected ParserType getParserType() {
        return ParserType.STRING;
    }

    @Override
    public void read(byte fieldId, Class fieldType, Object instance,  DataInput dataInput, ClassWrapper classWrapper, MarshallerBuffer marshallerBuffer) throws IOException {
        // readUTF consumes the length prefix and the encoded bytes, and the next byte is taken as
        // the end marker without being checked.
        classWrapper.setValueObject(fieldId, dataInput.readUTF(), instance);
        dataInput.readByte();//skip end member
        if(marshallerBuffer!=null){
            marshallerBuffer.checkPoint();
            marshallerBuffer.levelUp();
        }
    }

    @Override
    public void write(byte fieldId, Class fieldType, Object instance, DataOutput dataOutput, ClassWrapper classWrapper) throws IOException {
        String val = (String) classWrapper.getValueObject(fieldId, instance);
        if(val!=null){
            dataOutput.writeByte(5);
            dataOutput.writeByte(fieldId);
            write(val, dataOutput);
            dataOutput.writeByte(6);
        }
    }

    @Override
    public String read(DataInput dataInput, MarshallerBuffer marshallerBuffer) throws IOException {
        return dataInput.readUTF();
    }
    
    /**
     * writeUTF throws UTFDataFormatException when the encoding is longer than 65535 bytes, and by
     * then the type byte has already been written.
     */
    public void write(String value, DataOutput dataOutput) throws IOException {
        if (value!=null) {
            dataOutput.writeByte(getParserType().ordinal());
            dataOutput.writeUTF(value);
        }
    }

}
