package reports;

import java.io.File;

/**
 * A crash report enqueued for sending and the file it was read from.
 */
public final class ReportHandle {
    /**
     * The file is kept beside the identifier, so both travel together.
     */
    public final String identifier;
    public final File file;

    public ReportHandle(String identifier, File file) {
        this.identifier = identifier;
        this.file = file;
    }
}
