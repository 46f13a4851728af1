package d.c.a;

import android.os.CountDownTimer;

/** Count-down timer stand-in, handing on to android.os.CountDownTimer: a = tick, b = finish, c = start. */
public abstract class b_2 {
    public final CountDownTimer timer;

    public b_2(long millisInFuture, long countDownInterval) {
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                a(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                b();
            }
        };
    }

    public abstract void a(long millisUntilFinished);

    public abstract void b();

    public b_2 c() {
        timer.start();
        return this;
    }
}
