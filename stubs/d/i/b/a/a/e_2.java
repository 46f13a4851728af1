package d.i.b.a.a;

/** Mobile Ads SDK stand-in: an ad request and its builder. */
public class e_2 {

    public static class a_2 {
        public e_2 a() {
            return new e_2();
        }
    }
}
