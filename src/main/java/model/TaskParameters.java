package model;

/**
 * What the task list shows: a LIKE pattern for the names and whether ticked tasks are hidden.
 */
public final class TaskParameters {
    /**
     * Any LIKE wildcards must already be in this string, because nothing here adds them.
     */
    public String searchQuery;
    public boolean hideTickedItems;

    public TaskParameters(String searchQuery, boolean hideTickedItems) {
        this.searchQuery = searchQuery;
        this.hideTickedItems = hideTickedItems;
    }
}
