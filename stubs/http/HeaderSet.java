// Stand-in for okhttp3.Headers.
package http;

import java.util.ArrayList;
import java.util.List;

import builders.HeaderBuilder;

public final class HeaderSet {
    public final List<String> namesAndValues;

    public HeaderSet(HeaderBuilder builder) {
        this.namesAndValues = new ArrayList<>(builder.namesAndValues);
    }

    public HeaderBuilder toBuilder() {
        HeaderBuilder builder = new HeaderBuilder();
        builder.namesAndValues.addAll(namesAndValues);
        return builder;
    }
}
