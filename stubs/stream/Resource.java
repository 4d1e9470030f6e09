// Stand-in for a resource handed through a library-internal stream pipeline
package stream;

public interface Resource {
}
