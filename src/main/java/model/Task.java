package model;

/**
 * One row of table_task; status true means ticked.
 */
public final class Task {
    public long id;
    public String name;
    public boolean status;
    public int sortOrder;

    /**
     * Argument order differs from field order: name and sortOrder come before id.
     */
    public Task(String name, int sortOrder, long id, boolean status) {
        this.name = name;
        this.sortOrder = sortOrder;
        this.id = id;
        this.status = status;
    }
}
