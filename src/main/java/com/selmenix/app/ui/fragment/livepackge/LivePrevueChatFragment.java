/*
 * Runs the chat panel of a live-preview screen. setData takes the live details, opens a websocket
 * with the logged-in session and joins the room. Incoming text frames become rows in one shared
 * messages list, which the RecyclerView adapter shows. Chat lines and gift notices are appended as
 * they arrive, while join notices are queued in mJoinedUsers and drained in batches by a repeating
 * Handler task. initView must run before setData, since setData and every incoming-packet path
 * write to the adapter. onDestroyView disconnects the socket and cancels the task.
 */
package com.selmenix.app.ui.fragment.livepackge;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.selmenix.app.R;
import com.selmenix.app.bean.Gift;
import com.selmenix.app.bean.Message;
import com.selmenix.app.bean.TrainerBean;
import com.selmenix.app.bean.net.LiveDetailBean;
import com.selmenix.app.bean.net.LoginResp;
import com.selmenix.app.bean.packet.ErrorPacket;
import com.selmenix.app.bean.packet.GPacket;
import com.selmenix.app.bean.packet.JoinedPacket;
import com.selmenix.app.bean.packet.PUser;
import com.selmenix.app.bean.packet.SPacket;
import com.selmenix.app.bean.packet.SocketPacket;
import com.selmenix.app.ui.adapter.PrevueLiveChatAdapter;
import com.selmenix.app.ui.base.BaseFragment;
import com.selmenix.app.utils.CustomToast;
import com.selmenix.app.utils.ToastUtil;
import com.selmenix.app.utils.UserInforUtils;
import com.selmenix.app.utils.WebSocketUtil;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.ArrayList;

public class LivePrevueChatFragment extends BaseFragment {
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.send_msg)
    TextView sendMsg;
    @InjectView(R.id.send_edit)
    EditText sendEdit;

    /**
     * Room id sent in the join packet; setData assigns it before connecting, so the join sent from
     * onOpen carries it.
     */
    private int mLiveId = 0;
    private PrevueLiveChatAdapter mPrevueLiveChatAdapter;
    /**
     * Single list holding every chat row; each update appends here and hands the same list back to
     * the adapter through setNewData.
     */
    private ArrayList<Message> messages = new ArrayList<>();

    Handler handler = new Handler();
    /**
     * Queue of users reported by "joined" packets, filled by the socket handler and drained by
     * runnable.
     */
    ArrayList<PUser> mJoinedUsers = new ArrayList<>();
    // Every four seconds, announces the users who joined since the last run, three at a time
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            if (mJoinedUsers.size() > 0) {
                // Caps the announced count at three, e.g. five queued users give one message
                // naming the first user with a count of 3.
                int count = (mJoinedUsers.size() > 3 ? 3 : mJoinedUsers.size());
                Message m = new Message();
                m.name = mJoinedUsers.get(0).getName();
                m.message = "等" + count + "人进入了房间";
                messages.add(m);
                mPrevueLiveChatAdapter.setNewData(messages);
                recyclerView.scrollToPosition(mPrevueLiveChatAdapter.getItemCount() - 1);
            }
            // Drops the three just announced and keeps the rest for later runs; with five queued,
            // two remain, and the next run announces 2 and clears the queue.
            if (mJoinedUsers.size() > 3) {
                ArrayList<PUser> tempList = new ArrayList<PUser>();
                for (int i = 0; i < 3; i++) {
                    tempList.add(mJoinedUsers.get(i));
                }
                mJoinedUsers.removeAll(tempList);
            } else {
                mJoinedUsers.clear();
            }
            // Reposts itself, so the task keeps running until onDestroyView removes it; on runs
            // with an empty queue it adds nothing.
            handler.postDelayed(this, 4000);
        }
    };
    private TrainerBean mTrainer;
    private ArrayList<Gift> mGifts;

    public static LivePrevueChatFragment getInstance() {
        return new LivePrevueChatFragment();
    }

    @Override
    protected void setupViews(LayoutInflater inflater) {
        setContentView(inflater, R.layout.fragment_live_prevue_chat);
        setNoTitle();
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mPrevueLiveChatAdapter = new PrevueLiveChatAdapter();
        recyclerView.setAdapter(mPrevueLiveChatAdapter);

    }

    /**
     * Connects only when the result carries a websocket address and the socket is not already
     * connected. The tips row and the first run of the join announcer, one second later, happen
     * only on that connecting path, so a second call while connected adds neither.
     */
    public void setData(LiveDetailBean info) {
        LiveDetailBean.ResultBean result = info.getResult();
        mTrainer = result.getLive().getTrainer();
        mLiveId = result.getLive().getId();
        // Kept for "g" packets, which carry only a gift id that is matched against this list to
        // get a display name.
        mGifts = (ArrayList) info.getResult().getGifts();

        LoginResp.LoginResult.SessionBean session = UserInforUtils.getSession();
        String websocket = info.getResult().getWebsocket();
        if (!TextUtils.isEmpty(websocket)) {
            setViewState(1);
            if (!WebSocketUtil.getInstance().getWsc().isConnected()) {
                // The user id serves as the socket username and the session id as the password.
                connectWebSocket(websocket, "" + session.getUserId(), session.getId());
                Message m = new Message();
                m.name = "直播消息";
                m.message = info.getResult().getTips();
                messages.add(m);
                mPrevueLiveChatAdapter.setNewData(messages);
                recyclerView.scrollToPosition(mPrevueLiveChatAdapter.getItemCount() - 1);
                handler.postDelayed(runnable, 1000);
            }
        } else {
            // With no websocket address, a failure state with a notice is shown and no connection
            // is made.
            setViewState(3);
            setStateFailOrEmpty(0, "聊天暂未开放", 0);
        }

    }

    private void connectWebSocket(String wsUri, final String username, final String password) {
        Log.d("wsdebug", " 连接 wsUri = " + wsUri);
        // Credentials go in the query string, e.g. user id 42 gives username=u.42/app followed by
        // &password= and the session id.
        final String s = wsUri + "?username=u." + username + "/app&password=" + password;
        WebSocketUtil.getInstance().connect(s, new WebSocketUtil.WSCHandler() {
            @Override
            public void onOpen() {
                Log.d("wsdebug", " 连接成功....");
                // The join is deferred until the socket reports open, since the room id is sent
                // over that connection.
                sendMessage("{\"a\":\"join\",\"p\":\"" + mLiveId + "\"}");
            }

            @Override
            public void onClose(int code, String reason) {
                Log.d("wsdebug", " onClose");
            }

            @Override
            public void onTextMessage(String payload) {
            }

            @Override
            public void onBinaryMessage(byte[] payload) {
            }
        });
    }


    @OnClick(R.id.send_msg)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.send_msg:
                String msg = sendEdit.getText().toString();
                // Blank input shows a prompt and sends nothing.
                if (TextUtils.isEmpty(msg)) {
                    ToastUtil.show(getActivity(), "请输入消息");
                    break;
                }
                sendTextMessage(msg);
                break;
        }
    }

    public void setSendEditText(String msg) {
        sendEdit.setText(msg);
    }

    public String getSendEditText() {
        return sendEdit.getText().toString();
    }

    /**
     * Scrolls to the last row, the same scroll each append performs.
     */
    public void setRecyclerViewSelection() {
        recyclerView.scrollToPosition(mPrevueLiveChatAdapter.getItemCount() - 1);
    }

    public void sendTextMessage(String msg) {
        // JSONObject.quote escapes the text and wraps it in quotes, so input such as a"b becomes
        // "a\"b" and the packet stays valid JSON.
        sendMessage("{\"a\":\"say\",\"p\":" + JSONObject.quote(msg) + "}");
        // The box is cleared right after the packet is handed to sendMessage, without waiting for
        // any reply.
        sendEdit.setText("");
    }

    public void sendMessage(String message) {

        // Each send passes a new handler, and its onTextMessage is where this class parses
        // incoming packets, dispatching on the packet's a field.
        WebSocketUtil.getInstance().sendMessage(message, new WebSocketUtil.WSCHandler() {
            @Override
            public void onOpen() {

            }

            @Override
            public void onClose(int code, String reason) {

            }

            @Override
            public void onTextMessage(String payload) {
                // The payload is first read as a generic packet to get its type, then parsed again
                // into the matching packet class.
                SocketPacket socketPacket = new Gson().fromJson(payload, SocketPacket.class);
                Log.d("wsdebug", "onTextMessage = " + payload);
                switch (socketPacket.getA()) {
                    case "s":
                        SPacket sPacket = new Gson().fromJson(payload, SPacket.class);
                        Message m = new Message();
                        m.name = sPacket.getF().getName();
                        m.message = sPacket.getP();
                        messages.add(m);
                        mPrevueLiveChatAdapter.setNewData(messages);
                        recyclerView.scrollToPosition(mPrevueLiveChatAdapter.getItemCount() - 1);
                        break;
                    case "join":
                        break;
                    case "join_ack":
                        break;
                    case "joined":
                        // Joins are not shown at once; the user is queued for runnable to announce
                        // in batches.
                        JoinedPacket joinedPacket = new Gson().fromJson(payload, JoinedPacket.class);
                        PUser pUser = joinedPacket.getP();
                        mJoinedUsers.add(pUser);
                        break;
                    case "quit":
                        break;
                    case "g":
                        GPacket gPacket = new Gson().fromJson(payload, GPacket.class);
                        Gift gift = null;
                        // Without a gift list from setData, or when no gift has the packet's id,
                        // the packet adds no row.
                        if (mGifts != null) {
                            for (Gift tempGift : mGifts) {
                                if (tempGift.getId().equals(gPacket.getP())) {
                                    gift = tempGift;
                                    break;
                                }
                            }

                            if (gift != null) {
                                Message giftMsg = new Message();
                                giftMsg.name = gPacket.getF().getName();
                                giftMsg.message = "赠送给主播 " + gift.getName();
                                messages.add(giftMsg);
                                mPrevueLiveChatAdapter.setNewData(messages);
                                recyclerView.scrollToPosition(mPrevueLiveChatAdapter.getItemCount() - 1);
                            }
                        }
                        break;
                    case "gift":
                        break;
                    case "gift_ack":
                        GPacket gPacket1 = new Gson().fromJson(payload, GPacket.class);
                        gPacket1.getP();
                        break;
                    case "start":
                        break;
                    case "end":
                        break;
                    case "error":
                        ErrorPacket errorPacket = new Gson().fromJson(payload, ErrorPacket.class);
                        // Server errors appear as a toast carrying the message from the packet.
                        CustomToast.showToast(getActivity(),errorPacket.getP().getMsg());
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onBinaryMessage(byte[] payload) {

            }
        });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        WebSocketUtil.getInstance().getWsc().disconnect();
        handler.removeCallbacks(runnable);
    }

}
