// Stand-in for the chat UI kit's one-to-one chat page (not served; the chat service itself isn't rebuilt): shows the
// chat's name, opens the app's chat settings, and keeps the pin and mute that those settings post for this chat.
package com.tencent.qcloud.tuikit.tuichat.ui.page;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuicore.event.UpdateChatSettingEvent;
import com.tencent.qcloud.tuikit.tuichat.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TUIC2CChatActivity extends BaseLightActivity {
    private String chatId;
    private boolean isTop;
    private boolean isMute;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_c2c_activity);
        chatId = getIntent().getStringExtra("chatId");
        isTop = getIntent().getBooleanExtra("isTopChat", false);
        ((TextView) findViewById(R.id.chat_name)).setText(getIntent().getStringExtra("chatName"));
        findViewById(R.id.chat_setting).setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClassName(this, "com.welvano.budan.business.friend.ChatSettingActivity");
            startActivity(intent.putExtra("uid", chatId).putExtra("isTop", isTop).putExtra("isMute", isMute));
        });
        EventBus.getDefault().register(this);
    }

    /** Type 1 pins, type 2 mutes, type 3 clears the messages (this stand-in holds none). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatSetting(UpdateChatSettingEvent event) {
        if (!("c2c_" + chatId).equals(event.getConversationId())) return;
        if (event.getType() == 1) isTop = event.isTop();
        if (event.getType() == 2) isMute = event.isMute();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
