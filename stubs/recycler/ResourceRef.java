// Stand-in for Glide's Resource, as the ResourceRecycler releases it
package recycler;

public interface ResourceRef {
    void release();
}
