/*
 * RemoteDataSource turns each operation into a Retrofit call from NojavanhaApp's Services and runs
 * it synchronously through ServiceCaller. List reads return a Pair through execute, and single
 * results come back through executeForResult. createComment, createPost and update run inside
 * Authorization.validation. They build their call inside successful, so the Authorization header
 * uses the token as it stands after any refresh. When validation fails, they return an Error
 * result with the localized access-denied text and never reach the server. The other calls send no
 * header, except getUserData, which sends the stored token without validation.
 */
package com.mobile.nojavanha.repository.remote;

import android.util.Pair;

import com.mobile.nojavanha.R;
import com.mobile.nojavanha.base.enums.StateEnum;
import com.mobile.nojavanha.base.models.Category;
import com.mobile.nojavanha.base.models.Comment;
import com.mobile.nojavanha.base.models.CommentOutput;
import com.mobile.nojavanha.base.models.CreateCommentOutput;
import com.mobile.nojavanha.base.models.CreatePostOutput;
import com.mobile.nojavanha.base.models.FavoritesPostsOutput;
import com.mobile.nojavanha.base.models.Post;
import com.mobile.nojavanha.base.models.PostOutput;
import com.mobile.nojavanha.base.models.PostsOutput;
import com.mobile.nojavanha.base.models.ProfileOutput;
import com.mobile.nojavanha.base.models.ServiceResult;
import com.mobile.nojavanha.base.models.SignInOutput;
import com.mobile.nojavanha.base.models.SignUpOutput;
import com.mobile.nojavanha.base.models.SigninInput;
import com.mobile.nojavanha.base.models.SocialPostsOutput;
import com.mobile.nojavanha.base.models.UpdateOutput;
import com.mobile.nojavanha.base.models.UserData;
import com.mobile.nojavanha.management.AccountManager;
import com.mobile.nojavanha.management.NojavanhaApp;
import com.mobile.nojavanha.management.Utils;

import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

import unnamed.ServiceCaller;

public class RemoteDataSource {

    /**
     * The singleton is created eagerly when the class loads.
     */
    private static final RemoteDataSource instance = new RemoteDataSource();

    private RemoteDataSource() {
    }

    public static RemoteDataSource getInstance() {
        return instance;
    }

    public ServiceResult createComment(final CreateCommentOutput output) {
        // The Callback is used raw, so validation's result is cast back to ServiceResult.
        return (ServiceResult) Authorization.getInstance().validation(new Authorization.Callback() {
            @Override
            public ServiceResult successful() {
                return createCommentCall();
            }

            @Override
            public ServiceResult failed() {
                return accessDenied();
            }

            public ServiceResult createCommentCall() {
                // The header is null when no document is stored; Retrofit leaves out a header
                // whose value is null. The single comment is wrapped in a list because the
                // endpoint takes a list.
                Call<ServiceResult> callCreateComment = NojavanhaApp.getServices().createComment(AccountManager.getData() != null ? Utils.toAuthorizationHeader(AccountManager.getData().getAccessToken()) : null, Arrays.asList(output));
                return ServiceCaller.getInstance().executeForResult(callCreateComment);
            }

            public ServiceResult accessDenied() {
                // The same access-denied result is built in all three guarded methods, with its
                // text taken from the app's string resources.
                return new ServiceResult(StateEnum.Error, NojavanhaApp.getContext().getResources().getString(R.string.message_access_denied));
            }
        });

    }

    public ServiceResult createPost(final CreatePostOutput output) {
        return (ServiceResult) Authorization.getInstance().validation(new Authorization.Callback() {
            @Override
            public ServiceResult successful() {
                return createPostCall();
            }

            @Override
            public ServiceResult failed() {
                return accessDenied();
            }

            public ServiceResult createPostCall() {
                // This call reads the stored document unconditionally and sends the post as a
                // single object, not a list.
                Call<ServiceResult> callCreatePost = NojavanhaApp.getServices().createPost(Utils.toAuthorizationHeader(AccountManager.getData().getAccessToken()), output);
                return ServiceCaller.getInstance().executeForResult(callCreatePost);
            }

            public ServiceResult accessDenied() {
                return new ServiceResult(StateEnum.Error, NojavanhaApp.getContext().getResources().getString(R.string.message_access_denied));
            }
        });
    }

    public Pair<List<Category>, String> getCategories() {
        Call<ServiceResult<List<Category>>> callCategories = NojavanhaApp.getServices().getCategories();
        return ServiceCaller.getInstance().execute(callCategories);
    }

    public Pair<List<Comment>, String> getComments(final CommentOutput commentOutput) {
        Call<ServiceResult<List<Comment>>> callComments = NojavanhaApp.getServices().getComments(commentOutput);
        return ServiceCaller.getInstance().execute(callComments);
    }

    public Pair<List<Post>, String> getFavoritesPosts(FavoritesPostsOutput favoritesPostsOutput) {
        Call<ServiceResult<List<Post>>> callPosts = NojavanhaApp.getServices().getFavoritesPosts(favoritesPostsOutput);
        return ServiceCaller.getInstance().execute(callPosts);
    }

    public Pair<List<Post>, String> getLatestPosts(final PostsOutput postsOutput) {
        // This uses the same endpoint as getPosts, so the two differ only in the PostsOutput the
        // caller passes.
        Call<ServiceResult<List<Post>>> callPosts = NojavanhaApp.getServices().getPosts(postsOutput);
        return ServiceCaller.getInstance().execute(callPosts);
    }

    public ServiceResult<Post> getPost(final Long postId) {
        // The id is wrapped in a PostOutput because the endpoint takes it in the request body.
        Call<ServiceResult<Post>> callPost = NojavanhaApp.getServices().getPost(new PostOutput(postId));
        return ServiceCaller.getInstance().executeForResult(callPost);
    }

    public Pair<List<Post>, String> getPosts(final PostsOutput postsOutput) {
        Call<ServiceResult<List<Post>>> callPosts = NojavanhaApp.getServices().getPosts(postsOutput);
        return ServiceCaller.getInstance().execute(callPosts);
    }

    public Pair<List<Post>, String> getSocialPosts(final SocialPostsOutput socialPostsOutput) {
        Call<ServiceResult<List<Post>>> callPosts = NojavanhaApp.getServices().getSocialPosts(socialPostsOutput);
        return ServiceCaller.getInstance().execute(callPosts);
    }

    public ServiceResult<UserData> getUserData() {
        // This call needs a stored document: it sends that document's current token and user id
        // without going through validation or a refresh.
        Call<ServiceResult<UserData>> callUserData = NojavanhaApp.getServices().getUserData(Utils.toAuthorizationHeader(AccountManager.getData().getAccessToken()), new ProfileOutput(AccountManager.getData().getUserId()));
        return ServiceCaller.getInstance().executeForResult(callUserData);
    }

    public ServiceResult<SigninInput> signIn(final SignInOutput output) {
        // This call sends no auth header, and it returns the tokens without storing them in
        // AccountManager.
        Call<ServiceResult<SigninInput>> callSignIn = NojavanhaApp.getServices().signIn(output);
        return ServiceCaller.getInstance().executeForResult(callSignIn);
    }

    public ServiceResult<Boolean> signUp(final SignUpOutput signUpOutput) {
        // The single sign-up record is wrapped in a list to match the endpoint's body type.
        Call<ServiceResult<Boolean>> callSignUp = NojavanhaApp.getServices().signUp(Arrays.asList(signUpOutput));
        return ServiceCaller.getInstance().executeForResult(callSignUp);
    }

    public ServiceResult<Boolean> update(final UpdateOutput output) {
        return (ServiceResult) Authorization.getInstance().validation(new Authorization.Callback() {
            @Override
            public ServiceResult successful() {
                return updateCall();
            }

            @Override
            public ServiceResult failed() {
                return accessDenied();
            }

            public ServiceResult updateCall() {
                // The token is read only after validation succeeds, so it is the refreshed one
                // when a refresh happened.
                Call<ServiceResult<Boolean>> callUserUpdate = NojavanhaApp.getServices().update(Utils.toAuthorizationHeader(AccountManager.getData().getAccessToken()), Arrays.asList(output));
                return ServiceCaller.getInstance().executeForResult(callUserUpdate);
            }

            public ServiceResult accessDenied() {
                return new ServiceResult(StateEnum.Error, NojavanhaApp.getContext().getResources().getString(R.string.message_access_denied));
            }
        });
    }
}
