/*
 * Writes array fields of a master object as a framed record: byte 5, the field id, the ARRAY
 * ordinal, the nested length-prefixed layout from writeArray, then byte 6. Element values go
 * through the parser that ParserManager returns for the field type. Bare reads and writes throw
 * UnsupportedOperationException, and the field read accepts only a null buffer.
 */
package com.obvovia.serialize.parser;

import com.obvovia.serialize.ClassWrapper;
import com.obvovia.serialize.ParserManager;
import com.obvovia.serialize.buffer.MarshallerBuffer;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;

public class ArrayParser extends AbstractParser {

    private ParserManager parserManager;

    @Override
    public void write(Object obj, DataOutput out) {
        write((Array) obj, out);
    }

    public ArrayParser(ParserManager parserManager) {
        this.parserManager = parserManager;
    }

    @Override
    protected ParserType getParserType() {
        return ParserType.ARRAY;
    }

    @Override
    public Array read(DataInput dataInput, MarshallerBuffer marshallerBuffer) {
        throw new UnsupportedOperationException("Read Array in head is not supported.");
    }

    public void write(java.lang.reflect.Array obj, DataOutput dataOutput) {
        throw new UnsupportedOperationException("Write Array in head is not supported.");

    }


    @Override
    public void read(byte fieldId, Class type, Object masterObj, DataInput dataInput, ClassWrapper ClassWrapper, MarshallerBuffer marshallerBuffer) throws IOException {
        if (marshallerBuffer != null) {
            throw new UnsupportedOperationException("marshaller buffer is not supported in ArrayParser");
        }
        dataInput.readInt();
    }

    /**
     * Mirrors writeArray: a negative count marks a leaf, read with the component type's parser,
     * while a count s of zero or more reads s sub-counts and recurses once for each. Only the leaf
     * call sets result, so a non-negative count returns null.
     */
    private Object readArray(int s, Class componentType, DataInput dataInput, MarshallerBuffer marshallerBuffer) throws IOException, IllegalAccessException, InstantiationException, InvocationTargetException {
        Object result = null;
        if (s < 0) {
            result = parserManager.getParser(componentType).read(dataInput, marshallerBuffer);
        } else {
            int i = 0;
            for (; i < s; i++) {
                int sub = dataInput.readInt();
                readArray(sub, componentType, dataInput, marshallerBuffer);
            }
        }

        return result;
    }

    @Override
    public void write(byte fieldType, Class type, Object masterObj, DataOutput out, ClassWrapper ClassWrapper) throws IOException {
        // Writes nothing at all when the field value is null.
        Object datas = ClassWrapper.getValueObject(fieldType, masterObj);

        if (datas != null) {
            out.writeByte(5);
            out.writeByte(fieldType);
            ParserType parserType = ParserType.ARRAY;
            out.writeByte(parserType.ordinal());
            writeArray(type, datas, out);
            out.writeByte(6);
        }
    }

    /**
     * Layout example: for {{a, b}} with non-array elements it writes 1, then 2, then -1, a, -1, b,
     * each value written by the component parser. Each element is checked through getClass, so a
     * null element throws NullPointerException.
     */
    private void writeArray(Class componentType, Object datas, DataOutput out) throws IOException {
        int size = java.lang.reflect.Array.getLength(datas);
        out.writeInt(size);
        for (int i = 0; i < size; i++) {
            Object obj = java.lang.reflect.Array.get(datas, i);
            if (obj.getClass().isArray()) {
                writeArray(componentType, obj, out);
            } else {
                out.writeInt(-1);
                parserManager.getParser(componentType).write(obj, out);
            }
        }
    }

    /**
     * Counts nesting by following element 0: a non-array gives -1 and each array level adds one.
     * For example, int[2][3] gives 2 because its first element, an int[3], gives 1. An empty array
     * at any level makes Array.get throw.
     */
    private int arrayDimension(Object datas){
        int result = -1;
        if (datas.getClass().isArray()) {
            result = arrayDimension(java.lang.reflect.Array.get(datas,0));
            if (result>0)
            result =1+ result;
            else
                result = 1;
        }
        return result;
    }

    /**
     * Prints the length 2 of a 2 by 3 Object array twice, then the default strings of two int
     * arrays.
     */
    public static void main(String[] args) {
        int[] a = new int[]{2, 3};
        Object[][] test = (Object[][])java.lang.reflect.Array.newInstance(Object.class,a);
        System.out.println(java.lang.reflect.Array.getLength(test));
        System.out.println(java.lang.reflect.Array.getLength(test));
        System.out.println(java.lang.reflect.Array.newInstance(int.class,2));
        System.out.println(java.lang.reflect.Array.newInstance(int.class,0, 0,0));
    }
}
