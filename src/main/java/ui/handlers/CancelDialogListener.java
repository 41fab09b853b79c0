/*
 * Handles a dialog button according to the kind given at construction: kind 0 ignores the click,
 * and any other kind cancels the dialog.
 */
package ui.handlers;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {

    public final int kind;

    public CancelDialogListener(int i) {
        this.kind = i;
    }

    private final void onDialogAction(DialogInterface dialog, int which) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                return;
            default:
                dialog.cancel();
                return;
        }
    }
}
