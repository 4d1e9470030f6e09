// Stand-in for the ".preferences_pb" check around a DataStore file producer.
package wrappers;

import files.FileProducer;

public final class ProducerWrapper {
    public final FileProducer producer;
    public final int kind;

    public ProducerWrapper(FileProducer producer, int kind) {
        this.producer = producer;
        this.kind = kind;
    }
}
