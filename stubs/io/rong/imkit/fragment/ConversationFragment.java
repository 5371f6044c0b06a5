/*
 * Stand-in for the Rong IM conversation screen: a simple local chat view built in code, with a
 * "客服会话" heading, the message list, and an input box with a 发送 button that appends the
 * typed text to the list. Nothing is sent anywhere.
 */
package io.rong.imkit.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class ConversationFragment extends Fragment {
    public ConversationFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        final ScrollView scroll = new ScrollView(context);
        final LinearLayout messages = new LinearLayout(context);
        messages.setOrientation(LinearLayout.VERTICAL);
        messages.setPadding(pad, pad, pad, pad);
        TextView heading = new TextView(context);
        heading.setText("客服会话");
        heading.setGravity(Gravity.CENTER);
        heading.setTextColor(0xFF999999);
        messages.addView(heading);
        scroll.addView(messages);
        root.addView(scroll, new LinearLayout.LayoutParams(-1, 0, 1));
        LinearLayout inputRow = new LinearLayout(context);
        inputRow.setGravity(Gravity.CENTER_VERTICAL);
        final EditText input = new EditText(context);
        input.setHint("请输入消息");
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (text.isEmpty()) return;
            TextView message = new TextView(v.getContext());
            message.setText(text);
            message.setGravity(Gravity.END);
            message.setPadding(0, pad / 2, 0, pad / 2);
            messages.addView(message, new LinearLayout.LayoutParams(-1, -2));
            input.setText("");
            scroll.post(() -> scroll.fullScroll(View.FOCUS_DOWN));
        });
        inputRow.addView(input, new LinearLayout.LayoutParams(0, -2, 1));
        inputRow.addView(send, new LinearLayout.LayoutParams(-2, -2));
        root.addView(inputRow, new LinearLayout.LayoutParams(-1, -2));
        return root;
    }

    /** Nothing to close inside the chat, so the activity handles back itself. */
    public boolean onBackPressed() {
        return false;
    }
}
