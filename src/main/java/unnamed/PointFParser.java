/*
 * Singleton parser that reads a PointF from JSON and multiplies both coordinates by the scale,
 * whether the point is written as an array, an object or bare numbers.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class PointFParser implements ValueParser<PointF> {
    public static final PointFParser INSTANCE = new PointFParser();

    private PointFParser() {
    }


    @Override
    public PointF parse(JsonReader reader, float scale) throws IOException {
        JsonReader.Token token = reader.peek();

        if (token == JsonReader.Token.BEGIN_ARRAY) {
            return JsonUtils.parsePoint(reader, scale);
        } else if (token == JsonReader.Token.BEGIN_OBJECT) {
            return JsonUtils.parsePoint(reader, scale);
        } else if (token == JsonReader.Token.NUMBER) {
            // Arguments are evaluated left to right, so the first number becomes x and the second
            // y. Any values after them are skipped, e.g. 1.5, 2, 0 with scale 2 gives (3, 4).
            PointF point = new PointF((float) reader.nextDouble() * scale,
                    (float) reader.nextDouble() * scale);
            while (reader.hasNext()) {
                reader.skipValue();
            }
            return point;
        } else {
            throw new IllegalArgumentException("Cannot convert json to point. Next token is " + token);
        }
    }
}
