package j.a;

import org.json.JSONException;
import org.json.JSONObject;

/** JSON-object stand-in handing on to org.json: i = getString, f = get, g = getJSONObject. */
public class c_2 {
    public final JSONObject a;

    public c_2(String json) throws b_2 {
        try {
            a = new JSONObject(json);
        } catch (JSONException e) {
            throw new b_2(e.getMessage());
        }
    }

    public c_2(JSONObject object) {
        a = object;
    }

    public String i(String key) throws b_2 {
        try {
            return a.getString(key);
        } catch (JSONException e) {
            throw new b_2(e.getMessage());
        }
    }

    public Object f(String key) throws b_2 {
        try {
            return a.get(key);
        } catch (JSONException e) {
            throw new b_2(e.getMessage());
        }
    }

    public c_2 g(String key) throws b_2 {
        try {
            return new c_2(a.getJSONObject(key));
        } catch (JSONException e) {
            throw new b_2(e.getMessage());
        }
    }
}
