/*
 * Exercises PrefShr's typed setData and getPref on a handful of keys. Each supported type reads
 * back as its boxed value, and a key can change type when it is rewritten. After writing null,
 * getPref returns null, while the two-argument getPref returns the given default. An unsupported
 * type throws without storing anything, and a second instance can delete a key.
 */
package com.drarolor.drarolor.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Typed values kept under keys, read back and replaced. */
@RunWith(RobolectricTestRunner.class)
public class PrefShrTest {
    @Test
    public void keepsTypedValuesReadsThemBackAndReplacesThem() {
        PrefShr prefs = new PrefShr(RuntimeEnvironment.getApplication());
        // Constructing a PrefShr makes it the instance that getPrefsHelper returns.
        assertSame(prefs, PrefShr.getPrefsHelper());
        prefs.setData("flag", true);
        prefs.setData("count", 3);
        prefs.setData("ratio", 0.5f);
        prefs.setData("time", 7L);
        prefs.setData("name", "first");
        assertEquals(Boolean.TRUE, prefs.getPref("flag"));
        assertEquals(Integer.valueOf(3), prefs.getPref("count"));
        assertEquals(Float.valueOf(0.5f), prefs.getPref("ratio"));
        assertEquals(Long.valueOf(7), prefs.getPref("time"));
        assertEquals("first", prefs.getPref("name"));

        // Rewriting "count" with a String replaces the int instead of failing on the type change.
        prefs.setData("count", "three");
        assertEquals("three", prefs.getPref("count"));
        prefs.setData("name", null);
        assertNull(prefs.getPref("name"));
        assertEquals("none", prefs.getPref("name", "none"));

        try {
            // setData throws a RuntimeException for a type it does not handle, and the key stays
            // unset.
            prefs.setData("list", new ArrayList<String>());
            fail("a list is not a preference");
        } catch (RuntimeException expected) {
            assertNull(prefs.getPref("list"));
        }

        // A second instance over the same application context works on the same stored values, so
        // deleting "count" here removes what the first instance wrote.
        PrefShr fresh = new PrefShr(RuntimeEnvironment.getApplication());
        fresh.delete("count");
        assertNull(fresh.getPref("count"));
    }
}
