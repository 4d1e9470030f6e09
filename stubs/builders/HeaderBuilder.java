// Stand-in for okhttp3.Headers.Builder.
package builders;

import java.util.ArrayList;
import java.util.List;

public final class HeaderBuilder {
    public final List<String> namesAndValues = new ArrayList<>();
}
