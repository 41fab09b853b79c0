package app.config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts an already-parsed JSON object into a typed {@link ScheduleConfig}.
 */
public interface ConfigParser {

    /**
     * Builds a {@link ScheduleConfig} from the given JSON object.
     *
     * @throws JSONException if {@code jsonObject} cannot be read
     */
    ScheduleConfig parse(i6.d_2 prefs, JSONObject jsonObject)
            throws JSONException;
}
