// Stand-in for the var3d.net.center framework, written from this project's calls alone.
package var3d.net.center.json;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.SerializationException;

/** A JSON array, parsed by libGDX's JsonReader. */
public class JSONArray {
    private final JsonValue value;

    public JSONArray(String source) {
        try {
            value = new JsonReader().parse(source);
        } catch (SerializationException e) {
            throw new JSONException(e.getMessage());
        }
    }

    JSONArray(JsonValue value) {
        this.value = value;
    }

    public int length() {
        return value.size;
    }

    public JSONArray getJSONArray(int index) {
        return new JSONArray(get(index));
    }

    public JSONObject getJSONObject(int index) {
        return new JSONObject(get(index));
    }

    private JsonValue get(int index) {
        JsonValue child = value.get(index);
        if (child == null) throw new JSONException("JSONArray[" + index + "] not found.");
        return child;
    }
}
