// Stand-in for Glide ResourceEncoder: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package load;

import java.io.File;

public interface ImageEncoder {
    int getEncodedSize(EncodeOptions options);

    boolean encodeBitmap(Object data, File file, EncodeOptions options);
}
