// Stand-in for the chat UI kit's chat presenter (not served): the message list of one chat page,
// shown through an adapter that makes each bean's registered holder (TUIChatService).
package com.tencent.qcloud.tuikit.tuichat.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.MessageContentHolder;

import java.util.ArrayList;
import java.util.List;

public class ChatPresenter {
    private final List<TUIMessageBean> messages = new ArrayList<>();
    private final MessageAdapter adapter = new MessageAdapter();

    public RecyclerView.Adapter<MessageContentHolder> getAdapter() {
        return adapter;
    }

    /** Adds a received message to the list when the kit can show it. */
    public void onRecvNewMessage(V2TIMMessage message) {
        TUIMessageBean bean = TUIChatService.getMessageBean(message);
        // getMessageBean gives a bean only for custom messages of a registered customeType, so
        // text, image and other ordinary messages never reach this list, unlike the kit, which
        // shows them.
        if (bean == null) return;
        messages.add(bean);
        adapter.notifyItemInserted(messages.size() - 1);
    }

    /** Draws the bean's row again. */
    public void refreshData(TUIMessageBean bean) {
        int position = messages.indexOf(bean);
        if (position >= 0) adapter.notifyItemChanged(position);
    }

    private class MessageAdapter extends RecyclerView.Adapter<MessageContentHolder> {
        @Override
        public int getItemViewType(int position) {
            return TUIChatService.getViewType(messages.get(position));
        }

        @NonNull
        @Override
        public MessageContentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.chat_message_content_layout, parent, false);
            try {
                MessageContentHolder holder = TUIChatService.getHolderClass(viewType)
                        .getConstructor(View.class).newInstance(itemView);
                holder.setPresenter(ChatPresenter.this);
                return holder;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull MessageContentHolder holder, int position) {
            holder.layoutVariableViews(messages.get(position), position);
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }
}
