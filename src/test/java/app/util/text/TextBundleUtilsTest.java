/*
 * Checks TextBundleUtils' small helpers by their outputs. These are a Bundle holding one key,
 * string joins that write null as "null" and numbers in decimal, and logVerbose, which logs its
 * first two arguments joined under the tag given last and is read back from Robolectric's captured
 * log.
 */
package app.util.text;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TextBundleUtilsTest {

    @Test
    public void helpersJoinTextBundleAndLog() {
        assertEquals("v", TextBundleUtils.createBundle("k", "v").getString("k"));
        assertEquals("anull", TextBundleUtils.concatObject("a", null));
        assertEquals("a1c", TextBundleUtils.concatWithSuffix("a", 1, "c"));
        assertEquals("abc", TextBundleUtils.concatThree("a", "b", "c"));
        assertEquals("ab", TextBundleUtils.newBuilder("a").append("b").toString());
        assertEquals("ab", TextBundleUtils.concatStrings("a", "b"));
        TextBundleUtils.logVerbose("n=", 3, "tag");
        assertEquals("n=3", ShadowLog.getLogsForTag("tag").get(0).msg);
    }
}
