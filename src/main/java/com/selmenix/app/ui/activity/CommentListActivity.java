/*
 * Paged comment list for one article, with a comment box and a like toggle. onCreate reads the
 * article id, injects the presenter, sets the layout and asks the presenter for the article info
 * and the first page. Results come back through setCommentList, onArticleVisit, onArticleFavor,
 * onArticleComent and setFaied. The marker field drives paging: while it is empty the next
 * response replaces the list, and otherwise the response is appended. Pull-to-refresh and a
 * successful comment both clear it.
 */
package com.selmenix.app.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmenix.app.R;
import com.selmenix.app.bean.ArticleBean;
import com.selmenix.app.bean.net.SuccessResp;
import com.selmenix.app.bean.net.teacher_detail.ArticleDetailResp;
import com.selmenix.app.bean.net.teacher_detail.CommnetListResp;
import com.selmenix.app.dagger.component.DaggerCommentListComponent;
import com.selmenix.app.dagger.module.CommentListActivityModule;
import com.selmenix.app.prsenter.CommentListPresenter;
import com.selmenix.app.ui.adapter.CommentListAdapter;
import com.selmenix.app.ui.base.BaseActivity;
import com.selmenix.app.utils.CommonUtils;
import com.selmenix.app.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 文章评论列表：分页查看评论、发表评论、点赞文章
 * extra "articleId"：文章id
 */
public class CommentListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @InjectView(R.id.swip_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @InjectView(R.id.rv)
    RecyclerView commentRv;
    @InjectView(R.id.bottom_ll)
    LinearLayout bottomLl;
    @InjectView(R.id.edit_comment_et)
    EditText editComEt;
    @InjectView(R.id.commit_comment_tv)
    TextView commitComTv;
    @InjectView(R.id.iv_favor)
    ImageView favorIv;

    @Inject
    CommentListPresenter presenter;

    private CommentListAdapter mAdapter;
    private String articleId;
    private ArticleBean articleBean;
    /**
     * Paging cursor sent with each request; setCommentList stores the value returned by the
     * server.
     */
    private String marker = "";
    /**
     * Page size sent unchanged with every request.
     */
    private int limit = 10;
    /**
     * Shown in the title. It is set from the article info and raised locally after each successful
     * comment.
     */
    private int commentNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        articleId = getIntent().getStringExtra(ArticleDetailActivity.ARTICLEID);
        // The component is built with a module holding this activity; injection must come before
        // the presenter is used a few lines below.
        DaggerCommentListComponent.builder().commentListActivityModule(new CommentListActivityModule(this)).build().inject(this);
        setContentView(R.layout.activity_comment_list);
        showLoading();
        // Two requests: the article info, which supplies the title count and like state, and the
        // first comment page, since marker is still empty here.
        presenter.articleVisit(articleId);
        requestData();
    }

    @Override
    protected void setupViews() {
        setTitle("评论");
        mAdapter = new CommentListAdapter();
        commentRv.setLayoutManager(new LinearLayoutManager(this));
        commentRv.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, commentRv);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // An empty marker makes the next response replace the list instead of appending to
                // it.
                marker = "";
                requestData();
            }
        });
    }

    private void requestData() {
        presenter.getData(articleId, marker, limit);
    }

    @OnClick({R.id.commit_comment_tv, R.id.iv_favor})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commit_comment_tv:
                String comContent = editComEt.getText().toString();
                // Only a zero-length text is rejected with a toast; text made only of spaces is
                // not empty to TextUtils.isEmpty and is sent.
                if (TextUtils.isEmpty(comContent)) {
                    ToastUtil.show(this, getString(R.string.please_add_comment));
                } else {
                    CommonUtils.closeSoftKeyWord(this);
                    presenter.comment(articleId, comContent);
                }
                break;
            case R.id.iv_favor:
                // The article is only known after onArticleVisit succeeds; until then a tap does
                // nothing. The current favored flag is sent with the request.
                if (articleBean != null) {
                    presenter.articleFavor(articleBean.getId(), articleBean.getFavored());
                }
                break;
        }
    }

    /**
     * 评论列表（分页）
     */
    public void setCommentList(CommnetListResp.ResultBean result) {
        dismissLoading();
        swipeRefreshLayout.setRefreshing(false);
        // A null result ends load-more and leaves the shown list as it is.
        if (result == null) {
            mAdapter.loadMoreEnd();
            return;
        }
        List<CommnetListResp.ResultBean.ListBean> list = result.getList();
        if (list == null) {
            list = new ArrayList<>();
        }
        // Example: the first call runs with marker "" and replaces the data. If the response
        // carries marker "m1", the next load-more sends "m1" and its items are appended.
        if (TextUtils.isEmpty(marker)) {
            mAdapter.setNewData(list);
        } else {
            mAdapter.addData(list);
        }
        marker = result.getMarker();
        // Load-more stops when the server reports no more items or returns no marker. Otherwise it
        // is re-enabled, and the next scroll to the end calls onLoadMoreRequested with the saved
        // marker.
        if (!result.isHasMore() || TextUtils.isEmpty(marker)) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
            mAdapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        requestData();
    }

    /**
     * 文章信息：点赞状态和评论数
     */
    public void onArticleVisit(ArticleDetailResp.ResultBean info) {
        dismissLoading();
        if (info == null || info.getArticle() == null) {
            return;
        }
        articleBean = info.getArticle();
        commentNum = articleBean.getCommentNum();
        refreshTitle();
        // A favored value of 0 shows the gray icon; any other value shows the lit one.
        favorIv.setBackgroundResource(articleBean.getFavored() == 0 ? R.drawable.favor_gray : R.drawable.favor_light);
    }

    private void refreshTitle() {
        setTitle("评论（" + commentNum + "）");
    }

    /**
     * 文章获取失败
     */
    public void setFaied() {
        bottomLl.setVisibility(View.GONE);
        dismissLoading();
    }

    public void onArticleFavor(SuccessResp info) {
        // The flag is flipped locally from its old value, not read from the response; the toast
        // and icon follow the new value.
        if (articleBean.getFavored() == 0) {
            articleBean.setFavored(1);
            showToast("已点赞");
        } else {
            articleBean.setFavored(0);
            showToast("已取消");
        }
        favorIv.setBackgroundResource(articleBean.getFavored() == 0 ? R.drawable.favor_gray : R.drawable.favor_light);
    }

    /**
     * 评论成功：清空输入框并刷新列表
     */
    public void onArticleComent(SuccessResp info) {
        editComEt.setText("");
        // The count is raised locally instead of reloading the article info, while the list itself
        // is reloaded from the first page.
        commentNum++;
        refreshTitle();
        ToastUtil.show(this, getString(R.string.comment_success));
        marker = "";
        requestData();
    }
}
