package app.frame;

/** A task to run on the next display frame (ChoreographerFrameCallback mode 2). */
public final class FrameTask {
    public final Runnable task;

    public FrameTask(Runnable task) {
        this.task = task;
    }
}
