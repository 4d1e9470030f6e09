package app.listeners;

public final class MetricsDetails {
    public final long memoryUsed;
    public final float memoryPercent;
    public final long storageSize;
    public final float storageUsed;
    public final float storagePercent;

    public MetricsDetails(long memoryUsed, float memoryPercent, long storageSize, float storageUsed, float storagePercent) {
        this.memoryUsed = memoryUsed;
        this.memoryPercent = memoryPercent;
        this.storageSize = storageSize;
        this.storageUsed = storageUsed;
        this.storagePercent = storagePercent;
    }
}
