package d.i.b.a.a.x;

/** Mobile Ads SDK stand-in: the initialisation status handed to the listener. */
public class b_2 {
}
