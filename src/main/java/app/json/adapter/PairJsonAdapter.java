/*
 * Serializes a Kotlin Pair as a two-element JSON array, delegating each slot to one of the
 * adapters given to the constructor. The array carries no keys, so position alone tells the halves
 * apart and reading must follow the same order as writing.
 */
package app.json.adapter;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

public final class PairJsonAdapter extends JsonAdapter {
    private final JsonAdapter firstAdapter;
    private final JsonAdapter secondAdapter;

    public PairJsonAdapter(JsonAdapter firstAdapter, JsonAdapter secondAdapter) {
        super();
        Intrinsics.checkNotNullParameter(firstAdapter, "firstAdapter");
        Intrinsics.checkNotNullParameter(secondAdapter, "secondAdapter");
        this.firstAdapter = firstAdapter;
        this.secondAdapter = secondAdapter;
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        writePair(writer, (Pair) value);
    }

    @Override
    public Pair fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginArray();
        // Order matters: the first array element always goes to firstAdapter and the second to
        // secondAdapter.
        Object first = this.firstAdapter.fromJson(reader);
        Object second = this.secondAdapter.fromJson(reader);
        reader.endArray();
        return new Pair(first, second);
    }

    public void writePair(JsonWriter writer, Pair pair) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        writer.beginArray();
        // A null pair still writes a two-element array, passing null to each adapter, which
        // decides how null is written.
        this.firstAdapter.toJson(writer, pair != null ? pair.getFirst() : null);
        this.secondAdapter.toJson(writer, pair != null ? pair.getSecond() : null);
        writer.endArray();
    }
}
