// Stand-in for androidx.recyclerview.widget.FastScroller (package-private in the library): the fields its
// scroll listener updates (ScrollPaginationListener mode 11); no screen of the app attaches it.
package recycler;

import androidx.recyclerview.widget.RecyclerView;

public class FastScroller {
    public RecyclerView recyclerView;
    public int height;
    public int width;
    public int threshold;
    public boolean verticalVisible;
    public boolean horizontalVisible;
    public int verticalThumbOffset;
    public int verticalThumbLength;
    public int horizontalThumbOffset;
    public int horizontalThumbLength;
    public int state;

    public void setState(int state) {
        this.state = state;
    }
}
