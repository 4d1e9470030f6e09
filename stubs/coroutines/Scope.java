package coroutines;

/** Stand-in for kotlinx.coroutines.CoroutineScope. */
public interface Scope {
}
