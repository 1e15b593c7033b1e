// Stand-in for the var3d.net.center framework, written from this project's calls alone.
package var3d.net.center.json;

public class JSONException extends RuntimeException {
    public JSONException(String message) {
        super(message);
    }
}
