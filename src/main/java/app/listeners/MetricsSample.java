package app.listeners;

public final class MetricsSample {
    public final MetricsDetails details;
    public final float cpuPercent;
    public final long timestamp;

    public MetricsSample(MetricsDetails details, float cpuPercent, long timestamp) {
        this.details = details;
        this.cpuPercent = cpuPercent;
        this.timestamp = timestamp;
    }
}
