package d.i.b.a.a.x;

/** Mobile Ads SDK stand-in: the initialisation listener. */
public interface c_2 {
    void a(b_2 initializationStatus);
}
