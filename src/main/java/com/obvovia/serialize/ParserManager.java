/*
 * Keeps a registry of parsers, keyed both by Java class and by a one-byte class id, and routes
 * reading and writing through them. initialize() installs a default class-wrapper factory if none
 * was set, then creates parsers for the ParserType values flagged as created by default.
 * getOrCreate builds a parser for a class on first request and also registers it by id when that
 * id is nonzero. write() emits the parser id byte and then delegates; read() either starts from an
 * id byte or, given a MarshallerBuffer with a current level, continues the read recorded in that
 * buffer level by level.
 */
package com.obvovia.serialize;

import com.obvovia.serialize.buffer.MarshallerBuffer;
import com.obvovia.serialize.buffer.MarshallerLevel;
import com.obvovia.serialize.parser.AbstractParser;
import com.obvovia.serialize.parser.BigDecimalParser;
import com.obvovia.serialize.parser.BooleanObjParser;
import com.obvovia.serialize.parser.BooleanParser;
import com.obvovia.serialize.parser.ByteObjParser;
import com.obvovia.serialize.parser.ByteParser;
import com.obvovia.serialize.parser.EnumParser;
import com.obvovia.serialize.parser.FloatObjParser;
import com.obvovia.serialize.parser.FloatParser;
import com.obvovia.serialize.parser.IntParser;
import com.obvovia.serialize.parser.IntegerParser;
import com.obvovia.serialize.parser.ListParser;
import com.obvovia.serialize.parser.LongObjParser;
import com.obvovia.serialize.parser.LongParser;
import com.obvovia.serialize.parser.ObjectParser;
import com.obvovia.serialize.parser.ParserType;
import com.obvovia.serialize.parser.StringParser;
import com.obvovia.serialize.parser.UnknownTypeParser;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Менеджер парсеров, которые производят парсинг и чтение
 */
public class ParserManager {

    /**
     * Receives exceptions thrown by the configured class-wrapper factory.
     */
    private static final Logger LOGGER = Logger.getLogger(ParserManager.class.getName());

    /**
     * Tried first by createClassWrapper; when still null at initialize(), a
     * DefaultClassWrapperFactory is installed.
     */
    private ClassWrapperFactory classWrapperFactory;
    /**
     * Parsers keyed by the Class they handle; getOrCreate is the only method here that adds to it.
     */
    private Map                 parserMap   = new ConcurrentHashMap();
    /**
     * The same parsers keyed by their byte class id, for reads where the stream gives only the id;
     * parsers whose id is 0 are never put here.
     */
    private Map                 parserMapById = new ConcurrentHashMap();
    //предназначена для запасного варианта, если classWrapperFactory не создает обертку класса
    private DefaultClassWrapperFactory defaultClassWrapperFactory = new DefaultClassWrapperFactory(this);

    /**
     * Supplied at construction and only handed out through getMarshalingConfig.
     */
    protected MarshalingConfig marshalingConfig;


    public ParserManager(MarshalingConfig marshalingConfig) {
        this.marshalingConfig = marshalingConfig;
    }

    public MarshalingConfig getMarshalingConfig() {
        return marshalingConfig;
    }


    /**
     * Returns this so calls chain, e.g. new
     * ParserManager(cfg).setClassWrapperFactory(f).initialize().
     */
    public ParserManager setClassWrapperFactory(ClassWrapperFactory classWrapperFactory) {
        this.classWrapperFactory = classWrapperFactory;
        return this;
    }

    public ClassWrapperFactory getClassWrapperFactory() {
        return classWrapperFactory;
    }

    /**
     * Any exception from the configured factory is logged and swallowed, including a
     * NullPointerException when no factory is set yet, so a failure or a null result falls through
     * to the default factory; exceptions from that fallback call are not caught here.
     */
    public ClassWrapper createClassWrapper(Class clazz,Collection list) throws NoSuchMethodException {
        ClassWrapper classWrapper = null;
        try {
            classWrapper = classWrapperFactory.create(clazz,list);
        }catch (NoSuchMethodException e) {
            LOGGER.log(Level.SEVERE,"",e);
        }catch (ParserInitializeException e) {
            LOGGER.log(Level.SEVERE,"",e);
        }catch (Throwable e) {
            LOGGER.log(Level.OFF,"",e);
        }

        // This is an identity check: it skips the fallback only when the configured factory is
        // this very fallback instance, and the one initialize() creates is a separate object.
        if (classWrapper == null && defaultClassWrapperFactory != classWrapperFactory) {
            //если обертку не удалось создать, создаем дефолтную обертку
            classWrapper = defaultClassWrapperFactory.create(clazz,list);
        }

        return classWrapper;
    }

    /**
     * Plain lookup that never creates a parser; returns null for a class not yet registered.
     */
    protected AbstractParser get(Class clazz) {
        return (AbstractParser) parserMap.get(clazz);
    }

    public boolean containsKey(Class clazz) {
        return parserMap.containsKey(clazz);
    }

    /**
     * Must run before default types are written or read by id, since getParser only finds parsers
     * that already exist.
     */
    public ParserManager initialize() {
        //инициализируем wrapper класса по умолчанию
        if (classWrapperFactory == null) {
            classWrapperFactory = new DefaultClassWrapperFactory(this);
        }

        //инициализируем парсеры по умолчанию
        List<ParserType> list = ParserType.getCreatesByDefault(true);
        for (ParserType parserType : list) {
            // Goes through getOrCreate, so calling initialize() again keeps the parsers already
            // registered.
            this.initializeClass(parserType.getClazz());
        }
        return this;
    }

    /**
     * Registers the parser for clazz ahead of use, so its id is known to read(DataInput) before
     * any data arrives.
     */
    public ParserManager initializeClass(Class clazz) {
        this.getOrCreate(clazz);
        return this;
    }

    /**
     * An existing entry is returned unchanged; otherwise ParserType.getType picks the parser kind.
     * Only UnknownTypeParser, ListParser and ObjectParser receive this manager, so they can look
     * up parsers for nested values.
     */
    public AbstractParser getOrCreate(Class clazz) {
        if (!containsKey(clazz)) {
            AbstractParser parser;
            ParserType parserType = ParserType.getType(clazz);
            switch (parserType) {
                case UNKNOWN: {
                    //для неизвестных типов используем UnknownTypeParser
                    parser = new UnknownTypeParser(this);
                    break;
                }
                case BYTE: {
                    parser = new ByteParser();
                    break;
                }
                case BYTE_OBJ: {
                    parser = new ByteObjParser();
                    break;
                }
                case BOOLEAN: {
                    parser = new BooleanParser();
                    break;
                }
                case BOOLEAN_OBJ: {
                    parser = new BooleanObjParser();
                    break;
                }
                case INT: {
                    parser = new IntParser();
                    break;
                }
                case INTEGER: {
                    parser = new IntegerParser();
                    break;
                }
                case FLOAT: {
                    parser = new FloatParser();
                    break;
                }
                case FLOAT_OBJ: {
                    parser = new FloatObjParser();
                    break;
                }
                case LONG: {
                    parser = new LongParser();
                    break;
                }
                case LONG_OBJ: {
                    parser = new LongObjParser();
                    break;
                }
                case STRING: {
                    parser = new StringParser();
                    break;
                }
                case ENUM: {
                    parser = new EnumParser();
                    break;
                }
                case LIST: {
                    parser = new ListParser(this);
                    break;
                }
                case OBJECT: {
                    parser = new ObjectParser(clazz,this);
                    break;
                }
                case BIG_DECIMAL: {
                    parser = new BigDecimalParser();
                    break;
                }
                case ARRAY: {
                    //парсер arr в реализации
                    parser = new BigDecimalParser();
                    break;
                }
                // Reached only for ParserType constants not listed above.
                default:throw new IllegalArgumentException("Unsupported class for parsing. "+clazz);
            }


            // The parser is stored before its initialize() runs, so a lookup of the same class
            // made during that initialization finds it instead of building another.
            parserMap.put(clazz, parser);
            parser.initialize();
            //параллельно на случай поиска по id складываем парсер в parserMapById
            if (parser.getClazzId() != 0) {
                parserMapById.put(parser.getClazzId(),parser);
            }
        }
        // Read back from the map, so if two threads race here the caller gets whichever parser was
        // stored last.
        return (AbstractParser) parserMap.get(clazz);
    }

    /**
     * Returns null when no parser with this id is registered.
     */
    public AbstractParser getParser(byte id) {
        return (AbstractParser) parserMapById.get(id);
    }

    public AbstractParser getParser(Class clazz) {
        return (AbstractParser) parserMap.get(clazz);
    }


    /**
     * Consumes the leading id byte that write() emits, then reads the rest.
     */
    public Object read(DataInput in) throws IOException, IllegalAccessException, InstantiationException, InvocationTargetException {
        byte id = in.readByte();
        return read(in,id);
    }


    /**
     * An unknown id raises ParserNotFoundException; a known one is read with a null buffer, so no
     * levels are tracked.
     */
    public Object read(DataInput in,byte id) throws IOException, IllegalAccessException, InstantiationException, InvocationTargetException {
        AbstractParser parser = getParser(id);
        if (parser == null) {
            throw new ParserNotFoundException("Parser not found for Entity.id "+id);
        }

        //читаем байт, который говорит, что сейчас сохранены данные
        in.readByte();
        return parser.read(in, null);
    }


    /**
     * With a buffer that has a current level, each pass lets that level's parser continue. A level
     * that is not a field of a master object returns its value and is left through levelUp(),
     * until no level remains. Without a current level, it reads the id byte, opens a first level
     * for that parser and starts a fresh read.
     */
    public Object read(DataInput in, MarshallerBuffer cbm) throws IOException, IllegalAccessException, InstantiationException, InvocationTargetException {
        //обрабатываем уровни в буфере при парсинге объектов и полей
        if (cbm != null && cbm.getCurrentLevel() != null ) {
            Object object = null;
            // A level opened without a parser ends the read with ParserNotFoundException.
            AbstractParser parser = cbm.getCurrentLevel().getParser();
            if (parser == null) {
                throw new ParserNotFoundException("Parser not found for Entity "+cbm.getCurrentLevel().getMasterObject());
            }
            //ссылается на этот же объект
            MarshallerLevel level = cbm.getCurrentLevel();

            // The loop runs until no current level remains, so the returned object is the one read
            // at the outermost level.
            while(level != null) {
                // A nonzero master field id plus a master object means this level is a field of an
                // enclosing object: the parser stores the value into that object, and the result
                // is taken from the level's last stored object. In this branch only parser.read
                // can move the buffer to another level.
                if (level.getMasterFieldId() != 0 && level.getMasterObject() != null) {

                    // checkFieldType reads type data from the stream ahead of the value, and it
                    // runs only while the level reports that the start of the entity has not been
                    // read.
                    if (!level.isReadStartEntity()) {
                        //проверяем тип парсера, который вытаскиваем из потока, и который будет записан в настоящий объект
                        parser.checkFieldType(in);
                        level.setReadFieldType(true);
                    }
                    //значение поля сохраняется в уровне, берем его оттуда
                    parser.read(level.getMasterFieldId(),level.getMasterAnnotationFieldType(),level.getMasterObject(), in, level.getMasterClassWrapper(), cbm);
                    object = level.getLastStoredObject();
                } else {
                    if (!level.isReadStartEntity()) {
                        //проверяем тип парсера, который вытаскиваем из потока, и который будет записан в настоящий объект
                        parser.checkFieldType(in);
                        level.setReadFieldType(true);
                    }
                    // A standalone value is parsed whole; leaving its level hands control back to
                    // the enclosing one.
                    object = parser.read(in, cbm);
                    //выходим с текущего уровня
                    cbm.levelUp();
                    //по пути проверяем, можно ли выполнить отчет
                    cbm.checkPoint();
                }

                //берем текущий уровень после перехода
                level = cbm.getCurrentLevel();
                // The parser of the new current level handles the next pass. If that level belongs
                // to a ListParser, the value just read is appended to its list and the added count
                // goes up, e.g. from 2 to 3 for the third element.
                if (level != null) {
                    //переключаем парсер, чтобы обрабатывать запись в следующем while()
                    parser = level.getParser();
                } else {
                    // With no level left, the loop ends after this pass.
                    parser = null;
                }

                //если уровень принадлежит ListParser, прочитанное значение добавляется в его список
                if (level != null && level.getParser() instanceof ListParser) {

                    //увеличить счетчик полученных элементов
                    level.setListAddedSize(level.getListAddedSize() + 1);
                    //добавляем значение в список
                    ((List) level.getObject()).add(object);
                }
            }
            return object;
        } else {
            // No level is recorded yet, so the stream begins with the parser id, as write() emits
            // it.
            byte id = in.readByte();
            AbstractParser parser = getParser(id);
            if (parser == null) {
                throw new ParserNotFoundException("Parser not found for Entity.id " + id);
            }
            // The first level gets this parser with field id 0 and null master data, so a later
            // continued read treats it as a standalone value.
            if (cbm != null) {
                //передаем парсер объекта в новый уровень буфера
                cbm.levelDown(parser, (byte) 0, null, null, null);
            }
            // The type check reads from the stream right after the id byte and before the value.
            parser.checkFieldType(in);
            return parser.read(in, cbm);
        }
    }

    /**
     * Same as read(in, null): the parser is picked from the id byte in the stream.
     */
    public Object read(Class clazz, DataInput in) throws IOException, IllegalAccessException, InstantiationException, InvocationTargetException {
        return read(clazz,in,null);
    }

    /**
     * Delegates to read(in, cbm), where the id byte or the buffer's current level selects the
     * parser.
     */
    public Object read(Class clazz, DataInput in,MarshallerBuffer cbm) throws IOException, IllegalAccessException, InstantiationException, InvocationTargetException {
        return read(in,cbm);
    }


    /**
     * Output is the parser's class id followed by the parser's own encoding, which is the layout
     * read(DataInput) expects. out.write(int) keeps only the low 8 bits, so id 1 becomes the byte
     * 0x01. Only classes that already have a parser are accepted; any other class throws
     * ParserNotFoundException.
     */
    public void write(Class clazz, DataOutput out, Object object) throws IOException {
        AbstractParser parser = getParser(clazz);
        if (parser != null) {
            //записываем id парсера в поток
            out.write(parser.getClazzId());
            parser.write(object,out);
        } else {
            throw new ParserNotFoundException("Parser not found for class "+clazz);
        }
    }

    /**
     * True for int, float, long and boolean in primitive and boxed form, for String, and for any
     * enum; e.g. Integer.class gives true, while byte.class, BigDecimal.class and List.class give
     * false.
     */
    @Deprecated
    protected static boolean isStandartType(Class clazz) {
        return  clazz.equals(int.class) ||
                clazz.equals(Integer.class) ||

                clazz.equals(float.class) ||
                clazz.equals(Float.class) ||

                clazz.equals(long.class) ||
                clazz.equals(Long.class) ||

                clazz.equals(boolean.class) ||
                clazz.equals(Boolean.class) ||

                clazz.equals(String.class) ||

                clazz.isEnum();
    }

}
