/*
 * Drives the viewer-side overlay of a live broadcast screen: header, chat list, gift animations,
 * donor ranking and the attention, gift and coin-purchase dialogs. setData binds a LiveDetailBean,
 * then opens the live's WebSocket with the session credentials and sends a join packet once it
 * opens. Incoming text packets are parsed with Gson and dispatched on their "a" field, mostly
 * appending chat rows or updating the coin counters. Two Handler loops run from initView until
 * onDestroyView: the heart animation every 800 ms and the joined-user digest every 4 s. The host
 * must be a LivePlayerActivity, which performs the follow, rank, purchase, pause and end-view
 * requests.
 */
package com.selmenix.app.ui.fragment.livepackge;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.selmenix.app.R;
import com.selmenix.app.adaper.MemberAdapter;
import com.selmenix.app.adaper.MessageAdapter;
import com.selmenix.app.bean.Gift;
import com.selmenix.app.bean.LiveBean;
import com.selmenix.app.bean.Member;
import com.selmenix.app.bean.Message;
import com.selmenix.app.bean.ProductBean;
import com.selmenix.app.bean.TrainerBean;
import com.selmenix.app.bean.net.LiveDetailBean;
import com.selmenix.app.bean.net.LiveGiftRankBean;
import com.selmenix.app.bean.net.LiveMutableBean;
import com.selmenix.app.bean.net.LoginResp;
import com.selmenix.app.bean.packet.ErrorPacket;
import com.selmenix.app.bean.packet.GPacket;
import com.selmenix.app.bean.packet.JoinedPacket;
import com.selmenix.app.bean.packet.PUser;
import com.selmenix.app.bean.packet.SPacket;
import com.selmenix.app.bean.packet.SocketPacket;
import com.selmenix.app.bean.packet.StreamPacket;
import com.selmenix.app.bean.ui.ShareType;
import com.selmenix.app.prsenter.LiveDetailFragmentPresenter;
import com.selmenix.app.share.ShowShareDialog;
import com.selmenix.app.ui.activity.LiveContributionListActivity;
import com.selmenix.app.ui.activity.LivePlayerActivity;
import com.selmenix.app.ui.activity.TeacherStateActivity;
import com.selmenix.app.ui.base.BaseFragment;
import com.selmenix.app.utils.CustomToast;
import com.selmenix.app.utils.InputMethodUtils;
import com.selmenix.app.utils.MyUtils;
import com.selmenix.app.utils.ToastUtil;
import com.selmenix.app.utils.UserInforUtils;
import com.selmenix.app.utils.WebSocketUtil;
import com.selmenix.app.widget.CustomView;
import com.selmenix.app.widget.EdgeTransparentView;
import com.selmenix.app.widget.FragmentDialog;
import com.selmenix.app.widget.HorizontialListView;
import com.selmenix.app.widget.LeftGiftControl;
import com.selmenix.app.widget.LeftGiftsItemLayout;
import com.selmenix.app.widget.ProductsPopuWindow;
import com.selmenix.app.widget.StatusBarUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The overlay keeps two coin figures: mCoin is the viewer's own balance, and giftGain is the
 * live's gift total shown in the header.
 */
public class LiveDetailFragment extends BaseFragment {

    @InjectView(R.id.iv_live_detail_close)
    ImageView mIvLiveDetailClose;
    @InjectView(R.id.rl_topView)
    View rlTopView;
    @InjectView(R.id.live_title_tv)
    TextView mTvLiveTitle;
    @InjectView(R.id.live_state_tv)
    TextView mTvLiveState;
    @InjectView(R.id.watcher_list)
    HorizontialListView mWatcherListview;
    @InjectView(R.id.iv_commodity)
    ImageView mIvCommodity;
    @InjectView(R.id.commodity_num_tv)
    TextView mTvCommodityNum;
    @InjectView(R.id.joined_user_tv)
    TextView joinedUserTv;
    @InjectView(R.id.cv_live)
    CustomView mCv_live;
    @InjectView(R.id.gift1)
    LeftGiftsItemLayout gift1;
    @InjectView(R.id.gift2)
    LeftGiftsItemLayout gift2;
    @InjectView(R.id.listview_edge)
    EdgeTransparentView listviewEdge;
    @InjectView(R.id.list_message)
    ListView mMessageListView;
    @InjectView(R.id.iv_anchor_icon)
    ImageView mIvAnchor;
    @InjectView(R.id.tv_teacher_name)
    TextView mTvTeacherName;
    @InjectView(R.id.tv_visit_num)
    TextView mTvVisitNum;
    @InjectView(R.id.iv_thumbs)
    ImageView mIvThumbs;
    @InjectView(R.id.et_inout)
    EditText mEtInout;
    @InjectView(R.id.coin_number_tv)
    TextView coinNumberTv;
    @InjectView(R.id.iv_detail_share)
    ImageView mIvDetailShre;
    @InjectView(R.id.ll_livedetail_title)
    LinearLayout llLivedetailTitle;
    @InjectView(R.id.btn_live_attention)
    TextView mBtnLiveAttention;
    @InjectView(R.id.rl_teacher)
    RelativeLayout rlTeacher;
    @InjectView(R.id.ll_live_info)
    LinearLayout llLiveInfo;
    @InjectView(R.id.giftLl)
    LinearLayout giftLl;
    @InjectView(R.id.send_msg)
    TextView sendMsg;
    @InjectView(R.id.send_edit)
    EditText sendEditText;
    @InjectView(R.id.layout_send_message)
    LinearLayout sendView;
    @InjectView(R.id.ll_menu)
    LinearLayout menuView;
    @InjectView(R.id.root_view)
    View rootView;

    /**
     * Attention dialog, built on the first showAttentionDialog call and reused afterwards, which
     * lets refreshDialogFollowBtn restyle it later.
     */
    AlertDialog dialog;

    private TextView tv_coin;
    private LiveDetailBean mLiveDetailBean;
    private MessageAdapter messageAdapter;
    private FragmentGiftDialog fragmentGiftDialog;
    private ViewPager vpGiftContainer;
    private ArrayList<Gift> mGifts;
    private ArrayList<Message> messages;
    private MemberAdapter mMemberAdapter;

    private LoginResp.LoginResult mCurrentLoginResult;
    private LiveDetailFragmentPresenter liveDetailFragmentPresenter;
    private LeftGiftControl leftGiftControl;
    private PopupWindow popWindow;

    private ArrayList<Gift> gifts = new ArrayList<>();
    private ArrayList<Member> members = new ArrayList<>();

    /**
     * Counts "g" gift broadcasts since the last rank refresh; onGetLiveRank resets it to zero.
     */
    private int giftNum = 0;
    /**
     * Viewer's coin balance: loaded from the stored user in onCreate, lowered by each gift_ack,
     * reloaded after a successful purchase and written back in onDestroyView.
     */
    private int mCoin = 0;
    private int mLiveId = 0;
    /**
     * Gift income of the live, set from the live data and refreshed data and raised locally by the
     * coin value of each broadcast gift.
     */
    private int giftGain = 0;
    /**
     * Interval in milliseconds between heart animations.
     */
    private int TIME = 800;
    private AlertDialog buyDialog;

    Handler heartHandler = new Handler();
    /**
     * Self-rescheduling loop that starts one CustomView animation per tick; initView posts it
     * first and onDestroyView removes it.
     */
    Runnable heartRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // The next tick is posted before the animation starts, so an exception from
                // startAnimator is only printed and the loop keeps running.
                heartHandler.postDelayed(this, TIME);
                mCv_live.startAnimator();
            } catch (Exception e) {
                e.printStackTrace();
                System.out.println("exception...");
            }
        }
    };

    private Animation mJoinedUserViewAnimation;
    private Animation mViewExitAnimation;
    private ProductsPopuWindow productsPop;
    Handler handler = new Handler();
    /**
     * Queue of users announced by "joined" packets, drained by runnable at most three at a time.
     */
    ArrayList<PUser> mJoinedUsers = new ArrayList<>();
    /**
     * Every 4 s, turns queued joins into a single chat row and drops the users it covered. For
     * example, with 5 queued users it posts the first user's name with a count of 3, removes the
     * first three and leaves 2 for the next tick.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (mJoinedUsers.size() > 0) {
                // The count in the message is capped at 3, matching the number of users removed
                // below.
                int i = mJoinedUsers.size() > 3 ? 3 : mJoinedUsers.size();
                Message m = new Message();
                m.name = mJoinedUsers.get(0).getName();
                m.message = "等" + i + "人进入了房间";
                messages.add(m);
                messageAdapter.setDatas(messages);
                mMessageListView.setSelection(messageAdapter.getCount() - 1);
            }
            // With more than three queued, only the first three are removed; with three or fewer
            // the queue is cleared.
            if (mJoinedUsers.size() > 3) {
                ArrayList<PUser> tempList = new ArrayList<>();
                for (int i = 0; i < 3; i++) {
                    tempList.add(mJoinedUsers.get(i));
                }
                mJoinedUsers.removeAll(tempList);
            } else {
                mJoinedUsers.clear();
            }
            // Posts itself again even when the queue is empty, so the digest keeps running until
            // onDestroyView removes it.
            handler.postDelayed(this, 4000);
        }
    };

    public static LiveDetailFragment getInstance() {
        return new LiveDetailFragment();
    }

    /**
     * Creates the presenter, reads the starting coin balance and registers the keyboard listeners
     * before any view exists; the listeners only touch views when the keyboard opens or closes.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        liveDetailFragmentPresenter = new LiveDetailFragmentPresenter(this);
        mCoin = UserInforUtils.getUser().getCoin();
        initKeyboard();
    }

    private void initLocalInfo() {
        coinNumberTv.setText("奇迹币：" + mCoin);
    }

    @Override
    protected void setupViews(LayoutInflater inflater) {
        setContentView(inflater, R.layout.fragment_live_detail);
        setNoTitle();
    }

    /**
     * Order matters: initViews creates the adapters and reads the login result, and initData sets
     * up the message list. Both must be in place before setData or the first digest tick runs.
     */
    @Override
    protected void initView() {
        initViews();
        // The first heart tick comes after 800 ms and the first join digest after 1 s; the digest
        // is posted before initData, but initData runs in this same call, so the message list
        // exists before the digest first runs.
        heartHandler.postDelayed(heartRunnable, TIME);
        handler.postDelayed(runnable, 1000);
        // Shows the viewer's own balance until initTitleView replaces the text with the live's
        // gift gain.
        initLocalInfo();
        initData();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.black), 0);
    }

    /**
     * Wires the adapters and the gift display and loads the enter and exit animations for the
     * joined-user banner. It also handles the IME action on the inline input field.
     */
    protected void initViews() {
        mMemberAdapter = new MemberAdapter(getActivity());
        mWatcherListview.setAdapter(mMemberAdapter);
        mWatcherListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            }
        });
        messageAdapter = new MessageAdapter(getActivity());
        mMessageListView.setAdapter(messageAdapter);
        mCv_live.setRiseDuration(4000);
        leftGiftControl = new LeftGiftControl(getActivity());
        // The two gift layouts are the slots LeftGiftControl uses to display incoming gifts.
        leftGiftControl.setGiftsLayout(gift1, gift2);
        // Cached login result; setData reads its session for the socket credentials, and the "g"
        // handler compares its user id with the sender.
        mCurrentLoginResult = UserInforUtils.getCurrentLoginResult();
        //进入房间提示的进出动画
        mJoinedUserViewAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.drop_from_left);
        mViewExitAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.hide_to_top);
        mJoinedUserViewAnimation.setAnimationListener(new JoinedUserViewAnimationListener());
        mViewExitAnimation.setAnimationListener(new JoinedUserViewExitAnimationListener());
        // On an IME action, a non-empty text is echoed as a toast, sent as a "say" packet, and the
        // field is cleared and the keyboard hidden.
        mEtInout.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String msg = v.getText().toString();
                if (!TextUtils.isEmpty(msg)) {
                    CustomToast.showToast(getActivity(), v.getText().toString());
                    // Gson serialises the text as a quoted JSON string with escapes, so text
                    // containing quotes still yields a valid packet. For example, hi"x becomes
                    // "hi\"x".
                    sendMessage("{\"a\":\"say\",\"p\":" + new Gson().toJson(v.getText().toString()) + "}");
                    mEtInout.setText("");
                    mEtInout.setHint("说点什么吧...");
                    hideSoftInput();
                }
                // Returning true consumes the action even when the text is empty.
                return true;
            }
        });
    }

    /**
     * Starts an empty message list and hands it to the adapter; every later chat row is appended
     * here and passed to setDatas again.
     */
    private void initData() {
        messages = new ArrayList<>();
        messageAdapter.setDatas(messages);
    }

    /**
     * Binds the live details and starts the live session. It fills the header, shows the product
     * count badge, connects the socket when the response has a WebSocket address, keeps the gift
     * catalogue for matching broadcasts, and sets the state label and pause state. It then posts
     * the tips row and asks the activity for the gift ranking. It expects initView to have run and
     * the host to be a LivePlayerActivity.
     */
    public void setData(LiveDetailBean info) {
        mLiveDetailBean = info;
        // The live id is stored for the join packet, sharing and the contribution screen.
        mLiveId = info.getResult().getLive().getId();
        initTitleView(info.getResult().getLive());

        List<ProductBean> products = mLiveDetailBean.getResult().getLive().getProducts();
        // The badge shows the product count, for example "3" for three products, and is hidden
        // when the list is null or empty.
        if (products != null && products.size() > 0) {
            mTvCommodityNum.setVisibility(View.VISIBLE);
            mTvCommodityNum.setText("" + products.size());
        } else {
            mTvCommodityNum.setVisibility(View.GONE);
        }

        LoginResp.LoginResult.SessionBean session = mCurrentLoginResult.getSession();
        String websocket = info.getResult().getWebsocket();

        // Without a WebSocket address no socket is opened, so no chat, joins or gifts arrive.
        if (!TextUtils.isEmpty(websocket)) {
            connectWebSocket(websocket, "" + session.getUserId(), session.getId());
        }

        // The gift catalogue the "g" handler searches to map a broadcast gift id to a Gift.
        mGifts = (ArrayList<Gift>) mLiveDetailBean.getResult().getGifts();

        //直播当前状态
        LiveBean live = info.getResult().getLive();
        int state = live.getState();
        // States 1, 2 and 3 select the preview, live and replay labels; any other value leaves the
        // label unchanged.
        if (state == 1) {
            mTvLiveState.setText("预告");
        } else if (state == 2) {
            mTvLiveState.setText("精彩直播");
        } else if (state == 3) {
            mTvLiveState.setText("回放");
        }
        //直播暂停
        if ((live.getStreamState()) == 4) {
            ((LivePlayerActivity) getActivity()).pauseLive(true);
        } else {
            ((LivePlayerActivity) getActivity()).pauseLive(false);
        }
        //直播信息tips
        Message m = new Message();
        // The tips row is appended and the list scrolls to the last row, as for every other chat
        // row.
        m.name = "直播消息";
        m.message = info.getResult().getTips();
        messages.add(m);
        messageAdapter.setDatas(messages);
        mMessageListView.setSelection(messageAdapter.getCount() - 1);

        ((LivePlayerActivity) getActivity()).getLiveGiftRank();
    }

    //设置titleview的部分
    private void initTitleView(LiveBean live) {
        // Fills the title, the trainer avatar (through a SimpleTarget with a default placeholder),
        // the name and the viewer count. It shows the follow button only when followed is not 1,
        // and replaces the coin line with the live's gift gain.
        mTvLiveTitle.setText(live.getTitle());
        Glide.with(this).load(live.getTrainer().getAvatar())
                .placeholder(R.mipmap.default_avatar)
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        mIvAnchor.setImageDrawable(resource);
                    }
                });
        mTvTeacherName.setText(live.getTrainer().getName());
        mTvVisitNum.setText(live.getVisitNum() + "人观看");
        // follow :0-未关注，1已经关注
        if (live.getTrainer().getFollowed() == 1) {
            mBtnLiveAttention.setVisibility(View.GONE);
        } else {
            mBtnLiveAttention.setVisibility(View.VISIBLE);
        }
        //gift-收益：giftGain
        giftGain = live.getGiftGain();
        // From here on the header coin text shows giftGain, not the viewer's balance.
        coinNumberTv.setText("奇迹币：" + giftGain);
    }

    //刷新头部的访问量和奇迹币
    public void refreshCoinNumber(LiveMutableBean liveMutableBean) {
        // Updates the viewer count and the gift gain from the refreshed data. The gain is stored
        // even when the view is missing, so later gift increments build on the server value.
        LiveMutableBean.ResultBean result = liveMutableBean.getResult();
        // Views are null-checked here, so a call while the views are unbound only updates
        // giftGain.
        if (mTvVisitNum != null) {
            mTvVisitNum.setText(result.getVisitNum() + "人观看");
        }
        giftGain = result.getGiftGain();
        if (coinNumberTv != null) {
            coinNumberTv.setText("奇迹币：" + giftGain);
        }
    }

    /**
     * Opens the shared WebSocketUtil connection and sends the join packet from onOpen, so the join
     * goes out only once the socket is open.
     */
    private void connectWebSocket(String wsUri, String username, String password) {
        Log.d("LiveSocket", " 连接 wsUri = " + wsUri);
        // Credentials go in the query string with a "u." prefix and "/app" suffix; for a user id
        // of 42 the username part reads "username=u.42/app", followed by the session id as
        // password.
        String s = wsUri + "?username=u." + username + "/app&password=" + password;
        WebSocketUtil.getInstance().connect(s, new WebSocketUtil.WSCHandler() {
            @Override
            public void onOpen() {
                Log.d("LiveSocket", " 连接成功....");
                int id = mLiveId;
                // The join payload carries the live id as a JSON string, for example
                // {"a":"join","p":"123"}.
                sendMessage("{\"a\":\"join\",\"p\":\"" + id + "\"}");
            }

            @Override
            public void onClose(int code, String reason) {
                Log.d("LiveSocket", " onClose");

            }

            @Override
            public void onTextMessage(String payload) {
            }

            @Override
            public void onBinaryMessage(byte[] payload) {
            }
        });
    }

    /**
     * Sends a raw JSON packet through the shared socket, and its handler's onTextMessage
     * dispatches incoming packets on their "a" field. Some packet types (join, join_ack, quit,
     * gift, start) are accepted with no effect.
     */
    public void sendMessage(String message) {
        WebSocketUtil.getInstance().sendMessage(message, new WebSocketUtil.WSCHandler() {
            @Override
            public void onOpen() {

            }

            @Override
            public void onClose(int code, String reason) {
            }

            @Override
            public void onTextMessage(String payload) {
                // Every payload is parsed once as a SocketPacket to read its type, then parsed
                // again with the class matching that type.
                SocketPacket socketPacket = new Gson().fromJson(payload, SocketPacket.class);
                Log.d("LiveSocket", "onTextMessage = " + payload);
                switch (socketPacket.getA()) {
                    case "join":
                        break;
                    case "join_ack":
                        break;
                    case "joined":
                        JoinedPacket joinedPacket = new Gson().fromJson(payload, JoinedPacket.class);
                        PUser pUser = joinedPacket.getP();
                        // Joined users are only queued here; runnable turns them into chat rows on
                        // its next tick.
                        mJoinedUsers.add(pUser);
                        break;
                    case "s"://发送消息,接收消息广播
                        SPacket sPacket = new Gson().fromJson(payload, SPacket.class);
                        Message m = new Message();
                        m.name = sPacket.getF().getName();
                        m.message = sPacket.getP();
                        messages.add(m);
                        messageAdapter.setDatas(messages);
                        mMessageListView.setSelection(messageAdapter.getCount() - 1);
                        break;
                    case "quit":
                        break;
                    case "gift_ack":
                        GPacket gPacket = new Gson().fromJson(payload, GPacket.class);
                        String p = gPacket.getP();
                        // p holds the coins spent, so a balance of 100 with p "10" becomes 90. A p
                        // that is not an integer makes Integer.parseInt throw
                        // NumberFormatException.
                        mCoin -= Integer.parseInt(p);
                        if (fragmentGiftDialog != null) {
                            fragmentGiftDialog.setCoin(mCoin);
                        }
                        break;
                    case "gift":
                        break;
                    case "g"://礼物信息传递
                        GPacket gPacketBro = new Gson().fromJson(payload, GPacket.class);
                        Gift gift = null;
                        // Finds the broadcast gift by id in the catalogue from setData; when none
                        // matches, gift stays null.
                        for (Gift tempGift : mGifts) {
                            if (tempGift.getId().equals(gPacketBro.getP())) {
                                gift = tempGift;
                                break;
                            }
                        }
                        // Counts this broadcast; once more than 20 have arrived since the last
                        // ranking, or the ranking list is still empty, the activity is asked for a
                        // new ranking.
                        giftNum++;
                        Message giftMsg = new Message();
                        giftMsg.name = gPacketBro.getF().getName();
                        // The chat row is added even for an unknown gift id, with an empty gift
                        // name.
                        giftMsg.message = "赠送给主播 " + (gift != null ? gift.getName() : "");
                        messages.add(giftMsg);
                        messageAdapter.setDatas(messages);
                        mMessageListView.setSelection(messageAdapter.getCount() - 1);

                        // Only a matched gift gets the sender details, the gift animation and the
                        // gain increase.
                        if (gift != null) {
                            if (gPacketBro.getF().getUsername().equals("u." + mCurrentLoginResult.getSession().getUserId())) {

                            }
                            gift.setSendUserId(gPacketBro.getF().getUsername());
                            gift.setSendUserName(gPacketBro.getF().getName());
                            gift.setSendUserPic(gPacketBro.getF().getAvatar());
                            leftGiftControl.loadGift(gift);
                            int coin = gift.getCoin();
                            // Adds the gift's coin value to the running total, for example 500
                            // plus a 20-coin gift shows 520.
                            giftGain = giftGain + coin;
                            coinNumberTv.setText("奇迹币：" + giftGain);
                        }
                        //更新	礼物	排行榜
                        if (mMemberAdapter.getCount() == 0 || giftNum > 20) {
                            ((LivePlayerActivity) getActivity()).getLiveGiftRank();
                        }
                        break;
                    case "start":
                        break;
                    case "end":
                        // The end view needs the stored live data, so an "end" before setData has
                        // no effect.
                        if (mLiveDetailBean != null) {
                            ((LivePlayerActivity) getActivity()).initEndView(mLiveDetailBean.getResult().getLive());
                        }
                        break;
                    case "stream":
                        StreamPacket streamPacket = new Gson().fromJson(payload, StreamPacket.class);
                        StreamPacket.State state = streamPacket.getP();
                        // Stream state 4 pauses playback, 2 resumes it, and 3 shows the end view;
                        // other states are ignored, matching the pause check in setData.
                        if (state.getState() == 4) {//直播暂停
                            ((LivePlayerActivity) getActivity()).pauseLive(true);
                        } else if (state.getState() == 2) {//直播继续
                            ((LivePlayerActivity) getActivity()).pauseLive(false);
                        } else if (state.getState() == 3) {//直播结束
                            if (mLiveDetailBean != null) {
                                ((LivePlayerActivity) getActivity()).initEndView(mLiveDetailBean.getResult().getLive());
                            }
                        }
                        break;
                    case "error":
                        ErrorPacket errorPacket = new Gson().fromJson(payload, ErrorPacket.class);
                        CustomToast.showToast(getActivity(), errorPacket.getP().getMsg());
                        // Every error shows its message as a toast; code 1052 also opens the coin
                        // purchase dialog.
                        if ((errorPacket.getP().getCode()) == 1052) {//显示充值界面
                            showBuyDialog();
                        }
                        break;
                }
            }

            @Override
            public void onBinaryMessage(byte[] payload) {

            }
        });
    }

    private void showDialog(Member m) {
        FragmentDialog.newInstance(m.name, m.sig, "确定", "取消", -1, false, new FragmentDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {

            }

            @Override
            public void onNegtiveClick() {

            }

            @Override
            public void onPositiveClick(String inputPsw) {

            }
        }).show(getChildFragmentManager(), "dialog");
    }

    /**
     * Tears down the live session: saves the balance, clears gift displays while the gift layout
     * is still present, disconnects the shared socket and stops both handler loops.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Writes the balance back so coins spent on gifts here are kept in the stored user.
        UserInforUtils.setCoin(mCoin);
        if (giftLl != null) {
            leftGiftControl.cleanAll();
        }
        // Disconnecting here ends the session that connectWebSocket opened in setData.
        WebSocketUtil.getInstance().getWsc().disconnect();
        // Removing both callbacks stops the self-rescheduling loops; otherwise they would keep
        // posting after the view is gone.
        heartHandler.removeCallbacks(heartRunnable);
        handler.removeCallbacks(runnable);
    }

    /**
     * Single click handler for the bound views, chosen by view id. Several cases read
     * mLiveDetailBean, so they expect setData to have run.
     */
    @OnClick({R.id.iv_live_detail_close, R.id.iv_detail_share, R.id.rl_teacher,
            R.id.btn_live_attention, R.id.iv_commodity, R.id.iv_thumbs, R.id.ll_contribution,
            R.id.iv_talk, R.id.tv_tan, R.id.send_msg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_live_detail_close:
                getActivity().finish();
                break;
            case R.id.iv_detail_share:
                //分享
                ShowShareDialog showShareDialog = new ShowShareDialog();
                showShareDialog.setNotShowInvisit(true);
                showShareDialog.show(getChildFragmentManager(), getActivity(), mLiveId + "", ShareType.LIVEVEDIO);
                break;
            case R.id.rl_teacher:
                showAttentionDialog();
                break;
            case R.id.btn_live_attention:
                TrainerBean trainer = mLiveDetailBean.getResult().getLive().getTrainer();
                // The current follow flag, normalised to 1 or 0, is passed to the activity, which
                // makes the follow request.
                int followed = (trainer.getFollowed() == 1 ? 1 : 0);
                ((LivePlayerActivity) getActivity()).postTrainerFollow(trainer.getId() + "", followed);
                break;
            case R.id.iv_commodity://product list
                List<ProductBean> products = mLiveDetailBean.getResult().getLive().getProducts();
                if (products != null && products.size() > 0) {
                    // The products popup is built once with the list present then and reused, so
                    // later clicks show that same list.
                    if (productsPop == null) {
                        productsPop = new ProductsPopuWindow(getActivity(), products);
                        productsPop.setListener(new ProductsPopuWindow.OnProductBuyListener() {
                            @Override
                            public void onBuyListener(ProductBean product) {
                                ((LivePlayerActivity) getActivity()).initBuyCourseFlow(product.getResource());
                            }
                        });
                    }
                    // The popup is anchored at the bottom centre of the fragment's content view.
                    productsPop.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    ToastUtil.show(getActivity(), "敬请期待");
                }
                break;
            case R.id.iv_thumbs://gift send
                ArrayList<Gift> gifts = (ArrayList<Gift>) mLiveDetailBean.getResult().getGifts();
                // A new gift dialog is made on each click with the current balance; the reference
                // is kept so gift_ack and onBuy can update its balance.
                fragmentGiftDialog = FragmentGiftDialog.newInstance(gifts, mCoin);
                fragmentGiftDialog.setOnGiftSendListener(new FragmentGiftDialog.OnGiftListener() {
                    @Override
                    public void onSend(Gift gift) {
                        sendMessage("{\"a\":\"gift\",\"p\":\"" + gift.getId() + "\"}");
                    }

                    @Override
                    public void onBuy() {
                        showBuyDialog();
                    }
                });
                fragmentGiftDialog.show(getChildFragmentManager(), "dialog");
                break;
            case R.id.ll_contribution:
                Intent intent = new Intent(getActivity(), LiveContributionListActivity.class);
                // The contribution screen receives the live id under the "liveId" extra.
                intent.putExtra("liveId", mLiveId);
                startActivity(intent);
                break;
            case R.id.iv_talk:
                // Focus is moved to the send field before toggling the keyboard, so the keyboard
                // opens for that field.
                sendEditText.requestFocus();
                InputMethodUtils.toggleSoftInput(getActivity().getCurrentFocus());
                break;
            case R.id.tv_tan:
                ((LivePlayerActivity) getActivity()).setCurrentFragment(0);
                break;
            case R.id.send_msg:
                String msg = sendEditText.getText().toString();
                if (TextUtils.isEmpty(msg)) {
                    ToastUtil.show(getActivity(), "请输入消息");
                    return;
                }
                // Same "say" packet as the inline field, with Gson quoting the text; an empty text
                // only shows a toast and returns.
                sendMessage("{\"a\":\"say\",\"p\":" + new Gson().toJson(msg) + "}");
                sendEditText.setText("");
                hideSoftInput();
                break;
        }
    }

    //刷新弹出框的按钮状态:
    private void refreshDialogFollowBtn(int followed) {
        // Does nothing until the attention dialog has been built. A followed value of 0 gives the
        // add-follow look; any other value gives the grey followed look.
        if (dialog != null) {
            TextView btnAttention = (TextView) dialog.findViewById(R.id.btn_attention_click);
            btnAttention.setBackgroundResource(followed == 0 ? R.drawable.shape_attention_button : R.drawable.shape_attention_gray_button);
            btnAttention.setText(followed == 0 ? getString(R.string.add_attention_decimal) : getString(R.string.already_attention));
            btnAttention.setTextColor(followed == 0 ? getResources().getColor(R.color.white) : getResources().getColor(R.color.dark_black));
        }
    }

    /**
     * Builds the trainer dialog on first use, filling it from the stored trainer and the current
     * gift gain, and reuses it afterwards.
     */
    private void showAttentionDialog() {
        if (dialog == null) {
            dialog = new AlertDialog.Builder(getActivity()).create();
            dialog.show();
            // The layout is set after show() because AlertDialog installs its own content when
            // first shown, which would otherwise replace this layout.
            dialog.getWindow().setContentView(R.layout.attention_dialog);

            final TrainerBean trainer = mLiveDetailBean.getResult().getLive().getTrainer();
            final ImageView avatarIv = (ImageView) dialog.findViewById(R.id.riv_attention_icon);
            Glide.with(this).load(trainer.getAvatar())
                    .placeholder(R.mipmap.default_avatar)
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            avatarIv.setImageDrawable(resource);
                        }
                    });
            TextView nameTv = (TextView) dialog.findViewById(R.id.tv_attention_name);
            nameTv.setText(trainer.getName());
            TextView infoTv = (TextView) dialog.findViewById(R.id.tv_attention_personinfo);
            infoTv.setText(trainer.getDetail());
            TextView coinTv = (TextView) dialog.findViewById(R.id.tv_follower_num);
            // The coin figure is written only when the dialog is built, so reopening it shows the
            // gift gain from that time.
            coinTv.setText(giftGain + "");
            TextView fansNumTv = (TextView) dialog.findViewById(R.id.tv_fans_num);
            fansNumTv.setText(trainer.getFansNum() + "");
            ImageView iv_close = (ImageView) dialog.findViewById(R.id.iv_close);
            TextView btn_attention_click = (TextView) dialog.findViewById(R.id.btn_attention_click);
            //重新刷新按钮的状态
            refreshDialogFollowBtn(trainer.getFollowed());

            //事件处理
            avatarIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), TeacherStateActivity.class);
                    intent.putExtra("teacherId", trainer.getId() + "");
                    intent.putExtra("teacherAvater", trainer.getAvatar() + "");
                    if (trainer.getDetails() != null) {
                        intent.putStringArrayListExtra("pic", (ArrayList<String>) trainer.getDetails().getImgs());
                    }
                    startActivity(intent);
                }
            });
            // Reads the trainer again at click time and passes the current follow flag to the
            // activity, as the header follow button does.
            btn_attention_click.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    //关注按钮点击接口处理
                    final TrainerBean trainer = mLiveDetailBean.getResult().getLive().getTrainer();
                    int i = (trainer.getFollowed() == 1 ? 1 : 0);
                    ((LivePlayerActivity) getActivity()).postTrainerFollow(trainer.getId() + "", i);
                }
            });
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        } else {
            // Reopening keeps the earlier contents; only refreshDialogFollowBtn changes the dialog
            // afterwards.
            dialog.show();
        }
    }

    /**
     * Builds the coin purchase dialog once, sharing one listener across the five options, and
     * refreshes the shown balance on every call.
     */
    private void showBuyDialog() {
        if (buyDialog == null) {
            buyDialog = new AlertDialog.Builder(getActivity()).create();
            buyDialog.show();
            buyDialog.getWindow().setContentView(R.layout.dialog_buy_coin);
            BuyDialogOnClickListener buyDialogOnClickListener = new BuyDialogOnClickListener();
            buyDialog.findViewById(R.id.tv_buy_6).setOnClickListener(buyDialogOnClickListener);
            buyDialog.findViewById(R.id.tv_buy_30).setOnClickListener(buyDialogOnClickListener);
            buyDialog.findViewById(R.id.tv_buy_120).setOnClickListener(buyDialogOnClickListener);
            buyDialog.findViewById(R.id.tv_buy_250).setOnClickListener(buyDialogOnClickListener);
            buyDialog.findViewById(R.id.tv_buy_680).setOnClickListener(buyDialogOnClickListener);
            // tv_coin is found only on first build; the line after the if/else uses it on every
            // call, so the balance is current each time the dialog opens.
            tv_coin = (TextView) buyDialog.findViewById(R.id.tv_coin);
        } else {
            buyDialog.show();
        }
        tv_coin.setText(mCoin + "");
    }

    /**
     * Called after a purchase attempt. Success reloads the balance from the stored user and pushes
     * it to an open gift dialog; the purchase dialog is dismissed either way.
     */
    public void onBuy(boolean isSuccess) {
        if (isSuccess) {
            mCoin = UserInforUtils.getUser().getCoin();
            if (fragmentGiftDialog != null) {
                fragmentGiftDialog.setCoin(mCoin);
            }
        }
        if (buyDialog != null) {
            buyDialog.dismiss();
        }
    }

    /**
     * Reads the follow flag from the stored trainer and applies it to the dialog button and the
     * header button, so it shows whatever the bean holds at call time.
     */
    public void refreshFollowBtn() {
        if (mLiveDetailBean != null) {
            refreshDialogFollowBtn(mLiveDetailBean.getResult().getLive().getTrainer().getFollowed());
            if (mLiveDetailBean.getResult().getLive().getTrainer().getFollowed() == 1) {
                mBtnLiveAttention.setVisibility(View.GONE);
            } else {
                mBtnLiveAttention.setVisibility(View.VISIBLE);
            }
        }
    }

    public void onGetLiveRank(LiveGiftRankBean liveGiftRankBean) {
        // Resetting the counter restarts the count of more than 20 gifts before the next ranking
        // refresh.
        giftNum = 0;
        if (mMemberAdapter != null) {
            mMemberAdapter.setDatas(liveGiftRankBean.getResult().getList());
        }
    }

    /**
     * Turns the chosen purchase option into a coin amount and asks the activity to buy it.
     */
    class BuyDialogOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Each option posts ten times the number in its view id, for example tv_buy_30 posts
            // 300; an id not listed would post 0.
            int coin = 0;
            switch (v.getId()) {
                case R.id.tv_buy_6:
                    coin = 60;
                    break;
                case R.id.tv_buy_30:
                    coin = 300;
                    break;
                case R.id.tv_buy_120:
                    coin = 1200;
                    break;
                case R.id.tv_buy_250:
                    coin = 2500;
                    break;
                case R.id.tv_buy_680:
                    coin = 6800;
                    break;
            }
            ((LivePlayerActivity) getActivity()).postStoreBuy(coin);
        }
    }

    //隐藏键盘
    protected void hideSoftInput() {
        // Hides the keyboard through the decor view's window token, which works whichever view
        // holds focus.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Registers keyboard listeners and closes the keyboard on a touch outside the input.
     */
    public void initKeyboard() {
        InputMethodUtils.detectKeyboard(LiveDetailFragment.this, new InputMethodUtils.OnKeyboardEventListener() {
            @Override
            public void onSoftKeyboardOpened() {
                // While the keyboard is open, the send bar replaces the bottom menu and the top
                // bar; on close the layout is swapped back.
                sendView.setVisibility(View.VISIBLE);
                menuView.setVisibility(View.GONE);
                rlTopView.setVisibility(View.GONE);
            }

            @Override
            public void onSoftKeyboardClosed() {
                sendView.setVisibility(View.GONE);
                menuView.setVisibility(View.VISIBLE);
                rlTopView.setVisibility(View.VISIBLE);
            }
        });
        InputMethodUtils.enableCloseKeyboardOnTouchOutside(LiveDetailFragment.this);
    }

    /**
     * Holds the joined-user banner for 1 s after its enter animation, then starts the exit
     * animation.
     */
    private class JoinedUserViewAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // The 1 s wait runs on a background thread so the UI thread is not blocked; the
            // animation itself is started back on the UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    SystemClock.sleep(1000);
                    MyUtils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            // The view may already be unbound by the time the delayed task runs,
                            // hence the null check.
                            if (joinedUserTv != null)
                                joinedUserTv.startAnimation(mViewExitAnimation);
                        }
                    });
                }
            }).start();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
    /**
     * Hides the joined-user banner once its exit animation finishes.
     */
    private class JoinedUserViewExitAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }
        @Override
        public void onAnimationEnd(Animation animation) {
            // INVISIBLE keeps the banner's space in the layout while hidden.
            joinedUserTv.setVisibility(View.INVISIBLE);
        }
        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    private Runnable mHideKeyboardTask = new Runnable() {
        @Override
        public void run() {
            hideKeyBoard();
        }
    };

    public void hideKeyBoard() {

    }
}
