package app.listeners;

public abstract class ThreadLocalPools {
    public static final ScratchThreadLocal dequePool8 = new ScratchThreadLocal(0);
    public static final ScratchThreadLocal dequePool4 = new ScratchThreadLocal(1);
}
