/*
 * Sends an SMS verification code in the background and then runs a 30-second countdown on the
 * activity's getcode view. sendCode calls AVOSCloud off the UI thread, and only on success starts
 * countDown. countDown disables the view and starts a worker thread that posts a message every
 * second. The handler turns those messages into label updates and, at the end, makes the view
 * clickable again and resets the counter.
 */
package com.obbetor.lovehouseagent.bean;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVOSCloud;
import com.obbetor.lovehouseagent.R;

public class SendCode1Class {
    private Activity activity;
    private TextView textView;
    /**
     * Seconds left in the countdown. The worker thread decrements it, and the handler reads and
     * resets it.
     */
    private int second = 30;
    /**
     * The no-argument Handler attaches to the Looper of the thread that builds this object, so
     * construction must happen on the UI thread for setText to run there. Message -9 shows the
     * current count, and -8 ends the countdown.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == -9) {
                textView.setText("重新获取(" + second + ")");
            } else if (msg.what == -8) {
                textView.setText("重新获取");
                textView.setClickable(true);
                second = 30;
            }
        }
    };

    /**
     * Looks up the view once. The activity's layout must already contain getcode, or textView is
     * null and later updates throw.
     */
    public SendCode1Class(Activity activity) {
        this.activity = activity;
        textView = (TextView) activity.findViewById(R.id.getcode);
    }

    public void sendCode(final String phone) {
        // doInBackground records the outcome in res. onPostExecute then runs on the UI thread, so
        // the toast and countDown touch views on the right thread.
        new AsyncTask<Void,Void,Void>(){
            boolean res;
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    AVOSCloud.requestSMSCode(phone, "《爱团房》",
                            "验证", 10);
                    res = true;
                } catch (AVException e) {
                    e.printStackTrace();
                    res = false;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if(res){
                    toast("发送成功");
                    countDown();
                }else {
                    toast("发送失败");
                }
            }
        }.execute();
    }

    /**
     * Resets second, disables the view and shows the first count at once, before the worker thread
     * starts.
     */
    private void countDown() {
        second = 30;
        textView.setClickable(false);
        textView.setText("重新获取(" + second + ")");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Starting at 30, the loop posts 30 updates that display 30 down to 1, about one
                // second apart, then exits when second reaches 0. The handler reads second when it
                // runs, not when the message was posted.
                while (second > 0) {
                    Message m = handler.obtainMessage();
                    m.what = -9;
                    handler.sendMessage(m);
                    if (second == 0) {
                        break;
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    second--;
                }
                // Sent once after the loop. Handling it restores the plain label, makes the view
                // clickable and sets second back to 30.
                Message m = handler.obtainMessage();
                m.what = -8;
                handler.sendMessage(m);
            }
        }).start();
    }

    private void toast(String content) {
        Toast.makeText(activity, content, Toast.LENGTH_SHORT).show();
    }

}
