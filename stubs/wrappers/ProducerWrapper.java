package wrappers;

import files.FileProducer;

/** Stand-in for the ".preferences_pb" check around a DataStore file producer (R8 name wrappers.ProducerWrapper). */
public final class ProducerWrapper {
    public final FileProducer producer;
    public final int kind;

    public ProducerWrapper(FileProducer producer, int kind) {
        this.producer = producer;
        this.kind = kind;
    }
}
