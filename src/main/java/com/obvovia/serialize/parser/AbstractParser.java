/*
 * Base type for the per-type parsers. Each one supplies a ParserType tag and reads or writes a
 * value in one of two ways: bare, through read(DataInput, buffer) and write(Object, DataOutput),
 * or as a field of a master object, through a ClassWrapper and a field id.
 */
package com.obvovia.serialize.parser;

import com.obvovia.serialize.ClassWrapper;
import com.obvovia.serialize.IllegalDataException;
import com.obvovia.serialize.buffer.MarshallerBuffer;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.logging.Logger;

public abstract class AbstractParser {

    /**
     * Named after the concrete subclass, since getClass() is resolved at runtime.
     */
    protected Logger logger = Logger.getLogger(getClass().getName());

    protected abstract ParserType getParserType();

    public abstract Object read(DataInput in, MarshallerBuffer marshallerBuffer) throws IOException, IllegalAccessException, InstantiationException, InvocationTargetException;

    public abstract void read(byte fieldId, Class fieldType, Object masterObj, DataInput in, ClassWrapper ClassWrapper, MarshallerBuffer marshallerBuffer) throws IOException, IllegalAccessException, InstantiationException, InvocationTargetException;

    public abstract void write(byte fieldId, Class fieldType, Object masterObj, DataOutput out, ClassWrapper ClassWrapper) throws IOException;

    public abstract void write(Object obj, DataOutput out) throws IOException;

    /**
     * Defaults to 0 and appears in the checkFieldType error message.
     */
    public byte getClazzId(){
        return 0;
    }

    public void initialize(){

    }

    /**
     * Consumes exactly one byte and accepts it only when it equals this parser's ParserType
     * ordinal; any other value raises IllegalDataException naming the byte, the class and
     * getClazzId.
     */
    public void checkFieldType(DataInput dataInput) throws IOException {
        byte fieldType = dataInput.readByte();
        if (fieldType != getParserType().ordinal()){
                throw new IllegalDataException(String.format("Illegal %s fieldType in %s  classId: %s",fieldType,this.getClass().getName(),getClazzId()));
        }
    }

}
