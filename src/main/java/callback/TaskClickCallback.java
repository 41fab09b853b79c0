package callback;

import callbacks.ReminderController;

/** The row callback under the name the view holder uses. */
public interface TaskClickCallback extends ReminderController {
}
