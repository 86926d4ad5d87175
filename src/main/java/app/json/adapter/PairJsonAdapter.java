package app.json.adapter;

import c6.f_2;
import c6.k_2;
import c6.o_2;

import k8.p_2;

import kotlin.jvm.internal.Intrinsics;

public final class PairJsonAdapter extends f_2 {
    private final f_2 firstAdapter;
    private final f_2 secondAdapter;

    public PairJsonAdapter(f_2 firstAdapter, f_2 secondAdapter) {
        super();
        Intrinsics.checkNotNullParameter(firstAdapter, "firstAdapter");
        Intrinsics.checkNotNullParameter(secondAdapter, "secondAdapter");
        this.firstAdapter = firstAdapter;
        this.secondAdapter = secondAdapter;
    }

    @Override
    public void i(o_2 writer, Object value) {
        writePair(writer, (p_2) value);
    }

    @Override
    public p_2 b(k_2 reader) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.a();
        // First is read before second, the same order writePair writes them; swapping either side
        // breaks round trips.
        Object first = this.firstAdapter.b(reader);
        Object second = this.secondAdapter.b(reader);
        reader.g();
        return new p_2(first, second);
    }

    public void writePair(o_2 writer, p_2 pair) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        writer.a();
        // A null pair passes null to both element adapters, so each must accept null.
        this.firstAdapter.i(writer, pair != null ? pair.c() : null);
        this.secondAdapter.i(writer, pair != null ? pair.d() : null);
        writer.h();
    }
}
