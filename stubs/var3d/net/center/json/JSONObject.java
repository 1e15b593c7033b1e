// Stand-in for the var3d.net.center framework, written from this project's calls alone.
package var3d.net.center.json;

import com.badlogic.gdx.utils.JsonValue;

/** A JSON object, parsed by libGDX's JsonReader. */
public class JSONObject {
    private final JsonValue value;

    JSONObject(JsonValue value) {
        this.value = value;
    }

    public boolean has(String key) {
        return value.has(key);
    }

    public String getString(String key) {
        return get(key).asString();
    }

    public int getInt(String key) {
        return get(key).asInt();
    }

    public JSONObject getJSONObject(String key) {
        return new JSONObject(get(key));
    }

    public JSONArray getJSONArray(String key) {
        return new JSONArray(get(key));
    }

    private JsonValue get(String key) {
        JsonValue child = value.get(key);
        if (child == null) throw new JSONException("JSONObject[" + key + "] not found.");
        return child;
    }
}
