package d.i.b.a.a;

/** Mobile Ads SDK stand-in: the ad listener (a = closed, b = failed to load, f = loaded). */
public abstract class c_2 {
    public void a() {
    }

    public void b(int errorCode) {
    }

    public void f() {
    }
}
