package core.platform.app.module.raffle.dialog;

import android.app.Dialog;
import android.content.Context;

/** The raffle draw of a course or activity. */
public class RaffleDialog extends Dialog {

    /** Told that the draw is over. */
    public interface Callback {
        void onFinish();
    }

    public RaffleDialog(Context context, long lotteryId, String ticket, String objId, String objType) {
        super(context);
    }

    public void setCallback(Callback callback) {
    }
}
