/*
 * Tests the binary encoding done by ParserManager. Objects are written with the runtime class as
 * the key and read back with no class given, so the stream itself must name the entity. One test
 * compares the exact bytes for an AuthorizationRequest; the others check round trips of nested
 * entities, lists, enums and unset members, round trips under a Turkish default locale, and lists
 * of boxed values followed by another member.
 */
package com.obvovia.serialize;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

/**
 * The binary encoding of notes/net.md 6b: bytes of a known message, and round trips of nested
 * entities, lists, enums and null members.
 */
public class WireFormatTest {

    /**
     * Puts a String after two lists of boxed values, so that reading it back shows that each list
     * used exactly its own bytes.
     */
    @Entity(id = 7)
    public static class Flags {
        /**
         * The type gives the element class of the raw List.
         */
        @Member(id = 1, type = Boolean.class)
        private List flags;
        @Member(id = 2, type = Byte.class)
        private List codes;
        @Member(id = 3, type = String.class)
        private String name;

        public List getFlags() {
            return flags;
        }

        public void setFlags(List flags) {
            this.flags = flags;
        }

        public List getCodes() {
            return codes;
        }

        public void setCodes(List codes) {
            this.codes = codes;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Each test registers only the classes it encodes.
     */
    private static ParserManager manager(Class... classes) {
        ParserManager pm = new ParserManager(new MarshalingConfig()).initialize();
        for (int i = 0; i < classes.length; i++) {
            pm.initializeClass(classes[i]);
        }
        return pm;
    }

    private static byte[] write(ParserManager pm, Object value) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        pm.write(value.getClass(), new DataOutputStream(bytes), value);
        return bytes.toByteArray();
    }

    private static Object read(ParserManager pm, byte[] bytes) throws Exception {
        return pm.read(new DataInputStream(new ByteArrayInputStream(bytes)));
    }

    @Test
    public void authorizationRequestHasTheDocumentedBytes() throws Exception {
        ParserManager pm = manager(AuthorizationRequest.class);
        AuthorizationRequest request = new AuthorizationRequest();
        request.setSessionId("ABC");

        byte[] bytes = write(pm, request);

        // Pins the exact encoded bytes, so any change to the encoding fails here before the round
        // trip is checked.
        assertArrayEquals(new byte[]{(byte) 0xff, 0x0e, 0x01, 0x05, 0x01, 0x0b, 0x00, 0x03, 0x41, 0x42, 0x43, 0x06, 0x02}, bytes);
        assertEquals("ABC", ((AuthorizationRequest) read(pm, bytes)).getSessionId());
    }

    @Test
    public void nestedEntitiesListsEnumsAndNullsSurviveRoundTrip() throws Exception {
        // The same inner object is used both as a member and as a list element, and members left
        // unset must come back as null.
        ParserManager pm = manager(TestEntity.class);
        TestEntity inner = new TestEntity();
        inner.setI(-7);
        inner.setS("inner");
        TestEntity listed = new TestEntity();
        listed.setF(2.5f);
        listed.setE(E.A);
        TestEntity outer = new TestEntity();
        outer.setI(42);
        // Long.MIN_VALUE here and Long.MAX_VALUE in the list test the full 64-bit range.
        outer.setL(Long.MIN_VALUE);
        outer.setE(E.B);
        outer.setTestEntity(inner);
        outer.setTestEntityList(new ArrayList(Arrays.asList(listed, inner)));
        outer.setLongList(new ArrayList(Arrays.asList(1L, -5L, Long.MAX_VALUE)));

        TestEntity back = (TestEntity) read(pm, write(pm, outer));

        assertEquals(42, back.getI());
        assertEquals(Long.MIN_VALUE, back.getL());
        assertEquals(E.B, back.getE());
        assertNull(back.getS());
        assertEquals(-7, back.getTestEntity().getI());
        assertEquals("inner", back.getTestEntity().getS());
        assertNull(back.getTestEntity().getE());
        assertNull(back.getTestEntity().getTestEntityList());
        assertEquals(2, back.getTestEntityList().size());
        TestEntity first = (TestEntity) back.getTestEntityList().get(0);
        assertEquals(2.5f, first.getF(), 0f);
        assertEquals(E.A, first.getE());
        assertEquals("inner", ((TestEntity) back.getTestEntityList().get(1)).getS());
        assertEquals(Arrays.asList(1L, -5L, Long.MAX_VALUE), back.getLongList());
    }

    @Test
    public void membersRoundTripOnADeviceWithATurkishLocale() throws Exception {
        Locale locale = Locale.getDefault();
        // In a Turkish locale, String.toLowerCase and toUpperCase with no locale map 'I' and 'i'
        // to dotted and dotless forms, so any name matching that uses the default locale would
        // fail. The old locale is restored in finally so that other tests are not affected.
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            ParserManager pm = manager(TestEntity.class);
            TestEntity entity = new TestEntity();
            entity.setI(42);

            assertEquals(42, ((TestEntity) read(pm, write(pm, entity))).getI());
        } finally {
            Locale.setDefault(locale);
        }
    }

    /**
     * Three booleans and two bytes, one of them negative; if a list read too many or too few
     * bytes, the name after the lists would come back wrong.
     */
    @Test
    public void listsOfBoxedValuesKeepTheMembersAfterThemInStep() throws Exception {
        ParserManager pm = manager(Flags.class);
        Flags flags = new Flags();
        flags.setFlags(new ArrayList(Arrays.asList(Boolean.TRUE, Boolean.FALSE, Boolean.TRUE)));
        flags.setCodes(new ArrayList(Arrays.asList((byte) -1, (byte) 3)));
        flags.setName("after lists");

        Flags back = (Flags) read(pm, write(pm, flags));

        assertEquals(Arrays.asList(Boolean.TRUE, Boolean.FALSE, Boolean.TRUE), back.getFlags());
        assertEquals(Arrays.asList((byte) -1, (byte) 3), back.getCodes());
        assertEquals("after lists", back.getName());
    }
}
