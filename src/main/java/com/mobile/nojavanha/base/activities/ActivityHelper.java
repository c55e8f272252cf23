package com.mobile.nojavanha.base.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.mobile.nojavanha.base.models.Author;
import com.mobile.nojavanha.base.models.Category;
import com.mobile.nojavanha.base.models.Post;
import com.mobile.nojavanha.contents.account.AccountActivity;
import com.mobile.nojavanha.contents.account.profile.ProfileActivity;
import com.mobile.nojavanha.contents.categories.CategoriesActivity;
import com.mobile.nojavanha.contents.comments.CommentsActivity;
import com.mobile.nojavanha.contents.createcomment.CreateCommentActivity;
import com.mobile.nojavanha.contents.createpost.CreatePostActivity;
import com.mobile.nojavanha.contents.posts.PostsActivity;
import com.mobile.nojavanha.contents.posts.PostsListFragment;

/**
 * Starts the app's screens, with the extras each one reads.
 */
public class ActivityHelper {

	/**
	 * Home is the top-level categories. The task is cleared, so Back from home leaves the app.
	 */
	public static void openHome(Activity activity) {
		Intent intent = new Intent(activity, CategoriesActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		activity.startActivity(intent);
	}

	public static void openLogin(Activity activity) {
		activity.startActivity(new Intent(activity, AccountActivity.class));
	}

	public static void openProfile(Activity activity) {
		activity.startActivity(new Intent(activity, ProfileActivity.class));
	}

	/**
	 * The favorites list needs no category.
	 */
	public static void openFavoritesPosts(Activity activity) {
		Intent intent = new Intent(activity, PostsActivity.class);
		intent.putExtra(PostsActivity.POST_TYPE, PostsListFragment.PostsType.FAVORITES);
		activity.startActivity(intent);
	}

	/**
	 * A null category opens the top-level categories.
	 */
	public static void openCategories(Activity activity, Category category) {
		Intent intent = new Intent(activity, CategoriesActivity.class);
		if (category != null)
			intent.putExtra(CategoriesActivity.CATEGORY, category);
		activity.startActivity(intent);
	}

	/**
	 * A non-null author narrows a SOCIAL list to that author's posts.
	 */
	public static void openPosts(Context context, Category category, PostsListFragment.PostsType postsType, Author author) {
		Intent intent = new Intent(context, PostsActivity.class);
		intent.putExtra(PostsActivity.CATEGORY, category);
		intent.putExtra(PostsActivity.AUTHOR, author);
		intent.putExtra(PostsActivity.POST_TYPE, postsType);
		// Only an activity can start another one in its own task.
		if (!(context instanceof Activity))
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * A post opens on its comments.
	 */
	public static void openPost(Activity activity, Post post) {
		Intent intent = new Intent(activity, CommentsActivity.class);
		intent.putExtra(CommentsActivity.POST, post);
		activity.startActivity(intent);
	}

	public static void openCreateComment(Activity activity, Post post) {
		Intent intent = new Intent(activity, CreateCommentActivity.class);
		intent.putExtra(CreateCommentActivity.POST, post);
		activity.startActivity(intent);
	}

	public static void openCreatePost(Activity activity) {
		activity.startActivity(new Intent(activity, CreatePostActivity.class));
	}
}
