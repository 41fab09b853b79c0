// Stand-in for a WorkManager value type, used only as a field type by app.config.ScheduleConfig.
package androidx.work;

public class n_2 {
}
