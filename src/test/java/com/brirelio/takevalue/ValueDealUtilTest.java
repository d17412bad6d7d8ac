/*
 * Tests ValueDealUtil.initValue on fresh singletons: which entry of a "##" list the number after
 * "&" picks, the fallback to "1", flags read from a long value, the proxy case, the early return
 * while htn is set, and how a trailing region part is stored and cut off.
 */
package com.brirelio.takevalue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.brirelio.util.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ValueDealUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void freshSingletons() {
        // Runs before each test: both singletons are reset, and paramContext is set because
        // setRegin stores through it.
        ValueDealUtil.setInstance(null);
        TakeValueUtil.instance = null;
        TakeValueUtil.getInstance().paramContext = context;
    }

    private static String parse(String value) {
        // A new instance for every value, so nothing from an earlier parse carries over.
        ValueDealUtil.setInstance(null);
        ValueDealUtil.getInstance().initValue(value);
        return ValueDealUtil.getInstance().getTk_value();
    }

    @Test
    public void initValuePicksTheNumberAndStoresIt() {
        // "1##2##3&1" picks index 1 of [1, 2, 3], giving "2"; &2 gives "3", &0 gives "1", and with
        // no "&" the first entry "4" is taken.
        assertEquals("2", parse("1##2##3&1"));
        // The picked number is also persisted under "realNum".
        assertEquals("2", SPUtil.getValue(context, "realNum", null));
        assertEquals("3", parse("1##2##3&2"));
        assertEquals("1", parse("1##2##3&0"));
        assertEquals("4", parse("4##7"));
    }

    @Test
    public void invalidValuesFallBackToOne() {
        // Each of these falls back to "1", and the value doubles as the assert message so a
        // failure names it.
        for (String value : new String[] {"error", "", "-1", "11", "a"}) {
            assertEquals(value, "1", parse(value));
        }
    }

    @Test
    public void longValueSetsTheFlags() {
        // For this value the test expects getGDOpen 1, getGType 2, hasmore true and testValue 123.
        parse("1GD1GG2MORETEST123");
        ValueDealUtil util = ValueDealUtil.getInstance();
        assertEquals(1, util.getGDOpen());
        assertEquals(2, util.getGType());
        assertTrue(util.hasmore);
        assertEquals(123, util.testValue);
    }

    @Test
    public void aProxyReplacesTheValue() {
        // A system proxy setting changes the result. The finally block clears it so other tests
        // run without one.
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", "8080");
        try {
            parse("1##2##3&1");
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        // With a proxy set, getRealValue is "110" and the picked value falls back to "1".
        assertEquals("110", ValueDealUtil.getInstance().getRealValue());
        assertEquals("1", ValueDealUtil.getInstance().getTk_value());
    }

    @Test
    public void secondCallReturnsEarlyOnlyWhileHtnIsSet() {
        ValueDealUtil util = ValueDealUtil.getInstance();
        // While htn is true the second initValue returns early and "3" stays; once htn is cleared,
        // "5" is taken.
        TakeValueUtil.getInstance().htn = true;
        util.initValue("3");
        util.initValue("5");
        assertEquals("3", util.getTk_value());
        TakeValueUtil.getInstance().htn = false;
        util.initValue("5");
        assertEquals("5", util.getTk_value());
    }

    @Test
    public void regionPartIsStoredAndCutOff() {
        // dealFs returns the part before the last "&" and stores the rest as "regin". In a full
        // value the region follows the index, as in "2##5&1&ipsfB".
        assertEquals("3", ValueDealUtil.getInstance().dealFs("3&ipsfA"));
        assertEquals("ipsfA", SPUtil.getValue(context, "regin", null));
        assertEquals("5", parse("2##5&1&ipsfB"));
        assertEquals("ipsfB", SPUtil.getValue(context, "regin", null));
        // With three "&" separators before the region, dealFs returns an empty string.
        assertEquals("", ValueDealUtil.getInstance().dealFs("1&2&3&ipsfC"));
    }
}
