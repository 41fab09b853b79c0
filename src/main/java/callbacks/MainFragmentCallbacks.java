package callbacks;

/** Marks the activity that hosts MainFragment. */
public interface MainFragmentCallbacks {
}
