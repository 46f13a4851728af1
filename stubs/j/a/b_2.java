package j.a;

/** JSON stand-in: the checked exception of c_2 (org.json's JSONException). */
public class b_2 extends Exception {
    public b_2(String message) {
        super(message);
    }
}
