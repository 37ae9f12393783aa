package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/** Reads one value of type V from the reader, scaling lengths by scale. */
public interface ValueParser<V> {
    /**
     * Lengths read are multiplied by scale.
     */
    V parse(JsonReader reader, float scale) throws IOException;
}
