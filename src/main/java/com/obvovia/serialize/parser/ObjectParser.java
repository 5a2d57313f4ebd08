/*
 * Serializes @Entity classes member by member. initialize scans the class and its superclasses for
 * @Member fields, indexes them by id and builds the ClassWrapper that read and write use to get
 * and set values, so it has to run first. write emits the OBJECT ordinal, the opening byte 1, each
 * member through its type's parser, and the closing byte 2. read creates or reuses an instance,
 * dispatches each member to the parser for its field type, and skips ids it doesn't know. A
 * MarshallerBuffer, when given, lets a repeated read pick up after its last checkpoint.
 */
package com.obvovia.serialize.parser;

import com.obvovia.serialize.ClassWrapper;
import com.obvovia.serialize.Entity;
import com.obvovia.serialize.FieldHolder;
import com.obvovia.serialize.Member;
import com.obvovia.serialize.ParserInitializeException;
import com.obvovia.serialize.ParserManager;
import com.obvovia.serialize.buffer.MarshallerBuffer;
import com.obvovia.serialize.buffer.MarshallerLevel;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

public class ObjectParser extends AbstractParser {

    private Class clazz;

    /**
     * Indexed by member id plus 128 (Byte.MAX_VALUE + 1), so every byte id from -128 to 127 has a
     * slot; id 0 lands at 128 and -1 at 127.
     */
    private FieldHolder[] fieldHolderArray = new FieldHolder[256];
    /**
     * Holds the filled slots in index order, so members are written in ascending id order: ids 3,
     * -1 and 7 are written as -1, 3, 7.
     */
    private List fieldHolders;

    private ParserManager parserManager;

    private byte clazzId;
    private ClassWrapper classWrapper;

    public ObjectParser(Class clazz1, ParserManager parserManager1) {
        clazz = clazz1;
        parserManager = parserManager1;
    }

    @Override
    protected ParserType getParserType() {
        return ParserType.OBJECT;
    }

    @Override
    public byte getClazzId() {
        return clazzId;
    }
    
    @Override
    public void initialize() {
        try {

            Entity entity = (Entity) clazz.getAnnotation(Entity.class);
            if (entity == null) {
                throw new IllegalStateException(clazz.getName() + " doesn't have Entity annotation!!!");
                
            } else {
                clazzId = entity.id();
                Class superClazz = clazz;

                // Walks up from the class itself to just below Object. Subclass fields are indexed
                // first, so a superclass field with the same member id replaces them in the table.
                do {
                    Field[] fields = superClazz.getDeclaredFields();
                    for (Field field : fields) {
                        initField(field, clazz);
                    }
                    superClazz = superClazz.getSuperclass();
                } while (!superClazz.equals(Object.class));

                fieldHolders = new ArrayList();
                for (FieldHolder fieldHolder : fieldHolderArray) {
                    if (fieldHolder!=null) {
                        fieldHolders.add(fieldHolder);
                    }
                }
                classWrapper = parserManager.createClassWrapper(clazz, fieldHolders);
            }
        } catch (Exception e) {
            // Any failure, including a missing Entity annotation, is logged and rethrown as
            // ParserInitializeException.
            logger.log(Level.SEVERE, clazz.toString(), e);
            String message = String.format("Class: %s \n%s \n Because of:\n%s", clazz, e, e.getMessage());
            throw new ParserInitializeException(message, e);
        }
    }

    private void initField(Field field, Class clazz) throws NoSuchMethodException {
        Member memberA = field.getAnnotation(Member.class);
        if (memberA != null) {
            FieldHolder fieldHolder = new FieldHolder(clazz, field);
            fieldHolderArray[memberA.id()+Byte.MAX_VALUE+1] = fieldHolder;
            // Asks the manager to prepare the field's type as well.
            parserManager.initializeClass(fieldHolder.getType());
        }
    }

    @Override
    public Object read(DataInput dataInput, MarshallerBuffer marshallerBuffer) throws IOException, IllegalAccessException, InstantiationException, InvocationTargetException {

        byte fieldId = 0;
        try {
            Object object = null;
            MarshallerLevel lvl = null;

            if (marshallerBuffer!=null) {
                // With a buffer, the current level may already hold an object from an earlier
                // pass; that object is reused instead of creating a new one.
                object = marshallerBuffer.getCurrentLevel().getObject();
                lvl = marshallerBuffer.getCurrentLevel();
            }

            if(object==null){
                object = classWrapper.create();
            }
            // readStartEntity means the opening byte was consumed on an earlier pass;
            // readEndEntity means the whole object was read, so it is returned as is.
            boolean isDeserialized = lvl!=null && lvl.isReadStartEntity();
            if (lvl!=null && lvl.isReadEndEntity()) {
                return object;
            } else if (!isDeserialized) {
                byte var = dataInput.readByte();
                // A byte 2 straight after the type means an object with no members. Any other byte
                // is taken as the opening marker without checking its value.
                if (var == 2) {
                    if (marshallerBuffer != null) {
                        marshallerBuffer.checkPoint();
                    }
                    return object;
                } else {
                    if (lvl != null) {
                        lvl.setObject(object);
                        lvl.setReadStartEntity(true);
                    }
                    if (marshallerBuffer != null) {
                        marshallerBuffer.checkPoint();
                    }
                }
            }

            // Each iteration reads either a member start byte or the closing byte 2 that ends the
            // object.
            while (dataInput.readByte() != 2) {
                fieldId = dataInput.readByte();
                // An empty slot means the stream holds a member that this class lacks.
                FieldHolder fieldHolder = fieldHolderArray[fieldId+Byte.MAX_VALUE+1];

                if (fieldHolder != null) {
                    AbstractParser parser = parserManager.getParser(fieldHolder.getFieldType());
                    if (marshallerBuffer != null) {
                        // Pushes a level for the member so the child parser can checkpoint inside
                        // it; the child's field read pops it again with levelUp.
                        marshallerBuffer.levelDown(parser, fieldId, fieldHolder.getType(), object, classWrapper);
                        marshallerBuffer.getCurrentLevel().setReadStartMember(true);
                    }
                    parser.checkFieldType(dataInput);
                    parser.read(fieldId, fieldHolder.getType(), object, dataInput, classWrapper, marshallerBuffer);
                } else {
                    // skip a member this class doesn't declare
                    parserManager.getParser(ParserType.UNKNOWN.getClazz()).read(dataInput, marshallerBuffer);
                }
            }
            if (lvl != null) {
                lvl.setReadEndEntity(true);
            }
            if (marshallerBuffer != null) {
                marshallerBuffer.checkPoint();
            }
            return object;
        } catch (InstantiationException e) {
            logger.log(Level.SEVERE, clazz.toString() + " fieldId=" + fieldId, e);
            throw e;
        } catch (IllegalAccessException e) {
            logger.log(Level.SEVERE, clazz.toString() + " fieldId=" + fieldId, e);
            throw e;
        } catch (InvocationTargetException e) {
            logger.log(Level.SEVERE, clazz.toString() + " fieldId=" + fieldId, e);
            throw e;
        } catch (RuntimeException e) {
            logger.log(Level.SEVERE, clazz.toString() + " fieldId=" + fieldId, e);
            throw e;
        }
    }

    @Override
    public void write(Object value, DataOutput dataOutput) throws IOException {
        if (value == null) {
            logger.log(Level.SEVERE, "object is null. " + clazz );
        }
        dataOutput.writeByte(getParserType().ordinal());
        dataOutput.writeByte(1);
        // Every indexed member is handed to its parser, and each parser decides whether a null
        // value is left out.
        for (int i = 0; i < fieldHolders.size(); i++) {
            FieldHolder fieldHolder = (FieldHolder) fieldHolders.get(i);
            byte fieldId = fieldHolder.getMemberAnnotationId();

            AbstractParser parser = parserManager.getParser(fieldHolder.getFieldType());
            parser.write(fieldId, fieldHolder.getType(), value, dataOutput, classWrapper);
        }
        dataOutput.writeByte(2);
    }
    
    @Override
    public void read(byte fieldId, Class fieldType, Object instance, DataInput dataInput, ClassWrapper classWrapper, MarshallerBuffer marshallerBuffer) throws IOException, IllegalAccessException, InstantiationException, InvocationTargetException {
        classWrapper.setValueObject(fieldId, read(dataInput, marshallerBuffer), instance);
        // The end byte after the nested object is skipped unless the current level already marks
        // the member end as read.
        if ((marshallerBuffer!=null && !marshallerBuffer.getCurrentLevel().isReadEndMember()) || (marshallerBuffer==null)) {
            dataInput.readByte();//skip end member
        }
        // Records progress and pops the level pushed by the enclosing object's read.
        if(marshallerBuffer!=null){
            marshallerBuffer.checkPoint();
            marshallerBuffer.levelUp();
        }
        
    }

    @Override
    public void write(byte fieldId, Class fieldType, Object instance, DataOutput dataOutput, ClassWrapper classWrapper) throws IOException {
        Object val = classWrapper.getValueObject(fieldId, instance);
        // Null members are left out of the stream; a present member nests the full object encoding
        // between 05 and its id at the start and 06 at the end.
        if(val!=null){
            dataOutput.writeByte(5);
            dataOutput.writeByte(fieldId);
            write(val, dataOutput);
            dataOutput.writeByte(6);
        }
    }

}
