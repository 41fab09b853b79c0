package recycler;

import callback.TaskClickCallback;

/** The row callback under the name MainFragment implements. */
public interface TaskAdapterCallback extends TaskClickCallback {
}
