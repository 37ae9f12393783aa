/*
 * Checks PointFParser.parse with Lottie's JsonReader reading from in-memory okio buffers. With a
 * scale of 1.5, the pair 2 and 3 always becomes (3, 4.5). This holds whether the pair is a JSON
 * array, an object with keys in any order plus unknown keys, or bare numbers read from inside an
 * array, where trailing elements must be skipped. A string token is rejected.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

import okio.Buffer;

import org.junit.Test;

public class PointFParserTest {
    private static JsonReader reader(String json) {
        return JsonReader.of(new Buffer().writeUtf8(json));
    }

    private static void assertPoint(float x, float y, PointF p) {
        assertEquals(x, p.x, 0f);
        assertEquals(y, p.y, 0f);
    }

    @Test
    public void numberPairIsScaledAndRestSkipped() throws IOException {
        // The reader is already inside the array. parse must consume the extra 4, or endArray
        // would fail.
        JsonReader r = reader("[2, 3, 4]");
        r.beginArray();
        assertPoint(3f, 4.5f, PointFParser.INSTANCE.parse(r, 1.5f));
        r.endArray();
    }

    @Test
    public void arrayIsParsed() throws IOException {
        assertPoint(3f, 4.5f, PointFParser.INSTANCE.parse(reader("[2, 3]"), 1.5f));
    }

    @Test
    public void objectIsParsed() throws IOException {
        // y comes before x and an unknown z sits between them; neither may change the result.
        assertPoint(3f, 4.5f, PointFParser.INSTANCE.parse(reader("{\"y\": 3, \"z\": 1, \"x\": 2}"), 1.5f));
    }

    @Test(expected = IllegalArgumentException.class)
    public void otherTokenThrows() throws IOException {
        PointFParser.INSTANCE.parse(reader("\"a\""), 1f);
    }
}
