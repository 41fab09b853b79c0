/*
 * Callbacks for reaching a scroll limit and for ongoing scroll progress.
 */
package listview;

public interface ScrollListener {
    void onScrollLimit(int superState, int listPosition, int taskId, boolean top);

    void onScrollProgress(int listPosition, int paddingTop, int paddingBottom, int taskId);
}
