/*
 * Builds one search-bar row for a RecyclerView list, with a text field, a search icon, a clear
 * icon and a search button, while subclasses supply the default text. The constructors and setters
 * only store values such as the title, background, hint, height and listeners, and
 * onBindViewHolder applies them to the views. Because binding reads these fields, set them before
 * the row is bound. Binding keeps inputString in step with the text field, so getInputString and
 * the Enter-key handler see the current text, and a non-empty value goes to the IOnActionSend
 * listener.
 */
package com.selmenix.app.widget.item_view;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selmenix.app.R;
import com.selmenix.app.ui.base.adpter.AbsRecycleViewItem;
import com.selmenix.app.utils.ToastUtil;

public abstract class ItemSearchTitle extends AbsRecycleViewItem<ItemSearchTitle.ViewHolder> {

    /**
     * Constructors that don't take a background leave this at 0. Binding still passes 0 to
     * setBackgroundResource, which clears the row background.
     */
    @ColorRes
    private int itemBkRes;
    @StringRes
    private int titleRes;
    /**
     * The value -1 means the inflated row keeps its own height. Any other value becomes a fixed
     * height in pixels, with the width matching the parent, in onCreateViewHolder.
     */
    private int height = -1;
    private View.OnClickListener mListener;
    /**
     * When this holds non-empty text, binding shows it in place of getText().
     */
    private String content;
    /**
     * Only the (Context, listener) constructor sets this, and the empty-input toast in the Enter
     * handler uses it.
     */
    private Context context;
    private IOnActionSend sendListener;
    /**
     * Holds the text field's contents as of the last bind or edit; it stays null until the first
     * bind.
     */
    private String inputString;
    @StringRes
    private int hintRes;

    public void setBackRes(@ColorRes int res) {
        itemBkRes = res;
    }

    private boolean isShowArror;//是否显示右边箭头

    public void setHint(@StringRes int res) {
        this.hintRes = res;
    }

    public void setContent(String content) {
        this.content = content;
    }


    public ItemSearchTitle(@StringRes int titleRes) {
        super();
        this.titleRes = titleRes;
    }

    public ItemSearchTitle(@ColorRes int itemBkRes, @StringRes int titleRes) {
        super();
        this.itemBkRes = itemBkRes;
        this.titleRes = titleRes;
    }

    public ItemSearchTitle(@StringRes int titleRes, boolean notshowDiviederLine, int height) {
        this.height = height;
        this.titleRes = titleRes;
        this.notshowDiviederLine = notshowDiviederLine;
    }

    public ItemSearchTitle(Context context, View.OnClickListener listener) {
        mListener = listener;
        this.context = context;
    }
    @DrawableRes
    private int drawableRes;
    public ItemSearchTitle(boolean isShowRightView, @StringRes int titleRes, @DrawableRes int drawableRes) {
        isShowArror = isShowRightView;
        this.titleRes = titleRes;
        this.drawableRes = drawableRes;
    }


    private boolean notshowDiviederLine;

    public void setOnclickListener(View.OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = View.inflate(parent.getContext(), R.layout.m_item_search_title, null);
        if (-1 != height) {
            v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The search button only gets the listener stored at bind time, so a later
        // setOnclickListener takes effect on the next bind.
        if (mListener != null) {
            holder.searchBtn.setOnClickListener(mListener);
        }
        holder.searchIv.setImageResource(R.drawable.search_pic);
        holder.searchIv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        holder.rl_item.setBackgroundResource(itemBkRes);
        // A value of 0 means no hint was set, so the layout's own hint stays.
        if (hintRes != 0) {
            holder.inputEt.setHint(hintRes);
        }
        // For example, content "shoes" shows "shoes", while null or "" falls back to the
        // subclass's getText().
        if (!TextUtils.isEmpty(content)) {
            holder.inputEt.setText(content);
        } else {
            holder.inputEt.setText(getText());
        }
        // This is read before the watcher is attached, so pre-filled text can be sent with Enter
        // without being edited first.
        inputString = holder.inputEt.getText().toString();
        holder.inputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                inputString = s.toString();
                // The clear icon shows only while there is text to clear.
                holder.cancleIv.setVisibility(TextUtils.isEmpty(inputString) ? View.GONE : View.VISIBLE);
            }
        });
        holder.cancleIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires the watcher above, which empties inputString and hides
                // this icon.
                holder.inputEt.setText("");
            }
        });
        holder.inputEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter acts and is consumed; the key-up event returns
                // false. An empty field shows a toast and anything else is passed to sendListener.
                if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (TextUtils.isEmpty(inputString)) {
                        ToastUtil.show(context, context.getString(R.string.please_input_search_content));
                    } else {
                        sendListener.IOnSend(inputString);
                    }
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Supplies the field's text whenever no non-empty content was set.
     */
    public abstract String getText();

    public abstract boolean showRightVeiw();

    public void setIOnActionSend(IOnActionSend sendListener) {
        this.sendListener = sendListener;
    }


    public interface IOnActionSend {
        public void IOnSend(String string);
    }

    public String getInputString() {
        return inputString;
    }

    /**
     * ButterKnife fills these fields from the layout ids when the holder is built.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.item_rl)
        RelativeLayout rl_item;
        @InjectView(R.id.search_btn)
        TextView searchBtn;
        @InjectView(R.id.search_et)
        EditText inputEt;
        @InjectView(R.id.search_icon)
        ImageView searchIv;
        @InjectView(R.id.cancle_iv)
        ImageView cancleIv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
