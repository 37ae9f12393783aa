package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public final class JsonUtils {
    private JsonUtils() {
    }

    /**
     * Reads a point given as an array [x, y, ...] (extra entries skipped) or an object with "x"
     * and "y" (other names skipped), both coordinates times scale.
     */
    public static PointF parsePoint(JsonReader reader, float scale) throws IOException {
        float x = 0f, y = 0f;
        // Any token other than an array start is read as an object.
        if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
            reader.beginArray();
            x = (float) reader.nextDouble();
            y = (float) reader.nextDouble();
            while (reader.hasNext()) reader.skipValue();
            reader.endArray();
        } else {
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                if ("x".equals(name)) x = (float) reader.nextDouble();
                else if ("y".equals(name)) y = (float) reader.nextDouble();
                else reader.skipValue();
            }
            reader.endObject();
        }
        // A missing x or y stays 0; e.g. [2, 3] at scale 1.5 gives (3, 4.5).
        return new PointF(x * scale, y * scale);
    }
}
