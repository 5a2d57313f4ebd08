/*
 * Reads and writes List members whose elements all share one type, the fieldType passed in, which
 * selects the element parser. A write emits 05, the field id, the LIST ordinal 13, the four-byte
 * size, then each element as its type byte and value, then 06. A List<Integer> of [1, 2] in field
 * 4 becomes 05 04 0D 00 00 00 02 06 00 00 00 01 06 00 00 00 02 06. Lists can't be elements
 * themselves, because the single-value methods throw.
 */
package com.obvovia.serialize.parser;

import com.obvovia.serialize.ClassWrapper;
import com.obvovia.serialize.IllegalDataException;
import com.obvovia.serialize.ParserManager;
import com.obvovia.serialize.buffer.MarshallerBuffer;
import com.obvovia.serialize.buffer.MarshallerLevel;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public class ListParser extends AbstractParser {

    /**
     * Looks up the element parser by the element class.
     */
    private ParserManager parserManager;

    @Override
    public void write(Object value, DataOutput dataOutput) {
        write((List) value, dataOutput);
    }

    public ListParser(ParserManager parserManager1) {
        parserManager = parserManager1;
    }

    @Override
    protected ParserType getParserType() {
        return ParserType.LIST;
    }
    
    @Override
    public void read(byte fieldId, Class fieldType, Object instance,
            DataInput dataInput, ClassWrapper classWrapper, MarshallerBuffer marshallerBuffer) throws IOException, IllegalAccessException, InstantiationException, InvocationTargetException {

        int size, i;
        MarshallerLevel lvl = null;
        // Without a buffer the size is read at once. With a buffer, a level whose start was
        // already read supplies the saved size and the count of elements already added, so reading
        // resumes at that index.
        if (marshallerBuffer == null) {
            i = 0;
            size = dataInput.readInt();
        } else {
            lvl = marshallerBuffer.getCurrentLevel();
            if (lvl.isReadStartEntity()) {
                size = lvl.getListSize();
                i = lvl.getListAddedSize();
            } else {
                i = 0;
                size = dataInput.readInt();
                lvl.setReadStartEntity(true);
                lvl.setListSize(size);
                marshallerBuffer.checkPoint();
            }

        }

        // A negative size means corrupt input, and it stops the read before anything is added.
        if (size < 0) {
            throw new IllegalDataException(
                String.format("ListParser: list size is %d", size));
        }

        // An existing list on the instance is appended to rather than replaced; a new ArrayList is
        // created only when the field is null.
        List list  = (List) classWrapper.getValueObject(fieldId, instance);
        if (list == null) {
            list = new ArrayList();
            classWrapper.setValueObject(fieldId, list, instance);
            if (lvl != null) {
                lvl.setObject(list);
            }
        }

        AbstractParser parser = parserManager.getParser(fieldType);

        for (; i < size; i++) {
            if (marshallerBuffer != null) {
                marshallerBuffer.levelDown(parser, (byte) 0, null, list, null);
            }
            // Skips each element's type byte, because the element parser reads only the value that
            // follows it.
            dataInput.readByte();
            Object objectChild = parser.read(dataInput, marshallerBuffer);
            if (marshallerBuffer != null) {
                marshallerBuffer.levelUp();
            }
            list.add(objectChild);
            if (lvl!=null) {
                // Saving i + 1 after each element lets a resumed read continue at the next one.
                // With size 3 and 2 saved, for example, it starts at i = 2.
                lvl.setListAddedSize(i + 1);
                marshallerBuffer.checkPoint();
            }
        }
        // The closing byte must be 6 unless the level records the entity end as already read; any
        // other byte throws.
        if (lvl==null || !lvl.isReadEndEntity()) {
            byte var = dataInput.readByte();
            if (var != 6) {
                throw new IllegalDataException(
                    String.format("ListParser: Command.MEMBER_END is %d", var));
            }
        }
        if (marshallerBuffer != null) {
            marshallerBuffer.checkPoint();
            marshallerBuffer.levelUp();
        }
    }
    
    @Override
    public void write(byte fieldId, Class fieldType, Object instance,
            DataOutput dataOutput, ClassWrapper classWrapper) throws IOException {
        List list = (List) classWrapper.getValueObject(fieldId, instance);
        if (list != null) {
            dataOutput.writeByte(5); //Command.MEMBER_START
            dataOutput.writeByte(fieldId);
            dataOutput.writeByte(getParserType().ordinal());
            dataOutput.writeInt(list.size());
            AbstractParser parser = parserManager.getParser(fieldType);
            for (int i = 0; i < list.size(); i++) {
                Object val = list.get(i);
                if (val != null) {
                    parser.write(val, dataOutput);
                } else {
                    // A null element throws after the header and the earlier elements have already
                    // been written.
                    throw new NullPointerException("Can't write null object!!! Type=" + fieldType);
                }
            }
            dataOutput.writeByte(6); //Command.MEMBER_END
        }
    }

    @Override
    public List read(DataInput dataInput, MarshallerBuffer marshallerBuffer) {
        throw new UnsupportedOperationException("read List is not supported");
    }
    
    public void write(List v, DataOutput dataOutput) {
        throw new UnsupportedOperationException("write List is not supported");
    }
}
