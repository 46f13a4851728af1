package d.n.a;

import java.util.ArrayList;

/** Permission-screen stand-in: its callback, b() when all were granted, a(denied) otherwise. */
public interface a_2 {
    void b();

    void a(ArrayList<String> denied);
}
