/*
 * Looks up the chat fragment's message list, send button and text input in a view source, casts
 * each onto the fragment's matching field, and routes send-button clicks to the fragment's
 * onClick. Until inject runs these fields stay null, and reset nulls all three again.
 */
package com.selmenix.app.ui.fragment.livepackge;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selmenix.app.R;

public class LivePrevueChatFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LivePrevueChatFragment target, Object source) {
    View view;
    // findRequiredView throws when the id is missing, and the quoted text names the field and
    // method in that error.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.send_msg, "field 'sendMsg' and method 'onClick'");
    target.sendMsg = (TextView) view;
    // The anonymous listener holds the final target, so clicks reach whatever fragment was
    // injected.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clicked) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.send_edit, "field 'sendEdit'");
    target.sendEdit = (EditText) view;
  }

  public static void reset(LivePrevueChatFragment target) {
    target.recyclerView = null;
    target.sendMsg = null;
    target.sendEdit = null;
  }
}
