package d.b.b.v;

import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.BasicNetwork;

/** Volley stand-in: the network over an HTTP stack. */
public class b_2 extends BasicNetwork {
    public b_2(BaseHttpStack stack) {
        super(stack);
    }
}
