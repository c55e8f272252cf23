/*
 * Shows the comments of one post. It reads the Post from the launching intent, titles the
 * up-enabled toolbar with the post's title and puts a CommentsListFragment for the post's id into
 * the container. The add button opens the create-comment screen for the same post. The intent must
 * carry a Post under POST, because its fields are read unconditionally.
 */
package com.mobile.nojavanha.contents.comments;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mobile.nojavanha.R;
import com.mobile.nojavanha.base.activities.ActivityConfigAware;
import com.mobile.nojavanha.base.activities.ActivityHelper;
import com.mobile.nojavanha.base.models.Post;

public class CommentsActivity extends ActivityConfigAware {

    public static final String POST = "Post";

    @BindView(R.id.toolbar) protected Toolbar toolbar;
    @BindView(R.id.add) protected FloatingActionButton add;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments);
        ButterKnife.bind(this, this);
        prepareDrawerMenu();

        // Declared final so the click listener below can capture it.
        final Post post = (Post) getIntent().getSerializableExtra(POST);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(post.getTitle());
        getSupportFragmentManager().beginTransaction().replace(R.id.container, CommentsListFragment.newInstance(post.getPostId())).commit();
        add.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                ActivityHelper.openCreateComment(CommentsActivity.this, post);
            }
        });
    }
}
