package interfaces;

import callbacks.MainFragmentCallbacks;

/** The host callbacks under the name MainActivity implements. */
public interface ActivityCallbacks extends MainFragmentCallbacks {
}
